package com.dorvavo.projecttemplate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.adapter.SelectAppAdapter;
import com.dorvavo.coreApp.AppManagerCore;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.enums.KEY;
import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.utils.FabricUtils;
import com.dorvavo.utils.Utils;
import com.turingtechnologies.materialscrollbar.AlphabetIndicator;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

/**
 * Lists GlobalValue.sAppList. In SELECT_APP_MODE a tap returns the app as DATA with the INDEX it
 * was started with; in SELECT_FAVOURITE_APP_MODE the favourites come ticked and save replaces them.
 */
public class SelectAppActivity extends BaseActivity implements SelectAppAdapter.SelectAppListener {

    @BindView(R.id.recyclerView_xxx)
    RecyclerView recyclerView;
    @BindView(R.id.dragScrollBar)
    DragScrollBar dragScrollBar;

    private int mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        ButterKnife.bind(this);
        FabricUtils.customEvent("SELECT APP SCREEN");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.select_app_title));
        }

        mMode = getIntent().getIntExtra(KEY.SELECT_MODE, 0);

        // Only the saved favourites are ticked; ticks left from an unsaved visit are cleared.
        for (ApplicationWithIconModel item : GlobalValue.sAppList) {
            item.isSelected = false;
            for (ApplicationWithIconModel favourite : GlobalValue.sFavouriteAppList) {
                if (item.packageName.equalsIgnoreCase(favourite.packageName)) {
                    item.isSelected = true;
                    break;
                }
            }
        }

        SelectAppAdapter adapter = new SelectAppAdapter(this);
        adapter.setMode(mMode);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setData(GlobalValue.sAppList);

        dragScrollBar.setIndicator(new AlphabetIndicator(this), true).setHandleColour(Utils.fetchAccentColor(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Picking one app needs no save action.
        if (mMode != KEY.SELECT_APP_MODE) {
            getMenuInflater().inflate(R.menu.menu_select_contact, menu);
        }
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
     * Replaces the favourite apps with every ticked app, in list order, persists them and closes.
     */
    private void save() {
        GlobalValue.sFavouriteAppList.clear();
        for (ApplicationWithIconModel item : GlobalValue.sAppList) {
            if (item.isSelected) {
                GlobalValue.sFavouriteAppList.add(item);
            }
        }

        AppManagerCore.getInstance().saveFavouriteList();
        finish();
    }

    @Override
    public void onItemClick(ApplicationWithIconModel app) {
        Intent data = new Intent();
        data.putExtra(KEY.DATA, app);
        data.putExtra(KEY.INDEX, getIntent().getIntExtra(KEY.INDEX, -1));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void limitPurchase() {
        upgradeQuestion(getString(R.string.msg_upgrade_pro_version_app_limit));
    }
}
