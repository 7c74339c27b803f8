package de.sellerix.minimaltext;

/**
 * A placed widget: its id, its size in cells (columns and rows, -1 when the size is unknown) and
 * the settings loaded for it, which stay null until setSettings is called.
 */
public class MinimalTextAppWidgetInfo {
    private int cols;
    private int rows;
    private int appWidgetId;
    private MinimalTextSettings settings = null;

    public MinimalTextAppWidgetInfo(int cols, int rows, int appWidgetId)
    {
        this.cols = cols;
        this.rows = rows;
        this.appWidgetId = appWidgetId;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public int getCols() {
        return cols;
    }

    public int getRows() {
        return rows;
    }

    public MinimalTextSettings getSettings() {
        return settings;
    }

    public void setSettings(MinimalTextSettings settings) {
        this.settings = settings;
    }
}
