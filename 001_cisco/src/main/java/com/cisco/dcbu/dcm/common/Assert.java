/*
 * Guards arguments by throwing IllegalArgumentException when a value is null; the one-argument
 * form uses a fixed default message.
 */
package com.cisco.dcbu.dcm.common;

/**
 * Argument checks that throw IllegalArgumentException.
 */
public final class Assert {
    private Assert() {
    }

    public static void notNull(Object object) {
        notNull(object, "Argument must not be null");
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
