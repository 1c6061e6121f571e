/*
 * Cursor contract: each call returns the next value, and restoreSerialize rewinds to the first.
 */
package com.calviren.app.factory;

public interface NextSerialize {
    String nextSerialize();

    String restoreSerialize();
}
