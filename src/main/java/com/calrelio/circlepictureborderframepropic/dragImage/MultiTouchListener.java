/*
 * Moves, scales and rotates the view it is attached to by touch. Each event is copied and mapped
 * into the parent's frame through the view's matrix. Moving the view does not shift the parent's
 * frame, so positions stay comparable between events. The fields carry the gesture from one event
 * to the next.
 */
package com.calrelio.circlepictureborderframepropic.dragImage;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view: one finger drags it, two fingers zoom and turn it about its centre.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * The last single-finger position in the parent's frame, so each move adds only the distance
     * since the previous event.
     */
    private float lastX, lastY;
    /**
     * The span and angle of the two fingers, and the view's scale and rotation, taken when the
     * second finger lands. Moves set the view from these starting values rather than adding steps,
     * so small errors do not pile up.
     */
    private float startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent viewEvent) {
        // Positions are taken in the parent's frame, which the view's own moves don't change.
        MotionEvent event = MotionEvent.obtain(viewEvent);
        // The copy is what gets transformed, which leaves viewEvent untouched for any other
        // handler; the copy is recycled before returning.
        event.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a zoom-and-turn. A third finger does not reset the
                // starting values.
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // A zero starting span, when both fingers land on the same point, would divide
                    // by zero, so scaling is skipped; rotation still applies.
                    if (startSpan > 0) {
                        // Example: fingers 100 px apart that spread to 200 px, starting from scale
                        // 1, give 1 * 200 / 100 = 2.
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Example: a finger line that turns from 0° to 90°, starting from rotation 0,
                    // gives 0 + 90 - 0 = 90.
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view drags on from where it is now.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        event.recycle();
        // Returning true claims the whole gesture, so the moves and later pointer events keep
        // arriving.
        return true;
    }

    /**
     * The distance in pixels between pointers 0 and 1.
     */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // The angle in degrees of the line from pointer 0 to pointer 1, as atan2 gives it: from
        // -180 to 180, with y growing downward.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
