package com.calviren.app.drive;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class UsbManagerNotInitedException extends RuntimeException {

    /**
     * Keep this fixed so serialized instances stay compatible across builds.
     */
    private static final long serialVersionUID = 10203040506070L;

    /**
     * Constructs a UsbManagerNotInitedException with no detail message.
     */
    public UsbManagerNotInitedException() {
        super();
    }

    /**
     * Constructs a UsbManagerNotInitedException with the specified detail message.
     *
     * @param s the detail message.
     */
    public UsbManagerNotInitedException(String s) {
        super(s);
    }

    /**
     * Constructs a new UsbManagerNotInitedException with the specified detail  message and
     * cause.
     *
     * @param message the detail message.
     * @param cause   the cause
     */
    public UsbManagerNotInitedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new UsbManagerNotInitedException with the specified
     * cause.
     *
     * @param cause the cause
     */
    public UsbManagerNotInitedException(Throwable cause) {
        super(cause);
    }
}
