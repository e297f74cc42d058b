/*
 * Display contract the presenter drives: list results, progress visibility and errors.
 */
package app.ui.videos;

import app.youtube.model.Video;

import java.util.List;

public interface VideosView {
    void showVideos(List<Video> videos);
    void showProgress();
    void hideProgress();
    void showError(String error);
}
