// A plain stand-in for PhotoView, not the real library: an ImageView that reports taps (clicks) to
// its view-tap listener with the position of the last touch.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import c.d.a.a.i_2;

public class PhotoView extends ImageView {

    private i_2 viewTapListener;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewTapListener(i_2 listener) {
        viewTapListener = listener;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (viewTapListener != null) {
            viewTapListener.a(this, lastX, lastY);
            return true;
        }
        return handled;
    }
}
