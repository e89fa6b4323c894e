/*
 * Produces zone analysis reports for a fabric or VSAN, either on a background thread or on the
 * caller's thread. Both paths go through the inner zoneAnalysisGenerator, whose doAction pulls
 * zone member rows from ZoneHandler's database query and formats them with buildTextReport. The
 * synchronous entry points run the generator directly and then rethrow any error recorded during
 * processing. A separate in-memory path builds a host-to-storage map from monitored fabric
 * objects: getZoneReportMap walks each VSAN's enforced zones and then the IVR zones, buildZoneMap
 * splits members into host and storage ports, and appendKeyMember merges them into rows of a key
 * member and its zoned peers. buildAnalysisDataForWebReport regroups those rows by display name,
 * VSAN label and zone name, with ReportZoneMember and keyZoneMember deciding when entries count as
 * the same.
 */
package com.cisco.dcbu.sm.server.zone;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.analysis.BaseAnalysisReport;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.analysis.ReportProgressTracker;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.web.inventory.ZoneHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ZoneAnalysis extends ReportAnalysis {
    public static Logger        _Logger    = LogManager.getLogger("FM.WebReport");
    /**
     * Shared object handed out by getInstance; it is declared as ReportAnalysis, so getInstance
     * casts it back to ZoneAnalysis.
     */
    protected static ReportAnalysis   repInstance = null;

    /**
     * Instances come only from getInstance, newInstance or subclasses.
     */
    protected ZoneAnalysis() {
    }

    /**
     * Creates the shared object on the first call; every later call returns that same object.
     */
    public static ZoneAnalysis getInstance() {
        if( repInstance == null) {
            repInstance = new ZoneAnalysis();
            _Logger.debug("Instance of Zone Analysis used");
        }
        return (ZoneAnalysis) repInstance;
    }

    /**
     * Returns a separate object and leaves repInstance untouched.
     */
    public static ZoneAnalysis newInstance() {
        return new ZoneAnalysis();
    }

    /**
     * reptId is set before the running check, so it is updated even when a report is already
     * running and the call returns without starting anything. The generator gets -1, -1 and null
     * as nav group arguments, and initNewReport runs on the caller's thread before the worker
     * thread starts.
     */
    public void generateReportAsynchronously(int fid, String ivsanId, Object[] param,
                                             int repType, int reportId, long fabricDbID, long vsanDbID) {
        reptId = reportId;
        _Logger.info("Start Running Zone Analysis Report Async FID:" + fid + " vsanPK:" + ivsanId +
                     " Report Type:" + repType);
        if (isReportRunning())
            return;

        zoneAnalysisGenerator repGenerator = new zoneAnalysisGenerator(fid, ivsanId, repType,
                                                                       true, fabricDbID, vsanDbID, -1, -1, null);

        initNewReport();
        new Thread(repGenerator).start();
    }//generateReportAsynchronously()

    /**
     * Runs the generator on the caller's thread through run(); once it returns, an error recorded
     * during processing is rethrown, otherwise the data of the generator's report is returned.
     */
    public ArrayList generateReportSynchronously(int fid, String ivsanId, Object[] param, int repType, long fabricDbID, long vsanDbID) throws Exception {
        zoneAnalysisGenerator repGenerator = new zoneAnalysisGenerator(fid, ivsanId, repType, false, fabricDbID, vsanDbID, -1, -1, null);
        _Logger.info("Start Running Zone Analysis Report Sync FID:" + fid + " vsanPK:" + ivsanId +
                     " Report Type:" + repType);
        initNewReport();
        repGenerator.run();
        if (isErrorInProcessing())
            throw getErrorException();

        return repGenerator.getThReport().getReportData();
    }//generateReportSynchronously()
    
    /**
     * Same flow as generateReportSynchronously, except that the nav group node id, type and name
     * reach buildReportFromDBData, where the node id is passed to getZoneMemberInfoDB.
     */
    public ArrayList getReportWithNavGroupFabricOrVSAN(int fid, String ivsanId, Object[] param,
        int repType, long fabricDbID, long vsanDbID, long navGrpNodeId, int navGrpNodeType, String navGrpName) throws Exception {
        zoneAnalysisGenerator repGenerator = new zoneAnalysisGenerator(fid, ivsanId, repType, false, fabricDbID, vsanDbID,
                                                                       navGrpNodeId, navGrpNodeType, navGrpName);
        _Logger.info("Start Running Zone Analysis Report Sync FID:" + fid + " vsanPK:" + ivsanId +
                " Report Type:" + repType);
        initNewReport();
        repGenerator.run();
        if (isErrorInProcessing())
        throw getErrorException();

        return repGenerator.getThReport().getReportData();
    }

    public ArrayList buildReportSynchronously(String ivsanId, int fid, Object[] param, boolean sync, long fabricDbID, long vsanDbID, long navGroupId,
        int navGroupType, String navGrpName)
    throws Exception {

	return buildReportFromDBData(ivsanId, fid, param, sync, fabricDbID, vsanDbID, navGroupId, navGroupType, navGrpName);
    }


    /**
     * Appends the single result of getZoneMemberInfoDB for the given database ids and nav group
     * node as one element of reportList; vPk, fPk and the nav group type and name are not used.
     */
    public void buildReportFromDBData(VsanPK vPk, FabricPK fPk, ArrayList reportList, long fabricDbID, long vsanDbID, long navGrNodeId,
                                      int navGrpNodeType, String navGrouName) throws Exception {
        reportList.add(ZoneHandler.getInstance().getZoneMemberInfoDB(fabricDbID, vsanDbID, navGrNodeId));
    }

    /**
     * Builds a one-element list holding the result of getZoneMemberInfoDB and returns what
     * buildTextReport makes of it with param; doAction passes param as an array holding an int
     * array with the report type.
     */
    public ArrayList buildReportFromDBData(String ivsanId,int fid, Object[] param,
	boolean sync, long fabricDbID, long vsanDbID, long navGrNodeId, int navGrpNodeType, String navGrouName)
 	   						throws Exception{

	ArrayList reportList = new ArrayList();
	ReportProgressTracker prTracker = new ReportProgressTracker(this);
	
	VsanPK vPk = null;
    FabricPK fPk = (fid != -1) ? (new FabricPK(fid)) : null;
	if (ivsanId != null  && ivsanId.trim().length() > 0) { 
		VsanPK[] vPkA = getVsanPK(ivsanId);
	 	vPk = ((vPkA != null) && (vPkA.length == 1) && (vPkA[0] != null)) ? vPkA[0] : null;
	}
	reportList.add(ZoneHandler.getInstance().getZoneMemberInfoDB(fabricDbID, vsanDbID, navGrNodeId));
    	return buildTextReport(reportList, param);
    }
    /**
     * Pairs a zone member with the zone, VSAN and end port it was found in; the VSAN and end port
     * can be null. Ordering and equality use the member, zone and VSAN, but never the end port.
     */
    class ReportZoneMember implements Comparator, Comparable {
        protected ZoneMemberBase rZm;
        protected ZoneBase rZone;
        protected VsanBase rVsan;
        protected EndPortBase rEp;

        public ReportZoneMember(ZoneMemberBase mB, ZoneBase zB, VsanBase vB, EndPortBase ep) {
            rZm = mB;
            rZone = zB;
            rVsan = vB;
            rEp = ep;
        }
               
        public int compare(Object o1, Object o2) {
            if (o1 == o2)
                return 0;

            ReportZoneMember z1 = (ReportZoneMember) o1;
            ReportZoneMember z2 = (ReportZoneMember) o2;
            // Adds the three compareTo results, and a null VSAN on either side adds 1. Example:
            // member gives -1, zone gives +1, VSANs equal gives 0 in total.
            return (z1.rZm.compareTo(z2.rZm) + z1.rZone.compareTo(z2.rZone) + ((z1.rVsan != null && z2.rVsan != null) ? z1.rVsan.compareTo(z2.rVsan): 1));
        }
 
        public int compareTo(Object o) {
            return compare(this, o);
        }
 
        /**
         * Two entries are equal when member and zone are equal and the VSANs are equal or both
         * null. Because the end port is ignored, appendKeyMember's contains check keeps only the
         * first of several end ports found for one member, zone and VSAN.
         */
        public boolean equals(Object x) {
            if (x == this)
                return true;
 
            if (x != null && x instanceof ReportZoneMember) {
                ReportZoneMember z1 = (ReportZoneMember) x;
                return (z1.rZm.equals(rZm) && z1.rZone.equals(rZone) &&
                        ((z1.rVsan != null && rVsan != null) ? z1.rVsan.equals(rVsan): (z1.rVsan == rVsan)));
            }
            return false;
        }

        public String toString() {
            return "ZoneMember:" + rZm + " Zone:" + rZone + " VSAN:" + rVsan + " End Port:" + rEp;
        }
        
        /**
         * Uses the end port's text when there is one, otherwise the WWN dictionary alias of the
         * member id bytes.
         */
        public String getName() {
            return ( rEp != null ? this.rEp.toString() : WwnDictionary.getWwnAlias(this.rZm.getId()));
        }//getName()
    }//class ReportZoneMember

    /**
     * Row key for the report map: ordering looks only at the member and equality at the port or
     * member id, never at the zone. The same host or storage port reached through different zones
     * therefore lands in one row.
     */
    class keyZoneMember extends ReportZoneMember {
        public keyZoneMember(ZoneMemberBase mB, ZoneBase zB, VsanBase vB, EndPortBase ep) {
            super(mB, zB, vB, ep);
        }
       
        public keyZoneMember(ReportZoneMember zm) {
            super(zm.rZm, zm.rZone, zm.rVsan, zm.rEp);
        }
	
        public int compare(Object o1, Object o2) {
            if (o1 == o2)
                return 0;

            keyZoneMember z1 = (keyZoneMember) o1;
            keyZoneMember z2 = (keyZoneMember)o2;

	      return (z1.rZm.compareTo(z2.rZm));
        }
 
        public boolean equals(Object x) {
            if (x == this)
                return true;
 
            if (x != null && x instanceof ReportZoneMember) {
                ReportZoneMember z1 = (ReportZoneMember) x;

		   // When both sides have an end port, the end ports alone decide. Otherwise members of
		   // the same type match on identical id bytes, and members of different types never
		   // match, even if one has an end port.
		   if ( (z1.rEp != null) & (rEp != null) ) {
		   	return (z1.rEp.equals(rEp));
		   } else if (z1.rZm.getType()== rZm.getType()) {
                	return (Arrays.equals(z1.rZm.getId(), rZm.getId()));
		   } else 
		   	return false;
            }
            return false;
        }
    }

    private boolean canIncludePortInReport (ReportZoneMember repZm) {
        boolean canInclude = false;
        // A member with a VSAN and an end port that belongs to that VSAN is included whatever its
        // port status; every other member falls through to the status and type rule below.
        if (repZm.rVsan != null && repZm.rEp != null && repZm.rEp.isMemberOfVsan(repZm.rVsan.getId()))
            return true;

        // port status 2 excludes the member; types 10, 1 and 11 are accepted otherwise
        if (repZm.rZm.getPortStatus() != 2) {
            if(repZm.rZm.getType() == 10) {
                return true;
            } else if ((repZm.rZm.getType() == 1)
                    || (repZm.rZm.getType() == 11) ) {
                return true;
            }
        }
        return canInclude;
    }

    /**
     * Display name of a member; a null return makes buildAnalysisDataForWebReport skip the member.
     * An end port's text wins, then for types 1 and 11 a device alias found by WWN in fabric fPk,
     * falling back to the dictionary alias.
     */
    private String getZoneMemberWWNName (ReportZoneMember zmB, FabricPK fPk) {
        if (zmB.rEp != null)
            return zmB.rEp.toString();

        if (zmB.rZm.getType() == 1  || zmB.rZm.getType() == 11) {

            FcPortAlias dImpl = SanManager.getInstance().findFabric(fPk).findDeviceAliasByWwn(new Wwn(zmB.rZm.getId()));
            return (dImpl != null ? dImpl.getAlias() : WwnDictionary.getWwnAlias(zmB.rZm.getId()));
        } else if (zmB.rZm.getType() == 10) {
            FabricImpl implF = (zmB.rVsan) != null ? SanManager.getInstance().findFabric(zmB.rVsan.getFabricPK()) : null;
            FabricBase fb = implF != null ? implF.getFabricBase(null) : null;

            Wwn daWwn = ZoneService.findWWNforDeviceAlias(new String(zmB.rZm.getId()), fb);
            return (daWwn != null ? WwnDictionary.getWwnAlias(daWwn.getValue()) : null);
        }
        return null;
    }

    /**
     * Turns rows of [keyZoneMember, list of ReportZoneMember] into rows of [key name, map from
     * peer name to map from VSAN label to zone names, key VSAN label]. Example: host H zoned with
     * storage S in zones Z1 and Z2 of one VSAN yields H, then S mapped to one label holding Z1 and
     * Z2, then H's label.
     */
    private ArrayList buildAnalysisDataForWebReport(FabricPK fPk, ArrayList reportMap) {
        HashMap wwn2VsanZonesMap;
        HashMap vsanZnMap;
        ArrayList vZoneList;
        ArrayList massagedMap = new ArrayList();

        for (int itr = 0; itr < reportMap.size(); itr++) {
            Object obb[] = (Object[]) reportMap.get(itr);

            // Rows must hold a keyZoneMember at index 0, as appendKeyMember stores them.
            keyZoneMember rr = (keyZoneMember)obb[0];


            if (!canIncludePortInReport(rr))
                continue;

            String wwnRR = getZoneMemberWWNName(rr, fPk);
            if (wwnRR == null) {
                _Logger.debug("Null wwn:" + wwnRR);
                continue;
            }

            ArrayList rmem = (ArrayList) obb[1];
            // A fresh map per key row keeps the peers of different keys apart.
            wwn2VsanZonesMap = new HashMap();
            for (int k = 0; k < rmem.size(); k++) {
                ReportZoneMember rm = (ReportZoneMember)rmem.get(k);
                if(!canIncludePortInReport(rm))
                    continue;
                String wwn = getZoneMemberWWNName(rm, fPk);
                if (wwn == null) {
                    _Logger.debug("Null wwn:" + wwn);
                    continue;
                }

                vsanZnMap = (HashMap) wwn2VsanZonesMap.get(wwn);

                if (vsanZnMap == null) {
                    vsanZnMap = new HashMap();
                    if (wwn != null) {
                        wwn2VsanZonesMap.put(wwn, vsanZnMap);
                    } else {
                        _Logger.debug("Null wwn:" + rm);
                    }
                }
                String keyVsan = buildVsanName(fPk, rm);
                vZoneList = (ArrayList) vsanZnMap.get(keyVsan);
                if (vZoneList == null) {
                    vZoneList = new ArrayList();
                    vsanZnMap.put(keyVsan, vZoneList);
                }
                // Zone names are kept once per VSAN label, since one peer can reach the same zone
                // through several entries.
                if (!vZoneList.contains(rm.rZone.getName()))
                    vZoneList.add(rm.rZone.getName());
            }//for (int k=0;k<rmem.size;k++)
            // Keys whose peers were all filtered out produce no row.
            if (wwn2VsanZonesMap.size() > 0)
                massagedMap.add(new Object[] {wwnRR, wwn2VsanZonesMap, buildVsanName(fPk, rr)});

        }

        return massagedMap;
    }

    /**
     * Returns null without an end port, otherwise five strings: auto alias, enclosure name, port
     * WWN, FCID and interface name. A missing alias, enclosure or FCID becomes an empty string,
     * and the FCID is read for the member's VSAN, so it is 0 and shown empty when there is no
     * VSAN.
     */
    private String[] getMoreInformation(ReportZoneMember rr) {
        int fcid = (rr.rEp != null && rr.rVsan != null) ? rr.rEp.getFcId(rr.rVsan.getId()) : 0;
        NameKey nk = (rr.rEp != null) ? rr.rEp.getEnclosurePK() : null;
        String[] moreRRData = (rr.rEp == null) ? null : new String[] {
                (rr.rEp.getAutoAlias() != null) ? rr.rEp.getAutoAlias() : "",
                (nk != null) ? SanManager.getInstance().findEnclosureByPK(rr.rEp.getEnclosurePK()).
                    toString() : "", rr.rEp.getPortWwn().toString(),
                (fcid > 0) ? EndPortBase.getFcIdAsString(fcid) : "", rr.rEp.getIfName() };

        return moreRRData;
    }

    /**
     * Label is the fabric text, a comma, then the VSAN's detailed name and id when it is
     * monitored, "VSAN" plus its id when not found, "VSAN" plus the IVR VSAN id when there is no
     * VSAN but a positive IVR id, else "Unknown". Example: no VSAN and IVR id 20 gives the fabric
     * text followed by ",VSAN20". fPk must not be null.
     */
    private String buildVsanName(FabricPK fPk, ReportZoneMember rm) {
        VsanImpl vkeyImpl;
        String keyVsan = "Unknown";
        if (rm.rVsan != null) {
            vkeyImpl = SanManager.getInstance().findVsan(rm.rVsan.getVsanPK());
            keyVsan = (vkeyImpl != null) ? vkeyImpl.getDetailedName() + "(" + vkeyImpl.getId() + ")" : "VSAN" + rm.rVsan.getId();
        } else if (rm.rZm.getIvrVsanId() > 0) {
            keyVsan = "VSAN" + rm.rZm.getIvrVsanId();
        }
        keyVsan = fPk.toString() + "," + keyVsan;

        return keyVsan;
    }

    /**
     * Fills the list with key rows for reportType from the monitored objects of fabric fPk. It
     * returns an empty list with a warning when the fabric or its base object is missing, and
     * without a warning when fPk is null; a null vsanPKs selects every VSAN of the fabric.
     */
    private ArrayList getZoneReportMap(FabricPK fPk, VsanPK[] vsanPKs, int reportType, ReportProgressTracker prTracker)
    throws Exception{

        ArrayList reportMap = new ArrayList();

        FabricImpl fImpl = null;
        FabricBase fB = null;
        if (fPk != null) {
            fImpl = SanManager.getInstance().findFabric(fPk);

            if (fImpl == null) {
                warnings.add("Selected Fabric is not monitored ID:" + fPk);
                _Logger.info("Selected Fabric is not monitored ID:" + fPk);
                return reportMap;
            }

            fB = fImpl.getFabricBase(null);
            if (fB == null) {
                warnings.add("Selected Fabric is not monitored ID:" + fPk);
                _Logger.info("Selected Fabric is not monitored ID:" + fPk);
                return reportMap;
            }
        }

        if (fImpl == null)
            return reportMap;

        VsanImpl[] vIm = null;
        if (vsanPKs == null)
            vIm = fImpl.getVsans();
        else {
            vIm = new VsanImpl[vsanPKs.length];
            for (int i = 0; i < vsanPKs.length; ++i)
                vIm[i] = SanManager.getInstance().findVsan(vsanPKs[i]);
        }

        if (vIm == null) {
            warnings.add("Either Selected Fabric is not monitored or \n the Selected VSAN is not present in monitored Fabric.");
            _Logger.info("Either Selected Fabric is not monitored or \n" +
                         " the Selected VSAN is not present in monitored Fabric.");
            return reportMap;
        }

        setStatus("Building Zone Map");

        // Index 0 holds the region id and index 1 the IVR enforced zones; the region warning is
        // added only when the fabric reports more than one IVR enforced zone.
        Object[] ivrEnfZn = getFirstIVREnfocedZoneAndRegionID(fImpl);
        ZoneBase[] zonesIvr = (ivrEnfZn != null) ? (ZoneBase[]) ivrEnfZn[1] : null;
        if ((ivrEnfZn != null) && ivrEnfZn.length > 0  &&
            fImpl.getIvrEnforcedZoneNum() > 1) {
            int regId = ((Integer) ivrEnfZn[0]).intValue();
            buildIvrRegionWarning(regId);
        }

        for (int i = 0; i < vIm.length; i++) {
            if (vIm[i] == null)
                continue;
            ZoneBase[] zones = ((VsanBase) vIm[i].getBaseObject()).getEnforcedZones();

            buildAllZoneMap(fB, zones, (VsanBase) vIm[i].getBaseObject(), reportMap, reportType, false);
        }

        // IVR zones come last, with a null VSAN and isIvr true, so buildZoneMap resolves each
        // member's VSAN from its end port.
        buildAllZoneMap(fB, zonesIvr, null, reportMap, reportType, true);

        return reportMap;
    }//getZoneReportMap()

    /**
     * Progress restarts on each call and climbs to 50 percent. With 4 zones, (i+1)*50/4 gives 12,
     * 25, 37 and 50.
     */
    private void buildAllZoneMap(FabricBase fB, ZoneBase[] zones, VsanBase vB, ArrayList reportMap, int reportType, boolean isIvr) {
        if (zones != null) {
            int baseForCompletion = zones.length;
            for (int i = 0; i < zones.length; i++) {
                setStatus("Analyzing Zone Map " + zones[i]);
                buildZoneMap(fB, zones[i], vB, reportMap, reportType, isIvr);
                setPercentCompleted(((i + 1) * 50) / baseForCompletion);
            }
        }

    }

    /**
     * Splits the zone's members into host and storage entries, one entry per end port found, then
     * adds rows to reportMap through appendKeyMember according to reportType. Report types other
     * than 2 and 3 add nothing.
     */
    private void buildZoneMap(FabricBase fa, ZoneBase zone, VsanBase vBase, ArrayList reportMap, int reportType, boolean isIvr) {
        Array members = zone.getMembers();
        WwnVendor vend;
        ArrayList znHosts, znStorage;
        znHosts  = new ArrayList();
        znStorage   = new ArrayList();

        //zone.getMembers may NOT have specific end port for this VSAN
        if (members != null) {
            for (int i = 0; i < members.size(); i++) {
                ZoneMemberBase memB = (ZoneMemberBase) members.elementAt(i);
                // refVsan starts as the VSAN being processed, which is null for IVR zones.
                VsanBase refVsan = vBase;
                ArrayList epList = ZoneService.getAllEndPortsAndSetStatus(fa, memB, vBase);

                // With no end port found, only members whose WWN can be resolved are recorded,
                // with a null end port, and are split by the vendor of that WWN.
                if (epList.size() == 0) {
                    vend = null;
                    byte[] wwnID = null;

                    switch (memB.getType()) {
                    case 1:
                    case 11:
                        wwnID = memB.getId();
                        break;
                    case 10:
                        // member id holds a device alias name
                        FabricBase fb = (vBase != null) ? (SanManager.getInstance().
                                      findFabric(vBase.getFabricPK()).getFabricBase(
                                      null)) : fa;
                        // The alias is looked up in the fabric of vBase, or in fa when vBase is
                        // null, as for IVR zones.
                        Wwn daWwn = ZoneService.findWWNforDeviceAlias(new String(memB.getId()),
                            fb);
                        wwnID = ((daWwn != null) ? daWwn.getValue() : null);
                        break;
                    default:
                    }

                    if (wwnID != null) {
                        vend = WwnDictionary.getWwnVendor(wwnID);
                        ReportZoneMember repZm;
                        repZm = new ReportZoneMember(memB, zone, refVsan, null);

                        // A member whose vendor is unknown or not flagged as storage counts as a
                        // host.
                        if (vend != null && vend.isStorage()) {
                            znStorage.add(repZm);
                            _Logger.debug("Host2Storage Report Storage Port:" + repZm);
                        } else {
                            znHosts.add(repZm);
                            _Logger.debug("Host2Storage Report Host Port:" + repZm);
                        }
                    }
                } else {
                    for (int eps = 0; eps < epList.size(); eps++) {
                        EndPortBase ep = (EndPortBase) epList.get(eps);
                        // For IVR zones the VSAN comes from the end port's VSAN for the member's
                        // IVR VSAN id, and stays null when that lookup finds nothing.
                        if(isIvr) {
                            refVsan = null;
                            if(ep != null) {
                                VsanPK ivrVPk = ep.getVsanPK(memB.getIvrVsanId());
                                if(ivrVPk != null)
                                    refVsan = (VsanBase)SanManager.getInstance().findVsan(ivrVPk).getBaseObject();
                            } else {
                                VsanImpl[] implV = SanManager.getInstance().findFabric(fa.getPK()).findVsan(memB.getIvrVsanId());
                                if(implV != null && implV.length > 0)
                                    refVsan = (VsanBase) implV[0].getBaseObject();
                            }
                        }

                        ReportZoneMember repZm = new ReportZoneMember(memB, zone, refVsan, ep);

                        // End ports that are targets count as storage; all others count as hosts.
                        if (ep.isTarget()) {
                            znStorage.add(repZm);
                            _Logger.debug("Host2Storage Report Storage Port:" + repZm);
                        } else {
                            znHosts.add(repZm);
                            _Logger.debug("Host2Storage Report Host Port:" + repZm);
                        }
                    }
                }
            }

            //sort
            Collections.sort(znHosts);
            Collections.sort(znStorage);

            switch (reportType) {
            case 2:
                // hosts as keys, storage ports as their zoned members
                if (znStorage.size() > 0) {
                    // Each host becomes a key carrying every storage entry of this zone; a zone
                    // without storage entries adds no rows.
                    for (int h = 0; h < znHosts.size(); h++) {
                        ReportZoneMember repMem = (ReportZoneMember) znHosts.get(h);
                        keyZoneMember memR = new keyZoneMember(repMem);
                        appendKeyMember(memR, znStorage, reportMap);
                    }
                }
                break;
            case 3:
                // storage ports as keys, hosts as their zoned members
                if (znHosts.size() > 0) {
                    for (int s = 0; s < znStorage.size(); s++) {
                        ReportZoneMember repMem = (ReportZoneMember) znStorage.get(s);
                        keyZoneMember memR = new keyZoneMember((ReportZoneMember) znStorage.get(s));
                        appendKeyMember(memR, znHosts, reportMap);
                    }
                }
                break;
            default:
                break;

            }
        }
    }

    /**
     * Finds the row whose key equals memR under keyZoneMember.equals, taking the last match if
     * several exist, or appends a new row of memR and an empty list. It then adds each depList
     * entry not already present by ReportZoneMember.equals. Example: host H zoned with S in Z1 and
     * again in Z2 gives one row for H holding S twice, once per zone.
     */
    private void appendKeyMember(keyZoneMember memR, ArrayList depList, ArrayList reportMap) {
        int mapMem;
        ArrayList othMems = null;
        Object[] dataEnt;
        for (mapMem = 0; mapMem < reportMap.size(); mapMem++) {
            dataEnt = (Object[]) reportMap.get(mapMem);
            if (memR.equals((keyZoneMember) dataEnt[0])) {
                othMems =  (ArrayList) (dataEnt[1]);
            }
        }
        if (othMems == null) {
            othMems = new ArrayList();
            reportMap.add(new Object[] {memR, othMems});
        }

        for (int s = 0; s < depList.size(); s++) {
            Object ob = depList.get(s);
            if (!othMems.contains(ob)) {
                _Logger.debug("Add Member to Map Map Key:" + memR + " Data:" + ob);
                othMems.add(ob);
            }
        }
    }

    /**
     * Holds the request arguments for doAction; the asynchronous flag goes to the RunReportThread
     * constructor.
     */
    class zoneAnalysisGenerator extends RunReportThread {
        int faId;
        String vsanPKString;
        int reportType;
        long fabricDbID, vsanDbID;
        long navGrpId;
        int  navGrpType;
        String navGrpName;

        public zoneAnalysisGenerator(int fid, String vsanPKString, int reportType, boolean asynchronous, long fabricDbID, long vsanDbID ,
                                     long navGroupeId, int navGrpType,String navGoupName) {
            super(asynchronous);
            this.faId = fid;
            this.vsanPKString = vsanPKString;
            this.reportType = reportType;
            this.fabricDbID = fabricDbID;
            this.vsanDbID = vsanDbID;
	    this.navGrpId = navGroupeId;
	    this.navGrpType = navGrpType;
	    this.navGrpName = navGoupName;
        }

        /**
         * Fetches the data through buildReportSynchronously with the report type wrapped in an int
         * array. It wraps the data in a BaseAnalysisReport tagged with the fabric id, VSAN string
         * and type, and registers that report with the outer object before filling in its data.
         */
        protected BaseAnalysisReport doAction() throws Exception {

            VsanPK[] vPkA = getVsanPK(vsanPKString);
            ArrayList data;
            data = ZoneAnalysis.this.buildReportSynchronously(vsanPKString, faId, new Object[] {new int[] {reportType}}, true, fabricDbID, vsanDbID,navGrpId,  navGrpType, navGrpName);
            BaseAnalysisReport znRpt = new BaseAnalysisReport(faId, vsanPKString, reportType);
            ZoneAnalysis.this.setReportData(znRpt);
            znRpt.setReportData(data);
            return znRpt;
        }
    }
}
