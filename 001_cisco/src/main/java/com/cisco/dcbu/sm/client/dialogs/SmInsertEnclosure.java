/*
 * Provides a form that creates an enclosure record: a name, an optional IP address, an element
 * manager path chosen by typing or browsing, and a device type. build() makes these four rows
 * itself from LABELS instead of using the superclass's column-driven rows. insert() validates the
 * input and passes one enclosure to ClientController.updateEnclosure, then closes the dialog and
 * refreshes the data view. The browse button and any other actions arrive through actionPerformed.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Enclosure;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SmInsertEnclosure extends InsertForm implements ItemListener,ActionListener
{

/**
 * Row labels; the NAME, ENCIPADDR, DM_HTTP/DM_PATH and DEVICE_TYPE constants are positions in this
 * array.
 */
public static final String[] LABELS =
{
	"Enclosure Name: ",
	"IP Address: ",
	"Element Manager Path: ",
	"Device Type: "
	
};

public static final int NAME = 0;
public static final int ENCIPADDR = 1;
public static final int DM_HTTP = 2;
/**
 * DM_HTTP and DM_PATH both refer to row 2, the element manager path panel.
 */
public static final int DM_PATH = 2;
public static final int DEVICE_TYPE = 3;


public SmInsertEnclosure(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
{
	super(peers,parent,table);
}


protected void build() throws Exception
{
	
	// Replaces the superclass row building: the rows follow LABELS, not MIB columns.
	_labels = new JLabel[LABELS.length];
	_values = new JComponent[LABELS.length];

	
	for (int i = 0; i < _values.length; i++)
	{
		_labels[i] = new JLabel(LABELS[i]);
		if(i == DM_HTTP)
		{
			// Row 2 is a panel with a text field and a browse button rather than a single field,
			// so insert() reads its value from _dmText.
			_values[i] = buildDMPannel();
		}
		else if(i == DEVICE_TYPE)
		{
			// The device type is picked from the names Enclosure allows, and insert() converts the
			// chosen name back to a code.
			_values[i] = new JComboBox(Enclosure.getAllowedDeviceTypes());
		}
		else
		{
			 _values[i] = new KTextField(20);
		}
	}
	
	layoutForm();
	buildButtons();
}


protected void layoutForm()
{

	// Both arrays are padded by four slots; values gets a separator in the first padded slot, and
	// the other slots stay null for DialogUtil.buildPanel.
	JComponent[] labels = new JComponent[_labels.length + 4];
	System.arraycopy(_labels, 0, labels, 0, _labels.length);
	
	JComponent[] values = new JComponent[_values.length + 4];
	System.arraycopy(_values, 0, values, 0, _values.length);
	
	
	values[values.length - 4] = new DialogSeparator();
	DialogUtil.buildPanel(_container, labels, values);
}


public void itemStateChanged(ItemEvent e)
{
  boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
}

protected JComponent buildComponent(String mibVar, MibNode mibNode, 
	int index)
{
	
	JComponent c = super.buildComponent(mibVar, mibNode, index);
	
	return (c);
}



protected void insert() throws Exception
{
	
	// The name is trimmed and must be non-empty; a blank name clears the field and aborts the
	// insert.
	String enclosureName = (((KTextField)_values[NAME]).getText()).trim();
	
	if(enclosureName == null || enclosureName.length() == 0)
	{
		((KTextField)_values[NAME]).setText("");
		throw new Exception("Enclosure should have a name");
	}
	
	String ip = (((KTextField)_values[ENCIPADDR]).getText()).trim();
	InetAddress ia = null;
	int type = 0;
	
	// An empty IP address is allowed; otherwise InetAddress.getByName must accept it, which may
	// involve a DNS lookup for a host name.
	if(ip == null || ip.length() == 0)
		((KTextField)_values[ENCIPADDR]).setText("");
	
	else
	{
		try
		{
			ia = InetAddress.getByName(ip);
		}
		catch (Exception uhe)
		{
			throw new Exception("Invalid IP Address: " + ip);
		}
	}
	
	String dmPath = _dmText.getText().trim();
	if(dmPath == null || dmPath.length() == 0)
		_dmText.setText("");	
	
	// The type code stays 0 unless a non-empty type name is selected.
	String typeString = (((String)((JComboBox)_values[DEVICE_TYPE]).getSelectedItem()).trim());
	if(typeString != null && typeString.length() > 0)
		type = Enclosure.getDeviceType(null,typeString);
	
	// Single-element arrays describe exactly one enclosure: its name, IP text, type code and path,
	// with the remaining fields passed as empty strings.
	ClientController.getInstance().updateEnclosure(
			null,
			null,
			new String[] {enclosureName}, 
	 		new String[] { ip },
	 		new int[] { type },
	 		new String[] {dmPath},
	 		new String[] {""},
	 		new String[] {""},
	 		new String[] {""},
	 		new String[] {""});
	 		
	// The dialog closes and the data view refreshes only after updateEnclosure returns without
	// throwing.
	_parent.dispose();
	BrowserFrame.getDataView().refresh();
}

protected void insertAction() throws Exception
{
	super.insertAction();
}


protected SnmpVar getComponentValue(int index)
	throws NumberFormatException, Exception
{

	return (super.getComponentValue(index));
}


/**
 * Builds an SNMP SET request over the given varbinds.
 */
protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception
{
	// SET request
	SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
	return pdu;
}


JButton _dmButton;
JTextField _dmText;

public JComponent buildDMPannel()
{
  JPanel panel = new JPanel(new BorderLayout());
  panel.add( _dmText = new KTextField(), BorderLayout.CENTER );
  _dmButton = new JButton("...")
  {
    // Keeps the default height but narrows the width to 12 pixels so the browse button stays small
    // beside the text field.
    public Dimension getPreferredSize()
    {
      Dimension dim = super.getPreferredSize();
      dim.setSize(12, dim.getHeight());
      return dim;
    }
  };
  _dmButton.addActionListener(this);
  _dmButton.setToolTipText("Browse File...");
  panel.add(_dmButton, BorderLayout.EAST);

  return panel;
}

public void actionPerformed(ActionEvent event)
{
  if (event.getSource() == _dmButton)
  {
    // A null or empty result, as on cancel, leaves the current path unchanged.
    String s = Util.getFileName(BrowserFrame.getInstance(), "*.*", FileDialog.LOAD);
    if (s != null && s.length() > 0)
    {
      _dmText.setText(s);
    }
  }
  else
  {
    super.actionPerformed(event);
  }
}




}
