/*
 * A modal dialog that runs SNMP LUN discovery for one end port through a switch, and lists the
 * discovered LUNs for the host OS chosen in the combo box. The constructor builds the UI and runs
 * discovery immediately through updateData and discoverPortLuns, so an SnmpException escapes the
 * constructor. Changing the OS runs discovery again through itemStateChanged. Ok joins the
 * selected LUN ids with commas into _strSelLun, which getSelLuns returns. The static
 * getSelectedLuns parses a string of that kind into 8-byte LUN arrays.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.common.VHbaDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

class LunSelector extends JDialog implements ActionListener, ItemListener
{
    private final static String _headers[] = new String[]{"LUN Id (Hex)", "Capacity (MB)", "Serial No."};
	private final static String _BLabels[] = new String[] {"Ok", "Close"};
    /**
     * The combo index plus OS_OFFSET gives the OS id, which is sent in the discovery request and
     * also used to filter the results. For example, "Solaris" at index 2 gives id 3.
     */
    private final static String[] OS_TYPES = new String[] {"Windows", "AIX", "Solaris", "Linux", "HPUX"};
    private static int OS_OFFSET = 1;

    KTable _eTable;
    JScrollPane _eTablePane;
    /**
     * Set to "" at the start of every Ok, so a failed Ok leaves "" rather than null.
     */
    String _strSelLun = null;
    JLabel _status;
    EndPort _endPort;
    Vsan _vsan;
    JComboBox _osCb;
    SnmpPeer _peer;

    @SuppressWarnings("unchecked")
	LunSelector(JDialog parent, EndPort port, SnmpPeer peer, Vsan vsan) throws SnmpException {
		super(parent);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        _peer = peer;
        _osCb = new JComboBox(OS_TYPES);
        _osCb.addItemListener(this);
        _endPort = port;
        _vsan = vsan;
               
        JPanel mainpanel = new JPanel(new BorderLayout());
        JPanel tblpanel = new JPanel(new BorderLayout());
        JPanel topPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 3));
        topPnl.add(new JLabel("Host OS: "));
        topPnl.add(_osCb);
        JButton vhba = new JButton("Show VHBA WWN");
        vhba.addActionListener(this);
        topPnl.add(vhba);
        
        mainpanel.add(BorderLayout.NORTH, topPnl);
        mainpanel.add(BorderLayout.CENTER, tblpanel);
        
        KTableModel eModel = new KTableModel();
        eModel.setHeaders(_headers);

        _status = new JLabel();
		_eTable = new KTable(eModel);
        _eTable.setAutoResizeMode(KTable.AUTO_RESIZE_ALL_COLUMNS);
		_eTable.getTableHeader().addMouseListener(new HeaderListener());
        _eTable.setSortable(true);
        // Discovery happens here, during construction, so a failure prevents the dialog from being
        // built.
        eModel.setData(updateData());
        
		_eTablePane = new JScrollPane(_eTable);
		tblpanel.add(BorderLayout.CENTER, _eTablePane);

		getContentPane().add(mainpanel);

		setLocationRelativeTo(parent);
		
        JPanel southPanel = new JPanel(new BorderLayout());
		// adds the "Ok", "Close" buttons
        JButton[] buttons = DialogUtil.buildButtons(_BLabels, this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < buttons.length; i++) {
            buttonPanel.add(buttons[i]);
        }
        southPanel.add(BorderLayout.NORTH, buttonPanel);
        _status.setFont((Font)UIManager.getDefaults().get("Table.font"));
        _status.setBorder(null);
        southPanel.add(BorderLayout.SOUTH, _status);
        
        getRootPane().setDefaultButton(buttons[1]);	// make "Close" default

        // Runs after the data is loaded so the row count is known, and before buildDialog so the
        // preferred size is applied.
        handleUISize();
        DialogUtil.buildDialog(this, parent, mainpanel, southPanel);
        setSize(getWidth(), getHeight() + 10);
        this.setResizable(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setTitle("Select LUN for " + _endPort + 
                ClientController.getInstance().getDialogFabricTitlePostfix()
                );
        this.setModal(true);
	}

	@SuppressWarnings("unchecked")
    private Array updateData() throws SnmpException {
		Array eData = new Array();

        VarBindList LunInfo = discoverPortLuns();
        int selOsId = _osCb.getSelectedIndex() + OS_OFFSET;
        if (LunInfo != null) {
            for (int j=0; j < LunInfo.size(); j+=4) {
                if (LunInfo.intValue(j+3) == selOsId) { 
                    Object o[] = new Object[_headers.length];
                    // Table columns differ from the varbind order: the LUN id goes in column 0 and
                    // the capacity in column 1.
                    o[1] = Integer.toString(LunInfo.intValue(j));
                    String lunId = MibVariableFormat.ciscoExtScsiIntrDiscLunNumber(
                                LunInfo.getVb(j+1).getVar()).toString();
                    if (lunId.indexOf(':') == -1)   // no ':' separator: drop the first two characters
                        o[0] = lunId.substring(2);
                    else
                        o[0] = lunId;
                    o[2] = LunInfo.stringValue(j+2);
                    eData.addElement(o);
                }
            }
        }
        
		return eData;
	}

	/**
	 * 'C' closes the dialog, 'O' collects the selection, and 'S' opens the VHBA WWN dialog without
	 * closing this one.
	 */
	public void actionPerformed(ActionEvent e) {
		char cmd = e.getActionCommand().charAt(0);

		switch (cmd) {
			case 'C':
				dispose();
				break;
			case 'O':
				{
                    KTableModel theModel = (KTableModel) _eTable.getModel();
					int nSelRow[] = _eTable.getSelectedRows();
					// The column 0 ids are joined with commas and no trailing comma. For example,
					// rows "0001" and "0002" give "0001,0002".
					_strSelLun = "";

					if (nSelRow != null && nSelRow.length > 0) { 
						int MAX = nSelRow.length;
						for (int i = 0; i < MAX; i++) {
							Object ob = theModel.getValueAt(nSelRow[i], 0);
							if (i < MAX - 1) {
								_strSelLun += ob.toString() + ",";
							} else {
								_strSelLun += ob.toString();
							}
						}
						dispose();
					} else {
						// With no row selected, the dialog stays open.
						Util.errorMessage(this, "Please select a row");
					}
				}
				break;
            case 'S':
                (new VHbaDialog(this)).setVisible(true);
                break;
			default :
				break;
		}
    }
    
	String getSelLuns() {
		return _strSelLun;
    }
    
	@SuppressWarnings("unchecked")
	static ArrayList getSelectedLuns(String luns) throws Exception {
        Array lunList = StringUtil.tokenize(luns, ",", "-", 16); 
		// A null or empty token list is rejected with the same range message.
		if (null == lunList || lunList.size() == 0) {
			throw (new Exception("LUN Id must be between 0 to ffff"));
		}

        ArrayList theList = new ArrayList();
		int MAX = lunList.size();	
		for (int ij = 0; ij < MAX; ij++) {
            byte lunId[];
            if (lunList.elementAt(ij) instanceof Integer) {
                int nLunId = (Integer) lunList.elementAt(ij);
                if (nLunId < 0 || nLunId > 0xffff)
                    throw (new Exception("LUN Id must be between 0 to ffff"));
                lunId = new byte[8];
                lunId[1] = (byte) (nLunId & 0xff);
                lunId[0] = (byte) ((nLunId >> 8) & 0xff);
                theList.add(lunId);
            } else {
                try { 
                    // String tokens are decoded as hex with no range or length check here. Any
                    // decoding failure is rethrown with a generic message.
                    lunId = SnmpString.fromHexString((String) lunList.elementAt(ij));  
                theList.add(lunId);
                } catch (Exception exs) {
                    throw (new Exception("Invalid LUN.  Must be between 0 to ffff."));
                }
            }
        }
        return theList;
	}

	// check whether LUN info has been scanned and is not aged out
	 boolean areLunDiscovered() 
    {
        // Reads the scan state from the fabric held by ClientController, not from this dialog.
        Fabric fabric = ClientController.getInstance().getFabric();
        return (fabric.getLastLunScanTime() != 0 && !fabric.isLunInfoAgedOut());
	}

	private void handleUISize() {
		Dimension dmPref = _eTable.calcPreferredSize();
        int rows = _eTable.getModel().getRowCount();
        // More than 10 rows get room for rows+2; otherwise the height is fixed at 12 rows. With
        // 16-pixel rows, 25 rows give 432 and 5 rows give 192.
        int ht = (rows > 10) ? (_eTable.getRowHeight() * (rows+2)) : _eTable.getRowHeight() * 12; 
		_eTablePane.setPreferredSize(new Dimension(dmPref.width,ht));
	}

	/**
	 * Each item event, including the deselect event Swing sends when the choice changes, reruns
	 * the full SNMP discovery.
	 */
	public void itemStateChanged(ItemEvent e) {
        try {
            KTableModel theModel = (KTableModel) _eTable.getModel();
            theModel.setData(updateData());
		    theModel.fireTableDataChanged();
        } catch (SnmpException ex) {
            Util.errorMessage(this, ex.getMessage());
		    if (SnmpSession.isTrace())
			    DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
		}

	}

    /**
     * Performs a fixed request sequence. It reads the spin lock and sends one SET carrying that
     * lock value, the OS, VSAN, port FCID and start trigger. After waiting 300 ms it reads the
     * status and four cache indices, and requires the status to be 2. It then bulk-fetches four
     * LUN columns at that index.
     */
    private VarBindList discoverPortLuns()
        throws SnmpException
    {
        int selOsId = _osCb.getSelectedIndex() + OS_OFFSET;
        // An explicit VSAN takes priority; otherwise the port's first VSAN is used.
        int vsanID = (_vsan != null) ? _vsan.getVsanId() : (int)_endPort.getFirstVsanId();

        VarBindList vbLst = new VarBindList();
        vbLst.add(MibNode.get("ciscoExtScsiLunDiscSpinLock").getOid(), 0);

        // 0xA0: GET request PDU
        VarBindList response = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbLst)).getVariables();
        int spnLock = response.intValue(0);
        vbLst.clear();
        vbLst.add(MibNode.get("ciscoExtScsiLunDiscSpinLock").getOid(), 0,
                  new SnmpInt(spnLock));
        vbLst.add(MibNode.get("ciscoExtScsiLunDiscOs").getOid(), 0, new SnmpInt(selOsId));
        vbLst.add(MibNode.get("ciscoExtScsiLunDiscVsanId").getOid(), 0, new SnmpInt(vsanID));
        Switch s = ClientController.getInstance()
                .findFabricSwitchByIpAddress(_peer.getAddress());

        // The discovery-type varbind is sent only when the switch is found and runs 2.0(0) or
        // later.
        if (s != null && s.isVersionGreaterThanEqual("2.0(0)")) {
            vbLst.add(MibNode.get("ciscoExtScsiDiscType").getOid(), 0, new SnmpInt(2));
        }
        // The FCID is packed big-endian into 3 bytes. For example, 0x010203 becomes
        // {0x01,0x02,0x03}.
        int fcidNum = _endPort.getFcIdNum(vsanID);
        byte fcid[] = new byte[3];
    
        fcid[0] = (byte) ((fcidNum>>16) & 0xff);
        fcid[1] = (byte) ((fcidNum>> 8) & 0xff);
        fcid[2] = (byte) (fcidNum & 0xff);

        vbLst.add(MibNode.get("ciscoExtScsiLunDiscPortId").getOid(), 0, new SnmpString(fcid));
        vbLst.add(MibNode.get("ciscoExtScsiStartLunDisc").getOid(), 0, new SnmpInt(6));
        // 0xA3: SET request PDU
        _peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbLst));
        
        // A single fixed pause before the status read, with no polling. An interruption is
        // swallowed.
        try { Thread.sleep(300);} catch (Exception ex) {}
        
        vbLst.clear();
        vbLst.add(MibNode.get("ciscoExtScsiLunDiscStatus").getOid(), 0);
        vbLst.add(MibNode.get("ciscoExtScsiLunCacheScsiIndex").getOid(), 0);
        vbLst.add(MibNode.get("ciscoExtScsiLunCacheDevIndex").getOid(), 0);
        vbLst.add(MibNode.get("ciscoExtScsiLunCachePortIndex").getOid(), 0);
        vbLst.add(MibNode.get("ciscoExtScsiLunCacheTgtIndex").getOid(), 0);

        response = _peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbLst)).getVariables();
        
        // Any status other than 2 aborts with a retry message, so slow discovery surfaces as this
        // exception.
        if (response.intValue(0) != 2) {
            throw new SnmpException("LUN discovery did not complete.\n" +
                    "Please try again.");
        } 

        // The four cache indices together form the instance index for the result columns fetched
        // below.
        int[] index = {response.intValue(1), response.intValue(2), 
                       response.intValue(3), response.intValue(4)};

        vbLst.clear();
        vbLst.add(MibNode.get("ciscoExtScsiIntrDiscLunCapacity").getOid(), index);
        vbLst.add(MibNode.get("ciscoExtScsiIntrDiscLunNumber").getOid(), index);
        vbLst.add(MibNode.get("ciscoExtScsiIntrDiscLunSerialNum").getOid(), index);
        vbLst.add(MibNode.get("ciscoExtScsiIntrDiscLunOs").getOid(), index);
        // This column order must match the j, j+1, j+2 and j+3 reads in updateData.
        return SnmpFetch.getBulk(_peer, vbLst).getVariables();
    }
}
