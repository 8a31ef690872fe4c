/*
 * Hosts the main screen: a toolbar, a bottom navigation bar whose tabs swap fragments in
 * root_layout, a navigation drawer with an account header built from the session's name and
 * number, and a banner ad. onCreate wires these up in order: session, toolbar, bottom bar, drawer,
 * initial title and fragment, then ads. Drawer and header state is written into the bundle in
 * onSaveInstanceState and read back through that bundle, kept in savedInstanceState, when the
 * builders run again on recreation.
 */
package com.syrelio.phonefinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.syrelio.phonefinder.client.PhoneUtils;
import com.syrelio.phonefinder.client.SessionManager;
import com.syrelio.phonefinder.fragments.FetchPhoneFragment;
import com.syrelio.phonefinder.fragments.ReportPhoneFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity {


    private static final String TAG = MainActivity.class.getSimpleName();
    private Toolbar toolbar;
    private AHBottomNavigation bottomNavigation;
    private Drawer drawer;
    private SessionManager session;
    private AccountHeader accountHeader;
    private AHBottomNavigationAdapter bottomNavigationAdapter;
    private int[] tabColors;
    /**
     * Holds the bundle given to onCreate so setupDrawer can pass it to both builders; it is null
     * on a fresh start.
     */
    private Bundle savedInstanceState;

    /**
     * Builds the account header first because the drawer builder takes it. The header holds a
     * single profile made from the session's full name and mobile number.
     */
    private void setupDrawer() {

        // Create the AccountHeader

                accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.header)
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile selectableDrawerItem, boolean b) {
                        return false;
                    }
                })
                .addProfiles(
                        new ProfileDrawerItem().withName(session.getFullName()).withEmail(session.getMobileNumber())
                )
                .withSavedInstance(savedInstanceState)
                .build();

        // Create the drawer

                drawer = new DrawerBuilder()
                .withActivity(this)
                .withAccountHeader(accountHeader)
                .withToolbar(toolbar)
                .withActionBarDrawerToggle(true)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.drawer_item_rate_us).withIcon(FontAwesome.Icon.faw_trophy).withIdentifier(1L),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_more_apps).withIcon(FontAwesome.Icon.faw_gears).withIdentifier(2L),
                        new PrimaryDrawerItem().withName(R.string.drawer_item_about).withIcon(FontAwesome.Icon.faw_info).withIdentifier(3L)
                )
                .addStickyDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.logout).withIcon(FontAwesome.Icon.faw_external_link).withIdentifier(41L)
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        Intent intent = null;
                        if (drawerItem != null) {
                            // The identifiers set above drive this switch: 1 rates the app, 2
                            // shows more apps, 3 opens the about screen and 41, the sticky logout
                            // item, ends the session. Any other identifier does nothing. Casting
                            // the long identifier to int keeps these small values exact.
                            switch ((int) drawerItem.getIdentifier()) {
                                case 1:
                                    PhoneUtils.rateApp(getApplicationContext());
                                    break;
                                case 2:
                                    PhoneUtils.showMoreApps(getApplicationContext());
                                    break;
                                case 3: {

                                    String tag = "about";
                                    // The title is set here because the about screen is not
                                    // reached through setTitleForTab.
                                    getSupportActionBar().setTitle(getString(R.string.about_app_string));
                                    AboutFragment aboutFragment = new AboutFragment();
                                    // The about fragment replaces whatever tab fragment is in
                                    // root_layout, and the transaction is recorded on the back
                                    // stack.
                                    getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, aboutFragment, tag).addToBackStack(null).commit();

                                    break;
                                }

                                case 41: {

                                    session.logout();
                                    intent = new Intent(getApplicationContext(), activityRegister.class);
                                    // NEW_TASK together with CLEAR_TASK clears the existing task,
                                    // so after logout the registration screen starts in a fresh
                                    // task without this activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    // finish() only marks the activity to close, so the
                                    // startActivity call after the switch still runs with this
                                    // intent.
                                    finish();

                                    break;
                                }

                                default:
                                    break;
                            }
                            if (intent != null) {
                                MainActivity.this.startActivity(intent);
                            }
                        }

                        return false;
                    }
                })
                .withSelectedItem(-1L)
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(true)
                .build();

    }

    private void setupBottomNavigation() {


        // Get the view widgets reference from the layout
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        // Get colors for the tint AHBottomNavigationAdapter
        tabColors = getApplicationContext().getResources().getIntArray(R.array.tab_colors);

        // Use this method to configure color for each tab
        bottomNavigationAdapter = new AHBottomNavigationAdapter(this, R.menu.bottom_navigation_menu);
        // The adapter reads the tabs from the bottom_navigation_menu resource and binds them,
        // together with tabColors, to the bar.
        bottomNavigationAdapter.setupWithBottomNavigation(bottomNavigation, tabColors);


        bottomNavigation.setTranslucentNavigationEnabled(true);

        // Titles are shown under every tab, not only under the selected one.
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // wasSelected is not checked, so reselecting the current tab also resets the title
                // and replaces the fragment with a new one.
                setTitleForTab(position);
                showFragmentForTab(position);

                return true;
            }
        });

        setBottomNavigationColored(true);

    }


    /**
     * Helper method to setup AdMob Ads.
     */
    private void setupAds() {
        final AdView adView = (AdView) findViewById(R.id.adView);

       adView.loadAd(new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build());

        // The banner is shown only once an ad has loaded. When a request fails it is set to GONE,
        // which also frees its space in the layout.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    public void setBottomNavigationColored(boolean colored) {
        bottomNavigation.setColored(colored);
    }


    public void setTitleForTab(int position) {
        // Positions 2 and 3 keep the current title; 0 and any unlisted position get the find-phone
        // title. For example, position 1 gives menu_add_report and position 4 gives menu_mishwar.
        switch (position) {

            case 1: {
                getSupportActionBar().setTitle(getString(R.string.menu_add_report));
                break;
            }
            case 2:
            case 3: {
                break;
            }
            case 4: {
                getSupportActionBar().setTitle(getString(R.string.menu_mishwar));
                break;
            }

            default: {
                getSupportActionBar().setTitle(getString(R.string.menu_find_phone));
                break;
            }
        }
    }

    public void showFragmentForTab(int position) {
        String tag;
        Log.e("Showing fragment", String.valueOf(position));
        // Only position 1 gets the report fragment; every other position, for example 0 or 4, gets
        // a new FetchPhoneFragment. Each call replaces root_layout and adds an entry to the back
        // stack.
        switch (position) {

            case 1: {
                tag = "fetchReport";
                ReportPhoneFragment reportFragment = new ReportPhoneFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, reportFragment, tag).addToBackStack(null).commit();
                break;
            }

            default: {
                tag = "fetchPhone";

                FetchPhoneFragment fetchPhoneFragment = new FetchPhoneFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, fetchPhoneFragment, tag).addToBackStack(null).commit();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        //close the drawer first, otherwise close the activity if exiting is allowed
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {

            // PhoneUtils decides whether Back may close the activity. When it returns false, Back
            // does nothing here.
            if(PhoneUtils.canExit(this)) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;


        setContentView(R.layout.activity_main);
        // Must exist before setupDrawer, which reads the user name and phone from it.
        session = new SessionManager(MainActivity.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        setupBottomNavigation();
        // The toolbar must already be set as the action bar, because the drawer builder attaches
        // its toggle to it.
        setupDrawer();
        // Position 0 hits the default branches. On recreation the restored fragment stays.
        setTitleForTab(0);
        if (savedInstanceState == null) {
            showFragmentForTab(0);
        }
        setupAds();
        PhoneUtils.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();
        switch (id) {
            // The toolbar's home button runs the same logic as Back, closing an open drawer first.
            case android.R.id.home:
                MainActivity.this.onBackPressed();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //add the values which need to be saved from the drawer to the bundle
        if (drawer != null) {
            // The drawer returns the bundle with its state added. Reassigning outState passes that
            // bundle on to the header and then to super, so both sets of state are saved.
            outState = drawer.saveInstanceState(outState);
        }
        //add the values which need to be saved from the accountHeader to the bundle
        if (accountHeader != null) {
            outState = accountHeader.saveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }
}
