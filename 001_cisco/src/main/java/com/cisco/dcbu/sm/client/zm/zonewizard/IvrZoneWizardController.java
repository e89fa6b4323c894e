/*
 * Holds the constants shared by the IVR zone wizard panels: the zone icon, the two IVR
 * operating-mode values, and the string keys that panels use with getModelValue and setModelValue
 * to pass values through the wizard's data model. A panel that writes a key and a later panel that
 * reads it must use the same constant, so changing a key string breaks that hand-off.
 */
package com.cisco.dcbu.sm.client.zm.zonewizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.zm.common.ZoneWizardController;

import javax.swing.ImageIcon;

/**
 * Controller For IVR Zone wizard
 */
public class IvrZoneWizardController extends ZoneWizardController {
    static final ImageIcon IMAGE_ZONE = Util.loadIcon("icons/zoneconfig.gif");
    /**
     * These are two separate Integer objects built with new, and NxPortsPanel compares the stored
     * IVR_OPER_MODE value to them with == and !=, so the model must hold these exact instances for
     * the mode checks to match.
     */
    static final Integer IVR_1_MODE = new Integer(1);
    static final Integer IVR_2_MODE = new Integer(2);
    static final String IVR_OPER_MODE = "IVR_OPER_MODE";
    static final String IVR_ZONE_SWITCH_OBJECT_LIST = "IVR_ZONE_SWITCH_OBJECT_LIST";
    static final String TRANSITION_VSAN_ID = "TRANSITION_VSAN_ID";
    static final String TRANSITION_VSAN_LIST = "TRANSITION_VSAN_LIST";
    static final String TRANSITION_SWITCH_LIST = "TRANSITION_SWITCH_LIST";
    static final String RESERVED_DOMAIN_LIST = "RESERVED_DOMAIN_LIST";
    static final String IVR_VSAN_LIST = "IVR_VSANS";
    static final String ZONE_DATA_CONTROLLER = "ZONE_DATA";
    static final String IVR_ZONE_SWITCH_VSAN = "IVR_ZONE_SWITCH_VSAN";
    static final String IVR_T_VSAN_MAP = "IVR_T_VSAN_MAP";
    static final String TOPOLOGY_VARBIND = "TOPOLOGY_VARBIND";
    static final String IVR_TO_ENABLE_SWITCHES = "IVR_TO_ENABLE_SWITCHES";
    static final String IVR_ACTIVE_TOPOLOGY_VBL = "IVR_ACTIVE_TOPOLOGY_VBL";
    static final String IVR_MASTER_SWITCH = "IVR_ZONE_SWITCH";
    static final String IVR_SELECTED_FABRIC = "IVR_SELECTED_FABRIC";

    /**
     * IVR 2.0  datamodel keys
     */
    static final String IVR2_ZONE_SWITCH_OBJECT_LIST = "IVR2_ZONE_SWITCH_OBJECT_LIST";
    /**
     * NatPanel stores the unchecked switches under DISABLE_IVR2_LIST and the checked ones under
     * ENABLE_IVR2_LIST before it runs AFID validation.
     */
    static final String DISABLE_IVR2_LIST = "DISABLE_IVR2_LIST";
    static final String ENABLE_IVR2_LIST = "ENABLE_IVR2_LIST";
    static final String AFID_DATA = "AFID_DATA";
    static final String SEG_VSAN_DATA = "SEG_VSAN_DATA";
    static final String ENABLE_FABRIC_BINDING = "ENABLE_FABRIC_BINDING";

}
