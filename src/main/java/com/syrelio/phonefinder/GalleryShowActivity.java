/*
 * Shows a report's photos in a two-column grid and, when a photo is tapped, opens a slideshow
 * fragment at that photo. The Report arrives serialized in the launching intent. Its photo list
 * backs the adapter and is also handed to the slideshow, so grid and slideshow index the same
 * list.
 */
package com.syrelio.phonefinder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.syrelio.phonefinder.adapter.GalleryAdapter;
import com.syrelio.phonefinder.fragments.ImageSliderFragment;
import com.syrelio.phonefinder.model.RemoteFile;
import com.syrelio.phonefinder.model.Report;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GalleryShowActivity extends AppCompatActivity {
    private String TAG = GalleryShowActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private ArrayList<RemoteFile> photos;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the default font configured in the
        // application applies to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_show);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // The launching intent must carry the Report under "reportContent"; if it is missing,
        // report is null and the getPhotos call below throws.
        Report report = (Report) getIntent().getSerializableExtra("reportContent");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photos = report.getPhotos();

        adapter = new GalleryAdapter(getApplicationContext(), photos);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Taps open the slideshow; long presses are ignored.
        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerItemClickListener(getApplicationContext(), recyclerView, new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                Bundle bundle = new Bundle();
                // The slideshow gets the same list the grid shows plus the tapped index, so
                // tapping position 3 passes photos and 3, pointing at photos.get(3).
                bundle.putSerializable("images", photos);
                bundle.putInt("position", position);

                // show the slideshow
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ImageSliderFragment galleryFragment = ImageSliderFragment.newInstance();
                galleryFragment.setArguments(bundle);
                galleryFragment.show(ft, "slideshow");

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        adapter.notifyDataSetChanged();
    }
}
