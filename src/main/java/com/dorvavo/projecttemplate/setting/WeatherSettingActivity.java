/*
 * Edits the weather options held by WeatherSetting: auto update, show weather, show icon, Celsius
 * or Fahrenheit, and an app to open. init first loads each stored value into its control and only
 * then attaches the listeners, which write every change straight back to WeatherSetting. The
 * show-weather switch also expands or collapses expandableLayout. The app is chosen in
 * SelectAppActivity through startActivityForResult. Once an app is set, the button opens
 * SelectAppSettingDialog, and its onRemove and onSelectApp callbacks clear the choice or reopen
 * the picker.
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

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.dorvavo.enums.KEY;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.utils.FabricUtils;
import com.dorvavo.view.SelectAppSettingDialog;

public class WeatherSettingActivity extends AppCompatActivity implements SelectAppSettingDialog.OnSelectDialogListener {

    private final String TAG = WeatherSettingActivity.class.getSimpleName();
    @BindView(R.id.swAutoUpdate)
    Switch swAutoUpdate;
    @BindView(R.id.rbC)
    RadioButton rbC;
    @BindView(R.id.rbF)
    RadioButton rbF;
    @BindView(R.id.rgTemperature)
    RadioGroup rgTemperature;
    @BindView(R.id.btnApp)
    AppCompatButton btnApp;
    @BindView(R.id.swShowWeather)
    Switch swShowWeather;
    @BindView(R.id.swShowWeatherIcon)
    Switch swShowWeatherIcon;
    @BindView(R.id.expandableLayout)
    ExpandableLinearLayout expandableLayout;

    /**
     * Holds the app shown on btnApp. Null means no app is chosen, and it decides what a tap on the
     * button does.
     */
    private ApplicationModel mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_setting);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        FabricUtils.customEvent("WEATHER SETTING SCREEN");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.weather_setting);
        }

       init();
    }

    private void init() {
        // With no stored app, the button keeps the text it has in the layout.
        mApp = WeatherSetting.getInstance().getApp();
        if(mApp != null)
            btnApp.setText(mApp.name);

        // The initial states are set while no listener is attached, so loading them triggers no
        // writes.
        swAutoUpdate.setChecked(WeatherSetting.getInstance().getAutoUpdate());
        swShowWeather.setChecked(WeatherSetting.getInstance().getShowWeather());
        swShowWeatherIcon.setChecked(WeatherSetting.getInstance().getShowIcon());

        // Apply the initial expanded state without animation
        expandableLayout.post(new Runnable() {
            @Override
            public void run() {
                if(WeatherSetting.getInstance().getShowWeather()){
                    expandableLayout.expand(0, null);
                }else{
                    expandableLayout.collapse(0, null);
                }
            }
        });

        swShowWeather.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WeatherSetting.getInstance().setShowWeather(isChecked);

                if(isChecked){
                    // Unlike the posted initial call, these use the layout's default animation.
                    expandableLayout.expand();
                }else{
                    expandableLayout.collapse();
                }
            }
        });

        swShowWeatherIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WeatherSetting.getInstance().setShowIcon(isChecked);
            }
        });

        // The group is checked before its listener is attached below, so this does not call
        // setTemperatureC.
        if(WeatherSetting.getInstance().getTemperatureC()){
            rgTemperature.check(rbC.getId());
        }else{
            rgTemperature.check(rbF.getId());
        }

        swAutoUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WeatherSetting.getInstance().setAutoUpdate(isChecked);
            }
        });

        rgTemperature.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // Any checked id other than rbC's stores false, including -1 when the group is
               // cleared.
               if(checkedId == rbC.getId()){
                   WeatherSetting.getInstance().setTemperatureC(true);
               }else{
                   WeatherSetting.getInstance().setTemperatureC(false);
               }
            }
        });

        btnApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a saved app the picker opens directly. Otherwise the dialog is shown,
                // and its choice comes back through onRemove or onSelectApp.
                if(mApp == null) {
                    openSelectAppActivity();
                }else{
                    new SelectAppSettingDialog(WeatherSettingActivity.this, R.style.Custom_Dialog).show();
                }
            }
        });

    }

    private void openSelectAppActivity(){
        Intent intent = new Intent(this, SelectAppActivity.class);
        // SELECT_APP_MODE is passed as both the mode extra and the request code; onActivityResult
        // matches the request code, so both uses must stay in step.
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
        // Only a RESULT_OK reply to the picker request that carries data is handled. Cancelling
        // leaves the stored app and the button as they were.
        if (requestCode == KEY.SELECT_APP_MODE) {
            if (resultCode == RESULT_OK) {

                if(data != null) {
                    // mApp takes the extra before the null check, and the stored app and the
                    // button change only when it is non-null.
                    mApp = (ApplicationModel) data.getSerializableExtra("DATA");
                    if (mApp != null) {
                        WeatherSetting.getInstance().setApp(mApp);

                        btnApp.setText(mApp.name);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRemove() {
        mApp = null;
        // Passing null removes the stored key, so the next init finds no app.
        WeatherSetting.getInstance().setApp(null);
        // Resets the button to the choose-app text. Since mApp is now null, the next tap opens the
        // picker directly.
        btnApp.setText(getString(R.string.clock_setting_choose_app));

    }

    @Override
    public void onSelectApp() {
        // Choosing again replaces the saved app through onActivityResult.
        openSelectAppActivity();
    }
}
