/*
 * Builds a hardware inventory table with one row per inventory component of each switch, read from
 * the client's switch objects rather than from SNMP queries. Rows come either from the SNMP peers
 * of filters or from a management domain. They are sorted by switch and filled by processRowData,
 * which also stores the switch and component in hidden trailing columns. Only the asset ID column
 * can be edited: buildSendPdus reads those hidden columns to group changes into one SNMP set
 * request per switch peer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SmPhysicalSummaryCachedTableModel extends SmTableModel
{
  static final String na = "n/a";

  public static final int SWITCH_COL = 0;

  public static final int NAME_COL = 1;

  public static final int MODEL_NAME_COL = 2;

  public static final int SERIAL_NO_COL = 3;

  public static final int SERIAL_NO_2_COL = 4;

  public static final int TYPE = 5;

  public static final int HW_REV_COL = 6;

  public static final int SW_REV_COL = 7;

  public static final int ASSET_ID_COL = 8;

  public static final int OPERSTATUS_COL = 9;

  static final int SW_INFO = 11;

  static final int HW_COMP = 12;

  /**
   * There are ten visible columns, and rows are allocated three slots longer so that SW_INFO (11)
   * and HW_COMP (12) fit past the headers.
   */
  final String[] _headers = { "Switch", "Name", "ModelName", "<html>Serial No<br>Primary", "<html>Serial No<br>Secondary", "Type", "H/W Rev", "S/W Rev",
      "AssetID", "OperStatus" };

  /**
   * Matches _headers position by position; only ASSET_ID_COL (index 8) is editable.
   */
  static final boolean[] _colEditable = { false, false, false, false, false, false, false, false, true, false };

  MgmtDomainIf _mgmtDomain = null;

  protected Logger _logger = LogManager.getLogger(this.getClass());

  @Override
  public Array getTableVars(SmFilter[] invoker) throws SnmpException
  {
    // Filters with no SNMP peer are skipped. If none remain, the current _responseData is returned
    // as it stands; otherwise the new rows are appended to it.
    ArrayList peers = new ArrayList();

    for (int i = 0; i < invoker.length; i++)
    {
      SnmpPeer nextPeer = invoker[i].getSnmpPeer();
      if (nextPeer != null)
        peers.add(nextPeer);
    }
    if (peers.size() > 0)
      getSwitchData((SnmpPeer[])peers.toArray(new SnmpPeer[peers.size()]));
    return _responseData;
  }

  public SmPhysicalSummaryCachedTableModel()
  {
    super();
    init();
  }

  public SmPhysicalSummaryCachedTableModel(MgmtDomainIf mgmtDomain)
  {
    super();
    _mgmtDomain = mgmtDomain;
    init();
  }

  private void init()
  {
  }

  @Override
  public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar)
  {
    _isScalar = isScalar;
    // build always gets offset 0, and the index argument is only kept in _index.
    build(vars, prefixes, 0);
    _index = index;
    _vars = vars;
  }

  @Override
  public void build(String[] mibVars, String[] prefixes, int offset)
  {
    _offset = offset;
    _mibVars = mibVars;
    _prefixes = prefixes;
    setHeaders(_headers);
    setEditable(_colEditable);
    _isEditable = true;
    setData(new Array());
  }

  @Override
  public Array getTableVars(SnmpPeer nodes[]) throws SnmpException
  {
    // The nodes argument is not read. Rows come from the domain given to the constructor or,
    // failing that, the domain currently selected in the client, and _responseData is reset first.
    _responseData = new Array();
    MgmtDomainIf mgmtDomain = _mgmtDomain != null ? _mgmtDomain : ClientController.getInstance().getSelectedDomain();
    if (mgmtDomain != null)
    {
      getSwitchData(mgmtDomain);
    }
    return _responseData;
  }

  protected Array getSwitchData(SnmpPeer[] peers)
  {
    List<AbstractSwitch> switches = new ArrayList<AbstractSwitch>();
    for (SnmpPeer nextPeer: peers)
    {
      // Peers whose address matches no fabric switch are dropped, and if none match, nothing is
      // added.
      AbstractSwitch nextSw = ClientController.getInstance().findFabricSwitchByIpAddress(nextPeer.getAddress());
      if (nextSw != null)
      {
        switches.add(nextSw);
      }
    }

    if (switches.size() == 0)
      return _responseData;
    AbstractSwitch[] sw = switches.toArray(new AbstractSwitch[switches.size()]);
    // Sorting uses the switches' natural order, so each switch's component rows stay together in
    // that order; a switch with no inventory adds no rows.
    Arrays.sort(sw);

    for (int j = 0; j < sw.length; j++)
    {
      AbstractSwitch s = sw[j];
      HwInventoryComponent[] comps = s.getHwInventoryComponents();
      if (comps == null)
        continue;
      for (HwInventoryComponent nextComp: comps)
      {
        Object[] row = new Object[_headers.length + 3];
        processRowData(row, s, nextComp);
        _responseData.addElement(row);
      }
    }
    return _responseData;
  }

  protected Array getSwitchData(MgmtDomainIf mgmtDomain)
  {
    AbstractSwitch[] sw = null;

    if (mgmtDomain != null)
    {
      // Data center domains are first stripped of Ethernet switches that duplicate an FC switch;
      // other domains use their switch list as it is.
      if (mgmtDomain instanceof DataCenter)
        sw = getDataCenterSwitchesWithoutEthFCDups(mgmtDomain);
      else
        sw = mgmtDomain.getAbstractSwitches();
    }
    else
      return _responseData;

    if (sw == null)
      return _responseData;
    Arrays.sort(sw);

    for (int j = 0; j < sw.length; j++)
    {
      AbstractSwitch s = sw[j];
      HwInventoryComponent[] comps = s.getHwInventoryComponents();
      if (comps == null)
        continue;
      for (HwInventoryComponent nextComp: comps)
      {
        Object[] row = new Object[_headers.length + 3];
        processRowData(row, s, nextComp);
        _responseData.addElement(row);
      }
    }
    return _responseData;
  }

  protected AbstractSwitch[] getDataCenterSwitchesWithoutEthFCDups(MgmtDomainIf mgmtDomain)
  {
    Map<PKIf, PKIf> allCoexistSwPKs = null;
    AbstractSwitch[] sw = mgmtDomain.getAbstractSwitches();
    if (sw == null)
      return new AbstractSwitch[0];

    try
    {
      // If the coexistence map cannot be fetched, the error is logged and the map stays null, so
      // the unfiltered switch list is returned.
      allCoexistSwPKs = ClientController.getInstance().getAllCoexistSwPKs();
    }
    catch (Exception e1)
    {
      _logger.error(e1);
    }

    // see if we need to cross reference eth switches to fc switches
    if (allCoexistSwPKs == null || allCoexistSwPKs.isEmpty())
      return sw;

    Arrays.sort(sw);
    List<AbstractSwitch> noDupSw = new ArrayList<AbstractSwitch>();
    for (int j = 0; j < sw.length; j++)
    {
      AbstractSwitch s = sw[j];
      // Non-Ethernet switches are always kept. An Ethernet switch is dropped when it has no key,
      // or when its key maps to an FC key whose switch the DataCenter can find; if the mapped FC
      // switch is not found, the Ethernet switch keeps its rows.
      if (s.isEthObject())
      {
        PKIf ethSwitchPK = s.getPK();
        if (ethSwitchPK != null)
        {
          PKIf fcSwitchPK = allCoexistSwPKs.get(ethSwitchPK);
          if (fcSwitchPK != null)
          {
            Switch fcSwitch = DataCenter.getInstance().findSwitchByPK((WwnKey)fcSwitchPK);
            if (fcSwitch != null)
              continue; // skip
          }
        }
        else
          continue; // eth switch without a key is left out
      }

      noDupSw.add(s);
    }//end for

    return noDupSw.size() == 0 ? new AbstractSwitch[0] : noDupSw.toArray(new AbstractSwitch[noDupSw.size()]);
  }

  protected void processRowData(Object[] row, AbstractSwitch sw, HwInventoryComponent hwComp)
  {
    boolean isIpAdrOrNameEmpty = false;
    String name = sw.getSysName();
    // A null system name becomes an empty string, so the switch column always holds an SnmpString.
    row[SWITCH_COL] = new SnmpString(name == null ? "" : name);
    row[NAME_COL] = hwComp.getName();
    row[MODEL_NAME_COL] = hwComp.getModelName();
    row[SERIAL_NO_COL] = hwComp.getSerialNumber();
    String secSerialNo = hwComp.getSecSerialNumber();
    // The literal n/a for a secondary serial number is shown as a blank cell.
    row[SERIAL_NO_2_COL] = na.equals(secSerialNo) ? "" : secSerialNo;
    row[TYPE] = hwComp.getHardwareType().toString();
    row[HW_REV_COL] = hwComp.getHardwareRevision();
    row[SW_REV_COL] = hwComp.getSoftwareRevision();
    row[ASSET_ID_COL] = hwComp.getAssetId();
    String operStatus = hwComp.getStatusDescr();
    // For an active Card, a status of X is shown as X (active); other components show their status
    // as given.
    if (hwComp instanceof Card)
    {
      boolean active = ((Card)hwComp).isActive();
      if (active)
        operStatus += " (active)";
    }
    row[OPERSTATUS_COL] = operStatus;

    // These hidden columns carry the switch and component objects that buildSendPdus,
    // getDevicebject and isCellActive read back.
    row[SW_INFO] = sw;
    row[HW_COMP] = hwComp;
  }

  @Override
  public boolean applyChanges() throws Exception
  {
    // With no changed cells there is nothing to send, so false is returned without calling the
    // inherited apply.
    Array cells = getChanged();
    if (cells == null)
      return false;

    if (!super.applyChanges())
      return false;

    return true;
  }

  @Override
  protected HashMap buildSendPdus() throws Exception
  {
    Array cells = getChanged();
    if (cells == null)
      return null;

    HashMap pdus = new HashMap();

    // create the pdu
    for (int i = 0; i < cells.size(); i++)
    {
      Cell cell = (Cell)cells.elementAt(i);
      Switch sw = (Switch)getValueAt(cell._row, SW_INFO);
      HwInventoryComponent hw = (HwInventoryComponent)getValueAt(cell._row, HW_COMP);
      SnmpPeer node = sw.getPeer();
      // PDUs are keyed by peer, so edits to several rows of one switch share a single SET request;
      // for example, two asset ID edits on the same switch give one PDU with two variables.
      SnmpPDU pdu = (SnmpPDU)pdus.get(node);
      if (pdu == null)
      {
        // SNMP SetRequest PDU type
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setAddress(node.getAddress());
        pdus.put(node, pdu);
      }

      // Only ASSET_ID_COL maps to an OID, so edits in any other column add no variable. The OID is
      // entPhysicalAssetID followed by the component's physical index, and the value is the cell's
      // text.
      int[] oid = getMibOid(cell._col);
      if (oid != null)
        pdu.addVar(new SnmpOID(oid, hw.getPhysicalIndex()), new SnmpString(getValueAt(cell._row, cell._col).toString()));
    }

    return pdus;
  }

  private int[] getMibOid(int col)
  {
    switch (col)
    {
    case ASSET_ID_COL:
      return MibNode.get("entPhysicalAssetID").getOid();
    default:
      return null;
    }
  }

  @Override
  public void selectionAction(SnmpKTable table)
  {
    mapSelectDevice(table);
  }

  @Override
  protected Object getDevicebject(Object[] rowData)
  {
    // Selection mapping resolves to the switch object kept in the row's SW_INFO slot.
    return rowData[SW_INFO];
  }

  @Override
  public boolean isCellActive(int row, int col)
  {
    AbstractSwitch sw = (AbstractSwitch)getValueAt(row, SW_INFO);
    // The asset ID is editable only on switches with an SNMP peer, since buildSendPdus addresses
    // each request to that peer.
    if (col == ASSET_ID_COL)
      return sw.getPeer() != null;
    else
      return super.isCellActive(row, col);
  }
}
