/*
 * Shows the report intro text and a button that starts the add-report activity.
 */
package com.syrelio.phonefinder.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.activityAddReport;

public class ReportPhoneFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_phone, container, false);
        ((TextView) view.findViewById(R.id.txtReportIntro)).setText(getString(R.string.report_phone_intro));
        // No extras are sent; each tap starts a new instance of the add-report activity.
        view.findViewById(R.id.btnAddReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), activityAddReport.class));
            }
        });
        return view;
    }
}
