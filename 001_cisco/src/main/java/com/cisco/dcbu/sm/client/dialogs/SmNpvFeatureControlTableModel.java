/*
 * Narrows the feature-control table to the peers it should show and, outside core mode, asks for
 * confirmation before npv mode changes. getWrkingPeers filters the inherited working peer list by
 * switch kind, stores the result in _wrkingPeers, and then passes that list on to
 * getFeatureCtrlPeers. setSpecialAttr installs the confirmation prompts as cell checkers.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmNpvFeatureControlTableModel extends SmFeatureControlTableModel
{
    private boolean _isCore;
    public SmNpvFeatureControlTableModel(int[][] ownerIndcies, boolean isCore)
    {
        super(ownerIndcies, 3000);
        _isCore = isCore;
    }

    protected SnmpPeer[] getWrkingPeers(SnmpPeer[] peers)
    {
        SnmpPeer[] wkPeers = super.getWrkingPeers(peers);
        ArrayList peersValid = new ArrayList(wkPeers.length);
        for(int i=0; i < wkPeers.length; i++)
        {
            Switch sw = ClientController.findFabricSwitchByIpAddress(wkPeers[i].getAddress());
            // In core mode every peer is kept; otherwise a peer stays only if its fabric switch
            // reports isParadise or isN5K.
            if((!_isCore && (sw.isParadise() || sw.isN5K())) || _isCore)
                peersValid.add(wkPeers[i]);
        }
        _wrkingPeers = (SnmpPeer[])peersValid.toArray(new SnmpPeer[peersValid.size()]);
        return (getFeatureCtrlPeers(_wrkingPeers));
    }
    
    @Override
    protected void setSpecialAttr()
    {
        if (_isCore)
            return;
        // Core mode needs no prompts. Otherwise, two checkers on the cfcFeatureCtrlAction column
        // each pair an int array with the warning shown before the change is made.
        SmTableModel.SmTableModelCellChecker[] checkers = new SmTableModel.SmTableModelCellChecker[2];
        String mibName = "cfcFeatureCtrlAction";
        String warningMsg1 = "<html>Changing to npv mode erases the current configuration and reboots the switch in npv mode.<p>Do you want to continue?</html>";
        String warningMsg2 = "<html>Disabling npv mode erases the current configuration and reboots the switch in non-npv mode.<p>Do you want to continue?</html>";
        checkers[0] = new SmTableModel.SmTableModelCellChecker(mibName, new int[] {2}, warningMsg1);
        checkers[1] = new SmTableModel.SmTableModelCellChecker(mibName, new int[] {3}, warningMsg2);
        setCellChecker(checkers);
    }
}
