/*
 * Shows a full-width dialog anchored to the bottom of the screen with two choices, removing the
 * app or choosing one, and reports the tapped choice to the Context that created it. Construction
 * inflates the layout, binds the two text views, sizes the window and attaches this dialog to both
 * views as their click handler. onClick then tells the listener which choice was made and closes
 * the dialog.
 */
package com.dorvavo.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.launcher.older.R;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.utils.TouchEffect;

public class SelectAppSettingDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tvRemoveApp)
    TextView tvRemoveApp;
    @BindView(R.id.tvChooseApp)
    TextView tvChooseApp;

    private Context mContext;

    private OnSelectDialogListener mListener;

    public SelectAppSettingDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SelectAppSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The context must implement OnSelectDialogListener; any other context makes this cast
        // throw ClassCastException while the dialog is being built.
        mListener = (OnSelectDialogListener) context;
        View v = CoreApplication.getInstance().inflater.inflate(R.layout.layout_select_app_setting_dialog, null);
        // Binding must come before the attach calls below, which read the two fields and would get
        // null without it.
        ButterKnife.bind(this, v);
        this.setCancelable(true);
        this.setContentView(v);
        Window window = getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.BOTTOM;
        TouchEffect.attach(tvRemoveApp, this);
        TouchEffect.attach(tvChooseApp, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == tvRemoveApp.getId()) {
            if (mListener != null) {
                mListener.onRemove();
            }
            // The dialog closes after either choice even when no listener is set.
            dismiss();
        } else if (id == tvChooseApp.getId()) {
            if (mListener != null) {
                mListener.onSelectApp();
            }
            dismiss();
        }
    }

    public interface OnSelectDialogListener {
        void onRemove();
        void onSelectApp();
    }
}
