package android.support.v4.app;

/** Stand-in: a type named by Glide's with(...) overloads; the app never uses it. */
public class Fragment extends android.app.Fragment {
}
