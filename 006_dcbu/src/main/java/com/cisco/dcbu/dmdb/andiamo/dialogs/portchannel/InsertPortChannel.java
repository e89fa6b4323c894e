/*
 * Builds the insert form for one port-channel table row and turns its fields into SNMP set
 * requests. The member, FICON port, VSAN id and admin-mode fields get custom widgets, and the
 * member text decides whether the channel is treated as ethernet (gigE). buildInsertPDU splits the
 * values into a row-create PDU plus two follow-up PDUs keyed by the channel's interface index,
 * stored in _vsanPDU and _allowedVsanPDU. tableInsert sends whatever PDUs buildInsertPDU last
 * stored, and destroys the new row if a follow-up fails. insert resets _ficonPort and recomputes
 * _isEChannel, then afterwards proposes the next index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.FiconLogicalMenuButton;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.ficon.FiconPortList;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class InsertPortChannel extends InsertForm
{
    /**
     * Set true by buildInsertPDU whenever a member list goes into a PDU; tableInsert reads it
     * after a successful vsan set to warn that the peer switch needs the same change.
     */
    boolean _isMemberChanged = false;

    /**
     * Positions of the fields in _values and _labels, also passed as index to buildComponent,
     * createFormLabel and getComponentValue; buildInsertPDU removes varbinds from the row PDU by
     * these same positions.
     */
    static final int INDEX = 0;
    static final int TRUNKADMIN = 1;
    static final int OPERMODE = 2;
    static final int SPEED = 3;
    static final int FORCETYPE = 4;
    static final int VSANID = 5;
    static final int FICON_PORT = 6;
    static final int MEMBER = 7;
    static final int ALLOWEDVSAN = 8;

    /**
     * Created in buildComponent for MEMBER; buildForm adds a focus listener to its field, and
     * dispose dismisses it.
     */
    MdsPortChooser _ports;
    boolean _isFiconEnabled;
    /**
     * Parsed FICON port, or -1 when FICON is off or the field is empty; insert resets it to -1,
     * and buildInsertPDU and tableInsert act on the FICON mapping only when it is not -1.
     */
    int _ficonPort;
    /**
     * Filled by buildInsertPDU and sent by tableInsert; both stay null for an ethernet channel, so
     * tableInsert sends only the row create.
     */
    SnmpPDU _vsanPDU;
    SnmpPDU _allowedVsanPDU;
    EditTable _table;
    /**
     * True when the member text names a gigE port; recomputed by insert, when the member field
     * loses focus and after each chooser pick.
     */
    boolean _isEChannel = false;

    /**
     * Lets getApplicableEnums recognise the speed column by its OID.
     */
    static final int[] _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();

    /**
     * Speed enum values that getApplicableEnums removes on N5K switches.
     */
    static final int SPEED_AUTOMAX2G = 5;
    static final int SPEED_8G = 6;
    static final int SPEED_AUTOMAX4G = 7;
    /**
     * Static, so each constructor call overwrites the choices shared by all instances;
     * buildComponent builds the mode radio buttons from it.
     */
    static String[] OPERMODE_SELECTION = new String[0];

    /**
     * Decides the padding buildForm adds: 3 pixels per side under Metal, 5 otherwise.
     */
    boolean _isMetal = UIManager.getLookAndFeel().getClass() == MetalLookAndFeel.class;


    public InsertPortChannel (InsertDialog parent, EditTable table)
    {
        super (parent, table);
        _table = table;

        // Read once per form; it controls whether the FICON port field is shown and whether member
        // text may be parsed as a FICON port list.
        _isFiconEnabled = FiconPortByIfIndexCache.getInstance (getPeer()).getIsFiconEnabled();

        // Versions before 4.1(2) offer only auto and E; later versions offer auto, E and F, or
        // only auto and NP in NPV mode.
        if (Discover.isSysVersionGreaterThanEqual("4.1(2)"))
            OPERMODE_SELECTION = (DmSystem.getIsNPVMode()) ? new String[] {"auto", "NP"} : new String [] {"auto", "E", "F"};
        else
            OPERMODE_SELECTION = new String [] {"auto", "E"};
    }

    @Override
    protected void build()
    {
        super.build();
        ((RadioButtonPanel)_values[OPERMODE]).getButton(DmSystem.getIsNPVMode() ? 1 : 0).setSelected(true);

        // the auto option is hidden in NPV mode
        if (DmSystem.getIsNPVMode())
            ((RadioButtonPanel)_values[OPERMODE]).getButton(0).setVisible(false);
    }

    @Override
    protected void buildForm()
    {
        super.buildForm();

        ((KTextField)_values[ALLOWEDVSAN]).setText("1-4093");

        _labels[FICON_PORT].setVisible(_isFiconEnabled);
        _values[FICON_PORT].setVisible(_isFiconEnabled);

        // Recomputes _isEChannel when the user leaves the member field, so typed member names
        // update the enabled fields the way chooser picks do.
        _ports.getField().addFocusListener(new memeberListener());


        // The cast requires component 1 to be a RadioButtonPanel; only its visible buttons report
        // to actionPerformed, which toggles the allowed VSAN field.
        RadioButtonPanel commandPanel = (RadioButtonPanel) getComponentAt(1);

        for (int i = 0; i < commandPanel.getComponentCount(); i ++)
        {
            if (!commandPanel.getButton(i).isVisible())
                continue;
            commandPanel.getButton(i).addActionListener(this);
        }


        // Adds twice the inset to each dimension, e.g. 400x300 under Metal becomes 406x306.
        int insets = _isMetal ? 3 : 5;
        Dimension d = _container.getPreferredSize();
        ((JPanel)_container).setPreferredSize(new Dimension(d.width + 2 * insets, d.height + 2 * insets));
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == MEMBER)
        {
            // Chooser type is 3, or 1 on N5K switches.
            int type = 3;
            if(DmId.isN5K(Discover.getSysObjectID()))
                type = 1;

            // types that may not be chosen as portchannel members
            int [] excludedList = { 22, 27, 39, 41,
                                    10000005, 10000006, 10000010, 10000019, 10000017, 10000022, 10000023,
                                    10000024, 10000025, 10000026, 10000027, 10000028,
                                    70000004, 70000002, 70000018, 70000001, 70000003, 70000005, 70000011,
                                    20000001, 20000002, 20000009, 20000015, 20000014, 20000005, 20000006,
                                    20000011, 20000012, 20000013, 20000003, 20000004, 20000008,
                                    10000002, 10000004, 10000011, 10000012, 10000013,
                                    30000001, 30000005, 30000003, 30000004,
                                    40000007, 40000018, 40000046, 60000004,
                                    69, 52, 58, 57, 68
                                  };

            // On 4.0 and later three more types are appended; a new array is built because Java
            // arrays cannot grow.
            if (Discover.isSysVersionGreaterThanEqual("4.0"))
            {
                int [] GE_MODULES = {6, 24,  44 };
                int [] temp = new int[excludedList.length + GE_MODULES.length];
                System.arraycopy(excludedList, 0, temp, 0, excludedList.length);
                System.arraycopy(GE_MODULES, 0, temp, excludedList.length, GE_MODULES.length);
                excludedList = temp;
            }
            IfIndexIf ifIndexIf = Discover.getRoot();
            // The filter gets the excluded types plus the actual types the root reports for 2, 26
            // and 31; picks come back through portChooserCB.
            _ports = new MyMdsPortChooser(Discover.getDeviceName(), type, false, Discover.getRoot(), DmSystem.getCardAttributes(),
                                        new PortEditorFilter(excludedList, null, 1,
                                                new int[] {ifIndexIf.getActualType(2),
                                                           ifIndexIf.getActualType(26),
                                                           ifIndexIf.getActualType(31)}),
                                        getPeer(), 1);
            return _ports;

        } else if (index == FICON_PORT)
        {
            return new FieldPanel(mibNode.getMaxWidth(), new FiconLogicalMenuButton(null, getPeer()));

        } else if (index == VSANID)
        {
            // Five characters wide, with a menu button listing VSANs, and limited to 1 to 4093.
            FieldPanel f = new FieldPanel(5,
                                          new VsanIdMenuButton(null, getPeer(), Discover.getRoot()));
            f.setRange(1, 4093);

            return f;
        } else if (index == OPERMODE)
        {
            // One button per entry of OPERMODE_SELECTION, so that array's order fixes the button
            // indexes used by build and getComponentValue.
            return new RadioButtonPanel(OPERMODE_SELECTION, OPERMODE_SELECTION.length);
        } else {

            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    protected MibEnum[] getApplicableEnums (MibNode mibNode)
    {
        MibEnum [] enums = super.getApplicableEnums(mibNode);
        // N5K: drop the automax and 8G speed choices
        if (!DmId.isN5K(Discover.getSysObjectID()) || MibNode.equals(_fcIfAdminSpeedOid, mibNode.getOid()) != 0)
            return enums;
        ArrayList<MibEnum> al = new ArrayList<>();
        for (int i = 0; i < enums.length; i ++)
        {
            int speed = enums[i].getValue();
            if (speed != SPEED_8G && speed != SPEED_AUTOMAX4G && speed != SPEED_AUTOMAX2G)
                al.add(enums[i]);
        }
        enums = al.toArray(new MibEnum[0]);
        return enums;
    }

    protected int [] getLastIndex ()
    {
        // Walks the rows in table order and returns one less than the first unused index: rows 1,
        // 2, 4 give {2}; rows 1, 2, 3 give {3}; an empty table gives {0}; after 4093 counted rows
        // it returns {4092}.
        Array data = getTableModel().getData();
        int nextIndex = 1;
        // first free index, never reaching 4094
        for (int i = 0; i < data.size(); i ++)
        {
            SnmpOID index = (SnmpOID)((Object[]) data.elementAt(i))[0];
            if (index.getValue()[0] > nextIndex) return new int [] {nextIndex -1};
            if (++nextIndex == 4094) return new int [] {4092};
        }
        if (nextIndex > 4093) return new int [] {nextIndex -1};
        return new int [] {nextIndex -1};
    }

    @Override
    public void dispose ()
    {
        // _ports stays null if buildComponent never ran for MEMBER.
        if (_ports != null)
            _ports.dismiss();

        super.dispose();
    }

    protected JLabel createFormLabel (String mibVar, int index)
    {
        // Fixed labels replace the MIB-derived text for these three columns.
        if (index == TRUNKADMIN)
        {
            return new JLabel("TrunkAdmin:", SwingConstants.RIGHT);
        } else if (index == OPERMODE)
        {
            return new JLabel("ModeAdmin:", SwingConstants.RIGHT);
        } else if (index == SPEED)
        {
            return new JLabel("SpeedAdmin:", SwingConstants.RIGHT);

        } else
        {
            return super.createFormLabel(mibVar, index);
        }
    }

    @Override
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        if (index == FICON_PORT)
        {
            // The column returns no value of its own; the parsed port is kept in _ficonPort for
            // buildInsertPDU and tableInsert.
            _ficonPort = (((FieldPanel)_values[FICON_PORT]).getText().equals("") || !_isFiconEnabled) ? -1 : SnmpFiconPort.parse(((FieldPanel)_values[FICON_PORT]).getText(), true);
            return null;
        }
        else if (index == MEMBER)
        {
            // With FICON on and a FICON port given, member names are parsed as a FICON port list;
            // otherwise as an int list using slot members and interface name types. Empty member
            // text gives null, which buildInsertPDU treats as no member change.
            boolean isFICON = _isFiconEnabled && !((FieldPanel)_values[FICON_PORT]).getText().equals("");
            String ifName = ((MdsPortChooser)_values[index]).getText();

            if (ifName.equals(""))
                return null;
            else if (isFICON)
            {
                Discover.getInstance();
                return new FiconPortList(ifName, Discover.getRoot(), getPeer());
            } else {
                Discover.getInstance();
                return new SnmpIntList(ifName, Discover.getRoot(), DmSystem.getSlotMembers(), DmSystem.getIfNameTypes());

            }
        }
        else if (index == OPERMODE)
        {
            // -1 means no button is selected; otherwise the button text is mapped back to its
            // fcIfAdminMode enum number.
            int selected = ((RadioButtonPanel)_values[index]).getSelected();
            if (selected == -1)
                throw new Exception(_labels[index].getText() + " please make a selection");
            String adminMode = ((RadioButtonPanel)_values[OPERMODE]).getButton(selected).getText();
            return new SnmpInt(MibEnum.getValue(MibNode.get("fcIfAdminMode").getEnums(), adminMode));
        }
        else {

            return super.getComponentValue(index);
        }
    }

    protected SnmpPDU buildInsertPDU(int [] index, SnmpVar[] values)
    {
        // Read before super.buildInsertPDU; it goes into _vsanPDU as portChannelAddType only when
        // members are given.
        SnmpVar addTypeV = values[FORCETYPE];
        SnmpPDU pdu = super.buildInsertPDU(index, values);
        // Reset on every call so tableInsert never sends PDUs left from an earlier insert.
        _vsanPDU = null;
        _allowedVsanPDU = null;

        // ethernet channel: the row create only carries the member list
        if (_isEChannel)
        {
            pdu.removeVarAt(MEMBER);

            SnmpVarBind members = new SnmpVarBind(new SnmpOID(MibNode.get("portChannelMemberList").getOid(), index), values[MEMBER]);
            pdu.addVar(members);
            _isMemberChanged  = true;
            return pdu;
        }

        // -93 is the SNMP set request
        _vsanPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
        _allowedVsanPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));


        SnmpVar fcifAdminV = values[OPERMODE];
        SnmpVar fcIfAdminTrunkModeV = values[TRUNKADMIN];
        SnmpVar fcIfAdminSpeedV = values[SPEED];
        SnmpVar vsanIdV = values[VSANID];
        SnmpVar allowedVsanV = null;

        // Removals run from the highest position down (8, 7, 5, 3, 2, 1), so each removal leaves
        // the positions still to be removed unchanged.
        if (values[ALLOWEDVSAN] != null)
        {
            pdu.removeVarAt(ALLOWEDVSAN);
            allowedVsanV = values[ALLOWEDVSAN];
        }
        if (values[MEMBER] != null)
            pdu.removeVarAt(MEMBER);

        // speed, operMode, vsanId and trunkAdmin are set on the channel interface instead
        pdu.removeVarAt(VSANID);
        pdu.removeVarAt(SPEED);
        pdu.removeVarAt(OPERMODE);
        pdu.removeVarAt(TRUNKADMIN);

        // E.g. table index 1 gives 67108864 and index 5 gives 67108868; tableInsert uses the same
        // formula for the FICON cache.
        int [] channelIndex = new int[] {67108864 + index[0] - 1}; // ifIndex of the port channel
        // Speed is put back into the row PDU at position 1, keyed by the channel's interface index
        // instead of the table index; trunk mode, admin mode and VSAN go to _vsanPDU.
        pdu.getVariables().add(TRUNKADMIN, new SnmpVarBind(new SnmpOID(MibNode.get("fcIfAdminSpeed").getOid(), channelIndex),
                                                           fcIfAdminSpeedV));
        SnmpVarBind vsanId = new SnmpVarBind(new SnmpOID(MibNode.get("vsanIfVsan").getOid(), channelIndex), vsanIdV);
        SnmpVarBind fcifAdmin = new SnmpVarBind(new SnmpOID(MibNode.get("fcIfAdminMode").getOid(), channelIndex),
                                                fcifAdminV);
        SnmpVarBind fcifAdminTrunkMode = new SnmpVarBind(new SnmpOID(MibNode.get("fcIfAdminTrunkMode").getOid(), channelIndex),
                                                         fcIfAdminTrunkModeV);


        // trunk mode, admin mode and vsan go in _vsanPDU, allowed vsans in _allowedVsanPDU
        _vsanPDU.getVariables().add(fcifAdminTrunkMode);
        _vsanPDU.getVariables().add(fcifAdmin);
        _vsanPDU.addVar(vsanId);

        // now add allowed vsan
        if (values[ALLOWEDVSAN] != null)
        {
            SnmpOID oid = new SnmpOID(MibNode.get("fcIfAllowedVsanList2k").getOid(), channelIndex);
            SnmpVarBind allowedVsan = new SnmpVarBind(oid,
                                                      allowedVsanV);
            _allowedVsanPDU.addVar(allowedVsan);
            // The helper is passed _allowedVsanPDU with the same OID, value and channel index.
            PortInterfaceUtil.getInstance(1).
                    addVsan4k2Pdu(_allowedVsanPDU, oid, allowedVsanV, channelIndex);
        }
        _isMemberChanged = false;
        if (values[MEMBER] != null)
        {
            // the member list is set together with portChannelAddType
            SnmpVarBind members = new SnmpVarBind(new SnmpOID(MibNode.get("portChannelMemberList").getOid(), index),
                                                  values[MEMBER]);
            // portChannelAddType goes in before the member list, both keyed by the table index
            // rather than the interface index.
            _vsanPDU.addVar(new SnmpVarBind(new SnmpOID(MibNode.get("portChannelAddType").getOid(), index), addTypeV));
            _vsanPDU.addVar(members);
            _isMemberChanged  = true;
        }
        // Appended last, keyed by the FICON port, with the channel's interface index as value.
        if (_ficonPort != -1)
            _vsanPDU.getVariables().add(_vsanPDU.getVariables().size(),
                                        new SnmpVarBind(new SnmpOID(FiconPortByIfIndexCache._cficonPortIfIndexOid, _ficonPort),
                                                        new SnmpInt(channelIndex[0])));
        return pdu;
    }

    // the allowed vsan and vsan settings are sent in separate set requests
    protected void tableInsert (SnmpVar [] values, int[] index) throws Exception
    {
        // The row is created first, so a failed follow-up set leaves a row that
        // portChannelRollback destroys.
        super.tableInsert(values, index);

        // The allowed VSAN set goes before the vsan set; if the rollback also fails, both messages
        // are joined into one Exception.
        if (_allowedVsanPDU != null && _allowedVsanPDU.getVariables().size() > 0)
        {
            try
            {
                getPeer().set(_allowedVsanPDU);
            } catch (SnmpException ex)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(ex.getMessage());

                // allowed vsan PDU failed, run a rollback
                try{
                    portChannelRollback(index);
                }catch(SnmpException ex1){
                    sb.append("; failed to rollback portChannel entry (");
                    sb.append(ex1.getMessage());
                    sb.append(")");
                }
                throw new Exception(sb.toString());
            }
        }

        if (_vsanPDU != null)
        {
            try 
            {
                    getPeer().set(_vsanPDU);
                    // The warning shows only after a successful set, and only when members were
                    // sent.
                    if (_isMemberChanged)
                        JOptionPane.showMessageDialog(_parent, "You've changed membership list. "
                                + "Please do the same operation on the peer switch,\n"
                                + "then admin up at both ends to bring them up." ,
                                _parent.getTitle(), JOptionPane.WARNING_MESSAGE);
            }catch(SnmpException ex){
                StringBuffer sb = new StringBuffer();
                sb.append(ex.getMessage());

                //vsan PDU failed, run a rollback
                try{
                    portChannelRollback(index);
                }catch(SnmpException ex1){
                    sb.append("; failed to rollback portChannel entry (");
                    sb.append(ex1.getMessage());
                    sb.append(")");
                }
                throw new Exception(sb.toString());

            }
        }
        // The cache is updated only after every set succeeded.
        if (_ficonPort != -1)
            FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(67108864 + index[0] - 1, _ficonPort);
    }

    private void portChannelRollback(int [] index) throws SnmpException{
        // Room is reserved for one varbind per column plus one, though only the row status is
        // added.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(_mibNodes.length+1));
        //set portChannelRowStatus value to destroy(6)
        pdu.addVar(new SnmpOID(MibNode.get("portChannelRowStatus").getOid(), index), new SnmpInt(6));
        getPeer().set(pdu);
    }

    protected void insert () throws Exception
    {
       // Reset so buildInsertPDU and tableInsert see -1 unless getComponentValue parses a port
       // during this insert.
       _ficonPort = -1;
       // Reads the current member text, which also enables or disables the fc fields.
       _isEChannel = isEChannel();
       
       super.insert();
        // Proposes the last row's final index part plus one, e.g. 7 gives "8"; an empty table
        // gives "2", and the field is left blank once the column's upper bound is reached.
        int lastIndex = 1;
        Array data = _table.getTableModel().getData();
        if (data.size() > 0)
        {
            Object[] row = (Object[])data.elementAt(data.size() - 1);
            int[] idx = ((SnmpOID)row[INDEX]).getValue();
            lastIndex = idx[idx.length - 1];

        }
        setComponentText(INDEX, (lastIndex < _mibNodes[INDEX].getHi()) ? Integer.toString(lastIndex + 1) : "");
        setComponentText(MEMBER, "");
    }

    // the trunk mode buttons enable or disable the allowed vsan field
    public void actionPerformed(ActionEvent e)
    {

        if (e.getSource() instanceof JRadioButton)
        {

            String cmd = ((JRadioButton)e.getSource()).getText();
            // A radio button labelled "trunk" enables the allowed VSAN field; any other radio
            // button text disables it.
            boolean isTrunk = (cmd.equals("trunk"));

            _values[ALLOWEDVSAN].setEnabled(isTrunk);
            _labels[ALLOWEDVSAN].setEnabled(isTrunk);
        }
        else
        {
            super.actionPerformed(e);
        }
    }

    class memeberListener extends FocusAdapter {

        public void focusLost(FocusEvent e) {
            _isEChannel = isEChannel();
        }

    }

    private boolean isEChannel()
    {
               String member = getComponentText(MEMBER);
               // Inside the gigE branch hasIPSPort is always true, so all five fields are disabled
               // there; members naming only IPS take the enable path. The enable path leaves
               // ALLOWEDVSAN to actionPerformed.
               boolean hasIPSPort = (member.indexOf("gigE") != -1  || member.indexOf("IPS") != -1);
               // gigE members: disable the fc settings
               if( member.indexOf("gigE") != -1 ) {
                    _labels[ALLOWEDVSAN].setEnabled(!hasIPSPort);
                    _values[ALLOWEDVSAN].setEnabled(!hasIPSPort);
                    _labels[TRUNKADMIN].setEnabled(!hasIPSPort);
                    _values[TRUNKADMIN].setEnabled(!hasIPSPort);
                    _labels[OPERMODE].setEnabled(!hasIPSPort);
                    _values[OPERMODE].setEnabled(!hasIPSPort);
                    _labels[SPEED].setEnabled(!hasIPSPort);
                    _values[SPEED].setEnabled(!hasIPSPort);
                    _labels[VSANID].setEnabled(!hasIPSPort);
                    _values[VSANID].setEnabled(!hasIPSPort);
                    return true;
                }
               // no gigE members: the fc settings apply again
               _labels[TRUNKADMIN].setEnabled(true);
               _values[TRUNKADMIN].setEnabled(true);
               _labels[OPERMODE].setEnabled(true);
               _values[OPERMODE].setEnabled(true);
               _labels[SPEED].setEnabled(true);
               _values[SPEED].setEnabled(true);
               _labels[VSANID].setEnabled(true);
               _values[VSANID].setEnabled(true);
               return false;
    }

    /**
     * Ties the chooser to this form: FICON mode follows the form's FICON port field, the preselect
     * filter is forced on, and each pick recomputes _isEChannel.
     */
    class MyMdsPortChooser extends MdsPortChooser
    {
        MyMdsPortChooser (String windowTitle,
                          int type,
                          boolean exclusive,
                          IfIndexIf ifIndexIf,
                          PortEditorCardAttribute[] slotmembers,
                          PortEditorFilter filters,
                          SnmpPeer peer ,
                          int logicalInterfaceType
                         )
        {
            super(windowTitle, type, exclusive, ifIndexIf, slotmembers, filters, peer, logicalInterfaceType);
        }

        protected void setIsFiconPortDialog(boolean isFicon)
        {
            // The isFicon argument is ignored; FICON mode needs FICON enabled and a non-empty
            // FICON port field.
            boolean isFICON = _isFiconEnabled && !((FieldPanel)_values[FICON_PORT]).getText().equals("");
            super.setIsFiconPortDialog(isFICON);
        }

        protected void setPreSelectFilterEnable(boolean enabled)
        {
            // The enabled argument is ignored; the filter is always on.
            super.setPreSelectFilterEnable(true);
        }

        // member change, update the state of the dependent fields
        public void portChooserCB(String ifName, Object context)
        {
            super.portChooserCB(ifName, context);
            _isEChannel = isEChannel();
        }
    }
}
