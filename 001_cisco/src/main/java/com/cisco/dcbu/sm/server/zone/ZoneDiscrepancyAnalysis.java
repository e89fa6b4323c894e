/*
 * Builds a zone discrepancy report for monitored SAN fabrics. It covers all fabrics, one fabric or
 * one VSAN, walking the enforced zones of each VSAN and of the fabric's IVR zonesets. Problem
 * zones and members are sorted into nine row lists, and each row carries CLI data for switch
 * commands that would clear the issue. A run starts at the synchronous or asynchronous entry
 * point, whose inner generator calls buildReportSynchronously. That method runs
 * generateSingleReport once per VSAN and once per fabric IVR pass, then buildDAReport and
 * getUnzonedPortsList. The per-zone passes fill a shared map of zoned aliases with no end port, so
 * they must finish before buildDAReport runs for the same fabric.
 */
package com.cisco.dcbu.sm.server.zone;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.mds.zm.ZoneMode;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.dto.CliData;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.analysis.BaseAnalysisReport;
import com.cisco.dcbu.sm.server.analysis.ReportAnalysis;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * The report index constants serve three roles at once: positions in the row-list array, rows of
 * CLI_TYPES_DATA, and the type code given to each CliData.
 */
public class ZoneDiscrepancyAnalysis extends ReportAnalysis {

    /**
     * Shared logger for the web report category; buildDAReport reads it through the class name.
     */
    public static Logger _Logger = LogManager.getLogger("FM.WebReport");

    /**
     * Lazily created shared instance handed out by getInstance; it is typed as the base class, so
     * getInstance casts it back.
     */
    protected static ReportAnalysis repInstance = null;

    /**
     * Protected so callers obtain instances through getInstance or newInstance.
     */
    protected ZoneDiscrepancyAnalysis()
    {

    }

    /**
     * Sort key stored in the sixth slot of a zone row; every row in this class that carries a sort
     * key uses SORT_BY_ZONE, and alias and error rows leave that slot null.
     */
    private static String SORT_BY_END_DEVICE = "1";
    private static String SORT_BY_ZONE = "2";
    
    /**
     * Slot for device alias issues, filled by buildDAReport with rows laid out as fabric,
     * zone-name list, VSAN-name list, alias, description, null, CliData.
     */
    public static final int NO_DA_INDEX = 0;

    /**
     * Slot for empty and single-member zones (emptyList in generateSingleReport), and the CLI row
     * for removing one member from a zone.
     */
    public static final int NO_ZONE_MEMBER_INDEX = 1;

    /**
     * buildReportSynchronously uses this slot for the unzoned list; it is also the CLI row and
     * CliData type that buildNoZoneCliData picks for deleting a zone inside a VSAN.
     */
    public static final int NO_ZONE_INDEX = 2;

    /**
     * Slot filled as onlyInitiatorList, holding zones with only initiators or only nonexistent
     * members; also the CLI row and type buildNoZoneCliData picks for deleting an IVR zone.
     */
    public static final int NO_IVR_ZONE_INDEX = 3;

    /**
     * Slot and CLI row for switches reporting default-zone permit in a VSAN; the VSAN id is
     * appended to the template.
     */
    public static final int NO_ZONE_DEF_PERMIT_INDEX = 4;

    /**
     * Slot and CLI row for switches without full zoneset distribution in a VSAN; the VSAN id is
     * appended to the template.
     */
    public static final int ZONE_FULL_DIST_INDEX = 5;

    // CLI GROUPINGS
    public static final int GROUP_CLI_START_ID = 1;
    
    public static final int GROUP_CLI_END_ID = 2;
    
    // CLI command templates, indexed by the report index constants above
    public static final String CLI_TYPES_DATA[][] = {{"no device-alias name ", "device-alias database", null}, // Decommissioned Device Aliases
            {"no member ", "", "", null},// Zone Member issues
            {"no zone name  ", "", "!zoneset activate/deactivate ", null}, // Zone
            {"no ivr zone name  ", "!ivr zoneset activate/deactivate ", null}, // IVR Zone
            {"no zone default-zone permit vsan ", null, null},
            {"zoneset distribute full vsan ", null, null}
    };

    /**
     * Name of the default zone; generateSingleReport skips zones matching it (ignoring case), so
     * they are never reported or counted.
     */
    public static final String DEFAULT_ZONE = "$default_zone$";

    /**
     * Returns the shared instance, creating and logging it on the first call; later calls return
     * the same object.
     */
    public static ZoneDiscrepancyAnalysis getInstance()
    {
        if(repInstance == null) {
            repInstance = new ZoneDiscrepancyAnalysis();
            _Logger.debug("Instance of Zone Discrepancy Analysis used");
        }
        return (ZoneDiscrepancyAnalysis)repInstance;
    }

    /**
     * Returns a new instance on every call, distinct from the one getInstance holds.
     */
    public static ZoneDiscrepancyAnalysis newInstance()
    {
        return new ZoneDiscrepancyAnalysis();
    }

    /**
     * Starts the report on a new thread and returns at once. The report id is recorded before the
     * running check, so it changes even when no new run starts.
     */
    public void generateReportAsynchronously(int fid,String vsanPKString,Object[] param, int reportType,int rptId,long fabricDbID, long vsanDbID){
        reptId = rptId;
        if(isReportRunning()){
            return;
        }
        _Logger.info("Start Running Zone Discrepancy Report Async FID:"+fid+" vsanPK:"+vsanPKString+" Report Type:"+reportType);
        zoneAnalysisGenerator repGenerator = new zoneAnalysisGenerator(fid,vsanPKString, reportType,true,fabricDbID,vsanDbID);
        // initNewReport runs before the thread starts, so the generator begins on a freshly
        // initialized report.
        initNewReport();
        (new Thread(repGenerator)).start();
    }
    /**
     * Runs the same generator on the caller's thread and returns the row lists of the report it
     * produced; unlike the asynchronous path, this path does not check for a report already
     * running.
     */
    public ArrayList generateReportSynchronously(int fid,String vsanPKString,Object[] param, int reportType,long fabricDbID, long vsanDbID)
    {
        _Logger.info("Start Running Zone Discrepancy Report Sync FID:"+fid+" vsanPK:"+vsanPKString+" Report Type:"+reportType);
        zoneAnalysisGenerator repGenerator = new zoneAnalysisGenerator(fid,vsanPKString,reportType,false,fabricDbID,vsanDbID);
        initNewReport();
        repGenerator.run();
        return repGenerator.getThReport().getReportData();
    }

    /**
     * Fills nine row lists for the chosen scope and returns them in index order. With both keys
     * null, every monitored fabric is scanned. With a VSAN key, only that VSAN is scanned, not its
     * fabric's IVR zones. With only a fabric key, all of its VSANs and its IVR zones are scanned.
     * SNMP failures are rethrown as plain exceptions that carry only the message.
     */
    private ArrayList buildReportSynchronously(FabricPK fPk,VsanPK vsanPK,long fabricDbId,long vsanDbId) throws Exception
    {
        ArrayList repList = new ArrayList();
        ArrayList zonedPorts = new ArrayList();
        // Filled by generateSingleReport: alias name maps to a map from VsanImpl (or the string
        // "IVR" for IVR zones) to the zones listing that alias.
        HashMap zonedDecomDA = new HashMap();  // K-DA name V- Map<Vsan,ZoneList>

        try
        {
            // Nine lists: slots 0 to 5 follow the index constants, 6 collects SNMP errors, 7 holds
            // zones whose members sit in other VSANs, and 8 holds members with no end device.
            for (int k = 0; k < 9; k++)
            {
                repList.add(new ArrayList());
            }
            ArrayList unzonedList = (ArrayList) repList.get(NO_ZONE_INDEX);
            /*
             * If (fabric pk and vsan pk == null) for all Fabrics; Else if (vsanpk != null) only
             * for the Selected Vsan; Else if (fabricpk != null) for all vsans of Selected Fabric
             */
            /*
             * Data Map to track Zoned Decommissioned Device Aliases, K -->Device Alias Name , V -->
             * Data Map Where K=>VsanName / "IVR" , V=> Zones having this Decommissioned Device
             * Alias as member
             * 
             */

            if (fPk == null && vsanPK == null) // All fabrics
            {
                FabricImpl[] fImpl = SanManager.getInstance().getFabrics();
                // A null fabric array fails the whole report with an exception rather than
                // returning empty lists.
                if (fImpl == null)
                {
                    throw new Exception("The SAN Fabrics are not monitored");
                }
                for (int k = 0; k < fImpl.length; k++)
                {
                	// A fabric is skipped only when both log checks return true.
                	if(logUnlicensedFabric(fImpl[k])&&logUnopenedFabric(fImpl[k])){
                		continue;
                	}
                    // Cleared per fabric, so each fabric's alias report lists only aliases found
                    // in that fabric's zones.
                    zonedDecomDA.clear();
                    VsanImpl[] vImpl = fImpl[k].getVsans();
                    if (vImpl != null)
                    {
                        for (int v = 0; v < vImpl.length; v++)
                        {
                            generateSingleReport(vImpl[v], null, repList, zonedPorts, zonedDecomDA);
                        }
                    }
                    // A pass with no VSAN scans the fabric's IVR zones. It runs before
                    // buildDAReport so that aliases used in IVR zones land in the same map.
                    generateSingleReport(null, fImpl[k], repList, zonedPorts, zonedDecomDA); // IVR Zones

                    buildDAReport(zonedDecomDA, fImpl[k], (ArrayList) repList.get(NO_DA_INDEX));
                }
                getUnzonedPortsList(null, null, unzonedList, zonedPorts);
            }
            if (vsanPK != null)
            {
                VsanImpl vIm = SanManager.getInstance().findVsan(vsanPK);
                // A VSAN missing from the monitored set adds a warning and aborts the report; an
                // unlicensed fabric instead yields the still-empty lists.
                if (vIm == null)
                {
                	String warnMsg = "Either Selected Fabric is not monitored or \n the Selected VSAN is not present in monitored Fabric.";
                	warnings.add(warnMsg);
                    throw new Exception(warnMsg);
                }
                else if(logUnlicensedFabric(vIm.getFabric())){
                	return repList;
                }                

                // A stopped run returns the nine lists while they are still empty.
                if (isStopped()) return repList;

                generateSingleReport(vIm, null, repList, zonedPorts, zonedDecomDA);
                buildDAReport(zonedDecomDA, vIm.getFabric(), (ArrayList) repList.get(NO_DA_INDEX));
                getUnzonedPortsList(null, null, unzonedList, zonedPorts);
            }
            else if (fPk != null)
            {
                FabricImpl fImpl = SanManager.getInstance().findFabric(fPk);
                if (fImpl == null)
                {
                    throw new Exception("Selected Fabric is not monitored");
                }
                else if(logUnlicensedFabric(fImpl)){
                	return repList;
                }
                VsanImpl[] vImpl = fImpl.getVsans();

                if (vImpl != null)
                {
                    for (int v = 0; v < vImpl.length; v++)
                    {
                        generateSingleReport(vImpl[v], null, repList, zonedPorts, zonedDecomDA);
                    }
                }
                // Checked after the VSAN passes, so a stop here returns the rows collected so far
                // without the IVR, alias and unzoned passes.
                if (isStopped()) return repList;
                generateSingleReport(null, fImpl, repList, zonedPorts, zonedDecomDA);
                buildDAReport(zonedDecomDA, fImpl, (ArrayList) repList.get(NO_DA_INDEX));
                getUnzonedPortsList(null, null, unzonedList, zonedPorts);
            }
        }
        catch (SnmpException ex)
        {
            throw new Exception(ex.getMessage());
        }
        return repList;        
    }

    /*
     * Decommissioned Zoned Member Device Alias Report Building
     */
    private void buildDAReport(HashMap zonedDecomDA, FabricImpl fImpl, ArrayList statusList)
    {
    	// Alias commands are aimed at the fabric's first listed switch, so the fabric must list at
    	// least one switch.
    	SwitchImpl daFirstSwitch = fImpl.getSwitches()[0];
    	boolean cfsDA = false;
    	try {    		
    		SnmpPeer pr = daFirstSwitch.getPeer();
    		if(pr!=null) {
    			VarBindList damode = new VarBindList();
    			// Reads the CFS feature status for a fixed index from that switch. A reply equal
    			// to 2 sets cfsDA, which is copied into each alias CliData; any failure is logged
    			// and leaves cfsDA false.
    			damode.add(MibNode.get("cfsFeatureOpStatus").getOid(), new int[]{12,100,101,118, 105, 99,101,45,97,108, 105, 97, 115});
    			cfsDA = SnmpFetch.get(pr, damode).getVariables().intValue(0)==2;
    		}    		    
    	}catch(Exception ex) {
    		ZoneDiscrepancyAnalysis._Logger.error("Failed to fetch DA cfs Status:"+ex.getMessage());
    	}
        // Builds one row per zoned alias whose end port is missing. Zone names and VSAN names (or
        // "IVR") are gathered into parallel lists in map iteration order.
        Iterator itr = zonedDecomDA.entrySet().iterator();
        while (itr.hasNext())
        {
            Map.Entry obEntry = (Map.Entry) itr.next();
            String dAli = (String) obEntry.getKey();
            HashMap znLst = (HashMap) obEntry.getValue(); // map with key as Vsan and value as
            // zonelist

            StringBuffer zns = new StringBuffer();
            StringBuffer vvLs = new StringBuffer();
            ArrayList znsArray = new ArrayList();
            ArrayList vvLsArray = new ArrayList();
            int count = 0;
            Iterator itr1 = znLst.entrySet().iterator();
            while (itr1.hasNext())
            {
                Map.Entry obEntry1 = (Map.Entry) itr1.next();
                Object vvStr = obEntry1.getKey();
                String vsanName ;
                // Keys are VsanImpl objects for VSAN zones and the string "IVR" for IVR zones, as
                // generateSingleReport stores them.
                if(vvStr instanceof VsanImpl){
                	vsanName = ((VsanImpl)vvStr).getName();
                }
                else{
                	vsanName = vvStr.toString();
                }
                ArrayList znVsanLst = (ArrayList) obEntry1.getValue();
                if (count > 0)
                {
                    vvLs.append("<BR>");
                    zns.append("<BR>");
                }
                for (int z = 0; z < znVsanLst.size(); z++)
                {
                    if (z > 0)
                    {
                        zns.append(", ");
                    }
                    zns.append(((ZoneBase) znVsanLst.get(z)).getName());
                    znsArray.add(((ZoneBase) znVsanLst.get(z)).getName());
                }
                vvLs.append(vsanName);
                vvLsArray.add(vsanName);
                count++;
            }
            CliData cliData = null;
            // A delete command is offered only while the fabric still defines the alias; if the
            // alias is gone, the row carries a null CliData.
            if (fImpl.findDeviceAliasByName(dAli) != null) { // member device alias still exists 
      	    	cliData = new CliData(NO_DA_INDEX, new String[]
				    	{CLI_TYPES_DATA[NO_DA_INDEX][0] + dAli},
				    	daFirstSwitch.getName(), "", -2,true, "Delete decommissioned device alias");
      	    	cliData.setEnhancedOrCfs(cfsDA);      	    	
            }
            // Row layout: fabric, zone names, VSAN names, alias, description, unused sort slot,
            // CliData.
            statusList.add(new Object[] {fImpl.toString(),znsArray,
                    vvLsArray,
                    dAli,
                    "Zoned Decommissioned Device Alias",null,cliData
            });
        }
        // Even disconnected End port DA
        FcPortAlias da[] = fImpl.getDeviceAliases();
        // Every alias whose WWN has no end port in this fabric gets a delete row, whether or not a
        // zone uses it, so an alias reported above can appear here as well.
        if (da != null)
        {
            for (int d = 0; d < da.length; d++)
            {
                EndPortImpl eImpl = SanManager.getInstance().findEndPort(da[d].getWwn(),
                        fImpl.getPK());
                if (eImpl == null)
                {
                    
            	    CliData cliData = new CliData(NO_DA_INDEX, new String[]
        				    	{CLI_TYPES_DATA[NO_DA_INDEX][0] + da[d].getAlias()},
        				    	daFirstSwitch.getName(), "", -2, false, "Delete decommissioned device alias");
                    statusList.add(new Object[] {fImpl.toString(), "", "",
                            da[d].getAlias() + " (" + da[d].getWwn() + ")", "Device Alias WWN not present",null,cliData});
                    // The CliData is already referenced by the row array, so setting the CFS flag
                    // after the add still reaches the row.
                    cliData.setEnhancedOrCfs(cfsDA);
                }
            }
        }

        // End ports without a device alias are listed by WWN, followed by the switch name and
        // interface when the port has a switch.
        EndPortImpl ep[] = SanManager.getInstance().findEndPorts(fImpl.getPK());
        if (ep != null)
        {
            for (int d = 0; d < ep.length; d++)
            {
                if (ep[d].getDeviceAlias() == null)
                {
                    ArrayList epLst = new ArrayList();
                    epLst.add(ep[d].getEndPortPK()._wwn.toString());
                    epLst
                            .add(ep[d].getSwitch() != null ? " (" + ep[d].getSwitch().getName()
                                    + " " + ep[d].getIfName() + ")" : "");
                    statusList.add(new Object[] {fImpl.toString(), "", "",
                            epLst, "Device Alias not assigned to WWN",null,null});
                }
            }
        }
    }

    /**
     * Removes each end port in scope from unzonedList and moves progress from 90 toward 100. With
     * both arguments null, the scope is every end port the manager knows; otherwise it is the
     * fabric's ports or the VSAN's ports.
     */
    private void getUnzonedPortsList(FabricImpl fImpl, VsanImpl vImpl, ArrayList unzonedList,
            ArrayList zonedPorts)
    {
        setStatus("Analyzing Unzoned Port List");
        List<EndPortImpl> eimplList = new ArrayList<EndPortImpl> ();
        EndPortImpl[] eImpl=null;
        if (fImpl == null && vImpl == null) // all ports
        {
            eImpl = SanManager.getInstance().getEndPorts();
        }
        else if (fImpl != null)// for fabrics
        {
            eImpl = fImpl.getEndPorts();
        }
        else if (vImpl != null) // for vsans
        {
            eimplList = vImpl.getEndPorts();
        }

        if(eImpl!= null) {
        	for (int i = 0; i < eImpl.length; i++)
        		eimplList.add(eImpl[i]);
        }


        for (int k = 0; k < eimplList.size(); k++)
        {
            // Progress runs from 90 to 100 over the ports. For example, with 5 ports, k=0 gives
            // 90+10*1/5 = 92 and the last port gives 100.
            setPercentCompleted((90 + (10*(k+1)/eimplList.size())));
            EndPortBase eprt = (EndPortBase) eimplList.get(k).getBaseObject();
            unzonedList.remove(eprt);
        }
    }

    /**
     * Analyzes one VSAN's enforced zones, or the fabric's IVR zones when vImpl is null, and
     * appends rows to the shared lists. Each zone is first checked for being empty. Each member is
     * then checked for having no end device, being a single member, or sitting in another VSAN.
     * Finally, whole-zone checks run for all-nonexistent members, only initiators, or all members
     * in other VSANs. A live delete command is produced at most once per zone; later findings for
     * the same zone get a commented entry.
     */
    private void generateSingleReport(VsanImpl vImpl, FabricImpl fImpl, ArrayList repList,
            ArrayList zonedPorts, HashMap zonedDecomDA) throws Exception
    {
        ArrayList statusList = (ArrayList) repList.get(NO_DA_INDEX);
        ArrayList emptyList = (ArrayList) repList.get(NO_ZONE_MEMBER_INDEX);
        ArrayList onlyInitiatorList = (ArrayList) repList.get(NO_IVR_ZONE_INDEX);
        ArrayList defaultPermitList = (ArrayList) repList.get(NO_ZONE_DEF_PERMIT_INDEX);
        ArrayList distributeList = (ArrayList) repList.get(ZONE_FULL_DIST_INDEX);
        ArrayList errorList = (ArrayList) repList.get(6);
        ArrayList wrongVsanMemberList = (ArrayList) repList
                .get(7);
        ArrayList noEportMemberList = (ArrayList) repList
                .get(8);
        boolean isEnhanced = false;
        String actZnst = null;

        try{
        	// Zone mode comes from the principal switch for a VSAN, or from the IVR seed with -1
        	// as VSAN id. On failure isEnhanced stays false and the active zoneset name may stay
        	// null; both are copied into every CliData built below.
        	SnmpPeer pr = vImpl !=null?vImpl.getPrincipalSwitch().getPeer():fImpl.getIvrSeed().getPeer();
        	if(pr!=null) {
        		ZoneMode zmd = MdsCommandHandler.getZoneMode(vImpl!=null?(int)vImpl.getId():-1, pr);
        		isEnhanced = zmd.isEnhanced();
        	}
        	actZnst= vImpl!=null?vImpl.getEnforcedZoneSetName(): fImpl.getIvrEnforcedZoneSetName();
        }
        catch(Exception ex){
        	_Logger.error("Failed to get Zone Mode, Zone Discrepancy Analysis:"+ex.getMessage());
        }



	     // An IVR pass receives the fabric directly; a VSAN pass uses that VSAN's fabric.
	     FabricImpl  fLocalImpl  = fImpl != null ? fImpl : vImpl.getFabric();
	     // Per the casts, element 0 is the region id and element 1 the IVR zones; the region
	     // warning is built only when the fabric has more than one IVR enforced zoneset.
	     Object[] ivrEnfZn = getFirstIVREnfocedZoneAndRegionID(fLocalImpl);
	     ZoneBase[] zonesIvr = ivrEnfZn != null ? (ZoneBase[])ivrEnfZn[1] : null;
	     if(ivrEnfZn !=null && fLocalImpl.getAllIvrEnforcedZoneSetNum()>1)
	    	 buildIvrRegionWarning((Integer)ivrEnfZn[0]);
        // VSAN passes use the VSAN's enforced zones; IVR passes use the zones from the first IVR
        // enforced zoneset, which may be null.
        ZoneBase[] zones = vImpl != null ? vImpl.getEnforcedZones() : zonesIvr;
        FabricBase fBase = (fImpl != null) ? fImpl.getFabricBase(null) : vImpl.getFabric().getFabricBase(null);
        // Without fabric data nothing is reported for this pass, including the default-permit
        // checks.
        if (fBase == null)
        {
        	warnings.add("ZoneDiscrepancy Analysis: Fabric fImpl is not being monitored.");
            _Logger.debug("ZoneDiscrepancy Analysis: Fabric fImpl is not being monitored.");
            return;
        }

        if (zones != null)
        {
        	// Counts zones given a delete command in this pass; it is compared with zones.length
        	// to set activateZoneset. For example, with three empty zones the third has count 3 ==
        	// 3 and gets false. The default zone is never counted, so when one is present the
        	// count cannot reach zones.length.
        	int numZonesDeleted = 0;
            for (int i = 0; i < zones.length; i++)
            {
                if (zones[i].getName().equalsIgnoreCase(DEFAULT_ZONE)) {
                    setStatus("Skipping Default Zone " + zones[i]);
                    continue;
                }
                boolean isZoneDeleted = false;
                // The zone scan covers 0 to 85 percent of progress; with 4 zones, i=1 sets 85*2/4
                // = 42 by integer division.
                setPercentCompleted(85*(i+1)/zones.length);
                setStatus("Analyzing Zone " + zones[i]);
                Array zMembers = zones[i].getMembers();
                // A zone with null or no members is reported as empty with a delete command and
                // skips the member checks.
                if (zMembers == null || zMembers.size() == 0) // no members
                {
                    if (!zones[i].getName().equalsIgnoreCase(DEFAULT_ZONE))
	                {	  
                    	if(!isZoneDeleted)
                    		numZonesDeleted++;
                    	CliData cliData=buildNoZoneCliData(vImpl, fLocalImpl
                                ,zones[i], isEnhanced, actZnst,"Delete Empty Zone",isZoneDeleted, numZonesDeleted != zones.length );
                    	isZoneDeleted= true;
	                    emptyList.add(new Object[]
	                              { fBase.toString(), 
	                              vImpl == null ? null : vImpl.getName(), 
	                              zones[i].getName(),
	                              (zMembers != null && zMembers.size() == 1) ? ((ZoneMemberBase)zMembers
	                                            .elementAt(0)).getName(null) : null, 
	                                            		  "Empty Zone", SORT_BY_ZONE,cliData });
	                }
                    continue;
                }
                boolean allInitiators = true;
                boolean allWrongVsanZoneMembers = true;
                StringBuffer wrongVsanEps = new StringBuffer();
                ArrayList wrongVsanEpsArr = new ArrayList();
                ArrayList noEportThisZoneMemberList = new ArrayList();

                // For each member, alias members are first recorded for the alias report; then end
                // ports are resolved and the member falls into one of three cases.
                for (int k = 0; k < zMembers.size(); k++)
                {
                    ZoneMemberBase mem = (ZoneMemberBase) zMembers.elementAt(k);
                    // The member id bytes are turned into the alias name looked up below.
                    if (mem.getType() == 10){ // device alias member
	                    String devAli = new String(mem.getId());
	                    FcPortAlias dImpl = fLocalImpl.findDeviceAliasByName(devAli);
	                    // An alias the fabric does not define, or whose WWN has no end port in the
	                    // fabric, is added to zonedDecomDA under this VSAN or "IVR", once per zone
	                    // it appears in.
	                    if(dImpl==null||
	                    		SanManager.getInstance().
	                    			findEndPort(dImpl.getWwn(),fLocalImpl.getPK())==null){ // alias unknown or its end port not found
	                    	HashMap znLst = (HashMap) zonedDecomDA.get(devAli);
	                    	if (znLst == null) {
	                    		znLst = new HashMap();
	                    		zonedDecomDA.put(devAli, znLst); 
	                    	}              
	                    	ArrayList vsZnLst = (ArrayList) znLst.get(vImpl != null ? vImpl : "IVR");
	                    	if (vsZnLst == null) {
	                    		vsZnLst = new ArrayList();
	                    		znLst.put(vImpl != null ? vImpl : "IVR", vsZnLst);
	                    	}
	                    	vsZnLst.add(zones[i]);
	                    }
                    }
                    
                    // Resolves the end ports behind the member; the VSAN base object is passed
                    // only on VSAN passes.
                    ArrayList epList = ZoneService.getAllEndPortsAndSetStatus(fBase, mem,(vImpl == null ? null : (VsanBase)vImpl.getBaseObject()));
                    // With no end port, a three-line command enters the zone, removes the member
                    // and exits. For zone Z1 in VSAN 10 the first line is "zone name Z1 vsan 10";
                    // on IVR passes it starts with " ivr " and the member line ends with the
                    // member's IVR VSAN id.
                    if (epList.size() == 0) // no end port , empty zone member
                    {
                    	String[] noMemCmd = new String[]{"","","exit"};
                    	noMemCmd[0]= (vImpl==null?" ivr ":"")+"zone name "+ zones[i].getName() + (vImpl==null?"":" vsan "+vImpl.getId());
                    	noMemCmd[1] = CLI_TYPES_DATA[NO_ZONE_MEMBER_INDEX][0] + ZoneMemberFormat.getCLITypeName(mem.getType())+" "+ZoneMemberBase.getCliName(mem.getType(), mem.getId())+" "+(vImpl==null?" vsan "+mem.getIvrVsanId():"");
                    	CliData cliData = new CliData(NO_ZONE_MEMBER_INDEX,noMemCmd,
                                vImpl!=null?vImpl.getPrincipalSwitch().getName():fLocalImpl.getIvrSeed().getName(), 
                                vImpl!=null?vImpl.getName():"",
                                vImpl!=null?(int) vImpl.getId():-1 ,
                                false,"Remove non existent Zone Member zone ") ;

                    	cliData.setEnhancedOrCfs(isEnhanced);
                    	cliData.setZoneset(actZnst);
                    	cliData.setActivateZs(true);
                    	// These rows are held per zone and moved to slot 8 once all members are
                    	// checked.
                    	noEportThisZoneMemberList.add(new Object[]
	                                { fBase.toString(), 
	                                vImpl == null ? null : vImpl.getName(), 
	                                zones[i].getName(),
	                                mem != null ? mem.getName(null) : null,
	                                		"Zone Member with no associated End Device", SORT_BY_ZONE,cliData });

                        FcPortAlias dImpl = null;
                        // For member types 1 and 11, a WWN that the dictionary marks as a storage
                        // vendor counts as a target, so the zone is not treated as initiators
                        // only.
                        if (mem.getType() == 1
                                || mem.getType() == 11)
                        {
                            dImpl = fLocalImpl.findDeviceAliasByWwn(new Wwn(mem.getId()));
                            WwnVendor theVendor = WwnDictionary.getWwnVendor(mem.getId());
                            if (theVendor != null && theVendor.isStorage())
                            {
                                allInitiators = false;
                            }
                        }

                        // A member without end ports rules out the all-wrong-VSAN case for this
                        // zone.
                        allWrongVsanZoneMembers = false;
                    }
                    else if (epList.size() == 1 && zMembers.size() == 1)
                    {
                        // Only one endport exists as zone member
                        String memName = epList.get(0).toString();
                        // Falls back to the dictionary alias of the port WWN when the end port's
                        // text is blank.
                        if (memName == null || memName.trim().length() == 0)
                        {
                            memName = WwnDictionary.getWwnAlias(((EndPortBase) epList.get(0))
                                    .getPortWwn().getValue()); // Get Alias from WWN
                        }
                      // A zone whose only member resolves to one end port gets a delete command
                      // here. The zone still goes through the whole-zone checks below, and any
                      // further match there yields a commented entry because isZoneDeleted is now
                      // set.
                      if(!isZoneDeleted)
                    	  numZonesDeleted++;
                      CliData cliData=buildNoZoneCliData(vImpl, fLocalImpl,
                    		  zones[i], isEnhanced, actZnst,"Delete Single Member Zone",isZoneDeleted, numZonesDeleted != zones.length  );
                      isZoneDeleted= true;
                      emptyList.add(new Object[] {fBase.toString(),
                                vImpl== null?null:vImpl.getName(), zones[i].getName(),memName,
                                "Single Member Zone",SORT_BY_ZONE,cliData});
                    }
                    else
                    {
                        // Any target clears allInitiators. An end port counts as in the right VSAN
                        // only when it has a switch key and membership for the zone's VSAN; on IVR
                        // passes the member's IVR VSAN id is used instead.
                        for (int eps = 0; eps < epList.size(); eps++){
                            EndPortBase ep = (EndPortBase) epList.get(eps);
                            if (ep != null && ep.isTarget())
                            {
                                allInitiators = false;
                            }
                            WwnKey swpk = ep.getSwitchPK(vImpl != null ? (int) vImpl.getId() : (int) mem.getIvrVsanId());
                            if (ep != null && swpk != null && ep.isMemberOfVsan(vImpl != null ? (int) vImpl.getId() : (int) mem.getIvrVsanId()))
                            {
                                allWrongVsanZoneMembers = false;
                            }
                            else{
                            	// Otherwise the port is described by name (or WWN) followed by its
                            	// VSANs. A VSAN name that already contains its id gets no suffix:
                            	// "VSAN0010" with id 10 stays as is, while "Prod" with id 20
                            	// becomes "Prod (20)".
                            	short[] vsanIds = ep.getVsanMembership();
                            	StringBuffer vsanBuf = new StringBuffer();
                            	EndPortImpl epImpl = SanManager.getInstance().findEndPort(ep.getPortWwn());
                            	if(vsanIds!=null){
                            		for(int v=0;v<vsanIds.length; v++){
                            			VsanPK vPk = ep.getVsanPK(vsanIds[v]);
                            			VsanImpl vsImpl = SanManager.getInstance().findVsan(vPk);
                            			String vsNm = vsImpl != null ? vsImpl.getName() : null;
                            			if(vsanBuf.length()>0)
                            				vsanBuf.append(", ");
                            			if(vsImpl!=null){
                            				vsanBuf.append(vsNm + (vsNm.indexOf(Short.toString(vsImpl.getId()))!=-1?"":" (" + vsImpl.getId() + ")"));
                            			}
                            		}
                            	}
                            	if(wrongVsanEps.length()>0){
                            		wrongVsanEps.append("<BR>");
                            	}
                            	wrongVsanEps.append((epImpl!=null?epImpl.getName():ep.getPortWwn().toString()) + " (" + vsanBuf.toString() + ")");
                            	wrongVsanEpsArr.add((epImpl!=null?epImpl.getName():ep.getPortWwn().toString()) + " (" + vsanBuf.toString() + ")");
                            }
                        }
                    }

                }
                // Member-level rows from this zone join slot 8, one for each member without end
                // ports.
                noEportMemberList.addAll(noEportThisZoneMemberList);
                // When every member lacks end ports, the zone gets a delete row in the slot shared
                // with only-initiator zones.
                if (noEportThisZoneMemberList.size() == zMembers.size())
                {
                	CliData cliData=buildNoZoneCliData(vImpl, fLocalImpl,
                			zones[i], isEnhanced, actZnst,"Delete Nonexistent Members Zone",isZoneDeleted, numZonesDeleted != zones.length);
                	if(!isZoneDeleted)
                		numZonesDeleted++;
                	isZoneDeleted= true;
                	cliData.setEnhancedOrCfs(isEnhanced);
                	cliData.setZoneset(actZnst);
                    onlyInitiatorList.add(new Object[]
                            { fBase.toString(), 
                            vImpl == null ? null : vImpl.getName(), 
                            zones[i].getName(),
                            null, "Delete Zone with all nonexistent Members", 
                           SORT_BY_ZONE,cliData});
                }                
                
                else if (allInitiators && zMembers.size() > 0)
                {
                    // Reached when no member was identified as storage or as a target. The
                    // single-member case leaves allInitiators true, so such a zone also lands
                    // here, with a commented command.
                    if (!zones[i].getName().equalsIgnoreCase(DEFAULT_ZONE))
                    {
                    	if(!isZoneDeleted)
                    		numZonesDeleted++;
                    	CliData cliData=buildNoZoneCliData(vImpl, fLocalImpl,
                    			zones[i], isEnhanced, actZnst,"Only initiators in Zone",isZoneDeleted, numZonesDeleted != zones.length);
                    	isZoneDeleted= true;
                        onlyInitiatorList.add(new Object[]
                                { fBase.toString(), 
                                vImpl == null ? null : vImpl.getName(), 
                                zones[i].getName(),
                                null, "Only initiators in Zone", 
                               SORT_BY_ZONE,cliData});            	
                    }
                }
                else if (allWrongVsanZoneMembers && (wrongVsanEpsArr.size() > 0))
                {
                    // Reached when no member lacked end ports, none of the resolved ports was in
                    // the zone's VSAN, and at least one was outside it; the row lists each such
                    // port with its VSANs.
                    if (!zones[i].getName().equalsIgnoreCase(DEFAULT_ZONE))
                    {
                    	 if(!isZoneDeleted)
                       	  numZonesDeleted++;
                    	CliData cliData = buildNoZoneCliData(vImpl, fLocalImpl,
                    			zones[i], isEnhanced, actZnst,"Only initiators in zone",isZoneDeleted, numZonesDeleted != zones.length);
                    	isZoneDeleted= true;
                        wrongVsanMemberList.add(new Object[]
                                { fBase.toString(),
                                vImpl == null ? null : vImpl.getName(), 
                                zones[i].getName(), wrongVsanEpsArr,
                                "Zone Members in different VSAN",
                               SORT_BY_ZONE, cliData });
                    }
                }
            }
            // Default-permit and distribution checks run once per VSAN pass after all zones; they
            // are skipped on IVR passes and when zones is null.
            if (vImpl != null) {
                buildDefaultPermitAndDistributeList(defaultPermitList, distributeList, vImpl,
                        errorList);
                setPercentCompleted(90);
            }
        }
    }

    /*
     * Builds the CLI data for deleting a zone (or IVR zone); the command is left
     * empty when the zone was already marked for deletion.
     */
    private CliData buildNoZoneCliData(VsanImpl vImpl, FabricImpl fLocalImpl,
    		ZoneBase zn, boolean isEnhanced,String actZnstName, String message, boolean isCommented, boolean activateZoneset)
    {
        String[] cmdLines;
    	// For a VSAN, the command is the zone template plus name and " vsan <id>"; zone Z1 in VSAN
    	// 10 gives "no zone name  Z1 vsan 10". For IVR it is the IVR template plus name. An
    	// already handled zone gets one empty line instead, and its message notes the zone was
    	// already deleted.
    	if(!isCommented)
    		cmdLines = new String[]{vImpl != null? (CLI_TYPES_DATA[NO_ZONE_INDEX][0] + zn.getName() + " vsan "+ vImpl.getId()) : (CLI_TYPES_DATA[NO_IVR_ZONE_INDEX][0] + zn.getName())};
    	else
    		cmdLines = new String[]{""};
    	// The target switch is the VSAN's principal switch, or the fabric's IVR seed with -1 as
    	// VSAN id.
    	CliData cliData = new CliData(vImpl!=null?NO_ZONE_INDEX:NO_IVR_ZONE_INDEX, cmdLines,
                vImpl != null ? vImpl.getPrincipalSwitch().getName() : fLocalImpl.getIvrSeed().getName(), 
                vImpl != null ? vImpl.getName() : "" ,
                vImpl != null ? (int) vImpl.getId() : -1 ,false,
                	  message +(isCommented?"("+zn.getName()+" already deleted)":"") );        
          

      //activate zoneset
      cliData.setEnhancedOrCfs(isEnhanced);
      cliData.setZoneset(actZnstName);
      // activateZoneset is the caller's comparison of the deleted-zone count with the number of
      // zones.
      cliData.setActivateZs(activateZoneset);
        return cliData;
    }
    /* VsanZone Default Permit and Distribution Full Handling */
	// DefaultZonePrmit per VSAN and AutoCommit per VSAN
    private void buildDefaultPermitAndDistributeList(ArrayList defaultPermitList,
            ArrayList distributeList, VsanImpl vImpl, ArrayList errorList) throws SnmpException
    {
        // Gathers every manageable MDS switch of the VSAN that is not in NPV mode and has an SNMP
        // peer, then queries all of them in one aggregated request for three per-VSAN objects
        // indexed by the VSAN id.
        List<SwitchImpl> swImplLs = vImpl.getSwitches();
        ArrayList peerLst = new ArrayList();
        setStatus("Analyzing Default Permit State");
        if (swImplLs != null)
        {
            for (int i = 0; i < swImplLs.size(); i++)
            {
                SwitchImpl swImpl = swImplLs.get(i);
                if (swImpl.isManageableMDS() && !swImpl.isNpvEnabled() && swImpl.getPeer() != null)
                {
                    peerLst.add(swImpl.getPeer());
                }
            }
            if (peerLst.size() > 0)
            {
                SnmpPeer peers[] = (SnmpPeer[]) peerLst.toArray(new SnmpPeer[0]);
                VarBindList vbl = new VarBindList();
                vbl.add(MibNode.get("zoneDefaultZoneBehaviour").getOid(), vImpl.getId());
                vbl.add(MibNode.get("czseOperationMode").getOid(), vImpl.getId());
                vbl.add(MibNode.get("zoneSetPropagationMode").getOid(), vImpl.getId());
                SnmpPDU pdus[] = (new SnmpAggregrate()).get(peers, vbl);
                for (int k = 0; k < pdus.length; k++)
                {
                    // Each reply is matched back to its switch by address, so a VSAN can yield one
                    // row per switch.
                    SwitchImpl sw = vImpl.getFabric().findSwitch(pdus[k].getAddress());
                    if (pdus[k].getError() == 0)
                    {
                        // A first value of 1 is recorded as default permit on, with a command to
                        // turn it off on that switch.
                        if (pdus[k].getVariables().intValue(0) == 1)
                        {
                                CliData cliData=new CliData(NO_ZONE_DEF_PERMIT_INDEX, new String[]{CLI_TYPES_DATA[NO_ZONE_DEF_PERMIT_INDEX][0]
                                            + vImpl.getId()}, sw.getName(),vImpl.getName(), vImpl.getId(), false, "Turn off Default Permit ");
                               defaultPermitList.add(new Object[]
                                 { vImpl.getFabric().toString(),
                                   vImpl.getName() + " (" + sw.getName() + ")"
                                 , null, null
                                 ,"Default Permit on",SORT_BY_ZONE,cliData});

                        }
                        // A second value of 1 combined with a third value other than 1 is recorded
                        // as full distribution off.
                        if (pdus[k].getVariables().intValue(1) == 1
                                && pdus[k].getVariables().intValue(2) != 1)
                        {
                        	CliData cliData=new CliData(ZONE_FULL_DIST_INDEX,new String[] {CLI_TYPES_DATA[ZONE_FULL_DIST_INDEX][0]
                                                            + vImpl.getId()},sw.getName(), 
                                                            vImpl.getName(),
                                                            vImpl.getId(), 
                                                            false,"Turn on Full zone Distribution");
                                distributeList.add(new Object[]
                                                           { vImpl.getFabric().toString(),
                                                             vImpl.getName() + " (" + sw.getName() + ")", null, null,
                                                             "Full Zone Distribution off", SORT_BY_ZONE,
                                                             cliData});
                        }
                    }
                    else
                    {
                        // A reply that carries an error yields a row in the error list for that
                        // switch instead.
                        errorList.add(new String[]
                                { vImpl.getFabric().toString(),
                                vImpl.getName() + " (" + sw.getName() + ")" ,
                                null, null, "pdus[k].getError()",null,
                                null});
                    }
                }
            }
        }
    }

	/**
	 * Report job that holds the request parameters and builds the report in doAction through the
	 * outer instance's buildReportSynchronously; the asynchronous flag goes to the superclass.
	 */
	class zoneAnalysisGenerator extends RunReportThread
	{
		int faId;
		String vsanPKString;
		int reportType;
		long fabricDbID, vsanDbID;
		
		public zoneAnalysisGenerator(int fid,String vsanPKString, int reportType,boolean asynchronous,long fabricDbID, long vsanDbID){
			super(asynchronous);
			faId=fid;
			this.vsanPKString=vsanPKString;
			this.reportType = reportType;
			this.fabricDbID = fabricDbID;
			this.vsanDbID = vsanDbID;
		}

		protected BaseAnalysisReport doAction() throws Exception{
            // Only the first parsed VSAN key is used, and a fabric id of -1 means no fabric key,
            // so a request with neither covers all fabrics.
            VsanPK []vPK = getVsanPK(vsanPKString);
            ArrayList data = buildReportSynchronously(faId==-1?null:new FabricPK(faId),vPK!=null?vPK[0]:null,fabricDbID,vsanDbID);
            BaseAnalysisReport znRpt = new BaseAnalysisReport(faId,vsanPKString,reportType);
            // The report object is registered before its rows are attached; the same object is
            // then filled in.
            setReportData(znRpt);
            znRpt.setReportData(data);
			return znRpt;
		}
	}
}
