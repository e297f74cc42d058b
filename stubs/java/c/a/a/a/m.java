// A plain stand-in for the Play Billing library (not the real one): a billing result (response code
// and debug message) and its builder.
package c.a.a.a;

public class m {

    /** Response code: 0 is OK. */
    public int a;
    /** Debug message. */
    public String b;

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {

        public int a;
        public String b = "";

        public m a() {
            m result = new m();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
