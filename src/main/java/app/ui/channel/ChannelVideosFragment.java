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

import c.e.b.a.d.m.v.b_2;
import app.grabber.core.data.remote.ChannelResponseCallback;
import app.data.DataRepository;
import app.youtube.model.ItemPage;
import app.youtube.model.Video;
import app.databinding2.ChannelDetailBinding2;
import app.search.channel.SearchResultAdapter;
import app.media.thumbnail.ThumbnailHelper;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.main.MainActivity;

import i.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a channel's videos, newest first, with the same paging and image actions as the search
 * screen.
 */
public class ChannelVideosFragment extends Fragment implements SearchResultAdapter
        .OnResultActionListener {

    public SearchResultAdapter adapter;
    public ChannelDetailBinding2 binding;
    public String channelId;
    public String nextPageToken = "";

    /* Temp image info */
    public String imageFileName;
    public String imageUrl;
    public String imageTitle;
    public ItemPage.PageItem selectedResult;
    public View selectedView;

    public ChannelVideosFragment() {
    }

    /**
     * The id stored under "channel_id" is read back in b().
     */
    public static ChannelVideosFragment newInstance(String channelId) {
        ChannelVideosFragment fragment = new ChannelVideosFragment();
        Bundle args = new Bundle();
        args.putString("channel_id", channelId);
        fragment.k(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        binding = ChannelDetailBinding2.inflate(inflater, container, false);

        adapter = new SearchResultAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // There is no empty-list check here. Paging stops through the "E" token instead.
                if (!recyclerView.canScrollVertically(1) && recyclerView.isEnabled()) {
                    loadVideos(channelId, true);
                }
            }
        });

        if (savedInstanceState != null) {
            ArrayList<ItemPage.PageItem> array = savedInstanceState.getParcelableArrayList
                    ("array");
            adapter.addResults(array, false);
            nextPageToken = savedInstanceState.getString("last_token");
            channelId = savedInstanceState.getString("channel_id");
        } else {
            // A missing channel id is sent as an empty string.
            loadVideos(channelId != null ? channelId : "", false);
        }
        return binding.d;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Unlike the search screen, this does not check l() for null.
        if (l().containsKey("channel_id")) {
            channelId = l().getString("channel_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("array", adapter.items);
        outState.putString("last_token", nextPageToken);
        outState.putString("channel_id", channelId);
    }

    /**
     * The parameter carries the channel id. This check runs before the reset below, so once "E" is
     * stored, even a non-refresh load returns early.
     */
    public final void loadVideos(String videoQuery, final boolean refresh) {
        if (!ThumbnailHelper.isNetworkAvailable()) {
            Snackbar snackbar = Snackbar.make(g().findViewById(android.R.id
                            .content),
                    R.string.no_connection, 0);
            snackbar.h();
        } else {
            // "E" marks that the last page has been loaded
            if (nextPageToken.equals("E")) return;
            if (!refresh) {
                nextPageToken = "";
            }
            binding.recyclerView.setEnabled(false);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.textView.setVisibility(View.GONE);
            DataRepository repository = DataRepository.instance;
            String pageToken = nextPageToken;
            repository.api.searchChannelVideos(App.getInstance().getPackageName(),
                    videoQuery, "video", App.getInstance().getString(R.string
                            .key_youtube), "snippet", "50", "date", pageToken).a(new ChannelResponseCallback(
                    repository, new DataRepository.VideoListener() {
                        @Override
                        public void onLoaded(ItemPage itemPage) {
                            // A null next token marks the last page and becomes the "E" sentinel.
                            // A real token equal to "E" would therefore also stop paging.
                            if (itemPage.getNextPageToken() == null) {
                                nextPageToken = "E";
                            } else {
                                nextPageToken = itemPage.getNextPageToken();
                            }
                            List<ItemPage.PageItem> results = itemPage.getItems();
                            if (results.size() > 0) {
                                adapter.addResults(results, refresh);
                            } else {
                                binding.textView.setVisibility(View.VISIBLE);
                                adapter.addResults(results, false);
                            }
                            binding.recyclerView.setEnabled(true);
                            binding.progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onEmpty() {
                            binding.recyclerView.setEnabled(true);
                            binding.progressBar.setVisibility(View.INVISIBLE);

                            if (g() != null && !g().isFinishing()) {
                                ThumbnailHelper.showErrorDialog(g());
                            }
                        }
                    }));
        }
    }

    @Override
    public void onVideoResultClicked(ItemPage.PageItem result) {
        String videoUrl = ThumbnailHelper.buildYoutubeUrl(result.getId().getVideoId());
        String message = "onVideoResultClicked " + videoUrl;
        Intent intent = new Intent(g(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_TEXT, videoUrl);
        intent.putExtras(bundle);
        g().setResult(Activity.RESULT_OK, intent);
        g().finish();
    }

    @Override
    public void onPreviewClicked(ItemPage.PageItem result, View view) {
        ThumbnailHelper.fetchBestThumbnail(g(), result.getId().getVideoId(), bestUrl -> {
            if (g() == null) return;
            selectedResult = result;
            imageFileName = result.getId().getVideoId() + ".jpg";
            imageUrl = bestUrl;
            imageTitle = ThumbnailHelper.buildYoutubeUrl(result.getId().getVideoId());
            selectedView = view;
            ThumbnailHelper.showPopupMenu(
                    g(),
                    view,
                    imageUrl,
                    g().findViewById(android.R.id
                            .content),
                    new ChannelImageActionCallback(this));
        });
    }

    /**
     * Annotation values and request codes 0, 1 and 2 pair up with save, share and open.
     */
    @a_2(0)
    private void saveImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (b_2.a(g(), perms)) {
            ThumbnailHelper.saveImageToDownloads(g(), imageFileName, imageUrl, selectedView,
                    g().findViewById(android.R.id
                            .content));
            ThumbnailHelper.saveHistoryEntry(g(), imageUrl, imageTitle);

            Video video = new Video(
                    selectedResult.getId().getVideoId(),
                    selectedResult.getSnippet().getDuration(),
                    selectedResult.getSnippet().getTitle(),
                    imageUrl,
                    1
            );

            DataRepository.instance.submitVideo(video);

        } else {
            b_2.a(this, getString(R.string.please_grant_permission), 0, perms);
        }
    }

    @a_2(1)
    private void shareImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (b_2.a(g(), perms)) {
            ThumbnailHelper.shareImageFromCache(g(), imageFileName, imageUrl, selectedView, g()
                    .findViewById(android.R.id.content));
        } else {
            b_2.a(this, getString(R.string.please_grant_permission), 1, perms);
        }
    }

    @a_2(2)
    private void openImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (b_2.a(g(), perms)) {
            ThumbnailHelper.viewImageFromCache(g(), imageFileName, imageUrl, selectedView, g()
                    .findViewById(android.R.id.content));
        } else {
            b_2.a(this, getString(R.string.please_grant_permission), 2, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        b_2.a(requestCode, permissions, grantResults, this);
    }

    /**
     * Static entry points let ChannelImageActionCallback reach the private action methods.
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
