/*
 * Builds the insert form for an IP filter row and turns its fields into SNMP values for the new
 * row. The profile's address type, read once in the constructor (1 for IPv4, 2 for IPv6), picks
 * the protocol list and the byte sizes used for "any" addresses. Source and destination checkbox
 * events and protocol combo events all go through actionPerformed. The checkboxes set the
 * _isSrcAny/_isDestAny flags that getComponentValue reads later, and a protocol change reloads the
 * four port combos. On insert, getInsertValue checks that all four address and wildcard values
 * have one length that matches the profile family. buildInsertPDU then appends the address type,
 * and insert advances the filter index for the next row.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Filler;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InsertIpFilter extends InsertForm
{

    // index
    static final int PROFILE_NAME = 0;
    /**
     * These constants are positions in _labels, _values and _mibNodes and in the values array from
     * getInsertValue. layoutForm depends on their order, for example its loops over 0..4 and
     * 14..17.
     */
    static final int FILTER_INDEX = 1;

    static final int ACTION = 2;
    static final int PROTOCOL = 3;

    static final int SRC_TEXT = 4;
    static final int SRC_ADDR = 5;
    static final int SRC_MASK = 6;
    static final int SRC_PORT_LOW = 7;
    static final int SRC_PORT_HIGH = 8;

    static final int DEST_TEXT = 9;
    static final int DEST_ADDR = 10;
    static final int DEST_MASK = 11;
    static final int DEST_PORT_LOW = 12;
    static final int DEST_PORT_HIGH = 13;

    static final int OTHER_TEXT = 14;
    static final int TOS = 15;
    static final int ICMP_TYPE = 16;
    static final int ICMP_CODE= 17;

    /**
     * TCP and LOG_ENA are laid out together in one unlabeled row, without their own labels.
     */
    static final int TCP = 18;
    static final int LOG_ENA = 19;

    /**
     * These are IP protocol numbers that getComboBoxModel compares with the number parsed from the
     * protocol combo.
     */
    static final int PROTO_TCP = 6;
    static final int PROTO_UDP = 17;

    static final String[] _preCfgAddr = {"any"};
    /**
     * Used as the only preset for the ICMP code combo, so it starts at -1.
     */
    static final String[] _preCfgAnyInt = {"-1 any"};
    static final String[] _preCfgMask = {"all", "any"};

    /**
     * Each entry is "number name". getComponentValue keeps only the text before the first space,
     * so "17 UDP" gives 17.
     */
    static final String[] _cippfIpFilterProtocolDefs = {
        "-1 Any",
        "0 IP",
        "1 ICMP",
        "6 TCP",
        "17 UDP",
    };

    static final String[] _cippfIpFilterProtocolDefs_ipv6 = {
        "-1 Any",
        "41 IPv6",
        "58 ICMPv6",

        "6 TCP",
        "17 UDP",
    };

    /**
     * Low lists start with "0 default" and high lists end with "65535 default". setPortsSelection
     * selects the first low entry and the last high entry, so a new TCP or UDP range defaults to
     * 0..65535.
     */
    static final String[] _portTCPLowDefs = {
        "0 default",
        "20 ftp-data",
        "21 ftp", 
        "22 ssh",
        "23 telnet",
        "25 smtp",
        "65 tacacs-ds",
        "80 www",
        "115 sftp",
        "143 http",
        "1812 radius",
        "5988 wbem-http",
        "5989 wbem-https"};

    static final String[] _portTCPHighDefs = {
        "20 ftp-data",
        "21 ftp", 
        "22 ssh",
        "23 telnet",
        "25 smtp",
        "65 tacacs-ds",
        "80 www",
        "115 sftp",
        "143 http",
        "1812 radius",
        "5988 wbem-http",
        "5989 wbem-https",
        "65535 default"};

    static final String[] _portUDPLowDefs= {
        "0 default",
        "53 dns",
        "69 tftp",
        "123 ntp",
        "161 snmp",
        "162 snmp-trap", 
        "514 syslog"};

    static final String[] _portUDPHighDefs = {
        "53 dns",
        "69 tftp",
        "123 ntp",
        "161 snmp",
        "162 snmp-trap",
        "514 syslog",
        "65535 default"};

    /**
     * These are the generic port lists used before a protocol is chosen and for any protocol other
     * than TCP or UDP.
     */
    static final String[] _portLowDefs = {
        "0"};

    static final String[] _portHighDefs = {
        "65535"};

    /**
     * The TOS and ICMP type lists have no selection forced in buildComponent. Their values are
     * range-checked against the MIB node on read.
     */
    static final String[] _tosDefs = {
        "-1 any",
        "0 normal-service",
        "1 monetary-cost",
        "2 reliability",
        "4 throughput",
        "8 delay"};

    static final String[] _icmpTypeDefs = {
        "-1 any",
        "0 echo-reply",
        "3 unreachable",
        "5 redirect",
        "8 echo",
        "11 time-exceeded",
        "30 traceroute"}; 

    /**
     * This is the column width of the four address and wildcard text fields. It is enough for a
     * dotted IPv4 address such as 255.255.255.255.
     */
    static final int MAX_IPADDR_LEN = 15;

    /**
     * These flags are set only by the "S" and "D" checkboxes in actionPerformed. While a flag is
     * true, getComponentValue ignores that side's typed address and wildcard.
     */
    boolean _isSrcAny;
    boolean _isDestAny;

    /**
     * These defaults are replaced in the constructor. getInsertValue may also reset _addrType from
     * the source address length before buildInsertPDU sends it.
     */
    int _addrType = 1;
    String _addrTypeString = "IPV4";
   
	public InsertIpFilter(InsertDialog parent, EditTable table)
	{
		super(parent, table);
		EditIpFilterTable t = (EditIpFilterTable)(table);
		// The type comes from a static getter, not from the table instance. Only the value 1 gives
		// the "IPV4" string, and any other value is reported as "IPV6".
		_addrType = EditIpFilterTable.getProfileAddrType();
		_addrTypeString = (_addrType == 1)?"IPV4":"IPV6";
	}

    protected void build()
    {
    	super.build();

        // Field 0 (profile name) is hidden because getComponentValue builds it from the row index,
        // not from user text.
        _values[0].setVisible(false);
        _labels[0].setVisible(false);
        int[] index = getLastIndex();
        // The new index is one past the last component of the last existing index, or 1 if there
        // is none. For example, a last index ending in 7 gives 8.
        int nextIndex = (index != null) ? index[index.length-1]+1 : 1;
        setComponentText(1, Integer.toString(nextIndex));      // filterIndex
    }

    protected void layoutForm()
    {
        // The two lists stay parallel, one label per value row. A null label is added where that
        // row's labels sit inside its own panel.
        ArrayList layoutlabels = new ArrayList();
        ArrayList layoutvalues = new ArrayList();
    
        // ahead: profileName, index, action, protocol, source label
        for(int i=0; i<=4; ++i)
        {
            // Indexes 0..4 are profile name, filter index, action, protocol and the source heading
            // field.
            layoutlabels.add(_labels[i]); 
            layoutvalues.add(_values[i]);
        }

        // source
        layoutlabels.add(null);
    
        // source 'any' check box
        JCheckBox srcChkBox = new JCheckBox("any");
        srcChkBox.setActionCommand("S");
        srcChkBox.addActionListener(this);

        // The checkbox, address and wildcard share one flow panel that is added as a single value.
        // Their labels therefore go into the panel and not into layoutlabels.
        JPanel srcAddr = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        srcAddr.add(srcChkBox);
        srcAddr.add(_labels[SRC_ADDR]);      
        srcAddr.add(new Filler(FieldPanel._FillerSize));      
        srcAddr.add(_values[SRC_ADDR]);      
        srcAddr.add(new Filler(new Dimension(8, 4)));      
        srcAddr.add(_labels[SRC_MASK]);      
        srcAddr.add(new Filler(FieldPanel._FillerSize));      
        srcAddr.add(_values[SRC_MASK]);  
        layoutvalues.add(srcAddr);

        // Its label reads "Ports" (from getFormLabel). The high field's "To" label is placed
        // inside the row panel after the low combo.
        layoutlabels.add(_labels[SRC_PORT_LOW]);

        JPanel srcGrp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        srcGrp.add(_values[SRC_PORT_LOW]);
        srcGrp.add(new Filler(new Dimension(8, 4)));      
        srcGrp.add(_labels[SRC_PORT_HIGH]); 
        srcGrp.add(new Filler(FieldPanel._FillerSize));      
        srcGrp.add(_values[SRC_PORT_HIGH]);     
        layoutvalues.add(srcGrp);  

        // destination
        layoutlabels.add(_labels[DEST_TEXT]);
        // The destination heading field goes in before the destination address row, which mirrors
        // the source layout.
        layoutvalues.add(_values[DEST_TEXT]);
        layoutlabels.add(null);
    
        // destination 'any' check box
        JCheckBox destChkBox = new JCheckBox("any");
        destChkBox.setActionCommand("D");
        destChkBox.addActionListener(this);       

        // This is built the same way as the source address row, using the "D" checkbox.
        JPanel destAddr = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        destAddr.add(destChkBox);
        destAddr.add(_labels[DEST_ADDR]);      
        destAddr.add(new Filler(FieldPanel._FillerSize));      
        destAddr.add(_values[DEST_ADDR]);      
        destAddr.add(new Filler(new Dimension(8, 4)));      
        destAddr.add(_labels[DEST_MASK]);      
        destAddr.add(new Filler(FieldPanel._FillerSize));      
        destAddr.add(_values[DEST_MASK]);  
        layoutvalues.add(destAddr);

        layoutlabels.add(_labels[DEST_PORT_LOW]);

        JPanel destGrp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        destGrp.add(_values[DEST_PORT_LOW]);
        destGrp.add(new Filler(new Dimension(8, 4)));      
        destGrp.add(_labels[DEST_PORT_HIGH]); 
        destGrp.add(new Filler(FieldPanel._FillerSize));      
        destGrp.add(_values[DEST_PORT_HIGH]);     
        layoutvalues.add(destGrp);  

        // other groups
        for(int i=14; i<=17; ++i)
        {
            // OTHER_TEXT, TOS, ICMP_TYPE and ICMP_CODE each get their own labeled row.
            layoutlabels.add(_labels[i]); 
            layoutvalues.add(_values[i]);
        }
    
        JPanel otherGrp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        for(int i=18; i<=19; ++i)
        {
            otherGrp.add(_values[i]); 
        }
    
        layoutlabels.add(null);
        layoutvalues.add(otherGrp);
    
        // build panel
        DialogUtil.buildPanel(_container, 
		          (JLabel[])layoutlabels.toArray(new JLabel[0]),
        	      (JComponent[])layoutvalues.toArray(new JComponent[0]));
    }

    /**
     * Only the listed indexes get custom widgets here; every other index uses the superclass
     * widget. Combos are editable, so the user can type a bare number instead of choosing a
     * preset.
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        JComboBox combo;
        JLabel label;
        StringBuffer sb;

        switch(index)
        {
            case PROTOCOL:
                // An address type of 2 gives the IPv6 protocol list. Any other value gives the
                // IPv4 list.
                String defs[] = (_addrType == 2) ? _cippfIpFilterProtocolDefs_ipv6 : _cippfIpFilterProtocolDefs;
                combo = new JComboBox(defs);
                // Command "P" sends selection changes to actionPerformed, which reloads the port
                // lists. The listener is added before setSelectedIndex(0), so that call can
                // already reach actionPerformed.
                combo.setActionCommand("P");
                combo.addActionListener(this);
                combo.setEditable(true);
                combo.setSelectedIndex(0); 
                sb = new StringBuffer();
                sb.append(' ');
                // The range label starts at -1, not at mibNode.getLo(), to match the "-1 Any"
                // preset.
                sb.append("-1"); 
                sb.append("..");
                sb.append(mibNode.getHi());
                label = new JLabel(sb.toString());
                return new FieldPanel(combo, label, 0); 

            case TOS:
            case ICMP_TYPE:
                combo = new JComboBox((index == TOS) ? _tosDefs : _icmpTypeDefs );
                combo.setEditable(true);
                sb = new StringBuffer();
                sb.append(' ');
                sb.append(mibNode.getLo());
                sb.append("..");
                sb.append(mibNode.getHi());
                label = new JLabel(sb.toString());
                return new FieldPanel(combo, label, 0); 

            case ICMP_CODE:
                combo = new JComboBox(_preCfgAnyInt); 
                combo.setEditable(true); 
                combo.setSelectedIndex(0);
                sb = new StringBuffer();
                sb.append(' ');
                sb.append("-1"); 
                sb.append("..");
                sb.append(mibNode.getHi());
                label = new JLabel(sb.toString());
                return new FieldPanel(combo, label, 0); 

            case SRC_MASK:
            case DEST_MASK:
            case SRC_ADDR:
            case DEST_ADDR:
                // Addresses and wildcards are plain text fields and are parsed in
                // getComponentValue4Addr.
                int width = MAX_IPADDR_LEN;
                return new FieldPanel(width);

            case SRC_PORT_LOW:
            case DEST_PORT_LOW:
                // These start with the single generic entry. A protocol change replaces the model
                // through setPortsSelection.
                combo = new JComboBox(_portLowDefs); 
                combo.setEditable(true);
                sb = new StringBuffer();
                sb.append(' ');
                sb.append(mibNode.getLo());
                sb.append("..");
                sb.append(mibNode.getHi());
                label = new JLabel(sb.toString());
                return new FieldPanel(combo, label, 0); 

            case SRC_PORT_HIGH:
            case DEST_PORT_HIGH:
                combo = new JComboBox(_portHighDefs); 
                combo.setEditable(true);
                sb = new StringBuffer();
                sb.append(' ');
                sb.append(mibNode.getLo());
                sb.append("..");
                sb.append(mibNode.getHi());
                label = new JLabel(sb.toString());
                return new FieldPanel(combo, label, 0); 

        }

        return super.buildComponent(mibVar, mibNode, index);
    }

    /**
     * Text writes to the four port fields are dropped, so those combos keep the lists set by
     * buildComponent or setPortsSelection. This includes the write build() makes for index 1,
     * which still goes through, but any port index is skipped.
     */
    protected void setComponentText(int index, String text)
    {
        switch(index)
        {
            case SRC_PORT_LOW:
            case SRC_PORT_HIGH:
            case DEST_PORT_LOW:
            case DEST_PORT_HIGH:
                return;
        }
    
        super.setComponentText(index, text);
    }

    /**
     * This returns true for the four address and wildcard fields whatever the superclass would
     * answer. All other indexes defer to it.
     */
    protected boolean toGetComponentValue(int index)
    {
        switch(index)
        {
            case SRC_MASK:
            case DEST_MASK:
            case SRC_ADDR:
            case DEST_ADDR:
                return true;
        }

        return super.toGetComponentValue(index);
    }

    /**
     * Each case returns early on success. On any exception, the error is posted for that field and
     * control falls through to the superclass value, which is also the value for indexes not
     * handled here.
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        Object val; 
        JComboBox combo;              
        String strSel;
        int value;

        try
        {
            switch(index)
            {
                case PROFILE_NAME:
		            // The first element of the row index is skipped and each later element becomes
		            // one byte. For example, an index of [3, 97, 98, 99] gives the bytes {97, 98,
		            // 99}.
		            int[] profileIndex = getIndex();
		            byte[] profileName = new byte[profileIndex.length-1];
		            for(int i=0; i<profileIndex.length-1; i++)
		            {
		                profileName[i] = (byte)profileIndex[i+1];
		            }
		            return new SnmpString(profileName);

                case PROTOCOL:
                case TOS:
                case ICMP_TYPE:
                case ICMP_CODE:
                    val = ((FieldPanel)(_values[index])).getComponent1();
                    combo = (JComboBox)val;
                    strSel = (String)combo.getSelectedItem();
                    // "6 TCP" yields 6, and a typed "58" with no space yields 58. Text that is not
                    // a number throws NumberFormatException, which the catch below handles.
                    int endIndex = strSel.indexOf(" "); 
                    value = (endIndex != -1)?(Integer.parseInt(strSel.substring(0, endIndex))):(Integer.parseInt(strSel));
                    // The bounds come from this field's MIB node. For example, a typed -5 below
                    // the node's low bound is rejected as not in range.
                    if(value  > _mibNodes[index].getHi() || value < _mibNodes[index].getLo()) 
                    {
                        throw new NumberFormatException("not in range");
                    }
                    return new SnmpInt(value);

                case SRC_ADDR:
                    if(_isSrcAny)
                    {
                        // "Any" becomes an all-zero address: 4 bytes for IPv4, or 16 bytes
                        // otherwise. Its length still passes the checks in getInsertValue.
                        return new SnmpString((_addrType == 1)?new byte[]{0, 0, 0, 0}
                                                 :new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                    }
                    return getComponentValue4Addr(index);

                case SRC_MASK:
                    if(_isSrcAny)
                    {
                        // The "any" wildcard is all bits set (each byte is -1, that is 0xFF), in
                        // the same 4- or 16-byte size as the address.
                        return new SnmpString((_addrType == 1)?new byte[]{-1, -1, -1, -1}
                                                 :new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                    }
                    return getComponentValue4Addr(index); 

                case DEST_ADDR:
                    if(_isDestAny)
                    {
                        return new SnmpString((_addrType == 1)?new byte[]{0, 0, 0, 0}
                                                 :new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                    }
                    return getComponentValue4Addr(index);

                case DEST_MASK:
                    if(_isDestAny)
                    {
                        return new SnmpString((_addrType == 1)?new byte[]{-1, -1, -1, -1}
                                                 :new byte[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1});
                    }
                    return getComponentValue4Addr(index); 

                case SRC_PORT_LOW:
                case SRC_PORT_HIGH:
                case DEST_PORT_LOW:
                case DEST_PORT_HIGH:
                    combo = (JComboBox)(((FieldPanel)(_values[index])).getComponent1());
                    strSel = (String)combo.getSelectedItem();
                    endIndex = strSel.indexOf(" ");
                    value = (endIndex != -1)?(Integer.parseInt(strSel.substring(0, endIndex))):(Integer.parseInt(strSel));
                    if(value  > _mibNodes[index].getHi() || value < _mibNodes[index].getLo()) 
                    {
                        throw new NumberFormatException("not in range");
                    }
    
                    // Ports are sent as unsigned ints, unlike protocol, TOS and ICMP fields, which
                    // go out as SnmpInt.
                    return new SnmpUnsignedInt(value);
            }
        }
        catch (Exception ex)
        {
            // This catches parse, range and cast errors alike.
            super.postComponentErrMsg(index, ex);
        }
        return super.getComponentValue(index);
    }

    protected SnmpVar getComponentValue4Addr(int index) 
       throws NumberFormatException, Exception
    {
        // The byte length of the parsed address is what getInsertValue compares with the profile
        // family.
        String addr = getComponentText(index);
        return new SnmpString(SnmpIpAddress.parse(addr));
    }

    /**
     * Source and destination share these short labels. getErrMsgFieldName supplies distinct names
     * for error messages.
     */
    protected String getFormLabel(String mibVar, int index)
    {
        switch(index)
        {
            case SRC_MASK:
            case DEST_MASK:
                return "Wildcard";

            case SRC_PORT_LOW:
            case DEST_PORT_LOW:
                return "Ports";
    
            case SRC_PORT_HIGH:
            case DEST_PORT_HIGH:
                return "To";

            case TOS:
                return "ToS";
        }

        return super.getFormLabel(mibVar, index);
    }

    protected String getErrMsgFieldName(String mibVar, int index)
    {
        switch(index)
        {
            case SRC_ADDR:
                return "Source Address";

            case SRC_MASK:
                return "Source Wildcard";

            case SRC_PORT_LOW:
                return "Source Ports";

            case SRC_PORT_HIGH:
                return "Source Ports To";

            case DEST_ADDR:
                return "Destination Address";

            case DEST_MASK:
                return "Destination Wildcard";

            case DEST_PORT_LOW:
                return "Destination Ports";
    
            case DEST_PORT_HIGH:
                return "Destination Ports To";

        }

        return super.getErrMsgFieldName(mibVar, index);
    }

    public void actionPerformed(ActionEvent e) 
    {    
        String cmd = e.getActionCommand();
        JComboBox combo;
        switch(cmd.charAt(0))
        {
            case 'S':
                // The flag is set before the fields are enabled or disabled. getComponentValue
                // reads the flag, not the enabled state.
                _isSrcAny = ((JCheckBox)(e.getSource())).isSelected();
                setEnabled(SRC_ADDR, !_isSrcAny);
                setEnabled(SRC_MASK, !_isSrcAny);
                break;
            case 'D':
                _isDestAny = ((JCheckBox)(e.getSource())).isSelected();
                setEnabled(DEST_ADDR, !_isDestAny);
                setEnabled(DEST_MASK, !_isDestAny); 
                break;
            case 'P':
                combo = (JComboBox)(e.getSource());
                String strSel = (String)combo.getSelectedItem();
                int endIndx = strSel.indexOf(" ");
                // Only text with a space yields a protocol number. A typed "6" with no space gives
                // -1, so it gets the generic 0/65535 lists and not the TCP presets.
                int value = (endIndx == -1)?-1:(Integer.parseInt(strSel.substring(0, endIndx)));
                setPortsSelection(combo, value);
                // Replacing the port models can change the combo widths, so the parent dialog is
                // laid out and packed again.
                _parent.invalidate();
                _parent.pack();
                break;
            default:
                // Editable combos also send commands beginning with "comboBoxEdit". These are
                // dropped here; everything else goes to the superclass.
                if(cmd.startsWith("comboBoxEdit"))
                    return; // ignore combo box edit events
                super.actionPerformed(e);
                break;
        }
    }

    /**
     * The combo argument is overwritten, and only protocol is used. The method returns early if
     * any of the four port fields is still missing from _values.
     */
    void setPortsSelection(JComboBox combo, int protocol)
    {
        if( (_values[SRC_PORT_LOW] == null) 
            || (_values[SRC_PORT_HIGH] == null) 
            || (_values[DEST_PORT_LOW] == null) 
            || (_values[DEST_PORT_HIGH] == null))
        {
            return;
        }
        combo = (JComboBox)(((FieldPanel)(_values[SRC_PORT_LOW])).getComponent1());
        DefaultComboBoxModel model = getComboBoxModel(protocol, true);
        combo.setModel(model);
        int size = model.getSize(); 
        if(size != 0)
        {
            combo.setSelectedIndex(0); 
        }
    
        combo = (JComboBox)(((FieldPanel)(_values[SRC_PORT_HIGH])).getComponent1());
        model = getComboBoxModel(protocol, false);
        combo.setModel(model);
        size = model.getSize(); 
        if(size != 0)
        {
            // The high combo selects its last entry. For TCP there are 13 entries, so index 12,
            // "65535 default", is chosen.
            combo.setSelectedIndex(size-1); 
        }    

        combo = (JComboBox)(((FieldPanel)(_values[DEST_PORT_LOW])).getComponent1());
        model = getComboBoxModel(protocol, true);
        combo.setModel(model);
        size = model.getSize(); 
        if(size != 0)
        {
            combo.setSelectedIndex(0); 
        }
    
        combo = (JComboBox)(((FieldPanel)(_values[DEST_PORT_HIGH])).getComponent1());
        model = getComboBoxModel(protocol, false);
        combo.setModel(model);
        size = model.getSize(); 
        if(size != 0)
        {
            combo.setSelectedIndex(size-1); 
        }
    }

    /**
     * A new model is built on every call, so each of the four port combos gets its own model over
     * the shared string arrays.
     */
    DefaultComboBoxModel getComboBoxModel(int protocol, boolean low)
    {
        DefaultComboBoxModel model;
        if(protocol == PROTO_TCP)
        {
            model = new DefaultComboBoxModel(low?_portTCPLowDefs : _portTCPHighDefs); 
        }
        else if(protocol == PROTO_UDP)
        {
            model = new DefaultComboBoxModel(low?_portUDPLowDefs : _portUDPHighDefs); 
        }
        else
        {
            model = new DefaultComboBoxModel(low?_portLowDefs : _portHighDefs); 
        }
        return model;
    }

    protected SnmpVar[] getInsertValue() throws Exception
    {
        // The values array is indexed by the same field constants, so SRC_ADDR through DEST_MASK
        // hold the SnmpStrings from getComponentValue.
        SnmpVar[] values = super.getInsertValue();
        int srcAddrLen = ((SnmpString)values[SRC_ADDR]).getValue().length;
        if((_addrType == 1 && srcAddrLen != 4) ||
           (_addrType == 2 && srcAddrLen != 16))
        {
            throw new Exception("Please provide "+_addrTypeString+" format Souce Address/Mask, Destination Address/Mask");
        }

        int srcMaskLen = ((SnmpString)values[SRC_MASK]).getValue().length;
        int destAddrLen = ((SnmpString)values[DEST_ADDR]).getValue().length;
        int destMaskLen = ((SnmpString)values[DEST_MASK]).getValue().length;
        // Lengths must chain-match. A 4-byte source with a 16-byte destination address fails here,
        // even after the family check above passes.
        if( (srcAddrLen != srcMaskLen) ||
            (srcMaskLen != destAddrLen) ||
            (destAddrLen != destMaskLen))
        {
            throw new Exception("Souce Address/Mask, Destination Address/Mask need to be all ipv4 or ipv6");
        }

        // The type is reset from the source length, so a 16-byte address sends 2 and anything else
        // sends 1. It is normally unchanged, because the first check already tied the length to
        // _addrType.
        _addrType = (((SnmpString)values[SRC_ADDR]).getValue().length == 16)?2:1;

        return values;
    }

    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values)
    {
        SnmpPDU pdu = super.buildInsertPDU(index, values);
        // The address type is added as an extra variable under the same row index as the other
        // columns.
        pdu.addVar(
            new SnmpOID(
                MibNode.get("cippfIpFilterAddressType").getOid(), index), new SnmpInt(_addrType));
        return pdu;
    }

    protected void insert() throws Exception
    {
        // If the superclass insert throws, the exception propagates and the filter index is not
        // advanced.
        super.insert();
        int max = MibNode.get("cippfIpFilterIndex").getHi();
        int linkId = Integer.parseInt(getComponentText(FILTER_INDEX)); 
        // For example, with a MIB maximum of 10 and a current index of 4, the field becomes 5. An
        // index of 10, or a maximum of 0, blanks the field.
        if(linkId < max && max != 0)
        {
            int nextIndex = Integer.parseInt(getComponentText(FILTER_INDEX))+1;
            setComponentText(FILTER_INDEX, Integer.toString(nextIndex));
        }
        else
        {
            setComponentText(FILTER_INDEX, "");      
        }
    }
}
