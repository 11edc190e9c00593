/*
 * Binds rows with an app's name, icon and checkbox, and handles the two modes described on the
 * class. When several apps can be picked, a tap and a checkbox change both toggle the model's
 * isSelected flag and then run checkValid. checkValid counts every selected app in mDataList
 * against the Remote Config "LIMIT" value. A pick over the limit is undone and reported through
 * limitPurchase on the Context, which acts as the listener.
 */
package com.dorvavo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dorvavo.enums.KEY;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import java.util.ArrayList;

/**
 * Lists apps for picking. In SELECT_APP_MODE a tap picks one app; otherwise checkboxes select
 * several, up to the remote "LIMIT".
 */
public class SelectAppAdapter extends RecyclerView.Adapter<SelectAppAdapter.ViewHolder> implements INameableAdapter {
    private Context mContext;
    private ArrayList<ApplicationWithIconModel> mDataList;
    private SelectAppListener mListener;
    /**
     * Holds the int default 0 until setMode is called.
     */
    private int MODE;

    public SelectAppAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        // The Context must implement SelectAppListener, or this cast throws ClassCastException.
        mListener = (SelectAppListener)context;
    }

    public void setMode(int mode){
        this.MODE = mode;
    }

    public void setData(ArrayList<ApplicationWithIconModel> list) {
        // A null list keeps the current data but still redraws.
        if (list != null) {
            this.mDataList = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_select_app_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ApplicationWithIconModel appModel = mDataList.get(position);
        holder.tvName.setText(appModel.name);
        holder.ivIcon.setImageDrawable(appModel.icon);

        if(MODE == KEY.SELECT_APP_MODE) {
            holder.checkBox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(appModel);
                    }
                }
            });

        } else {
            // The recycled holder's old listener is detached before setChecked, or restoring this
            // row's state would run the previous row's callback on its model.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(appModel.isSelected);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // With LIMIT 3 and three apps selected, checking a fourth counts 4 > 3, so it
                    // is unchecked again. That setChecked(false) re-enters this listener with
                    // false, which passes the check, and limitPurchase fires once.
                    appModel.isSelected = b;
                    if (!checkValid()) {
                        appModel.isSelected = false;
                        compoundButton.setChecked(false);
                        if (mListener != null) {
                            mListener.limitPurchase();
                        }
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setChecked also fires the checkbox listener above, which runs the same check
                    // first. If it undoes the pick, the check below then sees a valid count, so
                    // limitPurchase is called once per tap.
                    appModel.isSelected = !appModel.isSelected;
                    holder.checkBox.setChecked(appModel.isSelected);
                    if (!checkValid()) {
                        appModel.isSelected = false;
                        holder.checkBox.setChecked(false);
                        if (mListener != null) {
                            mListener.limitPurchase();
                        }
                    }
                }
            });
        }
    }

    private boolean checkValid() {
        // isGodMode lifts the limit entirely.
        if(CoreApplication.getInstance().isGodMode()){
            return true;
        } else {
            int count = 0;
            for (ApplicationWithIconModel model : mDataList) {
                if (model.isSelected) {
                    count++;
                }
            }
            // A count equal to LIMIT is allowed; only going above it fails.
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
        private ImageView ivIcon;
        private CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tvName);
            this.ivIcon = itemView.findViewById(R.id.ivIcon);
            // The checkbox is looked up by the design support library's id, so the row layout must
            // use that id.
            this.checkBox = itemView.findViewById(android.support.design.R.id.checkbox);
        }
    }

    public interface SelectAppListener {
        void onItemClick(ApplicationWithIconModel app);
        void limitPurchase();
    }
}
