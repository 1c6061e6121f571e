// Stand-in for the printer SDK (com.rt.printerlibrary): the checked error thrown when a command cannot be built.
package com.rt.printerlibrary.exception;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
