/*
 * Edits a table cell as free text, with a narrow "..." button that opens a dialog listing domain
 * IDs read over SNMP for the current row. getTableCellEditorComponent stores the table and fills
 * the text field. The button handler reads the row's peer and index OID from the model, then
 * builds the single dialog or refreshes it. OK in the dialog turns the chosen domain into a hex
 * FCID string and passes it back through IvrDomainIfCB into the text field. getCellEditorValue
 * then returns whatever text the field holds, so the editor must be installed before the button
 * can be pressed.
 */
package com.cisco.dcbu.lib.ui.table;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * A cell editor for modifying strings with a possible assistant dialog
 */
public class IvrDomainFcidCellEditor extends DefaultCellEditor implements ActionListener, IvrDomainIf {
    private static IvrDomainFcidCellEditor _Instance = null;

    private static Icon _more = Util.loadIcon("icons/more.gif");

    private JPanel _panel;
    private JTextField _data;
    int             _row;
	int             _column;
	JTable			_table;
	private Object  _value;


    /**
     * Created on the first button press and reused afterwards, so each editor owns at most one
     * dialog.
     */
    IvrDomainDialog _domainChooser;
	public IvrDomainFcidCellEditor() {
		// DefaultCellEditor needs a delegate component, but this combo box is never shown because
		// getTableCellEditorComponent returns _panel.
		super(new JComboBox());
		// A double click starts editing, so a single click only selects the cell.
		setClickCountToStart(2);

		_panel = new JPanel(new BorderLayout());
		_data = new JTextField();
		_data.setBorder(BorderFactory.createLineBorder(Color.black));
		_data.setFont(ChangedCellRenderer.getChangeFont());
		_panel.add(_data,BorderLayout.CENTER);
		JButton btn = new JButton("...") {
            public Dimension getPreferredSize() {
                Dimension dim = super.getPreferredSize();
                // Forces the width to 12 pixels, whatever the label needs, so the button leaves
                // most of the cell to the text field.
                dim.setSize(12, dim.getHeight());
                return dim;
            }
        };
		btn.addActionListener(this);
		_panel.add(btn, BorderLayout.EAST);
		_panel.setBorder(null);
	}

	public java.awt.Component getTableCellEditorComponent(JTable table,
														  Object value,
														  boolean isSelected,
														  int row,
														  int column)
	{
		_row = row;
		_column = column;
		_table = table;
		_value = value;
		_data.setText(value != null ? value.toString() : "");
		// The cast requires the editor to sit in an SnmpKTable; any other table throws
		// ClassCastException here.
		Component[] changeListeners = ((SnmpKTable)_table).getChangeListener()  ;
		if( changeListeners != null )
		{
			for( int i = 0 ; i < changeListeners.length ; i++ )
				changeListeners[i].setEnabled(true);
		}
		return _panel;
	}

	public Object getCellEditorValue() {
		// The value comes back as a String even when the cell started as another type, because it
		// is read from the text field.
		return _data.getText();
	}

	// IvrDomainIf callback
	public void IvrDomainIfCB( String domainId )
	{
		_data.setText(domainId);
	}
	public void actionPerformed(ActionEvent e)
	{
		int col= _table.getSelectedColumn();
        int row = _table.getSelectedRow();
		_table.convertColumnIndexToModel(col);
		_table.convertColumnIndexToView(col);
		// The model must hold the SnmpPeer in column 0 and the row's index OID in column 1. The
		// row comes from the table's current selection, not from the stored _row.
		SnmpPeer peer = (SnmpPeer) _table.getModel().getValueAt(row, 0);
		int[] oid = ((SnmpOID) _table.getModel().getValueAt(row, 1)).getValue();
        // The index OID carries the AFID at position 1 and the VSAN at position 2.
        int currentAfid = oid[1];
		int currentVsan = oid[2];
        if (_domainChooser == null) {
            _domainChooser = new IvrDomainDialog(Util.getFrameAncestor(_table), peer, currentAfid, currentVsan);
        }
        else {
            // A reused dialog fetches the domain list again for the new peer, AFID and VSAN. That
            // call already makes the dialog visible, and showPortDialog then repositions it.
            _domainChooser.setDomainList(peer, currentAfid, currentVsan);
        }
        // The target is set again on every press, so OK always writes back into this editor's
        // field.
        _domainChooser.setTarget(this);
		_domainChooser.showPortDialog(_panel);
	}

	/**
	 * Walks the domain ID column from index {1, afid, vsan} with one GetBulk and returns each
	 * value as a decimal string. It returns an empty array when SNMP fails.
	 */
	public static String[] getDomainList(SnmpPeer peer, int currentAfid, int currentVsan) {

        Array domainList = new Array();
        VarBindList vbl = new VarBindList();
		// 0xA5: GetBulk request PDU type
		SnmpPDU pdu = new SnmpPDU(
				SnmpPDU.GETBULK_REQ_MSG, new VarBindList());

        // The index is appended to the column OID, so returned OIDs carry 1, afid and vsan right
        // after the column prefix.
        int index[] = new int[] { 1, currentAfid, currentVsan };
        int[] domainID_oid  = MibNode.get("civrPfcidFcdomainID").getOid();
        pdu.addNull(new SnmpOID(domainID_oid, index));
		vbl.add(new SnmpVarBind(new SnmpOID(domainID_oid, index)));

		try {
            SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
            for (int i = 0; i < resp.getVariables().size(); i++) {
                int[] oid = resp.getVariables().get(i).getOid().getValue();
                if (!SnmpOID.startsWith(oid, domainID_oid))
                    break;  // stepped outside of the domain ID column
                // Example: with a column OID of length n, positions n+1 and n+2 hold the AFID and
                // VSAN. The walk stops at the first row for another pair.
                if (oid[domainID_oid.length+1] != currentAfid ||
                        oid[domainID_oid.length+2] != currentVsan)
                    break;  // outside of range we want
                // Only in-range rows get here, and they are kept in response order.
                domainList.addElement(Long.toString(resp.getVariables().longValue(i)));
            }
        }
        catch (SnmpException ex) {
            return new String[0];
        }

        String[] list = new String[domainList.size()];
        for (int i = 0; i < domainList.size(); i++) {
            list[i] = (String) domainList.elementAt(i);
        }
		return list;
	}

    class IvrDomainDialog extends JDialog implements ActionListener {
         CheckBoxListPanel _listPanel;
         IvrDomainIf _target;
         JPanel _box ;
         String[] _BtnLabel = {"OK","Close"};

         private IvrDomainDialog( JFrame parent,
                  SnmpPeer iPeer,
                  int      currentAfid,
                  int      currentVsan)
         {
             super(parent);

             JButton	b;
             JPanel	p	= new JPanel(new BorderLayout());
             JScrollPane sp;
             p.setBorder(DialogUtil._Margin);

             _box = new JPanel(null) ;

             _box.setLayout(new BoxLayout(_box,BoxLayout.Y_AXIS)) ;


             _box.setBorder(BorderFactory.createTitledBorder(""));
             _listPanel = new CheckBoxListPanel(getDomainList(iPeer, currentAfid, currentVsan),true);

             // Nothing is preselected, so OK with no choice closes the dialog without a callback.
             _listPanel.clearSelection();
             sp = new JScrollPane(_listPanel);
             sp.setPreferredSize(new java.awt.Dimension(30, 80));
             _box.add(sp);


             _box.setBorder(BorderFactory.createTitledBorder("Available Domains"));

             JPanel bp = new JPanel(new FlowLayout(FlowLayout.RIGHT,6,3));

             for(int i=0;i<this._BtnLabel.length;i++)
             {
                 b = new JButton(this._BtnLabel[i]);
                 b.addActionListener(this);
                 bp.add(b);
             }

             p.add(BorderLayout.CENTER, _box);
             p.add(BorderLayout.SOUTH,bp);

             getContentPane().add(p);

             _box.setVisible(true);

             StringBuffer sb = new StringBuffer();
				 sb.append(iPeer);
				 sb.append(" currentAfid/Vsan ");
             sb.append(currentAfid);
             sb.append("/");
             sb.append(currentVsan);
				 sb.append(" - Available Domains");
             this.setTitle(sb.toString());
            this.pack();


         }

        /**
         * Replaces the choices with a fresh SNMP fetch and clears any earlier selection. The title
         * is rebuilt as well, so it names the new peer, AFID and VSAN.
         */
        public void setDomainList(SnmpPeer iPeer, int currentAfid, int currentVsan) {
            _listPanel.clearChoices();
            _listPanel.setChoices(getDomainList(iPeer, currentAfid, currentVsan));
            _listPanel.clearSelection();

            StringBuffer sb = new StringBuffer();
            sb.append(iPeer);
            sb.append(" currentAfid/Vsan ");
            sb.append(currentAfid);
            sb.append("/");
            sb.append(currentVsan);
            sb.append(" - Available Domains");
            this.setTitle(sb.toString());
            setVisible( true );
            toFront() ;

        }

         public final void setTarget( IvrDomainIf itarget )
         {
             _target = itarget;
         }

         public void actionPerformed(ActionEvent e)
         {
             // Buttons are told apart by the first letter of their label: "OK" begins with 'O',
             // "Close" with 'C'.
             char    ch = ((JButton)e.getSource()).getText().charAt(0);
             if (ch == 'O'){
                 StringBuffer sb = new StringBuffer("0x");
                 Object selection = _listPanel.getSelectedValue();
                 if (selection != null) {
                     // The decimal domain becomes hex followed by four zero digits. For example
                     // "10" gives "0xa0000".
                     sb.append(Integer.toHexString(Integer.parseInt(((String) selection))));
                     sb.append("0000");
                     _target.IvrDomainIfCB(sb.toString() );
                 }
             }

             // Both buttons hide the dialog. Only OK with a selection calls back.
             super.setVisible(false);

         }

         public void showPortDialog(JComponent c)
         {
             this.pack();
             // Sets the dialog's location from a point at the right edge of the cell panel, using
             // the dialog's packed size.
             this.setLocation(DialogUtil.getPointOnScreen(new Point(c.getWidth(),0),c,this.getSize()));
             this.setVisible( true );
             this.toFront() ;
         }

     }
}
