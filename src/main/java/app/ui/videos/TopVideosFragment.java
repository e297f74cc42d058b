/*
 * Fragment that shows a list of top videos loaded by VideosPresenter and reacts to item taps. A
 * plain tap builds a watch URL and passes it to the host activity. The more button opens a popup
 * menu, and the chosen video is kept in fields so the download, share and open actions can run
 * later. Each action first checks the storage permission. If it is missing, the action requests it
 * under its own request code, and EasyPermissions re-runs that method once the permission is
 * granted.
 */
package app.ui.videos;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.DataRepository;
import app.youtube.model.Video;
import app.databinding2.TopVideosBinding;
import app.media.thumbnail.ThumbnailHelper;

import pub.devrel.easypermissions.EasyPermissions;

import pub.devrel.easypermissions.AfterPermissionGranted;

import com.galvotec.youtubethumbnailgrabber.R;

import java.util.ArrayList;
import java.util.List;

public class TopVideosFragment extends Fragment implements VideosView, VideoAdapter.OnVideoClickListener{

    public TopVideosBinding binding;
    public VideosPresenter presenter;
    public VideoAdapter adapter;
    public OnFragmentInteractionListener mListener;
    public String imageName;
    public String imageUrl;
    public String videoUrl;
    public View anchorView;

    public Video selectedVideo;

    public interface OnFragmentInteractionListener {
        void openVideo(String url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = TopVideosBinding.inflate(inflater, container, false);

        // The presenter starts loading in its constructor and calls showProgress at once, so
        // binding must already be inflated. Results are delivered later on the main thread, after
        // the adapter below has been set.
        presenter = new VideosPresenter(this);
        adapter = new VideoAdapter(new ArrayList<Video>(), this);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending load from calling back into this view after its binding is
        // gone.
        presenter.disposables.dispose();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showVideos(List<Video> videos) {
        // The adapter's own list is refilled in place, and the whole list is then redrawn.
        adapter.videos.clear();
        adapter.videos.addAll(videos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        binding.frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE hides the progress overlay but keeps its layout space.
        binding.frameLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String message) {
        // The Toast is skipped when the fragment is detached or its activity is finishing.
        if(getActivity() != null && !getActivity().isFinishing())
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVideoClick(Video video) {
        // For example, a videoId of "abc" gives a watch URL ending in "?v=abc".
        String videoUrl = "https://www.youtube.com/watch?v=" + video.videoId;
        mListener.openVideo(videoUrl);
    }

    @Override
    public void onMoreClick(Video video, View anchorView) {
        // These fields are stored because the permission-gated methods take no arguments; after a
        // grant they are re-run and read the same video from here.
        this.selectedVideo = video;
        this.imageName = video.videoId + ".jpg";
        this.imageUrl = video.thumbnail;
        this.videoUrl = ThumbnailHelper.buildYoutubeUrl(video.videoId);
        this.anchorView = anchorView;

        ThumbnailHelper.showPopupMenu(getActivity(), anchorView, video.thumbnail, getActivity().findViewById(android.R.id.content),
            new ThumbnailHelper.PopupActionListener() {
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
     * Request code 1 links this method to its permission request, so EasyPermissions re-invokes it
     * after the grant; codes 0 and 2 belong to save and open.
     */
    @AfterPermissionGranted(1)
    private void shareImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.shareImageFromCache(getActivity(), imageName, imageUrl, anchorView, getActivity().findViewById(android.R.id.content));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 1, perms);
        }

    }

    @AfterPermissionGranted(2)
    private void openImage() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.viewImageFromCache(getActivity(), imageName, imageUrl, anchorView, getActivity().findViewById(android.R.id.content));
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 2, perms);
        }

    }

    @AfterPermissionGranted(0)
    private void saveImage() {
        // Unlike share and open, save returns early when the fragment has no activity.
        if(getActivity() == null)
            return;
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            ThumbnailHelper.saveImageToDownloads(getActivity(), imageName, imageUrl, anchorView, getActivity().findViewById(android.R.id.content));

            ThumbnailHelper.saveHistoryEntry(getActivity(), imageUrl, videoUrl);
            // Builds a copy of the selected video with imageUrl as its thumbnail and submits it to
            // the repository after the save and history steps.
            Video video = new Video(selectedVideo.videoId, selectedVideo.name, selectedVideo.channel, imageUrl, 1);
            DataRepository.instance.submitVideo(video);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.please_grant_permission), 0, perms);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards the result to EasyPermissions, which calls the @AfterPermissionGranted method
        // whose code matches requestCode once every requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
