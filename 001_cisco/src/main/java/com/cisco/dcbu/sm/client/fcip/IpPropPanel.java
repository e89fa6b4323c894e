/*
 * Builds and drives the wizard page that collects tunnel tuning values: a maximum bandwidth typed
 * in or picked from a menu of link speeds, a minimum bandwidth set with a slider or its text
 * field, an estimated round-trip time, and write acceleration, compression and XRC check boxes.
 * Each refresh calls setControlsState, which reads the peers, switch info and ethernet ports
 * stored in the wizard model, chooses the bandwidth range and menu arrays, and shows or enables
 * controls. The XRC box also needs an SNMP license query to both peers. Document, change and focus
 * listeners keep the bandwidth field, slider and slider text in step. doNext validates the fields,
 * converts megabit text to values times 1000, and writes them to the model before the wizard
 * advances.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.jnm.VshDump;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Class IpPropPanel.
 */
@SuppressWarnings("serial")
public class IpPropPanel
   extends WizardPanel
   implements ChangeListener, DocumentListener, ActionListener, FocusListener
{
   /**
    * Six labels for the six components passed to buildPanel in the constructor; the three nulls
    * line up with the three check boxes, which carry their own text.
    */
   private static String[] LABELS =
      { "Max Bandwidth:", "Min Bandwidth:", "<html>Estimated RTT<br>(RoundTrip Time):</html>", null, null,
            null, };
   private BandWidthMenuButton menuBtn;
   private FieldPanel _maxBandWidth;
   private JSlider _slider;
   private KTextField _sliderValue;
   private FieldPanel _estRndTripTime;
   private JCheckBox _writeAccelaration;
   private JCheckBox _compression;
   private JCheckBox _xrc;

   /**
    * False after every refresh and set true on the first doNext, so setDataValid receives false
    * only once per display.
    */
   private boolean _dataValid;
   private JButton _rttMeasureBtn;
   private JLabel _rangeLabel;
   // Length-prefixed license name used as the index of the license flag
   private static final int[] XRC_LICENSE =
      { 8, 88, 82, 67, 95, 65, 67, 67, 76 };
   /**
    * OID looked up once at class load; isXRCLicensed pairs it with XRC_LICENSE in its request.
    */
   static final int[] _clmLicenseFlagOid = MibNode.get("clmLicenseFlag").getOid();

   /**
    * Link names shown in the menu; SPEEDS holds the matching rate in Mb at the same index, and the
    * EX arrays add one entry for switches that pass the range check in setControlsState.
    */
   private static final String[] SELECTOR1 =
      { "T1", "E1", "E3", "T3", "OC3", "OC12", "1Gb" };
   private static final String[] SELECTOREX1 =
      { "T1", "E1", "E3", "T3", "OC3", "OC12", "1Gb", "5Gb" };
   /**
    * Replaced together with SPEEDS in setControlsState; both must have the same length because
    * each menu item indexes into both.
    */
   private String[] SELECTOR = SELECTOR1;
   private static String[] SPEEDS1 =
      { "1.544", "2.048", "34", "45", "155", "622", "1000" };
   private static String[] SPEEDSEX1 =
      { "1.544", "2.048", "34", "45", "155", "622", "1000", "5000" };
   private String[] SPEEDS = SPEEDS1;
   /**
    * Bandwidth limits and defaults are Mb times 1000, so 5000000 is 5000 Mb and 1000000 is 1000
    * Mb.
    */
   private static int ALISHAN_MAX_BW_RANGE = 5000000;
   private static int ALISHAN_DEF_BW = 4000000;
   private static int PRE_ALISHAN_MAX_BW_RANGE = 1000000;
   private static int PRE_ALISHAN_DEF_BW = 500000;
   /**
    * Upper bound for the maximum bandwidth checks in cacheParameters and updateSlider; reset on
    * each refresh.
    */
   private int selBWRange = PRE_ALISHAN_MAX_BW_RANGE;
   private int selDefBW = PRE_ALISHAN_DEF_BW;

   /**
    * Constructor IpPropPanel.
    */
   private IpPropPanel()
   {
      this(null);
   }

   /**
    * Constructor IpPropPanel.
    * @param wizard The wizard owner
    */
   public IpPropPanel(JWizard wizard)
   {
      super("4 of 5: Specify Tunnel Properties", "Please supply the following parameters to tune the TCP connections.  If Write Acceleration is enabled, ensure that flows will not load balanced across multiple ISLs. ", wizard,
            FcipWizard._ImageFcip);

      JPanel btnPnl;
      JPanel p;

      /* Create the _maxBandWidth field panel */
      btnPnl = new JPanel(new FlowLayout());

      // Menu items carry only an index into SPEEDS and SELECTOR, so the same index list works for
      // either array set.
      menuBtn = new BandWidthMenuButton(null);
      Integer[] data = new Integer[SELECTOR.length];

      for (int i = 0; i < SELECTOR.length; i++)
      {
         data[i] = new Integer(i);
      }

      menuBtn.buildMenu(data);
      btnPnl.add(menuBtn);
      _rangeLabel = new JLabel("1..1000 Mb");
      btnPnl.add(_rangeLabel);

      _maxBandWidth = new FieldPanel(10, btnPnl);
      _maxBandWidth.setText("1000");
      ((JTextField) _maxBandWidth.getComponent(0)).getDocument().addDocumentListener(this);

      // Runs from 1000 (1 Mb) to the current range; the value is the minimum bandwidth times 1000.
      _slider = new JSlider(JSlider.HORIZONTAL, 1000, selBWRange, selDefBW);
      _slider.addChangeListener(this);

      _sliderValue = new KTextField(Integer.toString(selDefBW), 5);
      _sliderValue.addFocusListener(this);

      _estRndTripTime = new FieldPanel(10, 1000, 0, 300000, "us");
      // Created Button as a field object
      _rttMeasureBtn = DialogUtil.buildButtons(new String[]
         { "Measure" }, this)[0];

      JPanel rttPnl = new JPanel(new FlowLayout());
      rttPnl.add(_estRndTripTime);
      rttPnl.add(_rttMeasureBtn);

      _writeAccelaration = new JCheckBox("Write Acceleration");
      _compression = new JCheckBox("Enable Optimum Compression");
      _xrc = new JCheckBox("Enable XRC Emulator");

      p = new JPanel(new GridBagLayout());
      DialogUtil.buildPanel(p, DialogUtil.buildLabels(LABELS), new JComponent[]
         { _maxBandWidth, buildSliderPanel(), rttPnl, _writeAccelaration, _compression, _xrc });
      this.add(p, BorderLayout.CENTER);
   }

   /**
    * Called for each display. Resets the controls and marks the panel data
    * as not yet valid.
    * @return The result of the superclass refresh.
    */
   public boolean refresh()
   {
      // Cleared before setControlsState so the next doNext passes false to setDataValid and marks
      // the data again.
      _dataValid = false;
      setControlsState();
      boolean retVal = super.refresh();

      /* Save our current state. This will allow the wizard to pick up any changes. */
      setDataValid(false);

      return retVal;
   }

   /**
    * Method isXRCLicensed.
    * @param peer a peer
    * @return boolean
    */
   public boolean isXRCLicensed(SnmpPeer peer)
   {
      // Single GET for one license flag instance; the reply is read from its first varbind.
      VarBindList vbl = new VarBindList();
      vbl.add(_clmLicenseFlagOid, XRC_LICENSE);
      // 0xA0 is the SNMP GetRequest PDU type
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
      try
      {
         SnmpPDU resp = peer.send(pdu);
         SnmpVar snmpVar = resp.getVariables().getVb(0).getVar();
         // Any reply that is not a string counts as unlicensed.
         if (snmpVar.getType() != SnmpVar.STRING)
            return false;

         else
         {
            byte[] bits = ((SnmpString) snmpVar).getValue();
            //XRC status   
            if (!SnmpString.getBitBase0(bits, 5))
               return true;
            else
               return false;
         }

      } catch (SnmpException ex)
      {
         // Send or decode failures count as unlicensed, so the XRC box stays hidden and refresh
         // still finishes.
         return false;
      }
   }

   /**
    * Method doNext. 
    * @see com.cisco.dcbu.lib.ui.wizard.WizardPanel#doNext()
    */
   public void doNext()
   {
      try
      {
         // Make sure this data panel is "valid". Notice how we pass it the 
         // old state so the prior panel knows if it needs to reinitialize
         // itself.
         if (!_dataValid)
         {
            setDataValid(_dataValid);
            _dataValid = true;
         }
         // On failure the SnmpException is caught below and super.doNext is skipped, so the wizard
         // stays on this page; values stored before the failing check stay in the model.
         cacheParameters();
         super.doNext();
      }
      /* Catch any validation errors */
      catch (SnmpException ex)
      {
         // Report the error and do not let the wizard advance
         Util.errorMessage(getWizard(), ex.getMessage());
      }
   }

   // Check the validity an cache the fields
   /**
    * Method cacheParameters.
    * @throws SnmpException
    */
   private void cacheParameters() throws SnmpException
   {

      long bandWidth = 0;
      try
      {
         // Text is in Mb and may have decimals; times 1000 gives "1.544" -> 1544 and "1000" ->
         // 1000000. Anything below 1000 or above selBWRange is rejected.
         bandWidth = (long) (Double.valueOf(_maxBandWidth.getField().getText()).doubleValue() * 1000);
         if (bandWidth < 1000 || bandWidth > selBWRange)
         {
            // Reuses the NumberFormatException path so range errors and unparsable text get the
            // same message.
            throw new NumberFormatException("");
         }
         setModelValue("MAX_BANDWIDTH", new Long(bandWidth));

      } catch (NumberFormatException ex)
      {
         throw new SnmpException("Maximum bandwidth must be between 1 mb to " + selBWRange / 1000 + " mb.");
      }
      try
      {
         // Trimmed because stateChanged writes the text with a leading space; "800" -> 800000,
         // which must not exceed bandWidth.
         int minBandWidth = (int) (Double.valueOf(_sliderValue.getText().trim()).doubleValue() * 1000);
         if (minBandWidth > bandWidth)
         {
            // Not a NumberFormatException, so it leaves the method with its own message rather
            // than the catch below.
            throw new SnmpException("The Max bndwidth must be greater than minimum bandwidth.");

         }
         setModelValue("MIN_BANDWIDTH", new Long(minBandWidth));
      } catch (NumberFormatException ex)
      {
         throw new SnmpException("Invalid Minimum bandwidth.");
      }
      try
      {
         setModelValue("EST_RNDTRIP_TIME", new Long(_estRndTripTime.getInt()));
      } catch (NumberFormatException ex)
      {

         throw new SnmpException("Estimated round trip time must be between 0 to 300000 microseconds.");
      }

      // Only switch A's version decides the compression code.
      setModelValue("COMPRESSION", new Integer(getCompressionValue(((SwitchInfo) getModelValue("SWITCH_INFO_A"))._version, bandWidth)));
      // 1 = on, 2 = off
      setModelValue("WRITE_ACC", new Integer(_writeAccelaration.isSelected() ? 1 : 2));
      // Stored as null when the box is hidden, otherwise 1 or 2 like WRITE_ACC.
      setModelValue("XRC", _xrc.isVisible() ? new Integer(_xrc.isSelected() ? 1 : 2) : null);
   }

   /**
    * Method getCompressionValue.
    * @param version
    * @param maxBandWidth
    * @return int
    */
   private int getCompressionValue(StringBuffer version, long maxBandWidth)
   {
      // An unchecked box or an unknown version gives 1.
      if (_compression.isSelected() && version != null)// 2.1(0)
      {   
         // Versions are compared as plain strings, character by character: "3.0(1)" against
         // "2.1(0)" gives 4, while "2.0(3)" sorts lower and takes the else branch, which returns 3
         // because the box is checked on this path.
         int verCmp = version.toString().compareTo("2.1(0)");
         if (verCmp >= 0) 
         {
            // optimum compression
            return 4;
         } else
            //for 2.0(0) comp_on (3) / comp_off (1)
            return _compression.isSelected() ? 3 : 1;
      } else
         return 1;
   }

   /**
    * Method stateChanged. 
    * @param event
    * @see javax.swing.event.ChangeListener#stateChanged(ChangeEvent)
    */
   public void stateChanged(ChangeEvent event)
   {
      double bandWidth = 0;
      try
      {
         bandWidth = Double.valueOf(_maxBandWidth.getField().getText()).doubleValue();
      } catch (NumberFormatException ex)
      {
      }

      // Shows the slider value in Mb with one leading space and a decimal part, e.g. 800000 -> "
      // 800.0"; cacheParameters and focusLost trim before parsing.
      _sliderValue.setText(" " + _slider.getValue() / 1000.0);
   }

   /**
    * Class BandWidthMenuButton.
    */
   public class BandWidthMenuButton
      extends MenuButton
   {
      /**
       * Constructor BandWidthMenuButton.
       * @param menu
       */
      BandWidthMenuButton(JMenu menu)
      {
         super(menu);
      }

      /**
       * Method buildMenuItem.
       * @param item
       * @return JMenuItem
       * @see com.cisco.dcbu.lib.ui.MenuButton#buildMenuItem(Object)
       */
      protected JMenuItem buildMenuItem(Object item)
      {
         JMenuItem mi = null;

         // Each item is built from an index Integer passed to buildMenu and reports clicks to this
         // button.
         mi = new BandWidthMenuItem((Integer) item);
         mi.addActionListener(this);

         return mi;
      }

      /**
       * Method actionPerformed.
       * @param e
       * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
       */
      public void actionPerformed(ActionEvent e)
      {
         /* Verify the event */
         if (e.getSource() instanceof BandWidthMenuItem)
         {
            /* Update the value of bandwidth */
            Integer source = ((BandWidthMenuItem) e.getSource()).getUserObject();
            // Copies the rate for the chosen index into the maximum bandwidth field, e.g. index 4
            // -> "155"; SPEEDS is read at click time, so it follows the arrays chosen on the last
            // refresh.
            _maxBandWidth.setText(SPEEDS[source.intValue()]);
         }

         /* Pass other events to the menu button */
         else
            super.actionPerformed(e);
      }
   }

   /**
    * Class BandWidthMenuItem.
    */
   class BandWidthMenuItem extends JMenuItem{
      /** data object */
      protected Integer _userObject;

      /**
       * Constructor BandWidthMenuItem.
       * @param userObject
       */
      BandWidthMenuItem(Integer userObject)
      {
         // Cache the user object along with the text message to be shown.
         _userObject = userObject;
         // The label is fixed here from the current arrays, e.g. index 0 -> "1.544 (T1)"; swapping
         // arrays changes the text only after buildMenu creates new items.
         setText(toString());
      }

      /**
       * Method getUserObject.
       * @return Integer
       */
      Integer getUserObject()
      {
         return _userObject;
      }

      /**
       * Method toString.
       * @return String
       * @see Object#toString()
       */
      public String toString()
      {
         return SPEEDS[_userObject.intValue()] + " (" + SELECTOR[_userObject.intValue()] + ")";
      }
   }

   /**
    * Method insertUpdate.
    * @param e
    * @see javax.swing.event.DocumentListener#insertUpdate(DocumentEvent)
    */
   public void insertUpdate(DocumentEvent e)
   {
      // Every edit to the maximum bandwidth text reruns updateSlider, including each half of a
      // text replacement.
      updateSlider();
   }

   /**
    * Method removeUpdate.
    * @param e
    * @see javax.swing.event.DocumentListener#removeUpdate(DocumentEvent)
    */
   public void removeUpdate(DocumentEvent e)
   {
      updateSlider();
   }

   /**
    * Method changedUpdate.
    * @param e
    * @see javax.swing.event.DocumentListener#changedUpdate(DocumentEvent)
    */
   public void changedUpdate(DocumentEvent e)
   {
      updateSlider();
   }

   private void updateSlider()
   {
      try
      {
         // "1000" -> 1000000; values outside 1000..selBWRange, and partial or empty text that
         // fails to parse, leave the slider as it is.
         int bandWidth = (int) (Double.valueOf(_maxBandWidth.getField().getText()).doubleValue() * 1000);
         if (bandWidth >= 1000 && bandWidth <= selBWRange)
         {
            ((DefaultBoundedRangeModel) _slider.getModel()).setMaximum(bandWidth);

            // The minimum defaults to 80% of the new maximum: 1000000 -> 800000, shown as "800".
            _slider.setValue(bandWidth * 8 / 10);//by default take 80%

            _sliderValue.setText(Integer.toString(((bandWidth * 8 / 10) / 1000)));
         }
      } catch (NumberFormatException ex)
      {
      }
   }

   /**
    * Method setControlsState.
    */
   private void setControlsState()
   {

      // PEER_A, PEER_B, SWITCH_INFO_A and SWITCH_INFO_B must be in the model before refresh, since
      // they are dereferenced without null checks; ETHER_PORTS may be null.
      EtherPort[] selEther = (EtherPort[]) getModelValue("ETHER_PORTS");
      SnmpPeer peer1 = (SnmpPeer) getModelValue("PEER_A");
      SnmpPeer peer2 = (SnmpPeer) getModelValue("PEER_B");
      Switch sw1 = ClientController.getInstance().findFabricSwitchByIpAddress(peer1.getAddress());
      Switch sw2 = ClientController.getInstance().findFabricSwitchByIpAddress(peer2.getAddress());

      StringBuffer ver1 = ((SwitchInfo) getModelValue("SWITCH_INFO_A"))._version;
      StringBuffer ver2 = ((SwitchInfo) getModelValue("SWITCH_INFO_B"))._version;
      // A switch not found in the fabric leaves its base null, which forces the smaller range.
      SwitchBase sw1Base = (sw1 != null ? (SwitchBase) sw1.getBaseModelObject() : null);
      SwitchBase sw2Base = (sw2 != null ? (SwitchBase) sw2.getBaseModelObject() : null);

      // The extended range needs both switches to report isAlishan and version 6.2(5) or later; if
      // one switch fails, both ends stay at 1000 Mb.
      boolean useExData =
         (sw1Base != null && sw1Base.isAlishan() && sw1Base.isVersionGreaterThanEqual("6.2(5)")
            && sw2Base != null && sw2Base.isAlishan() && sw2Base.isVersionGreaterThanEqual("6.2(5)"));

      selBWRange = useExData ? ALISHAN_MAX_BW_RANGE : PRE_ALISHAN_MAX_BW_RANGE;
      selDefBW = useExData ? ALISHAN_DEF_BW : PRE_ALISHAN_DEF_BW;

      // Extended: 4000000 * 8 / 10 = 3200000, shown as "3200"; otherwise 400000 and "400".
      int sliderVal = selDefBW * 8 / 10;
      // The maximum is raised before the value because JSlider clamps setValue to its current
      // range; 3200000 set under an old maximum of 1000000 would be cut to 1000000.
      _slider.setMaximum(selBWRange);
      _slider.setValue(sliderVal);
      _sliderValue.setText(Integer.toString((int) (sliderVal / 1000.0)));
      _rangeLabel.setText("1.." + selBWRange / 1000 + " Mb");

      // The field starts at the top of the range, "5000" or "1000".
      _maxBandWidth.setText(Integer.toString(selBWRange / 1000));

      // The arrays are swapped before buildMenu so the new items pick up matching labels and
      // speeds.
      SELECTOR = useExData ? SELECTOREX1 : SELECTOR1;
      SPEEDS = useExData ? SPEEDSEX1 : SPEEDS1;

      Integer[] data = new Integer[SELECTOR.length];
      for (int i = 0; i < SELECTOR.length; i++)
      {
         data[i] = new Integer(i);
      }

      menuBtn.buildMenu(data);

      // If no logical ethernet going accross, no need to enabled
      // the measured rtt button
      _rttMeasureBtn.setVisible(selEther != null && selEther.length == 2 && selEther[0]._address != null
            && selEther[0]._address.length != 0 && selEther[1]._address != null
            && selEther[1]._address.length != 0);

      // A missing version counts as older than 2.0(0); compression is enabled only when both ends
      // fall on the same side of 2.0(0).
      int ver2Cmp = (ver2 != null ? ver2.toString().compareTo("2.0(0)") : -1);
      int ver1Cmp = (ver1 != null ? ver1.toString().compareTo("2.0(0)") : -1);
      _compression.setEnabled((ver1Cmp >= 0 && ver2Cmp >= 0) || (ver1Cmp < 0 && ver2Cmp < 0));
      // && short-circuits, so peer2 is queried only when peer1 is licensed; each refresh may make
      // up to two SNMP requests.
      boolean isXRCLicensed = isXRCLicensed(peer1) && isXRCLicensed(peer2);
      // XRC shows only when both version strings sort after "4.2(0)" and both peers are licensed.
      _xrc.setVisible(ver2 != null && ver2.toString().compareTo("4.2(0)") > 0 && ver1 != null
            && ver1.toString().compareTo("4.2(0)") > 0 && isXRCLicensed);
   }

   /**
    * Method actionPerformed.
    * @param e the action event
    * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
    */
   public void actionPerformed(ActionEvent e)
   {
      /* When the measure rTT button is pushed */
      if (e.getSource() == _rttMeasureBtn)
      {
         SwitchInfo sw1Info = (SwitchInfo) getModelValue("SWITCH_INFO_A");
         SwitchInfo sw2Info = (SwitchInfo) getModelValue("SWITCH_INFO_B");

         // RTT can only be measured once the FCIP feature is in place;
         // the command is then issued in a dump dialog
         if (sw1Info == null || sw1Info._enableFcip)
         {
            Util.errorMessage(getWizard(), "Please enable FCIP feature to measure RTT");
            return;
         }
         // Used without a null or length check; the button is visible only when setControlsState
         // found two ports with non-empty addresses.
         EtherPort[] selEther = (EtherPort[]) getModelValue("ETHER_PORTS");

         SnmpPeer peerA = (SnmpPeer) getModelValue("PEER_A");
         Switch sw1 = ClientController.getInstance().findFabricSwitchByIpAddress(peerA.getAddress());
         // Use the first port channel member if there is one
         int ifIndexForRTT = selEther[0]._pchnlMems != null && selEther[0]._pchnlMems.length > 0 ? selEther[0]._pchnlMems[0]
               : selEther[0]._index;
         try
         {
            // Targets the second port's address through the first port's interface name on switch
            // A; the trailing newline ends the command line.
            String[] cmd = new String[]
               { "ips measure-rtt " + SnmpIpAddress.toString(selEther[1]._address) + " int "
                     + sw1.ifIndexToDisplayName(ifIndexForRTT) + "\n", };

            DefaultLogger._DefLogger.warn(" Measuring RTT Command being issued :" + cmd[0]);
            // The dialog runs the command on peer A; any exception here, including one from a null
            // sw1, is reported with one generic message.
            VshDump dlg = new VshDump(Util.getFrameAncestor(getWizard()), "Measure RTT", cmd, peerA);
            dlg.setVisible(true);
         } catch (Exception ex)
         {
            Util.errorMessage(getWizard(), "RTT measure operation failed.");
         }
      }
   }

   /**
    * Method buildSliderPanel.
    * @return JPanel
    */
   private JPanel buildSliderPanel()
   {
      // Row 0 holds the Shared and Dedicated captions at the ends of the slider, row 1 the slider
      // in column 0 and the value field plus "Mb" in column 1.
      JPanel mainPnl = new JPanel(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = DialogUtil.getInsets();
      gbc.gridwidth = 1;
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 1.0;
      gbc.weightx = 1.0;
      gbc.gridx = 0;
      gbc.gridy = 0;
      JPanel pnl = new JPanel(new BorderLayout());
      pnl.add(new JLabel("Shared"), BorderLayout.WEST);
      pnl.add(new JLabel("Dedicated"), BorderLayout.EAST);
      mainPnl.add(pnl, gbc);
      gbc.gridy = 1;
      mainPnl.add(_slider, gbc);
      JPanel sliderValPnl = new JPanel(new FlowLayout());
      sliderValPnl.add(_sliderValue);
      sliderValPnl.add(new JLabel("Mb"));
      gbc.gridx = 1;
      mainPnl.add(sliderValPnl, gbc);
      return mainPnl;
   }

   /**
    * Method focusGained.
    * @param e
    * @see FocusListener#focusGained(FocusEvent)
    */
   public void focusGained(FocusEvent e)
   {
   }

   /**
    * Method focusLost.
    * @param e
    * @see FocusListener#focusLost(FocusEvent)
    */
   public void focusLost(FocusEvent e)
   {
      // Commits a typed minimum bandwidth when the field loses focus, e.g. "750" -> 750000.
      if (e.getSource() == _sliderValue)
      {
         try
         {
            int minBandWidth = (int) (Double.valueOf(_sliderValue.getText().trim()).doubleValue() * 1000);

            // An unchanged value skips setValue, so stateChanged does not rewrite the text.
            if (_slider.getValue() == minBandWidth)
               return;

            if (minBandWidth >= _slider.getMinimum() && minBandWidth <= _slider.getMaximum())
            {
               // setValue fires stateChanged, which rewrites the field in its own form, e.g. "
               // 750.0".
               _slider.setValue(minBandWidth);
            }

            else
            {
               // The slider keeps its old value and the typed text stays in the field.
               Util.errorMessage(getWizard(), "The Max bndwidth must be between " + _slider.getMinimum()
                  / 1000 + " and " + _slider.getMaximum() / 1000 + " Mb.");
               return;
            }

         } catch (NumberFormatException ex)
         {
            Util.errorMessage(getWizard(), "Invalid Minimum bandwidth.");
            return;
         }

      }
   }

}
