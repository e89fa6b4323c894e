/*
 * Builds a table of interface sensor readings from SNMP, one row per sensor. Each row gets its
 * value, type and scale from the parent's table walk, and a second GET pass then fills in four
 * threshold columns. getTableVars picks either whole switches or filters. On the filter path,
 * interface ifIndexes are rewritten to sensor indexes, and the original filters are saved so
 * cleanup can restore them. The parent walk calls addElement for each row.
 * getSensorThresholdDetailTable then sends one GET per peer and blocks on _numOutstanding until
 * callback has passed every threshold response to processSensorThresholdDetail. When _type is 26
 * on an MDS switch, getIndex and prepareGetNextPdu move the walk from slot to slot using the lists
 * kept in peer2ethernetCards.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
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
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * Rows hold the SnmpPeer in column 0 and the row index OID in column 1, then the display columns,
 * with the raw MIB values placed after _offset.
 */
public class SmPortSfpDiagTableModel extends SmMultiIndexedTableModel {
    /**
     * Positions of the raw MIB values, counted from _offset in the row that super.addElement
     * returns; addElement copies them into the display columns.
     */
    static final int SENSOR_VAL_MIB   = 0;
    static final int SENSOR_TYPE_MIB  = 1;
    static final int SNSOR_SCALE_MIB     = 2;


    /**
     * LOW_ALARM_COL through HIGH_ALARM_COL must stay contiguous and in this order, because
     * processSensorThresholdDetail loops over them and maps each one to the matching
     * value/relation pair in the threshold request.
     */
    public static final int LOW_ALARM_COL = 3;
    public static final int LOW_WARNING_COL = 4;
    public static final int SENSOR_VAL_COL = 2;
    public static final int HIGH_WARNING_COL = 5;
    public static final int HIGH_ALARM_COL = 6;
    static final int SENSOR_TYPE_COL = 7;
    static final int SENSOR_SCALE_COL = 8;

    /**
     * These threshold ids are used as the last sub-id of the threshold OIDs; the request asks for
     * them in the order 3, 4, 2, 1 so that they line up with columns 3 to 6.
     */
    static final int THRESHOLD_TYPE_HIGH_ALARM = 1;
    static final int THRESHOLD_TYPE_HIGH_WARNING = 2;
    static final int THRESHOLD_TYPE_LOW_ALARM= 3;
    static final int THRESHOLD_TYPE_LOW_WARNING = 4;

    /**
     * processSensorThresholdDetail chooses MAJOR when the threshold id is 1 or 2, and MINOR
     * otherwise.
     */
    static final int MAJOR  = 1;
    static final int MINOR  = 2;
    static final int NUM_OF_SENSOR_THRESHHOLD_MIBS = 4;


    /**
     * Base OIDs for the threshold GET; callback uses the value OID as a prefix to tell threshold
     * responses apart from walk responses.
     */
    int[] _thresholdValueOid = MibNode.get("entSensorThresholdValue").getOid();
    int[] _entSensorThresholdRelationOid = MibNode.get("entSensorThresholdRelation").getOid();

    /**
     * Maps each peer to the positions of its rows in _responseData, in the order their varbinds
     * were added to that peer's request; it is cleared before each fetch so the positions match
     * the current data.
     */
    HashMap _peer2RowIndices;
    /**
     * Holds the filters with their indices as given, before the ifIndex to sensor index rewrite;
     * it is filled only while null and is restored in cleanup.
     */
    SmFilter[] _originalFilter;
    SensorValueRenderer _sensorValueRenderer;
    
    /**
     * 0 keeps every row; any other value drops rows whose port ifType differs, and 26 also turns
     * on the slot-by-slot walk.
     */
    private int _type=0;
    
    // the left over list that need to do getNext(more than 1 slot)
    HashMap<SnmpPeer, LinkedList<Integer>> peer2ethernetCards = new HashMap<SnmpPeer, LinkedList<Integer>>();
    /**
     * Card types whose slots are visited by the slot-by-slot walk, matched against the values from
     * sw.getCardTypeInSlots().
     */
    public static List<Integer> ethernetCardTypes = new ArrayList<Integer>();
    
    static {
        ethernetCardTypes.add(57);
        ethernetCardTypes.add(58);
        ethernetCardTypes.add(68);
        ethernetCardTypes.add(60000004);
    }
    

    public SmPortSfpDiagTableModel(){
    }
    
    public SmPortSfpDiagTableModel(int type){
        _type = type;
    }

    /**
     * Sets nine fixed headers after the parent setup and gives the threshold pass a fresh
     * peer-to-rows map.
     */
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {
        super.setAttr(vars, prefixes, index, isScalar);


        String[] headers = new String[]{ "Switch", "Interface, Sensor",
                "Value/Unit", "Low Alarm", "Low Warning", "High Warning", "High Alarm",
                "Type", "Scale" };
        // A new boolean array is all false, so no column can be edited.
        boolean[] editable = new boolean[headers.length];

        setHeaders(headers);
        setEditable(editable);

        _peer2RowIndices = new HashMap();
    }

    // override this to have special attributes
    protected void setSpecialAttr()
    {
        // Installs renderers on the shared browser table; the sensor renderer is given the two
        // warning columns together with the value column, and it is created once and reused on
        // later calls.
        SnmpKTable table = BrowserFrame.getTable();


        if (_sensorValueRenderer == null) {
            _sensorValueRenderer = new SensorValueRenderer(LOW_WARNING_COL, HIGH_WARNING_COL, SENSOR_VAL_COL);
            _sensorValueRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        }

        table.getColumnModel().getColumn(SENSOR_VAL_COL).setCellRenderer(_sensorValueRenderer);

      // right align for alarms
        ChangedCellRenderer rightRenderer = new ChangedCellRenderer();
        rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        table.getColumnModel().getColumn(LOW_ALARM_COL).setCellRenderer(rightRenderer);
        table.getColumnModel().getColumn(LOW_WARNING_COL).setCellRenderer(rightRenderer);
        table.getColumnModel().getColumn(HIGH_WARNING_COL).setCellRenderer(rightRenderer);
        table.getColumnModel().getColumn(HIGH_ALARM_COL).setCellRenderer(rightRenderer);


    }

    // Insert the row data at the correct position
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
        // Decodes the sensor index into a zero-based slot and port, then reads the card at slot +
        // 1 to find the port's ifType. When _type is set and does not match, it returns null
        // before super.addElement is called.
        int[] curIdx = index.getValue();
        ClientController ci = ClientController.getInstance();
        Switch sw = ci.findFabricSwitchByIpAddress(node.getAddress());
        boolean is6_1_0_above = sw.getVersion().compareTo("6.1(0)") >= 0;
        int slot = SharedUtil.getSensorSlot(is6_1_0_above, curIdx[0]);
        int port = SharedUtil.getSensorPort(is6_1_0_above, curIdx[0], slot);
        int cardType = sw.getCard(slot + 1).getType();
        int ifType = FRUConstants.getPortIfType(cardType, port + 1);
       
        if (_type != 0){
            if (ifType != _type)
            return null;
        }

        // The parent returns the row with the raw MIB values after _offset; the lines below copy
        // them into the display columns.
        Object[] row = super.addElement(vbl, node, index);

        // copy the values to position class values with wanted attributes
        row[SENSOR_SCALE_COL] = row[SNSOR_SCALE_MIB + _offset];
        row[SENSOR_TYPE_COL] = row[SENSOR_TYPE_MIB + _offset];

        row[SENSOR_VAL_COL] = row[SENSOR_VAL_MIB + _offset];

        // Threshold cells start empty and are filled later by processSensorThresholdDetail.
        row[LOW_ALARM_COL] = "";
        row[LOW_WARNING_COL] = "";
        row[HIGH_WARNING_COL] = "";
        row[HIGH_ALARM_COL] = "";


       // check to see if the scale and value exist
        int[] currentRowIndex = ((SnmpOID)row[1]).getValue();
        String type = (String)row[SENSOR_TYPE_COL];
        int scaleindex = MibEnum.getValue(SharedUtil._EntSensorScaleEnums, (String)row[SENSOR_SCALE_COL]);
        // When the scale label is unknown, the value column keeps its raw object and is not
        // formatted; processSensorThresholdDetail makes the same check, so that row's thresholds
        // stay empty.
        if (scaleindex == -1) {
            DefaultLogger._DefLogger.debug(node + "sensor scale value is " + (String)row[SENSOR_SCALE_COL] + " "
                    + "sensorIndex is " + currentRowIndex[0]);
            return row;
        }
        int scale = SharedUtil.Scale[scaleindex];


        // The value column holds the SnmpInt copied from the raw column just above.
        int currentValue = ((SnmpInt)row[SENSOR_VAL_COL]).getValue();
        int slotNum = SharedUtil.getSensorSlot(is6_1_0_above, currentRowIndex[0]);
        int lane = SharedUtil.getSensorLane(is6_1_0_above, currentRowIndex[0], slotNum, port);
        // The sensor type is decoded from the same index, using the slot, port and lane worked out
        // from it, and its label decides the zero-value rule below.
        int sens_type = SharedUtil.getSensorType(is6_1_0_above, currentRowIndex[0], slotNum, port, lane);
        String sens_string = MibEnum.getLabel(SharedUtil.SensorType, sens_type);


        // A zero reading from a sensor whose label starts with Rx or Tx shows as "n/a"; a zero
        // from any other sensor is formatted like any other value.
        if (currentValue==0 && (sens_string.startsWith("Rx") || sens_string.startsWith("Tx")))
        row[SENSOR_VAL_COL] = "n/a";
      else
        row[SENSOR_VAL_COL] = SharedUtil.getSensorString(scale, currentValue, type);
        return row;
    }

    /**
     * SAN, fabric and VSAN domains go straight to the parent. Otherwise, if any filter has a peer
     * and no indices, only those whole switches are queried and the indexed filters are ignored.
     * If no such filter exists, the filter path runs with vbl validation on. An empty filter list
     * returns null.
     */
    public Array getTableVars(MgmtDomainIf mgmtDomain, boolean isScalar) throws SnmpException {
        if(mgmtDomain.isSan() || mgmtDomain.isFabric() || mgmtDomain.isVsan() ) {
            return super.getTableVars(mgmtDomain);
        } else {
            SmFilter[] filters = mgmtDomain.getFilters((short) 4352);
            ArrayList<SnmpPeer> peers = new ArrayList<SnmpPeer>();
            if (filters.length != 0) {

                for (SmFilter f: filters) {
                    if (f.getSnmpPeer() != null && f.getIndicesCount() == 0) {
                        peers.add(f.getSnmpPeer());
                    }
                }
                if(peers.size() > 0) {
                    return getTableVars(peers.toArray(new SnmpPeer[0]));
                } else {
                    BrowserFrame.getDataView().setValidateVbl(true);
                    
                    return getTableVars(filters);
                }
            } else {
                return null;
            }
        }
    }


    /**
     * Sets the walk's start to the version's first sensor index. For _type 26 on MDS switches it
     * collects the slots that hold listed card types and starts at the first one. For example,
     * with slots 2 and 5 the walk starts at slot 2's sensor index and peer2ethernetCards keeps [5]
     * for prepareGetNextPdu.
     */
    protected int[] getIndex(SnmpPeer node) {
        ClientController ci = ClientController.getInstance();
        Switch sw = ci.findFabricSwitchByIpAddress(node.getAddress());
        boolean is6_1_0_above = sw.getVersion().compareTo("6.1(0)") >= 0;
        _index = SharedUtil.getSensorStartingIndex(is6_1_0_above);
        
        if (_type == 26 &&
                sw.isMDS()) {
            int cardTypes[] = sw.getCardTypeInSlots();
            LinkedList<Integer> ethernetCards = new LinkedList<Integer>();
            for (int slot = 0; slot < cardTypes.length; slot++) {
                if (ethernetCardTypes.contains(cardTypes[slot])) {
                    ethernetCards.add(slot);
                }
            }

            // We need to keep record how many ge cards we have
            if (ethernetCards.size() > 0) {
                peer2ethernetCards.put(node, ethernetCards);

                // we only ask the getnext on the first slot.
                int slot = ethernetCards.remove(0);
                _index = SharedUtil.getSensorIndex4Slot(is6_1_0_above, slot, cardTypes[slot], _type);
            }
        }

        return getIndex();
    }
    
    /**
     * The order matters: the walk fills _responseData, and only then can the threshold pass read
     * its rows.
     */
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        _peer2RowIndices.clear();
        super.getTableVars(nodes);
        getSensorThresholdDetailTable();
        return _responseData;
    }
    
    /**
     * The rewrite runs only while _originalFilter is null. Each filter keeps only its FC-type
     * indices, converted to sensor indexes, and filters left with none are removed. When nothing
     * remains, no query is sent and the existing _responseData is returned.
     */
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
        if(_originalFilter == null) {
            _originalFilter = new SmFilter[invoker.length];
            ArrayList validFilters = new ArrayList();
            for(int i = 0; i < invoker.length; i ++) {
                SmFilter filter = invoker[i];
                SnmpPeer node = filter.getSnmpPeer();
                // One saved slot per index; the arraycopy below copies each index's components
                // into it.
                int[][] origIndex = new int[filter.getIndices().length][1];
                IntArray validIndexList = new IntArray();
                for(int j = 0; j < filter.getIndices().length; j ++) {
                    // store the original filter
                    System.arraycopy(filter.getIndices()[j], 0, origIndex[j], 0, filter.getIndicesCount(j));

                    // change the ifindex to sensorIndex
                    int ifIndex = filter.getIndex(j, 0);

                    // only filter on interface has sensors
                    if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.FC_TYPE) {
                        // Example: a filter with one FC index and one non-FC index ends with
                        // validIndexList of size 1, so its indices are replaced by a single-row
                        // array holding the sensor index.
                        int sensorIndex = getSensorIndex(node, ifIndex);
                        filter.setIndex(j, 0, sensorIndex);
                        validIndexList.add(sensorIndex);
                    }
                    
                }
                
                // The saved filter is stored at position i even when this filter is later dropped,
                // so _originalFilter keeps the same length and order as the input.
                _originalFilter[i] = new SmFilter(node, origIndex);

                if (validIndexList.size() != 0) {
                    if (validIndexList.size() != filter.getIndices().length) {
                        int[][] updateIndex = new int[validIndexList.size()][1];
                        for (int k = 0; k < validIndexList.size(); k ++) {
                            updateIndex[k][0] = validIndexList.get(k);
                        }
                        filter.setIndices(updateIndex);
                    }
                    validFilters.add(filter);
                }
            }
            
            if (validFilters.size() != invoker.length) {
                invoker = (SmFilter[])validFilters.toArray(new SmFilter[validFilters.size()]);
            }
        }
        if (invoker.length > 0) {
            _peer2RowIndices.clear();
            super.getTableVars(invoker);
            getSensorThresholdDetailTable();
        }
        return _responseData;
    }
    
    /**
     * Builds eight varbinds per row in a list for its peer, namely a value and a relation for each
     * of four thresholds, and records each row's position. It then issues one GET per peer and
     * waits until callback has counted down every reply.
     */
    void getSensorThresholdDetailTable() throws SnmpException{
        HashMap peer2SfpDiagGetVbl = new HashMap();
        for(int i = 0; i < _responseData.size(); i++) {
            Object[] row = (Object[])_responseData.elementAt(i);
            SnmpPeer node = (SnmpPeer)row[0];
            VarBindList sfpDiagGetVbl = (VarBindList)peer2SfpDiagGetVbl.get(node);
            if (sfpDiagGetVbl == null) {
                sfpDiagGetVbl = new VarBindList();
                peer2SfpDiagGetVbl.put(node, sfpDiagGetVbl);
            }

            IntArray rowIndices = (IntArray)_peer2RowIndices.get(node);
            if (rowIndices == null) {
                rowIndices = new IntArray();
                _peer2RowIndices.put(node, rowIndices);
            }
            rowIndices.add(i);
            // Example for sensor index 7: value.7.3, rel.7.3, value.7.4, rel.7.4, value.7.2,
            // rel.7.2, value.7.1, rel.7.1, which matches columns 3 to 6.
            int[] thresholdIndexOrder = {THRESHOLD_TYPE_LOW_ALARM, THRESHOLD_TYPE_LOW_WARNING, THRESHOLD_TYPE_HIGH_WARNING, THRESHOLD_TYPE_HIGH_ALARM};
            int[] currentRowIndex = ((SnmpOID)row[1]).getValue();
            for(int k = 0; k < thresholdIndexOrder.length; k ++) {
                int[] getIndex = new int[2];
                getIndex[0] = currentRowIndex[0];
                getIndex[1] = thresholdIndexOrder[k];
                sfpDiagGetVbl.add(new SnmpVarBind(new SnmpOID(_thresholdValueOid, getIndex)));
                sfpDiagGetVbl.add(new SnmpVarBind(new SnmpOID(_entSensorThresholdRelationOid, getIndex)));
            }
        }
        
        // The counter is reset before sending so it counts only these requests; they are issued
        // while holding the counter's lock.
        _numOutstanding.set(0);
        
        synchronized(_numOutstanding.getLock()) {
            for(Iterator<SnmpPeer> it = peer2SfpDiagGetVbl.keySet().iterator(); it.hasNext(); ) {
                SnmpPeer peer = it.next();
                VarBindList sfpDiagGetVbl = (VarBindList)peer2SfpDiagGetVbl.get(peer);
                SnmpFetch f = new SnmpFetch();
                f.get(peer, sfpDiagGetVbl, this);
                _numOutstanding.increment();
            }
        }
        // When _responseData is empty, no request is sent, so the method does not wait.
        if(_numOutstanding.get() > 0) {
            wait(_numOutstanding);
        }
    }
    
    /**
     * Walks the response in blocks of eight and pairs the k-th block with the k-th row recorded
     * for this peer. A block is used only when its sensor index matches the row's index; otherwise
     * that row is left as it is.
     */
    void processSensorThresholdDetail(SnmpPeer node, VarBindList vbl) {
        
        IntArray rowIndices = (IntArray)_peer2RowIndices.get(node);
        if (rowIndices != null) {
            int rowIndex = 0;
            for(int vblIndex = 0; vblIndex < vbl.size() && rowIndex < rowIndices.size(); vblIndex += 8, rowIndex ++) {
                SnmpOID oid = vbl.get(vblIndex).getOid();
                Object[] row = (Object[])_responseData.elementAt(rowIndices.get(rowIndex));
                int id = ((SnmpOID)row[1]).getValue()[0];
                // Request OIDs end with the sensor index and then the threshold id, so the
                // second-to-last sub-id is the sensor index.
                if (oid.getValue()[oid.getValue().length - 2] == id) {
                    int scaleindex = MibEnum.getValue(SharedUtil._EntSensorScaleEnums, (String)row[SENSOR_SCALE_COL]);
                    if (scaleindex == -1) {
                        DefaultLogger._DefLogger.debug(node + "sensor scale value is " + (String)row[SENSOR_SCALE_COL] + " "
                                + "sensorIndex is " + id);
                    } else {
                        int scale = SharedUtil.Scale[scaleindex];
                        
                        // Example: column 3 gives subIndex 0, the low alarm value at vblIndex;
                        // column 6 gives subIndex 6, the high alarm value at vblIndex + 6.
                        for (int col = LOW_ALARM_COL; col <= HIGH_ALARM_COL; col++) {
                            int[] index = vbl.get(vblIndex).getOid().getValue();
                            int thresholdType = ((index[index.length - 1] != THRESHOLD_TYPE_HIGH_ALARM) && (index[index.length - 1] != THRESHOLD_TYPE_HIGH_WARNING)) ? MINOR : MAJOR;
    
                            // each threshold occupies a value/relation pair in the varbind list
                            int subIndex = 2 * (col - LOW_ALARM_COL);
    
                            int thresholdValue = vbl.intValue(vblIndex + subIndex);
                            int relationOp = vbl.intValue(vblIndex + subIndex + 1);
    
                            // Thresholds are formatted with the row's scale and no type string.
                            row[col] = SharedUtil.getSensorString(scale, thresholdValue, null);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * A response whose first OID is not under the threshold value OID goes to super.callback, and
     * this method returns without touching _numOutstanding or the display. Threshold responses,
     * errors and timeouts all decrement the counter and wake the waiting thread when it reaches
     * zero.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {

        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        if (! checkSnmpCallbackErr(node, pdu, timedOut)) {
            if (pdu.getVariables().size() > 0) {
                SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
                VarBindList vbl = pdu.getVariables();

                if( ! firstOid.startsWith(_thresholdValueOid)) {
                    super.callback(session, reqid, pdu, timedOut);
                    return;
                }
                processSensorThresholdDetail(node, vbl);
            }
        }
        _numOutstanding.decrement();

        // notify threads that are waiting
        if(_numOutstanding.get() <= 0) {
            // Any IllegalMonitorStateException from the notify is caught and ignored.
            try{
                synchronized(_numOutstanding) {
                    _numOutstanding.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
            }
        }

        // The display refreshes after each threshold reply, so thresholds appear as each peer
        // answers.
        updateTableDisplay();
    }

    /**
     * Always returns true. The loop below first clears the returned values so the varbinds can be
     * sent again as the next request.
     */
    protected boolean prepareGetNextPdu(SnmpPeer peer, VarBindList vbl){
        // This function handles the case when we going to do another getnext for bulk table.
        // Case 1: if (sensor Index < stopOffset) do regular bulk
        // Case 2: if (sensor Index >= stopOffset) do regular bulk because we may have more Ports than sensors
        // Case 3: if (sensor Index >= stopOffset) do getnext ask for the next slot, calculate the new stopoffset

    	for (int i = 0; i < vbl.size(); i++)
    	{
    		SnmpVarBind vb = vbl.getVb(i);
    		vb.setVar(null);
    	}

        if (_type == 26 &&
                peer2ethernetCards.containsKey(peer)) {

            // The decoding below runs only for _type 26 and for peers that getIndex recorded.
            int oid[] = vbl.getVb(0).getOid().getValue();

            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            boolean is6_1_0_above = sw.getVersion().compareTo("6.1(0)") >= 0;
            int[] firstOid = getFirstOid(sw);
            // When the returned OID is shorter than the table's first OID there is no index to
            // decode, so the walk goes on unchanged.
            if (firstOid == null || oid.length < firstOid.length) {
                return true;
            }

            // The index is the part of the OID after the table's first OID.
            SnmpOID index = new SnmpOID(oid, firstOid.length, oid.length - firstOid.length);

            int slot = SharedUtil.getSensorSlot(is6_1_0_above, index.getValue()[0]);

            int[] cardTypes = sw.getCardTypeInSlots();
            int numEthPorts = FRUConstants.getNumEthPorts(cardTypes[slot]);
            int end = SharedUtil.getSensorStopOffset4Slot(is6_1_0_above, slot, numEthPorts, cardTypes[slot], _type);

            // Once the index reaches the current slot's stop offset, every varbind is moved to the
            // start index of the next listed slot, which is removed from the list. When the list
            // is empty the walk goes on normally.
            if (index.getValue()[0] >= end) {
                // This indicate we need to change the next start index(use the next slot)
                LinkedList cardList = peer2ethernetCards.get(peer);
                if (cardList.size() > 0) {
                    int nextSlot = (Integer)cardList.remove(0);
                    int newIndex = SharedUtil.getSensorIndex4Slot(is6_1_0_above, nextSlot, cardTypes[nextSlot], _type);
                    for (int i = 0; i < vbl.size(); i++)
                    {
                        SnmpVarBind vb = vbl.getVb(i);
                        vb.setIndex ( newIndex);
                    }
                }
            }
        }

        return true;
    }

    /**
     * The walk stays in range while the current index is at or below the stop offset worked out
     * from the index it started at.
     */
    protected boolean isSubIndexInRange(SnmpPeer node, int currentTableIndex, int originalStartIndex){
        ClientController ci = ClientController.getInstance();
        Switch sw = ci.findFabricSwitchByIpAddress(node.getAddress());
        boolean is6_1_0_above = sw.getVersion().compareTo("6.1(0)") >= 0;
        return currentTableIndex <=  SharedUtil.getSensorStopOffset(is6_1_0_above, originalStartIndex) ;
    }

    /**
     * The slot from the ifIndex is zero-based, so the card is read at slot + 1; the card type and
     * version decide the sensor index.
     */
    int getSensorIndex(SnmpPeer node, int ifIndex) {
        ClientController ci = ClientController.getInstance();
        Switch sw = ci.findFabricSwitchByIpAddress(node.getAddress());
        int slot = IfIndexUtil.ifIndex2Card(ifIndex);
        int cardType = sw.getCard(slot + 1).getType();
        boolean is6_1_0_above = sw.getVersion().compareTo("6.1(0)") >= 0;
        return SharedUtil.getSensorIndex(is6_1_0_above, ifIndex, cardType) ;
    }

    /**
     * Reverses the sensor index mapping. ifType is 1 when the port entity maps to itself and 2
     * otherwise, and the zero-based slot and port are each shifted by one before building the
     * ifIndex.
     */
    int getIfIndexFromSensorIndex(SnmpPeer node, int sensorIndex) {
        ClientController ci = ClientController.getInstance();
        Switch sw = ci.findFabricSwitchByIpAddress(node.getAddress());
        boolean is6_1_0_above = sw.getVersion().compareTo("6.1(0)") >= 0;
        int slotNum = SharedUtil.getSensorSlot(is6_1_0_above, sensorIndex);
        int port = SharedUtil.getSensorPort(is6_1_0_above, sensorIndex, slotNum);
        int cardType = sw.getCard(slotNum + 1).getType();
        int ifPort = IfIndexUtil.getPortEntity2If(port, cardType);
        int ifType = (port == ifPort ? 1 : 2);
        int ifIndex = IfIndexUtil.nameToIfIndex(slotNum + 1, ifPort + 1, ifType);
        return ifIndex;
    }
    
    
    /**
     * After the parent cleanup, the view filter is restored from the saved copy. _originalFilter
     * is not reset, so the filter rewrite does not run again.
     */
    public void cleanup() {
        super.cleanup();
        
        // restore the original filter
        setViewFilter(_originalFilter);
    }
    
    /**
     * Adds one second per queried peer to the parent's wait; for example, three peers add 3000.
     */
    protected int getWaitTime() {
        return super.getWaitTime() + _queriedPeers.size() * 1000;
    }

}
