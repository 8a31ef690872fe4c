/*
 * Registration screen that reads a name and a phone number and checks them in order: name not
 * empty, phone not empty, then PhoneUtils.isValidPhone. The first failure shows a red alert for
 * three seconds and stops. On success, SessionManager stores the logged-in flag, the phone, the
 * name and a random 10-character secret code, and MainActivity opens as a new task.
 */
package com.syrelio.phonefinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syrelio.phonefinder.client.PhoneUtils;
import com.syrelio.phonefinder.client.SessionManager;
import com.tapadoo.alerter.Alerter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class activityRegister extends AppCompatActivity {
    EditText nameInput,phoneInput;
    SessionManager userSession;
    /**
     * Kept so the click listener, where this is the listener, can pass the activity to Alerter.
     */
    Activity self = this;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        userSession = new SessionManager(this);
        nameInput = (EditText) findViewById(R.id.txtName);
        phoneInput = (EditText) findViewById(R.id.txtPhone);
        Button btnRegister = (Button) findViewById(R.id.btnRegister);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so a name of only spaces counts as empty.
                String name = nameInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                if(name.equals("") || name == null)
                {
                    Alerter.create(self)
                            .setDuration(3000L)
                            .setBackgroundColor(R.color.red_400)
                            .setTitle(getString(R.string.error))
                            .setText(getString(R.string.please_enter_your_full_name))
                            .show();
                    return;
                }
                else if(phone.equals("") || phone == null)
                {
                    Alerter.create(self)
                            .setDuration(3000L)
                            .setBackgroundColor(R.color.red_400)
                            .setTitle(getString(R.string.error))
                            .setText(getString(R.string.please_enter_your_phone))
                            .show();
                    return;
                }
                else if(!PhoneUtils.isValidPhone(phone))
                {
                    Alerter.create(self)
                            .setDuration(3000L)
                            .setBackgroundColor(R.color.red_400)
                            .setTitle(getString(R.string.error))
                            .setText(getString(R.string.please_enter_your_valid_phone))
                            .show();
                    return;
                }
                userSession.setLoggedIn(true);
                userSession.setMobileNumber(phone);
                userSession.setFullName(name);
                // A new random code is made on each registration and replaces any earlier one.
                userSession.setSecretCode(PhoneUtils.randomString(10));
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // Clears the task so back from MainActivity does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
