/*
 * Builds the insert form for a fabric binding entry, where the user picks a VSAN and then a peer
 * switch from those found in that VSAN. buildComponent creates the VSAN picker, the switch list
 * with a WWN text field below it, and a null slot that layoutForm fills with the Force Activate
 * checkbox. Picking a switch in the list copies its WWN and domain id into the form. Changing the
 * VSAN runs PsmFabricBindWorker later on the event queue, which reloads the list and clears the
 * copied values. tableInsert sets the new row, and when Force Activate is checked it sends a
 * second set for that VSAN, after which insert closes the dialog.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Switch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//Insert dialog for the fabric binding table - cpsmFabricBindEntry
public class InsertPsmFabricBind extends InsertPSMDBConfig implements ListSelectionListener {

    /**
     * Positions of the form fields in _labels and _values; the field at INTERFACE holds the VSAN
     * id, which getInsertInfo and tableInsert parse as an integer.
     */
    public static final int INTERFACE=0;
	static final int INDEX=1;
    static final int WWN=2;
    static final int DMID=3;
    static final int FORCEACTIVATE=4;
    
    private JTextField _wwn;
    private JList _list;
    
    JLabel _wwnLabel;
    JCheckBox _forceActivate;

    /**
     * Looked up once when the class loads; tableInsert appends the (1, VSAN) index to it.
     */
    static final int[] _cpsmFabricBindActivateOid = MibNode.get("cpsmFabricBindActivate").getOid();

	public InsertPsmFabricBind(InsertDialog parent, EditTable t) {
        super(parent, t);

        _isPortSecurity = false;
	}

    protected void build()
    {
        super.build();

        // _wwnLabel is only set when createFormLabel ran for the WWN position during super.build,
        // so this lays out the multi-line label again with its own constraints only in that case.
        if(_wwnLabel != null)
        {
            DialogUtil.constrain(_container, _wwnLabel, new GridBagConstraints(), 0, 3, 0, 14);
        }
    }

    protected void layoutForm()
    {
        // Both arrays get one more slot than the base form has; the extra label slot stays null.
        JLabel []labels = new JLabel[_labels.length+1];
        System.arraycopy(_labels, 0, labels, 0, _labels.length);
        JComponent []values = new JComponent[_values.length+1];
        System.arraycopy(_values, 0, values, 0, _values.length);

        _forceActivate = new JCheckBox("Force Activate");
        // buildComponent returned null for this position, so the checkbox takes that place in
        // values.
        values[FORCEACTIVATE] = _forceActivate;
        DialogUtil.buildPanel(_container, labels, values);
    }

    protected JComponent buildComponent(String var, MibNode node, int i)
    {
        if(i==INTERFACE)
        {
            // The VSAN comes from this menu button; the text can't be typed, and the range is 1 to
            // 4093.
            VsanIdMenuButton vsan = new VsanIdMenuButton(null, getPeer(), 1, Discover.getRoot());
            vsan.setParent(this);
            FieldPanel p = new FieldPanel(node.getMaxWidth(), vsan);
            p.getField().setEditable(false);
            p.setRange(1,4093);
            return p;
        }
        else if(i==WWN)
        {
            JPanel p = new JPanel(new BorderLayout(1,2));

            //List of switch wwn
            ArrayList sws = getInsertInfo();

            _list = new JList((Switch[])sws.toArray(new Switch[sws.size()]));
            // valueChanged reads only getSelectedValue, so with an interval selected only the
            // first switch is used.
            _list.addListSelectionListener(this);
            _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            _list.setCellRenderer(new DmPsmFabricBindCellRenderer());

            JScrollPane sp = new JScrollPane(_list);
            sp.setPreferredSize(new Dimension(300,100));

            p.add("Center", sp);

            _wwn = new KTextField();
            p.add("South", _wwn);
            return p;
        }
        else if(i==FORCEACTIVATE)
        {
            // No component is built here; layoutForm puts the Force Activate checkbox in this
            // slot.
            return null;
        }
        else
        {
            return super.buildComponent(var, node, i);
        }
    }

	ArrayList getInsertInfo()
	{
        // Returns the switches that SwitchMapUtil puts into the list for the VSAN in the INTERFACE
        // field. A blank field gives an empty list, and text that is not a number makes parseInt
        // throw NumberFormatException.
        String strVsan = getComponentText(INTERFACE);

        ArrayList sws = new ArrayList();

        if(strVsan != null && !strVsan.equals(""))
        {
            int vsanId = Integer.parseInt(strVsan);

    		SwitchMapUtil.getSwitchMapHash(getPeer(), vsanId, sws);
        }
        return sws;
	}

    protected SnmpVar getComponentValue(int i) throws NumberFormatException, Exception
    {
        if(i==WWN)
        {
            // An empty peer WWN is rejected before SnmpWWN is asked to parse the text.
            if(_wwn.getText().length() == 0)
            {
                throw new Exception("Peer WWN: invalid entry");
            }
            //Convert the string entered into a SnmpWWN.
            return new SnmpWWN(_wwn.getText(), false);
        }
        else
        {
            return super.getComponentValue(i);
        }
    }

    /** Sets the new entry and, if requested, force activates the VSAN's fabric binding */
    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
        SnmpPDU pdu = buildInsertPDU(index, values);

        // The row is created first; activation is only tried after this set returns without an
        // exception.
        getPeer().set(pdu);

        if(_forceActivate.isSelected())
        {
            // The same PDU is cleared and reused, so the activation set carries only the one
            // variable.
            pdu.reset();

            String strVsan = getComponentText(INTERFACE);

            int vsanId = Integer.parseInt(strVsan);

            // The activation index is 1 followed by the VSAN, so VSAN 10 gives the OID suffix
            // .1.10, and the value written is 3.
            int []actindex = new int[2];
            actindex[0] = 1;
            actindex[1] = vsanId;

            pdu.addVar(new SnmpOID(_cpsmFabricBindActivateOid, actindex),
                    new SnmpInt(3));

            getPeer().set(pdu);
        }
    }

    protected JLabel createFormLabel(String var, int i)
    {
        if(i==WWN)
        {
            _wwnLabel = new JLabel("<html><div align=right>Available<br>(Name,WWN,DmId)<br>Peer WWN:</html>", SwingConstants.RIGHT);
            return _wwnLabel;
        }
        else
        {
            return super.createFormLabel(var, i);
        }
    }

//ListSelectionListener
    public void valueChanged(ListSelectionEvent e)
    {
        // The selection can be empty, for example after the worker replaces the list data, so
        // nothing is copied then.
        Switch sw = (Switch)_list.getSelectedValue();
        if(sw != null)
        {
            // The WWN field gets the switch WWN bytes as hex text, and the DMID field gets the
            // domain id as a decimal string.
            _wwn.setText(SnmpString.toHexString(sw.getWWN().getValue()));
            setComponentText(DMID, Integer.toString(sw.getDomainId()));
        }
    }

    public void setChanged(JComponent c)
    {
        // The current status is kept so that the worker can put it back once the reload is done.
        String msg = getCreateStatus();

        setCreateStatus("Retrieving features, please wait...");
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    // The reload runs on a later event so the wait message and cursor can be painted before
	    // the switch lookup blocks the event thread.
	    SwingUtilities.invokeLater(new PsmFabricBindWorker(msg));
    }

    //Close the dialog after a forced activation
    protected void insert() throws Exception
    {
        super.insert();

        if(_forceActivate.isSelected())
        {
            // The dialog is only closed when the base insert returned without an exception and a
            // forced activation was asked for.
            _parent.dispose();
        }
    }

    class PsmFabricBindWorker implements Runnable
    {
        String _message;

        public PsmFabricBindWorker(String message)
        {
            _message = message;
        }

        public void run()
        {
            //List of switch wwn
            ArrayList sws = getInsertInfo();

            // The old WWN and domain id belong to the previous VSAN, so they are cleared along
            // with the list.
            _list.setListData((Switch[])sws.toArray(new Switch[sws.size()]));
            _wwn.setText("");
            setComponentText(DMID, "");

            setCreateStatus(_message);
            // Puts back the status and cursor that setChanged changed.
            _parent.setCursor(Cursor.getDefaultCursor());
        }
    }

    class DmPsmFabricBindCellRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
	        Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // Each value is cast to Switch, so the list must hold only Switch objects, as both
            // places that fill it ensure.
            Switch sw = (Switch)value;
            setText( sw.toString());

            return retValue;
        }
    }
}
