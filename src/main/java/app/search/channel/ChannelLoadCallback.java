package app.search.channel;

import android.view.View;

import c.i.a.e_2;

/**
 * Hides the row spinner on both success and failure, so it never stays visible after a load ends.
 */
public class ChannelLoadCallback implements e_2 {

    public final ChannelAdapter.ChannelHolder holder;

    public ChannelLoadCallback(ChannelAdapter.ChannelHolder holder) {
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
