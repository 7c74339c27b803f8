/*
 * Turns touch events passed to interceptDispatchTouchEvent into drag and drop between registered
 * container ViewGroups. A drag starts on ACTION_DOWN, or on a long press when waitForLongClick is
 * set, and takes the first registered container under the touch that holds a view of a registered
 * draggable type the listeners allow. startDrag renders that view into a bitmap shown in a
 * translucent window added through WindowManager, and executeMove repositions it on each move
 * while choosing the target container and colouring a small indicator. On ACTION_UP, drop reports
 * onDropped if the last move found an allowing container, and stopDrag tears down the window,
 * bitmap and drag state.
 */
package de.sellerix.common.dragdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.sellerix.common.collections.Predicate;
import de.sellerix.common.collections.PredicateIterator;
import de.sellerix.common.ui.RenderHelper;
import de.sellerix.common.ui.ViewHierarchyHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DragDropManager {
    /**
     * Passed to ImageView.setAlpha(int), which takes 0 (invisible) to 255 (opaque).
     */
    private static final int DRAG_ALPHA = 150;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private Context context;
    /**
     * Kept in registration order; the first container under the touch wins when a drag starts, and
     * the first one allowing a drop wins during a move.
     */
    private List<ViewGroup> containerList = new ArrayList<ViewGroup>();
    private List<Class<?>> dragableTypes = new ArrayList<Class<?>>();
    private View draggedView = null;
    /**
     * Touch position relative to the dragged view's top-left corner, so the floating image keeps
     * the spot where it was grabbed under the finger.
     */
    private Point dragPoint;
    /**
     * Screen position minus window position of the dragged view, added to window-relative event
     * coordinates to get screen coordinates.
     */
    private Point windowOffset;
    private ImageView dragImageView = null;
    private ImageView overlayImageView = null;
    /**
     * Root of the floating drag window; non-null exactly while that window is attached.
     */
    private View dragView = null;
    private Bitmap dragBmp = null;
    /**
     * Recomputed by every executeMove; drop only reports a drop when the last move set it.
     */
    private boolean dropable = false;
    private ArrayList<OnDropListener> dropListener = new ArrayList<OnDropListener>();
    private GestureDetector gestureDetector;
    private boolean waitForLongClick = false;

    private boolean vibrateOnDragStart = true;

    private View sourceContainer;
    private View currentTargetContainer = null;

    /**
     * The long press path passes true, so it can start a drag only when waitForLongClick is set,
     * while ACTION_DOWN passes false.
     */
    public DragDropManager(Context context) {
        this.context = context;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                handlePotentialStartDrag(e, true);
            }
        });
    }

    private boolean drop(MotionEvent ev) {
        // True whenever a drag was active, even if nothing is dropped, so the ACTION_UP ending a
        // drag is consumed.
        boolean ret = draggedView != null;
        if (draggedView != null && dropable) {
            ret = true;
            int relX = (int) ev.getX();
            int relY = (int) ev.getY();
            int absX = relX + windowOffset.x;
            int absY = relY + windowOffset.y;
            if(currentTargetContainer != null) {
                this.onDropped(sourceContainer, currentTargetContainer, draggedView, absX, absY, relX, relY);
            }
        }
        // Runs in every case, ending the drag and resetting target and dropable.
        stopDrag();
        return ret;
    }

    private boolean executeMove(MotionEvent ev) {
        boolean ret = false;
        // Reset first, so a result from an earlier move never survives one that finds no allowing
        // container.
        dropable = false;
        if (draggedView != null) {
            int relX = (int) ev.getX();
            int relY = (int) ev.getY();
            int absX = relX + windowOffset.x;
            int absY = relY + windowOffset.y;
            // E.g. touch (120, 300), windowOffset (0, 50), dragPoint (20, 30): abs is (120, 350),
            // so the window goes to (100, 320).
            windowParams.x = absX - dragPoint.x;
            windowParams.y = absY - dragPoint.y;

            if (dragView != null && windowParams != null) {
                windowManager.updateViewLayout(dragView, windowParams);
            }

            ViewGroup panel = null;

            // the last container in range becomes the target, even if it doesn't allow the drop
            for (Iterator<ViewGroup> it = iterateRegisteredContainerInRange(relX, relY); it.hasNext(); ) {
                ViewGroup curPanel = it.next();
                panel = curPanel;
                if (onAllowDrop(sourceContainer, curPanel, draggedView, absX, absY, relX, relY)) {
                    dropable = true;
                    break;
                }
            }

            // Listeners hear onEnter or onLeave only when the target actually changes, not on
            // every move.
            setCurrentTargetContainer(panel);

            ret = true;
        }
        if (overlayImageView != null) {
            // Opaque green on the 20 by 20 indicator means a drop is allowed here, opaque red that
            // it is not.
            if (dropable) {
                overlayImageView.setBackgroundColor(0xFF00FF00);
            } else {
                overlayImageView.setBackgroundColor(0xFFFF0000);
            }
        }
        return ret;
    }

    /**
     * Searches containers in registration order and, inside each, the views under the touch in
     * getViewsAt order; the first view a listener check allows starts the drag. The local dragView
     * hides the field of the same name.
     */
    private boolean handlePotentialStartDrag(MotionEvent ev, boolean expectedWaitForLongClick) {
        if(expectedWaitForLongClick != waitForLongClick) {
            return false;
        }
        final int relX = (int) ev.getX();
        final int relY = (int) ev.getY();

        Iterator<ViewGroup> groupIterator = iterateRegisteredContainerInRange(relX, relY);
        ViewGroup panel = null;
        View dragView = null;
        while (groupIterator.hasNext() && panel == null) {
            ViewGroup cur = groupIterator.next();
            Iterator<View> viewIterator = iterateRegisteredDragables(cur, relX, relY);
            while (viewIterator.hasNext() && dragView == null) {
                View curDragView = viewIterator.next();
                // A refused view is skipped and the search continues with the next view in this
                // container.
                if(!onAllowDrag(cur, curDragView)) {
                    curDragView = null;
                }
                if(curDragView != null) {
                    dragView = curDragView;
                }
            }
            if(dragView != null) {
                panel = cur;
            }
        }
        if (panel != null && dragView != null) {
            startDrag(dragView, panel, ev);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lazy: each container's window rect is computed only when the iterator reaches it, and the
     * bounds are read fresh on every call.
     */
    private Iterator<ViewGroup> iterateRegisteredContainerInRange(final int relX, final int relY) {
        return new PredicateIterator<ViewGroup>(containerList.iterator(), new Predicate<ViewGroup>() {
            @Override
            public boolean test(ViewGroup item) {
                Rect curRect = ViewHierarchyHelper.getWindowRect(item);
                if (curRect.contains(relX, relY)) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private Iterator<View> iterateRegisteredDragables(ViewGroup parent, final int relX, final int relY) {
        return new PredicateIterator<View>(ViewHierarchyHelper.getViewsAt(parent, relX, relY).iterator(), new Predicate<View>() {
            @Override
            public boolean test(View item) {
                for(Class<?> dragableType : dragableTypes) {
                    // isAssignableFrom lets subclasses of a registered type be dragged too.
                    if (dragableType.isAssignableFrom(item.getClass())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private boolean move(MotionEvent ev) {
        // Without an active drag the move is not consumed and passes on to the views.
        if (draggedView == null) {
            return false;
        }
        executeMove(ev);
        return true;
    }

    private void setCurrentTargetContainer(View newContainer) {
        // Entering the new container is reported before leaving the old one, e.g. moving from A to
        // B fires onEnter(B) then onLeave(A); passing null fires only onLeave.
        if(currentTargetContainer != newContainer) {
            if(newContainer != null) {
                onEnter(newContainer);
            }
            if(currentTargetContainer != null) {
                onLeave(currentTargetContainer);
            }
        }
        currentTargetContainer = newContainer;
    }

    private void startDrag(View draggedView, View sourceContainer, MotionEvent initialTouch) {
        // Ends any earlier drag first, which fires its onDragStopped, so at most one floating
        // window exists.
        stopDrag();
        vibrate();
        this.sourceContainer = sourceContainer;
        // Listeners see onStartDrag before draggedView is set.
        this.onStartDrag(sourceContainer, draggedView);
        this.draggedView = draggedView;

        Rect screenRect = ViewHierarchyHelper.getScreenRect(draggedView);
        Rect windowRect = ViewHierarchyHelper.getWindowRect(draggedView);

        this.windowOffset = new Point(screenRect.left - windowRect.left, screenRect.top - windowRect.top);

        int touchX = (int) initialTouch.getX();
        int touchY = (int) initialTouch.getY();
        this.dragPoint = new Point(touchX - windowRect.left, touchY - windowRect.top);

        //Render view as bitmap
        this.dragBmp = RenderHelper.renderViewToBitmap(draggedView);
        
        //Prepare view for drag
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.height = dragBmp.getHeight();
        windowParams.width = dragBmp.getWidth();
        // NOT_TOUCHABLE lets touches pass through the floating image to the activity, so move and
        // up events keep arriving here; LAYOUT_IN_SCREEN positions it in screen coordinates.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        // No window animation, so the image appears and disappears immediately.
        windowParams.windowAnimations = 0;

        RelativeLayout relativeContainer = new RelativeLayout(context);
        relativeContainer.setBackgroundColor(0x00000000);

        this.dragImageView = new ImageView(context);
        dragImageView.setBackgroundColor(0x00000000);
        dragImageView.setAlpha(DRAG_ALPHA);
        dragImageView.setImageBitmap(dragBmp);
        RelativeLayout.LayoutParams dragViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeContainer.addView(dragImageView, dragViewParams);

        this.overlayImageView = new ImageView(context);
        overlayImageView.setBackgroundColor(0x00000000);
        // Small 20 by 20 indicator in the bottom-left corner, coloured by executeMove.
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(20, 20);
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        relativeContainer.addView(overlayImageView, overlayParams);

        //Draw view to start drag
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(relativeContainer, windowParams);
        dragView = relativeContainer;
        // Places the window at the initial touch and computes the first target and dropable right
        // away.
        executeMove(initialTouch);
    }

    /**
     * Does nothing visible without an active drag. The image is detached from the view before the
     * bitmap is recycled, and onDragStopped fires while draggedView and sourceContainer are still
     * set; clearing the target last sends onLeave for the final container.
     */
    private void stopDrag() {
        if (this.dragView != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(this.dragView);

            dragImageView.setImageDrawable(null);
            this.dragView = null;
            dragImageView = null;
            overlayImageView.setImageDrawable(null);
            overlayImageView = null;
        }
        if (dragBmp != null) {
            dragBmp.recycle();
            dragBmp = null;
        }
        if(draggedView != null && sourceContainer != null) {
            this.onDragStopped(sourceContainer, draggedView);
        }
        if (draggedView != null) {
            draggedView = null;
        }
        dropable = false;
        if(sourceContainer != null) {
            sourceContainer = null;
        }
        setCurrentTargetContainer(null);
    }

    private void vibrate() {
        if(!isVibrateOnDragStart()) {
            return;
        }
        // A 100 ms pulse; any exception from the vibrator is printed and ignored so the drag still
        // starts.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            v.vibrate(100);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addDropListener(OnDropListener listener) {
        dropListener.add(listener);
    }

    public boolean getWaitForLongClick() { return waitForLongClick; }

    public boolean interceptDispatchTouchEvent(MotionEvent ev) {
        // Works on a copy of the event, and feeds every event to the gesture detector so long
        // presses are detected even when the event is not consumed.
        MotionEvent event = MotionEvent.obtain(ev);

        //for longpress detection
        this.gestureDetector.onTouchEvent(event);

        // A true result means the event is consumed by the drag logic; ACTION_CANCEL ends the drag
        // but still returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return handlePotentialStartDrag(event, false);
            case MotionEvent.ACTION_UP:
                if (drop(event)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (move(event)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return false;
    }

    public boolean isVibrateOnDragStart() { return vibrateOnDragStart; }

    /**
     * Every listener is asked, since &= does not short-circuit; the result is true only if all
     * agree, and true when none are registered. E.g. listeners answering true and false give
     * false.
     */
    protected boolean onAllowDrag(View sourceContainer, View view) {
        boolean ret = true;
        for(OnDropListener listener : dropListener) {
            ret &= listener.onAllowDrag(sourceContainer, view);
        }
        return ret;
    }

    /**
     * Combined like onAllowDrag: each listener is queried, and one refusal blocks the drop for
     * this container.
     */
    protected boolean onAllowDrop(View sourceContainer, View container, View view, int absX, int absY, int relX, int relY) {
        boolean ret = true;
        for(OnDropListener listener : dropListener) {
            ret &= listener.onAllowDrop(sourceContainer, container, view, absX, absY, relX, relY);

        }
        return ret;
    }

    protected void onDragStopped(View sourceContainer, View view) {
        for(OnDropListener listener : dropListener) {
            listener.onDragStopped(sourceContainer, view);
        }
    }

    protected void onDropped(View sourceContainer, View container, View view, int absX, int absY, int relX, int relY) {
        for(OnDropListener listener : dropListener) {
            listener.onDropped(sourceContainer, container, view, absX, absY, relX, relY);
        }
    }

    protected void onEnter(View container) {
        for(OnDropListener listener : dropListener) {
            listener.onEnter(container);
        }
    }

    protected void onLeave(View container) {
        for(OnDropListener listener : dropListener) {
            listener.onLeave(container);
        }
    }

    protected void onStartDrag(View sourceContainer, View view) {
        for(OnDropListener listener : dropListener) {
            listener.onStartDrag(sourceContainer, view);
        }
    }

    /**
     * Duplicates, judged by equals, are ignored and return false.
     */
    public boolean registerContainer(ViewGroup container) {
        if(!containerList.contains(container)) {
            containerList.add(container);
            return true;
        }
        return false;
    }

    public boolean registerDragableType(Class<?> dragableType) {
        // Classes that are not View subclasses are refused, as are types already registered.
        if(!View.class.isAssignableFrom(dragableType)) {
            return false;
        }
        if(!dragableTypes.contains(dragableType)) {
            dragableTypes.add(dragableType);
            return true;
        }
        return false;
    }

    public void removeDropListener(OnDropListener listener) {
        dropListener.remove(listener);
    }

    public void setVibrateOnDragStart(boolean vibrateOnDragStart) { this.vibrateOnDragStart = vibrateOnDragStart; }

    public void setWaitForLongClick(boolean waitForLongClick) {
        this.waitForLongClick = waitForLongClick;
    }

    /**
     * Callbacks for one drag. The two allow queries are combined with AND across listeners; the
     * rest are notifications sent to every listener in the order they were added.
     */
    public interface OnDropListener {
        boolean onAllowDrag(View sourceContainer, View view);
        boolean onAllowDrop(View sourceContainer, View container, View view, int absX, int absY, int relX, int relY);
        void onDragStopped(View sourceContainer, View view);
        void onDropped(View sourceContainer, View container, View view, int absX, int absY, int relX, int relY);
        void onEnter(View container);
        void onLeave(View container);
        void onStartDrag(View sourceContainer, View view);
    }
}
