/*
 * Shows favourite contacts in a grid whose cells are each a third of the parent's height, and lets
 * the user reorder them by dragging. Each cell shows the name that ContactCore returns for the
 * contact's id and the contact photo, with a person icon as fallback. A drag is refused while
 * HomeScreenSetting reports the home lock. A started drag calls the listener's onLongClick, each
 * move reorders mItems in place, and a finished drag asks ContactCore to save the favourite list.
 * A tap passes the contact to onItemClick.
 */
package com.dorvavo.adapter;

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
import com.dorvavo.coreApp.ContactCore;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ContactModel;
import com.dorvavo.projecttemplate.setting.HomeScreenSetting;

import java.util.ArrayList;

public class FavouriteContactAdapter extends RecyclerView.Adapter<FavouriteContactAdapter.MyViewHolder> implements DraggableItemAdapter<FavouriteContactAdapter.MyViewHolder> {
    private String TAG = FavouriteContactAdapter.class.getSimpleName();
    private ArrayList<ContactModel> mItems;
    private OnItemClickListener mListener;

    public FavouriteContactAdapter() {
        // Stable ids come from getItemId, so each contact needs a distinct id.
        setHasStableIds(true);
        mItems = new ArrayList<>();

    }

    public void setData(ArrayList<ContactModel> items) {
        // The caller's list is kept by reference, so drag moves reorder that same list.
        this.mItems = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_contact_cell, viewGroup, false);
        GridLayoutManager.LayoutParams lParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        // A 900 px parent gives 300 px cells, so three rows fill the view.
        lParams.height = viewGroup.getMeasuredHeight() / 3;
        v.setLayoutParams(lParams);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        final ContactModel item = mItems.get(i);
        // The displayed name comes from ContactCore by id, not from the model's own fields.
        String name = ContactCore.getInstance().getContactNameById(item.id);
        myViewHolder.tvName.setText(name);
        if (item.image != null) {
            // A URI that throws while loading falls back to ic_person, as when there is no image.
            try {
                myViewHolder.ivContact.setImageURI(item.image);
            } catch (Exception e) {
                myViewHolder.ivContact.setImageResource(R.drawable.ic_person);
            }
        } else {
            myViewHolder.ivContact.setImageResource(R.drawable.ic_person);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item);
                }
            }
        });

    }

    @Override
    public long getItemId(int i) {
        // The contact id goes through Integer.valueOf and is widened to long for the stable id.
        return Integer.valueOf(mItems.get(i).id);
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
        // Returning null gives no ItemDraggableRange, so drags are not confined to a sub-range.
        return null;
    }

    class MyViewHolder extends AbstractDraggableItemViewHolder {
        TextView tvName;
        ImageView ivContact;
        RelativeLayout rlContact;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            ivContact = itemView.findViewById(R.id.ivContact);
            rlContact = itemView.findViewById(R.id.rlContact);
        }
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Remove-then-insert: moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        ContactModel item = mItems.remove(fromPosition);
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
        ContactCore.getInstance().saveFavouriteList();
    }

    @Override
    public boolean onCheckCanDrop(int i, int i1) {
        // Every drop position is accepted.
        return true;
    }
    
    public interface OnItemClickListener {
        void onLongClick();
        void onItemClick(ContactModel item);
    }
}
