/*
 * Declares the EventManager SOAP contract for four credential operations and two publishing
 * operations. Two operations take v3-style credentials (user name, SnmpV3AuthTypeDO protocol, auth
 * and priv passwords) and two take a community string, each for a target address; each pair either
 * adds a source, returning a boolean, or fetches a syslog address as a String. The two publish
 * operations push LAN events and accounting records and return nothing.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.AuthFailureException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.SnmpV3AuthTypeDO;

import java.net.UnknownHostException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "EventManager")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface EventManagerSEI {

    /**
     * Declares the JDK's UnknownHostException, so a failure involving targetAddr reaches clients
     * as its own fault alongside AuthFailureException.
     */
    @WebMethod(operationName = "addSourceAuthV3")
    @WebResult(name = "result", partName = "result")
    public boolean addSourceAuthV3(@WebParam(name = "username", partName = "username") String username,
                                   @WebParam(name = "protocol", partName = "protocol") SnmpV3AuthTypeDO protocol,
                                   @WebParam(name = "authPassword", partName = "authPassword") String authPassword,
                                   @WebParam(name = "privPassword", partName = "privPassword") String privPassword,
                                   @WebParam(name = "targetAddr", partName = "targetAddr") String targetAddr)
            throws UnknownHostException, AuthFailureException;

    @WebMethod(operationName = "addSourceAuthV2")
    @WebResult(name = "result", partName = "result")
    public boolean addSourceAuthV2(@WebParam(name = "community", partName = "community") String community,
                                   @WebParam(name = "targetAddr", partName = "targetAddr") String targetAddr)
            throws UnknownHostException, AuthFailureException;

    /**
     * Takes the same five named parts as addSourceAuthV3, but returns a String and can also fault
     * with SanNotFoundException.
     */
    @WebMethod(operationName = "getSyslogAddressAuthV3")
    @WebResult(name = "result", partName = "result")
    public String getSyslogAddressAuthV3(@WebParam(name = "username", partName = "username") String username,
                                         @WebParam(name = "protocol", partName = "protocol") SnmpV3AuthTypeDO protocol,
                                         @WebParam(name = "authPassword", partName = "authPassword") String authPassword,
                                         @WebParam(name = "privPassword", partName = "privPassword") String privPassword,
                                         @WebParam(name = "targetAddr", partName = "targetAddr") String targetAddr)
            throws UnknownHostException, AuthFailureException, SanNotFoundException;

    @WebMethod(operationName = "getSyslogAddressAuthV2")
    @WebResult(name = "result", partName = "result")
    public String getSyslogAddressAuthV2(@WebParam(name = "community", partName = "community") String community,
                                         @WebParam(name = "targetAddr", partName = "targetAddr") String targetAddr)
            throws UnknownHostException, AuthFailureException, SanNotFoundException;

    @WebMethod(operationName = "publishLanEvent")
    @WebResult(name = "result", partName = "result")
    public void publishLanEvent(String category, int sevirity,
                                String node, String location, long timestamp,
                                String description) throws SanServiceException;

    /**
     * Carries the status as an int; the void return means only a SanServiceException fault signals
     * failure.
     */
    @WebMethod(operationName = "publishLanAccounting")
    @WebResult(name = "result", partName = "result")
    public void publishLanAccounting(String cfgType, String recordType,
                                     String user, String oldValue, String newValue,
                                     int status) throws SanServiceException;
}
