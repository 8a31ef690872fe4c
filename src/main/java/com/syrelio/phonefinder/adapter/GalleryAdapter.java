/*
 * RecyclerView adapter that shows each RemoteFile of the given list as a thumbnail loaded by Glide
 * from its file URL. onCreateViewHolder and onBindViewHolder forward to createHolder and bind,
 * which inflate gallery_thumbnail and fill its thumbnail ImageView. The nested
 * RecyclerItemClickListener is attached to a RecyclerView separately. It turns taps and long
 * presses over a child into OnItemClickListener calls carrying that child's adapter position.
 */
package com.syrelio.phonefinder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.model.RemoteFile;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed in, not copied, so getItemCount and bind see later changes the owner makes
     * to the list.
     */
    List<RemoteFile> photos;
    private Context context;

    public GalleryAdapter(Context context, List<RemoteFile> photos) {
        this.context = context;
        this.photos = photos;
    }


    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder builds every holder as an ImageViewHolder, whatever
        // the viewType.
        bind((ImageViewHolder) holder, position);
    }

    public void bind(ImageViewHolder holder, int position) {
        RemoteFile photo = photos.get(position);
        // Shows the placeholder until loading ends and first shows a half-resolution thumbnail,
        // then cross-fades to the full image. DiskCacheStrategy.ALL caches both the source and the
        // transformed result.
        Glide
                .with(context)
                .load(photo.getFileUrl())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_empty_basket)
                .into(holder.thumbnail);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches holder views itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_thumbnail, parent, false);
        return new ImageViewHolder(v);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);
            // Looked up once per holder, so bind never has to search the view tree.
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

        }
    }


    /**
     * Reports item clicks and long presses on RecyclerView children, with the position given by
     * rv.getChildAdapterPosition(child).
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;

        private GalleryAdapter.OnItemClickListener clickListener;


        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, GalleryAdapter.OnItemClickListener clickListener) {
            this.clickListener = clickListener;
            // The detector marks single tap-ups as handled, which is what onInterceptTouchEvent
            // checks. Long presses are reported to the listener from here directly.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true for the up
                    // event of a tap, and that is what fires onItemClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Hit-tests at the press point; a press on empty space between children finds
                    // no child and makes no call.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuiting, the detector only sees events that land on a child
            // while a listener is set.
            if (childView != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            }
            // Always false, so the RecyclerView never hands the stream over and its scrolling
            // keeps working.
            return false;
        }

        /**
         * Only called after onInterceptTouchEvent returns true, which never happens here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * The position comes from getChildAdapterPosition and can be RecyclerView.NO_POSITION (-1)
     * when the child's adapter position is not known.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
