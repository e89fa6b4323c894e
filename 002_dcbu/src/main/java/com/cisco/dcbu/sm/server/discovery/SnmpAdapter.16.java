package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.CfsRegionImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * SNMP adapter: discovery of IVR enforced zonesets and zones, and of FLOGI
 * port mappings on a switch.
 */
public class SnmpAdapter
{
	static Logger _Log = LogManager.getLogger("fms.disc");

	static TraceLogger _Tracer = new TraceLogger(SnmpAdapter._Log, SanManager.Test, false, false, false);

	static final SnmpOID[] _IvrVars;

    static final SnmpOID[] _IvrEnfZoneVars;
    static final SnmpOID[] _IvrEnfZoneMbrVars;
    
	static final int[][] _Flogi_Oids;

	static final SnmpOID _FlogiCountVar;

	// IvrEnforcedZoneSet [memberIP, name of activate zoneset], activate time, activate zones
	public static boolean discoverRegionIvrEnfZoneset(FabricImpl fab, int region)
		throws SnmpException
	{
		// Reselects when the cached seed is gone, is not a manageable MDS, has IVR off or NPV on,
		// or now belongs to a different IVR CFS region.
		SwitchImpl seed = fab.getRegionIvrSeed(region);
        if (seed == null || !seed.isManageableMDS() || !seed.isIvrEnabled() || seed.isNpvEnabled() ||
        		seed.getCfsRegionId("ivr") != region) {
       	    seed = fab.selectRegionIvrSeed(region);
        }

        if (seed == null) {
            // Stores the null seed so a stale seed is not reused on the next pass.
            fab.setRegionIvrSeed(region, seed);
            _Log.debug(fab+" -- IVR seed not found, zoneset query skipped");
            return false;
        }

        fab.setRegionIvrSeed(region, seed);
		
        // Tag -96 is 0xA0, the SNMP GetRequest PDU.
        SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(_IvrVars.length));
        for (int i=0, max=_IvrVars.length; i<max; i++) reqPdu.addVar(_IvrVars[i]);

        SnmpPDU rspPdu = seed.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();

        // Type 67 is the SNMP TimeTicks tag, counted in hundredths of a second, so multiplying by
        // 10 gives milliseconds after boot. For example, 500 ticks adds 5000. Any other type
        // leaves the time as 0.
        long actTime = vbl.getVb(0).getVar().getType() == 67 ? (seed.getSysLastBootTime()+(vbl.longValue(0)*10L)) : 0L;
        String name = vbl.getVb(1).getVar().getType() == 4 ? vbl.stringValue(1) : null;
        byte[] chksum = vbl.byteValue(2); // for multiple nibbles

        fab.setIvrEnforcedZoneSetActivateTime(region, actTime);
        fab.setIvrEnforcedZoneSetName(region, name);
        // An empty checksum is stored as null.
        fab.setIvrActiveZonesetChecksum(region, (chksum.length==0)?(byte[])null:chksum);
        // The zone count is only updated when the varbind is an INTEGER (type 2), so a missing
        // value keeps the previous count.
        if (vbl.getVb(3).getVar().getType() == 2)
        	fab.setIvrEnforcedZoneNum(region, vbl.intValue(3));

        CfsRegionImpl cfsRegion=fab.findCfsRegion(new CfsRegionPK(fab.getPK(), region));
        if (cfsRegion != null) {// set the fields at fabric base and regional object
        	cfsRegion.setIvrEnfZoneSetName(name);
        	cfsRegion.setIvrSeed(seed);
        }

        return true;
    }

	// IvrEnforcedZoneSet [memberIP, name of activate zoneset], activate time, activate zones
	public static boolean discoverIvrEnfZoneset(FabricImpl fab) throws SnmpException
	{
		// Drops every per-region seed but keeps -1, which marks fabric-wide state in this class.
		ArrayList preIvrRegIds=fab.getAllIvrEnforcedZoneSetRegionIds();
		int regid;
		for (Object r : preIvrRegIds){
			regid=(Integer)r;
			if (regid != -1) {
				fab.removeRegionIvrSeed(regid);
			}
		}
		
		SwitchImpl seed = fab.getIvrSeed();
        if (seed == null || !seed.isManageableMDS() || !seed.isIvrEnabled() || seed.isNpvEnabled()) {
            seed = fab.selectIvrSeed();
        }

        if (seed == null) {
            _Log.debug(fab+" -- IVR seed not found, zoneset query skipped");
            fab.setIvrSeed(seed);
            return false;
        }

        fab.setIvrSeed(seed);

        SnmpPDU reqPdu = new SnmpPDU((byte) -96, new VarBindList(_IvrVars.length));
        for (int i=0, max=_IvrVars.length; i<max; i++) reqPdu.addVar(_IvrVars[i]);

        SnmpPDU rspPdu = seed.createPeer().send(reqPdu);
        VarBindList vbl = rspPdu.getVariables();

        long actTime = vbl.getVb(0).getVar().getType() == 67 ? (seed.getSysLastBootTime()+(vbl.longValue(0)*10L)) : 0L;
        String name = vbl.getVb(1).getVar().getType() == 4 ? vbl.stringValue(1) : null;
        byte[] chksum = vbl.byteValue(2); // for multiple nibbles

        fab.setIvrEnforcedZoneSetActivateTime(-1, actTime);
        fab.setIvrEnforcedZoneSetName(-1, name);
        fab.setIvrActiveZonesetChecksum(-1, (chksum.length==0)?(byte[])null:chksum);
        if (vbl.getVb(3).getVar().getType() == 2)
        	fab.setIvrEnforcedZoneNum(-1, vbl.intValue(3));

        return true;
    }

	// IvrEnforcedZone { seed, region, enforcedZoneId }, zoneName, members[]
	public static boolean discoverGlobalIvrEnfZones(FabricImpl fab)
		throws SnmpException
	{
		int[] regions = fab.getCfsRegions("ivr");
		// Falls back to the fabric-wide query when there are no IVR regions or the only one is -1.
		// For example, {} and {-1} go fabric-wide, while {3} or {-1,2} go per region.
		if(regions == null || regions.length <= 1 && (regions.length != 1 || regions[0] == -1)) {
			return discoverIvrEnfZones(fab);
		}
		
		return discoverRegionIvrEnfZones(fab, regions);
	}
	
	// IvrEnforcedZone { seed, region, enforcedZoneId }, zoneName, members[]
	public static boolean discoverRegionIvrEnfZones(FabricImpl fab, int[] regions)
		throws SnmpException
	{
		for(int i = 0; i < regions.length; i++) {
			discoverRegionIvrEnfZones(fab, regions[i]);
		}
		
		return true;
	}

	// IvrEnforcedZone { seed, region, enforcedZoneId }, zoneName, members[]
	public static boolean discoverRegionIvrEnfZones(FabricImpl fab, int region)
		throws SnmpException
	{
		SwitchImpl seed = fab.getRegionIvrSeed(region);
        if (seed == null || !seed.isManageableMDS() || !seed.isIvrEnabled() || seed.isNpvEnabled() ||
        		seed.getCfsRegionId("ivr") != region) {
            seed = fab.selectRegionIvrSeed(region);
        }

        if (seed == null) {
        	fab.setRegionIvrSeed(region, seed);
            _Log.debug(fab+" -- IVR seed not found, zoneset query skipped");
            return false;
        }

        fab.setRegionIvrSeed(region, seed);

        boolean ivr2 = seed.isVersionGreaterThanEqual("2.1(0)");
        // Switches older than 2.1(0) get only the leading columns, without the last two. The
        // column offsets read below must match the order of _IvrEnfZoneVars.
        int numCol = ivr2 ? _IvrEnfZoneVars.length : (_IvrEnfZoneVars.length-2);

        VarBindList vbl = new VarBindList(numCol); // OID-tagged vb
        for (int i=0; i<numCol; i++) vbl.add(new SnmpVarBind(_IvrEnfZoneVars[i]));

        _Log.info(fab+" -- fetch active IVR zones from seed "+seed+", region "+region+", IvrEnforcedZoneNum = "+fab.getIvrEnforcedZoneNum(region));

        // Passes the zone count recorded by discoverRegionIvrEnfZoneset for this region, so
        // running that first keeps the count current.
        SnmpPDU respZone = SnmpFetch.getBulk(seed.createPeer(), vbl, fab.getIvrEnforcedZoneNum(region));
        vbl = respZone.getVariables();

        // Each zone is numCol consecutive varbinds, so the row count is size/numCol.
        ZoneBase[] zones = new ZoneBase[vbl.size()/numCol];
        for (int i=0, j=0, maxi=vbl.size(); i<maxi; i+=numCol, j++) {
        	int[] oid = vbl.getVb(i).getOid().getValue();
        	// The zone index is the last OID sub-identifier here. In the member table below it is
        	// the second-last.
        	int znIndex = oid[oid.length-1];

        	if (ivr2)
        		zones[j] = new ZoneBase(znIndex
        			, vbl.stringValue(i)
        			, vbl.intValue(i+1) == 1 // boolean
        			, vbl.intValue(i+2)
        			, false, region);
        	else
        		zones[j] = new ZoneBase(znIndex, vbl.stringValue(i), false, region);
        }

        numCol = ivr2 ? _IvrEnfZoneMbrVars.length : (_IvrEnfZoneMbrVars.length-2);

        vbl = new VarBindList(numCol); // OID-tagged vb
        for (int i=0; i<numCol; i++) vbl.add(new SnmpVarBind(_IvrEnfZoneMbrVars[i]));

        SnmpPDU respZnMem = SnmpFetch.getBulk(seed.createPeer(), vbl);
        vbl = respZnMem.getVariables();
        for (int i=0, maxi=vbl.size(); i<maxi; i+=numCol) {
        	int[] oid = vbl.getVb(i).getOid().getValue();
        	int znIndex = oid[oid.length-2];
        	// Members whose zone was not fetched are logged and dropped.
        	ZoneBase parentZone = ZoneBase.findParent(zones, znIndex);
            if (parentZone != null) {
                if (ivr2) parentZone.addMember(vbl.intValue(i), vbl.byteValue(i+1), vbl.byteValue(i+4), (short)vbl.intValue(i+2), vbl.intValue(i+3));
                else parentZone.addMember(vbl.intValue(i), vbl.byteValue(i+1), (short)vbl.intValue(i+2));
            } else {
                _Log.warn(seed.getIpAddress()+" -- "+znIndex+": unknown ivr zone member "+Arrays.toString(vbl.byteValue(i+1)));
            }
       }

       // Relies on ZoneBase ordering, and runs after the members are attached.
       Arrays.sort(zones); // in case zoneIndex id is not returned in sorted order

       fab.setIvrEnforcedZones(new Integer(region), zones);
       fab.resetDiscFlag(1);

       return true;
    }

	// IvrEnforcedZone { seed, region, enforcedZoneId }, zoneName, members[]
	public static boolean discoverIvrEnfZones(FabricImpl fab)
		throws SnmpException
	{
		// Always reselects the seed, unlike the regional variant.
		SwitchImpl seed = fab.selectIvrSeed();

        if (seed == null) {
            _Log.debug(fab+" -- IVR seed not found, zones query skipped");
            return false;
        }

        fab.setIvrSeed(seed);

        boolean ivr2 = seed.isVersionGreaterThanEqual("2.1(0)");
        int numCol = ivr2 ? _IvrEnfZoneVars.length : (_IvrEnfZoneVars.length-2);

        VarBindList vbl = new VarBindList(numCol); // OID-tagged vb
        for (int i=0; i<numCol; i++) vbl.add(new SnmpVarBind(_IvrEnfZoneVars[i]));

        _Log.info(fab+" -- fetch active IVR zones from seed "+seed+", IvrEnforcedZoneNum = "+fab.getIvrEnforcedZoneNum(-1));

        SnmpPDU respZone = SnmpFetch.getBulk(seed.createPeer(), vbl, fab.getIvrEnforcedZoneNum(-1));
        vbl = respZone.getVariables();

        ZoneBase[] zones = new ZoneBase[vbl.size()/numCol];
        for (int i=0, j=0, maxi=vbl.size(); i<maxi; i+=numCol, j++) {
        	int[] oid = vbl.getVb(i).getOid().getValue();
        	int znIndex = oid[oid.length-1];

        	if (ivr2)
        		zones[j] = new ZoneBase(znIndex
        			, vbl.stringValue(i)
        			, vbl.intValue(i+1) == 1 // boolean
        			, vbl.intValue(i+2)
        			, false, -1);
        	else
        		zones[j] = new ZoneBase(znIndex, vbl.stringValue(i), false);
        }

        numCol = ivr2 ? _IvrEnfZoneMbrVars.length : (_IvrEnfZoneMbrVars.length-2);

        vbl = new VarBindList(numCol); // OID-tagged vb
        for (int i=0; i<numCol; i++) vbl.add(new SnmpVarBind(_IvrEnfZoneMbrVars[i]));

        SnmpPDU respZnMem = SnmpFetch.getBulk(seed.createPeer(), vbl);
        vbl = respZnMem.getVariables();
        for (int i=0, maxi=vbl.size(); i<maxi; i+=numCol) {
        	int[] oid = vbl.getVb(i).getOid().getValue();
        	int znIndex = oid[oid.length-2];
        	ZoneBase parentZone = ZoneBase.findParent(zones, znIndex);
            if (parentZone != null) {
                if (ivr2) parentZone.addMember(vbl.intValue(i), vbl.byteValue(i+1), vbl.byteValue(i+4), (short)vbl.intValue(i+2), vbl.intValue(i+3));
                else parentZone.addMember(vbl.intValue(i), vbl.byteValue(i+1), (short)vbl.intValue(i+2));
            } else {
                _Log.warn(seed.getIpAddress()+" -- "+znIndex+": unknown ivr zone member "+Arrays.toString(vbl.byteValue(i+1)));
            }
       }

       Arrays.sort(zones); // in case zoneIndex id is not returned in sorted order

       fab.setIvrEnforcedZones(new Integer(-1), zones);
       fab.resetDiscFlag(1);

       return true;
    }

	public static boolean discoverFlogiPorts(SwitchImpl sw) throws SnmpException
	{
		// Nothing to map, so no SNMP traffic. Flag 16384 is reset on every exit path.
		if (sw.getNumOfFlogiQueries()==0) { 
			if (_Log.isDebugEnabled()) _Log.debug(sw+" skip flogi query for empty list");
			sw.resetDiscFlag(16384);
			return false;
		}
		
		if (!sw.getBase().isManageable()) {
			if (_Log.isDebugEnabled()) _Log.debug(sw+" skip flogi query for non-manageable switch");
			// Pending queries are dropped so they do not carry over for an unmanageable switch.
			sw.clearFlogiQueries();
			sw.resetDiscFlag(16384);
		    return false;			
		}
		
		if (_Tracer.isTraceable()) _Tracer.traceFuncBegin(sw.getIpAddress(),"discoverFlogiPorts");
		
		 VarBindList vbl = new VarBindList(1);
		 vbl.add(new SnmpVarBind(_FlogiCountVar));
		 
		 SnmpPDU reqPdu = new SnmpPDU((byte) -96, vbl);
		 SnmpPDU rspPdu = sw.createPeer().send(reqPdu);
		 
		 int flogiCount = rspPdu.getVariables().intValue(0);
		 // With zero FLOGI entries the bulk query would be pointless, so the pending queries are
		 // cleared.
		 if (flogiCount == 0) {
			 if (_Log.isDebugEnabled()) _Log.debug(sw+" skip flogi query for zero flogi count is 0");
			 sw.clearFlogiQueries();
			 sw.resetDiscFlag(16384);
			 return false;
		 }
		 
        Map<VsanFcIdKey, Wwn[]> flogiQueries=sw.getFlogiQueries();
 
        HashSet<Short> vsanIds=new HashSet<Short>(flogiQueries.size());
        for (VsanFcIdKey vsanFcid : flogiQueries.keySet()) {
      	   vsanIds.add(vsanFcid._vsanPK._id);
         }
        // Tag -91 is 0xA5, the SNMP GetBulkRequest PDU. Max-repetitions is set to the FLOGI count
        // below so one request can cover every row.
        SnmpPDU pdu = new SnmpPDU(
            (byte) -91, new VarBindList(_Flogi_Oids.length));

        for (int i=0; i<_Flogi_Oids.length; i++)
            pdu.addNull(new SnmpOID(_Flogi_Oids[i]));

        pdu.setMaxRptr(flogiCount);

        rspPdu = sw.createPeer().send(pdu);
        VarBindList rspVbl = rspPdu.getVariables();
        if (_Tracer.isTraceable()) _Tracer.traceFunc(sw.getIpAddress(),"-- queryFlogi response:",rspVbl.toString());
        sw.getFabric();
        for (int i=0; i<rspVbl.size(); i+=_Flogi_Oids.length) {
  		    // Each row is _Flogi_Oids.length varbinds. Column 0 carries the port WWN value and its
  		    // OID carries the ifIndex and VSAN indexes. Column 2 carries the FCID bytes.
  		    SnmpVarBind vb = rspVbl.get(i); // same fcLpPlogiVsan and fcLpPlogiLastIf of vb
 		    int vsanId=vb.getIndexFromEnd(1);
 		    int ifindex=vb.getIndexFromEnd(2);
 		    byte[] bytes=rspVbl.byteValue(i+2);
 		   
 		    // FCIDs shorter than three bytes are logged and skipped.
 		    if (bytes != null && bytes.length >= 3) {
 		    	// Builds the 24-bit FCID big-endian from the first three bytes, e.g.
 		    	// {0x01,0x02,0x03} gives 0x010203 = 66051. The masks stop sign extension, so 0xEF
 		    	// counts as 239, not -17.
 		    	int fcId = (((int)(bytes[0]&0xff)) << 16) + (((int)(bytes[1]&0xff)) << 8) + (bytes[2]&0xff);
 		    	VsanImpl vsan = sw.getVsan((short)vsanId); 
 		    	if (vsan == null) {
 		    		if (_Log.isDebugEnabled()) _Log.debug(sw+" cannot get vsan for flogi from :" + vb);
 		    		continue;
 		    	}
 		    	VsanFcIdKey vsanFcid=new VsanFcIdKey(vsan.getVsanPK(), fcId);
 		    	Wwn[] wwns=flogiQueries.get(vsanFcid);
 		    	// wwns[0] is the port WWN and wwns[1] the fabric WWN. The mapping is only recorded
 		    	// when the FLOGI port WWN matches.
 		    	if (wwns != null && wwns.length==2) { // wwns - pwwn and fwwn
 		    		Wwn pwwn=new Wwn(((SnmpString)vb.getVar()).getValue());
 		    		if (pwwn.equals(wwns[0])) {
 		    			sw.addFwwn2IfIndex(wwns[1], ifindex);
 		    			EndPortImpl ep = vsan.findEndPort(fcId);
 		    			if (ep != null) {
 		    				ep.setFPort(sw, ifindex);
 		    			}
 		    			// Falls back to a lookup by port WWN, accepted only when that end port is
 		    			// in this switch's fabric.
 		    			if (ep == null) {
 		    				// look up the end port by pwwn and accept it only within this switch's fabric
 		    				ep=SanManager.getInstance().findEndPort(pwwn);
 		    				if (ep != null && ep.getFabricPK().equals(sw.getFabricPK())) {
 		    					ep.setFPort(sw, ifindex);
 		    				} else
 		    					ep=null;
 		    			}
 		    		} else {
 		    			if (_Log.isDebugEnabled()) _Log.debug(sw+" flogi pwwn does not match with endport:"+pwwn+","+wwns[0]); 
 		    		}
 		    	} else {
 		    		if (_Log.isDebugEnabled()) _Log.debug(sw+" cannot find endport for vsan fcid:" + vsanFcid);
 		    	}
 		    } else {
 		    	if (_Log.isDebugEnabled()) _Log.debug(sw+" cannot process flogi fcid:" + vb+", fcid:"+Arrays.toString(bytes));
 		    }
        }   
 
        // Queries are cleared whether or not each one matched, so the next call starts from a
        // fresh list.
        sw.clearFlogiQueries();
        sw.resetDiscFlag(16384);
        if (_Tracer.isTraceable()) _Tracer.traceFuncEnd(sw.getIpAddress(),"discoverFlogiPorts",sw.getBase().getFwwn2IfIndexMap());
 		return true;
	}

}
