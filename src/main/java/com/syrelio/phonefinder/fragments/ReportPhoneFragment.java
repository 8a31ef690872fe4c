package com.syrelio.phonefinder.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.b.m;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.activityAddReport;

public class ReportPhoneFragment extends m {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_phone, container, false);
        ((TextView) view.findViewById(R.id.txtReportIntro)).setText(a(R.string.report_phone_intro));
        view.findViewById(R.id.btnAddReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(i(), activityAddReport.class));
            }
        });
        return view;
    }
}
