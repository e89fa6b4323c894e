package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.mds.renderers.SensorValueRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

// 
// Edit table for SFP Diagnostics
// 
public class EditSfpDiagTable extends EditTable
{
  int [] _Index = { FRUConstants.getSensorOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)")) } ;

  // ---------------------------------------------------------------------------
  // Array indexes into the columns in the Andiamo sensor database.
  // ---------------------------------------------------------------------------

  final static int LOW_ALARM_COL     = 2 ;
  final static int LOW_WARNING_COL   = 3 ;
  final static int SENSOR_VAL_COL    = 1 ;
  final static int HIGH_WARNING_COL  = 4 ;
  final static int HIGH_ALARM_COL    = 5 ;
  final static int RELATION_COL      = 6; // So we can remove these unnecessary columns.
  final static int TYPE_COL          = 7 ;
  final static int SCALE_COL         = 8 ;
  
  /**
   * postProcessing reads the row's index OID from this position, so it must be the extra last
   * column that buildRow appends to each row.
   */
  final static int ENT_INDEX_COL     = 10 ;

  // ---------------------------------------------------------------------------
  // Threshold severities.
  // ---------------------------------------------------------------------------

  final static int MAJOR  = 1 ;
  final static int MINOR  = 2 ;

  // ---------------------------------------------------------------------------
  // Values of the entSensorThresholdRelation object: less-than for the low
  // thresholds and greater-than for the high thresholds.
  // ---------------------------------------------------------------------------

  final static int LESS_THAN    = 1 ;
  final static int GREATER_THAN = 3 ;


  // ---------------------------------------------------------------------------
  // These are the units that the ENT-SENSOR-MIB sensors use.
  // ---------------------------------------------------------------------------

  MibEnum[] _EntSensorScaleEnums = MibNode.get("entSensorScale").getEnums() ;

  /**
   * Selects which sensor index layout the SharedUtil helpers decode and build.
   */
  protected boolean is6_1_0_above = Discover.getSysVersionWithMinor().compareTo("6.1(0)") >= 0 ;

  // Enumerated names and values for the scale. This starts at yocto and ends with yotta
  final static int[] Scale = new int[] {0, -24, -21, -18, -15, -12, -9, -6, -3, 0, 3, 6, 9, 12, 15, 18, 21, 24 };

  // Enumerated names and values for Sensor Type
  final static MibEnum[] SensorType = new MibEnum[] {
      new MibEnum("Voltage", 3),
      new MibEnum("Current", 5),
      new MibEnum("Temperature", 8),
      new MibEnum("Rx Power", 14),
      new MibEnum("Tx Power" ,15)
  };


  // ---------------------------------------------------------------------------
  // constructor
  // ---------------------------------------------------------------------------

  public EditSfpDiagTable (String [] vars)
  {
    super(vars) ;
  }

  // ---------------------------------------------------------------------------
  // Translate an ifIndex to its sensor index
  // ---------------------------------------------------------------------------
  private int getSensorIndex(int ifIndex)
  {          
    int slot  = IfIndexUtil.ifIndex2Card(ifIndex);
    
    // Slot is used as an index into the card type array, so it is zero-based here.
    return SharedUtil.getSensorIndex(is6_1_0_above, ifIndex, DmSystem.getCardTypes()[slot]);
  }
  
  @Override
  protected int[] getIndex() {
    // Requests use the sensor index derived from the interface's ifIndex. super.getIndex() still
    // returns the ifIndex itself, which buildRow needs.
    return new int [] { getSensorIndex(super.getIndex()[0]) };
  }
  
  @Override
  protected int[] getMultipleIndex(int row) {
    return new int [] { getSensorIndex(super.getMultipleIndex(row)[0]) };
  }
  
  // ---------------------------------------------------------------------------
  // Name: buildTable
  // ---------------------------------------------------------------------------

  protected void buildTable ()
  {
    super.buildTable() ;
    // This is set in buildTable, before build() drops columns, so SENSOR_VAL_COL still matches the
    // column model position.
    _table.getColumnModel().getColumn(SENSOR_VAL_COL).setCellRenderer(new SensorValueRenderer(3, 4, SENSOR_VAL_COL));
  }

  protected void updateTable()
  {
    super.updateTable() ;
  }

  protected void build() 
  {
    // Columns are removed from the highest index down (8, 7, 6), because each removal shifts later
    // positions left. Only the view loses them, so buildRow and postProcessing can still read type
    // and scale from the row data.
    super.build() ;
    
    // Get rid of columns we don't need to expose
    _table.removeColumn(_table.getColumnModel().getColumn(SCALE_COL));
    _table.removeColumn(_table.getColumnModel().getColumn(TYPE_COL));
    _table.removeColumn(_table.getColumnModel().getColumn(RELATION_COL));
  }
  
  // ---------------------------------------------------------------------------
  // Name: buildRow
  // Desc: own buildrow to handle enumeration display
  // ---------------------------------------------------------------------------

  protected Object [] buildRow (SnmpPDU pdu, int [] responseOid, int rowNo)
  {
    Object [] row = super.buildRow(pdu, responseOid, rowNo) ;
  
    String type = (String) row[TYPE_COL] ;
    // The scale label maps back to its enum value, which indexes Scale. Value 8 gives exponent -3
    // and value 9 gives 0. Entry 0 only fills the slot below the first enum value.
    int exp = Scale[MibEnum.getValue(_EntSensorScaleEnums, (String) row[SCALE_COL])] ;
    // This must be read before the column is replaced by display text below.
    int current = ((SnmpInt) row[SENSOR_VAL_COL]).getValue();

    // figure out if this is a specific lane on SFP or regular non-breakout SFP 
    int slot = SharedUtil.getSensorSlot(is6_1_0_above, ((SnmpOID) row[0]).getValue()[0]);
    // Slot, port, lane and sensor type are all decoded from the first component of the row's
    // sensor index.
    int port = SharedUtil.getSensorPort(is6_1_0_above, ((SnmpOID) row[0]).getValue()[0], slot);
    int ifPort = IfIndexUtil.getPortEntity2If(port,DmSystem.getCardTypes()[slot]);
    int lane = SharedUtil.getSensorLane(is6_1_0_above, ((SnmpOID) row[0]).getValue()[0], slot, port);
    int sens_type = SharedUtil.getSensorType(is6_1_0_above, ((SnmpOID) row[0]).getValue()[0], slot, port, lane);
    String sens_string = MibEnum.getLabel(SensorType,sens_type);    
    // a zero Rx/Tx power reading is shown as n/a
    if (current == 0 && (sens_string.startsWith("Rx") || sens_string.startsWith("Tx"))) {
      row[SENSOR_VAL_COL] = "n/a";
    }
    else {
      row[SENSOR_VAL_COL] = SharedUtil.getSensorString(exp, current, type);
    }
    
    // Add one more element on the end to hold the ID number to the row object array.
    Object [] newRow = new Object[row.length + 1] ;
    System.arraycopy(row, 0, newRow, 0, row.length) ;
    // The index OID is kept at the end because column 0 is replaced by a display label below.
    newRow[newRow.length - 1] = row[0] ;
    
    StringBuffer sb = new StringBuffer();
    
    int interfaceIndex = 0;
    if(isMultiple()){
      // The superclass index is the raw ifIndex, not the sensor index, and it gives the interface
      // type.
      interfaceIndex = super.getMultipleIndex(_multipleIndexNo)[0];
    }else{
      interfaceIndex = super.getIndex()[0];
    }
    int ifType = IfIndexUtil.getType(interfaceIndex);

    // Slot and port are zero-based here, so both are raised by one to build the interface name.
    int ifIndex = IfIndexUtil.nameToIfIndex(slot+1,ifPort+1,ifType);
    String ifName = Discover.getRoot().ifIndexToName(ifIndex);
    sb.append(ifName);
    
    // A lane of -1 marks a non-breakout SFP. Lanes are shown starting at 1, giving "<interface>
    // lane 2, Rx Power".
    if(lane > -1){
      sb.append(" lane ");
      sb.append(lane+1);
    }
    sb.append(", ");
    sb.append(sens_string);
    
    newRow[0] = sb.toString();
    
    return newRow;
  }

  // ---------------------------------------------------------------------------
  // Name: isEnd
  // ---------------------------------------------------------------------------

  protected boolean isEnd (int [] req, SnmpVarBind vb)
  {
    return isEnd(req, vb, getIndex());
  }

  protected boolean isEnd (int [] req, SnmpVarBind vb, int[]index)
  {
    if (vb.getError() == 21)
      return true ;

    int [] oid = vb.getOid().getValue() ;
    // The last requested component is not compared here; it is checked against the stop offset
    // below.
    for (int i = 0 ; i < req.length - 1 && i < oid.length ; i++)
    {
      if (req[i] != oid[i])
        return true ;
    }
    
    int sensorStopOffset = SharedUtil.getSensorStopOffset(is6_1_0_above, index[0]);
  
    // index[0] is the sensor index from getIndex(), and it sets where this sensor's entries end.
    if(req.length != oid.length || oid[oid.length - 1] > sensorStopOffset)
      return true ;
    return false ;
  }

  // ---------------------------------------------------------------------------
  // Name: postProcessing
  // ---------------------------------------------------------------------------

  protected void postProcessing() throws SnmpException
  { 
    //for each sensors there is four (4) thresholds
    //cycle through each of them and add to the snmp varbindlist
    VarBindList vbl = new VarBindList() ;
    int[] _thresholdValueOid = MibNode.get("entSensorThresholdValue").getOid() ;
    int[] _entSensorThresholdRelationOid = MibNode.get("entSensorThresholdRelation").getOid() ;
    // Threshold indexes 3, 4, 2 and 1 are requested in this order so the answers fill columns 2 to
    // 5 in turn: low alarm, low warning, high warning, high alarm.
    int [] thresholdIndexOrder = new int[] { 3, 4, 2, 1 };
    
    for (int i = 0 ; i < _data.size() ; i++)
    {
      // The threshold columns are cleared first so that thresholds which are not returned show
      // blank.
      Object [] row = (Object[])(Object[]) _data.elementAt(i) ;
      row[HIGH_WARNING_COL] = "";    //initialize value
      row[LOW_WARNING_COL] = "";
      row[HIGH_ALARM_COL] = "";
      row[LOW_ALARM_COL] = "";

      for(int k=0; k<thresholdIndexOrder.length; k++){
        int [] index = new int[2];
        index[0] = ((SnmpOID)row[ENT_INDEX_COL]).getValue()[0] ;
        index[1] = thresholdIndexOrder[k] ;
        vbl.add(new SnmpVarBind(new SnmpOID(_thresholdValueOid, index))) ;
        // Each threshold adds a value varbind and a relation varbind, so every row adds eight, in
        // request order.
        vbl.add(new SnmpVarBind(new SnmpOID(_entSensorThresholdRelationOid, index))) ;
      }
    }
    // One GET carries the thresholds for all rows.
    SnmpPDU resp = SnmpFetch.get(getPeer(),vbl) ;
    vbl = resp.getVariables() ;
        
 
    if (vbl.size() == 0)  return ; 
    int i=0;
    int rowNo=0;

    while ((rowNo<_data.size()) && (i< vbl.size())){
      // no value returned: the row is skipped together with its varbinds
      if (vbl.getVb(i).getVar().getType() == SnmpVar.NULL)
      {
        i += 2 * thresholdIndexOrder.length;
        rowNo++;
        continue;
      }
      
      SnmpOID oid = vbl.get(i).getOid();

      //if not entSensorThresholdValue mib, then break, return
      if (!oid.startsWith(_thresholdValueOid)) return;
      
      Object[] row = (Object[])(Object[])_data.elementAt(rowNo);

      //make sure the entPhysicalIndex is the one which the row has stored
      int id = ((SnmpOID)row[ENT_INDEX_COL]).getValue()[0] ;
      // The second-to-last OID component is the entPhysicalIndex. On a mismatch the row is skipped
      // and left blank, and the same varbind is tried against the next row.
      if ((oid.getValue())[oid.getValue().length - 2] == id)
      {
        String type = (String)row[TYPE_COL] ;
        int scale = MibEnum.getValue(_EntSensorScaleEnums, (String)row[SCALE_COL]) ;

        // Do this for high warning, low warning, high alarm and low alarm
        for (int j = 2 ;j<=5 ; j ++) {
          int[] index = vbl.get(i).getOid().getValue();
          //get the threshold type
          int thresholdType =  ((index[index.length - 1] == 1) || (index[index.length - 1] == 2)) ? 1 : 2;
          
          SnmpVar value = vbl.get(i++).getVar();           
          // A missing value still has its relation varbind after it, so that varbind is passed over.
          if (value.getType() == SnmpVar.NULL) i++;
          // When a value is present, its relation varbind follows; reading it moves i on to the
          // next threshold's value.
          if(value.getType() != SnmpVar.NULL) {              
            //relation(less-than or greater-than value)
            int relation = ((SnmpInt) vbl.get(i++).getVar()).getValue();              

            //format it and stored the vale back in the array          
            int exp = Scale[scale] ;            
            int sensorValue = ((SnmpInt)value).getValue() ;
            // Thresholds are formatted with the row's scale but without a sensor type.
            row[j] = SharedUtil.getSensorString(exp, sensorValue, null);                  
          }          
        }       
      }
      rowNo++;
    }
    setStatus(_data.size() + " row(s)") ;
  }
}
