/*
 * Holds the tags sent when registering for push: a list of community tags and one user tag, read
 * and set through plain accessors. With Gson, the list maps to the JSON key projectTags, not its
 * field name.
 */
package com.smart.community.property.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <b>推送注册标签实体类</b>
 */
public class PushTags {

    /** 物业项目ID */
    @SerializedName("projectTags")
    private List<String> communityTags;
    /** 用户自定义字段 */
    private String userTag;

    public List<String> getCommunityTags() {
        return communityTags;
    }

    public void setCommunityTags(List<String> communityTags) {
        this.communityTags = communityTags;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }
}
