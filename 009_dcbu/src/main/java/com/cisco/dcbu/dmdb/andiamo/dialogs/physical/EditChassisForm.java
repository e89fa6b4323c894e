/*
 * Backs the chassis edit dialog, where fixed positions in the vars array pick out system name,
 * contact, WWN, clock, time zone, RAM, NVRAM and a hidden NVRAM-used field. Each position gets its
 * own component, index and formatting: the description in a wrapped text area, the time zone
 * reduced to its UTC offset, and NVRAM shown as used over size with a percentage. preGet marks
 * which Card_1 element is the active supervisor. A system name change is recorded when the set PDU
 * is built and pushed to Discover after set() finishes.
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
import com.cisco.dcbu.lib.snmp.SnmpInt;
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

public class EditChassisForm extends EditForm
{
    /**
     * These are positions in the vars array, so the caller must pass variables in this order.
     * Position 0 holds the system description and position 10 holds NVRAM used.
     */
    static final int SYSNAME   = 2;
    static final int CONTACT   = 4;
    static final int WWN       = 5;
    static final int CLOCK     = 6;
    static final int TIMEZONE  = 7;
    static final int RAM       = 8;
    static final int NVRAM     = 9;

    /**
     * Captured in getSetPDU and read in set, so the name is pushed only when it was among the
     * changes.
     */
    boolean _isSysNameChanged;
    SnmpVar _nvramSize;
    JTextArea _sysDescr;

    public EditChassisForm(String[] vars)
    {
        super(vars);
    }

    protected void build()
    {
        super.build();
        ((JLabel) _values[10]).setVisible(false);
        // NVRAM used gets no row of its own; setComponentValue folds its value into the NVRAM
        // label.
        _labels[10].setVisible(false);
    }

    protected void preGet() throws SnmpException
    {
        try
        {
            VarBindList vbl = new VarBindList(1);
            // Reads the active unit id scalar at instance 0. An empty response or an SNMP failure
            // leaves the Card_1 elements untouched.
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cRFStatusUnitId").getOid(), 0)));
            SnmpPDU resp = SnmpFetch.get(getPeer(), vbl);
            vbl = resp.getVariables();
            if (vbl.size() == 0)
                return;

            int activeSup = vbl.intValue(0);

            Array elements = DeviceManager.getInstance().getView().getElements();
            // Each Card_1 in the view gets _activeSup set to its own index if it is the active
            // unit, and -1 otherwise. EditCardForm.checkWarnVar reads this field.
            for (int i = elements.size()-1; i >= 0; i --)
            {
                PhysicalElement e = (PhysicalElement)elements.elementAt(i);
                if (e instanceof Card_1)
                    ((Card_1)e)._activeSup = (e.getIndex()[0] == activeSup) ? activeSup : -1;
            }
        }
        catch (SnmpException ex)
        {
        }
    }

    protected int[] getIndex(int varIndex)
    {
        // RAM, NVRAM and NVRAM used are fetched at the processor id. Every other variable uses the
        // form's own index, whatever its position.
        if (varIndex == RAM || varIndex == NVRAM || varIndex == 10)
        {
            int [] index = { DmSystem.getProcessorId() };
            return index;
        }

        return getIndex();
    }

    protected JComponent buildNonEditableComponent(String mibVar, MibNode mibNode, int index)
    {
        // The description can be long, so it gets a wrapped, read-only text area with the label
        // background, inside a scroll pane.
        if (index == 0)
        {
            _sysDescr = new JTextArea();
            _sysDescr.setEditable(false);
            _sysDescr.setWrapStyleWord(true);
            _sysDescr.setLineWrap(true);
            _sysDescr.setBackground((Color) UIManager.getDefaults().get("Label.background"));
            _sysDescr.setFont(ChangedCellRenderer.getNormalFont());

            JScrollPane sp = new JScrollPane(_sysDescr);
            sp.setPreferredSize(new Dimension(320, 70));
            return sp;
        }
        else if (index == WWN)
        {
            // Unlike a label, a non-editable JTextField still lets the user select and copy the
            // WWN.
            JTextField t = new JTextField();
            t.setEditable(false);
            return t;
        }
        else
           return super.buildNonEditableComponent(mibVar, mibNode, index);
    }

    protected String getFormLabel(String mibVar, int index)
    {
       if (index == TIMEZONE)
          return "TimeZone";
       else
          return super.getFormLabel(mibVar, index);
    }

    protected void setComponentValue(int i, SnmpVar v)
    {
        switch (i)
        {
        case 0:
            _sysDescr.setText(v.toString());
            break;
        case TIMEZONE:
            // The leading eight octets of a DateAndTime hold the date and time, so clearing them
            // leaves only the UTC offset octets for display.
            byte[] b = ((SnmpString)v).getValue();
            for (int j = 0; j < b.length && j < 8; j ++)
                b[j] = 0;

            SnmpDateAndTime timeZone = new SnmpDateAndTime(b);
            ((JTextField) _values[TIMEZONE]).setText(timeZone.toString());
            break;
        case RAM:
            ((JLabel) _values[RAM]).setText(MibVariableFormat.ceExtProcessorRam(v).toString());
            break;
        case NVRAM:
            _nvramSize = v;
            super.setComponentValue(i, v);
            break;
        case 10: // NVRAM Used
            // Relies on NVRAM (position 9) being set first, so that the label holds the total size
            // and _nvramSize the raw value. For example, 512 used of 2048 appends " (25% used)".
            // The percentage is added only when both values are gauges.
            String size = ((JLabel) _values[NVRAM]).getText();
            StringBuffer sb = new StringBuffer();
            if (_nvramSize instanceof SnmpGauge && v instanceof SnmpGauge)
            {
                sb.append(" (");
                long ratio = ((SnmpGauge)v).getValue()*100L/((SnmpGauge)_nvramSize).getValue();
                sb.append(ratio);
                sb.append("% used)");
            }

            ((JLabel) _values[NVRAM]).setText(MibVariableFormat.ceExtNVRAMUsed(v) + " / " + size + sb.toString());
            break;
        default:
            super.setComponentValue(i, v);
            break;
        }
    }

    /**
       Get the SnmpVariable of the component for setting.
    */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        // Clock and time zone are parsed back from text as DateAndTime values, the time zone
        // through the two-argument constructor. Contact is sent as an SnmpString built with the
        // flag set.
        if (index == CLOCK)
            return new SnmpDateAndTime(super.getComponentText(index));
        if (index == TIMEZONE)
            return new SnmpDateAndTime(super.getComponentText(index), true);
        else if (index == CONTACT)
            return new SnmpString(super.getComponentText(index), true);
        else
            return super.getComponentValue(index);
    }

    protected SnmpPDU getSetPDU() throws Exception
    {
        _isSysNameChanged = isChanged(SYSNAME);
        return super.getSetPDU();
    }

    protected void set() throws Exception
    {
        super.set();
        // Runs only after super.set returns without throwing, and updates Discover's system name
        // from the form text.
        if (_isSysNameChanged)
            Discover.getInstance().setSystemName(getComponentText(SYSNAME));
    }

    protected boolean checkWarnVar(String var, Object value, String[] warningVars)
    {
        if (var.equals("cseSysFIPSModeActivation") &&
            Discover.isSysVersionGreaterThanEqual("5.2(1)"))
        {
            // From 5.2(1) on, FIPS mode activation warns only for an integer value of 1; earlier
            // versions use the default check.
            return value instanceof SnmpInt && ((SnmpInt)value).getValue() == 1;
        }

        return super.checkWarnVar(var, value, warningVars);
    }
}
