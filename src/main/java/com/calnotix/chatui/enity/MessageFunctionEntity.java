/*
 * Immutable value for one panel entry: the type code, label and icon id are fixed in the
 * constructor and only read afterwards.
 */
package com.calnotix.chatui.enity;

/** One action of the chat's function panel: its kind (1 photo, 3 video ...), label and icon. */
public class MessageFunctionEntity {
    private final int type;
    private final String name;
    private final int imageId;

    public MessageFunctionEntity(int type, String name, int imageId) {
        this.type = type;
        this.name = name;
        this.imageId = imageId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
