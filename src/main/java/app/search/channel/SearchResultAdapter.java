/*
 * Binds search result items to row views for both the search and channel screens. Each thumbnail
 * loads through Picasso, and row taps and more-button taps go to an OnResultActionListener. The
 * public items list is the only data source: callers replace or extend it through addResults() and
 * read it directly to save their state.
 */
package app.search.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import app.youtube.model.ItemPage;
import app.databinding2.ItemVideoResultBinding;

import com.galvotec.youtubethumbnailgrabber.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

    /**
     * Read directly by SearchFragment and ChannelVideosFragment to save their state.
     */
    public ArrayList<ItemPage.PageItem> items = new ArrayList<>();
    public OnResultActionListener listener;

    public interface OnResultActionListener {
        void onVideoResultClicked(ItemPage.PageItem result);

        void onPreviewClicked(ItemPage.PageItem result, View view);
    }

    public SearchResultAdapter(OnResultActionListener listener) {
        this.listener = listener;
    }

    /**
     * With append false the list is cleared first; for example, 50 old items and 20 new give 20,
     * while append true gives 70. The whole list is redrawn each time.
     */
    public void addResults(List<ItemPage.PageItem> items, boolean append) {
        if (!append) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public final ItemVideoResultBinding binding;

        public ResultViewHolder(ItemVideoResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void onItemClick(ItemPage.PageItem result, View view) {
            listener.onVideoResultClicked(result);
        }

        public void onPreviewClick(ItemPage.PageItem result, View view) {
            // The tapped view argument is not used; the listener receives the row root instead.
            listener.onPreviewClicked(result, binding.getRoot());
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVideoResultBinding binding = ItemVideoResultBinding.inflate(LayoutInflater.from(parent
                .getContext()), parent, false);
        return new ResultViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        ItemPage.PageItem resultData = items.get(position);
        // The progress bar is shown on each bind and hidden by ThumbnailLoadCallback when Picasso
        // succeeds or fails; a failed load shows the warning drawable.
        holder.binding.progressBar.setVisibility(View.VISIBLE);
        RequestCreator create = Picasso.get().load(resultData.getSnippet().getThumbnails().bestThumbnail().getUrl());
        create.error(R.drawable.ic_warning_black_24dp);
        create.into(holder.binding.thumbnail, new ThumbnailLoadCallback(holder));
        holder.binding.titleText.setText(resultData.getSnippet().getTitle());
        holder.binding.channelText.setText(resultData.getSnippet().getChannelTitle());
        // The click lambdas capture resultData, so each bind replaces a reused holder's listeners
        // with ones for its new item.
        holder.binding.getRoot().setOnClickListener(v -> holder.onItemClick(resultData, v));
        holder.binding.buttonMore.setClickListener(v -> holder.onPreviewClick(resultData, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
