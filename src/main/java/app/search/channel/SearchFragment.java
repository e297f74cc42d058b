/*
 * Shows paged video search results for a query and lets the user pick a video or act on its
 * thumbnail. A query arrives through the arguments bundle or submitQuery(). searchVideo() then
 * fetches pages of 50 through the repository's API and replaces or appends results in the
 * SearchResultAdapter, and a scroll listener asks for the next page at the bottom of the list. The
 * list, page token and query survive recreation through the saved state bundle. Tapping a row
 * returns the video URL to the calling activity. The more button fetches a thumbnail URL, stores
 * it in the temp image fields and opens a popup whose actions come back through
 * ImageActionCallback.
 */
package app.search.channel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import pub.devrel.easypermissions.EasyPermissions;
import app.settings.SearchLimiter;
import app.data.DataRepository;
import app.data.VideoCallback;
import app.youtube.model.ItemPage;
import app.youtube.model.Video;
import app.databinding2.SearchVideoBinding;
import app.media.thumbnail.ThumbnailHelper;
import app.billing.BillingHelper;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;
import com.galvotec.youtubethumbnailgrabber.ui.search.SearchActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements SearchActivity.SearchListener, SearchResultAdapter.OnResultActionListener {

    /**
     * Holds the loaded results; its items list is also what the scroll check reads for emptiness
     * and what onSaveInstanceState() stores.
     */
    public SearchResultAdapter adapter;

    public SearchVideoBinding binding;

    /**
     * Current search text; it stays null until set from the arguments, submitQuery() or restored
     * state, and while it is null onCreateView() starts no search.
     */
    public String videoQuery;

    /**
     * Token of the page to request next; empty asks for the first page, and a null token stored
     * from a response stops the scroll listener from loading more.
     */
    public String nextPageToken = "";

    /* Temp image info */
    public String imageFileName;
    public String imageUrl;
    public String videoUrl;
    /**
     * selectedResult and selectedView are set together with the image fields in
     * onPreviewClicked(); the save, share and open actions read them later, so they only hold
     * values after a preview has been fetched.
     */
    public ItemPage.PageItem selectedResult;
    public View selectedView;

    public SearchFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        binding = SearchVideoBinding.inflate(inflater, container, false);

        adapter = new SearchResultAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // Loads the next page when scrolling stops at the bottom; the disabled state that
        // searchVideo() sets while a request runs keeps a second load from starting, and the
        // empty-list check keeps it from paging before any result exists.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!recyclerView.canScrollVertically(1) && recyclerView.isEnabled() && !adapter
                        .items.isEmpty() && nextPageToken != null) {
                    searchVideo(videoQuery, true);
                }
            }
        });

        // On recreation the saved list, token and query are restored instead of searching again;
        // otherwise a search starts only if onCreate() found a query in the arguments, which it
        // reads before onCreateView() runs.
        if (savedInstanceState != null) {
            ArrayList<ItemPage.PageItem> array = savedInstanceState.getParcelableArrayList
                    ("array");
            adapter.addResults(array, false);
            nextPageToken = savedInstanceState.getString("last_token");
            videoQuery = savedInstanceState.getString("video_query");
        } else {
            if (videoQuery != null) {
                searchVideo(videoQuery, false);
            }
        }

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Copies the query from the bundle returned by getArguments(). A null bundle leaves the query as
            // it was.
            videoQuery = getArguments().getString("video_query");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys "array", "last_token" and "video_query" must match those read back in
        // onCreateView().
        outState.putParcelableArrayList("array", adapter.items);
        outState.putString("last_token", nextPageToken);
        outState.putString("video_query", videoQuery);
    }

    /**
     * Entry point for a new query; it always asks for the first page, so the current results are
     * replaced once that page loads.
     */
    public void submitQuery(String query) {
        videoQuery = query;
        searchVideo(videoQuery, false);
    }

    /**
     * With append false, the token is reset and the list is replaced by the first page. With
     * append true, the next page is appended. For example, 50 results plus the next page gives
     * 100.
     */
    public final void searchVideo(String videoQuery, boolean append) {

        // Without a network only a snackbar is shown; the list, token and progress bar stay as
        // they were.
        if (!ThumbnailHelper.isNetworkAvailable()) {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id
                            .content),
                    R.string.no_connection, Snackbar.LENGTH_LONG);
            snackbar.show();
        } else {
            // The request runs when SearchLimiter allows a search, a "full_version" purchase
            // exists, or no activity is attached; otherwise the activity's limit dialog is shown
            // and nothing is loaded.
            if (SearchLimiter.canSearch() || (BillingHelper.getInstance().hasPurchase
                    ("full_version")) || getActivity() == null) {
                if (!append) {
                    nextPageToken = "";
                }
                // The list stays disabled until onLoaded() or onEmpty() re-enables it, and that
                // flag is what the scroll listener tests.
                binding.recyclerView.setEnabled(false);
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.textEmpty.setVisibility(View.GONE);
                DataRepository repository = DataRepository.instance;
                // Empty for a first page, so the request starts at page one; for an append it is
                // the token from the last response.
                String pageToken = nextPageToken;
                // Asks for up to 50 "video" items with the "snippet" part for the query, passing
                // the package name and the key string resource; VideoCallback wraps the listener
                // below, whose methods restore the list and loader when the call ends.
                repository.youtubeApi.searchVideosPaged(App.getAppContext().getPackageName(),
                        videoQuery, "video", App.getAppContext().getString(R.string
                                .key_youtube), "snippet", "50", pageToken).enqueue(new VideoCallback(
                        repository, new DataRepository.VideoListener() {
                            @Override
                            public void onLoaded(ItemPage itemPage) {
                                // Stored before the results are shown; a null token here ends
                                // paging through the scroll listener's null check.
                                nextPageToken = itemPage.getNextPageToken();
                                List<ItemPage.PageItem> results = itemPage.getItems();
                                // An empty first page shows the empty message and clears the list;
                                // an empty further page keeps the list.
                                if (results.size() > 0) {
                                    adapter.addResults(results, append);
                                } else if (!append) {
                                    binding.textEmpty.setVisibility(View.VISIBLE);
                                    adapter.addResults(results, false);
                                }
                                binding.recyclerView.setEnabled(true);
                                binding.progressBar.setVisibility(View.INVISIBLE);
                                // consumeSearch() is called once per loaded page, appended pages
                                // included, so a first page plus two scroll loads calls it three
                                // times; onEmpty() does not call it.
                                SearchLimiter.consumeSearch();

                            }

                            @Override
                            public void onEmpty() {
                                binding.recyclerView.setEnabled(true);
                                binding.progressBar.setVisibility(View.INVISIBLE);

                                // The dialog needs a live activity, so it is skipped when the
                                // fragment is detached or the activity is finishing.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    ThumbnailHelper.showErrorDialog(getActivity());
                                }
                            }
                        }));
            } else {
                if (getActivity() != null) {
                    ((SearchActivity) getActivity()).showLimitDialog();
                }
            }
        }
    }

    @Override
    public void onVideoResultClicked(ItemPage.PageItem result) {
        // Hands the video's URL back as EXTRA_TEXT with RESULT_OK and finishes the activity, so
        // picking a row closes the search screen.
        String videoUrl = ThumbnailHelper.buildYoutubeUrl(result.getId().getVideoId());
        Intent intent = new Intent(getActivity(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_TEXT, videoUrl);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onPreviewClicked(ItemPage.PageItem result, View view) {
        // The callback can arrive after getActivity() is gone, hence the null check before any state is
        // stored. The file name is the video id plus ".jpg", e.g. "abc" becomes "abc.jpg".
        ThumbnailHelper.fetchBestThumbnail(getActivity(), result.getId().getVideoId(), bestUrl -> {
            if (getActivity() == null) return;
            selectedResult = result;
            imageFileName = result.getId().getVideoId() + ".jpg";
            imageUrl = bestUrl;
            videoUrl = ThumbnailHelper.buildYoutubeUrl(result.getId().getVideoId());
            selectedView = view;
            // The popup's ImageActionCallback routes the chosen action back into this fragment,
            // where the fields just set are read.
            ThumbnailHelper.showPopupMenu(
                    getActivity(),
                    view,
                    imageUrl,
                    getActivity().findViewById(android.R.id
                            .content),
                    new ImageActionCallback(this));
        });
    }

    @AfterPermissionGranted(0)
    private void saveImage() {
        // Returns before any work when the fragment is detached, since every call below needs the
        // activity.
        if (getActivity() == null) return;
        // Request code 0 here matches @AfterPermissionGranted(0), so EasyPermissions calls this
        // method again once the user grants the permission.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.saveImageToDownloads(getActivity(), imageFileName, imageUrl, selectedView,
                    getActivity().findViewById(android.R.id
                            .content));
            // After the save starts, the image and video URLs are recorded as history, and a Video
            // built from selectedResult is submitted to the repository; this needs a preview to
            // have set selectedResult first.
            ThumbnailHelper.saveHistoryEntry(getActivity(), imageUrl, videoUrl);

            Video video = new Video(
                    selectedResult.getId().getVideoId(),
                    selectedResult.getSnippet().getTitle(),
                    selectedResult.getSnippet().getChannelTitle(),
                    imageUrl,
                    1
            );

            DataRepository.instance.submitVideo(video);

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 0, perms);
        }
    }

    @AfterPermissionGranted(1)
    private void shareImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1 pairs with @AfterPermissionGranted(1), so a grant reruns this method and
        // shares the cached image named by imageFileName.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.shareImageFromCache(getActivity(), imageFileName, imageUrl, selectedView, getActivity()
                    .findViewById(android.R.id.content));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 1, perms);
        }
    }

    @AfterPermissionGranted(2)
    private void openImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 2 pairs with @AfterPermissionGranted(2), so a grant reruns this method and
        // opens the cached image in another app.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.viewImageFromCache(getActivity(), imageFileName, imageUrl, selectedView, getActivity()
                    .findViewById(android.R.id.content));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 2, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Every permission result is passed on to EasyPermissions together with this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * These static entry points let ImageActionCallback, a separate class, reach the private
     * action methods.
     */
    public static void onSaveClicked(SearchFragment fragment) {
        fragment.saveImage();
    }

    public static void onShareClicked(SearchFragment fragment) {
        fragment.shareImage();
    }

    public static void onOpenClicked(SearchFragment fragment) {
        fragment.openImage();
    }
}
