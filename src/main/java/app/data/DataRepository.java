package app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.cache.entity.TopVideo;
import app.cache.entity.TopVideoDao;
import app.cache.entity.TopVideoDaoImpl;
import app.youtube.model.ItemPage;
import app.youtube.model.Video;

import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.data.database.AppDatabase;

import androidx.room.Room;

import com.google.gson.Gson;

import io.reactivex.SingleEmitter;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;

public class DataRepository {

    public final YoutubeApi youtubeApi;
    public final SuggestionsApi suggestionsApi;
    public final BackendlessApi backendlessApi;
    public final AppDatabase database;

    /**
     * Created during class initialization, so App.getAppContext() must already return a context
     * when DataRepository is first touched.
     */
    public static DataRepository instance = new DataRepository();

    public DataRepository() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();

        // The client and converter are set only on this builder. The two later builders start from
        // the resulting Retrofit and set nothing but a base URL.
        Gson gson = new Gson();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.getAppContext().getString(R.string.url_api_youtube))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Callbacks run on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        youtubeApi = retrofit.create(YoutubeApi.class);

        // Derived from retrofit, so only the base URL is set here.
        Retrofit suggestionsRetrofit = retrofit.newBuilder()
                .baseUrl(App.getAppContext().getString(R.string.url_api_suggestions))
                .build();
        suggestionsApi = suggestionsRetrofit.create(SuggestionsApi.class);

        // Derived from suggestionsRetrofit, so only the base URL is set here.
        backendlessApi = suggestionsRetrofit.newBuilder()
                .baseUrl(App.getAppContext().getString(R.string.backendless_url))
                .build().create(BackendlessApi.class);

        Context context = App.getAppContext();
        database = Room.databaseBuilder(context, AppDatabase.class, "app_database").build();
    }

    /**
     * The caller gets no result. The error body of an unsuccessful response and any transport
     * failure are reported through c.c.a.a_2.a.
     */
    public void submitVideo(Video video) {
        backendlessApi.submitVideo(App.getAppContext().getString(R.string.backendless_application_id), App.getAppContext().getString(R.string.backendless_rest_api_key), video)
                .enqueue(new Callback<Object>() {

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (!response.isSuccessful()) {
                            try {
                                // The error body text becomes the Throwable message. If reading it
                                // throws, that IOException is reported instead.
                                c.c.a.a_2.a(new Throwable(response.errorBody().string()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                c.c.a.a_2.a(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        t.printStackTrace();
                        c.c.a.a_2.a(t);
                    }
                });
    }

    /**
     * Cache key is call.request().url(). RemoteConfig.getInstance() must already return an instance, or
     * the freshness check throws NullPointerException.
     */
    public void loadTopVideos(Call call, SingleEmitter callback) throws IOException {
        TopVideoDao topVideoDao = database.getTopVideoDao();
        String key = call.request().url().toString();
        TopVideo cachedTopVideo = ((TopVideoDaoImpl) topVideoDao).findByUrl(key);
        // Serve the cached list while it is younger than the remotely configured cache time
        if (cachedTopVideo != null && !cachedTopVideo.videos.isEmpty() && System.currentTimeMillis() - cachedTopVideo.timestamp <= RemoteConfig.getInstance().getLongValue("cache_time_top_video")) {
            List<Video> list = cachedTopVideo.videos;
            callback.onSuccess(list);
            return;
        }
        // The result goes to callback before it is stored, so a failing insert below throws to the
        // caller after delivery. An unsuccessful status goes to the error path and nothing is cached.
        Response response = call.execute();
        if (!response.isSuccessful()) throw new HttpException(response);
        List topVideos = (List) response.body();
        callback.onSuccess(topVideos);
        TopVideoDao dao = database.getTopVideoDao();
        // Timestamped now, so the check above measures age from this fetch.
        TopVideo topVideo = new TopVideo(call.request().url().toString(), topVideos, System.currentTimeMillis());
        TopVideoDaoImpl impl = (TopVideoDaoImpl) dao;
        impl.insert(topVideo);
    }

    /**
     * Declares no methods. SearchCallback casts it to ChannelListener.
     */
    public interface ListListener {
    }

    /**
     * Declares no methods. VideoLookupCallback casts it to VideoLookupListener.
     */
    public interface EntityListener {
    }

    public interface JsonArrayListener {
        void onArrayLoaded(JSONArray result);
    }

    /**
     * The callbacks in this package call exactly one of these per request.
     */
    public interface VideoListener {
        void onEmpty();

        void onLoaded(ItemPage result);
    }
}
