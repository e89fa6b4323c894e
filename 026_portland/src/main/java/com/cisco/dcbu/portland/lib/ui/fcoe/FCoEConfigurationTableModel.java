package com.cisco.dcbu.portland.lib.ui.fcoe;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigurationCommandsFactory;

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
 * This class is table model for table cell values.
 */

public class FCoEConfigurationTableModel extends KTableModel
{

	private static final long serialVersionUID = 4036735874335430120L;

	/** String constant represents prefix for ethernet ports. */
	private static String ETH_STR = "eth";

	/** String constant represents prefix for port channel. */
	private static String PORT_CHANNEL_STR = "eth-channel";

	/** List of all SAT switch types supporting FCoE feature. */
	public static List<Integer> satSwitchTypes = new ArrayList<Integer>();

	/** List of all Linecards supporting FCoE feature. */
	public static List<Integer> fcoeCardTypes;

	/** Constant represents Ethernet interface speed of 10GB. */
	protected static final int SPEED_10G = 10000;

	/** Constant representing the column id in the table for interface name */
	public final int INTERFACE_COLUMN = 0;

	/** Constant representing the column id in the table for Virtual FC values */
	public final int VFC_COLUMN = 1;

	/** Constant representing the column id in the table for vfc id */
	public final int VFC_ID_COLUMN = 2;

	/** Constant representing the column id for Vlan values */
	public final int VLAN_COLUMN = 3;

	/** Constant representing the column id in the table for service status */
	public final int STATUS_COLUMN = 4;

	/** The names the table and panel use for the same columns. */
	public final int SELECT_COLUMN = VFC_COLUMN;
	public final int COL_CHECKBOX = VFC_COLUMN;
	public final int COL_ETHERNET_PORT = INTERFACE_COLUMN;
	public final int COL_VLAN = VFC_ID_COLUMN;
	public final int COL_VFINT = VLAN_COLUMN;
	public final int COL_STATUS = STATUS_COLUMN;
	
	/** Stores an ArrayList of ethernet ports. */		
	private ArrayList<String> ethPortList;

	/** Stores a set of ports which are already mapped to vfc interface. */
	private HashSet<String> mappedEthPorts;
	
	/** Stores a set of ports which are less than 10G interface. */		
	private HashSet<String> sizeFilterList;

	/** Stores a set of ports which are not FCoE capable. */		
	private HashSet<String> nonFcoeFilterList;
	
	/** Stores a HashMap of Sat switch id to Sat switch type in the pod. */		
	private HashMap<Integer,Integer> satSwitchMap;
	
	/** Map to store the port channels associated with the switch */
	private HashMap<String, ArrayList<String>> portChannelMap;

	/** Map to store Switchport monitor interfaces. */
	private HashSet<String> switchPortMonitorInterfaces;
	
    /**
     * Tree map to store ethernet port and VsifIndices mapping,
     * which is part of TreeMap<ethPortIfIndex, VsifIfIndex[]>
     */
	private TreeMap<Integer, IntArray> ethPortIfIndexToVSifIfIndicesMap;
	
	/** HashMap to store ethernet ports which are part of a port channel, with the port channel id as value. */
	private Map<String, String> filteredPortChannelPorts;
	
	/** HashMap to store Sat switch uplink port which connects to linecard port of the chassis. */
	private Map<String, String> mReverseSatUplinkPortConnectivityMap;
	
	private SwitchAttrIf selectedSwitch;
	
	private JFrame frame;

	private SnmpPeer peer;

	private VlanVsanObj[] activeVlanVsans;

	private VlanVsanObj selectedVlanVsan;

	/**
	 * This type stores the data for table.
	 */
	private Array<Object[]> allData = new Array<Object[]>();

	/**
	 * This type stores the filtered data for generating the configuration.
	 */
	private Array<Object[]> filteredData = new Array<Object[]>();	
	
	static {
		// These lists are filled once when the class loads, and they are shared by all instances.
		int[] fcoeAllowedSatSwitchTypes = FRUConstants
				.getAllFCoECapableSatSwitchTypes();
		for (int i = 0; i < fcoeAllowedSatSwitchTypes.length; i++) {
			satSwitchTypes.add(fcoeAllowedSatSwitchTypes[i]);
		}

		fcoeCardTypes = new ArrayList<Integer>();
		int[] fcoeAllowedCardTypes = FRUConstants
				.getAllFCoECapableCardTypes();
		for (int i = 0; i < fcoeAllowedCardTypes.length; i++) {
			fcoeCardTypes.add(fcoeAllowedCardTypes[i]);
		}
	}	
	
	/**
	 * Creates a new FCoEConfigurationTableModel for the given switch and Vlan/Vsan values
	 */
    public FCoEConfigurationTableModel(TreeMap<Integer, Integer> activeVlanVsans,
    		TreeMap<Integer, Integer> selectedVlanVsan,
    		SwitchAttrIf selectedSwitch,
    		JFrame frame, 
    		SnmpPeer peer)
    {
		String[] columns = { "Interface", "vFC", "vFC ID","FCoE VLAN(VSAN)", "Configure Action Status" };
		setHeaders(columns);
		setActiveVlanVsans(activeVlanVsans);
		setSelectedVlanVsan(selectedVlanVsan);
		this.selectedSwitch = selectedSwitch; 
   		this.frame = frame;
   		this.peer = peer;

   		// The SAT switch map must exist before initializeData, because getVfcInterfacesData reads
   		// it for ports of type 31. It is built only here, so refresh reuses the map from
   		// construction.
   		initializeSatSwitchMap();
        initializeData();
        setData (allData);
        // The flags follow the column constants, so only the vFC, vFC ID and VLAN columns can be
        // edited.
        setEditable(new boolean[] {false, true, true, true, false});
	}
    
    /**
     * Used to refresh the table model data.
     */
    public void refresh()
    {
		// addRow only appends, so both arrays are replaced before reloading. Otherwise every row
		// would appear twice.
		allData = new Array<Object[]>();
		filteredData = new Array<Object[]>();        
    	initializeData();
        setData (allData);
    }
        

	/**
	 * This method returns the object type associated to the given column
	 */
    @Override
	public Class getColumnClass(int r, int c) {
		// The VLAN column reports VlanVsanObj, so its cells sort through VlanVsanObj.compareTo.
		if (c == STATUS_COLUMN )   
			return StatusMsg.class;
		else if ( c == VLAN_COLUMN )
			return VlanVsanObj.class;
		else
		    return super.getColumnClass(r, c);	
    }	
    
    /**
     * Initialize the map of SAT switch ids to SAT switch types in the pod.
     */
    private void initializeSatSwitchMap()
    {
    	satSwitchMap = new HashMap<Integer,Integer>();
		VarBindList vbl = new VarBindList (1);
		vbl.add (MibNode.get ("entPhysicalVendorType").getOid ());
		try {
			SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, vbl, 0,
					new int[]{998000},
					new int[]{1000000}
			);
			VarBindList rspVbl = rspPdu.getVariables();
			for (SnmpVarBind vb : rspVbl) {
				// only OID typed values carry the vendor type
				if (vb.getVar().getType () != SnmpVar.OBJID)
					continue;
				int[] oid = vb.getOid().getValue();
				int[] vendorId = ((SnmpOID)vb.getVar()).getValue();
				int satSwitchType = vendorId[vendorId.length - 1];
				// The row index in the OID is offset by 998000, so an entry whose last OID
				// component is 998101 is stored under SAT switch id 101. getVfcInterfacesData
				// looks up ids in this map.
				int satSwitchId = oid[oid.length - 1] - 998000;
				satSwitchMap.put(satSwitchId, satSwitchType);
			}
		} catch (SnmpException ex) {
		}
    }    
    
    /**
     * Initialize all data in table.
     * Data includes interface list and vlan values.
     */
    public void initializeData()
    {
    	getEthernetInterfaces(selectedSwitch);
    }
    
    /**
     * Returns an array of active Vlans available in the Switch.
     *
     * @return VlanVsanObj[] - Array of Vlan/Vsan Objects.
     */
    public VlanVsanObj[] getActiveVlanVsans()
    {
    	return activeVlanVsans;
    }
    
    /**
     * Sets active Vlan / Vsan values for the selected Switch.
     *
     * @param activeVlanVsansMap - A TreeMap of Vlan/Vsan values.
     */
	public void setActiveVlanVsans(TreeMap<Integer, Integer> activeVlanVsansMap) {
		// A null or empty map leaves activeVlanVsans unchanged, so it stays null on the first
		// call. Entries follow the TreeMap key order, lowest vlan first.
		if( activeVlanVsansMap != null && activeVlanVsansMap.size() > 0 ) {
			activeVlanVsans = new VlanVsanObj[activeVlanVsansMap.size()];	
			Iterator<Integer> iter = activeVlanVsansMap.keySet().iterator();
			int index = 0;
			Integer key = null;
			while( iter.hasNext() ) {
				key = iter.next();
				activeVlanVsans[index++] = new VlanVsanObj(key, activeVlanVsansMap.get(key));
			}			
		}
	}
    
	/**
     * Returns the VlanVsan Object instance associated with the selected Switch.
     */ 
    public VlanVsanObj getSelectedVlanVsan() 
    {
    	return selectedVlanVsan;
    }

    /**
     * This method assigns the value to the table cell.
     */
	@Override
	protected void assignCellValue(Object aValue, int row, int col,Object[] values) throws Exception 
	{
		// a default Vlan/Vsan string value is stored in the table cell as is
		if( col == VLAN_COLUMN && aValue instanceof String) {
			values[col] = aValue;
			return;
		}
		super.assignCellValue(aValue, row, col,values);
	}

    /**
     * Set the selected Vlan/Vsan values for the selected Switch.
     *
     * @param selectedVlanVsan - A TreeMap of selected Vlan/Vsan.
     */	
	public void setSelectedVlanVsan(TreeMap<Integer, Integer> selectedVlanVsan) {
		if( selectedVlanVsan != null && selectedVlanVsan.size() > 0 ) {
			// Only the pair with the lowest vlan key is kept. A null or empty map leaves the
			// previous selection in place.
			Integer key = selectedVlanVsan.firstKey();
			this.selectedVlanVsan = new VlanVsanObj(key, selectedVlanVsan.get(key));
		}		
	}

    /**
     * Returns the table cell value for Interface column in given row.
     * 
     * @param row The row number.
     * @return String - the interface value.
     */
    public String getInterfaceValueAt(int row) 
    {
    	Object o = getValueAt(row, INTERFACE_COLUMN);
    	// Any cell that is neither an InterfaceObj nor a String makes the cast throw
    	// ClassCastException.
    	if(o instanceof InterfaceObj)
    		return o.toString();
    	else 
    		return (String)o;
    }

    /**
     * Returns the table cell value for Vlan column in given row.
     * 
     * @param row The row number.
     * @return String - the vlan value.
     */
    public String getVlanValueAt(int row) 
    {
    	Object o = getValueAt(row, VLAN_COLUMN);
    	// A cell that holds a string is returned as is. getVsanValueAt returns the same raw string
    	// for such cells.
    	if(o instanceof VlanVsanObj)
    		return ((VlanVsanObj)o).getVlan().toString();
    	else 
    		return (String)o;
    }
    
    /**
     * Returns the table cell value for Vsan column in given row.
     * 
     * @param row The row number.
     * @return String - the vsan value.
     */
    public String getVsanValueAt(int row) 
    {
    	Object o = getValueAt(row, VLAN_COLUMN);
    	if(o instanceof VlanVsanObj)
    		return ((VlanVsanObj)o).getVsan().toString();
    	else 
    		return (String)o;    	
    }    
    
    /**
	 * Updates the Sat switch ports connected to Core Switch. This information
	 * provides details of Sat Switch ports and its connected Core Switch port
	 * information.
	 *
	 */
    public void updateSatUplinkPortInfo(SwitchAttrIf pIfIndexIf) {
		/** SwitchPort Description sample to parse:
		 * 	Uplink Port Eth1/4 to Core Port Eth1/12 of switch-a
		 */
		try {
			VarBindList vbl = new VarBindList(1);
			vbl.add (MibNode.get ("entPhysicalDescr").getOid ());
			
			// GETBULK returns the successors of the start OID, so starting one below the cable
			// offset makes the first returned entry the offset itself.
			SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, vbl, 0,
					new int[]{FRUConstants.getCableOffset(pIfIndexIf.isVersionGreaterThanEqual("5.0(0)")) - 1},
					new int[]{FRUConstants.getCableStopOffset(pIfIndexIf.isVersionGreaterThanEqual("5.0(0)"))}
			);
			
			VarBindList rspVbl = rspPdu.getVariables();
			int size = rspVbl.size();
			for (int i = 0; i < size; i++) {
				String value = rspVbl.stringValue(i);
				// Each description must contain " to Core Port", "eth" and " Cable". A description
				// that lacks one of them is skipped.
				if (value.indexOf(" to Core Port") < 0 || value.indexOf(ETH_STR) < 0
						|| value.indexOf(" Cable") < value.indexOf(ETH_STR))
					continue;
				String key = value.substring(0, value.indexOf(" to Core Port"));
				String ethPortStr = value.substring(value.indexOf(ETH_STR), value.indexOf(" Cable"));
				if (mReverseSatUplinkPortConnectivityMap == null) {
					mReverseSatUplinkPortConnectivityMap = new HashMap<String, String>();
				}
				mReverseSatUplinkPortConnectivityMap.put(ethPortStr, key);
			}
		} catch (SnmpException ex) {
			DefaultLogger._DefLogger.debug(ex);
			if (SnmpSession.isTrace())
				DefaultLogger._DefLogger.debug("Failed to get Uplink Port info: " + ex);
		}
	}
	
    /**
     * Collects the ethernet ports, their vfc mappings and the speed and
     * FCoE capability filters.
     *
     * @param peer SnmpPeer
     * @param pIfIndexIf The current working switch.
     */	
	private void getVfcInterfacesData(SnmpPeer peer, SwitchAttrIf pIfIndexIf) throws SnmpException {
		// Get the virtual-FC interfaces first.
	    VSifObj lVSifObj = VSifObj.get(peer, pIfIndexIf, new byte[]{4});
	    ethPortIfIndexToVSifIfIndicesMap = lVSifObj.getEthPortIfIndexToVSifIfIndicesMap();
	    lVSifObj = VSifObj.get(peer, pIfIndexIf, new byte[]{7});
		TreeMap<Integer, Integer> ethPortIfIndexToSpeedMap = lVSifObj
				.getEthPortIfIndexToSpeedMap();
		Iterator<Integer> ehtPortSizeItr = ethPortIfIndexToSpeedMap.keySet().iterator();
		sizeFilterList = new HashSet<String>();
		nonFcoeFilterList = new HashSet<String>();
		int[] cardTypes = selectedSwitch.getCardTypeInSlots();
		while (ehtPortSizeItr.hasNext()) {
			Integer port = ehtPortSizeItr.next();
			int size = ethPortIfIndexToSpeedMap.get(port);
			String portName = selectedSwitch.ifIndexToName(port);
			int portType = selectedSwitch.getType(port);
			// Adding eth ports to ArrayList
			ethPortList.add(portName);
			// add the filtered Ethernet port to filter list.
			if (size < SPEED_10G)
				sizeFilterList.add(portName);
			// get the non-FCoE capable ports
			if (portType == 31) {
				// The lookup key is the ifIndex-derived id plus 1. If satSwitchMap has no entry
				// for that key, get returns null and unboxing it throws. That aborts the whole
				// load and ends in the error dialog of getEthernetInterfaces.
				int satSwitchId = IfIndexUtil.ifIndex2SatSwitchId(port) + 1;
				int satSwitchType = satSwitchMap.get(satSwitchId);
				// Ports of type 31 are judged by their SAT switch type and skip the card check.
				// Type 22 ports get no capability check. All other ports are judged by the card
				// type in their slot.
				if (!satSwitchTypes.contains(satSwitchType))
					nonFcoeFilterList.add(portName);
				continue;
			} else if (22 != portType) {
				int slot = selectedSwitch.ifIndex2Card(port);
				if (!fcoeCardTypes.contains(cardTypes[slot]))
					nonFcoeFilterList.add(portName);
			}
		}

		/*
		 * Update the mappedEthPorts with the interfaces which are already
		 * bounded to interface vfc
		 */
		if (ethPortList.size() > 0) {
			// mappedEthPorts is rebuilt only when ports were found. Otherwise it keeps its earlier
			// value, which is null on the first load.
			Set<Integer> mappedEthPortsKeys = ethPortIfIndexToVSifIfIndicesMap.keySet();
			mappedEthPorts = new HashSet<String>();
			if (mappedEthPorts != null) {
				Iterator<Integer> itr = mappedEthPortsKeys.iterator();
				while (itr.hasNext()) {
					Integer port = itr.next();
					mappedEthPorts.add(selectedSwitch.ifIndexToName(port));
				}
			}
		}
	}
	
    /**
     * Get list of port channels available.
     *
     * @param selectedSwitch The current working switch.
     */
	private void getPortChannelData(SwitchAttrIf selectedSwitch) throws Exception {
		DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : " 
				+ "getPortChannelData() Getting the port channel data.");
		
		portChannelMap = new HashMap<String, ArrayList<String>>();

		FCoEConfigCommandsIf fcoeCmdObj = FCoEConfigurationCommandsFactory.getInstance()
				.getFCoEConfigurationCommands(frame, peer, selectedSwitch);		

		portChannelMap = fcoeCmdObj.getPortChannelMap();	
	}

    /**
     * Get list of ports part of switch port monitor.
     *
     * @param selectedSwitch The current working switch.
     */
	private void getSwitchPortMonitorPorts(SwitchAttrIf selectedSwitch) throws Exception {
		DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : " 
				+ "getSwitchPortMonitorPorts() Getting the switchport monitor ports.");		
		
		switchPortMonitorInterfaces = new HashSet<String>();
		
		FCoEConfigCommandsIf fcoeCmdObj = FCoEConfigurationCommandsFactory.getInstance()
				.getFCoEConfigurationCommands(frame, peer, selectedSwitch);		
		
		switchPortMonitorInterfaces = fcoeCmdObj.getSwitchPortMonitorPorts();

	}
	
	/**
	 * Filter list of Ethernet interfaces available in Port channels. 
	 */
	private void filterPortChannelInterfaces() throws Exception {
		getPortChannelData(selectedSwitch);
		Set<String> portChannels = portChannelMap.keySet();
		if (portChannels != null ) {
			filteredPortChannelPorts  = new HashMap<String, String>();
			DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : "
					+ "filterPortChannelInterfaces() " + portChannels.size() 
					+ " port channel[s] found on the switch.");
			Iterator<String> portChannelIt = portChannels.iterator();

			String portChannel = null;
			while (portChannelIt.hasNext()) {
				portChannel = portChannelIt.next();
				// Check whether all eth ports in port channel are in the list
				ArrayList<String> ports = portChannelMap.get(portChannel);
				if ( ports != null) {
					// The port channel name is removed from the list only when it has more than
					// one member and every member is in ethPortList. For id "5" the removed entry
					// is "eth-channel5"; removing a name that is absent does nothing. Members are
					// recorded below in either case.
					if (ports.size() > 1 && ethPortList.containsAll(ports)){
						DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : " 
								+ "filterPortChannelInterfaces() Removing port-channel "
								+ portChannel + " from interfaces list.");
						// remove the port channel entry from the ethPortList.
						ethPortList.remove(PORT_CHANNEL_STR + portChannel);
					}
					// Add port channel ethernet ports to the filter set with values as port channel id
					for (String port : ports) {
						filteredPortChannelPorts.put(port, portChannel);
					}						
				}
			}			
		}
	}
	
	
    /**
     * Gets the list of Ethernet interfaces and adds them to the table.
     * 
     * @param selectedSwitch The Current working switch .
     */	
	private void getEthernetInterfaces(SwitchAttrIf selectedSwitch)
	{
		DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : "
				+ "getEthernetInterfaces() Getting the ethernet ports list which can be bound to vfc interfaces.");
		
		ethPortList = new ArrayList<String>();

		FCoEConfigCommandsIf fcoeCmdObj = FCoEConfigurationCommandsFactory.getInstance()
				.getFCoEConfigurationCommands(frame, peer, selectedSwitch);		
		
		try {
			// Order matters here. getVfcInterfacesData fills ethPortList, which
			// filterPortChannelInterfaces then tests and edits, and the command object must be
			// connected before the port channel and monitor queries run. disconnect in finally
			// runs on failure too.
			getVfcInterfacesData(peer, selectedSwitch);
			
			fcoeCmdObj.connect();
			
			getPortChannelData(selectedSwitch);
			
			getSwitchPortMonitorPorts(selectedSwitch);
			
			updateSatUplinkPortInfo(selectedSwitch);
			
			filterPortChannelInterfaces();
			
			// An empty port list is turned into an exception so that it reaches the error dialog
			// below. The table is then left with no rows.
			if( ethPortList.size() == 0) {
				throw new Exception("No Ethernet interface(s) available for binding.");
			}
			
			// populate the table models with Ethernet interfaces found on the device.
	    	if (ethPortList != null && ethPortList.size() > 0) {
	    		addEthPortsToTable();
	    	}
		}
		catch (Exception ex) {
			Util.errorMessage(frame, "Failed to get the interfaces data. Reason : "
					+ ex.getMessage() + ".\nClick on Refresh button to try again.");
			if(SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
			return;
		}
		finally {
			fcoeCmdObj.disconnect();
		}
	}
	
	private void addEthPortsToTable() {
		String ethPort = null;
		StringBuilder status = null;

		for (int i = 0; i < ethPortList.size(); i++) {
			ethPort = ethPortList.get(i);
			status = new StringBuilder();
			// Only the first matching reason is shown, in this order: not capable, speed, vfc
			// mapping, port channel, monitor, uplink. A port with no reason gets an empty status.
			if (nonFcoeFilterList != null && nonFcoeFilterList.contains(ethPort))
				status.append("Not FCoE capable.");
			else if (sizeFilterList != null && sizeFilterList.contains(ethPort))
				status.append("Interface speed is less than 10G.");
			else if (mappedEthPorts != null && mappedEthPorts.contains(ethPort)) {
				status.append("Interface mapped to ");
				IntArray vsifIndices = ethPortIfIndexToVSifIfIndicesMap
						.get(selectedSwitch.nameToIfIndex(ethPort));
				// If a port is mapped to several vfc interfaces, only the first one is named.
				status.append(selectedSwitch.ifIndexToName(vsifIndices.get(0))
						+ ".");
			} else if (filteredPortChannelPorts != null
					&& filteredPortChannelPorts.containsKey(ethPort))
				status.append("Interface part of port-channel "
						+ filteredPortChannelPorts.get(ethPort) + ".");
			else if (switchPortMonitorInterfaces != null
					&& switchPortMonitorInterfaces.contains(ethPort))
				status.append("Interface is in switchport monitor mode.");
			else if (mReverseSatUplinkPortConnectivityMap != null) {
				Set<String> fexConnectedPorts = mReverseSatUplinkPortConnectivityMap.keySet();
				if (fexConnectedPorts.contains(ethPort)) {
					status.append("Interface connected to "
							+ mReverseSatUplinkPortConnectivityMap.get(ethPort)
							+ ".");
				}
			}
			addRow(ethPort, false, "", "", status.toString());
		}	
	}
	
	private void addRow(String portNumber, boolean enablevFC, String vfcId, String vlan, String actionStatus) {
		Object[] obj ;
		// A row with a non-empty status goes only into allData, with a warning icon. A row with an
		// empty status also goes into filteredData, which is used to generate configuration. Each
		// row holds six elements, the last of them null.
		if(!actionStatus.equals(""))
		{
			StatusMsg status = new StatusMsg(FCoEConfigurationPanel.WARNING_ICON,actionStatus);
			obj = new Object[] {new InterfaceObj(portNumber), enablevFC, vfcId, vlan, status, null };			
		}
		else
		{
			obj = new Object[] {new InterfaceObj(portNumber), enablevFC, vfcId, vlan, actionStatus, null };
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
	
	@Override
	public void sort(int sortColumn, boolean ascending, ListSelectionModel selection) { 
		// Sorting on the vFC column is ignored, so rows keep their current order.
		if (sortColumn == VFC_COLUMN)
			return;
		
		super.sort(sortColumn, ascending, selection);
	}		
    
    /**
     * Class to store Interface object values into a table cell.
     * This is required as array of local Object values would be stored in
     * the table cells. When sorting this Object , it is required to implement
     * Comparable interface and override the compareTo method.
     * This method compares interface indexes of Interface names using 
     * nameToIfIndex of selectedSwitch object.
     */
    class InterfaceObj implements Comparable
    {
    	String portNumber;
    	
    	InterfaceObj(String portNumber) {
    		this.portNumber = portNumber;
    	}
    	
    	public int	compareTo(Object o) {
    		// Interfaces are ordered through the ifIndex of their names, not through the names
    		// themselves.
    		String portIfIndex = Integer.toString(selectedSwitch.nameToIfIndex(portNumber));
    		return portIfIndex.compareTo(Integer.toString((selectedSwitch.nameToIfIndex(o.toString()))));
    	}
    	
    	/**
    	 * @return the interface name as string
    	 */
    	@Override
    	public String toString(){
    		return portNumber;
    	}
    }

    /**
     * Class to store VlanVsan values into a table cell.
     * Each table cell associated with Vlan column has its own VlanVsan object.
     * Sorting is required for Vlan values as VlanVsan objects values would be 
     * stored in the table cells. When sorting this Object , it is required 
     * to implement Comparable interface and override the compareTo method.
     * This method compares Vlan values when sorting VlanVsan objects.
     */	
    class VlanVsanObj implements Comparable {
    	
    	Integer vlan;
    	Integer vsan;
    	
    	VlanVsanObj(Integer vlan, Integer vsan)
    	{
    		this.vlan = vlan;
    		this.vsan = vsan;
    	}
    	
    	public Integer getVlan()
    	{
    		return this.vlan;
    	}
    	
    	public Integer getVsan()
    	{
    		return this.vsan;
    	}
    	
    	public int	compareTo(Object o)
    	{
    		// Only vlan values are compared, so two pairs with the same vlan compare as equal
    		// whatever their vsan. Comparing with any other type throws ClassCastException.
    		return this.vlan.compareTo(((VlanVsanObj)o).getVlan());
    	}
    	
    	/**
    	 * @return the vlan-vsan pair as string
    	 */
    	@Override
    	public String toString() {
    		// For vlan 100 and vsan 10, this gives "100(10)".
    		return  vlan + "(" + vsan + ")"; 
    	}
    }    
}
