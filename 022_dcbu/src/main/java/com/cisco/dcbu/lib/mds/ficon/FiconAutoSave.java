/*
 * Saves a switch's FICON configuration over SNMP and is meant to run on its own thread. run checks
 * that auto-save is enabled, creates a copy-table row under a random index, then polls that row's
 * state and fail reason every 8 seconds while the parent is visible. It reports the outcome
 * through the parent, destroys the row once an index was chosen, and finally passes this object to
 * updateParentState.
 */
package com.cisco.dcbu.lib.mds.ficon;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class FiconAutoSave implements Runnable
{    
    SnmpPeer swPeer;
    /**
     * Stays -1 until autoSaveFicon picks an index, which is always at least 1, so finally only
     * destroys a row index that was chosen.
     */
    int randIndex = -1;
    /**
     * Read from the row: 1 keeps polling, 2 means success, 3 means failure with autoSaveError as
     * the reason.
     */
    int autoSaveState = -1;
    String autoSaveError = "Unknown";
    /**
     * Seconds counted as 8 per poll, not measured from a clock.
     */
    long timeElapsed;
    boolean failed = false;
    
    FiconAutoSaveIntf parent;
    
    public FiconAutoSave(SnmpPeer pr, FiconAutoSaveIntf stIf)
    {
        swPeer = pr;
        parent = stIf;
    }
    
    public void run()
    {                      
        try {
            autoSaveFicon(swPeer);
            checkAutoSaveFiconStatus(swPeer, randIndex);        

            
            // If the parent is hidden, the loop stops and no final status is set, so failed can
            // stay false.
            while (autoSaveState == 1 && parent.isParentVisible()) {
                try {
                    Thread.sleep(8000);
                } catch (Exception ex) {}

                timeElapsed += 8;
                parent.setStatus(swPeer + ": Checking Ficon Poll Status, time elapsed " + timeElapsed + " sec...");                    
                checkAutoSaveFiconStatus(swPeer, randIndex);
            }

            if (parent.isParentVisible()) {
                String message = (autoSaveState == 2) ?  "Success" :
                                 ((autoSaveState == 3) ? autoSaveError : "Unknown Error");

                parent.setStatus(swPeer + ": Ficon Auto Save Poll Status: "+ message);
                if (autoSaveState != 2) {
                    failed = true;
                }
            }                        
        } catch (SnmpException ex) {
            autoSaveError = ex.getMessage();
            parent.setStatus(swPeer + ": Failed " + autoSaveError);
            failed = true;
        } finally {
            // Runs on success and failure alike; any error from the destroy is ignored.
            try {
                if (randIndex != -1) {
                    deleteAutoSaveFicon(swPeer);
                }
            } catch (SnmpException se) {}
        }
        
        parent.updateParentState(this);
    }
    
    private void checkAutoSaveFiconStatus(SnmpPeer peer, int index) throws SnmpException
    {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cficonCopyState").getOid(), index);
        vbl.add(MibNode.get("cficonCopyFailReason").getOid(), index);

        VarBindList resp = SnmpFetch.get(peer, vbl).getVariables();           
        
        // If both values do not come back, the previous state is kept, so a state of 1 keeps the
        // loop running.
        if (resp.size() == 2) {
          autoSaveState = resp.intValue(0);
          autoSaveError = resp.stringValue(1);
        }
    }
    
    private void autoSaveFicon(SnmpPeer peer) throws SnmpException
    {
        parent.setStatus("Start Ficon Auto Save");        
        VarBindList vbl = new VarBindList();
        boolean autoSaveEnabled;
        vbl.add(MibNode.get("cficonAutoSaveState").getOid(), 0);
        autoSaveEnabled = (SnmpFetch.get(peer, vbl).getVariables().intValue(0) ==1);

        if (!autoSaveEnabled) {
            throw new SnmpException("Ficon Auto Save is not enabled.  Cannot save Ficon Config");
        }

        vbl.clear();
        // Math.random() is below 1, so the cast gives 0 to MAX_VALUE-1 and the +1 gives 1 to
        // MAX_VALUE.
        randIndex = (int)(Math.random() * Integer.MAX_VALUE) + 1;
        // RowStatus createAndGo
        vbl.add(MibNode.get("cficonCopyEntryRowStatus").getOid(), randIndex, new SnmpInt(4));

        VarBindList vbRan = SnmpFetch.get(peer, vbl).getVariables();            
        // A non-null value means a row already exists at this index, so it is destroyed before
        // createAndGo.
        if (!vbRan.get(0).getVar().isNullType()) {
            deleteAutoSaveFicon(peer);
        }

        SnmpFetch.set(peer, vbl);
    }
    
    private void deleteAutoSaveFicon(SnmpPeer peer) throws SnmpException
    {
        VarBindList vbl = new VarBindList();

        // RowStatus destroy
        vbl.add(MibNode.get("cficonCopyEntryRowStatus").getOid(), randIndex, new SnmpInt(6));
        SnmpFetch.set(peer, vbl);
    }
    
    public boolean isFailed()
    {
        return failed;
    }
    
    public String getAutoSaveError()
    {
        return autoSaveError;
    }
}
