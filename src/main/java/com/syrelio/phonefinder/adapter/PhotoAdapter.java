/*
 * List adapter that shows PhotoItems as image rows, each from a stored bitmap or from a remote
 * thumbnail loaded by Glide. Tapping or long-pressing an image opens a confirmation dialog.
 * Confirming sends a delete request through the ApiClient built in the constructor. Only its
 * response callback removes the item from the shared list, tells the OnPhotoRemovedListener and
 * redraws. The list passed in is the caller's own and is changed in place by removePhoto.
 */
package com.syrelio.phonefinder.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrelio.phonefinder.R;
import com.syrelio.phonefinder.client.ApiClient;
import com.syrelio.phonefinder.model.PhotoItem;

import java.util.List;

import org.json.JSONObject;

public class PhotoAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<PhotoItem> photos;

    private ApiClient uploader;
    private Context context;
    private OnPhotoRemovedListener removeListener;


    public PhotoAdapter(Context context, List<PhotoItem> items, OnPhotoRemovedListener removeListener) {
        this.context = context;
        this.photos = items;
        this.removeListener = removeListener;
        inflater = LayoutInflater.from(context);
        // One client is built per adapter and used for every deletion made through it.
        uploader = new ApiClient(context, "UploadPhoto", "https://developers.app.example/api/external/v2/request/delete_one_tmp_photo");

    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * position and photo are captured when getView builds the dialog. They are used unchanged when
     * the server answers.
     */
    private AlertDialog buildDeleteDialog(final int position, final PhotoItem photo) {
        return new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.delete_photo))
                .setMessage(context.getString(R.string.delete_photo_confirm_message).replace("$", photo.getTitle()))
                .setPositiveButton(context.getString(R.string.delete_item), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The value sent is photo.getPosition(), not the list index held in
                        // position.
                        uploader.addParam("photoid", String.valueOf(photo.getPosition()));
                        dialog.dismiss();
                        // Removal happens only in onResponse. A failure thrown by execute is printed,
                        // and the photo stays in the list.
                        try {
                            // The photo is removed only in onResponse. A failure thrown by execute
                            // is printed, and the photo stays in the list.
                            uploader.execute(new ApiClient.ResponseListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    removePhoto(position, photo);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }


    /**
     * Removes by index, then tells the listener, then redraws. If the index is out of range,
     * remove throws first, so the list, the listener and the view stay unchanged. The error is
     * logged and, when it has a message, shown as a toast.
     */
    public void removePhoto(int position, PhotoItem item) {
        try {
            photos.remove(position);
            removeListener.onPhotoRemoved(item);
            notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            if (e.getMessage() != null)
                Toast.makeText(context, "Adapter error:\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("GideError", "Error: " + e.getMessage());
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PhotoItem photo = photos.get(position);
        View view = inflater.inflate(R.layout.image_row, null);
        ImageView image = (ImageView) view.findViewById(R.id.image);

        // Items with id 1 show their stored thumbnail bitmap. Every other id loads a remote
        // thumbnail whose file name is the item URL with a size prefix.
        if (photo.getId() == 1) {
            image.setImageBitmap(photo.getThumbnail());
        } else {
            Glide.with(context).load("http://developers.app.example/Files/thumbs/300x200_" + photo.getUrl())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_empty_basket)
                    .into(image);
        }
        // Tap and long press open the same dialog. The long-press handler returns true to consume
        // the event, so no click follows it.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildDeleteDialog(position, photo).show();
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                buildDeleteDialog(position, photo).show();
                return true;
            }
        });

        return view;
    }

    /**
     * Called after a confirmed delete, once the item has left the list and before the adapter
     * redraws.
     */
    public interface OnPhotoRemovedListener {
        void onPhotoRemoved(PhotoItem photo);
    }
}
