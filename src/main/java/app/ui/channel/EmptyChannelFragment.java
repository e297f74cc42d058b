/*
 * Shows a fixed empty-channel layout with no state or behaviour of its own. The view is inflated
 * without attaching it to the container, leaving that to the fragment system.
 */
package app.ui.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galvotec.youtubethumbnailgrabber.R;

public class EmptyChannelFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_detail_empty, container, false);
    }
}
