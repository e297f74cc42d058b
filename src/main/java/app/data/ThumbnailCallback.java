package app.data;

import app.youtube.model.SearchListing;

import com.galvotec.youtubethumbnailgrabber.ui.main.ThumbnailListener;

import j.c0;

/**
 * Precondition: the EntityListener must be a ThumbnailListener, since each callback casts it. Only
 * a non-null listing with response.a() true reaches onLoaded.
 */
public class ThumbnailCallback implements j.d_2<SearchListing> {

    public final DataRepository.EntityListener listener;

    public ThumbnailCallback(DataRepository repository, DataRepository.EntityListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(j.b_2<SearchListing> call, c0<SearchListing> response) {
        SearchListing listing = response.b;
        if (listing != null && response.a()) {
            ((ThumbnailListener) this.listener).onLoaded(listing);
        } else {
            ((ThumbnailListener) this.listener).onEmpty();
        }
    }

    @Override
    public void a(j.b_2<SearchListing> call, Throwable t) {
        ((ThumbnailListener) this.listener).onEmpty();
    }
}
