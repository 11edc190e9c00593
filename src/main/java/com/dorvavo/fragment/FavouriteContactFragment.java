/*
 * Shows the favourite contacts in a two-column grid whose items can be dragged after a long press.
 * onCreateView binds the views, and gridViewMode wraps the adapter, registers this fragment as its
 * item listener and starts LoadTask. LoadTask calls ContactCore's getFavouriteList off the main
 * thread, then calls refresh, which gives the adapter GlobalValue.sFavouriteContactList and shows
 * the add image only when that list is empty. Tapping a contact opens it in the system contacts
 * viewer. The add image and the bottom bar both open SelectContactActivity.
 */
package com.dorvavo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.dorvavo.adapter.FavouriteContactAdapter;
import com.dorvavo.coreApp.ContactCore;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ContactModel;
import com.dorvavo.projecttemplate.SelectContactActivity;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.dorvavo.utils.TouchEffect;

/**
 * Serves as the click listener for the add image and the bar, and as the adapter's item listener.
 */
public class FavouriteContactFragment extends BaseFragment implements View.OnClickListener, FavouriteContactAdapter.OnItemClickListener {
    private final String TAG = FavouriteContactFragment.class.getSimpleName();
    /**
     * The cached instance that getInstance returns, created on the first call.
     */
    private static FavouriteContactFragment sFragment;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    @BindView(R.id.carViewBottom)
    CardView carViewBottom;

    /**
     * Set in onCreateView. unbind in onDestroyView nulls the bound views that later callbacks
     * check.
     */
    Unbinder unbinder;

    /**
     * Built together with the fragment and reused by each new grid; its click listener is set in
     * gridViewMode.
     */
    private FavouriteContactAdapter mAdapter = new FavouriteContactAdapter();

    public static FavouriteContactFragment getInstance() {
        if(sFragment == null) {
            sFragment = new FavouriteContactFragment();
        }
        return sFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_favourite_contact_fragment, container, false);
        unbinder  = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The bar starts out GONE, which is the state onLongClick requires before it slides the
        // bar in.
        carViewBottom.setVisibility(View.GONE);
        gridViewMode();

        TouchEffect.attach(ivAdd, this);
        TouchEffect.attach(carViewBottom, this);
    }

    private void gridViewMode() {
        final GridLayoutManager layoutManager   = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);

        final RecyclerViewDragDropManager
                mRecyclerViewDragDropManager    = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(0.9f);

        // Init recyclerview
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter));
        // Item taps and long presses reach this fragment through this listener.
        mAdapter.setOnItemClickListener(this);
        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);

        // Loads the favourites off the main thread; onPostExecute then calls refresh on the main
        // thread.
        new LoadTask().execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == ivAdd.getId()) {
            goToEdit();
        }
        else if(id == carViewBottom.getId()) {
            goToEdit();
        }
    }

    @Override
    public void onItemClick(ContactModel item) {
        // A null item is ignored, so nothing is started.
        if(item != null) {
            Log.d(TAG, "#onItemClick: " + item.toString());

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Builds the contact's URI from its id. For example, id 42 gives
            // ContactsContract.Contacts.CONTENT_URI followed by /42, which ACTION_VIEW then opens.
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                    String.valueOf(item.id));
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick() {
        // The slide-in runs only from the GONE state; the bar turns visible when the animation
        // starts.
        if(carViewBottom.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_topbar);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    carViewBottom.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            carViewBottom.startAnimation(animation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "#onResume");
        // refresh guards ivAdd itself, so it can run here without a view check.
        refresh();
    }

    private void goToEdit() {
        // Unlike the app screen, this intent carries no SELECT_MODE extra.
        Intent intent = new Intent(getActivity(), SelectContactActivity.class);
        startActivity(intent);
    }

    private void goToSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    /**
     * Its result is Void, and refresh reads the shared contact list once the load finishes.
     */
    private class LoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            ContactCore.getInstance().getFavouriteList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            refresh();
        }
    }

    private void refresh() {
        // Only the add image toggles here and the grid stays visible. With a size of 0, the image
        // shows beside an empty grid.
        if (GlobalValue.sFavouriteContactList.size() == 0) {
            if(ivAdd != null) {
                ivAdd.setVisibility(View.VISIBLE);
            }
        } else {
            if(ivAdd != null) {
                ivAdd.setVisibility(View.GONE);
            }
        }

        // The adapter always gets the shared list reference, even when the list is empty.
        mAdapter.setData(GlobalValue.sFavouriteContactList);
    }

    /**
     * synchronized locks on this fragment. The early return covers calls made after unbind has
     * nulled the bar.
     */
    public synchronized void hideEditButton() {
        if(carViewBottom == null) return;
        if(carViewBottom.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_topbar);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The bar is hidden only when the slide ends, so it stays drawn during the
                    // animation. The view may have been unbound by then.
                    if(carViewBottom != null) carViewBottom.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            carViewBottom.startAnimation(animation);
        }
    }
}
