/*
 * Shows the about screen: inflates its layout and fills the version label with the version name
 * the package manager reports for the app's own package.
 */
package com.syrelio.phonefinder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_menu_about, container, false);

        TextView versionTextView = (TextView) view.findViewById(R.id.version);
        String versionName;
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup throws, the label shows this fixed value instead of the
            // installed version.
            versionName = "1.0";
        }

        // version_about is a format string whose placeholder receives the version name, for
        // example "1.0" in the fallback case.
        versionTextView.setText(String.format(getString(R.string.version_about), versionName));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
