/*
 * Sets up SNMP for the server in three steps run by initImpl in a fixed order: load the MIB file,
 * push the communities read from the database into SnmpCommunity, then open the shared
 * SnmpSession. The session goes through a proxy when the snmp.proxy property names a usable remote
 * host. Otherwise a default session plus "tcp" and "udp" sessions are opened locally. Timeout and
 * retry properties are then applied class-wide through SnmpPeer, and stopImpl undoes the MIB load
 * and closes the default session.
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
 * SNMP service: loads the MIB and communities and opens the SNMP sessions.
 */
public class SnmpService extends AbstractService
{
    //**********************************************************************
    // Fields
    //**********************************************************************

    static final String PROP_SNMP_LOCALPORT = "snmp.localport";
    /**
     * These property names are read with Integer.getInteger, so a missing or non-numeric value
     * yields null and the related setting is left untouched.
     */
    static final String PROP_SNMP_TIMEOUT   = "snmp.timeout";
    static final String PROP_SNMP_RETRIES   = "snmp.retries";

    private String _mibFile;
    private SnmpSession _session;
    
    
    //**********************************************************************
    // Constructor
    //**********************************************************************

    public SnmpService()
    {
        super("SNMP Service");
        _log = Logger.getLogger("snmp");
    }
    

    //**********************************************************************
    // Implementations of the abstract method
    //**********************************************************************
    
    @Override
	protected void initImpl(Object[] params) throws Exception
    {
        // The MIB must load first: loadMib rethrows on failure, which stops init before any
        // community or session work is done.
        loadMib();
        loadCommunitiesFromDB();
        initSession();
    }

    @Override
	protected void startImpl() throws Exception
    {
    }

    @Override
	public boolean suspend()
        throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
	public boolean resume()
        throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
	protected void stopImpl()
    {
        //
        //Only valid if the service has been initialized
        //
        if(_state.get() != 0)
        {
            //
            // Unload MIB
            //
            MibNode.clear();
            // Only the default session is closed here; the "tcp" and "udp" sessions opened in
            // initSession are not touched by this method.
            _log.info("MIB file unloaded: " + _mibFile);
            _mibFile = null;
            
            //
            // Close session
            //
            _session.close();
            _session = null;
        }
    }
    
    @Override
	public String info()
    {
        StringBuilder sb = new StringBuilder();
        
        // The VPN line is added only when the session reports a non-empty VPN address; the
        // bound-port line is always added.
        if(_session.getLocalVPNAddress() != null && _session.getLocalVPNAddress().length() != 0)
            sb.append("\tVPN address: ").append(_session.getLocalVPNAddress());
        
        sb.append("\n\tSnmpSession bound to ").append(_session.getLocalPort());

        return sb.toString();
    }
    

    //**********************************************************************
    // Helper functions
    //**********************************************************************

    private void loadMib()
        throws Exception
    {
        //
        // Load MIB file
        //
        _mibFile = System.getProperty("snmp.mib.file");
        
        // An unset or empty snmp.mib.file property falls back to the built-in resource path.
        if(_mibFile == null || _mibFile.length() == 0)
            _mibFile = "com/cisco/dcbu/lib/mds/mib.dat";
        
        try
        {
            MibNode.load(_mibFile);
            _log.info("MIB file loaded: " + _mibFile);
        }
        catch(Exception ex)
        {
            // The failure is logged as fatal and rethrown rather than swallowed, because nothing
            // after this step can run without the MIB.
            _log.fatal("Loading MIB file \"" + _mibFile + "\" failed", ex);
            throw(ex);
        }
    }
    
    private void loadCommunitiesFromDB()
    {
        ArrayList al=null;
        String[] ips;
        String[] reads;
        String[] writes;
        
        try
        {
            al = SnmpCommunityImpl.loadFromDB();
            
            // A null or empty result leaves SnmpCommunity unchanged and logs nothing.
            if(al == null || al.size() == 0)
                return;
            
            // These are parallel arrays with one slot per row, so index i in each holds the
            // address, the read string and the write string of the same community.
            ips = new String[al.size()];
            reads = new String[al.size()];
            writes = new String[al.size()];
            
            for(int i=0; i<al.size(); ++i)
            {
                SnmpCommunityBase base = (SnmpCommunityBase) al.get(i);
                
                ips[i] = base.getIpAddress();
                reads[i] = base.getReadCommunityString();
                writes[i] = base.getWriteCommunityString();
            }
            
            SnmpCommunity.add(ips, reads, writes);
            
            _log.info("SNMP communities loaded from database: " + al.size());
        }
        catch(Exception ex)
        {
            // The error is logged and not rethrown, so init still goes on to open the session,
            // just without communities from the database.
            _log.log(Level.ERROR, "Loading SNMP community from database failed", ex);
        }
    }
    
    private void initSession()
        throws Exception
    {
        TransportOptionsIf     opt = null;
        InetAddress            proxyAddr;
        InetAddress            localaddr=null;
        int                    proxyPort;
        String                 proxyHost = null;
        int                    del;
        Integer                timeout;
        Integer                retries;
        Integer                localport;
        
        //
        // check if specifies local port
        //
        localport = Integer.getInteger(PROP_SNMP_LOCALPORT);

        //
        // Get a session instance
        //
        _session = SnmpSession.getInstance();
       
        //
        // Get proxy server address
        //
        String value = System.getProperty("snmp.proxy");
        
        if(value != null && value.length() != 0)
        {
            proxyAddr = null;
            proxyPort = 9198;            
            
            del = value.indexOf(':');
   
            try
            {
                if(del != -1)
                {
                    proxyHost = value.substring(0, del);
                    proxyPort = Integer.parseInt(value.substring(del+1).trim());
                    
                    // An out-of-range port is turned into the same NumberFormatException that
                    // parseInt throws for non-digits, so both cases end in the port warning below
                    // with no proxy set.
                    if(proxyPort <= 0 || proxyPort > 65535)
                        throw(new NumberFormatException(String.valueOf(proxyPort)));
                    
                    proxyAddr = InetAddress.getByName(value.substring(0, del));
                }
                else
                {
                    proxyHost = value;
                    proxyAddr = InetAddress.getByName(value.substring(0));
                }

                if(proxyAddr != null)
                {
                    // A proxy that resolves to this machine is ignored, leaving opt null so the
                    // local sessions are opened instead.
                    if(!NetUtil.isLocalHost(proxyAddr.getHostAddress()))
                    {                        
                        opt = new ProxyTransportOptions(proxyAddr, proxyPort);
                    }
                }
            }
            catch(UnknownHostException uhe)
            {
                // An unresolvable host may be the name of a local network interface; in that case
                // the warning is skipped, but either way no proxy options are built.
                boolean localNic = false;
                Enumeration nifs = null;
                
                try { nifs = NetworkInterface.getNetworkInterfaces(); } catch(SocketException se) {}
                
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
                {
                    _log.warn("Invalid proxy server address: " + proxyHost + ". Use local IP address as proxy server address");
                }
            }
            catch(NumberFormatException nfe)
            {
                _log.warn("Invalid proxy server port: " + nfe.getMessage());
            }
        }
        
        // The proxy path opens only the default session; the tcp and udp sessions are opened only
        // when no proxy is in use.
        if (opt != null)       
            _session.open("proxy", opt);
        else
        {
            _session.open(localaddr,localport==null ? 0 : localport.intValue());
            SnmpSession.getInstance("tcp").open("tcp", new TcpTransportOptions(null, 161, localport==null ? 0 : localport.intValue()));
            // When snmp.localport is unset, the UDP options fall back to 161, whereas the two
            // opens above fall back to 0.
            SnmpSession.getInstance("udp").open("udp", new UdpTransportOptions(null, localport==null ? 161 : localport.intValue()));
        }
      
        //
        // Output debug information
        //
        if(_log.isInfoEnabled())
        {
            _log.info("SnmpSession initialized on " + _session.getLocalHostAddress() + ":" + _session.getLocalPort() + ", remote port=" + _session.getRemotePort());
        }
        
        //
        // Set timeout and retries
        //
        timeout = Integer.getInteger(PROP_SNMP_TIMEOUT);
        
        // Timeout and retries are static SnmpPeer settings applied after the sessions are open, so
        // they affect every peer rather than just this session.
        if(timeout != null)
            SnmpPeer.setClassTimeout(timeout.intValue());
        
        retries = Integer.getInteger(PROP_SNMP_RETRIES);
        
        if(retries != null)
            SnmpPeer.setClassRetries(retries.intValue());
    }
}
