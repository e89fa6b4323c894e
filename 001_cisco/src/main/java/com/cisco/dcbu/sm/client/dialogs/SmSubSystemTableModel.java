/*
 * Table model for a storage subsystem view indexed by VSAN, with thirteen read-only columns.
 * getTableVars always returns an empty Array, so this class fetches no rows. Selecting a row
 * selects a device on the map by enclosure name, or by port WWN when there is no name. The refresh
 * button is reported as off.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmSubSystemTableModel extends SmVsanIndexBasedTableModel
{
  static final String[] _headers  = {"VSAN Id", "Enclosure", "Port WWN", "FcId", 
                                    "Switch Interface", "Link Status",  "Type",  "Vendor", "ProductID", 
                                    "RevLevel", "Capacity (MB)", "LUNs", "Details"};

  /**
   * This is static, so it is shared by every instance. build sets it to the number of headers.
   */
  static int _nElementsInRow = 0;
  static final int VSANID = 0,
                   NAME  = 1,
                   PORTWWN = 2,
                   FCID = 3,
                   ATTACH = 4,
                   LINKSTATUS = 5,
                   TYPE = 6,
                   VENDOR = 7,
                   PRODUCTID = 8,
                   REVLEVEL = 9,
                   CAPACITY = 10,
                   NUMOFLUNS = 11,
                   OTHER = 12;

  public SmSubSystemTableModel(int id)
  {
    super( id);
  }

  public SmSubSystemTableModel(Vsan vsan)
  {
    super( vsan);
  }

  public void setAttr(String[] vars, String[] prefix, int index, boolean scalar)
  {
    _isScalar = scalar;
    build(vars, prefix, _isScalar ? 1 : 2); // skip empty scalar row in _mibVars array
    _index = index;
    _vars = vars;
  }

  public void build(String[] mibVars, String[] prefix, int offset)
  {
    _offset = offset;
    _prefixes = prefix;

    // The offset and prefixes are stored, but _mibVars is not set here, unlike the headers and
    // editable flags.
    _nElementsInRow = _headers.length;

    String[] headers = new String[_nElementsInRow];
    boolean[] editable = new boolean[_nElementsInRow];

    int i = 0;
    // Copies every header and marks each column non-editable, so the arrays match _headers one to
    // one.
    for (i = 0; i < _nElementsInRow; i++)
    {
      headers[i] = _headers[i];
      editable[i] = false;
    }
    setHeaders(headers);
    setEditable(editable);

    Array emptyArray = new Array();

    setData(emptyArray);
  }

  /**
   * Returns an empty table.
    */
  public Array getTableVars(SnmpPeer[] nodes)
      throws SnmpException
  {
    // A new empty Array on each call clears any earlier response.
    _responseData = new Array();

    return (_responseData);
  }


  protected boolean RefreshBtnOn()
  {
    return false;
  }

  /**
   * Defines action on selection for this table.
   */
  public void selectionAction(SnmpKTable table)
  {
    mapSelectDevice( table);
  }

  /**
   * Returns the enclosure name, or the port WWN if there is none, for selecting on the map.
   */
  protected String getMapDeviceString(Object[] rowData)
  {
    // A row with a null enclosure name falls back to its port WWN. For example, {vsan, null, wwn,
    // ...} yields wwn.toString().
    return (rowData[NAME] != null) ? rowData[NAME].toString() : rowData[PORTWWN].toString();
  }
}
