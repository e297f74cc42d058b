/*
 * Relays the three popup menu actions (download, share and open-with) to a SearchFragment. It goes
 * through that fragment's static entry points, which call its private save, share and open methods
 * for the image it stored.
 */
package app.search.channel;

import app.media.thumbnail.ThumbnailHelper;

public class ImageActionCallback implements ThumbnailHelper.PopupActionListener {

    public final SearchFragment fragment;

    public ImageActionCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownload() {
        SearchFragment.onSaveClicked(fragment);
    }

    @Override
    public void onShare() {
        SearchFragment.onShareClicked(fragment);
    }

    @Override
    public void onOpenWith() {
        SearchFragment.onOpenClicked(fragment);
    }

}
