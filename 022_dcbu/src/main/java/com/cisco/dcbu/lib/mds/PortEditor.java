package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

/**
 * The port editor allows users to visually select ports. The ports are organized by slot numbers and port numbers.
 * It is organized into a table. Columns represent the ports and rows represent the slots. The row titles
 * are shown at the leftmost column.
 * 
 * The getRowTitle method supplies the component shown as each row title. 
 * 
 * A callback is available in order to separately set whether an individual port is selectable or not.
 * 
 * A filter is also available. Ports are disabled based on the card types and interface types of the filter.
 * 
 * One option is exclusive selection.  When exclusive selection is set, then only one port or interface can be
 * selected at any one time. The other interfaces are shown in a check box list, whose choices can be replaced
 * by using the setChoicesText method.
 */
@SuppressWarnings("serial")
public abstract class PortEditor extends JDialog implements ActionListener { 
	public static final int MAXROWS = 30;
	public static final int MAXCOLS = 64;	
	public static final String ROW_CLIENT_PROPERTY = "row";
	
	static final String[] _BtnLabel=new String[] {"OK", "Close"};

	/**
	 * Indexed [slot row][port column], both base 0. Cells are created only when setSlotMembers
	 * first shows them, so null means never shown and every access must check for it.
	 */
	protected JToggleButton[][] _b = new JToggleButton[MAXROWS][MAXCOLS];

	protected JComponent[] _title = new JComponent[MAXROWS];
	protected Object _context;
	protected PortEditorCardAttribute[] _slotMembers;
	protected IfIndexIf _ifIndexIf;
	protected PortEditorFilter _filter;
	protected int[] _logicalInterfaces;
	boolean _exclusive;
	boolean _allowNoSelectionWhenExclusive;
	PortEditorButtonGroup _bg;
	protected JPanel _fields;
	protected JPanel _box;
	CheckBoxListPanel _listPanel;
	JScrollPane _sp;
	JToggleButton _clearAllSelectionBtn;
	PortSetCellCallbackIf _cellCallbackIf;
	
	class MyCheckBoxListPanel extends CheckBoxListPanel{

		public MyCheckBoxListPanel(Object[] choices) {
			super(choices);
		}
		
		/**
		 * In exclusive mode at most one choice may be checked, so select-all is ignored.
		 */
		public void selectAllSelection(){
			if(!_exclusive){
				super.selectAllSelection();
			}
		}
		/**
		 * it is a check box editor. it could have multiple choices. in exclusive mode pressing a choice
		 * clears the other selections.
		 * @param choices
		 */
		public void setChoices(Object []choices) {
			super.setChoices(choices);
			
			JToggleButton []btns = this.getButtons();
            if(btns != null){
                for(int i = 0; i < btns.length; i++){
                	// Exclusive mode: pressing an unchecked box clears the other list choices and
                	// the port grid. If no-selection is allowed, pressing an already checked box
                	// skips the clearing so that the box can be unchecked.
                	btns[i].addMouseListener(new java.awt.event.MouseAdapter() {
                		public void mousePressed(java.awt.event.MouseEvent e) {
                			if(_exclusive){
                				if(!((JCheckBox)e.getSource()).isSelected() || !_allowNoSelectionWhenExclusive){
                					MyCheckBoxListPanel.this.clearSelection();
                					PortEditor.this.clearAllSelection();
                				}
                			}
                			MyCheckBoxListPanel.this.checkMouseEvent(e);
                		}
                		public void mouseReleased(java.awt.event.MouseEvent e) {
                			MyCheckBoxListPanel.this.checkMouseEvent(e);
                		}
                	});
                }
            }

		}
		
	}
	
	public PortEditor(JFrame parent) {
		super(parent);
		JPanel main = new JPanel(new BorderLayout());
		main.setBorder(DialogUtil._Margin);
		_fields = new JPanel(new GridBagLayout());
		_fields.setBorder(BorderFactory.createEtchedBorder());
		_box = new JPanel(new BorderLayout());
		_box.setBorder(BorderFactory.createTitledBorder("Other Interfaces"));
		
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
		for (int i=0; i < _BtnLabel.length; i++) {
			JButton b = new JButton(_BtnLabel[i]);
			b.addActionListener(this);
			buttons.add(b);
		}
		
		main.add("North", _fields);
		main.add("Center", _box);
		main.add("South", buttons);
		getContentPane().add(main);
		_box.setVisible(false);
		
		pack();
		
		// Selecting this hidden member of the group deselects every port button. That is how
		// clearAllSelection leaves the group with nothing visible selected.
		_bg = new PortEditorButtonGroup();
		_clearAllSelectionBtn = new JToggleButton("clearAllSel");
		_clearAllSelectionBtn.setVisible(false);
		_bg.add(_clearAllSelectionBtn);
	}
	
	class PortEditorButtonGroup extends ButtonGroup{
		public void setSelected(ButtonModel m, boolean b){
			// A plain ButtonGroup ignores deselecting its current button. Here, with no-selection
			// allowed, the hidden button is selected instead, which empties the visible selection.
			if(_allowNoSelectionWhenExclusive && !b && m == getSelection()){
				clearAllSelection();
			}else{
				super.setSelected(m, b);
			}
		}
		
		public void removeAll(){
			int btnCount = this.getButtonCount();
			// Walk backwards because remove() shrinks the buttons list being indexed.
			for(int i = btnCount-1; i >= 0; i--){
			    javax.swing.AbstractButton b = this.buttons.get(i);
			    this.remove(b);
			}
		}

	}
	
	public void setPortPanelVisible(boolean bVisible){
		_fields.setVisible(bVisible);
	}
	
	public void setInterfacePanelVisible(boolean bVisible){
		_box.setVisible(bVisible);
	}
	public void setCellCallBack(PortSetCellCallbackIf cellCallbackIf){
		_cellCallbackIf = cellCallbackIf;
	}

	public final void setContext(Object context) { _context = context; }
		
	public void setIfIndexIf(IfIndexIf ifIndexIf){
		_ifIndexIf = ifIndexIf;
	}
	
	/**
	 * Get the port number without the offset.
	 * @param slotMembers the slot members
	 * @param satSwitchId the row (slot) number, base 0
	 * @param card the column (port) number, base 0
	 */
	public static int getPortNumberBase0(PortEditorCardAttribute[] slotMembers, int satSwitchId, int card){
		// need to adjust the portnumber base on mds card type
		// but use satSwitchId directly now. and it is base 0
		int slotNumBase0 = satSwitchId;
		int portNumBase0 = card;
		// The slot index is used directly, so it must be below slotMembers.length. An empty slot
		// returns the column unchanged.
		if(slotMembers[slotNumBase0] != null){
			
			// Later columns restart numbering. Type 22, column 15 gives port 1 (label "2").
			if (slotMembers[slotNumBase0]._cardType == 22 || slotMembers[slotNumBase0]._cardType == 27) {
				if (card > 13)
					portNumBase0 = card - 14;
			} else if (slotMembers[slotNumBase0]._cardType == 39
					|| slotMembers[slotNumBase0]._cardType == 41) {
				if (card > 17)
					portNumBase0 = card - 18;
			} else if (slotMembers[slotNumBase0]._cardType == 10000002
					|| slotMembers[slotNumBase0]._cardType == 30000003) {
				if (card > 3)
					portNumBase0 = card - 4;
			} else if (slotMembers[slotNumBase0]._cardType == 36) {
				// Sub type shifts the upper columns, then one is taken off. Sub type 0x2, column 9
				// gives 9+6-1 = 14. Column 0 gives -1.
				if (slotMembers[slotNumBase0]._subCardType == 0x2) {
					if (portNumBase0 > 8)
						portNumBase0 += 6;
				} else if (slotMembers[slotNumBase0]._subCardType == 0x3) {
					if (portNumBase0 > 12)
						portNumBase0 += 2;
				} else if (slotMembers[slotNumBase0]._subCardType == 0x4) {
					if (portNumBase0 > 6)
						portNumBase0 += 8;
				}
				portNumBase0--;
			} else if (slotMembers[slotNumBase0]._cardType == 37
					|| slotMembers[slotNumBase0]._cardType == 47) {
				if (card > 7)
					portNumBase0 = card - 8;
			}			
		}
	
		return portNumBase0;
	}	
	abstract public JComponent getRowTitle(int i);
	
	/**
	 * setLogicalInterfaces could change the selection of if ports and cards. the slotMembers must be properly set when
	 * this API is called otherwise the selection diagram could be wrong.
	 * @param logicalInterfaces
	 */
	public void setLogicalInterfaces(int[] logicalInterfaces){
		// The old interface list stays but is cleared. _logicalInterfaces keeps its previous
		// value.
		if(logicalInterfaces == null || logicalInterfaces.length == 0){
			setInterfacePanelVisible(false);
			if(_listPanel != null){
				_listPanel.clearSelection();
			}
			pack();
			return;
		}
		
		// Drop the previous list so repeated calls don't stack scroll panes.
		if(_sp != null){
			_box.remove(_sp);
		}
		_sp = new JScrollPane();
		
		this._logicalInterfaces = logicalInterfaces;
	    String []names = new String[logicalInterfaces.length];
	    for(int i = 0; i < names.length; i++){
	    	names[i] = IfIndexUtil.ifIndexToName(logicalInterfaces[i]);
	    }
	
	    _listPanel = new MyCheckBoxListPanel(names);
	
	    _sp = new JScrollPane(_listPanel);
	    _listPanel.setUnitIncrement(_sp);
	    
	    // More than 10 names: the list height is capped at 200 pixels and scrolls.
	    if (names.length>10)
	    	_sp.setPreferredSize(new Dimension(_sp.getPreferredSize().width, 200));
	
	    _box.add(_sp);
	    setInterfacePanelVisible(true);
	    pack();
	    // Runs after _listPanel is rebuilt so the selection can reach the new list. _slotMembers
	    // must already be set.
	    setCellSelected(logicalInterfaces); // need to do this here to initial the selection
	}
	
	public void setFilter(PortEditorFilter filter) { 
		_filter = filter;
	}
	
	public void setCellDisabled(int r, int c){
		_b[r][c].setEnabled(false);
	}
	
	public void setSlotMembers(PortEditorCardAttribute[] slotMembers) { 
		if (slotMembers == null) return;
		// Reset the selection before the buttons are reused for the new slot layout.
		clearAllSelection();
		
		_slotMembers = slotMembers;
		int r = 0;
		GridBagConstraints gbc = null;
		for (; r < slotMembers.length; r++) {
			// A row shows only for a non-null slot with at least one port.
			boolean bVisible = (slotMembers[r] != null && slotMembers[r]._numOfPorts > 0);
			if (bVisible) {
				JComponent temp = getRowTitle(r);
				// The first title component is kept. Later calls copy only the text, and only when
				// both components are JButtons.
				if(_title[r] == null){
					_title[r] = temp;
				}else{
					if (temp instanceof JButton) {
						((JButton)_title[r]).setText(((JButton)temp).getText());
					}
				}
				if (gbc == null) gbc = new GridBagConstraints();	
				gbc.gridx = 0; gbc.gridy = r;
				_fields.add(_title[r], gbc);
			}
			if (_title[r] != null) _title[r].setVisible(bVisible);
			// Ports beyond MAXCOLS are never shown.
			for (int c=0; c < MAXCOLS; c++) {
				bVisible = (slotMembers[r] != null && c < slotMembers[r]._numOfPorts);
				JToggleButton b = _b[r][c];
				if (bVisible && b == null) {
					if (gbc == null) gbc = new GridBagConstraints();	
					gbc.gridy = r; gbc.gridx = c+1;
					b = _b[r][c] = createButton(r, c);
					if (_exclusive) _bg.add(b);
					// Exclusive mode: pressing a port clears the interface list so only one kind
					// of selection exists.
					b.addMouseListener(new MouseAdapter(){
						public void mousePressed(MouseEvent e){
							if(_exclusive && _listPanel != null){
								_listPanel.clearSelection();
							}
						}
					});
					b.setFont(ChangedCellRenderer.getNormalFont());
					b.setBackground(new Color(246, 244, 214));
					b.setMargin(Util.getNoBorder());
					_fields.add(b, gbc);
				}
				if (b != null) {					
					b.setVisible(bVisible);
					b.setText(getCellText(r, c));
					if(bVisible){
						setCellEnabled(r, c);
						setCellSelected(r, c);
					}else{
						// Hidden cells are disabled and deselected so a stale selection can't
						// survive a layout change.
						_b[r][c].setEnabled(false);
						_b[r][c].setSelected(false);
					}
				}
			}
		}
		// Rows past the new slot list are hidden, not removed, so later calls can reuse them.
		for (; r < MAXROWS; r++) {
			if (_title[r] != null) _title[r].setVisible(false);
			for (int c=0; c < MAXCOLS; c++) {
				if (_b[r][c] != null) _b[r][c].setVisible(false);
			}
		}
		pack();	
		setPortPanelVisible(true);
	}
	
	public void clearAllSelection(){
		_clearAllSelectionBtn.setSelected(true);
	}
	
	public void setExclusive(boolean bExclusive){
		_exclusive = bExclusive;
		if(_exclusive){
			// removeAll also takes out the hidden button. It is reset and added first so that
			// clearAllSelection keeps working.
			_bg.removeAll();
			_clearAllSelectionBtn.setSelected(false);
			_bg.add(_clearAllSelectionBtn);
		}else if(_bg.getButtonCount() == 0){
			return;
		}
		
		for (int i=0; i < MAXROWS; i++) {			
			for (int j=0; j < MAXCOLS; j++) {
				// Never-created cells are null; ButtonGroup.add and remove return without effect
				// for null.
				javax.swing.AbstractButton b = _b[i][j];
                if(bExclusive){
                	_bg.add(b);
                }else{
                	_bg.remove(b);
                }
			}
		}
	}
	public void setAllowNoSelectionWhenExclusive(boolean bAllowNoSelectionWhenExclusive){
		_allowNoSelectionWhenExclusive = bAllowNoSelectionWhenExclusive;
	}

	abstract public void setCellSelected(int physicalSlotNum, int portNum);
	/**
	 * set the selection for the given logical interfaces.
	 * @param logicalInterfaces
	 */
	abstract public void setCellSelected(int[] logicalInterfaces);
	/**
	 * set a button (if) enabled or not, based on the filter and the cell callback.
	 * this function should be called after the slotMembers has been properly set.
	 * @param r the row number
	 * @param c the port number
	 * @return enabled or not
	 */
	public boolean setCellEnabled(int r, int c){
		if(_b[r][c] == null)
			return false;
		
		boolean bEnabled = false;
		
		// Filters are applied in order: card filter, then ifType filter, then the callback. The
		// first one that rejects the port disables it.
		if(_filter != null){
			if(_filter._cardFilter != null){
				for(int i = 0; i < _filter._cardFilter.length; i++){
					if(_slotMembers[r] == null){
						continue; // no card	
					}
					// Exclude: a matching card type disables the port when _cardFilterOnIfType
					// is null or contains the port's ifType. Any other card type leaves it
					// enabled.
					if(_filter._cardOperator == PortEditorFilter.OPERATOR_TYPE_EXCLUDE){
						bEnabled = true;
						if(_slotMembers[r]._cardType == _filter._cardFilter[i]){
							if(_filter._cardFilterOnIfType == null){
								_b[r][c].setEnabled(false);
								return false;
							}
								
							for(int j = 0; j < _filter._cardFilterOnIfType.length; j++){
								bEnabled = !checkIfType(r, c, _filter._cardFilterOnIfType);
								if(bEnabled)
									continue;
								else{
									_b[r][c].setEnabled(false);
									return false;
								}
							}

						}else{
							continue;
						}
						
					}else{ //default
					    // Include: the port is enabled only if the card type is listed. An empty
					    // slot or an empty cardFilter array disables it.
					    if(_slotMembers[r]._cardType == _filter._cardFilter[i]){
						    bEnabled = true;
						    break;
					    }
					}
				}
				if(!bEnabled){
					_b[r][c].setEnabled(false);
					return false;
				}else{
					// no return here. still need to check the if types
				}
			}
			if(_filter._ifFilter != null){
				bEnabled = checkIfType(r, c, _filter._ifFilter);
				if(!bEnabled){
					_b[r][c].setEnabled(false);
					return false;
				}
			}
		}
		
		if(_cellCallbackIf != null){
			// The callback is reached only when the filters pass, and its answer is final.
			bEnabled = _cellCallbackIf.PortSetCellCB(r+1, c+1/*+1 is for port num, base 1*/);
			_b[r][c].setEnabled(bEnabled);
			return bEnabled;
		}
		
		_b[r][c].setEnabled(true);
		return true;
	}
	
	/*
	 * true if filters is null or the if type of the port is one of the filters
	 */
	boolean checkIfType(int r, int c, int []filters){
		boolean bEnabled = true;
		if(filters != null){
			bEnabled = false;
			for(int i = 0; i < filters.length; i++){
				// _ifTypes must have an entry for every shown port column.
				if(_slotMembers[r] != null &&_slotMembers[r]._ifTypes[c] == filters[i]){
					// it is matching to the ifType
					bEnabled = true;
					break;
				}
			}
		}
		return bEnabled;
	}
	
	public void setEnabled(boolean bEnable){
		for(int r = 0; r < _slotMembers.length; r++){
			for(int c = 0; _slotMembers[r] != null && c < _slotMembers[r]._numOfPorts; c++){
				if(_b[r][c] == null)
					continue;
				_b[r][c].setEnabled(bEnable);
			}
		}
	}
	protected void setEnabled(final int []rows, boolean bEnable){
		for(int i = 0; i < rows.length; i++){
			// An entry of 1 means _slotMembers[0].
			int r = rows[i] -1; // rows are base 1
			for(int c = 0; _slotMembers[r] != null && c < _slotMembers[r]._numOfPorts; c++){
				if(_b[r][c] == null)
					continue;
				_b[r][c].setEnabled(bEnable);
			}
		}
	}
	
	public void setChoicesText(Array nameList){
		if(_listPanel == null)
			return;
		if(nameList.size() == 0){
			_listPanel.clearChoices();
			return;
		}
		String []names = new String[nameList.size()];
		for(int i = 0; i < nameList.size(); i++){
			// Each element must be a String or the cast throws.
			names[i] = (String)nameList.elementAt(i);
		}
		
		_listPanel.clearChoices();
		_listPanel.setChoices(names);
		_listPanel.clearSelection();
	}
	
	protected JToggleButton createButton(int r, int c) {
		return new JToggleButton(getCellText(r, c));
	}

	public void setButtonsText() {
		// calculate the real port number base on the card type when the Button Text is set.
		for(int r = 0; r < _slotMembers.length; r++){
			for(int c = 0; _slotMembers[r] != null && c < _slotMembers[r]._numOfPorts; c++){
				if(_b[r][c] == null)
					continue;
				
				String buttonString = getCellText(r, c);
				_b[r][c].setText(buttonString);
			}
		}
	}
	
	protected String getCellText(int r, int c) {
		String label = "";
		int port = c;
		// Shown numbers are base 1. For card type 36 this is the shifted value: column 0 shows
		// "ext0" and column 1 shows "bay1".
		c = getPortNumberBase0(_slotMembers, r, c) + 1;
		if(_slotMembers[r] != null){
			if (_slotMembers[r]._cardType == 36) {
				if (c == 0 || c == 1 || c == 15) {
					label = (c == 0 || c == 15) ? "ext" : "bay";
				}
			} else if (_slotMembers[r]._cardType == 37 || _slotMembers[r]._cardType == 47) {
				// Types 37 and 47 use the raw column: column 0 shows "ext1" and column 8 shows
				// "bay1".
				if (port == 0 || port == 8) {
					label = (port == 0) ? "ext" : "bay";
				}
			}
		}
			
		return label + String.valueOf(c);
	}

	/**
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	abstract public void actionPerformed(ActionEvent arg0);
	protected String trimIfType(String selected){
		int found = -1;
		for(int i = 0; i < selected.length(); i++){
			if(Character.isDigit(selected.charAt(i))){
				found = i;
				break;
			}
		}
		// Keeps everything from the first digit on, e.g. "port2/5" gives "2/5". Without a digit it
		// returns "".
		String title = (found == -1) ? "" : selected.substring(found);

		return title;		
	}
}
