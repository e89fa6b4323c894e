package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The dialog class of inserting a VRRP operation
 */
public class SmInsertVRRPOper extends SmInsertVRRP {
    /**
     * Position of the preempt field on the form
     */
    static final int PREEMPT = 5;

    public SmInsertVRRPOper(
        SnmpPeer[] peers,
        InsertDialog parent,
        SmTableModel table)
    {
        super(peers, parent, table);
    }

    @Override
    protected void build() throws Exception
    {
        super.build();

        ((FieldPanel)_values[_interfacePos]).getField().addFocusListener(new PreemptListener());

    }

    class PreemptListener extends FocusAdapter {
        public PreemptListener() {
        }

        /**
         * Invoked when a component loses the keyboard focus.
         *
         * @param e event
         */
        public void focusLost(FocusEvent e) {
            String ifIndex = ((FieldPanel)_values[_interfacePos]).getText();
            try {
                // Preempt is enabled only for interface types 8 and 5. A name that fails to
                // resolve leaves it unchanged, since the exception is ignored.
                int type = IfIndexUtil.getType(getSelectedIfIndexIf().nameToIfIndex(ifIndex));
                setEnabled(PREEMPT, type == 8 || type == 5);
            } catch (Exception ex) {
            }
        }
    }
}
