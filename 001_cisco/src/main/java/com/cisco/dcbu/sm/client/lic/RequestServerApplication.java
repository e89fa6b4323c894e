package com.cisco.dcbu.sm.client.lic;

import org.restlet.Application;
import org.restlet.Restlet;
import org.restlet.Router;

public class RequestServerApplication extends Application {
  /**
   * Creates a root Restlet that will receive all incoming calls.
   */
  @Override
  public Restlet createRoot() {
    Router router = new Router(getContext());

    router.attach("/notifyClient", new NotifyFMClientRestlet());
    router.attach("/notifyPermanentToken", new NotifyFMPermanentTokenRestlet());
    return router;
  }
}
