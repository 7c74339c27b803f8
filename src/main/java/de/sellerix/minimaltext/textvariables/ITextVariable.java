package de.sellerix.minimaltext.textvariables;

import android.content.Context;

import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.StateSettings;
import de.sellerix.minimaltext.UpdateMode;
import de.sellerix.minimaltext.textsettings.TextStyleSettings;

/**
 * A text variable declares the identifiers it handles, and for a given variable text it supplies
 * the rendered sequences, style, priority, update mode and TTS identifier. Most methods receive
 * the variable text, so one implementation can serve every identifier it returns from
 * getIdentifier(). Render data arrives through ITextContext. Only overridesTextStyle takes the
 * concrete TextContext instead.
 */
public interface ITextVariable {
    /**
     * Gets an array of TextVariableIdentifier that defines which kinds of text variable
     * this class represents
     * @return an array of TextVariableIdentifier objects
     */
    TextVariableIdentifier[] getIdentifier();

    /**
     * Gets the identifier that matches the given text
     * @param text the text in which a text variable should be retrieved
     * @return the TextVariableIdentifier for the text variable that the class represents
     */
    TextVariableIdentifier getIdentifier(String text);

    /**
     * Checks whether this text variable overrides the text style
     * @param context the context in which the current instance is checked
     * @return true if this instance overrides the text style or false
     */
    boolean overridesTextStyle(TextContext context);

    /**
     * Gets the resource id of the name of the group this variable belongs to
     * @return the resource id of the group name
     */
    int getGroupNameResourceId();

    /**
     * Checks whether the text variable is available
     * @param context the android context for resolution of the system environment
     * @param variableText the current variable text
     * @return true if the variable is available
     */
    boolean isAvailable(Context context, String variableText);

    /**
     * Provides the application a way to map the content of a text variable to a TTS-readable format
     * @param variableText the current variable text
     * @return the TTS value identifier
     */
    String getTTSValueIdentifier(String variableText);

    /**
     * @return the update mode of the text variable for the given argument
     */
    UpdateMode getUpdateMode(String argument);

    /**
     * @return The RepairMode that a text variable wants.
     *          See {@link de.sellerix.minimaltext.textvariables.RepairMode} for further info
     */
    RepairMode getRepairMode();

    /**
     * Determines the style that should be applied to the current text
     * @param styleSettingsFromGeneralStyle the general text style
     * @param text the current text that will be rendered
     * @param state the state for which the variable is rendered
     * @return the complete text style that will be applied to the text string
     */
    TextStyleSettings getStyleToApply(ITextContext textContext, String variableText, MinimalTextSettings mts, TextStyleSettings styleSettingsFromGeneralStyle, CharSequence text, StateSettings state);

    /**
     * Informs the text variable about the style that has been used for it
     * @param textContext the ITextContext instance that contains all available data
     * @param mts the general properties of the MinimalText view
     * @param styleSettingsFromGeneralStyle the text settings that have been used to render the text
     * @param text the text string that is rendered
     * @return the style that this variable would like to use in the minimal text view
     */
    TextStyleSettings notifyUsedStyle(ITextContext textContext,String variableText, MinimalTextSettings mts, TextStyleSettings styleSettingsFromGeneralStyle, CharSequence text);

    /**
     * Gets the text sequences of the variable
     * @param context the android context
     * @param mts the general properties of the MinimalText view
     * @param textContext the ITextContext instance that contains all available data
     * @param variableText the current variable text
     * @return the text sequences identified by the current variable
     */
    CharSequence[] getSequences(Context context, MinimalTextSettings mts, ITextContext textContext, String variableText);

    /**
     * Determines the priority of a variable text
     * @param variableText the current text variable that is checked for the priority
     * @return the priority of this text variable
     */
    int getPriority(String variableText);

    /**
     * Checks whether custom overrides are allowed
     * @return true if custom overrides are allowed
     */
    boolean allowCustomOverrides();

    /**
     * Gets the provider of the view to configure the text variable's properties.
     * @return the properties view provider
     */
    TextPropertiesViewProvider getPropertiesViewProvider();
}
