package com.cisco.dcbu.jaxws.san.ep;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpV3AuthTypeDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbRowDOComparator;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.GlobalViManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.vi.model.ViManager;
import com.cisco.dcbu.vi.model.VirtualCenterBase;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebService(endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI", serviceName = "SanService", name = "San")
@WebContext(urlPattern = "/SanWS", contextRoot = "/SanWSService")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@Stateless
@TransactionAttribute(javax.ejb.TransactionAttributeType.NOT_SUPPORTED)
public class SanWS
    implements SanSEI
{
    static Logger logger = LogManager.getLogger("fms.ws");

    @Override
    @WebMethod(operationName = "getFabricWithSnmpCredentail_fromDB")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getFabricWithSnmpCredentail_fromDB()
        throws SanServiceException, InvalidArgumentException
    {
        logger.info("getFabricWithSnmpCredentail_fromDB...");
        DBEntryDO dto = new DBEntryDO();
        java.util.List<DBRowDO> rList = new ArrayList<DBRowDO>();

        dto.setColumn(new String[] {"fabricName", "includedList", "excludedList", "managed",
            "persistent", "useFcAlias", "licensed", "username", "useV3", "v3Protocol", "seedSwitch",
            "lastopen", "fabrickey", "fmServer", "serverOperStatus"});

        boolean isFederation = false;
        try {
            List<String> serverList = com.cisco.dcbu.sm.server.db.ClusterMapping.getInstance()
                .qALlIPStrings();
            if (serverList != null && serverList.size() > 1) {
                isFederation = true;
            }
        }
        catch (Exception ex) {
            logger.warn(
                "SanWS getFabricWithSnmpCredentail_fromDB on qALlIPStrings(), default to federation false");
        }

        java.sql.Connection con = null;
        java.sql.PreparedStatement stat = null;
        java.sql.ResultSet rs = null;

        try {
            con = com.cisco.dcbu.sm.server.db.ConnectionManager.getConnection();
            stat = con
                .prepareStatement("SELECT DISTINCT FABRIC.FID, FABRIC.NAME, FABRIC.LAST_UPDATE_TIME, "
                    + "SWITCH.SYS_NAME,SWITCH.IP_ADDRESS,FABRIC.IS_PERSISTENT,FABRIC.IS_MANAGEABLE,SNMPUSER.VERSION,"
                    + "SNMPUSER.USER_NAME,SNMPUSER.AUTH_PROTOCOL,SNMPUSER.PRIV_PROTOCOL, FABRIC.USE_GLOBAL_ALIAS, "
                    + "FABRIC.LICENSE_ID, FABRIC.VSANS_INCLUDED,FABRIC.VSANS_EXCLUDED, PL.IP_ADDR, PL.STATUS, "
                    + "SNMPUSER.AUTH_PASSWORD FROM FABRIC,SWITCH, SNMPUSER, PHYSICAL_LOGICSVR PL,LOGICSVR_FABRIC LF "
                    + "WHERE (FABRIC.SEED_SWITCH_ID=SWITCH.ID) AND (FABRIC.FMUSER_ID=SNMPUSER.ID) "
                    + "AND (FABRIC.FID = LF.F_ID) AND (LF.LSVR_ID = PL.LSVR_ID) ORDER BY FABRIC.NAME ASC");

            rs = stat.executeQuery();

            while (rs.next()) {

                final DBRowDO row = new DBRowDO();
                final long fid = rs.getLong(1);
                final String fabricName = rs.getString(2);
                final Date lastUpdate = rs.getTimestamp(3);
                rs.getString(4);
                final byte[] b1 = rs.getBytes(5);
                String seedSwIPHostAddress = "";
                if (b1 != null) {
                    try {
                        seedSwIPHostAddress = InetAddress.getByAddress(b1).getHostAddress();
                    }
                    catch (UnknownHostException ue) {
                        logger.error(
                            "getFabricWithSnmpCredentail_fromDB failed to resolve seedSwIP from DB ",
                            ue);
                    }
                }
                final boolean persist = rs.getBoolean(6);
                final boolean isManaged = rs.getBoolean(7);
                final boolean isV3 = rs.getInt(8) == 3;
                String user = "";
                try {
                    user = StringEncrypter.decryptString("DES", rs.getString(9));
                }
                catch (Exception userEx) {
                    logger.error(
                        "getFabricWithSnmpCredentail_fromDB failed to decrypt user from DB ",
                        userEx);
                }
                final int authProtocol = rs.getInt(10);
                final int privProtocol = rs.getInt(11);
                final String v3Protocol = SnmpV3AuthTypeDO
                    .getType(SnmpUserOpt.getSnmpV3SecurityVal(authProtocol, privProtocol))
                    .toString();
                String v3Password = rs.getString(18);
                // Get $useFCAlias from FABRIC.USE_GLOBAL_ALIAS
                final boolean isUseFCAlias = (!rs.getBoolean(12));
                // Get $license from FABRIC.LICENSE_ID
                final long license = rs.getLong(13);
                final boolean isLicensed = getLicenseStatus((int) license);
                // Get $vsanList (comma delimited string concat.) via
                // VSANS_INCLUDED and VSANS_EXCLUDED
                final String includedVSANList = rs.getString(14) == null
                        || rs.getString(14).equals("-1") ? "" : rs.getString(14);
                final String excludedVSANList = rs.getString(15) == null
                        || rs.getString(15).equals("-1") ? "" : rs.getString(15);
                final byte[] b2 = rs.getBytes(16);
                int svrStatus = rs.getInt(17);
                boolean isManagedOper = isManaged;
                if (svrStatus != 0 && svrStatus != 3) {
                    isManagedOper = false;
                }
                String fmServerIP = "";
                if (isFederation == false) {// non-federation case, tp avoid
                                            // empty on UI, just put something
                                            // that will not confuse the user.
                    fmServerIP = "-";
                }
                if (isFederation && b2 != null) {
                    try {
                        fmServerIP = InetAddress.getByAddress(b2).getHostName();
                    }
                    catch (UnknownHostException ue) {
                        logger.error(
                            "getFabricWithSnmpCredentail_fromDB failed to resolve fmServerIP from DB ",
                            ue);
                    }
                }

                logger.info(
                    "getFabricWithSnmpCredentail_fromDB add fabric fid/fabricName/isManaged/persist/isUseFCAlias/isLicensed/isV3/user/isManagedOper/fmServerIP = "
                        + fid
                        + '/'
                        + fabricName
                        + '/'
                        + isManaged
                        + '/'
                        + persist
                        + '/'
                        + isUseFCAlias
                        + '/'
                        + isLicensed
                        + '/'
                        + isV3
                        + '/'
                        + user + '/' + isManagedOper + '/' + fmServerIP);
                row.setEntry(new String[] {fabricName, includedVSANList, excludedVSANList,
                    isManaged ? "true" : "false", persist ? "true" : "false",
                    isUseFCAlias ? "true" : "false", isLicensed ? "true" : "false", user,
                    isV3 ? "true" : "false", isV3 ? v3Protocol : null,
                    seedSwIPHostAddress, lastUpdate.toString(), Long.toString(fid), fmServerIP,
                    isManagedOper ? "true" : "false", isV3 ? v3Password : ""});

                rList.add(row);
            }
        }
        catch (SQLException ex) {
            logger.error("getFabricWithSnmpCredentail_fromDB", ex);
            throw new SanServiceException(ex.getMessage());
        }
        finally {
            com.cisco.dcbu.sm.server.db.DbUtil.close(rs);
            com.cisco.dcbu.sm.server.db.DbUtil.close(stat);
            com.cisco.dcbu.sm.server.db.DbUtil.close(con);
        }

        java.util.Collections.sort(rList, new DbRowDOComparator(0));
        dto.setRow(rList.toArray(new DBRowDO[0]));
        return dto;
    }

    @Override
    @WebMethod(operationName = "getFabricWithSnmpCredentail")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getFabricWithSnmpCredentail()
        throws SanServiceException, InvalidArgumentException
    {
        DBEntryDO dto = new DBEntryDO();
        java.util.List<DBRowDO> rList = new ArrayList<DBRowDO>();

        dto.setColumn(new String[] {"fabricName", "includedList", "excludedList", "managed", "persistent",
            "useFcAlias", "licensed", "username", "useV3", "v3Protocol", "seedSwitch", "lastopen",
            "fabrickey", "fmServer"});
        final java.util.List<FabricPK> fabrics = GlobalFabricManager.getInstance()
            .getAllFabricPKs();

        // one lookup thread per fabric, then collect the rows once all have finished
        java.util.List<Thread> threadList = new java.util.ArrayList<Thread>();
        for (int i = 0; i < fabrics.size(); i++) {
            final FabricPK fpk = fabrics.get(i);
            FabricFindThread th = new FabricFindThread(fpk);
            threadList.add(th);
            th.start();
        }
        for (int i = 0; i < threadList.size(); i++) {
            FabricFindThread th = (FabricFindThread) threadList.get(i);
            try {
                th.join();
            }
            catch (Throwable e) {
                logger.error("getFabricWithSnmpCredentail", e);
            }
            if (th.getRow() != null) {
                rList.add(th.getRow());
            }
        }
        java.util.Collections.sort(rList, new DbRowDOComparator(0));
        dto.setRow(rList.toArray(new DBRowDO[0]));
        return dto;
    }

    @Override
    @WebMethod(operationName = "getVirtualCenters")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getVirtualCenters()
        throws SanServiceException
    {
        DBEntryDO dto = new DBEntryDO();
        java.util.List<DBRowDO> rlist = new ArrayList<DBRowDO>();
        dto.setColumn(new String[] {"ip", "userName", "ismanaged", "lastupdate", "fmServer", "fmServerString",
            "statusdescription"});
        try {
            final VirtualCenterBase[] vms = GlobalViManager.getInstance().getAllVCenters();
            boolean isFederation = false;
            try {
                List<String> serverList = com.cisco.dcbu.sm.server.db.ClusterMapping.getInstance()
                    .qALlIPStrings();
                if (serverList != null && serverList.size() > 1) {
                    isFederation = true;
                }
            }
            catch (Exception ex) {
                logger.warn(
                    "SanWS getVirtualCentersfailed on qALlIPStrings(), default to federation false");
            }
            for (int i = 0; vms != null && i < vms.length; i++) {
                String fmServer = "";
                String fmServerIPString = com.cisco.dcbu.sm.server.db.ClusterMapping.getInstance()
                    .qIPFromSId(
                        com.cisco.dcbu.sm.server.db.ClusterSequence.getSequence().getServerId())
                    .getHostAddress();

                if (isFederation) {
                    try {
                        fmServerIPString = GlobalViManager.getInstance().getServerForVCenter(
                            (VcenterPK) vms[i].getVcPK());
                        try {
                            fmServer = InetAddress.getByName(fmServerIPString).getHostName();
                        }
                        catch (UnknownHostException ex1) {
                            logger.warn(
                                "SanWS getVirtualCenters() failed to getHostName for fmServer: "
                                    + fmServerIPString);
                        }
                    }
                    catch (Exception ex) {
                        logger.warn("SanWS getVirtualCenters() caught exception in"
                            + " getServerForVCenter():", ex);
                        if (fmServerIPString.equals("") || fmServerIPString == null) {
                            logger.warn(
                                "SanWS getVirtualCenters() VMWare fmServer blank or null");
                        }
                    }
                }
                else { // non-federation, just avoid empty on UI, just put
                    // something that will not confuse the user.
                    fmServer = "-";
                }

                final DBRowDO row = new DBRowDO();
                String lastUpdate = new Date(vms[i].getLastUpdateTime()).toString();
                final String isManaged = vms[i].getManageState() ? "true" : "false";

                row.setEntry(new String[] {vms[i].getVcIP().getHostAddress(), vms[i].getUserName(), isManaged,
                    lastUpdate, fmServer, fmServerIPString, vms[i].getStatusDescription()});
                rlist.add(row);
            }
        }
        catch (Exception ex) {
            throw new SanServiceException(ex.getMessage());
        }
        java.util.Collections.sort(rlist, new DbRowDOComparator(0));
        dto.setRow(rlist.toArray(new DBRowDO[0]));

        return dto;
    }

    @Override
    @WebMethod(operationName = "addVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO addVirtualCenter(String vcIP, String username, String passwd,
        String fmServer)
    {

        if (username == null || passwd == null) {
            throw new InvalidArgumentException("Invalid user credential:" + username + ","
                + passwd);
        }
        if (vcIP == null) {
            return new CallResultDO(1, "Invalid IP:" + vcIP);
        }
        try {
            InetAddress.getByName(vcIP);
        }
        catch (Exception ex) {
            return new CallResultDO(1, "Invalid VMWare server address");
        }
        VirtualCenterImpl vc = null;
        try {
            vc = ViManager.getInstance().createVirtualCenter(InetAddress.getByName(vcIP), username,
                passwd);
        }
        catch (Exception ex) {
            return new CallResultDO(1, "open Virtual Center failed: "
                + ex.getMessage());
        }
        if (vc == null) {
            return new CallResultDO(1, "Cannot open virtual center from user:"
                + username + "," + vcIP);
        }
        else {
            try {
                int timeLeft = 120000;
                // don't wait for too long.
                while (timeLeft >= 0) {
                    if (ViManager.getInstance().isOpened(vc.getIpAddress())) {
                        break;
                    }
                    timeLeft -= 1000;
                    Thread.sleep(1000);
                }
                if (timeLeft < 0) {
                    return new CallResultDO(1,
                        "Cannot open virtual center timeout at 2 minutes. Virtual center may still be in discovery.");
                }
            }
            catch (Exception e) {
                return new CallResultDO(1,
                    "Cannot open virtual center from user:" + username + "," + vcIP);
            }
            return new CallResultDO();
        }
    }

    @Override
    @WebMethod(operationName = "updateVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO updateVirtualCenter(String vcIP, String username, String passwd,
        String status, String fmServer)
    {

        if (username != null && username.equals("noOp1"))
            username = null;
        if (passwd != null && passwd.equals("noOp2"))
            passwd = null;

        if (username != null && passwd == null) {
            throw new InvalidArgumentException("Invalid user credential:" + username + ","
                + passwd);
        }

        try {
            if (username != null) {
                ViManager.getInstance().updateVirtualCenter(InetAddress.getByName(vcIP), username,
                    passwd, false);
            }
            if (status != null) {
                if (status.equals("managed")) {
                    ViManager.getInstance().manageVirtualCenter(InetAddress.getByName(vcIP));
                }
                else if (status.equals("unmanaged")) {
                    ViManager.getInstance().unManageVirtualCenter(InetAddress.getByName(vcIP));
                }
            }
        }
        catch (Exception ex) {
            return new CallResultDO(1, "modify Virtual Center failed: "
                + ex.getMessage());
        }
        return new CallResultDO();
    }

    @Override
    @WebMethod(operationName = "removeVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO removeVirtualCenter(String vcIP, String fmServer)
    {

        if (vcIP == null) {
            throw new InvalidArgumentException("Invalid IP:" + vcIP);
        }
        try {
            ViManager.getInstance().removeVirtualCenter(InetAddress.getByName(vcIP));

        }
        catch (Exception ex) {
            return new CallResultDO(1, "remove Virtual Center failed: "
                + ex.getMessage());
        }
        return new CallResultDO();
    }

    @Override
    @WebMethod(operationName = "rediscoverVirtualCenter")
    @WebResult(name = "result", partName = "result")
    public CallResultDO rediscoverVirtualCenter(String vcIP, String fmServer)
    {

        if (vcIP == null) {
            throw new InvalidArgumentException("Invalid IP:" + vcIP);
        }
        try {
            ViManager.getInstance().rediscoverVirtualCenter(InetAddress.getByName(vcIP));

        }
        catch (Exception ex) {
            return new CallResultDO(1, "rediscover Virtual Center failed: "
                + ex.getMessage());
        }
        return new CallResultDO();
    }

    @Override
    public void changeSwitchName(SwitchDO key)
        throws SanServiceException, InvalidArgumentException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(new WwnKey(key.getWwn().toWwn()));
            if (sw == null) {
                throw new InvalidArgumentException("Failed to get switch by:"
                    + key.getSwWwn().toWwn());
            }
            int[] featureIdx = {0};
            SnmpHelper.setSwitchName(sw, featureIdx, key.getName());
            // cache the update
            sw.setSysName(key.getName());
        }
        catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in changeSwitchName():", e);
            throw e;
        }
        catch (Throwable e) {
            logger.warn("SanWS caught exception in changeSwitchName():", e);
            throw new SanServiceException("Failed to set new swtich name for switch key:"
                + key.getSwWwn().toWwn(), e);
        }
    }

    @Override
    public void disableFcPort(SwitchIntKeyDO key)
        throws SanServiceException, InvalidArgumentException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(key.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                throw new SanServiceException("Failed to get switch by:" + key.getSwKey());
            }
            int[] featureIdx = {
                key.getIndex()
            };

            // Call protocol layer to disable port
            SnmpHelper.setPortStatus(sw, featureIdx, false);

            // cache the update
            FcPortBase fpb = sw.findPort(key.getIndex());
            if (fpb != null) {
                fpb.setIfAdminStatus((short) 2);
                fpb.setIfOperStatus((short) 2);
            }
        }
        catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in disableFcPort():", e);
            throw e;
        }
        catch (Throwable e) {
            logger.warn("SanWS caught exception in disableFcPort():", e);
            throw new SanServiceException("Failed to disable port " + key.getIndex()
                + " for swtich name for switch key:" + key.getSwKey(), e);
        }
    }

    @Override
    public void enableFcPort(SwitchIntKeyDO key)
        throws SanServiceException, InvalidArgumentException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(key.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                throw new SanServiceException("Failed to get switch by:" + key.getSwKey());
            }
            int[] featureIdx = {
                key.getIndex()
            };

            // Call protocol layer to enable port
            SnmpHelper.setPortStatus(sw, featureIdx, true);

            // cache the update
            FcPortBase fpb = sw.findPort(key.getIndex());
            if (fpb != null) {
                fpb.setIfAdminStatus((short) 1);
                fpb.setIfOperStatus((short) 1);
            }
        }
        catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in enableFcPort():", e);
            throw e;
        }
        catch (Throwable e) {
            logger.warn("SanWS caught exception in enableFcPort():", e);
            throw new SanServiceException("Failed to enable port " + key.getIndex()
                + " for swtich name for switch key:" + key.getSwKey(), e);
        }
    }

    @Override
    public void setPortName(FcPortDO key)
        throws SanServiceException, InvalidArgumentException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fcport key:" + key);
            }
            WwnKey wwnKey = new WwnKey(key.getSwWwn().toWwn());
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                throw new SanServiceException("Failed to get switch by:"
                    + key.getSwWwn().getValue());
            }
            int[] featureIdx = {
                key.getIfIndex()
            };

            // Call protocol layer to change port name
            SnmpHelper.setPortName(sw, featureIdx, key.getIfAlias());

            // cache the update
            FcPortBase fpb = sw.findPort(key.getIfIndex());
            if (fpb != null) {
                fpb.setIfAlias(key.getIfAlias());
            }
        }
        catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in setPortName():", e);
            throw e;
        }
        catch (Throwable e) {
            logger.warn("SanWS caught exception in setPortName():", e);
            throw new SanServiceException("Failed to change port name " + key.getIfIndex()
                + " for swtich name for switch key:" + key.getSwWwn().getValue(), e);
        }
    }

}
