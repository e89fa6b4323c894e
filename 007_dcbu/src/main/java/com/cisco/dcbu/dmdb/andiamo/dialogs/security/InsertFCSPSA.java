/*
 * Insert form for an FC-SP security association. SPI, salt and key fields are pre-filled or
 * generated: the key and salt fields each have a generator button routed through actionPerformed,
 * and the SPI is read from the agent's cfcspNextSpi scalar. The SPI is fetched when the form is
 * built and again after each successful insert, and the salt and key are cleared then, so that
 * several SAs can be added in a row. The key column is returned as 16 raw bytes parsed from hex.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.mds.LinkSecurityUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;

public class InsertFCSPSA extends InsertForm {

    private static final int SPI = 0;
    private static final int SALT = 1;
    private static final int KEY = 2;

    /**
     * The OID is resolved once, when the class loads, and is shared by every form instance.
     */
    static final int[] _cfcspNextSpiOID = MibNode.get("cfcspNextSpi").getOid();

    public InsertFCSPSA(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == KEY) {
            JButton keyGen = new JButton("Key Generator");
            // The form itself listens to the button. actionPerformed tells the two buttons apart
            // by the start of their label text.
            keyGen.addActionListener(this);
            keyGen.setMargin(DialogUtil.getInsets());
            return new FieldPanel(20, keyGen);
            
        }
        else if (index == SALT) {
            JButton keyGen = new JButton("Salt Generator");
            keyGen.addActionListener(this);
            keyGen.setMargin(DialogUtil.getInsets());
            return new FieldPanel(10, keyGen);
            
        } 
        else 
        {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == KEY) {
            String keyString = getComponentText(index);
            // Hex is parsed as colon-separated when the text contains ':', and as plain hex
            // otherwise.
            byte[] b = SnmpString.fromHexString(keyString, keyString.indexOf(':') != -1);
            // Only an exact 16-byte key is accepted; any other length throws before a value is
            // returned.
            if (b.length != 16)
                throw new NumberFormatException("wrong size(16 bytes hex format)");
            return new SnmpString(b);
        }

        return super.getComponentValue(index);
    }

    protected void build() {
        super.build();
        //
        // get next SPI
        //
        getNextSpi();
    }

    protected void insert() throws Exception {
        // If the base insert throws, the refresh below is skipped and the entered values stay in
        // the form.
        super.insert();
        //
        // Update SPI,prepare to add new SA
        //
        getNextSpi();
        // Salt and key are cleared so that the next SA does not reuse them.
        setComponentText(SALT, "");
        setComponentText(KEY, "");
    }

    private void getNextSpi() {
        try {
            VarBindList vbl = new VarBindList();
            // Scalar instance .0, read with a GetRequest (GET_REQ_MSG = 0xA0).
            vbl.add(new SnmpVarBind(new SnmpOID(_cfcspNextSpiOID, 0)));
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
            SnmpPDU resp = Discover.getPeer().send(pdu);
            // The first variable of the reply is taken as the next free SPI and shown in the SPI
            // field.
            int nextSpi = resp.getVariables().intValue(0);
            setComponentText(SPI, Integer.toString(nextSpi));
        } catch (SnmpException ex) {
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Buttons whose labels start with "Key" or "Salt" fill the matching field with a generated
        // value. Every event, including these, is then passed to the base handler.
        if (((JButton) e.getSource()).getText().startsWith("Key"))
            setComponentText(KEY, LinkSecurityUtil.generateKey());
        else if(((JButton) e.getSource()).getText().startsWith("Salt"))
            setComponentText(SALT, Long.toString(LinkSecurityUtil.generateSalt()));
 
        super.actionPerformed(e);
    }
}
