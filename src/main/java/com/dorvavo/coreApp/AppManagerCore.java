/*
 * Builds the global list of launchable apps and keeps a favourites list that is saved as package
 * names in private SharedPreferences. getAllApplication fills GlobalValue.sAppList from the
 * package manager plus two built-in entries. getFavouriteList then rebuilds
 * GlobalValue.sFavouriteAppList by looking up the saved names in that list, so it must run after
 * getAllApplication. addToFavourite and removeFavourite change the favourites in memory, write
 * them back through saveFavouriteList and report the outcome with a toast.
 */
package com.dorvavo.coreApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ApplicationWithIconModel;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.utils.Alert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AppManagerCore {
    private final String TAG = AppManagerCore.class.getSimpleName();
    /**
     * Created when the class is first used, and the field initializers and constructor call
     * CoreApplication.getInstance(), so the application object must already exist by then.
     */
    private static final AppManagerCore ourInstance = new AppManagerCore();

    private PackageManager mPackageManager = CoreApplication.getInstance().getPackageManager();
    private Gson mGson = new Gson();
    private SharedPreferences mSharedPreferences;

    private AppManagerCore() {
        mSharedPreferences = CoreApplication.getInstance().getSharedPreferences("SAVE_FAVOURITE_APP", Context.MODE_PRIVATE);
    }

    public static AppManagerCore getInstance() {
        return ourInstance;
    }

    public void getAllApplication() {
        // Starts from an empty list, so each call rebuilds the list instead of appending to it.
        GlobalValue.sAppList.clear();

        List<ApplicationInfo> packages = getAppList();
        for (ApplicationInfo packageInfo : packages) {
            try {
                // Keeps only enabled packages that have a launch intent and are not the one
                // excluded package name. A package whose label or icon lookup throws is logged and
                // skipped without stopping the loop.
                if (packageInfo.enabled == true && mPackageManager.getLaunchIntentForPackage(packageInfo.packageName) != null && !packageInfo.packageName.equalsIgnoreCase("com.dorvavo.launcher.older")) {
                    ApplicationWithIconModel applicationWithIconModel = new ApplicationWithIconModel(packageInfo.uid, packageInfo.loadLabel(mPackageManager).toString().trim(), packageInfo.packageName, mPackageManager.getApplicationIcon(packageInfo.packageName), isSystemApp(packageInfo));
                    GlobalValue.sAppList.add(applicationWithIconModel);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Add phone application
        try {
            String strPhone = CoreApplication.getInstance().getString(R.string.phone);
            // The phone entry uses a made-up package string, Integer.MAX_VALUE - 1000 as its id
            // and the icon of com.android.phone. If that icon cannot be found, the entry is left
            // out.
            ApplicationWithIconModel phoneModel = new ApplicationWithIconModel(Integer.MAX_VALUE - 1000, strPhone, "com.dorvavo.projecttemplate.call", mPackageManager.getApplicationIcon("com.android.phone"), true);
            // Inserted before sorting, so the phone entry lands in its alphabetical place rather
            // than at the top.
            GlobalValue.sAppList.add(0, phoneModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Sort list
        Collections.sort(GlobalValue.sAppList, new Comparator<ApplicationWithIconModel>() {
            @Override
            public int compare(ApplicationWithIconModel app, ApplicationWithIconModel t1) {
                // Case-insensitive order, so "alarm", "Browser", "camera" keep that order instead
                // of capitalised names coming first.
                return app.name.toLowerCase().compareTo(t1.name.toLowerCase());
            }
        });

        // Add setting application
        ApplicationWithIconModel settingApplicationModel = new ApplicationWithIconModel(Integer.MAX_VALUE, CoreApplication.getInstance().getString(R.string.setting), "com.dorvavo.projecttemplate.setting.SettingActivity", CoreApplication.getInstance().getResources().getDrawable(R.drawable.ic_settings_applications), true);
        // Added after sorting, so Settings ends up at index 0 of the finished list.
        GlobalValue.sAppList.add(0, settingApplicationModel);
    }

    /**
     * Lists launcher activities and returns one ApplicationInfo per package, in query order. A
     * package with two launcher activities appears once, and entries whose info lookup throws are
     * dropped silently.
     */
    private ArrayList<ApplicationInfo> getAppList() {
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = mPackageManager.queryIntentActivities(mainIntent, 0);
        ArrayList<ApplicationInfo> arrayAppInfo = new ArrayList<>();
        ArrayList<String> arrayPkgName = new ArrayList<>();

        ApplicationInfo applicationInfo;
        Iterator<ResolveInfo> iter = pkgAppsList.iterator();
        while (iter.hasNext()) {
            try {
                ResolveInfo resolveInfo = iter.next();
                String pkgName = resolveInfo.activityInfo.packageName;
                applicationInfo = mPackageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);

                boolean isExisted = false;
                for (int i = 0; i < arrayPkgName.size(); i++) {
                    if (pkgName.equals(arrayPkgName.get(i)))
                        isExisted = true;
                }
                if (!isExisted) {
                    arrayAppInfo.add(applicationInfo);
                    arrayPkgName.add(pkgName);
                }
            } catch (Exception e) {
            }
        }

        return arrayAppInfo;
    }

    boolean isSystemApp(ApplicationInfo info) {
        // Either flag counts, so an app whose flags carry only FLAG_UPDATED_SYSTEM_APP still
        // returns true.
        final int mask = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        return (info.flags & mask) != 0;
    }

    /**
     * Stores only package names, as a JSON array under key DATA in list order, e.g.
     * ["com.a","com.b"]. Because apply writes to disk asynchronously, the method returns before
     * the file is written.
     */
    public void saveFavouriteList() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (ApplicationWithIconModel model : GlobalValue.sFavouriteAppList) {
            arrayList.add(model.packageName);
        }

        String jsonData = mGson.toJson(arrayList);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("DATA", jsonData);
        editor.apply();
    }

    /**
     * A null argument does nothing, not even a toast. An app already present by case-insensitive
     * package name is not added twice and shows the error toast instead.
     */
    public void addToFavourite(ApplicationWithIconModel application) {
        if (application != null) {
            if (!isExist(application)) {
                GlobalValue.sFavouriteAppList.add(application);
                saveFavouriteList();
                Alert.toast(CoreApplication.getInstance().getApplicationContext(), CoreApplication.getInstance().getResources().getString(R.string.done));
            } else {
                Alert.toast(CoreApplication.getInstance().getApplicationContext(), CoreApplication.getInstance().getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    public void removeFavourite(ApplicationWithIconModel model) {
        if (model != null) {
            for (ApplicationWithIconModel favourite : GlobalValue.sFavouriteAppList) {
                if (favourite.packageName.equalsIgnoreCase(model.packageName)) {
                    // The removal inside the for-each is followed at once by return, so the
                    // iterator is not advanced after the list changes.
                    GlobalValue.sFavouriteAppList.remove(favourite);
                    saveFavouriteList();
                    Alert.toast(CoreApplication.getInstance().getApplicationContext(), CoreApplication.getInstance().getResources().getString(R.string.done));
                    return;
                }
            }
        }
        // Reached when the model is null or no favourite has its package name.
        Alert.toast(CoreApplication.getInstance().getApplicationContext(), CoreApplication.getInstance().getResources().getString(R.string.something_went_wrong));
    }

    /**
     * Matches on package name ignoring case, and it reads model.packageName, so the argument must
     * not be null.
     */
    public boolean isExist(ApplicationWithIconModel model) {
        for (ApplicationWithIconModel favourite : GlobalValue.sFavouriteAppList) {
            if (favourite.packageName.equalsIgnoreCase(model.packageName)) {
                return true;
            }
        }
        return false;
    }

    public void getFavouriteList() {
        String dataRaw = mSharedPreferences.getString("DATA", "");
        if (!TextUtils.isEmpty(dataRaw)) {
            ArrayList<String> arrayList = mGson.fromJson(dataRaw, new TypeToken<ArrayList<String>>() {
            }.getType());

            ArrayList<ApplicationWithIconModel> favouriteList = new ArrayList<>();
            // Each saved name resolves to the first app in sAppList with that package name. Names
            // that are no longer in the app list are dropped, and the saved order is kept.
            for (String packageName : arrayList) {
                for (ApplicationWithIconModel model : GlobalValue.sAppList) {
                    if (model.packageName.equalsIgnoreCase(packageName)) {
                        favouriteList.add(model);
                        break;
                    }
                }
            }

            // Replaces the list object instead of refilling the old one, so code holding the
            // previous reference keeps seeing the old contents.
            GlobalValue.sFavouriteAppList = favouriteList;
        } else {
            // With nothing saved, the existing list is emptied in place.
            GlobalValue.sFavouriteAppList.clear();
        }
    }
}
