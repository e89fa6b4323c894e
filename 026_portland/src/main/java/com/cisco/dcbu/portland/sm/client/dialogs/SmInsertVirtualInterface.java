/*
 * Inserts a virtual interface row that is bound either to an interface picked in a port-set panel
 * or to a MAC address, as chosen by a radio panel. buildComponent replaces the stock widgets for
 * the id, admin mode, bound interface and MAC rows and keeps references to them. build then syncs
 * the port panel with the selected switch and the enabled states with the bind type, so those
 * widgets must already exist. On insert the index comes from the id, and each non-index value gets
 * its own instance OID, with admin mode addressed by the derived ifIndex. A successful insert
 * advances the id and clears the bind fields.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpEnumInt;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetCellCallbackIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmFcInterfaceTableModel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

@SuppressWarnings("serial")
public class SmInsertVirtualInterface extends InsertForm
implements PortSetCellCallbackIf, ItemListener
{
    /**
     * Row positions of the form components, matching _mibNodes and _values.
     */
    static final int VSIF_INDEX  = 0;
    static final int BIND_TYPE_INDEX = 1;
    static final int ADMIN_MODE_INDEX = 2;
    static final int BIND_IF_INDEX = 3;
    static final int BIND_MAC_INDEX = 4;
    
    /**
     * Admin-mode column OID, used to recognise that node in getApplicableEnums.
     */
    static final int [] FC_IF_ADMIN_MODE_OID = MibNode.get("fcIfAdminMode").getOid();
    
    int vsifType = 56;
    SmPortSetFieldPanel _portFieldPanel;
    RadioButtonPanel _bindTypePanel;
    JFormattedTextField _bindMacTF;
    JComboBox _adminModeCB;
    
    public SmInsertVirtualInterface(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table, false);

        if (table instanceof SmFcInterfaceTableModel)
            vsifType = 56;
        
        try
        {
            _bindMacTF = new JFormattedTextField();
            // Each H accepts one hex digit, so the field takes six colon-separated pairs; if the
            // mask fails to parse, the field stays without a formatter.
            MaskFormatter mf = new MaskFormatter("HH:HH:HH:HH:HH:HH");
            _bindMacTF.setFormatterFactory(new DefaultFormatterFactory(mf));
        }
        catch (ParseException e) {}
    }

    // Uses the table's first OID
    protected int[] getTableFirstOid()
    {
        return _table.getFirstOid();
    }
    
    @Override
    protected void build() throws Exception
    {
        super.build();
        
        // Both rely on _portFieldPanel, _bindTypePanel and _adminModeCB, which buildComponent
        // assigns during super.build().
        switchSelectionChanged();
        bindTypeChanged();
        
        // The 'L' command routes changes of switch choice to switchSelectionChanged through
        // actionPerformed.
        _choice.setActionCommand("L");
        _choice.addActionListener(this);
    }
    
    private void switchSelectionChanged()
    {
        // Points the port panel at the selected switch and clears any port picked for the previous
        // one.
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        _portFieldPanel.setNode(peer);
        _portFieldPanel.setText("");
    }
    
    private void bindTypeChanged()
    {
        // Selection 0 binds by interface and any other value binds by MAC. Each branch enables
        // only its own target and resets the other: the MAC goes to all zeros, or the port text
        // goes to empty, which getComponentValue turns into null.
        if (_bindTypePanel.getSelected() == 0)
        {
            _portFieldPanel.setEnabled(true);
            _bindMacTF.setEnabled(false);
            _bindMacTF.setValue(new SnmpString("00:00:00:00:00:00"));
            _adminModeCB.setEnabled(true);
        } else
        {
            _adminModeCB.setEnabled(false);
            // In MAC mode admin mode is disabled and returned to its first applicable entry.
            _adminModeCB.setSelectedIndex(0);
            _portFieldPanel.setEnabled(false);
            _bindMacTF.setEnabled(true);
            _portFieldPanel.setText("");
        }
    }

    @Override
    protected JComponent buildComponent(String mibVar, MibNode mibNode,
            int index)
    {
        // The superclass component is built for every row; the bind-type row keeps it, while the
        // replaced rows discard it.
        JComponent comp = super.buildComponent(mibVar, mibNode, index);
        
        if (index == VSIF_INDEX)
        {
            int width = getWidth(mibVar, mibNode, mibNode.getTCLabel());
            // The upper bound comes from VSifObj.getMaxVSifId with the fixed type and the lower
            // bound from the MIB node.
            return new FieldPanel(width, mibNode.getLo(), VSifObj.getMaxVSifId(56), (String)_Units.get(mibVar));
        } else if (index == BIND_TYPE_INDEX)
        {
            // Kept so bindTypeChanged can read the selection, with this form registered as its
            // listener.
            _bindTypePanel = (RadioButtonPanel)comp;
            _bindTypePanel.addChangeListener(this);
        } else if (index == ADMIN_MODE_INDEX)
        {
            // Only the enums allowed by getApplicableEnums, F and E for this node, are offered.
            MibEnum[] validEnums = getApplicableEnums(_mibNodes[index]);
            _adminModeCB = new JComboBox(validEnums);
            _adminModeCB.setPreferredSize(new Dimension(40, 20));
            return _adminModeCB;
        } else if (index == BIND_IF_INDEX)
        {
            PortEditorFilter psFilter = new PortEditorFilter(new int [] {26});
            // Port picks go through PortSetCellCB before they are accepted.
            _portFieldPanel = new SmPortSetFieldPanel(true, true, 15, psFilter);
            _portFieldPanel.setCellCallBack(this);
            return _portFieldPanel;
        } else if (index == BIND_MAC_INDEX)
        {
            return _bindMacTF;
        }
        
        return comp;
    }
    
    public boolean PortSetCellCB(int card, int port)
    {
        try
        {
            // Verify the switch can bind to this ethernet if
            getSelectedPeers();
            // getSelectedPeers refreshes _selPeerList, and the first selected peer's switch turns
            // card and port into an ifIndex for validateSpeed. Any exception accepts the cell,
            // which leaves the check to getComponentValue at insert time.
            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[0]).getAddress());
            int ifIndex = sw.nameToIfIndex(card, port, sw.getActualType(26));
            return ((SmFCVSifGeneralTableModel)_table).validateSpeed((SnmpPeer)_selPeerList[0], ifIndex);
        } catch (Exception e)
        {
            return true;
        }
    }
    
    @Override
    protected SnmpVar getComponentValue(int pIndex) throws Exception
    {
        if (pIndex == ADMIN_MODE_INDEX)
        {
            // override since we want to make sure the selected index has ONLY
            // the MibEnum[] of length 1
            MibEnum mode = (MibEnum)((JComboBox)_values[pIndex]).getSelectedItem();
            // The combo item's value and label are wrapped with that item as the only enum.
            return new SnmpEnumInt(mode.getValue(), mode.getLabel(), new MibEnum[] {mode});
        } else if (pIndex == BIND_IF_INDEX)
        {
            // verify it's a valid ethernet interface
            String ifName = _portFieldPanel.getText().trim();
            // An empty port field yields null, which buildInsertVarbind skips, as happens in MAC
            // mode.
            if (ifName.equals(""))
                return null;
            
            // Reads _selPeerList[0], so the selected peer list must already be filled when values
            // are collected.
            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[0]).getAddress());
            int ifIndex = sw.nameToIfIndex(ifName);
            
            // Verify the switch can bind to this ethernet if
            if (!((SmFCVSifGeneralTableModel)_table).validateSpeed((SnmpPeer)_selPeerList[0], ifIndex))
                throw new Exception("The Bound Ethernet Interface : <" + ifName + "> is not running at 10G+.\n" +
                        "Please select a 10G+ Ethernet Interface.");
            
            return new SnmpInt(ifIndex);
        }
        return super.getComponentValue(pIndex);
    }
   
    @Override
    protected MibEnum[] getApplicableEnums(MibNode mibNode) {

	    // MibNode.equals returns 0 on a match. The VSIF type node gets VSifObj's list, the
	    // admin-mode node keeps only the F and E labels in their MIB order, and all other nodes go
	    // to the superclass.
	    if (MibNode.equals(VSifObj.VSIF_TYPE_MIB_NODE.getOid() , mibNode.getOid()) == 0)
            return VSifObj.getApplicableVsifTypeEnums();
	    else if(MibNode.equals(FC_IF_ADMIN_MODE_OID, mibNode.getOid()) == 0){
	        MibEnum[] enums = mibNode.getEnums();

	        if (MibNode.equals(FC_IF_ADMIN_MODE_OID, mibNode.getOid()) == 0) {

	            ArrayList<MibEnum> al = new ArrayList<MibEnum>();

	            for(int i=0; i< enums.length; i++) {
                    String label = enums[i].getLabel();
                    if( label.equals("F") ||  label.equals("E")){ 
	                   al.add(enums[i]);
                    }
	            }

	            enums = al.toArray(new MibEnum[0]);
	        }

        	return enums; 
	    }

	    return super.getApplicableEnums(mibNode);
	}

    @Override
    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();

        // Only the first character is tested; 'L' is the command given to _choice in build.
        switch (cmd.charAt(0)) {
        case 'L':
            switchSelectionChanged();
            break;
        default:
            super.actionPerformed(e);
            break;
        }
    }
    
    public void itemStateChanged(ItemEvent e)
    {
        // Any item event re-applies the bind type, whichever item changed.
        bindTypeChanged();
    }
    
    public int getMatchedMibEnumIndex(MibNode pMibNode, int pVSifType)
    {
        // Returns the position of pVSifType among the applicable enums, which may be filtered, or
        // -1 when it is absent; e.g. if the list is [F, E] and E's value is passed, the result is
        // 1.
        int matchIndx = -1;
        MibEnum [] enums =  getApplicableEnums(pMibNode);
        for(int i=0; i< enums.length; i++)
        {
            if (enums[i].getValue() == pVSifType)
            {
                matchIndx = i;
                break;
            }
        }
        return matchIndx;
    }
    
    /**
     * Builds the insert index from the vsif id.
     */
    protected int[] getInsertIndex(SnmpVar[] pValues)
    {
        int vsifId = 0;
        // The id must arrive as an SnmpUnsignedInt; IfIndexUtil.getVFCIndex turns it into the row
        // index.
        vsifId = (int) ((SnmpUnsignedInt)pValues[VSIF_INDEX]).getValue();
        return IfIndexUtil.getVFCIndex(vsifId);
    }
    
    /**
     * Override method because we wanna remove all indexes except the
     * pertinent one and leaving the ONLY index to be the primary key ifIndex
     * 
     */
    @Override
    protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values)
    {
        // Only the first entry built by the superclass survives. Index columns and null values are
        // skipped, and every remaining value is re-added with its own instance OID.
        VarBindList vbl = super.buildInsertVarbind(index, values);
        // Wipe out all indexes so we get the correct instance oid for each var
        vbl.removeRange(1, vbl.size());
        
        for (int i = 0; i < _mibNodes.length; i++)
        {
            if (_mibNodes[i] == null || _mibNodes[i].isIndex())
                continue;
            
            if (values[i] == null)
                continue;
            
            // create the instance oid for each var
            int [] mibOid = _mibNodes[i].getOid();
            if (i == ADMIN_MODE_INDEX)
            {
                // the admin mode oid is indexed by the vsif ifIndex
                vbl.add(new SnmpVarBind(new SnmpOID(mibOid, getTableIndex(index)[0]), values[i]));
            } else
                vbl.add(new SnmpVarBind(new SnmpOID(mibOid, index), values[i]));
        }    
        
        return vbl;
    }

    protected int[] getTableIndex(int[] index)
    {
        // Uses the first selected peer's switch to turn the row index into the vsif ifIndex,
        // returned as a one-element index.
        Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)_selPeerList[0]).getAddress());
        int vsifIfIndex = IfIndexUtil.getVSIFIfIndex(index, sw);
        return new int[]{vsifIfIndex};
    }
    
    @Override
    protected void insertAction() throws Exception {
        super.insertAction();
        
        // Runs only when the insert recorded no errors. Example: an id of 5 below a MIB maximum of
        // 10 becomes 6, while an id at the maximum leaves the field blank.
        if (_insertErrMsg.size() == 0)
        {
            // increase the vsif id unless we are at the max
            int index = Integer.parseInt(getComponentText(VSIF_INDEX));
            setComponentText(VSIF_INDEX, (index < _mibNodes[VSIF_INDEX].getHi()) ? Integer.toString(index + 1) : ""); 
            
            // clean up the bind interface and mac
            setComponentText(BIND_IF_INDEX, "");
            setComponentText(BIND_MAC_INDEX, "");
        }
    }
}
