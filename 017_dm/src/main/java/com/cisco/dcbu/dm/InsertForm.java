package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.PortField;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Form to insert a row into a Table.  
 */
public class InsertForm extends EditForm
{
	protected InsertDialog _parent;
	protected EditTable _table;

	/**
	 * InsertForm constructor
	 * 
	 * @param parent InsertDialog
	 * @param table EditTable to insert the row into
	 */
	public
	InsertForm(InsertDialog parent, EditTable table)
	{
		// The form's fields are built from the table's insert variables, so the table must set
		// those up before this form is made.
		super(table._insertVars);
		_parent = parent;
		_table = table;
	}

	/**
	 * removeListeners()
	 * 
	 *  Removes the actionListener from buttons
	 */
	protected void
	removeListeners()
	{
		// Expects buildButtons() to have filled _buttons already.
		for (int i = 0; i < _buttons.length; i++)
		{
			_buttons[i].removeActionListener(this);
		}
	}

	/**
	 * isEditable()
	 * 
	 * @param mibNode for the object
	 * @return True always for Insert Form
	 */
	protected boolean
	isEditable(MibNode mibNode)
	{
		return true;
	}

	/** getIndex for the row
	 *
	 * @return index for row.
	 */
	protected int[]
	getIndex()
	{
		return _table.getIndex();
	}

	/**
	 *  Determine if the parent of the table edits multiple instances.
	 *  @return the parent's multiple flag.
	 */
	protected boolean
	isParentMultiple()
	{
		return _table._parent._isMultiple;
	}

	/** Status Line for Create
	 * @return status JLabel
	 */
	public JLabel
	getStatusComponent()
	{
		return _parent._status;
	}

	/** Set the Create Status for EditForm
	 *  @param msg String to set for Status
	 */
	public void
	setCreateStatus(String msg)
	{
		_parent._status.setText(msg);
	}

	/** Get the Create Status for EditForm
	 *  @return status JLabel text
	 */
	public final String
	getCreateStatus()
	{
		return _parent._status.getText();
	}

	/** Add Change Listeners to the Component Values to decide which
	 *  fields have changed so the alter will create only a changed
	 *  value SnmpPDU.
	 *
	 *  InsertForm has no Change listener so overriding superclass.
	 *  
	 *  @param index of component
	 */
	protected void
	addChangeListener(int index) {	}

	/** Determine if the Parent has Multiple Instances to edit.
	 *  Always false for insertion.
	 */
	protected boolean
	isMultiple()
	{
		return false;
	}

	/** Get the SnmpPeer that has the agent to send SNMP requests.
	 *  @return SnmpPeer used for this Form
	 */
	public SnmpPeer
	getPeer()
	{
		return _table.getPeer();
	}

	/**
	 * getLastIndex() creates an int[] containing the last index of the table 
	 * 
	 * @return int[] Index of the row, or null if the table is empty
	 */
	protected int[]
	getLastIndex()
	{
		// Returns null for an empty table; build() calls this only when there is at least one row.
		if (_table._tableModel.getRowCount() > 0)
			return _table._tableModel.getIndex(_table._tableModel.getRowCount()
			    - 1);
		return null;
	}

	/** Get SnmpTableModel used as data model for Table.
	 *  @return SnmpTableModel used as data model for this Table
	 */
	protected SnmpTableModel
	getTableModel()
	{
		return _table._tableModel;
	}

	/** Get rowStatus array to test values for.
	 *  allows for multiple rowStatus values.
	 *
	 *  @return values used to determine if rowValid()
	 */
	protected int[]
	getRowStatus()
	{
		return _table._rowStatus;
	}

	/** Set up InsertForm for insertion and
	 *  not allowing to change field values.
	 */
	protected void
	build()
	{
		super.build();

		for (int i = 0; i < _mibNodes.length; i++)
		{
			if (_mibNodes[i] == null)
				continue;
			// A default of -1 is treated as "no default", and the field keeps its built value.
			int defVal = _mibNodes[i].getDefVal();
			// A check box is selected only when the default is exactly 1.
			if (defVal != -1) {
				if (_values[i] instanceof JCheckBox) {
					((JCheckBox)_values[i]).setSelected(defVal == 1);
				} else if ((Object) _values[i] instanceof GroupButtonPanel) {
					setGroupButtonPanel((GroupButtonPanel) (Object) _values[i], _mibNodes[i].getEnums(), new SnmpInt(defVal));
				}
				else {
					setComponentText(i, Integer.toString(defVal));
				}
			}
		}
		// integer (2) or unsigned (66) first index
		if ((_mibNodes[0].getType() == SnmpVar.INTEGER || _mibNodes[0].getType() == SnmpVar.UINTEGER32)
				&& _mibNodes.length > 1
				&& !_mibNodes[1].isIndex() // make sure this is not the index
				&& !((Object) _values[0] instanceof PortField)) // or a port field
		{
			// default to the first index value
			if (_table._tableModel.getRowCount() == 0)
			{
				// A plain text field proposes 1 without checking the node's range; a FieldPanel
				// proposes its low bound.
				if (_values[0] instanceof JTextField)
					((JTextField) _values[0]).setText("1");
				else if (_values[0] instanceof FieldPanel)
				{
					int lo = _mibNodes[0].getLo();
					// A low bound of 0 still proposes 1, so the first suggested row is never 0.
					if (lo == 0)
						lo++;
					((FieldPanel) _values[0]).setText(Integer.toString(lo));
				}
			}

			// otherwise take the highest index value plus one
			else if (_values[0] instanceof JTextField
					|| _values[0] instanceof FieldPanel)
			{
				// The value comes from the last row in model order, not from a scan for the
				// largest value.
				int[] index = getLastIndex();

				int nextValue = index[0] + 1;
				// A high bound of 0 counts as no bound. With last index 7: no bound gives 8; with
				// hi 7 it is clamped to 7, the same value again.
				int hi = (_mibNodes[0].getHi() == 0) ? -1 : _mibNodes[0].getHi();
				if (hi != -1 && nextValue > hi)
					nextValue = hi;

				setComponentText(0, Integer.toString(nextValue));
			}
		}

		// Runs after the defaults are written, so the prefilled values are not counted as user
		// changes.
		_isEditable = false;
		resetChanges();
	}

	/** Get Create Buttons to display to be handled by actionPerformed().
	 */
	protected String[]
	getCreateButtons()
	{
		String[] btns = { "Create", "Close" };
		return btns;
	}

	/**
	 * buildButtons()
	 * 
	 * Builds the as many buttons on and adds their actionlisteners. 
	 */
	protected void
	buildButtons()
	{
		_buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 7, 7));

		String btns[] = getCreateButtons();

		_buttons = new AbstractButton[btns.length];

		for (int i = 0; i < btns.length; i++)
		{
			JButton btn = new JButton(btns[i]);
			btn.addActionListener(this);

			_buttonPanel.add(btn);
			_buttons[i] = btn;
		}
	}

	/** insert row into the table.  Iterates thru mibNodes to get from
	 *  the value from the user input components, determine the rows index,
	 *  issue the insert and then fetch the new row.
	 */
	protected void
	insert()
	    throws Exception
	{
		// Values are read first because the row index is built from the index columns' values. The
		// row is fetched only after the insert returns without throwing.
		SnmpVar[] values = getInsertValue();
		int[] index = getInsertIndex(values);

		tableInsert(values, index);
		tableInsertRowFetch(index);
	}

	/** Take the PDU required to do insert and issue it to the Table.
	 * 
	 * @param values to insert as new row of table.
	 * @param index of the new row to insert
	 */
	protected void
	tableInsert(SnmpVar[] values, int[] index)
	    throws Exception
	{
		SnmpPDU pdu = buildInsertPDU(index, values);
		tableInsert(pdu, index);
	}

	/** Take the PDU required to do insert and issue it to the Table.
	 * 
	 * @param pdu that is to be sent to the Agent to create the new table row.
	 * @param index of the new row to insert
	 */
	protected void
	tableInsert(SnmpPDU pdu, int[] index)
	    throws Exception
	{
		_table.insert(pdu, index);
	}

	/** Get the value from the Table to create the new row in the table.
	 * 
	 * @return Insert Value to add a Row to the Table.
	 */
	protected int
	getTableInsertValue()
	{
		return _table._insertValue;
	}

	/** Fetch the newly inserted row of the Table.
	 *
	 *  @param index of Table row inserted.
	 */
	protected void
	tableInsertRowFetch(int[] index)
	    throws Exception
	{
		_table.fetchRow(index);
	}

	/** Issue a SnmpGet to the Table to get it's row values.
	 */
	protected void
	tableGet()
	{
		_table.get();
	}

	/** Get the values that need to go over the wire to create
	 *  new row in table.
	 *
	 *  @return values for PDU 
	 */
	protected SnmpVar[]
	getInsertValue()
	    throws Exception
	{
		SnmpVar[] values = new SnmpVar[_mibNodes.length];

		for (int i = 0; i < _mibNodes.length; i++)
		{
			// Index components are always read, even when disabled; other disabled components stay
			// null and are left out of the PDU.
			if (_mibNodes[i] == null || !toGetComponentValue(i))
				continue;

			try
			{
				values[i] = getComponentValue(i);
			}
			catch (SnmpException e)
			{
				// A blank non-index value without an upper bound is
				// left unset.
				String text = getComponentText(i);
				// A blank value stays null only for a non-index column with no upper bound (hi 0).
				// buildInsertPDU then skips it, so the agent's default applies.
				if (text != null && text.equals("")
				    && !_mibNodes[i].isIndex() && _mibNodes[i].getHi() == 0)
				{
					values[i] = null; // set system default
				}
				else
				{
					// Any other bad value moves focus to its field and stops the insert, with the
					// stack trace reset to this point.
					_values[i].requestFocus();
					throw (SnmpException) e.fillInStackTrace();
				}
			}
			catch (Exception ex)
			{
				// Other failures are reported for that field only, and the loop continues with the
				// slot left null.
				postComponentErrMsg(i, ex);
			}
		}

		return values;
	}

	/** Determine if the component value should be retrieved.
	 * 
	 *  @param index of component to set value for.
	 */
	protected boolean
	toGetComponentValue(int index)
	{
		return _mibNodes[index].isIndex() || _values[index].isEnabled();
	}

	/**
	 * getInsertIndex() determines the appropriate index to use in the insert row.
	 *
	 * @param values array to pull all the values from the op panels.
	 * @return index array of the row in the table to perform insert into.
	 */
	protected int[]
	getInsertIndex(SnmpVar[] values)
	    throws Exception
	{
		// Index columns must come first in _mibNodes; counting stops at the first null or
		// non-index node.
		int varNo = 0;
		int indexSize = 0; // Number of index items
		int StringVarNo = 0;

		// how big of an array do we need?
		for (; varNo < _mibNodes.length && _mibNodes[varNo] != null
		    && _mibNodes[varNo].isIndex(); varNo++)
		{
			SnmpVar v = values[varNo];
			if (v instanceof SnmpIntList)
				++indexSize; // only the first entry of the list is used
			else if (v instanceof SnmpString)
			{
				// Strings take one slot per byte, plus a length slot when isAddStringLength holds.
				// For example, int 3 followed by string "ab" gives {3, 2, 97, 98}.
				indexSize += ((SnmpString) v).getValue().length;
				if (isAddStringLength(_mibNodes[varNo], _values[varNo])) StringVarNo++;
			}
			else if (v instanceof SnmpOID)
				indexSize += ((SnmpOID) v).getValue().length;
			else
				++indexSize;
		}

		// Adds one slot for each string that gets a length prefix.
		indexSize += StringVarNo;
		int[] index = new int[indexSize];
		indexSize = 0; // resetting cause using it again

		for (int i = 0; i < varNo; i++)
		{
			SnmpVar v = values[i];

			// A value of any other type, including null, still took one slot in the count above
			// and is left as 0 here.
			if (v instanceof SnmpInt)
				index[indexSize++] = ((SnmpInt) v).getValue();
			else if (v instanceof SnmpUnsignedInt)
				index[indexSize++] = (int) ((SnmpUnsignedInt) v).getValue();
			else if (v instanceof SnmpIntList)
			{
				SnmpIntList list = (SnmpIntList) v;
				int[] ports = SnmpIntList
				    .valueOf(list.getValue());
				// Only the first element of an int list goes into the index.
				index[indexSize++] = ports[0];
			}
			else if (v instanceof SnmpString)
			{
				byte[] b = ((SnmpString) v).getValue();
				if (isAddStringLength(_mibNodes[i], _values[i]))
					index[indexSize++] = b.length;
				for (int j = 0; j < b.length; j++)
					index[indexSize++] = b[j] & 0xFF;
			}
			else if (v instanceof SnmpOID)
			{
				int[] oidVal = (int[]) ((SnmpOID) v).getValue();
				System.arraycopy(oidVal, 0, index, indexSize, oidVal.length);
				indexSize += oidVal.length;
			}
		}
		return index;
	}

	/** Determine if a Length of String should be added to row index.
	 *  Octet strings get a length prefix, except FcAddressId and FcNameId
	 *  values, and values shown in a CheckBoxPanel.
	 *
	 *  @param mibNode of String for index to see if TCLabel is present.
	 *  @param value component holding the value
	 */
	protected boolean
	isAddStringLength(MibNode mibNode, JComponent value)
	{
		// The CheckBoxPanel exception applies only when the node has no TC label.
		if (mibNode.getTCLabel() == null)
			return mibNode.getType() == SnmpVar.STRING && !(value instanceof CheckBoxPanel);
		return mibNode.getType() == SnmpVar.STRING 
		&& !mibNode.getTCLabel().equals("FcAddressId") && !mibNode.getTCLabel().equals("FcNameId");
	}

	/**
	 * buildInsertPDU()
	 * 
	 * @param index of the new row
	 * @param values to set in the new row
	 * @return SetRequest PDU creating the row
	 */
	protected SnmpPDU
	buildInsertPDU(int[] index, SnmpVar[] values)
	{
		// 0xA3: SNMP SetRequest
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(
		    _mibNodes.length + 1));

		// Row status goes first, set to the table's insert value, with every OID suffixed by the
		// new row's index.
		pdu.addVar(new SnmpOID(_table._rowStatus, index), new SnmpInt(
		    _table._insertValue));

		for (int i = 0; i < _mibNodes.length; i++)
		{
			// Don't set index values or null (skip) values
			if (_mibNodes[i] == null || _mibNodes[i].isIndex()
			    || values[i] == null) continue;

			pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), index), values[i]);
		}

		return pdu;
	}

	/** Handles the Create and Close button actions
	 *  by switching on the text of the button that was pressed.
	 */
	public void
	actionPerformed(ActionEvent e)
	{
		try
		{
			// Dispatches on the second letter: 'r' for "Create" and 'l' for "Close". Button labels
			// in getCreateButtons must keep those letters; any other label does nothing.
			switch (((JButton) e.getSource()).getText().charAt(1))
			{
			case 'r':
				insert();
				break;
			case 'l':
				_parent.dispose();
				break;
			}
		}
		catch (SnmpException ex)
		{
			Util.errorMessage(_parent, ex.getMessage());
		}
		catch (Exception ex)
		{
			Util.errorMessage(_parent, ex);
		}
		catch (Error ex)
		{
			Util.errorMessage(_parent, ex.getMessage());
		}
	}
}
