/*
 * Dialog click handler that dismisses the dialog whatever button was pressed; the private
 * constructor leaves INSTANCE as the only instance.
 */
package app.media.thumbnail;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }

    private DismissListener() {

    }
}
