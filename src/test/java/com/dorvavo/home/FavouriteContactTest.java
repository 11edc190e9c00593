/*
 * Seeds contacts and a saved favourite order of ids "2" then "1", starts the home screen, and
 * checks the favourite contacts page against that order. The grid follows the saved order, not id
 * order. A tap on a cell starts an intent for that contact's URI. Replaying the drag adapter's
 * move and finish callbacks rewrites the saved list, and the bottom card leads to
 * SelectContactActivity.
 */
package com.dorvavo.home;

import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvavo.LauncherRun;
import com.dorvavo.adapter.FavouriteContactAdapter;
import com.dorvavo.enums.KEY;
import com.dorvavo.fragment.FavouriteContactFragment;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.projecttemplate.SelectContactActivity;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The favourite contacts page: saved order, a tap opens the contact, a drag reorder is saved.
 */
public class FavouriteContactTest extends LauncherRun {

    @Test
    public void favouriteContactsShowOpenAndReorder() {
        addContacts();
        save(KEY.SAVE_FAVOURITE_CONTACT, "[\"2\",\"1\"]");
        startHome();
        View page = FavouriteContactFragment.getInstance().getView();
        RecyclerView grid = page.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, page.findViewById(R.id.ivAdd).getVisibility());
        assertEquals(Arrays.asList("Bob", "Ann"), cellNames(grid));

        // Cell 1 holds Ann, whose id is "1", so the intent's data is the contacts URI ending in 1.
        grid.getChildAt(1).performClick();
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1"), next().getData());

        FavouriteContactAdapter adapter = WrapperAdapterUtils.findWrappedAdapter(grid.getAdapter(), FavouriteContactAdapter.class);
        // Moving position 0 to 1 turns ["2","1"] into ["1","2"].
        adapter.onMoveItem(0, 1);
        adapter.onItemDragFinished(0, 1, true);
        assertEquals("[\"1\",\"2\"]", saved(KEY.SAVE_FAVOURITE_CONTACT));
        page.findViewById(R.id.carViewBottom).performClick();
        assertEquals(SelectContactActivity.class.getName(), nextClass());
    }

}
