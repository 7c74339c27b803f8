/*
 * Lets the user lay out a widget's text by dragging text-variable parts from tabbed source lists
 * into rows, and from rows into a trash area to remove them. It works on a settings object rebuilt
 * from the given settings' memory copy and marked as a custom configuration, and reports that
 * object's rows to the listener only when the dialog is dismissed. onCreate builds the group tabs,
 * the layout view and the buttons, and registers the drop containers with one drag manager. The
 * drag callbacks below then decide which drags and drops are allowed and forward drops to the row
 * views. One bottom panel slot shows the preview, trash, source tabs or properties editor, swapped
 * by slide animations. Pending property edits are written back before any selection change, panel
 * switch by button, drag start or dismiss.
 */
package de.sellerix.minimaltext.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import de.sellerix.common.dragdrop.DragDropManager;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextPreview;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextPropertiesViewProvider;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own drop listener and dismiss listener, so the drag rules and the final hand-back
 * of rows live in this class.
 */
public class MinimalTextLayoutEditorDialog extends Dialog implements DragDropManager.OnDropListener, DialogInterface.OnDismissListener {

    /**
     * Tag strings put on the source tab host and the trash layout; the drag and drop checks
     * compare container tags against them.
     */
    public static final String TAG_SOURCECONTAINER = "SOURCECONTAINER";
    public static final String TAG_TRASH = "TRASH";

    /**
     * Length of each slide half; when one panel is hidden and another shown, the two halves run in
     * sequence, 400 ms in all.
     */
    private static final int ANIMATION_TIME_MS = 200;
    
    private OnTextRowsChangedListener listener;
    /**
     * All edits go to this object; the caller gets the resulting rows only through the listener in
     * onDismiss.
     */
    private MinimalTextSettings settingsCopy;

    /**
     * Non-null only while a properties editor holds values that are not yet written back;
     * saveCurrentProperties needs both this field and selectedPart to be set.
     */
    private View currentTextPropertiesView;
    private TextPart selectedPart;

    private DragDropManager dragDropManager;
    private MinimalTextLayoutView layoutView;

    private LinearLayout llPreview;
    private LinearLayout llTrash;
    private TabHost thSourceItems;
    private ScrollView svProperties;
    private ImageView imgPreview;
    private ImageView imgClose;

    /**
     * The panel considered on screen. It is replaced only when a show animation ends, so during a
     * slide it still names the outgoing panel.
     */
    private View currentVisibleView;

    public MinimalTextLayoutEditorDialog(Context context, MinimalTextSettings textSettings, OnTextRowsChangedListener listener) {
        super(context);
        this.settingsCopy = MinimalTextSettings.getNewSettings(context, textSettings.getWidgetInfo());
        this.settingsCopy.setFromMemoryCopy(textSettings.getMemoryCopy());
        // Marks the copy as custom, since any layout edit leaves the predefined configuration.
        this.settingsCopy.setPredefinedConfigurationIndex(MinimalTextSettings.CUSTOM_CONFIGURATION);
        this.listener = listener;
        setOnDismissListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The drag manager sees every touch first, so a long press on a part can start a drag
        // before the child views handle it.
        if(dragDropManager.interceptDispatchTouchEvent(ev))
            return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textlayouteditor);

        ViewGroup mainView = (ViewGroup)findViewById(R.id.layouteditor_mainview);
        mainView.setMinimumHeight(400);
        mainView.setMinimumWidth(300);

        MinimalTextGlobalSettings globSettings = MinimalTextGlobalSettings.getInstance(getContext());

        dragDropManager = new DragDropManager(getContext());
        dragDropManager.setVibrateOnDragStart(globSettings.isVibrateInLayoutEditor());
        // Drags start only after a long click, which leaves ordinary clicks free for selecting
        // parts.
        dragDropManager.setWaitForLongClick(true);
        dragDropManager.addDropListener(this);

        thSourceItems = (TabHost)findViewById(R.id.layouteditor_thSourceItems);
        thSourceItems.setup();
        // The tag lets onAllowDrag recognise drags that start in the source tabs.
        thSourceItems.setTag(TAG_SOURCECONTAINER);

        dragDropManager.registerDragableType(MinimalTextTextPartView.class);
        dragDropManager.registerContainer(thSourceItems);

        // Maps each display name to all group ids that share it. Two ids with the same name each
        // still get their own tab, and both tabs sit next to each other under that name.
        Map<String, List<Integer>> groupNameDict = new HashMap<String, List<Integer>>();

        Integer[] availableGroupIds = TextVariablesManager.getAvailableGroupIds();

        List<String> groupNames = new ArrayList<String>();

        for(int i = 0; i < availableGroupIds.length; i++) {
            String groupName = TextVariablesManager.getGroupName(availableGroupIds[i], getContext());
            if(!groupNames.contains(groupName))
                groupNames.add(groupName);
            
            if(!groupNameDict.containsKey(groupName))
                groupNameDict.put(groupName, new ArrayList<Integer>());
            groupNameDict.get(groupName).add(availableGroupIds[i]);
        }

        String[] names = groupNames.toArray(new String[0]);
        // Sorting the distinct names orders the tabs alphabetically; ids under one name keep the
        // order returned by getAvailableGroupIds.
        Arrays.sort(names);

        for(String groupName : names) {
            for(Integer groupId : groupNameDict.get(groupName)) {
                // The tab tag is the group id as a decimal string. onAllowDrag compares it with a
                // dragged part's group id, so only parts from the open tab can be dragged.
                TabHost.TabSpec ts = thSourceItems.newTabSpec(Integer.toString(groupId)).
                                setIndicator(groupName).
                                setContent(new SourceItemTabContentFactory(getContext()));
                // The icon is chosen by comparing the group id with string resource ids. Groups
                // not listed keep 0 and get a text-only indicator.
                int imgResource = 0;
                if(groupId.equals(R.string.tv_group_battery))
                    imgResource = R.drawable.battery_horizontal_charging_32;
                if(groupId.equals(R.string.tv_group_date))
                    imgResource = R.drawable.calendar_32;
                if(groupId.equals(R.string.tv_group_clock))
                	imgResource = R.drawable.clock_32;
                if(groupId.equals(R.string.tv_group_weather))
                	imgResource = R.drawable.weather_32;
                if(groupId.equals(R.string.tv_group_misc))
                	imgResource = R.drawable.misc32;
                if(groupId.equals(R.string.tv_group_sys))
                	imgResource = R.drawable.system32;
                if(imgResource != 0)
                    ts.setIndicator(groupName, getContext().getResources().getDrawable(imgResource));

                thSourceItems.addTab(ts);
            }
        }

        layoutView = (MinimalTextLayoutView)findViewById(R.id.layouteditor_lvLayout);
        layoutView.setSettings(settingsCopy);
        layoutView.setDragDropManager(dragDropManager);
        layoutView.setOnSettingsChangeListener(new OnSettingsChangeListener() {
            @Override
            public void onSettingsChanged(MinimalTextSettings settings) {
                updatePreview();
            }
        });
        // Writes the old part's edits back before selectedPart is replaced; otherwise values typed
        // in the open editor would be lost.
        layoutView.setOnTextPartSelectionChangedListener(new MinimalTextLayoutView.OnTextPartSelectionChanged() {
            @Override
            public void textPartSelectionChanged(TextPart part, boolean isSelected) {
                saveCurrentProperties();
                
                if(isSelected) {
                    selectedPart = part;
                    setProperties(selectedPart);
                    setVisible(svProperties);
                } else {
                    selectedPart = null;
                    setVisible(llPreview);
                }
            }
        });

        ImageButton btnAddVar = (ImageButton)findViewById(R.id.layouteditor_btnAddVar);
        // Saves pending edits before the properties panel is swapped out for the source tabs.
        btnAddVar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentProperties();
                setVisible(thSourceItems);
            }
        });
        btnAddVar.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(getContext(), 
						getContext().getResources().getString(R.string.layouteditor_addvar_help), Toast.LENGTH_SHORT).show();
				// Returns false so the long click is not reported as consumed after the help
				// toast.
				return false;
			}
		});
        btnAddVar.setLongClickable(true);

        ImageButton btnAddRow = (ImageButton)findViewById(R.id.layouteditor_btnAddRow);
        btnAddRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutView.addNewRow();
            }
        });
        btnAddRow.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(getContext(), 
						getContext().getResources().getString(R.string.layouteditor_addrow_help), Toast.LENGTH_SHORT).show();
				return false;
			}
		});
		btnAddRow.setLongClickable(true);
		
        ImageButton btnRemoveRow = (ImageButton)findViewById(R.id.layouteditor_btnRemoveRow);
        btnRemoveRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When only one row is left, the layout view keeps it, and this just refreshes the
                // preview.
                layoutView.removeLastRow();
                updatePreview();
            }
        });
        btnRemoveRow.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Toast.makeText(getContext(), 
						getContext().getResources().getString(R.string.layouteditor_removerow_help), Toast.LENGTH_SHORT).show();
				return false;
			}
		});
		btnRemoveRow.setLongClickable(true);
		
        llPreview = (LinearLayout)findViewById(R.id.layouteditor_llPreview);
        imgPreview = (ImageView)findViewById(R.id.layouteditor_imgPreview);
        
        // The preview is the starting panel; setVisible and syncVisibilityState work from this
        // value.
        currentVisibleView = llPreview;

        llTrash = (LinearLayout)findViewById(R.id.layouteditor_llTrash);
        llTrash.setTag(TAG_TRASH);

        svProperties = (ScrollView)findViewById(R.id.layouteditor_svProperties);

        // Registering the trash lets part views dropped on it be handled by onAllowDrop and
        // onDropped.
        dragDropManager.registerContainer(llTrash);

        imgClose = (ImageView)findViewById(R.id.layouteditor_imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentProperties();
                setVisible(llPreview);
            }
        });

        // Renders the preview once for the settings as they stood when the dialog opened.
        updatePreview();
    }

    /**
     * Fills the properties panel for one part. It shows the variable's description, drops any old
     * editor, then asks the variable's provider for a view. When it gets one, it loads the part's
     * stored values into the provider and from there into the view. Variables with no provider or
     * no view leave the content area empty.
     */
    private void setProperties(TextPart textPart) {
        ITextVariable tv = TextVariablesManager.getVariable(textPart.getVariableId());

        TextView tvDesc = (TextView)svProperties.findViewById(R.id.layouteditor_tvPropDesc);
        LinearLayout llContent = (LinearLayout)svProperties.findViewById(R.id.layouteditor_tvPropContent);

        String description = getContext().getResources()
                .getString(tv.getIdentifier(textPart.getVariableId())
                        .getDescriptionResourceId());
        tvDesc.setText(description);

        llContent.removeAllViews();

        TextPropertiesViewProvider vp = tv.getPropertiesViewProvider();

        if(vp != null) {
            currentTextPropertiesView = null;
            currentTextPropertiesView = vp.getView(getContext());

            if(currentTextPropertiesView != null) {
                vp.setPropertyValues(textPart.getPropertyValues());
                vp.setProperties(currentTextPropertiesView);
                llContent.addView(currentTextPropertiesView);
            }
        }
    }

    /**
     * Writes the open editor's values back into the selected part. The variable's provider reads
     * them from the view, and putAll merges them so keys the provider does not return are kept.
     * Clearing the view afterwards makes a second call do nothing until setProperties runs again.
     */
    private void saveCurrentProperties() {
        if(currentTextPropertiesView != null && selectedPart != null) {
            ITextVariable tv = TextVariablesManager.getVariable(selectedPart.getVariableId());

            TextPropertiesViewProvider vp = tv.getPropertiesViewProvider();

            vp.extractProperties(currentTextPropertiesView);

            selectedPart.getPropertyValues().putAll(vp.getPropertyValues());

            currentTextPropertiesView = null;
            updatePreview();
        }
    }

    @Override
    public boolean onAllowDrag(View sourceContainer, View draggedView) {
        if(MinimalTextTextPartView.class.isAssignableFrom(draggedView.getClass())) {
            if(((MinimalTextTextPartView)draggedView).getVariableId() == null)
                return false;
            if(sourceContainer.getTag() != null
                    && ((String)sourceContainer.getTag()).equals(TAG_SOURCECONTAINER)) {
                return currentVisibleView == sourceContainer
                        && thSourceItems.getCurrentTabTag() != null
                        && ((MinimalTextTextPartView)draggedView).isAvailable()
                        && thSourceItems.getCurrentTabTag().equals(Integer.toString(
                            TextVariablesManager.getVariableGroupId(
                                    ((MinimalTextTextPartView)draggedView).getVariableId())));
            }
            else if(MinimalTextTextRowView.class.isAssignableFrom(sourceContainer.getClass()))
            	return rowViewIsVisible((MinimalTextTextRowView)sourceContainer);
        }
        return false;
    }

	/**
	 * Compares the row's hit rect, in its parent's coordinates, with the layout view's scrolled
	 * window. For example, with scrollY 120 and height 200 the window spans y 120 to 320. A row
	 * spanning 300 to 350 counts as visible, while one spanning 330 to 380 does not.
	 */
	private boolean rowViewIsVisible(MinimalTextTextRowView sourceContainer) {
		//checking if the source container intersects the visible area of the scroll view
		Rect hitRect = new Rect();
		sourceContainer.getHitRect(hitRect);
		Rect scrollRect = new Rect(layoutView.getScrollX(), layoutView.getScrollY(), layoutView.getScrollX() + layoutView.getWidth(), layoutView.getScrollY() + layoutView.getHeight());
		boolean intersecting = Rect.intersects(scrollRect, hitRect);
		return intersecting;
	}

    @Override
    public boolean onAllowDrop(View sourceContainer, View targetContainer, View draggedView, int absX, int absY, int relX, int relY) {
        boolean allow = false;
        
        if(MinimalTextTextRowView.class.isAssignableFrom(targetContainer.getClass()) &&
                MinimalTextTextPartView.class.isAssignableFrom(draggedView.getClass())) {
            ((MinimalTextTextRowView)targetContainer).notifyDrag(
                    (MinimalTextTextPartView)draggedView,
                    relX, relY);
            allow = true;
        } else {
            allow =
                LinearLayout.class.isAssignableFrom(targetContainer.getClass()) &&
                MinimalTextTextPartView.class.isAssignableFrom(draggedView.getClass()) &&
                targetContainer.getTag() != null &&
                ((String)targetContainer.getTag()).equals(TAG_TRASH)
                && MinimalTextTextRowView.class.isAssignableFrom(sourceContainer.getClass());
        }
        
        return allow;
    }

    @Override
    public void onDropped(View sourceContainer, View targetContainer, View draggedView, int absX, int absY, int relX, int relY) {
        if(MinimalTextTextPartView.class.isAssignableFrom(draggedView.getClass())) {
            if(MinimalTextTextRowView.class.isAssignableFrom(targetContainer.getClass())) {
                ((MinimalTextTextRowView)targetContainer).notifyDrop(
                        (MinimalTextTextPartView)draggedView,
                        relX,relY);
            }
            if(MinimalTextTextRowView.class.isAssignableFrom(sourceContainer.getClass())) {
                ((MinimalTextTextRowView)sourceContainer).notifyDraggedOut(
                        (MinimalTextTextPartView)draggedView,
                        relX,relY);
            }
        }
    }

    @Override
    public void onStartDrag(View sourceContainer, View draggedView) {
        // A drag from a row brings up the trash as a drop target. A drag from the tabs swaps the
        // tabs back to the preview.
        if(MinimalTextTextRowView.class.isAssignableFrom(sourceContainer.getClass())) {
            saveCurrentProperties();
            setVisible(llTrash);
        } else {
            saveCurrentProperties();
            setVisible(llPreview);
        }
    }

    @Override
    public void onEnter(View container) {
        
    }

    @Override
    public void onLeave(View container) {
        // Lets a row clear the hover feedback set up by notifyDrag.
        if(MinimalTextTextRowView.class.isAssignableFrom(container.getClass())) {
            ((MinimalTextTextRowView)container).notifyLeave();
        }
    }

    @Override
    public void onDragStopped(View sourceContainer, View draggedView) {
        setVisible(llPreview);
    }

    /**
     * Re-renders the whole preview bitmap from settingsCopy on each call.
     */
    private void updatePreview() {
        imgPreview.setImageBitmap(MinimalTextPreview.getPreview(
                getContext(), settingsCopy, MinimalTextGlobalSettings.getInstance(getContext()), true));
    }

    /**
     * Snaps the four panels to the state given by currentVisibleView: it shows only that panel,
     * hides the others, and cancels any running slide.
     */
    private void syncVisibilityState() {
        llTrash.setVisibility(llTrash == currentVisibleView ? View.VISIBLE : View.INVISIBLE);
        llTrash.clearAnimation();
        llPreview.setVisibility(llPreview == currentVisibleView ? View.VISIBLE : View.INVISIBLE);
        llPreview.clearAnimation();
        thSourceItems.setVisibility(thSourceItems == currentVisibleView ? View.VISIBLE : View.INVISIBLE);
        thSourceItems.clearAnimation();
        svProperties.setVisibility(svProperties == currentVisibleView ? View.VISIBLE : View.INVISIBLE);
        svProperties.clearAnimation();
    }

    /**
     * Switches the panel slot to visibleView by sliding the current panel down out of view, then
     * sliding the new one in from below. currentVisibleView changes only at the end of the show
     * half, and the close button stays hidden for the whole slide.
     */
    private void setVisible(final View visibleView)
    {
        syncVisibilityState();
        // After the sync, visibleView is visible only when it is already the current panel, so
        // there is nothing to animate.
        if (visibleView.getVisibility() == View.VISIBLE) {
            // already visible
            if (currentVisibleView != llPreview) {
                imgClose.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Leaving the properties panel drops the part selection in the layout view, so no part
        // stays marked without its editor showing.
        if(currentVisibleView == svProperties
                && selectedPart != null) {
            layoutView.clearSelection();
        }

        // slide the current view out, then slide the requested view in
        
        int heightVisible = visibleView.getHeight();
        
        // Slides from about one height below down to -2 px, so the panel enters from below its
        // slot.
        final TranslateAnimation transAnimVisible = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, 
                Animation.ABSOLUTE, heightVisible + 2, Animation.ABSOLUTE, -2);
        transAnimVisible.setDuration(ANIMATION_TIME_MS);
        transAnimVisible.setInterpolator(new AccelerateDecelerateInterpolator());
        transAnimVisible.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                visibleView.setVisibility(View.VISIBLE);
                currentVisibleView = visibleView;
                if (currentVisibleView != llPreview) {
                    imgClose.setVisibility(View.VISIBLE);
                }
            }
        });
        
        Animation rootAnim = transAnimVisible;
        View translationRootView = visibleView;
        
        // The hide half runs first. When it ends, it hides the old panel and starts the show half,
        // so the two never move at the same time.
        if (currentVisibleView != null) {
            final View hideView = currentVisibleView;
            int heightCurrentVisible = currentVisibleView.getHeight();
            TranslateAnimation transAnimHide = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, 
                Animation.ABSOLUTE, -2, Animation.ABSOLUTE, heightCurrentVisible + 2);
            transAnimHide.setDuration(ANIMATION_TIME_MS);
            transAnimHide.setInterpolator(new AccelerateDecelerateInterpolator());
            transAnimHide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hideView.setVisibility(View.INVISIBLE);
                    visibleView.startAnimation(transAnimVisible);
                }
            });
            rootAnim = transAnimHide;
            translationRootView = currentVisibleView;
        }
        
        // Resets to the pre-slide state, with the old panel visible and the new one invisible,
        // before starting the chain.
        syncVisibilityState();
        imgClose.setVisibility(View.INVISIBLE);
        
        translationRootView.startAnimation(rootAnim);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        saveCurrentProperties();
        if (listener != null) {
            listener.onTextRowsChanged(settingsCopy.getTextRows());
        }
    }

    public interface OnTextRowsChangedListener {
        void onTextRowsChanged(List<TextRow> newRows);
    }

}
