/*
 * Checks and encodes a VSAN list typed into an insert form. Before inserting, insertAction parses
 * the bitmap in the text field at index VSAN2K. It asks getMissingTopologyVsans which set bits
 * have no matching VSAN in the current fabric and lets the user cancel if any are missing.
 * getInsertValue parses the same text again and overwrites the last two insert values with the
 * lower and upper halves of the bitmap, each shortened by trimZeros. addPeers refuses to start
 * when there is no switch.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class AbstractSmInsertVsanList
    extends InsertForm
{
    /**
     * Position in _values of the text field that holds the VSAN list.
     */
    protected int VSAN2K= 2;
    protected int VSAN4K= 3;

    public AbstractSmInsertVsanList(SnmpPeer []peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table);
    }

    protected void insertAction() throws Exception
    {
        byte []bits = SnmpBitmap.parse(((JTextField)_values[VSAN2K]).getText());
        // A fresh parse is passed here because getMissingTopologyVsans clears bits in the array it
        // receives.
        byte missingVsans[] = getMissingTopologyVsans(bits);
        if(missingVsans != null) {
            if(JOptionPane.showOptionDialog(Util.getFrameAncestor(_parent),
                                            "VSAN(s) " + SnmpBitmap.toString(missingVsans) + " not present in Fabric.\nDo you wish to continue?",
                                            "VSANs Not in Fabric",
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE, null, null, null) != JOptionPane.YES_OPTION) {
                // Any answer other than Yes, including closing the dialog, aborts the insert.
                return;
            }
        }
        super.insertAction();
    }

    // returns null if all the vsans have been added to the fabric
    // else return the bitmap of missing vsans
    static byte[] getMissingTopologyVsans(byte []bits)
    {
        boolean vsanNotinFabric= false;
        if(bits != null) {
            // Bit 0 is never checked, so the scan covers VSAN ids from 1 upward.
            for(int i= 1; i < (bits.length * 8); i++) {
                if(SnmpString.getBitBase0(bits,i)) {
                    if(ClientController.getInstance().getFabric().findVsanById(i) == null) {
                        vsanNotinFabric= true;
                    } else {
                        // Clearing the VSANs that exist leaves only the missing ones set, so the
                        // returned array lists exactly those.
                        SnmpString.clearBitBase0(bits,i);
                    }
                }
            }
        }

        return (vsanNotinFabric)?bits:null;
    }

    protected SnmpVar []getInsertValue() throws Exception
    {
        SnmpVar [] values= super.getInsertValue();

        byte []bits= SnmpBitmap.parse(((JTextField)_values[VSAN2K]).getText());

        // 512 bytes hold 4096 bits: bytes 0-255 become the second-to-last value and bytes 256-511
        // the last. Lengths from 257 to 511 match neither branch and keep the values from super.
        if(bits.length == 512) { // only vsans 1 to 4094 is allowed
            byte[] vsan2k= new byte[256];
            byte[] vsan4k= new byte[256];
            System.arraycopy(bits, 0, vsan2k, 0, vsan2k.length);
            System.arraycopy(bits, vsan2k.length, vsan4k, 0, vsan4k.length);
            values[values.length-1]= new SnmpString(trimZeros(vsan4k));
            values[values.length-2]= new SnmpString(trimZeros(vsan2k));
        } else if(bits.length <= 256) {
            byte[] vsan2k= new byte[256];
            System.arraycopy(bits, 0, vsan2k, 0, bits.length);
            // A short list fits entirely in the lower half, so the upper value is sent as an empty
            // string.
            values[values.length-1]= new SnmpString(new byte[]{});
            values[values.length-2]= new SnmpString(trimZeros(vsan2k));
        }

        return values;
    }

    static byte[] trimZeros(byte []data)
    {

        int length= data.length;
        // Counts back over trailing zero bytes; for {5,0,0} it stops at index 0 with length 1.
        for(int i= length-1; i >= 0 && data[i] == 0; i--, length--) ;

        if(length == data.length) {
            return data;
        }

        // One zero byte is kept after the last nonzero one, so {5,0,0} becomes {5,0} and an
        // all-zero array becomes {0}. An array without trailing zeros is returned as is.
        byte[] newData= new byte[length+1];
        System.arraycopy(data, 0, newData, 0, length);
        return newData;
    }

    protected void addPeers(SnmpPeer []peers) throws Exception
    {
        if(peers.length == 0) {
            throw new Exception("There is no valid switch to work with for this feature. \nPlease enable ivr from Physical/Feature Control table");
        }

        super.addPeers(peers);
    }
}
