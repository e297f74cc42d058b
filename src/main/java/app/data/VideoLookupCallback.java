/*
 * Turns the outcome of a Retrofit search call into one of two listener events, loaded or empty.
 * Error responses, missing bodies and failed calls all end as onEmpty, so the listener cannot tell
 * them apart.
 */
package app.data;

import app.youtube.model.SearchListing;

import com.galvotec.youtubethumbnailgrabber.ui.main.VideoLookupListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Precondition: the EntityListener must be a VideoLookupListener, since each callback casts it.
 * Only a non-null listing with response.isSuccessful() true reaches onLoaded.
 */
public class VideoLookupCallback implements Callback<SearchListing> {

    public final DataRepository.EntityListener listener;

    /**
     * The repository argument is not kept; only the listener is stored.
     */
    public VideoLookupCallback(DataRepository repository, DataRepository.EntityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<SearchListing> call, Response<SearchListing> response) {
        // Retrofit gives a null body for an unsuccessful response, so that case also falls through
        // to onEmpty.
        SearchListing listing = response.body();
        if (listing != null && response.isSuccessful()) {
            ((VideoLookupListener) this.listener).onLoaded(listing);
        } else {
            ((VideoLookupListener) this.listener).onEmpty();
        }
    }

    /**
     * Network errors and cancelled calls arrive here.
     */
    @Override
    public void onFailure(Call<SearchListing> call, Throwable t) {
        ((VideoLookupListener) this.listener).onEmpty();
    }
}
