/*
 * Serves a SOAP endpoint, as a stateless EJB with RPC/literal binding, that reads and changes
 * fabric events, syslog entries, accounting entries and host redundancy data. Most operations get
 * a singleton handler through getInstance(), pass the client's arguments on, log any failure and
 * rethrow it wrapped in SanServiceException. List lookups turn a null result into
 * SanNotFoundException, which is rethrown unchanged. Many methods first call parseFilters, which
 * rewrites the caller's DbFilterDO in place, so it must run before the handler sees the filter.
 * The host redundancy summary and ignored-host methods build DBEntryDO tables of string rows and
 * report failure inside the result instead of throwing; the print and export methods reuse the
 * summary when they build their reports.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.HostRedundancyErrorDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.NameValueDO;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.sm.common.model.NavBase;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancyCheck;
import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancyError;
import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancyIgnoredHost;
import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancySummary;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.web.health.AccountingHandler;
import com.cisco.dcbu.sm.server.web.health.EventHandler;
import com.cisco.dcbu.sm.server.web.health.EventSummaryHandler;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperReportBuilder;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.WebUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.persistence.Transient;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * Web service that fetches events, accounting entries and host redundancy
 * data for clients. Event list lookups throw SanNotFoundException if no list
 * could be fetched.
 */

@WebService(endpointInterface = "com.cisco.dcbu.jaxws.san.ep.DbHealthSEI", name = "DbHealthWS", serviceName = "DbHealthService")
@WebContext(contextRoot = "/DbHealthWSService", urlPattern = "/DbHealthWS")
@Stateless
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public class DbHealthWS implements DbHealthSEI {
    /**
     * Shared static logger under the "fms.ws" category; the catch blocks below write their
     * warnings to it.
     */
    static @Transient
    Logger logger = LogManager.getLogger("fms.ws");

    /**
     * The Java method name differs from the published operation name getFabricSwitchNavECHInXml,
     * and clients call it by the operation name. Catching Throwable means even Errors reach the
     * client as SanServiceException.
     */
    @Override
    @WebMethod(operationName = "getFabricSwitchNavECHInXml")
    @WebResult(name = "result", partName = "result")
    public String getNavigationECHInXml() throws SanServiceException {
        try {

            return WebUtil.getFabricSwitchNavECHInXml();

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getFabricSwitchNavECHInXml():", e);
            throw new SanServiceException("Cannot getFabricSwitchNavECHInXml:", e);
        }

    }

    /**
     * Returns the fabric and switch navigation XML built by WebUtil; any Throwable is logged and
     * wrapped.
     */
    @Override
    @WebMethod(operationName = "getNavigationInXml")
    @WebResult(name = "result", partName = "result")
    public String getNavigationInXml() throws SanServiceException {
        try {

            return WebUtil.getFabricSwitchNavInXml();

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getFabricSwitchNavInXml():", e);
            throw new SanServiceException("Cannot getFabricSwitchNavInXml:", e);
        }

    }

    /**
     * Fetches one page of fabric events. The filter is normalized by parseFilters, then
     * EventSummaryHandler returns rows starting at startIdx, at most recordSize of them.
     */
    @Override
    @WebMethod(operationName = "getFabricEventList")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getFabricEventList(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx,
            int recordSize) throws SanServiceException, SanNotFoundException {
        try {
            parseFilters(dbFilter);
            DBEntryDO list = EventSummaryHandler.getInstance().getList(dbFilter, severity, interval, type, startIdx,
                    recordSize);
            // A null list is raised as SanNotFoundException inside the try. The first catch
            // rethrows it unchanged; without that catch, the Throwable catch would wrap it into
            // SanServiceException.
            if (list == null)
                throw new SanNotFoundException("Could not fetch Fabric Event List");
            return list;

        } catch (SanNotFoundException e) {
            logger.warn("DbHealthWS caught exception in getFabricEventList():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getFabricEventList():", e);
            throw new SanServiceException("Cannot get all license in SAN", e);
        }
    }

    /**
     * Count companion to getFabricEventList. It runs the same parseFilters step with the same
     * severity, interval and type arguments, so the total it returns can be paired with paged list
     * calls.
     */
    @Override
    @WebMethod(operationName = "getFabricEventDataLength")
    @WebResult(name = "result", partName = "result")
    public int getFabricEventDataLength(DbFilterDO dbFilter, String severity, String interval, String type)
            throws SanServiceException {
        try {
            parseFilters(dbFilter);
            return EventSummaryHandler.getInstance().getDataLength(dbFilter, severity, interval, type);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getFabricEventDataLength():", e);
            throw new SanServiceException("Cannot get all fabric event data length in SAN", e);
        }
    }

    /**
     * Unlike the list and length calls, this passes the filter to the handler without
     * parseFilters, so the client's group id is not reset and the navigation selection is not
     * applied.
     */
    @Override
    @WebMethod(operationName = "checkNewEvents")
    @WebResult(name = "result", partName = "result")
    public int checkNewEvents(DbFilterDO dbFilter) throws SanServiceException {
        try {
            return EventSummaryHandler.getInstance().checkNewEvents(dbFilter);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in checkNewEvents():", e);
            throw new SanServiceException("Failed to check for new events", e);
        }
    }

    /**
     * This method parses the dbfilter passed by the client and sets the group,
     * fabric or DC type filtering from the navigation selection or, if there
     * is none, from the network type.
     * 
     * @param dbFilter
     */
    public static void parseFilters(DbFilterDO dbFilter) {
        // The group id is reset to -1 first, so any group id the client sent is discarded unless
        // the navigation selection sets it again below. A null filter throws NullPointerException
        // here, which the calling web methods catch and wrap.
        dbFilter.setGroupId(-1);
        // Resolves the navigation node from the filter's group XML. A null result means no
        // selection, and the network type branch is used instead.
        NavBase select = NavigationUtil.getInstance().getNavSelection(dbFilter.getGroupFilterXml());
        if (select != null) {
            int navType = select.getNavType();
            // The same memDbId becomes either the group id or the fabric DB id, depending on
            // navType.
            long navId = select.getMemDbId();

            // filter by group, fabric, or LAN group depending on the selected node type
            if (navType == 2) {
                // Nav type 2 sets only the group id.
                dbFilter.setGroupId(navId);
            } else if (navType == 0) {
                // Nav type 0 sets the fabric DB id and leaves the group id at -1. Any navType
                // other than 0, 1 or 2 leaves only the reset group id.
                dbFilter.setFabricDbId(navId);
            } else if (navType == 1) {
                // Nav type 1 sets DC type 1, the same value the "LAN" network type maps to below,
                // together with the group id.
                dbFilter.setDcType(1);
                dbFilter.setGroupId(navId);
            }
        } else if (dbFilter.getNetworkType() != null) {
            // NavBase not found, query by SAN/LAN network type instead if it's
            // been passed in
            if (dbFilter.getNetworkType().equals("SAN")) {
                // The string comparison is case-sensitive, so "san" or "Lan" leaves the DC type as
                // the client sent it.
                dbFilter.setDcType(0);
            } else if (dbFilter.getNetworkType().equals("LAN")) {
                dbFilter.setDcType(1);
            }
        }

        // This runs after either branch, so "LAN" forces DC type 1 even when a navigation node was
        // found. For example, a nav type 0 selection with network type "LAN" ends with the fabric
        // DB id set, group id -1 and DC type 1.
        if (dbFilter.getNetworkType() != null && dbFilter.getNetworkType().equals("LAN")) {
            dbFilter.setDcType(1);
        }
    }

    /**
     * Returns name/value summary pairs for the given severity, interval and type. This method does
     * not call parseFilters, so the filter reaches the handler as the client sent it.
     */
    @Override
    @WebMethod(operationName = "getEventSummary")
    @WebResult(name = "result", partName = "result")
    public NameValueDO[] getEventSummary(DbFilterDO dbFilter, String severity, String interval, String type)
            throws SanServiceException {
        try {
            return EventSummaryHandler.getInstance().getEventSummary(dbFilter, severity, interval, type);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getEventSummary():", e);
            throw new SanServiceException("Cannot get EventSummary in SAN", e);
        }
    }

    /**
     * Pages syslog events through EventHandler. There is no parseFilters step, and a null list
     * becomes SanNotFoundException, which is rethrown unchanged.
     */
    @Override
    @WebMethod(operationName = "getSyslogEventList")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getSyslogEventList(DbFilterDO dbFilter, int startIdx, int recordSize) throws SanServiceException,
            SanNotFoundException {
        try {
            DBEntryDO list = EventHandler.getInstance().getList(dbFilter, startIdx, recordSize);
            if (list == null)
                throw new SanNotFoundException("Couldn't get SyslogEventList");
            return list;
        } catch (SanNotFoundException e) {
            logger.warn("DbHealthWS caught exception in getSyslogEventList():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getSyslogEventList():", e);
            throw new SanServiceException("Cannot get all license in SAN", e);
        }
    }

    /**
     * Total syslog row count for the same unparsed filter, used to go with paged
     * getSyslogEventList calls.
     */
    @Override
    @WebMethod(operationName = "getSyslogEventDataLength")
    @WebResult(name = "result", partName = "result")
    public int getSyslogEventDataLength(DbFilterDO dbFilter) throws SanServiceException {
        try {
            return EventHandler.getInstance().getDataLength(dbFilter);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getSyslogEventDataLength():", e);
            throw new SanServiceException("Cannot get all fabric event data length in SAN", e);
        }
    }

    /**
     * Fetches syslog entries for one switch, selected by name, device, file and type. It takes no
     * paging arguments, and a null result is reported as SanNotFoundException.
     */
    @Override
    @WebMethod(operationName = "getSwitchSyslogEventList")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getSwitchSyslogEventList(DbFilterDO dbFilter, String name, String device, String file,
            String type) throws SanServiceException, SanNotFoundException {
        try {
            DBEntryDO list = EventHandler.getInstance().getSwitchList(dbFilter, name, device, file, type);
            if (list == null)
                throw new SanNotFoundException("Could not get switch syslog");
            return list;

        } catch (SanNotFoundException e) {
            logger.warn("DbHealthWS caught exception in getSyslogEventList():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getSyslogEventList():", e);
            throw new SanServiceException("Cannot get all license in SAN", e);
        }
    }

    /**
     * Row count for the switch syslog query, with the same five arguments as
     * getSwitchSyslogEventList.
     */
    @Override
    @WebMethod(operationName = "getSwitchSyslogEventDataLength")
    @WebResult(name = "result", partName = "result")
    public int getSwitchSyslogEventDataLength(DbFilterDO dbFilter, String name, String device, String file,
            String type) throws SanServiceException {
        try {
            return EventHandler.getInstance().getSwitchListDataLength(dbFilter, name, device, file, type);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getSyslogEventDataLength():", e);
            throw new SanServiceException("Cannot get all fabric event data length in SAN", e);
        }
    }

    /**
     * Pages accounting entries through AccountingHandler after parseFilters has applied the
     * navigation selection. The null check and exception handling work as in getFabricEventList.
     */
    @Override
    @WebMethod(operationName = "getAccountingList")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getAccountingList(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx,
            int recordSize) throws SanServiceException, SanNotFoundException {
        try {
            parseFilters(dbFilter);
            DBEntryDO list = AccountingHandler.getInstance().getList(dbFilter, severity, interval, type, startIdx,
                    recordSize);
            if (list == null)
                throw new SanNotFoundException("Couldn't get AccountingList");
            return list;

        } catch (SanNotFoundException e) {
            logger.warn("DbHealthWS caught exception in getSyslogEventList():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getAccountingList():", e);
            throw new SanServiceException("Cannot get all license in SAN", e);
        }
    }

    /**
     * Accounting row count with the same parsed filter and arguments as getAccountingList.
     */
    @Override
    @WebMethod(operationName = "getAccountingDataLength")
    @WebResult(name = "result", partName = "result")
    public int getAccountingDataLength(DbFilterDO dbFilter, String severity, String interval, String type)
            throws SanServiceException {
        try {
            parseFilters(dbFilter);
            return AccountingHandler.getInstance().getDataLength(dbFilter, severity, interval, type);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getAccountingDataLength():", e);
            throw new SanServiceException("Cannot get all fabric event data length in SAN", e);
        }
    }

    /**
     * Reports failure inside the returned CallResultDO, code 1 plus a message, instead of
     * throwing. It catches Exception only, so an Error from the handler still propagates.
     */
    @Override
    @WebMethod(operationName = "addEventSuppressor")
    @WebResult(name = "result", partName = "result")
    public CallResultDO addEventSuppressor(String switchName, String facility, String type, String desc)
            throws SanServiceException {
        try {
            boolean ret = EventSummaryHandler.getInstance().addEventSuppressor(switchName, facility, type, desc);
            if (!ret)
                return new CallResultDO(1, "Cannot add suppressor.");

        } catch (Exception e) {
            logger.warn("DbHealthWS caught exception in addEventSuppressor():", e);
            return new CallResultDO(1, "Cannot add suppressor: " + e.getMessage());
        }

        // Reached only when the handler returned true; success is signalled by a CallResultDO from
        // the no-argument constructor.
        return new CallResultDO();
    }

    /**
     * Marks the events named by the index strings as acknowledged; the array goes to the handler
     * unchanged.
     */
    @Override
    @WebMethod(operationName = "setAckFabricEvent")
    @WebResult(name = "result", partName = "result")
    public void setAckFabricEvent(String[] indices) throws SanServiceException {
        try {
            EventSummaryHandler.getInstance().setAckFabricEvent(indices);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in setAckFabricEvent():", e);
            throw new SanServiceException("Cannot set event acknowledge in SAN", e);
        }
    }

    /**
     * Clears the acknowledgement on the events named by the index strings.
     */
    @Override
    @WebMethod(operationName = "clearAckFabricEvent")
    @WebResult(name = "result", partName = "result")
    public void clearAckFabricEvent(String[] indices) throws SanServiceException {
        try {
            EventSummaryHandler.getInstance().clearAckFabricEvent(indices);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in clearAckFabricEvent():", e);
            throw new SanServiceException("Cannot clear event acknowledge in SAN", e);
        }
    }

    /**
     * Deletes the fabric events named by the index strings through EventSummaryHandler.
     */
    @Override
    @WebMethod(operationName = "deleteFabricEvent")
    @WebResult(name = "result", partName = "result")
    public void deleteFabricEvent(String[] indices) throws SanServiceException {
        try {
            EventSummaryHandler.getInstance().deleteFabricEvent(indices);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in deleteFabricEvent():", e);
            throw new SanServiceException("Cannot delete events", e);
        }
    }

    /**
     * Deletes every event matching the filter. parseFilters runs first, so the deletion scope
     * follows the same navigation rules as the list and count calls. Only Exception is caught
     * here.
     */
    @Override
    @WebMethod(operationName = "deleteAllEvent")
    @WebResult(name = "result", partName = "result")
    public void deleteAllEvent(DbFilterDO dbFilter, String sevFilter, String intervalFilter, String typeFilter)
            throws SanServiceException {
        try {
            parseFilters(dbFilter);
            EventSummaryHandler.getInstance().deleteAllEvent(dbFilter, sevFilter, intervalFilter, typeFilter);

        } catch (Exception e) {
            logger.warn("DbHealthWS caught exception in deleteAllEvent():", e);
            throw new SanServiceException("Cannot delete events", e);
        }
    }

    /**
     * Deletes the accounting entries named by the index strings.
     */
    @Override
    @WebMethod(operationName = "deleteAccountingEvent")
    @WebResult(name = "result", partName = "result")
    public void deleteAccountingEvent(String[] indices) throws SanServiceException {
        try {
            AccountingHandler.getInstance().deleteAccountingEvent(indices);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in deleteAccountingEvent():", e);
            throw new SanServiceException("Cannot delete events", e);
        }
    }

    /**
     * Deletes every accounting entry matching the parsed filter and the severity, interval and
     * type filters.
     */
    @Override
    @WebMethod(operationName = "deleteAccountingAllEvent")
    @WebResult(name = "result", partName = "result")
    public void deleteAccountingAllEvent(DbFilterDO dbFilter, String sevFilter, String intervalFilter,
            String typeFilter) throws SanServiceException {
        try {
            parseFilters(dbFilter);
            AccountingHandler.getInstance().deleteAccountingAllEvent(dbFilter, sevFilter, intervalFilter, typeFilter);

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in deleteAccountingAllEvent():", e);
            throw new SanServiceException("Cannot delete events", e);
        }
    }

    /**
     * Renders one page of filtered fabric events, with the given column headers, into the string
     * the handler returns for printing; failures are logged and wrapped.
     */
    @Override
    public String printEventTable(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx,
            int recordSize, String[] columnHeader) throws SanServiceException {
        try {
            parseFilters(dbFilter);
            return EventSummaryHandler.getInstance().printEventTable(dbFilter, severity, interval, type, startIdx,
                    recordSize, columnHeader);
        } catch (Exception e) {
            logger.warn("DbHealtWS caught exception in printEventTable():", e);
            throw new SanServiceException("Cannot print events", e);
        }
    }

    /**
     * Same page and filter as printEventTable, but the handler produces the export form of the
     * table.
     */
    @Override
    public String exportEventTable(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx,
            int recordSize, String[] columnHeader) throws SanServiceException {
        try {
            parseFilters(dbFilter);
            return EventSummaryHandler.getInstance().exportEventTable(dbFilter, severity, interval, type, startIdx,
                    recordSize, columnHeader);
        } catch (Exception e) {
            logger.warn("DbHealthWS caught exception in exportEventTable():", e);
            throw new SanServiceException("Cannot export events", e);
        }
    }

    /**
     * Print form of one page of filtered accounting entries, built by AccountingHandler from the
     * parsed filter.
     */
    @Override
    public String printAccountingTable(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx,
            int recordSize, String[] columnHeader) throws SanServiceException {
        try {
            parseFilters(dbFilter);
            return AccountingHandler.getInstance().printAccountingTable(dbFilter, severity, interval, type, startIdx,
                    recordSize, columnHeader);
        } catch (Exception e) {
            logger.warn("DbHealtWS caught exception in printEventTable():", e);
            throw new SanServiceException("Cannot print events", e);
        }
    }

    /**
     * Export form of one page of filtered accounting entries.
     */
    @Override
    public String exportAccountingTable(DbFilterDO dbFilter, String severity, String interval, String type,
            int startIdx, int recordSize, String[] columnHeader) throws SanServiceException {
        try {
            parseFilters(dbFilter);
            return AccountingHandler.getInstance().exportAccountingTable(dbFilter, severity, interval, type,
                    startIdx, recordSize, columnHeader);
        } catch (Exception e) {
            logger.warn("DbHealthWS caught exception in exportEventTable():", e);
            throw new SanServiceException("Cannot export events", e);
        }
    }

    /**
     * Use to trigger a rerun of the HostRedundancy Check.
     * 
     * @throws SanServiceException
     */
    @Override
    @WebMethod(operationName = "triggerReRunOfHostRedundancyCheck")
    @WebResult(name = "result", partName = "result")
    public void triggerReRunOfHostRedundancyCheck() throws SanServiceException {
        try {
            // Gets the server facade singleton through its FMServerRif interface and asks it to
            // rerun the check, passing true.
            FMServerRif fmServerRif = FMServerImpl.getInstance();
            fmServerRif.triggerReRunOfHostRedundancyCheck(true);
        } catch (Exception e) {
            logger.warn("DbHealthWS caught exception in triggerReRunOfHostRedundancyCheck():", e);
            throw new SanServiceException("Cannot run host redundancy check", e);
        }
    }

    /**
     * Provide the ability to clean out all HostRedundancy errors.
     * 
     * @throws SanServiceException
     */
    @Override
    @WebMethod(operationName = "clearAllHostRedundancyCheckErrors")
    @WebResult(name = "result", partName = "result")
    public void clearAllHostRedundancyCheckErrors() throws SanServiceException {
        try {
            // Delegates to the HostRedundancyCheck singleton; any Exception is logged and wrapped.
            HostRedundancyCheck.getInstance().clearAllHostRedundancyErrors();
        } catch (Exception e) {
            logger.warn("DbHealthWS caught exception in clearAllHostRedundancyCheckErrors():", e);
            throw new SanServiceException("Cannot run clear errors", e);
        }
    }

    /**
     * Add hosts to the hostRedundancy Host ignored list.
     * 
     * @param enclosureIds
     * @return Long[] result of the ignored list update.
     * @throws SanServiceException
     */
    @Override
    @WebMethod(operationName = "hostRedundancyAddIgnoreHost")
    @WebResult(name = "result", partName = "result")
    public Long[] hostRedundancyAddIgnoreHost(Long[] enclosureIds) throws SanServiceException {
        // No try/catch here, so a runtime exception from addIgnoreHost reaches the caller as-is,
        // without being logged or wrapped.
        return HostRedundancyCheck.getInstance().addIgnoreHost(enclosureIds);
    }

    /**
     * Remove hosts from the hostRedundancy Host ignored list.
     * 
     * @param enclosureIds
     * @return Long[] result of the ignored list update.
     * @throws SanServiceException
     */
    @Override
    @WebMethod(operationName = "hostRedundancyRemoveIgnoreHost")
    @WebResult(name = "result", partName = "result")
    public Long[] hostRedundancyRemoveIgnoreHost(Long[] enclosureIds) throws SanServiceException {
        // Like the add call, any exception from removeFromIgnoreHost propagates without logging or
        // wrapping.
        return HostRedundancyCheck.getInstance().removeFromIgnoreHost(enclosureIds);
    }

    /**
     * Get the Hosts currently having redundant path errors.
     * 
     * @throws SanServiceException
     * 
     * @return HostRedundancyErrorDO[]
     */
    @Override
    @WebMethod(operationName = "getHostRedundancyPathErrors")
    @WebResult(name = "result", partName = "result")
    public HostRedundancyErrorDO[] getHostRedundancyPathErrors() throws SanServiceException {
        try {
            // The array is sized exactly to the error list and filled in list order, one
            // HostRedundancyErrorDO wrapping each error; an empty list gives an empty array.
            List<HostRedundancyError> errorErrors = HostRedundancyCheck.getInstance().getAllErrors();
            HostRedundancyErrorDO[] result = new HostRedundancyErrorDO[errorErrors.size()];
            int index = 0;
            for (HostRedundancyError nextError : errorErrors) {
                result[index++] = new HostRedundancyErrorDO(nextError);
            }

            return result;

        } catch (Throwable e) {
            logger.warn("DbHealthWS caught exception in getHostRedundancyPathErrors():", e);
            throw new SanServiceException("Cannot get Host Redundancy Path Errors.", e);
        }
    }

    /**
     * Returns summary rows for the Good, Skipped and Errored totals followed
     * by one row for each error title.
     * <p>
     * On failure the returned entry carries -1 and the exception text.
     * 
     * @throws SanServiceException
     * @return DBEntryDO with the summary rows.
     */
    @Override
    @WebMethod(operationName = "getHostRedundancyPathSummary")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getHostRedundancyPathSummary() throws SanServiceException {
        // Both the try path and the catch path assign this before it is returned.
        DBEntryDO result;
        try {
            // Summary entries keyed by title; the three totals and each error title are looked up
            // in this map.
            HashMap<String, HostRedundancySummary> currentSummaryDBEntries = HostRedundancyCheck.getInstance()
                    .getAllSummaryEntries();

            result = new DBEntryDO();
            // Seven columns. Each row below fills them in this order, and the last one holds the
            // row's own position in the array.
            result.setColumn(new String[] { "title", "summaryType", "count", "filterType", "filterErrorIds",
                    "lastUpdateTime", "Index" });
            // Three slots for the Good, Skipped and Errored totals plus one per title; the loop
            // below walks titleToErrorMap, so it must not have more entries than titles. With 5
            // titles, for example, there are 8 rows: 0 to 2 for the totals and 3 to 7 for the
            // titles.
            DBRowDO[] rlist = new DBRowDO[HostRedundancyCheck.titles.length + 3]; // Add
            // additional
            // for
            // Totals
            // Good,
            // Skipped, and Errored

            int index = 0;
            // A missing total gets a placeholder summary with count 0, so all three total rows
            // always appear, even before the check has stored any.
            HostRedundancySummary good = currentSummaryDBEntries.get("Good");
            if (good == null)
                good = new HostRedundancySummary("Good", 1, 0, 0, null);
            HostRedundancySummary skipped = currentSummaryDBEntries.get("Skipped");
            if (skipped == null)
                skipped = new HostRedundancySummary("Skipped", 1, 0, 0, null);
            HostRedundancySummary errored = currentSummaryDBEntries.get("Errored");
            if (errored == null)
                errored = new HostRedundancySummary("Errored", 1, 0, 0, null);

            // Add the 3 totals.
            DBRowDO nextRow = new DBRowDO();
            // Totals carry an empty filterErrorIds cell, since only the per-title rows list error
            // ids.
            nextRow.setEntry(new String[] { good.getTitle(), Integer.toString(good.getSummaryType()),
                    Integer.toString(good.getCount()), Integer.toString(good.getFilter_type()), "",
                    good.getLastUpdateTimeStr(), Integer.toString(index) });
            // Post-increment keeps the Index cell equal to the array slot: Good is 0, Skipped 1,
            // Errored 2.
            rlist[index++] = nextRow;

            nextRow = new DBRowDO();
            nextRow.setEntry(new String[] { skipped.getTitle(), Integer.toString(skipped.getSummaryType()),
                    Integer.toString(skipped.getCount()), Integer.toString(skipped.getFilter_type()), "",
                    skipped.getLastUpdateTimeStr(), Integer.toString(index) });
            rlist[index++] = nextRow;

            nextRow = new DBRowDO();
            nextRow.setEntry(new String[] { errored.getTitle(), Integer.toString(errored.getSummaryType()),
                    Integer.toString(errored.getCount()), Integer.toString(errored.getFilter_type()), "",
                    errored.getLastUpdateTimeStr(), Integer.toString(index) });
            rlist[index++] = nextRow;

            // Add remaining entries.
            for (int i = 0; i < HostRedundancyCheck.titleToErrorMap.length; i++) {
                // Each titleToErrorMap entry is a pair of a title String and an int[] of error
                // ids. A different shape fails the casts with ClassCastException, which the catch
                // turns into the -1 result.
                String nextTitle = (String) HostRedundancyCheck.titleToErrorMap[i][0];
                int[] errorIds = (int[]) HostRedundancyCheck.titleToErrorMap[i][1];
                // A title with no stored summary gets a placeholder built with a different
                // argument pattern than the totals, so its row still appears with count 0.
                HostRedundancySummary next = currentSummaryDBEntries.get(nextTitle);
                nextRow = new DBRowDO();
                if (next == null)
                    next = new HostRedundancySummary(nextTitle, 0, 0, 1, null);

                // The error id array is turned into a cell string by
                // HostRedundancySummary.getFilterErrorIdsList, and the Index cell continues from
                // 3.
                nextRow.setEntry(new String[] { next.getTitle(), Integer.toString(next.getSummaryType()),
                        Integer.toString(next.getCount()), Integer.toString(next.getFilter_type()),
                        HostRedundancySummary.getFilterErrorIdsList(errorIds), next.getLastUpdateTimeStr(),
                        Integer.toString(index) });
                rlist[index++] = nextRow;
            }

            result.setRow(rlist);

        } catch (Exception e) {
            // Any Exception produces an entry carrying -1 and the exception text instead of a SOAP
            // fault, so callers have to check the entry for it. An Error still propagates.
            result = new DBEntryDO(-1, e.toString());
        }
        return result;
    }

    /**
     * Get the list of ignored hosts.
     * 
     * @throws SanServiceException
     * 
     * @return DBEntryDO containing list of Ignored Hosts.
     */
    @Override
    @WebMethod(operationName = "getHostRedundancyIgnoredHosts")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getHostRedundancyIgnoredHosts() throws SanServiceException {
        DBEntryDO result = null;
        try {
            // Reads the current ignored-host list from the HostRedundancyCheck singleton.
            List<HostRedundancyIgnoredHost> ignoredHosts = HostRedundancyCheck.getInstance().getIgnoredList();

            result = new DBEntryDO();
            result.setColumn(new String[] { "hostEnclosureName", "hostEnclosureId", "type", "reason" });
            // One row per ignored host, in list order; an empty list gives a table with columns
            // and no rows.
            DBRowDO[] rlist = new DBRowDO[ignoredHosts.size()];

            int index = 0;
            for (HostRedundancyIgnoredHost next : ignoredHosts) {
                String nextEnclosureName = next.getHostEnclosureName();
                // Long.toString unboxes this id, so a host with a null id throws
                // NullPointerException, and the catch returns the -1 entry.
                Long enclosureId = next.getHostEnclosureId();
                int type = next.getType();
                String reason = next.getReason();

                DBRowDO nextRow = new DBRowDO();
                nextRow.setEntry(new String[] { nextEnclosureName, Long.toString(enclosureId), Integer.toString(type),
                        reason });
                rlist[index++] = nextRow;
            }

            result.setRow(rlist);

        } catch (Exception e) {
            result = new DBEntryDO(-1, e.toString());
        }

        return result;
    }

    @Override
    @WebMethod(operationName = "getHostRedundancyConfiguration")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getHostRedundancyConfiguration() throws SanServiceException {
        // Builds a key/value/comment table of the server properties whose keys appear in
        // HostRedundancyCheck.propertyList. There is no try/catch, so failures reach the caller
        // unwrapped.
        DBEntryDO dto = new DBEntryDO();
        dto.setColumn(new String[] { "key", "value", "comment" });
        List<DBRowDO> properties = new ArrayList<DBRowDO>();

        // Reads the full server property list; the loop keeps only entries whose keys are host
        // redundancy settings.
        ArrayList<PropertyWrapper> serverProperties = ServerPropertyUtil.readServerProperties();

        for (Iterator itr = serverProperties.iterator(); itr.hasNext();) {
            PropertyWrapper property = (PropertyWrapper) itr.next();

            // Null entries in the property list are skipped.
            if (property != null) {
                String key = property.getKey();
                if (HostRedundancyCheck.propertyList.contains(key)) {
                    DBRowDO row = new DBRowDO();
                    // getComment().toString() throws NullPointerException for a matching property
                    // with a null comment, and nothing in this method catches it.
                    row.setEntry(new String[] { property.getKey(), property.getValue(),
                            property.getComment().toString() });
                    properties.add(row);
                }
            }
        }
        // Passing a zero-length array makes toArray return a new array holding exactly the
        // matching rows; it is empty when no key matches.
        dto.setRow(properties.toArray(new DBRowDO[0]));
        return dto;
    }

    @Override
    @WebMethod(operationName = "printHostRedundancyData")
    @WebResult(name = "result", partName = "result")
    public String printHostRedundancyData(String title, String[] columnHeader, HostRedundancyErrorDO[] gridInfo,
            String[] summaryHeader) throws SanServiceException {
        // The summary is recomputed from server state, while the error grid comes from the
        // client's gridInfo and is not read again. If the summary fails, its -1 entry is passed on
        // to the report as-is.
        DBEntryDO summaryData = getHostRedundancyPathSummary();
        JasperPrintGenerator jasper = JasperPrintGenerator.getInstance();
        ArrayList<JasperReportBuilder> list = new ArrayList<JasperReportBuilder>();
        // Subreports are added in a fixed order, summary first and error grid second, and the list
        // is combined under one report title.
        JasperReportBuilder subReport = jasper.generateSubReport("Error Types and Summary Counts", summaryHeader, null,
                summaryData);
        list.add(subReport);
        // Arrays.asList throws NullPointerException for a null gridInfo, and this method has no
        // catch.
        subReport = jasper.generateSubReport(title, columnHeader, null, Arrays.asList(gridInfo));
        list.add(subReport);
        return jasper.generateMultiTableReport("San Path Errors", list);
    }

    @Override
    @WebMethod(operationName = "exportHostRedundancyData")
    @WebResult(name = "result", partName = "result")
    public String exportHostRedundancyData(String title, String[] columnHeader, HostRedundancyErrorDO[] gridInfo,
            String[] summaryHeader) throws SanServiceException {
        // Builds the same two subreports as printHostRedundancyData, in the same order; only the
        // last call differs, producing the Excel form.
        DBEntryDO summaryData = getHostRedundancyPathSummary();
        JasperPrintGenerator jasper = JasperPrintGenerator.getInstance();
        ArrayList<JasperReportBuilder> list = new ArrayList<JasperReportBuilder>();
        JasperReportBuilder subReport = jasper.generateSubReport("Error Types and Summary Counts", summaryHeader, null,
                summaryData);
        list.add(subReport);
        subReport = jasper.generateSubReport(title, columnHeader, null, Arrays.asList(gridInfo));
        list.add(subReport);
        return jasper.generateExcelMutiTableReport("San Path Errors", list);
    }

    @Override
    @WebMethod(operationName = "isHostRedundancyCheckLicensed")
    @WebResult(name = "result", partName = "result")
    public boolean isHostRedundancyCheckLicensed() throws SanServiceException {
        try {
            // Returns true only when the licensing helper reports that all fabrics are licensed.
            // Exceptions are wrapped without being logged.
            return FileLicensingHelper.getInstance().areAllFabricsLicensed();
        } catch (Exception e) {
            throw new SanServiceException("Unable to check license state of fabrics", e);
        }
    }

}
