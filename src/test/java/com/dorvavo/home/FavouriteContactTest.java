package com.dorvavo.home;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvavo.adapter.FavouriteContactAdapter;
import com.dorvavo.enums.KEY;
import com.dorvavo.fragment.FavouriteContactFragment;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectContactActivity;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The favourite contacts page: saved order, a tap opens the contact, a drag reorder is saved.
 */
public class FavouriteContactTest extends HomeRun {

    @Test
    public void favouriteContactsShowOpenAndReorder() {
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        mApp.getSharedPreferences(KEY.SAVE_FAVOURITE_CONTACT, Context.MODE_PRIVATE).edit().putString("DATA", "[\"2\",\"1\"]").commit();
        start();
        View page = FavouriteContactFragment.getInstance().getView();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, page.findViewById(R.id.ivAdd).getVisibility());
        assertEquals(Arrays.asList("Bob", "Ann"), cellNames(grid));

        grid.getChildAt(1).performClick();
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1"), next().getData());

        FavouriteContactAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(grid.getAdapter(), FavouriteContactAdapter.class);
        adapter.onMoveItem(0, 1);
        adapter.onItemDragFinished(0, 1, true);
        assertEquals("[\"1\",\"2\"]", saved(KEY.SAVE_FAVOURITE_CONTACT));
        page.findViewById(R.id.carViewBottom).performClick();
        assertEquals(SelectContactActivity.class.getName(), nextClass());
    }

    /**
     * Two contacts with a phone number each, as the contacts provider serves them.
     */
    public static class Contacts extends ContentProvider {
        private static final String[][] ROWS = {{"1", "Ann", "0123"}, {"2", "Bob", "0456"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean phones = uri.getPath().startsWith("/data/phones");
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{Phone.NUMBER, Phone.DISPLAY_NAME}
                    : new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.HAS_PHONE_NUMBER});
            for (String[] row : ROWS) {
                if (!phones) {
                    cursor.addRow(new Object[]{row[0], row[1], 1});
                } else if (row[0].equals(args[0])) {
                    cursor.addRow(new Object[]{row[2], row[1]});
                }
            }
            return cursor;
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
}
