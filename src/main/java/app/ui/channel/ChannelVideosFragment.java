/*
 * Lists a channel's videos ordered by "date", in pages of 50, reusing SearchResultAdapter and the
 * same row actions as the search screen. The channel id comes from the newInstance() arguments or
 * from saved state. loadVideos() fetches a page through the repository's API and replaces or
 * appends results, and a scroll listener asks for more at the bottom of the list. Paging ends with
 * the "E" marker in nextPageToken, which loadVideos() checks before any request. Row taps return
 * the video URL to the calling activity, while preview taps fill the temp fields for popup actions
 * that come back through ChannelImageActionCallback.
 */
package app.ui.channel;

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
import app.data.EntityCallback;
import app.data.DataRepository;
import app.youtube.model.ItemPage;
import app.youtube.model.Video;
import app.databinding2.ChannelVideosBaseBinding;
import app.search.channel.SearchResultAdapter;
import app.media.thumbnail.ThumbnailHelper;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;

import java.util.ArrayList;
import java.util.List;

public class ChannelVideosFragment extends Fragment implements SearchResultAdapter
        .OnResultActionListener {

    public SearchResultAdapter adapter;
    public ChannelVideosBaseBinding binding;
    /**
     * Channel whose videos are listed; set from the arguments in onCreate() and replaced from
     * saved state on recreation.
     */
    public String channelId;
    /**
     * Starts empty so the first request has no page token; onLoaded() replaces it with the
     * response's token or with "E".
     */
    public String nextPageToken = "";

    /* Temp image info */
    public String imageFileName;
    public String imageUrl;
    public String videoUrl;
    /**
     * selectedResult and selectedView are set with the image fields in onPreviewClicked() and read
     * later by the save, share and open actions.
     */
    public ItemPage.PageItem selectedResult;
    public View selectedView;

    public ChannelVideosFragment() {
    }

    /**
     * The id stored under "channel_id" is read back in onCreate().
     */
    public static ChannelVideosFragment newInstance(String channelId) {
        ChannelVideosFragment fragment = new ChannelVideosFragment();
        Bundle args = new Bundle();
        args.putString("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        binding = ChannelVideosBaseBinding.inflate(inflater, container, false);

        adapter = new SearchResultAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page when scrolling stops at the bottom while the list is
                // enabled; once "E" is stored, loadVideos() returns early, so scrolling past the
                // last page sends no request.
                if (!recyclerView.canScrollVertically(1) && recyclerView.isEnabled()) {
                    loadVideos(channelId, true);
                }
            }
        });

        // Restores the list, token and id without a request; otherwise the first page loads, and
        // an empty string is sent when no id was given.
        if (savedInstanceState != null) {
            ArrayList<ItemPage.PageItem> array = savedInstanceState.getParcelableArrayList
                    ("array");
            adapter.addResults(array, false);
            nextPageToken = savedInstanceState.getString("last_token");
            channelId = savedInstanceState.getString("channel_id");
        } else {
            loadVideos(channelId != null ? channelId : "", false);
        }
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the search screen, this does not check getArguments() for null.
        if (getArguments().containsKey("channel_id")) {
            channelId = getArguments().getString("channel_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys "array", "last_token" and "channel_id" must match those read back in
        // onCreateView().
        outState.putParcelableArrayList("array", adapter.items);
        outState.putString("last_token", nextPageToken);
        outState.putString("channel_id", channelId);
    }

    /**
     * This check runs before the reset below, so once "E" is stored, even a first-page load
     * returns early.
     */
    public final void loadVideos(String channelId, final boolean append) {
        if (!ThumbnailHelper.isNetworkAvailable()) {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id
                            .content),
                    R.string.no_connection, Snackbar.LENGTH_LONG);
            snackbar.show();
        } else {
            // "E" marks that the last page has been loaded
            if (nextPageToken.equals("E")) return;
            // A first-page load clears the token so the request starts at page one; an append
            // keeps the stored token.
            if (!append) {
                nextPageToken = "";
            }
            // The list stays disabled until onLoaded() or onEmpty() re-enables it, which keeps the
            // scroll listener from starting another load meanwhile.
            binding.recyclerView.setEnabled(false);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.textEmpty.setVisibility(View.GONE);
            DataRepository repository = DataRepository.instance;
            String pageToken = nextPageToken;
            // Asks for up to 50 "video" items of this channel with the "snippet" part, ordered by
            // "date", starting at pageToken; EntityCallback wraps the listener below.
            repository.youtubeApi.searchChannelVideos(App.getAppContext().getPackageName(),
                    channelId, "video", App.getAppContext().getString(R.string
                            .key_youtube), "snippet", "50", "date", pageToken).enqueue(new EntityCallback(
                    repository, new DataRepository.VideoListener() {
                        @Override
                        public void onLoaded(ItemPage itemPage) {
                            // A response without a next token stores "E". For a channel with 30
                            // videos, the first page ends paging, and the marker is also kept
                            // through saved state, so no later request is sent.
                            if (itemPage.getNextPageToken() == null) {
                                nextPageToken = "E";
                            } else {
                                nextPageToken = itemPage.getNextPageToken();
                            }
                            List<ItemPage.PageItem> results = itemPage.getItems();
                            // For example, a channel with no videos on page one shows textEmpty
                            // and an empty list, while an empty later page changes only the token.
                            if (results.size() > 0) {
                                adapter.addResults(results, append);
                            } else if (!append) {
                                binding.textEmpty.setVisibility(View.VISIBLE);
                                adapter.addResults(results, false);
                            }
                            // Unlike the search screen, a loaded page consumes no search limit
                            // here.
                            binding.recyclerView.setEnabled(true);
                            binding.progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onEmpty() {
                            binding.recyclerView.setEnabled(true);
                            binding.progressBar.setVisibility(View.INVISIBLE);

                            // The dialog needs a live activity, so it is skipped when the fragment
                            // is detached or the activity is finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                ThumbnailHelper.showErrorDialog(getActivity());
                            }
                        }
                    }));
        }
    }

    @Override
    public void onVideoResultClicked(ItemPage.PageItem result) {
        // Hands the video's URL back as EXTRA_TEXT with RESULT_OK and finishes the activity,
        // closing this screen on a pick.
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
        // The lambda may run after the fragment detaches, so it returns before storing anything
        // when there is no activity; the file name is the video id plus ".jpg", e.g. "abc" gives
        // "abc.jpg".
        ThumbnailHelper.fetchBestThumbnail(getActivity(), result.getId().getVideoId(), bestUrl -> {
            if (getActivity() == null) return;
            selectedResult = result;
            imageFileName = result.getId().getVideoId() + ".jpg";
            imageUrl = bestUrl;
            videoUrl = ThumbnailHelper.buildYoutubeUrl(result.getId().getVideoId());
            selectedView = view;
            // ChannelImageActionCallback routes the chosen popup action back to this fragment,
            // where the fields just set are read.
            ThumbnailHelper.showPopupMenu(
                    getActivity(),
                    view,
                    imageUrl,
                    getActivity().findViewById(android.R.id
                            .content),
                    new ChannelImageActionCallback(this));
        });
    }

    @AfterPermissionGranted(0)
    private void saveImage() {
        // Request code 0 matches @AfterPermissionGranted(0), so EasyPermissions reruns this method
        // once the permission is granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.saveImageToDownloads(getActivity(), imageFileName, imageUrl, selectedView,
                    getActivity().findViewById(android.R.id
                            .content));
            // After the save starts, the URLs go into history and a Video built from
            // selectedResult is submitted, which needs a preview to have set selectedResult first.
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
        // shares the cached image.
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
        // EasyPermissions then reruns the method whose annotation carries the matching request
        // code when the permission was granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * These static entry points let ChannelImageActionCallback, a separate class, reach the
     * private action methods.
     */
    public static void onSaveClicked(ChannelVideosFragment fragment) {
        fragment.saveImage();
    }

    public static void onShareClicked(ChannelVideosFragment fragment) {
        fragment.shareImage();
    }

    public static void onOpenClicked(ChannelVideosFragment fragment) {
        fragment.openImage();
    }
}
