package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support AlertDialog as PhotoAdapter uses it, over the framework one. */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        /** setTitle */
        public Builder a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** setMessage */
        public Builder b(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** setPositiveButton */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** setNegativeButton */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** create */
        public AlertDialog b() {
            return dialog;
        }
    }
}
