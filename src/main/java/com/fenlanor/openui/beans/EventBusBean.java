/*
 * Carries a type, a code and a generic payload in final fields that the constructor sets once.
 */
package com.fenlanor.openui.beans;

/**
 * EventBus 事件
 */
public class EventBusBean<T> {
    public final int type;
    public final int code;
    public final T data;

    public EventBusBean(int type, int code, T data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }
}
