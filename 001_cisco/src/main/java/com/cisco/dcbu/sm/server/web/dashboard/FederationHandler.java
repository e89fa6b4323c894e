/*
 * Builds the dashboard's federation view, with one FederationDO per logical server. Each one
 * carries the fabrics and LAN seed tasks linked to that server and the server's local time.
 * getFederationList first reads server rows and server-to-fabric links into three per-call maps.
 * It then attaches display fabrics and LAN CDP seeds to their servers through those maps, so the
 * database pass must come first. Last, it turns each server's list into an array and asks the
 * cluster for that server's clock.
 */
package com.cisco.dcbu.sm.server.web.dashboard;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.DashboardFabricDO;
import com.cisco.dcbu.jaxws.san.wo.FederationDO;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class FederationHandler
{
    private static FederationHandler _Instance = null;
    private Logger _Log = Logger.getLogger("fms");

    /**
     * Gets instance of class
     * 
     */
    public static FederationHandler getInstance()
    {
        // Creates the instance on the first call and returns that same object on every later call.
        if (_Instance == null)
        {
            _Instance = new FederationHandler();
        }
        return _Instance;
    }

    /**
     * Empty ctor
     */
    private FederationHandler()
    {
        /*
         * User must use getInstance for instantiation
         */
    }

    /**
     * Writes the location through ClusterMapping and turns any SQLException into a
     * SanServiceException that carries only the localized message.
     */
    public void updateLocation(int serverId, String location) throws SanServiceException
    {

        try
        {
            ClusterMapping.getInstance().updateLocation(serverId, location);
        }
        catch (SQLException e)
        {
            throw new SanServiceException(e.getLocalizedMessage());
        }
    }

    /**
     * Gives one FederationDO per server whose address can be read. The list is empty when
     * SQLLoader will not execute. If the query fails partway, the rows read before the failure are
     * still used.
     */
    public ArrayList<FederationDO> getFederationList()
    {
        ArrayList<FederationDO> fedList = new ArrayList<FederationDO>();
        // The LEFT JOIN returns one row per linked fabric, so a server with three fabrics appears
        // three times. This map makes sure it is built only once.
        HashMap<Integer, FederationDO> fedMap = new HashMap<Integer, FederationDO>();
        HashMap<Integer, Integer> fabToFedMap = new HashMap<Integer, Integer>(); // fid and server_id
        HashMap<Integer, ArrayList<DashboardFabricDO>> fedToFabMap = new HashMap<Integer, ArrayList<DashboardFabricDO>>(); // server_id and fids

        // When this check fails, the fabric and LAN passes below are skipped too.
        if (!SQLLoader.canExecute())
            return fedList;

        long scanInterval = 180000L; //3 minutes
        final String fedQuery = "select p.lsvr_id, l.f_id, p.IP_ADDR, p.LOCATION, p.STATUS from PHYSICAL_LOGICSVR p LEFT JOIN LOGICSVR_FABRIC l ON l.LSVR_ID=p.LSVR_ID";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        try
        {

            con = ConnectionManager.getConnection();
            final String sql = fedQuery;
            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);
            long acceptableLastScan = System.currentTimeMillis() - scanInterval;

            while (rs.next())
            {
                int sid = rs.getInt(1);
                // A server with no linked fabric yields NULL here, and JDBC getInt returns 0 for
                // NULL, so fabric id 0 gets mapped to that server.
                int fid = rs.getInt(2);
                byte[] addr = rs.getBytes(3);
                String location = rs.getString(4);
                if (location == null)
                {
                    location = "";
                }
                int status = rs.getInt(5); //status = 0 or 3 is active
                FederationDO fed = fedMap.get(sid);

                // Only a server's first usable row builds its FederationDO. Later rows for the
                // same id only record their fabric link below.
                if (fed == null)
                {
                    InetAddress inetAddr = null;

                    try
                    {
                        // getByAddress takes only 4- or 16-byte arrays and throws
                        // UnknownHostException for any other length. The row is then skipped
                        // before its fabric link is recorded, so that server's fabrics are never
                        // attached.
                        inetAddr = InetAddress.getByAddress(addr);
                    }
                    catch (UnknownHostException e)
                    {
                        _Log.warn("FederationHandler: Skipped federation view addition due to ", e);
                        continue;
                    }

                    boolean isActive = false;
                    if (status == 0 || status == 3)
                    {
                        isActive = true;
                    }

                    String ipaddr = inetAddr.getHostAddress();
                    // getHostName may do a reverse name lookup and falls back to the textual
                    // address when none is found.
                    String hostname = inetAddr.getHostName();

                    fed = new FederationDO();
                    fed.setIp(ipaddr);
                    fed.setName(hostname);
                    fed.setServerId(sid);
                    fed.setActive(isActive);
                    fed.setLocation(location);

                    fedMap.put(sid, fed);
                    // Each server put in fedMap also gets a list here, so the final loop can read
                    // the list without a null check.
                    fedToFabMap.put(sid, new ArrayList<DashboardFabricDO>());
                }
                // If a fabric id appears under more than one server, the server read last wins.
                fabToFedMap.put(fid, sid);
            }
        }
        catch (SQLException ex)
        {
            // The error is only logged. The maps keep the rows read so far, and the method goes on
            // with them.
            _Log.error("SQL Exception in FederationHandler.getDashboard ", ex);
        }
        finally
        {
            if (rs != null)
            {
                DbUtil.close(rs);
            }
            if (stmt != null)
            {
                DbUtil.close(stmt);
            }

            if (con != null)
            {
                DbUtil.close(con);
            }
        }

        // Each fabric is attached by following fid to server id to list. A fid missing from
        // fabToFedMap becomes a null key, finds no list and is dropped.
        List<FabricPK> fabricPKs = GlobalFabricManager.getInstance().getAllDisplayFabricPKs();

        for (FabricPK fpk : fabricPKs)
        {
            DashboardFabricDO df = new DashboardFabricDO();
            df.setDbid(fpk.id);
            df.setFid(fpk.get_fid());
            df.setName(fpk.getName());
            Integer fedId = fabToFedMap.get(fpk.get_fid());
            ArrayList<DashboardFabricDO> dfList = fedToFabMap.get(fedId);

            if (dfList != null)
            {
                dfList.add(df);
            }
        }

        // LAN seed tasks go into the same per-server lists as fabrics. The outer try covers
        // listing the LANs and the inner try covers one LAN, so a single failing LAN does not drop
        // the others.
        try
        {
            List<LanPK> lanList = GlobalDCManager.getInstance().getAllLanPKs();
            for (LanPK lan : lanList)
            {
                Integer fedId = fabToFedMap.get(lan._fid);
                ArrayList<DashboardFabricDO> dfList = fedToFabMap.get(fedId);
                if (dfList != null)
                {
                    try
                    {
                        List<CdpSeedBase> cdpSeeds = GlobalDCManager.getInstance().getCdpSeedsByLanPK(lan);
                        for (CdpSeedBase cdpSeed : cdpSeeds)
                        {
                            DashboardFabricDO df = new DashboardFabricDO();
                            df.setDbid(cdpSeed.getTaskKey().getId());
                            df.setFid(lan._fid);
                            List<InetAddress> ipList = cdpSeed.getSeedIPs();
                            // "task_seed_" is 10 characters long, so the first address is appended
                            // directly and each later one after an underscore. For example, seeds
                            // a and b give task_seed_a_b, and a seed with no addresses gives
                            // task_seed_.
                            StringBuffer seedString = new StringBuffer("task_seed_");
                            for (InetAddress ip : ipList)
                            {
                                if (seedString.length() > 10)
                                {
                                    seedString.append("_");
                                }
                                seedString.append(ip.getHostAddress());
                            }
                            df.setName(seedString.toString());
                            dfList.add(df);
                        }
                    }
                    catch (Exception ex)
                    {
                        _Log.warn("FederationHandler: failed to get LAN dataSrouce from GlobalDCManager getCdpSeedsByLanPK() for lan " + lan._fid + ", ex= ", ex);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            _Log.warn("FederationHandler: failed to get LAN dataSrouce from GlobalDCManager getAllLanPKs(), ex= ", ex);
        }

        //convert our map to array lists - ugly but it works
        for (FederationDO fed : fedMap.values())
        {
            ArrayList<DashboardFabricDO> dfList = fedToFabMap.get(fed.getServerId());
            DashboardFabricDO[] dfArray = new DashboardFabricDO[dfList.size()];
            dfArray = dfList.toArray(dfArray);
            fed.setFabricList(dfArray);
            // This text stays as the local time whenever the cluster lookup returns null or
            // throws.
            String localTime = "error : cannot contact server";
            FMServerRif fmServer = null;
            try
            {
                fmServer = ClusterProcessor.getInstance().getFmsByIp(fed.getIp());
                if (fmServer != null)
                {
                    // Date reads the server time as epoch milliseconds, and the result is
                    // formatted with the SNMP date format.
                    localTime = SnmpTimeticks.getDateFormat().format(new Date(fmServer.getServerTime()));
                }
                else
                {
                    _Log.warn("FederationHandler, failed to get fmServer localTime, fmServer null, failed to contact server");
                }
            }
            catch (Exception ex)
            {
                _Log.warn("FederationHandler, failed to get fmServer localTime, ex=" + ex);
            }
            fed.setLocalTime(localTime);
            fedList.add(fed);
        }

        return fedList;
    }
}
