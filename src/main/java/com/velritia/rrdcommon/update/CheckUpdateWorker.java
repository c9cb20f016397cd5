/*
 * Background job that fetches the latest published app version and compares it with the installed
 * one. If the published version is newer, it opens CheckUpdateActivity with the download link,
 * description and force flag. doWork reads the toast flag from the input data and then starts the
 * request through BaseLoginBiz; handleResult runs from the request's success callback. A failed
 * request is ignored without any message.
 */
package com.velritia.rrdcommon.update;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.BaseToast;

public class CheckUpdateWorker extends Worker {

    /**
     * Input data key; when it is true, the user gets a toast saying the installed version is
     * already current.
     */
    public static final String PARAM_CHECK_UPDATE_NEED_TOAST = "check_update_need_toast";

    private boolean needToast;

    public CheckUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Data data = getInputData();
        needToast = data.getBoolean(PARAM_CHECK_UPDATE_NEED_TOAST, false);
        checkUpdate();
        // Success is returned whatever the version request leads to, so WorkManager never retries
        // this job.
        return ListenableWorker.Result.success();
    }

    private void checkUpdate() {
        new BaseLoginBiz().getAppVersion(new Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                handleResult(result);
            }

            @Override
            public void onFail(int resultCode, String error) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }
        });
    }

    private void handleResult(JSONObject result) {
        // Only an errcode of "0" with a data object is acted on; any other response is dropped
        // without notice.
        if ("0".equals(result.getString("errcode"))) {
            JSONObject data = result.getJSONObject("data");
            if (data == null) {
                return;
            }
            String versionNum = data.getString("version_num");
            String versionDescribe = data.getString("version_describe");
            String downloadUrl = data.getString("download");
            String isForceUpdate = data.getString("isForcedUpdate");
            // version_num is parsed as a decimal integer and compared with the installed version
            // code; for example, "42" against an installed 41 opens the update screen.
            int versionCode = Integer.parseInt(versionNum);
            if (versionCode > AppTools.getVersionCode(App.getContext())) {
                displayUpdateTips(downloadUrl, versionDescribe, isForceUpdate);
            } else {
                if (needToast) {
                    BaseToast.showShort("已经是最新版本");
                }
            }
        }
    }

    private void displayUpdateTips(String downloadUrl, String versionDesc, String isForceUpdate) {
        Intent intent = new Intent(getApplicationContext(), CheckUpdateActivity.class);
        // Required because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("version_desc", versionDesc);
        intent.putExtra("isForceUpdate", isForceUpdate);
        getApplicationContext().startActivity(intent);
    }
}
