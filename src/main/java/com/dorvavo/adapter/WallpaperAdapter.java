/*
 * Supplies a RecyclerView with one cell per drawable resource id in its list. setData swaps the
 * list and refreshes, onCreateViewHolder inflates the item layout, and onBindViewHolder shows the
 * fixed photo cell at position 0 and a Picasso thumbnail at every other position.
 */
package com.dorvavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvavo.launcher.older.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list object itself, so later changes to that list reach the view only
     * after another setData or notify call.
     */
    private ArrayList<Integer> mDataList;

    public WallpaperAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * A null list keeps the current data but still triggers a full refresh.
     */
    public void setData(ArrayList<Integer> list) {
        if (list != null) {
            this.mDataList = list;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_wallpaper_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Position 0 is reserved for the rlMyPhoto view, and each later position loads its
        // drawable id as a 100 by 100 thumbnail.
        int drawableId = mDataList.get(position);

        // Both views' visibility is set in each branch because a recycled holder keeps whatever
        // state its previous bind left behind.
        if (position == 0) {
            viewHolder.rlMyPhoto.setVisibility(View.VISIBLE);
            viewHolder.ivWallpaper.setVisibility(View.GONE);
        } else {
            viewHolder.rlMyPhoto.setVisibility(View.GONE);
            viewHolder.ivWallpaper.setVisibility(View.VISIBLE);

            Picasso.get().load(drawableId).resize(100, 100).into(viewHolder.ivWallpaper);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlMyPhoto;
        private ImageView ivWallpaper;

        public ViewHolder(View v) {
            super(v);
            rlMyPhoto = v.findViewById(R.id.rlMyPhoto);
            ivWallpaper = v.findViewById(R.id.ivWallpaper);
        }
    }
}
