/*
 * Builds the tables behind an administration view. Each public method gathers data from the
 * cluster processor, the event managers, the database, the user manager or the server property
 * file. It then packs that data into a DBEntryDO made of a column-header array and one DBRowDO per
 * row. A single, lazily created instance holds a logger and a map of sort fields. Start, stop and
 * restart requests turn "localhost" into the local address and pass a numeric command to the
 * cluster processor, but only for the Performance Collector. On failure most methods return either
 * the rows gathered so far or a DBEntryDO built from 1 and a message; getEventSourceList throws
 * SanServiceException instead.
 */
package com.cisco.dcbu.sm.server.web.admin;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.DbRowDOComparator;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.sm.common.dto.SessionDetails;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.PortLogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.security.FMUserFailedAttempts;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;
import com.cisco.dcbu.smis.SMISServerImpl;

import java.io.File;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Callers reach the handler through getInstance(); the package-private constructor fills the sort
 * map before the first use.
 */
public class AdminServiceHandler 
{
    /**
     * Created on the first getInstance() call and reused after that; the check-then-assign has no
     * locking.
     */
    private static AdminServiceHandler _Instance = null;
    
    /**
     * Display labels for a forwarder's delivery method; getForwarders picks EMAIL only when the
     * stored type equals EMAIL_FORWARD and TRAP for every other value.
     */
    public static final String EMAIL = "E-Mail";
    public static final String TRAP  = "Trap";

    /**
     * Three distinct powers of two, 1, 2 and 4.
     */
    public static final int SNMPTRAP = 1;
    public static final int SYSLOG   = 2;
    public static final int EVENT    = 4;
    
    /**
     * Stored values of EVENT_FORWARD.TYPE, read as the second query column in getForwarders.
     */
    public static final int TRAP_FORWARD  = 1;
    public static final int EMAIL_FORWARD = 2;

    private Logger _Logger = Logger.getLogger( "fms" );
    /**
     * Maps a sort-field name from the client filter to an ORDER BY fragment; both the lower-case
     * and capitalised spellings are keys, and every entry maps to the same ordering by ENC.NAME.
     */
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();
    
    /**
     * Lazy initialisation: the first call constructs the instance, and later calls return the same
     * object.
     */
    public static AdminServiceHandler getInstance()
    {
        if( _Instance == null )
            _Instance = new AdminServiceHandler();
        return _Instance;
    }
    
    AdminServiceHandler()
    {
        _Name2SqlHash.put("serviceName", " ORDER BY ENC.NAME ");
        _Name2SqlHash.put("ServiceName", " ORDER BY ENC.NAME ");

        _Name2SqlHash.put("host", " ORDER BY ENC.NAME ");
        _Name2SqlHash.put("Host", " ORDER BY ENC.NAME ");

        _Name2SqlHash.put("status", " ORDER BY ENC.NAME ");
        _Name2SqlHash.put("Status", " ORDER BY ENC.NAME ");
    }

    /**
     * Each inner array is read elsewhere in this class as [0] = collector host and [1] = status
     * text; the array comes straight from the cluster processor.
     */
    public String[][] getPmInfo() throws Exception
    {
        return FMServerImpl.getInstance().getClusterProcessor().getPMInfo();
    }

    /**
     * Only two service names act here: SearchIndex triggers an index build, and PM starts the
     * collector on serverIp. Any other name is returned unchanged with no action. Exceptions are
     * logged and the method still returns the service name.
     */
    public String startAdminService( DbFilterDO dbFilter, String serverIp, String service )
    {
        try
        {
            if( service.equals( SearchIndex ))
            {
                FMServerImpl.getInstance().getClusterProcessor().buildIndex();
            }
            else if( service.equals( PM ))
            {
                // The collector is addressed by IP, so a literal "localhost" (in any case) becomes
                // the address returned by InetAddress.getLocalHost().
                serverIp = serverIp.equalsIgnoreCase( "localhost" ) ?
                        InetAddress.getLocalHost().getHostAddress() : serverIp;
                // 1 = start
                FMServerImpl.getInstance().getClusterProcessor().executePM( serverIp, 1 );
            }
        }
        catch( final Exception ex )
        { 
            ex.printStackTrace(); 
            _Logger.error(ex); 
        }
        return service;
    }

    /**
     * Only the Performance Collector can be stopped; for any other service name the method returns
     * at once.
     */
    public String stopAdminService( DbFilterDO dbFilter, String serverIp, String service )  
    {
        if( !service.equals( PM ))
            return service;

        try
        {
            // Same "localhost" substitution as in startAdminService, so the cluster processor
            // always receives a concrete address.
            serverIp = serverIp.equalsIgnoreCase( "localhost" ) ?
                    InetAddress.getLocalHost().getHostAddress() : serverIp;
            // 2 = stop
            FMServerImpl.getInstance().getClusterProcessor().executePM( serverIp, 2 );
        }
        catch( final Exception ex )
        { 
            ex.printStackTrace(); 
            _Logger.error(ex); 
        }
        return service;
    }

    /**
     * serviceNameHost: service name followed by '-' and the server ip
     */
    public String restartAdminService( DbFilterDO dbFilter, String serviceNameHost )
    {
        try
        {
            String serverIp = serviceNameHost.substring( serviceNameHost.indexOf('-') + 1 );
            serverIp = serverIp.equalsIgnoreCase( "localhost" ) ?
                    InetAddress.getLocalHost().getHostAddress() : serverIp;
            // The host part is parsed for every input, but a command is sent only when the prefix
            // matches PM followed by '-'; other services return unchanged.
            if( serviceNameHost.startsWith(PM + "-") ) // "Performance Collector"
                // 3 = restart
                FMServerImpl.getInstance().getClusterProcessor().executePM( serverIp, 3 );
        }
        catch( final Exception ex )
        { 
            ex.printStackTrace(); 
            _Logger.error(ex); 
        }
        return serviceNameHost;
    }

    /**
     * Service is DataBase, SearchIndex, PerformanceCollector and SMI-S.
     */
    public DBEntryDO getServiceList( DbFilterDO dbFilter )
    {
        // Rows are added in a fixed order: the database, the search indexer, one row per collector
        // entry, and then SMI-S if its home directory exists. An exception skips the rest, and the
        // rows already added are still returned.
        _Logger.info("getServiceList...");
        // Concatenating with + never yields null: a missing key becomes the text "null" followed
        // by the sort type.
        String sortSqlSuffix = _Name2SqlHash.get( dbFilter.getSortField() ) + dbFilter.getSortType();
        if( sortSqlSuffix == null )
            sortSqlSuffix = "";

        DBEntryDO dto = new DBEntryDO();
        dto.setColumn( new String[] {"Service", "Host", "Status" } );
        List<DBRowDO> rList = new ArrayList<DBRowDO>();

        // The search indexer's status is read from the modification time of this inventory index
        // file under the install location.
        String indexFileName = ClientCache.getInstallLocation() + File.separator +
            "db" + File.separator + "index" + File.separator + "inv";

        try
        {
            String[][] pmInfo = getPmInfo();
            
            // get host
            int startIdx = 0;
            // startIdx marks where the host name begins in the JDBC URL. For a URL containing
            // "oracle" it starts just after "@"; for one containing "postgres" it starts after
            // "//". For other URLs it stays 0 and the symbol is empty.
            String dbUrl = ConnectionManager.getDbUrl();
            String symbol = "";
            if( dbUrl.indexOf("oracle") != -1 )
            {
                symbol = "@";
                startIdx = dbUrl.indexOf( symbol ) + 1;
            }
            else if( dbUrl.indexOf("postgres") != -1 )
            {
                symbol = "//";
                startIdx = dbUrl.indexOf( symbol ) + 2;
            }

            // DB service
            DBRowDO row = new DBRowDO();
            // Database status comes from SQLLoader.canExecute(): "Running" when it is true,
            // otherwise "Down".
            row.setEntry( new String[] {    
                NAMES[0], 
                getDBHosts( startIdx, dbUrl, symbol ),
                SQLLoader.canExecute() ? "Running" : "Down"
            });
            rList.add( row );

            // search indexer service
            row = new DBRowDO();
            // The "kk" pattern prints hours 1 to 24; File.lastModified returns 0 for a missing
            // file, so the text then shows the epoch.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            String generationTime = f.format(new Date( new File(indexFileName).lastModified() ));
            
            row.setEntry( new String[] { 
                NAMES[2], 
                "localhost", 
                "Last updated: " + generationTime
            });
            rList.add( row );

            // pm service
            String localIP = InetAddress.getLocalHost().getHostAddress();
            row = new DBRowDO();
            // row is replaced on each pass, so each collector entry produces its own row, and an
            // empty pmInfo adds no collector rows.
            for( int i = 0; i < pmInfo.length ; i++ )
            {
                // Entries with no array, host or status are skipped rather than shown with blanks.
                if( pmInfo[i] == null || pmInfo[i][0]==null || pmInfo[i][1]==null )
                    continue;
                
                String host = pmInfo[i][0].equalsIgnoreCase("0.0.0.0") ||
                pmInfo[i][0].equalsIgnoreCase("127.0.0.1") || 
                pmInfo[i][0].equalsIgnoreCase(localIP) ?
                        "localhost" : pmInfo[i][0];
                _Logger.info("pm host/status: " + pmInfo[i][0] + "/" + pmInfo[i][1]);
                row = new DBRowDO();
                row.setEntry( new String[] {    
                    NAMES[1], 
                    host, 
                    pmInfo[i][1]
                    });
                rList.add( row );               
            }

            // SMI-S service
            File smisdir = new File(ClientCache.getSMISHome());
            // No SMI-S row appears when the directory from ClientCache.getSMISHome() is absent.
            if(smisdir.exists()){
                row = new DBRowDO();
                // The host checked is the server.bindaddrs system property, or "localhost" when it
                // is unset; the same string is passed to isSmisRunning.
                String smisHost = System.getProperty("server.bindaddrs");
                if(smisHost==null)
                    smisHost = "localhost";
                                
                row.setEntry( new String[] {    
                    NAMES[3], 
                    smisHost, 
                    SMISServerImpl.isSmisRunning(smisHost)?"Running":"Stopped"
                    });
                rList.add( row );               
            }
        }
        catch( Exception ex )
        { 
            _Logger.error(ex); 
        }

        // Reached both after success and after a caught exception, so the caller receives whatever
        // rows were built.
        dto.setRow( rList.toArray( new DBRowDO[0] ) );
        return dto;
    }
    
    /**
     * Produces one row per cluster node that has an event manager; nodes with no event manager are
     * skipped. Any exception replaces the whole result with the error entity.
     */
    public DBEntryDO getEventStatusList()
    {
        // return multiple columns (multiple servers)
        DBEntryDO dto = new DBEntryDO();
        List<DBRowDO> rList = new ArrayList<DBRowDO>();
        // Each "Server" column holds "address:port". It stays empty, with empty statistics, when
        // the event manager reports no registered address.
        dto.setColumn(new String[] {"fmServer", "trapServer", "trapStatistics", "syslogServer", "syslogStatistics" } );
        try
        {
            // The node count decides the first column below: with one node it shows "-", and with
            // several it shows each node's IP.
            List<String> allServerNodes = ClusterProcessor.getInstance().getAllServerNodes();

            for( String serverIp : allServerNodes )
            {
                EMRif em = ClusterProcessor.getInstance().getEMByServerIp( serverIp );
                if( em == null )
                    continue;
                DBRowDO row = new DBRowDO();
                InetAddress trapServer = em.getTrapRegAddress();
                InetAddress  syslogServer = em.getSyslogAddress();
                StringBuffer sb = new StringBuffer("");
                String trapStatistics = "";
                if (trapServer != null)
                {
                        sb.append(trapServer.getHostAddress());
                        sb.append(':');
                        sb.append(em.getTrapPort());
                        trapStatistics = em.getTrapStatistics();
                }
                String trapServerPort = sb.toString();
                
                String syslogStatistics = "";
                sb = new StringBuffer("");
                if (syslogServer != null)
                {
                        sb.append(syslogServer.getHostAddress());
                        sb.append(':');
                        sb.append(em.getSyslogPort());
                        syslogStatistics = em.getSyslogStatistics();
                }
                String syslogServerPort = sb.toString();
                // first column is fmServer/serverIP; if single server, marked as "-"
                String serverIpString = allServerNodes.size() > 1 ? serverIp : "-";
                row.setEntry( new String[] {    
                        serverIpString, 
                        trapServerPort, 
                        trapStatistics,
                        syslogServerPort,
                        syslogStatistics
                        });
                rList.add( row );
            }
        }
        catch( Exception e )
        {
            // This catch covers the lookup of all nodes and every per-node call, so a failure on
            // one node discards the rows from the others.
            _Logger.warn("DbInventoryWS caught exception in getEventStatusList():", e);
            return new DBEntryDO( 1, "Cannot get Event Registration." );
        }
        
        dto.setRow( rList.toArray( new DBRowDO[0] ) );
        return dto;
    }
    
    /**
     * Walks every known fabric, asks that fabric's event manager for the state of its sources, and
     * emits one row per reported device.
     */
    public DBEntryDO getEventSourceList() throws SanServiceException
    {
        //return multiple column (multiple servers/fabrics/eses)
        DBEntryDO dto = new DBEntryDO();
        List<DBRowDO> rList = new ArrayList<DBRowDO>();
        dto.setColumn(new String[]{"fmServer", "fabric", "switch", "host", "receivedTrap", "receivedSyslog", "isDelayLinkEnabled" });

        // Stays false when the node lookup throws, so the first column then shows "-" for every
        // row.
        boolean isFederation = false;
        try
        {
            List<String> allServerNodes = ClusterProcessor.getInstance().getAllServerNodes();
            isFederation = allServerNodes != null && allServerNodes.size() > 1;
        }
        catch( Exception ex )
        {            
        }
        List<FabricPK> fabrics = GlobalFabricManager.getInstance().getAllFabricPKs();

        try {
            for( int i = 0; i < fabrics.size(); i++ )
            {
                FabricPK fpk = fabrics.get(i);
                EMRif em = null;

                // The event manager is looked up with a key built only from the fabric id, while
                // the server IP below is looked up with the original key.
                FabricPK pk = new FabricPK(fpk.get_fid());
                em = ClusterProcessor.getInstance().getEMByPK(pk);
                if( em == null )  continue;

                String  serverIp = ClusterProcessor.getInstance().getServerIpByPK(fpk);
                String  fabricIp = fpk.getName();
                // Fabrics with no event manager or no seed-switch address are skipped and produce
                // no rows.
                InetAddress seedSwitchAddr = GlobalFabricManager.getInstance().getSeedSwitchAddress(pk);
                if( seedSwitchAddr == null ) continue;

                // Rebuilding from the raw bytes gives the numeric address text without a host-name
                // lookup; the event manager is queried with that text.
                String seed = InetAddress.getByAddress(seedSwitchAddr.getAddress()).getHostAddress();
                Object[][] status = em.getSourceState(seed);
                // break ends the walk over all remaining fabrics, not just this one, so the rows
                // collected so far become the result.
                if (status == null) break;
                for (int k = 0; k < status.length; k++) 
                {
                    // Each status row is read by position: [0] device address, [1] trap received,
                    // [2] syslog received, [3] system name, [4] delay-link flag, [5] accounting
                    // syslog flag.
                    InetAddress device = (InetAddress) status[k][0];
                    if(device!=null){
                        Boolean receivedTrap = (Boolean) status[k][1];
                        Boolean receivedSyslog = (Boolean) status[k][2];
                        String sysName = (String) status[k][3];
                        Boolean delayLinkEnabled = (Boolean) status[k][4];
                        Boolean receivedSysAccting = (Boolean) status[k][5];

                        DBRowDO row = new DBRowDO();
                        // A null Boolean counts as false, so a missing flag shows "No" rather than
                        // failing.
                        String isTrap = receivedTrap != null && receivedTrap.booleanValue() ? "Yes" : "No";
                        String isSyslog = receivedSyslog != null && receivedSyslog.booleanValue() ? "Yes" : "No";
                        String isDelayLinkEnabled = delayLinkEnabled != null && delayLinkEnabled.booleanValue() ? "Yes" : "No";
                        String isSyslogAccting = receivedSysAccting != null && receivedSysAccting.booleanValue() ? "Yes" : "No";

                        String serverIpString = isFederation ? serverIp : "-";
                        row.setEntry( new String[] {    
                                serverIpString, 
                                fabricIp, 
                                InetAddress.getByAddress(device.getAddress()).getHostAddress(),
                                isTrap, 
                                isSyslog, 
                                sysName,
                                isDelayLinkEnabled,
                                isSyslogAccting
                        });
                        rList.add( row );
                    }
                }
            }
        }
        catch( Exception e )
        {
            _Logger.warn("DbInventoryWS caught exception in getEvenSourceList():", e);
            // Failures are not turned into an error entity here; they reach the caller as
            // SanServiceException with the cause attached.
            throw new SanServiceException( "Cannot get event registration sources", e );
        }
        
        dto.setRow( rList.toArray( new DBRowDO[0] ) );
        return dto;
    }

    /**
     * Reads every configured event forwarder with queryEventForward4Fabric and turns numeric codes
     * into display text. Only SQLException is caught; the finally block releases the statement,
     * result set and connection on every path.
     */
    public DBEntryDO getForwarders()
    {
        DBEntryDO dto = new DBEntryDO();
        dto.setColumn( new String[] {
                "Id", 
                "Type", 
                "Address", 
                "PortGroup",
                "fabric",
                "VsanScope",
                "Severity",
                "StrType",
                "StrSeveirty",
                "facility",
                "syslogtype",
                "isDCNM", 
                "ISLAN",
        });
        List<DBRowDO> rList = new ArrayList<DBRowDO>();
 
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try
        {
            con = ConnectionManager.getConnection();

            // The query's UNION yields both the fabric-scoped and the group-scoped forwarders in a
            // single result set.
            stat = con.prepareStatement(queryEventForward4Fabric);
            rs = stat.executeQuery();
            while(rs.next())
            {
                long id = rs.getLong(1);
                int method = rs.getInt(2);
                String address = rs.getString(3);
                String portGroup = rs.getString(4);
                String fabric = rs.getString(5);
                String vsanScope = rs.getString(6);
                int severity = rs.getInt(7);
                long fid = rs.getLong(8);
                // Any stored type other than EMAIL_FORWARD, including TRAP_FORWARD, is shown as
                // TRAP.
                String methodType = method == EMAIL_FORWARD ? EMAIL : TRAP;
                String strSeverity = Severity.valueOf(severity).toString();
                String eventType = LogEventType.toString(rs.getInt(9));
                // Column 9 is read twice: once as the event type text and once to set this flag,
                // which is "false" only when the stored value is -1.
                String isDCNM = rs.getInt(9) == -1 ? "false" : "true";
                String eventSubType = PortLogEventType.toString(rs.getInt(10));
                String facility = rs.getString(11);
                String syslogType = rs.getString(12);
                String descRegex = rs.getString(13);
                // An ISLAN value of 0 marks a fabric-scoped forwarder; any other value gives
                // "true".
                String isLAN = rs.getInt(14) == 0 ? "false" : "true" ;

                DBRowDO row = new DBRowDO();
                row.setEntry( new String[] {    
                        Long.toString(id), 
                        address,
                        portGroup,
                        fabric,
                        vsanScope,
                        methodType,
                        strSeverity,
                        Long.toString(fid),
                        eventType,
                        eventSubType,
                        facility,
                        syslogType,
                        isDCNM,
                        isLAN,
                        descRegex
                        });
                rList.add( row );
            }
            // Closed here as soon as reading ends; the finally block closes them again along with
            // the connection.
            DbUtil.close( rs );
            DbUtil.close( stat );
            dto.setRow( rList.toArray( new DBRowDO[0] ) );
        }
        catch (SQLException ex)
        { 
            _Logger.warn("AdminServiceHandler caught exception in getForwarder():", ex);
            return new DBEntryDO( 1, "Cannot get Forwarders." );
        }
        finally
        {
            DbUtil.close(stat);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        return dto;
    }

    /**
     * The display names of services; NAMES is indexed by position in getServiceList: 0 database, 1
     * collector, 2 search indexer, 3 SMI-S.
     */
    final static String DataBase = "Database Server";
    final static String SearchIndex = "Search Indexer";
    final static String PM = "Performance Collector";
    final static String SMIS = " SMI-S Agent";
    final static String[] NAMES = { DataBase, PM, SearchIndex, SMIS };
    
    private String getDBHosts( int startIdx, String dbUrl, String symbol )
    {
        int idx = dbUrl.indexOf( ":", dbUrl.indexOf( symbol ));
        if( idx != -1 )
            return dbUrl.substring( startIdx, dbUrl.indexOf( ":", idx ) );

        // multi-host db url: collect every (host=...) entry
        StringBuffer sb = new StringBuffer();
        int hostIdx = dbUrl.indexOf( "host=" );
        while( hostIdx != -1 )
        {
            // Copies the text between each "host=" and the next ')'. For
            // "@(description=(address=(host=h1)(port=1)) (address=(host=h2)(port=1)))" the result
            // is "h1\nh2\n". The search is case-sensitive.
            sb.append(dbUrl.substring( hostIdx+5, dbUrl.indexOf( ")", hostIdx ) ) );
            sb.append("\n");
            hostIdx = dbUrl.indexOf( "host=", hostIdx+5 );
        }
        return sb.toString();
    }
    
    /**
     * The first branch left-joins FABRIC and APP_GROUPS, so a forwarder whose fabric or port group
     * is missing still appears, with null names. The second branch handles ISLAN > 0 rows joined
     * to NAV_GROUPS: it puts an empty port group and places the group name and id in the
     * fabric-name and fid positions.
     */
    static final String queryEventForward4Fabric = "SELECT EF.ID,EF.TYPE,EF.ADDRESS,AG.NAME,FABRIC.NAME,EF.VSAN_SCOPE,EF.SEVERITY,FABRIC.FID,EF.EVENTTYPE,EF.SUBTYPE,EF.FACILITY,EF.SYSTYPE, EF.desRegx, EF.ISLAN FROM EVENT_FORWARD EF left join FABRIC on EF.FID = FABRIC.FID left join APP_GROUPS AG on EF.PGID=AG.ID where EF.ISLAN=0 UNION SELECT EF.ID,EF.TYPE,EF.ADDRESS,'',NAV_GROUPS.NAME,EF.VSAN_SCOPE,EF.SEVERITY,NAV_GROUPS.ID,EF.EVENTTYPE,EF.SUBTYPE,EF.FACILITY,EF.SYSTYPE, EF.desRegx, EF.ISLAN FROM EVENT_FORWARD EF, NAV_GROUPS WHERE (EF.GID = NAV_GROUPS.ID) AND ( EF.ISLAN > 0 )";

    /**
     * Lists every session on every server in the cluster, tagging each with that server's current
     * IP. Login and last-access times are formatted with SnmpTimeticks' date format.
     */
    public DBEntryDO getClientList( DbFilterDO dbFilter )
    {
        DBEntryDO dto = new DBEntryDO();
        dto.setColumn( new String[] { "SessionId", "User", "IpAddress", "Role", "Server", "Login", "LastAccess" } );
        List<DBRowDO> rlist = new ArrayList<DBRowDO>();
        try
        {
            List<FMServerRif> servers = FMServerImpl.getInstance().
                getClusterProcessor().getFMServers();
            for( FMServerRif fmserver : servers )
            {
                String serverIp = fmserver.getCurrentServerIP();
                List<SessionRif> sessions = fmserver.getSessions();
                for( int i=0; i < sessions.size(); i++ )
                {
                    SessionDetails details = sessions.get(i).getDetails();
                    DBRowDO row = new DBRowDO();
                    row.setEntry( new String[] {    
                        Integer.toString( details._sessionId ),
                        details._user, 
                        details._client, 
                        details._roleName,
                        serverIp,
                        SnmpTimeticks.getDateFormat().format(new Date(details._loginTime)),
                        SnmpTimeticks.getDateFormat().format(new Date(details._lastAccessTime))
                    });
                    rlist.add( row );
                }
            }
        }
        catch( final Exception ex )
        { 
            ex.printStackTrace(); 
            _Logger.error(ex); 
            // Any failure discards the sessions collected from earlier servers and returns the
            // error entity with the exception text.
            return new DBEntryDO( 1, "Cannot get client: " + ex );
        }
        dto.setRow( rlist.toArray( new DBRowDO[0] ) );

        return dto;
    }


    // read community info from FM db
    public DBEntryDO getCommunityList( DbFilterDO dbFilter )
    {
      DBEntryDO dto = new DBEntryDO();
      dto.setColumn( new String[] {"id", "ipAddress", "Read", "Write" } );
      List<DBRowDO> rlist = new ArrayList<DBRowDO>();

      // Get FM database info
      if( !SQLLoader.canExecute() )
	return dto;

      Connection con = null;
      PreparedStatement stmt = null;
      ResultSet rs =  null;

      try
      {
	con = ConnectionManager.getConnection();
	// The SQL text is looked up by name; its first four result columns are read as id, address,
	// read community and write community.
	String sql = SQLLoader.getSql( "CommunitiesAction.ALL_COMMUNITIES" );
	stmt = con.prepareStatement( sql );
	rs = SQLLoader.execute( stmt );

	while( rs.next() )
	{
	  long comId = rs.getLong( 1 );
	  String comAddress = rs.getString( 2 );
	  String commRead = rs.getString( 3 );
	  String commWrite = rs.getString( 4 );
          DBRowDO row = new DBRowDO();
          row.setEntry( new String[] {    
              Long.toString(comId),
              comAddress, 
              commRead, 
              commWrite
          });
          rlist.add( row );
	}
      }
      catch (final SQLException ex)
      { 
	// Returning from the try block still runs the finally block, so the statement, result set and
	// connection are closed before the error entity reaches the caller.
	return new DBEntryDO( 1, "Cannot get community: " + ex );
      }
      finally
      {
	DbUtil.close( stmt );
	DbUtil.close( rs );
	DbUtil.close( con );
      }
      // The sort runs only on success and after the connection is released, using a
      // DbRowDOComparator constructed with 1.
      Collections.sort( rlist, new DbRowDOComparator( 1 ));
      dto.setRow( rlist.toArray( new DBRowDO[0] ) );

      return dto;
    }

    /**
     * A null user list gives a result with headers and no rows. Failed-attempt counts show only
     * when user lockout is enabled; otherwise each row shows "N/A".
     */
    public DBEntryDO getLocalUserList( DbFilterDO dbFilter )
    {
        DBEntryDO dto = new DBEntryDO();
        dto.setColumn( new String[] {"userName", "Role", "failedAttempts" } );
        List<DBRowDO> rlist = new ArrayList<DBRowDO>();

        ArrayList<FMUserBase> users = UserManager.getInstance().getAllDBUsers();

        if( users == null )
            return dto;

        try
        {
        	for( int i = 0; i < users.size(); i++ )
        	{
        		DBRowDO row = new DBRowDO();
            // The lockout setting is read again for each user, inside the loop, rather than once
            // before it.
            boolean lockOutEnabled = FMUserFailedAttempts.getInstance().isUserLockoutEnabled();
        		int failedAttempt = FMUserFailedAttempts.getInstance().getUserFailedAttempts((users.get(i).getUsername()));
        		row.setEntry( new String[] {    
        				users.get(i).getUsername(), 
        				users.get(i).getRole(),
                lockOutEnabled ? Integer.toString(failedAttempt) : "N/A"
        		});
        		rlist.add( row );
        	}
        }
        catch( Exception ex )
        {
            return new DBEntryDO( 1, "Cannot get Users: " + ex );
        }
        dto.setRow( rlist.toArray( new DBRowDO[0] ) );

        return dto;
    }

    /**
     * Builds one row per role; its access column joins the role's fabric keys with ", ". A role
     * with no fabrics gets an empty string.
     */
    public DBEntryDO getRoles( DbFilterDO dbFilter )
    {
        DBEntryDO dto = new DBEntryDO();
        dto.setColumn( new String[] {"role", "access" } );
        List<DBRowDO> rlist = new ArrayList<DBRowDO>();

        try
        {
            ArrayList<String> roles = UserManager.getAllRoles(); 

            // A null role list returns the column headers with no rows; only SQLException is
            // turned into an error entity.
            if( roles == null )
                return dto;

            for( int i = 0; i < roles.size(); i++ )
            {
                ArrayList<FabricPK> fabrics = 
                    UserManager.getInstance().getFabricsFromRole( roles.get(i) );

                StringBuffer access = new StringBuffer();
                if( fabrics != null )
                {
                    for( int j = 0; j < fabrics.size(); j++ )
                    {
                        if( j > 0 )
                            access.append( ", " );
                        access.append( fabrics.get(j).toString() );
                    }
                }

                DBRowDO row = new DBRowDO();
                row.setEntry( new String[] {    
                    roles.get(i),
                    access.toString()
                });
                rlist.add( row );
            }
        }
        catch( final SQLException ex )
        { 
            return new DBEntryDO( 1, "Cannot get roles: " + ex );
        }
        dto.setRow( rlist.toArray( new DBRowDO[0] ) );

        return dto;
    }

    /**
     * Rows follow the order of the requested keys. Keys that ServerPropertyUtil.getProperty cannot
     * find are skipped, and a null comment becomes an empty string.
     */
    public DBEntryDO getServerProperties( String[] keys )
    {
        DBEntryDO dto = new DBEntryDO();
        dto.setColumn( new String[] {"key", "value", "comment" } );
        List<DBRowDO> properties = new ArrayList<DBRowDO>();

        // The server properties are read once and each key is then looked up in that list, so all
        // rows reflect the same read.
        ArrayList<PropertyWrapper> nu = ServerPropertyUtil.readServerProperties();
        for( int i = 0; i < keys.length; i++ )
        {
            PropertyWrapper property = ServerPropertyUtil.getProperty( keys[i], nu );
            if( property != null )
            {
                DBRowDO row = new DBRowDO();
                row.setEntry( new String[] {    
                        property.getKey(),
                        property.getValue(), 
                        (property.getComment()==null)?"":property.getComment().toString()
                });
                properties.add( row );
            }
         }
         dto.setRow( properties.toArray( new DBRowDO[0] ) );
         return dto;
     }
    
    /**
     * The AAA property names collected by DisplayUtil, together with the displayAAA flag, decide
     * through propertyFilter which properties appear. Each kept property becomes one
     * key/value/comment row.
     */
    public DBEntryDO getServerProperties(DbFilterDO dbFilter, boolean displayAAA) {
        DBEntryDO dto = new DBEntryDO();

        dto.setColumn( new String[] {"key", "value", "comment" } );
        List<DBRowDO> properties = new ArrayList<DBRowDO>();

        ArrayList<PropertyWrapper> nu = ServerPropertyUtil.readServerProperties();
        ArrayList<String> filterProperties = new ArrayList<String>();
        DisplayUtil.populateAAAProperties(filterProperties);
        
        ArrayList<PropertyWrapper> propertiesToDisplay = DisplayUtil.propertyFilter(nu, filterProperties, displayAAA);
        
        for( int i = 0; i < propertiesToDisplay.size(); i++ )
            {
                DBRowDO row = new DBRowDO();
                row.setEntry( new String[] {    
                        propertiesToDisplay.get(i).getKey(),
                        propertiesToDisplay.get(i).getValue(),
                        (propertiesToDisplay.get(i).getComment()==null)?"":propertiesToDisplay.get(i).getComment().toString()
                });
                
                
                properties.add( row );
            }
        
        dto.setRow( properties.toArray( new DBRowDO[0] ) );
        
        return dto;
    }
    
    /**
     * A manual driver: it builds a filter with -1 ids and empty strings, lists the services, and
     * then starts and stops the local Performance Collector in that order.
     */
    public static void main( String[] args )
    {
    	final DbFilterDO dbFilter = new DbFilterDO(-1L,-1L,-1L,"","");
    	getInstance().getServiceList(dbFilter);
    	String hostname = "localhost";
        String service = getInstance().startAdminService(dbFilter, hostname, PM);
    	service = getInstance().stopAdminService(dbFilter, hostname, PM);
    	int i = 0;
    }

}
