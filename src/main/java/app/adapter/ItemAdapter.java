/*
 * Shows HistoryEntry rows in a RecyclerView. onCreateViewHolder inflates a HistoryItemBinding and
 * wraps it in an ItemHolder. onBindViewHolder passes the entry at that position to the binding as
 * its presenter and sends row clicks to the ItemClickListener. The adapter reads the list it was
 * given directly, so the caller must make any change to that list visible with a notify call.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.entity.HistoryEntry;
import app.databinding2.HistoryItemBinding;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {

    public ItemClickListener listener;

    public List<HistoryEntry> items;

    public ItemAdapter(ItemClickListener listener, List<HistoryEntry> items) {
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        HistoryItemBinding binding = HistoryItemBinding.inflate(inflater, parent, false);
        return new ItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The click lambda captures this entry, and every bind replaces the row's click listener,
        // so a recycled row reports the entry it shows now.
        final HistoryEntry item = items.get(position);
        itemHolder.binding.setPresenter(item);
        itemHolder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public HistoryItemBinding binding;

        public ItemHolder(HistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public interface ItemClickListener {

        void onItemClick(HistoryEntry item);
    }
}
