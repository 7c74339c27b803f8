/*
 * Edits the text layout as a vertical list of rows, each holding draggable TextVariableView items,
 * followed by a final row whose tap adds an empty row. Every edit, whether a menu action, a
 * drag-and-drop, a delete, a predefined import or a variable picked in VarSelectMainActivity,
 * builds a new row list and passes it to setNewRows. setNewRows stores the list in the settings,
 * rebuilds the views through loadRows and reports the change. loadRows replaces the
 * DragDropManager on every rebuild and registers each row as a drop container. The manager's drop
 * callbacks call notifyDrag to highlight the nearest item and its neighbour during a drag, and
 * notifyDrop to move the part in the model. Touch events reach the manager only because onAttach
 * registers this fragment with the host activity's ITouchEventDispatcher.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.sellerix.common.dragdrop.DragDropManager;
import de.sellerix.common.ui.UnitCalculations;
import de.sellerix.minimaltext.MinimalTextGlobalSettings;
import de.sellerix.minimaltext.MinimalTextSettings;
import de.sellerix.minimaltext.R;
import de.sellerix.minimaltext.textvariables.ITextVariable;
import de.sellerix.minimaltext.textvariables.TextPart;
import de.sellerix.minimaltext.textvariables.TextRow;
import de.sellerix.minimaltext.textvariables.TextVariablesManager;
import de.sellerix.minimaltext.uinext.HelpDialogHelper;
import de.sellerix.minimaltext.uinext.layouteditor.TextVariableView;
import de.sellerix.minimaltext.uinext.layouteditor.VarSelectMainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LayoutFragment extends SettingsFragment implements ITouchEventDispatcher.ITouchEventListener {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the variable picker's reply.
     */
    private static final int ACTIVITY_VARSELECT = 1;

    private LinearLayout contentView;
    private ImageButton btnAddVariables;
    private ImageButton btnImport;
    private ImageButton btnHelp;
    /**
     * Holds the most recently opened row options popup so that the delete action can dismiss it
     * before the rows are rebuilt.
     */
    private MenuPopupHelper helper;

    private DragDropManager dragDropManager;

    /**
     * The item currently drawn as the drop target, kept between drag moves so notifyDrag can tell
     * it to stop highlighting once another item becomes nearest.
     */
    private TextVariableView dragOverView = null;
    /**
     * The item on the other side of the insertion point from dragOverView, tracked the same way so
     * its highlight can be cleared when it changes.
     */
    private TextVariableView dragOverNeighbour = null;

    @Override
    public int getIcon() {
        return R.drawable.ico_layout;
    }

    @Override
    public CharSequence getSettingsGroupName(Context context) {
        return context.getResources().getString(R.string.prefCatLayout);
    }

    /**
     * Adds the trailing 40dp row that appends an empty TextRow when tapped. It has no items view,
     * so a drop onto it makes getViewAt return null and notifyDrop create a new row.
     */
    private ViewGroup addAddRowRow(LinearLayout contentView) {
        LinearLayout newRow = new LinearLayout(contentView.getContext());
        TextView descriptionView;
        newRow.setOrientation(LinearLayout.HORIZONTAL);
        newRow.setGravity(Gravity.CENTER);
        newRow.setBackgroundResource(R.drawable.row_back);

        descriptionView = new TextView(contentView.getContext());
        descriptionView.setText(R.string.layout_editor_row_add);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

        newRow.addView(descriptionView);

        newRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TextRow> currentRows = new ArrayList<TextRow>(getSettings().getTextRows());
                currentRows.add(new TextRow());
                setNewRows(currentRows);
            }
        });

        ViewGroup.LayoutParams newParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, UnitCalculations.dipToPx(contentView.getContext(), 40));

        contentView.addView(newRow, newParams);

        return newRow;
    }

    /**
     * Clears the options button listener of a row view about to be removed, so the removed view no
     * longer holds the click callback.
     */
    private void disconnectRow(ViewGroup row) {
        ImageButton imageButton = (ImageButton)row.findViewById(R.id.uinext_fragments_layouteditor_textrow_options);

        imageButton.setOnClickListener(null);
    }

    /**
     * Builds the options menu for one row. Delete and clone are always present, move up only when
     * rowIndex > 0, and move down only when rowIndex < size - 1. For example, with 3 rows, row 0
     * gets delete, move down and clone, and row 2 gets delete, move up and clone.
     */
    private MenuBuilder getRowOptionsMenu(Context context, final Integer rowIndex, final int size) {
        MenuBuilder menu = new MenuBuilder(context);

        MenuItem deleteItem = menu.add(R.string.layout_editor_row_delete);
        deleteItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                List<TextRow> newList = new ArrayList<TextRow>(getSettings().getTextRows());
                // intValue() makes this call remove(int), which removes by position; passing the
                // Integer itself would pick remove(Object) and look for an equal element.
                newList.remove(rowIndex.intValue());

                if(helper != null) {
                    helper.dismiss();
                }

                setNewRows(newList);
                return true;
            }
        });

        if(rowIndex > 0) {
            MenuItem moveUpItem = menu.add(R.string.layout_editor_row_moveup);
            moveUpItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    List<TextRow> newList = new ArrayList<TextRow>(getSettings().getTextRows());
                    // Swaps the row with the one above it in the copied list; the stored settings
                    // change only when setNewRows is called.
                    TextRow moveRow = newList.get(rowIndex);
                    TextRow otherRow = newList.get(rowIndex - 1);
                    newList.set(rowIndex, otherRow);
                    newList.set(rowIndex - 1, moveRow);

                    setNewRows(newList);
                    return true;
                }
            });
        }
        if(rowIndex < size - 1) {
            MenuItem moveDownItem = menu.add(R.string.layout_editor_row_movedown);
            moveDownItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    List<TextRow> newList = new ArrayList<TextRow>(getSettings().getTextRows());
                    TextRow moveRow = newList.get(rowIndex);
                    TextRow otherRow = newList.get(rowIndex + 1);
                    newList.set(rowIndex, otherRow);
                    newList.set(rowIndex + 1, moveRow);

                    setNewRows(newList);
                    return true;
                }
            });
        }

        MenuItem cloneItem = menu.add(R.string.layout_editor_row_clone);
        cloneItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The clone is appended at the end of the list, not inserted after the source row.
                List<TextRow> newList = new ArrayList<TextRow>(getSettings().getTextRows());
                TextRow moveRow = newList.get(rowIndex);
                newList.add(moveRow.clone());
                setNewRows(newList);
                return true;
            }
        });

        return menu;
    }

    /**
     * Returns the item in the container whose horizontal centre lies nearest to touchX, compared
     * against on-screen positions, and writes the items just before and after it into
     * neighbours[0] and neighbours[1], or null at either end. Returns null when the container has
     * no items view (the add-row row) or no items. Example: centres at 50, 150 and 250 with touchX
     * 160 give distances 110, 10 and 90, so the middle item is returned with the first and third
     * as neighbours.
     */
    private TextVariableView getViewAt(View container, int touchX, int touchY, TextVariableView[] neighbours) {
        TextVariableView ret = null;
        int resId = R.id.uinext_fragments_layouteditor_textrow_itemsview;
        TextVariableView previousView = null;
        TextVariableView nextView = null;
        TextVariableView lastView = null;
        LinearLayout itemsView = (LinearLayout)container.findViewById(resId);
        if(itemsView == null) {
            return null;
        }
        //we simply find the nearest item
        //null if we are left or right
        int minDistance = Integer.MAX_VALUE;

        for(int i = 0; i < itemsView.getChildCount(); i++) {
            View child = itemsView.getChildAt(i);
            if(child instanceof TextVariableView) {
                TextVariableView varView = (TextVariableView)child;
                // After each new nearest item, nextView is reset to null, so this line captures
                // the item right after the current nearest; it stays null when the nearest item is
                // the last.
                if(nextView == null) {
                    nextView = varView;
                }
                int absDistance;
                int[] location = new int[2];
                varView.getLocationOnScreen(location);

                absDistance = Math.abs(touchX - (location[0] + ((int)(varView.getWidth() / 2.0f))));

                // A strict comparison means that on a tie the earlier item wins.
                if(absDistance < minDistance) {
                    previousView = lastView;
                    nextView = null;
                    ret = varView;
                    minDistance = absDistance;
                }
                lastView = varView;
            }
        }

        neighbours[0] = previousView;
        neighbours[1] = nextView;

        return ret;
    }

    /**
     * Creates a fresh manager on each call. Dragging starts only after a long click, and vibration
     * on drag start follows the global setting.
     */
    private void initDragDropManager(Context context) {
        dragDropManager = new DragDropManager(context);
        dragDropManager.registerDragableType(TextVariableView.class);
        dragDropManager.setWaitForLongClick(true);
        MinimalTextGlobalSettings globalSettings = MinimalTextGlobalSettings.getInstance(context);
        dragDropManager.setVibrateOnDragStart(globalSettings.isVibrateInLayoutEditor());
        dragDropManager.addDropListener(new DragDropManager.OnDropListener() {
            @Override
            public void onStartDrag(View container, View child) {
            }

            @Override
            public void onDragStopped(View container, View child) {
            }

            @Override
            public boolean onAllowDrag(View container, View child) {
                // Every drag is allowed; the drop check below also serves as the per-move hook
                // that updates the highlights.
                return true;
            }

            @Override
            public void onEnter(View container) {
            }

            @Override
            public void onLeave(View container) {
                // Clears both highlights when the drag leaves a container. The fields keep their
                // values, and notifyDrag compares against them on the next move.
                if(dragOverView != null) {
                    dragOverView.notifyDragLeave();
                }
                if(dragOverNeighbour != null) {
                    dragOverNeighbour.notifyDragLeave();
                }
            }

            @Override
            public boolean onAllowDrop(View sourceContainer, View container, View draggedView, int x, int y, int containerOffsetX, int containerOffsetY) {
                notifyDrag(draggedView, container, x, y);
                return true;
            }

            @Override
            public void onDropped(View sourceContainer, View container, View draggedView, int x, int y, int containerOffsetX, int containerOffsetY) {
                notifyDrop(draggedView, container, x, y);
            }

        });
    }

    /**
     * True when touchX is strictly left of the view's on-screen horizontal centre. Example: a view
     * at x=100 with width 100 has its centre at 150, so 149 is left and 150 is not.
     */
    private boolean isLeftOfCenter(TextVariableView view, int touchX) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return touchX < location[0] + ((int)(view.getWidth() / 2.0f));
    }

    private void loadRows(LayoutInflater inflater, Context context) {
        // Copies the list, but the copy holds the same TextRow objects that getTextRows returned.
        List<TextRow> rows = new ArrayList<TextRow>(getSettings().getTextRows());

        // Rebuilding the manager here means containers registered by earlier rebuilds are not
        // carried over into the new manager.
        initDragDropManager(context);

        // Removes the add-row row appended by the previous call, so that the remaining children
        // line up one-to-one with row indices before they are reused.
        if((contentView.getChildCount() > 0)) {
            contentView.removeViewAt(contentView.getChildCount() - 1);
        }

        for(int i = 0; i < rows.size(); i++) {
            // Row views already present are reused and only missing ones are inflated, so a
            // rebuild touches existing views instead of recreating them all.
            if(contentView.getChildCount() <= i) {
                ViewGroup newRow = (ViewGroup)inflater.inflate(R.layout.uinext_fragments_layouteditor_textrow, null);
                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                contentView.addView(newRow, newParams);
            }
            ViewGroup row = (ViewGroup)contentView.getChildAt(i);
            updateRow(row, rows.get(i), i, rows.size());
            dragDropManager.registerContainer(row);

        }

        // Trims row views left over when the new list is shorter, disconnecting each one before
        // removal.
        while(contentView.getChildCount() > rows.size()) {
            disconnectRow((ViewGroup) contentView.getChildAt(contentView.getChildCount() - 1));
            contentView.removeViewAt(contentView.getChildCount() - 1);
        }

        // Appended last and also registered as a drop container, so dragging an item onto it moves
        // the item into a new row.
        ViewGroup addRowView = addAddRowRow(contentView);

        dragDropManager.registerContainer(addRowView);
    }

    /**
     * Highlights the item nearest the touch on the side where the drop would land, and highlights
     * the neighbour on the other side with the opposite flag. Any item or neighbour that was
     * highlighted before and is no longer is told the drag has left. When no item is near, as in
     * an empty row, the previous target is cleared.
     */
    private void notifyDrag(View draggedView, View container, int touchX, int touchY) {
        TextVariableView[] neighbours = new TextVariableView[2];
        TextVariableView newDragOverView = getViewAt(container, touchX, touchY, neighbours);
        TextVariableView newDragOverNeighbour = null;
        if(newDragOverView != null) {
            boolean isLeft = isLeftOfCenter(newDragOverView, touchX);
            newDragOverView.notifyDragOver(isLeft);
            // A touch left of centre inserts before the target, so the relevant neighbour is the
            // previous item; otherwise it is the next one.
            newDragOverNeighbour = neighbours[isLeft?0:1];

            if(dragOverNeighbour != null && newDragOverNeighbour != dragOverNeighbour) {
                dragOverNeighbour.notifyDragLeave();
            }
            dragOverNeighbour = newDragOverNeighbour;
            if(newDragOverNeighbour != null) {
                newDragOverNeighbour.notifyDragOver(!isLeft);
            }
        }
        if(dragOverView != newDragOverView) {
            if(dragOverView != null) {
                dragOverView.notifyDragLeave();
            }
            dragOverView = newDragOverView;
        }
    }

    /**
     * Moves the dragged part in the model. Over an item, the part is inserted before or after it
     * depending on the side of the centre. Over a row with no nearby item, it goes to the end of
     * that row, or of a new row when the container is the add-row row.
     */
    private void notifyDrop(View draggedView, View container, int touchX, int touchY) {
        TextVariableView newDragOverView = (TextVariableView)draggedView;
        TextVariableView dropView = getViewAt(container, touchX, touchY, new TextVariableView[2]);

        List<TextRow> newRows = new ArrayList<TextRow>(getSettings().getTextRows());
        // The dragged view's row and item indices were set in updateRow during the last rebuild,
        // so they still match the settings rows.
        TextRow originRow = newRows.get(newDragOverView.getRowIndex());

        TextPart draggedPart = originRow.getParts().get(newDragOverView.getItemIndex());
        if(dropView != null) {
            TextRow dropOnRow = newRows.get(dropView.getRowIndex());
            boolean left = isLeftOfCenter(dropView, touchX);
            int dropIdx = dropView.getItemIndex();
            if(!left) {
                dropIdx++;
            }
            TextPart neighbourPart = null;
            // dropIdx may equal the part count when dropping right of the last item, and then
            // there is no neighbour.
            if(dropIdx < dropOnRow.getParts().size()) {
                neighbourPart = dropOnRow.getParts().get(dropIdx);
            }

            // If the part at the insertion point is the dragged part itself, the drop would put it
            // back where it is, so nothing changes.
            if(draggedPart == neighbourPart) {
                return;
            }

            originRow.removePartAt(newDragOverView.getItemIndex());
            //noinspection ObjectEquality
            if((originRow == dropOnRow) && (newDragOverView.getItemIndex() < dropIdx)) {
                dropIdx--;
            }
            dropOnRow.addPartAt(draggedPart, dropIdx);

        } else {
            //drop to neighbour row at end
            LinearLayout layout = (LinearLayout)container.findViewById(R.id.uinext_fragments_layouteditor_textrow_itemsview);
            int rowIdx;
            if(layout != null) {
                // The items view tag holds the row index written by updateRow.
                rowIdx = (Integer)layout.getTag();
            } else {
                // Only the add-row row lacks an items view, so its target index is one past the
                // last row.
                rowIdx = newRows.size();
            }
            TextRow dropOnRow;
            if(rowIdx == newRows.size()) {
                //we create a new row if the drop target is out of bounds
                dropOnRow = new TextRow();
                newRows.add(dropOnRow);
            } else {
                dropOnRow = newRows.get(rowIdx);
            }
            originRow.removePartAt(newDragOverView.getItemIndex());
            dropOnRow.addPart(draggedPart);
        }

        setNewRows(newRows);
    }

    /**
     * The single path that commits a row list: it stores the list, rebuilds all views and the drag
     * manager from the stored settings, and then reports the change.
     */
    private void setNewRows(List<TextRow> rows) {
        getSettings().setTextRows(rows);
        Activity activity = getActivity();
        loadRows(activity.getLayoutInflater(), activity);
        onSettingsChanged();
    }

    /**
     * Binds one row view to its model. It writes the row index into the tags of the items view and
     * the options button, reuses or adds fixed 100x60dp item views for each part, and removes
     * surplus items.
     */
    private void updateRow(ViewGroup row, TextRow rowModel, final int rowIndex, final int size) {
        LinearLayout itemsLayout = (LinearLayout)row.findViewById(R.id.uinext_fragments_layouteditor_textrow_itemsview);
        ImageButton btnOptions = (ImageButton)row.findViewById(R.id.uinext_fragments_layouteditor_textrow_options);

        // The click handler reads the index back from this tag, so it uses the index of the latest
        // rebuild.
        btnOptions.setTag(rowIndex);
        itemsLayout.setTag(rowIndex);

        List<TextPart> parts = rowModel.getParts();

        for(int i = 0; i < parts.size(); i++) {
            if(itemsLayout.getChildCount() <= i) {
                TextVariableView newItem = new TextVariableView(row.getContext());

                LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(
                        UnitCalculations.dipToPx(row.getContext(), 100),
                        UnitCalculations.dipToPx(row.getContext(), 60));

                itemsLayout.addView(newItem, newParams);
            }
            TextVariableView itemView = (TextVariableView)itemsLayout.getChildAt(i);
            ITextVariable variable = TextVariablesManager.getVariable(parts.get(i).getVariableId());

            // When no variable matches the part's id, the item view keeps whatever it was bound to
            // before and gets no new listener.
            if(variable != null) {
                itemView.setTextVariable(variable.getIdentifier(parts.get(i).getVariableId()), parts.get(i), i, rowIndex);
                itemView.setChangedListener(new TextVariableView.TextVariableChangedListener() {
                    @Override
                    public void onTextVariableChanged(TextPart part) {
                        // Edits inside one part change the part in place and only need reporting,
                        // with no rebuild.
                        onSettingsChanged();
                    }

                    @Override
                    public void onDeleteTextVariable(TextPart part, int rowIndex, int itemIndex) {
                        List<TextRow> newList = new ArrayList<TextRow>(getSettings().getTextRows());
                        TextRow affectedRow = newList.get(rowIndex);
                        affectedRow.removePartAt(itemIndex);
                        setNewRows(newList);
                    }
                });
            }
        }

        while(itemsLayout.getChildCount() > parts.size()) {
            itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
        }

        btnOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer rowIndex = (Integer)v.getTag();
                // size is captured when the row is bound. It is correct because every change to
                // the row count goes through setNewRows, which rebinds all rows.
                helper = new MenuPopupHelper(v.getContext(), getRowOptionsMenu(v.getContext(), rowIndex, size), v);
                helper.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.uinext_fragments_layout, container, false);

        contentView = (LinearLayout)v.findViewById(R.id.uinext_fragments_layout_contentview);

        btnAddVariables = (ImageButton)v.findViewById(R.id.uinext_fragments_layout_add);
        btnImport = (ImageButton)v.findViewById(R.id.uinext_fragments_layout_import);
        btnHelp = (ImageButton)v.findViewById(R.id.uinext_fragments_layout_help);

        // Shared long-press handler for the toolbar buttons: it shows the button's content
        // description as a toast and vibrates for 300 ms.
        View.OnLongClickListener tipClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Toast.makeText(v.getContext(), v.getContentDescription(), Toast.LENGTH_SHORT).show();
                Vibrator vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(300);
                return true;
            }
        };

        btnAddVariables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VarSelectMainActivity.class);
                startActivityForResult(intent, ACTIVITY_VARSELECT);
            }
        });
        btnAddVariables.setOnLongClickListener(tipClickListener);

        btnImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<MinimalTextSettings.PredefinedConfigurationEntry> entries =
                        new ArrayList<MinimalTextSettings.PredefinedConfigurationEntry>(MinimalTextSettings.PREDEFINED_CONFIGURATIONS.values());

                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited; custom entries are removed, leaving only built-in layouts.
                for(int i = entries.size() - 1; i >= 0; i--) {
                    if(!entries.get(i).isCustom()) {
                        continue;
                    }
                    entries.remove(i);
                }

                List<CharSequence> entryNames = new ArrayList<CharSequence>();
                for(MinimalTextSettings.PredefinedConfigurationEntry entry : entries) {
                    entryNames.add(entry.getName());
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle(R.string.prefPredefinedLayout)
                        .setItems(entryNames.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The chosen layout replaces all current rows; the index which
                                // matches entries because both lists are built in the same order.
                                List<TextRow> newConfig = Arrays.asList(entries.get(which).getTextRowArray());
                                setNewRows(newConfig);
                            }
                        })
                        .setNegativeButton(R.string.prefCancel, null);
                AlertDialog alert = builder.create();
                alert.show();

            }
        });
        btnImport.setOnLongClickListener(tipClickListener);

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = v.getContext();
                List<CharSequence> helpText = new ArrayList<CharSequence>();
                helpText.add(c.getString(R.string.prefCatLayoutHelp1));
                helpText.add(c.getString(R.string.prefCatLayoutHelp2));
                helpText.add(c.getString(R.string.prefCatLayoutHelp3));
                helpText.add(c.getString(R.string.prefCatLayoutHelp4));

                HelpDialogHelper.showHelp(c, getSettingsGroupName(c), helpText);
            }
        });

        // Builds the initial rows, and with them the first DragDropManager; until then
        // dispatchTouchEvent returns false.
        loadRows(inflater, inflater.getContext());

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ITouchEventDispatcher, or this cast throws
        // ClassCastException.
        ITouchEventDispatcher dispatcher = (ITouchEventDispatcher)activity;
        dispatcher.addTouchEventListener(this);
    }

    @Override
    public void updateUI() {
        Activity activity = getActivity();
        // Returns when the fragment is not attached, since rebuilding needs the activity's
        // inflater.
        if(activity == null) {
            return;
        }
        loadRows(activity.getLayoutInflater(), activity);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the drag manager consume touches; returning false leaves the event to normal
        // handling.
        return (dragDropManager != null) && dragDropManager.interceptDispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case ACTIVITY_VARSELECT:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // The picked variable ids become the parts of one new row, which is appended
                    // after the existing configuration.
                    String[] variables = extras.getStringArray("de.sellerix.minimaltext.varselect.extras.SelectedVariables");

                    TextRow row = new TextRow();
                    for (String variableId : variables) {
                        row.addPart(new TextPart(variableId));
                    }
                    TextRow[] config = getSettings().getTextConfiguration();
                    List<TextRow> newConfig = new ArrayList<TextRow>();
                    newConfig.addAll(Arrays.asList(config));
                    newConfig.add(row);

                    setNewRows(newConfig);
                }
                break;
        }
    }
}
