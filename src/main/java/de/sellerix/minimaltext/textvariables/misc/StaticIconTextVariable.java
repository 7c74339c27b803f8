/*
 * Inserts one user-chosen icon glyph as static text and draws it in the font of the icon group it
 * came from. The glyph and its group name are stored as two properties: getSequences returns the
 * glyph, and notifyUsedStyle switches to that group's font file. The nested provider shows a
 * preview of the current glyph. Tapping the preview opens a dialog with a spinner of icon groups
 * and a grid of the chosen group's glyphs, and tapping a glyph writes both properties, closes the
 * dialog and refreshes the preview.
 */
package de.sellerix.minimaltext.textvariables.misc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.icons.IconGroup;
import de.sellerix.minimaltext.icons.IconManager;
import de.sellerix.minimaltext.textsettings.FontFileTypefaceSpan;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;
import de.sellerix.minimaltext.textvariables.BaseTextPropertiesViewProvider;
import de.sellerix.minimaltext.textvariables.ITextContext;
import de.sellerix.minimaltext.textvariables.RepairMode;
import de.sellerix.minimaltext.textvariables.TextPropertiesViewProvider;
import de.sellerix.minimaltext.textvariables.TextVariableBase;
import de.sellerix.minimaltext.textvariables.TextVariableIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaticIconTextVariable extends TextVariableBase {
    private static final String STI = "STI";
    private static final String STATIC_ICON_GROUP_PROP = "STATIC_ICON_GROUP_PROP";
    private static final String STATIC_ICON_TEXT_PROP = "STATIC_ICON_TEXT_PROP";
    @Override
    public int getGroupNameResourceId() {
        return R.string.tv_sti_groupname;
    }

    @Override
    public TextVariableIdentifier[] getIdentifier() {
        return new TextVariableIdentifier[] {
                new TextVariableIdentifier(STI, R.string.tv_static_text_icon_name, R.string.tv_static_text_icon_desc, R.string.tv_group_misc) };
    }

    @Override
    public TextPropertiesViewProvider getPropertiesViewProvider() {
        return new StaticIconTextViewProvider();
    }

    @Override
    public UpdateMode getUpdateMode(String identifier) {
        // The output depends only on stored properties.
        return UpdateMode.NONE;
    }

    @Override
    public CharSequence[] getSequences(Context context, MinimalTextSettings settings, ITextContext textContext, String identifier) {
        if(textContext.getTextVariableProperties().containsKey(STATIC_ICON_TEXT_PROP)) {
            // The stored text is returned as is. The editor writes it only from a tapped glyph or
            // from a one-character preview.
            return new CharSequence[] {(CharSequence)textContext.getTextVariableProperties().get(STATIC_ICON_TEXT_PROP)};
        }
        return new CharSequence[0];
    }

    @Override
    public RepairMode getRepairMode() {
        return RepairMode.None;
    }

    @Override
    public TextStyleSettings notifyUsedStyle(ITextContext textContext, String identifier, MinimalTextSettings settings,
            TextStyleSettings styleSettings, CharSequence sequence) {
        // Overrides are set on a clone of what super returns, not on that object. If the stored
        // group name matches no icon group, the clone comes back without overrides.
        TextStyleSettings result = super.notifyUsedStyle(textContext, identifier, settings, styleSettings, sequence).clone();
        IconGroup iconGroup = IconManager.getIconGroup(textContext.getTextVariableProperties().get(STATIC_ICON_GROUP_PROP));
        if (iconGroup != null) {
            // render with the icon group's font and without case changes
            iconGroup.ensureFontFile(settings.getContext());
            // ensureFontFile is called before getFontFile, the same order the editor code uses
            // each time it needs a group's font.
            result.setTemporaryFontFileOverride(iconGroup.getFontFile(settings.getContext()).getAbsolutePath());
            result.setTemporaryCaseStyleOverride(0);
        }
        return result;
    }

    class StaticIconTextViewProvider extends BaseTextPropertiesViewProvider {
        private Map<String, String> properties;
        /**
         * Preview view, assigned in getViewInternal. updateIconPreview and setPropertiesInternal
         * use it, so getViewInternal has to run before them.
         */
        private TextView txtStaticIcon;

        /**
         * Defaults let a new variable show a glyph from a preset group before the user picks one.
         */
        public StaticIconTextViewProvider() {
            this.properties = new HashMap<String, String>();
            properties.put(STATIC_ICON_TEXT_PROP, "h");
            properties.put(STATIC_ICON_GROUP_PROP, "emoticons");
            properties.put("DEF_STYLE", "1");
        }

        /**
         * Fills the group spinner from all icon groups. groupValues holds internal names in step
         * with spItems, which holds display names, so a spinner position maps straight to a group
         * name. selectedIndex stays 0 when selectedGroup matches no group.
         */
        private void fillGroups(final Spinner spGroups, final String selectedGroup, final LinearLayout llIcons, final int selectedCode, final String selectedGroupsSelectedCode, final AlertDialog alertContext) {
            Resources r = spGroups.getContext().getResources();
            List<IconGroup> groups = new ArrayList<IconGroup>(IconManager.getAllIconGroups(spGroups.getContext()));
            int count = 0;
            int selectedIndex = count;
            final List<String> groupValues = new ArrayList<String>();
            List<String> spItems = new ArrayList<String>();
            for (IconGroup group : groups) {
                if (selectedGroup.equals(group.getName())) {
                    selectedIndex = count;
                }
                groupValues.add(group.getName());
                String displayName = r.getString(group.getDescriptionId());
                spItems.add(displayName);
                count++;
            }

            // The spinner's tag carries the group name currently shown; the listener updates it on
            // every selection.
            spGroups.setTag(selectedGroup);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(spGroups.getContext(),
                    android.R.layout.simple_spinner_dropdown_item, spItems.toArray(new String[0]));
            spGroups.setAdapter(adapter);
            spGroups.setSelection(selectedIndex);
            spGroups.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedGroup = groupValues.get(position);
                    spGroups.setTag(selectedGroup);
                    // Each selection rebuilds the grid for the new group but passes on the
                    // originally stored group and code, so the highlight appears only when the
                    // user returns to that group.
                    fillIcons(llIcons, selectedGroup, selectedCode, selectedGroupsSelectedCode, alertContext);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        /**
         * Builds the glyph grid for one group inside llIcons. Each glyph is a fixed-size square
         * TextView that stores its choice and closes alertContext when tapped. The glyph matching
         * the stored group and code gets a cyan background.
         */
        private void fillIcons(final LinearLayout llIcons, final String selectedGroup, final int selectedCode, final String selectedGroupsSelectedCode, final AlertDialog alertContext) {
            Context presentationContext = llIcons.getContext();
            LinearLayout outerLayout = new LinearLayout(presentationContext);
            outerLayout.setOrientation(LinearLayout.VERTICAL);
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) presentationContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            IconGroup iconGroup = IconManager.getIconGroup(selectedGroup);
            iconGroup.ensureFontFile(llIcons.getContext());
            final int iconWidth = UnitCalculations.dipToPx(presentationContext, 45);
            // The shorter screen side is used so the row length suits both orientations. For
            // example, 1080 px across with 45 dip equal to 135 px gives 1080 / 135 = 8, minus 2,
            // so 6 icons per row.
            int width = Math.min(metrics.widthPixels, metrics.heightPixels);
            int iconsInRow = (width / iconWidth) - 2;
            int counter = 0;
            int row = 0;
            LinearLayout rowLayout = new LinearLayout(presentationContext);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (Integer iconCodeInt : iconGroup.getCodes()) {
                counter++;
                // Starts a new row once the count passes the current row's end. With 6 per row,
                // icon 7 gives 7 - 0 > 6, so row 0 is added and row becomes 1; icon 13 gives 13 -
                // 6 > 6 and starts row 2.
                if ((counter - (row * iconsInRow)) > iconsInRow) {
                    outerLayout.addView(rowLayout);
                    rowLayout = new LinearLayout(presentationContext);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    row++;
                }
                TextView tvIcon = new TextView(presentationContext);
                tvIcon.setGravity(Gravity.CENTER);

                // Each code becomes a one-character string, used both as the shown text and as the
                // tag the click handler reads back.
                String iconCodeText = new String(new char[] { (char) iconCodeInt.intValue() });
                tvIcon.setText(getIcon(presentationContext, iconCodeText, selectedGroup));
                tvIcon.setTag(iconCodeText);
                tvIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                // selectedGroupsSelectedCode is the stored group name, so the highlight appears
                // only in the grid of the group the stored glyph belongs to.
                if (selectedGroupsSelectedCode.equals(selectedGroup) && iconCodeInt.intValue() == selectedCode) {
                    tvIcon.setBackgroundColor(Color.CYAN);
                }
                tvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag and the grid's group are saved together, so the glyph and its
                        // font group always change as a pair.
                        properties.put(STATIC_ICON_TEXT_PROP, (String) v.getTag());
                        properties.put(STATIC_ICON_GROUP_PROP, selectedGroup);
                        alertContext.dismiss();
                        updateIconPreview(v.getContext());
                    }
                });
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
                rowLayout.addView(tvIcon, tvParams);
            }
            // Adds the last row, which may be only partly filled, because the loop adds a row only
            // when the next one begins.
            outerLayout.addView(rowLayout);
            // Clears the old grid first, so switching groups replaces the grid instead of stacking
            // a new one below it.
            llIcons.removeAllViews();
            llIcons.addView(outerLayout);
        }

        /**
         * Converts the stored glyph text to its character code for highlighting: the first
         * character's code, or 0 for empty text.
         */
        private int getCode(String propText) {
            if(propText.length() <= 0)
                return 0;
            return propText.charAt(0);
        }

        /**
         * Wraps the text in a span that uses the group's font file, covering only the first
         * character, the single glyph. If the group is unknown, the text is returned without the
         * font span.
         */
        private CharSequence getIcon(Context context, String iconText, String group) {
            CharSequence icon = new SpannableStringBuilder(iconText);
            IconGroup iconGroup = IconManager.getIconGroup(group);
            if(iconGroup != null) {
                iconGroup.ensureFontFile(context);
                ((SpannableStringBuilder)icon).setSpan(new FontFileTypefaceSpan(iconGroup.getFontFile(context)), 0, 1, 0);
            }
            return icon;
        }

        private void showIconSelectorDialog(Context context, String group, int code) {
            // An unknown stored group falls back to the first group that getAllIconGroups returns,
            // so the dialog always opens on some group.
            final String selectedGroup = IconManager.getIconGroup(group) != null ? group
                    : IconManager.getAllIconGroups(context).iterator().next().getName();
            // Keeps the stored name, even if unknown, so the highlight logic compares against what
            // is actually saved rather than against the fallback.
            final String selectedGroupsSelectedCode = group;
            final int selectedCode = code;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.tv_prop_static_icon_dialog, null);
            final Spinner spGroups = (Spinner)view.findViewById(R.id.tv_prop_static_icon_dialog_spGroup);
            final LinearLayout llIcons = (LinearLayout)view.findViewById(R.id.tv_prop_static_icon_dialog_llIcons);

            builder.setTitle(R.string.tv_static_text_prop_static_select_icon);
            builder.setView(view);
            builder.setNegativeButton(R.string.prefCancel, null);
            // The dialog is created before the grid is filled so each glyph's click handler can
            // hold it and dismiss it.
            AlertDialog alertDialog = builder.create();
            fillGroups(spGroups, selectedGroup, llIcons, selectedCode, selectedGroupsSelectedCode, alertDialog);
            // Fills the grid directly for the opening group instead of waiting for a spinner
            // selection event.
            fillIcons(llIcons, selectedGroup, selectedCode, selectedGroupsSelectedCode, alertDialog);
            alertDialog.show();
        }

        /**
         * Redraws the preview from the two stored properties, so it shows the glyph in its own
         * group's font.
         */
        private void updateIconPreview(Context context) {
            String iconText = properties.get(STATIC_ICON_TEXT_PROP);
            String iconGroup = properties.get(STATIC_ICON_GROUP_PROP);
            txtStaticIcon.setText(getIcon(context, iconText, iconGroup));
        }

        @Override
        protected void extractPropertiesInternal(View view) {
            // This local view hides the field of the same name. Only text of exactly one character
            // is stored, and the group is never changed here; it changes only through a tap in the
            // dialog.
            TextView txtStaticIcon = (TextView)view.findViewById(R.id.tv_prop_static_icon_ico);
            if(txtStaticIcon != null && txtStaticIcon.getText().length() == 1) {
                properties.put(STATIC_ICON_TEXT_PROP, txtStaticIcon.getText().toString());
            }
        }

        @Override
        protected Map<String, String> getPropertyValuesInternal() {
            return properties;
        }

        @Override
        protected View getViewInternal(Context context, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View result = inflater.inflate(R.layout.tv_prop_static_icon, parent, false);
            txtStaticIcon = (TextView)result.findViewById(R.id.tv_prop_static_icon_ico);
            txtStaticIcon.setContentDescription("Icon view");
            return result;
        }

        @Override
        protected void setPropertiesInternal(View view) {
            // The preview is redrawn only when both glyph and group are stored. The click listener
            // reads the properties at tap time, so the dialog always opens on the current choice.
            if(txtStaticIcon != null && properties.containsKey(STATIC_ICON_TEXT_PROP) && properties.containsKey(STATIC_ICON_GROUP_PROP)) {
                updateIconPreview(view.getContext());
            }
            txtStaticIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String group = properties.get(STATIC_ICON_GROUP_PROP);
                    int code = getCode(properties.get(STATIC_ICON_TEXT_PROP));
                    showIconSelectorDialog(v.getContext(), group, code);
                }
            });
        }

        @Override
        protected void setPropertyValuesInternal(Map<String, String> propertyValues) {
            // Null clears every entry, including the defaults. A non-null map is merged, so keys
            // it lacks keep their current values.
            if (propertyValues == null) {
                properties.clear();
            } else {
                properties.putAll(propertyValues);
            }
        }
    }
}
