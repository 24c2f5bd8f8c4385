/*
 * Holds one settings entry for a list of room options: an image resource id, two labels, a count
 * and a selected flag, all read and written through plain getters and setters. Each constructor
 * fills only the fields it takes, and the rest keep their defaults.
 */
package com.seldarel.bean;

//设置项目
public class HnRoomSetBean {
    private int imageBg;
    private String name;//上标
    private String type;//下标
    private int num = 0;//色子
    /**
     * Starts false, and only the four-argument constructor or setSelect changes it.
     */
    private boolean select = false;

    public int getImageBg() {
        return imageBg;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setImageBg(int imageBg) {
        this.imageBg = imageBg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves num at 0 and select false. The other constructors likewise leave unset strings null
     * and imageBg 0.
     */
    public  HnRoomSetBean(int imageBg,String name,String type){
        this.imageBg = imageBg;
        this.name = name;
        this.type = type;
    }
    public HnRoomSetBean(int imageBg,String name){
        this.imageBg = imageBg;
        this.name = name;
    }
    public HnRoomSetBean(){

    }
    public HnRoomSetBean(String name,int num){
        this.name = name;
        this.num = num;
    }
    public HnRoomSetBean(String name,String type){
        this.name = name;
        this.type = type;
    }
    public HnRoomSetBean(int imageBg,String name,String type,boolean select){
        this.imageBg = imageBg;
        this.name = name;
        this.type = type;
        this.select = select;
    }


}
