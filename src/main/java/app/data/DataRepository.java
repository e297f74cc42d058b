package app.data;

import android.content.Context;

import app.cache.entity.TopVideo;
import app.cache.entity.TopVideoDao;
import app.cache.entity.TopVideoDaoImpl;
import app.youtube.model.ItemPage;
import app.youtube.model.Video;

import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.data.database.AppDatabase;

import f.m0.a_2;
import f.y;

import j.c0;
import j.d0;
import j.h0;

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
        a_2 interceptor = new a_2();
        a_2.a_3 level = a_2.a_3.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        interceptor.c_4 = level;

        y.b_2 clientBuilder = new y.b_2();
        clientBuilder.e.add(interceptor);
        y httpClient = new y(clientBuilder);

        // The client and converter are set only on this builder. The two later builders start from
        // the resulting d0 and set nothing but a base URL.
        d0.b_2 retrofitBuilder = new d0.b_2();
        retrofitBuilder.a(App.getAppContext().getString(R.string.url_api_youtube));
        c.e.d.j_2 gson = new c.e.d.j_2();
        j.i0.a.a_2 converterFactory = new j.i0.a.a_2(gson);
        List<j.j_2.a_2> converterFactories = retrofitBuilder.d;
        h0.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h0.a(httpClient, "client == null");
        h0.a(httpClient, "factory == null");
        retrofitBuilder.b = httpClient;
        d0 retrofit = retrofitBuilder.a();

        youtubeApi = retrofit.a(YoutubeApi.class);

        // Derived from retrofit, so only the base URL is set here.
        d0.b_2 suggestionsBuilder = new d0.b_2(retrofit);
        suggestionsBuilder.a(App.getAppContext().getString(R.string.url_api_suggestions));
        d0 suggestionsRetrofit = suggestionsBuilder.a();
        suggestionsApi = suggestionsRetrofit.a(SuggestionsApi.class);

        // Derived from suggestionsRetrofit, so only the base URL is set here.
        d0.b_2 backendlessBuilder = new d0.b_2(suggestionsRetrofit);
        backendlessBuilder.a(App.getAppContext().getString(R.string.backendless_url));
        backendlessApi = backendlessBuilder.a().a(BackendlessApi.class);

        Context context = App.getAppContext();
        if ("app_database".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        b.u.d_2.b_2 journalMode = b.u.d_2.b_2.AUTOMATIC;
        b.u.d_2.c_2 migrationContainer = new b.u.d_2.c_2();
        if (context == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor ioExecutor = b.b.a.a.a_2.d;
        b.v.a.g.c_2 openHelperFactory = new b.v.a.g.c_2();
        b.u.a_2 configuration = new b.u.a_2(context, "app_database", openHelperFactory, migrationContainer, null, false,
                journalMode.a(context), ioExecutor, true, null);

        // Instantiate the generated "<Name>_Impl" class of AppDatabase by reflection
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        // Example: com.galvotec.youtubethumbnailgrabber.data.database.AppDatabase gives
        // "AppDatabase_Impl". A nested Outer.Inner would give "Outer_Inner_Impl".
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                + "_Impl";
        Object implInstance;
        try {
            // Any failure is rethrown unchecked, so it aborts construction and, through instance,
            // class initialization of DataRepository.
            implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". "
                    + implName + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
        }
        b.u.d_2 roomDatabase = (b.u.d_2) implInstance;
        // Configured before being assigned to database, so no caller reaches an unconfigured
        // instance.
        roomDatabase.b(configuration);
        database = (AppDatabase) roomDatabase;
    }

    /**
     * The caller gets no result. The error body of an unsuccessful response and any transport
     * failure are reported through c.c.a.a_2.a.
     */
    public void submitVideo(Video video) {
        backendlessApi.submitVideo(App.getAppContext().getString(R.string.backendless_application_id), App.getAppContext().getString(R.string.backendless_rest_api_key), video)
                .a(new j.d_2<Object>() {

                    @Override
                    public void a(j.b_2<Object> call, c0<Object> response) {
                        if (!response.a()) {
                            try {
                                // The error body text becomes the Throwable message. If reading it
                                // throws, that IOException is reported instead.
                                c.c.a.a_2.a(new Throwable(response.c.p()));
                            } catch (IOException e) {
                                e.printStackTrace();
                                c.c.a.a_2.a(e);
                            }
                        }
                    }

                    @Override
                    public void a(j.b_2<Object> call, Throwable t) {
                        t.printStackTrace();
                        c.c.a.a_2.a(t);
                    }
                });
    }

    /**
     * Cache key is call.m().a.i. RemoteConfig.getInstance() must already return an instance, or
     * the freshness check throws NullPointerException.
     */
    public void loadTopVideos(j.b_2 call, e.b.c_2 callback) throws IOException {
        TopVideoDao topVideoDao = database.getTopVideoDao();
        String key = call.m().a.i;
        TopVideo cachedTopVideo = ((TopVideoDaoImpl) topVideoDao).findByUrl(key);
        // Serve the cached list while it is younger than the remotely configured cache time
        if (cachedTopVideo != null && !cachedTopVideo.videos.isEmpty() && System.currentTimeMillis() - cachedTopVideo.timestamp <= RemoteConfig.getInstance().getLongValue("cache_time_top_video")) {
            List<Video> list = cachedTopVideo.videos;
            ((e.b.j.e.a.b_2.a_2) callback).a(list);
            return;
        }
        // The result goes to callback before it is stored, so a failing insert below throws to the
        // caller after delivery.
        List topVideos = (List) call.l().b;
        ((e.b.j.e.a.b_2.a_2) callback).a(topVideos);
        TopVideoDao dao = database.getTopVideoDao();
        // Timestamped now, so the check above measures age from this fetch.
        TopVideo topVideo = new TopVideo(call.m().a.i, topVideos, System.currentTimeMillis());
        TopVideoDaoImpl impl = (TopVideoDaoImpl) dao;
        b.u.d_2 roomDatabase = impl.database;
        // j() runs only if the insert did not throw. d() always runs.
        roomDatabase.b();
        try {
            b.u.b_2 insertionAdapter = impl.insertionAdapter;
            insertionAdapter.b.a();
            b.v.a.f_2 statement = insertionAdapter.a(insertionAdapter.a.compareAndSet(false, true));
            try {
                insertionAdapter.a(statement, topVideo);
                ((b.v.a.g.e_2) statement).c.executeInsert();
            } finally {
                // The flag is reset only when the statement used was insertionAdapter.c.
                if (statement == insertionAdapter.c) {
                    insertionAdapter.a.set(false);
                }
            }
            roomDatabase.j();
        } finally {
            roomDatabase.d();
        }
    }

    /**
     * Declares no methods. SearchCallback casts it to ChannelListener.
     */
    public interface ListListener {
    }

    /**
     * Declares no methods. ThumbnailCallback casts it to ThumbnailListener.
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
