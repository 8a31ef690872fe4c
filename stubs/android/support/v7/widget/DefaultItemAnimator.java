package android.support.v7.widget;

/** Stand-in for the support DefaultItemAnimator: the stand-in RecyclerView animates nothing. */
public class DefaultItemAnimator {
}
