/*
 * Keeps the signed-in account's state and a set of feature switches in the key-value store behind
 * CacheUtil, alongside the User held by UserCache. AccountInfo, GiftBean and IndexBean are written
 * as fastjson strings and parsed again on every read, so each getter reflects the latest save.
 * Boolean switches are stored as "1" or "0" and read as true only for "1". A change to shop name,
 * nickname or avatar URL empties the cached poster. cleanCache wipes the user, account info,
 * region and WebView cookies together.
 */
package com.velritia.rrdcommon.business.manager;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.event.ProtocolEvent;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    /**
     * Created lazily on the first getInstance call and then reused from this static field.
     */
    private static AccountManager mInstance;
    public static AccountManager getInstance() {
        if (mInstance == null) {
            mInstance = new AccountManager();
        }
        return mInstance;
    }
    private AccountManager() {
    }

    /**
     * 清理token、用户相关的临时缓存、用户数据缓存、地区缓存、Cookie
     */
    public void cleanCache() {
        UserCache.clean();
        // With a null argument saveUserInfo skips the User update and only rewrites account_info;
        // saveRegion(null) then puts null under "region".
        saveUserInfo(null);
        saveRegion(null);
        CookieManager cookieManager = CookieManager.getInstance();
        // removeAllCookies with a callback is available from API 21; older devices fall back to
        // the synchronous removeAllCookie, and the empty callback ignores the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                }
            });
        } else {
            cookieManager.removeAllCookie();
        }
    }

    public void saveRegion(String regionId) {
        CacheUtil.putCache("region", regionId);
    }

    public String getRegion() {
        // Returns an empty string when no region has been saved.
        return CacheUtil.getCache("region", "");
    }

    public void saveUserInfo(AccountInfo info) {
        User user = UserCache.get();
        // Copies is_guider from the account info into the cached User so both stay in step;
        // nothing is copied when either object is null.
        if (user != null && info != null) {
            user.setIs_guider(info.getIs_guider());
            UserCache.save(user);
        }
        if (info == null) {
            CacheUtil.putCache("account_info", null);
        }
        // This put always runs, so for a null info it replaces the value written just above with
        // the output of JSON.toJSONString(null).
        CacheUtil.putCache("account_info", JSON.toJSONString(info));
    }

    /**
     * 获取用户信息
     */
    public AccountInfo getUserInfo() {
        String json = CacheUtil.getCache("account_info", "");
        AccountInfo info;
        try {
            // Any exception from parsing the stored string is swallowed and yields null, so every
            // caller of getUserInfo must handle a null AccountInfo.
            info = JSON.parseObject(json, AccountInfo.class);
        } catch (Exception e) {
            info = null;
        }
        return info;
    }

    /**
     * 获取用户token
     */
    public String getToken() {
        return UserCache.getToken();
    }

    /**
     * 判断是否是推客
     * @return true：是 false：不是
     */
    public boolean isTuike() {
        User user = UserCache.get();
        AccountInfo userInfo = getUserInfo();
        // True when either the stored account info or the cached User has is_guider equal to the
        // string "true"; a missing object on one side does not stop the other side from deciding.
        return (userInfo != null && "true".equals(userInfo.getIs_guider()))
                || (user != null && "true".equals(user.getIs_guider()));
    }

    public boolean isTuikeDisable(){
        User user = UserCache.get();
        AccountInfo userInfo = getUserInfo();
        // Uses the same two-source check as isTuike, but the disable flag is compared with "1"
        // rather than "true".
        return (userInfo != null && "1".equals(userInfo.getIs_guider_disable()))
                || (user != null && "1".equals(user.getIs_guider_disable()));
    }

    public void saveGift(GiftBean giftBean) {
        // A null gift is stored as an empty string, which getGift reads back as no gift.
        if (giftBean == null) {
            CacheUtil.putCache("gift_info", "");
            return;
        }
        CacheUtil.putCache("gift_info", JSON.toJSONString(giftBean));
    }

    public GiftBean getGift() {
        String json = CacheUtil.getCache("gift_info", "");
        // An empty value means nothing was saved or saveGift(null) cleared it; parse failures are
        // reported through ExceptionUtil and also return null.
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, GiftBean.class);
        } catch (Exception e) {
            ExceptionUtil.showException(e);
            return null;
        }
    }

    /**
     * Nothing in this class writes app_id, merchant_id or shop_id; these getters only read them,
     * with an empty default.
     */
    public String getAppId() {
        return CacheUtil.getCache("app_id", "");
    }
    public String getMerchantId() {
        return CacheUtil.getCache("merchant_id", "");
    }
    public String getShopId() {
        return CacheUtil.getCache("shop_id", "");
    }

    /**
     * 保存二维码
     */
    public void savePoster(String imgUrl) {
        CacheUtil.putCache("poster",imgUrl);
    }
    public String getPoster() {
        return CacheUtil.getCache("poster","");
    }

    /**
     * 清理二维码缓存
     */
    public void clearPoster(){
        CacheUtil.putCache("poster","");
    }

    /**
     * 检查店铺名称是否有更改
     */
    public void checkShopnameChanged(String shopname){
        // Empty input is ignored, so it never overwrites the stored name or clears the poster.
        if (TextUtils.isEmpty(shopname))return;

        String oldName = CacheUtil.getCache("shopname","");
        // The first non-empty name is only recorded. The poster is cleared only when a different
        // name replaces a stored one: with "A" stored, passing "B" stores "B" and empties the
        // poster, while passing "A" again changes nothing.
        if (TextUtils.isEmpty(oldName)){
            CacheUtil.putCache("shopname",shopname);
        }else if (!oldName.equals(shopname)){
            CacheUtil.putCache("shopname",shopname);
            clearPoster();
        }
    }

    /**
     * 检查填写的昵称是否有更改
     */
    public void checkNicknameChanged(String nickname){
        if (TextUtils.isEmpty(nickname))return;

        // Nickname tracking uses its own key, so the poster is cleared by a nickname change
        // whatever the shop name or avatar state is.
        String oldName = CacheUtil.getCache("nickname","");
        if (TextUtils.isEmpty(oldName)){
            CacheUtil.putCache("nickname",nickname);
        }else if (!oldName.equals(nickname)){
            CacheUtil.putCache("nickname",nickname);
            clearPoster();
        }
    }

    /**
     * 检查头像URL是否有更改
     */
    public void checkHeaderUrlChanged(String headerUrl){
        // Same rule again for the avatar URL.
        if (TextUtils.isEmpty(headerUrl))return;

        String oldUrl = CacheUtil.getCache("headerUrl","");
        if (TextUtils.isEmpty(oldUrl)){
            CacheUtil.putCache("headerUrl",headerUrl);
        }else if (!oldUrl.equals(headerUrl)){
            CacheUtil.putCache("headerUrl",headerUrl);
            clearPoster();
        }
    }

    /**
     * 强制展示H5，true: 开   false: 关
     */
    public void setForceShowH5(boolean isOpened){
        if (isOpened){
            CacheUtil.putCache("ForceShowH5","1");
        }else {
            CacheUtil.putCache("ForceShowH5","0");
        }
    }
    public boolean getForceShowH5(){
        String result = CacheUtil.getCache("ForceShowH5","");
        // Unset or any value other than "1" reads as false, so the switch is off until
        // setForceShowH5(true) has been called.
        if (TextUtils.isEmpty(result))return false;
        if ("1".equals(result))return true;
        return false;
    }

    /**
     * 签到功能开关，true: 开   false: 关
     */
    public void setSignOpened(boolean isOn){
        if (isOn){
            CacheUtil.putCache("SignSwitch","1");
        }else {
            CacheUtil.putCache("SignSwitch","0");
        }
    }
    public boolean isSignOpened(){
        // Like the other switches, a never-saved "SignSwitch" reads as false.
        String result = CacheUtil.getCache("SignSwitch","");
        if (TextUtils.isEmpty(result))return false;
        if ("1".equals(result))return true;
        return false;
    }

    /**
     * 余额明细，true: 开   false: 关
     */
    public void setBalanceDetailOpened(boolean isOpend){
        if (isOpend){
            CacheUtil.putCache("BalanceDetailSwitch","1");
        }else {
            CacheUtil.putCache("BalanceDetailSwitch","0");
        }
    }
    public boolean isBalanceDetailOpened(){
        String result = CacheUtil.getCache("BalanceDetailSwitch","");
        if (TextUtils.isEmpty(result))return false;
        if ("1".equals(result))return true;
        return false;
    }

    /**
     * 消息通知
     */
    public void setMsgDetailOpened(boolean isOpend){
        if (isOpend){
            CacheUtil.putCache("MsgDetailSwitch","1");
        }else {
            CacheUtil.putCache("MsgDetailSwitch","0");
        }
    }
    public boolean isMsgDetailOpened(){
        String result = CacheUtil.getCache("MsgDetailSwitch","");
        if (TextUtils.isEmpty(result))return false;
        if ("1".equals(result))return true;
        return false;
    }

    /**
     * 功能模块设置
     */
    public void setFuncModuleOpened(boolean isOpend){
        if (isOpend){
            CacheUtil.putCache("FuncModuleSwitch","1");
        }else {
            CacheUtil.putCache("FuncModuleSwitch","0");
        }
    }
    public boolean isFuncModuleOpened(){
        String result = CacheUtil.getCache("FuncModuleSwitch","");
        if (TextUtils.isEmpty(result))return false;
        if ("1".equals(result))return true;
        return false;
    }

    /**
     * 显示用户协议
     */
    public void showProtocol(boolean isOpend){
        // The event goes to the default EventBus, so only subscribers registered there react; the
        // boolean argument does not affect what is posted.
        EventBus.getDefault().post(new ProtocolEvent());
    }

    /**
     * 保存首页整体数据
     */
    public void setIndexData(IndexBean indexBean){
        // A null bean is ignored rather than clearing the entry, so getIndexData keeps returning
        // the last saved data.
        if (indexBean == null)return;
        CacheUtil.putCache("indexData",JSON.toJSONString(indexBean));
    }

    /**
     * 获取首页整体数据
     */
    public IndexBean getIndexData(){
        String json = CacheUtil.getCache("indexData","");
        // An empty entry means setIndexData was never called with data; parse failures are
        // reported through ExceptionUtil and return null.
        if (TextUtils.isEmpty(json)) return null;
        try{
            return JSON.parseObject(json,IndexBean.class);
        }catch (Exception e){
            ExceptionUtil.showException(e);
            return null;
        }
    }

    /**
     * 缓存分享域名
     */
    public void setOldShareBaseUrl(String url){
        // A null URL is stored as an empty string, matching the empty default that
        // getOldShareBaseUrl returns when nothing was saved.
        CacheUtil.putCache("OldShareBaseUrl",url==null?"":url);
    }
    public String getOldShareBaseUrl(){
        return CacheUtil.getCache("OldShareBaseUrl","");
    }

    /**
     * 缓存新的分享域名
     */
    public void setNewShareBaseUrl(String url){
        // Kept under a separate key from the old share URL, so setting one never changes the
        // other.
        CacheUtil.putCache("NewShareBaseUrl",url==null?"":url);
    }
    public String getNewShareBaseUrl(){
        return CacheUtil.getCache("NewShareBaseUrl","");
    }

    // *********** 显示哪些页面的客服 ************

    /**
     * 首页
     * @return true显示，false不显示
     */
    public boolean isShowKefuOfHome(){
        boolean isShow = false;
        AccountInfo info = getUserInfo();

        // Reads the account info fresh from the cache on every call; the customer-service entry
        // shows only when the kefu section exists and its home field equals "1", and any missing
        // level gives false.
        if (info != null && info.getKefu() != null
                && "1".equals(info.getKefu().getHome())){
            isShow = true;
        }
        return isShow;
    }

    /**
     * 商品详情页
     * @return true显示，false不显示
     */
    public boolean isShowKefuOfGoodsDetail(){
        boolean isShow = false;
        AccountInfo info = getUserInfo();

        // Same rule as the home check, reading the goodsDetail field of the kefu section.
        if (info != null && info.getKefu() != null
                && "1".equals(info.getKefu().getGoodsDetail())){
            isShow = true;
        }
        return isShow;
    }

    /**
     * 视频/图文列表页
     * @return true显示，false不显示
     */
    public boolean isShowKefuOfGoodsList(){
        boolean isShow = false;
        AccountInfo info = getUserInfo();

        if (info != null && info.getKefu() != null
                && "1".equals(info.getKefu().getGoodsList())){
            isShow = true;
        }
        return isShow;
    }

    /**
     * 微页面
     * @return true显示，false不显示
     */
    public boolean isShowKefuOfFeature(){
        boolean isShow = false;
        AccountInfo info = getUserInfo();

        // Same rule, reading the feature field; a kefu section that lacks this field gives false.
        if (info != null && info.getKefu() != null
                && "1".equals(info.getKefu().getFeature())){
            isShow = true;
        }
        return isShow;
    }

    /**
     * 商品标签页
     * @return true显示，false不显示
     */
    public boolean isShowKefuOfGoodsTag(){
        boolean isShow = false;
        AccountInfo info = getUserInfo();

        if (info != null && info.getKefu() != null
                && "1".equals(info.getKefu().getGoodsTag())){
            isShow = true;
        }
        return isShow;
    }

    /**
     * 订单详情页
     * @return true显示，false不显示
     */
    public boolean isShowKefuOfOrderDetail(){
        boolean isShow = false;
        AccountInfo info = getUserInfo();

        // Same rule, reading the orderDetail field.
        if (info != null && info.getKefu() != null
                && "1".equals(info.getKefu().getOrderDetail())){
            isShow = true;
        }
        return isShow;
    }

    /**
     * 推客中心页
     * @return true显示，false不显示
     */
    public boolean isShowKefuOfTuikeCenter(){
        boolean isShow = false;
        AccountInfo info = getUserInfo();

        // Same rule, reading the tuikeCenter field.
        if (info != null && info.getKefu() != null
                && "1".equals(info.getKefu().getTuikeCenter())){
            isShow = true;
        }
        return isShow;
    }

    /**
     * 用户是否签字
     */
    public boolean isGuiderSigned(){
        boolean isShow = false;
        AccountInfo info = getUserInfo();

        // True only when allow_agreement is exactly "1"; a null info, a null field or any other
        // value gives false.
        if (info != null && info.getAllow_agreement() != null
                && "1".equals(info.getAllow_agreement())){
            isShow = true;
        }
        return isShow;

    }

    /**
     * SSR活码开关 true 开启，false 关闭
     */
    public void setSharePosterSSREnabled(boolean canSSR){
        // Stored as "1" or "0" like the other switches, under the "SharePosterSSRSwitch" key.
        if (canSSR){
            CacheUtil.putCache("SharePosterSSRSwitch", "1");
        }else {
            CacheUtil.putCache("SharePosterSSRSwitch", "0");
        }
    }
    public boolean isSharePosterSSREnabled() {
        // A never-saved value reads as false, so SSR posters stay disabled until
        // setSharePosterSSREnabled(true) has been called.
        String result = CacheUtil.getCache("SharePosterSSRSwitch","");
        if (TextUtils.isEmpty(result))return false;
        if ("1".equals(result))return true;
        return false;
    }
}
