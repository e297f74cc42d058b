package app.data;

import app.youtube.model.SearchListing;

import com.galvotec.youtubethumbnailgrabber.ui.main.ThumbnailListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Precondition: the EntityListener must be a ThumbnailListener, since each callback casts it. Only
 * a non-null listing with response.isSuccessful() true reaches onLoaded.
 */
public class ThumbnailCallback implements Callback<SearchListing> {

    public final DataRepository.EntityListener listener;

    public ThumbnailCallback(DataRepository repository, DataRepository.EntityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<SearchListing> call, Response<SearchListing> response) {
        SearchListing listing = response.body();
        if (listing != null && response.isSuccessful()) {
            ((ThumbnailListener) this.listener).onLoaded(listing);
        } else {
            ((ThumbnailListener) this.listener).onEmpty();
        }
    }

    @Override
    public void onFailure(Call<SearchListing> call, Throwable t) {
        ((ThumbnailListener) this.listener).onEmpty();
    }
}
