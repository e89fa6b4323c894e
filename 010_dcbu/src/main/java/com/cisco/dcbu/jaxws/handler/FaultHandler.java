/*
 * Answers every SOAP fault with HTTP status 200 instead of the error status, then lets fault
 * handling continue down the handler chain.
 */
package com.cisco.dcbu.jaxws.handler;

import javax.annotation.Resource;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.apache.log4j.Logger;
import org.jboss.ws.api.handler.GenericSOAPHandler;

public class FaultHandler extends GenericSOAPHandler {

    private static final Logger logger = Logger.getLogger(FaultHandler.class);

    SOAPMessage resMsg = null;

    @Resource
    protected WebServiceContext context;

    public boolean handleFault(MessageContext msgContext) {

        // The status is overwritten in the context before the response is written, so clients see
        // the fault body under a success code.
        msgContext.put(MessageContext.HTTP_RESPONSE_CODE, new Integer(200));

        return true;
    }
}
