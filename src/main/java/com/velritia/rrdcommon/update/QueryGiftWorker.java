/*
 * Background job that asks the server for gift information, stores the result through
 * AccountManager and announces it with a GetGiftEvent on the default EventBus. A usable gift is
 * saved, announced as true and shown in GiftActivity. A failed request or a non-zero errcode
 * clears the stored gift and announces false.
 */
package com.velritia.rrdcommon.update;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.business.account.model.BaseMainBiz;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class QueryGiftWorker extends Worker {

    public static final String ACTION_QUERY_GIFT = "action_get_gift";

    private final String TAG = "QueryGiftWorker";

    public QueryGiftWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        queryGift();
        // Returns success right after issuing the query, whatever the query yields.
        return ListenableWorker.Result.success();
    }

    private void queryGift() {
        new BaseMainBiz().queryGiftInfo(new Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                handleResult(result);
            }

            @Override
            public void onFail(int resultCode, String error) {
                // Clearing the stored gift stops an earlier gift from being treated as current
                // after a failed query.
                AccountManager.getInstance().saveGift(null);
                EventBus.getDefault().post(new GetGiftEvent(false));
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
        if ("0".equals(result.getString("errcode"))) {
            JSONObject data = result.getJSONObject("data");
            GiftBean giftBean = JSON.toJavaObject(data, GiftBean.class);
            // If the data cannot be turned into a GiftBean, the method returns without saving or
            // posting, so listeners get no event in this case.
            if (giftBean == null) {
                return;
            }
            AccountManager.getInstance().saveGift(giftBean);
            EventBus.getDefault().post(new GetGiftEvent(true));
            displayGiftInfo(giftBean);
        } else {
            AccountManager.getInstance().saveGift(null);
            EventBus.getDefault().post(new GetGiftEvent(false));
        }
    }

    private void displayGiftInfo(GiftBean giftBean) {
        LogUtils.d(TAG, "displayGiftInfo start ...");
        Intent intent = new Intent(getApplicationContext(), GiftActivity.class);
        intent.putExtra("gift_info", giftBean);
        // Needed to start an activity from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }
}
