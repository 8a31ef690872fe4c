/*
 * Confirmation screen shown after a submission, with a fixed review notice. The continue link, the
 * up arrow and the back key all lead to onBackPressed, which opens MainActivity for a logged-in
 * user and activityRegister otherwise. Either one starts in a cleared task, and this screen
 * finishes.
 */
package com.syrelio.phonefinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.syrelio.phonefinder.client.SessionManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class activitySubmitMessage extends AppCompatActivity {
    SessionManager userSession;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_submit_message);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Must be set before any path into onBackPressed, which reads the login state.
        userSession = new SessionManager(this);

        TextView txtSubmitContent = (TextView) findViewById(R.id.txtSubmitContent);
        txtSubmitContent.setText(getString(R.string.team_will_reivew_item));

        TextView continueTextView = (TextView) findViewById(R.id.continueTextView);
        continueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue leaves the same way as the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        if(userSession.isLoggedIn())
        {
            intent = new Intent(this,MainActivity.class);
        }
        else
        {
            intent = new Intent(this,activityRegister.class);
        }
        // Clears the back stack, so back from the next screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishes this screen after the new one has been started.
        finish();
    }
}
