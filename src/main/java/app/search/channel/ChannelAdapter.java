/*
 * Shows channel search results, each an ItemList.VideoItem, in a RecyclerView. The adapter owns
 * its list: setItems copies the given items into it and redraws every row, and
 * ChannelSearchFragment reads that list directly when saving state. Each bind starts a Picasso
 * load of the channel's best thumbnail behind a progress bar that ChannelLoadCallback hides, then
 * fills the title and description. Card and menu clicks go through ChannelHolder to the
 * ChannelClickListener.
 */
package app.search.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import app.databinding2.ChannelResultBinding;
import app.youtube.model.ItemList;

import com.galvotec.youtubethumbnailgrabber.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {

    public ChannelClickListener listener;
    public ArrayList<ItemList.VideoItem> items;

    public ChannelAdapter(ChannelClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    public void setItems(List<ItemList.VideoItem> items) {
        // Copying into the owned list means later changes to the caller's list do not reach the
        // adapter.
        this.items.clear();
        this.items.addAll(items);
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ChannelResultBinding binding = ChannelResultBinding.inflate(inflater, parent, false);
        return new ChannelHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ChannelHolder itemHolder = (ChannelHolder) holder;
        final ItemList.VideoItem item = items.get(position);
        // A recycled holder may still have its progress bar hidden by an earlier load's callback,
        // so it is shown again on every bind.
        itemHolder.binding.progressBar.setVisibility(View.VISIBLE);
        try {
            String channelImageUrl = null;
            // If any link in the snippet and thumbnails chain is null, channelImageUrl stays null
            // and is passed to Picasso as it is.
            if (item != null && item.getSnippet() != null && item.getSnippet().getThumbnails() != null) {
                channelImageUrl = item.getSnippet().getThumbnails().bestThumbnail().getUrl();
            }
            RequestCreator requestCreator = Picasso.get().load(channelImageUrl);
            requestCreator.error(R.drawable.ic_warning_black_24dp);
            requestCreator.into(itemHolder.binding.thumbnail,
                    new ChannelLoadCallback(itemHolder));
        } catch (NullPointerException e) {
            e.printStackTrace();
            c.c.a.a_2.a(e);
        }
        itemHolder.binding.titleText.setText(item.getSnippet().getChannelTitle());
        itemHolder.binding.descriptionText.setText(item.getSnippet().getDescription());
        itemHolder.binding.getRoot().setOnClickListener(view -> itemHolder.onCardClick(item, view));
        itemHolder.binding.buttonMore.setClickListener(view -> itemHolder.onMenuClick(item, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ChannelHolder is an inner class so that its click methods can reach the adapter's listener
     * field.
     */
    public class ChannelHolder extends RecyclerView.ViewHolder {

        public final ChannelResultBinding binding;

        public ChannelHolder(ChannelResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onCardClick(ItemList.VideoItem item, View view) {
            listener.onChannelClick(item);
        }

        public void onMenuClick(ItemList.VideoItem item, View view) {
            // The listener receives the row's root view, not the view passed in by the menu click.
            listener.onChannelMenuClick(item, binding.getRoot());
        }
    }

    public interface ChannelClickListener {

        void onChannelClick(ItemList.VideoItem item);

        void onChannelMenuClick(ItemList.VideoItem item, View view);
    }
}
