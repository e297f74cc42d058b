package app.media.thumbnail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import c.i.a.f0;
import c.i.a.w;

public class ThumbnailTarget implements f0 {

    public View imageView;
    public Callback callback;

    public ThumbnailTarget(View imageView, Callback callback) {
        this.imageView = imageView;
        this.callback = callback;
        // The view's tag holds this target while a load is pending; both result callbacks clear
        // it.
        imageView.setTag(this);
    }

    public interface Callback {
        void onSuccess(Bitmap bitmap);
        void onError();
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        imageView.setTag(null);
        e.printStackTrace();
        callback.onError();
    }

    @Override
    public void a(Drawable placeHolderDrawable) {

    }

    @Override
    public void a(Bitmap bitmap, w.c_2 from) {
        imageView.setTag(null);
        callback.onSuccess(bitmap);
    }


}
