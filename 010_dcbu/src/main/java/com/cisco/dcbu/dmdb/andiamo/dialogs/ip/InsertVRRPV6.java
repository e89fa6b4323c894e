package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Dialog box to insert IP VRRPv6.
 */
public class InsertVRRPV6 extends InsertForm {
    /** IP version component index. */
    static final int IPVERSION    = 0;

    /** Interface component index.  */
    static final int INTERFACE    = 2;

    /**
     * Constructor.
     * @param parent Input values: parent.
     * @param table  Input values: table.
     */
    public InsertVRRPV6(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    /**
     * Method for building the edit or insert component UI.
     */
    protected void build() {

        // Populates the component
        super.build();

        // hide ip version
        getComponentAt(IPVERSION).setVisible(false);
        _labels[IPVERSION].setVisible(false);

    }

    /**
     * Method for return the UI of the edit or insert component.
     * @param  mibVar Input values: mib variable.
     * @param  index  Input values: component index.
     * @return JLabel.
     */
    protected JLabel createFormLabel(String mibVar, int index) {
        // Right-aligned, with a trailing colon.
        if (index == INTERFACE) {
            return new JLabel("Interface:", SwingConstants.RIGHT);
        } else {
            return super.createFormLabel(mibVar, index);
        }
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        // The interface field is a text field with a menu button of type 2.
        if (index == INTERFACE) {
            FieldPanel f = new FieldPanel(mibNode.getMaxWidth(),
                                new VsanIdMenuButton(null, getPeer(),
                                                     2,
                                                     Discover.getRoot()));
            return f;
        } else {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    /**
     * Type 4 values get a length prefix in the index, except check-box values without a TC label
     * and values labelled FcAddressId, FcNameId or InetAddress.
     */
    protected boolean isAddStringLength(MibNode mibNode, JComponent value) {
        if (mibNode.getTCLabel() == null) {
            return (((mibNode.getType() == 4) &&
                !(value instanceof CheckBoxPanel)) ? true : false);
        } else {
            return (((mibNode.getType() == 4) &&
                !(mibNode.getTCLabel().equals("FcAddressId")) &&
                !(mibNode.getTCLabel().equals("FcNameId")) &&
                !(mibNode.getTCLabel().equals("InetAddress"))) ? true : false);
        }
    }

    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int[] index = super.getInsertIndex(values);
        // An index of 19 entries gives version 2; any other length gives 1. index[0] is replaced
        // whatever the hidden IPVERSION field held.
        boolean isIpV6 = (index.length == 19 ? true : false);
        index[0] = isIpV6 ? 2 : 1;
        return index;
    }
}
