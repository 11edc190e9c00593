/*
 * A cancelable dialog at the bottom of the screen, full width, offering two choices: contact or
 * app. Clicking either choice calls the matching listener method, if a listener is set, then
 * dismisses the dialog. setListener must be called before the dialog is shown for the choice to be
 * reported.
 */
package com.dorvavo.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavo.launcher.older.R;
import com.dorvavo.projecttemplate.CoreApplication;
import com.dorvavo.utils.TouchEffect;

public class FavouriteSettingDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvApp)
    TextView tvApp;

    private OnFavouriteDialogListener mListener;
    private Context mContext;

    public FavouriteSettingDialog(Context context) {
        super(context);
        init(context);
    }

    public FavouriteSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View rootView = CoreApplication.getInstance().inflater.inflate(R.layout.layout_favourite_setting_dialog, null);
        // Binds this dialog's fields from the inflated root, which must happen before tvApp and
        // tvContact are used below.
        ButterKnife.bind(this, rootView);

        setCancelable(true);
        setContentView(rootView);

        // full width and wrap height
        final Window window = getWindow();
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen width and
        // fit its content's height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // gravity
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;

        TouchEffect.attach(tvApp, this);
        TouchEffect.attach(tvContact, this);
    }

    public void setListener(OnFavouriteDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id. A click from any other view is ignored, and the dialog stays
        // open.
        if (v.getId() == tvContact.getId()) {
            if (mListener != null) {
                mListener.onContactSelect();
            }

            dismiss();

        } else if (v.getId() == tvApp.getId()) {
            if (mListener != null) {
                mListener.onAppSelect();
            }

            dismiss();
        }
    }

    /**
     * On favourite dialog interface.
     */
    public interface OnFavouriteDialogListener {
        void onContactSelect();

        void onAppSelect();
    }
}
