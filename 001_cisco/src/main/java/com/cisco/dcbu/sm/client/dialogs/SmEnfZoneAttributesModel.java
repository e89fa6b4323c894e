/*
 * Lists enforced zones as rows of VSAN id, zone name, read-only, QoS, QoS priority and broadcast
 * values. getZoneVars takes the zones from the controller's selected domain. They come from a
 * fabric region's IVR zones, one VSAN's zones, a single selected zone, or every VSAN's zones
 * across a SAN or fabric. Only zones matching the configured name are kept when a name is set.
 * Creating an instance adds a Wizard button to the data view, and its clicks are forwarded to
 * UIControls.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/**
 * The table model for displaying enforced zone attributes.
 */

public class SmEnfZoneAttributesModel extends SmTableModel implements ActionListener {
    // Define the columns
        final static String[] LABELS =
        {
            "VSAN Id",
            "Zone",
            "Read Only",
            "QoS",
            "QoS Priority",
            "Broadcast"
        };
        
        final static String[] IVR_LABELS =
        {
            "Zone",
            "Read Only",
            "QoS",
            "QoS Priority"
        };

    /**
     * Zone to show, matched against each zone's toString(); null shows every zone found.
     */
    String _zoneName = null;   
    /**
     * Column indices into LABELS and into each row array.
     */
    static final int VSANID = 0;
        static final int ZONE = 1;
        static final int READ_ONLY = 2;
        static final int QOS = 3;
        static final int QOS_PRIORITY = 4;
        static final int BROADCAST = 5;
    
        
    /** 
     * Specifies priority numbers and descriptions.
     */
        static final MibEnum[] PRIORITY_ENUM = MibNode.get("zoneEnforcedZoneQosPriority").getEnums();
               
    /**
     * When true, zones come from the fabric's IVR zones for _regionId and the VSAN id column stays
     * null.
     */
    private boolean _isIvr;
        private int _regionId;
        /**
         * Static and shared: every constructor overwrites element 0, the icon, to match its isIvr
         * flag, so the last instance created decides it for all.
         */
        public static String[] Wizard_BUTTON = {"icons/AAA_rule.gif", "Wizard...", "editZones"};
        
    /** 
     * Creates a new instance of SmEnfZoneAttributesModel 
     */
    public SmEnfZoneAttributesModel(String zone, boolean isIvr, int regionId) {
        Wizard_BUTTON[0] = isIvr?"icons/zone_wizard.gif":"icons/AAA_rule.gif";
        _zoneName = zone;        
        _isIvr = isIvr;
        _regionId = regionId;
        
            DataView dataView = BrowserFrame.getDataView();
               // Inserts the button at index 3 of the data view, with this model handling its
               // clicks.
               dataView.insertButton(3, new String[][]{Wizard_BUTTON}, new ActionListener[]{this});
        }
        
    @Override
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {
        _isScalar = isScalar;
        build(vars, prefixes, _isScalar ? 1 : 2);
        _index    = index;
        _vars     = vars;
    }
    
        /**
         * The table model needs to override this method to provide the headers
         * and to configure the editable flags.
         */
        @Override
    public void build(String[] mibVars, String[] prefixes, int offset) {
        // mibVars is not used. Headers are always LABELS, and data starts empty until getZoneVars
        // runs.
        _offset   = offset;
        _prefixes = prefixes;

        setHeaders(LABELS);
        setData(new Array());
    }    
    
    @Override
    public Array getTableVars(SnmpPeer[] peers) throws SnmpException {
        // Both overloads ignore their argument.
        return getZoneVars();
    }
    
    @Override
        public Array getTableVars(SmFilter[] invoker) throws SnmpException {
        return getZoneVars();
    } 
    
    public Array getZoneVars() throws SnmpException {
        _responseData = new Array();
        
            MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
            // With no selected domain the table is empty.
            if (mgmtDomain == null) {
                return _responseData;
            }
                
            EnforcedZone[] zones = null;
            
            if (_isIvr) {
                // In the IVR case the domain is cast to Fabric.
                zones = ((Fabric)mgmtDomain).getIvrEnforcedZones(_regionId);
            } else {
                if (mgmtDomain.isVsan()) {
                    zones = ((Vsan)mgmtDomain).getEnforcedZones();
                } else if (mgmtDomain.isZone()) {
                    // a single zone is selected
                    zones = new EnforcedZone[] {(EnforcedZone)mgmtDomain};
                } else {
                    // A SAN contributes all its fabrics and a fabric contributes itself; any other
                    // domain leaves fs null and yields no zones.
                    Fabric[]     fs = null;
                
                    if (mgmtDomain.isSan()){
                        fs    = ((San)mgmtDomain).getFabrics();
                    }
                
                    if (mgmtDomain.isFabric()) {
                        fs = new Fabric[] {(Fabric)mgmtDomain};
                    }
                
                    // gets enforced zones from all fabrics
                    ArrayList ez = new ArrayList();
                    if (fs != null) {
                        for (int i = 0; i < fs.length; i++) {
                            Vsan[] vs = fs[i].getVsans();
                            if (vs == null || vs.length == 0) {
                                continue;
                            }
                        
                            for (int j = 0; j < vs.length; j++) {
                                // The accumulating list is passed in and the result replaces ez,
                                // gathering zones from every VSAN of every fabric.
                                ez = vs[j].getEnforcedZones(ez);
                            }
                        }
                    }
                
                    zones = (EnforcedZone[])ez.toArray(new EnforcedZone[ez.size()]);
                }
            }

            try {
                if (zones != null) {
                    for (int i = 0; i < zones.length; i++) {
                        EnforcedZone zn = zones[i];
                    
                        if (_zoneName == null || _zoneName.equals(zn.toString())) {
                            Object[] ob = new Object[LABELS.length];
                                
                            // Get properties of the enforced zone
                            ob[READ_ONLY] = zn.isReadOnly() ? "true" : "false";       
                            ob[QOS] = zn.isQosSupported() ? "true" : "false";       
                                
                            // Display None if QoS Priority not set
                            if (!zn.isQosSupported() && zn.getQosPriority() <= 0) {
                                // "none" appears only when QoS is unsupported and the priority is
                                // zero or less; otherwise the priority's enum label is shown, even
                                // with QoS off.
                                ob[QOS_PRIORITY] = "none";
                            } else {
                                ob[QOS_PRIORITY] = MibEnum.getLabel(PRIORITY_ENUM, zn.getQosPriority());
                            }
                                
                            ob[BROADCAST] = zn.isBrodcastSupported() ? "true" : "false";; 

                                // VSAN id as decimal text; null for IVR zones.
                                ob[VSANID] = !_isIvr ? Integer.toString(zn.getVsan().getId()) : null;               
                            ob[ZONE] = zn.getName();            
                                _responseData.addElement(ob);    
                            }
                        }
                    }
            }  
            catch ( Exception ex)
            {  
                // Any failure while building rows is rethrown as an SnmpException carrying only
                // the message.
                throw new SnmpException(ex.getMessage());
            }
            
        return _responseData;    
    }
    
    @Override
        public void selectionAction(SnmpKTable table) {
            this.mapSelectDevice(table);
        }    

        @Override
        public void actionPerformed(ActionEvent e) {
           // Button clicks go to the shared UIControls handler.
           UIControls.getInstance().actionPerformed(e);        
        }
}
