/*
 * Single no-argument callback that RestEventNotifier invokes on each event.
 */
package com.cisco.dcbu.sm.client.lic;

public interface RestEventListener {
  public void notificationEvent();
}
