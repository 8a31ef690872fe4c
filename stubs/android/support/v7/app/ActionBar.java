package android.support.v7.app;

/** Stand-in for the support ActionBar, over the framework one. */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}
