package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support AlertDialog as ApiClient uses it, over the framework one. */
public class d extends android.app.AlertDialog {

    protected d(Context context) {
        super(context);
    }

    /** setMessage */
    public void a(CharSequence message) {
        setMessage(message);
    }

    /** setButton */
    public void a(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(whichButton, text, listener);
    }

    public static class a {
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        /** create */
        public d b() {
            return new d(context);
        }
    }
}
