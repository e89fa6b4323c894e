/*
 * Drives the edit dialog for one or more line cards. Variable positions are resolved by name in
 * the constructor. Those positions then steer the form hooks and the inner table model in deciding
 * which fields show, which are editable and how values render. Supervisor roles read at
 * construction, with the standby state refreshed in preGet, replace the operational status of the
 * active and standby supervisors. Current draw is shown as watts and amps, using a voltage parsed
 * from the power-units string. Admin status and local switching changes ask for confirmation, and
 * bandwidth fairness changes show a reload notice after sending.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.ErrorColorRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class EditCardForm extends EditForm
{
    int[] sysOid = Discover.getSysObjectID();
    /**
     * The constructor replaces all of these positional defaults with lookups by name. Later code
     * compares them against -1 or 0 to tell whether a variable is on this form.
     */
    private int _operStatusPos = 2;
    private int _resetPos      = 3;
    private int _resetReasonPos = 4;
    private int _xcvrFrequencyPos = 5;
    private int _localSwitchingPos = 5;
    private int _powerAdminPos = 5;
    private int _unitPos = 7;
    private int _currentPos = 8;
    //Poss in pdu is one less than str based, because of pdu starts from 0, str start from 1
    private int _unitPosInPDU = 7;
    private int _currentPosInPDU = 8;
    /**
     * Created by buildNonEditableComponent only for the reset reason position; setComponentValue
     * writes into it.
     */
    private JTextArea _resetReason;
    int _activeSup;
    int _standbySup;
    int _standbyState;
    /**
     * Multiplier used on the form label path. It is replaced when a cefcPowerUnits label is
     * parsed; for example, a units string containing "@ 42V" gives 42 * 100 = 4200.
     */
    int _units = 4200;  // default units
    String _standbyStateString;
    MibNode _cRFStatusPeerUnitState = MibNode.get("cRFStatusPeerUnitState");
    MibNode _cefcModuleAdminStatus  = MibNode.get("cefcModuleAdminStatus");
    MibNode _cefcFRUPowerAdminStatus = MibNode.get("cefcFRUPowerAdminStatus");
    MibNode _fcIfModuleXcvrFrequencyConfig = MibNode.get("fcIfModuleXcvrFrequencyConfig");
    int[] _fcIfModuleBandwidthFairnessConfigOid = MibNode.get("fcIfModuleBandwidthFairnessConfig").getOid();
    String _cefcModuleAdminStatusTC = MibNode.get("cefcModuleAdminStatus").getTCLabel();

    /**
     * A standby state equal to this value is ignored, so the standby supervisor keeps its reported
     * status.
     */
    private static final int UNKNOWN = 0;
    Chassis coreChassis = DmSystem.getCoreSwitchChassis();

    public EditCardForm(String[] vars)
    {
        super(vars);
        // Only the first element of each supervisor array is used, as the module index compared
        // against card indexes.
        _activeSup = DmSystem.getActiveSup()[0];
        _standbySup = DmSystem.getStandbySup()[0];
        _standbyState    = DmSystem.getStandbySupStatus();
        _standbyStateString = MibEnum.getLabel(_cRFStatusPeerUnitState.getEnums(), _standbyState);

        // Positions are looked up by name, so the form works whatever order the caller passes the
        // variables in. The PDU positions are derived from the string-based ones just below.
        _resetReasonPos =  getVarIndex("cefcModuleResetReasonDescription");
        _powerAdminPos  =  getVarIndex("cefcFRUPowerAdminStatus");
        _localSwitchingPos = getVarIndex("cefcModuleLocalSwitchingMode");
        _xcvrFrequencyPos = getVarIndex("fcIfModuleXcvrFrequencyConfig");
        _currentPos     =  getVarIndex("cefcFRUCurrent");
        _unitPos        =  getVarIndex("cefcPowerUnits");
        _currentPosInPDU  =  _currentPos -  1;
        _unitPosInPDU  =  _unitPos -  1;
        _operStatusPos  =  getVarIndex("cefcModuleOperStatus");
        _resetPos       =  getVarIndex("cefcModuleAdminStatus");
    }

    protected int[] getIndex(int varIndex)
    {
        // The power units variable is fetched at the first power supply's index instead of the
        // card's. If DmSystem returns no power supply indexes, the card index is used.
        if (_unitPos != -1 && varIndex == _unitPos)
        {
            int [][] PowerSupplyIndex = DmSystem.getPowerSupplyIndeces();
            if(PowerSupplyIndex != null)
                return PowerSupplyIndex[0];
        }

        return super.getIndex(varIndex);
    }

    protected void preGet() throws SnmpException
    {
        // PDU type 0xA0 (get-request)
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        // Asks for instance 0 of the scalar; the first varbind of the response is read as the peer
        // unit state.
        pdu.addNull(new SnmpOID(MibNode.get("cRFStatusPeerUnitState").getOid(), 0));
        try
        {
            // On an SNMP failure the empty catch leaves the state and label from the constructor
            // or the previous call unchanged.
            SnmpPDU resp = getPeer().set(pdu);
            _standbyState = resp.getVariables().intValue(0);
            _standbyStateString = MibEnum.getLabel(_cRFStatusPeerUnitState.getEnums(), _standbyState);
        }
        catch (SnmpException ex)
        {
        }
    }

    protected void build()
    {
      super.build();

      // only for sys version >=5.2(0) and not on N5K platform
      if (!isMultiple() && Discover.isSysVersionGreaterThanEqual("5.2(0)") &&
       !Discover.getRoot().isN5K())
      {
          // Returning here does not skip the renderer set-up below, because that runs only for
          // multiple selection, which this branch excludes.
          if (_localSwitchingPos < 0)
            return;

          // The card index is split into a satellite switch id and a component offset. The offset
          // minus 21 is the slot passed to getCardType4Slot, and a type of 0 or less leaves the
          // fields visible.
          int offset = FRUConstants.getComponentOffset(getIndex()[0]);
          int satSwitchId = FRUConstants.getSatelliteSwitchId(getIndex()[0]);
          int moduleType = com.cisco.dcbu.dm.Discover.getRoot().getCardType4Slot(satSwitchId, offset-21);

          // local switching mode is shown only for module types 53 and 54
          if ( (moduleType> 0 && moduleType != 53) &&
              (moduleType != 54) )
          {
          _values[_localSwitchingPos].setVisible(false);
          _labels[_localSwitchingPos].setVisible(false);
          }
        }

        if (isMultiple() && _operStatusPos != -1)
        {
            // Column 0 of the table holds the row's index OID, so the status column is the
            // position plus one. The renderer is given the listed status labels and yellow.
            _table.getColumnModel().getColumn(_operStatusPos + 1).setCellRenderer(new ErrorColorRenderer(
            new String[]{"ok", "disabled", "okButDiagFailed", "boot", "selfTest", "on", "offAdmin", "up", "n/a"}, Color.yellow));
        }
    }

    protected JComponent buildNonEditableComponent(String mibVar, MibNode mibNode, int index)
    {
        // Reset reason text can be long, so it gets a wrapping, read-only text area with the label
        // background, inside a scroll pane.
        if (index == _resetReasonPos)
        {
            _resetReason = new JTextArea();
            _resetReason.setEditable(false);
            _resetReason.setWrapStyleWord(true);
            _resetReason.setLineWrap(true);
            _resetReason.setFont(ChangedCellRenderer.getNormalFont());
            _resetReason.setBackground((Color) UIManager.getDefaults().get("Label.background"));
            _resetReason.setPreferredSize(new Dimension(150, 30));

            JScrollPane sp = new JScrollPane(_resetReason);
            sp.setPreferredSize(new Dimension(150, 40));

            return sp;
        }
        else
            return super.buildNonEditableComponent(mibVar, mibNode, index);
    }

    protected void setComponentValue(int i, SnmpVar v)
    {
        // Admin status and power admin are enabled only when isSupportReset allows it for this
        // card. That check runs after the value is shown.
        if (i == _resetPos || i == _powerAdminPos)
        {
            if (i == _resetPos)
            {
                boolean isSelected;
                // The box is ticked only when the value is 3, and never when the TC label of
                // cefcModuleAdminStatus starts with 'A'. getComponentValue always writes 3 back
                // for this field.
                if    (_cefcModuleAdminStatusTC.charAt(0) == 'A') isSelected = false;
                else isSelected = (((SnmpInt) v).getValue() == 3);

                ((JCheckBox) _values[i]).setSelected(isSelected);
            }
            else
                super.setComponentValue(i, v);

            _values[i].setEnabled(isSupportReset(getIndex()[0]));
        }
        else
        {
            // The text area built in buildNonEditableComponent receives the value's string form.
            if (i == _resetReasonPos)
                _resetReason.setText(v.toString());
            else if (i == _operStatusPos)
            {
                //check if is currently active supervisor
                if (getIndex()[0] == _activeSup)
                    ((JLabel) _values[i]).setText("active");
                else if (getIndex()[0] == _standbySup && _standbyState != UNKNOWN)
                    ((JLabel) _values[i]).setText(_standbyStateString);
                else
                    super.setComponentValue(i, v);
            }
            else if (i == _xcvrFrequencyPos)
            {
                super.setComponentValue(i, v);
                // The frequency is shown for every card, but its control is disabled on crossbar
                // modules, matching isEditable.
                _values[i].setEnabled(!isXBar(getIndex()[0]));
            }
            else
                super.setComponentValue(i, v);
        }
    }


    /**
       Get the SnmpVariable of the component for setting.
    */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        // the admin status component always sets value 3
        if (index == _resetPos)
            return new SnmpInt(3);
        else
            return super.getComponentValue(index);
    }

    protected void setComponentLabel(JLabel l, SnmpVar v, String var, MibNode mibNode)
    {
        // Current is converted with _units as it stands when this label is built. A voltage from
        // cefcPowerUnits applies only if that label was processed earlier; otherwise the 4200
        // default is used.
        if (var.equals("cefcFRUCurrent"))
        {
            l.setText(getCurrent(((SnmpInt) v).getValue(), _units));
            return;
        }
        if (var.equals("cefcPowerUnits"))
        {
            String unit = v.toString();
            int pos = unit.indexOf('@');
            if (pos != -1)
            {
                try
                {
                   // Takes the text from two characters past '@' up to the first 'V' and
                   // multiplies it by 100. A NumberFormatException keeps the previous _units.
                   _units = Integer.parseInt(unit.substring(pos + 2, unit.indexOf('V'))) * 100;
                } catch (NumberFormatException ex){}
            }
        }
        // Power units still fall through, so their label shows the raw string.
        super.setComponentLabel(l, v, var, mibNode);
    }

    /**
     * Example: current 250 with units 4200 gives amp 2.5 and watt (int)(2.5 * 4200) = 10500, so
     * the text is "105.0W / 2.5A". Units 0 gives just "2.5A", and current 0 gives "n/a".
     */
    private String getCurrent(int current, int units)
    {
         // calculate watt usage, cefcFRUCurrent & cefcPowerUnits
         if      (current == 0) return "n/a";

         // Taking the magnitude shows a negative current value as a positive draw.
         double amp = Math.abs(current/100.0);
         double amps = units*1.0;
         int watt = (int)(amp*amps);
         return units == 0 ? amp + "A" : (watt/100.0) + "W / " + amp + "A";
    }

    protected void buildRow(Object row[], SnmpPDU pdu, int rowNo)
    {
        super.buildRow(row, pdu, rowNo);

        String unit = "";
        int totalCurrent = 0;
        if (_currentPos > 0)
        {
            unit        = pdu.getVariables().stringValue(_unitPosInPDU);
            totalCurrent = pdu.getVariables().intValue(_currentPosInPDU);
            // Each row parses its own voltage, starting from a local 4200 default, so one row's
            // units never carry into the next row or into _units.
            int units = 4200;
            int pos = unit.indexOf('@');
            if (pos != -1)
            {
                try
                {
                   units = Integer.parseInt(unit.substring(pos + 2, unit.indexOf('V'))) * 100;
                } catch (NumberFormatException ex){}
            }

            // Overwrites this cell after super.buildRow, so the table shows the watts and amps
            // text.
            row[_currentPos] = getCurrent(totalCurrent, units);
        }

        if (_operStatusPos != -1)
        {
           // The first element of the row's index OID identifies the module. The active supervisor
           // shows "active", and the standby shows the peer state label unless that state is
           // unknown.
           if (((SnmpOID)row[0]).getValue()[0] == _activeSup)
              row[_operStatusPos + 1] = "active";
            else if (((SnmpOID)row[0]).getValue()[0] == _standbySup && _standbyState != UNKNOWN)
               row[_operStatusPos + 1] = _standbyStateString;
        }
    }

    protected void updateForm(SnmpPDU pdu)
    {
      super.updateForm(pdu);
      // When the reset reason is on the form, the dialog is resized to 360 by 165 and laid out
      // again to fit the text area.
      if (_resetReasonPos != -1)
      {
        _parent.setPreferredSize(new Dimension(360,165));
        _parent.validate();
        _parent.invalidate();
        _parent.pack();
      }
    }

    /**
       check for a bandwidth fairness config change and then display warning message
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
      // The notice appears only after super.sendPdu returns, so if it throws no dialog is shown.
      // One dialog is shown for each varbind under the bandwidth fairness OID.
      super.sendPdu(pdu);
      int i;
      for (i=0; i<pdu.getVariables().size(); i++)
      {
         if ((pdu.getVariables().get(i).getOid()).startsWith(_fcIfModuleBandwidthFairnessConfigOid))
         {
            JOptionPane.showMessageDialog(_parent, "Bandwidth fairness configuration changes will be effective upon next module reload",
            _parent.getTitle(), JOptionPane.WARNING_MESSAGE);
         }
      }
    }

    protected boolean checkWarnVar(String var, Object value, String[] warningVars)
    {
        if (var.equals("cefcModuleAdminStatus"))
        {
            // With multiple selection no element is looked up, so the admin status warning always
            // applies.
            PhysicalElement e = isMultiple() ? null : DeviceManager.getInstance().getView().find(Card_1.class,getIndex()[0]);
            if (e != null)
            {
                // no warning for the standby SUP, or for the active SUP when a standby exists
                int standbySup = DmSystem.getStandbySup()[0];
                // Java precedence makes this "standby match OR (active match AND a standby
                // exists)".
                if (standbySup == e.getIndex()[0] || ((Card_1)e)._activeSup == e.getIndex()[0] && standbySup != UNKNOWN)
                    return false;
            }
            // Any other card, including the active supervisor when no standby is known, gets the
            // warning.
            return true;
        }
        else if (var.equals("cefcModuleLocalSwitchingMode"))
            return true;

        return super.checkWarnVar(var, value, warningVars);
    }

    protected boolean validateFormChanges(String[][] warnVars, String[] message) throws Exception
    {
        // With no warning variables configured, changes go through without asking.
        if (_warningVars == null || _warningVars.length == 0)
            return true;

        boolean needWarning = false;
        StringBuffer warnMsg = new StringBuffer();
        for (int i = 0; i < _vars.length; i ++)
        {
            // Only editable, changed variables can trigger a warning. Each is tested against every
            // set in warnVars, and set j is paired with message[j].
            if (_mibNodes[i] == null || !isEditable(_mibNodes[i]) || !isChanged(i))
                continue;

            for (int j = 0; j < warnVars.length; j++)
            {
                if (isWarnVar(_vars[i], getComponentValue(i), warnVars[j], new Integer(i)))
                {
                    needWarning = true;

                    if (warnMsg.toString().length() > 0)
                    {
                        // Each new message cuts the gathered text at its first "Continue?", so
                        // only the last message keeps that prompt. For example, "A. Continue?"
                        // then "B. Continue?" yields "A. B. Continue?". Text without the prompt
                        // gets a newline instead.
                        int trimOffset = warnMsg.indexOf("Continue?");
                        if (trimOffset != -1)
                        {
                            warnMsg = new StringBuffer(warnMsg.substring(0, trimOffset));
                        }
                        else
                            warnMsg.append('\n');
                    }

                    warnMsg.append(message[j]);
                }
            }
        }
        // Option 0 is Yes, so only Yes lets the changes be sent.
        if (needWarning)
            return JOptionPane.showConfirmDialog(getParent(), warnMsg.toString(), _parent.getTitle(), JOptionPane.YES_NO_OPTION) ==0;
        else
            return true;
    }

    protected boolean isEditable(MibNode mibNode)
    {
        // Keeps edit rights consistent with the enabled state set in setComponentValue.
        if (mibNode.equals(_cefcFRUPowerAdminStatus))
            return isSupportReset(getIndex()[0]);
        else if (mibNode.equals(_fcIfModuleXcvrFrequencyConfig))
            return !isXBar(getIndex()[0]);

        return super.isEditable(mibNode);
    }

    private boolean isSupportReset(int moduleId)
    {
       // Reset and power admin are refused on N5K and N7K systems and on crossbar modules.
       if (DmId.isN5K(Discover.getSysObjectID()) || DmId.isN7K(Discover.getSysObjectID())) return false;
       if (isXBar(moduleId)) return false;
       return true;
    }

    private boolean isXBar(int moduleId)
    {
       if (coreChassis != null)
       {
          int[] cardTypes = coreChassis.getCardTypes();
          // The slot is the module index minus 22; for example, module 23 reads cardTypes[1]. An
          // index past the known card types also counts as crossbar, and with no core chassis
          // nothing does.
          int slotId = moduleId - 21 - 1;
          if (slotId >= cardTypes.length || FRUConstants.isXBar(cardTypes[slotId]))
             return true;
       }

       return false;
    }

    protected DmTableModel buildTableModel()
    {
        return new SnmpCardlTableModel();
    }

    class SnmpCardlTableModel extends DmTableModel
    {
        public int[] getIndex(int row, int cell)
        {
            // Mirrors the form's getIndex, so power units cells also use the first power supply's
            // index.
            if (_unitPos != -1 && cell == _unitPos)
            {
                int [][] PowerSupplyIndex = DmSystem.getPowerSupplyIndeces();
                if(PowerSupplyIndex != null)
                    return PowerSupplyIndex[0];
            }

            return super.getIndex(row,cell);
        }

        public boolean isCellActive(int row, int col)
        {
            // Each row's module comes from column 0. Reset and power admin cells follow
            // isSupportReset, and frequency cells are off for crossbar modules. Local switching
            // cells are off on N5K or for a positive module type other than 53 or 54. Otherwise
            // super decides.
            if ((_resetPos != -1 && col == _resetPos+1) ||
                (_powerAdminPos > 0 && col == _powerAdminPos))
            {
                int moduleId = ((SnmpOID)getValueAt(row, 0)).getValue()[0];
                return isSupportReset(moduleId);
            }
            else if (_xcvrFrequencyPos > 0 && col == _xcvrFrequencyPos+1)
            {
                int moduleId = ((SnmpOID)getValueAt(row, 0)).getValue()[0];
                return !isXBar(moduleId);
            }
            else if (_localSwitchingPos >= 0 && col == _localSwitchingPos+1)
            {
                // local switching mode is not editable on N5K
                if (DmId.isN5K(Discover.getSysObjectID()))
                   return false;

                // Same slot derivation as in build: the component offset minus 21, together with
                // the satellite switch id.
                int slot = FRUConstants.getComponentOffset(((SnmpOID)getValueAt(row, 0)).getValue()[0]);
                int satSwitchId = FRUConstants.getSatelliteSwitchId(((SnmpOID)getValueAt(row, 0)).getValue()[0]);
                int moduleType = com.cisco.dcbu.dm.Discover.getRoot().getCardType4Slot(satSwitchId, slot-21);

                // local switching mode is editable only for module types 53 and 54
                if (moduleType> 0 && moduleType != 53 &&
                 moduleType != 54)
                return false;
            }

            return super.isCellActive(row, col);
        }

        public Object toCell(MibNode mibNode, SnmpVar v, String var, int row)
        {
            return super.toCell(mibNode, v, var, row);
        }
    }

}
