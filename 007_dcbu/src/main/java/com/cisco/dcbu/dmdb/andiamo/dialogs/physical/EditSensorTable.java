package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditSensorTable extends EditTable {        
    int _sensorOffset;
    int _sensorStopOffset;    
    int[] _Index;
        
    static final int NONE = -127;
    static final int MAJOR = 20;

    static final int MAJORCOL = 2;    
    static final int MINORCOL = 3;
    static final int CURRENT = 4;
    static final int STATUSCOL = 5;
    static final int NOT_AVAILALBE = 2;
    
    public EditSensorTable(String[] vars){ 
        super(vars);
        PhysicalElement chassis = DmSystem.getSelectedChassisOrCoreSwitchChassis()[0];
        int satSwitchId = (chassis instanceof SatChassisIf)?((SatChassisIf)chassis).getSatSwitchId(): 0 ;
        int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(satSwitchId);        
        _sensorOffset = satOffset + FRUConstants.getSensorOffset(
                            Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        _sensorStopOffset = satOffset + FRUConstants.getSensorStopOffset(
                            Discover.isSysVersionGreaterThanEqual("3.0(0)"));                            
        // The walk starts at the sensor offset itself.
        _Index = new int[] {_sensorOffset};                           
    }  
    protected int[] getIndex(){
        return _Index;
    }
    /**
     * ends when the oid leaves the requested column or passes
     * the sensor stop offset
     */     
    protected boolean isEnd(int[] req, SnmpVarBind vb){
        // end of mib view
        if( vb.getError() == 21)
           return  true;
        int[] oid = vb.getOid().getValue();
        // All sub-identifiers but the last must match the request, otherwise the walk has left the
        // requested column.
        for(int i=0;i< req.length-1 && i< oid.length;i++){
            if( req[i] != oid[i])
                return true;
        }  
        // Continues only for oids of the request's length whose index is at most the sensor stop
        // offset.
        if( req.length == oid.length && oid[oid.length-1] <= _sensorStopOffset)
            return false;
        return true;        
    }         
    
    protected boolean isSkip(SnmpPDU pdu){
        VarBindList vbl = pdu.getVariables();
        // status binding, without the leading index column
        int status = vbl.intValue(STATUSCOL - 1);
        // Sensors whose status integer is 2 are left out of the table.
        return status == NOT_AVAILALBE;
    }
    
    /**
     * if there are entitySensor thresholds they are overlaid onto column 2 & 3,
     * uses major & minor field of threshold literally, and the status
     * column is set from the threshold evaluation.
     */
    protected void postProcessing() throws SnmpException{
        
        // Every row starts with "n/a" thresholds so sensors without threshold entries still show a
        // value.
        for(int i=0;i<_data.size();i++) {
            Object[] row = (Object[])_data.elementAt(i);          
            row[MAJORCOL] = "n/a";            
            row[MINORCOL] = "n/a";             
            _tableModel.setNoSuchInstance(i, MAJORCOL, false);
            _tableModel.setNoSuchInstance(i, MINORCOL, false);            
        }
        VarBindList vbl = new VarBindList();
        int[] _severityOid = MibNode.get("entSensorThresholdSeverity").getOid();
        vbl.add(new SnmpVarBind(new SnmpOID(_severityOid)));
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("entSensorThresholdValue").getOid())));        
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("entSensorThresholdEvaluation").getOid())));
        // Asks for three columns times two thresholds per row; 10 rows give 60 repetitions.
        SnmpPDU resp = SnmpFetch.getBulkWithStartIndexFix(getPeer(), vbl, _data.size()*3*2, _Index, null);
        vbl = resp.getVariables();        
        if( vbl.size() == 0 )
            return;
        int i=0;          
        for(int rowNo=0;rowNo<_data.size() && i < vbl.size(); rowNo++) {
            SnmpOID oid = vbl.get(i).getOid();            
            // Stops at the first binding outside the severity column.
            if( !oid.startsWith(_severityOid))
                return;                                           
            Object[] row = (Object[])_data.elementAt(rowNo);  
            // The first sub-identifier of the row index is the sensor id.
            int id = ((SnmpOID)row[0]).getValue()[0];
            // thresholds of a sensor not in the table: skip both of them
            if( oid.getValue()[oid.getValue().length-2] != id ){        
               // Stays on the same row and skips 6 bindings: three columns for each of two
               // thresholds, so each sensor is assumed to have exactly two.
               // A threshold of a later sensor means this row has none: go on to the next row.
               if( oid.getValue()[oid.getValue().length-2] > id )
                   continue;
               rowNo--;        
               i += 6;
               continue;
            }                                  
            int[] severity = new int[2];
            SnmpInt[] value = new SnmpInt[2];
            int[] evaluation = new int[2];
            // Bindings come grouped per threshold as severity, value, evaluation; a threshold left
            // unread keeps severity and evaluation 0 and a null value.
            for(int j=0;j<2;j++){
                if( i < vbl.size()){
                    vbl.get(i).getOid().getValue();
                    severity[j] = ((SnmpInt)vbl.get(i++).getVar()).getValue();                    
                    value[j] = ((SnmpInt)vbl.get(i++).getVar());
                    evaluation[j] = ((SnmpInt)vbl.get(i++).getVar()).getValue();                    
                }
            }            
            // the threshold with severity 20 is the major one
            int major = (severity[0] == 20?0:1);   
            int minor = (major == 0?1:0);                      
            // Status must be a String; rows not "ok" show "n/a" as current and keep "n/a"
            // thresholds.
            if( !((String)row[STATUSCOL]).equals("ok") )
                row[CURRENT] = "n/a";
            else {
                row[MAJORCOL] = value[major];
                row[MINORCOL] = value[minor];
                // Evaluation 1 means the threshold is crossed; a crossed major threshold wins over
                // a crossed minor one.
                if( evaluation[major] == 1 )
                    row[STATUSCOL] = "major"; 
                else if( evaluation[minor] == 1 )
                    row[STATUSCOL] = "minor";                            
            }
        }
        setStatus(_data.size() + " row(s)");                     
    }    
}
