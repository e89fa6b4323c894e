/*
 * Builds host-to-storage pairings from zone membership and then runs fcping from each host's
 * switch to each storage port, turning the output into four-column report rows. The zones come
 * either from the enforced zones of every IVR zone-set region in a fabric or from one VSAN's
 * enforced zones. buildFcPingObjects pairs each initiator with each target in the same zone and
 * groups the pairs under an FcPingObject for the host's switch. Each FcPingObject then holds one
 * FcPingDstPortObject per storage port and VSAN. buildTextReport starts one RunPing thread per
 * FcPingObject and waits on this object's monitor until the shared completedPingReqests counter
 * reaches the list size. Progress runs from 0 to 25 percent during zone analysis and from 25 to
 * 100 percent during pinging.
 */
package com.cisco.dcbu.sm.server.cat;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.analysis.BaseAnalysisReport;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.analysis.ReportProgressTracker;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.zone.ZoneService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This class builds the HSPair List for ploogi hosts to storage. Spawns the fcping
 * method. Calling app has to provide data elements to display the ArrayList
 * of HSPairs generated.
 *
 */

public class FcPingAnalysis extends ReportAnalysis
{
    /**
     * Shared log4j logger for the FM.WebReport category; getLogger also returns it.
     */
    public static Logger _Logger = LogManager.getLogger("FM.WebReport");
    /**
     * Shared instance handed out by getInstance; in this class it is only ever set to an
     * FcPingAnalysis, which the cast in getInstance relies on.
     */
    protected static ReportAnalysis repInstance;
    /**
     * Number of RunPing threads that have finished. buildTextReport resets it, and each RunPing
     * increments it under the shared monitor; buildTextReport waits until it equals the number of
     * FcPingObjects.
     */
    int completedPingReqests;

    /**
     * Protected, so other callers obtain instances through getInstance or newInstance.
     */
    protected FcPingAnalysis()
    {
    }

    /**
     * Returns the shared instance, creating and logging it on the first call.
     */
    public static FcPingAnalysis getInstance()
    {
        if (repInstance == null)
        {
            repInstance = new FcPingAnalysis();
            _Logger.info("Instance of Ping Analysis used");
        }

        return (FcPingAnalysis) repInstance;
    }

    /**
     * Returns a separate analysis whose report state is independent of the shared instance.
     */
    public static FcPingAnalysis newInstance()
    {
        return new FcPingAnalysis();
    }

    protected Logger getLogger()
    {
        return _Logger;
    }

    /**
     * Records the report id and resets startTime, then returns with no effect if a report is
     * already running. Otherwise it prepares a new report and runs a generator on a new thread.
     * Only param[0] is read, as a long array whose first element becomes the generator's time
     * limit; a null or empty param gives 0, which the generator treats as keeping the existing
     * limit.
     */
    public void generateReportAsynchronously(int fid, String vsanPKString,
                                             Object[] param, int reportType,
                                             int rptId, long fabricDbID,
                                             long vsanDbID)
    {
        _Logger.debug("Start Running Report Async FID:" + fid + " vsanPK:" +
                      vsanPKString);
        reptId = rptId;
        startTime = 0;

        if (isReportRunning())
        {
            return;
        }

        RunReportThread repGenerator = new FcPingAnalysisGenerator(fid,
                                                                   vsanPKString,
                                                                   true,
                                                                   (param !=
                                                                    null &&
                                                                    param.length >
                                                                    0) ?
                                                                   ((long[]) param[0])[0] :
                                                                   0,
                                                                   fabricDbID,
                                                                   vsanDbID);
        initNewReport();
        new Thread(repGenerator).start();
    }

    /**
     * Runs the same generator on the calling thread and returns the rows of the report it
     * produced. Unlike the asynchronous form, it neither checks isReportRunning nor sets reptId.
     */
    public ArrayList generateReportSynchronously(int fid, String vsanPKString,
                                                 Object[] param,
                                                 int reportType,
                                                 long fabricDbID,
                                                 long vsanDbID) throws
        Exception
    {
        startTime = 0;

        FcPingAnalysisGenerator repGenerator =
                new FcPingAnalysisGenerator(fid, vsanPKString, false,
                                            (param != null && param.length > 0) ?
                                            ((long[]) param[0])[0] : 0,
                                            fabricDbID, vsanDbID);
        _Logger.debug("Start Running Report Sync FID:" + fid + " vsanPK:" +
                      vsanPKString);
        initNewReport();
        // run() is called directly rather than through a Thread, so this returns only after the
        // whole report, pings included, has finished.
        repGenerator.run();

        // Failures during run are checked here and rethrown as the recorded exception instead of
        // returning partial rows.
        if (isErrorInProcessing())
        {
            throw getErrorException();
        }

        return repGenerator.getThReport().getReportData();
    }

    /**
     * Fabric-wide variant. It merges the enforced zones of every IVR zone-set region into one
     * array, builds the per-switch FcPingObjects from them into encPairList, then calls the
     * base-class build with the same list and logs the pair and switch counts. If the fabric is
     * not found, nothing is built here, but the base-class call and the log still run.
     */
    public void buildReportSynchronously(FabricPK fPk, ArrayList encPairList,
                                         Object[] params, boolean ignoreVsan,
                                         ReportProgressTracker prTracker,
                                         long fabricDbID, long vsanDbID)
            throws Exception
    {

        FabricImpl fImpl = SanManager.getInstance().findFabric(fPk);
        if (fImpl != null)
        {
            // Returns early only when both checks return true.
            if (logUnlicensedFabric(fImpl) && logUnopenedFabric(fImpl))
            {
                return;
            }

                // Check for IVR Zones
                ArrayList ivrregions = fImpl.getAllIvrEnforcedZoneSetRegionIds();
                ArrayList ivrZns = new ArrayList();
                // A region whose getIvrEnforcedZones returns null adds nothing to the merged list.
                for (int r = 0; r < ivrregions.size(); ++r)
                {
                    ZoneBase[] ivrrgZns = fImpl.getIvrEnforcedZones((Integer)ivrregions.get(r));
                    if(ivrrgZns != null)
                    {
                        for(int rg = 0; rg < ivrrgZns.length; ++rg)
                            ivrZns.add(ivrrgZns[rg]);
                    }
                }

                // An empty merge becomes null, which buildFcPingObjects treats as nothing to
                // analyze. Passing null as the VSAN makes it take each member's IVR VSAN id
                // instead of a fixed VSAN.
                ZoneBase []zb = (ivrZns.size() == 0) ? null : (ZoneBase [])ivrZns.toArray(
                                                            new ZoneBase[ivrZns.
                                                            size()]);

                buildFcPingObjects(zb, fImpl, encPairList, null);
        }


        super.buildReportSynchronously(fPk, encPairList, params, ignoreVsan,
                                       prTracker, fabricDbID, vsanDbID);
        // Counts pairs across every destination of every switch entry. For example, two switches
        // whose destinations hold 3, 1 and 2 pairs log 6 pairs and 2 switches.
        int totalPingSz = 0;
        for (int i = 0; i < encPairList.size(); i++)
        {
            FcPingObject pingOb = (FcPingObject) encPairList.get(i);
            for (int d = 0; d < pingOb.dstPortList.size(); ++d)
            {
                FcPingDstPortObject dstPrt = (FcPingDstPortObject)pingOb.dstPortList.get(d);
                totalPingSz += dstPrt.hsPairList.size();
            }
        }
        _Logger.info("FcPing Number of Host Storage pairs: " + totalPingSz +" switches:"+encPairList.size());
    }

    /**
     * Works in two passes. First, for each zone, it splits the members' end ports that belong to
     * the relevant VSAN into targets and other ports, and pairs each of the others with each
     * target, merging repeats across zones. Second, it files each distinct pair under the
     * FcPingObject for its host's switch, creating one when none exists. A null vImpl selects IVR
     * mode. A null zone array leaves pingList unchanged.
     */
    private void buildFcPingObjects(ZoneBase []zb, FabricImpl fImpl, ArrayList pingList, VsanImpl vImpl)
    {
        // Distinct HSPairs across all zones of this call; equality uses host, storage and storage
        // VSAN, so a pair met again in another zone only gains that zone.
        ArrayList encPairList = new ArrayList();
        if (zb != null)
        {
            FabricBase fBase = fImpl.getFabricBase(null);
            if (fBase == null)
            {
                _Logger.debug("FcPing Analysis: Fabric fImpl is not being monitored.");
                warnings.add("FcPing Analysis: Fabric fImpl is not being monitored.");
                return;
            }
            for (int i = 0; i < zb.length; ++i)
            {
                // Zone analysis fills the first quarter of progress. With 4 zones, integer
                // division gives 6, 12, 18 and then 25 percent.
                setPercentCompleted((25*(i + 1)/zb.length));
                setStatus( (vImpl == null) ? "Analyzing IVR Zone:" + zb[i].getName() : "Analyzing VSAN:" + vImpl + ", Zone:" + zb[i].getName());

                Array zMembers = zb[i].getMembers();
                if (zMembers != null)
                {
                    ArrayList hosts = new ArrayList();
                    ArrayList storages = new ArrayList();
                    for (int k = 0; k < zMembers.size(); ++k)
                    {
                        ZoneMemberBase mem = (ZoneMemberBase) zMembers.
                                             elementAt(k);
                        // One zone member may resolve to several end ports, and each port is
                        // checked separately.
                        ArrayList epList = ZoneService.
                                           getAllEndPortsAndSetStatus(fBase,
                                mem, null);

                        String encName = null;
                        byte[] zmWwn = null;
                        for (int eps = 0; eps < epList.size(); ++eps)
                        {
                            EndPortBase ep = (EndPortBase) epList.get(eps);
                            // Keeps only ports in the member's IVR VSAN in IVR mode, or in the
                            // analyzed VSAN otherwise.
                            if ( ep.isMemberOfVsan( (vImpl == null)?(int) mem.getIvrVsanId() :(int) vImpl.getId()))
                            {
                                SwitchImpl swImpl = SanManager.getInstance().findSwitch( ep.getSwitchPK(), fImpl.getPK());
                                // In IVR mode the VSAN object is looked up on the port's own
                                // switch, and a port whose switch returns no VSAN is skipped.
                                VsanImpl vv = (vImpl != null) ? vImpl : swImpl.getVsan( mem.getIvrVsanId());
                                if(vv != null)
                                {
                                    // Each entry is {port, VSAN, IVR flag}. Target ports count as
                                    // storage and every other port counts as a host.
                                    if (ep.isTarget())
                                    {
                                        storages.add(new Object[]
                                                     {ep, vv, Boolean.valueOf(vImpl ==
                                                null)});
                                    }
                                    else
                                    {
                                        hosts.add(new Object[]
                                                  {ep, vv, Boolean.valueOf(vImpl ==
                                                null)});
                                    }
                                }
                            }
                        }
                    }

                    // Cartesian product within one zone: 2 hosts and 3 storage ports give 6
                    // candidate pairs. Each pair takes the storage entry's VSAN and IVR flag, not
                    // the host's.
                    for (int h = 0; h < hosts.size(); ++h)
                    {
                        Object[] obH = (Object[]) hosts.get(h);

                        for (int st = 0; st < storages.size(); ++st)
                        {
                            Object[] obS = (Object[]) storages.get(st);

                            HSPair hsPair = new HSPair( (EndPortBase) obH[0],
                                    (EndPortBase) obS[0], fImpl, (VsanImpl)obS[1], zb[i], ((Boolean)obS[2]).booleanValue());
                            // A linear search keeps encPairList free of duplicates; on a repeat,
                            // only the current zone is recorded on the stored pair.
                            HSPair hsPairData = find(encPairList, hsPair);
                            if (hsPairData == null)
                            {
                                encPairList.add(hsPair);
                            }
                            else
                                hsPairData.addZone(zb[i]);
                         }
                    }
                }

            }

            // The second pass groups pairs by the switch the host port is attached to, which is
            // the switch RunPing later sends the fcping from.
            for( int i=0; i < encPairList.size(); ++i)
            {
                HSPair hsPr = (HSPair) encPairList.get(i);
                FcPingObject pingOb = findFcPingObject( pingList, hsPr);
                if (pingOb == null)
                {
                    SwitchImpl swHsSw = SanManager.getInstance().findSwitch(hsPr.hostImpl.getSwitchPK(), fImpl.getPK());
                    pingOb = new FcPingObject(swHsSw);
                    pingList.add(pingOb);
                }
                // addHSPair groups further by storage port and VSAN, so each destination is pinged
                // once no matter how many hosts share it.
                pingOb.addHSPair(hsPr);
            }
        }
        return;
    }

    /**
     * Search for the HSPair based on  VSAN, HOST and storage.
     *
     * @param hsPair HSPair
     * @return HSPair
     */
    static HSPair find(ArrayList hsPairList, HSPair hsPair)
    {
        // Linear scan using HSPair.equals. It returns the stored instance so the caller updates
        // that object rather than the probe, and returns null for an empty list or no match.
        for (int i = 0; i < hsPairList.size(); ++i)
        {
            HSPair hsp = (HSPair) hsPairList.get(i);

            if (hsp.equals(hsPair))
            {
                return hsp;
            }
        }
        return null;
    }

    /**
     * Search for the FcPingObject whose ping switch is the switch of the
     * pair's host.
     *
     * @param hsPair HSPair
     * @return FcPingObject
     */
    static FcPingObject findFcPingObject(ArrayList pingPairList, HSPair hsPair)
    {
        // Linear scan that looks up the host's switch again on each iteration and returns the
        // entry whose pingSwitch equals it, or null when none matches.
        for (int i = 0; i < pingPairList.size(); ++i)
        {
            FcPingObject hsp = (FcPingObject) pingPairList.get(i);

            SwitchImpl swImpl = SanManager.getInstance().findSwitch(hsPair.hostImpl.getSwitchPK(), hsPair.fabricImpl.getPK());
            if (hsp.pingSwitch.equals(swImpl))
            {
                return hsp;
            }
        }
        return null;
    }

    /**
     * VSAN variant. It resolves the VSAN and its fabric, adds a warning and returns if either is
     * missing, then builds FcPingObjects from the VSAN's enforced zones into encPairList and logs
     * the counts. Unlike the fabric variant, it does not call the base-class build. A null vPk
     * returns silently, with no warning.
     */
    public void buildReportSynchronously(VsanPK vPk, FabricPK fPk,
                                         ArrayList encPairList, Object[] params,
                                         ReportProgressTracker prTracker,
                                         long fabricDbId, long vsanDbId)
            throws Exception
    {

        if (vPk == null)
        {
            return;
        }

        VsanImpl vImpl = SanManager.getInstance().findVsan(vPk);
        if (vPk != null && vImpl == null)
        {
            _Logger.info("FCPing Report Fabric with VSAN PK:" + vPk +
                         " not being monitored.");
            warnings.add("FCPing Report Fabric with VSAN PK:" + vPk +
                         " not being monitored.");
            return;
        }

        FabricImpl fImpl = vImpl.getFabric();
        if (fImpl == null)
        {
            // The message names fPk when one was given, otherwise the VSAN key; fPk has no other
            // use in this method.
            _Logger.info("FCPing Report " + (fPk != null ?
                         "Invalid Data Fabric PK:" + fPk :
                         "Could not find Fabric for VsanPK" + vPk));
            warnings.add("FCPing Report " + (fPk != null ?
                         "Invalid Data Fabric PK:" + fPk :
                         "Could not find Fabric for VsanPK" + vPk));
            return;
        }

        if (logUnlicensedFabric(fImpl) && logUnopenedFabric(fImpl))
        {
            return;
        }

            // Enforced zones of this VSAN only; a null array builds nothing.
            ZoneBase []zb =  vImpl.getEnforcedZones();

            buildFcPingObjects(zb, fImpl, encPairList, vImpl) ;

        int totalPingSz = 0;
        for (int i = 0; i < encPairList.size(); i++)
        {
            FcPingObject pingOb = (FcPingObject) encPairList.get(i);
            for (int d = 0; d < pingOb.dstPortList.size(); ++d)
            {
                FcPingDstPortObject dstPrt = (FcPingDstPortObject)pingOb.dstPortList.get(d);
                totalPingSz += dstPrt.hsPairList.size();
            }
        }
        _Logger.info("FcPing Number of Host Storage pairs: " + totalPingSz +" switches:"+encPairList.size() +  ((vImpl != null)?("  VSAN:"+vImpl):(""))   );
    }

    /**
     * Starts one RunPing thread per switch entry and stops starting threads once the run-time
     * limit is exceeded or the report is stopped. It then blocks until every entry counts as
     * complete. Finally it emits one row per host/storage pair, in switch, destination and pair
     * order. The wait uses this object's monitor, which is also the sync object handed to each
     * RunPing.
     */
    protected ArrayList buildTextReport(ArrayList pingObjList)
    {
        int totalNumberofPings = 0;
        int startedPingThreads = 0;
        // Reset before any thread starts, so a count left from an earlier report cannot end the
        // wait early.
        completedPingReqests = 0;

        // Local start time used only for the elapsed-time log; it shadows the startTime field.
        long startTime = System.currentTimeMillis();

        for (int i = 0; i < pingObjList.size(); ++i)
        {
            FcPingObject hsp = (FcPingObject) pingObjList.get(i);
            // Counts one ping per destination port, not per pair: 5 pairs on one switch that share
            // 2 storage ports count as 2.
            totalNumberofPings += hsp.dstPortList.size();
        }
        _Logger.info("Total number of pings to be run:"+totalNumberofPings);
        for (int i = 0; i < pingObjList.size(); ++i)
        {

            // Checked before each thread start; entries after the break are never started and are
            // counted as done in the wait block below.
            if (exceedsAllowedRunTime())
            {
                warnings.add("Timeout, Report running more than " +
                             getReportRunTime() + " mins.  Quitting operation.");
                _Logger.info("Timeout, Report running more than " +
                             getReportRunTime() + " mins.  Quitting operation.");
                break;
            }
            else if (isStopped())
                break;

            FcPingObject hsp = (FcPingObject) pingObjList.get(i);
            Thread thd = new Thread(new RunPing(hsp, (i + 1),
                                                pingObjList.size(),
                                                (Object)this));
            thd.start();
            startedPingThreads++;

        }
        //wait for all threads to complete
        synchronized (this)
        {
            // Switches whose thread was never started count as done. Then waits until every
            // started RunPing has passed through its finally block. An interrupt is ignored and
            // the count is checked again.
            completedPingReqests += pingObjList.size() - startedPingThreads;
            while (completedPingReqests < pingObjList.size())
            {
                try
                {
                    wait();
                }
                catch (InterruptedException ie)
                {
                }
            }
        }
        long endTime = System.currentTimeMillis();
        _Logger.info("Total ping time:"+((endTime-startTime)/1000)+" sec");
        ArrayList outData = new ArrayList();
        for (int i = 0; i < pingObjList.size(); ++i)
        {
            FcPingObject fPingOb = (FcPingObject) pingObjList.get(i);

            for (int k = 0; k < fPingOb.dstPortList.size(); ++k)
            {
                FcPingDstPortObject hsp = (FcPingDstPortObject)fPingOb.dstPortList.get(k);

                for (int p = 0; p < hsp.hsPairList.size(); ++p)
                {
                    HSPair hspOb = (HSPair)hsp.hsPairList.get(p);
                    // Row layout: VSAN (prefixed with (IVR) for IVR pairs), host, storage, and the
                    // destination's ping output split on newlines.
                    Object[] data = new Object[4];
                    data[0] = ((hspOb.isIvr)?"(IVR)":"")+hspOb.storageVsanImpl.toString();
                    data[1] = hspOb.hostImpl.toString() + ((hspOb.storageVsanImpl != null)?"":hspOb.hostImpl.getVsansAsString());
                    data[2] = hspOb.storageImpl.toString() + ((hspOb.storageVsanImpl != null)?"":hspOb.storageImpl.getVsansAsString());
                    // Every pair that shares a destination gets the same ping output cell.
                    data[3] = (hsp.pingResult != null) ? StringUtil.tokenize(hsp.pingResult,"\n") : "";
                    outData.add(data);
                }
            }
        }

        return outData;
    }

    /**
     * One host and storage port pairing in a VSAN, plus every zone that produced it. equals
     * ignores the fabric, the zone list and the IVR flag.
     */
    class HSPair implements Comparator, Comparable
    {
        VsanImpl storageVsanImpl;
        EndPortBase hostImpl;
        EndPortBase storageImpl;
        FabricImpl fabricImpl;
        /**
         * Distinct zones containing both ports; the constructor adds the first one, and addZone
         * skips zones already listed.
         */
        ArrayList zoneList;
        boolean isIvr;

        public HSPair(EndPortBase host, EndPortBase storage,
                      FabricImpl fImpl, VsanImpl vImpl, ZoneBase zn, boolean ivr)
        {
            hostImpl = host;
            storageImpl = storage;
            fabricImpl = fImpl;
            storageVsanImpl = vImpl;
            isIvr = ivr;
            zoneList = new ArrayList();
            addZone(zn);
        }

        public int compare(Object o1, Object o2)
        {
            if (o1 == o2)
                return 0;

            HSPair z1 = (HSPair) o1;
            HSPair z2 = (HSPair) o2;

            // Sums three comparisons: VSAN, host and storage. When either VSAN is null, the VSAN
            // term is 0.
            int vsanImplcomp = (z1.storageVsanImpl == null ||
                                z2.storageVsanImpl == null) ?
                               ((z1.storageVsanImpl != null &&
                                 z2.storageVsanImpl != null) ? 1 : 0) :
                               z1.
                               storageVsanImpl.compareTo(
                                       z2.storageVsanImpl);
            return vsanImplcomp + z1.hostImpl.compareTo(z2.hostImpl) +
                    z1.storageImpl.compareTo(z2.storageImpl);
        }

        public boolean equals(Object obj)
        {
            if (obj == null)
            {
                return false;
            }
            if (this == obj)
            {
                return true;
            }

            // The cast has no type check, so obj must be an HSPair; host, storage and VSAN are all
            // compared with equals.
            HSPair z1 = (HSPair) obj;
            return z1.hostImpl.equals(this.hostImpl) &&
                    z1.storageImpl.equals(this.storageImpl) &&
                    z1.storageVsanImpl.equals(this.storageVsanImpl);
        }

        public int compareTo(Object o)
        {
            return compare(this, o);
        }

        public void addZone(ZoneBase zb)
        {
            if (!zoneList.contains(zb))
                zoneList.add(zb);
        }

    }

    /**
     * All pings sent from one switch. pingSwitch is where the Vsh session is opened, and
     * dstPortList holds one FcPingDstPortObject per distinct storage port and VSAN.
     */
    class FcPingObject
    {
        SwitchImpl pingSwitch;
        ArrayList dstPortList;

        public FcPingObject(SwitchImpl pSw)
        {
            pingSwitch = pSw;
            dstPortList = new ArrayList();
        }

        /**
         * Orders by pingSwitch only. The class declares neither Comparator nor Comparable, so
         * compare and compareTo are plain methods here.
         */
        public int compare(Object o1, Object o2)
        {
            if (o1 == o2)
                return 0;

            FcPingObject z1 = (FcPingObject) o1;
            FcPingObject z2 = (FcPingObject) o2;

            return z1.pingSwitch.compareTo(z2.pingSwitch);
        }

        public boolean equals(Object obj)
        {
            if (obj == null)
            {
                return false;
            }
            if (this == obj)
            {
                return true;
            }

            FcPingObject z1 = (FcPingObject) obj;
            // Equality by pingSwitch alone, matching how findFcPingObject selects an entry.
            return z1.pingSwitch.equals(this.pingSwitch);
        }

        public int compareTo(Object o)
        {
            return compare(this, o);
        }

        public void addHSPair(HSPair hs)
        {
            // A probe object is matched through FcPingDstPortObject.equals on port and VSAN. When
            // a match already exists, the probe is dropped and the pair goes to the stored object.
            FcPingDstPortObject fcpOb = new FcPingDstPortObject(hs.storageImpl, hs.storageVsanImpl);
            int indexFcOb = dstPortList.indexOf(fcpOb);
            if( indexFcOb ==  -1)
            {
                dstPortList.add(fcpOb);
            }
            else
            {
                   fcpOb = (FcPingDstPortObject)dstPortList.get(indexFcOb);
            }
            fcpOb.addHSPair(hs);
        }

    }

      /**
       * One fcping destination: a storage port in a VSAN, the pairs whose storage it is, and the
       * result text that RunPing writes.
       */
      class FcPingDstPortObject
      {
          EndPortBase dstPort;
          VsanImpl vsanImpl;
          ArrayList hsPairList = new ArrayList();
          /**
           * Starts empty. RunPing sets it to Command not run before trying, then replaces it with
           * the switch output or a failure message.
           */
          String pingResult = "";

          public FcPingDstPortObject(EndPortBase dst, VsanImpl vsanI)
          {
                dstPort = dst;
                vsanImpl = vsanI;
          }

          public int compare(Object o1, Object o2)
          {
              if (o1 == o2) return 0;

              FcPingDstPortObject z1 = (FcPingDstPortObject) o1;
              FcPingDstPortObject z2 = (FcPingDstPortObject) o2;

              // Sums the port and VSAN comparisons, in the same style as HSPair.compare.
              return z1.dstPort.compareTo(z2.dstPort) + z1.vsanImpl.compareTo(z2.vsanImpl);
          }

          public boolean equals(Object obj)
          {
              if (obj == null)
              {
                  return false;
              }
              if (this == obj)
              {
                  return true;
              }

              FcPingDstPortObject z1 = (FcPingDstPortObject) obj;
              // Used by dstPortList.indexOf in FcPingObject.addHSPair; both the port and the VSAN
              // must match.
              return z1.dstPort.equals(this.dstPort) && z1.vsanImpl.equals(this.vsanImpl);
          }

          public int compareTo(Object o)
          {
              return compare(this, o);
          }

          public void addHSPair(HSPair hs)
          {
              // contains relies on HSPair.equals, so each pair is stored once per destination. A
              // destination without a port adopts the first pair's storage port and VSAN.
              if( !hsPairList.contains(hs) )
              {
                  if( dstPort == null )
                  {
                      dstPort = hs.storageImpl;
                      vsanImpl = hs.storageVsanImpl;
                  }
                  hsPairList.add(hs);
              }
          }

    }


    /**
     * Report thread body. It applies an optional time limit, builds the rows through the inherited
     * builder keyed by the VSAN key string and fabric id, and wraps them in a BaseAnalysisReport
     * that is also set on the enclosing analysis.
     */
    class FcPingAnalysisGenerator extends RunReportThread
    {
        int faId;
        String vsanPKString;
        int reportType;
        long timeout;
        long fabricDbID;
        long vsanDbID;

        public FcPingAnalysisGenerator(int fid, String vsanPKString,
                                       boolean asynchronous, long tmOut,
                                       long fabricDbID, long vsanDbID)
        {
            super(asynchronous);
            faId = fid;
            this.vsanPKString = vsanPKString;
            timeout = tmOut;
            this.fabricDbID = fabricDbID;
            this.vsanDbID = vsanDbID;
        }

        protected BaseAnalysisReport doAction() throws Exception
        {
            // A limit of 0 or less keeps whatever maximum run time is already set.
            if (timeout > 0)
            {
                FcPingAnalysis.this.setMaxRunTimeInMin(timeout);
            }

            ReportAnalysis.getVsanPK(vsanPKString);
            // Uses the inherited five-argument builder rather than either buildReportSynchronously
            // variant declared in this class.
            ArrayList data = FcPingAnalysis.this.buildReportSynchronously(vsanPKString, faId, null,
                    false, fabricDbID, vsanDbID);

            BaseAnalysisReport znRpt = new BaseAnalysisReport(faId,
                    vsanPKString, reportType);
            // The report object is registered on the analysis before its rows are set; both refer
            // to the same object.
            FcPingAnalysis.this.setReportData(znRpt);

            znRpt.setReportData(data);

            return znRpt;
        }
    }

    /**
     * Sends every fcping for one FcPingObject over a single Vsh session to its switch, checking
     * for stop and timeout before each destination. Whatever happens, its finally block signals
     * completion to buildTextReport through the shared counter.
     */
    class RunPing implements Runnable
    {
       FcPingObject hsp;
       int listSz;
       int index;
       /**
        * Monitor shared with buildTextReport; the enclosing analysis is passed in as this object.
        */
       Object syncObject;

      public RunPing(FcPingObject hs, int id, int size, Object sync)
      {
         hsp = hs;
         index = id;
         listSz = size;
         syncObject = sync;
      }

      public void run()
      {
         Vsh vsh = null;
         try
         {
            // A stopped report skips this switch but still runs the finally block, so the counter
            // advances and the waiter is not left short.
            if (isStopped()){
                return;
            }

            // Without a switch or its peer, no session is opened and this switch's destinations
            // keep their empty results.
            if( hsp.pingSwitch != null && hsp.pingSwitch.getPeer() != null)
            {

                if (vsh == null){
                    // The session taken here is handed back with Vsh.put in the finally block,
                    // including after an IOException.
                    vsh = Vsh.get(null, hsp.pingSwitch.getPeer(), false);
                }

                _Logger.info("Sending " + hsp.dstPortList.size() + " pings from switch " + hsp.pingSwitch);
                for (int h = 0; h < hsp.dstPortList.size(); ++h)
                {
                
                    if (isStopped()){
                        break;
                    }
                    else if (exceedsAllowedRunTime())
                    {
                        warnings.add("Timeout, Report running more than " +
                                     getReportRunTime() + " mins.  Quitting operation.");
                        _Logger.info("Timeout, Report running more than " +
                                     getReportRunTime() + " mins.  Quitting operation.");
                        break;
                    }

                    FcPingDstPortObject fcDstOb = (FcPingDstPortObject)hsp.dstPortList.get(h);
                    // Set first, so a destination whose send or read throws keeps this text;
                    // destinations after it stay empty because the loop ends.
                    fcDstOb.pingResult = "Command not run";

                    if(vsh != null  && fcDstOb.vsanImpl != null )
                    {
                        // Command text is fcping pwwn, the port WWN in hex, then vsan and the VSAN
                        // id, ended by a newline so the switch runs it.
                        String cmd = "fcping pwwn " +
                            SnmpString.toHexString(fcDstOb.dstPort.
                                                   getPortWwn().getValue()) +
                            " vsan " + fcDstOb.vsanImpl.getId() + "\n";

                        StringBuffer buf = new StringBuffer();
                        StringBuffer bufStatus = new StringBuffer();
                        bufStatus.append("Ping:" + fcDstOb.dstPort.toString() + " from " +  hsp.pingSwitch.toString());
                        buf.append(bufStatus.toString());
                        buf.append("\n   for hosts: \n");
                        for(int p =0; p < fcDstOb.hsPairList.size(); p++)
                        {
                            HSPair hspOb = (HSPair) fcDstOb.hsPairList.get(p);
                            buf.append(hspOb.hostImpl);
                            if(p>0) buf.append(", ");
                        }
                        // The status shows only the destination and switch; the host list built
                        // above is not included.
                        setStatus(bufStatus.toString());
                        vsh.send(cmd);
                        // readPrompt reads the output up to the prompt. Only the text before the
                        // last occurrence of the prompt is kept, prefixed with the peer.
                        String pingRes = vsh.readPrompt();

                        int promptIndex = pingRes.lastIndexOf(vsh.getPrompt());

                        // When the prompt is missing (-1) or at index 0, Command not run stays as
                        // the result.
                        if( promptIndex > 0 )
                        {
                            fcDstOb.pingResult = hsp.pingSwitch.getPeer() +
                                ":" + pingRes.substring(0, promptIndex);
                        }
                    }
                    else
                    {
                        fcDstOb.pingResult = hsp.pingSwitch.getPeer() + ":" +
                            "Telnet fcping command failed.";
                    }
                    // Progress inside this switch. With 4 switches, 2 complete and 2 destinations
                    // here, the first destination gives 25+75*2/4+1*75/(4*2) = 25+37+9 = 71.
                    setPercentCompleted(25+75*completedPingReqests/listSz + (((h+1)*75/(listSz*hsp.dstPortList.size()))));
                }
            }
          } catch (IOException ex)
          {
                // An I/O failure ends this switch's pings; it is logged and added as a warning
                // instead of being rethrown, so the report carries on.
                _Logger.info("IOException " + ex.getMessage());
                warnings.add("IOException " + ex.getMessage());
          }  finally
          {
              if (vsh != null){
                  Vsh.put(vsh);
              }
             // Marks this switch's share as done. With 4 switches and 2 complete, 25+75*3/4 =
             // 25+56 = 81.
             setPercentCompleted(25+75*(completedPingReqests+1)/listSz);
             // The increment and the notify happen under the same monitor buildTextReport waits
             // on. Only the thread that brings the count to listSz calls notify.
             synchronized( syncObject)
             {
                 completedPingReqests ++;
                  try
                  {
                      if( completedPingReqests == listSz)
                          syncObject.notify();
                  }catch (Exception ex)
                  {
                      _Logger.info("Notify Failed " + ex.getMessage());
                      warnings.add("Notify Failed " + ex.getMessage());
                  }
              }
           }
      }
    }

}
