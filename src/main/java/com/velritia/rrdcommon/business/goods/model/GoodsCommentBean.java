/*
 * Holds one product comment as read from JSON: author nickname and avatar path, text, creation
 * time string and a list of picture entries. CommentAdapter displays it, passing the avatar
 * through BaseURLConstant.parseImageUrl and the picture list to PicAdapter.
 */
package com.velritia.rrdcommon.business.goods.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评论
 */
public class GoodsCommentBean implements Serializable {
    private String nickname;
    private String avatar;
    private String content;
    private String created_at;
    private List<ImgBean> imgs;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<ImgBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * Serializable as well, since serializing a comment also serializes its pictures, which would
     * otherwise throw NotSerializableException.
     */
    public static class ImgBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
