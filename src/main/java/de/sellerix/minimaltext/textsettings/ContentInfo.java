/*
 * Holds one piece of styled text together with the same text without blur or colour, plus a
 * spacing hint. TextStyleSettings.apply creates it.
 */
package de.sellerix.minimaltext.textsettings;

public class ContentInfo {
    private CharSequence content;
    private CharSequence rawContent;
    /**
     * Set by apply to the blur radius truncated to an int. This is the only field that can change
     * after construction.
     */
    private int suggestedSpacing;

    public ContentInfo(CharSequence content, CharSequence rawContent, int suggestedSpacing) {
        this.content = content;
        this.rawContent = rawContent;
        this.suggestedSpacing = suggestedSpacing;
    }

    public CharSequence getContent() {
        return content;
    }

    public CharSequence getRawContent() {
        return rawContent;
    }

    public int getSuggestedSpacing() {
        return suggestedSpacing;
    }

    public void setSuggestedSpacing(int suggestedSpacing) {
        this.suggestedSpacing = suggestedSpacing;
    }
}
