// A plain stand-in for the Play-services OnCompleteListener, not the real library.
package c.e.b.a.k;

public interface c_2<T> {

    void onComplete(g_2<T> task);
}
