package com.syrelio.phonefinder.fragments2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.helper.LostDetailsStep;
import com.tech.freak.wizardpager.WizardPreferences;
import com.tech.freak.wizardpager.ui.PageFragmentCallbacks;

public class DeviceDetailsFragment extends Fragment {

    private EditText serialNumberField;

    private EditText descriptionField;

    private EditText lostReasonField;

    private LostDetailsStep page;

    /**
     * prefs is static, so every instance shares one object; each view creation replaces it, and
     * the text watchers read whichever one was set last.
     */
    private static WizardPreferences prefs;
    private String pageKey;
    private PageFragmentCallbacks callbacks;

    /**
     * "key" is the only argument. onCreate(Bundle) reads it back under the same name to look up the
     * page.
     */
    public static DeviceDetailsFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);

        DeviceDetailsFragment fragment = new DeviceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_page_details, container, false);
        ((TextView) rootView.findViewById(R.id.page_title)).setText(page.getTitle());

        prefs = new WizardPreferences(getActivity());
        serialNumberField = (EditText) rootView.findViewById(R.id.etSN);
        serialNumberField.setText(prefs.getString("sn"));

        lostReasonField = (EditText) rootView.findViewById(R.id.etLostReason);
        lostReasonField.setText(prefs.getString("lost_reason", ""));

        descriptionField = (EditText) rootView.findViewById(R.id.etDescription);
        descriptionField.setText(prefs.getString("description", ""));


        // Copies the stored values into the page bundle on every view creation, so the bundle
        // matches the fields even if the user never edits them. Absent keys go in as "".
        page.getData().putString("sn", prefs.getString("sn", ""));
        page.getData().putString("lost_reason", prefs.getString("lost_reason", ""));
        page.getData().putString("description", prefs.getString("description", ""));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must implement PageFragmentCallbacks. Checking here fails at attach time with a
        // readable message, not later at the first callbacks call.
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
        // newInstance must be used so "key" is set. Without it, or if the cast fails, page stays
        // null and the page.getTitle() call during view creation throws.
        if(pageKey != null) {
            try {
                page = (LostDetailsStep) callbacks.onGetPage(pageKey);
            } catch(Exception ex) {
               ex.printStackTrace();
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        serialNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Order per edit: store in prefs, then in the page bundle, then call
                // page.notifyDataChanged(). A null Editable puts null under the key in both places.
                prefs.putString("sn", s!=null?s.toString():null);
                page.getData().putString("sn", s!=null?s.toString():null);
                page.notifyDataChanged();
            }
        });
        descriptionField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                prefs.putString("description", s!=null?s.toString():null);
                page.getData().putString("description", s!=null?s.toString():null);
                page.notifyDataChanged();


            }
        });
        lostReasonField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                prefs.putString("lost_reason", s!=null?s.toString():null);
                page.getData().putString("lost_reason", s!=null?s.toString():null);
                page.notifyDataChanged();

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // callbacks is only non-null between onAttach(Activity) and onDetach(), so page lookups
        // must stay inside that window.
        callbacks = null;
    }

    // Hides the soft keyboard when this page is no longer visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // serialNumberField is null until onCreateView builds it. This guard skips the keyboard
        // work until then.
        if (serialNumberField != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!isVisibleToUser) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }
}
