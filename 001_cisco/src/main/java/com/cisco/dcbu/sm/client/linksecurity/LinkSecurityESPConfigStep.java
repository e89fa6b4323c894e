/*
 * A wizard step where the user assigns an ingress SPI, an egress SPI and a mode to each selected
 * ISL before the wizard goes on. On each refresh it reads the selected ISLs, the switch pairs and
 * the already-secured ESP data from the wizard. It then brings the ISL drop-down and the ESP table
 * in line with that data, and maps each ISL to the switch pair whose common SPIs fill the choice
 * boxes. Add moves an ISL from the drop-down into the table, while Delete and Delete All put ISLs
 * back. doNext goes on only once the drop-down has no selection, and it hands one ESPDto per table
 * row to the wizard.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.wizardTask.IntegerAsStringRenderer;
import com.cisco.dcbu.sm.client.wizardTask.IslRenderer;
import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.model.IslBase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;

/**
 * The Add, Delete and Delete All buttons are built with this panel as their listener, so all three
 * reach actionPerformed through the commands "A", "D" and "DA".
 */
public class LinkSecurityESPConfigStep extends WizardPanel implements ActionListener {

  public static final String StepTitle = "Step 3 of 4: Specify SPIs for ISLs";
  public static final String StepDesp = "Select each ISL and specify the Ingress/Egress SPI(Security Parameter Index) of the SA for each. The SPIs you specify will apply to the switch, port listed first in the ISL and the inverse of this will be set for the opposite switch, port.";

  private JScrollPane _scrPanel;
  // Contains selected ISLs
  List<Isl> _selectedIsls = null;

  /**
   * Lists the ISLs that still have no table row: Add removes the chosen ISL, and deleting rows
   * puts ISLs back.
   */
  JComboBox _islsBox;
  JComboBox ingressSPIChoice;
  JComboBox egressSPIChoice;
  JComboBox modeChoice;

  IslEspTableModel _espTableModel;
  IslEspTable _espTable;

  // Contains associated switch pair for each isl
  Map<Isl, SASwitchPair> _swPairsForIsls;

  /**
   * The shared drop-down model that Add and Delete edit. Once refresh installs it on _islsBox,
   * each managed ISL is either in this model or in a table row.
   */
  DefaultComboBoxModel _islSelectModel;

  /**
   * Replaced on every refresh and keyed by IslBase. It is read only for ISLs whose base reports
   * ESP as secure, to preset and check SPI values.
   */
  Map<IslBase, List<ESPDto>> _secureIslData;

  @SuppressWarnings("unchecked")
  public LinkSecurityESPConfigStep(LinkSecurityWizard wizard) {
    super(StepTitle, StepDesp, wizard, LinkSecurityWizard.WIZARD_ICON);

    _selectedIsls = ((LinkSecurityWizard) getWizard()).getSelectedIslList();

    // Don't allow a null list to be used for other code.
    if (_selectedIsls == null) {
      _selectedIsls = new ArrayList<Isl>();
    }

    // _islsBox is built in initialize with its own model. This shared model is first installed on
    // it by refresh.
    _islSelectModel = new DefaultComboBoxModel(_selectedIsls.toArray());

    initialize();
  }

  @Override
  public String getTitle() {
    return StepTitle;
  }

  //@formatter:off
  private void initialize() {
    JPanel mainPanel = new JPanel(new BorderLayout());


    //////////// Top Panel - Ingress SPI, Egress SPI, ISL selections /////////////
    JPanel topPanel = new JPanel();
    topPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    // The four labels are used by index in this order: ISL row, ingress, egress, then mode.
    JLabel[] labels = DialogUtil.buildLabels(new String[] {"ISLs", "Ingress-SA(SPI)", "Egress-SA(SPI)", "Mode"});
    Dimension labelDim = new Dimension(80, 20);
    
    JPanel compPanel = new JPanel();
    compPanel.setLayout(new BoxLayout(compPanel, BoxLayout.Y_AXIS));

    
    // ISLs
    JPanel row1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // row2 holds both the ingress and the egress controls, so they sit side by side.
    JPanel row2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel row3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    _islsBox = new JComboBox(_selectedIsls.toArray());
    _islsBox.setPreferredSize(new Dimension(300, 22));
    // Changing the ISL selection rebuilds the SPI choices from that ISL's switch pair.
    _islsBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        updateFields();
      }
    });
    labels[0].setPreferredSize(labelDim);
    row1.add(labels[0]);
    row1.add(_islsBox);
    compPanel.add(row1);


    // Ingress SPI
    ingressSPIChoice = new JComboBox();
    ingressSPIChoice.setPreferredSize(new Dimension(120, 22));
    labels[1].setPreferredSize(labelDim);
    row2.add(labels[1]);
    row2.add(ingressSPIChoice);
    compPanel.add(row2);

    
    // Egress SPI
    egressSPIChoice = new JComboBox();
    egressSPIChoice.setPreferredSize(new Dimension(120, 22));
    labels[2].setPreferredSize(labelDim);
    row2.add(labels[2]);
    row2.add(egressSPIChoice);
    
    
    // Mode 
    labels[3].setPreferredSize(labelDim);
    // The choices are the display strings that are the keys of modeMap, and doNext maps the chosen
    // string back to its integer through the same map.
    modeChoice = new JComboBox(IslEspTableModel.modeMap.keySet().toArray());
    modeChoice.setPreferredSize(new Dimension(250, 22));
    row3.add(labels[3]);
    row3.add(modeChoice);
    compPanel.add(row3);
    topPanel.add(compPanel);


    
    //////////// Bottom Panel - Buttons and table ///////////////
    JPanel bottomPanel = new JPanel(new BorderLayout());

    
    JPanel buttonPanel = new JPanel();
    // Each inner pair gives a button label and its action command, and actionPerformed dispatches
    // on that command.
    JButton[] buttons =
        DialogUtil.buildButtons(new String[][] {{"Add", "A"}, {"Delete", "D"},
            {"Delete All", "DA"}}, this);
    for (JButton nextButton : buttons) {
      buttonPanel.add(nextButton);
    }
    bottomPanel.add(buttonPanel, BorderLayout.NORTH);
    
    
    //////////////////////// Table //////////////////////////
    _espTableModel =
        new IslEspTableModel(new String[] {"ISL", "Ingress-SA(SPI)", "Egress-SA(SPI)", "Mode"});
    _espTableModel.setEditable(new boolean[] {false, false, false});

    _espTable = new IslEspTable(_espTableModel);
    // Widths follow the column order: ISL, ingress, egress, mode.
    _espTable.setColumnWidth(new int[] {25, 6, 6, 25});
    IslRenderer islRenderer = new IslRenderer();

    // Renderers are chosen by column class, so ISL cells and Integer SPI cells each get their own
    // renderer.
    _espTable.setDefaultRenderer(Isl.class, islRenderer);
    IntegerAsStringRenderer intAsStringRenderer = new IntegerAsStringRenderer();
    _espTable.setDefaultRenderer(Integer.class, intAsStringRenderer);
    _scrPanel = new JScrollPane(_espTable);
  
    bottomPanel.add(_scrPanel, BorderLayout.CENTER);


    
    ////////////////// Whole panel ///////////////////////////
    mainPanel.add(topPanel, BorderLayout.NORTH);
    mainPanel.add(bottomPanel, BorderLayout.CENTER);
    this.add(mainPanel, BorderLayout.CENTER);
  }
  //@formatter:on

  @Override
  public boolean refresh() {
    List<Isl> selectedIsls = ((LinkSecurityWizard) getWizard()).getSelectedIslList();
    List<SASwitchPair> swPairs = ((LinkSecurityWizard) getWizard()).getSwitchPairs();

    // Get the secure ISL data
    _secureIslData = ((LinkSecurityWizard) getWizard()).getSecuredIslData();

    // Refresh and see if Isls list has changed. If so, must update table and
    // combo box
    // First list is previously selected isls, 2nd is newly passed in isls.
    if (!_selectedIsls.equals(selectedIsls)) {
      // Find removed items
      List<Isl> deletedList = new ArrayList<Isl>();
      // Set differences between the old and new lists: with old [A, B] and new [B, C], A is
      // dropped from the table and the drop-down, and C is added to the drop-down.
      deletedList.addAll(_selectedIsls);
      deletedList.removeAll(selectedIsls);
      for (Isl nextIsl : deletedList) {
        _espTableModel.deleteEntriesFor(nextIsl);

        // Remove this Isl from the list of ISLs in the select isl drop down.
        _islSelectModel.removeElement(nextIsl);
      }

      // Find added items
      List<Isl> addedList = new ArrayList<Isl>();
      addedList.addAll(selectedIsls);
      addedList.removeAll(_selectedIsls);
      for (Isl nextIsl : addedList) {
        // Add this Isl to the list of ISLs in the select isl drop down.
        _islSelectModel.addElement(nextIsl);
      }
    }

    // The contents are replaced after the diff, so the next refresh compares against this call's
    // list.
    _selectedIsls.clear();
    _selectedIsls.addAll(selectedIsls);

    // Initialize and populate the mapping from isls to their switch pairs
    _swPairsForIsls = new HashMap<Isl, SASwitchPair>();
    // findSwitchPairForISL can return null. updateFields then empties both SPI choices for that
    // ISL.
    for (Isl nextIsl : selectedIsls) {
      SASwitchPair pair = findSwitchPairForISL(nextIsl, swPairs);
      _swPairsForIsls.put(nextIsl, pair);
    }

    // Loop through all table entries and remove any whose ingress or egress
    // spis are not in the corresponding switchpair
    // for this isl.
    removeAllESPEntriesNotValid();

    // Installs the shared model, which also replaces the model that initialize built.
    _islsBox.setModel(_islSelectModel);
    updateFields();
    
    return super.refresh();
  }

  /**
   * Make sure all entries in table are ones that should exist in case the isls had changed
   */
  private void removeAllESPEntriesNotValid() {
    // Collects the row indexes first and deletes them in one call, so no index moves while the
    // rows are being scanned.
    Array data = _espTableModel.getData();

    ArrayList<Integer> indexesToRemove = new ArrayList<Integer>();
    for (int i = 0; i < data.size(); i++) {
      // For each ISL/Row, get the row's ISL object

      Object[] row = (Object[]) data.elementAt(i);
      Isl isl = (Isl) row[IslEspTableModel.Column.ISL.ordinal()];
      Integer ingress = (Integer) row[IslEspTableModel.Column.Ingress.ordinal()];
      Integer egress = (Integer) row[IslEspTableModel.Column.Egress.ordinal()];
      SASwitchPair pair = _swPairsForIsls.get(isl);
      List<Integer> commonSPI = pair.getAllCommonSpiList();
      // A row is kept only if both of its SPIs are in the pair's common list. For example, with
      // common SPIs [256, 257], a row with ingress 256 and egress 300 is removed.
      if (!commonSPI.contains(ingress) || !commonSPI.contains(egress)) {
        indexesToRemove.add(i);
      }
    }

    int[] removeIndexes = new int[indexesToRemove.size()];
    // Convert to regular array
    for (int pos = 0; pos < indexesToRemove.size(); pos++) {
      Integer index = indexesToRemove.get(pos);
      removeIndexes[pos] = index.intValue();
    }

    // Remove from table and grab the return array, these must be added back to
    // list
    Isl[] removedIsls = _espTableModel.deleteRows(removeIndexes);
    for (Isl nextIsl : removedIsls) {
      _islSelectModel.addElement(nextIsl);
    }
  }

  /**
   * Builds two separate models from the same SPI list, so the ingress and egress selections stay
   * independent. Mode starts enabled on each call and is disabled only when a secure ISL's current
   * values are preset.
   */
  private void updateFields() {

    Isl selectedIsl = (Isl) _islsBox.getSelectedItem();
    modeChoice.setEnabled(true);
    if (selectedIsl != null) {
      SASwitchPair islSwPair = _swPairsForIsls.get(selectedIsl);
      if (islSwPair != null) {
        List<Integer> allSPI = islSwPair.getAllCommonSpiList();
        DefaultComboBoxModel selectModel = new DefaultComboBoxModel(allSPI.toArray());
        ingressSPIChoice.setModel(selectModel);
        DefaultComboBoxModel selectModel2 = new DefaultComboBoxModel(allSPI.toArray());
        egressSPIChoice.setModel(selectModel2);

        // For secure links, preselect the currently configured values
        if (selectedIsl.getIslBase().getEspSecure()) {
          List<ESPDto> islEspDtos = _secureIslData.get(selectedIsl.getIslBase());
          ESPDto firstDto = null, secondDto = null;
          // The DTO whose switch WWN and ifIndex match the ISL's first switch and port becomes
          // firstDto. Any other DTO becomes secondDto, and if there are several, the last one
          // wins.
          for (ESPDto nextDto : islEspDtos) {
            if (nextDto.getSw().getWwn().equals(selectedIsl.getIslBase().getSwitch1PK()._wwn)
                && nextDto.getIfIndex().equals(selectedIsl.getIfIndex1()))
              firstDto = nextDto;
            else
              secondDto = nextDto;
          }
          if (firstDto != null && secondDto != null) {
            // Check for inverse pair of ingress/egress, so we can set ingress
            // in the combo box
            Integer previousIngress = null;
            // The ingress shown is the one that mirrors the far side's egress. For example, if
            // firstDto has ingress1 300 and secondDto has egress 300, then 300 is preselected;
            // otherwise ingress2 is checked the same way.
            if (firstDto.getIngress1().equals(secondDto.getEgress()))
              previousIngress = firstDto.getIngress1();
              // Ingress2 for dto is egress as well
            else if (firstDto.getIngress2().equals(secondDto.getEgress()))
              previousIngress = firstDto.getIngress2();

            if (previousIngress != null) {
              selectModel.setSelectedItem(previousIngress);
            } else {
              // No matching pair, so offer an empty selection
              selectModel.insertElementAt("",0);
              selectModel.setSelectedItem("");
            }

            selectModel2.setSelectedItem(firstDto.getEgress());

            Integer modeInt = firstDto.getEspMode();
            // reverseModeMap turns the stored integer mode back into its display string.
            String modeStr = IslEspTableModel.reverseModeMap.get(modeInt);
            modeChoice.setSelectedItem(modeStr);

            // For secure links, don't allow changing mode
            modeChoice.setEnabled(false);
          }
        }
      } else {
        emptyBothIngressEgressCombo();
      }
    } else {
      emptyBothIngressEgressCombo();
    }
  }

  /**
   * Fresh empty models clear both the choices and the selections.
   */
  private void emptyBothIngressEgressCombo() {
    ComboBoxModel selectModel = new DefaultComboBoxModel();
    ingressSPIChoice.setModel(selectModel);
    ComboBoxModel selectModel2 = new DefaultComboBoxModel();
    egressSPIChoice.setModel(selectModel2);
  }

  /**
   * Returns the first pair that matches in either switch order, or null if none matches.
   */
  private SASwitchPair findSwitchPairForISL(Isl isl, List<SASwitchPair> swPairs) {
    for (SASwitchPair nextPair : swPairs)
      if (isSwitchPairForIsl(isl, nextPair))
        return nextPair;

    return null;
  }

  private boolean isSwitchPairForIsl(Isl isl, SASwitchPair swpair) {
    Switch sw1 = isl.getSwitch1();
    Switch sw2 = isl.getSwitch2();

    // The match ignores direction: an ISL from S1 to S2 matches both the pair (S1, S2) and the
    // pair (S2, S1).
    if ((sw1.equals(swpair.getSw1()) && sw2.equals(swpair.getSw2()))
        || (sw1.equals(swpair.getSw2()) && sw2.equals(swpair.getSw1())))
      return true;

    return false;
  }

  @Override
  public void doNext() {
    // A null selection in the drop-down is taken to mean that every ISL has been added to the
    // table.
    if (_islsBox.getSelectedItem() == null) {
      Array data = _espTableModel.getData();
      Map<Isl, ESPDto> results = new HashMap<Isl, ESPDto>();
      for (int i = 0; i < data.size(); i++) {
        Object[] row = (Object[]) data.elementAt(i);
        Isl isl = (Isl) row[IslEspTableModel.Column.ISL.ordinal()];
        Integer ingress = (Integer) row[IslEspTableModel.Column.Ingress.ordinal()];
        Integer egress = (Integer) row[IslEspTableModel.Column.Egress.ordinal()];
        String mode = (String) row[IslEspTableModel.Column.Mode.ordinal()];

        Integer modeInt = IslEspTableModel.modeMap.get(mode);
        // Only the mode integer, ingress and egress are filled in. Results are keyed by ISL, so a
        // second row for the same ISL would replace the first.
        ESPDto dto = new ESPDto(null, modeInt, ingress, null, egress, null, null);
        results.put(isl, dto);
      }

      ((LinkSecurityWizard) getWizard()).setESPData(results);
      // Mark the data invalid so it gets refreshed
      setDataValid(false);
      super.doNext();
    } else {
      JOptionPane.showMessageDialog(this,
          "All ISLs must have their ingress/egress set before you may continue.",
          "Error :FC-SP ESP Setup Wizard", JOptionPane.ERROR_MESSAGE);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();

    if (cmd.equals("A")) {
      Isl selectedIsl = (Isl) _islsBox.getSelectedItem();

      if (selectedIsl != null) {
        Object ingressItem = ingressSPIChoice.getSelectedItem();
        // Refuses the blank placeholder that updateFields inserts when no current ingress could be
        // matched.
        if (ingressItem != null && !(ingressItem instanceof Integer)) {
          Util.errorMessage(this, new Exception("Please select an Ingress SPI before clicking add."));
          return;
        }
        Integer ingressSpi = (Integer) ingressItem;
        Integer egressSpi = (Integer) egressSPIChoice.getSelectedItem();
        String mode = (String) modeChoice.getSelectedItem();

        // For secure links, the current ingress is worked out the same way as in updateFields, so
        // that the values the user picks can be compared with it.
        if (selectedIsl.getIslBase().getEspSecure()) {
          List<ESPDto> islEspDtos = _secureIslData.get(selectedIsl.getIslBase());
          ESPDto firstDto = null, secondDto = null;
          for (ESPDto nextDto : islEspDtos) {
            if (nextDto.getSw().getWwn().equals(selectedIsl.getIslBase().getSwitch1PK()._wwn)
                && nextDto.getIfIndex().equals(selectedIsl.getIfIndex1()))
              firstDto = nextDto;
            else
              secondDto = nextDto;
          }

          // Check for inverse pair of ingress/egress to find the current ingress
          Integer previousIngress = null;
          if (firstDto != null && secondDto != null) {
            if (firstDto.getIngress1().equals(secondDto.getEgress()))
              previousIngress = firstDto.getIngress1();
            // Ingress2 for dto is egress as well
            else if (firstDto.getIngress2().equals(secondDto.getEgress()))
              previousIngress = firstDto.getIngress2();

            // Reject the add if neither the ingress nor the egress spi differs
            // from the current settings
            if (ingressSpi.equals(previousIngress) && egressSpi.equals(firstDto.getEgress())) {
                // For example, if the current ingress is 300 and the current egress is 301,
                // choosing 300 and 301 again is refused; changing either one allows the add.
                Util.errorMessage(this,
                    new Exception("Add not allowed: This is a secure link and you have not modified the settings to differ from their current values.\n" +
                    		"Please modify at least one of the SPI's before clicking add."));
                return;
            }
          }
        }

        try {
          // The ISL leaves the drop-down only if addEntry does not throw; on failure, the error is
          // shown and the ISL stays available.
          _espTableModel.addEntry(selectedIsl, ingressSpi, egressSpi, mode);
          // Remove this Isl from the list of ISLs in the select isl drop down.
          _islSelectModel.removeElement(selectedIsl);
        } catch (Exception ex) {
          Util.errorMessage(this, ex);
        }
      } else {
        Util.errorMessage(this, new Exception("No selected Isl to add"));
      }
    } else if (cmd.equals("DA")) {
      // The drop-down gets a new model built from every selected ISL, and it is installed on the
      // box because _islSelectModel now points to a different object.
      _espTableModel.clearAll();
      _islSelectModel.removeAllElements();
      _islSelectModel = new DefaultComboBoxModel(_selectedIsls.toArray());
      _islsBox.setModel(_islSelectModel);
      updateFields();
    } else if (cmd.equals("D")) {
      int[] selectedRows = _espTable.getSelectedRows();

      if (selectedRows != null && selectedRows.length > 0) {
        // Remove from table and grab the return array, these must be added back
        // to list
        Isl[] removedIsls = _espTableModel.deleteRows(selectedRows);
        for (Isl nextIsl : removedIsls) {
          _islSelectModel.addElement(nextIsl);
        }
      } else {
        // Delete does nothing unless at least one table row is selected.
        Util.errorMessage(this, "There are no selected rows.");
      }
    }
  }
}
