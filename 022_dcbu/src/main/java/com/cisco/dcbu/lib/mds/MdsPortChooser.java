/*
 * A text field with a button that opens a port-selection dialog and writes the chosen interface
 * name back into the field. The constructors and setters only store settings; the filter's parts
 * are unpacked into separate fields. Each button press in actionPerformed creates the dialog if
 * there is none, pushes every stored setting into it, parses the field's current text into the
 * initial selection, and shows it. portChooserCB writes the returned name into the text field. The
 * dialog is held in a static field, so every instance shares it, and setPeer and setSlotMembers
 * discard it so the next press builds a new one.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.PortField;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class MdsPortChooser extends PortField implements PortChooserIf{

    /**
     * Shared by every MdsPortChooser; null means the next button press creates a fresh dialog.
     */
    public static PortChooser _PortChooser;
    String _windowTitle ;
    int _type ;
    boolean _exclusive ;
    PortEditorCardAttribute[] _slotmembers;//value object
    PortEditorFilter _filters;//value object
    PortSetCellCallbackIf _cellCallback ;
    int [] _ifFilters;
    int [] _cardFilters;
    int _cardOperator ;
    int [] _cardFilterOnIfType ;

    protected SnmpPeer _peer ;
    int _logical_Interface_type;
    boolean _showIfPrefix;
    boolean _isFICON ;
    IfIndexIf _ifIndexIf ;
    boolean _allowNoSelectionWhenExclusive ;


    public MdsPortChooser(String windowTitle, int type,boolean exclusive){

       // Passes null for every filter, slot and peer argument, so _cardOperator becomes 0, the
       // filter arrays stay null and the logical interface type is -1.
       this(windowTitle,  type,  exclusive, null,null,null, null, -1);
    }
   
    public MdsPortChooser(final String windowTitle, final boolean exclusive, final IfIndexIf ifIndexIf,
    		final PortEditorCardAttribute[] slotmembers, final PortEditorFilter filters){

       // Type 1 carries slot members and filters but no peer.
       this(windowTitle, 1, exclusive, ifIndexIf, slotmembers, filters, null, -1);
    }

    public MdsPortChooser(final String windowTitle, final boolean exclusive,
    		final SnmpPeer peer, final IfIndexIf ifIndexIf, final int logical_Interface_type){
    	// Type 2 carries a peer and logical interface type but no slot members or filters.
    	this(windowTitle, 2, exclusive, ifIndexIf, null, null, peer, logical_Interface_type);
    }

    public MdsPortChooser(final String windowTitle, final int type, final boolean exclusive, final IfIndexIf ifIndexIf,
  		    final PortEditorCardAttribute[] slotmembers, final PortEditorFilter filters, final SnmpPeer peer, final int logical_Interface_type){
    	super(exclusive?7:20);
    	_type = type;
    	_windowTitle = windowTitle;
    	_exclusive = exclusive;
    	_ifIndexIf= ifIndexIf;
    	_slotmembers = slotmembers;//value object
        _filters = filters;//value object
        // actionPerformed rebuilds a PortEditorFilter from these unpacked parts, so setFilters
        // must keep them in step with _filters.
        _cardFilters = _filters == null ? null : _filters.getCardFilter();
        _ifFilters = _filters == null ? null : _filters.getIfFilter();
        _cardOperator = _filters == null ? 0 : _filters.getCardOperator();
        _cardFilterOnIfType = _filters == null ? null : _filters.getCardFilterOnIfType();

        _peer= peer;
        _logical_Interface_type = logical_Interface_type;


        // No shown code sets these to true, so the FICON flag and prefix setting start off false.
        _isFICON = false;
        _showIfPrefix = false;
     }

    public void dismiss(){
        // Hides the shared dialog even if another instance opened it.
        if (_PortChooser != null ) _PortChooser.setVisible(false);
    }
   
    public void addUnits(String units){
    	final StringBuffer label = new StringBuffer();
    	label.append(' ');
    	label.append(units);
    	final JLabel l = new JLabel(label.toString());
    	l.setFont(ChangedCellRenderer.getNormalFont());
    	this.add(l);
    }
    
    protected void setIsFiconPortDialog(boolean isFicon) {
	    // Needs _PortChooser to be non-null; actionPerformed calls it only after creating the
	    // dialog.
	    _PortChooser.setIsFICON(isFicon,_peer);
	}

	/**
	 * Passes a copy of the given selection to the chooser.
	 * 
	 * @param value the selection, or null for none.
	 */
	protected void setSelected(final SnmpIntList value) {
		_PortChooser.setSelected(value != null ? SnmpIntList.valueOf(value.getValue()) : null);
	}

	/**
	 * Turns the interface prefix on in the chooser.
	 * 
	 * @param showIfPrefix
	 *            not used; the prefix is always shown.
	 */
	protected void setShowIfPrefix(final boolean showIfPrefix) {
		_PortChooser.setShowIfPrefix(true);
	}
	
	protected void setPreSelectFilterEnable(final boolean enabled) {
	    _PortChooser.setPreSelectFilterEnable(enabled);

	}

	public void setPeer(SnmpPeer peer) {
		_peer= peer;
        // Clearing the static dialog affects all instances: the next press from any field rebuilds
        // it.
        _PortChooser = null;

	}

	public void setLogicalInterfaceType(int logical_Interface_type) {
		_logical_Interface_type = logical_Interface_type;

	}

	public void setSlotMembers(PortEditorCardAttribute[] slotmembers)
	{
    	_slotmembers = slotmembers;//value object
        _PortChooser= null;

	}

	public void setFilters(PortEditorFilter filters){
    	_filters = filters;//value object
    	_cardFilters = _filters == null ? null : _filters.getCardFilter();
        _ifFilters = _filters == null ? null : _filters.getIfFilter();
        _cardOperator = _filters == null ? 0 : _filters.getCardOperator();
        _cardFilterOnIfType = _filters == null ? null : _filters.getCardFilterOnIfType();
     }


	public void setIfIndexIf(IfIndexIf ifIndexIf) {
		_ifIndexIf= ifIndexIf;

	}
	public void setAllowNoSelectionWhenExclusive(boolean allowNoSelectionWhenExclusive){
		_allowNoSelectionWhenExclusive = allowNoSelectionWhenExclusive;
	}
	
    protected void sanityCheckFilter() {
    }

	public void portChooserCB(final String ifName,final Object context) {
		//set field
		getField().setText(ifName);
	}
	

	public boolean getExclusive()
	{
		return _exclusive;
	}
	public void setCellCallBack( PortSetCellCallbackIf cellback){
		_cellCallback = cellback;
	}
    /**
     * Invoked when the chooser button is pressed.
     *
     * @param e The ActionEvent.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if (_PortChooser == null) {
            // The dialog's parent is the frame of whichever field is pressed first while the
            // dialog is null; later presses from other fields reuse it.
            _PortChooser = new PortChooser(Util.getFrameAncestor(this));
        }

        
        // Every setting is pushed again on each press because the shared dialog may still hold
        // another field's state.
        _PortChooser.setCellCallBack(_cellCallback);

        _PortChooser.setType(_type);
        _PortChooser.setTitle(_windowTitle);
        _PortChooser.setFilters(new PortEditorFilter
        		( _cardFilters,_ifFilters,_cardOperator,_cardFilterOnIfType));
        _PortChooser.setTarget( this);
        _PortChooser.setIfIndexIf(_ifIndexIf);
        _PortChooser.setAllowNoSelectionWhenExclusive(_allowNoSelectionWhenExclusive);
        setIsFiconPortDialog(_isFICON);
        // The pre-select filter is switched off on every press.
        setPreSelectFilterEnable(false);
        SnmpIntList value = null;
        try {
            // The field text is read as an ifIndex list; any parse failure leaves value null, and
            // setSelected then clears the dialog's selection.
            value = new SnmpIntList(getField().getText(), MibVariableFormat._IfIndexIf);
        } catch (Exception ex) {
            // unparsable text selects nothing
            value = null;
        }
        setSelected(value);

        // verify the filter is correct
        sanityCheckFilter();

        _PortChooser.setSlotMembers(_slotmembers);
        _PortChooser.setLogicalInterfaceType(_logical_Interface_type);
        _PortChooser.setExclusive(_exclusive);
        setShowIfPrefix(_showIfPrefix);
        // The event source is cast to JComponent, so a press from any other source throws
        // ClassCastException.
        _PortChooser.showPortDialog((JComponent) e.getSource());

    }

}
