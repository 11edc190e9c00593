/*
 * Lets the user choose the apps for dock slots 1, 2, 4 and 5 and set the dock background and
 * app-name switches, writing each change straight to the DockSetting singleton. A slot tap stores
 * the slot number in mIndex. It then either launches SelectAppActivity for a result or, when the
 * slot already holds an app, shows SelectAppSettingDialog. The onRemove and onSelectApp callbacks
 * that this activity implements act on that same mIndex. A picked app comes back through
 * onActivityResult with the slot number echoed in the "INDEX" extra. Changes also raise the static
 * MainActivity.isUpdateDockSetting flag.
 */
package com.dorvavo.projecttemplate.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.enums.KEY;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.utils.Alert;
import com.dorvavo.utils.FabricUtils;
import com.dorvavo.view.SelectAppSettingDialog;

public class DockSettingActivity extends AppCompatActivity implements SelectAppSettingDialog.OnSelectDialogListener, View.OnClickListener {

    @BindView(R.id.btnApp1)
    AppCompatButton btnApp1;
    @BindView(R.id.btnApp2)
    AppCompatButton btnApp2;
    /**
     * Field btnApp4 is bound to the view with id btnApp3 and drives slot 4. Likewise, btnApp5
     * below uses id btnApp4 and drives slot 5.
     */
    @BindView(R.id.btnApp3)
    AppCompatButton btnApp4;
    @BindView(R.id.btnApp4)
    AppCompatButton btnApp5;
    @BindView(R.id.swDockBackground)
    Switch swDockBackground;
    @BindView(R.id.swAppName)
    Switch swAppName;

    /**
     * Cached app per slot. Null means the slot is empty, and that is what decides in onClick
     * between opening the picker and showing the edit dialog.
     */
    private ApplicationModel mApp1;
    private ApplicationModel mApp2;
    private ApplicationModel mApp4;
    private ApplicationModel mApp5;
    /**
     * Slot number of the last tapped button, which onRemove, onSelectApp and openSelectAppActivity
     * all read. It must therefore be set before the dialog or picker opens. It starts at 0, which
     * matches no slot.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dock_setting);
        // Must run after setContentView, because the bindings look the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        FabricUtils.customEvent("DOCK SETTING SCREEN");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.dock_setting);
        }

        init();
    }

    /**
     * Fills each slot button from the stored dock app; empty slots keep the layout's own label. It
     * then wires the click handler and the two switches.
     */
    private void init() {
        mApp1 = DockSetting.getInstance().getDockApp(1);
        if (mApp1 != null) {
            btnApp1.setText(mApp1.name);
        }

        mApp2 = DockSetting.getInstance().getDockApp(2);
        if (mApp2 != null) {
            btnApp2.setText(mApp2.name);
        }

        mApp4 = DockSetting.getInstance().getDockApp(4);
        if (mApp4 != null) {
            btnApp4.setText(mApp4.name);
        }

        mApp5 = DockSetting.getInstance().getDockApp(5);
        if (mApp5 != null) {
            btnApp5.setText(mApp5.name);
        }

        btnApp1.setOnClickListener(this);
        btnApp2.setOnClickListener(this);
        btnApp4.setOnClickListener(this);
        btnApp5.setOnClickListener(this);

        // States are set before the listeners attach, so this initial setup neither writes back to
        // DockSetting nor raises the update flag.
        swDockBackground.setChecked(DockSetting.getInstance().getDockBackground());
        swAppName.setChecked(DockSetting.getInstance().getShowAppName());

        swDockBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                DockSetting.getInstance().setDockBackground(b);
                MainActivity.isUpdateDockSetting = true;
            }
        });

        swAppName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                DockSetting.getInstance().setShowAppName(b);
                MainActivity.isUpdateDockSetting = true;
            }
        });
    }

    @Override
    public void onRemove() {
        // Passing null clears the stored slot, and the matching button returns to the choose-app
        // text. With mIndex still 0, saveDockApp is called but no button changes.
        DockSetting.getInstance().saveDockApp(mIndex, null);

        switch (mIndex) {
            case 1:
                mApp1 = null;
                btnApp1.setText(getString(R.string.clock_setting_choose_app));
                break;
            case 2:
                mApp2 = null;
                btnApp2.setText(getString(R.string.clock_setting_choose_app));
                break;
            case 4:
                mApp4 = null;
                btnApp4.setText(getString(R.string.clock_setting_choose_app));
                break;
            case 5:
                mApp5 = null;
                btnApp5.setText(getString(R.string.clock_setting_choose_app));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectApp() {
        openSelectAppActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The flag is raised on every slot tap, even if the user then backs out without changing
        // anything.
        MainActivity.isUpdateDockSetting = true;

        if (view.getId() == btnApp1.getId()) {
            mIndex = 1;
            if (mApp1 == null) {
                openSelectAppActivity();
            } else {
                // The slot already has an app, so the dialog offers remove or replace instead of
                // going straight to the picker.
                SelectAppSettingDialog dialog = new SelectAppSettingDialog(this, R.style.Custom_Dialog);
                dialog.show();
            }

        } else if (view.getId() == btnApp2.getId()) {
            mIndex = 2;
            if (mApp2 == null) {
                openSelectAppActivity();
            } else {
                SelectAppSettingDialog dialog = new SelectAppSettingDialog(this, R.style.Custom_Dialog);
                dialog.show();
            }

        } else if (view.getId() == btnApp4.getId()) {
            mIndex = 4;
            if (mApp4 == null) {
                openSelectAppActivity();
            } else {
                SelectAppSettingDialog dialog = new SelectAppSettingDialog(this, R.style.Custom_Dialog);
                dialog.show();
            }

        } else if (view.getId() == btnApp5.getId()) {
            mIndex = 5;
            if (mApp5 == null) {
                openSelectAppActivity();
            } else {
                SelectAppSettingDialog dialog = new SelectAppSettingDialog(this, R.style.Custom_Dialog);
                dialog.show();
            }

        }
    }

    private void openSelectAppActivity() {
        Intent intent = new Intent(DockSettingActivity.this, SelectAppActivity.class);
        // SELECT_APP_MODE is both the dock select mode and the request code
        intent.putExtra(KEY.SELECT_MODE, KEY.SELECT_APP_MODE);
        // The slot travels in the intent and is read back from the result data, so the result
        // handler does not rely on mIndex.
        intent.putExtra("INDEX", mIndex);
        startActivityForResult(intent, KEY.SELECT_APP_MODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the dock picker's request code with RESULT_OK and non-null data. A
        // cancelled pick leaves the slot as it was.
        if (requestCode == KEY.SELECT_APP_MODE && resultCode == RESULT_OK && data != null) {
            ApplicationModel application = (ApplicationModel) data.getSerializableExtra("DATA");
            // If the extra is absent, the index is -1, which lands in the default branch below and
            // shows the error toast.
            int index = data.getIntExtra("INDEX", -1);
            if (application != null) {
                // The app is saved before the UI changes. For example, index 4 stores the app for
                // slot 4, then sets mApp4 and shows its name on btnApp4.
                DockSetting.getInstance().saveDockApp(index, application);

                switch (index) {
                    case 1:
                        mApp1 = application;
                        btnApp1.setText(mApp1.name);
                        break;
                    case 2:
                        mApp2 = application;
                        btnApp2.setText(mApp2.name);
                        break;
                    case 4:
                        mApp4 = application;
                        btnApp4.setText(mApp4.name);
                        break;
                    case 5:
                        mApp5 = application;
                        btnApp5.setText(mApp5.name);
                        break;
                    default:
                        Alert.toast(this, getString(R.string.something_went_wrong));
                        break;
                }
            }
        }
    }
}
