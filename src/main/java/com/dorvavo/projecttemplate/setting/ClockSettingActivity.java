/*
 * Settings screen for the clock, with a switch for showing the date, a 12/24-hour radio group and
 * a button for the app opened from the clock. init copies the stored values from ClockSetting into
 * the views and then attaches listeners that write every change straight back, so there is no save
 * step. Choosing an app goes through SelectAppActivity with startActivityForResult. When an app is
 * already set, SelectAppSettingDialog is shown first, and its onRemove and onSelectApp callbacks
 * clear the app or reopen the picker. mApp mirrors the stored app so the button knows which path
 * to take.
 */
package com.dorvavo.projecttemplate.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.enums.KEY;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.utils.FabricUtils;
import com.dorvavo.view.SelectAppSettingDialog;

public class ClockSettingActivity extends AppCompatActivity implements SelectAppSettingDialog.OnSelectDialogListener {

    @BindView(R.id.swShowDate)
    Switch swShowDate;
    @BindView(R.id.rb12)
    RadioButton rb12;
    @BindView(R.id.rb24)
    RadioButton rb24;
    @BindView(R.id.rgFormat)
    RadioGroup rgFormat;
    @BindView(R.id.btnApp)
    AppCompatButton btnApp;

    private ApplicationModel mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_setting);
        ButterKnife.bind(this);
        FabricUtils.customEvent("CLOCK SETTING SCREEN");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clock_setting);
        }

        init();
    }

    private void init() {
        // With no stored app, the button keeps its layout text.
        mApp = ClockSetting.getInstance().getApp();
        if (mApp != null) {
            btnApp.setText(mApp.name);
        }

        swShowDate.setChecked(ClockSetting.getInstance().getShowDate());
        if (ClockSetting.getInstance().getFormat24()) {
            rgFormat.check(rb24.getId());
        } else {
            rgFormat.check(rb12.getId());
        }

        // Listeners are attached only after the initial values are set, so loading the screen does
        // not write the same values back.
        swShowDate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClockSetting.getInstance().setShowDate(isChecked);
            }
        });

        rgFormat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb24, including the -1 that a cleared group reports, is saved
                // as 12-hour format.
                if (checkedId == rb24.getId()) {
                    ClockSetting.getInstance().setFormat24(true);
                } else {
                    ClockSetting.getInstance().setFormat24(false);
                }
            }
        });

        btnApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApp == null) {
                    openSelectAppActivity();
                } else {
                    SelectAppSettingDialog dialog = new SelectAppSettingDialog(ClockSettingActivity.this, R.style.Custom_Dialog);
                    dialog.show();
                }
            }
        });
    }

    private void openSelectAppActivity() {
        Intent intent = new Intent(ClockSettingActivity.this, SelectAppActivity.class);
        // SELECT_APP_MODE is passed both as SELECT_MODE and as the request code that
        // onActivityResult checks. The two must stay equal.
        intent.putExtra(KEY.SELECT_MODE, KEY.SELECT_APP_MODE);
        intent.putExtra("INDEX", 0);
        startActivityForResult(intent, KEY.SELECT_APP_MODE);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the request code sent in openSelectAppActivity; a cancelled pick or a missing
        // intent changes nothing.
        if (requestCode == KEY.SELECT_APP_MODE && resultCode == RESULT_OK && data != null) {
            // Only a non-null app from the 'DATA' extra is stored and shown on the button.
            mApp = (ApplicationModel) data.getSerializableExtra("DATA");
            if (mApp != null) {
                ClockSetting.getInstance().setApp(mApp);
                btnApp.setText(mApp.name);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRemove() {
        // Clears the field, the stored key and the button label together, so the next click goes
        // straight to the picker.
        mApp = null;
        ClockSetting.getInstance().setApp(null);
        btnApp.setText(getString(R.string.clock_setting_choose_app));
    }

    @Override
    public void onSelectApp() {
        openSelectAppActivity();
    }
}
