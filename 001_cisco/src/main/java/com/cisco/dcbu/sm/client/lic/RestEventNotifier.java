/*
 * Wraps one RestEventListener and forwards each notifyEvent call to it on the caller's thread.
 */
package com.cisco.dcbu.sm.client.lic;

public class RestEventNotifier {
  private RestEventListener clientEvt;
  
  public RestEventNotifier(RestEventListener clientEvt) {
   super();
   this.clientEvt = clientEvt;
  }

  public void notifyEvent() {
    clientEvt.notificationEvent();
  }
}
