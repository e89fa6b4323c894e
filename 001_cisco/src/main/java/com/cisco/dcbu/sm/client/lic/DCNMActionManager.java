/*
 * Handles cross-launch requests for NexusContext switches and discovery of a DCNM instance, as a
 * single shared instance. doRemoteAction turns a NexusContext into a networkelement XML document
 * carrying the permanent token and sends it through the inherited sendRepresentation.
 * discoverOtherClient resets LICClient's DCNM instance, installs a RestEventNotifier, marks the
 * manager busy and broadcasts through DCNMSender. A background thread then webstarts DCNM if
 * nothing answered, and waits for an instance to register.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.sm.client.lic.discovery.DCNMSender;
import com.cisco.dcbu.sm.client.lic.rep.Context;
import com.cisco.dcbu.sm.client.lic.rep.NexusContext;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.restlet.data.MediaType;
import org.restlet.resource.DomRepresentation;
import org.restlet.resource.Representation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Action manager used when cross launching other Cisco products for
 * NexusContext Contexts.
 */
public class DCNMActionManager extends ActionManager{
    /**
     * Created eagerly, and the private constructor prevents other instances, so getInstance always
     * returns this object.
     */
    public static final DCNMActionManager self = new DCNMActionManager();
    private DCNMActionManager(){}
    public static DCNMActionManager getInstance(){
        return self;
    }
    
    /**
     * Utility method to generate the Restlet Represetation for the other Cisco Products to 
     * use to discover devices.
     * 
     * @param contextObject Context with the devices information
     * @return Representation constructed with all the information necesary for other client to
     * discover the devices.
     * @throws com.cisco.dcbu.sm.client.lic.InvalidTokenException if token is null
     */
    private Representation generateIPRequest(NexusContext contextObject)
        throws InvalidTokenException{
        Representation rep = null;
        String token = LICClient.getInstance().getToken();
        // Fails before any XML is built, so a request is never sent without a permanent token.
        if(token == null){
            throw new InvalidTokenException("Token is null");
        }
        String ipAddress = contextObject.getIpAddress();
        try{
            Document d = DocumentBuilderFactory
                .newInstance()
                .newDocumentBuilder()
                .newDocument();
            
            // Produces <networkelement> containing permanenttoken, ipaddress, user and password
            // elements, in that order.
            Element ne = d.createElement("networkelement");
            d.appendChild(ne);
            
            Element permToken = d.createElement("permanenttoken");
            permToken.appendChild(d.createTextNode(token));
            ne.appendChild(permToken);
            
            Element ip =  d.createElement("ipaddress");
            ip.appendChild(d.createTextNode(ipAddress));
            ne.appendChild(ip);
            
            Element user = d.createElement("user");
            // A null user name or password becomes an empty element instead of throwing.
            user.appendChild(d.createTextNode(
                contextObject.getUserName() == null ? "" : contextObject.getUserName()));
            ne.appendChild(user);
            
            Element password = d.createElement("password");
            password.appendChild(d.createTextNode(
                contextObject.getPassword() == null ? "" : contextObject.getPassword()));
            ne.appendChild(password);
            
            d.normalizeDocument();
            rep = new DomRepresentation(MediaType.TEXT_XML, d);
        }catch(ParserConfigurationException e){
            e.printStackTrace();
            return null;
        }
        return rep;
    }
    
    @Override
    protected void doRemoteAction(Context contextObject, String restlet)
        throws InvalidConnectionException, InvalidTokenException {
        // Any Context that is not a NexusContext fails here with ClassCastException.
        Representation rep =
            generateIPRequest((NexusContext)contextObject);
        sendRepresentation(rep, restlet, 30000L);
    }
    
    @Override
    public void discoverOtherClient(){
        
        // Clears any earlier DCNM registration, so hasDcnmInstance reflects only replies to this
        // discovery round.
        LICClient.getInstance().resetDcnmInstance();
        RestEventNotifier newEvent = new RestEventNotifier(this);
        LICClient.getInstance().setEventNotifier(newEvent);
        // Marks the manager busy before sending, so the user sees the pending state while the
        // reply is awaited.
        busy();

        DCNMSender.getInstance().send();
        
        Thread t = new Thread(DCNMActionManager.class.getName()+"-"+System.currentTimeMillis()){
            @Override
            public void run(){
                try{
                    // Gives a running DCNM five seconds to answer the DCNMSender broadcast before
                    // this thread launches a new one.
                    sleep(5000);
                }catch(InterruptedException ie){
                //Ignore
                }
                if (!LICClient.getInstance().hasDcnmInstance()){
                    Process proc = null;
                    proc = LICClient.getInstance().startDCNM();
                    // Starts at -1, so a null process from startDCNM counts as a failed launch: rc
                    // stays -1, which is non-zero, and cancel runs.
                    int rc = -1;
                    while(true){
                        // Polls every five seconds; exitValue throws while the process runs, and
                        // the loop continues.
                        try{sleep(5000);}catch(Throwable t){}
                        try{
                            if (proc != null)
                                rc = proc.exitValue();
                        }catch(IllegalThreadStateException e){
                            //This exception is thrown if the process is still running.
                            System.out.print(".");
                            continue;
                        }
                        // A non-zero exit code cancels the action, but the loop breaks and the
                        // wait below still runs.
                        if (rc != 0){
                            DefaultLogger._DefLogger.error("Failed to webstart DCNM");
                            cancel();
                        }
                        break;
                    }
                    
                    
                }
                // Waits up to three more 5-second periods, 15 seconds in all, for an instance to
                // register; the thread then ends without further action.
                int retCnt = 3;
                while(!LICClient.getInstance().hasDcnmInstance() && retCnt>0){
                    try{
                        retCnt -- ;
                        sleep(5000);
                    }catch(InterruptedException ie){
                    //Ignore
                    }
                }
            }
            
        };
        t.start();
    }
    
    @Override
    public boolean isOtherClientReachable(){
        return LICClient.getInstance().hasDcnmInstance();
    }
}
