// Stand-in for MaterialDrawer's AccountHeaderBuilder.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.Arrays;
import java.util.List;

public class AccountHeaderBuilder {
    Activity activity;
    int headerBackground;
    AccountHeader.OnAccountHeaderListener listener;
    List<IProfile> profiles;
    Bundle savedInstance;

    public AccountHeaderBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AccountHeaderBuilder withHeaderBackground(int backgroundRes) {
        headerBackground = backgroundRes;
        return this;
    }

    public AccountHeaderBuilder withOnAccountHeaderListener(AccountHeader.OnAccountHeaderListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces any earlier profiles, where MaterialDrawer's builder appends to them.
     */
    public AccountHeaderBuilder addProfiles(IProfile... profiles) {
        this.profiles = Arrays.asList(profiles);
        return this;
    }

    public AccountHeaderBuilder withSavedInstance(Bundle savedState) {
        savedInstance = savedState;
        return this;
    }

    public AccountHeader build() {
        return new AccountHeader(this);
    }
}
