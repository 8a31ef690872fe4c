package android.support.v4.app;

/** Stand-in for the support DialogFragment: a Fragment shown as a dialog. */
public class DialogFragment extends Fragment {

    public int show(FragmentTransaction transaction, String tag) {
        return show(transaction.transaction, tag);
    }
}
