package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

/**
 *
 * This class is responsible for getting the VSAN snmp values
 * from the switch and converting them to an Array (Vector)
 * of values that is to be displayed in the SnmpKTable within
 * a JTable.
 *
 */
public class SmVsanTableModelVsan extends SmVsanTableModel
{
    
    /**
     * Function to get the VSAN values for the specified peer.
     */
    public Array getTableVars(SnmpPeer[] peers) throws SnmpException
    {
        // The button state is refreshed before the rows are loaded.
        setInsertVsan();
        return super.getTableVars(peers);
      
    }
    
    /**
     * Function to get the VSAN values for the specified peer.
     */
    public Array getTableVars(SmFilter[] filters) throws SnmpException
    {
        setInsertVsan();
        return super.getTableVars(filters);
    }
    
    /**
     * Enables the insert button when the selected domain does not
     * hold all peers of the fabric.
     */
    private void setInsertVsan()
    {
        MgmtDomainIf mgtDomain = ClientController.getInstance().getSelectedDomain();
        Fabric fabric = ClientController.getInstance().getFabric();
        
        
        SnmpPeer[] peersInVsan = mgtDomain.getSnmpPeers();
        
        // Only counts are compared: button 3 is disabled when the domain has no peers or as many
        // peers as the whole fabric.
        if (peersInVsan == null || peersInVsan.length == fabric.getSnmpPeers().length)
        {
            BrowserFrame.getDataView().enableButton(
                    3,false);
        }
        else
        {
            BrowserFrame.getDataView().enableButton(3,true);
        }
    }
    
    /**
     * Deletes the specified rows from the table and enables the
     * insert_all button.
     */
    public void deleteRows(int[] indices) throws Exception
    {
        super.deleteRows(indices);
        // Button 3 is re-enabled only when the delete reported no errors.
        if(_setErrMsg.size() == 0)
        {
            BrowserFrame.getDataView().enableButton(3,true);
        }
    }
}
