/*
 * Builds the insert form for a vFC interface table row and sends the new row to the switch over
 * SNMP. buildComponent creates the custom editors, and buildForm, implicitChanged and
 * bindTypeChanged then set which of them are visible or enabled. layoutForm rebuilds the panel
 * from _labels and _values, with the _implicit checkbox as an extra top row. The _implicit
 * checkbox is shared state that decides between two paths: naming the vFC through an interface
 * chooser, or giving a numeric vFC index plus explicit binding fields. On insert,
 * getComponentValue validates and converts each field, getInsertIndex and buildInsertPDU form the
 * SET request, and the next id is then pre-filled into the form.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.vsif;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpEnumInt;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.vsif.VSifObj;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class InsertVSif extends InsertForm implements ItemListener {

	/**
	 * ifIndexIf is only set when the table is an EditVSifTable. The MAC field gets a mask of six
	 * colon-separated hex pairs; if building the mask throws a ParseException, the exception is
	 * ignored.
	 */
	public InsertVSif ( InsertDialog pParent, EditTable pTable ) {
		super( pParent, pTable );
        if(pTable instanceof EditVSifTable)
            ifIndexIf = ((EditVSifTable)pTable).ifIndexIf;
        if(pTable instanceof EditFCVSifTable)
            vsifType = 56;
        try{
           bindMacTF = new JFormattedTextField();
           bindMacTF.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("HH:HH:HH:HH:HH:HH")));
        }catch(ParseException e){}
	}


	/**
	 * The listener is added after the first setSelected, so the second call with the same value
	 * fires no event. The explicit bindTypeChanged and implicitChanged calls therefore apply the
	 * initial state whichever value the checkbox holds. On an N5K root the checkbox is unselected
	 * and hidden.
	 */
	@Override
    protected void buildForm() {
		super.buildForm();
        _implicit.setSelected(!Discover.getRoot().isN5K());
        _labels[BIND_MAC_INDEX].setEnabled(true);
        _values[BIND_MAC_INDEX].setEnabled(true);
		_implicit.addItemListener(this);
		_implicit.setSelected(!Discover.getRoot().isN5K());
        _implicit.setVisible(!Discover.getRoot().isN5K());

        bindTypeChanged();
        implicitChanged();

	}

	 /**
	  * Each array is shifted right by one so the checkbox takes row zero beside an empty label.
	  * Because this reads _values again on every call, a component swapped into
	  * _values[VSIF_INDEX] appears only after this runs.
	  */
	 @Override
     protected void layoutForm() {
        JComponent[] labels = new JComponent[_labels.length + 1];
        System.arraycopy(_labels, 0, labels, 1, _labels.length);

        JComponent[] values = new JComponent[_values.length + 1];
        System.arraycopy(_values, 0, values, 1, _values.length);

        labels[0] = new JLabel();
        values[0] = _implicit;

        DialogUtil.buildPanel(_container, labels, values);

        Dimension d = new Dimension(300, 160);
        _container.setSize(d);
        _container.setMinimumSize(new Dimension(d));
        _container.setPreferredSize(new Dimension(d));
    }

    /**
     * Selection 0 is interface binding: the port chooser and admin mode are usable and the MAC is
     * reset to all zeros. Any other selection enables MAC entry, resets admin mode to its first
     * entry and clears the chosen port.
     */
    private void bindTypeChanged(){

       	if (bindTypePanel.getSelected() == 0){
            bindIfChooser.setEnabled(true);
            bindMacTF.setEnabled(false);
            bindMacTF.setValue(new SnmpString("00:00:00:00:00:00"));
            adminMode.setEnabled(true);
        }
        else{
            adminMode.setEnabled(false);
            adminMode.setSelectedIndex(0);
            bindIfChooser.setEnabled(false);
            bindMacTF.setEnabled(true);
			bindIfChooser.setText("");
        }


     }
	/**
	 * When implicit is selected, the interface chooser replaces the numeric vFC field in slot
	 * VSIF_INDEX and every bind row is hidden. Bind type is forced back to 0 on each toggle. On a
	 * non-N5K root the MAC option stays hidden either way. layoutForm runs last so the swapped
	 * component is shown.
	 */
	private void implicitChanged(){

        _imIfChooser.setVisible(_implicit.isSelected());
        _vfcIndex.setVisible(!_implicit.isSelected());
        _labels[BIND_TYPE_INDEX].setVisible(!_implicit.isSelected());
        bindTypePanel.setVisible(!_implicit.isSelected());
        _labels[BIND_IF_INDEX].setVisible(!_implicit.isSelected());
        bindIfChooser.setVisible(!_implicit.isSelected());
        _labels[BIND_MAC_INDEX].setVisible(!_implicit.isSelected());
        bindMacTF.setVisible(!_implicit.isSelected());
        bindTypePanel.setSelected(0);
        bindTypeChanged();
        if(!_implicit.isSelected()){
            _labels[VSIF_INDEX].setText("vFC Index:");
            _values[VSIF_INDEX] = _vfcIndex;
        }else{
            _labels[VSIF_INDEX].setText("Interface:");
            _values[VSIF_INDEX] = _imIfChooser;
        }
        _imIfChooser.setVisible(_implicit.isSelected());        

        if(!Discover.getRoot().isN5K()){
            bindTypePanel.getButton(1).setVisible(false);
            bindMacTF.setVisible(false);
            _labels[BIND_MAC_INDEX].setVisible(false);
        }
        layoutForm();
	}

	/**
	 * Text for combo-box fields is not passed on. For field 0, numeric text above VSifObj's
	 * maximum is clamped: if the maximum were 100, "250" becomes "100". Non-numeric text such as
	 * an interface name passes through unchanged.
	 */
	@Override
    protected void setComponentText(int index, String text) {
        if( _values[index] instanceof JComboBox ) {
        } else{
            if(index == 0){
                int maxValue = VSifObj.getMaxVSifId(vsifType);
                if(text.matches("\\d+") && Integer.parseInt(text) > maxValue)
                    text = Integer.toString(maxValue);
            }
            super.setComponentText(index, text);
        }
    }

	/**
	 * Events whose source is not the checkbox are treated as bind-type changes.
	 */
	public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(_implicit))
            implicitChanged();
        else
            bindTypeChanged();
    }

	/**
	 * Both VSIF_INDEX editors are always created and kept in fields so implicitChanged can swap
	 * between them; N5K gets the numeric field first. Bind type reuses the superclass radio panel
	 * and registers this form as its change listener. Admin mode uses the filtered enums from
	 * getApplicableEnums. The MAC row returns the field prepared in the constructor.
	 */
	@Override
    protected JComponent buildComponent( String pMibVar, MibNode pMibNode, int pIndex ) {
        JComponent comp = super.buildComponent(pMibVar, pMibNode, pIndex);

        if( pIndex == VSIF_INDEX ) {
            int width = getWidth( pMibVar, pMibNode, pMibNode.getTCLabel() );
            int maxValue = VSifObj.getMaxVSifId(vsifType);
            _imIfChooser = new VFCIndexEditor(Discover.getDeviceName(), 3, 
                    true, 
                        Discover.getRoot(),
                        DmSystem.getCardAttributes(),
                        new PortEditorFilter(FRUConstants.getAllFCoECapableCardTypes(),
                        new int[] { ifIndexIf.getActualType(26), ifIndexIf.getActualType(31) }),
                        Discover.getPeer(), 19);                        
            // The range runs from the MIB low bound to VSifObj's maximum, not to the MIB high
            // bound.
            _vfcIndex = new FieldPanel( width, pMibNode.getLo(), maxValue, (String) SnmpTableModel._Units.get(pMibVar) );
            if(Discover.getRoot().isN5K())
                return _vfcIndex;
            else
                return _imIfChooser;
        }
        else if(pIndex == BIND_TYPE_INDEX) {
            bindTypePanel = (RadioButtonPanel)comp;
            bindTypePanel.getButton(1).setEnabled(true);

            bindTypePanel.addChangeListener(this);
        }
        else if(pIndex == ADMIN_MODE_INDEX) {
            adminMode = new JComboBox(getApplicableEnums(_mibNodes[pIndex]));
            adminMode.setPreferredSize(new Dimension(70, 20));
            return adminMode;
        }
        else if(pIndex == BIND_IF_INDEX) {
            bindIfChooser = new MdsPortChooser( Discover.getDeviceName(), 3, 
                    true,
                    Discover.getRoot(),
                    DmSystem.getCardAttributes(),
                    new PortEditorFilter(FRUConstants.getAllFCoECapableCardTypes(),
                    new int[] { ifIndexIf.getActualType(26), ifIndexIf.getActualType(31) }),
                    Discover.getPeer(), 19 );
            // This cast requires the table to be an EditVSifTable.
            bindIfChooser.setCellCallBack((EditVSifTable)_table);
            bindIfChooser.setAllowNoSelectionWhenExclusive(true);
            return bindIfChooser;
        }
        else if(pIndex == BIND_MAC_INDEX) {
            return bindMacTF;
        }        
        return comp;
    }

	/**
	 * The superclass value is read first for every index, so its exceptions apply to every field.
	 * In implicit mode the chosen vFC name becomes an unsigned integer through vfcIdFromName. A
	 * bound interface is rejected if it is connected to a FEX, and otherwise if it fails the speed
	 * check; the FEX check comes first.
	 */
	@Override
    protected SnmpVar getComponentValue( int index ) throws NumberFormatException, Exception {
        SnmpVar value = super.getComponentValue( index );
        if( index == VSIF_INDEX ){
            if (_implicit.isSelected() ){
                int vfcIndex = vfcIdFromName(((VFCIndexEditor)_values[index]).getText());
                return new SnmpUnsignedInt( vfcIndex );
                
            }else{
                return super.getComponentValue(index);   
            }
        }
        else if(index == ADMIN_MODE_INDEX) {
            MibEnum mode = (MibEnum)((JComboBox)_values[index]).getSelectedItem();
            return new SnmpEnumInt( mode.getValue(), mode.getLabel(), new MibEnum[] { mode });
        }        
        // check if selected binding for Ethernet Interface  is 1Gig or more..
        else if(index == BIND_IF_INDEX  && value != null){
            int ifIndex = ((SnmpInt)value).getValue();
            if (((EditVSifTable)_table).isConnectedToFEX(ifIndex))
                throw new Exception("The Ethernet Interface : <" + Discover.getRoot().ifIndexToName(ifIndex) + "> is connected to a FEX.\nPlease select another 1G+ Ethernet Interface.");
            else if(!((EditVSifTable)_table).validateSpeed(ifIndex))
                throw new Exception("The Bound Ethernet Interface : <" + Discover.getRoot().ifIndexToName(ifIndex) + "> is not running at 1G+.\nPlease select a 1G+ Ethernet Interface.");
        }

		return value;
    }

	/**
	 * Returns a one-element array: the superclass's first index component converted with
	 * IfIndexUtil.ifindexToVfcIndex.
	 */
	@Override
    protected int[] getLastIndex() {
        int[] value = super.getLastIndex();
        return new int[] { IfIndexUtil.ifindexToVfcIndex(value[0]) };
    }

    /**
     * The label follows the checkbox, so it matches whichever editor currently sits in VSIF_INDEX.
     */
    @Override
    protected String getFormLabel( String mibVar, int index ) {
        if( index == VSIF_INDEX )
            return (( _implicit.isSelected() )? "Interface": "vFC Index");
        else
            return super.getFormLabel( mibVar, index );
    }
	/**
	 * For fcIfAdminMode only the enums labelled F, E or NP are kept, in MIB order. The vsif type
	 * node uses VSifObj's list, and any other node falls back to the superclass.
	 */
	@Override
    protected MibEnum[] getApplicableEnums( MibNode mibNode ) {
        if( MibNode.equals( VSifObj.VSIF_TYPE_MIB_NODE.getOid(), mibNode.getOid() ) == 0 ) {
            return VSifObj.getApplicableVsifTypeEnums();
        }
        else if( MibNode.equals( FC_IF_ADMIN_MODE_OID, mibNode.getOid() ) == 0 ) {
            MibEnum[] enums = mibNode.getEnums();
            if( MibNode.equals( FC_IF_ADMIN_MODE_OID, mibNode.getOid() ) == 0) {
                ArrayList<MibEnum> al = new ArrayList<MibEnum>();
                for( int i = 0; i < enums.length; i++ ) {
                    String label = enums[i].getLabel();
                    if( label.equals( "F" ) ||
                            label.equals( "E" ) ||
                            label.equals( "NP" ) ) {
                        al.add( enums[i] );
                    }
                }
                enums = al.toArray( new MibEnum[0] );
            }
            return enums;
        }
        else
            return super.getApplicableEnums( mibNode );
    }

    /**
     * Returns the position of the type in the filtered enum list, or -1 if no entry has that
     * value.
     */
    public int getMatchedMibEnumIndex( MibNode pMibNode, int pVSifType ) {
        MibEnum[] enums = getApplicableEnums( pMibNode );
        for( int i = 0; i < enums.length; i++ ) {
            if( enums[i].getValue() == pVSifType )
                return i;
        }
        return -1;
    }

	/**
	 * The row is inserted, and the new row is then fetched by its ifIndex, which is derived from
	 * the table index. The next id is pre-filled: with id 5 and a MIB high of 10 the field becomes
	 * "6", and with id 10 it is blanked. setComponentText then also clamps that value to VSifObj's
	 * maximum. In implicit mode the id is the ifIndex of the interface name plus one.
	 */
	@Override
    protected void insert() throws Exception {
        SnmpVar[] values = getInsertValue();
        int[] index = getInsertIndex(values);

        tableInsert( values, index );
        int vsifIfIndex = IfIndexUtil.vfcTableIndexToIfIndex( index, ifIndexIf );
        tableInsertRowFetch( new int[] { vsifIfIndex } );
        int id = 0;
        if(_implicit.isSelected())
            id = ifIndexIf.nameToIfIndex(getComponentText(0));
        else
            id = Integer.parseInt(getComponentText(0));
        setComponentText(VSIF_INDEX, (id<_mibNodes[VSIF_INDEX].getHi() ? Integer.toString(++id) : ""));
        setComponentText(BIND_IF_INDEX, "");
        setComponentText(BIND_MAC_INDEX, "");

    }

	/**
	 * Only an SnmpUnsignedInt first value is read; any other type leaves the id at 0 before it is
	 * converted to the table index.
	 */
	@Override
    protected int[] getInsertIndex( SnmpVar[] pValues ) {
        int vsifId = 0;
        if( pValues[0] instanceof SnmpUnsignedInt ) {
            vsifId = (int)((SnmpUnsignedInt)pValues[0]).getValue();
        }
        return IfIndexUtil.vfcIndexToVfcTableIndex( vsifId );
    }

	/**
	 * Only the first varbind from the superclass PDU is kept; the rest are rebuilt. Admin mode is
	 * addressed by the vFC's ifIndex, not by the table index. Other non-index columns are added
	 * only when implicit is off, so an implicit insert carries the first varbind, admin mode and
	 * ifAdminStatus. ifAdminStatus up is always appended so the new interface is administratively
	 * up.
	 */
	@Override
    protected SnmpPDU buildInsertPDU( int[] index, SnmpVar[] values ) {
        SnmpPDU pdu = super.buildInsertPDU( index, values );
        VarBindList vars = pdu.getVariables();
        vars.removeRange( 1, vars.size() );
        for( int i = 0; i < _mibNodes.length; i++ ) {
            if( _mibNodes[i] != null &&
                !_mibNodes[i].isIndex() &&
                values[i] != null ) {
                if( i == ADMIN_MODE_INDEX ) {
                    pdu.addVar( new SnmpOID( _mibNodes[i].getOid(), getVsifIfIndex( values ) ), 
                            (SnmpEnumInt)values[i] );
                }
                else if( i != VSIF_INDEX && !_implicit.isSelected()) {
                    pdu.addVar( new SnmpOID( _mibNodes[i].getOid(), index ), values[i] );
                }
            }
        }
        // need to add the varbind ifAdminStatus = up (1) too
        pdu.addVar(new SnmpVarBind(new SnmpOID(IF_ADMIN_STATUS_OID, getVsifIfIndex(values)),
                new SnmpInt(ADMIN_UP)));
        return pdu;
    }

    /**
     * Converts through Discover.getRoot() rather than through the ifIndexIf field.
     */
    private int getVsifIfIndex( SnmpVar[] pValues ) {
        return IfIndexUtil.vfcTableIndexToIfIndex( getInsertIndex(pValues), Discover.getRoot() );
    }

	/**
	 * Both choosers are dismissed before their references are dropped, and the superclass is
	 * disposed last.
	 */
	@Override
    public void dispose() {
        if(bindIfChooser != null){
        	bindIfChooser.dismiss( );
            bindIfChooser = null;
        }
        if(_imIfChooser != null){
        	_imIfChooser.dismiss( );
            _imIfChooser = null;
        }
        if(bindTypePanel != null){
            bindTypePanel = null;
        }

        bindMacTF = null;
        ifIndexIf = null;
        _vfcIndex = null;
        super.dispose();
    }
    /**
     * The name must map to ifType 30, and its ifIndex must have sub type 1, 2 or 4. Only the low
     * 24 bits of the ifIndex are returned: 0x12000005 gives 5.
     */
    private int vfcIdFromName( String vfcName) throws Exception {
        if(IfIndexUtil.ifNameToifType(vfcName) != 30)
            throw new Exception(vfcName + " is not a valid vFC Interface name.");
        int ifIndex = Discover.getRoot().nameToIfIndex(vfcName);
        // only these sub types are accepted for an implicit vFC
        if(IfIndexUtil.getSubType(ifIndex) != 1 && 
                IfIndexUtil.getSubType(ifIndex) != 2 && 
                IfIndexUtil.getSubType(ifIndex) != 4)
            throw new Exception(vfcName + " is not a valid implicit vFC Interface name.");
            
        ifIndex = ifIndex & 0x00FFFFFF; 
        return ifIndex;
            
    }
    /**
     * A chooser that shows the generated vFC name for the picked interface instead of the
     * interface name, so getText yields a name that vfcIdFromName can parse.
     */
    class VFCIndexEditor extends MdsPortChooser{
        VFCIndexEditor( String windowTitle, int type, boolean exclusive, IfIndexIf ifIndexIf, 
                        PortEditorCardAttribute[] slotmembers, PortEditorFilter filters, SnmpPeer peer, int logical_Interface_type ){
            super(windowTitle, type, exclusive, ifIndexIf,slotmembers, filters, peer, logical_Interface_type);
        }
            
        public void portChooserCB(String ifNames, Object context) {
            int ifIndex = IfIndexUtil.name2IfIndex(ifNames);
            String vfcName = IfIndexUtil.generateVFCNameFromInterfaceName(IfIndexUtil.ifIndexToName(ifIndex));
            setText(vfcName);
        }

    }
    /**
     * The table sets vsifType in the constructor; it is passed to VSifObj.getMaxVSifId to look up
     * the upper bound for ids.
     */
    protected int vsifType = 56;
    protected IfIndexIf ifIndexIf;
    FieldPanel _vfcIndex;
    RadioButtonPanel bindTypePanel;
    MdsPortChooser bindIfChooser;

    JFormattedTextField bindMacTF;
    JComboBox adminMode;
    MdsPortChooser _imIfChooser;
    /**
     * Shared by every path: it decides between interface-chooser and numeric-index entry, and
     * which columns buildInsertPDU sends.
     */
    JCheckBox _implicit = new JCheckBox("Implicit binding");
    /**
     * These positions index _labels, _values and _mibNodes together, and layoutForm shifts them
     * down one row.
     */
    static final int VSIF_INDEX = 0;
    static final int BIND_TYPE_INDEX = 1;
    static final int ADMIN_MODE_INDEX = 2;
    static final int BIND_IF_INDEX  = 3;
    static final int BIND_MAC_INDEX = 4;

    /**
     * Both OIDs are looked up once, when the class is loaded.
     */
    static final int[] FC_IF_ADMIN_MODE_OID =
            MibNode.get( "fcIfAdminMode" ).getOid();

    static final int[] IF_ADMIN_STATUS_OID =
            MibNode.get( "ifAdminStatus" ).getOid();
    static final int ADMIN_UP = 1;
}
