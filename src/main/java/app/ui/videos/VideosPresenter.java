package app.ui.videos;

import app.data.DataRepository;
import app.data.RemoteConfig;
import app.youtube.model.Video;

import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;

import e.b.d_2;
import e.b.h.a_2;

import j.b_2;

import java.util.List;

/**
 * Starts the request in its constructor, so the view must already be able to show progress when
 * this is built.
 */
public class VideosPresenter {
    public a_2 disposables;
    public VideosView view;

    public VideosPresenter(VideosView view) {
        this.view = view;
        disposables = new a_2();
        view.showProgress();

        DataRepository dataRepository = DataRepository.INSTANCE;
        b_2 request =
            dataRepository.backendlessApi.getTopVideos(
                App.getAppContext().getString(R.string.backendless_application_id),
                App.getAppContext().getString(R.string.backendless_rest_api_key),
            (int) RemoteConfig.getInstance().getLongValue("top_videos_max"));

        // Wrap the request, subscribe on one scheduler and deliver results on another
        d_2<List<Video>> source = emitter -> dataRepository.loadVideos(request, emitter);
        e.b.j.b.b_2.a(source, "source is null");
        e.b.b_2<List<Video>> single = c.e.b.a.d.m.v.b_2.a(new e.b.j.e.a.b_2<>(source));
        e.b.f_2 backgroundScheduler = e.b.l.b_2.a;
        e.b.i.c_2 backgroundHook = c.e.b.a.d.m.v.b_2.p;
        if (backgroundHook != null) {
            c.e.b.a.d.m.v.b_2.b(backgroundHook, backgroundScheduler);
        }
        e.b.b_2<List<Video>> subscribed = single.b(backgroundScheduler);
        e.b.f_2 callbackScheduler = e.b.g.a.a_2.a;
        // Fails before subscribing if the callback scheduler is missing.
        if (callbackScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        e.b.i.c_2 callbackHook = c.e.b.a.d.m.v.b_2.i_4;
        if (callbackHook != null) {
            c.e.b.a.d.m.v.b_2.a(callbackHook, callbackScheduler);
        }

        // The subscription goes into disposables so the owner can release it with the view.
        disposables.c(subscribed.a(callbackScheduler).a(videos -> {
            view.showVideos(videos);
            // Both the success and error paths hide progress, so the spinner never outlives the
            // request.
            view.hideProgress();

        }, e -> {
            e.printStackTrace();
            c.c.a.a_2.a(e);
            view.showError(e.getMessage());
            view.hideProgress();
        }));
    }
}
