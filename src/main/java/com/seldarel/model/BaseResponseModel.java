/*
 * Holds the status fields shared by the models that extend it. A fresh instance has c at -1, m, t
 * and n as empty strings, extra_msg and traceId as null, and result as true. Only setResult
 * returns the instance.
 */
package com.seldarel.model;

public class BaseResponseModel {

    /**
     * Response code; -1 until a response sets it.
     */
    private int c=-1;

    /**
     * Starts as an empty string rather than null, as t and n do, so their getters on a fresh
     * instance return "".
     */
    private String m="";

    private String t="";

    private String n="";

    /**
     * extra_msg and traceId have no initial value and stay null until their setters run.
     */
    private String extra_msg;

    private String traceId;


    /**
     * 是否成功请求
     */
    public boolean result =true;

    public BaseResponseModel() {
    }

    public int getC() {
        return c;
    }

    public String getExtra_msg() {
        return extra_msg;
    }

    public String getM() {
        return m;
    }

    public String getN() {
        return n;
    }

    public String getT() {
        return t;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setExtra_msg(String extra_msg) {
        this.extra_msg = extra_msg;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setN(String n) {
        this.n = n;
    }

    /**
     * Returns this so calls can be chained, e.g. new BaseResponseModel(0, "").setResult(false).
     */
    public BaseResponseModel setResult(boolean result) {
        this.result = result;
        return this;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Sets only c and m; t and n stay empty, the other strings stay null and result stays true.
     */
    public BaseResponseModel(int c, String m) {
        this.c = c;
        this.m = m;
    }
}
