/*
 * Picasso callback for one channel row. It sets the progress bar to GONE whether the thumbnail
 * load succeeds or fails, undoing the VISIBLE set at the start of ChannelAdapter's bind.
 */
package app.search.channel;

import android.view.View;

import com.squareup.picasso.Callback;

public class ChannelLoadCallback implements Callback {

    public final ChannelAdapter.ChannelHolder holder;

    public ChannelLoadCallback(ChannelAdapter.ChannelHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        holder.binding.progressBar.setVisibility(View.GONE);
    }
}
