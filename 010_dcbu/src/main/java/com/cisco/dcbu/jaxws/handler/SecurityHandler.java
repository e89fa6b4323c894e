/*
 * Authenticates each inbound SOAP request from its header and records the caller's credentials for
 * the current thread. A request passes if its header holds a valid ssoToken accepted by the
 * security manager. Otherwise the header must contain a Token element whose value IdentityManager
 * validates. After a Token passes, the token and any session header value go into thread-locals,
 * so later code on the same request thread can read them through the static getters. A missing
 * header, a missing or invalid token, and SOAP parsing errors all become WebServiceException,
 * which ends the request.
 */
package com.cisco.dcbu.jaxws.handler;

import com.cisco.dcbu.jaxws.ep.IdentityManager;

import java.util.Iterator;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.Text;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.handler.GenericSOAPHandler;

public class SecurityHandler extends GenericSOAPHandler {

    static final String SPECIFY_TOKEN = "Please obtain a valid token from Logon Service and specify <m:Token> in the SOAP header.";

    public static final String SSO_TOKEN_NS_PREFIX = "m";
    public static final String SSO_TOKEN_NS = "http://ep.jaxws.dcbu.cisco.com";
    public static final String SSO_TARGET_NS = "http://ep.jaxws.dcbu.cisco.com";

    public static final String SSO_TOKEN_ELEMENT = "ssoToken";
    public static final String WS_TOKEN_ELEMENT = "Token";
    private static final String SESSION_HEADER = "session";

    private static Logger logger = LogManager.getLogger("fms.ws");

    /**
     * Embedded in error messages as an example for clients; matching uses local names only, so its
     * namespace is never checked.
     */
    static final String SAMPLE_HEADER = "<SOAP-ENV:Header xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + "" + " >" + "<m:Token xmlns:m=\"http://ep.jaxws.dcbu.cisco.com/\">"
            + "YOUR TOKEN"
            + "</m:Token>"
            + "</SOAP-ENV:Header>";

    /**
     * Per-thread storage: a value stays on a thread until it is set again, so getters return
     * whatever the last request on that thread stored.
     */
    private static ThreadLocal<String> tkn = new ThreadLocal<String>();
    private static ThreadLocal<String> sessId = new ThreadLocal<String>();

    protected boolean handleInbound(MessageContext msgContext) {

        if (logger.isDebugEnabled())
            logger.debug("SecurityHandler");

        try {
            SOAPMessage sm = ((SOAPMessageContext) msgContext).getMessage();
            SOAPHeader header = sm.getSOAPHeader();

            // Without a header neither token kind can be present, so the request is rejected at
            // once.
            if (header == null) {
                throw new WebServiceException("Unable to authenticate. \n" + SPECIFY_TOKEN + "  " + SAMPLE_HEADER);
            }

            // for SSO token
            if (hasSsoToken(header)) {
                // A valid SSO token skips the Token check, and the thread-locals are left as they
                // were.
                return true;
            }
            Iterator hItr = header.getChildElements();
            String name = null;
            String token = null;
            String sessionId = null;
            while (hItr.hasNext()) {
                Object nxtObj = hItr.next();
                // Text nodes, such as whitespace between header elements, are skipped.
                if (nxtObj instanceof Text) {
                    continue;
                }
                SOAPHeaderElement e = (SOAPHeaderElement) nxtObj;
                name = e.getElementName().getLocalName();

                if (WS_TOKEN_ELEMENT.equalsIgnoreCase(name)) {
                    // getValue is null when the element has no direct text, for example a Token
                    // holding the text inside a nested child; the first child with a value is then
                    // used.
                    token = e.getValue();

                    if (token == null) {
                        Iterator itr = e.getChildElements();

                        while (itr.hasNext()) {
                            SOAPElement se = (SOAPElement) itr.next();
                            token = se.getValue();

                            if (token != null) {
                                break;
                            }
                        }
                    }
                    logger.debug("header: " + name);
                } else if (SESSION_HEADER.equalsIgnoreCase(name)) {
                    sessionId = e.getValue();

                    if (sessionId == null) {
                        Iterator itr = e.getChildElements();

                        while (itr.hasNext()) {
                            SOAPElement se = (SOAPElement) itr.next();
                            sessionId = se.getValue();

                            if (sessionId != null) {
                                break;
                            }
                        }
                    }
                    logger.debug("header: " + name + " - " + e.getValue());
                    // The scan stops at the session header, so a Token placed after it is never
                    // read: a header ordered [session, Token] ends with token null and is
                    // rejected.
                    break;
                }
            }

            if (token == null) {
                throw new WebServiceException("Unable to parse header element <m:Token>.  " + SPECIFY_TOKEN + "  " + SAMPLE_HEADER);
            }

            // The token's validity is decided solely by IdentityManager.
            if (IdentityManager.getInstance().validateToken(token) == false) {
                throw new WebServiceException("Token expired or invalid: " + token);
            }else {
                setToken(token);
                setSessionId(sessionId);

                // The client IP returned here is discarded.
                IdentityManager.getInstance().getClientIp();
            }
            return true;

        } catch (SOAPException se) {
            // Header parsing errors are wrapped so the request fails as a web service error.
            throw new WebServiceException(se);
        }
    }

    /**
     * Determines if there is a ssoToken in the SOAPHeader and attempts to
     * validate it
     * 
     * @param header - SOAPHeader
     * @return true if a valid ssoToken is present
     */
    protected boolean hasSsoToken(SOAPHeader header) {

        if (header == null) {
            return false;
        }

        try {
            // The created factory is not used.
            SOAPFactory.newInstance();

            Iterator itr = header.getChildElements();

            while (itr.hasNext()) {
                Object nxtObj = itr.next();

                if (nxtObj instanceof Text) {
                    continue;
                }
                SOAPElement e = (SOAPElement) nxtObj;

                // Unlike Token, this match is case-sensitive.
                if (SSO_TOKEN_ELEMENT.equals(e.getElementName().getLocalName())) {
                    String sso = e.getValue();

                    // An ssoToken element with no text is passed over and the scan continues; the
                    // first one with a value decides the result alone.
                    if (sso != null) {
                        com.cisco.dcbu.sm.server.security.SecurityManager.getInstance();
                        boolean valid = com.cisco.dcbu.sm.server.security.SecurityManager.confirmSSOToken(sso);

                        if (!valid) {
                            logger.error("SSO token invalid or has expired.");
                        }

                        return valid;
                    }
                }
            }
        } catch (SOAPException e) {
            logger.error("Unable to verify sso: " + e.getMessage());
            return false;
        }

        // No valued ssoToken found, so handleInbound falls back to the Token check.
        return false;
    }

    public static String getToken() {
        return tkn.get();
    }

    public static void setToken(String token) {
        tkn.set(token);
    }

    public static String getSessioId() {
        return sessId.get();
    }

    public static void setSessionId(String sid) {
        // A null sid leaves any session id stored earlier on this thread in place.
        if (sid == null) {
            return;
        }
        sessId.set(sid);
    }

}
