/*
 * Provider for variables that have no properties of their own: every hook is empty or returns
 * null, so the editor and the property map hold only the base class's style and size override
 * settings.
 */
package de.sellerix.minimaltext.textvariables;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class DefaultTextPropertiesViewProvider extends BaseTextPropertiesViewProvider{
    @Override
    protected void extractPropertiesInternal(View view) {}

    @Override
    protected Map<String, String> getPropertyValuesInternal() { return null; }

    @Override
    protected View getViewInternal(Context context, ViewGroup parent) { return null; }

    @Override
    protected void setPropertiesInternal(View view) {}

    @Override
    protected void setPropertyValuesInternal(Map<String, String> propertyValues) {}
}
