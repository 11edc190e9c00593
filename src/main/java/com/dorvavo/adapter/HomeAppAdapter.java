/*
 * Shows apps in a draggable grid whose row count sets the cell height. Each cell is drawn in one
 * of two styles chosen from IconStyleSetting. A tap passes the app's package name to
 * OnAppItemClickListener. Drags are refused while HomeScreenSetting reports the home lock. A
 * started drag calls onLongClick, and each move reorders mItems in place. When a drag ends, the
 * order is saved through AppManagerCore only while MODE is SELECT_FAVOURITE_APP_MODE.
 */
package com.dorvavo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.dorvavo.coreApp.AppManagerCore;
import com.dorvavo.enums.KEY;
import com.dorvavo.interfaces.OnAppItemClickListener;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.projecttemplate.setting.HomeScreenSetting;
import com.dorvavo.projecttemplate.setting.IconStyleSetting;
import com.dorvavo.utils.ImageUtils;

import java.util.ArrayList;

public class HomeAppAdapter extends RecyclerView.Adapter<HomeAppAdapter.MyViewHolder> implements DraggableItemAdapter<HomeAppAdapter.MyViewHolder> {
    private String TAG = HomeAppAdapter.class.getSimpleName();
    private ArrayList<ApplicationWithIconModel> mItems;
    private OnAppItemClickListener mListener;
    /**
     * Rows per parent height. It is read only when a cell is created, so setRow must run before
     * holders are made; existing cells keep their old height.
     */
    private int mRow = 3;
    /**
     * In the default mode the order is saved when a drag ends; setMode with another KEY value
     * skips the save.
     */
    private int MODE = KEY.SELECT_FAVOURITE_APP_MODE;
    private Context mContext;

    public HomeAppAdapter(Context context, OnAppItemClickListener listener) {
        setHasStableIds(true);
        mItems = new ArrayList<>();
        mContext = context;
        mListener = listener;
    }

    public void setData(ArrayList<ApplicationWithIconModel> items) {
        // The list is kept by reference, so drag moves reorder the caller's list too.
        this.mItems = items;
        notifyDataSetChanged();
    }

    public void setRow(int line){
        this.mRow = line;
    }

    public void setMode(int mode){
        this.MODE = mode;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_app_cell, viewGroup, false);
        GridLayoutManager.LayoutParams lParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        // A mRow of 4 and a 1000 px parent give 250 px cells.
        lParams.height = viewGroup.getMeasuredHeight() / mRow;
        v.setLayoutParams(lParams);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        final ApplicationWithIconModel item = mItems.get(i);

        // Each cell holds both variants: a card with tvName and ivApp, and a plain layout with the
        // _NoBackground views. Each bind shows exactly one variant, so a recycled holder never
        // keeps the other one visible.
        if(IconStyleSetting.getInstance().getBackground()){
            myViewHolder.cvBackground.setVisibility(View.VISIBLE);
            myViewHolder.rlNoBackground.setVisibility(View.GONE);

            // The name text is written in both branches, so the view holds the current name even
            // when hidden; only its visibility follows getAppName.
            if(IconStyleSetting.getInstance().getAppName()){
                myViewHolder.tvName.setVisibility(View.VISIBLE);
                myViewHolder.tvName.setText(item.name);
            } else {
                myViewHolder.tvName.setVisibility(View.GONE);
                myViewHolder.tvName.setText(item.name);
            }
            // The icon drawable is converted to a bitmap by ImageUtils on every bind.
            Bitmap bitmap = ImageUtils.getInstance().getBitmapFromDrawable(item.icon);
            myViewHolder.ivApp.setImageBitmap(bitmap);
        } else {
            myViewHolder.cvBackground.setVisibility(View.GONE);
            myViewHolder.rlNoBackground.setVisibility(View.VISIBLE);

            // The same name rule applies to the plain variant.
            if(IconStyleSetting.getInstance().getAppName()){
                myViewHolder.tvName_NoBackground.setVisibility(View.VISIBLE);
                myViewHolder.tvName_NoBackground.setText(item.name);
            } else {
                myViewHolder.tvName_NoBackground.setVisibility(View.GONE);
                myViewHolder.tvName_NoBackground.setText(item.name);
            }
            Bitmap bitmap = ImageUtils.getInstance().getBitmapFromDrawable(item.icon);
            myViewHolder.ivApp_NoBackground.setImageBitmap(bitmap);

        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item.packageName);
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The app's uid serves as the stable id.
        return mItems.get(i).uid;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public boolean onCheckCanStartDrag(MyViewHolder myViewHolder, int i, int i1, int i2) {
        return !HomeScreenSetting.getInstance().isHomeLock();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(MyViewHolder myViewHolder, int i) {
        return null;
    }

    class MyViewHolder extends AbstractDraggableItemViewHolder {
        TextView tvName;
        ImageView ivApp;
        RelativeLayout rlApp;

        CardView cvBackground;
        TextView tvName_NoBackground;
        ImageView ivApp_NoBackground;
        RelativeLayout rlNoBackground;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            ivApp = itemView.findViewById(R.id.ivApp);
            rlApp = itemView.findViewById(R.id.rlApp);

            cvBackground = itemView.findViewById(R.id.cvBackground);
            tvName_NoBackground = itemView.findViewById(R.id.tvName_NoBackground);
            ivApp_NoBackground = itemView.findViewById(R.id.ivApp_NoBackground);
            rlNoBackground = itemView.findViewById(R.id.rlNoBackground);
        }
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Remove-then-insert: moving 3 to 1 in [A,B,C,D] gives [A,D,B,C].
        ApplicationWithIconModel item = mItems.remove(fromPosition);
        mItems.add(toPosition, item);
    }

    @Override
    public void onItemDragStarted(int position) {
        if (mListener != null) {
            mListener.onLongClick();
        }
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        Log.d(TAG, "#onItemDragFinished");
        // Only in favourite-selection mode is the new order persisted.
        if(MODE == KEY.SELECT_FAVOURITE_APP_MODE) {
            AppManagerCore.getInstance().saveFavouriteList();
        }
    }

    @Override
    public boolean onCheckCanDrop(int i, int i1) {
        return true;
    }
}
