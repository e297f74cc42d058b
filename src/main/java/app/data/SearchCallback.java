/*
 * Reports an ItemList request to the listener by casting it to ChannelListener, because
 * ListListener declares no methods. A listener of any other type fails with ClassCastException
 * when the callback runs.
 */
package app.data;

import app.youtube.model.ItemList;
import app.search.channel.ChannelListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCallback implements Callback<ItemList> {

    public final DataRepository.ListListener listener;

    public SearchCallback(DataRepository repository, DataRepository.ListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ItemList> call, Response<ItemList> response) {
        ItemList items = response.body();
        // A null body and an unsuccessful status both end in onEmpty, as a transport failure does.
        if (items != null && response.isSuccessful()) {
            ((ChannelListener) listener).onLoaded(items);
        } else {
            ((ChannelListener) listener).onEmpty();
        }
    }

    @Override
    public void onFailure(Call<ItemList> call, Throwable t) {
        ((ChannelListener) listener).onEmpty();
    }
}
