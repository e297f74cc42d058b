/*
 * Picasso load target that hands either the loaded bitmap or a failure to a Callback. The
 * constructor stores the target as the view's tag, and both outcomes clear that tag before calling
 * the callback.
 */
package app.media.thumbnail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ThumbnailTarget implements Target {

    public View imageView;
    public Callback callback;

    public ThumbnailTarget(View imageView, Callback callback) {
        this.imageView = imageView;
        this.callback = callback;
        // Picasso holds targets by weak reference, so this tag keeps the target reachable until a
        // result arrives.
        imageView.setTag(this);
    }

    public interface Callback {
        void onSuccess(Bitmap bitmap);
        void onError();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        imageView.setTag(null);
        e.printStackTrace();
        callback.onError();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setTag(null);
        callback.onSuccess(bitmap);
    }


}
