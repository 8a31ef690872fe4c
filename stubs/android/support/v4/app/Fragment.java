package android.support.v4.app;

import android.app.DialogFragment;

/**
 * Stand-in for the support Fragment, over the framework DialogFragment (added to a container it
 * shows no dialog); also the type that Glide's with(...) overloads name.
 */
public class Fragment extends DialogFragment {
}
