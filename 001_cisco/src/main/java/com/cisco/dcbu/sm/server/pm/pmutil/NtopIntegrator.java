/*
 * Links SPAN discovery on a fabric's switches with ntop probes and pushes end-port data to those
 * probes. scanNtopSD is the discovery entry point. It stores the SPAN port, session and
 * source-port tree found by SpanWorker, then stores ntop records from NtopWorker and links each
 * ntop to matching stored SPAN ports. Finally it deletes fabric rows whose last_update_time is
 * earlier than the start of the call. Separately, startTask schedules NtopUpdateTask, which calls
 * updateNtopEndPortInfo. That method reads switch/ntop pairs from the database and posts a VSAN,
 * FC ID and WWN listing for each fabric to each linked ntop host.
 */
package com.cisco.dcbu.sm.server.pm.pmutil;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.common.model.SpanInfo;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.discovery.NtopWorker;
import com.cisco.dcbu.sm.server.discovery.SpanWorker;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.NtopImpl;
import com.cisco.dcbu.sm.server.model.NtopSpanInfoImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SpanPortImpl;
import com.cisco.dcbu.sm.server.model.SpanSessionImpl;
import com.cisco.dcbu.sm.server.model.SpanSourcePortImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NtopIntegrator {

    /**
     * Returns one row per ntop_span_info link, so the same switch and ntop pair can appear many
     * times. updateNtopEndPortInfo removes these duplicates with its own key.
     */
    static final String QuerySwitchIpSQL = "select sw.ip_address, ntop.ip_addr, ntop.port_number " +
            "from ntop, ntop_span_info nsi, span_port sp, switch sw " +
            "where nsi.ntop_id=ntop.id and nsi.span_port_id=sp.id and sp.switch_id=sw.id";
    /**
     * Each clean statement binds the fabric fid as parameter 1 and a cutoff timestamp as parameter
     * 2. It deletes only rows in that fabric whose last_update_time is earlier than the cutoff.
     */
    final static String SpanPortCleanSQL =
            "delete from span_port where id in " +
            "(select span_port.id from span_port, switch, fabric " +
            "where span_port.switch_id=switch.id and switch.fabric_id=fabric.id and fabric.fid=? and span_port.last_update_time " +
            " < ?)";
    final static String NtopSpanInfoCleanSQL = "delete from ntop_span_info where id in " +
            "(select ntop_span_info.id from ntop_span_info, span_port, switch, fabric " +
            "where ntop_span_info.span_port_id=span_port.id and span_port.switch_id=switch.id and switch.fabric_id=fabric.id and fabric.fid=? and ntop_span_info.last_update_time " +
            " < ?)";
    final static String SpanSessionCleanSQL = "delete from span_session where id in " +
            "(select span_session.id from span_session, span_port, switch, fabric " +
            "where span_session.span_port_id=span_port.id and span_port.switch_id=switch.id and switch.fabric_id=fabric.id and fabric.fid=? and span_session.last_update_time " +
            " < ?)";
    final static String SpanSourcePortCleanSQL = "delete from span_source_port where id in " +
            "(select span_source_port.id from span_source_port, span_session, span_port, switch, fabric " +
            "where span_source_port.session_id=span_session.id and span_session.span_port_id=span_port.id and span_port.switch_id=switch.id and switch.fabric_id=fabric.id and fabric.fid=? and span_source_port.last_update_time " +
            " < ?)";


    /**
     * Each call adds a new NtopUpdateTask built with Schedule(30000L) to the shared scheduler, so
     * calling it twice schedules two tasks.
     */
    public static void startTask() {
        NtopUpdateTask _task = new NtopUpdateTask(new Schedule(30000L));
        SchedulerSingleton.getInstance().addTask(_task);
    }

    /**
     * The cutoff is taken before either scan starts, so only rows older than this call are
     * candidates for deletion. Making the method static synchronized stops two scans on the class
     * from interleaving their writes and deletes. The ntop scan result does not affect whether
     * cleaning runs.
     */
    public static synchronized void scanNtopSD(String search, int fabricId) throws Exception {
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        Map spanBySwitchPort = scanSD(fabricId);
        scanNtop(search);
        // stale records are only removed when the discovery found span ports
        if(spanBySwitchPort.size()>0) cleanFabricObject(fabricId, ts);
    }

    /**
     * Persists every NtopImpl found by the search, then walks its span infos. Returns the map
     * produced by NtopWorker.
     */
    public static HashMap scanNtop(String search) throws Exception {
        NtopWorker nsweep = new NtopWorker();
        HashMap ntopBySWwwnSDIndex = nsweep.search(search);
        Iterator it = ntopBySWwwnSDIndex.values().iterator();
        while (it.hasNext()) {
            NtopImpl ntop = (NtopImpl)it.next();
            InventoryPersistentManager.getInstance().persistDBObject(ntop);
            // now we need to persist SpanInfo only if the span port is found in our database
            Iterator spit = ntop.getSpanInfos().iterator();
            while(spit.hasNext())
            {
                try
                {
                    SpanInfo si = (SpanInfo)spit.next();
                    // The _swWwn field is resolved as a host name or literal address, and the raw
                    // address bytes are used for the database lookup.
                    byte[] ip = InetAddress.getByName(si._swWwn).getAddress();
                    // One switch address and ifIndex can match several stored span ports. Each
                    // match gets its own NtopSpanInfoImpl link row.
                    ArrayList al = SpanPortImpl.searchFromDBBySwitchIpIfIndex(ip,si._spIndex);
                    if(al.size()>0)
                    {
                        for(int i=0;i<al.size();i++)
                        {
                            SpanPortImpl spImpl = (SpanPortImpl)al.get(i);
                            NtopSpanInfoImpl nsImpl = new NtopSpanInfoImpl(spImpl,ntop,si);
                            InventoryPersistentManager.getInstance().persistDBObject(nsImpl);
                        }
                    }
                }
                catch(Exception ex)
                {
                  ex.printStackTrace();
                }
            }
        }
        return ntopBySWwwnSDIndex;
    }

    /**
     * findFabric throws if the fabric is unknown. Each SPAN port is persisted before its sessions,
     * and each session before its source ports, so every parent is written before its children.
     * The map is returned so scanNtopSD can check whether anything was found.
     */
    public static Map scanSD(int fabricId) throws Exception
    {
        FabricImpl fImpl =findFabric(fabricId);
        SpanWorker sw = new SpanWorker(fImpl);
        Map spanBySwitchPort = sw.discoverSpan();
        // Now I need to iterate spanBySwitchPort and persist SpanPort, span_session and span_source objects one by one
        Iterator it = spanBySwitchPort.keySet().iterator();
        while (it.hasNext())
        {
            Object key = it.next();
            SpanPortImpl spImpl = (SpanPortImpl)spanBySwitchPort.get(key);
            InventoryPersistentManager.getInstance().persistDBObject(spImpl);
            // handle span_session objects
            ArrayList spanSessions = spImpl.getSpanSessions();
            for(int i=0;i<spanSessions.size();i++) {
                SpanSessionImpl ssImpl = (SpanSessionImpl) spanSessions.get(i);
                InventoryPersistentManager.getInstance().persistDBObject(ssImpl);
                // handle span_source_port objects
                ArrayList spanSources = ssImpl.getSpanSourcePorts();
                for(int j=0;j<spanSources.size();j++) {
                    SpanSourcePortImpl sspImpl = (SpanSourcePortImpl) spanSources.get(j);
                    InventoryPersistentManager.getInstance().persistDBObject(sspImpl);
                }
            }
        }
        return spanBySwitchPort;
    }

    /**
     * The connection passed in is not used: a fresh one is taken from ConnectionManager, and that
     * one is returned in the finally block. A failure while returning it is ignored.
     */
    private static void cleanObject(int fid, Timestamp ts, Connection con, String sql) throws DBException, SQLException
    {
        PreparedStatement ps = null;
        try
        {
            con = ConnectionManager.getConnection();
            ps = con.prepareStatement(sql);
            if (ps != null)
            {

                ps.setInt(1, fid);
                ps.setTimestamp(2, ts);
                ps.execute();
            }
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }

            if (con != null)
            {
                try
                {
                    ConnectionManager.returnConnection(con);
                }
                catch (Exception ex)
                {
                }
            }
        }
    }

    /**
     * The order matters. The child deletes find their rows by joining through span_port and
     * switch. If span_port rows were removed first, stale ntop_span_info, source-port and session
     * rows tied to them would no longer match and would be left behind.
     */
    private static void cleanFabricObject(int fid, Timestamp ts) throws DBException, SQLException {
        Connection con = null;
        try
        {
            con = ConnectionManager.getConnection();
            // first, let's clean up ntop_span_info objects
            cleanObject(fid,ts,con, NtopSpanInfoCleanSQL );
            cleanObject(fid,ts,con, SpanSourcePortCleanSQL);
            cleanObject(fid,ts,con, SpanSessionCleanSQL);
            cleanObject(fid,ts,con, SpanPortCleanSQL);
        }
        catch (SQLException ex)
        {
            throw ex;
        }
        finally
        {
            if (con != null)
            {
                try
                {
                    ConnectionManager.returnConnection(con);
                } catch (Exception ex)
                {
                }
            }
        }
    }

    /**
     * Walks every switch/ntop pair and finds the fabric by switch address, skipping switches with
     * no open fabric. It writes one line per end port per VSAN and posts the text to
     * configFcWWNMap.html on the ntop host and port.
     */
    public static void updateNtopEndPortInfo() throws SQLException {
         // first, we need to get a list of ntop and switch ip address
         StringBuffer sb = new StringBuffer();
         ArrayList al = searchNtopSwitchInfo();
         boolean hasData = false;
         HashMap h = new HashMap();
         // A single three-byte buffer is reused for every end port and overwritten before each hex
         // conversion.
         byte [] fcids = new byte[3];
         for(int i=0;i<al.size();i++)
         {
           NtopSwitchInfo nsi = (NtopSwitchInfo)al.get(i);
           // now let's find the span port and its affiliated vsans
           FabricImpl fi = SanManager.getInstance().findFabric(nsi._swIp);
           if(fi!=null)
           {
               // here we need to get rid of duplicates
               String key = fi.getPK().toString()+nsi._ntopIp.getHostAddress();
               if(h.get(key)!=null) continue;
               // The buffer and the flag are reset for each new key, so data from one fabric never
               // leaks into another fabric's post.
               sb.setLength(0);
               hasData = false;
               // now, let's put the records
               VsanImpl [] vs = fi.getVsans();
               if(vs==null) continue;
               for(int j=0;j<vs.length;j++)
               {
                   Collection eps = vs[j].getEndPorts();
                   Iterator it = eps.iterator();
                   while(it.hasNext())
                   {
                       hasData = true;
                       EndPortImpl epi = (EndPortImpl)it.next();
                       // The FC ID is split big-endian into three bytes, and any bits above 24 are
                       // dropped. For example, 0x010203 gives {0x01, 0x02, 0x03}.
                       int fcid = epi.getFcId(vs[j].getId());
                       fcids[2] = (byte)(fcid &0xff);
                       fcids[1] = (byte)((fcid &0xff00)>>8);
                       fcids[0] = (byte)((fcid &0xff0000)>>16);
                       String fcidstr = SnmpString.toHexString(fcids,0,3,false);
                       String pwwn = SnmpString.toHexString(epi.getPortWwn().getValue(),0,epi.getPortWwn().getValue().length,false);
                       String nwwn = SnmpString.toHexString(epi.getNodeWwn().getValue(),0,epi.getNodeWwn().getValue().length,false);
                       // A missing symbolic name is written as an empty quoted value.
                       String name = epi.getSymNodeName()==null?"":epi.getSymNodeName();
                       //  <+>,<VSAN|"2001">,<FC_ID|"0x000000">,<PWWN|"1234567812345678">,<NWWN|"1199887799335577">,<Symbolic Name|"Dell UNIX Server">
                       sb.append("<+>,<VSAN|\""+vs[j].getId()+"\">,<FC_ID|\""+fcidstr+"\">,<PWWN|\""+pwwn+"\">,<NWWN|\""+nwwn+"\">,<Symbolic Name|\""+name+"\">\n");
                   }
               }
               try
               {
                   // Nothing is posted when the fabric's VSANs have no end ports.
                   if(hasData)
                       NetUtil.putHtml(nsi._ntopIp.getHostAddress(),nsi._port,"configFcWWNMap.html",sb.toString());
                   // The key is recorded after a post succeeds, or when there was no data to post.
                   // If an IOException skips this step, a later row with the same fabric and ntop
                   // tries the post again.
                   h.put(key,key);
               }
               catch(IOException ex)
               {
                   // we will not display the error
               }
           }
       }
    }

    // return a list of switch ip and its affiliated ntop ip
    public static ArrayList searchNtopSwitchInfo() throws SQLException
    {
       Connection con = ConnectionManager.getConnection();
       PreparedStatement stat = null;
       ResultSet rs = null;
       try {
           stat = con.prepareStatement(QuerySwitchIpSQL);
           rs = stat.executeQuery();
           ArrayList al = new ArrayList();
           while (rs.next()) {
            try
            {
              NtopSwitchInfo nsi  = new NtopSwitchInfo();
              nsi._swIp = InetAddress.getByAddress(rs.getBytes(1));
              nsi._ntopIp = InetAddress.getByName(rs.getString(2));
              nsi._port = rs.getInt(3);
              al.add(nsi);
            }
            catch(UnknownHostException ex)
            {
                System.out.println("Unknown ip address error: "+ex.getMessage());
            }
           }
           return al;
       } catch (SQLException ex) {
           return null;
       } finally {
           DbUtil.close(rs);
           DbUtil.close(stat);
           DbUtil.close(con);
       }
    }

    /**
     * Runs a full scan from the command line, using args[0] as the ntop search string and fabric
     * id 1.
     */
    public static void main(String[] args) {
     try
     {
       scanNtopSD(args[0],1);
     }
     catch(Exception ex)
     {
          ex.printStackTrace();
     }
    }

    /**
     * A NumberFormatException from building the key is printed and leaves fabric null. Both that
     * case and an unknown fabric end in the same Exception naming the id.
     */
    static FabricImpl findFabric(int id) throws Exception {
        FabricImpl fabric = null;
        try
        {
            FabricPK pkey = new FabricPK(id);
      	  	fabric = SanManager.getInstance().findFabric(pkey);
        }
        catch(NumberFormatException nfex)
        {
      	  System.out.println("NtopIntegrator: find fabric error :"+nfex.getMessage());
        }

        if(fabric == null)
        {
            throw new Exception("Fabric "+'"' + id + '"'
                +" is an invalid ID or not opened");
        }
        return fabric;
    }
}
