/*
 * Builds the request parameters and endpoint URLs for the discover feature's server calls, and
 * passes each one to the client inherited from BaseBiz along with the caller's Callback. Every
 * method starts from getCommonParams() and adds only the optional fields that are non-empty, so a
 * null or empty argument is left out of the request instead of being sent blank. Most calls are
 * GET requests; submitMaterial alone serializes its fields into a JSON body and posts it. Several
 * endpoints carry an {id} placeholder, and the QR code endpoint also has {type}; these are filled
 * by string replacement, and the id is usually repeated as a query parameter too.
 */
package com.velritia.rrdcommon.business.discover.model;

import android.text.TextUtils;

import com.velritia.rrdcommon.base.model.BaseBiz;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoverBiz extends BaseBiz {
    /**
     * Mode values that getDiscoverList and the presenters compare against. Publish (2) and
     * collection (3) both add is_self=1, and only collection switches to another endpoint.
     */
    public static int DISCOVER_MODE_DISCOVER = 1;
    public static int DISCOVER_MODE_PUBLISH = 2;
    public static int DISCOVER_MODE_COLLECTION = 3;
    public static int DISCOVER_MODE_SEARCH = 4;

    /**
     * 发现页列表
     *
     * @param mode     发现：1
     *                 我的发布：2
     *                 我的收藏：3
     *                 搜索结果：4
     * @param keyword  搜索词 可空
     * @param limit    分页大小，可空
     * @param offset   分页起始位置，可空
     */
    public void getDiscoverList(int mode, String keyword, String limit, String offset, Callback callback) {
        // limit and offset arrive as strings, so a null or empty value simply drops that field
        // from the query.
        Map<String, String> parameter = getCommonParams();
        if (StringUtil.isNotEmpty(limit))
            parameter.put("limit", limit);
        if (StringUtil.isNotEmpty(offset))
            parameter.put("offset", offset);
        if (StringUtil.isNotEmpty(keyword))
            parameter.put("keyword", keyword);
        // With mode 3 and an empty keyword, the request goes to MY_COLLECTION with is_self=1 and
        // no keyword field. Discover (1) and search (4) send no is_self flag.
        if (mode == DISCOVER_MODE_PUBLISH || mode == DISCOVER_MODE_COLLECTION)
            parameter.put("is_self", "1");

        // Publish mode keeps GET_DISCOVER_LIST, so only the is_self flag sets it apart from
        // discover mode.
        String url = BaseURLConstant.GET_DISCOVER_LIST;
        if (mode == DISCOVER_MODE_COLLECTION) { // 我的收藏接口
            url = BaseURLConstant.MY_COLLECTION;
        }
        getClient().sendGetRequest(url, parameter, callback);
    }

    /**
     * 获取七牛token
     */
    public void getQiNiuToken(Callback callback) {
        getClient().sendGetRequest(BaseURLConstant.QI_NIU_TOKEN, getCommonParams(), callback);
    }


    /**
     * 添加、编辑素材
     *
     * @param id          素材id
     * @param description 描述
     * @param goods_id    商品id
     * @param imgs        图片
     */
    public void submitMaterial(String id, String description, String goods_id, List<String> imgs, Callback callback) {
        Map<String, String> parameter = getCommonParams();
        if (StringUtil.isNotEmpty(id))
            parameter.put("id", id);
        if (StringUtil.isNotEmpty(description))
            parameter.put("description", description);
        if (StringUtil.isNotEmpty(goods_id))
            parameter.put("goods_id", goods_id);

        // The JSON body is built from the map after the optional fields are added, so it holds the
        // common params plus any non-empty id, description or goods_id. The same endpoint is used
        // whether or not an id is present.
        JSONObject jsonObj = new JSONObject(parameter);
        try {
            // Each image URL becomes an object with a "url" field, kept in list order. For
            // example, ["a.jpg","b.jpg"] becomes imgs:[{"url":"a.jpg"},{"url":"b.jpg"}]. A null or
            // empty list leaves imgs out of the body.
            if (imgs != null && imgs.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < imgs.size(); i++) {
                    JSONObject imgObj = new JSONObject();
                    imgObj.put("url", imgs.get(i));
                    jsonArray.put(imgObj);
                }
                jsonObj.put("imgs", jsonArray);
            }
        } catch (Exception e) {

        }

        // The whole object is sent as a JSON string body, not as query parameters.
        getClient().sendPostJsonRequest(BaseURLConstant.ADD_MATERIAL, jsonObj.toString(), callback);
    }

    /**
     * 删除素材
     *
     * @param id ID
     */
    public void deleteMaterial(String id, Callback callback) {
        Map<String, String> parameter = getCommonParams();
        if (StringUtil.isNotEmpty(id))
            parameter.put("id", id);
        // The id fills the {id} path placeholder and, when non-empty, is also sent as the id query
        // parameter.
        String url = BaseURLConstant.DELETE_MATERIAL.replace("{id}", id);
        getClient().sendGetRequest(url, parameter, callback);
    }

    /**
     * 统计素材下载数量
     *
     * @param id       ID
     */
    public void countDownload(String id, Callback callback) {
        Map<String, String> parameter = getCommonParams();
        if (StringUtil.isNotEmpty(id))
            parameter.put("id", id);
        // The download and share counters differ only in this type value and in their URL
        // constant.
        parameter.put("type", "download");
        String url = BaseURLConstant.DOWNLOAD_MATERIAL.replace("{id}", id);
        getClient().sendGetRequest(url, parameter, callback);
    }

    /**
     * 统计素材分享数量
     *
     * @param id       ID
     */
    public void countShare(String id, Callback callback) {
        Map<String, String> parameter = getCommonParams();
        if (StringUtil.isNotEmpty(id))
            parameter.put("id", id);

        parameter.put("type", "share");
        String url = BaseURLConstant.SHARE_MATERIAL.replace("{id}", id);
        getClient().sendGetRequest(url, parameter, callback);
    }

    /**
     * 收藏素材
     *
     * @param id 素材的ID
     */
    public void collectMaterial(String id, Callback callback) {
        Map<String, String> parameter = getCommonParams();
        if (StringUtil.isNotEmpty(id))
            parameter.put("id", id);
        // Both collect and cancel call COLLECT_MATERIAL. This flag is the only difference: "1"
        // here and "0" in cancelCollect.
        parameter.put("favorite_cancel", "1");

        String url = BaseURLConstant.COLLECT_MATERIAL.replace("{id}", id);
        getClient().sendGetRequest(url, parameter, callback);
    }

    /**
     * 取消 收藏素材
     *
     * @param id 素材的ID
     */
    public void cancelCollect(String id, Callback callback) {
        Map<String, String> parameter = getCommonParams();
        if (StringUtil.isNotEmpty(id))
            parameter.put("id", id);
        parameter.put("favorite_cancel", "0");

        String url = BaseURLConstant.COLLECT_MATERIAL.replace("{id}", id);
        getClient().sendGetRequest(url, parameter, callback);
    }

    /**
     * 查询选择商品列表请求
     *
     * @param filter_new_goods 新品筛选
     * @param title     商品名称
     * @param column    排序字段
     * @param direction 排序方式
     * @param offset    分页参数 第n条记录
     * @param limit     分页大小 共m条
     */
    public void reqSearchGoodsList(String filter_new_goods, String title, String column, String direction,
                                   int offset, int limit, Callback callback) {
        Map<String, String> parameter = getCommonParams();

        // Each filter is sent only when non-empty. Unlike the other methods, this one checks with
        // TextUtils instead of StringUtil.
        if (!TextUtils.isEmpty(filter_new_goods))
            parameter.put("new", filter_new_goods);
        if (!TextUtils.isEmpty(title))
            parameter.put("title", title);
        if (!TextUtils.isEmpty(column))
            parameter.put("column", column);
        if (!TextUtils.isEmpty(direction))
            parameter.put("direction", direction);

        // Paging is always sent, as decimal strings. For example, offset 20 and limit 10 become
        // "20" and "10".
        parameter.put("offset", String.valueOf(offset));
        parameter.put("limit", String.valueOf(limit));

        getClient().sendGetRequest(BaseURLConstant.GOODS_LIST, parameter, callback);
    }

    /**
     * 获取分享二维码
     *
     * @param discover_id 素材ID
     * @param type        二维码类型
     */
    public void getShareQrCode(String discover_id, String type, Callback callback) {
        // Returns without calling the callback at all, so onStart and onStop never fire and the
        // caller gets no signal.
        if (TextUtils.isEmpty(discover_id) || TextUtils.isEmpty(type))
            return;

        Map<String, String> parameter = getCommonParams();

        // Both placeholders are filled from the arguments. The query carries nothing beyond the
        // common params.
        String url = BaseURLConstant.SHARE_QRCODE
                .replace("{id}", discover_id)
                .replace("{type}", type);
        getClient().sendGetRequest(url, parameter, callback);
    }
}
