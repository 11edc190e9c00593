package com.dorvavo.model;

import android.graphics.drawable.Drawable;

/**
 * An app of the drawer list. The icon is transient, so it is left out when the model is
 * serialized or stored as JSON.
 */
public class ApplicationWithIconModel extends ApplicationModel {
    public int uid;
    public transient Drawable icon;
    public boolean isSystemApp;
    public boolean isSelected;

    public ApplicationWithIconModel(int uid, String name, String packageName, Drawable icon, boolean isSystemApp) {
        super(name, packageName);
        this.uid = uid;
        this.icon = icon;
        this.isSystemApp = isSystemApp;
    }
}
