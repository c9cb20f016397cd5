package com.velritia.rrdcustomize.account.model;

/**
 * 下级团队成员: a team member with the level that groups it.
 */
public class SubTeam extends TeamMember {
    private String level_id;
    private String level_name;

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }
}
