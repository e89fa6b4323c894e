/*
 * First wizard step of iSCSI setup: the user either picks a known initiator from the table or
 * types a name or IP address and a switch, or, in proxy mode, picks a proxy row. refresh loads
 * IPS-capable switches into the combo box, fetches initiators once into _initiatorData and fills
 * the table. valueChanged copies a selected row into the text field and switch combo. doNext
 * resolves the choice and writes it, with its switch, zone peer and the initiator list, into the
 * wizard model before advancing. The proxy checkbox rebuilds the table and locks the field and
 * combo while proxy mode is on.
 */
package com.cisco.dcbu.sm.client.iscsi;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.zm.common.IscsiProxy;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class InitiatorPanel extends WizardPanel implements ActionListener, ListSelectionListener {

    private static String[] HEADER_INITIATOR = {"Name", "IP Address", "VSAN List", "WWN"};
    private static String[] HEADER_PROXY = {"WWN", "Interface"};
    private static String[] _labels = {"Name or IP Address:", "On Switch:"};
    private static String SEL_INITIATOR_DESC = "Select an existing iSCSI initiator or configure a new initiator on a switch.";
    private static String SEL_PROXY_DESC = "Select an iSCSI proxy initiator.  The Proxy initiator allows all iSCSI initiators to connect through one IPS port making it appear as one Fibre Channel port.";
    private static String TITLE_INIT = "1 of 3: Configure Initiator";
    private static String TITLE_PROXY = "1 of 3: Configure iSCSI Proxy Initiator";

    /**
     * The tabel that lists iscsi info.
     */
    private KTable _table;

    /**
     * The text field for initiator name or IP address.
     */
    private FieldPanel _initiator;

    /**
     * The combo box for choosing the switch.
     */
    private JComboBox _switchCb;

    /**
     * The peers.
     */
    private SnmpPeer[] _peers;

    /** The data read from switch. */
    private ArrayList _initiatorData;

    /**
     * Last row picked in initiator mode. getInitiator returns it as-is while the text field and
     * switch still match it.
     */
    private IscsiDevice _selectedInitiator;

    /**
     * The iscsi table controller.
     */
    private IscsiController _iscsiController;

    /**
     * Hidden at construction; when toggled it switches the table between initiator and proxy mode
     * through actionPerformed.
     */
    private JCheckBox _iscsiProxy;

    public InitiatorPanel(JWizard wiz){
    	// The controller must already be stored in the wizard model under "ISCSI_CONTROLLER"
    	// before this panel is built.
    	super(TITLE_INIT, SEL_INITIATOR_DESC, wiz, IscsiController.ISCSI_HOST);
    	_iscsiController = (IscsiController)getModelValue("ISCSI_CONTROLLER");

        _switchCb = new JComboBox();
        _initiator = new FieldPanel(30);

        KTableModel model = new KTableModel();
        model.setHeaders(HEADER_INITIATOR);
        _table = new KTable(model);
        _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _table.setAutoResizeMode(KTable.AUTO_RESIZE_OFF);
        _table.getSelectionModel().addListSelectionListener(this);
        _table.getTableHeader().addMouseListener(new HeaderListener());
        _table.setSortable(true);
        _table.addPopupMenu();

        _iscsiProxy = new JCheckBox("iSCSI Proxy");
        _iscsiProxy.addActionListener(this);
        _iscsiProxy.setVisible(false);

        JPanel mainPnl = new JPanel(new BorderLayout());
        JScrollPane scp = new JScrollPane(_table);
        mainPnl.add(_iscsiProxy, BorderLayout.NORTH);
        mainPnl.add(scp, BorderLayout.CENTER);
        mainPnl.add(DialogUtil.buildPanel(DialogUtil.buildLabels(_labels), new JComponent[] {_initiator, _switchCb}), BorderLayout.SOUTH);

        add(mainPnl, BorderLayout.CENTER);
    }


    public boolean refresh(){
    	Switch[] sw = ClientController.getInstance().getFabric().getSwitches();
    	ArrayList peers = new ArrayList();
        _switchCb.removeAllItems();
        for(int i = 0 ;i<sw.length; i++){
        	// Only switches with an SNMP peer and an IPS card, and not N7K, are offered as
        	// targets.
        	if(sw[i].getPeer() != null && sw[i].hasIPSCard() && !sw[i].isN7K())
        	    peers.add(sw[i].getPeer());
        }
        _peers = new SnmpPeer[peers.size()];
        System.arraycopy(peers.toArray(), 0, _peers, 0, _peers.length);
        // Sorting uses SnmpPeer's natural ordering, so the combo lists switches in a stable order.
        Arrays.sort(_peers);
        _switchCb.setModel(new DefaultComboBoxModel(_peers));

        try{
        	fetchIscsiInitiators();
        	setTableData();
        }catch(SnmpException ex){
        	Util.errorMessage(getWizard(), ex);
        }

    	// Returns true even when the fetch fails; the SNMP error is only shown to the user.
    	return true;
    }

    public void doNext(){
        try{
            Object init = null;
        	if(_iscsiProxy.isSelected()){
        		int row = _table.getSelectedRow();
        		// In proxy mode the value must come from a table row, since the text field is not
        		// editable.
        		if(row == -1){
        			Util.errorMessage(getWizard(), "Please select an iSCSI proxy from table.");
        			return;
        		}
                init = _table.getValueAt(row, 0);
        	}else
        	    init = getInitiator();

            if(init == null)
                return;

            // Downstream data is marked invalid when no initiator was stored, a different one is
            // chosen, or the switch is a different object (compared by identity, not equals).
            if(getModelValue("INITIATOR") == null ||
                !init.equals((IscsiDevice)getModelValue("INITIATOR")) ||
                _switchCb.getSelectedItem() != getModelValue("INITIATOR_SWITCH")){
            	setDataValid(false);
            }
            setModelValue("INITIATOR_SWITCH", _switchCb.getSelectedItem());

            Switch sw = _switchCb.getSelectedItem() == null ? null : ClientController.getInstance().getFabric().findSwitchByIpAddress(((SnmpPeer)_switchCb.getSelectedItem()).getAddress());
            if(sw == null)
                throw new Exception("Can't find switch with IP Address: "+((SnmpPeer)_switchCb.getSelectedItem()).getAddress());
            setModelValue("ZONE_PEER", sw);

            // The cast must match the mode: proxy rows hold IscsiProxy, otherwise an IscsiDevice
            // is returned.
            byte[] pWWN = _iscsiProxy.isSelected() ? ((IscsiProxy)init)._pWWN : ((IscsiDevice)init)._pWWN;
            // An initiator with no port WWN is flagged as new for later steps.
            setModelValue("NEW_INITIATOR", (pWWN == null ? true : false));
            setModelValue("INITIATOR_LIST", _initiatorData);
            setModelValue("INITIATOR", init);

            // Advances only after every model value above is set, so the next panel reads a
            // consistent state.
            super.doNext();
        }catch(Exception ex){
        	Util.errorMessage(getWizard(), ex);
        }
    }

    private IscsiDevice getInitiator() throws SnmpException{
        try{
            IscsiDevice initNew = null;
            String initiatorName = _initiator.getText().trim();
            if(initiatorName == null || initiatorName.length() == 0){
                Util.errorMessage(getWizard(), "Please type a valid iSCSI name or IP Address.");
                return null;
            }
            // Reuses the row the user clicked when its name and switch address still match the
            // typed text and combo.
            if(_selectedInitiator != null && _selectedInitiator._name.equals(initiatorName) && _selectedInitiator._switchAdd.equals(((SnmpPeer)_switchCb.getSelectedItem()).getAddress()))
                return _selectedInitiator;

            boolean isIpAddress = true;
            // Treats the text as an IP address exactly when SnmpIpAddress.parse accepts it.
            try{
                SnmpIpAddress.parse(initiatorName);
            }catch(SnmpException ex){
                isIpAddress = false;
            }
            if(_initiatorData != null){
                // Searches only initiators on the selected switch. IP input matches the address
                // first, then the name; other input matches the name only.
                for(int i = 0; i<_initiatorData.size(); i++){
                    IscsiDevice init = (IscsiDevice)_initiatorData.get(i);
                	if(init._switchAdd.equals(((SnmpPeer)_switchCb.getSelectedItem()).getAddress())){
                      if(isIpAddress && init._address.compareTo(initiatorName) == 0)
                          return init;
                      else if(init._name.compareTo(initiatorName) == 0)
                          return init;
                	}
                }
            }

            initNew = new IscsiDevice();
            if(isIpAddress){
                initNew._name = initiatorName;
                initNew._address = initiatorName;
            }else if(initiatorName.length() >= 16){
                initNew._name = initiatorName;
            }else{
                Util.errorMessage(getWizard(), "The initiator name should be at least 16 characters.");
                return null;
            }
            return initNew;
        }catch(NumberFormatException ex){
            throw new SnmpException("Invalid initiator "+_initiator.getText().trim()+".");
        }
    }

    private void fetchIscsiInitiators() throws SnmpException{
        // Fetches once per panel; later refreshes reuse the cached list. The controller's cache is
        // cleared first so the first fetch reads fresh data.
        if (_initiatorData == null){
            _iscsiController.clearCachedData();
            _initiatorData = _iscsiController.getInitiators(_peers);
        }
    }

    private void setIscsiData(ArrayList data){
    	setTitle(TITLE_INIT);
    	setDescription(SEL_INITIATOR_DESC);
        Array theData = new Array();

        for(int i = 0; i<data.size(); i++){
            IscsiDevice init = (IscsiDevice)data.get(i);
            // Only devices with an 8-byte port WWN are listed, so initiators without a WWN never
            // appear in the table.
            if(init._pWWN != null && init._pWWN.length == 8){
                Object[] ob = new Object[4];
                ob[0] = init;
                ob[1] = init._address;
                ob[2] = SnmpBitmap.toString(init._vsanList);
                ob[3] = SnmpString.toHexString(init._pWWN);
                theData.addElement(ob);
            }
        }

        ((KTableModel)_table.getModel()).setData(theData);
        ((KTableModel)_table.getModel()).fireTableDataChanged();
        // Recomputes the preferred size after the data changes so column widths fit the new rows.
        _table.calcPreferredSize();
    }

    public void valueChanged(ListSelectionEvent e) {
        int row = _table.getSelectedRow();
        // Selection can be cleared, giving -1, and nothing is copied in that case.
        if(row == -1)
        	return;
        Object selRow = ((KTableModel)_table.getModel()).getValueAt(row, 0);
        if(!_iscsiProxy.isSelected()){
        	_selectedInitiator = (IscsiDevice)selRow;
            if(_selectedInitiator != null){
              _initiator.setText(_selectedInitiator._name);
              Switch sw = ClientController.getInstance().getFabric().findSwitchByIpAddress(_selectedInitiator._switchAdd);
              if(sw != null)
                 _switchCb.setSelectedItem(sw.getPeer());
            }
        }else{
        	IscsiProxy selProxy = (IscsiProxy)selRow;
            _initiator.setText(SnmpString.toHexString(selProxy._pWWN));
            Switch sw = ClientController.getInstance().getFabric().findSwitchByIpAddress(selProxy._switchAdd);
            if(sw != null)
                _switchCb.setSelectedItem(sw.getPeer());
        }
    }

    private void setTableData(){
        // Clearing the stored initiator makes the next doNext mark the data invalid.
        setModelValue("INITIATOR", null);
    	((KTableModel)_table.getModel()).setHeaders(_iscsiProxy.isSelected() ? HEADER_PROXY : HEADER_INITIATOR);
    	((KTableModel)_table.getModel()).fireTableStructureChanged();
        setIscsiData(_initiatorData);
        // Clears text left over from the previous mode so it is not mistaken for a new entry.
        _initiator.setText("");
    }

    public void actionPerformed(ActionEvent e) {
    	setTableData();
    	// In proxy mode the switch and name come from the selected row, so manual editing of both
    	// is disabled.
    	_switchCb.setEnabled(!_iscsiProxy.isSelected());
    	_initiator.getField().setEditable(!_iscsiProxy.isSelected());
    }

}
