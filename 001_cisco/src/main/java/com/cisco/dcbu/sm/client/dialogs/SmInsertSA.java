/*
 * Insert form for a security association row that places a Key Generator and a Salt Generator
 * button beside the key and salt fields. The constructor sets a minimum switch version of 4.2(0),
 * and getValidPeers narrows _peers to switches that meet the version limits and hold a card of an
 * FCSP ESP-capable type. Pressing a button fills its field with a generated value, and at insert
 * time the key text is parsed as hex and must come to exactly 16 bytes.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.LinkSecurityUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;

public class SmInsertSA extends InsertForm
{
    /**
     * Field indexes that select the custom components and values below.
     */
    static final int SID = 0;
    static final int SALT = 1;
    static final int KEY = 2;

    public SmInsertSA(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table, true);
        setSwVersionSupportedGreaterThanEqual("4.2(0)");
    }
    
    protected void build() throws Exception
    {
        super.build();
    }
    
    public SnmpPeer[] getValidPeers()
    {
        // Filtering runs only when at least one version limit is set; otherwise the peers are
        // returned unchanged.
        if (_swVersionSupportedGreater != null || _swVersionSupportedGreaterEqual != null 
                || _swVersionSupportedLessThan != null || _swVersionSupportedLessThanEqual != null)
        {
            ArrayList peersValid = new ArrayList();
            for (int i=0; i<_peers.length; i++)
            {
                // check that switch version is supported and has an FCSP capable ESP card
                Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(_peers[i].getAddress());
                // sw is used without a null check, so each peer is expected to match a known
                // fabric switch.
                boolean isFCSPESPSupport = sw.isContainModules(FRUConstants.getAllFCSP_ESPCapableCardTypes());
                if (isVersionSupported(sw) && isFCSPESPSupport)
                    peersValid.add(_peers[i]);
            }
            // _peers itself is replaced, so later calls filter the already reduced array.
            _peers = (SnmpPeer[])peersValid.toArray(new SnmpPeer[0]);
        }
        
        return _peers;
    }
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == KEY)
        {
            JButton keyGen = new JButton("Key Generator");
            // Both buttons share this form as listener; actionPerformed tells them apart by the
            // start of their caption.
            keyGen.addActionListener(this);
            keyGen.setMargin(DialogUtil.getInsets());
            return new FieldPanel(20, keyGen);
        }
        else if (index == SALT)
        {
            JButton keyGen = new JButton("Salt Generator");
            keyGen.addActionListener(this);
            keyGen.setMargin(DialogUtil.getInsets());
            return new FieldPanel(10, keyGen);
        }
        else
            return super.buildComponent(mibVar, mibNode, index);
    }
    
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        if (index == KEY) // hexify the key
        {
            String keyString = getComponentText(index);
            // With no text the key is not converted here and InsertForm builds the value instead.
            if (keyString != null)
            {
                // Whether the text contains a colon is passed as the second argument, so
                // colon-separated text is parsed differently from a plain run of hex digits.
                byte[] b = SnmpString.fromHexString(keyString, keyString.indexOf(':') != -1);
                // 16 bytes is 32 hex digits, e.g. a 32-digit key passes and a 30-digit key is
                // rejected.
                if (b.length != 16)
                    throw new NumberFormatException("wrong size(16 bytes hex format)");
                return new SnmpString(b);
            }
        }
        
        return super.getComponentValue(index);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // The event source is cast to JButton, so events arriving here must come from buttons; a
        // caption starting with neither prefix changes no field, and every event still reaches
        // InsertForm.
        if (((JButton)e.getSource()).getText().startsWith("Key"))
        {
            String key = LinkSecurityUtil.generateKey();
            setComponentText(KEY, key);
        }
        else if (((JButton)e.getSource()).getText().startsWith("Salt"))
        {
            long saltValue = LinkSecurityUtil.generateSalt();
            // The salt is written into its field as a decimal number.
            setComponentText(SALT, Long.toString(saltValue));
        }
        
        super.actionPerformed(e);
    }

}
