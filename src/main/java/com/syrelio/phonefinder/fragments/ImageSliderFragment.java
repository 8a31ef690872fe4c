/*
 * Shows photos full screen in a dialog. onCreate sets the full-screen theme, and onCreateView
 * reads the photo list and start index from the arguments, attaches the pager adapter and the page
 * listener, then jumps to the start index. newInstance sets no arguments, so the caller must
 * supply "images" and "position" before the view is created. The count and caption labels are
 * refreshed on every page selection and once at start.
 */
package com.syrelio.phonefinder.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.ViewPager.ScrollingViewPager;
import com.syrelio.phonefinder.model.RemoteFile;

import java.util.ArrayList;

/**
 * Full-screen slideshow over the "images" argument, opened at the "position" argument.
 */
public class ImageSliderFragment extends DialogFragment {

    /**
     * Shared by displayMetaInfo and SlidePagerAdapter. It is set in onCreateView before the
     * adapter is attached.
     */
    private ArrayList<RemoteFile> images;
    private TextView countLabel;
    private TextView captionLabel;

    public static ImageSliderFragment newInstance() {
        return new ImageSliderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        ScrollingViewPager viewPager = (ScrollingViewPager) view.findViewById(R.id.viewpager);
        countLabel = (TextView) view.findViewById(R.id.lbl_count);
        captionLabel = (TextView) view.findViewById(R.id.lbl_caption);

        images = (ArrayList<RemoteFile>) getArguments().getSerializable("images");
        // Must lie within 0 to size-1, because displayMetaInfo indexes images directly.
        int position = getArguments().getInt("position");

        viewPager.setAdapter(new SlidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayMetaInfo(position);
            }
        });
        // Passing false jumps without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // Selecting item 0 on a fresh pager is no change, so the listener alone could leave the
        // labels unset. This call fills them for any start index.
        displayMetaInfo(position);
        return view;
    }

    // Shows "n of m" and the caption of the photo at this position.
    private void displayMetaInfo(int position) {
        // Position is zero-based, so the label shows position + 1. For example, position 1 of 2
        // photos formats as 2 and 2.
        countLabel.setText(String.format(getString(R.string.slide_count_format), position + 1, images.size()));
        captionLabel.setText(images.get(position).getCaption());
    }

    private class SlidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page gets a new full-size ImageView, and destroyItem removes it again, so no
            // views are reused.
            ImageView image = new ImageView(container.getContext());
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The application context keeps the load independent of this fragment. A half-size
            // thumbnail appears first, with the logo as placeholder until the image arrives, and
            // DiskCacheStrategy.ALL caches both the source and the resized result.
            Glide.with(container.getContext().getApplicationContext()).load(images.get(position).getFileUrl())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.logo)
                    .into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
