/*
 * Contract for holding a current SerializeBase, advancing or resetting it, and notifying a
 * listener when it changes.
 */
package com.calviren.app.factory;

public interface ControlSerialize {

    void setSerializeBase(SerializeBase serializeBase);

    SerializeBase getSerializeBase();

    void setSerializeBaseChangLister(SerializeBaseChangLister serializeBaseChangLister);

    void nextSerialize();

    long getBase();

    void restoreSerialize();

    void changText(String text);

    interface SerializeBaseChangLister {
        void chang(SerializeBase serializeBase);
    }
}
