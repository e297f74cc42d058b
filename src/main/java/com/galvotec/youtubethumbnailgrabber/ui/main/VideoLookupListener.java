package com.galvotec.youtubethumbnailgrabber.ui.main;

import app.data.DataRepository;
import app.youtube.model.SearchListing;

/**
 * What VideoLookupCallback reports for a video lookup: the listing, or onEmpty when there is none.
 */
public interface VideoLookupListener extends DataRepository.EntityListener {
    void onLoaded(SearchListing result);

    void onEmpty();
}
