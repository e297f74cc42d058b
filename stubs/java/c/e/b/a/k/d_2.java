// A plain stand-in for the Play-services OnFailureListener, not the real library.
package c.e.b.a.k;

public interface d_2 {

    void onFailure(Exception e);
}
