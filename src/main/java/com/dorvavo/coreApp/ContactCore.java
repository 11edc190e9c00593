/*
 * Loads device contacts that have phone numbers into GlobalValue.sContactList and keeps a
 * favourites list saved as contact ids in private SharedPreferences. getContactList reads the
 * contacts provider, normalizes and deduplicates numbers, then sorts by name. getFavouriteList
 * rebuilds GlobalValue.sFavouriteContactList by matching saved ids against that list, so
 * getContactList must run first. Two lookup methods query phone rows by contact id, while
 * saveFavouriteList and removeContactFavourite keep the stored ids in step with the in-memory
 * favourites.
 */
package com.dorvavo.coreApp;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.model.ContactModel;
import com.dorvavo.projecttemplate.CoreApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContactCore {
    private final String TAG = ContactCore.class.getSimpleName();
    private static ContactCore mContactCore;

    /**
     * Creates the shared instance on the first call. The constructor is also public, and every
     * instance reads and writes the same preferences file.
     */
    public static ContactCore getInstance() {
        if (mContactCore == null)
            mContactCore = new ContactCore();
        return mContactCore;
    }

    private Gson mGson = new Gson();
    private SharedPreferences mSharedPreferences;

    public ContactCore() {
        mSharedPreferences = CoreApplication.getInstance().getSharedPreferences("SAVE_FAVOURITE_CONTACT", Context.MODE_PRIVATE);
    }

    public void getContactList() {
        GlobalValue.sContactList.clear();

        ContentResolver cr = CoreApplication.getInstance().getApplicationContext().getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        // Reads every contact, and only contacts whose HAS_PHONE_NUMBER is above zero trigger a
        // second query for their phone rows.
        if ((cursor != null ? cursor.getCount() : 0) > 0) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // The photo Uri is built from the contact id without checking that a display photo
                // exists.
                Uri contactPhotoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                Uri photoUri = Uri.withAppendedPath(contactPhotoUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);

                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    while (pCur.moveToNext()) {
                        // Normalizes each number by trimming, removing dashes and spaces, then
                        // replacing "+84" with "0". For example, "+84 912-345 678" becomes
                        // "+84912345678" and then "0912345678".
                        String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).trim().replace("-", "").replace(" ", "").replace("+84", "0");

                        Log.i(TAG, "Name: " + name);
                        Log.i(TAG, "Phone Number: " + phoneNo);

                        // Skip numbers already in the list
                        boolean isExist = false;
                        // The duplicate check covers the whole list, so a number shared by two
                        // contacts is kept only for the contact read first. After normalizing,
                        // "091 234" and "091-234" count as the same number.
                        for (ContactModel contact : GlobalValue.sContactList) {
                            if (contact.phone.equalsIgnoreCase(phoneNo)) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            // One model per distinct number, so a contact with two numbers yields
                            // two entries that share id, name and photo Uri.
                            ContactModel model = new ContactModel();
                            model.id = id;
                            model.name = name;
                            model.image = photoUri;
                            model.phone = phoneNo;
                            GlobalValue.sContactList.add(model);
                        }
                    }
                    pCur.close();
                }
            }
        }

        if (cursor != null)
            cursor.close();

        // Sorted case-insensitively by name after loading, so the list order does not follow the
        // provider's order.
        Collections.sort(GlobalValue.sContactList, new Comparator<ContactModel>() {
            @Override
            public int compare(ContactModel contact, ContactModel t1) {
                return contact.name.toLowerCase().compareTo(t1.name.toLowerCase());
            }
        });
    }

    /**
     * Returns the numbers as stored, without the normalization that getContactList applies. The
     * list is empty when the contact has no phone rows.
     */
    public ArrayList<String> getPhoneNumberById(String id) {
        ArrayList<String> numbers = new ArrayList<>();
        ContentResolver cr = CoreApplication.getInstance().getContentResolver();
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
        while (cur.moveToNext()) {
            numbers.add(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
        }
        cur.close();
        return numbers;
    }

    /**
     * Takes the display name from the contact's first phone row, so an id with no phone numbers
     * gives an empty string.
     */
    public String getContactNameById(String id) {
        String name = "";
        ContentResolver cr = CoreApplication.getInstance().getContentResolver();
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
        if (cur.moveToNext()) {
            name = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
        }
        cur.close();
        return name;
    }

    public void saveFavouriteList() {
        // A null favourites list is replaced with an empty one, so saving writes an empty JSON
        // array instead of failing.
        if (GlobalValue.sFavouriteContactList == null)
            GlobalValue.sFavouriteContactList = new ArrayList<>();

        ArrayList<String> idList = new ArrayList<>();
        for (ContactModel model : GlobalValue.sFavouriteContactList) {
            // A contact favourited through two of its number entries has its id stored twice.
            idList.add(model.id);
        }

        String jsonData = mGson.toJson(idList);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("DATA", jsonData);
        editor.apply();
    }

    /**
     * Matches with ContactModel.equals and removes only the first match, returning true right away
     * so the loop never continues over the changed list. Returns false for a null model or when
     * nothing matches.
     */
    public boolean removeContactFavourite(ContactModel model) {
        if (model != null) {
            for (ContactModel contact : GlobalValue.sFavouriteContactList) {
                if (contact.equals(model)) {
                    GlobalValue.sFavouriteContactList.remove(contact);
                    saveFavouriteList();
                    return true;
                }
            }
        }
        return false;
    }

    public void getFavouriteList() {
        String dataRaw = mSharedPreferences.getString("DATA", "");
        if (!TextUtils.isEmpty(dataRaw)) {
            ArrayList<String> idList = mGson.fromJson(dataRaw, new TypeToken<ArrayList<String>>() {
            }.getType());

            ArrayList<ContactModel> favouriteList = new ArrayList<>();
            // Each saved id picks the earliest entry in sContactList with that id, ignoring case.
            // For a contact with several numbers only one entry comes back, and ids with no loaded
            // contact are dropped.
            for (String id : idList) {
                for (ContactModel model : GlobalValue.sContactList) {
                    if (id.equalsIgnoreCase(model.id)) {
                        favouriteList.add(model);
                        break;
                    }
                }
            }

            // Replaces the list object, so earlier references keep the old contents.
            GlobalValue.sFavouriteContactList = favouriteList;
        } else {
            // When nothing is saved, the current list is emptied in place.
            GlobalValue.sFavouriteContactList.clear();
        }
    }
}
