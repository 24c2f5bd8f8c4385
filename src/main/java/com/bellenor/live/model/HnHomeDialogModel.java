/*
 * Describes one home-page dialog to show. Its type is fixed at construction, while three string
 * arguments and one untyped object argument are set afterwards through setters.
 */
package com.bellenor.live.model;

/**
 * 首页弹窗 model
 *
 */
public class HnHomeDialogModel {
    /**
     * Generic argument slots; this class gives them no meaning of their own.
     */
    private String arg_1;
    private String arg_2;
    private String arg_3;
    private Object arg_obj_4;

    public static final int TYPE_SIGN = 1;//签到
    public static final int TYPE_TEENAGER = 2;//青少年模式
    public static final int TYPE_ACTIVITY = 3;//活动
    public static final int TYPE_BACK = 4;//返回弹窗
    public static final int TYPE_COMMON = 5;//通用弹窗

    private int type;

    public String getArg_1() {
        return arg_1;
    }

    public String getArg_2() {
        return arg_2;
    }

    public String getArg_3() {
        return arg_3;
    }

    public Object getArg_obj_4() {
        return arg_obj_4;
    }

    public int getType() {
        return type;
    }

    public void setArg_1(String arg_1) {
        this.arg_1 = arg_1;
    }

    public void setArg_2(String arg_2) {
        this.arg_2 = arg_2;
    }

    public void setArg_3(String arg_3) {
        this.arg_3 = arg_3;
    }

    public void setArg_obj_4(Object arg_obj_4) {
        this.arg_obj_4 = arg_obj_4;
    }

    /**
     * The only constructor, so every instance has a type, but nothing checks it against the TYPE_
     * constants.
     */
    public HnHomeDialogModel(int type) {
        this.type = type;
    }


}
