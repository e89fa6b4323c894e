/*
 * Builds the rows of a switch table from a management domain and writes edited name, location,
 * contact and IP address values back. getVars uses the domain given to the constructor, or else
 * the controller's selected domain. It then picks the data-center, LAN or fabric builder, and each
 * builder fills rows through processRowData into _responseData. Every row keeps its AbstractSwitch
 * in the hidden SW_INFO slot, so applyChanges, buildSendPdus, isCellActive and the menu lookups
 * can recover the switch. A "Locate..." button, inserted when the model is created, is shown once
 * a row lacks an IP address.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.map.MDSN7KSwitchNode;
import com.cisco.dcbu.sm.client.map.MDSSwitchNode;
import com.cisco.dcbu.sm.client.map.SwitchNode;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SmSwitchTableModel extends SmTableModel implements ActionListener {
	public static final String STRING_NAME = "Logical Name";
	public static final String STRING_IPADR = "IP Address";
	public static final String STRING_WWN = "WWN";
	public static final String STRING_VENDOR = "Vendor";
	public static final String STRING_MODEL = "Model";
	public static final String STRING_RELEASE = "Release";
	public static final String STRING_LOCATION = "Location";

    /**
     * Instance copy of the column labels, in the same order as the index constants below;
     * adjustHeader may rename two of them per domain type before build installs them.
     */
    String[] _headers = {STRING_NAME, STRING_IPADR, STRING_WWN, "Status", STRING_VENDOR, STRING_MODEL, STRING_RELEASE, STRING_LOCATION, "Contact", "System UpTime", "NumFCPorts", "VDC Id", "FCoE Enabled"};
    /**
     * Parallel to _headers: only name, IP address, location and contact are editable; isCellActive
     * narrows this per row.
     */
    static final boolean[] _colEditable = new boolean[]{true, true, false, false, false, false, false, true, true, false, false, false, false};
    public static final int NAME = 0;
    public static final int IPADR = 1;
    public static final int WWN = 2;
    public static final int STATUS = 3;
    public static final int VENDOR = 4;
    public static final int MODEL = 5;
    public static final int RELEASE = 6;
    public static final int LOCATION = 7;
    public static final int CONTACT = 8;
    public static final int UPTIME = 9;
    public static final int NUMPORTS = 10;
    public static final int VDC_ID = 11;
    public static final int FCOE_STATUS = 12;
    /**
     * SW_INFO lies past the 13 visible columns; rows are allocated with _headers.length + 2 = 15
     * slots, so index 14 holds the switch object without showing it.
     */
    public static final int SW_INFO = 14;
    
    /**
     * When null, getVars follows the controller's currently selected domain on every call.
     */
    MgmtDomainIf _mgmtDomain = null;

    JButton _locateSwitchBtn;

    protected Logger _logger = LogManager.getLogger(getClass());

    /**
     * Single button spec handed to DataView.insertButton in init.
     */
    private static final String[] NEW_BUTTON = new String[]{null, "Locate...", "L"};

    /**
     * Collects each filter's peer and delegates to getVars, which does not read the peer array;
     * the rows always come from the management domain.
     */
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
        ArrayList peers = new ArrayList();
        for(int i = 0; i < invoker.length; i++)
        {
            peers.add(invoker[i].getSnmpPeer());
        }
        return getVars((SnmpPeer[])peers.toArray(new SnmpPeer[peers.size()]));
    }

    public SmSwitchTableModel()
    {
    	super();
    	init();
    }

    /**
     * The domain must be stored before init runs, because init calls adjustHeader, which reads
     * _mgmtDomain.
     */
    public SmSwitchTableModel(MgmtDomainIf mgmtDomain)
    {
    	super();
    	_mgmtDomain = mgmtDomain;
    	init();
    }

	/**
	 * The N7K check comes before the MDS check, so an N7K lead row gets the N7K menus; with no
	 * lead row (negative index) both checks fail and generic switch menus are returned.
	 */
	public JMenuItem[] getMapMenuItems() {
		if(isN7K(_leadIndex)){
			return MDSN7KSwitchNode.getMenuItemsForTable(null);
		}
		else if(isMDSOrQuail(_leadIndex)){
			return MDSSwitchNode.getMenuItemsForTable(null);
		}
		else {
			return SwitchNode.getMenuItemsForTable(null);
		}
	}

    private void init()
    {
    	DataView dataView = BrowserFrame.getDataView();
        // The button starts hidden and is shown only when processRowData meets a switch without an
        // IP address.
        _locateSwitchBtn = dataView.insertButton(0, new String[][]{NEW_BUTTON}, new ActionListener[]{this});

        if(_locateSwitchBtn != null)
        	_locateSwitchBtn.setVisible(false);
        adjustHeader();
    }

    /**
     * Renames the WWN and port-count headings to suit the domain: data-center and LAN/VLAN domains
     * use serial number or switch id and total ports, other domains keep WWN and FC ports. With no
     * domain the defaults stay.
     */
    private void adjustHeader()
    {
        if(_mgmtDomain != null)
        {
        	if(_mgmtDomain.isDataCenter())
            {
                _headers[WWN] = "WWN/Serial Number/Switch Id";
                _headers[NUMPORTS] = "NumPorts";
            }
            else if(_mgmtDomain.isLAN() || _mgmtDomain.isVlan())
            {
                _headers[WWN] = "Serial Number/Switch Id";
                _headers[NUMPORTS] = "NumPorts";
            }
            else
            {
            	_headers[WWN] = "WWN";
                _headers[NUMPORTS] = "NumFCPorts";
            }
        }
    }

    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar)
    {
        _isScalar = isScalar;
        // build is always called with offset 0 here; index and vars are stored after it.
        build(vars, prefixes, 0);
        _index = index;
        _vars = vars;
    }

    /**
     * Installs the possibly renamed headers and the fixed editable flags, and starts with an empty
     * data set.
     */
    public void build(String[] mibVars, String[] prefixes, int offset)
    {
        _offset = offset;
        _mibVars = mibVars;
        _prefixes = prefixes;

        setHeaders(_headers);
        setEditable(_colEditable);
        _isEditable = true;
        setData(new Array());
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
    {
    	return getVars(nodes);
    }

	public Array getVars(SnmpPeer[] nodes) throws SnmpException
	{
		// Fresh list on each call, so rows from an earlier fetch are dropped; the builders below
		// append to it and return it.
		_responseData = new Array();

		MgmtDomainIf mgmtDomain = (_mgmtDomain != null) ? _mgmtDomain : ClientController.getInstance().getSelectedDomain();

		if(mgmtDomain == null)
		{
			// With no domain at all, getFabricSwitchData(null) lists every switch from the San
			// singleton.
			return getFabricSwitchData(mgmtDomain);
		}

		if(mgmtDomain.isDataCenter())
		{
			return getDataCenterSwitchData(mgmtDomain);
		}
		else if(mgmtDomain.isLAN() || mgmtDomain.isVlan())
		{
			return getLANSwitchData(mgmtDomain);
		}
		else
		{
			return getFabricSwitchData(mgmtDomain);
		}
	}

    /**
     * Lists every abstract switch in a data center, sorted. When an FC switch and an Ethernet
     * switch coexist, the FC row gets the Ethernet port count added and the Ethernet row is
     * skipped. Example: an FC switch with 48 FC ports whose Ethernet twin has 32 ports shows 80,
     * and only one row appears. The same map is looked up with FC keys and with Ethernet keys.
     */
    protected Array getDataCenterSwitchData(MgmtDomainIf mgmtDomain)
    {
    	Map<PKIf, PKIf> allCoexistSwPKs = null;
    	boolean isIpAdrOrNameEmpty = false;

    	AbstractSwitch[] sw = mgmtDomain.getAbstractSwitches();
        if(sw == null)
            return _responseData;

        // A failure to fetch the coexistence map is only logged; the empty map used instead means
        // rows are built without any merging.
        try {
			allCoexistSwPKs = ClientController.getInstance().getAllCoexistSwPKs();
		} catch (Exception e1) {
			_logger.error(e1);
		}

		if(allCoexistSwPKs == null)
			allCoexistSwPKs = new HashMap<PKIf, PKIf>();

        // Sorts the domain's array in place by AbstractSwitch's natural ordering.
        Arrays.sort(sw);

        for(int j = 0; j < sw.length; j++)
        {
            Object[] row = new Object[_headers.length + 2];

            AbstractSwitch s = sw[j];
            processRowData(row, s);

            if(s.isEthObject())
            {
            	EthSwitch ethSw = (EthSwitch)s;
            	// Ethernet rows show the primary key text in the WWN column, and FC rows show the
            	// WWN as hex.
            	row[2] = ethSw.getPK().toString();
            }
            else
            {
            	row[2] = SnmpString.toHexString(((Switch)s).getWwn().getValue());
            }

            if(!allCoexistSwPKs.isEmpty())
            {
            	if(s.isFcObject())
            	{
            		PKIf fcSwitchPK = s.getPK();

	            	if(fcSwitchPK != null)
	            	{
	            		PKIf ethSwitchPK = allCoexistSwPKs.get(fcSwitchPK);
	            		if(ethSwitchPK != null)
	            		{
	            			AbstractSwitch ethSwitch = DataCenter.getInstance().findSwitchByPK(ethSwitchPK);
	            			if(ethSwitch != null)
	            			{
	            				// row[NUMPORTS] is an Integer here because processRowData stores
	            				// an Integer for FC objects.
	            				row[NUMPORTS] = new Integer(((Integer)row[NUMPORTS]).intValue() + ethSwitch.getNumPorts());
	            			}
	            		}
	            	}
            	}
            	else if(s.isEthObject())
            	{
            		PKIf ethSwitchPK = s.getPK();
		            if(ethSwitchPK != null)
		            {
		            	PKIf fcSwitchPK = allCoexistSwPKs.get(ethSwitchPK);
		            	if(fcSwitchPK != null)
		            	{
		            		// The Ethernet row is dropped only when its FC twin really exists in
		            		// the DataCenter, so a stale mapping still lists the Ethernet switch.
		            		Switch fcSwitch = DataCenter.getInstance().findSwitchByPK((WwnKey)fcSwitchPK);
		            		if(fcSwitch != null)
		            			continue;
		            	}
		            }
            	}
	        }

            _responseData.addElement(row);
        }

        return _responseData;
    }

    protected Array getLANSwitchData(MgmtDomainIf mgmtDomain)
    {
        // LAN and VLAN domains list only Ethernet switches, so every entry is cast to EthSwitch.
        AbstractSwitch[] sw = mgmtDomain.getEthSwitches();
        if(sw == null)
            return _responseData;

        Arrays.sort(sw);
        for(int j = 0; j < sw.length; j++)
        {
            Object[] row = new Object[_headers.length + 2];

            AbstractSwitch s = sw[j];
            processRowData(row, s);

            EthSwitch ethSw = (EthSwitch)s;
            row[2] = ethSw.getPK().toString();

            _responseData.addElement(row);
        }

        return _responseData;
    }

    /**
     * Lists fabric switches, from the whole SAN when mgmtDomain is null. Every entry is cast to
     * Switch so its WWN can be shown as hex.
     */
    protected Array getFabricSwitchData(MgmtDomainIf mgmtDomain)
    {
    	AbstractSwitch[] sw = null;

    	if(mgmtDomain == null)
    		sw = San.getInstance().getSwitches();
    	else
    		sw = mgmtDomain.getSwitches();

        if(sw == null)
            return _responseData;

        Arrays.sort(sw);

        for(int j = 0; j < sw.length; j++)
        {
            Object[] row = new Object[_headers.length + 2];

            AbstractSwitch s = sw[j];
            processRowData(row, s);

            row[2] = SnmpString.toHexString(((Switch)s).getWwn().getValue());

            _responseData.addElement(row);
        }

        return _responseData;
    }

	/**
	 * Fills the columns shared by all switch kinds. A null name, location or contact becomes an
	 * empty SnmpString, and a null IP becomes "". A non-FC switch shows "n/a" for ports, and a VDC
	 * id of -1 shows blank. Callers overwrite the WWN slot after this. The contact is built with
	 * the extra true flag, in the same form getSetValueAt produces for edits.
	 */
	protected void processRowData(Object[] row, AbstractSwitch sw)
	{
		boolean isIpAdrOrNameEmpty = false;

        String name = sw.getSysName();
        String ipAddr = null;

        row[NAME] = new SnmpString(name == null ? "" : name);

        ipAddr = sw.getIpAddress();
        row[IPADR] = ipAddr == null ? "" : ipAddr;

        // The flag is local and starts false on every call, so any switch without an IP makes the
        // button visible; nothing here hides it again.
        if(ipAddr == null && !isIpAdrOrNameEmpty)
        {
        	isIpAdrOrNameEmpty = true;
        	_locateSwitchBtn.setVisible(true);
        }

        row[STATUS] = sw.getStatus();
        row[VENDOR] = sw.getVendor();
        row[MODEL] = sw.getModel();
        row[RELEASE] = sw.getVersion();
        row[UPTIME] = sw.getSwitchUpTime();
        row[NUMPORTS] = sw.isFcObject()? new Integer(sw.getNumFcPorts()) : "n/a";
        row[WWN] = "";
        row[LOCATION] = new SnmpString(sw.getLocation() == null ? "" : sw.getLocation());
        row[CONTACT] = new SnmpString(sw.getContact() == null ? "" : sw.getContact(), true);
        row[SW_INFO] = sw;
        row[FCOE_STATUS] = (sw.isFeatureEnabled(AbstractSwitchBase.Feature.FCOE.flag()))?"true":"false";
        row[VDC_ID] = (sw.getVdcId() == -1)?"":Integer.valueOf(sw.getVdcId());
	}

    /**
     * Returns false when nothing changed or when the base class apply fails, and in both cases the
     * local model is left untouched. After that, an IP cell goes through
     * ClientController.setIpAddress with the resolved address, which can throw for an unresolvable
     * name. Other edited cells update the switch's name, location or contact, and each affected
     * fabric fires property-change events once.
     */
    public boolean applyChanges() throws Exception
    {
        Array cells = getChanged();

        if(cells == null)
        	return false;

        if(!super.applyChanges())
        	return false;

        ArrayList fabrics = new ArrayList();
        boolean isIpAddrChg = false;

        for(int i = 0; i < cells.size(); i++)
        {
            Cell cell = (Cell)cells.elementAt(i);
            // The hidden SW_INFO slot gives back the switch behind the edited row.
            AbstractSwitch sw = (AbstractSwitch)getValueAt(cell._row, SW_INFO);

            if(cell._col == IPADR)
            {
                isIpAddrChg = true;
                ClientController.setIpAddress(sw, InetAddress.getByName(getValueAt(cell._row, cell._col).toString()));
            }
            else
            {
            	SnmpString changedCellVar = (SnmpString)getValueAt(cell._row, cell._col);
            	String value = changedCellVar.toString();

            	switch(cell._col)
            	{
            		case NAME:
            			sw.setSysName(value);
            			break;
            		case LOCATION:
            			sw.setSysLocation(value);
            			break;
            		case CONTACT:
            			sw.setSysContact(value);
            			break;
            	}

            	// The contains check keeps each fabric once, so each fabric fires its events a
            	// single time however many of its switches were edited.
            	if(sw.getFabric() != null && !fabrics.contains(sw.getFabric()))
            		fabrics.add(sw.getFabric());
            }
        }

        for(int i = 0; i < fabrics.size(); i++)
        {
        	((Fabric)fabrics.get(i)).firePropertyChangeEvents();
        }

        // After an IP edit, the Locate button's visibility is recomputed: it stays visible only
        // while some row still has an empty IP address.
        if(isIpAddrChg)
        {
        	boolean isIpAdrOrNameEmpty = false;

        	for(int i = 0; i < _responseData.size(); i++)
	        {
	            Object[] row = (Object[])_responseData.elementAt(i);

	            // The String cast holds because processRowData always stores the IP address as a
	            // String.
	            if(row[IPADR] == null || ((String) row[IPADR]).equals(""))
	            {
	        		isIpAdrOrNameEmpty = true;
	            	break;
	            }
	        }

	        _locateSwitchBtn.setVisible(isIpAdrOrNameEmpty);

	        return true;
    	}

        return true;
    }

    /**
     * Builds one SNMP SET request per switch peer, keyed by SnmpPeer, with sysName, sysLocation or
     * sysContact at instance 0 for each edited cell. For example, editing the name and the
     * location of one switch gives a single PDU with two varbinds. IP edits are not sent over
     * SNMP; they are applied directly through the controller. isCellActive lets these columns be
     * edited only for switches that have a peer.
     */
    protected HashMap buildSendPdus() throws Exception {
        Array cells = getChanged();

        if(cells == null) return null;

        HashMap pdus = new HashMap();

        for(int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell)cells.elementAt(i);

            AbstractSwitch sw = (AbstractSwitch)getValueAt(cell._row, SW_INFO);

			if(cell._col == IPADR) {
				ClientController.setIpAddress(sw, InetAddress.getByName(getValueAt(cell._row, cell._col).toString()));
			} else {
				SnmpPeer node = sw.getPeer();
				SnmpPDU pdu = (SnmpPDU)pdus.get(node);

                if(pdu == null) {
                	pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                    pdu.setAddress(node.getAddress());
                    pdus.put(node, pdu);
                }

                int[] oid = getMibOid(cell._col);

                if(oid != null) {
                	// The contact is sent as the stored SnmpString object, keeping the form set by
                	// getSetValueAt, instead of being rebuilt from its text.
                	if(cell._col == CONTACT)
                    {
                		SnmpString s = (SnmpString)getValueAt(cell._row, cell._col);
                		pdu.addVar(new SnmpOID(oid, 0), s);
                    }
                    else
                    	pdu.addVar(new SnmpOID(oid, 0), new SnmpString(getValueAt(cell._row, cell._col).toString()));
                }
            }
        }

        return pdus;
    }
    
    /**
     * For the contact column, when the current value is an SnmpString, the edit is wrapped with
     * the same true flag used by processRowData. All other cells use the base conversion.
     */
    @Override
    public Object getSetValueAt(Object aValue, int row, int col)
	{
    	if(col == CONTACT)
    	{
    		Object[] data = (Object[])getData().elementAt(row);
    		Object target = data[col];
    		if(target instanceof SnmpString)
    		{
	    		aValue = new SnmpString(aValue.toString(), true);
	
	    		return aValue;
    		}
    	}
    	
    	return super.getSetValueAt(aValue, row, col);
	}

    /**
     * Only the three SNMP-settable columns map to an OID. Any other column gives null, and
     * buildSendPdus then adds no varbind for it.
     */
    private int[] getMibOid(int col)
    {
		switch(col)
		{
	    	case NAME:
	    		return MibNode.get("sysName").getOid();
	    	case LOCATION:
	    		return MibNode.get("sysLocation").getOid();
	    	case CONTACT:
	    		return MibNode.get("sysContact").getOid();
		}

		return null;
    }

	@Override
	public void selectionAction(SnmpKTable table) {
        mapSelectDevice(table);
	}

    protected Object getDevicebject(Object[] rowData)
    {
        return rowData[SW_INFO];
    }

    /**
     * A negative index or an Ethernet switch gives false, and otherwise the Switch's own test
     * decides.
     */
    public boolean isMDSOrQuail(int index)
    {
    	if(index < 0)
    		return false;

    	AbstractSwitch sw = (AbstractSwitch)getValueAt(index, SW_INFO);
    	if(sw == null || sw.isEthObject())
    		return false;

    	return ((Switch)sw).isMDSOrQuail();
    }

    public boolean isN7K(int index)
    {
    	if(index < 0)
    		return false;

    	AbstractSwitch sw = (AbstractSwitch)getValueAt(index, SW_INFO);
    	if(sw != null)
    		return sw.isN7K();

    	return false;
    }
    
    /**
     * The IP address can be edited only for switches that are not manageable. Name, location and
     * contact can be edited only when the switch has an SNMP peer. Every other column follows the
     * base rule.
     */
    public boolean isCellActive(int row, int col)
    {	
    	AbstractSwitch sw = (AbstractSwitch)getValueAt(row, SW_INFO);
    	
    	if (col == IPADR)
    		return !(sw.isManageable());
    	else if (col == NAME || col == LOCATION || col == CONTACT)
    		return sw.getPeer() != null;
    	
    	return super.isCellActive(row, col);
    }

	/**
	 * Any JButton source starts the switch-locate action; the Locate button is the only one this
	 * model registers.
	 */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() instanceof JButton)
		{
			UIActions.getInstance().locateSwitches(null);
		}
	}
}
