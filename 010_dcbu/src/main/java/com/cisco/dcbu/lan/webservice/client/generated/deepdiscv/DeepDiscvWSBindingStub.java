/*
 * Client stub for the LAN server's deep discovery SOAP service. Each DeepDiscvWS method hands its
 * own name and its arguments, in declared order, to LanWSBindingStub.invoke, and casts any
 * non-void result to its declared type. invoke finds the interface method by that name alone and
 * takes the first match, so each string must equal a method name exactly, and overloaded names
 * would share one parameter list. A fault comes back as DiscoveryException only when that class
 * extends AxisFault and the fault detail has an element named after it; otherwise the plain
 * AxisFault is thrown.
 */
package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.Service;

import com.cisco.dcbu.lan.webservice.client.generated.LanWSBindingStub;

/**
 * SOAP client stub of the LAN server's deep discovery web service, written in place of the class
 * generated from the server's service description (not in the source): each operation goes out
 * through LanWSBindingStub in the namespace http://discovery.custom.ws.dcm.dcbu.cisco.com/.
 */
public class DeepDiscvWSBindingStub extends LanWSBindingStub implements DeepDiscvWS {

    /**
     * A null service makes the superclass create a new axis Service. The namespace given here
     * qualifies every operation name and the fault detail element looked up for
     * DiscoveryException.
     */
    public DeepDiscvWSBindingStub(URL endpointURL, Service service) {
        super(endpointURL, service, "http://discovery.custom.ws.dcm.dcbu.cisco.com/");
    }

    /**
     * The arguments go as arg0..arg5 by position. DiscTaskKey is not a java.* class, so it is
     * registered as a bean; with no type metadata its XML type becomes discTaskKey in the service
     * namespace. The result is cast as it comes back, so a null reply returns null.
     */
    public DiscTaskKey deepDiscoverLAN(String seedIp, String user, String passwd, String[] fcImportIps, boolean[] ipisips, DiscTaskKey taskId) throws RemoteException, DiscoveryException {
        return (DiscTaskKey) invoke("deepDiscoverLAN", seedIp, user, passwd, fcImportIps, ipisips, taskId);
    }

    public void deepRediscoverLANMembers(DiscFlagType flag) throws RemoteException, DiscoveryException {
        invoke("deepRediscoverLANMembers", flag);
    }

    public void deepRediscoverTaskLANMembers(DiscTaskKey taskId, DiscFlagType flag) throws RemoteException, DiscoveryException {
        invoke("deepRediscoverTaskLANMembers", taskId, flag);
    }

    /**
     * With no parameters, the request carries no arg elements and the call expects a void reply.
     */
    public void deepRediscoverAllLANMembers() throws RemoteException, DiscoveryException {
        invoke("deepRediscoverAllLANMembers");
    }

    public void removeDeepLAN(DiscTaskKey taskId) throws RemoteException, DiscoveryException {
        invoke("removeDeepLAN", taskId);
    }

    /**
     * String is a java.* class, so no bean mapping is registered, and the item type comes from
     * axis's default type mapping.
     */
    public void removeDeepLANDevices(String[] addresses) throws RemoteException, DiscoveryException {
        invoke("removeDeepLANDevices", addresses);
    }

    public void changeDeepLANCredentials(DiscTaskKey taskId, String vmuser, String vmpasswd, String enablePasswd) throws RemoteException, DiscoveryException {
        invoke("changeDeepLANCredentials", taskId, vmuser, vmpasswd, enablePasswd);
    }

    /**
     * A reply that deserializes to anything other than DiscStatus fails at this cast with
     * ClassCastException.
     */
    public DiscStatus getDeepTaskStatus(DiscTaskKey taskId) throws RemoteException, DiscoveryException {
        return (DiscStatus) invoke("getDeepTaskStatus", taskId);
    }

    /**
     * The call's return XML type is that of the item class LanObject, while its Java return type
     * stays LanObject[].
     */
    public LanObject[] getDeepLANObjects(DiscTaskKey taskId) throws RemoteException, DiscoveryException {
        return (LanObject[]) invoke("getDeepLANObjects", taskId);
    }

    public void notifyLANTaskStatus(DiscTaskKey taskKey, DiscStatus status) throws RemoteException, DiscoveryException {
        invoke("notifyLANTaskStatus", taskKey, status);
    }

    public void notifyLANTaskMembersAdded(DiscTaskKey taskKey, LanObject[] lanObjects) throws RemoteException, DiscoveryException {
        invoke("notifyLANTaskMembersAdded", taskKey, lanObjects);
    }

    public void notifyLANTaskMembersRemoved(DiscTaskKey taskKey, LanObject[] lanObjects) throws RemoteException, DiscoveryException {
        invoke("notifyLANTaskMembersRemoved", taskKey, lanObjects);
    }

    public void notifyLANTaskRemoved(DiscTaskKey taskKey) throws RemoteException, DiscoveryException {
        invoke("notifyLANTaskRemoved", taskKey);
    }

    public void notifyLANMemberAdded(DiscTaskKey taskKey, LanObject lanObject) throws RemoteException, DiscoveryException {
        invoke("notifyLANMemberAdded", taskKey, lanObject);
    }

    public void notifyLANMemberChanged(DiscTaskKey taskKey, LanObject lanObject, String user, String passwd, String enablePasswd) throws RemoteException, DiscoveryException {
        invoke("notifyLANMemberChanged", taskKey, lanObject, user, passwd, enablePasswd);
    }

    public void notifyLANMemberRemoved(DiscTaskKey taskKey, LanObject lanObject) throws RemoteException, DiscoveryException {
        invoke("notifyLANMemberRemoved", taskKey, lanObject);
    }

    public void deepRediscoverSelectedLanMembers(DiscTaskKey taskKey, LanObject[] lanObjects, String user, String passwd, String enablePasswd) throws RemoteException, DiscoveryException {
        invoke("deepRediscoverSelectedLanMembers", taskKey, lanObjects, user, passwd, enablePasswd);
    }

    public void deepRediscoverForSelectedLanMembers(DiscTaskKey taskKey, LanObject[] lanObjects) throws RemoteException, DiscoveryException {
        invoke("deepRediscoverForSelectedLanMembers", taskKey, lanObjects);
    }

    /**
     * Element names come only from position, so this order must match the interface's parameter
     * order; for example, flag goes as arg1 and ipisips as arg6.
     */
    public void deepRediscoverTask(DiscTaskKey taskId, DiscFlagType flag, String user, String passwd, String enablePasswd, String[] fcImportIps, boolean[] ipisips) throws RemoteException, DiscoveryException {
        invoke("deepRediscoverTask", taskId, flag, user, passwd, enablePasswd, fcImportIps, ipisips);
    }
}
