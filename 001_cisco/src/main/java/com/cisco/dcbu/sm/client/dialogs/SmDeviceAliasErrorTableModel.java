/*
 * Builds a list of switches whose device-alias checksum disagrees with a reference switch. Rows
 * are fetched by the parent; the reference is the CFS master for the feature name plus VSAN, or
 * the first row when there is no master. Only rows whose checksum text differs from the reference
 * are returned, each with a message naming the reference switch.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * CFS based fabric data model for Device Alias checksum details display  
 */
public class SmDeviceAliasErrorTableModel extends SmTableModel {

    /**
     * Joined with _vsan to form the key used to look up the CFS master.
     */
    private String _cfsFeatureName;
    private int _vsan;

    final static int PEER = 0;
    final static int DEVALIAS_CHKSM = 1;
    final static String LABELS[] = { "Switch", "Discrepancy" };

    public SmDeviceAliasErrorTableModel(String cfsFeatureName, int vsan) {
        super();
        _cfsFeatureName = cfsFeatureName;
        _vsan = vsan;
    }

    public void build(String mibVars[], String prefixes[], int offset) {
        super.build(mibVars, prefixes, offset);
        // Headers are replaced after the parent build so the table shows Switch and Discrepancy.
        setHeaders(LABELS);
    }


    public Array getVars(SnmpPeer[] nodes) throws SnmpException {

        Array responseData = super.getVars(nodes);
        Array modData = new Array();
        
        // get the master
        SnmpPeer refPeer = SmCfsUtil.getInstance().getMaster(_cfsFeatureName + _vsan);
        // without a master, default to first row
        int refPeerRow = -1;
        // If the master exists but is not among the rows, refPeerRow stays -1 and the result is
        // empty.
        if (refPeer != null) {
            for (int i = 0; i < responseData.size(); ++i) {
                Object rowData[] = (Object[]) responseData.elementAt(i);
                if (rowData[SmDeviceAliasErrorTableModel.PEER] == refPeer) {
                    refPeerRow = i;
                    break;
                }
            }
        } else if (responseData.size() > 0) {
            refPeerRow = 0;
        }

        if (refPeerRow != -1) {
            Object refRowData[] = (Object[]) responseData.elementAt(refPeerRow);
            for (int i = 0; i < responseData.size(); ++i) {
                Object rowData[] = (Object[]) responseData.elementAt(i);
                // The reference row is skipped by identity; with no master refPeer is null, so row
                // 0 compares equal to itself and drops out. Example: checksums A, A, B with no
                // master give one row, for the third switch, naming the first.
                if (rowData[SmDeviceAliasErrorTableModel.PEER] != refPeer 
                        && !rowData[SmDeviceAliasErrorTableModel.DEVALIAS_CHKSM].toString().equals(refRowData[SmDeviceAliasErrorTableModel.DEVALIAS_CHKSM].toString())) {
                    
                    modData.addElement(new Object[] { 
                            rowData[SmDeviceAliasErrorTableModel.PEER],
                            "Device Aliases differs from " + refRowData[SmDeviceAliasErrorTableModel.PEER] });
                }
            }
        }
        // Empty when no rows were fetched.
        return modData;
    }

    
}
