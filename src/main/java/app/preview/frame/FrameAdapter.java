/*
 * Shows three frame images for one video. Each bind builds the image URL from videoId and the
 * frame number, then loads it with Picasso into the thumbnail. FrameLoadCallback reveals the card
 * and hides the progress bar once the load finishes. Thumbnail, save and share clicks pass the
 * URL, a file name and the thumbnail view to a FrameActionListener, which is the hosting Activity
 * cast in the constructor.
 */
package app.preview.frame;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import c.c.a.a_2;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import app.databinding2.FrameItemBindingBase;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.R;

/**
 * Always shows three frame images built from videoId, so videoId must be set before the first bind.
 */
public class FrameAdapter extends RecyclerView.Adapter {

    public String videoId;

    public FrameActionListener listener;

    public FrameAdapter(@NonNull Activity activity) {
        // The cast throws ClassCastException at construction if the Activity does not implement
        // FrameActionListener, so every host must implement it.
        listener = (FrameActionListener) activity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameHolder frameHolder = (FrameHolder) holder;

        Context context = frameHolder.binding.thumbnail.getContext();
        // Frames are numbered from 1, so positions 0 to 2 map to frames 1 to 3. For example,
        // position 0 with videoId "abc" gives the name "abc_1.jpeg".
        int i = position + 1;
        // The frame_url format takes videoId first and the frame number second.
        String imageUrl = context.getString(R.string.frame_url, videoId, i);
        RequestCreator requestCreator = Picasso.get().load(imageUrl);
        // A failed load shows the warning drawable in the thumbnail, and FrameLoadCallback.onError
        // still hides the progress bar.
        requestCreator.error(R.drawable.ic_warning_black_24dp);
        // The callback keeps this holder so it can change this row's card and progress bar when
        // the load completes.
        requestCreator.into(frameHolder.binding.thumbnail,
                new FrameLoadCallback(this, frameHolder));
        // imageUrl is fixed at bind time, but the file name is rebuilt from the videoId field when
        // the click happens.
        frameHolder.binding.thumbnail.setOnClickListener(v -> {
            try {
                listener.onFrameClick(frameHolder.binding.thumbnail, imageUrl, videoId + "_" + i + ".jpeg");
            } catch (NullPointerException e) {
                e.printStackTrace();
                a_2.a(e);
                Snackbar.make(frameHolder.binding.getRoot(), context.getString(R.string.error_try_again), Snackbar.LENGTH_SHORT).show();
            }
        });
        frameHolder.binding.saveButton.setOnClickListener(v -> {
            try {
                // Download and share take the name first and the view last, which is the reverse
                // of onFrameClick's argument order.
                listener.onDownloadClick(videoId + "_" + i + ".jpeg", imageUrl, frameHolder.binding.thumbnail);
            } catch (NullPointerException e) {
                e.printStackTrace();
                a_2.a(e);
                Snackbar.make(frameHolder.binding.getRoot(), context.getString(R.string.error_try_again), Snackbar.LENGTH_SHORT).show();
            }
        });

        frameHolder.binding.shareButton.setOnClickListener(v -> {
            try {
                listener.onShareClick(videoId + "_" + i + ".jpeg", imageUrl, frameHolder.binding.thumbnail);
            } catch (NullPointerException e) {
                e.printStackTrace();
                a_2.a(e);
                Snackbar.make(frameHolder.binding.getRoot(), context.getString(R.string.error_try_again), Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FrameItemBindingBase binding = FrameItemBindingBase.inflate(inflater,
                parent, false);
        return new FrameHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on videoId.
        return 3;
    }

    public class FrameHolder extends RecyclerView.ViewHolder {

        public FrameItemBindingBase binding;

        public FrameHolder(FrameItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Every callback receives a name of the form videoId_n.jpeg with n from 1 to 3, the URL
     * Picasso loaded and the thumbnail view.
     */
    public interface FrameActionListener {
        void onFrameClick(@NonNull View view, String imageUrl, String name);

        void onDownloadClick(String name, String imageUrl, @NonNull View view);

        void onShareClick(String name, String imageUrl, @NonNull View view);
    }
}
