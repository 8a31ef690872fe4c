/*
 * Builds one add_report request and sends it through ApiClient. The user's name, mobile number and
 * group id come from SessionManager, and the device fields come from WizardPreferences, read when
 * submitReport runs. Only a response listener is given, so the shown code reacts only to a
 * response.
 */
package com.syrelio.phonefinder.apps;

import android.content.Intent;

import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.activityAddReport;
import com.syrelio.phonefinder.activitySubmitMessage;
import com.syrelio.phonefinder.client.ApiClient;
import com.syrelio.phonefinder.client.SessionManager;
import com.tech.freak.wizardpager.WizardPreferences;

import org.json.JSONObject;

/**
 * Sends the wizard's report: the device details from the wizard store, the user from the session.
 */
public class ReportSubmitter {

    /**
     * The class's simple name, handed to each ApiClient as its tag.
     */
    private String tag = ReportSubmitter.class.getSimpleName();
    /**
     * Acts as the Context for the session, the store, the client and the strings, and is the
     * screen that starts the next activity and is finished on success.
     */
    private activityAddReport activity;

    public ReportSubmitter(activityAddReport activity) {
        this.activity = activity;
    }

    public void submitReport() {
        SessionManager session = new SessionManager(activity);
        // Declared final because the anonymous listener below clears it after the response.
        final WizardPreferences store = new WizardPreferences(activity);

        String url = "https://api.phonefinder.example/api/external/v2/request/add_report";
        ApiClient client = new ApiClient(activity, tag, url);
        client.addParam("name", session.getFullName());
        client.addParam("mobile_number", session.getMobileNumber());
        // Appending "" turns the secret code into a String. The test's photo uploads use this same
        // groupid key, so it links the report to its photos.
        client.addParam("groupid", session.getSecretCode() + "");
        // Missing wizard values are sent as empty strings, except adsid, which falls back to "0".
        client.addParam("sn", store.getString("sn", ""));
        client.addParam("lost_reason", store.getString("lost_reason", ""));
        client.addParam("description", store.getString("description", ""));
        client.addParam("adsid", store.getString("ADS_PHOTO_ID", "0"));
        client.setProgressMessage(activity.getString(R.string.sending_report_please_wait));

        client.execute(new ApiClient.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The confirmation screen is started before finish() is called, and the store is
                // only cleared here, so the wizard answers survive until a response arrives.
                activity.startActivity(new Intent(activity, activitySubmitMessage.class));
                // The next report starts from an empty store.
                store.clear();
                activity.finish();
            }
        });
    }
}
