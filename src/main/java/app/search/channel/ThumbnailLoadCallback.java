package app.search.channel;

import android.view.View;

import c.i.a.e_2;

/**
 * Hides the row spinner whatever the load outcome, so a failed thumbnail does not spin forever.
 */
public class ThumbnailLoadCallback implements e_2 {

    public final SearchResultAdapter.ResultViewHolder holder;

    public ThumbnailLoadCallback(SearchResultAdapter.ResultViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        holder.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(Exception e) {
        holder.binding.progressBar.setVisibility(View.GONE);
    }

}
