package app.data;

import app.youtube.model.ItemPage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCallback implements Callback<ItemPage> {

    public final DataRepository.VideoListener listener;

    public VideoCallback(DataRepository repository, DataRepository.VideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ItemPage> call, Response<ItemPage> response) {
        ItemPage page = response.body();
        // A null body and response.isSuccessful() false both end in onEmpty, the same as a transport failure
        // below.
        if (page != null && response.isSuccessful()) {
            listener.onLoaded(page);
        } else {
            listener.onEmpty();
        }
    }

    @Override
    public void onFailure(Call<ItemPage> call, Throwable t) {
        listener.onEmpty();
    }
}
