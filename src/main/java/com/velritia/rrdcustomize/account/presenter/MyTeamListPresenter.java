/*
 * Reads the "type" extra from the host activity's intent and asks AccountBiz for that team list.
 * The callback's start and stop hooks do nothing. Each reply path checks the view first, then
 * hands the parsed members and total, or a numeric error code, to the view.
 */
package com.velritia.rrdcustomize.account.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamMember;
import com.velritia.rrdcustomize.account.view.Iview.ITeamListView;

import java.util.List;

/**
 * 团队成员逻辑类. The screen's "type" extra picks the team ("1", the default) or the sub-team ("2").
 */
public class MyTeamListPresenter extends BasePresenter<ITeamListView> {

    private AccountBiz accountBiz = new AccountBiz();

    public void getTeamList() {
        // Needs an attached activity, since it reads that activity's intent.
        String type = getActivity().getIntent().getStringExtra("type");
        // A null or empty extra falls back to "1".
        accountBiz.getTeamList(StringUtil.isEmpty(type) ? "1" : type, new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                // The view may be gone when the reply arrives; returning early avoids calling a
                // null view.
                if (getView() == null) {
                    return;
                }
                if ("0".equals(data.getString("errcode"))) {
                    JSONObject dataObj = data.getJSONObject("data");
                    // Parsed as TeamMember whatever the type passed.
                    List<TeamMember> list = JSON.parseArray(dataObj.getString("data"), TeamMember.class);
                    getView().onGetTeamList(list, dataObj.getString("total"));
                } else {
                    // A non-zero errcode is turned into an int and reported the same way as a
                    // transport failure's errno.
                    getView().onGetTeamFail(StringUtil.parseInt(data.getString("errcode")));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getView() != null) {
                    getView().onGetTeamFail(errno);
                }
            }

            @Override
            public void onStop() {
            }
        });
    }
}
