/*
 * Holds an integer type code and a contact string together as one mutable value. The constructor
 * sets both, and the accessors read or replace them.
 */
package com.lanmera.parttime.bean;

public final class MsgItemClickBean {
    public int type;
    public String contact;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getContact() {
        return this.contact;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public MsgItemClickBean(int type, String contact) {
        super();
        this.type = type;
        this.contact = contact;
    }
}
