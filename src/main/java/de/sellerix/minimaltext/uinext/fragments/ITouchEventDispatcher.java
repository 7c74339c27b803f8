/*
 * Contract for an activity that forwards its touch events to registered listeners, each getting
 * the raw MotionEvent.
 */
package de.sellerix.minimaltext.uinext.fragments;

import android.view.MotionEvent;

public interface ITouchEventDispatcher {
    void addTouchEventListener(ITouchEventListener listener);
    void removeTouchEventListener(ITouchEventListener listener);

    public static interface ITouchEventListener {
        boolean dispatchTouchEvent(MotionEvent event);
    }
}
