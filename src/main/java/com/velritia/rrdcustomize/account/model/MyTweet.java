/*
 * Holds one tweet as strings for the list and detail screens. The tweet presenters fill it from
 * response JSON through fastjson, and it is Serializable so an instance can be written and read as
 * one object. The getCst* getters either pass fields through or wrap them: the image becomes a
 * full address, the push code becomes a flag, and the point counts go into gold sentences.
 */
package com.velritia.rrdcustomize.account.model;

import com.velritia.rrdcommon.constant.BaseURLConstant;
import java.io.Serializable;

/**
 * 推文. The getCst* getters give the texts a list row shows.
 */
public class MyTweet implements Serializable {
    private String id;
    private String article_id;
    private String tMid;
    private String category;
    private String jump_url;
    private String img;
    private String title;
    private String description;
    private String created_at;
    /**
     * Only the exact string "1" counts as pushed in getCstPushFlag.
     */
    private String is_push;
    private String read_count;
    private String praise_count;
    /**
     * Point counts are kept as text and appear unparsed inside the gold sentences below.
     */
    private String point;
    private String exchange_point;
    private String available_point;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTMid() {
        return tMid;
    }

    public void setTMid(String tMid) {
        this.tMid = tMid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIs_push() {
        return is_push;
    }

    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getExchange_point() {
        return exchange_point;
    }

    public void setExchange_point(String exchange_point) {
        this.exchange_point = exchange_point;
    }

    public String getAvailable_point() {
        return available_point;
    }

    public void setAvailable_point(String available_point) {
        this.available_point = available_point;
    }

    public String getCstPhotoUrl() {
        // A null image gives an empty string instead of passing null to parseImageUrl.
        return img == null ? "" : BaseURLConstant.parseImageUrl(img);
    }

    public String getCstContent() {
        return title;
    }

    public String getCstDate() {
        return created_at;
    }

    /**
     * "已推" once the user has pushed the tweet, else null.
     */
    public String getCstPushFlag() {
        // Calling equals on the literal means a null is_push gives null instead of throwing.
        return "1".equals(is_push) ? "已推" : null;
    }

    public String getCstReadCount() {
        return read_count;
    }

    public String getCstPraiseCount() {
        return praise_count;
    }

    public String getCstGoldCount() {
        return point;
    }

    public String getCstExchangeGold() {
        // For example, an exchange_point of "20" gives "已兑换20金币".
        return "已兑换" + exchange_point + "金币";
    }

    public String getCstAvailableGold() {
        // Built the same way from available_point: "5" gives "可兑换5金币".
        return "可兑换" + available_point + "金币";
    }
}
