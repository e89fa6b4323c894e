package com.cisco.dcbu.lib.util.fcoe;

import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

/**
 * Create an instance of the correct type of FCoEConfigurationCommands
 * based on platform family (eg Nuova, N7k, or MDS)
 */
public class FCoEConfigurationCommandsFactory {
    /**
     * Created on first use; getInstance() is synchronized so only one instance is ever built.
     */
    private static FCoEConfigurationCommandsFactory _instance = null;

    private FCoEConfigurationCommandsFactory() {
    }

    public static synchronized FCoEConfigurationCommandsFactory getInstance() {
        if (_instance == null) {
            _instance = new FCoEConfigurationCommandsFactory();
        }
        return _instance;
    }

    /**
     * Create an instance of the correct type of FCoEConfigurationCommands
     * based on platform family (eg Nuova, N7k, or MDS)
     * @param selectedPeer The SNMPPeer to communicate with
     * @param selectedSwitch The selected switch
     * @return The correct type of  FCoEConfigurationCommands for the specified switch family
     */
    public FCoEConfigCommandsIf getFCoEConfigurationCommands(JFrame frame,SnmpPeer selectedPeer, SwitchAttrIf selectedSwitch) {
        // First matching family wins, so Nuova is tested before N7K and MDS; any switch matching
        // none of them also gets the N5K commands.
        if (selectedSwitch.isNuovaFamily()) {
            return new N5KFCoEConfigurationCommands(frame,selectedPeer,selectedSwitch);
        } else if (selectedSwitch.isN7K()) {
            return new N7KFCoEConfigurationCommands(frame,selectedPeer,selectedSwitch);
        } else if (selectedSwitch.isMDS()) {
            return new MDSFCoEConfigurationCommands(frame,selectedPeer,selectedSwitch);
        } else {
            return new N5KFCoEConfigurationCommands(frame,selectedPeer,selectedSwitch);
        }
    }
}
