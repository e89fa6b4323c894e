/*
 * Routes incoming notification calls: the root router maps three notify paths to their restlets,
 * and each restlet handles only its own path.
 */
package com.cisco.dcbu.sm.client.lic;

import org.restlet.Application;
import org.restlet.Restlet;
import org.restlet.Router;

public class EntryApplication extends Application {

    public EntryApplication() {

        super();
    }

    public Restlet createRoot() {
        Router router = new Router(getContext());
        router.attach("/notifyClient", new NotifyFMClientRestlet());
        router.attach("/notifyPermanentToken", new NotifyFMPermanentTokenRestlet());
        router.attach("/notifyDiscovery", new NotifyDiscoveryRestlet());
        return router;
    }

}
