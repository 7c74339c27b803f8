/*
 * A settings entry that shows a color swatch and edits a TextSettingColorDefinition in a dialog,
 * storing the color as its serialized string. When the preference is persistent, reads and writes
 * go to the base Preference store. When it is not, the color field takes their place:
 * persistString deserializes into it and getPersistedString serializes from it. onBindView paints
 * the swatch from the current color. onClick opens the edit dialog and, if the change listener
 * accepts the edit, stores the new color and asks for a redraw.
 */
package de.sellerix.common.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.services.PercentageProviderService;
import de.sellerix.minimaltext.textsettings.colors.IColorDefinition;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorDefinition;
import de.sellerix.minimaltext.textsettings.colors.TextSettingColorEditDialog;

public class ColorPreference extends Preference {
	private TextSettingColorDefinition color;
	private TextSettingColorDefinition defaultValue = null;
	private ImageView imgColorView;
	
	public ColorPreference(Context context) {
		super(context);
		init();
	}

	public ColorPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ColorPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setWidgetLayoutResource(R.layout.devmilcolor__colorview);
		// Gives the preference a fresh definition at once, so getColor and onBindView have a color
		// to use before any stored value is loaded.
		this.color = new TextSettingColorDefinition(PercentageProviderService.getInstance(getContext()));
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// Only the restore path reads stored data, and the defaultValue argument is not used here.
		// If nothing is stored, the definition created in init stays.
		if(restorePersistedValue) {
			String value = getPersistedString(null);
			if(value != null) {
				TextSettingColorDefinition tsd = new TextSettingColorDefinition(PercentageProviderService.getInstance(getContext()));
				tsd.deserialize(value);
				this.color = tsd;
			}
		}
	}
	
	public TextSettingColorDefinition getColor() {
		return this.color;
	}
	
	@Override
	protected String getPersistedString(String defaultReturnValue) {
		// When not persistent, the stored string is the in-memory color serialized, so base-class
		// reads still get a value.
		if(isPersistent())
			return super.getPersistedString(defaultReturnValue);
		else
			return this.color.serialize();
	}

	@Override
	protected void onBindView(View view) {
		this.imgColorView = (ImageView)view.findViewById(R.id.imgColorView);
		imgColorView.setBackgroundColor(getColor().getColor());
		super.onBindView(view);
	}
	
	@Override
	protected void onClick() {
		TextSettingColorEditDialog dlg = new TextSettingColorEditDialog(getContext(),
				this.color, new TextSettingColorEditDialog.TextSettingColorDefinitionChangedListener() {
					
					@Override
					public void onTextSettingColorDefinitionChanged(
							TextSettingColorDefinition definition) {
						// callChangeListener lets a listener veto the edit; a rejected edit leaves
						// both the color and the stored string unchanged.
						if(callChangeListener(definition)) {
							color = definition;
							persistString(color.serialize());
							// notifyChanged prompts the list to rebind this entry, which repaints
							// the swatch through onBindView.
							notifyChanged();
						}
					}
				});
		dlg.setTitle(getTitle());
		dlg.show();
	}
	
	@Override
	protected boolean persistString(String value) {
		if(isPersistent())
			return super.persistString(value);
		else {
			// The non-persistent branch replaces color with a new definition deserialized from the
			// string, and always reports success.
			TextSettingColorDefinition tsd = new TextSettingColorDefinition(PercentageProviderService.getInstance(getContext()));
			tsd.deserialize(value);
			this.color = tsd;
		}
		return true;
	}

	public void setColor(final TextSettingColorDefinition color) {		
		this.color = color;
		persistString(color.serialize());
		// The swatch is repainted here only once a view has been bound; before binding, onBindView
		// paints it later from the color field.
		if(this.imgColorView != null) {
			imgColorView.setBackgroundColor(color.getColor());
			notifyChanged();
		}
	}


	@Override
	public void setDefaultValue(Object defaultValue) {
		// An Integer default becomes a static color of that value, a String default is
		// deserialized, and a definition object is used as it is. The result is handed to the base
		// class in serialized form.
		if(defaultValue instanceof Integer) {
			this.defaultValue =
					new TextSettingColorDefinition(PercentageProviderService.getInstance(getContext()));
			this.defaultValue.getStaticColor().setColor((Integer)defaultValue);
			this.defaultValue.setActiveColorType(IColorDefinition.ColorType.Static);
		} else if(defaultValue instanceof String) {
			this.defaultValue = 
					new TextSettingColorDefinition(PercentageProviderService.getInstance(getContext()));
			this.defaultValue.deserialize((String)defaultValue);
		} else if(defaultValue instanceof TextSettingColorDefinition) {
			this.defaultValue = (TextSettingColorDefinition)defaultValue;
		}
		
		super.setDefaultValue(this.defaultValue.serialize());
	}

}
