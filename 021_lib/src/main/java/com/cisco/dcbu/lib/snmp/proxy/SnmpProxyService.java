package com.cisco.dcbu.lib.snmp.proxy;

import com.cisco.dcbu.lib.net.AbstractNetService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The SnmpProxyService is the main service to listen to incoming new connections.
 * When the TCP/IP socket is established in SNMP Proxy, it can be used for either sending SNMP packet
 * over UDP or receiving SNMP packets which came from other SNMP servers.
 * <p>
 * To use a different port, configure the bindPort parameter with different port number.
 * <p>
 * The server identifies the package name of client and rejects the handshake if package not found.
 * <p>
 * Each client connection is handled by its own ProxySession.
 */
public class SnmpProxyService extends AbstractNetService {
    /** configuration key indicating the local address for SNMP packets flow */
    static final String PROP_SNMP_LOCALADDRESS = "snmp.localaddress";

    static final int SOCKET_SEND_BUF = 6256;

    /** default constructor, sets the logger and the service name */
    public SnmpProxyService() {
        _log = LogManager.getLogger("snmp.proxy");
        setName("SNMP Proxy");
    }

    /**
     * @param params bind address, bind port, optional max connections, logger and SNMP local address;
     *        if null, the bind port is taken from the system property proxy.localport.
     * @exception Exception
     */
    @Override
    protected void initImpl(Object[] params) throws Exception {
        if (params != null) {
            setConfiguration("bindAddr", (String)params[0]);
            setConfiguration("bindPort", (String)params[1]);
            if (params.length>2 && params[2] != null)
                setConfiguration("maxConn", (String)params[2]);
            if (params.length>3 && params[3] != null)
                _log = (Logger)params[3];
            if (params.length>4 && params[4] != null)
                setConfiguration(PROP_SNMP_LOCALADDRESS, (String)params[4]);
        }
        else {
            setConfiguration("bindPort", System.getProperty("proxy.localport"));
        }
        super.initImpl(params);
    }

    /**
     * setup a new session and let it serve the client
     * @param client a new proxy client
     * @exception IOException
     */
    public void serve(Socket client) throws IOException {	
        client.setSendBufferSize(SOCKET_SEND_BUF * 2);
        ProxySession session = new ProxySession(client);
        session._log = _log;
        session.serve();
    }

    /**
     * handshake checks the package info provide by the new client against current package,
     * if the package is known, package validation succeed and returns true.
     * Otherwise a DIFF_PACKAGE code is sent back and false is returned.
     * 
     * @param s connection established by new client
     * @return true if client succeed to pass package name validation
     */
    public boolean handshake(Socket s) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            
            // read length of package name and package name from client
            int len = in.read();
            byte[] buf = new byte[len];
            in.read(buf);
            String packageName = new String(buf);
            Package pack = Package.getPackage(packageName);
          
            if (pack != null) {
                // send CONNECT_EST back to client to indicate validation succeed
                out.write(127);
                return true;
            }

            out.write(-128);   // send DIFF_PACKAGE advice
            _log.debug("handshake with "+s.getInetAddress().getHostAddress()+"/"+s.getPort()+" failed: package "+packageName+" not found");
        }
        catch (IOException ioe) {
            _log.error("handshake with "+s.getInetAddress().getHostAddress()+"/"+s.getPort()+" failed: "+ioe.getMessage());
        }
        return false;
    }

    /**
     * start the SnmpProxyService with given parameters
     *     -a localAddress     the TCP address to be bound to
     *     -p localPort        the TCP port to be bound to
     *     -s snmpLocalAddress   the SNMP address to be bound to
     *     
     * @param args
     */
    public static void main(String[] args) {    	
        String s = "SnmpProxyService [-a localAddress] [-p port] [-s snmpLocalAddress]";
        String bindAddr = null;
        String port = null;
        String snmpAddr = null;
        Logger logger = LogManager.getLogger("proxy");
        try {
            for (int i=0; i<args.length; i++) {
                if (args[i].charAt(0) == '-') {
                    switch (args[i].charAt(1)) {   	
                    case 'a':			    	
                        bindAddr = args[++i];
                        break; 
                    case 'p':
                        port = args[++i];
                        break;
                    case 's':
                        snmpAddr = args[++i];
                        break;
                    default:
                        logger.error("unknown option: "+args[i]+'\n'+s);
                        return;
                    }
                }
            }

            SnmpProxyService service = new SnmpProxyService();
            service.init(new Object[] {
                    bindAddr,	// used to specify the IP address to be bound
                    port,
                    null,   // maxConn:
                    logger,
                    snmpAddr});	// used to define local address for sending SNMP packets
            logger.info(service+" started");
            service.start();
        }
        catch(Exception ioe) {
            logger.log(Level.FATAL, "cannot start SnmpProxyService", ioe);
        }
    }
}
