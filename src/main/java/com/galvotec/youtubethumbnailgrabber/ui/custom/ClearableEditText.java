/*
 * Adds a tap-to-clear icon at the right end of an edit text. The view registers itself as its own
 * touch, focus and text listener, so the icon appears only while the field is focused and not
 * empty. A tap on the icon erases the text and any error. Caller-supplied listeners are held in
 * fields and receive events the icon leaves unconsumed.
 */
package com.galvotec.youtubethumbnailgrabber.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galvotec.youtubethumbnailgrabber.R;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    public Drawable clearIcon;

    /**
     * These fields hold caller listeners, since init points the real listener slots at the view
     * itself.
     */
    public View.OnTouchListener touchListener;
    public View.OnFocusChangeListener focusChangeListener;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The icon takes the hint colour, and both bounds use the intrinsic height, so it is drawn
     * square.
     */
    public final void init(Context context) {
        int color = getCurrentHintTextColor();
        Drawable baseClearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close_black_24dp);
        baseClearIcon = DrawableCompat.wrap(baseClearIcon);
        DrawableCompat.setTint(baseClearIcon, color);
        clearIcon = baseClearIcon;
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        // onTouch reads the drawable's visible flag; the left, top and bottom compound drawables
        // are preserved.
        clearIcon.setVisible(visible, false);
        Drawable[] compounds = getCompoundDrawables();
        setCompoundDrawables(compounds[0], compounds[1], visible ? clearIcon : null, compounds[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The icon appears on focus only when the field already has text and disappears
            // whenever focus leaves.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) focusChangeListener.onFocusChange(v, hasFocus);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused does not show the icon.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int eventX = (int) event.getX();
        // The icon area starts at width minus right padding minus icon width; for 480, 8 and 24,
        // touches with x above 448 hit it.
        if (clearIcon.isVisible()
                && (eventX > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) {
            // Down and move events over the icon are swallowed too; only ACTION_UP clears.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                // The resulting onTextChanged hides the icon again while focused.
                setText("");
            }
            return true;
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener f) {
        // Stores the listener without calling super, which keeps the view's own focus handling
        // from init.
        focusChangeListener = f;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener t) {
        touchListener = t;
    }
}
