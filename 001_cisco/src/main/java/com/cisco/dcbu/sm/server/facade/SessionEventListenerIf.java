/*
 * Receives a session id when a session opens and again when it closes.
 */
package com.cisco.dcbu.sm.server.facade;

public interface SessionEventListenerIf {
    public void sessionOpened(String sessId);
    public void sessionClosed(String sessId);
}
