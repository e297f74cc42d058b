/*
 * Binds one video result item: a card root around a constraint layout that holds an included more
 * button, a thumbnail, a title, a channel title and a progress bar. The constructor maps seven
 * slots and passes the button's binding and the views to ItemVideoResultBinding, keeping the card
 * and the inner layout for itself. Dirty state spans both bindings. e() sets its own flags to 2
 * and calls e() on buttonMore before f(). d() is true if either binding has pending flags. a()
 * clears its own flags and then calls b() on buttonMore.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galvotec.youtubethumbnailgrabber.R;

public class VideoResultItemBinding extends ItemVideoResultBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The slots are 0 the card, 1 the constraint layout, 2 the button_more include, and 3 to 6
        // by id, so seven is the highest slot plus one.
        INCLUDES = new IncludedLayouts(7);
        // The include named button_more sits inside the slot 1 layout, and its binding, built from
        // R.layout.button_more, goes into slot 2.
        INCLUDES.setIncludes(1, new String[]{"button_more"}, new int[]{2}, new int[]{R.layout.button_more});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.image_thumbnail, 3);
        VIEWS_WITH_IDS.put(R.id.text_title, 4);
        VIEWS_WITH_IDS.put(R.id.text_channelTitle, 5);
        VIEWS_WITH_IDS.put(R.id.progressBar, 6);
    }

    public final CardView card;
    public final ConstraintLayout constraintLayout;
    public long dirtyFlags;

    public VideoResultItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views already mapped by the public constructor
    private VideoResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is a binding object, cast to ClickableImageButtonBinding, and the channel title
        // (slot 5) is passed before the title (slot 4).
        super(bindingComponent, root, 1, (ClickableImageButtonBinding) bindings[2], (ImageView) bindings[3],
                (ProgressBar) bindings[6], (TextView) bindings[5], (TextView) bindings[4]);

        dirtyFlags = -1L;

        card = (CardView) bindings[0];
        card.setTag(null);
        constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        e();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        buttonMore.b();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (buttonMore.d()) {
            return true;
        }

        return false;
    }

    @Override
    public void e() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        buttonMore.e();
        f();
    }
}
