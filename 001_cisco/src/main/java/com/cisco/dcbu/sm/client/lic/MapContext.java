/*
 * Restlet that rejects unauthorized calls with 401 and returns without a response for methods
 * other than GET or POST. For the exact root path it fires the switchPhysicalAttributes command on
 * the AttributesAction singleton when one exists.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.map.actions.AttributesAction;

import java.awt.event.ActionEvent;

import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;

public class MapContext extends FMRestlet {
  
  @Override
  public void handle(Request request, Response response) {
    if (!isAuthorized(request)) {
      response.setStatus(Status.CLIENT_ERROR_UNAUTHORIZED);
      return;
    }
    if ( !isPost(request) && !isGet(request) ) {
      return;
    }
    final String sub = request.getResourceRef().getRemainingPart();
    if(sub.equals("")){
      AttributesAction action = AttributesAction.getInstance();
      if(action != null)
    	  action.actionPerformed(new ActionEvent(this, 1232, "switchPhysicalAttributes"));
    }
  }
}
