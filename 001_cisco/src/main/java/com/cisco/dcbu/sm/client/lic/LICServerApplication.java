/*
 * Builds the router for the /fm application: FMRoot attached with no pattern, plus login, wizard,
 * switch and two notification routes. The {wizard} and {switch} template variables become request
 * attributes for the attached restlets.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.lic.rep.LoginResource;

import org.restlet.Application;
import org.restlet.Restlet;
import org.restlet.Router;

public class LICServerApplication extends Application {
  /**
   * Creates a root Restlet that will receive all incoming calls.
   */
  @Override
  public Restlet createRoot() {
    Router router = new Router(getContext());

    router.attach(new FMRoot());
    router.attach("/login", LoginResource.class);
    router.attach("/wizard/{wizard}", new WizardRestlet());
    router.attach("/switch/{switch}", new SwitchRestlet());
    router.attach("/notifyClient", new NotifyFMClientRestlet());
    router.attach("/notifyPermanentToken", new NotifyFMPermanentTokenRestlet());

    return router;
  }
}
