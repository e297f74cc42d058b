package com.galvotec.youtubethumbnailgrabber.ui.main;

import app.data.DataRepository;
import app.youtube.model.SearchListing;

/**
 * What ThumbnailCallback reports for a video lookup: the listing, or onEmpty when there is none.
 */
public interface ThumbnailListener extends DataRepository.EntityListener {
    void onLoaded(SearchListing result);

    void onEmpty();
}
