/*
 * Provides the shared row behaviour of the settings items: it holds the typed value, an enabled
 * flag, help texts and two lists of weakly held listeners. getView inflates or reuses a row, asks
 * the subclass for its data view through getDataView, fills in name and summary, then calls
 * onUpdateView and applies the enabled state. Value changes go through changeValue, which notifies
 * typed listeners, then generic listeners, then the subclass hook onValueChanged; setEnabled
 * reaches only generic listeners. Taps are forwarded to onTap only while the item is enabled.
 */
package de.sellerix.minimaltext.uinext.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.sellerix.common.ui.ViewHolderHelper;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.uinext.HelpDialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class SettingsItemBase<TVal> implements ISettingsItem<TVal> {
    private TVal value;
    /**
     * Listeners are held through WeakReference, so registering does not keep a listener alive;
     * cleared references are pruned whenever a notification walks the list.
     */
    private ArrayList<WeakReference<ISettingsItemChangedEventHandler<TVal>>> listener = new ArrayList<>();
    private ArrayList<WeakReference<ISettingsItemGenericChangedEventHandler>> genericListener = new ArrayList<>();
    private boolean isEnabled;
    private List<CharSequence> helpTexts;

    public SettingsItemBase(TVal initialValue,
                            List<CharSequence> helpTexts) {
        this.value = initialValue;
        this.isEnabled = true;
        this.helpTexts = helpTexts;
    }

    public SettingsItemBase(TVal initialValue,
                            List<CharSequence> helpTexts,
                            ISettingsItemChangedEventHandler<TVal> listener) {
        this(initialValue, helpTexts);

        if(listener != null){
            addChangedListener(listener);
        }
    }

    protected abstract View getDataView(Context context, View dataView, ViewGroup root);
    protected abstract CharSequence getName();
    protected abstract CharSequence getSummary();
    @Override
    public TVal getValue() {
        return value;
    }

    protected List<CharSequence> getHelpTexts() { return helpTexts; }

    @Override
    public View getView(Context ctx, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused only when they carry a ViewHolder of this class, so views recycled from
        // other layouts are inflated afresh.
        if (!ViewHolderHelper.canBeReused(convertView, ViewHolder.class)){
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it yet.
            convertView = inflater.inflate(R.layout.uinext_utils_settingsbase_itemlayout, parent, false);
            holder.tvName = (TextView)convertView.findViewById(R.id.uinext_utils_settingsbase_itemlayout_tvName);
            holder.tvSummary = (TextView)convertView.findViewById(R.id.uinext_utils_settingsbase_itemlayout_tvSummary);
            holder.llPlaceHolder = (LinearLayout)convertView.findViewById(R.id.uinext_utils_settingsbase_itemlayout_llPlaceHolder);
            holder.ivHelp = (ImageView)convertView.findViewById(R.id.uinext_utils_settingsbase_itemlayout_ivHelp);
            ViewHolderHelper.registerViewHolder(convertView, holder);
        } else {
            holder = (ViewHolder)ViewHolderHelper.getViewHolder(convertView);
        }

        // The placeholder is emptied and its background cleared so a recycled row keeps no data
        // view from the item that used it before.
        holder.llPlaceHolder.removeAllViews();
        holder.llPlaceHolder.setBackgroundDrawable(null);
        View dataView = getDataView(ctx, holder.llPlaceHolder.getChildCount() == 1 ? holder.llPlaceHolder.getChildAt(0) : null, holder.llPlaceHolder);
        if(dataView != null) {
            // A View may have only one parent, and addView throws if it already has one; items
            // that return the same view every time, such as SettingsDialogSettingsItem, need this
            // detach.
            if(dataView.getParent() != null && dataView.getParent() instanceof ViewGroup) {
                ((ViewGroup)dataView.getParent()).removeView(dataView);
            }
            dataView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            holder.llPlaceHolder.addView(dataView);
        }

        // A new listener is set on each call so a recycled row's help icon shows this item's help
        // texts.
        holder.ivHelp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    HelpDialogHelper.showHelp(v.getContext(), getName(), getHelpTexts());
                    return true;
                }
                // Consuming ACTION_DOWN is required to receive the matching ACTION_UP; other
                // actions are not consumed.
                return event.getAction() == MotionEvent.ACTION_DOWN;
            }
        });

        setDataToView(holder, convertView, dataView);

        return convertView;
    }

    protected abstract void onUpdateView();

    /**
     * Skips everything when the layout lacks any of the three expected views.
     */
    private void setDataToView(ViewHolder holder, View convertView, View dataView) {
        if(holder.tvName == null
                || holder.tvSummary == null
                || holder.llPlaceHolder == null)
            return;
        holder.tvName.setText(getName());
        holder.tvSummary.setText(getSummary());
        // TextView turns a null summary into empty text, so a null or empty summary hides the
        // line.
        if(holder.tvSummary.getText().length() == 0) {
            holder.tvSummary.setVisibility(View.GONE);
        } else {
            holder.tvSummary.setVisibility(View.VISIBLE);
        }
        // Called after name, summary and data view are in place, so subclasses can fill their own
        // views here.
        this.onUpdateView();
        convertView.setEnabled(isEnabled);
        holder.tvName.setEnabled(isEnabled);
        holder.tvSummary.setEnabled(isEnabled);
        if(dataView != null)
            dataView.setEnabled(isEnabled);

        // Subclasses build help texts from varargs with Arrays.asList, so an item created without
        // help texts gets an empty list and a hidden icon.
        if(this.getHelpTexts().size() == 0) {
            holder.ivHelp.setVisibility(View.GONE);
        }else {
            holder.ivHelp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares references, not equals: setting the same instance does nothing, while an equal
     * string in another object still counts as a change. Typed listeners are told first, then
     * generic listeners (through notifyValueChanged), then onValueChanged.
     */
    protected final void changeValue(final TVal newValue) {
        if(this.value != newValue) {
            final TVal oldValue = this.value;
            this.value = newValue;
            this.notifyValueChanged(oldValue, newValue);
            this.onValueChanged(oldValue, newValue);
        }
    }

    /**
     * Lets subclasses drop references to views created in getDataView.
     */
    public void detach() {
        this.onDetach();
    }

    protected abstract void onDetach();

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void notifyTap(Activity activity) {
        if(this.isEnabled) {
            // Disabled items ignore taps; without a fragment, onTap receives null for it.
            this.onTap(activity, null);
        }
    }

    @Override
    public void notifyTap(Fragment fragmentActivity) {
        if(this.isEnabled){
            this.onTap(fragmentActivity.getActivity(), fragmentActivity);
        }
    }

    protected abstract void onTap(Activity activity, Fragment fragment);

    protected abstract void onValueChanged(TVal oldValue, TVal newValue);

    @Override
    public void setEnabled(boolean value) {
        // Only a real change notifies, and only generic listeners are told; typed value listeners
        // are not.
        if(this.isEnabled != value) {
            this.isEnabled = value;
            this.notifyGenerallyChanged();
        }
    }

    @Override
    public void setValue(TVal newValue) {
        this.changeValue(newValue);
    }

    @Override
    public void addChangedListener(ISettingsItemChangedEventHandler<TVal> listener) {
        // No duplicate check: a listener added twice is called twice per change, and
        // removeChangedListener clears all copies.
        this.listener.add(new WeakReference<ISettingsItemChangedEventHandler<TVal>>(listener));
    }

    @Override
    public void addGenericChangedListener(ISettingsItemGenericChangedEventHandler listener) {
        this.genericListener.add(new WeakReference<ISettingsItemGenericChangedEventHandler>(listener));
    }

    @Override
    public void removeChangedListener(ISettingsItemChangedEventHandler<TVal> listener) {
        // listeners are stored as weak references, so match on the referenced object
        ArrayList<WeakReference<ISettingsItemChangedEventHandler<TVal>>> listenerToRemove = new ArrayList<>();
        for (WeakReference<ISettingsItemChangedEventHandler<TVal>> l : this.listener) {
            if(l.get() == listener) {
                listenerToRemove.add(l);
            }
        }
        this.listener.removeAll(listenerToRemove);
    }

    @Override
    public void removeGenericChangedListener(ISettingsItemGenericChangedEventHandler listener) {
        ArrayList<WeakReference<ISettingsItemGenericChangedEventHandler>> listenersToRemove = new ArrayList<>();
        for (WeakReference<ISettingsItemGenericChangedEventHandler> l : this.genericListener) {
            if(l.get() == listener) {
                listenersToRemove.add(l);
            }
        }
        this.genericListener.removeAll(listenersToRemove);
    }

    protected void notifyValueChanged(TVal oldValue, TVal newValue) {
        // Cleared references are gathered and removed after the loop, since removing inside the
        // for-each would throw ConcurrentModificationException.
        ArrayList<WeakReference<ISettingsItemChangedEventHandler<TVal>>> listenerToRemove = new ArrayList<>();
        for (WeakReference<ISettingsItemChangedEventHandler<TVal>> l : this.listener) {
            ISettingsItemChangedEventHandler<TVal> listenerObj = l.get();
            if(listenerObj != null) {
                listenerObj.onSettingsItemValueChanged(this, oldValue, newValue);
            } else {
                listenerToRemove.add(l);
            }
        }
        this.listener.removeAll(listenerToRemove);

        // Every value change also reaches generic listeners, after all typed ones.
        this.notifyGenerallyChanged();
    }

    protected void notifyGenerallyChanged() {
        ArrayList<WeakReference<ISettingsItemGenericChangedEventHandler>> listenersToRemove = new ArrayList<>();
        for (WeakReference<ISettingsItemGenericChangedEventHandler> l : this.genericListener) {
            ISettingsItemGenericChangedEventHandler listenerObj = l.get();
            if(listenerObj != null) {
                listenerObj.onSettingsItemValueChanged();
            } else {
                listenersToRemove.add(l);
            }
        }
        this.genericListener.removeAll(listenersToRemove);
    }

    /**
     * Caches the row's child views so that reuse avoids findViewById lookups.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvSummary;
        LinearLayout llPlaceHolder;
        ImageView ivHelp;
    }
}
