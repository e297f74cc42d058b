/*
 * Abstract binding for the top videos fragment that holds a frame layout and a list, with a static
 * inflate for the fragment_top_videos layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotec.youtubethumbnailgrabber.R;

public abstract class TopVideosBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;

    public TopVideosBinding(Object obj, View view, int i,
                            FrameLayout frameLayout,
                            RecyclerView recyclerView) {
        super(obj, view, i);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses inflateInternal with the default binding component and casts the result. The cast holds
     * only if the binding made for fragment_top_videos extends this class.
     */
    public static TopVideosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TopVideosBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top_videos, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
