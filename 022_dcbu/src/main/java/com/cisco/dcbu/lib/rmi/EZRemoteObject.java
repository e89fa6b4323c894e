package com.cisco.dcbu.lib.rmi;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteServer;
import java.rmi.server.RemoteStub;
import java.rmi.server.ServerCloneException;
import java.rmi.server.ServerNotActiveException;

import sun.rmi.server.UnicastServerRef;
import sun.rmi.server.UnicastServerRef2;
import sun.rmi.transport.ObjectTable;

/** This class extends RemoteObject, but assures that it remains operable
 * when a copy in a remote location is cloned.
 * It also ensures that it can be serialized and remain operable
 */

public class EZRemoteObject extends RemoteObject {
    private final static long serialVersionUID = 1L;

/** system property name that indicates whether to use ssl for inbound connection.
 * default is not to use.
 */
    public final static String PROP_USE_SSL = "server.useSsl";

/** system property name that contains the data channel rmi port number.
 * This is the port on which caller(s) will connect and invoke remote
 * function calls.
 */
    public final static String PROP_PORT = "server.data.port";

    private int _port = 0;
    private ClientSocketFactory _csf = null;
    private ServerSocketFactory _ssf = null;

    /** Instantiate a new EZRemoteObject.
     * Allows the system to pick the local listenning port.
     * Binds to ANY/ALL local listenning interfaces.
     * @see ServerSocketFactory
     */
    protected EZRemoteObject() throws RemoteException {
        // Port 0 lets the system choose the listening port.
        this(0);
    }

    /** Instantiate a new EZRemoteObject on the specified listenning port.
     * Binds to ANY/ALL local listenning interfaces.
     * @param port the TCP port on which this RMI object will listen
     *             for data requests.
     */
    protected EZRemoteObject(int port)
            throws RemoteException {
        // Each constructor exports the object immediately, before any subclass constructor body
        // has run.
        _port = port;
        _csf = new ClientSocketFactory(port);
        _ssf = new ServerSocketFactory();
        // The client factory carries the same fixed port, so stubs connect to exactly this port.
        exportObject(this, port, _csf, _ssf);
    }

    /** Instantiate a new EZRemoteObject on the specified listenning hostname and port.
     * This constructor allows the caller to designate the listenning hostname (interface)
     * on which remote calls will be made to this object.
     * @param hostname optional hostname/interface on which this object will bind and listen
     * @param port the TCP port on which this RMI object will listen
     *             for data requests.
     */
    protected EZRemoteObject(String hostname, int port)
            throws RemoteException {
        _port = port;
        _csf = new ClientSocketFactory(hostname, port);
        _ssf = new ServerSocketFactory(hostname);
        exportObject(this, port, _csf, _ssf);
    }

    /** Instantiate an EZRemoteObject on available port from a range of allowable ports.
     * Similar to EZRemoteObject(int port), however uses a range of ports from startport
     * to endport.  The first port that is available for export will be chosen.  If
     * none of the ports in the specified range are available, an exception will be thrown.
     * @param startport the first port to attempt
     * @param endport the last port to attempt
     * @throws RemoteException if no available ports in the range of ports could be found.
     */
    protected EZRemoteObject(int startport, int endport)
            throws RemoteException {
        // Ports are tried in ascending order, and the first successful export wins.
        if (endport < startport)
            throw new RemoteException("invalid port range: " + startport + " - " + endport);
        // The client factory starts with port 0. It gets the real port only after an export
        // succeeds.
        _csf = new ClientSocketFactory();
        _ssf = new ServerSocketFactory();
        _port = startport;
        while (true) {
            try {
                exportObject(this, _port, _csf, _ssf);
                // The stub was made with this same factory object, so it now connects to the port
                // that was actually bound. For example, with 6000..6002 where 6000 and 6001 are
                // busy, that is 6002.
                _csf.setServerPort(_port);
                break;
            } catch (RemoteException re) {
                // When the last port in the range also fails, the failure from that port is
                // thrown.
                if (_port == endport) {
                    throw re;
                }_port++;
            }
        }
    }

/** obtain the IP address/hostname of the remote client making call.
 */
    public String getClientHost()
            throws ServerNotActiveException {
        // Throws ServerNotActiveException unless called on a thread that is serving a remote call.
        return RemoteServer.getClientHost();
    }

    /** allow ability to serialize this object & export for remote access **/
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Port and factories are restored first, so the re-export can use them.
        in.defaultReadObject();
        // Exports the deserialized copy, so it is callable in the receiving JVM.
        exportObject(this, _port, _csf, _ssf);
    }

/** called when this object is cloned.
 * Will re-export the clone so that it is remotely accessible.
 * will then return the cloned object.
 */
    public Object clone() throws CloneNotSupportedException {
        try {
            EZRemoteObject ezo;
            // The clone is shallow, so it shares the port and factory objects with the original.
            ezo = (EZRemoteObject)super.clone();
            // Gives the clone its own server ref. Without this it would keep the original's ref.
            ezo.reexport();
            return ezo;
        } catch (RemoteException e) {
            throw new ServerCloneException("Clone failed", e);
        }
    }

/** re-exports this object for remote access.
 */
    private void reexport()
            throws RemoteException {
        // If both factories are absent, the plain port export is used instead.
        if (_csf == null && _ssf == null)
            exportObject(this, _port);
        else
            exportObject(this, _port, _csf, _ssf);
    }

/**
 * Exports a remote object to make it available to receive incoming calls
 * on an anonymous port, returning its stub.
 *
 * @param obj           the remote object to be exported
 * @exception RemoteException if export operation failed.
 */
    public static RemoteStub exportObject(Remote obj)
            throws RemoteException {
        return (RemoteStub)exportObject(obj, new UnicastServerRef(true));
    }

/**
 * Exports a remote object to make it available to receive incoming calls
 * using the particular supplied port.
 *
 * @param obj           the remote object to be exported
 * @param port          the port to export the object on - use 0 for anonymous port
 * @exception RemoteException if export operation failed.
 */
    public static Remote exportObject(Remote obj, int port)
            throws RemoteException {
        return exportObject(obj, new UnicastServerRef(port));
    }

//----- methods to replace java.rmi.server.UnicastRemoteObject methods
/**
 * Exports a remote object to make it available to receive incoming calls
 * using the particular supplied port and the custom socket factories
 */
    public static Remote exportObject(Remote obj, int port, RMIClientSocketFactory csf,
                                      RMIServerSocketFactory ssf)
            throws RemoteException {
        // Uses the factory-aware server ref, so the custom client and server sockets take effect.
        return exportObject(obj, new UnicastServerRef2(port, csf, ssf));
    }

/**
 * Removes the remote object, <b>obj</b>, from the RMI runtime. If
 * successful, the object can no longer accept incoming RMI calls.
 * If the force parameter is true, the object is forcibly unexported
 * even if there are pending calls to the remote object or the
 * remote object still has calls in progress.  If the force
 * parameter is false, the object is only unexported if there are
 * no pending or in progress calls to the object.
 *
 * @param obj   the remote object to be unexported
 * @param force if true, unexports the object even if there are
 *              pending or in-progress calls; if false, only unexports the
 *              object if there are no pending or in-progress calls
 * @exception NoSuchObjectException if the remote object is not
 *                                  currently exported
 */
    public static boolean unexportObject(Remote obj, boolean force)
            throws NoSuchObjectException {
        // Delegates to the RMI runtime's table of exported objects.
        return ObjectTable.unexportObject(obj, force);
    }

    /**
     * The ref is assigned before export, so RemoteObject methods on the object already see the new
     * server ref. Objects that are not EZRemoteObject keep their ref as it is.
     */
    static private Remote exportObject(Remote obj, UnicastServerRef sref) throws RemoteException {

        // if obj extends EZRemoteObject, set its ref.
        if (obj instanceof EZRemoteObject) {
            ((EZRemoteObject)obj).ref = sref;
        } return sref.exportObject(obj, null, false);
    }
}
