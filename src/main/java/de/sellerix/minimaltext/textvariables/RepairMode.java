package de.sellerix.minimaltext.textvariables;

/**
 * Defines how auto repair should generate a default value
 */
public enum RepairMode {
    /**
     * There is no repair mode.
     */
    None,
    /**
     * This text variable can provide default values for the
     * current language.
     */
    CurrentLanguage,
    /**
     * This text variable provides default contents
     * for every supported language.
     */
    AllLanguages
}
