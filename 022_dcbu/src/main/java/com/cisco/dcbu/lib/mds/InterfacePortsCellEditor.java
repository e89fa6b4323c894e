/*
 * Edits a table cell that holds one or more interfaces, shown as a text field with a button beside
 * it. Pressing the button configures a single PortChooser dialog, shared by all instances through
 * a static field. It preselects the ports from the cell's current set value and shows the dialog.
 * The dialog calls back portChooserCB, which writes the chosen names into the field, and
 * getCellEditorValue returns that text. The table must be an SnmpKTable whose model is an
 * SnmpTableModel, since both are cast without checks.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicBorders;

public class InterfacePortsCellEditor extends DefaultCellEditor
	implements ActionListener, PortChooserIf
{
	private JPanel		_panel;
	private JTextField	_data;
	private Object		_value;

	/**
	 * Loaded once and shared; its width also sets the button's preferred width.
	 */
	private static Icon _more = Util.loadIcon("icons/more.gif");
	int 		_row;
	int 		_column;
	JTable		_table;
	/**
	 * Static, so every editor instance reuses one dialog. It is created lazily on the first button
	 * press, and each press resets all its settings from the editor that was pressed.
	 */
	public static PortChooser 	_PortChooser;
	public static InterfaceEditor	_interfaceEditor;
	protected JMenu _menu;
	String _windowTitle;
	/**
	 * 1 from the physical constructor, 2 from the logical one; passed to the dialog through
	 * setType.
	 */
	int	_type;
	boolean _exclusive;
	PortEditorCardAttribute[] _slotmembers;
	PortEditorFilter _filters;
	PortSetCellCallbackIf _cellCallback;
	int [] _cardFilters;
	int [] _ifFilters;
	int _cardOperator;
	int [] _cardFilterOnIfType;	
	SnmpPeer	_peer;
	int _logical_Interface_type;
	// set if the data in this dialog represente a ficon port number;
	boolean		_isFICON;
	// Name of the physical Interfaces 
	String _physicalIfName;
	String _logicalIfName;
	// set if want to show physical interface prefix such as "fc"
	// for ficon ports.
	boolean 	_showIfPrefix;
	boolean _allowNoSelectionWhenExclusive;
	IfIndexIf _ifIndexIf;
	
	/**
	 * Creates a panel to edit non formatted text
	 */
	public InterfacePortsCellEditor(
		String title,
		boolean exclusive,
		IfIndexIf ifIndexIf,
		PortEditorCardAttribute[] slotmembers,
		PortEditorFilter filters)
	{
		// Physical form: type 1, no peer, logical interface type -1.
		this(title, 1, exclusive, ifIndexIf,
			 slotmembers, filters, null, -1);
	}


	/**
	 * Creates a panel to edit 'logical' non formatted text
	 */
	public InterfacePortsCellEditor(
		String title,
		boolean exclusive,
		SnmpPeer peer, 
		IfIndexIf ifIndexIf, 
		int logical_Interface_type)
	{
		// Logical form: type 2, with no card members or filters, so the filter fields stay null or
		// 0.
		this(title, 2, exclusive, ifIndexIf, null,
		 null, peer, logical_Interface_type);
	}

	/**
	 * Creates a panel to edit logical/physical non formatted text
	 */
	public InterfacePortsCellEditor(
		String title,
		int type,
		boolean exclusive,
		IfIndexIf ifIndexIf,
		PortEditorCardAttribute[] slotmembers,
		PortEditorFilter filters,
		SnmpPeer peer,
		int logical_Interface_type)
	{
		// DefaultCellEditor needs a component, but the editor actually returned is _panel, not
		// this combo box.
		super(new JComboBox());
		// Editing starts on a double click.
		setClickCountToStart(2);
		_windowTitle = title;
		_type = type;
		_exclusive = exclusive;
		_ifIndexIf = ifIndexIf;
		_slotmembers = slotmembers;
		_filters = filters;
		// The filter parts are kept separately and reassembled into a new PortEditorFilter on each
		// button press.
		_cardFilters = _filters == null ? null : _filters.getCardFilter();
		_ifFilters = _filters == null ? null : _filters.getIfFilter();
		_cardOperator  = _filters == null ? 0 : _filters.getCardOperator();
		_cardFilterOnIfType  = _filters == null ? null : _filters.getCardFilterOnIfType();
		_peer = peer;
		_logical_Interface_type = logical_Interface_type;
		_isFICON = false; 
		_showIfPrefix = false;
		_panel = new JPanel(new BorderLayout());

		_data = new JTextField();
		_data.setBorder(BorderFactory.createLineBorder(Color.black));
		_data.setFont(ChangedCellRenderer.getChangeFont());

		_panel.add(_data, BorderLayout.CENTER);

		JButton btn;

		btn = new JButton(_more);
		btn.setPreferredSize(
			new Dimension(_more.getIconWidth(), btn.getPreferredSize().height));
		btn.setBorder(BasicBorders.getButtonBorder());
		btn.addActionListener(this);
		
		_panel.add(btn, BorderLayout.EAST);
		_panel.setBorder(null);
	}
	/**
	 * Abstract method.
	 */
	public Component getTableCellEditorComponent(
		JTable table,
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
		// Components registered as change listeners on the table are enabled each time editing
		// starts.
		Component[] changeListeners = ((SnmpKTable)_table).getChangeListener();
		if(changeListeners != null){
			for(int i=0;i<changeListeners.length;i++){
				changeListeners[i].setEnabled(true);
			}
		}
		return _panel;
	}

	/**
	 * Abstract method.
	 */
	public Object getCellEditorValue()
	{
		// Returns the field's text, whether it was typed or written by portChooserCB.
		return _data.getText();
	}
    
    /** Individual dialog users can override this */
    protected void setIsFiconPortDialog(boolean isFicon)
    {
	    _PortChooser.setIsFICON(isFicon,_peer);

    }
    
    protected void setPreSelectFilterEnable(boolean enabled)
    {
        _PortChooser.setPreSelectFilterEnable(enabled);
    }
    
    /**
     * Empty hook, run after the preselection is set and before slot members are passed to the
     * dialog; subclasses can override it.
     */
    protected void sanityCheckFilter()
    {
    	
    }
      
	/** Individual dialog users can override this */
    
	protected void setShowIfPrefix(boolean showIfPrefix)
	{
		_PortChooser.setShowIfPrefix(true);
	}

	public void setIfIndexIf(IfIndexIf ifIndexIf) { _ifIndexIf = ifIndexIf; }
	public void setAllowNoSelectionWhenExclusive(boolean allowNoSelectionWhenExclusive)
	{ _allowNoSelectionWhenExclusive = allowNoSelectionWhenExclusive; }
	
	/** portChooserCB */
	public void portChooserCB(String ifName, Object context)
	{
		// context is ignored; the chosen text replaces the field's content.
		_data.setText(ifName);
	}
	
	/**
	 * Dialog call back.
	 */
	public void setCellCallBack(PortSetCellCallbackIf cellCallback){
	
		_cellCallback = cellCallback;
	
	}
	/**
	 * Triggered when the cell's button is pressed; opens the port chooser.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The dialog's parent frame comes from whichever table first pressed the button.
		if (_PortChooser == null) 
		{
			_PortChooser = new PortChooser(Util.getFrameAncestor(_table));
		}
		
		_PortChooser.setCellCallBack(_cellCallback);
		_PortChooser.setType(_type);
		_PortChooser.setTitle(_windowTitle);
		_PortChooser.setFilters(new PortEditorFilter(_cardFilters,_ifFilters,_cardOperator,_cardFilterOnIfType));
		_PortChooser.setTarget(this);
		_PortChooser.setIfIndexIf(_ifIndexIf);
		_PortChooser.setAllowNoSelectionWhenExclusive(_allowNoSelectionWhenExclusive);
        setIsFiconPortDialog(_isFICON);
        setPreSelectFilterEnable(false);

		// The current text is converted through the model for the selected row and model column.
		// An SnmpIntList preselects all its ports, an InterfaceIndex preselects one port, and
		// anything else preselects none.
		Object value = ((SnmpTableModel)_table.getModel()).getSetValueAt(getCellEditorValue(),
																	  _table.getSelectedRow(),
																	  _table.convertColumnIndexToModel(_table.getSelectedColumn()));
		if(value != null && value instanceof SnmpIntList)
			_PortChooser.setSelected(SnmpIntList.valueOf(((SnmpIntList)value).getValue()));
		else if(value != null && value instanceof InterfaceIndex)
			_PortChooser.setSelected(new int[] {((InterfaceIndex)value).getValue()});
		else _PortChooser.setSelected(null);

		sanityCheckFilter();
		_PortChooser.setSlotMembers(_slotmembers);
		_PortChooser.setLogicalInterfaceType(_logical_Interface_type);
		_PortChooser.setExclusive(_exclusive);
		setShowIfPrefix(_showIfPrefix);
		// The dialog is shown relative to the pressed button, after every setting above has been
		// applied.
		_PortChooser.showPortDialog((JComponent)e.getSource());
	}
}
