/*
 * Holds one team member as three strings with plain accessors. SubTeam extends it with level
 * fields, and MyTeamListPresenter parses the team list response into this type.
 */
package com.velritia.rrdcustomize.account.model;

/**
 * 团队成员: avatar, nickname and the bonus the member brought.
 */
public class TeamMember {
    private String nickname;
    private String avatar;
    private String tribute_bonus;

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

    public String getTribute_bonus() {
        return tribute_bonus;
    }

    public void setTribute_bonus(String tribute_bonus) {
        this.tribute_bonus = tribute_bonus;
    }
}
