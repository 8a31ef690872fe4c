/*
 * Searches reports by serial number. The button trims and checks the input, then findPhone posts
 * the serial. The response is parsed into two lists that grow together: reports holds the full
 * Report objects for taps, and rows holds the name and serial strings the adapter shows. After
 * parsing, the adapter is refreshed and the no-match text is shown or hidden.
 */
package com.syrelio.phonefinder.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.activityShowReport;
import com.syrelio.phonefinder.client.ApiClient;
import com.syrelio.phonefinder.model.RemoteFile;
import com.syrelio.phonefinder.model.Report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchPhoneFragment extends Fragment {

    private String tag = FetchPhoneFragment.class.getSimpleName();
    private EditText serialNumberField;
    private TextView noMatchText;
    private SimpleAdapter adapter;
    /**
     * Runs parallel to rows, so index i in both lists is the same report. onItemClick relies on
     * this when it reads reports.get(position).
     */
    private ArrayList<Report> reports = new ArrayList<>();
    // One row a report: its name above its serial number.
    private ArrayList<Map<String, String>> rows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fetch_phone, container, false);
        serialNumberField = (EditText) rootView.findViewById(R.id.etSerialNumber);
        noMatchText = (TextView) rootView.findViewById(R.id.txtNoMatch);

        ListView listView = (ListView) rootView.findViewById(R.id.lvReports);
        // The adapter keeps a reference to rows, so changing that list and calling
        // notifyDataSetChanged updates the list view. The "name" key fills text1 and the "sn" key
        // fills text2.
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "sn"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), activityShowReport.class);
                // The whole Report, including its photo list, goes as a Serializable extra under
                // "reportContent", the key the show screen reads.
                intent.putExtra("reportContent", reports.get(position));
                startActivity(intent);
            }
        });

        rootView.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a blank entry count as empty. For example, "  " becomes "", sets
                // the field error and sends no request.
                String serial = serialNumberField.getText().toString().trim();
                if (serial.equals("")) {
                    serialNumberField.setError(getString(R.string.please_enter_serial_number));
                    return;
                }
                findPhone(serial);
            }
        });
        return rootView;
    }

    private void findPhone(String serial) {
        String url = "https://api.phonefinder.example/api/external/v2/request/find_phone";
        ApiClient client = new ApiClient(getActivity(), tag, url);
        client.addParam("sn", serial);
        client.execute(new ApiClient.ResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Both lists are emptied before parsing, so each search replaces the earlier
                // results even when parsing fails.
                reports.clear();
                rows.clear();
                try {
                    JSONArray jsonArray = response.getJSONArray("reports");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        // getString throws for a missing field and ends the loop, but optInt
                        // yields 0 when status is absent.
                        Report report = new Report(item.getString("name"), item.getString("sn"),
                                item.getString("description"), item.optInt("status"));
                        report.setLostReason(item.getString("lost_reason"));
                        report.setMobileNumber(item.getString("mobile_number"));
                        ArrayList<RemoteFile> photos = new ArrayList<>();
                        JSONArray photoArray = item.getJSONArray("photos");
                        for (int p = 0; p < photoArray.length(); p++) {
                            JSONObject photo = photoArray.getJSONObject(p);
                            photos.add(new RemoteFile(photo.getString("caption"), photo.getString("file_name"), photo.getString("thumb_file_name")));
                        }
                        report.setPhotos(photos);
                        // The report and its row are added only after every field and photo has
                        // parsed. A JSONException therefore leaves the two lists the same length,
                        // holding the entries parsed before the failure.
                        reports.add(report);

                        Map<String, String> row = new HashMap<>();
                        row.put("name", report.getName());
                        row.put("sn", report.getSerialNumber());
                        rows.add(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException. An empty result shows txtNoMatch, and any hit
                // hides it.
                adapter.notifyDataSetChanged();
                noMatchText.setVisibility(reports.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
