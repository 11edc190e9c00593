/*
 * Shows a list of apps, each with a name and an icon, and narrows it by a text query. setData
 * installs one list as both the shown list and the filter source. ItemFilter builds a new shown
 * list from that source and publishes it, leaving the source untouched so a later, shorter query
 * can widen the result again. getCharacterForElement supplies the scroll-indicator character for
 * each row.
 */
package com.dorvavo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ApplicationWithIconModel;
import com.turingtechnologies.materialscrollbar.INameableAdapter;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHeaderHolder> implements INameableAdapter, Filterable {
    private Context mContext;
    /**
     * Rows are bound from this list; each published filter result replaces it.
     */
    private ArrayList<ApplicationWithIconModel> mDataList;
    /**
     * Unfiltered source that every query starts from; only setData changes it.
     */
    private ArrayList<ApplicationWithIconModel> mOriginalDataList;

    public AppAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.mOriginalDataList = new ArrayList<>();
    }

    /**
     * A null list keeps the current data but still redraws. Both fields get the same reference, so
     * shown and source lists are one object until a filter publishes.
     */
    public void setData(ArrayList<ApplicationWithIconModel> list) {
        if (list != null) {
            this.mDataList = list;
            this.mOriginalDataList = list;
        }
        notifyDataSetChanged();
    }

    public ApplicationWithIconModel getItem(int index) {
        // RecyclerView.NO_POSITION or an empty list yields null, which onBindViewHolder skips.
        if (mDataList != null && mDataList.size() > 0 && index != RecyclerView.NO_POSITION) {
            return this.mDataList.get(index);
        }
        return null;
    }

    @Override
    public ViewHeaderHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_app_header_item, viewGroup, false);
        return new ViewHeaderHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHeaderHolder holder, int position) {
        ApplicationWithIconModel appModel = this.getItem(position);
        if (appModel != null) {
            holder.tvName.setText(appModel.name);
            holder.ivIcon.setImageDrawable(appModel.icon);
            // The divider is hidden on every bound row.
            holder.line.setVisibility(View.GONE);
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
            if(position == 0 || position == 1 || position == 2 || position == 3){
                return '★';
            }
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

    public class ViewHeaderHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivIcon;
        public FrameLayout line;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            this.tvName = itemView.findViewById(R.id.tvName);
            this.ivIcon = itemView.findViewById(R.id.ivIcon);
            this.line = itemView.findViewById(R.id.line);
        }
    }

    private ItemFilter mFilter = new ItemFilter();

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            String filterString = charSequence.toString().toLowerCase();

            FilterResults results = new FilterResults();
            ArrayList<ApplicationWithIconModel> list = new ArrayList<>();
            for (ApplicationWithIconModel model : mOriginalDataList) {
                if (model.name.toLowerCase().contains(filterString)) {
                    list.add(model);
                }
            }

            results.values = list;
            results.count = list.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            mDataList = (ArrayList<ApplicationWithIconModel>) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
