package com.velritia.testsupport;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.net.callback.Callback;

import static org.robolectric.Shadows.shadowOf;

/** Test steps inside the sandbox: waiting for the app's requests, and signing in. */
public class Flow {

    /** Runs the main looper until the app's requests have come back and nothing is left to do. */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 4) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && !requestsInFlight();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The client's threads are named HttpClient and wait in the pool when they have no request. */
    private static boolean requestsInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("HttpClient".equals(thread.getName()) && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** What a request answered: the JSON on success, or the failure code and message. */
    public static class Result implements Callback {
        public JSONObject json;
        public Integer failCode;
        public String failMsg;
        public boolean stopped;

        public void onStart() {
        }

        public void onSuccess(JSONObject response) {
            json = response;
        }

        public void onFail(int code, String msg) {
            failCode = code;
            failMsg = msg;
        }

        public void onStop() {
            stopped = true;
        }
    }

    /** The phone sign-in as the app sends it, with the SMS code that the stand-in sent. */
    public static Result phoneLogin(String mobile) {
        BaseLoginBiz biz = new BaseLoginBiz();
        biz.reqSendCode(mobile, "", "", "", new Result());
        settle();
        Result login = new Result();
        biz.phoneLogin(mobile, AppTestRunner.BACKEND.getSmsCode(mobile), "", login);
        settle();
        return login;
    }

    /** Signs in as the app does: the phone sign-in, then the cached user. */
    public static User signIn(String mobile) {
        User user = JSON.parseObject(phoneLogin(mobile).json.toJSONString(), User.class);
        UserCache.save(user);
        return user;
    }
}
