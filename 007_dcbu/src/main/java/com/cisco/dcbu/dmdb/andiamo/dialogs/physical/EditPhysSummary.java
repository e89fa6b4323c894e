package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * Class to retrieve physical inventory instances 
 */
public class EditPhysSummary extends EditTable {            
    /**
     * Every offset here depends on whether the switch runs 3.0(0) or later, so the ranges built in
     * the constructor follow the same version test.
     */
    int _chassisOffset = FRUConstants.getChassisoffset(
                                    Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    /**
     * The card range starts one past what getCardOffset returns.
     */
    int _cardOffset = FRUConstants.getCardOffset() + 1;
    int _cardStopOffset = FRUConstants.getCardStopOffset(                                    
                                    Discover.isSysVersionGreaterThanEqual("3.0(0)"));    
    int _powerSupplyOffset = FRUConstants.getPowerSupplyOffset(
                                    Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    int _powerSupplyStopOffset = FRUConstants.getPowerSupplyStopOffset(
                                    Discover.isSysVersionGreaterThanEqual("3.0(0)"));                                    
    
    int _fanOffset = FRUConstants.getFanOffset(
                                    Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    int _fanStopOffset = FRUConstants.getFanStopOffset(
                                    Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    /**
     * Empty until the constructor fills it, so the range walk must not run before construction
     * completes.
     */
    int[][] _inventoryRange = new int[0][0];
    int _inventoryCurr;
    
    static final int START = 0;
    static final int STOP = 1;
    /**
     * Constructor. Maps the request index ranges of each 
     * inventory type, ordered by system version.
     * @param vars mib variables to retrieve
     */    
    public EditPhysSummary(String[] vars){
        super(vars);            
        // Ranges are visited in array order, so the order must match the order the walk returns
        // rows: cards before chassis from 3.0(0) on, chassis first before that.
        if( Discover.isSysVersionGreaterThanEqual("3.0(0)"))
            _inventoryRange = new int[][] {{_cardOffset, _cardStopOffset},
                                        {_chassisOffset, _chassisOffset}, 
                                        {_powerSupplyOffset, _powerSupplyStopOffset},
                                        {_fanOffset, _fanStopOffset}};
        else
            _inventoryRange = new int[][] {{_chassisOffset, _chassisOffset},
                                        {_cardOffset, _cardStopOffset}, 
                                        {_powerSupplyOffset, _powerSupplyStopOffset},
                                        {_fanOffset, _fanStopOffset}};            

    }     
    /**
     * Set inventory counter to zero then call base get
     */                    
    protected void get(){
        // A new get must restart at the first range, since both sendGetPdu and isSkip move this
        // counter.
        _inventoryCurr = 0;
        super.get();
    }
    
    /**
     * for each bulk req check to see if ready to process next 
     * inventory type, otherwise adjust pdu start index.
     * @param pdu bindings in request
     */
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException{
        VarBindList vbl = pdu.getVariables();
        int[] oid = vbl.get(0).getOid().getValue();
        // only oids carrying an index are checked against
        // the inventory ranges
        if( oid.length > getFirstOid().length ){
            // The last sub-identifier is the row index compared against the ranges.
            int currIndex = oid[oid.length-1];       
            // if at end of current inventory range then check for 
            // next inventory type
            if( _inventoryCurr < _inventoryRange.length &&
                currIndex >= _inventoryRange[_inventoryCurr][STOP] ){
                _inventoryCurr++; 
                // done with inventory checks ?
                if( _inventoryCurr < _inventoryRange.length ){
                    // should following pdu start at next id range ?
                    if( currIndex != _inventoryRange[_inventoryCurr][START]){
                        // Uses start minus one so the next bulk request returns the start row
                        // first; for a range starting at 22, the request is sent with index 21.
                        setNextIndex(pdu, _inventoryRange[_inventoryCurr][START]-1);
                    }                    
                }                              
            }                                
        }        
        super.sendGetPdu(pdu);            
    }
    /**
     * Writes the same index into the last sub-identifier of every binding, so all columns of the
     * next request begin at the same row.
     */
    private SnmpPDU setNextIndex(SnmpPDU pdu, int index){
        for(int i=0;i<pdu.getVariables().size();i++){
            int[] oid = pdu.getVariables().get(i).getOid().getValue();
            oid[oid.length-1] = index;
        }                
        return pdu;
    }
    /**
     * skip row data outside of every inventory range
     */
    protected boolean isSkip(SnmpPDU pdu){
        // Only the first binding's index decides the row.
        int[] oid = pdu.getVariables().get(0).getOid().getValue(); 
        int currIndex = oid[oid.length-1];
        for(int i=0;i<_inventoryRange.length;i++){ 
            if( currIndex >= _inventoryRange[i][START] && 
                                currIndex <= _inventoryRange[i][STOP] ){
                // A matching row also moves the walk to its range, so later requests continue from
                // there.
                _inventoryCurr = i;
                return false;            
            }
        }
        // Both ends of each range are inclusive; anything between or outside the ranges is
        // dropped.
        return true;                
    }                        
    /**
     * check to see if done
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb){
        if( super.isEnd(req, vb) )
            return true;
        int[] oid = vb.getOid().getValue();
        // The first variable must be a string; any other type fails the cast.
        String name = ((SnmpString)vb.getVar()).toString();
        // Ends one row past the last fan, or on a name beginning with "module"; with a fan stop of
        // 40, index 41 is still read and 42 ends the walk.
        return (oid[oid.length-1] > (_fanStopOffset + 1) ||
                name.startsWith("module"));
    }
}
