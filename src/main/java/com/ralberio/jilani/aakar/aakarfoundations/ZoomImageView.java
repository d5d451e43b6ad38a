/*
 * Passes every touch event to a ScaleGestureDetector. Its listener multiplies the stored zoom by
 * each step's scale factor, keeps the result between 1 and maxZoom, and applies it as the view's
 * scale around the pinch's focus point. maxZoom starts at 1, so pinching changes nothing until
 * setMaxZoom sets a larger value.
 */
package com.ralberio.jilani.aakar.aakarfoundations;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image the user can pinch to zoom, from its fitted size up to the maximum zoom.
 */
public class ZoomImageView extends ImageView {

    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 1f;
    /**
     * Kept across gestures, so a new pinch continues from the scale the last one left.
     */
    private float zoom = 1f;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example with maxZoom 4: zoom 2 and factor 3 give min(4, 6) = 4. Zoom 1.5 and
                // factor 0.5 give max(1, 0.75) = 1, so the image never shrinks below its fitted
                // size.
                zoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims the whole touch sequence, so the detector also receives the moves
        // and second-finger events that follow the first touch.
        return true;
    }
}
