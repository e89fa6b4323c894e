/*
 * Shows packet counters with only the unicast in and out rows visible, hiding the multicast and
 * broadcast rows that the base form builds. Before saving, postProcessing adds the unicast,
 * multicast and broadcast counts for each direction and writes each total into the visible unicast
 * field. Value components that are JLabels are read and written through the label text; any other
 * kind is left to the base form.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.SnmpException;

import javax.swing.JLabel;

public class EditMgmtStatsForm extends EditForm {

    /**
     * Positions in the base form's _labels and _values arrays, so build and postProcessing need at
     * least 14 components there.
     */
    private static final int IN_UCAST_PKTS = 8;
    private static final int IN_MCAST_PKTS = 9;
    private static final int IN_BCAST_PKTS = 10;
    private static final int OUT_UCAST_PKTS = 11;
    private static final int OUT_MCAST_PKTS = 12;
    private static final int OUT_BCAST_PKTS = 13;

    public EditMgmtStatsForm(String[] vars) {
        super(vars);
    }

    protected void build() {
        super.build();

        // Hide the multicast and broadcast packet components.
        _labels[IN_MCAST_PKTS].setVisible(false);
        _labels[IN_BCAST_PKTS].setVisible(false);
        _labels[OUT_MCAST_PKTS].setVisible(false);
        _labels[OUT_BCAST_PKTS].setVisible(false);

        _values[IN_MCAST_PKTS].setVisible(false);
        _values[IN_BCAST_PKTS].setVisible(false);
        _values[OUT_MCAST_PKTS].setVisible(false);
        _values[OUT_BCAST_PKTS].setVisible(false);
    }

    /**
     * A JLabel value is read straight from its text; every other component type goes to the base
     * form's handling.
     */
    protected String getComponentText(int index) {
        if (_values[index] instanceof JLabel) {
            return ((JLabel)_values[index]).getText();
        } else {
            return super.getComponentText(index);
        }
    }

    protected void setComponentText(int index, String text) {
        if (_values[index] instanceof JLabel) {
            ((JLabel)_values[index]).setText(text);
        } else {
            super.setComponentText(index, text);
        }
    }

    /**
     * Do post processing of the data before saving it.
     * In this case, calculate the total number of input and output
     * packets, since the GUI shows only the unicast packet
     * count in/out.
     */
    protected void postProcessing() throws SnmpException {
        // Long.parseLong throws NumberFormatException on empty or non-numeric text, so all six
        // fields, the hidden ones included, must hold whole numbers.
        long inUCastPktsVal = Long.parseLong(getComponentText(IN_UCAST_PKTS));
        long inMCastPktsVal = Long.parseLong(getComponentText(IN_MCAST_PKTS));
        long inBCastPktsVal = Long.parseLong(getComponentText(IN_BCAST_PKTS));

        long outUCastPktsVal = Long.parseLong(getComponentText(OUT_UCAST_PKTS));
        long outMCastPktsVal = Long.parseLong(getComponentText(OUT_MCAST_PKTS));
        long outBCastPktsVal = Long.parseLong(getComponentText(OUT_BCAST_PKTS));

        // Example: 100 unicast, 5 multicast and 2 broadcast in give a total of 107.
        long totalInPkts = inUCastPktsVal + inMCastPktsVal + inBCastPktsVal;
        long totalOutPkts = outUCastPktsVal + outMCastPktsVal + outBCastPktsVal;

        // The unicast fields are overwritten with the totals, so a second run on the same fields
        // would add the multicast and broadcast counts again.
        setComponentText(IN_UCAST_PKTS, Long.toString(totalInPkts));
        setComponentText(OUT_UCAST_PKTS, Long.toString(totalOutPkts));
    }

}
