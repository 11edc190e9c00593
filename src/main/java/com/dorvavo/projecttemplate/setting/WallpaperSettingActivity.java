/*
 * Lets the user preview wallpapers from a horizontal list and apply the chosen one as the system
 * wallpaper. onCreate binds the views and sets up the toolbar, then createData fills the list and
 * shows the current system wallpaper in the preview. Tapping an item stores its drawable id in
 * mWallpaperSelected and loads it into the preview with Picasso. The menu action then hands that
 * id to WallpaperManager and closes the screen. Tap positions are looked up in mData, the same
 * list given to the adapter, so the two must keep the same order.
 */
package com.dorvavo.projecttemplate.setting;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.adapter.RecyclerTouchListener;
import com.dorvavo.adapter.WallpaperAdapter;
import com.dorvavo.projecttemplate.R;
import com.dorvavo.utils.Alert;
import com.dorvavo.utils.FabricUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WallpaperSettingActivity extends AppCompatActivity {

    private final String TAG = WallpaperSettingActivity.class.getSimpleName();

    @BindView(R.id.ivWallpaper)
    ImageView ivWallpaper;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private WallpaperAdapter mAdapter;
    /**
     * Holds one drawable resource id per list position, except index 0, which holds 0.
     */
    private ArrayList<Integer> mData;
    /**
     * Holds the resource id of the last tapped item, which the set-wallpaper action reads. It
     * stays 0 until an item other than the first is tapped.
     */
    int mWallpaperSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        ButterKnife.bind(this);
        FabricUtils.customEvent("WALLPAPER SETTING SCREEN");

        // Any failure while installing the toolbar as the action bar is caught and reported with a
        // toast, and setup continues.
        try{
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }catch (Exception e){
            e.printStackTrace();
            Alert.toast(this,"Sorry, your device don't support, may be app run incorrect");
        }

        mAdapter = new WallpaperAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        createData();

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.d(TAG, "#onClick");
                // Position 0 holds 0 rather than a drawable id, so taps on it are ignored.
                if(position != 0) {

                    // Resizing to the preview's measured size keeps the decoded image no larger
                    // than the view.
                    int width = ivWallpaper.getWidth();
                    int height = ivWallpaper.getHeight();

                    mWallpaperSelected = mData.get(position);

                    Picasso.get()
                            .load(mWallpaperSelected)
                            .resize(width, height)
                            .into(ivWallpaper);

                }
            }

            @Override
            public void onLongClick(View view, int position) {
                Log.d(TAG, "#onLongClick");
            }
        }));
    }


    private void createData(){
        mData = new ArrayList<>();
        mData.add(0);

        mData.add(R.drawable.wallpaper_1);
        mData.add(R.drawable.wallpaper_2);
        mData.add(R.drawable.wallpaper_3);
        mAdapter.setData(mData);


        // Show the current system wallpaper once the view is laid out
        ivWallpaper.post(new Runnable() {
            @Override
            public void run() {

                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                Drawable d = wallpaperManager.getDrawable();
                ivWallpaper.setImageDrawable(d);

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the set-wallpaper action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_wallpaper, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        if (id == R.id.action_set_wallpaper) {
            WallpaperManager wallManager = WallpaperManager.getInstance(getApplicationContext());

            try {
                // setResource decodes the drawable resource and applies it as the system
                // wallpaper. Any failure is only printed, and the screen still closes below.
                wallManager.setResource(mWallpaperSelected);
            } catch (Exception e) {
                e.printStackTrace();
            }

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
