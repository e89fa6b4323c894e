package com.cisco.dcbu.jaxws.handler;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.san.helper.cluster.ServerResolver;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;
import javax.xml.ws.soap.SOAPBinding;

import org.apache.log4j.Logger;
import org.jboss.ws.api.handler.GenericSOAPHandler;
import org.jboss.ws.core.binding.BindingException;

/**
 * Handler for all incoming FM requests Apply logic to re-direct request to
 * correct server when in clustering mode
 * 
 */
public class RequestHandler extends GenericSOAPHandler {

    private static final Logger logger = Logger.getLogger(RequestHandler.class);

    /**
     * One slot per request thread, so concurrent requests never see each other's message; a pooled
     * thread keeps the last value until it is set again.
     */
    private static ThreadLocal<SOAPMessage> soapMsg = new ThreadLocal<SOAPMessage>();

    @Resource
    protected WebServiceContext context;

    public boolean handleInbound(MessageContext msgContext) {

        /**
         * Simply return if not clustering.  No need to apply additional
         * logic
         */
        if (!isClustering())
            return true;

        SOAPMessage soapMessage = ((SOAPMessageContext) msgContext).getMessage();
        // Stored before any routing decision, so the application layer can read the request body
        // even when it is served locally. In this method it is set only after the clustering check
        // passes.
        setSoapMsg(soapMessage);
        /**
         * Acquire the service name and/or the operation name to help
         * resolver correct server during cluster mode.
         */
        URI uri = (URI) msgContext.get(MessageContext.WSDL_DESCRIPTION);
        QName wsdlservice = (QName) msgContext.get(MessageContext.WSDL_SERVICE);
        QName wsdlport = (QName) msgContext.get(MessageContext.WSDL_PORT);
        QName wsdloper = (QName) msgContext.get(MessageContext.WSDL_OPERATION);

        try {
            /**
             * Acquire the service name to figure out the correct server
             */
            Vector<String> server = null;
            server = ServerResolver.getServer(wsdlservice, wsdloper);
            // A null or empty result means no server is mapped for this service or operation, and
            // the request is processed locally.
            boolean continueNext = ((server == null) || (server.size() < 1));
            if (continueNext)
                return true;

            int serverId = FMServerImpl.getInstance().getCurrentServerId();
            InetAddress self = ClusterMapping.getInstance().qIPFromSId(serverId);
            String svr = server.get(0);
            /**
             * No need to re-dispatch if server correct one
             */
            if (self.getHostAddress().equals(svr))
                return true;

            /**
             * Create WSDL url and construct a new SOAP request out of the
             * acquired one The dispatcher will re-dispatch the request to
             * the correct service using the provided WSDL url
             */
            HttpServletRequest req = (HttpServletRequest) msgContext.get(MessageContext.SERVLET_REQUEST);
            String protocol = req.getScheme();
            int port = req.getServerPort();
            URL wsdlURL = new URL(protocol + "://" + svr + ":" + port + uri.getPath() + "?wsdl");
            SOAPMessage newReq = wrapMessage(soapMessage);

            dispatch(msgContext, SOAPBinding.SOAP11HTTP_BINDING, wsdlservice, wsdlport, wsdlURL, newReq);
            // Returning false stops the inbound chain. JAX-WS then reverses direction, and the
            // remote response placed in the context by dispatch goes back to the client instead of
            // reaching the local endpoint.
            return false;

        } catch (BindingException e) {
            e.printStackTrace();
            // Every failure while routing, of either kind, becomes a WebServiceException and
            // reaches the client as a SOAP fault.
            throw new WebServiceException("Unable to dispatch request: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new WebServiceException("Unable to dispatch request: " + e.getMessage());
        }

    }

    public static SOAPMessage getSoapMsg() {
        return soapMsg.get();
    }

    /**
     * Storing the request message because the message body may be needed in
     * the application layer. e.g. filtering faults on memberInterface objects
     * 
     * @param soapMessage
     */
    public static void setSoapMsg(SOAPMessage soapMessage) {
        soapMsg.set(soapMessage);
    }

    /**
     * Constructs a new SOAPMessage from the existing SOAPMessage. The new one
     * will contain the soap token header which is required by the dispatcher
     * to route the request
     * 
     * @param soapMessage original SOAPMessage
     * @return newly constructed SOAPMessage containing custom SOAP header
     */
    private SOAPMessage wrapMessage(SOAPMessage soapMessage) throws Exception {

        MessageFactory factory = MessageFactory.newInstance();
        SOAPMessage newReq = factory.createMessage();
        // The token header is added to a new message, not to the incoming one held in the thread
        // slot.
        newReq.getSOAPPart().setContent(soapMessage.getSOAPPart().getContent());

        SSOHandler sh = new SSOHandler();
        String wsToken = IdentityManager.getInstance().createToken();
        SOAPElement wsTokenElement = sh.createWsTokenElement(wsToken);
        // An envelope may have no header, so one is created before the token is appended.
        if (newReq.getSOAPHeader() == null) {
            newReq.getSOAPPart().getEnvelope().addHeader();
        }
        newReq.getSOAPHeader().addChildElement(wsTokenElement);
        return newReq;
    }

    /**
     * Responsible for dispatching the request to correct server in
     * federated mode
     * 
     * @param msgContext
     * @param bindingId
     * @param serviceName
     * @param portName
     * @param wsdlURL
     * @param newReq
     */
    private void dispatch(MessageContext msgContext, String bindingId, QName serviceName, QName portName, URL wsdlURL, SOAPMessage newReq) throws SOAPException, IOException {

        // The Service is created without a WSDL document; the port is added with the built URL as
        // its endpoint address.
        Service service = Service.create(serviceName);
        service.addPort(portName, bindingId, wsdlURL.toExternalForm());
        Dispatch<SOAPMessage> dispatch = service.createDispatch(portName, SOAPMessage.class, Service.Mode.MESSAGE);
        SOAPMessage res = dispatch.invoke(newReq);

        MessageFactory factory = MessageFactory.newInstance();
        SOAPMessage newRes = factory.createMessage();
        // The remote reply's content goes into a fresh message, which then replaces the message in
        // the context and becomes the response.
        newRes.getSOAPPart().setContent(res.getSOAPPart().getContent());
        SOAPMessageContext msg = (SOAPMessageContext) msgContext;
        msg.setMessage(newRes);

    }

    /**
     * Returns true if the cluster mapping holds more than one server IP,
     * i.e., federated mode.
     */
    public boolean isClustering() {

        try {
            List<String> ips = ClusterMapping.getInstance().qALlIPStrings();

            // No IPs or a single IP means standalone mode. Errors are also treated as standalone,
            // so routing is skipped rather than failing the request.
            if (ips == null || ips.size() <= 1) {
                return false;
            }

            return true;

        } catch (Exception ex) {
            logger.error("Error checking federation mode: " + ex.getMessage());
            return false;
        }
    }
}
