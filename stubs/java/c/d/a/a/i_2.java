// A plain stand-in for PhotoView's view-tap listener, not the real library, under the short names
// the app implements: a(view, x, y) reports a tap at x, y.
package c.d.a.a;

import android.view.View;

public interface i_2 {

    void a(View view, float x, float y);
}
