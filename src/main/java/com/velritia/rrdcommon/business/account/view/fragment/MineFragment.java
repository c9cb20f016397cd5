/*
 * Shows the signed-in user's account page: avatar, name, VIP level, balance, points, vouchers, a
 * crystal balance, badges with order counts, and two grids of entries. initView first draws the
 * info cached in AccountManager, then asks MinePresenter for fresh info. The presenter answers
 * through onGetUserInfo, which saves the new info and redraws it through setUserInfo, and through
 * onReqStop, which ends the pull-to-refresh animation. Fresh info is requested again on
 * pull-to-refresh, when the fragment becomes visible, on resume, and on some EventBus events. Most
 * taps post a JumpEvent on EventBus instead of starting a screen here, and setUserInfo sets the
 * isVipFuncSet flag that gates the VIP card tap.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.model.MineFunc;
import com.velritia.rrdcommon.business.account.presenter.MinePresenter;
import com.velritia.rrdcommon.business.account.view.activity.SugarActivity;
import com.velritia.rrdcommon.business.account.view.adapter.MineFuncAdapter;
import com.velritia.rrdcommon.business.account.view.iview.IMineView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.AccountEvent;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.event.RefreshBalanceEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BadgeView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<IMineView, MinePresenter> implements IMineView {
    @BindView(R2.id.img_account_head)
    SimpleDraweeView imgAccountHead;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_user_type)
    TextView txtUserType;
    @BindView(R2.id.txt_sign)
    TextView txtSign;
    @BindView(R2.id.txt_balance)
    TextView txtBalance;
    @BindView(R2.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R2.id.txt_integral)
    TextView txtIntegral;
    @BindView(R2.id.txt_voucher)
    TextView txtVoucher;
    @BindView(R2.id.ll_sugar)
    View llSugar;
    @BindView(R2.id.tv_sugar)
    TextView tvSugar;

    @BindView(R2.id.txt_wait_pay)
    TextView txtWaitPay;
    @BindView(R2.id.txt_wait_send)
    TextView txtWaitSend;
    @BindView(R2.id.txt_wait_accept)
    TextView txtWaitAccept;
    @BindView(R2.id.txt_wait_complete)
    TextView txtWaitComplete;
    @BindView(R2.id.txt_refund)
    TextView txtRefund;

    @BindView(R2.id.smartrefreshlayout)
    SmartRefreshLayoutWrapper refreshLayout;
    @BindView(R2.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R2.id.fun_list)
    RecyclerView funList;
    @BindView(R2.id.activity_list)
    RecyclerView activityList;

    @BindView(R2.id.txt_game)
    TextView txtGame;

    /**
     * Both adapters are created in initView, and setUserInfo writes to both of them, so
     * setUserInfo must not run before they exist.
     */
    private MineFuncAdapter mineFuncAdapter, mineActivityAdapter;

    /**
     * Each badge is attached to one order-status label and stays hidden until setOrderBadge finds
     * a positive count for it.
     */
    private BadgeView badgeWaitPay, badgeWaitSend, badgeWaitAccept, badgeComplete, badgeRefund;

    /**
     * Stays false until setUserInfo sees a vipcard value other than "0". A missing (null) value
     * also sets it true, and while it is false toVipCard does nothing.
     */
    private boolean isVipFuncSet;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        super.initView();

        //订单徽章
        badgeWaitPay = new BadgeView(getContext());
        // Every badge starts hidden, so no count shows before order data has been parsed.
        badgeWaitPay.setTargetView(txtWaitPay);
        badgeWaitPay.setVisibility(View.GONE);
        badgeWaitSend = new BadgeView(getContext());
        badgeWaitSend.setTargetView(txtWaitSend);
        badgeWaitSend.setVisibility(View.GONE);
        badgeWaitAccept = new BadgeView(getContext());
        badgeWaitAccept.setTargetView(txtWaitAccept);
        badgeWaitAccept.setVisibility(View.GONE);
        badgeComplete = new BadgeView(getContext());
        badgeComplete.setTargetView(txtWaitComplete);
        badgeComplete.setVisibility(View.GONE);
        badgeRefund = new BadgeView(getContext());
        badgeRefund.setTargetView(txtRefund);
        badgeRefund.setVisibility(View.GONE);


        // Whether the balance row shows is decided once here from AccountManager and is not
        // checked again on resume, unlike the sign entry.
        if (AccountManager.getInstance().isBalanceDetailOpened()) {
            llBalance.setVisibility(View.VISIBLE);
        } else {
            llBalance.setVisibility(View.GONE);
        }

        // The layout is used only for pull-to-refresh, with load-more turned off. A pull asks for
        // user info again, and onReqStop stops the spinner once the request ends.
        refreshLayout.useWhiteStyle();
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getUserInfo();
            }
        });

        // onResume makes the same request, so opening the screen can start more than one user-info
        // request.
        mPresenter.getUserInfo();

        mineFuncAdapter = new MineFuncAdapter();
        funList.setAdapter(mineFuncAdapter);
        // Three columns to start with. setUserInfo may rebuild this with 3 or 4 columns to fit the
        // number of entries.
        funList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The grids cannot take focus, so focus stays on the avatar that is given focus below.
        funList.setFocusable(false);

        if (AccountManager.getInstance().isFuncModuleOpened()) {
            funList.setVisibility(View.VISIBLE);
        } else {
            funList.setVisibility(View.GONE);
        }

        mineActivityAdapter = new MineFuncAdapter();
        activityList.setAdapter(mineActivityAdapter);
        activityList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        activityList.setFocusable(false);

        // Giving focus to the avatar at the top keeps the starting focus there and not on an item
        // further down the scroll view.
        imgAccountHead.setFocusable(true);
        imgAccountHead.setFocusableInTouchMode(true);
        imgAccountHead.requestFocus();

        // Draws the cached account at once, before any network reply arrives. This is the reason
        // both adapters must already be set up above this line.
        setUserInfo(AccountManager.getInstance().getUserInfo());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is reported visible to the user, the data is fetched again.
        if (isVisibleToUser) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getUserInfo();

        // The sign entry's visibility is checked again on every resume, so a changed
        // AccountManager flag shows up when the user comes back to this screen.
        if (AccountManager.getInstance().isSignOpened()) {
            txtSign.setVisibility(View.VISIBLE);
        } else {
            txtSign.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.txt_settings)
    void toSettings() {
        // Drops a tap that comes right after the last one, so a double tap cannot open the target
        // twice. Every click handler here starts with this guard.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_SettingsActivity));
    }

    @OnClick(R2.id.ll_balance)
    void toBalance() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_BalanceActivity));
    }

    @OnClick(R2.id.ll_integral)
    void toIntegral() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_IntegralActivity));
    }

    @OnClick(R2.id.ll_cards)
    void toCards() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_MyPromotionActivity));
    }

    /**
     * Has no double-tap guard of its own, because onViewClicked has already applied one before
     * calling it. The tab index is sent under the "position" key.
     */
    void toOrderList(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_OrderActivity, bundle));
    }

    @OnClick(R2.id.ll_sugar)
    void toSugar() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Starts SugarActivity directly, not through a JumpEvent like the other entries.
        startActivity(new Intent(getContext(), SugarActivity.class));
    }

    @OnClick({R2.id.txt_all_order,
            R2.id.ll_wait_pay,
            R2.id.ll_wait_send,
            R2.id.ll_wait_accept,
            R2.id.ll_complete,
            R2.id.ll_payback})
    public void onViewClicked(View view) {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        // The ids are compared with R.id and not R2.id because R2 is only for the binding
        // annotations. Tab indexes: all orders 0, awaiting payment 1, awaiting shipment 2,
        // awaiting receipt 3, completed 5. Refund/payback opens a separate order screen instead.
        if (id == R.id.txt_all_order) {
            toOrderList(0);
        } else if (id == R.id.ll_wait_pay) {
            toOrderList(1);
        } else if (id == R.id.ll_wait_send) {
            toOrderList(2);
        } else if (id == R.id.ll_wait_accept) {
            toOrderList(3);
        } else if (id == R.id.ll_complete) {
            toOrderList(5);
        } else if (id == R.id.ll_payback) {
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_SellOrderActivity));
        }
    }

    @OnClick({R2.id.txt_user_type, R2.id.img_account_head, R2.id.txt_name})
    void toVipCard() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Taps on the avatar, name or level do nothing unless the last info drawn had a vipcard
        // other than "0".
        if (isVipFuncSet) {
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_VipCardActivity));
        }
    }

    @Override
    public void onGetUserInfo(AccountInfo data) {
        // If the info is null, the cached account is drawn again. Either way an AccountEvent(0) is
        // posted afterwards so that subscribers know a refresh has finished.
        if (data != null) {
            AccountManager.getInstance().saveUserInfo(data);
            setUserInfo(data);
        } else {
            setUserInfo(AccountManager.getInstance().getUserInfo());
        }
        EventBus.getDefault().post(new AccountEvent(0));
    }

    /**
     * A null account leaves every view as it was.
     */
    private void setUserInfo(AccountInfo data) {
        if (data != null) {
            imgAccountHead.setImageURI(BaseURLConstant.parseImageUrl(data.getAvatar()));
            AccountManager.getInstance().checkHeaderUrlChanged(data.getAvatar());
            txtName.setText(data.getName());
            AccountManager.getInstance().checkNicknameChanged(data.getName());
            // Only the value "1" counts as signed in; any other value, null included, shows 未签到.
            txtSign.setText("1".equals(data.getSign_status()) ? "已签到" : "未签到");
            txtBalance.setText("￥" + StringUtil.parseAmountToStr(data.getBalance()));
            txtIntegral.setText(data.getCredit());
            txtVoucher.setText(data.getCoupon());

            setOrderBadge(data.getOrder_info());


            // The activity grid always receives the list, even a null one. The function grid is
            // updated only when its list is non-empty, so an empty reply keeps the old entries.
            mineActivityAdapter.setData(data.getActivity());
            List<MineFunc> funcList = data.getOther();
            if (funcList != null && !funcList.isEmpty()) {
                // The column count is the list size clamped to 3..4. For example, 1 or 3 entries
                // give 3 columns, 4 gives 4, and 7 gives 4.
                funList.setLayoutManager(new GridLayoutManager(getContext(), Math.min(4, Math.max(3, funcList.size()))));
                mineFuncAdapter.setData(data.getOther());
            }
            // The crystal row is shown only when is_crystal is exactly "1".
            if ("1".equals(data.getIs_crystal())) {
                llSugar.setVisibility(View.VISIBLE);
                tvSugar.setText(data.getCrystal_balance());
            } else {
                llSugar.setVisibility(View.GONE);
            }

            // INVISIBLE keeps the label's space in the header layout while it is hidden for
            // non-VIP users.
            if ("0".equals(data.getVipcard())) {
                isVipFuncSet = false;
                txtUserType.setVisibility(View.INVISIBLE);
            } else {
                isVipFuncSet = true;
                txtUserType.setVisibility(View.VISIBLE);
                String levelName = data.getLevel_name();
                if (StringUtil.isNotEmpty(levelName)) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_vip);
                    // setCompoundDrawables draws nothing useful without bounds, so the icon gets
                    // its intrinsic size here. It sits 5dp to the left of the level text.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    txtUserType.setCompoundDrawables(drawable, null, null, null);
                    txtUserType.setCompoundDrawablePadding(DisplayUtils.dp2px(5));
                    txtUserType.setText(levelName);
                } else {
                    // A VIP card with an empty level name shows 非会员 and has its icon removed, so
                    // no icon is left over from an earlier draw.
                    txtUserType.setText("非会员");
                    txtUserType.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * A null orderInfo leaves the badges as they were. Each count is parsed with
     * StringUtil.parseInt; for example "3" shows a badge reading 3, while "0" or any value that is
     * not positive hides it. getSendCount feeds the awaiting-receipt badge and getSussCount the
     * completed badge.
     */
    private void setOrderBadge(AccountInfo.OrderInfoBean orderInfo) {
        if (orderInfo != null) {
            int waitPayCount = StringUtil.parseInt(orderInfo.getToPayCount());
            int waitSendCount = StringUtil.parseInt(orderInfo.getToSendCount());
            int waitAcceptCount = StringUtil.parseInt(orderInfo.getSendCount());
            int completeCount = StringUtil.parseInt(orderInfo.getSussCount());
            int refundCount = StringUtil.parseInt(orderInfo.getRefundCount());

            if (waitPayCount > 0) {
                badgeWaitPay.setBadgeCount(waitPayCount);
                badgeWaitPay.setVisibility(View.VISIBLE);
            } else {
                badgeWaitPay.setVisibility(View.GONE);
            }
            if (waitSendCount > 0) {
                badgeWaitSend.setBadgeCount(waitSendCount);
                badgeWaitSend.setVisibility(View.VISIBLE);
            } else {
                badgeWaitSend.setVisibility(View.GONE);
            }
            if (waitAcceptCount > 0) {
                badgeWaitAccept.setBadgeCount(waitAcceptCount);
                badgeWaitAccept.setVisibility(View.VISIBLE);
            } else {
                badgeWaitAccept.setVisibility(View.GONE);
            }
            if (completeCount > 0) {
                badgeComplete.setBadgeCount(completeCount);
                badgeComplete.setVisibility(View.VISIBLE);
            } else {
                badgeComplete.setVisibility(View.GONE);
            }
            if (refundCount > 0) {
                badgeRefund.setBadgeCount(refundCount);
                badgeRefund.setVisibility(View.VISIBLE);
            } else {
                badgeRefund.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof ModifyUserInfoEvent) {
            mPresenter.getUserInfo();
        }
    }

    @OnClick(R2.id.txt_sign)
    void toSign() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The page is chosen by an int constant under KEY_WEB_UEL, and sharing is turned off,
        // unlike the game page below.
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_SIGN_URL);
        bundle.putString("param_title", "签到");
        bundle.putBoolean("param_support_share", false);
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
    }

    @OnClick(R2.id.txt_game)
    void toGame() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("param_title", "开心农场");
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_GAME_URL);
        bundle.putBoolean("param_support_share", true);
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
    }

    /**
     * 事件订阅者
     *
     * @param event 事件的类型
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // A new nickname shows at once if it is non-empty, before the fetched info arrives.
        // Pay-result and balance events only fetch again, and that redraws the balance.
        if (event instanceof ModifyUserInfoEvent) {
            ModifyUserInfoEvent modifyUserInfoEvent = (ModifyUserInfoEvent) event;
            if (StringUtil.isNotEmpty(modifyUserInfoEvent.getNickName())) {
                txtName.setText(modifyUserInfoEvent.getNickName());
            }
            mPresenter.getUserInfo();
        } else if (event instanceof WeChatPayResultEvent) {
            mPresenter.getUserInfo();
        } else if (event instanceof RefreshBalanceEvent) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void onReqStop() {
        // Ends the pull-to-refresh animation started by the listener set up in initView.
        refreshLayout.finishRefresh();
    }
}
