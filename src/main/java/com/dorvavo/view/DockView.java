/*
 * A dock bar of four app slots around a central button, inflated from a layout. readSetting links
 * slots 1, 2, 4 and 5 to their labels, loads each slot's app from DockSetting and sets the card
 * background. It runs at construction and can be called again to reapply settings. Position 3 is
 * not a slot; setOpenMenuDrawer makes it expand a sliding panel. setDockApp stores an app for a
 * slot and updates the matching icon.
 */
package com.dorvavo.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.launcher.older.R;
import com.dorvavo.model.ApplicationModel;
import com.dorvavo.projecttemplate.setting.DockSetting;
import com.dorvavo.utils.TouchEffect;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class DockView extends RelativeLayout {

    private final String TAG = DockView.class.getSimpleName();

    @BindView(R.id.root)
    CardView root;

    @BindView(R.id.ivDock1)
    DockIconView ivDock1;

    @BindView(R.id.ivDock2)
    DockIconView ivDock2;

    /**
     * Position 3 is a plain ImageView used as the drawer button, not a DockIconView.
     */
    @BindView(R.id.ivDock3)
    ImageView ivDock3;

    @BindView(R.id.ivDock4)
    DockIconView ivDock4;

    @BindView(R.id.ivDock5)
    DockIconView ivDock5;

    @BindView(R.id.tvTitle1)
    TextView tvTitle1;

    @BindView(R.id.tvTitle2)
    TextView tvTitle2;

    @BindView(R.id.tvTitle4)
    TextView tvTitle4;

    @BindView(R.id.tvTitle5)
    TextView tvTitle5;

    private Context mContext;

    public DockView(Context context) {
        super(context);
        init(context);
    }

    public DockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_dock_view, this);
        // inflate with this as root returns this, so this binds this view's own fields.
        ButterKnife.bind(view);

        // read dock setting
        readSetting();
    }

    public void readSetting() {
        // setup must come before setApp, because setApp writes to the label given here.
        ivDock1.setup(1, tvTitle1);
        ivDock2.setup(2, tvTitle2);
        ivDock4.setup(4, tvTitle4);
        ivDock5.setup(5, tvTitle5);

        ivDock1.setApp(DockSetting.getInstance().getDockApp(1));
        ivDock2.setApp(DockSetting.getInstance().getDockApp(2));
        ivDock4.setApp(DockSetting.getInstance().getDockApp(4));
        ivDock5.setApp(DockSetting.getInstance().getDockApp(5));

        // When the background option is off, the card is given a transparent color.
        if (DockSetting.getInstance().getDockBackground()) {
            root.setCardBackgroundColor(getResources().getColor(R.color.background_flat_title));
        } else {
            root.setCardBackgroundColor(getResources().getColor(com.selsanex.color.R.color.transparent));
        }
    }

    /**
     * Until this is called, ivDock3 has no click action set here. With a null panel, taps do
     * nothing.
     */
    public void setOpenMenuDrawer(final SlidingUpPanelLayout slidingLayout) {
        TouchEffect.attach(ivDock3, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (slidingLayout != null) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
            }
        });
    }

    /**
     * index is the slot number. The value 3, or any other unknown value, is still saved to
     * DockSetting, but no view changes.
     */
    public void setDockApp(int index, ApplicationModel app) {
        // save to setting
        DockSetting.getInstance().saveDockApp(index, app);

        switch (index) {
            case 1:
                ivDock1.setApp(app);
                break;
            case 2:
                ivDock2.setApp(app);
                break;
            case 4:
                ivDock4.setApp(app);
                break;
            case 5:
                ivDock5.setApp(app);
                break;
        }
    }
}
