/*
 * Writes SOAP traffic details to the fms.ws logger at debug level. Inbound messages are logged and
 * always allowed to continue. A SOAP access error becomes WebServiceException.
 */
package com.cisco.dcbu.jaxws.handler;

import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.handler.GenericSOAPHandler;

public class SoapLogHandler extends GenericSOAPHandler {

    private static Logger log = LogManager.getLogger("fms.ws");

    protected boolean handleInbound(MessageContext msgContext) {
        try {
            SOAPMessage sm = ((SOAPMessageContext) msgContext).getMessage();

            // This logs the name of the Body element itself, not of the operation element inside
            // it.
            log.debug("request: " + sm.getSOAPBody().getElementName());

        } catch (SOAPException se) {
            throw new WebServiceException(se);
        }

        return true;
    }

    protected boolean handlOutbound(MessageContext msgContext) {
        try {
            SOAPMessage sm = ((SOAPMessageContext) msgContext).getMessage();

            // Takes the first child of the body, then that element's first child, and logs the
            // second one's text value.
            SOAPBodyElement soapBodyElement = (SOAPBodyElement) sm.getSOAPBody().getChildElements().next();
            SOAPElement soapElement = (SOAPElement) soapBodyElement.getChildElements().next();

            log.debug("response: " + soapElement.getValue());

        } catch (SOAPException se) {
            // SOAP access errors are rethrown as web service errors.
            throw new WebServiceException(se);
        }
        return true;
    }
}
