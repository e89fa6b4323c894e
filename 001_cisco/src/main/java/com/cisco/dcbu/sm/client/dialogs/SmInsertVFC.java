/*
 * Insert form that creates vFC interface rows on the selected switches. The VFC index row holds
 * one of two inputs: a numeric vFC index, or an interface editor that shows the generated vFC
 * name. Which one appears depends on the implicit binding box. On an N5K the box is cleared and
 * disabled; on other switches it is checked and left enabled. Choosing a switch, toggling the box
 * and changing the bind type each run a handler that edits the shared _values and _labels arrays.
 * At insert time the row values become a varbind list keyed by a table index derived from the vFC
 * id, plus an admin-up set on the vFC's ifIndex.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpEnumInt;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.FRUConstants;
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
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.sm.client.ClientController;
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
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class SmInsertVFC extends InsertForm implements PortSetCellCallbackIf, ItemListener
{
    /**
     * Row positions in _labels, _values, _mibNodes and the values array passed to the insert
     * methods.
     */
    static final int INSTANCE_INDEX = 0;
    static final int SWITCH_INDEX = 1;
    static final int VFC_INDEX = 2;
    static final int BIND_TYPE_INDEX = 3; //swwpn or fcmac
    static final int ADMIN_MODE_INDEX = 4; //fcIfAdminMode
    static final int BIND_IF_INDEX = 5; //bindEthPortIfIndex
    static final int BIND_MAC_INDEX = 6; //bind macaddress
    static final int[] FC_IF_ADMIN_MODE_OID = MibNode.get("fcIfAdminMode").getOid();
    static final int[] IF_ADMIN_STATUS_OID = MibNode.get("ifAdminStatus").getOid();
    static final int ADMIN_UP = 1;

    int vsifType = 56;
    /**
     * Ethernet port editor for the explicit BIND_IF row. It is cleared and disabled when the
     * second bind type is chosen.
     */
    SmPortSetFieldPanel _exPortFieldPanel;
    RadioButtonPanel   _bindTypePanel;
    /**
     * Numeric vFC index field, bounded from the MIB low value to VSifObj.getMaxVSifId(56). It is
     * shown in the VFC row when implicit binding is off.
     */
    FieldPanel _vfcIndex;

    /**
     * Interface editor shown in the VFC row when implicit binding is on. Its text holds a
     * generated vFC name that vfcIdFromName later parses.
     */
    SmPortSetFieldPanel _imPortFieldPanel;
    JCheckBox _implicit = new JCheckBox("Implicit binding");
    /**
     * MAC entry for the second bind type. The MaskFormatter pattern accepts six colon-separated
     * pairs of hex digits.
     */
    JFormattedTextField _bindMacTF;
    /**
     * Admin mode choices, limited by getApplicableEnums to the F, E and NP labels.
     */
    JComboBox _adminModeCB;

    public SmInsertVFC(
        SnmpPeer[] peers,
        InsertDialog parent,
        SmTableModel table)
    {
        super(peers, parent, table, false);

        if (table instanceof SmFcInterfaceTableModel) {
            vsifType = 56;
        }

        try {
            // Created here because buildComponent returns this same instance for the BIND_MAC row.
            _bindMacTF = new JFormattedTextField();
            _bindMacTF.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("HH:HH:HH:HH:HH:HH")));
        } catch(ParseException e) { /* should not happen*/ }
    }

    @Override
    protected void build() throws Exception
    {
        super.build();

        // Order matters. The switch handler decides the implicit state, and implicitChanged turns
        // that state into row visibility, label text and layout. bindTypeChanged also runs again
        // inside implicitChanged.
        switchSelectionChanged();
        bindTypeChanged();
        implicitChanged();

        // actionPerformed routes the 'L' command to switchSelectionChanged.
        _choice.setActionCommand("L");
        _choice.addActionListener(this);

        //hide instance index and switch index
        _labels[INSTANCE_INDEX].setVisible(false);
        _values[INSTANCE_INDEX].setVisible(false);
        _labels[SWITCH_INDEX].setVisible(false);
        _values[SWITCH_INDEX].setVisible(false);

        // Registered last, so the setSelected calls above do not re-enter implicitChanged during
        // build. Afterwards, a switch change that flips the box reaches implicitChanged through
        // itemStateChanged.
        _implicit.addItemListener(this);
    }


    @Override
    protected void layoutForm()
    {
        // The arrays get one extra slot so the implicit checkbox, with an empty label, sits
        // between the switch row and the VFC row. For example, with 7 rows, entries 0-1 stay in
        // place, rows 2-6 move to 3-7, and slot 2 gets the checkbox.
        JComponent[] labels = new JComponent[_labels.length+1];
        System.arraycopy(_labels, 0, labels, 0, 2);
        System.arraycopy(_labels, 2, labels, 3, _labels.length-2);

        JComponent[] values = new JComponent[_values.length+1];
        System.arraycopy(_values, 0, values, 0, 2);
        System.arraycopy(_values, 2, values, 3, _values.length-2);

        labels[2] = new JLabel(); values[2] = _implicit;
        DialogUtil.buildPanel(_container, labels, values);

        // The same fixed 300x200 size is applied as current, minimum and preferred size on every
        // relayout from implicitChanged.
        Dimension d = new Dimension(300,200);
        _container.setSize(d);
        _container.setMinimumSize(new Dimension(d));
        _container.setPreferredSize(new Dimension(d));
    }


    @Override
    protected void addPeers(SnmpPeer[] peers) throws Exception
    {
        // A peer reaches super.addPeers only if its switch has FCoE enabled on the switch base, or
        // is an N5K with FCoE NPV enabled.
        List<SnmpPeer> validPeers = new ArrayList<>(peers.length);
        for (SnmpPeer peer: peers) {
            boolean supported = false;
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            supported = sw.getSwitchBase().isFCoEEnabled() ||
                        ((sw.isN5K() && FCoEConfigurationHelper.isFCoENPVEnabled(sw, peer) ));
            // An N5K older than the version checked here is dropped even when the FCoE test
            // passed.
            if (sw.isN5K() && !sw.isVersionGreaterThanEqual("4.0(1a)")) {
                supported = false;
            }
            if (supported) {
                validPeers.add(peer);
            }
        }
        super.addPeers(validPeers.toArray(new SnmpPeer[validPeers.size()]));
    }


    /**
     * Used to configure the Ethernet interface if a N5k is selected.
     *
     */
    private void switchSelectionChanged()
    {
        // Both port editors are pointed at the newly chosen peer and emptied, so a port picked on
        // the previous switch is not carried over.
        SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
        _exPortFieldPanel.setNode(peer);
        _exPortFieldPanel.setText("");
        _imPortFieldPanel.setNode(peer);
        _imPortFieldPanel.setText("");

        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        boolean isN5k = sw.isN5K();

        // Only the component reference is swapped here. The form is laid out again only when
        // implicitChanged runs.
        if (isN5k) {
            _values[VFC_INDEX] = _vfcIndex;
        } else {
            _values[VFC_INDEX] = _imPortFieldPanel;
        }

        _implicit.setSelected(!isN5k);
        _implicit.setEnabled(!isN5k);

        //The second bind type option is only shown for N5k.
        _bindTypePanel.getButton(1).setVisible(isN5k);

        // The MAC row, like the second bind-type button, is shown only for an N5K.
        _bindMacTF.setVisible(isN5k);
        _labels[BIND_MAC_INDEX].setVisible(isN5k);

    }

    private void bindTypeChanged()
    {
        // Button 0 binds to an Ethernet port: the port editor and admin mode are enabled, and the
        // MAC entry is disabled and reset.
        if (_bindTypePanel.getSelected() == 0) {
            _exPortFieldPanel.setEnabled(true);
            _bindMacTF.setEnabled(false);
            _bindMacTF.setValue(new SnmpString("00:00:00:00:00:00"));
            _adminModeCB.setEnabled(true);
        } else {  //if fcmac
            // The other button binds by MAC. Admin mode is forced to its first entry and locked,
            // and the port text is cleared, so getComponentValue returns null for BIND_IF and no
            // varbind is sent for it.
            _adminModeCB.setEnabled(false);
            _adminModeCB.setSelectedIndex(0);
            _exPortFieldPanel.setEnabled(false);
            _bindMacTF.setEnabled(true);
            _exPortFieldPanel.setText("");
        }
    }

    private void implicitChanged()
    {
        SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

        // Implicit mode hides every explicit binding row. The MAC row appears only on an N5K in
        // explicit mode.
        _imPortFieldPanel.setVisible(_implicit.isSelected());
        _vfcIndex.setVisible(!_implicit.isSelected());
        _labels[BIND_TYPE_INDEX].setVisible(!_implicit.isSelected());
        _bindTypePanel.setVisible(!_implicit.isSelected());
        _labels[BIND_IF_INDEX].setVisible(!_implicit.isSelected());
        _exPortFieldPanel.setVisible(!_implicit.isSelected());
        _labels[BIND_MAC_INDEX].setVisible(sw.isN5K() && !_implicit.isSelected());
        _bindMacTF.setVisible(sw.isN5K() && !_implicit.isSelected());
        // Every toggle resets the bind type to the first button, and bindTypeChanged then applies
        // the matching enable states.
        _bindTypePanel.setSelected(0);
        bindTypeChanged();

        // The VFC row's label and component are swapped together, and layoutForm rebuilds the
        // panel so the swapped component actually appears.
        if (!_implicit.isSelected()) {
            _labels[VFC_INDEX].setText("vFC Index:");
            _values[VFC_INDEX] = _vfcIndex;
        } else {
            _labels[VFC_INDEX].setText("Interface:");
            _values[VFC_INDEX] = _imPortFieldPanel;
        }

        layoutForm();
    }

    @Override
    protected JComponent buildComponent(
        String mibVar,
        MibNode mibNode,
        int index)
    {
        JComponent comp = super.buildComponent(mibVar, mibNode, index);
        // The instance and switch rows hold a fixed 0 and stay hidden.
        if (index == INSTANCE_INDEX) {
            ((KTextField)comp).setText("0");
            ((KTextField)comp).setVisible(false);
        } else if (index == SWITCH_INDEX) {

            ((KTextField)comp).setText("0");
            ((KTextField)comp).setVisible(false);
        } else if (index == VFC_INDEX) {
            // The VFC row builds both alternatives. The numeric _vfcIndex is kept aside, and the
            // interface editor is returned as the initial component; the handlers later swap
            // between them.
            int width = getWidth(mibVar, mibNode, mibNode.getTCLabel());
            _vfcIndex = new FieldPanel(width, mibNode.getLo(), VSifObj.getMaxVSifId(56),
                                       (String) SnmpTableModel._Units.get(mibVar));

            PortEditorFilter psFilter = new PortEditorFilter(FRUConstants.getAllFCoECapableCardTypes(),
                                                             new int[]{ 26, 31 });

            _imPortFieldPanel = new VFCIndexEditor(true, true, 15, psFilter,
                                                   SmPortSetFieldPanel.SHOW_ETH_PC_BMP);
            _imPortFieldPanel.setAllowFexPorts(true);
            // Each port offered by the editor is checked through PortSetCellCB.
            _imPortFieldPanel.setCellCallBack(this);
            return _imPortFieldPanel;

        } else if (index == BIND_TYPE_INDEX) {
            // The bind-type row keeps the parent's component, cast to a RadioButtonPanel.
            _bindTypePanel = (RadioButtonPanel)comp;
            _bindTypePanel.addChangeListener(this);
        } else if (index == ADMIN_MODE_INDEX) {
            // Choices come from the filtered getApplicableEnums list, not the full MIB list.
            _adminModeCB = new JComboBox(getApplicableEnums(_mibNodes[index]));
            _adminModeCB.setPreferredSize(new Dimension(40, 20));
            return _adminModeCB;
        } else if (index == BIND_IF_INDEX) {
            PortEditorFilter psFilter = new PortEditorFilter(FRUConstants.getAllFCoECapableCardTypes(),
                                                             new int[]{ 26,
                                                                        31 });

            _exPortFieldPanel = new SmPortSetFieldPanel(true, true, 15, psFilter,
                                              SmPortSetFieldPanel.SHOW_ETH_PC_BMP);
            _exPortFieldPanel.setAllowFexPorts(true);
            _exPortFieldPanel.setCellCallBack(this);
            return _exPortFieldPanel;

        } else if (index == BIND_MAC_INDEX) {
            return _bindMacTF;
        }

        return comp;
    }

    @Override
    public boolean PortSetCellCB(int card, int port)
    {
        // Converts card and port to an ifIndex on the first selected peer's switch, then asks the
        // table model whether that port's speed is acceptable. Any exception accepts the port.
        try {
            getSelectedPeers();
            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer) _selPeerList[0]).getAddress());
            int ifIndex = sw.nameToIfIndex(card, port, sw.getActualType(26));
            return ((SmVFCifGeneralTableModel) _table).validateSpeed((SnmpPeer) _selPeerList[0], ifIndex);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    protected SnmpVar getComponentValue(int pIndex)
            throws Exception
    {
        if (pIndex == VFC_INDEX) {
            // In implicit mode the vFC id comes from the generated interface name, not from a
            // typed number.
            if (_implicit.isSelected()) {
                int vfcIndex = vfcIdFromName(((VFCIndexEditor)_values[pIndex]).getText());
                return new SnmpUnsignedInt(vfcIndex);
            } else {
                return super.getComponentValue(pIndex); //text field
            }
        } else if (pIndex == ADMIN_MODE_INDEX) {
            MibEnum mode = (MibEnum)((JComboBox)_values[pIndex]).getSelectedItem();
            // Wrapped with only the chosen enum as its enum list.
            return new SnmpEnumInt(mode.getValue(), mode.getLabel(), new MibEnum[]{mode});
        } else if (pIndex == BIND_IF_INDEX) {
            String ifName = _exPortFieldPanel.getText().trim();
            // An empty port yields null, which buildInsertVarbind skips, so a MAC binding sends no
            // bound ifIndex.
            if (ifName.equals("")) {
                return null;
            }
            Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer) _selPeerList[0]).getAddress());
            int ifIndex = sw.nameToIfIndex(ifName);
            boolean valid = ((SmVFCifGeneralTableModel) _table).validateSpeed((SnmpPeer) _selPeerList[0], ifIndex);
            // A port that fails validateSpeed aborts the insert with a message instead of being
            // sent to the switch.
            if (valid) {
                return new SnmpInt(ifIndex);
            } else {
                throw new Exception("The Bound Ethernet Interface : <"+ifName+"> is not running at 10G+.\n" +
                                    "Please select a 10G+ Ethernet Interface.");
            }
        } else {
            return super.getComponentValue(pIndex);
        }
    }

    @Override
    protected MibEnum[] getApplicableEnums(MibNode mibNode)
    {
        if (MibNode.equals(VSifObj.VSIF_TYPE_MIB_NODE.getOid(), mibNode.getOid())  == 0) {
            return VSifObj.getApplicableVsifTypeEnums();
        } else if (MibNode.equals(FC_IF_ADMIN_MODE_OID, mibNode.getOid()) == 0) {
            MibEnum[] enums = mibNode.getEnums();
            // MIB order is kept and only the F, E and NP labels survive. For example, five MIB
            // modes containing those three labels leave three.
            if (MibNode.equals(FC_IF_ADMIN_MODE_OID, mibNode.getOid()) == 0) {
                List<MibEnum> al = new ArrayList<>();
                for (int i=0; i<enums.length; i++) {
                    String label = enums[i].getLabel();
                    if (label.equals("F") || label.equals("E") || label.equals("NP")) {
                        al.add(enums[i]);
                    }
                }
                enums = al.toArray(new MibEnum[0]);
            }
            return enums;
        } else {
            return super.getApplicableEnums(mibNode);
        }

    }

    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        // Dispatches on the first character of the command. Any command other than 'L' goes to the
        // parent.
        switch (cmd.charAt(0)) {
            case 'L':
                switchSelectionChanged();
                break;
            default:
                super.actionPerformed(e);
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Any other item source re-applies the bind-type state.
        if (e.getSource().equals(_implicit)) {
            implicitChanged();
        } else {
            bindTypeChanged();
        }
    }

    /**
     * find out the MibEnum index that matches the input vsif type
     */
    public int getMatchedMibEnumIndex(MibNode pMibNode, int pVSifType)
    {
        // The returned position is within the filtered list, so it matches a combo built from
        // getApplicableEnums. The method returns -1 when no enum has the given value.
        MibEnum[] enums = getApplicableEnums(pMibNode);
        for (int i=0; i<enums.length; i++) {
            if (enums[i].getValue() == pVSifType) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int[] getInsertIndex(SnmpVar[] pValues)
    {
        int vsifId = 0;
        // The VFC row's value is read as an SnmpUnsignedInt vFC id and converted to the table
        // index by IfIndexUtil.
        vsifId = (int)((SnmpUnsignedInt)pValues[SmInsertVFC.VFC_INDEX]).getValue();
        return IfIndexUtil.vfcIndexToVfcTableIndex(vsifId);
    }

    /** Remove all varbind and add the required set back in */
    protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values)
    {
        VarBindList vbl = super.buildInsertVarbind(index, values);
        // Only the first varbind from the parent's list is kept; the loop below rebuilds the rest.
        vbl.removeRange(1, vbl.size()); //remove  previous added one
        for (int i=0; i<_mibNodes.length; i++) {
            // Index columns and null values, such as an empty bound port, are skipped.
            if ( (_mibNodes[i] != null) && (!_mibNodes[i].isIndex()) && (values[i] != null) ) {
                int[] mibOid = _mibNodes[i].getOid();
                // Row 4 is the admin-mode row. It is set under the vFC's ifIndex from
                // getTableIndex instead of under the table index.
                if (i == 4) { //set fcIfIndex - the ifIndex of the vfc interface instead
                    vbl.add(new SnmpVarBind(new SnmpOID(mibOid, getTableIndex(index)[0]), values[i]));
                } else if ((i != VFC_INDEX) && (i != INSTANCE_INDEX) && (i != SWITCH_INDEX) && !_implicit.isSelected()) {
                    vbl.add(new SnmpVarBind(new SnmpOID(mibOid, index), values[i]));
                }
            }
        }

        // Every insert also sets ifAdminStatus to ADMIN_UP on the vFC's ifIndex.
        vbl.add(new SnmpVarBind(new SnmpOID(IF_ADMIN_STATUS_OID, getTableIndex(index)[0]), new SnmpInt(ADMIN_UP)));

        return vbl;
    }

    /** Should return the index of 1st configurable mib */
    protected int[] getTableIndex(int[] index)
    {
        // Maps the table index back to the vFC ifIndex on the first selected peer's switch and
        // returns it as a one-element array.
        Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer) _selPeerList[0]).getAddress());
        int vsifIfIndex = IfIndexUtil.vfcTableIndexToIfIndex(index, sw);
        return new int[]{ vsifIfIndex };
    }


    @Override
    protected void insertAction()
            throws Exception
    {
        super.insertAction();
        // After an error-free insert the form is readied for the next entry. The VFC field gets
        // the current number plus one, or is emptied once that number reaches the MIB upper bound;
        // for example, explicit text 5 with a bound of 10 becomes 6. Both binding fields are
        // cleared.
        if (_insertErrMsg.size() == 0) {
            int index = 0;
            if (_implicit.isSelected()) {
                // In implicit mode, the number advanced is the ifIndex parsed from the interface
                // name.
                index = IfIndexUtil.nameToIfIndex(getComponentText(VFC_INDEX));
            } else {
                index = Integer.parseInt(getComponentText(VFC_INDEX));
            }
            setComponentText(VFC_INDEX, (index < _mibNodes[VFC_INDEX].getHi()) ?
                                         Integer.toString(index+1) : "");
            setComponentText(BIND_IF_INDEX, "");
            setComponentText(BIND_MAC_INDEX, "");
        }

    }

    private int vfcIdFromName(String vfcName)
            throws Exception
    {
        // Rejects names whose interface type is not 30, and then any ifIndex whose subtype is not
        // 1, 2 or 4.
        if (IfIndexUtil.ifNameToifType(vfcName) != 30) {
            throw new Exception(vfcName+" is not a valid vFC Interface name.");
        }

        int ifIndex = IfIndexUtil.nameToIfIndex(vfcName);
        if ((IfIndexUtil.getSubType(ifIndex) != 1) &&
                (IfIndexUtil.getSubType(ifIndex) != 2) &&
                (IfIndexUtil.getSubType(ifIndex) != 4)) {
            throw new Exception(vfcName+" is not a valid implicit vFC Interface name.");
        }

        // Keeps the low 24 bits as the vFC id. For example, 0x12345678 becomes 0x345678.
        ifIndex = ifIndex & 0x00FFFFFF;
        return ifIndex;
    }

    protected String getFormLabel(String mibVar, int index)
    {
        if (index == VFC_INDEX) {
            // The label follows the implicit box, matching the component currently placed in the
            // VFC row.
            return _implicit.isSelected() ?  "Interface" : "vFC Index";
        } else {
            return super.getFormLabel(mibVar, index);
        }

    }

    /**
     * Port editor that shows the chosen Ethernet interface as its matching vFC name, so the
     * implicit VFC row holds a name that vfcIdFromName can parse.
     */
    class VFCIndexEditor extends SmPortSetFieldPanel
    {
        VFCIndexEditor(
                boolean exclusive,
                boolean allowNoSelectionWhenExclusive,
                int width,
                PortEditorFilter filter,
                short show_logical_map)
        {
            super(exclusive, allowNoSelectionWhenExclusive,
                  width, filter, show_logical_map);
        }

        public void portSetEditorCB(String ifNames, Object context)
        {
            // The picked name is converted to an ifIndex and back before the vFC name is generated
            // from it.
            int ifIndex = IfIndexUtil.name2IfIndex(ifNames);
            String vfcName = IfIndexUtil.generateVFCNameFromInterfaceName(IfIndexUtil.ifIndexToName(ifIndex));
            setText(vfcName);
        }
    }

}
