package com.cisco.nm.lib;

/**
 * Exception listener used when no other is set: it prints the exception and goes on.
 */
public class DefaultExceptionListener implements ExceptionListener {
    public static final DefaultExceptionListener INSTANCE = new DefaultExceptionListener();

    protected DefaultExceptionListener() {
    }

    public void exceptionThrown(Exception e) {
        System.err.println("Exception: " + e);
        e.printStackTrace();
    }
}
