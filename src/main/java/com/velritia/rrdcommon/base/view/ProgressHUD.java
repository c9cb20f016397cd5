package com.velritia.rrdcommon.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.velritia.rrdcommon.R;

/**
 * The loading dialog that screens show while a request runs.
 */
public class ProgressHUD extends Dialog {

    private Context mOwner;

    public ProgressHUD(Context context) {
        super(context);
        mOwner = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_hud);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the HUD, again after hide() too; nothing happens once the screen is finishing.
     */
    public void showLoadingProgressHUD() {
        if (mOwner instanceof Activity && ((Activity) mOwner).isFinishing()) {
            return;
        }
        show();
    }
}
