/*
 * Sends a form-encoded POST through the app's shared Volley queue and hands the parsed JSON reply
 * to a ResponseListener. The constructor fixes the request headers (client identity, app version,
 * stored secret code and Firebase id, API code) and base parameters, and addParam and
 * setProgressMessage adjust them before execute is called. execute warns when offline, queues the
 * request and shows a blocking spinner that both the success and error callbacks dismiss. Replies
 * whose "error" flag is true, unparseable bodies and network failures are shown as a dialog or
 * toast depending on showProgress and showErrors, and reach the listener only when callbackOnError
 * is set.
 */
package com.syrelio.phonefinder.client;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.syrelio.phonefinder.MyApplication;
import com.syrelio.phonefinder.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    Map<String, String> params;
    Map<String, String> headers;
    SessionManager session;
    Context context;
    private ProgressDialog progressDialog;
    StringRequest request;
    String url;
    boolean showProgress;
    boolean showErrors;
    boolean callbackOnError;
    String tag;
    String className;

    /**
     * Defaults turn on both the spinner and error display, and keep the listener from being called
     * on errors. Session values are read once here, so the headers carry the secret code and
     * Firebase id stored at construction time, and later session changes do not reach this client.
     */
    public ApiClient(Context context, String tag, String url) {

        this.url = url;
        this.showProgress = true;
        this.showErrors = true;
        this.callbackOnError = false;
        this.context = context;
        this.tag = tag;

        this.className = this.context.getClass().getSimpleName();

        progressDialog = new ProgressDialog(this.context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.context.getString(R.string.loading_data_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);

        session = new SessionManager(this.context);

        // If the package lookup fails, versionCode stays 0 and the appVersion header is sent as
        // "0".
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.headers = new java.util.HashMap<>();
        this.headers.put("User-agent", "AcmeApps/PhoneFinder APP v" + this.context.getString(R.string.app_version_code));
        this.headers.put("appVersion", String.valueOf(versionCode));
        // Both session getters return null when nothing has been stored, and HashMap accepts null
        // values.
        this.headers.put("uniqueId", this.session.getSecretCode());
        this.headers.put("firebaseid", this.session.getFirebaseId());
        this.headers.put("oauth", this.context.getString(R.string.api_code));


        this.params = new HashMap<>();
        this.params.put("apiClientVersion", "2.0");
        this.params.put("device_type", Build.DEVICE);
        // Joins the kernel version with the build's incremental id in parentheses, for example
        // "4.4.1(12345)".
        this.params.put("system_version", System.getProperty("os.version") + "("+ Build.VERSION.INCREMENTAL+")");
    }

    /**
     * Called with the parsed reply on success. When callbackOnError is set, it is also called with
     * server error replies and with objects built by buildErrorJson.
     */
    public interface ResponseListener {
        void onResponse(JSONObject response);
    }

    /**
     * Builds {"message": msg, "error": true}, so listeners can test the same "error" flag they
     * check on server replies.
     */
    private JSONObject buildErrorJson(String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", msg);
            json.put("error", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The isShowing guard keeps repeated execute calls from stacking spinners.
     */
    private void showProgressDialog() {
        if (this.showProgress && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * Any exception from dismiss is printed and ignored, so a failed dismiss never interrupts the
     * response handling that follows.
     */
    private void hideProgressDialog() {
        if (this.showProgress) {
            try {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void execute(ResponseListener listener) {
        // This toast is only a warning. The request is still queued, and an offline failure
        // arrives later through the error listener.
        if (!isOnline() && this.showErrors) {
            Toast.makeText(this.context, this.context.getString(R.string.your_device_is_not_connected), Toast.LENGTH_SHORT).show();
        }
        this.request = new StringRequest(Request.Method.POST, this.url, new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                hideProgressDialog();
                try {
                    // The body must be a JSON object with a boolean "error" key. A missing key or
                    // non-JSON text throws JSONException, which is handled below.
                    JSONObject response = new JSONObject(str);
                    boolean error = response.getBoolean("error");
                    if (!error) {
                        listener.onResponse(response);
                        return;
                    } else {
                        // Get the error message
                        String errorMsg = response.optString("error_msg", null);
                        // optString returns the null fallback only when "error_msg" is absent. If
                        // "msg_return" is also missing, getString throws and control jumps to the
                        // JSON catch block.
                        if (errorMsg == null) {
                            errorMsg = response.getString("msg_return");
                        }
                        // The listener receives the raw server reply before the error is shown.
                        if (callbackOnError) {
                            listener.onResponse(response);
                        }
                        // showProgress also picks the error style: a modal dialog when the spinner
                        // is enabled, and a short toast otherwise.
                        if (showProgress && showErrors) {
                            android.support.v7.app.AlertDialog errorDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
                            errorDialog.setTitle(context.getString(R.string.error));
                            errorDialog.setMessage(errorMsg);
                            errorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.hide), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    errorDialog.dismiss();
                                }
                            });
                            errorDialog.show();
                        } else if (showErrors) {
                            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException json) {
                    // Logs the URL and raw body, then toasts the parse error even when showErrors
                    // is off.
                    Log.e("ErrorRestClientUrl", url);
                    Log.e("volleyErrorContent", str);
                    json.printStackTrace();
                    if (callbackOnError) {
                        listener.onResponse(buildErrorJson("Json error: " + json.getMessage()));
                    }
                    Toast.makeText(context, "Json error: " + json.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure with no message gets the generic server-error text. Otherwise the
                // network-error text is followed by Volley's message on a new line.
                if (volleyError.getMessage() == null) {
                    if (callbackOnError) {
                        listener.onResponse(buildErrorJson(context.getString(R.string.server_error)));
                    }
                    Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } else {
                    String errorMessage = volleyError.getMessage().toString();
                    Log.e(className, "RestClient Error: " + errorMessage);
                    if (callbackOnError) {
                        listener.onResponse(buildErrorJson(context.getString(R.string.network_error) + "\n" + volleyError.getMessage()));
                    }
                    Toast.makeText(context, context.getString(R.string.network_error) + "\n" + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The spinner is hidden only after the error has been reported.
                hideProgressDialog();
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                // Returns the client's own maps, so parameters added with addParam before execute
                // are sent.
                return ApiClient.this.headers;
            }

            @Override
            public Map<String, String> getParams() {
                return ApiClient.this.params;
            }
        };
        // 60 s timeout, no retries
        this.request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued in the app-wide queue under the caller's tag.
        MyApplication.getInstance().addToRequestQueue(this.request, this.tag);
        // Volley delivers callbacks on the main thread, so when execute runs there, no callback
        // can dismiss the spinner before this show.
        showProgressDialog();
    }

    public void setProgressMessage(String msg) {
        this.progressDialog.setMessage(msg);
    }

    /**
     * Replaces any existing value for the key, including the base parameters set in the
     * constructor.
     */
    public void addParam(String key, String value) {
        this.params.put(key, value);
    }

    /**
     * Returns false when there is no connectivity service, no active network, or a network that is
     * not both connected and available.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            return false;
        }
        return true;
    }
}
