/*
 * Form for inserting FCIP tunnels. build sets defaults, wires checkboxes that enable their
 * dependent fields, and shows the FICON port field only when FICON is enabled on the device. The
 * link id shown is one more than the stored index: build proposes the last index plus two and
 * getInsertIndex subtracts one. getComponentValue stores the FICON port in _ficonPort instead of
 * returning a value; buildInsertPDU adds a varbind that binds that port to the tunnel's ifIndex,
 * and tableInsert records the binding in the shared cache. insert resets _ficonPort first and
 * advances the link id afterwards.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.andiamo.dialogs.ficon.FiconLogicalMenuButton;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class InsertFCIPTunnel extends InsertForm implements ItemListener {
    final static int LINK_ID = 1;
    final static int SPECIAL_FRAME_ENABLE = 8;
    final static int REM_WWN = 9;
    final static int TIMESTAMP_ENABLE = 12;
    final static int LOCAL_MODE = 15;
    final static int IP_COMP = 21;
    final static int TAPE_ACCELERATOR_ENABLE = 23;
    final static int BUFFER_SIZE = 24;
    /**
     * The FICON port field's position depends on the release: 23 before 2.0(0), 25 from then on.
     */
    int FICON_PORT = Discover.isSysVersionlessThan("2.0(0)") ? 23 : 25;

    /**
     * Read once, when the form is created.
     */
    boolean _isFiconEnabled = FiconPortByIfIndexCache.getInstance(getPeer()).getIsFiconEnabled();
    int _ficonPort;

    /**
     * The compression choices actually offered; getComponentValue maps a selected button back
     * through this array, so it must match the panel built in buildComponent.
     */
    MibEnum[] _enumsIpComp_2_0;
    static final MibNode cfmFcipLinkIndex = MibNode.get("cfmFcipLinkIndex");

    public InsertFCIPTunnel(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected void build() {
        super.build();

        // default to "next" link id.
        int[] index = getLastIndex();
        // For example, a last stored index of 4 proposes 6, which getInsertIndex turns into 5; an
        // empty table proposes 1, stored as 0.
        int nextValue = (index == null) ? 1: (index[1] + 2);
        setComponentText(LINK_ID, Integer.toString(nextValue));

        // default wwn to zeros
        setComponentText(REM_WWN, "00:00:00:00:00:00:00:00");

        // local mode enable listener
        ((JCheckBox) _values[LOCAL_MODE]).addItemListener(this);
        // Dependent fields start disabled until their checkbox reports a SELECTED change.
        setEnabled(LOCAL_MODE+1, false);

        // special frame enable listener
        ((JCheckBox) _values[SPECIAL_FRAME_ENABLE]).addItemListener(this);
        setEnabled(SPECIAL_FRAME_ENABLE+1, false);
        setEnabled(SPECIAL_FRAME_ENABLE+2, false);

        // listener for other items
        ((JCheckBox) _values[TIMESTAMP_ENABLE]).addItemListener(this);
        setEnabled(TIMESTAMP_ENABLE+1, false);

        ((JCheckBox) _values[TAPE_ACCELERATOR_ENABLE]).addItemListener(this);
        setEnabled(BUFFER_SIZE,false);
        ((FieldPanel) _values[BUFFER_SIZE]).setText("0");

        _labels[FICON_PORT].setVisible(_isFiconEnabled);
        _values[FICON_PORT].setVisible(_isFiconEnabled);
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == FICON_PORT) {
            return new FieldPanel(mibNode.getMaxWidth(),
                new FiconLogicalMenuButton(null, getPeer()));
        } else if (mibVar.equals("cfmFcipLinkExtFlowCtrlBufSize")) {
            // Use custom units and so on

            String tc = mibNode.getTCLabel();
            int width = getWidth(mibVar, mibNode, tc);

            StringBuffer sb = new StringBuffer();
            // The label is the registered unit text followed by " (0=Auto)", or just " (0=Auto)"
            // when no unit is registered.
            if (_Units.get(mibVar) != null)
                sb.append((String) _Units.get(mibVar));
            sb.append(" (0=Auto)");

            return new FieldPanel(width, mibNode.getLo(), mibNode.getHi(),
                sb.toString());
        } else if (mibVar.equals("cfmFcipLinkExtIPComp")) {
            // Offer the first enum and those from the fourth on.
            MibEnum[] enums = mibNode.getEnums();
            // Keeps enums[0] and enums[3] onward, dropping the second and third; six enums give
            // [e0, e3, e4, e5]. Needs at least three enums.
            _enumsIpComp_2_0 = new MibEnum[enums.length - 2];

            _enumsIpComp_2_0[0] = enums[0];
            System.arraycopy(enums, (3), _enumsIpComp_2_0, 1, _enumsIpComp_2_0.length - 1);

            int grid = getEnumGrid(index);
            // Caps the grid at the number of choices when there are fewer than twice the grid; a
            // grid of 3 with 4 choices becomes 4.
            if (_enumsIpComp_2_0.length < (grid * 2))
                grid = _enumsIpComp_2_0.length;

            return new RadioButtonPanel(_enumsIpComp_2_0, grid);
        } else {
            // use defaults
            return super.buildComponent(mibVar, mibNode, index);
        }
    }

    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int[] index = super.getInsertIndex(values);
        // Stored index is the displayed link id minus one.
        index[1]--;
        return index;
    }

    public void itemStateChanged(ItemEvent e) {
        boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;

        if (e.getSource() == _values[SPECIAL_FRAME_ENABLE]) {
            setEnabled(SPECIAL_FRAME_ENABLE+1, isSelected);
            setEnabled(SPECIAL_FRAME_ENABLE+2, isSelected);
        } else if (e.getSource() == _values[TIMESTAMP_ENABLE]) {
            setEnabled(TIMESTAMP_ENABLE+1, isSelected);
        } else if (e.getSource() == _values[TAPE_ACCELERATOR_ENABLE]) {
            setEnabled(BUFFER_SIZE, isSelected);
        } else {
            // Any other source is the local mode checkbox, the only other control with this
            // listener.
            setEnabled(LOCAL_MODE+1, isSelected);
        }
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == FICON_PORT) {
            // Empty text or FICON disabled gives -1, meaning no binding; this field returns null
            // and its value travels through _ficonPort.
            _ficonPort = (((FieldPanel)_values[FICON_PORT]).getText().equals("") || !_isFiconEnabled) ? -1 :
                SnmpFiconPort.parse(((FieldPanel)_values[FICON_PORT]).getText(), true);
            return null;
        } else if (index == BUFFER_SIZE &&
            ((FieldPanel)_values[index]).getRawText().equals("0")) {
            // A raw "0" becomes a zero gauge directly rather than going through the base
            // conversion.
            return new SnmpGauge(0L);
        } else if (index == IP_COMP) {
            int selected = ((RadioButtonPanel) _values[index]).getSelected();
            // -1 means no radio button is selected.
            if (selected == -1)
                throw new Exception(_labels[index].getText() + " please make a selection");
            return new SnmpInt(_enumsIpComp_2_0[selected].getValue());
        } else {
            return super.getComponentValue(index);
        }
    }

    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
        SnmpPDU pdu = super.buildInsertPDU(index, values);

        if(_ficonPort != -1) {
            // The FCIP interface ifIndex is 167772160 plus the link index.
            int[] fcipId = { 167772160 + index[1]};
            // Appended last: indexed by the FICON port, valued with the tunnel's ifIndex.
            pdu.getVariables().add(pdu.getVariables().size(),
                new SnmpVarBind(new SnmpOID(FiconPortByIfIndexCache._cficonPortIfIndexOid, _ficonPort),
                    new SnmpInt(fcipId[0])));
        }

        return pdu;
    }

    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
        super.tableInsert(values,index);

        if (_ficonPort != -1) {
            // The cache is updated only after the base insert returns, with the same ifIndex as
            // the PDU.
            FiconPortByIfIndexCache.getInstance(getPeer()).setFiconPort(
                167772160 + index[1], _ficonPort);
        }
    }

    protected void insert() throws Exception {
        // Each insert starts with no FICON port, so only a port read during this insert is bound.
        _ficonPort = -1;
        super.insert();
        int max = cfmFcipLinkIndex.getHi();
        int linkId  = Integer.parseInt(getComponentText(LINK_ID));
        // Same rule as for entities: below the cfmFcipLinkIndex upper bound the id goes up by one,
        // otherwise the field is cleared.
        if (linkId < max && max != 0) {
            int index = Integer.parseInt(getComponentText(LINK_ID));
            setComponentText(LINK_ID, Integer.toString(index + 1));
        } else {
            setComponentText(LINK_ID, "");
        }
    }
}
