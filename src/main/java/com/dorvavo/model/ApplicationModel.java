package com.dorvavo.model;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.dorvavo.projecttemplate.CoreApplication;

import java.io.Serializable;

/**
 * An app by name and package. Passed in intents as DATA and stored as Gson JSON by the settings.
 */
public class ApplicationModel implements Serializable {
    public String name;
    public String packageName;

    public ApplicationModel() {
    }

    public ApplicationModel(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    /**
     * The package's icon, or the system's default icon when the package is not installed.
     */
    public Drawable getIcon() {
        PackageManager packageManager = CoreApplication.getInstance().getPackageManager();
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }
}
