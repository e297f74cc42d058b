package app.search.channel;

import app.data.DataRepository;
import app.youtube.model.ItemList;

/**
 * Outcome of a channel search. SearchCallback casts its listener to this type and calls exactly
 * one of these per request.
 */
public interface ChannelListener extends DataRepository.ListListener {
    void onLoaded(ItemList result);

    void onEmpty();
}
