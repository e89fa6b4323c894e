/*
 * Edits chassis-wide scalars, among them the system description, clock and time zone values, RAM
 * and NVRAM, through an EditForm whose variable positions are fixed by the constants below. preGet
 * first reads cRFStatusUnitId and marks each Card_1 in the current view as active supervisor or
 * not, which EditPcmciaTable later reads. RAM and NVRAM rows are fetched at the processor's index,
 * and the hidden NVRAM usage row at position 10 is folded into the NVRAM label. A changed system
 * name is passed to Discover after a set that does not throw.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class EditChassisForm extends EditForm {

    /**
     * Positions in the form's variable list that setComponentValue, getComponentValue, getIndex
     * and getSetPDU switch on, with 10 used as a bare number for NVRAM usage.
     */
    static final int SYSNAME = 2;

    static final int WWN = 5;
    static final int CLOCK = 6;     // clock database
    static final int TIMEZONE = 7;
    static final int RAM = 8;
    static final int NVRAM = 9;

    /**
     * Set in getSetPDU and read in set, so it reflects the form at the moment the set PDU was
     * built.
     */
    boolean _isSysNameChanged;
    /**
     * NVRAM size from the NVRAM row, kept so the usage row at position 10 can compute a
     * percentage; that needs the NVRAM row to be set first.
     */
    SnmpVar _nvramSize;
    JTextArea _sysDescr;

    public EditChassisForm ( String[] vars ) {
        super (vars);
    }

    protected void build() {
        super.build();
        ((JLabel) _values[10]).setVisible(false);      // NVRAM usage is shown in the NVRAM row
        _labels[10].setVisible(false);
    }

    /**
     * Fetches the active supervisor from "cRFStatusUnitId" and stores it
     * in each supervisor card.
     */
    protected void preGet() throws SnmpException
    {

        try {
            VarBindList vbl;
            // get active supervisor card id
            vbl = new VarBindList(1);
            // Instance 0 of cRFStatusUnitId holds the active supervisor's module number.
            vbl.add (new SnmpVarBind(new SnmpOID(MibNode.get("cRFStatusUnitId").getOid(), 0)));
            SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
            vbl = resp.getVariables();
            // An empty response leaves every card's _activeSup as it was.
            if (vbl.size() == 0) return;
            int activeSup = vbl.intValue(0);
            // set active supervisor card id
            Array elements = DeviceManager.getInstance().getView().getElements();
            // Each Card_1 gets its own index when it is the active supervisor and -1 otherwise;
            // EditPcmciaTable treats -1 as standby.
            for (int i = elements.size()-1 ; i >= 0 ; --i) {
                PhysicalElement e = (PhysicalElement) elements.elementAt(i);
                if (e instanceof Card_1)
                    ((Card_1) e)._activeSup = (e.getIndex()[0] == activeSup) ? activeSup : -1;
            }
        } catch (SnmpException ex) {
            //Ignore error get..
        }
    }


    //Ram, NVRAM or NVRAM usage selected return getProcessorId().
    protected int[] getIndex(int varIndex) {
        // These three positions are indexed by the processor ID from DmSystem rather than by the
        // form's own index.
        if (varIndex == RAM || varIndex == NVRAM || varIndex == 10) {
            int[] index = new int[1];
            index[0] = DmSystem.getProcessorId();
            return index;
        }

        return getIndex();
    }

    protected JComponent buildNonEditableComponent(String mibVar, MibNode mibNode, int index) {
        // Position 0 gets a wrapping read-only text area kept in _sysDescr, which
        // setComponentValue fills; WWN gets a non-editable text field.
        if (index == 0) {
                // Build sysDescr within a JTextArea
                _sysDescr = new JTextArea();
                _sysDescr.setEditable(false);
                _sysDescr.setWrapStyleWord(true);
                _sysDescr.setLineWrap(true);
                _sysDescr.setBackground((Color)UIManager.getDefaults().get("Label.background"));
                _sysDescr.setFont (ChangedCellRenderer.getNormalFont());
                JScrollPane sp = new JScrollPane(_sysDescr);
                sp.setPreferredSize (new Dimension(320, 70));
                return sp;
        } else if (index == WWN) {
                JTextField t = new JTextField();
                t.setEditable(false);
                return t;
        } else {
                return super.buildNonEditableComponent(mibVar, mibNode, index);
        }
    }

    protected String getFormLabel(String mibVar, int index) {
        if (index == TIMEZONE) {
                return "TimeZone";
        }
        return super.getFormLabel(mibVar, index);
    }

    protected void setComponentValue (int i, SnmpVar v) {
        SnmpDateAndTime timeZone;
        String size = "";
        int j;

        switch (i) {
        case 0:
                _sysDescr.setText(v.toString());
                break;
        case 7:         // timezone, clear the date and time bytes
                byte[] b = ((SnmpString)v).getValue();
                // At most the first eight bytes are zeroed, which in the SNMPv2 DateAndTime layout
                // are the date and time fields, leaving the UTC direction and offset bytes; a
                // shorter value is cleared only up to its length.
                for (j = 0; j < b.length && j < 8; j++) b[j] = 0;
                timeZone = new SnmpDateAndTime(b);
                ((JTextField)_values[7]).setText(timeZone.toString());
                break;
        case RAM:
                ((JLabel)_values[8]).setText(MibVariableFormat.ceExtProcessorRam(v).toString());
                break;
        case NVRAM:
                _nvramSize = v;
                super.setComponentValue(i, v);
                break;
        case 10:
                // Takes the NVRAM size text already placed in the label at position 9 and rewrites
                // that label as used / size, plus a percentage when both values are gauges.
                size = ((JLabel)_values[9]).getText();
                StringBuffer sb = new StringBuffer();
                if (_nvramSize instanceof SnmpGauge && v instanceof SnmpGauge) {
                    sb.append(" (");
                    // Long arithmetic truncates: 256 used of 1024 gives 25, and 300 of 1024 gives
                    // 29.
                    long ratio = ((SnmpGauge)v).getValue() * 100L / ((SnmpGauge)_nvramSize).getValue();
                    sb.append(ratio);
                    sb.append("% used)");
                }
                ((JLabel)_values[NVRAM]).setText (MibVariableFormat.ceExtNVRAMUsed(v) + " / " + size + sb.toString());
                break;
        default:
                super.setComponentValue(i, v);
        }
    }

    protected SnmpVar getComponentValue (int index) throws NumberFormatException, Exception {
        if (index == CLOCK) {
                // Clock text is parsed into a DateAndTime; the time zone row uses the constructor
                // with the extra true argument.
                return new SnmpDateAndTime(super.getComponentText(index));
        } else if (index == TIMEZONE) {
                return new SnmpDateAndTime(super.getComponentText(index), true);
        } else {
                return super.getComponentValue(index);
        }
    }

    protected SnmpPDU getSetPDU() throws Exception {
        // Checked before the parent builds the PDU, so set can tell afterwards whether the name
        // was edited.
        _isSysNameChanged =  isChanged(SYSNAME);
        return super.getSetPDU();
    }

    protected void set () throws Exception {
        super.set();
        // Reached only if super.set did not throw; the new name is taken from the form text.
        if (_isSysNameChanged) {
            Discover.getInstance().setSystemName(getComponentText(SYSNAME));
        }
    }

}
