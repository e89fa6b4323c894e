/*
 * Serves the root resource: it rejects unauthorized callers with 401, and methods other than GET
 * or POST with 400. Otherwise it parses the XML body into a client context, registers the switch
 * IP for a SwitchContext, and hands the context to ClientController on the Swing event thread. A
 * parsing failure answers 400 with the exception message; otherwise the reply is 202.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.ClientContext;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SwitchContext;

import javax.swing.SwingUtilities;

import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;

public class FMRoot extends FMRestlet {
  
  @Override
  public void handle(Request request, Response response) {
    if (!isAuthorized(request)) {
      response.setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
      return;
    }
    if ( !isPost(request) && !isGet(request) ) {
      response.setStatus(Status.CLIENT_ERROR_BAD_REQUEST, "Unsupported request " + request.getMethod());
      Logger.warn("Unsupported request from " + request.getOriginalRef().getHostDomain());
      return;
    }
  
    final String sub = request.getResourceRef().getRemainingPart();
    // Only the exact root path reads the body; any longer path falls straight through to 202
    // without parsing.
    if ( sub.equals("") ) {
      try {
        ClientContext c = getContext(request.getEntityAsDom());
        if ( c instanceof SwitchContext ) {
          SwitchContext sw = (SwitchContext) c;
          sw.addSwitch(((SwitchContext) c).getSwitchIP());
        }

        final ClientContext context = c; // "context" needs to be final for
                                         // Runnable below
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            ClientController.getInstance().setContext(context);
          }
        });
      } catch (Exception ex) {
        Logger.error(ex.getMessage());
        response.setStatus(Status.CLIENT_ERROR_BAD_REQUEST, ex.getMessage());
        return;
      }
    }
    response.setStatus(Status.SUCCESS_ACCEPTED);
  }
}
