/*
 * Builds an insert form that creates preferred-path rows, keyed by the confirmation and error
 * texts it shows. The user chooses one or more interfaces, a VSAN, a destination domain from the
 * switches found in that VSAN, and primary and secondary ISLs from a filtered ISL list. Switch,
 * end-port and NPV ISL data come from SwitchMapUtil and stay cached until setChanged drops them; a
 * FabricWorker then refills the domain list on the Swing thread. On insert, the port text becomes
 * a list of ifIndexes, and validateFiconPPSelection checks it for up ports, existing entries and a
 * shared VSAN. One row is then written and fetched per port by sending the same PDU again with
 * each port's ifIndex put into the row index. The FICON flag decides whether parenthesized details
 * are trimmed from port text and whether the port chooser runs in FICON mode.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EndPort;
import com.cisco.dcbu.dmdb.andiamo.dialogs.IslLink;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Switch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InsertFICONPrefPath extends InsertForm implements ItemListener, ListSelectionListener {
    /**
     * Component indices as passed to buildComponent, getComponentValue, getComponentText and
     * setComponentText.
     */
    static final int INTERFACE = 0;
    static final int VSAN = 1;
    static final int DEST_DOMAIN = 2;
    static final int ISL_FILTER = 4;
    static final int ISLS = 5;
    /**
     * PRIMARY_ISL and SECONDARY_ISL are also positions in the values array that tableInsert
     * compares.
     */
    static final int PRIMARY_ISL       = 5;
    static final int SECONDARY_ISL     = 7;
    /**
     * DIRECT equals the value of the "direct" entry in isl_enums and is compared with
     * _islFilter.getSelected() to decide whether the selected switch's address is passed on.
     */
    static final int DIRECT     = 0;
    static final int SWWN_TYPE     = 2;
    static final int ALIAS_TYPE    = 4;
    static final int ANY           = 3;

    /**
     * Column OIDs used by validateFiconPPSelection: a port's single VSAN, its 2k and 4k
     * allowed-VSAN lists, and the preferred-path primary interface used to find existing entries.
     */
    static final int[] VsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();
    static final int[] FcIfAllowedVsanList2kOid = MibNode.get("fcIfAllowedVsanList2k").getOid(); // SnmpString
    static final int[] FcIfAllowedVsanList4kOid = MibNode.get("fcIfAllowedVsanList4k").getOid(); // SnmpString

    static final int[] FcPrefPathPrimaryIntOid = MibNode.get("fcPrefPathPrimaryInt").getOid();

    /**
     * Holds the destination domain as text. valueChanged writes it in the form
     * "0x<hex>(<decimal>)" and getComponentValue parses it back.
     */
    private JTextField _destDomain;
    private JList      _list;
    private JLabel     _destDomainLabel;
    private JList      _islList;
    private JLabel     _ifIndexLabel;
    /**
     * Fabric data for the current VSAN, built lazily by getInsertInfo or getInsertIslInfo and
     * shared by both. setChanged nulls _switchList and _endPortList to force a rebuild.
     */
    ArrayList _switchList = null;
    HashMap   _switchHash = null;
    HashMap   _endPortHash = null;
    ArrayList _endPortList = null;
    ArrayList _npvISLList = null;
    ArrayList _deviceAliasList   = null;
    private JButton primaryBtn;
    private JButton secondaryBtn;
    RadioButtonPanel _islFilter;
    /**
     * Choices for the ISL filter: DIRECT (0) and 1. Only DIRECT is compared, so every other choice
     * fetches ISLs with no neighbor address.
     */
    MibEnum[] isl_enums = {
            new MibEnum("direct", DIRECT),
            new MibEnum("any",    1)};

    /**
     * Read for every selected port to warn when any of them is up.
     */
    static int[] IfOperStatusOid = MibNode.get("ifOperStatus").getOid();

    boolean _isNPVMode = DmSystem.getIsNPVMode();
    /**
     * True only when the discovered system supports FICON and is not in NPV mode. It controls
     * trimList use on port text and the chooser's FICON mode.
     */
    boolean _isSupportFICON = DmId.isSupportFICON(Discover.getSysObjectID()) && !_isNPVMode;

    MdsPortChooser _ports;
    /**
     * Ports given by the caller; buildComponent uses them only to prefill the interface field.
     */
    PhysicalElement[] _sel;
    /**
     * ifIndexes parsed in insert. Both tableInsert overloads and tableInsertRowFetch read entries
     * from 1 onward to repeat the work for each extra port.
     */
    int[] _portSelections;

    /**
     * VSAN bit set from the caller; its first set bit prefills the VSAN field.
     */
    byte[] _vsanList = null;

    /**
     * Leaves _sel and _vsanList null, so the interface and VSAN fields start empty.
     */
    public InsertFICONPrefPath (InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    /**
     * sel must be a PhysicalElement array and vsanList an Object array whose element 0 is a byte
     * array; any other shape throws ClassCastException here.
     */
    public InsertFICONPrefPath(InsertDialog parent, EditTable table, Object sel, Object vsanList) {
        super(parent, table);
        _sel = (PhysicalElement[]) sel;

        Object[] vsanParams = (Object[]) vsanList;
        _vsanList = (byte[]) vsanParams[0];
    }

    protected void build() {
        super.build();

        // _islList is created in layoutForm, so this line relies on super.build() having laid out
        // the form. The ISL list stays disabled until a switch selection or a filter change
        // enables it.
        _islList.setEnabled(false);
        if (_destDomainLabel != null)
            DialogUtil.constrain(_container,
                                 _destDomainLabel,
                                 new GridBagConstraints(),
                                 0,
                                 5,
                                 0,
                                 GridBagConstraints.SOUTHEAST);
        if (_ifIndexLabel != null)
            DialogUtil.constrain(_container,
                                 _ifIndexLabel,
                                 new GridBagConstraints(),
                                 0,
                                 8,
                                 0,
                                 GridBagConstraints.SOUTHEAST);
    }

    /**
     * Rebuilds the superclass label and value arrays with two extra slots, placing the ISL filter
     * at slot 4 and the ISL list with its Add buttons at slot 5.
     */
    protected void layoutForm() {
        JLabel[] labels = new JLabel[_labels.length + 2];
        // Labels 0 to 4 keep their slots and labels from 5 on move down two; values 0 to 3 keep
        // theirs and values from 4 on move down two.
        System.arraycopy(_labels, 0, labels, 0, 5);
        System.arraycopy(_labels, 5, labels, 7, _labels.length - 5);
        JComponent[] values = new JComponent[_values.length + 2];
        System.arraycopy(_values, 0, values, 0, 4);
        System.arraycopy(_values, 4, values, 6, _values.length - 4);

        labels[0] = new JLabel("Interfaces:", SwingUtilities.RIGHT);
        labels[1] = new JLabel("VSAN:", SwingUtilities.RIGHT);
        labels[2] = new JLabel("<html><div align=right>Available<br>Destination<br>Domain:<br>[ip, switch wwn, domain]</html>",
                               SwingUtilities.RIGHT);
        labels[5] = new JLabel("<html><div align=right>Available<br>ISLs:</html>",
                               SwingUtilities.RIGHT);
        // The filter slot shows no label.
        labels[4] = null;


        JPanel panel = new JPanel(new BorderLayout(1,2));
        _islFilter = new RadioButtonPanel(isl_enums, ANY);

        // _list was created by buildComponent for DEST_DOMAIN, so that must run before layout. The
        // ISL list is filled now only when a destination switch is already selected, and no
        // neighbor address is passed.
        if (_list.getSelectedValue() != null) {
            ArrayList list = getInsertIslInfo(DEST_DOMAIN, null);
            _islList = new JList((IslLink[])list.toArray(new IslLink[list.size()]));
        } else
            _islList = new JList(new IslLink[0]);

        // The form is the filter's listener, so filter changes reach this form's handlers.
        _islFilter.addChangeListener(this);
        values[4] = _islFilter;
        _islList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        _islList.setCellRenderer(new FabricCellRenderer());
        JScrollPane sp = new JScrollPane(_islList);
        sp.setPreferredSize(new Dimension(320, 100));

        panel.add("Center", sp);

        JPanel btnPanel = buildBtnPanel();
        panel.add("South", btnPanel);

        values[5] = panel;

        DialogUtil.buildPanel(_container, labels, values);
    }

    /**
     * Builds custom editors for VSAN, destination domain, interfaces and the two ISL fields; every
     * other index falls back to the superclass.
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == VSAN) {
            VsanIdMenuButton vsanBtn = new VsanIdMenuButton(null, getPeer(), 1,
                                                            Discover.getRoot());
            vsanBtn.setParent(this);

            FieldPanel vsanPanel = new FieldPanel(mibNode.getMaxWidth(), vsanBtn);
            vsanPanel.getField().setEditable(false);
            // The field is read-only and limited to 1..4093, so the VSAN is chosen through the
            // menu button or the prefill below.
            vsanPanel.setRange(1, 4093);

            // type new value to override...
            if (_vsanList != null) {
                // firstCommonVsan returns 0 when no bit is set; the field is then left empty.
                int firstVsan = firstCommonVsan(_vsanList);
                if (firstVsan != 0)
                    vsanPanel.getField().setText(Integer.toString(firstVsan));
            }

            return vsanPanel;
        } else if (index == DEST_DOMAIN){
            JPanel panel = new JPanel(new BorderLayout(1,2));
            // getInsertInfo gives an empty list while the VSAN field is empty; FabricWorker
            // refills _list after a VSAN change.
            ArrayList swList = getInsertInfo(DEST_DOMAIN);

            _list = new JList(new EndPort[0]);
            _list.setListData((Switch[])swList.toArray(new Switch[swList.size()]));
            _list.addListSelectionListener(this);
            _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            _list.setCellRenderer(new FabricCellRenderer());
            JScrollPane sp = new JScrollPane(_list);
            sp.setPreferredSize(new Dimension(300, 100));

            panel.add("Center", sp);

            _destDomain = new KTextField();
            panel.add("South", _destDomain);

            return panel;
        } else if (index == INTERFACE) {
            // The filter numbers and the trailing 6 are passed to the chooser unchanged.
            _ports = new MyMdsPortChooser(Discover.getDeviceName(),
                                          false,
                                          Discover.getRoot(),
                                          DmSystem.getCardAttributes(),
                                          new PortEditorFilter(new int[]{1,153,152}),
                                          getPeer(),
                                          6);

            // type new value to override...
            if (_sel != null) {
                StringBuffer sb = new StringBuffer();
                // Joins the string forms of the given ports with commas, e.g. two ports give
                // "A,B".
                for (int i = 0; i < _sel.length; i++) {

                    if (sb.length() > 0)
                        sb.append(',');
                    sb.append(_sel[i]);
                }
                _ports.setText(sb.toString());
            }

            return _ports;
        } else if (index == PRIMARY_ISL || index == SECONDARY_ISL) {
            // Plain text fields. actionPerformed fills them with the interface name of the ISL
            // chosen in _islList, and getComponentValue turns that name back into an ifIndex.
            return new KTextField(20);
        } else
            return super.buildComponent(mibVar, mibNode, index);
    }

    /**
     * Converts the fields this class builds into SNMP values and passes every other index to the
     * superclass. A thrown Exception's message names the field at fault.
     */
    protected SnmpVar getComponentValue(int index)
        throws NumberFormatException, Exception {
        if ((index == PRIMARY_ISL) || (index == SECONDARY_ISL)) {
            if (getComponentText(index).length() == 0) {
                String field = (index == PRIMARY_ISL)?"Primary ISL ":"Secondary ISL ";
                StringBuffer sb = new StringBuffer(field);
                sb.append("can not be blank.");
                throw new Exception(sb.toString());
            }
            // The interface name is mapped back to an ifIndex through Discover's root.
            int ifIndex = Discover.getRoot().nameToIfIndex(getComponentText(index));

            return new SnmpInt(ifIndex);

        } else if (index == DEST_DOMAIN) {
            if (_destDomain.getText().length() == 0)
                throw new Exception("Destination Domain: invalid entry");
            else {
                try {
                    // Plain numeric text is used as typed.
                    return new SnmpInt(_destDomain.getText());
                } catch (Exception ex) {
                    // For text written by valueChanged, domain 10 gives "0xa(10)", so the retry
                    // parses "0xa". A failure in the retry propagates, and text without '('
                    // rethrows the first error.
                    if (_destDomain.getText().indexOf('(') != -1)
                        return new SnmpInt(_destDomain.getText().substring(0, _destDomain.getText().indexOf('(')));
                    throw ex;
                }
            }
        } else if (index == INTERFACE) {
            // Trimmed '(1/47,11/46)' in "fc1/10 (1/47,11/46)"
	    String s = _isSupportFICON?trimList(_ports.getText()):_ports.getText();

	    Discover.getInstance();

	    SnmpIntList list = new SnmpIntList(s, Discover.getRoot(),
					       DmSystem.getSlotMembers(),
					       DmSystem.getIfNameTypes());
	    // The port text may name several interfaces; the list is turned into an array of
	    // ifIndexes.
	    int[] ports = SnmpIntList.valueOf(list.getValue());
            // Only the first ifIndex becomes the column value; insert and tableInsert cover the
            // remaining ports.
            return new SnmpInt(ports[0]);
        }
        return super.getComponentValue(index);
    }

    /**
     * Reacts only to a newly selected filter button and ignores deselection events. Both ISL
     * fields are cleared because the list they were picked from is replaced.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != e.SELECTED)
            return;
        int selected = _islFilter.getSelected();
        setComponentText(PRIMARY_ISL, "");
        setComponentText(SECONDARY_ISL, "");
        // Under DIRECT the selected switch's address is passed as the neighbor. Under any other
        // choice, or when no switch is selected, null is passed.
        Switch dmSwitch = (selected == DIRECT)?(Switch) _list.getSelectedValue():null;
        _islList.setEnabled(true);
        ArrayList islList = getInsertIslInfo(DEST_DOMAIN, (dmSwitch != null)?dmSwitch.getInetAddr():null);
        _islList.setListData((IslLink[])islList.toArray(new IslLink[islList.size()]));

    }

    /**
     * Reacts only to selections in the destination switch list. Clearing the selection leaves the
     * domain field empty and keeps the ISL list as it was.
     */
    public void valueChanged(ListSelectionEvent e) {
        if ((JList) e.getSource() == _list) {
            _destDomain.setText("");
            Switch dmSwitch = (Switch) _list.getSelectedValue();
            if (dmSwitch != null) {
                int   domainId = dmSwitch.getDomainId();
                StringBuffer buf = new StringBuffer();
                // For domain id 10 the field reads "0xa(10)".
                buf.append("0x");
                buf.append(Integer.toHexString(domainId));
                buf.append('(');
                buf.append(domainId);
                buf.append(')');
                _destDomain.setText(buf.toString());
                _islList.setEnabled(true);
                int selected = _islFilter.getSelected();
                // clear out primary and secondary
                setComponentText(PRIMARY_ISL, "");
                setComponentText(SECONDARY_ISL, "");
                ArrayList islList = getInsertIslInfo(DEST_DOMAIN, (selected == DIRECT)?dmSwitch.getInetAddr():null);
                _islList.setListData((IslLink[])islList.toArray(new IslLink[islList.size()]));
            }
        }
    }

    /**
     * Nulling _switchList and _endPortList is enough for the next fetch to rebuild the switch map,
     * the end-port map and the NPV ISL list, because the rebuild conditions test those fields.
     */
    public void setChanged(JComponent c) {
        // clear out cached lists
        _endPortList = null;
        _switchList = null;

        getDestDomainInfo();
    }

    private void getDestDomainInfo() {
        String msg = getCreateStatus();
        setCreateStatus("Retrieving features, please wait...");

        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The fetch is queued behind the status text and wait cursor change; FabricWorker runs it
        // on the Swing thread and restores both afterwards.
        SwingUtilities.invokeLater(new FabricWorker(msg));
    }

    /**
     * Returns fabric data for the VSAN typed in the form: switches for DEST_DOMAIN, device aliases
     * for ALIAS_TYPE, and end ports for any other type. An empty VSAN field gives a new empty
     * list.
     */
    ArrayList getInsertInfo(int type) {
        String  strVsan = getComponentText(VSAN);
        if ((strVsan != null) && (!strVsan.equals(""))) {
            // Non-numeric VSAN text throws NumberFormatException to the caller.
            int vsanId = Integer.parseInt(strVsan);
            // Each map is built at most once per cache period. The end-port step needs _switchHash
            // and _switchList, so the switch step must come first.
            if (_switchList == null) {
                _switchList = new ArrayList();
                _switchHash = SwitchMapUtil.getSwitchMapHash(getPeer(), vsanId, _switchList);
            }

            if ((_endPortList == null) || (_endPortHash == null) || (_npvISLList == null)) {
                _endPortList = new ArrayList();
                _npvISLList = new ArrayList();
                _endPortHash = SwitchMapUtil.getEndPortHash(_switchHash, getPeer(), vsanId, getPeer().getAddress(), _endPortList, _switchList, _npvISLList);
            }

            if (type == DEST_DOMAIN)
                return _switchList;
            else if (type == ALIAS_TYPE) {
                // The alias list is rebuilt on every ALIAS_TYPE call and is not cached.
                _deviceAliasList = new ArrayList();
                SwitchMapUtil.getDeviceAliasHash(_switchHash, _endPortHash, getPeer(), vsanId, getPeer().getAddress(), _endPortList, _switchList, _deviceAliasList);
                return _deviceAliasList;
            } else
                return _endPortList;
        } else
            return new ArrayList();
    }

    /**
     * Shares the lazy caches with getInsertInfo, so either method can build them. Only DEST_DOMAIN
     * with a VSAN yields ISLs; every other case gives a new empty list.
     */
    ArrayList getInsertIslInfo(int type, InetAddress nbrSwitch) {
        String  strVsan = getComponentText(VSAN);
        if ((strVsan != null) && (!strVsan.equals(""))) {
            if (type == DEST_DOMAIN) {
                int vsanId = Integer.parseInt(strVsan);
                if (_switchList == null) {
                    _switchList = new ArrayList();
                    _switchHash = SwitchMapUtil.getSwitchMapHash(getPeer(), vsanId, _switchList);
                }
                if ((_endPortList == null) || (_endPortHash == null) || (_npvISLList == null)) {
                    _endPortList = new ArrayList();
                    _npvISLList = new ArrayList();
                    _endPortHash = SwitchMapUtil.getEndPortHash(_switchHash, getPeer(), vsanId, getPeer().getAddress(), _endPortList, _switchList, _npvISLList);
                }

                // The ISL array itself is fetched fresh on every call, with nbrSwitch exactly as
                // the filter handlers supply it.
                ArrayList xx = SwitchMapUtil.getIslArray(_switchHash, _npvISLList, getPeer(), vsanId, getPeer().getAddress(), nbrSwitch, 0, true);

                return xx;
            } else
                return new ArrayList();
        } else
            return new ArrayList();
    }

    /**
     * Resolves the chosen ports to elements, validates them, and then hands off to the superclass
     * insert. _portSelections must be set here because the later table steps read it for the
     * second and further ports.
     */
    protected void insert() throws Exception {
        String s = _isSupportFICON?trimList(_ports.getText()):_ports.getText();
	Discover.getInstance();
	SnmpIntList list = new SnmpIntList(s, Discover.getRoot(),
					   DmSystem.getSlotMembers(), DmSystem.getIfNameTypes());

	// Uses the same FICON trimming and parsing as getComponentValue for INTERFACE, so element 0
	// matches the column value.
	_portSelections = SnmpIntList.valueOf(list.getValue());

        PhysicalElement[] sel = new PhysicalElement[_portSelections.length];
        for (int i=0;i<sel.length;i++) {
            // check PhysicalElementList obj made it...
            sel[i] = DeviceManager.getInstance().getView().find(Port.class, _portSelections[i]);
            // A port missing from the device view gets a new Port made through its no-argument
            // constructor, holding only its ifIndex as index, so the validation can still read
            // getIndex() on it.
            if (sel[i] == null) {
                // create a new Port....
                PhysicalElement e = (PhysicalElement) Port.class.getConstructor(null).newInstance(null);
                e.setIndex(new int[] { _portSelections[i] });

                sel[i] = e;
            }
        }

        try {
            InsertFICONPrefPath.validateFiconPPSelection(_parent, getPeer(), sel, true); // throws an exc.

        } catch (Exception ex) {
            // An empty message comes from the user declining the up-port warning; insert then ends
            // silently. Any other message reaches the caller.
            if (ex.getMessage().length() > 0) {
                throw ex;
            } else
                return; // just cancel.
        }

        super.insert();
    }

    /**
     * Reorders the superclass index and appends fixed parts. A three-part index [a, b, c] becomes
     * [b, a, c, 0, 0, 255, 0, 0]. Parts beyond the third are dropped and their slots stay 0. An
     * index shorter than three parts makes this throw. tableInsert and tableInsertRowFetch treat
     * element 1 of the index as the port ifIndex.
     */
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int[] index = super.getInsertIndex(values);

        int[] newIndex = new int[index.length + 5];
        newIndex[0] = index[1];
        newIndex[1] = index[0];
        newIndex[2] = index[2];
        newIndex[3] = 0;        // force 0
        newIndex[4] = 0;        // force 0
        newIndex[5] = 255;
        newIndex[6] = 0;        // force 0
        newIndex[7] = 0;        // force 0

        return newIndex;
    }

    /**
     * Confirms before writing a row whose primary and secondary ISL resolve to the same ifIndex.
     */
    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
        if (((SnmpInt)values[PRIMARY_ISL]).getValue() == ((SnmpInt)values[SECONDARY_ISL]).getValue()) {
            // Only "Yes" returns 0. "No" or closing the dialog returns without inserting and
            // without an error.
            if (JOptionPane.showOptionDialog(_parent,
                                             "Primary ISL Interface and Secondary ISL Interface are the same.\n" +
                                             "Do you want to continue ?",
                                             _parent.getTitle(),
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.WARNING_MESSAGE,
                                             null,
                                             new String[] {"Yes", "No"},
                                             "No") != 0)
                return; // just quit
        }

        super.tableInsert(values, index);
    }

    /**
     * Writes the row for the first port, then rewrites the same PDU for each remaining port and
     * sends it again, collecting failures instead of stopping. Only SnmpException is caught; any
     * other exception ends the loop and skips the summary.
     */
    protected void tableInsert(SnmpPDU pdu, int[] index) throws Exception {
        // insert for the first port, then repeat for the remaining chosen ports...
        StringBuffer sb = new StringBuffer("The following port(s) failed: \n");
        // len marks the header length so the final check can tell whether any failure line was
        // added.
        int len = sb.toString().length();
        try {
            super.tableInsert(pdu, index);
        } catch (SnmpException ex) {
            // The failed first port is named from index[0] of the row index.
            sb.append(Discover.getRoot().ifIndexToName(index[0]));
            sb.append(" (");
            // Only the text after the first ':' of the SNMP error is kept, e.g. "x: bad value"
            // adds " bad value".
            if (ex.getMessage().indexOf(':') != -1)
                sb.append(ex.getMessage().substring(ex.getMessage().indexOf(':') + 1, ex.getMessage().length()));
            else
                sb.append(ex.getMessage());
            sb.append(")\n");
        }
        // Runs zero times for a single port, so one port means one SET.
        for (int i=1;i<_portSelections.length;i++) {
            for (int j=0;j<pdu.getVariables().size();j++) {
                SnmpVarBind vb = pdu.getVariables().get(j);
                int[] oid = vb.getOid().getValue();
                // Every binding's second row-index element, where getInsertIndex puts the port, is
                // overwritten with this port's ifIndex.
                // setOid stores the edited array back, and the same PDU object is reused. The
                // index argument keeps the first port's values.
                oid[oid.length - index.length + 1] = _portSelections[i]; // substitute ifIndex...
                vb.setOid(new SnmpOID(oid));
            }

            try {
                super.tableInsert(pdu, index);
            } catch (SnmpException ex) {
                sb.append(Discover.getRoot().ifIndexToName(_portSelections[i]));
                sb.append(" (");
                if (ex.getMessage().indexOf(':') != -1)
                    sb.append(ex.getMessage().substring(ex.getMessage().indexOf(':') + 1, ex.getMessage().length()));
                else
                    sb.append(ex.getMessage());
                sb.append(")\n");
            }
        }

        // A single failure yields the header plus one line such as "fc1/3 ( reason)", thrown as
        // one Exception after all ports were tried.
        if (sb.toString().length() > len)
            throw new Exception(sb.toString());
    }

    /**
     * Fetches the row for the first port, then the same index with element 1 replaced by each
     * further port's ifIndex. This matches the rows that tableInsert created.
     */
    protected void tableInsertRowFetch(int[] index) throws Exception {
        super.tableInsertRowFetch(index);

        // fetch the rows of the remaining chosen ports
        for (int i=1;i<_portSelections.length;i++) {
            // A copy keeps the caller's index, whose element 1 still holds the first port.
            int[] newIndex = new int[index.length];
            System.arraycopy(index, 0, newIndex, 0, index.length);
            newIndex[1] = _portSelections[i];

            super.tableInsertRowFetch(newIndex);
        }
    }

    /**
     * Returns one more than the highest element 2 among table row OIDs whose element 1 equals the
     * VSAN field, or 0 when the field is empty. Example: rows for this VSAN with 7 and 9 give 10,
     * and no matching rows give 1.
     */
    int getPort() {
        String vsanString = getComponentText(VSAN);
        if (vsanString.equals(""))
            return 0;

        // Non-numeric VSAN text throws NumberFormatException.
        int vsan = Integer.parseInt(vsanString);

        SnmpTableModel model = this.getTableModel();

        Array data = model.getData();
        int port = 0;

        for (int i=0; i < data.size(); i++) {
            SnmpOID oid = (SnmpOID)((Object[])data.elementAt(i))[0];

            if (oid.getValue()[1] == vsan && oid.getValue()[2] > port) {
                port = oid.getValue()[2];
            }
        }

        //
        // we return the next available port
        //

        port++;

        return port;
    }

    /**
     * Handles the Add Primary and Add Secondary buttons through the action commands "1" and "2"
     * set in buildBtnPanel; every other command goes to the superclass. The source is cast to
     * JButton and only the first character of the command is checked.
     */
    public void actionPerformed(ActionEvent e) {
        Character ch = ((JButton)e.getSource()).getActionCommand().charAt(0);
        if (ch.charValue() == '1') {
            IslLink dmIslLink = (IslLink)_islList.getSelectedValue();
            // With no ISL selected, the field is cleared rather than left as it was.
            String primary = (dmIslLink == null)?"":Discover.getRoot().ifIndexToName(dmIslLink.getIslIfIndex());
            setComponentText(PRIMARY_ISL, primary);
        } else if (ch.charValue() == '2') {
            IslLink dmIslLink = (IslLink)_islList.getSelectedValue();
            String secondary = (dmIslLink == null)?"":Discover.getRoot().ifIndexToName(dmIslLink.getIslIfIndex());
            setComponentText(SECONDARY_ISL, secondary);
        } else
            super.actionPerformed(e);
    }

    /**
     * Created by getDestDomainInfo with the status text shown before the fetch. run() reloads the
     * destination switch list for the current VSAN, then puts back that text and the default
     * cursor.
     */
    class FabricWorker implements Runnable {
        String _message;

        public FabricWorker(String message) {
            _message = message;
        }

        public void run() {
            ArrayList wwnList = getInsertInfo(DEST_DOMAIN);
            _list.setListData((Switch[])wwnList.toArray(new Switch[wwnList.size()]));
            setCreateStatus(_message);
            _parent.setCursor(Cursor.getDefaultCursor());
        }
    }

  /**
   * Renders both _list and _islList. Switch values show their toString, and every other value is
   * cast to IslLink.
   */
  static class FabricCellRenderer extends DefaultListCellRenderer {


      public Component getListCellRendererComponent(JList list,Object value,int index, boolean isSelected, boolean cellHasFocus) {
        Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (value instanceof Switch) {
            Switch dmSwitch = (Switch)value;
            setText(dmSwitch.toString());
        } else {
            IslLink dmIslLink = (IslLink)value;
            setText(dmIslLink.toString());
        }
        return retValue;
    }
  }

    /**
     * Removes each parenthesized part, parentheses included, and keeps everything else, spaces
     * too: "fc1/10 (1/47,11/46)" becomes "fc1/10 ". A '(' flips the skip flag before its character
     * is tested and a ')' flips it after, so both are dropped; an unmatched '(' drops the rest of
     * the string.
     */
    private String trimList(String list) {
	StringBuffer sb = new StringBuffer();
	boolean isSkip  = false;

	for (int i = 0; i < list.length(); i++) {
	    if (list.charAt(i) == '(')
		isSkip = !isSkip;

	    if (!isSkip)
		sb.append(list.charAt(i));

	    if (list.charAt(i) == ')')
		isSkip = !isSkip;
	}

	return sb.toString();
    }

    /**
     * Checks a port selection before preferred-path rows are written and returns the VSAN bits
     * that all compared ports share. When any selected port is up it asks the user to confirm.
     * With creationCheck it also rejects ports that already have an entry and, for more than one
     * port, ports without a shared VSAN.
     */
    public static byte[] validateFiconPPSelection(Component parent,
                                                  SnmpPeer peer,
                                                  PhysicalElement[] sel,
                                                  boolean creationCheck) throws Exception {
      // The common-VSAN error text is built up front from each element's string form, e.g. "A,B do
      // not have common VSAN(s).".
      StringBuffer errMsg = new StringBuffer();
        for (int j=0;j<sel.length;j++) {
            if (errMsg.length() > 0)
                errMsg.append(',');
            errMsg.append(sel[j]);
        }
        errMsg.append(" do not have common VSAN(s).");

        VarBindList opVbl = new VarBindList();
        VarBindList ffVbl = new VarBindList();
        VarBindList vsanVbl = new VarBindList();

        // All three request lists follow the order of sel; the loops below pair responses with
        // ports by that order.
        for (int i=0; i < sel.length; i++) {
            opVbl.add(IfOperStatusOid, sel[i].getIndex());
            if (creationCheck) {
                ffVbl.add(FcPrefPathPrimaryIntOid, sel[i].getIndex());
                // A single port needs no VSAN comparison. Ports flagged _isTFNPPort, _isEPort or
                // _isTEPort get two allowed-list bindings and all others get one vsanIfVsan
                // binding; this decides how far j advances later.
                if (sel.length > 1) {
                    if (!((Port)sel[i])._isTFNPPort && !((Port)sel[i])._isEPort && !((Port)sel[i])._isTEPort)
                        vsanVbl.add(VsanIfVsanOid, sel[i].getIndex());
                    else {
                        vsanVbl.add(FcIfAllowedVsanList2kOid, sel[i].getIndex());
                        vsanVbl.add(FcIfAllowedVsanList4kOid, sel[i].getIndex());
                    }
                }
            }
        }

        // 512 bytes give 4096 bit positions; the array stays all zero unless the VSAN comparison
        // runs.
        byte[] vsanList = new byte[512];

        // check to see if ports are up
        ArrayList<Integer> upPorts = new ArrayList<Integer>();

        // Oper status is read through Discover.getPeer(), not the peer argument.
        SnmpPDU   resp = SnmpFetch.get(Discover.getPeer(), opVbl);

        opVbl = resp.getVariables();

        for (int i=0;i<opVbl.size();i++) {
            // ifOperStatus 1 means up in IF-MIB; the last OID element is the port's ifIndex.
            if (opVbl.intValue(i) == 1) {
                int[] oid = opVbl.getOid(i).getValue();
                upPorts.add(new Integer(oid[oid.length-1]));
            }
        }

        if (upPorts.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i=0;i<upPorts.size();i++) {
                if (i > 0)
                    sb.append(", ");
                sb.append(Discover.getRoot().ifIndexToName(upPorts.get(i).intValue()));
            }
            sb.append((upPorts.size() > 1)?" are ":" is ");
            sb.append("up.\nSetting/Changing the Preferred Path may affect I/O.\nDo you want to continue ?");

            String title = null;
            // The title comes from the enclosing frame or dialog and stays null for any other
            // root.
            Window w = (Window)SwingUtilities.getRoot(parent);
            if (w != null) {
                if (w instanceof JFrame)
                    title = ((JFrame)w).getTitle();
                else if (w instanceof JDialog)
                    title = ((JDialog)w).getTitle();
            }

            // Any answer other than "Yes", including closing the dialog, throws an empty message,
            // which insert treats as a cancel.
            if (JOptionPane.showOptionDialog(parent,
                                             sb.toString(),
                                             title,
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.WARNING_MESSAGE,
                                             null,
                                             new String[] {"Yes", "No"},
                                             "No") != 0) {
                throw new Exception("");
            }
        }

        if (creationCheck) {
            // offset marks where port names start, so the check below can tell whether any were
            // added.
            StringBuffer conflictPorts = new StringBuffer("Config for ");
            int offset = conflictPorts.length();

            // >>>
            // check that these ports aren't in conflict
            //
            resp = SnmpFetch.next(peer, ffVbl);

            // Each GETNEXT result is paired with sel by position. When its last OID element equals
            // that port's first index element, the port counts as already having an entry.
            ffVbl = resp.getVariables();

            for (int i=0; i < ffVbl.size(); i++) {
                int[] oid = ffVbl.get(i).getOid().getValue();
                if (oid[oid.length-1] == sel[i].getIndex()[0]) {
                    if (conflictPorts.length() > offset)
                        conflictPorts.append(", ");

                    conflictPorts.append(Discover.getRoot().ifIndexToName(oid[oid.length-1]));
                }
            }

            if (conflictPorts.length() > offset) {
                // Wording depends on whether a comma appears, e.g. two ports give "Config for X, Y
                // already exist ".
                conflictPorts.append(((conflictPorts.toString().indexOf(',') != -1)?" already exist ":" already exists"));
                throw new Exception(conflictPorts.toString());
            }

            // >>>
            // now need to check VSAN param is same for each port...
            if (vsanVbl.size() > 0) {
                resp = SnmpFetch.get(peer, vsanVbl);
                vsanVbl = resp.getVariables();
                boolean firstTime = true;

                // An empty VSAN response is rejected as "No VSANs." instead of passing.
                if (vsanVbl.size() == 0)
                    throw new Exception("No VSANs.");

                // i walks sel and j walks the response, moving one binding for a vsanIfVsan port
                // and two for an allowed-list port; the loop also stops when the response runs
                // out.
                for (int i=0, j=0;i<sel.length && j<vsanVbl.size();i++) {

                    boolean noVsan = false;
                    byte[] vsans;

                    if (!((Port)sel[i])._isTFNPPort && !((Port)sel[i])._isEPort && !((Port)sel[i])._isTEPort) {
                        vsans = new byte[512];

                        // each variable has a single vsan value...
                        int vsan = vsanVbl.intValue(j++);
                        // A value of 0 means the port has no VSAN and it is skipped. firstTime is
                        // still cleared after it, so when the first port has none, vsanList stays
                        // empty and the next compared port fails.
                        if (vsan == 0) {
                            noVsan = true; // port without a vsan
                        } else
                            SnmpString.setBit(vsans, vsan);
                    } else {
                        SnmpString allowed = (SnmpString)vsanVbl.get(j++).getVar();
                        SnmpString allowed4kV = (SnmpString)vsanVbl.get(j++).getVar();

                        // merge the 2k and 4k allowed vsan lists
                        allowed4kV = PortInterfaceUtil.getInstance(1).getVsan(allowed, allowed4kV, true);

                        // The merged 2k and 4k lists form this port's VSAN bit set.
                        vsans = allowed4kV.getValue();
                    }

                    // The first compared port seeds vsanList and each later one narrows it; an
                    // empty intersection throws errMsg.
                    if (!noVsan && !hasCommonVsan(vsans, vsanList, firstTime)) {
                        throw new Exception(errMsg.toString());
                    }
                    if (firstTime)
                        firstTime = false;

                } // end for
            } // end vsanVbl
        }

        // Without creationCheck, or with a single port, this is all zero.
        return vsanList;
    }

    /**
     * On the first call it copies the set bits of vsans into vsanList and returns true. On later
     * calls it clears each bit not set in both, and returns true only when at least one bit stays
     * set. Example: vsanList {10} with vsans {10, 20} leaves {10} and passes.
     */
    static boolean hasCommonVsan(byte[] vsans, byte[] vsanList, boolean firstTime) {
        int max = vsanList.length * 8;

        for (int i=0;i<max;i++) {
            if (firstTime) {
                if (SnmpString.getBit(vsans, i))
                    SnmpString.setBit(vsanList, i);
            } else {
                // unset together...
                if (!SnmpString.getBit(vsans, i) || !SnmpString.getBit(vsanList, i))
                    SnmpString.clearBit(vsanList, i);
            }
        }
        return firstTime || firstCommonVsan(vsanList) != 0;
    }

    /**
     * Returns the zero-based position of the first set bit plus one, or 0 when no bit is set; with
     * only bit 9 set it returns 10. buildComponent uses 0 to mean no prefill.
     */
    static int firstCommonVsan(byte[] vsanList) {
        int max = vsanList.length * 8;

        for (int i=0;i<max;i++) {
            if (SnmpString.getBit(vsanList, i))
                return ++i; // use ones indexing
        }

        return 0;
    }

    /**
     * Port chooser whose FICON mode follows _isSupportFICON, and which rebuilds its selection from
     * its own trimmed field text.
     */
    class MyMdsPortChooser extends MdsPortChooser {
        MyMdsPortChooser(String windowTitle, boolean exclusive, IfIndexIf ifIndexIf, PortEditorCardAttribute[] slotmembers, PortEditorFilter filters, SnmpPeer peer, int type) {
            super(windowTitle, 3, exclusive, ifIndexIf, slotmembers, filters, peer, type);
        }

        /**
         * The passed flag is replaced by _isSupportFICON.
         */
        protected void setIsFiconPortDialog(boolean isFicon) {
            isFicon = (_isSupportFICON)?true:false;

            super.setIsFiconPortDialog(isFicon);
        }

        /**
         * The passed value is replaced by a parse of the field text after trimList. If parsing
         * fails, null is passed on.
         */
        protected void setSelected(SnmpIntList value) {
            String t = getField().getText();

            String list = trimList(t);

            try {
                value = new SnmpIntList(list, MibVariableFormat._IfIndexIf);
            } catch (Exception ex) {
                value = null;
            }

            super.setSelected(value);
        }

        /**
         * In FICON mode the chooser opens only after the FICON port cache is built and reports
         * FICON enabled. Otherwise an error is shown over the form's dialog and the action stops.
         * The feature-control hint is added only when isSysVersionGreaterThanEqual passes.
         */
        public void actionPerformed(ActionEvent e) {
            boolean isFICON = (_isSupportFICON)?true:false;

            if (isFICON) {
                FiconPortByIfIndexCache.getInstance(_peer).buildCache(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

                if (!FiconPortByIfIndexCache.getInstance(_peer).getIsFiconEnabled()) {
                    StringBuffer sb = new StringBuffer("FICON Port Chooser not available.");

                    if (Discover.isSysVersionGreaterThanEqual("3.0(0)"))
                      sb.append("\nPlease first enable \'ficon\' feature at Admin -> Feature Control.");

                    Util.errorMessage(InsertFICONPrefPath.this._parent, sb.toString());
                    return;
                }
            }

            super.actionPerformed(e);
        }
    }

     /**
      * The commands "1" and "2" are what actionPerformed matches, and this form is the listener
      * for both buttons.
      */
     public JPanel buildBtnPanel(){
         primaryBtn = new JButton("Add Primary");
         primaryBtn.setActionCommand("1");
         primaryBtn.setHorizontalTextPosition(AbstractButton.LEFT);
         secondaryBtn = new JButton("Add Secondary");
         secondaryBtn.setActionCommand("2");
         secondaryBtn.setHorizontalTextPosition(AbstractButton.RIGHT);
         primaryBtn.addActionListener(this);
         secondaryBtn.addActionListener(this);

         JPanel pane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
         pane.add(primaryBtn);
         pane.add(secondaryBtn);
         return pane;
     }
  }
