/*
 * Adds a token element to the header of outgoing SOAP messages, and builds token elements for
 * other handlers such as RequestHandler. On the outbound path it asks the security manager for an
 * SSO token named for "fmws", wraps it as an m:ssoToken element in the namespace SecurityHandler
 * checks, and appends it to the header. If the envelope has no header, it creates one first.
 * Inbound messages pass through unchanged.
 */
package com.cisco.dcbu.jaxws.handler;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.jboss.ws.api.handler.GenericSOAPHandler;

public class SSOHandler extends GenericSOAPHandler {

    /**
     * Process an inbound message
     * 
     * @param msgContext the message context
     */
    protected boolean handleInbound(MessageContext msgContext) {

        return true;
    }

    /**
     * Process an outbound message
     * 
     * @param msgContext the message context
     */
    protected boolean handleOutbound(MessageContext msgContext) {

        SOAPMessage soapMsg = ((SOAPMessageContext) msgContext).getMessage();

        try {
            SOAPPart sp = soapMsg.getSOAPPart();
            SOAPEnvelope envelope = sp.getEnvelope();
            SOAPHeader header = envelope.getHeader();
            // A message without a header gets an empty one added so the token element has a
            // parent.
            if (header == null) {
                header = envelope.addHeader();
            }

            // requestSso may throw; the catch below absorbs it.
            String sso = requestSso();
            SOAPElement el = createSSOElement(sso);

            header.addChildElement(el);

        } catch (Exception e) {
            // Every failure is only printed, and the method still returns true, so the message
            // goes out without the token rather than being stopped.
            e.printStackTrace();
        }

        return true;
    }

    protected SOAPElement createSSOElement(String sso) {
        SOAPElement ssoElement = null;
        try {
            // A null token yields a null element rather than an element with empty text.
            if (sso == null) {
                return null;
            }

            SOAPFactory factory = SOAPFactory.newInstance();
            Name TOKEN_NAME;
            // Only the local name ssoToken matters to SecurityHandler.hasSsoToken, which matches
            // on local name alone.
            TOKEN_NAME = factory.createName("ssoToken", "m", "http://ep.jaxws.dcbu.cisco.com");
            ssoElement = factory.createElement(TOKEN_NAME);
            ssoElement.addTextNode(sso);
            return ssoElement;

        } catch (SOAPException e) {
            e.printStackTrace();
        } catch (WebServiceException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception thrown while building the element also yields null to the caller.
        return null;
    }

    /**
     * Builds the element the same way as createSSOElement, but with local name Token, the name
     * SecurityHandler.handleInbound accepts (case-insensitively).
     */
    protected SOAPElement createWsTokenElement(String wsToken) {
        SOAPElement wsElement = null;
        try {
            if (wsToken == null) {
                return null;
            }

            SOAPFactory factory = SOAPFactory.newInstance();
            Name TOKEN_NAME;
            TOKEN_NAME = factory.createName("Token", "m", "http://ep.jaxws.dcbu.cisco.com");
            wsElement = factory.createElement(TOKEN_NAME);
            wsElement.addTextNode(wsToken);
            return wsElement;

        } catch (SOAPException e) {
            e.printStackTrace();
        } catch (WebServiceException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected String requestSso() throws Exception {

        // The result of getInstance is discarded; only the static getSSOToken call supplies the
        // returned value.
        com.cisco.dcbu.sm.server.security.SecurityManager.getInstance();
        return com.cisco.dcbu.sm.server.security.SecurityManager.getSSOToken("fmws");
    }

}
