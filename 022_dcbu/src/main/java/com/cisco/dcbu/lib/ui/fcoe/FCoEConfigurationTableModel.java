/*
 * Builds the rows of a table for binding Ethernet ports and port-channel members to vFC
 * interfaces, with one row per Ethernet interface and a status message explaining why the
 * interface can or cannot be bound. Calling refresh runs the whole collection: SNMP walks through
 * VSifObj give speeds, existing vFC bindings and admin modes, and the command object supplies
 * port-channel, veth-bound and switchport-monitor data between connect and disconnect. Filter sets
 * and port-channel maps are filled first and kept in fields, then filterPortChannelInterfaces
 * refines them, and addEthPortsToTable turns every collected interface into a row. The static
 * block prepares the FCoE-capable satellite switch and card types and the three admin-mode choices
 * shared by all instances.
 */
package com.cisco.dcbu.lib.ui.fcoe;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.lib.util.fcoe.StatusMsg;
import com.cisco.dcbu.lib.util.vsif.VSifObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

/**
 * Each row array holds eight slots: the six headed columns, an unused slot 6 that is always null,
 * and slot 7 (MEMBER_OF_PORT_CHANNEL) with the port-channel a port belongs to.
 */
public class FCoEConfigurationTableModel  extends KTableModel {
	private static final long serialVersionUID = 4036735874335430120L;
	
	/**
	 * Marks where the port name starts inside a cable description in updateSatUplinkPortInfo.
	 */
	private static String ETH_STR = "eth";
	/**
	 * Prefixed to a channel name when it is put in nonFcoeFilterList, removed from ethPortList or
	 * stored as a member value, so those entries read like interface names.
	 */
	private static String PORT_CHANNEL_STR = "eth-channel";
	
	/**
	 * Filled once by the static block and matched against the vendor types collected in
	 * satSwitchMap.
	 */
	public static List<Integer> satSwitchTypes = new ArrayList<Integer>();
	public static List<Integer> fcoeCardTypes;
	
	/**
	 * Compared with the values of the fcIfAdminMode enums in the static block; F_PORT_MODE is also
	 * the default admin mode of a new row.
	 */
	protected static final int E_PORT_MODE = 4;
    protected static final int F_PORT_MODE = 2;
    protected static final int VNP_PORT_MODE = 16;
    
    /**
     * Column indexes into the row arrays built by addRow; MEMBER_OF_PORT_CHANNEL is past the six
     * headers, so it is held in the row but has no header.
     */
    public final int VFC_COLUMN = 0;
    public final int INTERFACE_COLUMN = 1;
    public final int VFC_ID_COLUMN = 2;
    public final int VLAN_COLUMN = 3;
    public final int VFC_PORT_MODE = 4;
    public final int STATUS_COLUMN = 5;
    public final int MEMBER_OF_PORT_CHANNEL = 7;
    
    private static MibEnum[] portModeEnums;
    /**
     * Slot 0 holds the F mode, slot 1 the E mode and slot 2 the VNP mode; a slot stays null if the
     * MIB node has no enum with that value.
     */
    public static MibEnum[] VFC_PORT_MODE_ENUMS;
	/**
	 * Every interface in the speed map is added here, including unusable ones; each entry becomes
	 * one table row.
	 */
	private ArrayList<String> ethPortList;
	/**
	 * Names of Ethernet ports that already have a virtual interface bound, built from the keys of
	 * ethPortIfIndexToVSifIfIndicesMap.
	 */
	private HashSet<String> mappedEthPorts;
	/**
	 * Ports slower than the switch's minimum FCoE speed; nonFcoeFilterList holds ports or
	 * "eth-channel" names whose hardware type is not FCoE capable.
	 */
	private HashSet<String> sizeFilterList;
	private HashSet<String> nonFcoeFilterList;
	/**
	 * Satellite switch id to vendor type, keyed with the same +1 offset that getVfcInterfacesData
	 * and filterPortChannelInterfaces apply to IfIndexUtil.ifIndex2SatSwitchId.
	 */
	private HashMap<Integer, Integer> satSwitchMap;
	
	/**
	 * Port-channel name to member port names; filterPortChannelInterfaces removes the incapable
	 * channels from this map through its key set.
	 */
	private HashMap <String, ArrayList<String>> portChannelMap;
	private List<String> getEthernetPortsBoundToVeth;
	/**
	 * Channels where multiple vFCs are enabled; kept as an empty list when that is not supported
	 * so contains() calls never meet null.
	 */
	private List<String> fcoeMultiVfcEnabledChannels;
	private HashSet<String> switchPortMonitorInterfaces;
	
	// maps the ifIndex of an ethernet port to the list of
	// ifIndices of the virtual interfaces bound to it
	private TreeMap<Integer, IntArray> ethPortIfIndexToVSifIfIndicesMap;
	
	/**
	 * Uplink port name to the text that precedes " to Core Port" in its cable description; created
	 * lazily and kept across refreshes.
	 */
	private Map<String, String> mReverseSatUplinkPortConnectivityMap;
	/**
	 * Port name to the channel whose membership prevents a vFC on that port;
	 * memberOfPortChannelPorts instead feeds slot 7 of the row.
	 */
	private Map<String, String>filteredPortChannelPorts;
	private Map<String, String>memberOfPortChannelPorts;

	static {
		// Runs once per class load, so every model shares the same capability lists and mode
		// enums.
		int[] fcoeAllowedSatSwitchTypes = FRUConstants.getAllFCoECapableSatSwitchTypes();
		for (int i = 0; i < fcoeAllowedSatSwitchTypes.length; i++) {
			satSwitchTypes.add(Integer.valueOf(fcoeAllowedSatSwitchTypes[i]));
		}
		fcoeCardTypes = new ArrayList<Integer>();
		int[] fcoeAllowedCardTypes = FRUConstants.getAllFCoECapableCardTypes();
		for (int i = 0; i < fcoeAllowedCardTypes.length; i++) {
			fcoeCardTypes.add(Integer.valueOf(fcoeAllowedCardTypes[i]));
		}
		portModeEnums = MibNode.get("fcIfAdminMode").getEnums();

        VFC_PORT_MODE_ENUMS = new MibEnum[3];
        for (MibEnum nextEnum : portModeEnums) {
            int nextValue = nextEnum.getValue();

            if (nextValue == E_PORT_MODE) {
                VFC_PORT_MODE_ENUMS[1] = nextEnum;
            } else if (nextValue == F_PORT_MODE) {
                VFC_PORT_MODE_ENUMS[0] = nextEnum;
            } else if (nextValue == VNP_PORT_MODE) {
                VFC_PORT_MODE_ENUMS[2] = nextEnum;
            }
        }
	}
	
	/**
	 * Virtual interface ifIndex to its current admin mode, used to show the existing mode of a
	 * bound port.
	 */
	private TreeMap<Integer, Integer> vsIfIndexToAdminModeMap;
	private SwitchAttrIf selectedSwitch;
	private JFrame frame;
	private SnmpPeer peer;

	protected VlanVsanListObj activeVlanVsans;
	protected VlanVsanListObj selectedVlanVsan;
	private VlanVsanListObj firstActiveVlanVsan;
	/**
	 * allData receives every row; filteredData receives only rows added with an empty status. Both
	 * are replaced by refresh because addRow only appends.
	 */
	private Array<Object[]> allData = new Array<Object[]>();
	private Array<Object[]> filteredData = new Array<Object[]>();
	private FCoEConfigCommandsIf fcoeCmdObj;
	
	/**
	 * Leaves every field at its default; refresh needs selectedSwitch, peer and fcoeCmdObj, which
	 * only the other constructor assigns.
	 */
	public FCoEConfigurationTableModel() {
	}

	public FCoEConfigurationTableModel(
			TreeMap<Integer, Integer> activeVlanVsans, 
			TreeMap<Integer, Integer> selectedVlanVsan, 
			SwitchAttrIf selectedSwitch, JFrame frame, SnmpPeer peer, FCoEConfigCommandsIf fcoeCmdObj) {
		// Six headers only; addRow still builds eight-slot rows.
		String [] columns =  { "All",
				"Interface",
				"vFC ID",
				"VLAN(VSAN) Mapping",
				"Admin Mode",
				"Configure Action Status" };
		setHeaders(columns);
		setActiveVlanVsans(activeVlanVsans);
		setSelectedVlanVsan(selectedVlanVsan);
		this.selectedSwitch = selectedSwitch;
		this.frame = frame;
		this.peer = peer;
		this.fcoeCmdObj = fcoeCmdObj;
		// Must come after peer is assigned, since the satellite map is read over SNMP through it.
		initializeSatSwitchMap();
		// The checkbox, vFC ID, VLAN and admin mode columns are editable; interface and status are
		// not.
		setEditable(new boolean[] { true, false, true, true, true, false });
	}
	
	/**
	 * Clears both row arrays before collecting, otherwise a second refresh would append duplicate
	 * rows.
	 */
	public void refresh() {
		allData = new Array<Object[]>();
		filteredData = new Array<Object[]>();
		initializeData();
		setData(allData);
	}
	
	@SuppressWarnings("unchecked")
	public Class getColumnClass(int c) {
        // Column classes do not depend on the row, so row 0 stands for every row.
        return getColumnClass(0, c);
	}
	
	@SuppressWarnings("unchecked")
	public Class getColumnClass(int r, int c) {
		if (c == VFC_COLUMN) {
			return Boolean.class;
		}
		if (c == STATUS_COLUMN) {
			return StatusMsg.class;
		}
		if (c == VLAN_COLUMN) {
			return VlanVsanListObj.class;
		}
		return super.getColumnClass(r, c);
	}

	/***
	 * Maps each satellite switch id to its switch type.
	 */
	private void initializeSatSwitchMap() {
		// Rebuilt on each call; when the SNMP walk fails the map stays empty and every port of
		// type 31 is later marked not FCoE capable.
		satSwitchMap = new HashMap<Integer, Integer>();
		VarBindList vbl = new VarBindList(1);
		vbl.add(MibNode.get("entPhysicalVendorType").getOid());
		try {
			// Walks entPhysicalVendorType from index 998000 up to 1000000.
			SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, 
					vbl, 0, new int[] {998000}, new int[] {1000000});
			SnmpVarBind vb;
			VarBindList rspVbl = rspPdu.getVariables();
			for (Iterator iter = rspVbl.iterator(); iter.hasNext();) {
				vb = (SnmpVarBind) iter.next();
				// only OID values carry the vendor type
				if (vb.getVar().getType() != SnmpVar.OBJID)
					continue;
				int[] oid = vb.getOid().getValue();
				int[] vendorId = ((SnmpOID) vb.getVar()).getValue();
				// The vendor type is the last component of the returned OID value and the id is
				// the row index minus 998000; an index of 998101 whose value ends in 12 stores 101
				// -> 12.
				int satSwitchType = vendorId[vendorId.length - 1];
				int satSwitchId = oid[oid.length - 1] - 998000;
				satSwitchMap.put(satSwitchId, satSwitchType);
			}
		} catch (SnmpException ex) {
		}
	}

	/**
	 * True as soon as any row has its checkbox ticked; a null flag counts as unticked and a null
	 * data array gives false.
	 */
	public boolean isChanged() {
		Array _data = getData();
		if (_data == null)
			return false;
		for (int r = 0; r < _data.size(); r++) {
			Boolean changed = (Boolean) ((Object[])_data.elementAt(r))[VFC_COLUMN];
			if (changed != null && changed) {
				return true;
			}
		}
		return false;
	}

	public void initializeData() {
		getEthernetInterfaces(selectedSwitch);
	}
	
    public boolean isVfcTrunkingSupported(){
		return FCoEConfigurationHelper.isVfcTrunkingSupported(selectedSwitch);
	}

	public VlanVsanListObj getFirstActiveVlanVsan() {
		return firstActiveVlanVsan;
	}
	
	public VlanVsanListObj getActiveVlanVsans() {
		return activeVlanVsans;
	}

	/**
	 * Set the active vlans/vsans to be used as the default values for each row
	 * @param activeVlanVsansMap a map of vlan to vsan mapping with vlanIds as the keys
	 */
	public void setActiveVlanVsans(TreeMap<Integer, Integer> activeVlanVsansMap) {
		// Keys come out of the TreeMap in ascending VLAN order, so the lowest VLAN becomes
		// firstActiveVlanVsan; {10->100, 20->200} gives a list of two pairs and a first list of
		// 10(100). On null or empty input only activeVlanVsans is reset, and firstActiveVlanVsan
		// keeps its earlier value.
		if (activeVlanVsansMap != null && activeVlanVsansMap.size() > 0) {
			VlanVsanObj[] actVlanVsans = new VlanVsanObj[activeVlanVsansMap.size()];
			VlanVsanObj[] firstActVlanVsan = new VlanVsanObj[1];
			Iterator<Integer> iter = activeVlanVsansMap.keySet().iterator();
			int index = 0;
			Integer key = null;
			while (iter.hasNext()) {
				key = iter.next();
				if (index == 0) {
					firstActVlanVsan[index] = new VlanVsanObj(key, activeVlanVsansMap.get(key));
				}
				actVlanVsans[index++] = new VlanVsanObj(key, activeVlanVsansMap.get(key));
			}
			this.firstActiveVlanVsan = new VlanVsanListObj(firstActVlanVsan);
			this.activeVlanVsans = new VlanVsanListObj(actVlanVsans);
		} else {
			this.activeVlanVsans = new VlanVsanListObj(new VlanVsanObj[0]);
		}
	}

	public VlanVsanListObj getSelectedVlanVsans() {
		return selectedVlanVsan;
	}
	
	@SuppressWarnings("unchecked")
	protected void assignCellValue(Object aValue, int row, int col,
			Object[] values) throws Exception {
		// A plain string typed into the VLAN column is replaced by an empty VLAN/VSAN list, and
		// the admin mode is stored as the enum's int value, the same form addRow uses.
		if (col == VLAN_COLUMN && (aValue instanceof String)) {
			values[col] = new VlanVsanListObj(new VlanVsanObj[0]);
		} else if (col == VFC_PORT_MODE) {
			values[col] = ((MibEnum)aValue).getValue();
		} else {
			super.assignCellValue(aValue, row, col, values);
		}
	}
	
	/**
	 * Null or empty input keeps the previous selection unchanged.
	 */
	public void setSelectedVlanVsan(TreeMap<Integer, Integer> selectedVlanVsan) {
		if (selectedVlanVsan != null && selectedVlanVsan.size() > 0) {
			VlanVsanObj[] selVlanVsan = new VlanVsanObj[0];
			selVlanVsan = new VlanVsanObj[selectedVlanVsan.size()];
			Set<Integer> keys = selectedVlanVsan.keySet();
			int index = 0;
			for (Integer key : keys) {
				selVlanVsan[index++] = new VlanVsanObj(key, selectedVlanVsan.get(key));
			}
			this.selectedVlanVsan = new VlanVsanListObj(selVlanVsan);
		}
	}
	
	public void setSelectedVlanVsan(VlanVsanObj[] selected) {
		this.selectedVlanVsan = new VlanVsanListObj(selected);
	}

	public String getInterfaceValueAt(int row) {
		Object o = getValueAt (row, INTERFACE_COLUMN);
		if (o instanceof InterfaceObj) {
			return o.toString();
		}
		return (String) o;
	}
	
	/**
	 * Returns slot 7, which is null for ports not recorded as channel members.
	 */
	public String getPortChanenlValueAt (int row) {
		Object o = getValueAt (row, MEMBER_OF_PORT_CHANNEL);
		return (String) o;
	}
	
	/**
	 * A list cell yields every VLAN id as text; otherwise the raw cell string is returned, which
	 * is "" for rows fresh from addRow.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getVlanValueAt(int row) {
		List<String> vlans = new ArrayList<String>();
		Object o = getValueAt(row, VLAN_COLUMN);
		if (o instanceof VlanVsanListObj) {
			Object[] vlanVsanList = ((VlanVsanListObj)o).vlanVsanObjs;
			for (Object next : vlanVsanList) {
				vlans.add(((VlanVsanObj)next).getVlan().toString());
			}
		} else {
			vlans.add((String) o);
		}
		return vlans;
	}

	@SuppressWarnings("unchecked")
	public List<String> getVsanValueAt(int row) {
		List<String> vsans = new ArrayList<String>();
		Object o = getValueAt(row, VLAN_COLUMN);
		if (o instanceof VlanVsanListObj) {
			Object[] vlanVsanList = ((VlanVsanListObj)o).vlanVsanObjs;
			for (Object next : vlanVsanList) {
				vsans.add(((VlanVsanObj)next).getVsan().toString());
			}
		} else {
			vsans.add((String) o);
		}
		return vsans;
	}
	
	/**
	 * Walks entPhysicalDescr between cable offsets chosen by whether the switch version is at
	 * least 5.0(0), and records which uplink port each cable connects.
	 */
	public void updateSatUplinkPortInfo(SwitchAttrIf switchAttr) {
		try {
			VarBindList vbl = new VarBindList(1);
			vbl.add(MibNode.get("entPhysicalDescr").getOid());
			SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, vbl,
					0, new int[]{FRUConstants.getCableOffset(switchAttr.isVersionGreaterThanEqual("5.0(0)")) - 1},
					new int[]{FRUConstants.getCableStopOffset(switchAttr.isVersionGreaterThanEqual("5.0(0)"))});
			VarBindList rspVbl = rspPdu.getVariables();
			int size = rspVbl.size();
			for (int i = 0; i < size; i++) {
				String value = rspVbl.stringValue(i);
				// A description is expected to read like "<key> to Core Port ... eth<port> Cable".
				// A description without " to Core Port", a port or " Cable" is skipped.
				if (value.indexOf(" to Core Port") < 0)
					continue;
				// For "S1 to Core Port eth1/5 Cable" the key is "S1" and the port is "eth1/5";
				// when "eth" is absent the search falls back to "Eth", and the port text keeps
				// that case.
				String key = value.substring(0, value.indexOf(" to Core Port"));
				int ethStrIndex = value.indexOf(ETH_STR);
				if (ethStrIndex == -1)
					ethStrIndex = value.indexOf("Eth");
				if (ethStrIndex < 0 || value.indexOf(" Cable") < ethStrIndex)
					continue;
				String ethPortStr = value.substring(ethStrIndex, value.indexOf(" Cable"));
				if (mReverseSatUplinkPortConnectivityMap == null) {
					mReverseSatUplinkPortConnectivityMap = new HashMap<String, String>();
				}
				mReverseSatUplinkPortConnectivityMap.put(ethPortStr, key);
			}
		} catch (SnmpException ex) {
			if (DefaultLogger._DefLogger.isDebugEnabled())
				DefaultLogger._DefLogger.debug("Failed to get Uplink Port info: ", ex);
		}
	}
	
	/**
	 * Three VSifObj fetches are made with different selector bytes, one for the binding map, one
	 * for port speeds and one for admin modes; all must succeed, as any SnmpException aborts the
	 * refresh.
	 */
	private void getVfcInterfacesData(SnmpPeer peer, SwitchAttrIf pIfIndexIf) throws SnmpException {
		// get ethernet interfaces and their size
		VSifObj lVSifObj = VSifObj.get(peer, pIfIndexIf, (byte) 4);
		ethPortIfIndexToVSifIfIndicesMap = lVSifObj.getEthPortIfIndexToVSifIfIndicesMap();
		lVSifObj = VSifObj.get(peer, pIfIndexIf, (byte) 7);
		TreeMap<Integer, Integer> ethPortIfIndexToSpeedMap = lVSifObj.getEthPortIfIndexToSpeedMap();
		// get mode of VSan interface
		lVSifObj = VSifObj.get(peer, pIfIndexIf, (byte) 9);
		vsIfIndexToAdminModeMap = lVSifObj.getVSifIndexToModeMap();
		
		// Filter out those ethernet interfaces
		// which do not belong to Ethernet module
		// or non Fcoe capable or 
		// whose size if lesser than minimum size 
		Iterator<Integer> ehtPortSizeItr = ethPortIfIndexToSpeedMap.keySet().iterator();
		sizeFilterList = new HashSet<String>();
		nonFcoeFilterList = new HashSet<String>();
		int minimumSpeed = FCoEConfigurationHelper.minimumPortSpeedForFcoe(selectedSwitch);
		while(ehtPortSizeItr.hasNext()) {
			Integer port = ehtPortSizeItr.next();
			int size = ethPortIfIndexToSpeedMap.get(port).intValue();
			String portName = selectedSwitch.ifIndexToName(port);
			int portType = selectedSwitch.getType(port);
			// add all Ethernet type ports and 
			// mark the unsupported ports
			ethPortList.add(portName);
			if (size < minimumSpeed) {
				sizeFilterList.add(portName);
			}
			if (portType == 31) {
				// The +1 matches the ids produced when satSwitchMap was built.
				int satSwitchId = IfIndexUtil.ifIndex2SatSwitchId(port) + 1;
				Integer satSwitchType = satSwitchMap.get(satSwitchId);
				if (satSwitchType == null)
					DefaultLogger._DefLogger.info("unable to get satSwitchType for port "
						+ "as it isn't in the satSwitchMap, port: " + port);
				// A satellite switch with no known type is treated as not FCoE capable.
				if (satSwitchType == null || !satSwitchTypes.contains(satSwitchType)) {
					nonFcoeFilterList.add(portName);
				}
			} else if (portType == 26) {
				int cardType = selectedSwitch.getCardType4IfIndex(port);
				if (!fcoeCardTypes.contains(cardType))
					nonFcoeFilterList.add(portName);
			}
		}
		// mappedEthPorts is rebuilt only when ports were found, so an empty speed map leaves the
		// previous set in place.
		if (ethPortList.size() > 0) {
			Set<Integer> mappedEthPortsKeys = ethPortIfIndexToVSifIfIndicesMap.keySet();
			mappedEthPorts = new HashSet<String>();
			if (mappedEthPorts != null) {
			    Iterator<Integer> itr = mappedEthPortsKeys.iterator();
			    while(itr.hasNext()) {
				    Integer port = itr.next();
				    mappedEthPorts.add(selectedSwitch.ifIndexToName(port));
			    }
			}
		}
	}
	
	/**
	 * The map from the command object replaces the empty one just created; both need fcoeCmdObj to
	 * be connected.
	 */
	private void getPortChannelData(SwitchAttrIf selectedSwitch) throws Exception {
		if (DefaultLogger._DefLogger.isDebugEnabled())
			DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : getPortChannelData() " +
					"Getting the port channel data.");
		
		portChannelMap = new HashMap<String, ArrayList<String>>();
		portChannelMap = fcoeCmdObj.getPortChannelMap();
		if (FCoEConfigurationHelper.is4PortVPCMemberFCoEBindingSupported(selectedSwitch)) {
			fcoeMultiVfcEnabledChannels = fcoeCmdObj.getMultiVfcPortChannels();
		} else {
			fcoeMultiVfcEnabledChannels = new ArrayList<String>();
		}
	}
	
	private void getVEthData() throws Exception {
		if (DefaultLogger._DefLogger.isDebugEnabled())
			DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : getVEthData() " +
					"Getting the veth interfaces and the ports they are bound to.");
		
		getEthernetPortsBoundToVeth = new ArrayList<String>();
		// Port names as the command object reports them; filterPortChannelInterfaces compares them
		// with the raw member names, not the normalized ones.
		getEthernetPortsBoundToVeth = fcoeCmdObj.getEthernetPortsBoundToVeth();
	}
	
	private void getSwitchPortMonitorPorts(SwitchAttrIf selectedSwitch) throws Exception {
		if (DefaultLogger._DefLogger.isDebugEnabled())
			DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : getSwitchPortMonitorPorts() " +
					"Getting the switchport monitor ports.");
		
		switchPortMonitorInterfaces = new HashSet<String>();
		switchPortMonitorInterfaces = fcoeCmdObj.getSwitchPortMonitorPorts();
	}
	
	@SuppressWarnings("unchecked")
	private void filterPortChannelInterfaces() throws Exception {

		Set<String> portChannels = portChannelMap.keySet();
		
		if (portChannels != null) {
			Iterator<String> portChannelIt = portChannels.iterator();
			String portChannel = null;
			List<String> portChannelsToRemove = new ArrayList<String>();			
			
			while (portChannelIt.hasNext()) {
				portChannel = portChannelIt.next();
				ArrayList<String> ports = portChannelMap.get(portChannel);
				if (ports != null) {
					Iterator <String> portsIt = ports.iterator();
					int portIfIndex = 0;
					int portType;
					while (portsIt.hasNext()) {
						String port = portsIt.next(); 
						portIfIndex = selectedSwitch.nameToIfIndex(port);
						portType = selectedSwitch.getType(portIfIndex);
						if (portType == 31) {
							int satSwitchId = IfIndexUtil.ifIndex2SatSwitchId(portIfIndex) + 1;
							Integer satSwitchType = satSwitchMap.get(satSwitchId);
							if (satSwitchType == null)
								DefaultLogger._DefLogger.info("unable to get satSwitchType for port "
									+ "as it isn't in the satSwitchMap, port: " + port);
							if (satSwitchType == null ||
									!satSwitchTypes.contains(satSwitchType)) {
								nonFcoeFilterList.add(PORT_CHANNEL_STR + portChannel);
								portChannelsToRemove.add(portChannel);
								break;
							}
						} else {
							// Unlike getVfcInterfacesData, any member that is not of type 31 is
							// judged by card type here, not only type 26.
							int cardType = selectedSwitch.getCardType4IfIndex(portIfIndex);
							if (!fcoeCardTypes.contains(cardType)) {
								nonFcoeFilterList.add(PORT_CHANNEL_STR + portChannel);
								portChannelsToRemove.add(portChannel);
								break;
							}
						}
					}
				}
			}
			for (String nextChannel : portChannelsToRemove)
				portChannels.remove(nextChannel);
		}
		
		// The second pass decides, per remaining channel, whether members are blocked from vFC
		// binding (filteredPortChannelPorts) or just shown as members.
		if (portChannels != null) {
			filteredPortChannelPorts = new HashMap<String, String>();
			memberOfPortChannelPorts = new HashMap<String, String>();
			if (DefaultLogger._DefLogger.isDebugEnabled())
				DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : filterPortChannelInterfaces() " + portChannels.size() + 
				" port channel[s] found on the switch.");
			 
			Iterator<String> portChannelIt = portChannels.iterator();
			String portChannel = null;
			while (portChannelIt.hasNext()) {
				portChannel = portChannelIt.next();
				ArrayList<String> ports = portChannelMap.get(portChannel);
				if (ports == null || ports.size() == 0)
					continue;
			
				// On switches allowing a vFC on a single-member channel only, a channel with two
				// or more members is taken out of the interface list.
				if (FCoEConfigurationHelper.isVfcRestrictedToSinglePChannelMember(selectedSwitch)) {
					if (ports.size() > 1) {
						// remove the port-channel interface
						// from eth port list so that a vfc is not created on the
						// port-channel for sure
						if (DefaultLogger._DefLogger.isDebugEnabled())
							DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : filterPortChannelInterfaces() " + 
								"Removing port-channel " + portChannel + " from interfaces list.");
						ethPortList.remove(PORT_CHANNEL_STR + portChannel);
					}
				}
				
				boolean isFcoeMultiVfcEnabled = false;
				// check if FCoE Multi Vfc is enabled on this port channel
				if (fcoeMultiVfcEnabledChannels.contains(portChannel)) {
					isFcoeMultiVfcEnabled = true;
				}
				
				// Without multi-vFC, when member binding is supported a channel of three or more
				// members blocks all of them, a two-member channel blocks them only if its first
				// member is type 26 and otherwise records them as members, and a single member
				// records nothing. When member binding is not supported every member is blocked.
				if (!isFcoeMultiVfcEnabled) {
				if (FCoEConfigurationHelper.isPCMemberFCoEBindingSupported(selectedSwitch)) {
					if (ports.size() > 2) {
						for (String port : ports) {
							// The name to ifIndex to name round trip puts the port name in the
							// switch's own format so it matches entries in ethPortList.
							Integer ifIndex = selectedSwitch.nameToIfIndex(port);
							String portName = selectedSwitch.ifIndexToName(ifIndex);
							filteredPortChannelPorts.put(portName, portChannel);
						}		
					} else if (ports.size() == 2){
						int portIfIndex = selectedSwitch.nameToIfIndex(ports.get(0));
						int portType = selectedSwitch.getType(portIfIndex);
						if (portType == 26) {
							for (String port : ports) {
								Integer ifIndex = selectedSwitch.nameToIfIndex(port);
								String portName = selectedSwitch.ifIndexToName(ifIndex);
								filteredPortChannelPorts.put(portName, portChannel);
							}		
						} else {
							for (String port : ports) {
								Integer ifIndex = selectedSwitch.nameToIfIndex(port);
								String portName = selectedSwitch.ifIndexToName(ifIndex);
								memberOfPortChannelPorts.put(portName, portChannel);
							}		
						}
					}
				} else {
					for (String port : ports) {
						Integer ifIndex = selectedSwitch.nameToIfIndex(port);
						String portName = selectedSwitch.ifIndexToName(ifIndex);
						filteredPortChannelPorts.put(portName, portChannel);
					}		
				}
				} else {
					// With multi-vFC, members bound to a veth are blocked and the rest are
					// recorded as members under "eth-channel" plus the channel name.
					for (String port : ports) {
						Integer ifIndex = selectedSwitch.nameToIfIndex(port);
						String portName = selectedSwitch.ifIndexToName(ifIndex);
						if (getEthernetPortsBoundToVeth.contains(port)) {
							filteredPortChannelPorts.put(portName, portChannel);
						} else {
							memberOfPortChannelPorts.put(portName, PORT_CHANNEL_STR + portChannel);
						}
					}
				}
			}	
		}
	}
	
	/**
	 * Order matters: getVfcInterfacesData fills ethPortList and the filter sets that
	 * filterPortChannelInterfaces extends, the command object must be connected before its three
	 * queries, and rows are added only after all filtering. Any failure shows an error dialog
	 * instead of rows, and disconnect runs in every case.
	 */
	private void getEthernetInterfaces(SwitchAttrIf selectedSwitch) {
		if (DefaultLogger._DefLogger.isDebugEnabled())
			DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : getEthernetInterfaces() " +
					"Getting the ethernet ports list which can be bound to vfc interfaces.");
			ethPortList = new ArrayList<String>();
		try {
			getVfcInterfacesData(peer, selectedSwitch);
			fcoeCmdObj.connect();
			getPortChannelData(selectedSwitch);
			getVEthData();
			getSwitchPortMonitorPorts(selectedSwitch);
			updateSatUplinkPortInfo(selectedSwitch);
			
			filterPortChannelInterfaces();
			// An empty list is reported through the same catch as other failures.
			if (ethPortList.size() == 0) {
				throw new Exception("No Ethernet interface(s) available for binding.");
			}
			if (ethPortList != null &&  ethPortList.size() > 0) {
				addEthPortsToTable();
			}
		} catch (Exception ex) {
			Util.errorMessage(frame, "Failed to get the interfaces data. Reason : " + ex.getMessage() +
			"\nClick on Refresh button to try again.");
			if (DefaultLogger._DefLogger.isDebugEnabled())
				DefaultLogger._DefLogger.debug(ex.getMessage(), ex);
		} finally {
			fcoeCmdObj.disconnect();
		}
	}
	
    @SuppressWarnings("unchecked")
	private void addEthPortsToTable() {

		String ethPort = null;	
		StringBuilder status = null;
		// Declared outside the loop, but every branch assigns it before the row is added.
		int statusType = 4;
		for (int i = 0; i < ethPortList.size(); i++) {
			ethPort = ethPortList.get(i);
			status = new StringBuilder();
			int vfcPortMode = F_PORT_MODE;
			if (nonFcoeFilterList != null && nonFcoeFilterList.contains(ethPort)) {
				status.append("Not FCoE capable.");
				statusType = 3;
			} else if (sizeFilterList != null && sizeFilterList.contains(ethPort)) {
				status.append("Interface speed is less than the minimum necessary for vFC configuration.");
				statusType = 3;
			} else if ((filteredPortChannelPorts != null && 
					filteredPortChannelPorts.containsKey(ethPort))) {
				status.append("Interface part of port-channel " + filteredPortChannelPorts.get(ethPort) +"." );
				IntArray vsifIndices = ethPortIfIndexToVSifIfIndicesMap.get(
								selectedSwitch.nameToIfIndex(ethPort));
				if (vsifIndices != null){
					Integer currentVfcPortMode = vsIfIndexToAdminModeMap.get(vsifIndices.get(0));		    
					if (currentVfcPortMode != null) {
						vfcPortMode = currentVfcPortMode.intValue();
					}
				}
				statusType = 4;
			} else if (mappedEthPorts != null && mappedEthPorts.contains(ethPort)) {
					status.append("Interface mapped to ");
					IntArray vsifIndices = ethPortIfIndexToVSifIfIndicesMap.get(
								selectedSwitch.nameToIfIndex(ethPort));
					// The lookup finds an entry because mappedEthPorts was built from this map's
					// keys.
					status.append(selectedSwitch.ifIndexToName(vsifIndices.get(0)) + ".");
					// set current values
					Integer currentVfcPortMode = vsIfIndexToAdminModeMap.get(vsifIndices.get(0));
					if (currentVfcPortMode != null) {
						vfcPortMode = currentVfcPortMode.intValue();
					}
					statusType = 4;
			} else if (switchPortMonitorInterfaces != null && switchPortMonitorInterfaces.contains(ethPort)) {
				status.append("Interface is in switchport monitor mode.");
				statusType = 3;
			} else {
				// if mapping contains this interface
				if (mReverseSatUplinkPortConnectivityMap != null) {
					Set<String> fexConnectedPorts = mReverseSatUplinkPortConnectivityMap.keySet();
					if (fexConnectedPorts.contains(ethPort)) {
						status.append("Interface connected to " + 
								mReverseSatUplinkPortConnectivityMap.get(ethPort) + ".");
					}
				}
				statusType = 4;
			}
			// Null when the port was not recorded as a channel member, which leaves slot 7 of the
			// row null.
			String memberOfPortChannel = memberOfPortChannelPorts.get(ethPort); 
			// New rows start unticked with empty vFC ID and VLAN strings.
			addRow(ethPort, false, "", "", vfcPortMode, status.toString(), statusType, memberOfPortChannel);
		}
	}
	
	/**
	 * A non-empty status is wrapped in html and a StatusMsg carrying its type; an empty status
	 * stays "" and the row is also added to filteredData, so filteredData holds only rows with no
	 * remark.
	 */
	private void addRow(String portNumber, boolean enablevFC, String vfcId,
						String vlan, int portMode, 
						String actionStatus, int statusType, String portChannel) {
		Object[] obj = null;
		if (!actionStatus.equals("")) {
			actionStatus = "<html>" + actionStatus + "</html>";
			StatusMsg status = new StatusMsg(statusType, actionStatus);
			obj = new Object[] { enablevFC, new InterfaceObj(selectedSwitch, portNumber), vfcId, vlan, 
						       portMode, status, null, portChannel };	
 		} else {
			obj = new Object[] { enablevFC, new InterfaceObj(selectedSwitch, portNumber), vfcId, vlan, 
						       portMode, actionStatus, null, portChannel };
			filteredData.addElement(obj);
 		}
		allData.addElement(obj);
	}
	
	public Array getFilteredData() {
		return filteredData;
	}
	
	public Array getAllData() {
		return allData;
	}

	/**
	 * Sorting on the checkbox column is ignored; every other column uses the base sort.
	 */
	public void sort(int sortColumn, boolean ascending,
			ListSelectionModel selection) {
		if (sortColumn == VFC_COLUMN){
			return;
		}
		super.sort(sortColumn, ascending, selection);
	}
}
