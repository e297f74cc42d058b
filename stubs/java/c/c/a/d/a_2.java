// A plain stand-in for the Crashlytics Beta kit, not the real library. It does nothing.
package c.c.a.d;

public class a_2 {
}
