/*
 * Hosts a ClockWidgetView that is bound through ButterKnife. It is started in onResume and stopped
 * in onPause, so it runs only while the fragment is resumed. updateWidget asks the clock view to
 * update all its widgets and does nothing when the view is unbound. A single instance is cached in
 * a static field and returned by getInstance.
 */
package com.dorvavo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvavo.launcher.older.R;
import com.dorvavo.view.ClockWidgetView;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = HomeFragment.class.getSimpleName();
    private static HomeFragment sFragment;

    @BindView(R.id.clockView)
    ClockWidgetView clockView;

    Unbinder unbinder;

    public static HomeFragment getInstance() {
        if(sFragment == null) {
            sFragment = new HomeFragment();
        }
        return sFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_home_fragment, container, false);
        unbinder  = ButterKnife.bind(this, view);
        // Called right after binding, while clockView is certain to be set.
        updateWidget();
        return view;
    }

    public void updateWidget() {
        if(clockView != null) {
            clockView.updateAllWidget();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check is needed here, because in the fragment lifecycle onResume follows
        // onCreateView, which binds clockView.
        clockView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        clockView.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }
}
