package android.support.v7.app;

import android.app.ActionBar;

/** Stand-in for the support ActionBar, over the framework one. */
public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public void a(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void b(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }
}
