package app.databinding;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Picasso;

/**
 * The app's own binding helpers, called by the bindings' executeBindings and by a few screens.
 */
public class BindingAdapters {
    /** Loads the image at url into the view. */
    public static void loadImage(ImageView view, String url) {
        Picasso.get().load(url).into(view);
    }

    /** Shows the icon at the start of the text, tinted with the colour of the theme attribute. */
    public static void setDrawableStart(TextView view, Drawable icon, int colorAttr) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(tint(view, icon, colorAttr), null, null, null);
    }

    /** Shows the icon above the text, tinted with the colour of the theme attribute. */
    public static void setDrawableTop(TextView view, Drawable icon, int colorAttr) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, tint(view, icon, colorAttr), null, null);
    }

    private static Drawable tint(TextView view, Drawable icon, int colorAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(new int[]{colorAttr});
        int color = a.getColor(0, view.getCurrentTextColor());
        a.recycle();
        Drawable tinted = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
