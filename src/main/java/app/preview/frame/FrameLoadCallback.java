package app.preview.frame;

import android.view.View;

import c.i.a.e_2;

public class FrameLoadCallback implements e_2 {

    public final FrameAdapter.FrameHolder holder;

    public FrameLoadCallback(FrameAdapter adapter, FrameAdapter.FrameHolder holder) {
        this.holder = holder;
    }

    /**
     * On success, show the card and hide the spinner. INVISIBLE keeps the spinner's space in the
     * layout.
     */
    @Override
    public void a() {
        holder.binding.cardView.setVisibility(View.VISIBLE);
        holder.binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(Exception e) {
        e.getStackTrace();
    }
}
