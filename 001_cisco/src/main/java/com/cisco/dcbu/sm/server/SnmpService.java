/*
 * Brings up the server's SNMP layer. On init it loads the MIB definition, registers per-device
 * community strings read from the database, and then opens the shared SnmpSession. That session
 * opens either through a proxy transport or on local ports, the latter with extra named TCP and
 * UDP sessions. The three init steps run in that fixed order: a MIB failure aborts init, while a
 * community failure is only logged. Stop clears the MIB and closes the default session, and
 * suspend and resume always throw. All settings come from JVM system properties read during init.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.proxy.ProxyTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TransportOptionsIf;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.common.model.SnmpCommunityBase;
import com.cisco.dcbu.sm.server.model.SnmpCommunityImpl;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * SnmpService is a service that manages SNMPSession and MIB
 */
public class SnmpService extends AbstractService
{
    /**
     * Integer system property read in initSession. When it is unset, the default session and the
     * TCP options are given port 0 and the UDP options are given 161.
     */
    static final String PROP_SNMP_LOCALPORT = "snmp.localport"; ///< local snmp port

    /**
     * Read with Integer.getInteger after the session opens and, when present, applied class-wide
     * to SnmpPeer; when unset, SnmpPeer is left untouched.
     */
    static final String PROP_SNMP_TIMEOUT = "snmp.timeout";
    static final String PROP_SNMP_RETRIES = "snmp.retries";

    /**
     * Path of the MIB that was actually loaded, kept so stopImpl can name it in its unload
     * message.
     */
    private String _mibFile;
    /**
     * Default SnmpSession instance, opened by initSession and closed and nulled by stopImpl;
     * info() dereferences it, so it relies on init having run.
     */
    private SnmpSession _session;
    
    public SnmpService()
    {
        super("SNMP Service");
        _log = Logger.getLogger("snmp");
    }

    /**
     * A rethrown MIB failure stops the remaining steps, whereas loadCommunitiesFromDB swallows its
     * own errors so the session still opens.
     */
    protected void initImpl(Object[] args) throws Exception
    {
        loadMib();
        loadCommunitiesFromDB();
        initSession();
    }

    protected void startImpl() throws Exception
    {
    }

    public boolean suspend() throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }

    public boolean resume() throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Cleanup runs only while the inherited state is nonzero, and it clears the MIB through the
     * static MibNode.clear.
     */
    protected void stopImpl()
    {
        if (_state.get() != 0)
        {
            // unload MIB
            MibNode.clear();
            _log.info("MIB file unloaded: " + _mibFile);
            _mibFile = null;

            _session.close();
            _session = null;
        }
    }

    /**
     * The VPN line appears only when the session reports a non-empty VPN address; the bound local
     * port is always included.
     */
    public String info()
    {
        StringBuilder sb = new StringBuilder();
        if (_session.getLocalVPNAddress() != null &&
            _session.getLocalVPNAddress().length() != 0)
        {
            sb.append ("\tVPN address: ").append(_session.getLocalVPNAddress());
        }
        sb.append("\n\tSnmpSession bound to ").append(_session.getLocalPort ());
        return sb.toString();
    }

    private void loadMib() throws Exception
    {
        // An unset or empty snmp.mib.file property falls back to the bundled resource path.
        _mibFile = System.getProperty("snmp.mib.file");
        if (_mibFile == null || _mibFile.length() == 0)
            _mibFile = "com/cisco/dcbu/lib/mds/mib.dat";
        
        try
        {
            MibNode.load(_mibFile);
            _log.info("MIB file loaded: " + _mibFile);
        }
        catch (Exception ex)
        {
            // Logged as fatal and rethrown so that initImpl aborts before communities or the
            // session are set up.
            _log.fatal("Loading MIB file \"" + _mibFile + "\" failed",  ex);
            throw ex;
        }
    }
    
    private void loadCommunitiesFromDB()
    {
        try
        {                
            // Each entry is cast to SnmpCommunityBase; a null or empty result registers nothing.
            ArrayList al = SnmpCommunityImpl.loadFromDB();
            if(al == null || al.size() == 0)
                return;
            
            // Three parallel arrays share index i, so ips[i], reads[i] and writes[i] describe the
            // same device when they are handed to SnmpCommunity.add in one call.
            String[] ips = new String[al.size()];
            String[] reads = new String[al.size()];
            String[] writes = new String[al.size()];
            
            for(int i=0; i<al.size(); i++)
            {
                SnmpCommunityBase base = (SnmpCommunityBase)al.get(i);
                ips[i] = base.getIpAddress();
                reads[i] = base.getReadCommunityString();
                writes[i] = base.getWriteCommunityString();
            }
            
            SnmpCommunity.add(ips, reads, writes);
    
            _log.info("SNMP communities loaded from database: " + al.size());
        }
        catch(Exception ex)
        {
            // The error is only logged, and the service goes on without any database communities.
            _log.log(Level.ERROR, "Loading SNMP community from database failed", ex);
        }
        
    }

    private void initSession() throws Exception
    {
        // Proxy may be specified using address:port format
        // in case port is not given, the default port is set to 9198  
        TransportOptionsIf opt=null; 
        // Never assigned, so the local session below is always opened with a null local address.
        InetAddress localaddr = null;

        Integer localport = Integer.getInteger(PROP_SNMP_LOCALPORT);
        _session = SnmpSession.getInstance();

        // "host:port" is split at the first colon; e.g. "host:9000" gives port 9000, while a bare
        // host keeps 9198. A proxy that resolves to a local address leaves opt null, so the
        // session opens locally instead.
        String value = System.getProperty("snmp.proxy");
        if (value != null && value.length() != 0)
        {
            InetAddress proxyAddr = null;
            int         proxyPort = 9198;
            
            // separate address and port
            int del = value.indexOf(':');
            String proxyHost = null;
            try
            {
                if (del != -1)
                {
                    proxyHost = value.substring(0, del);
                    proxyPort = Integer.parseInt(value.substring(del+1).trim());
                    // Ports outside 1 to 65535 are turned into a NumberFormatException so they
                    // share the warning path below, leaving opt null.
                    if(proxyPort <= 0 || proxyPort > 65535)
                        throw new NumberFormatException(String.valueOf(proxyPort));
                    proxyAddr = InetAddress.getByName(value.substring(0, del));
                }
                else
                {
                    proxyHost = value;
                    proxyAddr = InetAddress.getByName(value.substring(0));
                }
        
                if (proxyAddr != null && !NetUtil.isLocalHost(proxyAddr.getHostAddress()))
                {
                    opt = new ProxyTransportOptions(proxyAddr, proxyPort);
                }
            }
            catch(UnknownHostException uhe)
            {
                // check if valid local device id
                boolean localNic = false;
                // A name that cannot be resolved is accepted without a warning if it matches a
                // local network interface name; either way opt stays null and the local open is
                // used.
                Enumeration nifs = null;
                try
                {
                  // A SocketException leaves nifs null, which is treated as no matching interface.
                  nifs = NetworkInterface.getNetworkInterfaces();
                }
                catch(SocketException se){}
                if(nifs != null)
                {
                    while(nifs.hasMoreElements())
                    {
                      NetworkInterface ni = (NetworkInterface)nifs.nextElement();
                      if(ni.getName().equals(proxyHost))
                      {
                        localNic = true;
                        break;
                      }
                    }
                }
                if(!localNic)
                  _log.warn("Invalid proxy server address: " + proxyHost + ". Use local IP address as proxy server address");
            }
            catch(NumberFormatException nfe)
            {
                _log.warn("Invalid proxy server port: " + nfe.getMessage());
            }
        }


        // With proxy options only the default session is opened, through the "proxy" transport;
        // otherwise the default session and the named "tcp" and "udp" sessions are all opened.
        if (opt != null)
        {
            _session.open("proxy", opt);
        }
        else
        {
            _session.open(localaddr, localport == null ? 0 : localport.intValue());

            // also open TCP & UDP session
            SnmpSession.getInstance("tcp").open("tcp",
                new TcpTransportOptions(null, 161, localport == null ? 0 : localport.intValue()));

            // The UDP options receive the local port, or 161 when none is set, unlike the TCP
            // options above, which receive 0 in that case.
            SnmpSession.getInstance("udp").open("udp",
                new UdpTransportOptions(null, localport == null ? 161 : localport.intValue()));
        }
        
        if (_log.isInfoEnabled())
            _log.info("SnmpSession initialized on " + _session.getLocalHostAddress () + ":" + _session.getLocalPort () + ", remote port=" + _session.getRemotePort());


        Integer timeout = Integer.getInteger(PROP_SNMP_TIMEOUT);
        if (timeout != null)
            SnmpPeer.setClassTimeout(timeout);

        Integer retries = Integer.getInteger(PROP_SNMP_RETRIES);
        if (retries != null)
            SnmpPeer.setClassRetries(retries);
    }
}
