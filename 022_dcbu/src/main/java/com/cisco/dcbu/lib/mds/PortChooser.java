/*
 * A Swing dialog built on PortEditor lets the user pick interfaces from a grid of toggle buttons,
 * one row per slot, or from a list of logical interfaces read over SNMP. It hands the picks back
 * as one comma-separated string. A caller sets the receiver with setTarget, the panel mode with
 * setType, the slot data and filter, and the FICON flag with its SNMP peer. It then calls
 * setLogicalInterfaceType, which fetches and filters the list, and setSelected, before
 * showPortDialog. The shared _filter, _selected and button grid _b decide which cells are enabled
 * and preselected, and OK passes the string with _context to portChooserCB.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JToggleButton;

public class PortChooser
    extends PortEditor
{
    /**
     * Values 1 to 3 are panel modes that showPortDialog reads from _type. They share numbers with
     * the interface kinds below, so PHYSICAL_INTERFACES_ONLY equals FCIP_INTERFACE, and the
     * meaning depends on which setter receives the value.
     */
    public static final int PHYSICAL_INTERFACES_ONLY       = 1;
    public static final int LOGICAL_INTERFACES_ONLY        = 2;
    public static final int PHYSICAL_LOGICAL_INTERFACES    = 3;
    /**
     * Values 1 to 19 are interface kinds passed to setLogicalInterfaceType and on to
     * fetchInterfaces, each selecting one clause of its accept test; any other value accepts every
     * row.
     */
    public static final int FCIP_INTERFACE                 = 1;
    public static final int LOGIC_INTERFACE                = 2;
    public static final int ISCSI_TARGET_INTERFACES        = 3;
    public static final int IP_INTERFACES                  = 4;
    public static final int IP_INTERFACES_LOGICAL_ONLY     = 5;
    public static final int VSAN_LOGICAL_MEMBERS           = 6;
    public static final int FC_PC_INTERFACES               = 7;
    public static final int SPAN_INTERFACES                = 8;
    public static final int ISCSI_INTERFACES               = 9;
    public static final int ISL_INTERFACES                 = 10;
    public static final int ETH_SUB_INTERFACES             = 11;
    public static final int PORT_TRACKING_SOURCE_LOGICAL_INTERFACES = 12;
    public static final int ISCSI_TARGET_INTERFACES_LOGICAL = 13;
    public static final int SVC_INTERFACES                  = 14;
    public static final int FC_VIRTUAL_SERVER_INTERFACES    = 15;
    public static final int ETH_VIRTUAL_SERVER_INTERFACES    = 16;
    public static final int MGMT_INTERFACES    = 17;
    public static final int RBAC_SCOPE_INTERFACES    = 18;
    public static final int ETH_PC_INTERFACES    = 19;
    /**
     * Receives the chosen string on OK; it must be set before OK is pressed, since actionPerformed
     * calls it with no null check.
     */
    PortChooserIf  _target;
    /**
     * Panel mode, one of the first three constants; for any other value showPortDialog does no
     * panel setup but still opens the dialog.
     */
    int            _type;

    String         _title;
    /**
     * Interface indexes to preselect, compared by value against cell and list indexes; null or
     * empty preselects nothing.
     */
    int []         _selected;
    /**
     * With a non-null _peer, switches button labels and list names to FICON port numbers looked up
     * in FiconPortByIfIndexCache.
     */
    boolean        _isFICON = false;
    /**
     * When true, setSelected adds the interface types of preselected ports to the filter.
     */
    boolean        _isPreSelectFilterEnabled = false;
    /**
     * SNMP peer used both for the FICON cache and for fetching logical interfaces; it stays null
     * until setIsFICON supplies one, and with null fetchInterfaces returns null.
     */
    SnmpPeer       _peer;
    int            _logical_Interface_type;
    /**
     * When false, names in the result string leave out the prefix derived from the interface type.
     */
    boolean        _showIfPrefix = true;
    /**
     * Scratch list of filter types collected by addFilter; rebuilt on each setSelected call that
     * has the preselect filter enabled.
     */
    ArrayList      _newFilters;
    
    /**
     * Starts in non-FICON mode with no peer and the preselect filter off.
     */
    public PortChooser(JFrame parent){
        super(parent);
        setIsFICON(false,null);
        setPreSelectFilterEnable(false);
    }

    public final void setTarget(PortChooserIf t){
        _target = t;
    }
    public void setType(int t){
        _type = t;
    }
    /**
     * Assigns the inherited field and also passes the array to the base setter.
     */
    public void setSlotMembers(PortEditorCardAttribute [] s){
        _slotMembers = s;
        super.setSlotMembers(s);
    }

    public void setFilters(PortEditorFilter f){
        _filter = f;
        super.setFilter(f);
    }
    
    
    public PortEditorFilter getFilter(){
    	return _filter;
    }
    

    /**
     * Needs _peer and _ifIndexIf set first and the button grid built, because checkFilters reads
     * _b. Any exception, including an SNMP failure, leaves _logicalInterfaces null without calling
     * setLogicalInterfaces, so LOGICAL_INTERFACES_ONLY mode then reports that no logical
     * interfaces were found.
     */
    public void setLogicalInterfaceType(int t) {
        _logical_Interface_type = t;
        try {
            _logicalInterfaces = fetchInterfaces(_peer,_logical_Interface_type, _ifIndexIf);
            _logicalInterfaces = checkFilters(_logicalInterfaces);
            setLogicalInterfaces(_logicalInterfaces);
        } catch(Exception ex){
            _logicalInterfaces = null;
        }
    }
    
    //Check if logical interface type and physical interface type matches the 
    // port filter: interfaces whose port button is disabled are dropped.
    public int [] checkFilters(int [] interfaces){
        // With no filter or no list, the input is returned unchanged, null included.
        if(_filter == null || interfaces == null)
            return interfaces;
        // Copies into a growable list so disabled entries can be removed while the original array
        // keeps the indexes.
        Array list = new Array(interfaces.length);
        for(int i=0;i<interfaces.length;i++)
            list.addElement(new Integer(interfaces[i]));
        // Walks backwards so removing position i never shifts entries not yet visited; for
        // example, [a, b, c] with b's button disabled becomes [a, c].
        for(int i=interfaces.length-1;i>=0;i--){
            // Only FC, ETH, or the types 26 and 31 reported by _ifIndexIf map to a button; every
            // other index is kept as is.
            if(IfIndexUtil.getType(interfaces[i]) ==  IfIndexUtil.FC_TYPE
               || IfIndexUtil.getType(interfaces[i]) ==  IfIndexUtil.ETH_TYPE
               || _ifIndexIf.getType(interfaces[i]) ==  26
               || _ifIndexIf.getType(interfaces[i]) ==  31
                ){
                // Card and port from _ifIndexIf index the grid directly, so a button must exist at
                // that position.
                int r = _ifIndexIf.ifIndex2Card(interfaces[i]);
                int c = _ifIndexIf.ifIndex2Port(interfaces[i]);
                if(!_b[r][c].isEnabled())
                    list.removeElementAt(i);
            }
        }   
 
        // Rebuilds a plain int array in the original order.
        interfaces = new int[list.size()];
        for(int i=0;i<interfaces.length;i++)
            interfaces[i] = ((Integer) list.elementAt(i)).intValue();
        return interfaces;
    }
    public void setIsFICON(boolean b,SnmpPeer peer){
        _isFICON = b;
        _peer    = peer;
    }
    public void setPreSelectFilterEnable(boolean b){
        _isPreSelectFilterEnabled = b;
    }
    public void setShowIfPrefix(boolean b){
        _showIfPrefix = b;
    }
    public void setSelected(int[] ifs){
        _selected = ifs;
        
        //Extend the interface filter with the types of the
        // preselected ports.
        if(!_isPreSelectFilterEnabled)
            return;
        // Creates a fresh list on each call; addFilter skips types already in _filter.
        _newFilters = new ArrayList();
        if(_selected != null && _selected.length >0) {
            for(int i=0;i<_selected.length;i++) {
                int type = IfIndexUtil.getType(_selected[i]);
                addFilter(type);
                // Type 1 also brings in types 152 and 153.
                if(type==1) {
                    addFilter(152);
                    addFilter(153);
                }
            }
        }
        // When nothing new was found, the filter stays as it was.
        if(_newFilters.size()==0)
            return;
        int filterSize = 0;
        if(_filter != null && _filter.getIfFilter() != null) {
            filterSize = _filter.getIfFilter().length;
        }
        // Existing entries come first, then new ones. With a filter of {152} and one preselected
        // type 1 index, the queue is {1, 153}, because 152 is skipped, and the result is {152, 1,
        // 153}.
        int [] tmp = new int[_newFilters.size()+filterSize];
        
        if(filterSize>0)
            System.arraycopy(_filter.getIfFilter(),0,tmp,0,filterSize);
        for(int i=0;i<_newFilters.size();i++){ 
            Integer f= (Integer) _newFilters.get(i);
            tmp[filterSize+i] = f.intValue();
        }
        // With no filter, one is created from the merged list; otherwise the existing filter
        // object is changed in place, so a later setFilters call replaces these additions.
        if(_filter == null){
            _filter = new PortEditorFilter(tmp);

        } else {
            _filter.setIfFilter(tmp);
        }
    }
    /**
     * Assumes _newFilters exists; setSelected creates it when the preselect filter is on.
     */
    private void addFilter(int newFilter){
  
        // see if filter is already there
        if(_filter != null && _filter.getIfFilter() != null && _filter.getIfFilter().length >0){
            for(int i=0;i<_filter.getIfFilter().length;i++){
                if(newFilter == _filter.getIfFilter()[i])
                   return;
            }
        }
        _newFilters.add(new Integer(newFilter));
    }

    /**
     * Falls back to the 1-based row number, so row 0 without a card label shows 1; the slot member
     * for the row must be non-null.
     */
    public String getCardStr(int row){
        String part = _slotMembers[row].getCardStr();
        return part != null ? part : String.valueOf(row+1);
    }
    /**
     * The button keeps its row in the client property that actionPerformed reads back, and its
     * slot branch toggles the whole row.
     */
    public JComponent getRowTitle(int row){
        JButton rowTitle = new JButton(getCardStr(row) + "/ ");
        rowTitle.putClientProperty("row",new Integer(row));
        rowTitle.setMargin(Util.getNoBorder());
        rowTitle.addActionListener(this);
        return rowTitle;
    }
    /**
     * Decides and applies the enabled state of the cell at row r, column c, and returns it; a
     * missing button returns false. The card filter runs first, then the interface filter, then
     * the optional callback, which gets 1-based row and column.
     */
    public boolean setCellEnabled(int r,int c){
        if(_b[r][c] != null){
            boolean match=false;
            if(_filter != null ){
                if(_filter._cardFilter != null){
                    for(int i=0;i<_filter._cardFilter.length;i++){
                        // A row with no slot member never sets match, so when a card filter is
                        // present that row ends up disabled.
                        if(_slotMembers[r] == null) {
                            continue;
                        }
                        // Operator 1 treats listed card types as exclusions. On such a card, a
                        // cell is disabled when its interface type matches _cardFilterOnIfType, or
                        // always when that list is null; unlisted cards pass.
                        if(_filter._cardOperator == 1) {
                            match = true;
                            if(_slotMembers[r]._cardType == _filter._cardFilter[i]) {
                                // Check supported interface types
                                if(_filter._cardFilterOnIfType == null) {
                                    _b[r][c].setEnabled(false);
                                    return false;
                                }
                                for(int j=0;j<_filter._cardFilterOnIfType.length;j++) {
                                    match =  checkIfType(r,c,_filter._cardFilterOnIfType) == false;
                                    if(!match) {
                                        _b[r][c].setEnabled(false);
                                        return false;
                                    }
                                }
                            }
                         }
                        else if(_slotMembers[r]._cardType == _filter._cardFilter[i]) {
                            match = true;
                            break;
                        }
                    }
                    if(!match) {
                        _b[r][c].setEnabled(false);
                        return false;
                    }
                }
                // The interface-type filter applies to every cell that passes the card test.
                if(_filter._ifFilter != null) {
                    match = checkIfType(r,c,_filter._ifFilter);
                    if(!match) {
                        _b[r][c].setEnabled(false);
                        return false;
                    }
                }
            }
            // The callback's answer replaces the filter result, so it can disable a cell the
            // filters allowed; cells already disabled above never reach it.
            if(_cellCallbackIf != null){
                match =  _cellCallbackIf.PortSetCellCB(r+1,c+1);
                _b[r][c].setEnabled(match);
                return(match);
            }
            _b[r][c].setEnabled(true);
            return true;
        }
        return false;
    }
    public void setCellSelected(int r,int c){
        // Selects the button when the interface index it stands for is in _selected; invisible
        // cells and columns beyond the slot's interface-type list are left untouched.
        if( _b[r][c] != null && _slotMembers != null
           && _slotMembers.length > r && _slotMembers[r].getIfTypes() != null
           && _slotMembers[r].getIfTypes().length > c &&  _b[r][c].isVisible()) {
            int ifIndex;
            // The port number is the 0-based offset plus one, so it can differ from c+1; for
            // example, r 0 with offset 3 asks for slot 1, port 4, with that cell's interface type.
            int offset = getPortNumberBase0(_slotMembers,r,c);
            ifIndex = _ifIndexIf.nameToIfIndex(r+1,offset+1,_slotMembers[r].getIfTypes()[c]);
            // Test the ifindex in _selected
            boolean isSelected=false;
            if(_selected != null && _selected.length >0){
                for(int i=0;i<_selected.length;i++) {
                    if(ifIndex == _selected[i]) {
                        isSelected =true;
                        // With the preselect filter on, the cell's type is queued in _newFilters,
                        // and types 152 and 153 are added for type 1.
                        if(_isPreSelectFilterEnabled) {

                            int type =_slotMembers[r].getIfTypes()[c];
                            if(type==1){
                                addFilter(152);
                                addFilter(153); 
                            }
                            addFilter(type);
                        }
                        break;
                    }
                }
            }
            _b[r][c].setSelected(isSelected);
        }
   }
    /**
     * l holds interface indexes in list order, so a match at position j selects list row j; the
     * previous selection is cleared first.
     */
    public void setCellSelected(int [] l){
        if(_listPanel  == null)
            return;
        _listPanel.clearSelection();
                
        if(_selected != null && _selected.length >0){
            for(int i=0;i<_selected.length;i++) {
                for(int j=0;j<l.length;j++) {
                    int ifIndex = l[j];
                    if(ifIndex == _selected[i]) {
                        _listPanel.setSelected(j);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Labels each existing button in rows that have a slot member, up to that slot's port count.
     */
    public void setButtonsText(){
        if(_slotMembers == null) return;
        for(int r=0;r<_slotMembers.length;r++)
        for(int c=0;_slotMembers[r] != null && c<_slotMembers[r]._numOfPorts;c++){
            if(_b[r][c] != null){
                String buttonString;
                // In FICON mode the index is built with interface type 1 from slot r+1 and port
                // c+1, and the label is the FICON port from the cache. With no FICON port (-1),
                // the label is the port number and the button is disabled.
                if(_isFICON && _peer != null){
                    int ifIndex = IfIndexUtil.nameToIfIndex(r+1,c+1,1);
                    int   ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(ifIndex);
                    if(ficonPort == -1){
            System.out.println(r+"/"+c+"  ficonPort -1");
                        buttonString = String.valueOf(c+1);
                        _b[r][c].setEnabled(false);
                    }
                    else
                        buttonString = SnmpFiconPort.toString(FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(ifIndex));
                }
                else
                    buttonString = getCellText(r,c);
                _b[r][c].setText(buttonString);
            }
        }
    }
    
    public void setButtonsText(boolean display){
    }
    
    public void showPortDialog(JComponent c){
        
        // Refuses to open when the first slot is card type 36, 37, 47 or 49 with more than one
        // interface type and a first type other than 152 or 153, and shows an error naming the
        // card.
        if(_slotMembers!= null && _slotMembers[0] != null && 
            (_slotMembers[0]._cardType == 36 || _slotMembers[0]._cardType == 37 ||
             _slotMembers[0]._cardType == 47  || _slotMembers[0]._cardType == 49) &&
             _slotMembers[0].getIfTypes() != null && _slotMembers[0].getIfTypes().length >1 &&
             _slotMembers[0].getIfTypes()[0] != 153 && _slotMembers[0].getIfTypes()[0] != 152) {
            Util.errorMessage(c, "Port Chooser is not supported for " + FRUConstants.getCardTypeName(_slotMembers[0]._cardType) + ".");
            return;
        }
        // The mode decides the panels: both, only the port grid, or only the list. List mode stops
        // with an error when the fetch found nothing or failed.
        switch(_type){
        case PHYSICAL_LOGICAL_INTERFACES:
            setInterfacePanelVisible(true);
            portSlotPanelSetUp(c);
            interfacePanelSetUp(c);
            break;
        case PHYSICAL_INTERFACES_ONLY:
            portSlotPanelSetUp(c);
            setInterfacePanelVisible(false);
            break;
        case LOGICAL_INTERFACES_ONLY:
            if(_logicalInterfaces == null || _logicalInterfaces.length == 0) {
                if(_type == LOGICAL_INTERFACES_ONLY) {
                    Util.errorMessage(c,"No Logical Interfaces Found");
                    return;
                }
                    
            }
            interfacePanelSetUp(c);
            setPortPanelVisible(false);
            break;
        // Unknown modes still pack and show the dialog, without refreshing labels or the list.
        default:
            // N/A
        }
        // Packing after setup sizes the dialog to the refreshed labels and list before it is
        // placed.
        pack();
        showDialog(c);
    }

    /**
     * Refreshes button labels on each showing, so FICON lookups use the cache as it is at that
     * moment.
     */
    private void portSlotPanelSetUp(JComponent c){
        setButtonsText();
    }
    /**
     * Builds display names and, in the same order, the indexes behind them, so list position j
     * maps to shown[j] for preselection.
     */
    private void interfacePanelSetUp(JComponent c){
        if(_logicalInterfaces ==null)
            return;
        Array nameList  = new Array();
        Array shownList = new Array();
        for(int i=0;i<_logicalInterfaces.length;i++){
            // In FICON mode an interface with no FICON port is left out of both lists, and each
            // name gets " (port)" appended, the form that actionPerformed later splits.
            if(_isFICON && _peer != null) {
                int ficonPort = FiconPortByIfIndexCache.getInstance(_peer).getFiconPort(_logicalInterfaces[i]);
                if(ficonPort != -1) {
                    nameList.addElement(IfIndexUtil.ifIndexToName(_logicalInterfaces[i]) + " (" + SnmpFiconPort.toString(ficonPort) + ")");
                    shownList.addElement(new Integer(_logicalInterfaces[i]));
                }
            }
            else {
                nameList.addElement(_ifIndexIf.ifIndexToName(_logicalInterfaces[i]));
                shownList.addElement(new Integer(_logicalInterfaces[i]));
            }
        }
        // An empty list shrinks the scroll pane to 50 by 10.
        if(nameList.size() == 0 && _sp != null)
            _sp.setPreferredSize( new Dimension(50,10));
        setChoicesText(nameList);
        int [] shown = new int[shownList.size()];
        for(int i=0;i<shown.length;i++)
            shown[i] = ((Integer) shownList.elementAt(i)).intValue();
        setCellSelected(shown);
    }

    /**
     * Places the dialog from the point at the top right edge of the component, computed by
     * DialogUtil with the dialog size, then shows it in front.
     */
    private void showDialog(JComponent c){
        setLocation(DialogUtil.getPointOnScreen( new Point(c.getWidth(),0),c,getSize()));
        setVisible(true);
        toFront();
    }
    
    /**
     * Dispatches on the first character of the source button's text: O for OK, C for Cancel, and
     * anything else is a row title, acted on only in non-exclusive mode.
     */
    public void actionPerformed(ActionEvent e){
        int r;
        char ch = ((JButton) e.getSource()).getText().charAt(0);
        if(ch == 'O'){
            StringBuffer sb  = null;
            String ifName;
            // Scans a fixed 15 by 64 grid; each selected, enabled button adds one comma-separated
            // name.
            if(_fields.isVisible()){
                for(r=0;r<15;r++)
                    for(int c=0;c<64;c++){
                        if(_b[r][c] != null && _b[r][c].isSelected() && _b[r][c].isEnabled()){
                            if(sb == null)
                                sb = new StringBuffer();
                            else sb.append(',');
                            ifName = "";
                            // The interface-type prefix stays empty when the slot has no type for
                            // this column.
                            if(_slotMembers != null && _slotMembers.length > r && _slotMembers[r].getIfTypes() != null && _slotMembers[r].getIfTypes().length > c){
                                ifName =_ifIndexIf.ifTypeToifName(_slotMembers[r].getIfTypes()[c]);
                            }
                            
                            int offset = getPortNumberBase0(_slotMembers,r,c);
                            // These card types give a name without the slot part. Other cards get
                            // prefix, card label, slash and port; for example, prefix P, card
                            // label 2 and offset 4 give P2/5.
                            if( _slotMembers[r]._cardType == 36 || 
                                _slotMembers[r]._cardType == 37 ||
                                _slotMembers[r]._cardType == 49 ||
                                _slotMembers[r]._cardType == 47    ){
                                sb.append(ifName +(offset +1));
                            } else {
                                sb.append((_showIfPrefix ? ifName : "") + getCardStr(r) + '/' + (offset+1));
                            }
                            // FICON mode appends the button's label, which is the FICON port, in
                            // parentheses.
                            if(_isFICON && _peer != null){
                                sb.append('(');
                                sb.append(_b[r][c].getText());
                                sb.append(')');
                            }
                            // In exclusive mode this leaves only the column loop, so scanning
                            // continues with the next row.
                            if(_exclusive)
                                break;
                        }
                    }
            }
            // List picks follow the grid picks in the same string.
            if(_box.isVisible() && _listPanel != null){
                Object [] selected = _listPanel.getSelectedValues();
                for(int i=0;i<selected.length;i++){
                    if(sb == null)
                        sb = new StringBuffer();
                    else sb.append(',');
                    // Keep either the FICON port in parentheses or the name before it
                    String selectedString = selected[i].toString();
                    int ficonPos = selectedString.indexOf("(");
                    String appendString;
                    // For "name (12)", FICON mode keeps 12 by dropping the last character.
                    // Otherwise the text stops one character before the parenthesis, which removes
                    // the space that interfacePanelSetUp added.
                    if(_isFICON && ficonPos != -1) 
                        appendString = selectedString.substring(ficonPos+1,selectedString.length()-1);
                    else {
                        String selectedS = selectedString.substring(0,ficonPos == -1 ? selectedString.length() : ficonPos-1);
                        appendString =_showIfPrefix  ? selectedS : trimIfType(selectedS);
                    }
                    sb.append(appendString);
                }
            }
            // Passes an empty string when nothing was picked; the dialog hides after the callback
            // returns.
            _target.portChooserCB((sb != null ? sb.toString() : ""), _context);
            super.setVisible(false);
        }
        else if(ch == 'C'){
            super.setVisible(false);
        }
        else if(!_exclusive){
            // this is a Slot BUTTON
            r = ((Integer) ((JComponent)e.getSource()).getClientProperty("row")).intValue();
            JToggleButton b;
            // The new state is the inverse of column 0's, so that button must exist; only enabled,
            // visible buttons change.
            boolean selected = !_b[r][0].isSelected();
            for(int c=0;c<64;c++){
                b = _b[r][c];
                if(b != null && b.isEnabled() && b.isVisible())
                    b.setSelected(selected);
            }
        }
    }    

    /**
     * Reads the ifType column with a single getBulk and returns the indexes of rows accepted for
     * the given kind, in response order. It returns null when the peer is null or the response is
     * empty, and SNMP errors propagate as SnmpException.
     */
    public static int [] fetchInterfaces(SnmpPeer peer,int type, IfIndexIf ifIndexIf) throws SnmpException{
        int ifType=0;
        if(peer==null) {
        	return null;
        }
        VarBindList vbl=new VarBindList();
        
        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ifType").getOid())));
        SnmpPDU resp = SnmpFetch.getBulk(peer,vbl);
        vbl = resp.getVariables();
        if(vbl.size() == 0)
            return null;
        Array fcipList = new Array();
        for(int i=0;i<vbl.size();i++){
            SnmpVarBind vb = vbl.get(i);
            ifType   = ((SnmpInt) vb.getVar()).getValue();
            // The interface index is the last component of the row's OID.
            int [] oid = vb.getOid().getValue();
            int ifIndex= oid[oid.length-1];
            // The FCIP kind skips indexes below 0xa000000 and stops at the first later index that
            // is not FCIP, so it relies on rows arriving in ascending index order. FCIP rows then
            // pass the test below, which has no clause for this kind.
            if(type == FCIP_INTERFACE){
                if(ifIndex < 0xa000000)
                    continue;
                else if(IfIndexUtil.getType(ifIndex) != IfIndexUtil.FCIP_TYPE){
                    break;
                }
            }
            // Each clause rejects rows outside its kind's accepted set. For LOGIC_INTERFACE, FC
            // rows are dropped, and ETH or type 26 rows are dropped only when their low 12 bits
            // are zero, so an ETH index ending in 0x005 is kept. The ifType value from the
            // response, compared with 56, separates port-channel rows between kinds.
            if( (type == LOGIC_INTERFACE &&
                    !(    IfIndexUtil.getType(ifIndex) != IfIndexUtil.FC_TYPE &&
                    (IfIndexUtil.getType(ifIndex) != IfIndexUtil.ETH_TYPE || (ifIndex&0xfff) != 0) &&
                    (ifIndexIf.getType(ifIndex) != 26 || (ifIndex&0xfff) != 0)) )  ||
                (type == ISCSI_TARGET_INTERFACES &&
                    !(    IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_TYPE ||
                    (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE && ifType != 56) )) ||
                (type == ISCSI_INTERFACES &&
                    !(IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE)) ||
                (type == IP_INTERFACES &&
                    !(IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_TYPE ||
                      ifIndexIf.getType(ifIndex) == 26 ||
                      ifIndexIf.getType(ifIndex) == 31 ||
                    (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE  && ifType != 56) ||
                     IfIndexUtil.getType(ifIndex) == IfIndexUtil.VSAN_TYPE  ||
                     IfIndexUtil.getType(ifIndex) == IfIndexUtil.MGMT_TYPE) ) ||
                (type == IP_INTERFACES_LOGICAL_ONLY &&
                    !(((IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE  && ifType != 56) ||
                       IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_TYPE  ||
                       ifIndexIf.getType(ifIndex) == 26 ||
                       IfIndexUtil.getType(ifIndex) == IfIndexUtil.VSAN_TYPE ||
                       IfIndexUtil.getType(ifIndex) == IfIndexUtil.MGMT_TYPE) &&
                     ((IfIndexUtil.getType(ifIndex) != IfIndexUtil.ETH_TYPE && ifIndexIf.getType(ifIndex) != 26) || (ifIndex&0xfff) != 0))
                ) ||
                (type == VSAN_LOGICAL_MEMBERS &&
                    !(    (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE && ifType == 56) ||
                          IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE ||
                          ifIndexIf.getType(ifIndex) == 30) ) ||
                (type == FC_PC_INTERFACES &&
                    !(    IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE && ifType == 56) ) ||
                (type == SPAN_INTERFACES &&
                    !((IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE && ifType == 56) ||
                      IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE  ||
                      IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE  ||
                      IfIndexUtil.getType(ifIndex) == IfIndexUtil.INBAND_TYPE  ||
                      ifIndexIf.getType(ifIndex) == 30) ) ||  
                (type == ISL_INTERFACES &&
                    !((IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE && ifType == 56) ||    
                      IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE) ) ||
                (type == ETH_SUB_INTERFACES &&
                    !((IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_TYPE    ||
                        ifIndexIf.getType(ifIndex) == 26)  
                         && (ifIndex&0xfff) != 0 ) ) ||
                (type == PORT_TRACKING_SOURCE_LOGICAL_INTERFACES &&
                    !(( IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE  ||
                       IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_TYPE ||
                       ifIndexIf.getType(ifIndex) == 26 ||
                       IfIndexUtil.getType(ifIndex) == IfIndexUtil.FCIP_TYPE) &&
                      ((IfIndexUtil.getType(ifIndex) != IfIndexUtil.ETH_TYPE && ifIndexIf.getType(ifIndex) != 26) || (ifIndex&0xfff) != 0) ) ) || 
                (type == ISCSI_TARGET_INTERFACES_LOGICAL &&
                   !((IfIndexUtil.getType(ifIndex) == IfIndexUtil.ETH_TYPE ||
                   (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE && ifType != 56)) &&
                    (IfIndexUtil.getType(ifIndex) != IfIndexUtil.ETH_TYPE || (ifIndex&0xfff) != 0) ) ) ||
                (type == SVC_INTERFACES && IfIndexUtil.getType(ifIndex) != IfIndexUtil.SVC_TYPE) ||
                (type == FC_VIRTUAL_SERVER_INTERFACES && ifIndexIf.getType(ifIndex) != 30) ||
                (type == ETH_VIRTUAL_SERVER_INTERFACES && IfIndexUtil.getType(ifIndex) != 29) ||
                (type == MGMT_INTERFACES && IfIndexUtil.getType(ifIndex) != IfIndexUtil.MGMT_TYPE) ||
                (type == RBAC_SCOPE_INTERFACES &&    
                    !(IfIndexUtil.getType(ifIndex) == IfIndexUtil.MGMT_TYPE || IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE || ifIndexIf.getType(ifIndex) == 30)) ||
                (type == ETH_PC_INTERFACES && IfIndexUtil.getType(ifIndex) != IfIndexUtil.ETH_PCHANNEL_TYPE)
              )   
                    
                continue;
            // Accepted rows are kept in response order.
            fcipList.addElement(new Integer(ifIndex));
        }
        // Returns an empty array, not null, when a non-empty response has no accepted rows.
        int[] fcipInterfaces = new int [fcipList.size()];
        for(int i=0;i<fcipList.size();i++)
            fcipInterfaces[i] = ((Integer) fcipList.elementAt(i)).intValue();
        return(fcipInterfaces);
    }
}
