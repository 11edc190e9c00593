package com.dorvavo.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;

import com.dorvavo.fragment.FavouriteContactFragment;
import com.dorvavo.projecttemplate.MainActivity;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectContactActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectContactTest extends SettingsRun {

    /**
     * The phone's contacts: Ann, Ben and Cid, each with one number.
     */
    public static class FakeContacts extends ContentProvider {
        static final String[] NAMES = {"Ann", "Ben", "Cid"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (args == null) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                for (int i = 0; i < NAMES.length; i++) {
                    contacts.addRow(new Object[]{i, NAMES[i], 1});
                }
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
            phones.addRow(new Object[]{"555 0" + args[0], NAMES[Integer.parseInt(args[0])]});
            return phones;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * With LIMIT 1, Ben can be ticked and Cid can't; the saved Ben shows on page 0.
     */
    @Test
    public void tickedContactShowsOnPageZero() throws Exception {
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        remoteConfig("{\"LIMIT\": 1}");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        home.pause();

        SelectContactActivity picker = start(SelectContactActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView_xxx);
        assertTrue(tick(row(list, "Ben")));
        assertFalse(tick(row(list, "Cid")));
        assertEquals(picker.getString(R.string.msg_upgrade_pro_version_app_limit), dialogMessage());
        shadowOf(picker).clickMenuItem(R.id.action_save);
        assertTrue(picker.isFinishing());

        home.resume();
        idle();
        RecyclerView page0 = FavouriteContactFragment.getInstance().getView().findViewById(R.id.recycler_view);
        assertEquals(1, page0.getChildCount());
        row(page0, "Ben");
    }
}
