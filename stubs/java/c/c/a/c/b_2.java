// A plain stand-in for the Crashlytics Answers kit, not the real library. It does nothing.
package c.c.a.c;

public class b_2 {
}
