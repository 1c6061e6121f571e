/*
 * Empty marker event; its type alone carries the message.
 */
package com.calviren.app.eventbus;

//到首页
public class ToHome{

    public ToHome() {
    }
}
