/*
 * Runs a multi-step form for a new report: a ReportWizard model supplies the pages, and
 * StepPagerAdapter shows each page's fragment in a ViewPager, with a ReviewFragment after the last
 * page. A StepPagerStrip tracks the position, and Next and Previous buttons move through the
 * pages. The adapter's page limit is recomputed whenever a required page changes, so the user
 * cannot go past the first required page that is not completed. At the review position, Next asks
 * for confirmation and then hands off to ReportSubmitter. The flags reviewMode and skipNextScroll
 * let an edit started from the review page jump straight back, and the model survives recreation
 * through the "model" bundle.
 */
package com.syrelio.phonefinder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syrelio.phonefinder.apps.ReportSubmitter;
import com.syrelio.phonefinder.apps.ReportWizard;
import com.syrelio.phonefinder.model.Report;
import com.tech.freak.wizardpager.WizardPreferences;
import com.tech.freak.wizardpager.model.AbstractWizardModel;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.ui.PageFragmentCallbacks;
import com.tech.freak.wizardpager.ui.ReviewFragment;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the wizard callbacks so page and review fragments can reach the model through
 * onGetModel and onGetPage, report data changes, and ask to edit a page from the review screen.
 */
public class activityAddReport extends AppCompatActivity implements ModelCallbacks, PageFragmentCallbacks,
        ReviewFragment.Callbacks {
    private static final String TAG = activityAddReport.class.getSimpleName();
    private activityAddReport self = activityAddReport.this;

    /**
     * Kept from onCreate and only read there to reload the model.
     */
    Bundle savedState;
    private Button nextButton;
    private Button prevButton;

    /**
     * Copy of pager.getCurrentItem() as of the last updateNavigationButtons call.
     */
    private int currentPage = 0;
    private boolean skipNextScroll;

    private List<Page> pages;
    private StepPagerStrip pageStrip;
    private ViewPager pager;
    /**
     * True after a jump from the review page to edit a page; Next then returns to the last
     * reachable position instead of the following page.
     */
    private boolean reviewMode;
    private StepPagerAdapter pagerAdapter;
    /**
     * Cleared in every onCreate, so nothing from an earlier report carries over.
     */
    private WizardPreferences adStore;
    private ReportSubmitter reportSubmitter;
    private int adId;
    private AbstractWizardModel wizardModel;
    private Report report = new Report();
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    //#region Initialisation
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragments restored in super.onCreate look their pages up in the model.
        wizardModel = new ReportWizard(self);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_report);
        this.savedState = savedInstanceState;
        //#region Toolbar and Ads Store
        Toolbar toolbar = (Toolbar) findViewById(R.id.action_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adStore = new WizardPreferences(activityAddReport.this);
        adStore.clear();

        // A missing "adsID" extra gives 0, which is stored as the string "0".
        adId = getIntent().getIntExtra("adsID", 0);
        adStore.putString("ADS_PHOTO_ID", String.valueOf(adId));

        reportSubmitter = new ReportSubmitter(self);
        //#endregion
        //#region Set up Next and Previous Buttons
        nextButton = (Button) findViewById(R.id.next_button);
        prevButton = (Button) findViewById(R.id.prev_button);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions 0 to pages.size() - 1 are form pages and pages.size() is the review
                // page, so with 3 pages the review sits at position 3.
                if (pager.getCurrentItem() == pages.size()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityAddReport.this);
                    builder.setMessage(R.string.add_report_confirm_message);
                    builder.setPositiveButton(R.string.add_report, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The report is submitted only on the positive answer; the negative
                            // button just closes the dialog.
                            reportSubmitter.submitReport();
                        }
                    });

                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });

                    builder.show();

                } else {
                    if (reviewMode) {
                        // getCount() - 1 is the last position the limit allows: the review page
                        // once all required pages are completed, otherwise the first blocking
                        // required page.
                        pager.setCurrentItem(pagerAdapter.getCount() - 1);
                    } else {
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });
        //#endregion
        //#region Wizard Model init
        // Restores the model saved under "model" in onSaveInstanceState. This must run before the
        // model is bound and the pages are read.
        if (savedState != null) {
            wizardModel.load(savedState.getBundle("model"));
        }

        // Lets the model call onPageDataChanged; the listener is removed again in onDestroy.
        wizardModel.registerListener(self);

        //#endregion
        //#region Adapter and ViewPager init
        pagerAdapter = new StepPagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        pageStrip = (StepPagerStrip) findViewById(R.id.strip);
        pageStrip.setOnPageSelectedListener(new StepPagerStrip.OnPageSelectedListener() {
            @Override
            public void onPageStripSelected(int index) {
                // Clamps a tapped strip index to the last page the limit allows and goes there.
                int limitedIndex = Math.min(pagerAdapter.getCount() - 1, index);
                if (pager.getCurrentItem() != limitedIndex) {
                    pager.setCurrentItem(limitedIndex);
                }
            }
        });

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageStrip.setCurrentPage(position);

                // Set by onEditScreenAfterReview just before its jump, so that jump keeps reviewMode
                // on. Any other page change turns reviewMode off.
                if (skipNextScroll) {
                    skipNextScroll = false;
                    return;
                }

                reviewMode = false;
                updateNavigationButtons();
            }
        });
        //#endregion
        reloadPages();
        updateNavigationButtons();
    }

    //#endregion

    //#region Events
    @Override
    public void onPageDataChanged(Page page) {
        // Only a change to a page whose isRequired() is true can move the limit. Adapter and
        // buttons refresh only when it moved.
        if (page.isRequired()) {
            // True only when the limit actually changed, so unchanged limits cause no adapter
            // refresh.
            if (updateReviewPageIndex()) {
                pagerAdapter.notifyDataSetChanged();
                updateNavigationButtons();
            }
        }
    }

    @Override
    public void onPageFinished(String title) {
        // Advances automatically only when the finished page's title equals this literal; any
        // other title does nothing.
        if (title.equals("قسم الإعلان") || title == "قسم الإعلان") {
            goToNextPage();
        }
    }
    @Override
    public void onEditScreenAfterReview(String pageKey) {
        // Scans from the last page backwards and acts on the first match only; an unknown key
        // changes nothing.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).getKey().equals(pageKey)) {
                // Set before setCurrentItem so the onPageSelected that this jump triggers leaves
                // reviewMode on.
                skipNextScroll = true;
                reviewMode = true;
                pager.setCurrentItem(i);
                updateNavigationButtons();
                break;
            }
        }
    }

    @Override
    public Page onGetPage(String key) {
        return wizardModel.findByKey(key);
    }

    //#region Destroyers
    @Override
    protected void onDestroy() {
        // Paired with wizardModel.registerListener(self) in onCreate.
        super.onDestroy();
        wizardModel.unregisterListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("model", wizardModel.save());
    }
    //#endregion
    //#endregion

    public void goToNextPage() {
        if (pager.getCurrentItem() == pages.size()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.add_report_confirm_message);
            builder.setPositiveButton(R.string.add_report, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    reportSubmitter.submitReport();
                }
            });

            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            builder.show();
        } else {
            if (reviewMode) {
                pager.setCurrentItem(pagerAdapter.getCount() - 1);
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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

    //#region Navigation Pages
    @Override
    public AbstractWizardModel onGetModel() {
        return wizardModel;
    }

    public void reloadPages() {
        pages = wizardModel.getCurrentPageSequence();
        updateReviewPageIndex();

        // One extra step on the strip for the review page.
        pageStrip.setPageCount(pages.size() + 1);
        pagerAdapter.notifyDataSetChanged();
        updateNavigationButtons();
    }

    // Navigation stops at the first required page that is not completed yet.
    private boolean updateReviewPageIndex() {
        boolean updated = false;

        // With no blocking page the limit is pages.size() + 1. With 4 pages that is 5, and the
        // count is min(6, 5) = 5, so all four pages and the review are reachable.
        int reviewIndex = pages.size() + 1;
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            // Example: 4 pages, and page 2 has isRequired() true and isCompleted() false. The limit
            // becomes 2, the adapter count is min(3, 5) = 3, and pages 0 to 2 can be shown.
            if (page.isRequired() && !page.isCompleted()) {
                reviewIndex = i;
                break;
            }
        }

        // Reports a change only when the new limit differs from the adapter's current one.
        if (pagerAdapter.getPageLimit() != reviewIndex) {
            pagerAdapter.setPageLimit(reviewIndex);
            updated = true;
        }
        return updated;
    }

    private void updateNavigationButtons() {
        currentPage = pager.getCurrentItem();
        if (currentPage == pages.size()) {
            nextButton.setText(R.string.save_changes);
            nextButton.setBackgroundResource(R.drawable.finish_background);
            nextButton.setTextAppearance(this, R.style.TextAppearanceFinish);
        } else {
            nextButton.setText(reviewMode ? R.string.review : R.string.next);
            nextButton.setBackgroundResource(R.drawable.selectable_item_background);
            TypedValue v = new TypedValue();
            // Resolves the theme's medium text appearance to undo the finish style applied on the
            // review page.
            getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, v, true);
            nextButton.setTextAppearance(this, v.resourceId);
            // Next is disabled on the page at the limit. Example: the limit is 2 and the user is
            // on page 2; completing that page moves the limit, onPageDataChanged refreshes, and
            // Next turns on.
            nextButton.setEnabled(currentPage != pagerAdapter.getPageLimit());
        }

        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        prevButton.setVisibility(currentPage <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Pages with a trailing ReviewFragment; the count is capped by pageLimit, which
     * updateReviewPageIndex sets.
     */
    public class StepPagerAdapter extends FragmentStatePagerAdapter {
        private int pageLimit;
        private Fragment primaryItem;

        public StepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position at or beyond pages.size() gets a fresh ReviewFragment; with the count
            // capped at pages.size() + 1, that is only the review position.
            if (position >= pages.size()) {
                return new ReviewFragment();
            }
            return pages.get(position).createFragment();
        }

        @Override
        public int getCount() {
            // Before reloadPages, pages is null and pageLimit is still 0, so the count is min(1,
            // 1) = 1.
            return Math.min(pageLimit + 1, pages == null ? 1 : pages.size() + 1);
        }

        // POSITION_UNCHANGED keeps the current primary page, POSITION_NONE lets the other pages be
        // recreated
        @Override
        public int getItemPosition(Object object) {
            return (object == primaryItem) ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Remembered so getItemPosition can keep this fragment when the data changes.
            primaryItem = (Fragment) object;
        }

        public int getPageLimit() {
            return pageLimit;
        }

        public void setPageLimit(int pageLimit) {
            // A negative limit is stored as Integer.MAX_VALUE.
            if (pageLimit < 0) {
                pageLimit = Integer.MAX_VALUE;
            }
            this.pageLimit = pageLimit;
        }
    }
    //#endregion
}
