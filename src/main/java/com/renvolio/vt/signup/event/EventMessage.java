/*
 * Carries an integer code and an optional payload through EventBus; the code-only constructor
 * leaves value null.
 */
package com.renvolio.vt.signup.event;

public class EventMessage {
    public Object getValue() {
        return value;
    }
    private Object value;
    private int code;

    public int getCode() {
        return code;
    }

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(Object value, int code) {
        this.value = value;
        this.code = code;
    }
}
