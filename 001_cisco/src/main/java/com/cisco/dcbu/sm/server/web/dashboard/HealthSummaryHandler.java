/*
 * Fills a HealthSummaryDO with dashboard health counts by running eighteen count lookups in
 * parallel. getHealthSummary sets the summary's id and data source, then calls setDetails.
 * setDetails builds a copy of the caller's filter with its object ids reset. It submits ten
 * inventory callables that share that copy and eight event callables that share the original
 * filter to a sixteen-thread pool, then waits on each future in turn. Each nested callable wraps
 * one handler count call, and three of them log failures and report zero. Errors from the
 * data-source fallback and from setDetails are swallowed, so they never stop the summary from
 * being returned.
 */
package com.cisco.dcbu.sm.server.web.dashboard;

import com.cisco.dcbu.jaxws.san.ep.DbHealthWS;
import com.cisco.dcbu.jaxws.san.wo.HealthSummaryDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancyCheck;
import com.cisco.dcbu.sm.server.web.health.EventSummaryHandler;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceHandler;
import com.cisco.dcbu.sm.server.web.inventory.IslHandler;
import com.cisco.dcbu.sm.server.web.inventory.LicenseHandler;
import com.cisco.dcbu.sm.server.web.inventory.NpvLinkHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.inventory.VsanHandler;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

/**
 * @desc Handles logic for fabric health stats
 */
public class HealthSummaryHandler
{
    private static HealthSummaryHandler _Instance = null;
    private Logger _Log = Logger.getLogger("fms");
    
    /**
     *  Returns instance of class
     */
    public static HealthSummaryHandler getInstance()
    {
        // Creates the handler on first use and hands back that same one afterwards.
        if (_Instance == null)
            _Instance = new HealthSummaryHandler();
        return _Instance;
    }
    
    /**
     * User must use getInstance for instantiation
     */
    private HealthSummaryHandler()
    {
        // User must use getInstance for instantiation
    }
    
    /**
     * Retrieves health stats for a single grouping/fabric. These would be summation
     * stats. Details about each item that went into the summation would be retrieved
     * by a different service call.
     * 
     * @param filter Limit by DB id and optional serial dashboard/fabric ids
     * @return Summary object with aggregate data about the health of that fabric
     */
    public HealthSummaryDO getHealthSummary(DbFilterDO filter)
    {
        // The filter goes through DbHealthWS.parseFilters before any of its fields are read. This
        // call sits outside any try, so its exceptions reach the caller.
        DbHealthWS.parseFilters(filter);
        
        HealthSummaryDO hsdo = new HealthSummaryDO();
        hsdo.setDbid(filter.getFabricDbId());
        
        hsdo.setDataSource(filter.getGroupFilterXml());
        // With a null or empty group XML, the data source falls back to the rootless group
        // navigation. If that lookup throws, the error is dropped and the value set above stays.
        if (filter.getGroupFilterXml() == null || filter.getGroupFilterXml().length()==0)
            try{hsdo.setDataSource(NavigationUtil.getInstance().getGroupsNavRootless());}catch(Exception e){}

        // Any exception from setDetails is dropped, so the summary still goes back with its id and
        // data source even when no counts were filled.
        try {setDetails(hsdo, filter);}catch(Exception e){}
        
        return hsdo;
    }
    
    /**
     * Gets the details for a given fabric
     * @param summary Object to populate
     * @param filter Filter for the lookups
     * @throws Exception
     */
    private void setDetails(HealthSummaryDO summary, DbFilterDO filter) throws Exception
    {
        // A fresh sixteen-thread pool is made on each call. Eighteen jobs are submitted, so two
        // wait in its queue until a thread frees up.
        ExecutorService pool = Executors.newFixedThreadPool(16);
        // Inventory jobs get this copy instead of the caller's filter. The fabric, group, switch
        // and VSAN ids are set to -1 rather than copied, while the text, column, limit, type and
        // sort settings are carried over.
        DbFilterDO newFilter = new DbFilterDO();
        newFilter.setFabricDbId(-1L);
        newFilter.setGroupId(-1L);
        newFilter.setSwitchDbId(-1L);
        newFilter.setVsanDbId(-1L);
        newFilter.setColFilterStr(filter.getColFilterStr());
        newFilter.setDcType(filter.getDcType());
        newFilter.setFilterStr(filter.getFilterStr());
        newFilter.setGroupFilterXml(filter.getGroupFilterXml());
        newFilter.setLimit(filter.getLimit());
        newFilter.setNetworkType(filter.getNetworkType());
        newFilter.setSortField(filter.getSortField());
        newFilter.setSortType(filter.getSortType());

        try
        {
            // Create jobs
            Callable<Integer> switchCall = new SwitchCallable(newFilter);
            // The IslCallable and NpvCallable constructors write sort field Name and sort type ASC
            // into newFilter itself. That replaces the copied sort settings for all ten inventory
            // jobs, SwitchCallable included, before any job is submitted.
            Callable<Integer> islCall = new IslCallable(newFilter);
            Callable<Integer> npvCall = new NpvCallable(newFilter);
            Callable<Integer> hostCall = new HostCallable(newFilter);
            Callable<Integer> storageCall = new StorageCallable(newFilter);
            Callable<Integer> vsanCall = new VsanCallable(newFilter);
            Callable<Integer> licenseCall = new LicenseCallable(newFilter);
            Callable<Integer> unmanagedSwCall = new UnmanagedSwitchCallable(newFilter);
            Callable<Integer> nonRedundantHostPathCall = new NonRedundantHostPathCallable(newFilter);
            Callable<Integer> missingHostPathCall = new MissingHostPathCallable(newFilter);

            // Event jobs use the caller's filter with its ids intact, one job per severity name.
            Callable<Integer> emCall = new EventsCallable(filter, "Emergency");
            Callable<Integer> alCall = new EventsCallable(filter, "Alert");
            Callable<Integer> crCall = new EventsCallable(filter, "Critical");
            Callable<Integer> erCall = new EventsCallable(filter, "Error");
            Callable<Integer> waCall = new EventsCallable(filter, "Warning");
            Callable<Integer> noCall = new EventsCallable(filter, "Notice");
            Callable<Integer> inCall = new EventsCallable(filter, "Info");
            Callable<Integer> deCall = new EventsCallable(filter, "Debug");

            // Submit jobs to pool; pool will respond to our query immediately
            Future<Integer> switchFuture = pool.submit(switchCall);
            Future<Integer> islFuture = pool.submit(islCall);
            Future<Integer> npvFuture = pool.submit(npvCall);
            Future<Integer> hostFuture = pool.submit(hostCall);
            Future<Integer> storageFuture = pool.submit(storageCall);
            Future<Integer> vsanFuture = pool.submit(vsanCall);
            Future<Integer> licenseFuture = pool.submit(licenseCall);
            Future<Integer> unmanagedSwFuture = pool.submit(unmanagedSwCall);
            Future<Integer> nonRedundantHostPathFuture = pool.submit(nonRedundantHostPathCall);
            Future<Integer> missingHostPathFuture = pool.submit(missingHostPathCall);

            Future<Integer> emFuture = pool.submit(emCall);
            Future<Integer> alFuture = pool.submit(alCall);
            Future<Integer> crFuture = pool.submit(crCall);
            Future<Integer> erFuture = pool.submit(erCall);
            Future<Integer> waFuture = pool.submit(waCall);
            Future<Integer> noFuture = pool.submit(noCall);
            Future<Integer> inFuture = pool.submit(inCall);
            Future<Integer> deFuture = pool.submit(deCall);
            
            // Notify pool that no more jobs are available; results become available as each job finishes
            pool.shutdown();
            
            // Collect responses
            Integer switchWarning = switchFuture.get();
            // Each get blocks until its job is done, and results are read in submission order. If
            // a job throws, get throws ExecutionException, so the remaining results are not read
            // and none of the summary fields below are set.
            Integer islWarning = islFuture.get();
            Integer npvWarning = npvFuture.get();
            Integer hostDown = hostFuture.get();
            Integer stgDown = storageFuture.get();
            Integer vsanWarning = vsanFuture.get();
            Integer licenseWarning = licenseFuture.get();
            Integer unmanagedSw = unmanagedSwFuture.get();
            Integer nonRedundantHostPaths = nonRedundantHostPathFuture.get();
            Integer missingHostPaths = missingHostPathFuture.get();

            Integer emEvent = emFuture.get();
            Integer alEvent = alFuture.get();
            Integer crEvent = crFuture.get();
            Integer erEvent = erFuture.get();
            Integer waEvent = waFuture.get();
            Integer noEvent = noFuture.get();
            Integer inEvent = inFuture.get();
            Integer deEvent = deFuture.get();
            
            // Add result to summary
            summary.setSwCount(switchWarning.intValue());
            summary.setIslCount(islWarning.intValue());
            summary.setNpvCount(npvWarning.intValue());
            summary.setHostCount(hostDown.intValue());
            summary.setStorageCount(stgDown.intValue());
            summary.setVsanCount(vsanWarning.intValue());
            summary.setLicenseCount(licenseWarning.intValue());
            // These three setters receive long values, while the other counts are passed as int.
            summary.setUnmanagedSwCount(unmanagedSw.longValue());
            summary.setNonRedundantHostPathCount(nonRedundantHostPaths.longValue());
            summary.setMissingHostPathCount(missingHostPaths.longValue());

            summary.setEmergencyCount(emEvent.intValue());
            summary.setAlertCount(alEvent.intValue());
            summary.setCriticalCount(crEvent.intValue());
            summary.setErrorCount(erEvent.intValue());
            summary.setWarningCount(waEvent.intValue());
            summary.setNoticeCount(noEvent.intValue());
            summary.setInfoCount(inEvent.intValue());
            summary.setDebugCount(deEvent.intValue());
        }
        catch (Exception e)
        {
        	// Failures while submitting, waiting or filling are logged here and not rethrown.
        	_Log.error("Exception in HealthSummaryHandler ",e);
        }
    }

    /**
     * Returns null for a null array and otherwise wraps the bytes in a new Wwn.
     */
    public static Wwn getWwn(byte[] w)
    {
        if (w != null)
        {
            return new Wwn(w);
        }
        else
            return null;
    }
    
    /**
     * The callables are inner classes, so they can log through the enclosing handler's _Log. Each
     * one keeps the filter it is given and returns one count boxed as an Integer. This one asks
     * getSwitchDataLength for the "Warning" category.
     */
    public class SwitchCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public SwitchCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        public Integer call() {
            int cnt = SwitchHandler.getInstance().getSwitchDataLength(filter, "Warning");
            return new Integer(cnt);
        }
    }
    
    /**
     * Works like SwitchCallable but passes the "Unlicensed" category.
     */
    public class UnlicensedSwitchCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public UnlicensedSwitchCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        public Integer call() {
            int cnt = SwitchHandler.getInstance().getSwitchDataLength(filter, "Unlicensed");
            return new Integer(cnt);
        }
    }

    /**
     * Has no exception handling of its own, so a failure in HostRedundancyCheck reaches setDetails
     * through this job's future.
     */
    public class NonRedundantHostPathCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public NonRedundantHostPathCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        public Integer call() {
            int cnt = HostRedundancyCheck.getInstance().getNonRedundantHostPathCount(filter);
            return new Integer(cnt);
        }
    }

    public class MissingHostPathCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public MissingHostPathCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        public Integer call() {
            int cnt = HostRedundancyCheck.getInstance().getMissingHostPathCount(filter);
            return new Integer(cnt);
        }
    }

    /**
     * Passes the "Unmanaged" category, and setDetails stores the result with setUnmanagedSwCount.
     */
    public class UnmanagedSwitchCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public UnmanagedSwitchCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        public Integer call() {
            int cnt = SwitchHandler.getInstance().getSwitchDataLength(filter, "Unmanaged");
            return new Integer(cnt);
        }
    }
    
    /**
     * The constructor changes the sort of the filter object passed in, not a copy. In setDetails
     * that object is shared by all ten inventory jobs.
     */
    public class IslCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public IslCallable(DbFilterDO filter) {
            this.filter = filter;
            filter.setSortField("Name");
            filter.setSortType("ASC");
        }

        public Integer call() {
            int cnt = IslHandler.getInstance().getIslDataLength(filter, "Warning");
            return new Integer(cnt);
        }
    }
    
    public class NpvCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public NpvCallable(DbFilterDO filter) {
            this.filter = filter;
            filter.setSortField("Name");
            filter.setSortType("ASC");
        }

        /**
         * A failed lookup is logged and reported as 0, so an NPV error never aborts collecting the
         * other counts in setDetails.
         */
        public Integer call() {
            int cnt = 0;
            try
            {
                cnt = NpvLinkHandler.getInstance().getDataLength(filter, "Warning");
            }
            catch (Exception e)
            {
                _Log.error("Npv warning count lookup failed",e);
            }
            return new Integer(cnt);
        }
    }
    
    /**
     * HostCallable and StorageCallable make the same end-device count call and differ only in
     * passing "Hosts" or "Storage".
     */
    public class HostCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public HostCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        public Integer call() {
            int cnt = EndDeviceHandler.getInstance().getEndDevicesDataLength(filter, "Hosts", "Warning");
            return new Integer(cnt);
        }
    }
    
    public class StorageCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public StorageCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        public Integer call() {
            int cnt = EndDeviceHandler.getInstance().getEndDevicesDataLength(filter, "Storage", "Warning");
            return new Integer(cnt);
        }
    }
    
    /**
     * Counts in the "Warning" category and has no local exception handling, so failures surface
     * through its future.
     */
    public class VsanCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public VsanCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        public Integer call() {
            int cnt = VsanHandler.getInstance().getVsanDataLength(filter, "Warning");
            return new Integer(cnt);
        }
    }
    
    public class LicenseCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        
        public LicenseCallable(DbFilterDO filter) {
            this.filter = filter;
        }

        /**
         * Like NpvCallable, a failed license lookup is logged and gives 0.
         */
        public Integer call() {
            int cnt = 0;
            try
            {
                cnt = LicenseHandler.getInstance().getDataLength(filter, "Warning");
            }
            catch (Exception e)
            {
                _Log.error("License warning count lookup failed",e);
            }
            return new Integer(cnt);
        }
    }
    
    /**
     * setDetails creates one job per severity name. Each passes the fixed arguments "24 Hours" and
     * "All" to getDataLength, and a failure is logged with its severity and returned as 0.
     */
    public class EventsCallable implements Callable<Integer> {
        DbFilterDO filter = null;
        String severity;
        
        public EventsCallable(DbFilterDO filter, String sev) {
            this.filter = filter;
            this.severity = sev;
        }

        public Integer call() {
            int cnt = 0;
            try
            {
                cnt = EventSummaryHandler.getInstance().getDataLength(filter, severity, "24 Hours", "All");
            }
            catch (Exception e)
            {
                _Log.error("Event count lookup failed for severity " + severity, e);
            }
            return new Integer(cnt);
        }
    }

}
