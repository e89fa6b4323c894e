/*
 * Insert form that creates a SPAN session source as either a VSAN list or interfaces, chosen by a
 * Vsan/Interface radio pair. ToggleListenerSource switches between enabling the VSAN field and
 * enabling the interface and direction fields. build starts in VSAN mode and proposes the next
 * session number. getInsertIndex chooses the index shape from the source value, and buildInsertPDU
 * moves any 2k VSAN config varbind into PDUs built by PortInterfaceUtil, then merges the first of
 * those back. Interface lists and second directions go through the inherited insert.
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

/* Insert form for SPAN sources, extended from InsertSPANFCSource.
 * A source is either a VSAN list or one or more interfaces; 
 * multiple interfaces are created with additional set pdus.
 * */
 
public class InsertSPANSource extends InsertSPANFCSource {

    /**
     * These static fields hide the superclass fields of the same names only inside this class's
     * code; inherited methods keep their own values, while IFINDEX is reassigned in the
     * constructor.
     */
    final static int SESSIONID = 0;
    final static int SOURCE = 1;
    final static int VSAN = 3;
    final static int DIRECTION = 6;
    /**
     * Prefix of the 2k VSAN config column, used to find its varbinds in the insert PDU.
     */
    final static int[] _srcVsanCfg2kOid = MibNode.get("cspanSourcesVsanCfgVsans2k").getOid(); 

    public InsertSPANSource(InsertDialog parent, EditTable table) {
        super(parent, table);
        // Moves the inherited interface handling to form position 5.
        IFINDEX = 5; 
    } 

    
    protected JLabel createFormLabel(String mibVar, int index) { 
        if (index == SOURCE) { 
            return new JLabel("Source:", JLabel.RIGHT); 
        } else { 
            return super.createFormLabel(mibVar, index); 
        } 
    } 

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == SOURCE) { 
            RadioButtonPanel src = new RadioButtonPanel(new String[]{"Vsan", "Interface"});
            JToggleButton vsanBtn = src.getButton(0);
            // VSAN is selected at the start, which matches build disabling the interface fields.
            vsanBtn.setSelected(true); 
            
            ToggleListenerSource sourceListener = new ToggleListenerSource();
            for (int i=0; i<src.getComponentCount(); i++)
                src.getButton(i).addActionListener(sourceListener); 
            return src; 
        } else { 
            return super.buildComponent(mibVar, mibNode, index); 
        } 
    } 

    protected void build() { 
        super.build();  
        int[] index = getLastIndex(); 
        ((FieldPanel)_values[SESSIONID]).setText(Integer.toString(index==null? 1: index[0]+1)); 
        enableFCSource(false); 
    } 

    protected SnmpVar getComponentValue(int index) 
        throws NumberFormatException, Exception 
    {
        if (index == IFINDEX) { 
            // Checked only in interface mode; a disabled field may stay blank.
            if (_values[index].isEnabled() && 
                ((MdsPortChooser)_values[index]).getText().equals("")) { 
                throw new Exception("Interface cannot be blank"); 
            }
        } 

        return super.getComponentValue(index); 
    } 

    protected int[] getInsertIndex(SnmpVar[] values) 
        throws Exception { 
        int[] index = super.getInsertIndex(values); 
        // A source value of 3 gives an index of the session alone. Otherwise the ifIndex goes
        // between the session and the second element of the base index. Example: base {2, 1} and
        // ifIndex X give {2, X, 1}.
        if ((((SnmpInt)values[SOURCE]).getValue()) == 3) {
            int[] newIndex = { index[0] };
            return newIndex;
        }
        
        int[] newIndex = { index[0], (((SnmpInt)values[IFINDEX]).getValue()), 
                           index[1]};
        return newIndex; 
    } 

    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
        SnmpPDU pdu = super.buildInsertPDU(index, values); 

        Array pduList = new Array(); 
        pduList.addElement(pdu); 
        
        int pduSize = pdu.getVariables().size(); 
        
        // Walks backwards so that removeVarAt does not shift varbinds still to be visited.
        for (int i = pduSize-1; i>=0; i--) { 
            SnmpVarBind vb = pdu.getVariables().get(i);
            int[] oid = vb.getOid().getValue();
            if (SnmpOID.startsWith(oid, _srcVsanCfg2kOid)) {
                try { 
                    // A zeroed 512-byte bitmap is passed as the old value, and the entered string
                    // is the new one.
                    SnmpBitmap oldVsan2k = new SnmpBitmap(new byte[512]); 
                    SnmpBitmap newVsan2k = new SnmpBitmap(((SnmpString)vb.getVar()).toString()); 
                    pdu.removeVarAt(i);
                    PortInterfaceUtil.getInstance(5).addSpanVsanCfg2Pdu(
                        pduList, oldVsan2k, newVsan2k, index);
                    // Also drops the first remaining varbind of the PDU.
                    pdu.getVariables().remove(0);
                } catch (Exception ex) {
                    // Failures are ignored; the stack trace is printed only when SNMP tracing is
                    // on.
                    if (SnmpSession.isTrace())
                        ex.printStackTrace();
                }
            }
        }

        // Only the first PDU appended by addSpanVsanCfg2Pdu is merged, so its varbinds go out in
        // the same set as the row.
        if (pduList.size()>1) {
            SnmpPDU sourcePdu = (SnmpPDU)pduList.elementAt(1);
            for (int i=0; i<sourcePdu.getVariables().size(); i++) 
                pdu.addVar(sourcePdu.getVariables().get(i));
        }
        return pdu;
    } 

    /**
     * Toggles the interface and direction fields at positions 5 and 6.
     */
    void enableFCSource(boolean isEnable) {
        _labels[IFINDEX].setEnabled(isEnable);
        _values[IFINDEX].setEnabled(isEnable);
        _labels[DIRECTION].setEnabled(isEnable);
        _values[DIRECTION].setEnabled(isEnable);
    }

    void enableVSAN(boolean isEnable) {
        _labels[VSAN].setEnabled(isEnable);
        _values[VSAN].setEnabled(isEnable);
    }

    class ToggleListenerSource implements ActionListener {
        public void actionPerformed(ActionEvent e) { 
            // The "Vsan" button turns on the VSAN field and turns off the interface fields;
            // "Interface" does the reverse.
            boolean isVsan = e.getActionCommand().startsWith("Vsan");
            enableVSAN(isVsan); 
            enableFCSource(!isVsan);
        } 
    } 
}
