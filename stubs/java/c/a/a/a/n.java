// A plain stand-in for the Play Billing library (not the real one): the billing results the client
// answers with.
package c.a.a.a;

public final class n {

    public static final m b = make(3, "Billing service unavailable on device.");
    public static final m c_4 = make(5, "Client is already in the process of connecting to billing service.");
    public static final m e = make(5, "SKU type can't be empty.");
    public static final m f = make(-2, "Client does not support extra params.");
    public static final m g = make(6, "An internal error occurred.");
    public static final m h = make(5, "SKU can't be null.");
    public static final m i = make(5, "SKU type can't be null.");
    public static final m j = make(0, "");
    public static final m k = make(-1, "Service connection is disconnected.");
    public static final m l = make(-3, "Timeout communicating with service.");
    public static final m m_2 = make(-2, "Client does not support subscriptions.");
    public static final m n = make(-2, "Client does not support subscriptions update.");

    private n() {
    }

    private static m make(int code, String message) {
        m.b_2 builder = m.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
