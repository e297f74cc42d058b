/*
 * RecyclerView adapter that binds each Video to an item layout through data binding. It forwards
 * item taps and more-button taps to an OnVideoClickListener. The list is public and is replaced in
 * place by its owner, which then refreshes the adapter.
 */
package app.ui.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.youtube.model.Video;
import app.databinding2.ItemTopVideoBinding;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    /**
     * The list is changed from outside, so whoever changes it must call a notify method
     * afterwards.
     */
    public List<Video> videos;
    public OnVideoClickListener listener;

    public VideoAdapter(List<Video> videos, OnVideoClickListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        Video video = videos.get(position);
        holder.binding.setVideo(video);
        // The lambdas capture this position's video, so rebinding a recycled holder replaces them
        // with handlers for the new item.
        holder.binding.setClickListener((v) -> listener.onVideoClick(video));
        // The popup anchor is the item's root view, not the button itself.
        holder.binding.buttonMore.setClickListener((v) -> listener.onMoreClick(video, holder.binding.getRoot()));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemTopVideoBinding itemBinding = ItemTopVideoBinding.inflate(inflater, parent, false);

        return new VideoHolder(itemBinding);
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public final ItemTopVideoBinding binding;

        public VideoHolder(ItemTopVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public interface OnVideoClickListener {
        void onVideoClick(Video video);
        void onMoreClick(Video video, View view);
    }
}
