/*
 * Handles a notification from a remote server: it marks that a remote instance exists and stores
 * the reported port. It then logs back in by POSTing an XML body with the received temporary token
 * and an encrypted passphrase to /login on that port. A failed login shows an error dialog and
 * cancels the DCNMActionManager action; success is only logged.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.restlet.Client;
import org.restlet.Restlet;
import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;
import org.restlet.resource.DomRepresentation;
import org.restlet.resource.Representation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NotifyFMClientRestlet extends Restlet {

  public void handle(Request request, Response response) {
    super.handle(request, response);
    // The flag is set before the body is parsed, so it stays set even when the body proves
    // malformed.
    LICClient.getInstance().setDcnmInstanceId();
    DomRepresentation dom = request.getEntityAsDom();
    // The body must hold root/port and root/token text; setRemotePort parses the port as an int,
    // so a non-numeric value throws before any login is sent.
    Node node_port = dom.getNode("/root/port/text()");
    String dcnmPort = node_port.getNodeValue();
    LICClient.getInstance().setRemotePort(dcnmPort);
    
    Node node_token = dom.getNode("/root/token/text()");
    final String tempToken = node_token.getNodeValue();

    String url = "http://localhost:"+dcnmPort+"/login";
    Client client = new Client(Protocol.HTTP);
    Request req = new Request(Method.POST, url);
    RestRequestHelper helper = new RestRequestHelper(client);
    req.setEntity(generateLoginResponse(tempToken));
    try {
      Response res = helper.handle(req);
      // Success and error are tested separately; a status that is neither, such as a redirect, is
      // neither logged nor reported.
      if(res.getStatus().isSuccess()) {
        Logger.debug("Passphrase login: Success");
        Logger.trace("Passphrase login response code: " + res.getStatus().toString());
        
      }
      
      if (res.getStatus().isError()) {
        Logger.debug("Passphrase login: Failed");
        Logger.trace("Passphrase login response code: " + res.getStatus().toString());
        // A 401 gets a fixed message, and any other error status is shown with its status text.
        final String msg = (res.getStatus().equals(
            Status.CLIENT_ERROR_UNAUTHORIZED) ? "You are not authorized to use this service"
            : "An error has occurred: " + res.getStatus());
        Util.errorMessage(BrowserFrame.getInstance(), msg, true);
        DCNMActionManager.getInstance().cancel();
      }
    } catch(Exception ex) {
      Util.errorMessage(BrowserFrame.getInstance(), 
                        "Unable to send login: " +ex.getMessage(), true);
    }
  }
  
  /**
   * Builds an XML body of root holding a token element with the given token and a passphrase
   * element with the DESede-encrypted passphrase. Any exception is logged and null is returned.
   */
  private static Representation generateLoginResponse(String _token) {
    Representation rep = null;
    Document d;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = factory.newDocumentBuilder();
      d = builder.newDocument();
      
      Element root = d.createElement("root");
      d.appendChild(root);
      
      Element port = d.createElement("token");
      port.appendChild(d.createTextNode(_token));
      root.appendChild(port);
      
      Element token = d.createElement("passphrase");
      token.appendChild(d.createTextNode(StringEncrypter.DESedeEncrypt(getPassPhrase())));
      root.appendChild(token);
      
      d.normalizeDocument();
      rep = new DomRepresentation(MediaType.TEXT_XML, d);
      
      return rep;
      
    } catch(Exception e1) {
      Logger.error(e1.getMessage());
    }
    
    return null;
  }
  
  /**
   * Example: user admin and password secret give FM.0.admin.0.secret.
   */
  public static String getPassPhrase() {
    return "FM.0." + LICClient.getInstance().getUser() + ".0." + LICClient.getInstance().getPassword();
  }
}
