/*
 * Shows two switches that edit the icon style options in the shared IconStyleSetting instance and
 * writes each toggle straight back to it. onCreate inflates the layout, binds the switches, logs a
 * screen event and sets up the action bar, then init loads the stored values. Leaving by back or
 * by the up arrow also calls onResume on the shared FavouriteAppFragment instance.
 */
package com.dorvavo.projecttemplate.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.fragment.FavouriteAppFragment;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.utils.FabricUtils;

public class StyleSettingActivity extends AppCompatActivity {

    @BindView(R.id.swIconBackground)
    Switch swIconBackground;
    @BindView(R.id.swIconAppName)
    Switch swIconAppName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_setting);
        // Must follow setContentView, because binding looks the switches up in the inflated
        // layout, and init relies on both fields being set.
        ButterKnife.bind(this);
        FabricUtils.customEvent("ICON STYLE SETTING SCREEN");

        // getSupportActionBar returns null when the theme provides no action bar, so it is checked
        // before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.icon_style_setting);
        }

        init();
    }

    private void init() {
        // The states are loaded before the listeners are attached, so setting them does not write
        // the same values back.
        swIconBackground.setChecked(IconStyleSetting.getInstance().getBackground());
        swIconAppName.setChecked(IconStyleSetting.getInstance().getAppName());

        swIconBackground.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IconStyleSetting.getInstance().setBackground(isChecked);
            }
        });

        swIconAppName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                IconStyleSetting.getInstance().setAppName(isChecked);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so both ways out reach the fragment
                // call below.
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FavouriteAppFragment.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
