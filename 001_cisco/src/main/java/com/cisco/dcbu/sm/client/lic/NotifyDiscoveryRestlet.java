/*
 * Restlet that reads the text of /root/message from the XML request body, uses the value nowhere,
 * and leaves the response as the base Restlet set it.
 */
package com.cisco.dcbu.sm.client.lic;

import org.restlet.Restlet;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.resource.DomRepresentation;
import org.w3c.dom.Node;

public class NotifyDiscoveryRestlet extends Restlet {
  public void handle(Request request, Response response) {
    super.handle(request, response);
    DomRepresentation dom = request.getEntityAsDom();
    Node node_message = dom.getNode("/root/message/text()");
    node_message.getNodeValue();
  }
}
