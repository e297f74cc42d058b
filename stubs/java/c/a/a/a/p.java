// A plain stand-in for the Play Billing library (not the real one): the listener told of purchase
// updates.
package c.a.a.a;

import java.util.List;

public interface p {

    void a(m result, List<o> purchases);
}
