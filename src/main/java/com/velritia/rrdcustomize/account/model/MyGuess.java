/*
 * Holds one guess record as raw fields from setters and adds getCst* getters that turn them into
 * display texts: a count sentence, a status label, a full image address and prices with a currency
 * sign. Only the remaining time is numeric; every other field is a string stored unchanged.
 */
package com.velritia.rrdcustomize.account.model;

import com.velritia.rrdcommon.constant.BaseURLConstant;

/**
 * 我的竞猜. guess_status: 1 已开奖, 2 竞猜中, 3 待付款 (remaining_time seconds left to pay), 4 已下单.
 */
public class MyGuess {
    private String guess_count;
    private String guess_status;
    private String img;
    private String title;
    private String price;
    private String original_price;
    /**
     * A primitive long, so it reads 0 until set.
     */
    private long remaining_time;
    private String detail_url;

    public String getGuess_count() {
        return guess_count;
    }

    public void setGuess_count(String guess_count) {
        this.guess_count = guess_count;
    }

    public String getGuess_status() {
        return guess_status;
    }

    public void setGuess_status(String guess_status) {
        this.guess_status = guess_status;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getCstGuessCount() {
        return "已竞猜" + guess_count + "次";
    }

    public String getCstGuessStatus() {
        // A null status is switched as an empty string, because switching on a null String throws
        // NullPointerException. Null and any code other than "1" to "4" both give an empty label.
        switch (guess_status == null ? "" : guess_status) {
            case "1":
                return "已开奖";
            case "2":
                return "竞猜中";
            case "3":
                return "待付款";
            case "4":
                return "已下单";
            default:
                return "";
        }
    }

    public String getCstPhotoUrl() {
        // A null image gives an empty string instead of passing null to parseImageUrl.
        return img == null ? "" : BaseURLConstant.parseImageUrl(img);
    }

    public String getCstName() {
        return title;
    }

    public String getCstPrice() {
        // For example, a price of "9.90" gives "￥9.90".
        return "￥" + price;
    }

    public String getCstOriginPrice() {
        return "原价￥" + original_price;
    }

    public long getCstRemainingTime() {
        // Returns the stored seconds unchanged; no countdown is applied here.
        return remaining_time;
    }
}
