package android.support.v4.app;

/** Stand-in for the support FragmentTransaction, over the framework one. */
public class FragmentTransaction {
    /**
     * Each call goes to the framework transaction, while the support library runs its own fragment
     * manager.
     */
    final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
