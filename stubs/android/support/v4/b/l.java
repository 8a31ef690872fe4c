package android.support.v4.b;

/** Stand-in for the support DialogFragment: m shown as a dialog. */
public class l extends m {

    public int a(y transaction, String tag) {
        return show(transaction.t, tag);
    }
}
