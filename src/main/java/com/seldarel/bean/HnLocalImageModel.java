/*
 * Describes one image slot by a URL or path, a type and a status string. The three constants are
 * the type values for a local file path, a network URL and an add-button slot. The fields are
 * declared after the methods but behave like any others.
 */
package com.seldarel.bean;

import java.io.Serializable;

public class HnLocalImageModel implements Serializable {

    /**
     * LocalPath=localPath, 本地路径
     * URL_PATH= "urlPath", 网络路径
     * ADD=add 添加按钮
     */
    public static final String LOCAL_PATH = "localPath";
    public static final String URL_PATH = "urlPath";
    public static final String ADD = "add";

    public HnLocalImageModel() {
    }

    public String getStatue() {
        return statue;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    private String statue;
    private String type;
    private String url;

    /**
     * statue is set only by this three-argument form; the two-argument form below and the
     * no-argument form leave it null.
     */
    public HnLocalImageModel(String url, String type, String statue) {
        this.url = url;
        this.type = type;
        this.statue = statue;
    }

    public HnLocalImageModel(String url, String type) {
        this.url = url;
        this.type = type;
    }


}
