/*
 * Builds the insert form for a SPAN source that is either a VSAN or an interface, reusing the
 * inherited FC-source form and insert flow. A radio panel on the SOURCE row drives
 * ToggleListenerSource, which enables either the VSAN row or the interface and direction rows;
 * build() starts in the VSAN state. During an insert, getComponentValue rejects a blank interface
 * that is enabled. getInsertIndex picks a one-part or three-part row index from the chosen source.
 * buildInsertPDU replaces each 2k VSAN bitmap varbind with the expanded varbinds from
 * PortInterfaceUtil and merges them back into the single PDU it returns.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

public class InsertSPANSource extends InsertSPANFCSource
{
    /**
     * Form row positions used with the inherited _labels and _values arrays; the interface row
     * IFINDEX is set to 5 in the constructor.
     */
    static final int SESSIONID = 0;
    static final int SOURCE = 1;
    static final int VSAN = 3;
    static final int DIRECTION = 6;
    /**
     * OID prefix that marks the 2k VSAN bitmap varbinds rewritten in buildInsertPDU.
     */
    static final int[] _srcVsanCfg2kOid = MibNode.get("cspanSourcesVsanCfgVsans2k").getOid();
    
    public InsertSPANSource(InsertDialog parent, EditTable table)
    {
        super(parent, table);
        // Points IFINDEX at form row 5; the blank check, the index building and the enable methods
        // below all read it.
        IFINDEX = 5;
    }
    
    @Override
    protected JLabel createFormLabel(String mibVar, int index)
    {
        if(index == SOURCE)
        {
            return new JLabel("Source:", JLabel.RIGHT);
        }
        
        return super.createFormLabel(mibVar, index);
    }
    
    @Override
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if(index == SOURCE)
        {
            // Vsan is preselected to match build(), which disables the interface rows, and every
            // button shares one listener, so each switch re-runs the enable logic.
            RadioButtonPanel src = new RadioButtonPanel(new String[]
                    {"Vsan", "Interface"});
            JToggleButton vsanBtn = src.getButton(0);
            vsanBtn.setSelected(true);
            ToggleListenerSource sourceListener = new ToggleListenerSource();
            for(int i=0; i < src.getComponentCount(); i++)
            {
                src.getButton(i).addActionListener(sourceListener);
            }
            
            return src;
        }
        
        return super.buildComponent(mibVar, mibNode, index);
    }
    
    protected void build()
    {
        super.build();
        
        int[] index = getLastIndex();
        ((FieldPanel)_values[0]).setText(Integer.toString(index == null ? 1 : index[0] + 1));
        // The interface and direction rows start disabled because the Vsan button starts selected.
        enableFCSource(false);
    }
    
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        // Only an enabled interface chooser is checked, so a blank one is accepted while Vsan is
        // chosen.
        if(index == IFINDEX && _values[index].isEnabled())
        {
            if(((MdsPortChooser)_values[index]).getText().equals(""))
            {
                throw new Exception("Interface cannot be blank");
            }
        }
        
        return super.getComponentValue(index);
    }
    
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception
    {
        int[] index = super.getInsertIndex(values);

        // A SOURCE value equal to the VSAN constant (3) keys the row by session id alone; any
        // other value gives session id, interface ifIndex and the second inherited part, e.g. {2,
        // x} with ifIndex 1024 becomes {2, 1024, x}.
        if(((SnmpInt)values[SOURCE]).getValue() == VSAN)
        {
            int[] newIndex = {index[0]};
            return newIndex;
        }
        
        int[] newIndex = {index[0], ((SnmpInt)values[IFINDEX]).getValue(), index[1]};
        
        return newIndex;
    }
    
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values)
    {
        SnmpPDU pdu = super.buildInsertPDU(index, values);
        
        Array pduList = new Array();
        pduList.addElement(pdu);
        
        int pduSize = pdu.getVariables().size();
        
        // Scans the varbinds from last to first and handles each one whose OID starts with the 2k
        // VSAN prefix.
        for(int i=pduSize-1; i>=0; i--)
        {
            SnmpVarBind vb = (SnmpVarBind)pdu.getVariables().get(i);    
            int[] oid = vb.getOid().getValue();
            if(SnmpOID.startsWith(oid, _srcVsanCfg2kOid))
            {
                try
                {
                    // The old bitmap is 512 zero bytes and the new one comes from the varbind's
                    // string value; the bitmap varbind itself is removed before the expanded
                    // varbinds are added.
                    SnmpBitmap oldVsan2k = new SnmpBitmap(new byte[512]);
                    SnmpBitmap newVsan2k = new SnmpBitmap(((SnmpString)vb.getVar()).toString());

                    pdu.removeVarAt(i);

                    PortInterfaceUtil.getInstance(5)
                        .addSpanVsanCfg2Pdu(pduList, oldVsan2k,
                                        newVsan2k, index);
                    
                    // Also drops the first varbind of the original PDU after the expansion.
                    pdu.getVariables().remove(0);
                    
                }
                catch(Exception ex)
                {
                    // Failures are swallowed and the loop goes on; the stack trace is printed only
                    // when SNMP tracing is on.
                    if(SnmpSession.isTrace()) ex.printStackTrace();
                }
            }   
        }
        
        // pduList starts with pdu alone, so a size above 1 means the expansion added a PDU.
        if(pduList.size() > 1)
        {
            // The expanded vsanVarbinds sets are inserted into the 2nd PDU.
            // Move these varbinds back into first pdu which also has the
            // original insert varbind set.
            SnmpPDU sourcePdu = (SnmpPDU)pduList.elementAt(1);
            for(int i=0; i < sourcePdu.getVariables().size(); i ++)
            {
                pdu.addVar(sourcePdu.getVariables().get(i));
            }
        }
        return pdu;
    }
    
    /**
     * Enables or disables the interface and direction rows together, labels included.
     */
    void enableFCSource(boolean isEnable)
    {
        _labels[IFINDEX].setEnabled(isEnable);
        _values[IFINDEX].setEnabled(isEnable);
        _labels[DIRECTION].setEnabled(isEnable);
        _values[DIRECTION].setEnabled(isEnable);
    }
    
    void enableVSAN(boolean isEnable)
    {
        _labels[VSAN].setEnabled(isEnable);
        _values[VSAN].setEnabled(isEnable);
    }
    
    class ToggleListenerSource implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // An action command starting with "Vsan" enables the VSAN row and disables the
            // interface rows; any other command does the reverse.
            boolean isVsan = e.getActionCommand().startsWith("Vsan");
            enableVSAN(isVsan);
            enableFCSource(!isVsan);
        }
    }

}
