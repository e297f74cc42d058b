/*
 * Adds a tap-to-clear icon at the right end of an auto-complete field. The view registers itself
 * as its own touch, focus and text listener, so the icon shows only while the field is focused and
 * holds text. A tap on the icon clears the text and any error. Listeners set by callers are kept
 * in fields and called for events the icon does not consume.
 */
package com.galvotec.youtubethumbnailgrabber.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galvotec.youtubethumbnailgrabber.R;

public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    public Drawable clearIcon;

    /**
     * Caller listeners are kept here because the view's own listener slots hold the view itself;
     * init registers it through super.
     */
    public View.OnTouchListener touchListener;
    public View.OnFocusChangeListener focusChangeListener;

    public ClearableAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Tints the icon with the hint colour and sizes it square from its intrinsic height, so a
     * non-square drawable is still drawn square.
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
        // The drawable's visible flag is what onTouch tests; only the right-hand compound drawable
        // is swapped, and the other three are kept.
        clearIcon.setVisible(visible, false);
        Drawable[] compounds = getCompoundDrawables();
        setCompoundDrawables(compounds[0], compounds[1], visible ? clearIcon : null, compounds[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only when there is text; losing focus always hides it.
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
        // Changes made while unfocused, such as setText from code, leave the icon hidden.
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
        // Hit test on the x coordinate only: with width 600, right padding 16 and icon width 48,
        // any touch with x above 536 counts as on the icon.
        if (clearIcon.isVisible()
                && (eventX > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) {
            // Every event in the icon area is consumed, so caller listeners never see it, but the
            // text is cleared only on ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                // Clearing fires onTextChanged, which hides the icon while the field is focused.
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
        // Only stores the caller's listener; calling super here would replace the view's own
        // handler set in init.
        focusChangeListener = f;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener t) {
        touchListener = t;
    }
}
