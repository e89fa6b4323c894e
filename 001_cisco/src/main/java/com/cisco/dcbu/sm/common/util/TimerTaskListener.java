/*
 * Callback that TimerTask calls on timeout, passing elapsed milliseconds and the timeout.
 */
package com.cisco.dcbu.sm.common.util;

public interface TimerTaskListener {
    public void notifyTimeout(long elapse, long countdown);
}
