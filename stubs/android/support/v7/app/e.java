package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.r;
import android.support.v7.widget.Toolbar;

/** Stand-in for the support AppCompatActivity, over the framework Activity. */
public class e extends Activity {

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar */
    public a f() {
        return new a(getActionBar());
    }

    /** getSupportFragmentManager */
    public r e() {
        return new r(getFragmentManager());
    }
}
