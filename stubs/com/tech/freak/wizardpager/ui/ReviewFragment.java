// Stand-in for WizardPager's ReviewFragment: every page's review items; a tap goes back to that page.
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.freak.wizardpager.model.AbstractWizardModel;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.ReviewItem;

import java.util.ArrayList;
import java.util.Comparator;

public class ReviewFragment extends Fragment implements ModelCallbacks {
    public interface Callbacks {
        AbstractWizardModel onGetModel();

        void onEditScreenAfterReview(String key);
    }

    private Callbacks host;
    private final ArrayList<ReviewItem> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LinearLayout row = (LinearLayout) view;
            if (row == null) {
                int dp = Math.round(parent.getResources().getDisplayMetrics().density);
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
                TextView title = new TextView(parent.getContext());
                title.setTypeface(null, Typeface.BOLD);
                row.addView(title);
                row.addView(new TextView(parent.getContext()));
            }
            ((TextView) row.getChildAt(0)).setText(items.get(position).getTitle());
            ((TextView) row.getChildAt(1)).setText(items.get(position).getDisplayValue());
            return row;
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (Callbacks) activity;
        host.onGetModel().registerListener(this);
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> host.onEditScreenAfterReview(items.get(position).getPageKey()));
        return list;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host.onGetModel().unregisterListener(this);
        host = null;
    }

    @Override
    public void onPageDataChanged(Page page) {
        refresh();
    }

    @Override
    public void onPageFinished(String title) {
    }

    private void refresh() {
        items.clear();
        for (Page p : host.onGetModel().getCurrentPageSequence()) p.getReviewItems(items);
        items.sort(Comparator.comparingInt(ReviewItem::getWeight));
        adapter.notifyDataSetChanged();
    }
}
