/*
 * Swing table model that lists a switch's ethernet ports and port channels as candidates for
 * binding to vFC interfaces, with one row per port holding a bind checkbox, the interface, a vFC
 * id, a VLAN(VSAN) mapping, an admin mode and a status message. refresh() rebuilds the rows:
 * getEthernetInterfaces first reads port speeds, existing vFC bindings and admin modes over SNMP,
 * then opens the command object to fetch port-channel and switchport-monitor data, reads satellite
 * uplink cables and prunes port channels. addEthPortsToTable then picks one status per port. The
 * satellite-type map is built once, in the constructor, and the port loaders read it. Rows with no
 * status are also copied into filteredData.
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

public class FCoEConfigurationTableModel extends KTableModel {

  private static final long         serialVersionUID            = 4036735874335430120L;
  private static String ETH_STR = "eth";
  private static String PORT_CHANNEL_STR = "eth-channel";
  /* FCoE capable satellite switch types */
  public static List<Integer> satSwitchTypes = new ArrayList<Integer>();
  /**
   * Filled by the static block below from FRUConstants, so that contains() can test a slot's card
   * type against the FCoE-capable ones.
   */
  public static List<Integer> fcoeCardTypes;
  protected static final int E_PORT_MODE = 4;
  protected static final int F_PORT_MODE = 2;
  protected static final int VNP_PORT_MODE = 16;

  /**
   * Initiate the FCoE card types from FRUConstants class.
   */
  static {
      // Both type arrays are copied into lists once, at class load, so every instance shares them.
      final int fcoeAllowedSatSwitchTypes[] = FRUConstants.getAllFCoECapableSatSwitchTypes();
      for (int i =0 ; i < fcoeAllowedSatSwitchTypes.length; i++) {
          satSwitchTypes.add(fcoeAllowedSatSwitchTypes[i]);
      }
      fcoeCardTypes = new ArrayList<Integer>();
      final int fcoeAllowedCardTypes[] = FRUConstants.getAllFCoECapableCardTypes();
      for (int i =0 ; i < fcoeAllowedCardTypes.length; i++) {
          fcoeCardTypes.add(fcoeAllowedCardTypes[i]);
      }
  }

  /**
   * Column indexes match the header order set in the constructor; the VFC_PORT_MODE column holds
   * the int admin-mode value, not a MibEnum.
   */
  public final int              VFC_COLUMN                  = 0;
  public final int              INTERFACE_COLUMN            = 1;
  public final int              VFC_ID_COLUMN               = 2;
  public final int              VLAN_COLUMN                 = 3;
  public final int              VFC_PORT_MODE               = 4;
  public final int              STATUS_COLUMN               = 5;
  private static MibEnum[]      portModeEnums;
  public static MibEnum[]       VFC_PORT_MODE_ENUMS;

  /**
   * Collect the vFC admin mode enums in the order F, E, VNP.
   */
  static {
      portModeEnums = MibNode.get("fcIfAdminMode").getEnums();
      // Slot 0 gets F mode (2), slot 1 E mode (4) and slot 2 VNP mode (16); a slot stays null if
      // the fcIfAdminMode enums have no entry with that value.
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
   * Names of every port that was read with a speed, plus port-channel entries, which
   * filterPortChannelInterfaces may remove; each entry becomes one row.
   */
  private ArrayList<String>     ethPortList;
  /**
   * Names of ethernet ports that already have vFC interface indices, built from the keys of
   * ethPortIfIndexToVSifIfIndicesMap.
   */
  private HashSet<String>       mappedEthPorts;
  /**
   * Ports whose speed is below the switch's minimum for FCoE.
   */
  private HashSet<String>       sizeFilterList;
  /**
   * Ports, and prefixed port-channel names, that sit on a non-FCoE card or satellite switch.
   */
  private HashSet<String>       nonFcoeFilterList;
  /**
   * Satellite switch id to the last component of its vendor-type OID, as filled by
   * initializeSatSwitchMap.
   */
  private HashMap<Integer, Integer>   satSwitchMap;
  /**
   * Port-channel name to its member port names; channels with a non-FCoE member are removed from
   * it during filtering.
   */
  private HashMap<String, ArrayList<String>> portChannelMap;
  private HashSet<String>       switchPortMonitorInterfaces;
  private TreeMap<Integer, IntArray>      ethPortIfIndexToVSifIfIndicesMap;
  /**
   * Uplink ethernet port name to the text in front of " to Core Port" in its cable description;
   * stays null until a description matches.
   */
  private Map<String, String> mReverseSatUplinkPortConnectivityMap;
  /**
   * Port-channel member port name to the name of its channel; a port listed here gets the
   * port-channel status row.
   */
  private Map<String, String> filteredPortChannelPorts;
  /**
   * vFC interface index to its current admin mode value.
   */
  private TreeMap<Integer, Integer> vsIfIndexToAdminModeMap;

  private SwitchAttrIf          selectedSwitch;
  private JFrame                frame;
  private SnmpPeer              peer;
  /**
   * Every row built by addRow; refresh() hands this array to the table.
   */
  private Array<Object[]>       allData                     = new Array<Object[]>();
  /**
   * Only the rows whose status is empty.
   */
  private Array<Object[]>       filteredData                = new Array<Object[]>();
  protected VlanVsanListObj     activeVlanVsans;
  protected VlanVsanListObj     selectedVlanVsan;
  private VlanVsanListObj       firstActiveVlanVsan;
  private FCoEConfigCommandsIf fcoeCmdObj;

  public FCoEConfigurationTableModel() {
    super();
  }

  /**
   * The peer must be stored before initializeSatSwitchMap runs, because that call queries the
   * switch through it.
   */
  public FCoEConfigurationTableModel(TreeMap<Integer, Integer> activeVlanVsans,
  		TreeMap<Integer, Integer> selectedVlanVsan, SwitchAttrIf selectedSwitch,
  		JFrame frame, SnmpPeer peer,FCoEConfigCommandsIf fcoeCmdObj) {
    super();
    final String columnNames[] = { "All", "Interface", "vFC ID", "VLAN(VSAN) Mapping", "Admin Mode", "Configure Action Status" };

    setHeaders(columnNames);
    // initialize active vlan/vsans
    setActiveVlanVsans(activeVlanVsans);
    // initialize user selected vlan/vsans
    setSelectedVlanVsan(selectedVlanVsan);

    this.selectedSwitch = selectedSwitch;
    this.frame = frame;
    this.peer = peer;
    this.fcoeCmdObj = fcoeCmdObj;
    initializeSatSwitchMap();

    // The checkbox, vFC ID, VLAN and admin mode columns are editable; the interface and status
    // columns are not.
    setEditable(new boolean[] { true, false, true, true, true, false });
  }

  /**
   * Both arrays are recreated first, so a failed load leaves the table empty and does not keep the
   * old rows.
   */
  public void refresh() {
    allData = new Array<Object[]>();
    filteredData = new Array<Object[]>();
    initializeData();
    setData(allData);
  }

  public Class getColumnClass(int c) {
    return getColumnClass(0, c);
  }

  /**
   * The row index is ignored for the three columns with fixed classes.
   */
  public Class getColumnClass(int r, int c) {
    if (c == VFC_COLUMN) return Boolean.class;
    if (c == STATUS_COLUMN) return StatusMsg.class;
    if (c == VLAN_COLUMN) return VlanVsanListObj.class;
    return super.getColumnClass(r, c);
  }

  /**
   * Reads entPhysicalVendorType over the index range 998000 to 1000000; on SnmpException the map
   * stays empty.
   */
  private void initializeSatSwitchMap() {
    satSwitchMap = new HashMap<Integer, Integer>();
    VarBindList vbl = new VarBindList(1);
    vbl.add(MibNode.get("entPhysicalVendorType").getOid());
    try {
        // Bulk fetch of the vendor type OIDs, starting at index 998000 and bounded by 1000000.
        SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, vbl, 0, new int[]{998000}, new int[]{1000000});
        VarBindList rspVbl = rspPdu.getVariables();
        for (Iterator it = rspVbl.iterator(); it.hasNext();) {
          SnmpVarBind vb = (SnmpVarBind) it.next();
          // only OID typed values carry the vendor type
          if (vb.getVar().getType() == SnmpVar.OBJID) {
            int oid[] = vb.getOid().getValue();
            int vendorId[] = ((SnmpOID)vb.getVar()).getValue();
            // The satellite type is the last number of the vendor OID and the satellite id is the
            // row index minus 998000, so index 998101 maps id 101 to that type.
            int satSwitchType = vendorId[vendorId.length - 1];
            int satSwitchId = oid[oid.length - 1] - 998000;
            satSwitchMap.put(satSwitchId, satSwitchType);
          }
        }
      }
      catch (SnmpException ex) {
      }
  }

  /*
   * (non-Javadoc)
   * @see com.cisco.dcbu.lib.ui.table.KTableModel#isChanged()
   */
  public boolean isChanged() {
    // Reports a change when any row has its checkbox, column 0, set to true; rows with a null
    // checkbox count as unchanged.
    Array _data = getData();
    if (_data == null) return false;
    for (int r = 0; r < _data.size(); r++) {
      Boolean changed = (Boolean) ((Object[]) _data.elementAt(r))[ 0 ];
      if ( changed != null && changed.booleanValue())
          return true;
    }
    return false;
  }

  public void initializeData() {
    getEthernetInterfaces(selectedSwitch);
  }

  /**
   * Checks whether the switch supports vFC trunking.
   */
  public boolean isVfcTrunkingSupported()
  {
      return FCoEConfigurationHelper.isVfcTrunkingSupported(selectedSwitch);
  }

	public VlanVsanListObj getFirstActiveVlanVsan() {
    return this.firstActiveVlanVsan;
  }

  public VlanVsanListObj getActiveVlanVsans() {
    return this.activeVlanVsans;
  }

  /**
   * This method will convert TreeMap of active vlans/vsans to VlanVsanListObj.
   */
  public void setActiveVlanVsans(TreeMap<Integer, Integer> activeVlanVsansMap) {
    // A null or empty map gives an empty active list and leaves firstActiveVlanVsan as it was.
    if (activeVlanVsansMap != null && activeVlanVsansMap.size() > 0) {
      VlanVsanObj[] actVlanVsans = new VlanVsanObj[activeVlanVsansMap.size()];
      VlanVsanObj[] firstActVlanVsan = new VlanVsanObj[1];

      Iterator<Integer> iter = activeVlanVsansMap.keySet().iterator();
      int index = 0;
      Integer key = null;
      while (iter.hasNext()) {
        key = iter.next();
        // TreeMap iterates keys in ascending order, so the first entry stored is the one with the
        // smallest key.
        if(index == 0)
        	firstActVlanVsan[index] = new VlanVsanObj(key, activeVlanVsansMap.get(key));
        actVlanVsans[index++] = new VlanVsanObj(key, activeVlanVsansMap.get(key));
      }

      this.firstActiveVlanVsan = new VlanVsanListObj(firstActVlanVsan);
      this.activeVlanVsans = new VlanVsanListObj(actVlanVsans);
    } else {
      this.activeVlanVsans = new VlanVsanListObj(new VlanVsanObj[ 0 ]);
    }
  }

  public VlanVsanListObj getSelectedVlanVsans() {
    return selectedVlanVsan;
  }

  protected void assignCellValue(Object aValue, int row, int col, Object[] values) throws Exception {
        // A String typed into the VLAN column clears the mapping to an empty list, whatever its
        // text.
        if (col == VLAN_COLUMN && aValue instanceof String) {
                values[col] = new VlanVsanListObj(new VlanVsanObj[0]);
        }
        else if (col == VFC_PORT_MODE ) {
                // The admin-mode editor yields a MibEnum, and the row stores only its int value;
                // any other type here throws ClassCastException.
                values[col] = ((MibEnum) aValue).getValue();
        }
        else {
                super.assignCellValue(aValue, row, col, values);
        }
  }

  /**
   * This method will convert TreeMap of selected vlans/vsans to VlanVsanListObj.
   */
  public void setSelectedVlanVsan(TreeMap<Integer, Integer> selectedVlanVsan) {
    // A null or empty map leaves the current selection unchanged.
    if (selectedVlanVsan != null && selectedVlanVsan.size() > 0) {
      VlanVsanObj selVlanVsan[] = new VlanVsanObj[ 0 ];

      selVlanVsan = new VlanVsanObj[selectedVlanVsan.size()];
      Set<Integer> keys = selectedVlanVsan.keySet();
      int index = 0;
      for (Integer key : keys ) {
        selVlanVsan[index++] = new VlanVsanObj(key, selectedVlanVsan.get(key));
      }

      this.selectedVlanVsan = new VlanVsanListObj(selVlanVsan);
    }
  }

  public void setSelectedVlanVsan(VlanVsanObj[] selected) {
    selectedVlanVsan = new VlanVsanListObj(selected);
  }

  public String getInterfaceValueAt(int row) {
    // Rows hold an InterfaceObj, which is shown through its toString; any other value must be a
    // String.
    Object o = getValueAt(row, INTERFACE_COLUMN);
    if (o instanceof InterfaceObj) return o.toString();
    return (String) o;
  }

  public List<String> getVlanValueAt(int row) {
    List<String> vlans = new ArrayList<String>();
    Object o = getValueAt(row, VLAN_COLUMN);

    // Gives one entry per VLAN/VSAN pair in the cell, in stored order.
    if (o instanceof VlanVsanListObj) {
      Object[] vlanVsanList = ((VlanVsanListObj) o).vlanVsanObjs;

      for (Object next : vlanVsanList) {
        vlans.add((((VlanVsanObj) next).getVlan()).toString());
      }
    } else {
      // A plain String cell, such as the "" that addRow stores, yields a one-entry list, so a
      // fresh row gives [""].
      vlans.add((String) o);
    }

    return vlans;
  }

  public List<String> getVsanValueAt(int row) {
    List<String> vsans = new ArrayList<String>();
    Object o = getValueAt(row, VLAN_COLUMN);

    // Same shape as getVlanValueAt, but collecting the VSAN of each pair.
    if (o instanceof VlanVsanListObj) {
      Object[] vlanVsanList = ((VlanVsanListObj) o).vlanVsanObjs;

      for (Object next : vlanVsanList) {
        vsans.add(((VlanVsanObj) next).getVsan().toString());
      }
    } else {
      vsans.add((String) o);
    }

    return vsans;
  }

  public void updateSatUplinkPortInfo(SwitchAttrIf pIfIndexIf)
  {
      try {
          /**
           * Reads the cable descriptions and maps each uplink ethernet port to the
           * satellite it is connected to.
           */
          VarBindList vbl = new VarBindList(1);
          vbl.add(MibNode.get("entPhysicalDescr").getOid());
          // The index range depends on whether the switch runs 5.0(0) or later; the start is one
          // below the cable offset.
          SnmpPDU rspPdu = SnmpFetch.getBulkWithStartIndexFix(peer, vbl, 0,
                  new int[] {FRUConstants.getCableOffset(pIfIndexIf.isVersionGreaterThanEqual("5.0(0)"))-1},
                  new int[] {FRUConstants.getCableStopOffset(pIfIndexIf.isVersionGreaterThanEqual("5.0(0)"))});
          VarBindList rspVbl = rspPdu.getVariables();
          int size = rspVbl.size();
          for (int i=0; i<size; i++) {
              String value = rspVbl.stringValue(i);
              // Each description must contain " to Core Port" and " Cable"; one without them is
              // skipped. For example, "A to Core Port eth1/5 Cable" maps "eth1/5" to "A".
              if(value.indexOf(" to Core Port") < 0) {
                continue;
              }
              // The satellite key is everything before " to Core Port".
              String key = value.substring(0, value.indexOf(" to Core Port"));
              int ethStrIndex = value.indexOf(ETH_STR);
              if(ethStrIndex == -1) {
                // Falls back to the capitalized "Eth" when the lowercase prefix is absent.
                ethStrIndex = value.indexOf("Eth");
              }
              // Skips descriptions with no port prefix, and those whose " Cable" comes before the
              // prefix or is missing, since indexOf then gives -1.
              if(ethStrIndex < 0 || value.indexOf(" Cable") < ethStrIndex) {
                continue;
              }
              String ethPortStr = value.substring(ethStrIndex, value.indexOf(" Cable"));
              // Created on the first match, so the map stays null when no description matches, and
              // addEthPortsToTable checks for that.
              if (mReverseSatUplinkPortConnectivityMap == null) {
                  mReverseSatUplinkPortConnectivityMap = new HashMap<String, String>();
              }
              mReverseSatUplinkPortConnectivityMap.put(ethPortStr, key);
          }
      } catch (SnmpException ex) {
          if (DefaultLogger._DefLogger.isDebugEnabled()) {
              DefaultLogger._DefLogger.debug("Failed to get Uplink Port info: ", ex);
          }
      }
  }

  /**
   * This method fetches the set of eligible ethernet ports from the switch.
   * 
   * @throws SnmpException
   */
  private void getVfcInterfacesData(SnmpPeer peer, SwitchAttrIf pIfIndexIf) throws SnmpException {
    VSifObj lVSifObj = null;

    // Get the etherport
    lVSifObj = VSifObj.get(peer, pIfIndexIf, (byte) 4);
    // Maps each ethernet port ifIndex to its vFC interface indices; addEthPortsToTable uses the
    // first index.
    ethPortIfIndexToVSifIfIndicesMap = lVSifObj.getEthPortIfIndexToVSifIfIndicesMap();

    // Get the Ether port Speed
    lVSifObj = VSifObj.get(peer, pIfIndexIf, (byte) 7);
    TreeMap<Integer, Integer> ethPortIfIndexToSpeedMap = lVSifObj.getEthPortIfIndexToSpeedMap();
    
    // Each VSifObj.get call queries a different data set, selected by the byte argument.
    lVSifObj = VSifObj.get(peer, pIfIndexIf, (byte) 9);
    vsIfIndexToAdminModeMap = lVSifObj.getVSifIndexToModeMap();

    Iterator<Integer> ehtPortSizeItr = ethPortIfIndexToSpeedMap.keySet().iterator();
    sizeFilterList = new HashSet<String>();
    nonFcoeFilterList = new HashSet<String>();
    // ethPortList must already exist here; getEthernetInterfaces creates it before calling this
    // method.
    int cardTypes[] = selectedSwitch.getCardTypeInSlots();
    // Every port from the speed map is listed, and those below this minimum are also put in
    // sizeFilterList so they get a status instead of being dropped.
    int minimumSpeed = FCoEConfigurationHelper.minimumPortSpeedForFcoe(selectedSwitch);
    while (ehtPortSizeItr.hasNext()) {
      Integer port = (Integer) ehtPortSizeItr.next();
      int size = ((Integer) ethPortIfIndexToSpeedMap.get(port)).intValue();
      String portName = selectedSwitch.ifIndexToName(port.intValue());
      int portType = selectedSwitch.getType(port.intValue());
      ethPortList.add(portName);
      if (size < minimumSpeed) {
        sizeFilterList.add(portName);
      }
      if (portType == 31) {
        // Type 31 ports take their satellite id from the ifIndex plus one and look it up in
        // satSwitchMap; an id missing from the map fails to unbox and aborts the load through the
        // catch in getEthernetInterfaces.
        int satSwitchId = IfIndexUtil.ifIndex2SatSwitchId(port.intValue()) + 1;
        int satSwitchType = satSwitchMap.get(satSwitchId);
        if (!satSwitchTypes.contains(satSwitchType))
        	nonFcoeFilterList.add(portName);
      }
      else if (portType == 26) {
        // For type 26 ports the card type in the port's slot decides; ports of other types are
        // never marked non-FCoE here.
        int slot = selectedSwitch.ifIndex2Card(port.intValue());
        if (!fcoeCardTypes.contains(cardTypes[slot])) {
          nonFcoeFilterList.add(portName);
        }
      }
    }

    // Get mapped eth ports
    if (ethPortList.size() > 0) {
      // When no ports were found, mappedEthPorts is not rebuilt and keeps its previous value.
      Set<Integer> mappedEthPortsKeys = ethPortIfIndexToVSifIfIndicesMap.keySet();

      mappedEthPorts = new HashSet<String>();
      if (mappedEthPorts != null) {
        Iterator<Integer> itr = mappedEthPortsKeys.iterator();

        while (itr.hasNext()) {
          Integer port = (Integer) itr.next();

          mappedEthPorts.add(selectedSwitch.ifIndexToName(port
              .intValue()));
        }
      }
    }
  }
  
  private void getPortChannelData(SwitchAttrIf selectedSwitch) throws Exception {
	    if(DefaultLogger._DefLogger.isDebugEnabled()) { 
	            DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : getPortChannelData() Getting the port channel data.");
	    }  
	    portChannelMap = new HashMap<String, ArrayList<String>>();
        // Replaces the fresh map with the command object's, so fcoeCmdObj.connect() must have run
        // before this call.
        portChannelMap = fcoeCmdObj.getPortChannelMap();
  }
  
  private void getSwitchPortMonitorPorts(SwitchAttrIf selectedSwitch) throws Exception {
	    if(DefaultLogger._DefLogger.isDebugEnabled()) {
	            DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : getSwitchPortMonitorPorts() Getting the switchport monitor ports.");
	    }
	    switchPortMonitorInterfaces = new HashSet<String>();
        // Like getPortChannelData, this needs the command object to be connected.
        switchPortMonitorInterfaces = fcoeCmdObj.getSwitchPortMonitorPorts();
  }
  
  private void filterPortChannelInterfaces() throws Exception {
	    // Removal through this key-set iterator also removes the channel from portChannelMap,
	    // which the second pass then no longer sees.
	    Set<String> portChannels = portChannelMap.keySet();
	    int portIfIndex;
	    int portType;
	    int slot;	    

	    if((null != portChannels)) {
	    	
	    	int cardTypes[] = selectedSwitch.getCardTypeInSlots();
	    	
		    Iterator<String> portChannelIt = portChannels.iterator();
		    String portChannel = null;
		    int satSwitchType = 0;
		    int satSwitchId = 0;
		    while(portChannelIt.hasNext()) {
		    	portChannel = portChannelIt.next();
		    	ArrayList<String> ports = portChannelMap.get(portChannel);
		    	if(null != ports) {
		    		for(String port: ports) {
		    			portIfIndex = selectedSwitch.nameToIfIndex(port);
		    			portType = selectedSwitch.getType(portIfIndex);
		    			// The first member found on a non-FCoE satellite, or on any other member
		    			// type whose slot card is not FCoE capable, marks the whole channel by its
		    			// prefixed name and ends the member scan.
		    			if(portType == 31) {
		    				satSwitchId = IfIndexUtil.ifIndex2SatSwitchId(portIfIndex) + 1;
		    				satSwitchType = satSwitchMap.get(satSwitchId);
		    					// Remove, if the satellite switch type is not FCoE capable.
		    					if(!satSwitchTypes.contains(satSwitchType)){
		    						nonFcoeFilterList.add(PORT_CHANNEL_STR +portChannel);
		    						portChannelIt.remove();
		    						break;
		    					}
		    			} else {
		    				// Unlike getVfcInterfacesData, every member type other than 31 is
		    				// checked against its slot's card here.
		    				slot = selectedSwitch.ifIndex2Card(portIfIndex);
		    				if(!fcoeCardTypes.contains(cardTypes[slot])){
		    					nonFcoeFilterList.add(PORT_CHANNEL_STR+portChannel);
		    					portChannelIt.remove();
		    					break;
		    				}
		    			}
		    		}
		    	}
		    }
	    }
	    
	    if((null != portChannels)) {
	    	// Second pass over the channels that survived: decides which members are shown as part
	    	// of a port channel.
	    	filteredPortChannelPorts = new HashMap<String, String>();
		    if(DefaultLogger._DefLogger.isDebugEnabled()) { 
	                   DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : filterPortChannelInterfaces() "+portChannels.size() +" port channel[s] found on the switch.");
		    }
		    Iterator<String> portChannelIt = portChannels.iterator();
		    String portChannel = null;
		    while(portChannelIt.hasNext()) {
		    	portChannel = portChannelIt.next();
		    	ArrayList<String> ports = portChannelMap.get(portChannel);
		    	if (null != ports && 0 != ports.size()) {
		    	// When a vFC may bind only to a single-member channel, a channel with two or more
		    	// members loses its own row; its members may still be listed below.
		    	if((FCoEConfigurationHelper.isVfcRestrictedToSinglePChannelMember(selectedSwitch)&& ports.size() > 1)) {
			    		if(DefaultLogger._DefLogger.isDebugEnabled()) { 
			                DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : filterPortChannelInterfaces() "+
			                  "Removing port-channel "+portChannel+" from interfaces list.");
			            }
			    		ethPortList.remove( PORT_CHANNEL_STR+portChannel);
			    	}
		    	// With member binding supported, channels of at most two members mark their
		    	// members only when there are exactly two and the first is type 26; a one-member
		    	// channel marks none. Example: eth1/1 and eth1/2 of type 26 in channel 10 both map
		    	// to 10.
		    	if((FCoEConfigurationHelper.isPCMemberFCoEBindingSupported(selectedSwitch) && ports.size() <= 2)) {
		    	    if( ports.size() == 2) {
				portIfIndex = selectedSwitch.nameToIfIndex(ports.get(0));            
				portType = selectedSwitch.getType(portIfIndex);
				if(portType == 26) {
				    for(String port: ports) {
				    	filteredPortChannelPorts.put(port, portChannel);
				    }
				}	
		    	    }
				// Skips the catch-all below, so unmarked members keep whatever status they would
				// have on their own.
				continue;    
		    		}
		    		// Otherwise every member is marked with its channel, for example all three
		    		// members of a three-member channel.
		    		for(String port: ports){
		    			filteredPortChannelPorts.put(port, portChannel);
		    		}
		    	}
		    }
	    }
  }

  /**
   * This method verifies if eligible ethernet ports exists on the switch and shows the same in the
   * UI table.
   */
  private void getEthernetInterfaces(SwitchAttrIf selectedSwitch) {
    if(DefaultLogger._DefLogger.isDebugEnabled()) { 
            DefaultLogger._DefLogger.debug("FCoEConfigurationTableModel : getEthernetInterfaces() Getting the ethernet ports list which can be bound to vfc interfaces.");
    }
    // Cleared before loading, so a failure partway leaves a partial or empty list and no rows.
    ethPortList = new ArrayList<String>();

    try {
      // Must run first: it fills ethPortList and the speed and non-FCoE sets that the later steps
      // add to or read.
      getVfcInterfacesData(peer, selectedSwitch);
        
      // Connect happens only after the SNMP reads, so a failure in those reads skips the connect,
      // yet disconnect still runs in finally.
      fcoeCmdObj.connect();  
      getPortChannelData(selectedSwitch);
      getSwitchPortMonitorPorts(selectedSwitch);
      updateSatUplinkPortInfo(selectedSwitch);
      filterPortChannelInterfaces();

      // An empty list is turned into an error, so the user sees the dialog rather than an empty
      // table.
      if (ethPortList.size() == 0) { throw new Exception("No Ethernet interface(s) available for binding."); }
      if (ethPortList != null && ethPortList.size() > 0) {
        addEthPortsToTable();
      }
    } catch (Exception ex) {
      // Any failure, including a parsing or lookup error inside the steps above, is shown in one
      // dialog that asks the user to refresh.
      Util.errorMessage(frame, "Failed to get the interfaces data. Reason : " + ex.getMessage()
          + "\nClick on Refresh button to try again.");
      if(DefaultLogger._DefLogger.isDebugEnabled()) {
	      DefaultLogger._DefLogger.debug(ex.getMessage(), ex);
	    }
      return;
    }finally {
      // Runs on success and on failure, so the command connection is never left open by this
      // method.
      fcoeCmdObj.disconnect();
    }
  }

  private void addEthPortsToTable() {
    String ethPort = null;
    StringBuilder status = null;
    int statusType = 4;
    
    // Checks are tried in a fixed order and the first match wins: non-FCoE, too slow, port-channel
    // member, already mapped, monitor mode, then satellite uplink.
    for (int i = 0; i < ethPortList.size(); i++) {
      ethPort = ethPortList.get(i);
      status = new StringBuilder();
      // Ports default to F mode; only port-channel members and mapped ports take the current mode
      // of their first vFC.
      int vfcPortMode = F_PORT_MODE;
      // Status type 3 is used for the blocking cases and 4 for informational ones; statusType
      // lives outside the loop but is ignored whenever the status text is empty.
      if (nonFcoeFilterList != null && nonFcoeFilterList.contains(ethPort)) {
        status.append("Not FCoE capable.");
        statusType = 3;
      } else if (sizeFilterList != null && sizeFilterList.contains(ethPort)) {
        status.append("Interface speed is less than the minimum necessary for vFC configuration.");
        statusType = 3;
      } else if (filteredPortChannelPorts != null
          && filteredPortChannelPorts.containsKey(ethPort)) {
    	// A member with no vFC indices keeps the default F mode.
    	status.append("Interface part of port-channel " + filteredPortChannelPorts.get(ethPort) + ".");
    	// The name is turned back into an ifIndex to find its vFC indices.
    	IntArray vsifIndices = ethPortIfIndexToVSifIfIndicesMap.get(selectedSwitch
          .nameToIfIndex(ethPort));
    	if(null != vsifIndices){
    		Integer currentVfcPortMode = vsIfIndexToAdminModeMap.get(vsifIndices.get(0));
    		if(null != currentVfcPortMode){
    			vfcPortMode = currentVfcPortMode.intValue();	
    		}
    	}
    	statusType = 4;
      } else if (mappedEthPorts != null && mappedEthPorts.contains(ethPort)) {
        // mappedEthPorts comes from the keys of ethPortIfIndexToVSifIfIndicesMap, so the lookup
        // below finds indices for these ports.
        status.append("Interface mapped to ");
        
        IntArray vsifIndices = ethPortIfIndexToVSifIfIndicesMap.get(selectedSwitch
              .nameToIfIndex(ethPort));
        status.append(selectedSwitch.ifIndexToName(vsifIndices.get(0)) + ".");
        Integer currentVfcPortMode = vsIfIndexToAdminModeMap.get(vsifIndices.get(0));
        if(null != currentVfcPortMode){
        	vfcPortMode = currentVfcPortMode.intValue();	
        }
        statusType = 4;
      } else if (switchPortMonitorInterfaces != null && switchPortMonitorInterfaces.contains(ethPort)) {
        status.append("Interface is in switchport monitor mode.");
        statusType = 3;
      } else if(null != mReverseSatUplinkPortConnectivityMap){
    	 // A port not among the uplink ports gets an empty status, which puts it in filteredData.
    	 Set<String> fexConnectedPorts = mReverseSatUplinkPortConnectivityMap.keySet();
  		 if(fexConnectedPorts.contains(ethPort)) {
  		   status.append("Interface connected to " + mReverseSatUplinkPortConnectivityMap.get(ethPort) + ".");
  		 }
  		 statusType = 4;		  
      }

      // New rows start unchecked with empty vFC ID and VLAN cells.
      addRow(ethPort, false, "", "", vfcPortMode, status.toString(), statusType);
    }
  }

  private void addRow(String portNumber, boolean enablevFC, String vfcId, String vlan, int portMode , String actionStatus, int statusType) {
    Object[] obj = null;

    // A non-empty status is wrapped in HTML and a StatusMsg, and the row goes only into allData.
    if (!actionStatus.equals("")) {
      actionStatus = "<html>" + actionStatus + "</html>";
      StatusMsg status = new StatusMsg(statusType, actionStatus);

      obj = new Object[] { enablevFC, new InterfaceObj(selectedSwitch, portNumber), vfcId, vlan, portMode,status, null };
    } else {
      obj = new Object[] { enablevFC, new InterfaceObj(selectedSwitch, portNumber), vfcId, vlan, portMode, actionStatus, null };
      // Only rows with no status message reach filteredData, so it holds the ports with nothing
      // reported against them.
      filteredData.addElement(obj);
    }
    // Every row, filtered or not, is kept in allData.
    allData.addElement(obj);
  }

  /**
   * Both getters return the live arrays, so a caller sees the rows that the next refresh replaces.
   */
  public Array getFilteredData() {
    return filteredData;
  }

  public Array getAllData() {
    return allData;
  }

  /*
   * (non-Javadoc)
   * @see com.cisco.dcbu.lib.ui.table.KTableModel#sort(int, boolean,
   * javax.swing.ListSelectionModel)
   */
  public void sort(int sortColumn, boolean ascending, ListSelectionModel selection) {
    // The checkbox column is never sorted; the call returns with the order unchanged.
    if (sortColumn == VFC_COLUMN) return;
    super.sort(sortColumn, ascending, selection);
  }
}
