/*
 * Binds contact rows with a name, a phone number and a checkbox for multi-selection. A tap or a
 * checkbox change toggles the model's isSelected flag, then isCanSelect counts every selected
 * contact in mDataList against the Remote Config "LIMIT" value. A pick over the limit is undone
 * and reported through limitPurchase on the Context, which acts as the listener.
 * getCharacterForElement gives the scroll-indicator character from each name.
 */
package com.dorvavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ContactModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import java.util.ArrayList;

public class SelectContactAdapter extends RecyclerView.Adapter<SelectContactAdapter.ViewHolder> implements INameableAdapter {
    private Context mContext;
    private ArrayList<ContactModel> mDataList;
    private SelectContactListener mListener;

    public SelectContactAdapter(Context context) {
        this.mContext = context;
        // The Context must implement SelectContactListener, or this cast throws
        // ClassCastException.
        mListener = (SelectContactListener)context;
        this.mDataList = new ArrayList<>();
    }

    public void setData(ArrayList<ContactModel> list) {
        // A null list keeps the current data but still redraws.
        if (list != null) {
            this.mDataList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_select_contact_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ContactModel contactModel = mDataList.get(position);

        holder.tvName.setText(contactModel.name);
        holder.tvPhoneNumber.setText(contactModel.phone);
        // The old listener is detached before setChecked, so restoring a recycled row's state
        // cannot change the previous contact's model.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(contactModel.isSelected);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With LIMIT 2 and two contacts selected, a third check counts 3 > 2 and is
                // reverted. The setChecked(false) call re-enters this listener with false, which
                // passes, so limitPurchase fires once.
                contactModel.isSelected = b;
                if(!isCanSelect()){
                    contactModel.isSelected = false;
                    compoundButton.setChecked(false);
                    if(mListener != null){
                        mListener.limitPurchase();
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setChecked triggers the checkbox listener, which runs the same check first. If
                // that reverts the pick, the check below passes and no second limitPurchase
                // follows.
                contactModel.isSelected = !contactModel.isSelected;
                holder.checkBox.setChecked(contactModel.isSelected);
                if(!isCanSelect()){
                    contactModel.isSelected = false;
                    holder.checkBox.setChecked(false);
                    if(mListener != null){
                        mListener.limitPurchase();
                    }
                }
            }
        });
    }

    private boolean isCanSelect() {
        // isGodMode lifts the limit entirely.
        if(CoreApplication.getInstance().isGodMode()){
            return true;
        } else {
            int count = 0;
            for (ContactModel model : mDataList) {
                if (model.isSelected) {
                    count++;
                }
            }
            // Reaching LIMIT exactly is allowed; only exceeding it fails.
            if (count <= FirebaseRemoteConfig.getInstance().getLong("LIMIT")) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public Character getCharacterForElement(int position) {
        Character c = '#';
        try {
            if (mDataList != null && mDataList.size() > 0) {
                Character u = mDataList.get(position).name.charAt(0);
                if (!Character.isDigit(u)) {
                    c = u;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPhoneNumber;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tvName);
            this.tvPhoneNumber = itemView.findViewById(R.id.tvPhoneNumber);
            // The row layout must use the design support library's checkbox id for this lookup.
            this.checkBox = itemView.findViewById(android.support.design.R.id.checkbox);
        }
    }

    public interface SelectContactListener {
        void limitPurchase();
    }
}
