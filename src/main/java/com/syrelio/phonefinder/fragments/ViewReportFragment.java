/*
 * Displays one report's fields. newInstance stores the Report in the arguments under "report", and
 * onCreateView reads it back and fills five text views through showField. A fragment not made by
 * newInstance has no arguments.
 */
package com.syrelio.phonefinder.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.model.Report;

public class ViewReportFragment extends Fragment {

    public static ViewReportFragment newInstance(Report report) {
        Bundle args = new Bundle();
        // Arguments are kept when the fragment is recreated, which is why the report is read from
        // them rather than kept in a field.
        args.putSerializable("report", report);

        ViewReportFragment fragment = new ViewReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_report, container, false);
        Report report = (Report) getArguments().getSerializable("report");

        // A null value is formatted by %s as the text "null".
        showField(view, R.id.txtReportName, R.string.report_name_format, report.getName());
        showField(view, R.id.txtReportSerial, R.string.report_serial_format, report.getSerialNumber());
        showField(view, R.id.txtReportLostReason, R.string.report_lost_reason_format, report.getLostReason());
        showField(view, R.id.txtReportDescription, R.string.report_description_format, report.getDescription());
        showField(view, R.id.txtReportMobile, R.string.report_mobile_format, report.getMobileNumber());
        return view;
    }

    // Each format string holds its label and one %s for the value.
    private void showField(View view, int viewId, int formatId, String value) {
        ((TextView) view.findViewById(viewId)).setText(String.format(getString(formatId), value));
    }
}
