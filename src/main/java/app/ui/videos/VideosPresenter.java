/*
 * Presenter that starts the top-videos load as soon as it is constructed. It shows progress,
 * builds a request whose maximum count comes from remote config, runs it on the IO scheduler and
 * delivers the outcome to the view on the main thread. On success or error it hides the progress
 * view. The single subscription is kept in disposables, which the fragment disposes when its view
 * is destroyed.
 */
package app.ui.videos;

import app.data.DataRepository;
import app.data.RemoteConfig;
import app.youtube.model.Video;

import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;

import java.util.List;

public class VideosPresenter {
    public CompositeDisposable disposables;
    public VideosView view;

    public VideosPresenter(VideosView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        view.showProgress();

        DataRepository dataRepository = DataRepository.instance;
        // The remote config value is a long and is cast to int, so the count is truncated to that
        // range.
        Call<List<Video>> request =
            dataRepository.backendlessApi.getTopVideos(
                App.getAppContext().getString(R.string.backendless_application_id),
                App.getAppContext().getString(R.string.backendless_rest_api_key),
            (int) RemoteConfig.getInstance().getLongValue("top_videos_max"));

        // Wrap the request, subscribe on one scheduler and deliver results on another
        SingleOnSubscribe<List<Video>> source = emitter -> dataRepository.loadTopVideos(request, emitter);

        // Adding the subscription to the composite lets one dispose call cancel delivery to a view
        // that is gone.
        disposables.add(Single.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(videos -> {
            view.showVideos(videos);
            view.hideProgress();

        }, e -> {
            // On failure the message is shown and progress is hidden, so the overlay never stays
            // up after an error.
            e.printStackTrace();
            c.c.a.a_2.a(e);
            view.showError(e.getMessage());
            view.hideProgress();
        }));
    }
}
