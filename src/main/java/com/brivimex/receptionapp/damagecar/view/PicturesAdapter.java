/*
 * Shows a list of Picture records as thumbnails in a RecyclerView, loading each image from its
 * local file path with Picasso. onBindViewHolder copies a picture's path and id into the holder
 * and records a file or rental id in the adapter-wide fileId. Tapping a thumbnail reports the
 * click to a callback registered through bind, or, when none is set, opens PictureViewActivity
 * with that id. If the file no longer exists, the tap removes the entry, refreshes the list and
 * shows a toast. The context comes from the most recently created holder's view and is cast to
 * AppCompatActivity.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.utils.ViewUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PicturesViewHolder> {

    /**
     * One value for all rows, overwritten whenever a bound picture has a file or rental id; every
     * row reads this same value when it opens the viewer.
     */
    private int fileId;
    /**
     * Weak, so the adapter does not keep the activity alive; it is replaced each time a holder is
     * created.
     */
    private WeakReference<Context> context;

    private PictureClickCallback pictureClickCallback;

    public interface PictureClickCallback {
        void pictureClicked(int pictureId, int position);
    }

    private List<Picture> pictures;

    public PicturesAdapter(List<Picture> pictures) {
        this.pictures = pictures;
    }

    /**
     * While a callback is set, taps go to it instead of opening the viewer.
     */
    public void bind(PictureClickCallback callback) {
        this.pictureClickCallback = callback;
    }

    public void unbind() {
        this.pictureClickCallback = null;
    }

    @Override
    public PicturesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false);
        context = new WeakReference<>(v.getContext());
        return new PicturesViewHolder(v);
    }

    /**
     * A null list keeps the current items but still triggers a full refresh.
     */
    public void addPictures(List<Picture> newPictures) {
        if (newPictures != null) {
            this.pictures = newPictures;
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final PicturesViewHolder holder, int position) {
        // A null entry returns early and leaves the recycled holder's previous path, id and image
        // in place.
        Picture picture = pictures.get(position);

        if (picture == null) {
            return;
        }

        // Re-enables taps, which openPicture disables when it opens a picture; holders are
        // recycled, so each bind restores them.
        holder.init();

        holder.imagePath = picture.getPath();
        holder.pictureId = picture.getId();

        // If fileId is available, use fileId
        if (picture.getFileId() != null) {
            // The file id wins: a picture with file id 12 and rental id 7 sets 12, and a picture
            // with neither leaves the earlier value.
            this.fileId = picture.getFileId();
        }
        // Else use rentalId
        else if (picture.getRentalId() != null) {
            this.fileId = picture.getRentalId();
        }

        // The progress bar is hidden only on a load error; onSuccess leaves it unchanged.
        Picasso.get()
                .load(new File(holder.imagePath))
                .fit().centerCrop()
                .into(holder.ivPicture, new Callback() {
                    @Override
                    public void onSuccess() { }

                    @Override
                    public void onError(Exception e) {
                        holder.pbProgress.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Never null after addPictures, which ignores null, but the constructor stores whatever
        // list it is given.
        return pictures.size();
    }

    public class PicturesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPicture) ImageView ivPicture;
        @BindView(R.id.pbProgress) ProgressBar pbProgress;

        private String imagePath;

        private int pictureId;

        /**
         * Constructor
         * @param itemView View item
         */
        public PicturesViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void init() {
            ViewUtils.enableClick(this.ivPicture);
        }

        /**
         * Open the picture on a more larger view
         * @param view Clicked Item
         */
        @OnClick(R.id.ivPicture)
        void openPicture(View view) {
            // If no image path has been found, do nothing
            if (this.imagePath == null) {
                return;
            }

            // Blocks repeat taps while the viewer opens; the click stays disabled until the holder
            // is bound again, except on the missing-file branch below, which re-enables it.
            ViewUtils.disableClick(ivPicture);

            File file = new File(this.imagePath);

            if (file.exists()) {
                View v = ((AppCompatActivity)context.get()).getCurrentFocus();
                if (v != null) {
                    v.clearFocus();
                }

                // With no position, because the holder is being removed or a layout is pending,
                // the intent path is taken even when a callback is set.
                if (pictureClickCallback != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    pictureClickCallback.pictureClicked(this.pictureId, getAdapterPosition());
                } else {
                    Intent intent = new Intent(context.get(), PictureViewActivity.class);
                    intent.putExtra("file_id", fileId);
                    intent.putExtra("picture_id", this.pictureId);
                    intent.putExtra("is_preview", false);
                    // key_type is damage when the stored picture's category number is 3, otherwise
                    // general.
                    intent.putExtra("key_type", getPictureType(this.pictureId));
                    intent.putExtra("path", this.imagePath);
                    context.get().startActivity(intent);
                }
            } else {
                // Drops Picasso's cached copy of the deleted file, then removes the entry from the
                // adapter's own list.
                Picasso.get().invalidate(file);
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    pictures.remove(getAdapterPosition());
                notifyDataSetChanged();

                Toast.makeText(context.get(), context.get().getString(R.string.picture_error_deleted), Toast.LENGTH_LONG).show();

                ViewUtils.enableClick(ivPicture);
            }
        }

        /**
         * Opens the default Realm on the calling thread and closes it on both paths; the category
         * number is read into a local first because the managed object cannot be used after its
         * Realm closes.
         */
        private String getPictureType(int pictureId) {
            Realm realm = Realm.getDefaultInstance();

            Picture picture = realm.where(Picture.class).equalTo("id", pictureId).findFirst();

            if (picture == null || picture.getCategoryNr() == null) {
                realm.close();
                return "general";
            }

            int size = picture.getCategoryNr();

            realm.close();

            switch (size) {
                case 3:
                    return "damage";
                default:
                    return "general";
            }
        }
    }
}
