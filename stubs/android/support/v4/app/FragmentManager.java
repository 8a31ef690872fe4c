package android.support.v4.app;

/** Stand-in for the support FragmentManager, over the framework one. */
public class FragmentManager {
    final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
