package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SmFlowTableModel extends SmTableModel implements ActionListener
{
    /**
     * Row column numbers, unlike the *_VB constants, which are var bind positions.
     */
    static final int TYPE = 2; // col of the type
    static final int VSANID = 3; // col of the vsan id
    static final int SRC = 4; // col of src port id
    static final int DST = 5; // col of dst port id
    static final int MASK = 6; // col of mask

    static final int FRAMES_VB  = 5;   // index of var bind with frame count
    static final int BYTES_VB   = 6;   // index of var bind with octets count
    static final int TIMESTAMP_VB  = 7;   // index of var bind with timestamp count



    // well known UI actions
    public static final String[] Wizard_BUTTON = new String[] { "icons/RouteFlow16.gif", "Wizard...", "flowConfig"};
   
    /**
     * Adds the wizard button at toolbar position 3; its clicks go to actionPerformed, which passes
     * them to UIControls.
     */
    public SmFlowTableModel()
    {
        DataView dataView = BrowserFrame.getDataView();
        dataView.insertButton(3, new String[][] { Wizard_BUTTON }, new ActionListener[] { this });

    }

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object[] row = super.addElement(vbl, node, index);
        if(row == null)
            return row;
        
        // tricky here. Here the model's type is for ip-fc or fc-fc,
        // so we have to convert FcId to names (either switch or endport)
        String type = row[TYPE].toString();
        // Only "dest" rows are converted; other rows keep their raw values apart from the string
        // conversion below.
        if(type.indexOf("dest") != -1)
        {
            String mask = row[MASK].toString();
            int vsanId = Integer.parseInt(row[VSANID].toString());
            // Drops the "0x" prefix and parses the rest as hex, e.g. "0x010203" gives 66051.
            int srcId = Integer.parseInt(row[SRC].toString().substring(2), 16);
            int dstId = Integer.parseInt(row[DST].toString().substring(2), 16);
            // The switch is found by the peer's address, and names are looked up only in that
            // switch's fabric.
            Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
            Fabric fb = sw.getFabric();
            // A full mask means whole FC ids, so each maps to an end port; the name is shown with
            // the raw id in brackets.
            if(mask.equals("0xffffff") == true)
            {
                EndPort sp = fb.findEndPortByVsanFcId(vsanId, srcId);
                EndPort dp = fb.findEndPortByVsanFcId(vsanId, dstId);
                if(sp != null)
                    row[SRC] = sp +"(" + row[SRC] + ")"; 
                if(dp != null)
                    row[DST] = dp +"(" + row[DST] + ")";
            }else if(mask.equals("0xff0000") == true)
            {
                // With a domain-only mask, the top byte is the domain id, e.g. 0x010203 >> 16
                // gives 1.
                Switch ssw = fb.findSwitchByVsanDomainId(vsanId, srcId >> 16);
                Switch dsw = fb.findSwitchByVsanDomainId(vsanId, dstId >> 16);
                if(ssw != null)
                    row[SRC] = ssw; 
                if(dsw != null)
                    row[DST] = dsw;
            }else
            {
                // we can't handle those not in above 2 formats
            }
        }
        
        // make sure they are string to display in the table
        row[DST] = row[DST].toString();
        row[SRC] = row[SRC].toString();
        
        return row;
    }
    
    /**
     * When a VSAN is selected, hides rows of any other VSAN; any other selection keeps all rows.
     */
    protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb, int[] index, VarBindList vbl, int reqId) 
    {
        // Subtracting _offset turns the column number into the var bind position.
        int vsanId = vbl.intValue(VSANID-_offset);
        
        MgmtDomainIf domain = ClientController.getInstance().getSelectedDomain();
        if(domain instanceof Vsan)
        {
            int id = ((Vsan)domain).getId();
            if(vsanId != id)
                return true;
        }

        return false;
    }
    public void actionPerformed(ActionEvent e){
         UIControls.getInstance().actionPerformed(e);
    }
}
