/*
 * Adapter for a RecyclerView of damage pictures: each row loads its picture's file path with
 * Picasso into a cropped thumbnail and shows a progress bar until that load ends.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Picture;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Thumbnails of the pictures taken for the damage in the damage dialog.
 */
public class DialogPicturesAdapter extends RecyclerView.Adapter<DialogPicturesAdapter.ViewHolder> {

    private List<Picture> pictures;

    /**
     * The list must not be null, since getItemCount reads its size.
     */
    public DialogPicturesAdapter(List<Picture> pictures) {
        this.pictures = pictures;
    }

    /**
     * Replaces the shown pictures; a null list keeps the current ones.
     */
    public void addPictures(List<Picture> newPictures) {
        if (newPictures != null) {
            this.pictures = newPictures;
        }
        // The whole list is redrawn, since any entry may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Shown on every bind because a recycled holder may still have it hidden from an earlier
        // picture.
        holder.pbProgress.setVisibility(View.VISIBLE);
        Picasso.get()
                .load(new File(pictures.get(position).getPath()))
                .fit().centerCrop()
                .into(holder.ivPicture, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.pbProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Hidden on failure too, so a missing file leaves an empty thumbnail
                        // rather than a spinning bar.
                        holder.pbProgress.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final ProgressBar pbProgress;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            pbProgress = itemView.findViewById(R.id.pbProgress);
        }
    }
}
