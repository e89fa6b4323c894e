package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.SwitchIfWwnKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SnmpAdapter {

	static Logger _Log = LogManager.getLogger("fms.disc");

    /**
     * These flags are read once at class load, so changing the property later has no effect.
     * _RetainSETPorts is public and non-final, so it can also be changed at runtime.
     */
    static final boolean _EnableIPFC = Boolean.parseBoolean(System.getProperty("enableIPFC", "false"));
    static final boolean _EnableFV = Boolean.parseBoolean(System.getProperty("enableFV", "false"));
    public static boolean _RetainSETPorts = Boolean.parseBoolean(System.getProperty("fabric.retainSETPorts", "true"));
    static final boolean _EnableVIRT = Boolean.parseBoolean(System.getProperty("enableVIRT", "false"));

	static final int[][] _FcnsOids;

    static final int[] _FcnsSymNodeNameOid;
    static final int[] _FcnsSymPortNameOid;
    static final int[] _FcnsNodeIpAddrOid;

	    /**
	     * Reconciles the switch's name-server entries for the given VSANs. NPV devices become
	     * switches with NP links, other entries become end ports, and entries no longer reported
	     * are removed. Always returns true; SNMP failures surface as SnmpException from the bulk
	     * or symbolic-name query.
	     */
	    public static boolean discoverFcns( SwitchImpl sw, Map<Short, VsanImpl> vsanById) throws SnmpException {
		// save the old endports
		HashMap<Short, List<EndPortImpl>> oldEpsByVid = new HashMap<Short, List<EndPortImpl>>(vsanById.size());
		HashMap<Short, List<NpvLinkImpl>> oldNpvlsByVid = new HashMap<Short, List<NpvLinkImpl>>(vsanById.size());
		HashMap<Short, List<SwitchImpl>> oldNpvsByVid = new HashMap<Short, List<SwitchImpl>>(vsanById.size());
		// Snapshot of each VSAN's current end ports, NP links and edge switches. Every entry seen
		// in this scan is removed from these lists, and whatever is left afterwards is treated as
		// gone.
		for(Map.Entry<Short, VsanImpl> ent : vsanById.entrySet())
		{
		    short vid = ent.getKey().shortValue();
		    VsanImpl vsan = ent.getValue();
		    oldEpsByVid.put(vid, vsan.getEndPorts());
		    oldNpvlsByVid.put(vid, vsan.getNpvLinks());
		    oldNpvsByVid.put(vid, vsan.getNpvEdgeSwitches());
		}

	    _Log.trace(sw.getIpAddress()+" start snmp query fcns database for vsans "+vsanById.values());
	    SnmpPDU rspPdu = SnmpFetch.getBulk(sw.createPeer(), _FcnsOids, GenUtil.shortListToIntArray(vsanById.keySet()));
	    _Log.trace(sw.getIpAddress()+" done snmp query fcns database for vsans "+vsanById.values());
	    VarBindList rspVbl = rspPdu.getVariables();
	    // The count divides by 6 because each entry returns six columns, read below at offsets 0
	    // to 5: port WWN, node WWN, fabric WWN, an int, FC-4 type and FC-4 features.
	    _Log.trace(sw.getIpAddress()+" fcns database returned total endports "+(rspVbl.size()/6)+" for vsans "+vsanById.values());
	    FabricImpl fabric = sw.getFabric();
	    SanManager sm = SanManager.getInstance();

	    VarBindList symNameVbl = new VarBindList();
	    int[] fcnsIndex = new int[4];

	    HashMap<Wwn, SwitchImpl> npvSwByFwwn = new HashMap<Wwn, SwitchImpl>();
	    HashMap<Long, SwitchImpl> npvSwByVsanFcid = new HashMap<Long, SwitchImpl>();

	    // for npv case, must process all fcns entries that have nwwn from brocade or cisco; add to 
	    // process npv switch later, can assume it won't be masquerade as one (quail or blade switch)
	    HashMap<Wwn, SwitchImpl> newNpvSwBySwwn = new HashMap<Wwn, SwitchImpl>();

	    // First pass: only NPV devices. It must run before the end-port pass, which uses
	    // npvSwByFwwn to tell ports behind an NPV switch from ports on the core.
	    for(int i = 0; i < rspVbl.size(); i += _FcnsOids.length)
	    {
		int[] oid = rspVbl.getVb(i).getOid().getValue();
		short vsanId = (short)oid[oid.length-4];
		byte[] bnwwn = rspVbl.byteValue(i+1);
		byte[] bvwwn = new byte[8];
		// The node WWN must be at least 8 bytes, or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(bnwwn, 0, bvwwn, 0, 8);

		// skip the fcns entries that don't contain proper fc4-type
		//
		byte[] btype = null;
		int[] fc4Type = null;
		// A null FC-4 type is accepted only for a Brocade node WWN. Otherwise the entry must have
		// type 229 set to count as NPV.
		if (rspVbl.getVb(i+4).isNull()) {  // fc4type is null
		    // allow brocade fabric join nx-ports directly that don't contain fc4type
		    if (!WwnDictionary.isBrocadeWwn(bnwwn)) {
			if (_Log.isDebugEnabled())
			    _Log.debug(sw.getIpAddress() + " fcns entry does not have fc4type, skip npv check with nwwn:"+Arrays.toString(bnwwn));
			continue;
		    }
		}
		else {
		    btype = rspVbl.byteValue(i+4);
		    fc4Type = SnmpIntList.valueOf(btype);
		    if (!Fc4Decoder.isFc4TypeSet(fc4Type, 229)) 
			continue;
		}

		// Only a Cisco or Brocade switch WWN makes the entry an NPV device; any other vendor is
		// logged and skipped.
		Wwn swwn = vsanWwnToSwitchWwn(bvwwn);
		if (WwnDictionary.isCiscoWwn(swwn.getValue()) || WwnDictionary.isBrocadeWwn(swwn.getValue())) {
		    WwnKey swKey = new WwnKey(swwn);
		    SwitchImpl npvSw = SanManager.getInstance().findSwitchByPK(swKey, fabric);
		    if (npvSw == null) {
			npvSw = SanManager.getInstance().createSwitch(swwn, null, fabric);
			newNpvSwBySwwn.put(npvSw.getSwitchPK()._wwn, npvSw);
		    }
		    else if (npvSw.getFabric() == null) { // race condition happens
			npvSw.setFabric(fabric);
		    }
		    else if (npvSw.getFabric() != fabric) { // merge
			SwitchImpl oldnpvSw = npvSw;
			npvSw = SanManager.getInstance().mergeSwitch(npvSw, fabric);
			if (oldnpvSw != npvSw)
			    newNpvSwBySwwn.put(npvSw.getSwitchPK()._wwn, npvSw);
		    }
		    npvSw.setFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag(), true); // persist the switch so it can be found
		    // The lists are keyed by the VSAN taken from the OID, so every returned VSAN must be a
		    // key of vsanById, or get returns null here.
		    oldNpvsByVid.get(vsanId).remove(npvSw); // it's not old switch then

		    // The OID ends in vsan, domain, area, port. With a tail of 10, 0x21, 0x05, 0x00: VSAN
		    // 10, domain 33, FCID 0x210500 = 2163968.
		    int domainId = oid[oid.length - 3];
		    VsanImpl vsan = sw.getVsan(vsanId);
		    if (vsan == null) {
			_Log.warn(sw.getIpAddress() + " -- finding VSAN " + vsanId + " failed on the switch, cannot create NP link for npv node:" + npvSw);
			continue;
		    }
		    vsan.addSwitch(npvSw, domainId, new Wwn(bnwwn)); // persist the switch/vsan association
			
		    // queue the symbolic names and node IP query for the npv switch entry
		    System.arraycopy(oid, oid.length-4, fcnsIndex, 0, 4);
			
		    // The three OIDs are added in a fixed order (node name, port name, node IP). The reply
		    // loop steps by 3 and relies on this order.
		    symNameVbl.add(_FcnsSymNodeNameOid, fcnsIndex);
		    symNameVbl.add(_FcnsSymPortNameOid, fcnsIndex);
		    symNameVbl.add(_FcnsNodeIpAddrOid, fcnsIndex);

		    // get the fcid of the pseudo end port
		    int fcId = ((oid[oid.length - 3] & 0xFF) << 16) + ((oid[oid.length - 2] & 0xFF) << 8) + (oid[oid.length - 1] & 0xFF);
		    VsanFcIdKey vfKey = new VsanFcIdKey(vsan.getVsanPK(), fcId);
		    long vsanFcid = WwnDictionary.composeVsanFcid(vsanId, fcId);
		    npvSwByVsanFcid.put(vsanFcid, npvSw);
						    
		    byte[] bfwwn = rspVbl.byteValue(i+2);
		    npvSwByFwwn.put(new Wwn(bfwwn), npvSw);

		    // trigger the switch processing and create NP link (virtual endport pair) and pseudo endport
		    if (_Log.isDebugEnabled()) 
			_Log.debug(sw.getIpAddress() + " -- NPV device discovered " + npvSw.getWwn() +
				   " registered in fcns-VSAN " + vsanId + 
				   " FCID=" + fcId + " vsanFcId=" + vsanFcid);
						    
		    SwitchImpl coreSw = vsan.findSwitchByDomainId(domainId);
		    if (coreSw == null) {
			_Log.warn(sw.getIpAddress() + " -- finding NPV core failed with domain ID=" + domainId + 
				  " in VSAN " + vsanId + ", cannot create NP link and associate NPV end devices for npv node:" + npvSw + 
				  " coreDomainId=" + domainId);
			continue;
		    }

		    byte[] bnpwwn = ((SnmpString)rspVbl.getVb(i).getVar()).getValue();

		    int fpIfindex = coreSw.getBase().ifWwn2IfIndex(bfwwn, IfIndexIf.FwwnInfo.NPV);
		    // NP/FP port on npwwn
		    int npIfindex = -1;
		    int fpIfType = IfIndexUtil.getType(fpIfindex);
		    // The NP-side lookup kind follows the interface type of the core F-port: 1 pairs with
		    // FC_Port, 30 with VFC and 4 with FC_Channel. Anything else uses NPV.
		    if (fpIfType == 1)
			npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.FC_Port);
		    else if (fpIfType == 30)
			npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.VFC);
		    else if (fpIfType == 4)
			npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.FC_Channel);
		    else
			npIfindex = npvSw.getBase().ifWwn2IfIndex(bnpwwn, IfIndexIf.FwwnInfo.NPV);

		    Wwn fwwn = new Wwn(bfwwn);
		    Wwn npwwn = new Wwn(bnpwwn);

		    // create the npv link and np virtual endports
		    NpvLinkImpl npvl = fabric.createNpvLink(coreSw, npvSw, fpIfindex, npIfindex, bfwwn, bnpwwn);
		    vsan.addNpvLink(npvl);
		    oldNpvlsByVid.get(vsanId).remove(npvl); // new link
		    if (_Log.isDebugEnabled())
			_Log.debug(sw.getIpAddress() + " -- NP link discovered " + npvl + " " + coreSw.getWwn() + "/" + 
				   SnmpString.toHexString(bfwwn) + " <-> " + 
				   npvSw.getWwn() + "/" + SnmpString.toHexString(bnpwwn) +
				   " registered in fcns-VSAN " + vsanId + 
				   " FCID=" + fcId + " vsanFcId=" + vsanFcid);

		    // additional connections must be checked 		    
		    SwitchBase swBase = coreSw.getBase();
		    // A VFC link flags FCoE on both switches. A port channel flags both switches and the
		    // VSAN. Otherwise, an MDS FCoE core or a pid-encoded FWWN leaves the link pending
		    // until the remote interface is found.
		    boolean isVfc = coreSw.getBase().isVfcIfIndex(fpIfindex);
		    if (isVfc) { // an FCoE NP link
			coreSw.setFeatureEnabled(AbstractSwitchBase.Feature.FCOE.flag(), true);
			coreSw.setDiscFlag(32768); // trigger vfc adjacency check
			npvSw.setFeatureEnabled(AbstractSwitchBase.Feature.FCOE.flag(), true);
			npvSw.setDiscFlag(32768); // trigger vfc adjacency check
		    }
		    else if (coreSw.getBase().isPCIfIndex(fpIfindex)) {
			coreSw.setDiscFlag(1024); 
			npvSw.setDiscFlag(1024); 
			vsan.setDiscFlag(128); 
		    }
		    else if ((((swBase.getModelType() > 0) || (swBase.isCisco() && !swBase.isQuail())) // mds fcoe switch
			     && !swBase.isN5K() && swBase.isFCoEEnabled()) || IfIndexUtil.isFmWwnPidIdx(fpIfindex)) {
			// find the remote fcoe interface at connection
			fabric.addPendingLink(new SwitchIfWwnKey(coreSw.getSwitchPK(), fwwn), npvl);
		    }

		    if (IfIndexUtil.isFmIfIndex(npIfindex)) {
			fabric.addPendingLink(new SwitchIfWwnKey(npvSw.getSwitchPK(), npwwn), npvl);
		    }

		}
		else {
		    _Log.info(sw.getIpAddress() + " fcns entry cannot be identified as NPV device because of the unknown wwn:" + swwn +
			      "; please add the new OUI to server.properties->newOUIs as permanent one.");
		}
	    }

	    // finish up all the endports belonging to this switch
	    for(int i = 0; i < rspVbl.size(); i += _FcnsOids.length)
	    {

		// Second pass: end ports. Rows recognised as NPV in the first pass are skipped by the
		// check below, which mirrors that pass's vendor and type-229 tests.
		SnmpVarBind vb = rspVbl.getVb(i);
		int[] oid = vb.getOid().getValue();
		short vsanId = (short)oid[oid.length-4];

		Wwn pwwn = new Wwn(((SnmpString)vb.getVar()).getValue());

		byte[] btype = null;

		if (!rspVbl.getVb(i+4).isNull())
		    btype = rspVbl.byteValue(i+4);

		int[] fc4Type = (btype != null)? SnmpIntList.valueOf(btype): null;

		byte[] bnwwn = rspVbl.byteValue(i+1);

		if ((fc4Type == null) || Fc4Decoder.isFc4TypeSet(fc4Type, 229)) {
		    byte[] bvwwn = new byte[8];
		    System.arraycopy(bnwwn, 0, bvwwn, 0, 8);
		    Wwn swwn = vsanWwnToSwitchWwn(bvwwn);
		    if (WwnDictionary.isBrocadeWwn(swwn.getValue()) || // Brocade NPV node
			(WwnDictionary.isCiscoWwn(swwn.getValue()) && Fc4Decoder.isFc4TypeSet(fc4Type, 229)))  // Cisco NPV node
			continue;
		}

		// Ports with type 227 are dropped only when fabric.retainSETPorts is false; the default
		// keeps them.
		if (Fc4Decoder.isFc4TypeSet(fc4Type, 227) && !_RetainSETPorts) {
		    // don't record these ports as EndPorts
		    if (_Log.isDebugEnabled())
			_Log.debug(sw.getIpAddress()+" -- ignore SAN_EXT_TUNER port "+pwwn+" in VSAN "+vsanId);
		    continue;
		}

		// check the virtual type
		byte[] fc4Features = rspVbl.byteValue(i+5);
		// Virtual internal ports, whose type-224 feature is 5, 6 or 7, are dropped unless
		// enableVIRT is set.
		if (!_EnableVIRT && Fc4Decoder.isFc4TypeSet(fc4Type, 224)) {
		    // check virtual internal port
		    int feature = Fc4Decoder.getFc4TypeFeature(224, fc4Features);
		    if ((feature == 6) ||
			(feature == 5) ||
			(feature == 7)) {
			if (_Log.isDebugEnabled())
			    _Log.debug(sw.getIpAddress()+" -- ignore virtual internal port "+pwwn+" in VSAN "+vsanId);
			continue;
		    }
		}

				// skip virtualized endport
		if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 4) ||
		    (WwnDictionary.isCiscoWwn(pwwn.getValue()) && (pwwn.getValue()[0] >> 4) == 1))
		{
		    if (!_EnableIPFC) {
			if (_Log.isDebugEnabled()) 
			    _Log.debug(sw.getIpAddress()+" -- ignore virtual IPFC port "+pwwn+" in VSAN "+vsanId);
			continue;
		    }
		}

		if (WwnDictionary.isVRRP(pwwn.getValue())) {
		    if (_Log.isDebugEnabled()) 
			_Log.debug(sw.getIpAddress()+" -- ignore VRRP IPFC port "+pwwn+" in VSAN "+vsanId);
		    continue;
		}

		byte[] bfwwn = rspVbl.byteValue(i+2);
		// An empty FWWN, or one whose first byte is 0, cannot be mapped to an F-port, so the entry
		// is skipped.
		if ((bfwwn.length == 0) || (bfwwn[0] == 0)) {
		    _Log.warn(sw.getIpAddress()+" -- ignore end port device with no valid FWWN in VSAN "+vsanId+
			      ","+SnmpString.toHexString(bfwwn)+", "+SnmpString.toHexString(bnwwn)+","+pwwn);
		    continue;
		}

		VsanImpl vsan = sw.getVsan(vsanId);
		if (vsan == null) {
		    _Log.warn(sw.getIpAddress()+" -- cannot find VSAN "+vsanId+" on the switch");
		    continue;
		}

		Wwn nwwn = new Wwn(bnwwn);

		// save the fcns domain id
		int domainId = oid[oid.length - 3];
		// In interop mode 4 the reported domain is shifted by 96 before lookup, so 97 becomes
		// domain 1.
		if (vsan.getInterOperMode() == 4)
		    domainId -= 96;
		SwitchImpl flogiSw = vsan.findSwitchByDomainId(domainId);
		if (flogiSw == null) {
		    if (_Log.isDebugEnabled()) 
			_Log.debug(sw.getIpAddress()+" -- ignore NxPort "+pwwn+" in VSAN "+
				   vsanId+" attached to unknown FxPort "+WwnDictionary.get(bfwwn)+" on domain "+domainId);
		    continue;
		}

		// An existing port is reused and moved to this fabric with its type, features and node WWN
		// refreshed; otherwise a new one is created.
		EndPortImpl ep = sm.findEndPort(pwwn, fabric.getPK());
		if (ep == null) {
		    ep = sm.createEndPort(pwwn, nwwn, fc4Type, fc4Features, fabric);
		}
		else {
		    // transfer the end port to this fabric
		    ep.setFc4Type(fc4Type);
		    ep.setFc4Feature(fc4Features);
		    ep.setFabric(fabric);
		    ep.setNodeWwn(nwwn);
		    if (EndPortImpl.getAutoAliasFlag())
			ep.setAutoAlias(ep.createAutoAlias()); // update to new alias
		}

		// The stored FWWN is overwritten only when it differs.
		boolean swportChanged = !Arrays.equals(ep.getfWwn(), bfwwn);
		if (swportChanged) {
		    ep.setfWwn(bfwwn); 
		}
		
		int vendorId = WwnDictionary.getVendorId(pwwn.getValue());

		if (ep.isISCSI() || ep.isSET() ||
		    vendorId == 201 || vendorId == 37114 || vendorId == 57483 ||
		    vendorId == 3614 ||
		    vendorId == 49373 ||
		    vendorId == 3424 ||
		    vendorId == 4362 ||
		    vendorId == 24648 ||
		    vendorId == 151 ||
		    vendorId == 24598
		    ) {
		    // copy dynamic sym-name to cache OID array
		    System.arraycopy(oid, oid.length-4, fcnsIndex, 0, 4);
		    
		    symNameVbl.add(_FcnsSymNodeNameOid, fcnsIndex);
		    symNameVbl.add(_FcnsSymPortNameOid, fcnsIndex);
		    symNameVbl.add(_FcnsNodeIpAddrOid, fcnsIndex);
		}

		// regular endport found
		if( ep.getLastScanTime() < fabric.getLastScanTime() )
		    ep.syncLastScanTime();

		// the endport is still present, so it is not an old one
		if (oldEpsByVid.get(vsanId).remove(ep)) {
		    // List.remove drops only the first occurrence, so a second successful remove means the
		    // port was listed twice.
		    if (oldEpsByVid.get(vsanId).remove(ep)) {
			if(_Log.isDebugEnabled())
			    _Log.debug("Redundant EndPort found "+ep.getPortWwn());
		    }
		}

		// save the fcns fcid
		int fcId = ((oid[oid.length - 3] & 0xFF) << 16) + ((oid[oid.length - 2] & 0xFF) << 8) + (oid[oid.length - 1] & 0xFF);
		// for end port connected to npv device
		Wwn fwwn = new Wwn(bfwwn);
		SwitchImpl npvSw = npvSwByFwwn.get(fwwn);
		int fpIfIndex = flogiSw.getBase().ifWwn2IfIndex(bfwwn, IfIndexIf.FwwnInfo.EP);

		if (npvSw == null) { // endport not attached to NPV switch
		    if (WwnDictionary.isQuailWwn(bfwwn)) {
			// For a Quail FWWN the index is the low nibble of byte 0 times 256, plus byte 1, plus
			// 1. For example 0x21, 0x05 gives 256 + 5 + 1 = 262.
			fpIfIndex = ((bfwwn[0] & 0xF) << 8) + (bfwwn[1] & 0xFF) + 1;
		    }
		    else if (flogiSw.isMDS()) {
			if (ep.isISCSI()) { // for mds ip-storage endport
			    int slot = IfIndexUtil.ifWwn2Card(bfwwn); 
			    Card card = InventoryManager.getInstance().findCard(flogiSw.getSwitchPK(), slot+1);
			    if (card != null && card.getType() == 22 ) // 14K
				fpIfIndex = IfIndexUtil.fWwn2IscsiIfIndex14K9(bfwwn);
			    else if (card != null && card.getType() == 39 ) // 18K
				fpIfIndex = IfIndexUtil.fWwn2IscsiIfIndex18K9(bfwwn);
			    else
				fpIfIndex = IfIndexUtil.fWwn2IscsiIfIndex(bfwwn);
			}
			else if (ep.isSVC()) {
			    fpIfIndex = IfIndexUtil.fWwn2SvcIfIndex(bfwwn);
			}
			else if(ep.isIPFC()) {
			    fpIfIndex = IfIndexUtil.getVsanIfIndex(vsanId);
			}
			else {
			    ep.setSymNodeName(Fc4Decoder.getVirtualized(fc4Type, fc4Features));
			    // A result of -1 means the FWWN is not in the map, and the index from
			    // ifWwn2IfIndex is kept.
			    int ifindex = flogiSw.getBase().getIfIndexByFwwnInMap(fwwn);
			    if (ifindex != -1) {
				fpIfIndex = ifindex;
				if (flogiSw.getBase().isVfcIfIndex(fpIfIndex)) {
				    flogiSw.setFeatureEnabled(AbstractSwitchBase.Feature.FCOE.flag(), true); // persist the switch so it can be found
				    flogiSw.setDiscFlag(32768); // trigger the switch processing for FCoE-NPV
				}
			    }
			}
		    }
		    else // non-MDS fcoe switch
			fpIfIndex = IfIndexUtil.nonMdsIfWwn2Port(bfwwn);

		    // FV ports are deleted before any F-port is set on them, unless enableFV is set.
		    if (!_EnableFV && IfIndexUtil.isFvIfIndex(fpIfIndex)) {
			if(_Log.isDebugEnabled())
			    _Log.debug(sw+" fcns toss FV endport device:"+ep+" from "+IfIndexUtil.ifIndexToName(fpIfIndex));
			SanManager.getInstance().deleteEndPort(ep, fabric);
			continue;
		    }

		    ep.setFPort(flogiSw, fpIfIndex);
		    ep.addVsanFport(vsan, new SwitchIntKey(flogiSw.getSwitchPK(), fpIfIndex), fc4Type, fwwn);
		    if (IfIndexUtil.isFmIfIndex(fpIfIndex)) { // only add pid-encoded fwwn to the pending link
			flogiSw.addPendingEP(fwwn, ep);
		    }
		}
		else {  // endport on NPV switch
		    // The previous F-port index is reused only while the FWWN is unchanged. Otherwise the
		    // index is derived from the port WWN.
		    if (ep.getBase().getFPortPK() != null && (Arrays.equals(ep.getfWwn(), bfwwn))) {
			// using the old info
			fpIfIndex = ep.getBase().getFPortPK()._index;

			// npv node could report different flogi node in different vsans when vsan is isolated
			// clean up this link after last scan
			ep.addVsanFport(vsan, new SwitchIntKey(npvSw.getSwitchPK(), fpIfIndex), fc4Type, fwwn);
		    }
		    else {
			fpIfIndex = IfIndexUtil.fmFwwn2IfIndex(pwwn.getValue());
			ep.setFPort(npvSw, fpIfIndex);
			// npv node could report different flogi node in different vsans when vsan is isolated
			// clean up this link after last scan
			ep.addVsanFport(vsan, new SwitchIntKey(npvSw.getSwitchPK(), fpIfIndex), fc4Type, fwwn); // save per active vsan
		    }

		    if (IfIndexUtil.isFmIfIndex(fpIfIndex)) { // only process the pseudo fvsan interface (meaning NPV flogi)
			// trigger core npv switch to flogi into VSAN with the endport
			VsanFcIdKey vsanFcidKey = new VsanFcIdKey(vsan.getVsanPK(), fcId);

			// triggered by the query when new link is added to core npv switch
			npvSw.addFlogiQuery(vsanFcidKey, nwwn, pwwn);
		    }
		}

		// The port is marked as loop-attached only when the column at offset 3 equals 3.
		ep.setLoop( rspVbl.intValue(i+3) == 3 );

		// save it to vsan
		vsan.addEndPort(ep, fcId);

		// Cause 108 is left as it is; any other cause is replaced with 2.
		if( ep.getOperStatusCause() != 108 )
		    ep.setOperStatusCause((short)2);
	    }

	    _Log.trace(sw.getIpAddress()+" done processing fcns database query for vsans "+vsanById.values());

	    // remove old endports that didn't show up
	    for(VsanImpl vsan : vsanById.values())
	    {
		vsan.resetDiscFlag(2);

		// Whatever remains in the snapshots was not reported in this scan.
		for(EndPortImpl rep : oldEpsByVid.get(vsan.getId()))
		{
		    vsan.removeEndPort(rep);
		}
		for(NpvLinkImpl npvl : oldNpvlsByVid.get(vsan.getId()))
		{
		    vsan.removeNpvLink(npvl);
		}
	    }

	    // query symbolic name
	    if (symNameVbl.size() > 0) {
		if (_Log.isDebugEnabled())
		    _Log.debug(sw.getIpAddress()+" -- query SymbolicNodeName in VSAN "+StringUtil.getRangeString(vsanById.keySet()));
		SnmpPDU pdu = SnmpFetch.get(sw.createPeer(), symNameVbl);
		VarBindList vbl = pdu.getVariables();
		InventoryManager im = InventoryManager.getInstance();

		// Replies come back in groups of three, matching the order in which the OIDs were queued.
		for(int i = 0; i < vbl.size(); i += 3) {
		    SnmpVarBind vb = vbl.getVb(i);
		    int[] oid = vb.getOid().getValue();
		    short vsanId = (short)oid[oid.length-4];
		    VsanImpl vsan = sw.getVsan(vsanId);
		    if (vsan == null) {
			_Log.warn(sw.getIpAddress()+" -- finding VSAN "+vsanId+" failed on the switch, skip process symbolic name:"+vb);
			continue;
		    }

		    String symNodeName = vb.getVar().toString();
		    String symPortName = vbl.stringValue(i+1);			    

		    // discovery node IP on the switch
		    InetAddress nodeIp = null;
		    byte[] b = vbl.byteValue(i+2);
		    // make sure, the calling function is fine with both NULLs and zero-IPs
		    if (b != null && !GenUtil.isValueFilled(b, (byte)0)) {
			// A null or all-zero address leaves nodeIp null. A length that InetAddress cannot
			// accept raises UnknownHostException, which is logged, and nodeIp also stays null.
			try {
			    // an IPv4-mapped address is turned into an IPv4 address
			    if (GenUtil.startsWith(b, new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte)0xFF, (byte)0xFF})) {
				nodeIp = Inet4Address.getByAddress(new byte[]{b[12], b[13], b[14], b[15]});
			    }
			    else {
				// handle it as IPv6
				nodeIp = Inet6Address.getByAddress(b);
			    }
			}
			catch(UnknownHostException uhe){
			    _Log.error(sw.getIpAddress()+" -- returns invalid node IP address: " + SnmpString.toHexString(b));
			}
		    }			    

		    int fcId = ((oid[oid.length - 3] & 0xFF) << 16) + ((oid[oid.length - 2] & 0xFF) << 8) + (oid[oid.length - 1] & 0xFF);
			    
		    long vsanFcid = WwnDictionary.composeVsanFcid(vsanId, fcId);
		    // A VSAN/FCID found in this map belongs to an NPV switch, and every copy of that
		    // switch across fabrics is updated. Any other key is treated as an end port in the
		    // VSAN.
		    SwitchImpl npvSw = npvSwByVsanFcid.get(vsanFcid);
		    if (npvSw != null) { 
			// set up the npv switch device
			SwitchImpl[] nsws = SanManager.getInstance().findSwitches(npvSw.getSwitchPK());
			if (nsws != null) {
			    for(SwitchImpl nsw : nsws)
			    {
				if (_Log.isTraceEnabled())
				    _Log.trace(nsw.getFabricPK().getIdName()+" npv switch:"+nsw.getSwitchPK()+" set ip:"+nodeIp);
				nsw.setFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag(), true); // persist the switch so it can be found
				// The node IP replaces the management address only if fabric.managementIpOverwrite
				// is true or the switch has no management addresses. This property is read on
				// every call.
				if (nodeIp != null && !GenUtil.equals(nsw.getInetAddress(), nodeIp)) { // don't reset ip
				    // don't copy over management IP unless the overwrite property is set
				    if (!Boolean.parseBoolean(System.getProperty("fabric.managementIpOverwrite")) &&
				            nsw.getManagementAddresses()!=null && 
				            (nsw.getManagementAddresses()!=null && nsw.getManagementAddresses().length!=0)) {
				        if (_Log.isDebugEnabled())
				            _Log.debug("discoverFcns: won't update management IP of switch '" + 
				                nsw.getName() + "' with '" + nodeIp + "'");
				    } else {
				        nsw.setManagementAddresses(new InetAddress[] { nodeIp });
				    }
				}
				if (nsw.getBase().getSysName() == null && symNodeName != null) {
				    nsw.getBase().setSysName(symNodeName);
				}
			    }
			    // Once a non-zero IP has been applied, the key is dropped, so later rows with the
			    // same VSAN/FCID go to the end-port branch.
			    if (nodeIp != null && !IpUtil.isAllZeros(nodeIp)) 
				npvSwByVsanFcid.remove(vsanFcid); // remove from map to avoid continuing to query
			}
		    }
		    else {
			EndPortImpl ep = vsan.findEndPort(fcId);
			if (ep == null) {
			    if (_Log.isDebugEnabled())
				_Log.debug(sw.getFabricPK().getIdName() + sw.getIpAddress()+" -- ignore entry"+vb+" for "+vsanFcid);
			}
			else {
			    // set up symbolic port and node names
			    if (symPortName != null && symPortName.length() != 0)
				ep.setSymPortName(symPortName);
			    
			    if (symNodeName != null && symNodeName.length() != 0) {
				ep.setSymNodeName(symNodeName);
				int vendorId = WwnDictionary.getVendorId(ep.getPortWwn().getValue());
				if (ep.isIntiator() &&
				    vendorId != 24648 && 
				    vendorId != 151 && 
				    vendorId != 24598) {
				    Hba hba = im.createHba(ep.getPortWwn(), ep.getNodeWwn(), symNodeName);
				    if (hba != null && ep.getEnclosure() != null)
					ep.getEnclosure().addHba(hba);
				}
			    }

			    // set the fx interface from an iscsi port name
			    if ((ep.isISCSI() || ep.isSET()) && 
				symPortName.length() != 0 && symPortName.startsWith("iscsi")) {
				// Only a non-zero index parsed from the name is applied to the port.
				int ifindex = IfIndexUtil.name2IfIndex(symPortName);
				if (ifindex != 0) {
				    ep.setFxInterface(ifindex, symPortName);
				}
			    }
			    
			    if(nodeIp != null)
				    ep.setNodeIpAddress(nodeIp.getHostAddress()); 
			}
		    }
		}

		// start workers for the newly found npv switches
		for (SwitchImpl npvsw : newNpvSwBySwwn.values()) {
		    // A failure to start one worker is logged and does not stop the others.
		    try {
			fabric.getWorker().startSwitchWorker(npvsw);
		    } catch (DiscoveryException dex) {
			_Log.warn("starting switch worker failed: "+dex.getMessage());
		    }
		}
	    }

	    return true;
	}


}
