/*
 * Insert form for IP routes that hides the instance and both address-type fields, presets instance
 * 0, mask 24 and metric 1, and offers a menu button for picking the interface. On insert,
 * getComponentValue turns the interface name into its ifIndex, metric "1" into -1 and the instance
 * into a module number taken from the interface name. getInsertIndex then fills the destination
 * and next-hop type positions of the row index from the byte lengths of the parsed addresses.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.SnmpInetAddress;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

public class InsertIPRouteV6 extends InsertForm {
    /**
     * Form positions of the route's fields; getInsertIndex reads values[2] and values[5] by
     * number, so DEST and GATEWAY must keep these positions.
     */
    static final int INSTANCE   = 0;
    static final int DEST_TYPE  = 1;
    static final int DEST       = 2;
    static final int MASK       = 3;
    static final int GATEWAY_TYPE = 4;
    static final int GATEWAY    = 5;
    static final int METRIC     = 6;
    static final int INTERFACE  = 7;

    public InsertIPRouteV6(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == INTERFACE) {
            int type;
            // The menu button's type argument is 3 when DmId.isN5K matches the device's
            // sysObjectID, otherwise 2.
            if (DmId.isN5K(Discover.getSysObjectID())) {
                type = 3;
            } else {
                type = 2;
            }
            FieldPanel f = new FieldPanel(mibNode.getMaxWidth(),
                                new VsanIdMenuButton(null, getPeer(), type,
                                                     Discover.getRoot()));
            return f;
        } else {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    protected void buildForm() {
        super.buildForm();
        getComponentAt(INSTANCE).setVisible(false);
        _labels[INSTANCE].setVisible(false);
        getComponentAt(DEST_TYPE).setVisible(false);
        _labels[DEST_TYPE].setVisible(false);
        getComponentAt(GATEWAY_TYPE).setVisible(false);
        _labels[GATEWAY_TYPE].setVisible(false);
        // The presets come after super.buildForm because the components exist only once it has
        // run.
        setComponentText(INSTANCE, "0");
        setComponentText(MASK, "24");
        setComponentText(METRIC, "1");
    }

    /**
     * Create Snmp object from component text.
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == INTERFACE) {
            // return interface index
            String ifName = ((FieldPanel)_values[index]).getText();
            return new SnmpInt(Discover.getRoot().nameToIfIndex(ifName));
        } else if (index == METRIC) {
            // Only the exact text "1" becomes -1; any other metric falls through to the base
            // conversion.
            if (((FieldPanel)_values[index]).getText().equals("1")) {
                // return INTEGER field
                return new SnmpInt(-1);
            }
        } else if (index == INSTANCE) {
            // Reads the interface field by its raw position 7. Example: "cpp3/1" gives
            // substring(3, 4) = "3", so module 3; a name not starting with "cpp" gives module 0.
            String ifName = ((FieldPanel)_values[7]).getText();
            int moduleId = 0;
            if (ifName.startsWith("cpp")) {
                int pos = ifName.indexOf('/');
                moduleId = Integer.parseInt(ifName.substring(3, pos));
                if (moduleId < 0) {
                    throw new Exception("bad interface: " + ifName);
                }
            }
            return new SnmpInt(moduleId);
        } else if (index == DEST && getComponentText(DEST).length() == 0) {
            // an empty InetAddress parses to no bytes, which would index the route by no address
            throw new Exception("cannot be blank");
        }

        return super.getComponentValue(index);
    }

    /**
     * Returns true only for nodes of type 4, excluding CheckBoxPanel components when there is no
     * textual convention, and the FcAddressId, FcNameId and InetAddress conventions when there is
     * one.
     */
    protected boolean isAddStringLength(MibNode mibNode, JComponent value) {
        if (mibNode.getTCLabel() == null) {
            return (((mibNode.getType() == 4) && !(value instanceof CheckBoxPanel)) ? true : false);
        } else {
            return (((mibNode.getType() == 4) &&
                !(mibNode.getTCLabel().equals("FcAddressId")) &&
                !(mibNode.getTCLabel().equals("FcNameId")) &&
                !(mibNode.getTCLabel().equals("InetAddress"))) ? true : false);
        }
    }

    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int[] index = super.getInsertIndex(values);
        // Destination Type
        if (values[2] instanceof SnmpInetAddress) {
            // A 16-byte destination gives type 2 and any other length gives 1, written into
            // index[1].
            index[1] = (((SnmpInetAddress)values[2]).getValue().length == 16 ? 2 : 1);
        }
        // Next-Hop Type
        if (values[5] instanceof SnmpInetAddress) {
            int len = ((SnmpInetAddress)values[5]).getValue().length;
            // The type goes in the slot just before the last len entries. Example: a 16-byte
            // gateway in a 40-entry index sets index[23] to 2; an empty gateway sets the last
            // entry to 0.
            index[index.length-len-1] = len == 16 ? 2 : len == 0 ? 0 : 1;
        }
        return index;
    }
}
