/*
 * Lets the user build a list of photos for one wizard page and reports how many there are. When
 * the view is created, it may fetch already stored images for a group id kept in the shared wizard
 * preferences. The gallery and camera buttons start pickers whose results come back through
 * onActivityResult into uploadPhoto, and each successful upload response adds a PhotoItem to the
 * list shown by the grid adapter. After every add, fetch or removal, photoCount is written as a
 * string under "photo" in the page's data bundle and the page is notified. onAttach must run
 * before onCreate, which looks up the page and creates prefs, and both must exist before
 * onCreateView.
 */
package com.syrelio.phonefinder.fragments2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.kosalgeek.android.photoutil.CameraPhoto;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import com.kosalgeek.android.photoutil.ImageBase64;
import com.kosalgeek.android.photoutil.PhotoLoader;
import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.adapter.PhotoAdapter;
import com.syrelio.phonefinder.helper.PhotosStep;
import com.syrelio.phonefinder.model.PhotoItem;
import com.syrelio.phonefinder.client.ApiClient;
import com.syrelio.phonefinder.client.PermissionHelper;
import com.syrelio.phonefinder.client.SessionManager;
import com.tech.freak.wizardpager.WizardPreferences;
import com.tech.freak.wizardpager.ui.PageFragmentCallbacks;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is given this instance in onCreateView, so its removal events arrive in
 * onPhotoRemoved.
 */
public class PhotoUploadFragment extends Fragment implements PhotoAdapter.OnPhotoRemovedListener {

    private PhotosStep page;
    private String pageKey;
    private PageFragmentCallbacks callbacks;
    private String tag = PhotoUploadFragment.class.getSimpleName();
    /**
     * Passed to PhotoAdapter; the fetch and upload callbacks change this list and then call
     * notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
    private FloatingActionButton galleryFab, cameraFab;
    private GridView photoGrid;
    private PhotoAdapter photoAdapter;
    private SessionManager session;
    /**
     * Static and shared, set in onCreate(Bundle). It must be set before onCreateView reads it.
     */
    private static WizardPreferences prefs;
    GalleryPhoto galleryPhoto;
    CameraPhoto cameraPhoto;
    /**
     * These request codes tell the gallery and camera results apart in onActivityResult.
     */
    final int galleryRequestCode = 1100;
    final int cameraRequestCode = 10;
    PermissionHelper permissions;
    /**
     * The value reported to the page under "photo": set to the server's image count, raised by one
     * per upload, and lowered on removal but never below zero.
     */
    public int photoCount = 0;
    /**
     * The local path of each photo is appended here when its upload response arrives.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * The key is stored under "key", the name onCreate reads back to look up the page through the
     * callbacks.
     */
    public static PhotoUploadFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);

        PhotoUploadFragment fragment = new PhotoUploadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_page_upload_photo, container, false);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(page.getTitle());
        permissions = new PermissionHelper(getActivity());
        galleryFab = (FloatingActionButton) rootView.findViewById(R.id.fab_gallery);
        cameraFab = (FloatingActionButton) rootView.findViewById(R.id.fab_camera);
        galleryPhoto = new GalleryPhoto(getActivity());
        cameraPhoto = new CameraPhoto(getActivity());

        photoGrid = (GridView) rootView.findViewById(R.id.LinearImage);

        photoAdapter = new PhotoAdapter(getActivity(), photos, this);
        photoGrid.setAdapter(photoAdapter);
        // The stored id is kept as a string and parsed here. The default "0" means no fetch, and a
        // non-numeric stored value makes Integer.valueOf throw NumberFormatException.
        int groupId = Integer.valueOf(prefs.getString("ADS_PHOTO_ID", "0"));
        if (groupId != 0) {
            String url = "https://api.phonefinder.example/api/external/v2/request/get_ads_img";
            ApiClient client = new ApiClient(getActivity(), tag, url);
            client.addParam("groupid", String.valueOf(groupId));
            client.setProgressMessage(getString(R.string.loading_photo_please_wait));

            try {
                client.execute(new ApiClient.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The list is cleared before parsing, so fetched images replace earlier
                        // entries. With an empty "images" array the list stays empty and the
                        // count, adapter and page are not touched.
                        photos.clear();
                        try {
                            JSONArray jsonArray = response.getJSONArray("images");
                            if (jsonArray.length() > 0) {
                                photos.clear();
                                // Example: a response with three images sets photoCount to 3, and
                                // "3" is written under "photo" below.
                                photoCount = jsonArray.length();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject image = jsonArray.getJSONObject(i);
                                    // First argument is 2 for server-listed images, which carry a
                                    // name string, and 1 in uploadPhoto for photos uploaded here,
                                    // which carry a Bitmap.
                                    photos.add(new PhotoItem(2, image.getInt("photoid"), image.getString("file_name"), image.getString("img_name")));
                                }

                                photoAdapter.notifyDataSetChanged();
                                // The empty-state layout is hidden once at least one photo is
                                // listed. It is looked up through getActivity(), not rootView.
                                LinearLayout ll = (LinearLayout) getActivity().findViewById(R.id.no_img_added);
                                if (ll.getVisibility() == View.VISIBLE) {
                                    ll.setVisibility(View.GONE);
                                }
                                page.getData().putString("photo", String.valueOf(photoCount));
                                page.notifyDataChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        galleryFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storage permission is requested and then checked. Without it a toast is shown
                // and no picker starts.
                permissions.requestStoragePermissions();
                if(!permissions.hasStoragePermissions()) {
                    Toast.makeText(getActivity(), getString(R.string.please_give_storage_permission), Toast.LENGTH_LONG).show();
                }else {
                    Intent intent = galleryPhoto.openGalleryIntent();
                    startActivityForResult(intent, galleryRequestCode);
                }
            }
        });
        cameraFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    permissions.requestStoragePermissions();
                    if(!permissions.hasStoragePermissions()) {
                        Toast.makeText(getActivity(), getString(R.string.please_give_storage_permission), Toast.LENGTH_LONG).show();
                    }else {
                        // Both storage and camera permission must pass before the camera intent
                        // starts.
                        permissions.requestCameraPermission();
                        if(!permissions.hasCameraPermission()) {
                            Toast.makeText(getActivity(), getString(R.string.please_give_storage_permission), Toast.LENGTH_LONG).show();
                        }else {
                            startActivityForResult(cameraPhoto.takePhotoIntent(), cameraRequestCode);
                            cameraPhoto.addToGallery();
                        }
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick or shot leaves the list and count
        // unchanged. The request code picks which helper supplies the path.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == galleryRequestCode) {
                // The returned URI is handed to galleryPhoto so that getPath can resolve it to a
                // local file path.
                galleryPhoto.setPhotoUri(data.getData());
                String imgPath = galleryPhoto.getPath();
                uploadPhoto(imgPath);


            }else if(requestCode == cameraRequestCode) {
                // The camera path comes from cameraPhoto's own state; the result Intent is not
                // read on this branch.
                String imgPath = cameraPhoto.getPhotoPath();
                uploadPhoto(imgPath);


            }
        }

        super.onActivityResult(requestCode, resultCode, data);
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
        // A page of another type throws ClassCastException here, and a missing "key" passes null
        // to onGetPage.
        page = (PhotosStep) callbacks.onGetPage(pageKey);
        prefs = new WizardPreferences(getActivity());
        session = new SessionManager(getActivity());

    }

    @Override
    public void onPhotoRemoved(PhotoItem photoItem) {
        // The guard keeps the count at zero or above. Example: with a count of 0 a removal still
        // writes "0" and notifies the page.
        if(photoCount > 0) {
            photoCount--;
        }
        page.getData().putString("photo", String.valueOf(photoCount));
        page.notifyDataChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    /**
     * Does nothing for a null or empty path. Otherwise it loads and encodes the image, posts it,
     * and adds it to the list only in the response callback.
     */
    private void uploadPhoto(final String imgPath) {

        if(imgPath != null && !imgPath.equals("")) {
            Bitmap bitmapImage;
            try {
                // Loads the file with a requested size of 512 by 512, copies it with createBitmap,
                // and the copy is Base64-encoded for the request.
                Bitmap bitmap = PhotoLoader.init().from(imgPath).requestSize(512, 512).getBitmap();
                bitmapImage = Bitmap.createBitmap(bitmap);
            } catch (FileNotFoundException e) {
                // An unreadable file shows a toast and returns before any request is sent.
                Toast.makeText(getActivity(), "Error While Loading", Toast.LENGTH_SHORT).show();
                return;
            }
            String url = "https://api.phonefinder.example/api/external/v2/request/tmp_photo";
            ApiClient client = new ApiClient(getActivity(), "tmp_photo", url);
            client.addParam("photo_content", ImageBase64.encode(bitmapImage));
            client.addParam("photo_path", imgPath);
            // The group id sent with the upload comes from the session's secret code, turned into
            // a string by concatenation.
            client.addParam("groupid", session.getSecretCode()+"");
            client.addParam("photo_link_type", "1");
            client.setProgressMessage(getString(R.string.uploading_photo_please_wait));
            try {
                client.execute(new ApiClient.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The bitmap is loaded again from the same path for the list item; a
                            // failure here goes to the FileNotFoundException toast and nothing is
                            // added.
                            Bitmap bitmapImage = PhotoLoader.init().from(imgPath).requestSize(512, 512).getBitmap();
                            photoPaths.add(imgPath);
                            // Type 1 marks a photo uploaded here, holding a Bitmap. If photoid or
                            // file_name is missing, getInt or getString throws before the add; the
                            // path is already in photoPaths by then, but the list and count stay
                            // as they were.
                            photos.add(new PhotoItem(1, response.getInt("photoid"), response.getString("file_name"), bitmapImage));
                            // Counted only once the photo is in the list.
                            photoCount++;
                            photoAdapter.notifyDataSetChanged();
                            // Example: with two photos already counted, this upload makes
                            // photoCount 3 and writes "3".
                            page.getData().putString("photo", String.valueOf(photoCount));
                            page.notifyDataChanged();

                            // The empty-state layout is looked up through the activity and hidden
                            // once a photo is added.
                            LinearLayout ll = (LinearLayout) getActivity().findViewById(R.id.no_img_added);
                            if(ll.getVisibility() == View.VISIBLE) {
                                ll.setVisibility(View.GONE);
                            }
                        } catch (FileNotFoundException e) {
                            Toast.makeText(getActivity(), "Error While Loading", Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
            }catch(Exception ex) {
                // Failures from execute are printed and shown in a short toast, followed by the
                // exception message on a new line.
                ex.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.unkownn_error_occurd)+"\n"+ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }
}
