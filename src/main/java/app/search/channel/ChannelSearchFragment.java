/*
 * Runs channel searches and shows the results. A query from the fragment arguments, the saved
 * state or submitQuery goes to searchChannel, which checks the network and the search limit, shows
 * a progress bar and enqueues a request whose results fill a ChannelAdapter. A card click opens
 * the channel's videos either in a detail pane inside this layout or in ChannelDetailActivity. A
 * menu click stores the thumbnail's URL, file name and view in fields that the save, share and
 * open actions read once storage permission is granted.
 */
package app.search.channel;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import pub.devrel.easypermissions.EasyPermissions;
import app.data.SearchCallback;
import app.data.DataRepository;
import app.databinding2.SearchChannelBinding;
import app.media.thumbnail.ThumbnailHelper;
import app.settings.SearchLimiter;
import app.billing.BillingHelper;
import app.ui.channel.ChannelVideosFragment;
import app.ui.channel.EmptyChannelFragment;
import app.youtube.model.ItemList;

import com.google.android.material.snackbar.Snackbar;
import com.galvotec.youtubethumbnailgrabber.App;
import com.galvotec.youtubethumbnailgrabber.R;
import com.galvotec.youtubethumbnailgrabber.ui.search.SearchActivity;
import com.galvotec.youtubethumbnailgrabber.ui.search.channeldetails.ChannelDetailActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;

import java.util.ArrayList;
import java.util.List;

public class ChannelSearchFragment extends Fragment implements SearchActivity.SearchListener,
        ChannelAdapter.ChannelClickListener {

    /**
     * onChannelMenuClick sets imageView, imageUrl and fileName. saveImage, shareImage and
     * openImage read them later, possibly only after a permission prompt, so they must hold the
     * chosen item until that action runs.
     */
    public View imageView;
    public String imageUrl;
    public String fileName;
    /**
     * True when the inflated layout contains channel_detail_container. It decides whether channel
     * videos open in that pane or in a separate activity.
     */
    public boolean hasDetailPane;
    public SearchChannelBinding binding;
    public ChannelAdapter adapter;
    public RecyclerView recyclerView;
    public String query;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter's own list goes into the Bundle, so its items must be Parcelable.
        // onCreateView reads them back under the same "array" key.
        outState.putParcelableArrayList("array", adapter.items);
        outState.putString("channel_query", query);
    }

    /**
     * searchChannel uses only its argument, so updating the field afterwards does not change the
     * request. The field is set even when the search is refused for no network or the limit.
     */
    public void submitQuery(String query) {
        searchChannel(query);
        this.query = query;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchChannelBinding.inflate(inflater, container, false);
        if (binding.getRoot().findViewById(R.id.channel_detail_container) != null) {
            hasDetailPane = true;
        }

        adapter = new ChannelAdapter(this);
        recyclerView = binding.getRoot().findViewById(R.id.list_channels);
        recyclerView.setAdapter(adapter);

        // On recreation the saved results are restored without a new request, so no search is
        // consumed. On a fresh start the empty placeholder goes into the detail pane, and any
        // query from the arguments is searched.
        if (savedInstanceState != null) {
            ArrayList<ItemList.VideoItem> items = savedInstanceState.getParcelableArrayList("array");
            adapter.setItems(items);
            query = savedInstanceState.getString("channel_query");
        } else {
            if (hasDetailPane) {
                EmptyChannelFragment f = new EmptyChannelFragment();
                FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
                t.add(R.id.channel_detail_container, f, null);
                t.commit();
            }

            // At this point query can only come from the fragment arguments, because onCreate runs
            // before onCreateView.
            if (query != null) {
                searchChannel(query);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments use the same "channel_query" key as the saved state.
        if (getArguments() != null) {
            query = getArguments().getString("channel_query");
        }
    }

    public final void searchChannel(String query) {
        // There are two early exits. With no network a long Snackbar appears on the activity
        // content. When SearchLimiter refuses and "full_version" is not purchased, the host, which
        // must be a SearchActivity for this cast, shows its limit dialog. Both exits leave the
        // progress bar and the current results untouched.
        if (!ThumbnailHelper.isNetworkAvailable()) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.no_connection, Snackbar.LENGTH_LONG).show();
            return;
        } else if (!SearchLimiter.canSearch() && !BillingHelper.getInstance().hasPurchase("full_version")) {
            ((SearchActivity) getActivity()).showLimitDialog();
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.textEmpty.setVisibility(View.GONE);
        DataRepository repository = DataRepository.instance;
        DataRepository.ListListener listener = new ChannelListener() {
            @Override
            public void onLoaded(ItemList list) {
                List<ItemList.VideoItem> items = list.getItems();
                // Both branches hand the list to the adapter, so an empty result also clears the
                // previous rows. Only the empty case shows textEmpty.
                if (items.size() > 0) {
                    adapter.setItems(items);
                } else {
                    binding.textEmpty.setVisibility(View.VISIBLE);
                    adapter.setItems(items);
                }
                binding.progressBar.setVisibility(View.INVISIBLE);
                // A search is consumed only when results arrive, not when the request is sent or
                // when onEmpty runs.
                SearchLimiter.consumeSearch();
            }

            @Override
            public void onEmpty() {
                binding.progressBar.setVisibility(View.INVISIBLE);
                // The error dialog is skipped when the fragment has no activity or the activity is
                // finishing, because a dialog needs a live activity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    ThumbnailHelper.showErrorDialog(getActivity());
                }
            }
        };
        // The request takes the app package name, the query, a key string from resources and the
        // fixed strings "channel", "snippet" and "10". The response reaches the listener through
        // SearchCallback.
        repository.youtubeApi.searchChannels(App.getAppContext().getPackageName(), query, "channel",
                App.getAppContext().getString(R.string.key_youtube), "snippet", "10")
                .enqueue(new SearchCallback(repository, listener));
    }

    @Override
    public void onChannelClick(ItemList.VideoItem item) {
        // A null item is wrapped in a Throwable, passed to a_2.a and otherwise ignored.
        if (item == null) {
            c.c.a.a_2.a(new Throwable("item == null"));
            return;
        }
        String channelId = item.getId().getChannelId();
        String channelTitle = item.getSnippet().getChannelTitle();
        String channelImage = item.getSnippet().getThumbnails().bestThumbnail().getUrl();

        // In the two-pane layout the videos fragment replaces whatever fills the detail container,
        // at first the empty placeholder. Otherwise ChannelDetailActivity starts with the channel
        // id, title and image and a slide-in animation.
        if (hasDetailPane) {
            ChannelVideosFragment fragment = ChannelVideosFragment.newInstance(channelId);
            FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.channel_detail_container, fragment);
            t.commit();
        } else {
            Intent intent = ChannelDetailActivity.createIntent(getActivity(), channelId, channelTitle,
                    channelImage);
            getActivity().startActivityForResult(intent, 0);
            getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    @Override
    public void onChannelMenuClick(ItemList.VideoItem item, View view) {
        if (item == null) {
            c.c.a.a_2.a(new Throwable("item == null"));
            return;
        }
        // The file name is the channel id plus ".jpg"; for example, id "UC1" gives "UC1.jpg".
        fileName = item.getId().getChannelId() + ".jpg";
        imageUrl = item.getSnippet().getThumbnails().bestThumbnail().getUrl();
        imageView = view;

        // Each popup action maps to one permission-guarded method below.
        ThumbnailHelper.showPopupMenu(getActivity(), view, imageUrl, getActivity().findViewById(android.R.id.content), new ThumbnailHelper.PopupActionListener() {
            @Override
            public void onDownload() {
                saveImage();
            }

            @Override
            public void onShare() {
                shareImage();
            }

            @Override
            public void onOpenWith() {
                openImage();
            }
        });
    }

    /**
     * Through the annotation, EasyPermissions calls this method again once the permission is
     * granted, and this time it takes the first branch.
     */
    @AfterPermissionGranted(0)
    private void saveImage() {
        // Each action needs write-storage permission. When it is missing, the request code passed
        // to requestPermissions (0, 1 or 2) matches the number in that method's annotation, and the two must
        // stay in step.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.saveImageToDownloads(getActivity(), fileName,
                    imageUrl, imageView, getActivity().findViewById(android.R.id.content));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 0, perms);
        }
    }

    @AfterPermissionGranted(1)
    private void shareImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.shareImageFromCache(getActivity(), fileName,
                    imageUrl, imageView, getActivity().findViewById(android.R.id.content));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 1, perms);
        }
    }

    @AfterPermissionGranted(2)
    private void openImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.viewImageFromCache(getActivity(), fileName,
                    imageUrl, imageView, getActivity().findViewById(android.R.id.content));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 2, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                            @NonNull int[] grantResults) {
        // Forwarding the result lets EasyPermissions find and run the method annotated with the
        // matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
