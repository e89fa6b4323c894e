/*
 * Holds the keys under which the wizard pages store and read shared model values, such as command
 * text, varbind lists and the VSAN inconsistency map.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

public class DmWizardController
{
    static final String SELECTED_PEER = "SELECTED_PEER";
    static final String COMMANDS = "COMMANDS";
    static final String TEXT_COMMANDS = "TEXT_COMMANDS";
    static final String COMMANDS_VBL_VSAN ="COMMANDS_VBL_VSAN";
    static final String COMMAND_VBL_PORT ="COMMAND_VBL_PORT";
    static final String ZONE_ACT_DEACT = "ZONE_ACT_DEACT";
    static final String ZONE_COMMIT = "ZONE_COMMIT";
    static final String INCONSISTANCY_MAP = "INCONSISTANCY_MAP";

    /**
     * Private, so this holder of keys is never instantiated.
     */
    private DmWizardController ()
    {

    }// end of DmWizardController ()

}// end of DmWizardController class
