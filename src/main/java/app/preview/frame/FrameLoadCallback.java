/*
 * Picasso callback for one FrameAdapter row. On success it makes the card visible and hides the
 * progress bar. On error it prints the stack trace and hides only the progress bar, leaving the
 * card's visibility as it was.
 */
package app.preview.frame;

import android.view.View;

import com.squareup.picasso.Callback;

public class FrameLoadCallback implements Callback {

    public final FrameAdapter.FrameHolder holder;

    public FrameLoadCallback(FrameAdapter adapter, FrameAdapter.FrameHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.binding.cardView.setVisibility(View.VISIBLE);
        holder.binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        holder.binding.progressBar.setVisibility(View.INVISIBLE);
    }
}
