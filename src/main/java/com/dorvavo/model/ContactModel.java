package com.dorvavo.model;

import android.net.Uri;

/**
 * A contact with one phone number. Two models are equal when their ids are.
 */
public class ContactModel {
    public String id;
    public String name;
    public String phone;
    public Uri image;
    public boolean isSelected;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactModel)) {
            return false;
        }
        ContactModel other = (ContactModel) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
