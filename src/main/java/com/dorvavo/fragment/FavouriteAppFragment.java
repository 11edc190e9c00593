/*
 * Shows the favourite apps in a two-column grid whose items can be dragged after a long press, and
 * shows an add image instead when the list is empty. onCreateView binds the views through
 * ButterKnife, and initView then builds the grid and starts LoadTask. LoadTask calls
 * AppManagerCore's getFavouriteList off the main thread, then calls refresh, which reads
 * GlobalValue.sFavouriteAppList. onResume refreshes again from that shared list. A long press on
 * an item slides in a bottom bar and hideEditButton slides it out; tapping the add image or the
 * bar opens SelectAppActivity in favourite-select mode.
 */
package com.dorvavo.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.dorvavo.adapter.HomeAppAdapter;
import com.dorvavo.coreApp.AppManagerCore;
import com.dorvavo.enums.GlobalValue;
import com.dorvavo.enums.KEY;
import com.dorvavo.interfaces.OnAppItemClickListener;
import com.dorvavo.launcher.older.R;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.projecttemplate.SelectAppActivity;
import com.dorvavo.projecttemplate.setting.SettingActivity;
import com.dorvavo.utils.TouchEffect;

/**
 * Serves as the click listener for the add image and the bar, and as the adapter's listener for
 * item taps and long presses.
 */
public class FavouriteAppFragment extends BaseFragment implements View.OnClickListener, OnAppItemClickListener {
    private final String TAG = FavouriteAppFragment.class.getSimpleName();
    /**
     * The cached instance that getInstance returns; it is assigned only when null, so every later
     * call gets the same fragment.
     */
    private static FavouriteAppFragment sFragment;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ivAdd)
    ImageView ivAdd;

    @BindView(R.id.carViewBottom)
    CardView carViewBottom;

    /**
     * Set in onCreateView and released in onDestroyView. Releasing it nulls the three bound views,
     * so code that runs afterwards must check them.
     */
    Unbinder unbinder;

    /**
     * Built when the fragment object is constructed, so it outlives any single view; each
     * gridViewMode call wraps this same adapter.
     */
    private HomeAppAdapter mAdapter = new HomeAppAdapter(getActivity(), this);

    /**
     * Configures the adapter before any view exists, giving it the row value 3 and the
     * favourite-app mode code.
     */
    public FavouriteAppFragment() {
        super();
        mAdapter.setRow(3);
        mAdapter.setMode(KEY.SELECT_FAVOURITE_APP_MODE);
    }

    public static FavouriteAppFragment getInstance() {
        if(sFragment == null) {
            sFragment = new FavouriteAppFragment();
        }
        return sFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_favourite_app_fragment, container, false);
        unbinder  = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * The bar is hidden first so that it starts in the GONE state that onLongClick checks before
     * sliding it in.
     */
    private void initView(View view) {
        carViewBottom.setVisibility(View.GONE);
        TouchEffect.attach(ivAdd, this);
        TouchEffect.attach(carViewBottom, this);
        gridViewMode();
    }

    /**
     * A new layout manager and drag-drop manager are built each time the view is created. Dragging
     * starts only on a long press, never on a plain move.
     */
    public void gridViewMode() {
        final GridLayoutManager layoutManager   = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);

        final RecyclerViewDragDropManager
            mRecyclerViewDragDropManager        = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(0.9f);

        // Init recyclerview
        recyclerView.setLayoutManager(layoutManager);
        // The grid gets the manager's wrapping adapter rather than mAdapter itself, so drag
        // handling sits between the list and mAdapter.
        recyclerView.setAdapter(mRecyclerViewDragDropManager.createWrappedAdapter(mAdapter));
        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);

        // Favourites load off the main thread. refresh() then runs on the main thread in
        // onPostExecute, if the view still stands.
        new LoadTask().execute();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The add image and the bar both lead to the same edit screen.
        if(id == ivAdd.getId()) {
            goToEdit();
        }
        else if(id == carViewBottom.getId()) {
            goToEdit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "#onResume");

        // refresh dereferences both views, so it runs only while they are bound.
        if(recyclerView != null && ivAdd != null) {
            refresh();
        }
    }

    private void goToEdit() {
        Intent intent = new Intent(getActivity(), SelectAppActivity.class);
        // Sends the same mode code that the adapter was given, under the SELECT_MODE key.
        intent.putExtra(KEY.SELECT_MODE, KEY.SELECT_FAVOURITE_APP_MODE);
        startActivity(intent);
    }

    private void goToSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(String packageName) {
        // Launching is handed to CoreApplication together with the tapped package name.
        CoreApplication.getInstance().launchApp(getActivity(), packageName);
    }

    @Override
    public void onLongClick() {
        // Only a hidden bar is animated in. Because the bar turns visible when the slide starts,
        // repeated long presses do not restart the slide.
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

    /**
     * This is a non-static inner task, so it keeps a reference to the fragment. Its result type is
     * Void, and refresh reads the shared GlobalValue list afterwards.
     */
    private class LoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            AppManagerCore.getInstance().getFavouriteList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The view may have been destroyed while the list loaded.
            if(recyclerView != null && ivAdd != null) {
                refresh();
            }
        }
    }


    private void refresh() {
        // For an empty list the grid is hidden and the add image is shown. For a list of any size
        // above zero it is the reverse, and the adapter receives the shared list reference.
        if (GlobalValue.sFavouriteAppList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);

            mAdapter.setData(GlobalValue.sFavouriteAppList);
            recyclerView.invalidate();
        }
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
