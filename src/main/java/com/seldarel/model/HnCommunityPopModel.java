/*
 * Describes one option in a popup list: a display name, an image resource id, an int type and an
 * optional isAdd marker. These are set through one of two constructors and can be changed later by
 * setters. String constants name page kinds and int constants 1 to 7 name action types, but
 * nothing in the class ties the type field to those constants or checks it.
 */
package com.seldarel.model;

/**
 * There is no no-argument constructor, because the two declared constructors suppress the default
 * one, so every instance needs a name, imageRes and type.
 */
public class HnCommunityPopModel {

    private String name;//名称
    private int type;//类型
    private int imageRes;//图片
    private String isAdd;//标记值

    public int getImageRes() {
        return imageRes;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setIsAdd(String add) {
        isAdd = add;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    //页面类型
    public final static String CommunityListAndDetail = "CommunityListAndDetail";
    public final static String CommunityComment = "CommunityComment";
    public final static String CommunityZan = "CommunityZan";
    public final static String CommunityMine = "CommunityMine";
    public final static String CommunityCollect = "CommunityCollect";

    //数据类型
    public final static int REPORT = 1;//举报
    public final static int DELETE = 2;//删除
    public final static int COLLECT = 3;//收藏
    public final static int FOLLOW = 4;//关注
    public final static int SELECTTION = 5;//加精
    public final static int SELECTTION_CANCEL = 6;//取消精选
    public final static int MASTER_DELETE = 7;//超管删除

    /**
     * Leaves isAdd null; the four-argument form is needed when a marker is wanted.
     */
    public HnCommunityPopModel(String name, int imageRes, int type) {
        this.name = name;
        this.imageRes = imageRes;
        this.type = type;
    }

    public HnCommunityPopModel(String name, int imageRes, int type, String isAdd) {
        this.name = name;
        this.imageRes = imageRes;
        this.type = type;
        this.isAdd = isAdd;
    }
}
