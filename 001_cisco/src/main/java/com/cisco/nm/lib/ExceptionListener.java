package com.cisco.nm.lib;

/**
 * Receives the exceptions that a reader or writer recovers from and goes on.
 */
public interface ExceptionListener {
    void exceptionThrown(Exception e);
}
