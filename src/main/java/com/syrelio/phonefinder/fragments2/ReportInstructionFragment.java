/*
 * Shows one titled wizard page with a fixed list of instruction rows; tapping a row shows its text
 * in a long toast near the screen centre. The page object comes from the host's
 * PageFragmentCallbacks in onCreate, looked up by the "key" argument, so onAttach must run first.
 * onCreateView then needs that page for the title.
 */
package com.syrelio.phonefinder.fragments2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.adapter.WizardPhotoPage;
import com.tech.freak.wizardpager.ui.PageFragmentCallbacks;

public class ReportInstructionFragment extends Fragment {


    /**
     * Used only to supply the title text.
     */
    private WizardPhotoPage page;
    private String pageKey;
    private PageFragmentCallbacks callbacks;
    /**
     * Kept as a field so that onViewCreated can find the list through it.
     */
    View rootView;
    ListView listView ;

    public static ReportInstructionFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);

        ReportInstructionFragment fragment = new ReportInstructionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_page_report_instruction, container, false);
        ((TextView) rootView.findViewById(R.id.page_title)).setText(page.getTitle());

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        callbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        pageKey = args.getString("key");
        // A null key skips the lookup, leaving page null.
        if(pageKey != null) {
            try {
                // A missing key or a failed cast leaves page null; view creation then throws at
                // page.getTitle().
                page = (WizardPhotoPage) callbacks.onGetPage(pageKey);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Four rows: three instruction strings and a trailing empty one.
        final String items[] ={getString(R.string.instruction_1),getString(R.string.instruction_2), getString(R.string.instruction_3),  ""};

        listView = (ListView) rootView.findViewById(R.id.listView);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the String array, so the item at the tapped position is cast
                // back to String.
                String num = (String) listView.getItemAtPosition(position);
                Toast msg = Toast.makeText(getActivity(), num, Toast.LENGTH_LONG);
                // Centred, then shifted by an x offset of 30 and a y offset of 150 pixels.
                msg.setGravity(Gravity.CENTER, 30, 150);
                msg.show();

            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        callbacks = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only calls super; this page does no keyboard handling when its visibility changes.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
