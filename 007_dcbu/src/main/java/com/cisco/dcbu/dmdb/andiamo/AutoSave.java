/*
 * Runs a background thread that saves the switch configuration over SNMP when sets are outstanding
 * on the shared peer from Discover.getPeer(). Every 12 seconds, run checks the _continue and _save
 * flags and the peer's set count, then calls fastSave. fastSave creates a cficon copy row with a
 * random index, polls its state and failure reason, and then destroys the row. A successful copy
 * clears the peer's set count, so later cycles skip saving until new sets arrive.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class AutoSave extends Thread
{
    /**
     * Set through enable; while it is false the loop keeps waking but never saves.
     */
    boolean _save;
    boolean _continue = true;
    long    _ficonPortMapTotalChanges = 0;
    
    public void enable( boolean save ) {
        _save = save;
    }
    
    /**
     * Stops the loop after its current sleep. Because _continue is rechecked after waking, a stop
     * during the sleep also skips that cycle's save.
     */
    public void setContinueFalse() {
        this._continue = false;
    }
    
    public void setFiconPortMapChange ( long totalChange ) {
        _ficonPortMapTotalChanges = totalChange;
    }
    
    public long getFiconPortMapChange () {
        return _ficonPortMapTotalChanges;
    }
    
    public void run()
    {
        while( _continue )
        {
            try {
                Thread.sleep(12000);
               
                // save only while enabled and there are unsaved sets
                if( _continue && _save ) {
                    SnmpPeer peer = Discover.getPeer();
                    if (peer.getNumSets() > 0)
                        fastSave();
                }
            }
            catch( Exception ex )
            {
                // Any exception, including InterruptedException from sleep, is logged at debug
                // level and the loop carries on, so only setContinueFalse ends it.
                DefaultLogger._DefLogger.debug( ex );
            }
        }
    }

    private void fastSave() throws SnmpException, InterruptedException 
    {
        int state;
        String failure = null;
        SnmpPeer peer = Discover.getPeer();

        // Create a pdu for a row create of the table entry (-93 = SET)
        SnmpPDU pdu = new SnmpPDU( SnmpPDU.SET_REQ_MSG, new VarBindList());
        // Math.random() is in [0,1), so the cast gives 0 to Integer.MAX_VALUE-1, and the +1 makes
        // the row index 1 to Integer.MAX_VALUE.
        int index = (int)(Math.random()*((double)Integer.MAX_VALUE))+1;

        // Create the copy entry through its row status column.
        pdu.addVar( new SnmpOID( MibNode.get("cficonCopyEntryRowStatus").getOid(), index), 
                        new SnmpInt(4) ); // row control = 4 => create-and-go
        
        pdu.setIgnoreSetCount( true );
        peer.set( pdu );

        // Starts at 1 so the polling loop runs at least once. The code treats 1 as still in
        // progress, 2 as done, and 3 as failed with a reason in the second column.
        state = 1;
        // Create a pdu to get the state and failure reason of the copy (-96 = GET).
        SnmpPDU monitor = new SnmpPDU( SnmpPDU.GET_REQ_MSG, new VarBindList());
        monitor.addVar( new SnmpOID( MibNode.get("cficonCopyState").getOid(), index) );
        monitor.addVar( new SnmpOID( MibNode.get("cficonCopyFailReason").getOid(), index) );
        
        // Poll up to 8 times, 8 seconds apart
        for( int numTrys = 0 ; state == 1 && numTrys < 8 ; numTrys++ )
        {
            // At most 8 polls, 8 seconds apart, so a copy that stays at state 1 gives up after
            // about 64 seconds and is reported as a timeout.
            Thread.sleep(8000);
            SnmpPDU resp = peer.send(monitor);
            // Only the first variable's type is checked; if it is not an integer, state stays
            // unchanged and the next poll retries.
            SnmpVar respVar = resp.getVar(0);
            // type 2 is an integer value
            if ( respVar.getType() == SnmpVar.INTEGER )
            {
                state = resp.getVariables().intValue(0);
                if ( state == 3 )
                    failure = resp.getVar(1).toString();
            }
        }
        if ( state == 2 )
        {
            // Clearing the count stops run from saving again until new sets are made on the peer.
            peer.resetNumSets();
        }
        else
        {
            DefaultLogger._DefLogger.debug("Save failed: " + ((state==1) ? "timeout" : failure));
            DeviceManager.getInstance().setStatus("Save failed: " + ((state==1) ? "timeout" : failure));
        }
        // destroy the copy config entry
        pdu.reset();
        pdu.addVar( new SnmpOID( MibNode.get("cficonCopyEntryRowStatus").getOid(), index), 
                        new SnmpInt(6) ); // row control = 6 => destroy
        pdu.setIgnoreSetCount( true );
        peer.set( pdu );
    }
}
