/*
 * Supplies a text variable whose value is text the user typed rather than anything read from the
 * system. The nested view provider inflates an edit field, copies its text into a property map
 * under STATIC_TEXT_PROP, and writes stored values back into the field. getSequences later reads
 * that same key from the text context's properties and passes the value through encodeContent
 * before it is shown.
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

public class StaticTextVariable extends TextVariableBase {
	private static final String ST = "ST";
	private static final String STATIC_TEXT_PROP = "STATIC_TEXT_PROP";

	private CharSequence encodeContent(String content) {
		try {
			if (content.matches("^\\\\u[0-9a-fA-F]+$")) {
				String unicodeHex = content.replace("\\u", "");
				int value = Integer.parseInt(unicodeHex, 16);
				return new String(new char[] { (char) value });
			}
		} catch (Exception e) {
			//nothing to do here, just return the plain content
		}
		return content;
	}

	@Override
	public int getGroupNameResourceId() {
		return R.string.tv_st_groupname;
	}

	@Override
	public TextVariableIdentifier[] getIdentifier() {
		return new TextVariableIdentifier[] { new TextVariableIdentifier(ST,
				R.string.tv_static_text_name, R.string.tv_static_text_desc,
				R.string.tv_group_misc) };
	}

	@Override
	public TextPropertiesViewProvider getPropertiesViewProvider() {
		return new StaticTextViewProvider();
	}

	@Override
	public CharSequence[] getSequences(Context context,
			MinimalTextSettings settings, ITextContext textContext,
			String identifier) {
		// Without the property the result is an empty array, so nothing is rendered; with it there
		// is exactly one sequence.
		if (textContext.getTextVariableProperties()
				.containsKey(STATIC_TEXT_PROP))
			return new CharSequence[] { encodeContent(textContext
					.getTextVariableProperties().get(STATIC_TEXT_PROP)) };
		else
			return new CharSequence[0];
	}

	@Override
	public UpdateMode getUpdateMode(String identifierString) {
		return UpdateMode.NONE;
	}

	class StaticTextViewProvider extends BaseTextPropertiesViewProvider {
		/**
		 * Starts with an empty text and DEF_STYLE set to "1". setPropertyValuesInternal merges
		 * into this map, so keys missing from the incoming map keep their current values.
		 */
		private Map<String, String> properties = new HashMap<String, String>();

		public StaticTextViewProvider() {
			properties.put(STATIC_TEXT_PROP, "");
			properties.put("DEF_STYLE", "1");
		}

		@Override
		protected void extractPropertiesInternal(View providedView) {
			TextView editTextView = (TextView) providedView
					.findViewById(R.id.tv_prop_static_edit);
			if (editTextView != null) {
				properties.put(STATIC_TEXT_PROP, editTextView.getText()
						.toString());
			}
		}

		@Override
		protected Map<String, String> getPropertyValuesInternal() {
			return properties;
		}

		@Override
		protected View getViewInternal(Context context, ViewGroup parent) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return li.inflate(R.layout.tv_prop_static, parent, false);
		}

		@Override
		protected void setPropertiesInternal(View providedView) {
			TextView editTextView = (TextView) providedView
					.findViewById(R.id.tv_prop_static_edit);
			// After a null map has cleared the properties the key is gone, so the field keeps
			// whatever it already showed.
			if (editTextView != null
					&& properties.containsKey(STATIC_TEXT_PROP)) {
				editTextView.setText(properties.get(STATIC_TEXT_PROP));
			}
		}

		@Override
		protected void setPropertyValuesInternal(Map<String, String> properties) {
			if (properties == null) {
				this.properties.clear();
			} else {
				this.properties.putAll(properties);
			}
		}

	}
}
