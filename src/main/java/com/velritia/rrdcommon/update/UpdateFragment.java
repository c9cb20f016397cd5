/*
 * Fills the dialog from three string arguments. When the update is forced, it hides the cancel
 * text and makes the dialog impossible to cancel. Leaving an optional update, by the cancel text,
 * back or the download button, also finishes the host activity.
 */
package com.velritia.rrdcommon.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;

/**
 * 版本更新提示：显示更新说明，确认后打开下载地址；强制更新时不能取消
 */
public class UpdateFragment extends BaseDialogFragment {

    TextView tvContent;
    TextView tvCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update;
    }

    @Override
    protected void initView() {
        super.initView();
        tvContent.setText(getArguments().getString("version_desc"));
        tvCancel.setVisibility(isForceUpdate() ? View.GONE : View.VISIBLE);
        setCancelable(!isForceUpdate());
    }

    private boolean isForceUpdate() {
        // Only the exact string 1 means forced. A missing extra or any other value gives an
        // optional update.
        return "1".equals(getArguments().getString("isForceUpdate"));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getActivity().finish();
    }

    void cancel() {
        dismiss();
        getActivity().finish();
    }

    void onViewClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getArguments().getString("download_url"))));
        // In a forced update the dialog stays open after the browser starts, so coming back leaves
        // the user on the prompt.
        if (!isForceUpdate()) {
            cancel();
        }
    }
}
