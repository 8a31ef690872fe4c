/*
 * Shows one Report passed in the intent as the serializable extra "reportContent": its details go
 * into a ViewReportFragment placed in the fragment placeholder, and its photos go into a looping
 * pager with a circle indicator.
 */
package com.syrelio.phonefinder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.syrelio.phonefinder.ViewPager.LoopViewPager;
import com.syrelio.phonefinder.adapter.PhotoPagerAdapter;
import com.syrelio.phonefinder.fragments.ViewReportFragment;
import com.syrelio.phonefinder.model.Report;

import me.relex.circleindicator.CircleIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class activityShowReport extends AppCompatActivity {
    private static final String TAG = activityShowReport.class.getSimpleName();

    private Report report;
    private Toolbar toolbar;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_report);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        report = (Report) getIntent().getSerializableExtra("reportContent");

        ViewReportFragment reportFragment = ViewReportFragment.newInstance(report);

        // The fragment replaces whatever is in the placeholder and is tagged "rptDetails".
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentPlaceholder, reportFragment, "rptDetails").commit();

        loadImages();
    }

    private void loadImages()
    {
        // The adapter is built from the same report object the fragment shows.
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getApplicationContext(), report);
        LoopViewPager pager = (LoopViewPager) findViewById(R.id.imagesViewPager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.circleIndicatorView);

        pager.setAdapter(adapter);

        // Bound after setAdapter, because the indicator takes its dots from the pager's adapter.
        indicator.setViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toolbar's up arrow behaves like the back key.
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
