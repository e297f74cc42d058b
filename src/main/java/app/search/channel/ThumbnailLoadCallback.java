/*
 * Picasso callback that hides a row's progress bar once its thumbnail request finishes, whether it
 * succeeded or failed.
 */
package app.search.channel;

import android.view.View;

import com.squareup.picasso.Callback;

public class ThumbnailLoadCallback implements Callback {

    public final SearchResultAdapter.ResultViewHolder holder;

    public ThumbnailLoadCallback(SearchResultAdapter.ResultViewHolder holder) {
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
