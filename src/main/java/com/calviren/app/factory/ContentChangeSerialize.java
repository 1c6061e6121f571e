/*
 * Single-method callback that rebuilds content without taking any arguments.
 */
package com.calviren.app.factory;

public interface ContentChangeSerialize {
    void contentChang();
}
