/*
 * Shows the current value of a Tasker text variable whose name the user types into the properties
 * view. The name is stored under VARIABLE_NAME, and the text context looks up the value for that
 * name. A value written as a single backslash-u escape is turned into that one character before
 * display. Refreshes follow the Tasker update mode rather than the clock.
 */
package de.sellerix.minimaltext.textvariables.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textvariables.BaseTextPropertiesViewProvider;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.TextPropertiesViewProvider;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.HashMap;
import java.util.Map;

public class LocaleTextVariable extends TextVariableBase {

    private final static String LOCTV = "LOCTV";
    private final static String VARIABLE_NAME = "VARIABLE_NAME";

    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_loc_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[]{
                new TextVariableIdentifier(LOCTV, R.string.tv_localevar_text_name, R.string.tv_localevar_text_desc, R.string.tv_group_misc)};
    }

    @Override
    public TextPropertiesViewProvider getPropertiesViewProvider() {
        return new TaskerTextViewProvider();
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        return UpdateMode.TASKER;
    }

    /**
     * Turns a value made of exactly a backslash, the letter u and hex digits into the one
     * character with that code; for example backslash, u, 0041 becomes "A". Any other text, or a
     * failed parse, comes back unchanged. A null value throws inside the try block and is returned
     * as null.
     */
    private CharSequence encodeContent(String content){
        try {
            if(content.matches("^\\\\u[0-9a-fA-F]+$")){
                // Removing the backslash-u prefix leaves only the hex digits, which are parsed in
                // base 16.
                char code = (char)(Integer.parseInt(content.replace("\\u", ""), 16));
                return new String(new char[] { code });
            }
        } catch (Exception e) {
            // nothing to do
        }
        return content;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        // The result is an empty array when no name is stored, or when the lookup gives null and
        // encodeContent passes that null through.
        if (textContext.getTextVariableProperties().containsKey(VARIABLE_NAME)) {
            String varName = textContext.getTextVariableProperties().get(VARIABLE_NAME);
            CharSequence varVal = encodeContent(textContext.getTaskerTextValue(varName));
            if (varVal != null) {
                return new CharSequence[]{varVal};
            }
        }
        return new CharSequence[0];
    }

    class TaskerTextViewProvider extends BaseTextPropertiesViewProvider {
        private Map<String, String> properties;

        /**
         * New variables start with an empty name. Because the key is present, getSequences still
         * looks that empty name up.
         */
        public TaskerTextViewProvider() {
            this.properties = new HashMap<String, String>();
            properties.put(VARIABLE_NAME, "");
        }

        @Override
        protected View getViewInternal(Context context, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.inflate(R.layout.tv_prop_tasker, parent, false);
        }

        @Override
        protected void setPropertiesInternal(View view) {
            TextView edVarName = (TextView) view.findViewById(R.id.tv_prop_tasker_edit);

            // The edit field is filled only if the view has it and a name is stored; otherwise it
            // keeps whatever text it had.
            if (edVarName != null && properties.containsKey(VARIABLE_NAME)) {
                edVarName.setText(properties.get(VARIABLE_NAME));
            }
        }

        @Override
        protected void extractPropertiesInternal(View view) {
            TextView varName = (TextView) view.findViewById(R.id.tv_prop_tasker_edit);
            // Stores the field text exactly as typed, including an empty string, with no trimming.
            if (varName != null) {
                String strvarName = varName.getText().toString();
                properties.put(VARIABLE_NAME, strvarName);
            }
        }

        @Override
        protected Map<String, String> getPropertyValuesInternal() {
            return properties;
        }

        @Override
        protected void setPropertyValuesInternal(Map<String, String> propertyValues) {
            // Null clears every entry, including the empty-name default. A non-null map is merged,
            // so keys it lacks keep their current values.
            if (propertyValues == null) {
                properties.clear();
            } else {
                properties.putAll(propertyValues);
            }
        }
    }
}
