/*
 * Lets the user mark favourite contacts in a list and save them. On create it binds views, sets up
 * the list with an alphabet scroll indicator and starts LoadTask. LoadTask fetches contacts
 * through ContactCore and flags each one whose id matches an entry in
 * GlobalValue.sFavouriteContactList, and the adapter then shows GlobalValue.sContactList. Saving
 * from the menu rebuilds the favourite list from those flags, persists it and closes the screen.
 * Both lists are shared static state, and the selection lives on the contact objects themselves.
 */
package com.dorvavo.projecttemplate;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.adapter.SelectContactAdapter;
import com.dorvavo.coreApp.ContactCore;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.model.ContactModel;
import com.dorvavo.utils.FabricUtils;
import com.dorvavo.utils.Utils;
import com.turingtechnologies.materialscrollbar.AlphabetIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

public class SelectContactActivity extends BaseActivity implements SelectContactAdapter.SelectContactListener{

    private final String TAG = SelectContactActivity.class.getSimpleName();

    @BindView(R.id.dragScrollBar)
    DragScrollBar dragScrollBar;
    @BindView(R.id.recyclerView_xxx)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private SelectContactAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        ButterKnife.bind(this);
        FabricUtils.customEvent("SELECT CONTACT SCREEN");

        // Stays hidden until LoadTask knows whether the list is empty, so the empty message does
        // not flash during loading.
        tvEmpty.setVisibility(View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.select_contact_title));
        }

        //Set up recycler view
        mAdapter = new SelectContactAdapter(this);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);

        // The scroll handle takes the theme's accent colour.
        dragScrollBar.setIndicator(new AlphabetIndicator(this), true).setHandleColour(Utils.fetchAccentColor(this));
        new LoadTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_contact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save:
                save();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing first means the favourite list ends up holding exactly the contacts flagged now, in
     * sContactList order. With contacts A, B and C, where only B and C are flagged, it becomes [B,
     * C] whatever it held before.
     */
    private void save() {
        GlobalValue.sFavouriteContactList.clear();
        for (ContactModel item : GlobalValue.sContactList) {
            if (item.isSelected) {
                GlobalValue.sFavouriteContactList.add(item);
            }
        }

        ContactCore.getInstance().saveFavouriteList();
        finish();
    }

    /**
     * Callback from SelectContactAdapter that prompts the user to upgrade, using the app-limit
     * message.
     */
    @Override
    public void limitPurchase() {
        upgradeQuestion(getString(R.string.msg_upgrade_pro_version_app_limit));
    }

    /**
     * Runs the contact load off the UI thread, wrapped by the loading indicator shown in
     * onPreExecute and hidden in onPostExecute.
     */
    private class LoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            //get contact list
            ContactCore.getInstance().getContactList();

            //update all selected
            for (ContactModel item : GlobalValue.sContactList) {
                // Clears flags left from an earlier visit, since the contact objects are shared
                // static state.
                item.isSelected = false;
            }

            for (ContactModel selectItem : GlobalValue.sFavouriteContactList) {
                for (ContactModel item : GlobalValue.sContactList) {
                    // Ids are compared ignoring case, and the break stops at the first match, so a
                    // favourite id 'ab' marks only the first contact whose id is 'AB' or 'ab'.
                    if (item.id.equalsIgnoreCase(selectItem.id)) {
                        item.isSelected = true;
                        break;
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mAdapter.setData(GlobalValue.sContactList);
            // The adapter gets the list even when it is empty, so any old rows are replaced, and
            // the empty message is shown only in that case.
            if (GlobalValue.sContactList.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
            hideLoading();
        }
    }
}
