/*
 * Publishes SAN inventory, interface-group, topology and report operations as a stateless SOAP web
 * service. Each operation looks up a singleton handler through getInstance(), forwards its
 * arguments and returns the handler's result, so the bean's only state is the static logger. Paged
 * list operations pair with matching count operations: a client first asks for the total, then
 * requests windows by startIdx and recordSize, and most list methods copy at most recordSize items
 * into the returned array. Most failures are logged and rethrown as SanServiceException, while
 * InvalidArgumentException and SanNotFoundException pass through unchanged in the methods that
 * catch them separately. The print and export methods hand rows to JasperPrintGenerator or to a
 * handler's table methods and return the String they produce.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.BladeDO;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.EnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.IslDO;
import com.cisco.dcbu.jaxws.san.wo.NpvLinkDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.TopoDO;
import com.cisco.dcbu.jaxws.san.wo.TopoPathDO;
import com.cisco.dcbu.jaxws.san.wo.TopoTrafficDO;
import com.cisco.dcbu.jaxws.san.wo.VmDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneDO;
import com.cisco.dcbu.jaxws.wo.CapacityDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;
import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.web.dashboard.CapacityMgrHandler;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceHandler;
import com.cisco.dcbu.sm.server.web.inventory.HostEnclHandler;
import com.cisco.dcbu.sm.server.web.inventory.IslHandler;
import com.cisco.dcbu.sm.server.web.inventory.LicenseHandler;
import com.cisco.dcbu.sm.server.web.inventory.ModuleHandler;
import com.cisco.dcbu.sm.server.web.inventory.NpvLinkHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.inventory.VsanHandler;
import com.cisco.dcbu.sm.server.web.inventory.ZoneHandler;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.topology.HostEnclTopology;
import com.cisco.dcbu.sm.server.web.util.AppGroupUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@Stateless
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/DbInventoryWSService", urlPattern = "/DbInventoryWS")
@WebService(name = "DbInventoryWS", serviceName = "DbInventoryService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.DbInventorySEI")
public class DbInventoryWS implements DbInventorySEI {
    /**
     * One static logger under the "fms.ws" category serves every pooled bean instance; the catch
     * blocks below write their warnings to it before rethrowing or returning an error code.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    /**
     * The container creates stateless beans through a public no-argument constructor, so this one
     * must stay even though it does nothing.
     */
    public DbInventoryWS() {
    }

    /**
     * Catching Throwable rather than Exception means Errors raised inside ReportUtil are also
     * logged and turned into SanServiceException, so the SOAP client sees a declared fault instead
     * of a raw server error.
     */
    @WebMethod(operationName = "getNavigationInXml")
    public @WebResult(name = "result", partName = "result")
    String getNavigationInXml()
            throws SanServiceException
    {
        try
        {
            return ReportUtil.getInstance().getNavigationInXml();
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getNavigation():", e);
            throw new SanServiceException("Cannot getNavigation:", e);
        }

    }

    /**
     * showVsans is passed to ReportUtil without checks. The log and error text match
     * getNavigationInXml, so only the stack trace tells the two failures apart.
     */
    @WebMethod(operationName = "getVsanNavigationInXml")
    public @WebResult(name = "result", partName = "result")
    String getVsanNavigationInXml(boolean showVsans)
            throws SanServiceException
    {
        try
        {
            return ReportUtil.getInstance().getVsanNavigationInXml(showVsans);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getNavigation():", e);
            throw new SanServiceException("Cannot getNavigation:", e);
        }

    }

    /**
     * Same wrapper pattern: any Throwable from ReportUtil is logged at warn level and rethrown as
     * SanServiceException with the original exception as its cause.
     */
    @WebMethod(operationName = "getRptViewNavigation")
    public @WebResult(name = "result", partName = "result")
    String getRptViewNavigation()
            throws SanServiceException
    {
        try
        {
            return ReportUtil.getInstance().getRptViewNavigation();
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getRptViewNavigation():", e);
            throw new SanServiceException("Cannot getRptViewNavigation:", e);
        }
    }

    

    /**
     * The CallResultDO from AppGroupUtil is returned as is, so any failure it reports inside the
     * result object reaches the client unchanged; only thrown exceptions become
     * SanServiceException. gName goes to addNewGroup without checks here.
     */
    @WebMethod(operationName = "createAppGroup")
    public @WebResult(name = "result", partName = "result")
    CallResultDO createAppGroup(String gName)
            throws SanServiceException
    {
        try
        {
            return AppGroupUtil.getInstance().addNewGroup(gName);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in createAppGroup():", e);
            throw new SanServiceException("Cannot createAppGroup:", e);
        }
    }
    
    /**
     * gId is the numeric group key used by the other group methods; whether an unknown id fails or
     * succeeds is left to AppGroupUtil.deleteGroup.
     */
    @WebMethod(operationName = "deleteAppGroup")
    public @WebResult(name = "result", partName = "result")
    CallResultDO deleteAppGroup(int gId)
            throws SanServiceException
    {
        try
        {
            return AppGroupUtil.getInstance().deleteGroup(gId);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in deleteAppGroup():", e);
            throw new SanServiceException("Cannot deleteAppGroup:", e);
        }
    }

    /**
     * Returns every group as one DBEntryDO with no paging. The log and error text name
     * createAppGroup, so a failure here shows up in the log under that name.
     */
    @WebMethod(operationName = "getAllAppGroups")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getAllAppGroups()
            throws SanServiceException
    {
        try
        {
            return AppGroupUtil.getInstance().getAllGroups();
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in createAppGroup():", e);
            throw new SanServiceException("Cannot createAppGroup:", e);
        }
    }    

    /**
     * InvalidArgumentException gets its own catch so a validation failure reaches the client as
     * that declared fault; every other Throwable is wrapped, with the filter's switch database id
     * added to the message.
     */
    @WebMethod(operationName = "getInterfaceListBySwitch")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getInterfaceListBySwitch(DbFilterDO dbFilter)
            throws SanServiceException, InvalidArgumentException
    {
        try
        {
            DBEntryDO list = EndDeviceHandler.getInstance().getInterfaceListBySwitch(dbFilter);
            // Both branches of the conditional yield list, so a null from the handler is returned
            // as null.
            return list != null ? list : null;
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getSwitchByDbId():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getSwitchByDbId():", e);
            // The message is built from dbFilter.getSwitchDbId(), so the failing switch id appears
            // in the fault text sent back to the client.
            throw new SanServiceException("Cannot get switch by switch key:" + dbFilter.getSwitchDbId(), e);
        }
    }

    /**
     * Although InvalidArgumentException is declared, the single Throwable catch also wraps it, so
     * callers only ever receive SanServiceException from this method.
     */
    @WebMethod(operationName = "updateInterfaceSelection")
    public @WebResult(name = "result", partName = "result")
    CallResultDO updateInterfaceSelection(int gId, String[] infSelection)
            throws SanServiceException, InvalidArgumentException
    {
        try
        {
            return AppGroupUtil.getInstance().updateGroupSelection(gId, infSelection);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in updateInterfaceSelection():", e);
            throw new SanServiceException("Cannot update interface selection", e);
        }
    }  

    
    /**
     * Creates the group and its members in a single AppGroupUtil call, unlike createAppGroup
     * followed by insertGroupMember. As in updateInterfaceSelection, every thrown exception,
     * including InvalidArgumentException, is rethrown as SanServiceException.
     */
    @WebMethod(operationName = "createGroupWithMember")
    public @WebResult(name = "result", partName = "result")
    CallResultDO createGroupWithMember(String gName, String[] infSelection)
            throws SanServiceException, InvalidArgumentException
    {
        try
        {
            return AppGroupUtil.getInstance().createGroupWithMember(gName, infSelection);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in createGroupWithMember():", e);
            throw new SanServiceException("Cannot update interface selection", e);
        }
    }  
    
    /**
     * Adds the strings in infSelection to the existing group gId; the log and fault text reuse the
     * createGroupWithMember and update-selection wording.
     */
    @WebMethod(operationName = "insertGroupMember")
    public @WebResult(name = "result", partName = "result")
    CallResultDO insertGroupMember(int gId, String[] infSelection)
            throws SanServiceException, InvalidArgumentException
    {
        try
        {
            return AppGroupUtil.getInstance().insertGroupMember(gId, infSelection);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in createGroupWithMember():", e);
            throw new SanServiceException("Cannot update interface selection", e);
        }
    }

    /**
     * Returns the members of group gId as one DBEntryDO without paging; any thrown failure is
     * wrapped as SanServiceException.
     */
    @WebMethod(operationName = "getPortGroupMember")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getPortGroupMember(int gId)
            throws SanServiceException , InvalidArgumentException
    {
        try
        {
        	return AppGroupUtil.getInstance().getPortGroupMember(gId);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getPortGroupMember():", e);
            throw new SanServiceException("Cannot run getPortGroupMember", e);
        }
    }
    
    /**
     * memId is a long member key, not the int group id used by the other group methods, so a
     * member is removed without naming its group.
     */
    @WebMethod(operationName = "removeGroupMember")
    public @WebResult(name = "result", partName = "result")
    CallResultDO removeGroupMember(long memId) 
            throws SanServiceException, InvalidArgumentException
    {
        try
        {
            return AppGroupUtil.getInstance().removeGroupMember(memId);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in removeGroupMember():", e);
            throw new SanServiceException("Cannot remove group member", e);
        }
    }
    

    /**
     * Unlike its neighbours this method has no try block: whatever SwitchHandler throws, checked
     * or not, propagates unwrapped and is not logged here. isLan picks which of the two ids the
     * handler looks up.
     */
    @WebMethod(operationName = "getFabricOrLanID")
    public @WebResult(name = "result", partName = "result")
    Long[] getFabricOrLanID(long swDbID , boolean isLan)
            throws SanServiceException
    {
        return SwitchHandler.getInstance().getSwitchFabricOrLanID(swDbID,isLan);
    }

    /**
     * Returns one page of end devices: the handler is asked for recordSize rows from startIdx,
     * filtered by type and status, and the list is copied into a fixed-size array for the SOAP
     * response.
     */
    @WebMethod(operationName = "getEndDeviceList")
    public @WebResult(name = "result", partName = "result")
    EndPortDO[] getEndDeviceList(DbFilterDO dbFilter, String type, String status, int startIdx, int recordSize)
            throws SanServiceException
    {
        try
        {
            ArrayList<EndPortDO> endPortList = EndDeviceHandler.getInstance().getEndDeviceList(dbFilter, type, status, startIdx, recordSize);
            // Shrinks recordSize to the number of rows actually returned. For example, with
            // recordSize 25 and only 7 rows left, the array gets 7 slots instead of 25 slots with
            // 18 nulls; if the handler returned 30, only the first 25 would be copied.
            if (endPortList.size() < recordSize)
                recordSize = endPortList.size();

            // A negative recordSize that is not larger than the list size reaches this allocation
            // and throws NegativeArraySizeException, which the Throwable catch wraps like any
            // other failure; a null list fails earlier at size() the same way.
            EndPortDO[] retEP = new EndPortDO[recordSize];
            for (int i = 0; i < recordSize; i++)
            {
                retEP[i] = endPortList.get(i);
            }
            return retEP;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getEndDeviceList():", e);
            throw new SanServiceException("Cannot get all endports in san", e);
        }
    }

    /**
     * Returns the total row count for the same filter, type and status, which a client uses to
     * work out how many pages of getEndDeviceList exist.
     */
    @WebMethod(operationName = "getEndDevicesDataLength")
    public @WebResult(name = "result", partName = "result")
    int getEndDevicesDataLength(DbFilterDO dbFilter, String type, String status)
            throws SanServiceException
    {
        try
        {
            return EndDeviceHandler.getInstance().getEndDevicesDataLength(dbFilter, type, status);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getEndDevicesDataLength():", e);
            throw new SanServiceException("Cannot get all endports length in san", e);
        }
    }

    /**
     * Same page-copy pattern as getEndDeviceList; isIvr is forwarded to ZoneHandler to pick which
     * zone set is listed, and the result is capped at the smaller of recordSize and the returned
     * list size.
     */
    @WebMethod(operationName = "getZoneList")
    public @WebResult(name = "result", partName = "result")
    ZoneDO[] getZoneList(DbFilterDO dbFilter, int startIdx, int recordSize, boolean isIvr)
            throws SanServiceException
    {
        try
        {
            ArrayList<ZoneDO> zoneList = ZoneHandler.getInstance().getZoneList(dbFilter, startIdx, recordSize, isIvr);
            if (zoneList.size() < recordSize)
                recordSize = zoneList.size();

            ZoneDO[] retEP = new ZoneDO[recordSize];
            for (int i = 0; i < recordSize; i++)
            {
                retEP[i] = zoneList.get(i);
            }
            return retEP;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getZoneList():", e);
            throw new SanServiceException("Cannot get all zones in san", e);
        }
    }

    /**
     * Count companion to getZoneList. isIvr must match the value used for paging, or page counts
     * will not line up with the rows returned.
     */
    @WebMethod(operationName = "getZonesDataLength")
    public @WebResult(name = "result", partName = "result")
    int getZonesDataLength(DbFilterDO dbFilter, boolean isIvr)
            throws SanServiceException
    {
        try
        {
            return ZoneHandler.getInstance().getZoneDataLength(dbFilter, isIvr);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getZonesDataLength():", e);
            throw new SanServiceException("Cannot get all endports length in san", e);
        }
    }

    /**
     * Writes the client-supplied text to the log at info level and returns 0; the catch can only
     * see failures from the logging call itself.
     */
    @WebMethod(operationName = "sendDebugInfo")
    public @WebResult(name = "result", partName = "result")
    int sendDebugInfo(String memoryUsage)
            throws SanServiceException
    {
        try
        {
            logger.info("Flex Debug Info: " + memoryUsage);
            return 0;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in sendDebugInfo():", e);
            throw new SanServiceException("Failed to show the flex debug info", e);
        }
    }

    /**
     * Returns every switch for the "Data Center" network type by asking for the count first and
     * then one page that large, so the client does not need to page.
     */
    @WebMethod(operationName = "getAllSwitches")
    public @WebResult(name = "result", partName = "result")
    SwitchDO[] getAllSwitches()
            throws SanServiceException
    {
        try
        {
            // The filter is built from fixed values and not from client input, so every caller
            // gets the same result set.
            DbFilterDO dbFilter = new DbFilterDO(-1L, -1L, "", "ASC");
            dbFilter.setNetworkType("Data Center");
            // The count is taken in a separate query before the list is read. If switches
            // disappear between the two calls, the truncation below trims the array; if switches
            // are added, only the first recordSize rows are fetched.
            int recordSize = SwitchHandler.getInstance().getSwitchDataLength(dbFilter, "All");

            // Status "All" is used in both the count and the list call so the two queries cover
            // the same set of switches.
            ArrayList<SwitchDO> switchList = SwitchHandler.getInstance().getSwitchList(dbFilter, "All", 0, recordSize);
            if (switchList.size() < recordSize)
                recordSize = switchList.size();

            SwitchDO[] retEP = new SwitchDO[recordSize];
            for (int i = 0; i < recordSize; i++)
            {
                retEP[i] = switchList.get(i);
            }
            return retEP;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getAllSwitches():", e);
            throw new SanServiceException("Cannot get all switches in san", e);
        }
    }

    /**
     * Paged switch list with the same truncate-and-copy steps as getEndDeviceList; the fault text
     * mentions endports although the data is switches.
     */
    @WebMethod(operationName = "getSwitchList")
    public @WebResult(name = "result", partName = "result")
    SwitchDO[] getSwitchList(DbFilterDO dbFilter, String status, int startIdx, int recordSize)
            throws SanServiceException
    {
        try
        {
            ArrayList<SwitchDO> switchList = SwitchHandler.getInstance().getSwitchList(dbFilter, status, startIdx, recordSize);
            if (switchList.size() < recordSize)
                recordSize = switchList.size();

            SwitchDO[] retEP = new SwitchDO[recordSize];
            for (int i = 0; i < recordSize; i++)
            {
                retEP[i] = switchList.get(i);
            }
            return retEP;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getSwitchList():", e);
            throw new SanServiceException("Cannot get all endports in san", e);
        }
    }

    /**
     * Count companion to getSwitchList; status must match the paged call for the totals to agree.
     */
    @WebMethod(operationName = "getSwitchsDataLength")
    public @WebResult(name = "result", partName = "result")
    int getSwitchsDataLength(DbFilterDO dbFilter, String status)
            throws SanServiceException
    {
        try
        {
            return SwitchHandler.getInstance().getSwitchDataLength(dbFilter, status);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getSwitchsDataLength():", e);
            throw new SanServiceException("Cannot get all endports length in san", e);
        }
    }

    /**
     * type is forwarded unchanged to CapacityMgrHandler, which decides what it means and what an
     * unknown value does.
     */
    @WebMethod(operationName = "getCapacityBySwitchId")
    public @WebResult(name = "result", partName = "result")
    CapacityDO getCapacityBySwitchId(long switchId, int type)
            throws SanServiceException
    {
        try
        {
            return CapacityMgrHandler.getInstance().getCapacityBySwitchId(switchId, type);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getCapacityBySwitchId():", e);
            throw new SanServiceException("Cannot get Capacity by switch Id in san", e);
        }
    }

    /**
     * Passes both the database id and the serial number to the handler and returns its array as
     * is, null or empty included.
     */
    @WebMethod(operationName = "getOtherVDCList")
    public @WebResult(name = "result", partName = "result")
    SwitchDO[] getOtherVDCList(long switchDbId, String serialNumber)
            throws SanServiceException
    {
        try
        {
            SwitchDO[] vdcList = SwitchHandler.getInstance().getOtherVDCList(switchDbId, serialNumber);
            return vdcList;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getOtherVDCList():", e);
            throw new SanServiceException("Cannot get all VDCs for switch", e);
        }
    }

    /**
     * Returns the handler's BladeDO array for the switch without copying or checking it for null.
     */
    @WebMethod(operationName = "getBlades")
    public @WebResult(name = "result", partName = "result")
    BladeDO[] getBlades(long switchDbId)
            throws SanServiceException
    {
        try
        {
            BladeDO[] blades = SwitchHandler.getInstance().getBlades(switchDbId);
            return blades;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getBlades():", e);
            throw new SanServiceException("Cannot get all blades or switch", e);
        }
    }

    /**
     * isLAN chooses which feature set the handler reads for the switch; the log text names
     * getEnabledFeatures although the operation is getFeatures.
     */
    @WebMethod(operationName = "getFeatures")
    public @WebResult(name = "result", partName = "result")
    NameValueDO[] getFeatures(long switchDbId, boolean isLAN)
            throws SanServiceException
    {
        try
        {
            NameValueDO[] featurelist = SwitchHandler.getInstance().getFeatures(switchDbId, isLAN);
            return featurelist;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getEnabledFeatures():", e);
            throw new SanServiceException("Cannot get all enabled features for switch ", e);
        }
    }

    /**
     * Paged VSAN list; after the call recordSize becomes min(recordSize, list size), so a last
     * page of 3 rows with recordSize 50 yields a 3-element array.
     */
    @WebMethod(operationName = "getVsanList")
    public @WebResult(name = "result", partName = "result")
    VsanDO[] getVsanList(DbFilterDO dbFilter, String status, int startIdx, int recordSize)
            throws SanServiceException
    {
        try
        {
            ArrayList<VsanDO> vsanList = VsanHandler.getInstance().getVsanList(dbFilter, status, startIdx, recordSize);
            if (vsanList.size() < recordSize)
                recordSize = vsanList.size();

            VsanDO[] retEP = new VsanDO[recordSize];
            for (int i = 0; i < recordSize; i++)
            {
                retEP[i] = vsanList.get(i);
            }
            return retEP;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getVsanList():", e);
            throw new SanServiceException("Cannot get all vsans in san", e);
        }
    }

    /**
     * Count companion to getVsanList for the same filter and status.
     */
    @WebMethod(operationName = "getVsanDataLength")
    public @WebResult(name = "result", partName = "result")
    int getVsanDataLength(DbFilterDO dbFilter, String status)
            throws SanServiceException
    {
        try
        {
            return VsanHandler.getInstance().getVsanDataLength(dbFilter, status);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getVsanDataLength():", e);
            throw new SanServiceException("Cannot get all vsans length in san", e);
        }
    }

    /**
     * Paged ISL list using the same truncate-and-copy loop; a null list from IslHandler becomes a
     * SanServiceException through the Throwable catch.
     */
    @WebMethod(operationName = "getIslList")
    public @WebResult(name = "result", partName = "result")
    IslDO[] getIslList(DbFilterDO dbFilter, String status, int startIdx, int recordSize)
            throws SanServiceException
    {
        try
        {
            ArrayList<IslDO> islList = IslHandler.getInstance().getIslList(dbFilter, status, startIdx, recordSize);
            if (islList.size() < recordSize)
                recordSize = islList.size();

            IslDO[] retEP = new IslDO[recordSize];
            for (int i = 0; i < recordSize; i++)
            {
                retEP[i] = islList.get(i);
            }
            return retEP;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getIslList():", e);
            throw new SanServiceException("Cannot get all isls in san", e);
        }
    }

    /**
     * Count companion to getIslList, taking the same filter and status arguments.
     */
    @WebMethod(operationName = "getIslDataLength")
    public @WebResult(name = "result", partName = "result")
    int getIslDataLength(DbFilterDO dbFilter, String status)
            throws SanServiceException
    {
        try
        {
            return IslHandler.getInstance().getIslDataLength(dbFilter, status);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getIslDataLength():", e);
            throw new SanServiceException("Cannot get all isl length in san", e);
        }
    }

    /**
     * Unlike the other count methods this takes no filter, so the total reflects every host or VM
     * row of the kind selected by isHost and may differ from a filtered getVmHostData listing.
     */
    @WebMethod(operationName = "getVmHostLength")
    public @WebResult(name = "result", partName = "result")
    int getVmHostLength(boolean isHost)
            throws SanServiceException
    {
        try
        {
            return HostEnclHandler.getInstance().getVmHostDataLength(isHost);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getHostEnclDataLength():", e);
            throw new SanServiceException("Cannot get all host enclosure length in san", e);
        }
    }

    /**
     * Paged VM or host rows. The handler takes two extra arguments that are always passed as null
     * here, so callers of this operation cannot set them.
     */
    @WebMethod(operationName = "getVmHostData")
    public @WebResult(name = "result", partName = "result")
    VmDO[] getVmHostData(DbFilterDO dbFilter, int startIdx, int recordSize, boolean isHost)
            throws SanServiceException
    {
        try
        {
            // The two nulls are the handler's trailing parameters; whatever they select is left at
            // the handler's default for this path.
            ArrayList<VmDO> rstList = HostEnclHandler.getInstance().getVmHostData(dbFilter, startIdx, recordSize, isHost, null, null);
            if (rstList.size() < recordSize)
                recordSize = rstList.size();

            VmDO[] retEP = new VmDO[recordSize];
            for (int i = 0; i < recordSize; i++)
            {
                retEP[i] = rstList.get(i);
            }
            return retEP;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getVmHostData():", e);
            throw new SanServiceException("Cannot get all vm host length in san", e);
        }
    }

    /**
     * Looks up one VM or host by enclosure id and vhost id; a null from the handler is returned as
     * null rather than raised as SanNotFoundException.
     */
    @WebMethod(operationName = "getVHostDetail")
    public @WebResult(name = "result", partName = "result")
    VmDO getVHostDetail(long enclId, long vhostId, boolean isHost)
            throws SanServiceException
    {
        try
        {
            VmDO vhostObj = HostEnclHandler.getInstance().getVHostDetail(enclId, vhostId, isHost);
            return vhostObj;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getVHostDetail():", e);
            throw new SanServiceException("Cannot get all vhost detail in san", e);
        }
    }

    /**
     * Paged host or storage enclosure list, selected by isHost; printHostEnclList and
     * exportHostEnclList reuse this method, so they share its truncation and error wrapping.
     */
    @WebMethod(operationName = "getHostEnclList")
    public @WebResult(name = "result", partName = "result")
    EnclosureDO[] getHostEnclList(DbFilterDO dbFilter, int startIdx, int recordSize, boolean isHost)
            throws SanServiceException
    {
        try
        {
            ArrayList<EnclosureDO> hostEnclList = HostEnclHandler.getInstance().getHostEnclList(dbFilter, startIdx, recordSize, isHost);
            if (hostEnclList.size() < recordSize)
                recordSize = hostEnclList.size();

            EnclosureDO[] retEP = new EnclosureDO[recordSize];
            for (int i = 0; i < recordSize; i++)
            {
                retEP[i] = hostEnclList.get(i);
            }
            return retEP;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getHostEnclList():", e);
            throw new SanServiceException("Cannot get all host enclosures in san", e);
        }
    }
    
    /**
     * type, id and name are forwarded unchanged; the TopoTrafficDO is whatever HostEnclHandler
     * computes for that combination.
     */
    @WebMethod(operationName = "getHostTrafficUtilization")
    public @WebResult(name = "result", partName = "result")
    TopoTrafficDO getHostTrafficUtilization(int type, long id, String name)
            throws SanServiceException
    {
        try
        {
            return HostEnclHandler.getInstance().getHostTrafficUtilization(type, id, name);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getHostTrafficUtilization():", e);
            throw new SanServiceException("Cannot getHostTrafficUtilization", e);
        }
    }

    /**
     * Same as getHostTrafficUtilization plus traffic_direction, which the handler uses to read the
     * traffic at the far end of the link.
     */
    @WebMethod(operationName = "getHostTrafficUtilizationAtOtherEnd")
    public @WebResult(name = "result", partName = "result")
    TopoTrafficDO getHostTrafficUtilizationAtOtherEnd(int type, long id, String name,int traffic_direction)
            throws SanServiceException
    {
        try
        {
            return HostEnclHandler.getInstance().getHostTrafficUtilizationAtOtherEnd(type, id, name, traffic_direction);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getHostTrafficUtilizationAtOtherEnd():", e);
            throw new SanServiceException("Cannot getHostTrafficUtilizationAtOtherEnd", e);
        }
    }

    /**
     * Declared with a result name but returns void, so the SOAP response carries no value; success
     * shows only as the absence of a fault.
     */
    @WebMethod(operationName = "renameHost")
    public @WebResult(name = "result", partName = "result")
    void renameHost(long id, String name)
            throws SanServiceException
    {
        try
        {
            HostEnclHandler.getInstance().renameHost(id, name);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in renameHost():", e);
            throw new SanServiceException("Cannot rename host", e);
        }
    }
    
    /**
     * Fetches the page through getHostEnclList, so any failure is already logged and wrapped
     * there, then wraps the array in a fixed-size list view for JasperPrintGenerator's print
     * report.
     */
    @WebMethod(operationName = "printHostEnclList")
    public @WebResult(name = "result", partName = "result")
    String printHostEnclList(String title, String[] columnHeader, DbFilterDO dbFilter, int startIdx, int recordSize, boolean isHost)
            throws SanServiceException
    {
        EnclosureDO[] rst = getHostEnclList(dbFilter, startIdx, recordSize, isHost);
        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, Arrays.asList(rst));
    }
    
    /**
     * Same data path as printHostEnclList, but the rows go to generateExcelReport instead of
     * generatePrintReport.
     */
    @WebMethod(operationName = "exportHostEnclList")
    public @WebResult(name = "result", partName = "result")
    String exportHostEnclList(String title, String[] columnHeader, DbFilterDO dbFilter, int startIdx, int recordSize, boolean isHost)
            throws SanServiceException
    {
        EnclosureDO[] rst = getHostEnclList(dbFilter, startIdx, recordSize, isHost);
        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, Arrays.asList(rst));
    }
    
    /**
     * Returns one page of events for enclosure encId; unlike the array lists, paging and any
     * trimming happen inside the handler and come back as one DBEntryDO.
     */
    @WebMethod(operationName = "getHostEnclEvts")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getHostEnclEvts(long encId, int startIdx, int recordSize, boolean isHost)
            throws SanServiceException
    {
        try
        {
            return HostEnclHandler.getInstance().getHostEnclEvts(encId, startIdx, recordSize, isHost);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getHostEnclEvts():", e);
            throw new SanServiceException("Cannot get all host enclosures in san", e);
        }
    }
    
    /**
     * Paged events for a LAN host id, read from HostEnclHandler; failures are wrapped with the
     * same text used for the enclosure event calls.
     */
    @WebMethod(operationName = "getLanEvts")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getLanEvts(long lanHostId, int startIdx, int recordSize)
            throws SanServiceException
    {
        try
        {
            return HostEnclHandler.getInstance().getLanEvts(lanHostId, startIdx, recordSize);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getLanEvts():", e);
            throw new SanServiceException("Cannot get all host enclosures in san", e);
        }
    }
    
    /**
     * Calls the handler directly with no try block, so handler exceptions reach the client
     * unlogged; any checked exception the handler may throw has to be a SanServiceException for
     * this to compile.
     */
    @WebMethod(operationName = "printHostEnclEvts")
    public @WebResult(name = "result", partName = "result")
    String printHostEnclEvts(String title, String[] columnHeader, long encId, int startIdx, int recordSize, boolean isHost)
            throws SanServiceException
    {
        DBEntryDO dbEntryDO = HostEnclHandler.getInstance().getHostEnclEvts(encId, startIdx, recordSize, isHost);
        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, dbEntryDO);
    }
    
    /**
     * Same direct, unwrapped path as printHostEnclEvts, but for LAN host events.
     */
    @WebMethod(operationName = "printLanEvts")
    public @WebResult(name = "result", partName = "result")
    String printLanEvts(String title, String[] columnHeader, long lanHostId, int startIdx, int recordSize)
            throws SanServiceException
    {
        DBEntryDO dbEntryDO = HostEnclHandler.getInstance().getLanEvts(lanHostId, startIdx, recordSize);
        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, dbEntryDO);
    }
    
    /**
     * Mirrors printHostEnclEvts and produces an Excel report from the same DBEntryDO instead of a
     * print report.
     */
    @WebMethod(operationName = "exportHostEnclEvts")
    public @WebResult(name = "result", partName = "result")
    String exportHostEnclEvts(String title, String[] columnHeader, long encId, int startIdx, int recordSize, boolean isHost)
            throws SanServiceException
    {
        DBEntryDO dbEntryDO = HostEnclHandler.getInstance().getHostEnclEvts(encId, startIdx, recordSize, isHost);
        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, dbEntryDO);
    }    
    
    /**
     * Mirrors printLanEvts and produces an Excel report; handler exceptions propagate unlogged.
     */
    @WebMethod(operationName = "exportLanEvts")
    public @WebResult(name = "result", partName = "result")
    String exportLanEvts(String title, String[] columnHeader, long lanHostId, int startIdx, int recordSize)
            throws SanServiceException
    {
        DBEntryDO dbEntryDO = HostEnclHandler.getInstance().getLanEvts(lanHostId, startIdx, recordSize);
        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, dbEntryDO);
    }
    
    /**
     * Returns a long, not an int like the other count methods, and gives the total matching
     * getHostEnclEvts paging for the same encId and isHost.
     */
    @WebMethod(operationName = "getHostEnclEvtsLength")
    public @WebResult(name = "result", partName = "result")
    long getHostEnclEvtsLength(long encId, boolean isHost)
            throws SanServiceException
    {
        try
        {
            return HostEnclHandler.getInstance().getHostEnclEvtsLength(encId,isHost);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getHostEnclEvtsLength():", e);
            throw new SanServiceException("Cannot get all host enclosures in san", e);
        }
    }
    
    /**
     * Total number of LAN events for lanHostId, used to page through getLanEvts.
     */
    @WebMethod(operationName = "getLanEvtsLength")
    public @WebResult(name = "result", partName = "result")
    long getLanEvtsLength(long lanHostId)
            throws SanServiceException
    {
        try
        {
            return HostEnclHandler.getInstance().getLanEvtsLength(lanHostId);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getLanEvtsLength():", e);
            throw new SanServiceException("Cannot get all host enclosures in san", e);
        }
    }
    
    /**
     * Count companion to getHostEnclList; the dbFilter and isHost passed here must match the paged
     * call.
     */
    @WebMethod(operationName = "getHostEnclDataLength")
    public @WebResult(name = "result", partName = "result")
    int getHostEnclDataLength(DbFilterDO dbFilter, boolean isHost)
            throws SanServiceException
    {
        try
        {
            return HostEnclHandler.getInstance().getHostEnclDataLength(dbFilter, isHost);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getHostEnclDataLength():", e);
            throw new SanServiceException("Cannot get all host enclosure length in san", e);
        }
    }

    /**
     * Host-only form of the graph call: the host and vhost id arrays are passed as null, so the
     * topology is built only from enclosure names and ids.
     */
    @WebMethod(operationName = "getHostEnclGraph")
    public @WebResult(name = "result", partName = "result")
    TopoDO getHostEnclGraph(String[] encNames, Long[] encIds, long width, long height, boolean isHost)
            throws SanServiceException, InvalidArgumentException
    {
        return getHostOrStorageEnclGraph(encNames, encIds, null, null, width, height, isHost);
    }

    /**
     * Builds the enclosure topology sized to width by height, optionally narrowed to given host or
     * vhost ids; InvalidArgumentException is logged and rethrown unchanged so the client sees the
     * declared fault.
     */
    @WebMethod(operationName = "getHostEnclGraph")
    public @WebResult(name = "result", partName = "result")
    TopoDO getHostOrStorageEnclGraph(String[] encNames, Long[] encIds, Long[] hostIds, Long[] vhostIds, long width, long height, boolean isHost)
            throws SanServiceException, InvalidArgumentException
    {
        try
        {
            return HostEnclTopology.getInstance().getHostOrStorageEnclGraph(encNames, encIds, hostIds, vhostIds, width, height, isHost);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("DbInventoryWS caught exception in getHostEnclGraph():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getHostEnclGraph():", e);
            // The new exception carries only the message text, not the cause, so the full stack
            // trace is available only in the log line above.
            throw new SanServiceException("DbInventoryWS caught exception in getHostEnclGraph():" + e.getMessage());
        }
    }
    
    /**
     * Prints client-supplied rows, so no database read happens here; the header strings are
     * rewritten before the report is built.
     */
    @WebMethod(operationName = "printHostOrStorageEnclGrid")
    public @WebResult(name = "result", partName = "result")
    String printHostOrStorageEnclGrid(String title, String[] columnHeader, TopoPathDO[] data)
            throws SanServiceException
    {
        // The return value of replaceColumnHeaderString is not used, so any renaming has to happen
        // inside the caller's columnHeader array; both port-name keys are switched to their
        // display-string forms before the report reads the array.
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "hostPortName", "hostPortNameDisplayStr");
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "stgPortName", "stgPortNameDisplayStr");
        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, Arrays.asList(data));
    }
    
    /**
     * Same header rewrite as printHostOrStorageEnclGrid, followed by an Excel report of the
     * supplied rows.
     */
    @WebMethod(operationName = "exportHostOrStorageEnclGrid")
    public @WebResult(name = "result", partName = "result")
    String exportHostOrStorageEnclGrid(String title, String[] columnHeader, TopoPathDO[] data)
            throws SanServiceException
    {
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "hostPortName", "hostPortNameDisplayStr");
        JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "stgPortName", "stgPortNameDisplayStr");
        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, Arrays.asList(data));
    }
    
    /**
     * Unlike the other paged lists there is no trim to recordSize: the full list from
     * NpvLinkHandler is converted to an array, and paging relies on the handler.
     */
    @WebMethod(operationName = "getNpvLinkList")
    public @WebResult(name = "result", partName = "result")
    NpvLinkDO[] getNpvLinkList(DbFilterDO dbFilter, String status, int startIdx, int recordSize)
            throws SanServiceException
    {
        try
        {
            List<NpvLinkDO> npvLinkList = NpvLinkHandler.getInstance().getList(dbFilter, status, startIdx, recordSize);
            // A null list becomes an empty array, so clients receive zero rows instead of a null
            // response or a fault.
            if (npvLinkList == null)
            {
                return new NpvLinkDO[0];
            }
            // toArray with a zero-length array makes the library allocate a correctly sized
            // NpvLinkDO array, for example 12 elements for 12 links.
            return npvLinkList.toArray(new NpvLinkDO[0]);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getNpvLinkList():", e);
            throw new SanServiceException("Cannot get all NPV links in SAN", e);
        }
    }

    /**
     * Count companion to getNpvLinkList for the same filter and status.
     */
    @WebMethod(operationName = "getNpvLinkDataLength")
    public @WebResult(name = "result", partName = "result")
    int getNpvLinkDataLength(DbFilterDO dbFilter, String status)
            throws SanServiceException
    {
        try
        {
            return NpvLinkHandler.getInstance().getDataLength(dbFilter, status);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getNpvLinkDataLength():", e);
            throw new SanServiceException("Cannot get NPV link data length in SAN", e);
        }
    }
    
    /**
     * A null result from LicenseHandler is turned into SanNotFoundException, which the next catch
     * logs and rethrows unchanged; any other Throwable becomes SanServiceException.
     */
    @WebMethod(operationName = "getLicenseList")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getLicenseList(DbFilterDO dbFilter, String status, int startIdx, int recordSize)
            throws SanServiceException, SanNotFoundException
    {
        try
        {
            DBEntryDO list = LicenseHandler.getInstance().getList(dbFilter, status, startIdx, recordSize);
            if (list == null)
            {
                // list is null at this point, so the message always ends with the text "null".
                throw new SanNotFoundException("can not get License list  :"+ list);
            }
            return  list;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getLicenseList():", e);
            throw e;
        }
        catch (Throwable e)
        {

            logger.warn("DbInventoryWS caught exception in getNpvLinkList():", e);
            throw new SanServiceException("Cannot get all license in SAN", e);
        }
    }
    
    /**
     * Three outcomes: a null list raises SanNotFoundException, a handler InvalidArgumentException
     * passes through as is, and every other Throwable is wrapped as SanServiceException; the order
     * of the catch blocks keeps the two declared faults from being swallowed by the Throwable
     * catch.
     */
    @WebMethod(operationName = "getLicenseBySwitch")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getLicenseBySwitch(DbFilterDO dbFilter)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            DBEntryDO list = LicenseHandler.getInstance().getList(dbFilter);
            if (list == null)
            {
                throw new SanNotFoundException("can not get License Switch  :"+ list);
            }
            return list;

        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getLicenseBySwitch():", e);
            throw e;
        }
        catch (InvalidArgumentException e)
        {
            // Rethrown without wrapping so the client receives the declared
            // InvalidArgumentException fault.
            logger.warn("SanWS caught exception in getLicenseBySwitch():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getLicenseBySwitch():", e);
            throw new SanServiceException("Cannot get license by switch", e);
        }
    }
    
    /**
     * Count companion to getLicenseList for the same filter and status.
     */
    @WebMethod(operationName = "getLicenseDataLength")
    public @WebResult(name = "result", partName = "result")
    int getLicenseDataLength(DbFilterDO dbFilter, String status)
            throws SanServiceException
    {
        try
        {
            return LicenseHandler.getInstance().getDataLength(dbFilter, status);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getLicenseDataLength():", e);
            throw new SanServiceException("Cannot get license data length in SAN", e);
        }
    }
    
    /**
     * Same null-to-SanNotFoundException path as getLicenseList, applied to module rows from
     * ModuleHandler.
     */
    @WebMethod(operationName = "getModuleList")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getModuleList(DbFilterDO dbFilter, String status, int startIdx, int recordSize)
            throws SanServiceException, SanNotFoundException
    {
        try
        {
            DBEntryDO list = ModuleHandler.getInstance().getList(dbFilter, status, startIdx, recordSize);
            if (list == null)
            {
                throw new SanNotFoundException("can not get Module list  :"+ list);
            }
            return list;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getModuleList():", e);
            throw e;
        }
        catch (Throwable e)
        {

            logger.warn("DbInventoryWS caught exception in getModuleList():", e);
            throw new SanServiceException("Cannot get all module in SAN", e);
        }
    }

    /**
     * Returns all modules matching the filter with no paging; a null from getListBySwitch becomes
     * SanNotFoundException, and other failures become SanServiceException.
     */
    @WebMethod(operationName = "getModulesBySwitch")
    public @WebResult(name = "result", partName = "result")
    DBEntryDO getModulesBySwitch(DbFilterDO dbFilter)
            throws SanServiceException, SanNotFoundException
    {
        try
        {
            DBEntryDO list = ModuleHandler.getInstance().getListBySwitch(dbFilter);
            if (list == null)
            {
                throw new SanNotFoundException("can not get Modules by switch  :"+ list);
            }
            return list;

        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getModulesBySwitch():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getModuleList():", e);
            throw new SanServiceException("Cannot get modules by switch", e);
        }
    }
    
    /**
     * Count companion to getModuleList for the same filter and status.
     */
    @WebMethod(operationName = "getModuleDataLength")
    public @WebResult(name = "result", partName = "result")
    int getModuleDataLength(DbFilterDO dbFilter, String status)
            throws SanServiceException
    {
        try
        {
            return ModuleHandler.getInstance().getDataLength(dbFilter, status);
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getModuleDataLength():", e);
            throw new SanServiceException("Cannot get module data length in SAN", e);
        }
    }

    /**
     * Reports the outcome as a number and throws nothing despite the throws clause: 0 for success
     * or a null or empty id, -1 when the server raises InvalidArgumentException, -2 for any other
     * failure.
     */
    @WebMethod(operationName = "renewServerSession")
    public @WebResult(name = "result", partName = "result")
    int renewServerSession(String fmSessionId)
            throws SanServiceException, InvalidArgumentException
    {
        try
        {
            // The id is parsed as a decimal int, so a value such as "abc" throws
            // NumberFormatException and yields -2; the result of whereami is discarded, and the
            // call is made only for its effect on the session.
            if(fmSessionId != null && fmSessionId.length() > 0)
                FMServerImpl.getInstance().whereami(Integer.parseInt(fmSessionId));

            return 0;
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("DbInventoryWS caught exception in renewServerSession():", e);
           // -1 signals that the server rejected the session id itself.
           return -1;
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in renewServerSession():", e);
            // -2 covers everything else, including a non-numeric or out-of-range id string.
            return -2;
        }
    }

    /**
     * Returns the status code from DbUtil.getPostgresPerfStatus and swallows every exception after
     * logging it, so a failed check returns 0.
     */
    @WebMethod(operationName = "getStartupStatus")
    public @WebResult(name = "result", partName = "result")
    int getStartupStatus()
            throws SanServiceException, InvalidArgumentException
    {
        // The 0 default is what the client receives when the lookup throws, which makes a failure
        // look the same as a genuine status of 0.
        int status = 0;
        try
        {         

            status = DbUtil.getPostgresPerfStatus();

        }
        catch (InvalidArgumentException e)
        {
            logger.warn("DbInventoryWS caught exception in getStartupStatus():", e);
           
        }
        catch (Throwable e)
        {
            logger.warn("DbInventoryWS caught exception in getStartupStatus():", e); 
        }
        return status;

    }

    public String  printIslTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
          
            return IslHandler.getInstance().printIslTable(dbFilter, status, startIdx, recordSize, columnHeader);
      }
    
    /**
     * Excel counterpart of printIslTable, delegating to IslHandler with the same arguments and no
     * exception handling.
     */
    public String exportIslTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            return IslHandler.getInstance().exportIslTable(dbFilter, status, startIdx, recordSize, columnHeader);
    }
    
    /**
     * Catches Exception but not Error, so an Error from the handler propagates unlogged; other
     * exceptions are logged and wrapped as SanServiceException.
     */
    public String printModuleTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            try {
            return ModuleHandler.getInstance().printModuleTable(dbFilter, status, startIdx, recordSize, columnHeader);
            } catch(Exception e) {
                logger.warn("DbInventoryWS caught exception in printModuleTable():", e);
                throw new SanServiceException("Cannot print modules", e);      
            }
    }
    
    /**
     * Same Exception-only wrapping as printModuleTable, producing the exported module table.
     */
    public String exportModuleTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            try {
            return ModuleHandler.getInstance().exportModuleTable(dbFilter, status, startIdx, recordSize, columnHeader);
            } catch(Exception e) {
                logger.warn("DbInventoryWS caught exception in exportModuleTable():", e);
                throw new SanServiceException("Cannot export modules", e);
            }
    }
    
    /**
     * Direct delegation to SwitchHandler with no try block; handler exceptions reach the caller
     * unlogged.
     */
    public String printSwitchTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            return SwitchHandler.getInstance().printSwitchTable(dbFilter, status, startIdx, recordSize, columnHeader);
    }
    
    /**
     * Excel counterpart of printSwitchTable with the same direct, unwrapped delegation.
     */
    public String exportSwitchTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            return SwitchHandler.getInstance().exportSwitchTable(dbFilter, status, startIdx, recordSize, columnHeader);
    }
    
    /**
     * Exceptions from LicenseHandler are logged and wrapped; Errors are not caught because the
     * catch names Exception.
     */
    public String printLicenseTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            try {
            return LicenseHandler.getInstance().printLicenseTable(dbFilter, status, startIdx, recordSize, columnHeader);
            } catch(Exception e) {
                logger.warn("DbInventoryWS caught exception in printLicenseTable():", e);
                throw new SanServiceException("Cannot print license", e);
            }
    }
    
    /**
     * Export counterpart of printLicenseTable with the same Exception-only wrapping.
     */
    public String exportLicenseTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            try {
            return LicenseHandler.getInstance().exportLicenseTable(dbFilter, status, startIdx, recordSize, columnHeader);
            } catch(Exception e) {
                logger.warn("DbInventoryWS caught exception in exportLicenseTable():", e);
                throw new SanServiceException("Cannot export license", e);      
            }
    }
    
    /**
     * NpvLinkHandler builds the table; exceptions are logged and rethrown as SanServiceException
     * with the cause attached.
     */
    public String printNpvLinkTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            try {
            return NpvLinkHandler.getInstance().printNpvLinkTable(dbFilter, status, startIdx, recordSize, columnHeader);
            } catch(Exception e) {
                logger.warn("DbInventoryWS caught exception in printNpvLinkTable():", e);
                throw new SanServiceException("Cannot print NpvLink Table", e);    
            }
    }
    
    /**
     * Export counterpart of printNpvLinkTable with the same wrapping.
     */
    public String exportNpvLinkTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            try {
            return NpvLinkHandler.getInstance().exportNpvLinkTable(dbFilter, status, startIdx, recordSize, columnHeader);
            } catch(Exception e) {
                logger.warn("DbInventoryWS caught exception in exportNpvLinkTable():", e);
                throw new SanServiceException("Cannot export NpvLink Table", e);
            }
    }
    
    /**
     * Direct delegation to VsanHandler with no logging or wrapping.
     */
    public String printVsanTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            return VsanHandler.getInstance().printVsanTable(dbFilter, status, startIdx, recordSize, columnHeader);
    }
    
    /**
     * Excel counterpart of printVsanTable, delegating directly.
     */
    public String exportVsanTable(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            return VsanHandler.getInstance().exportVsanTable(dbFilter, status, startIdx, recordSize, columnHeader);
    }
    
    /**
     * Takes isIvr in place of a status string, matching getZoneList, and delegates without
     * exception handling.
     */
    public String printZoneTable(DbFilterDO dbFilter, int startIdx, int recordSize, boolean isIvr, String[] columnHeader)
            throws SanServiceException {
        return ZoneHandler.getInstance().printZoneTable(dbFilter, startIdx, recordSize, isIvr, columnHeader);
    }
    
    /**
     * Excel counterpart of printZoneTable with the same arguments.
     */
    public String exportZoneTable(DbFilterDO dbFilter, int startIdx, int recordSize, boolean isIvr, String[] columnHeader)
            throws SanServiceException {
        return ZoneHandler.getInstance().exportZoneTable(dbFilter, startIdx, recordSize, isIvr, columnHeader);
    }
    
    /**
     * Forwards end-device type and status filters as edType and edStatus; handler exceptions
     * propagate unlogged.
     */
    public String printEndDeviceTable(DbFilterDO dbFilter, String edType, String edStatus, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException {
            return EndDeviceHandler.getInstance().printEndDeviceTable(dbFilter, edType, edStatus, startIdx, recordSize, columnHeader);
    }
    
    /**
     * Excel counterpart of printEndDeviceTable, delegating directly to EndDeviceHandler.
     */
    public String exportEndDeviceTable(DbFilterDO dbFilter, String edType, String edStatus, int startIdx, int recordSize, String[] columnHeader)
            throws SanServiceException { 
            return EndDeviceHandler.getInstance().exportEndDeviceTable(dbFilter, edType, edStatus, startIdx, recordSize, columnHeader);
    }

}
