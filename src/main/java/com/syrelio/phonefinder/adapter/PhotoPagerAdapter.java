/*
 * PagerAdapter that shows each photo of a Report as an ImageView filling the page, loaded by Glide
 * from the photo's thumbnail URL. instantiateItem builds a new view, adds it and returns that view
 * as the page key. So isViewFromObject compares by identity, and destroyItem removes that same
 * view. Tapping any page opens GalleryShowActivity with the whole Report in the "reportContent"
 * extra.
 */
package com.syrelio.phonefinder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrelio.phonefinder.GalleryShowActivity;
import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.model.RemoteFile;
import com.syrelio.phonefinder.model.Report;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    private List<RemoteFile> photos;
    private Report album;

    public PhotoPagerAdapter(Context context, Report album) {
        this.context = context;
        this.photos = album.getPhotos();
        this.album = album;
    }

    @Override
    public int getCount() {
        // A Report whose photo list is null gives zero pages instead of failing.
        return photos != null ? photos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the ImageView itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        RemoteFile photo = photos.get(position);

        ImageView image = new ImageView(container.getContext());
        final String imgUrl = photo.getThumbUrl();
        Log.e("imgUrl", imgUrl);
        // The view is added to the container before returning, as PagerAdapter expects of
        // instantiateItem.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Glide.with(context).load(imgUrl)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.logo)
                .into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(container.getContext(), GalleryShowActivity.class);
                // The whole Report is passed, not just the tapped photo, so the new activity gets
                // every photo.
                i.putExtra("reportContent", album);
                container.getContext().startActivity(i);
            }
        });

        return image;
    }
}
