/*
 * Fills an ArrayAdapter with search suggestions as the user types. Each non-empty text change
 * cancels any pending request on a main-thread Handler and schedules a new one 800 ms later. That
 * request's JSON array result replaces the adapter's items. Clearing the text only cancels the
 * pending request and leaves the current suggestions in place.
 */
package app.search.input;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import c.c.a.a_2;
import app.data.DataRepository;
import app.data.JsonArrayCallback;

import org.json.JSONException;

public class SuggestWatcher implements TextWatcher {

    public ArrayAdapter<String> adapter;
    public Handler handler;

    public SuggestWatcher(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // With a null token, every pending post on this handler is dropped. So typing "a",
            // "ab" and "abc" within 800 ms of each other sends a single request for "abc".
            handler.removeCallbacksAndMessages(null);
            // Debounce: only query suggestions once typing pauses
            handler.postDelayed(() -> {
                DataRepository repository = DataRepository.instance;
                String query = s.toString();
                DataRepository.JsonArrayListener callback = array -> {
                    try {
                        // Clearing first makes each result replace the old suggestions. If an
                        // element throws JSONException, the strings added before it stay and
                        // notifyDataSetChanged is skipped.
                        adapter.clear();
                        for (int i = 0; i < array.length(); i++) {
                            adapter.add(array.get(i).toString());
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        a_2.a(e);
                    }
                };
                repository.suggestionsApi.searchSuggestions(query, "firefox", "yt")
                        .enqueue(new JsonArrayCallback(repository, callback));
            }, 800);
        } else {
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
