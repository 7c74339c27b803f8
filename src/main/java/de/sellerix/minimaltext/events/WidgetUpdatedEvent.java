/*
 * Immutable value carrying the id of an updated widget and a flag marking that update as
 * temporary.
 */
package de.sellerix.minimaltext.events;

public class WidgetUpdatedEvent
{
    private boolean _Temporary;
    private int _WidgetId;

    public WidgetUpdatedEvent(int widgetId, boolean temporary)
    {
        _WidgetId = widgetId;
        _Temporary = temporary;
    }

    public boolean getTemporary()
    {
        return _Temporary;
    }

    public int getWidgetId()
    {
        return _WidgetId;
    }
}
