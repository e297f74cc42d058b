package app.data;

import app.youtube.model.ItemList;
import app.search.channel.ChannelListener;

import j.c0;

/**
 * Precondition: the ListListener passed in must be a ChannelListener, because every outcome casts
 * it. Any other implementation throws ClassCastException.
 */
public class SearchCallback implements j.d_2<ItemList> {

    public final DataRepository.ListListener listener;

    public SearchCallback(DataRepository repository, DataRepository.ListListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(j.b_2<ItemList> call, c0<ItemList> response) {
        ItemList items = response.b;
        if (items != null && response.a()) {
            ((ChannelListener) listener).onLoaded(items);
        } else {
            ((ChannelListener) listener).onEmpty();
        }
    }

    @Override
    public void a(j.b_2<ItemList> call, Throwable t) {
        ((ChannelListener) listener).onEmpty();
    }
}
