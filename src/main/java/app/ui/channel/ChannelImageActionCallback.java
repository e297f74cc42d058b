/*
 * Relays the popup menu's download, share and open-with choices to a ChannelVideosFragment. It
 * uses that fragment's static entry points, which call its private save, share and open methods
 * for the image it stored.
 */
package app.ui.channel;

import app.media.thumbnail.ThumbnailHelper;

public class ChannelImageActionCallback implements ThumbnailHelper.PopupActionListener {

    public final ChannelVideosFragment fragment;

    public ChannelImageActionCallback(ChannelVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownload() {
        ChannelVideosFragment.onSaveClicked(fragment);
    }

    @Override
    public void onShare() {
        ChannelVideosFragment.onShareClicked(fragment);
    }

    @Override
    public void onOpenWith() {
        ChannelVideosFragment.onOpenClicked(fragment);
    }

}
