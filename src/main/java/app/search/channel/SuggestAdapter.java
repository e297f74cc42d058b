/*
 * ArrayAdapter of suggestion strings. Its filter is created on the first getFilter call and
 * reused, and it never changes the adapter's items, so whatever SuggestWatcher adds is shown as it
 * is.
 */
package app.search.channel;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

public class SuggestAdapter extends ArrayAdapter<String> {

    public SuggestFilter filter;

    public SuggestAdapter(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SuggestFilter();
        }
        return filter;
    }

    // Pass-through filter: suggestions are already filtered by the server
    public class SuggestFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // Empty results and an empty publishResults mean filtering never clears, hides or
            // reorders the suggestions.
            return new FilterResults();
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
        }
    }
}
