/*
 * Implements the second wizard page, where the user builds security associations (SPI, salt and
 * key) either for one chosen switch pair or for every pair at once, and collects them in a table
 * before the wizard moves on. The list of switch pairs is copied from the wizard at construction
 * and re-synchronised on every refresh, which also suggests the lowest free SPI. That SPI search
 * fills the shared used-SPI list, which the SPI field's verifier later checks typed values
 * against, so a fresh search must run before the verifier can judge a value for the current mode
 * and pair. Nested document filters restrict what can be typed (digits or hex, with a length cap),
 * and input verifiers check ranges and lengths when focus leaves a field. Button commands add,
 * delete, view or generate entries, and doNext refuses to continue while any pair lacks a common
 * SA.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.mds.LinkSecurityUtil;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.wizardTask.IntegerAsStringRenderer;
import com.cisco.dcbu.sm.client.wizardTask.LongAsStringRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Acts as the listener for the View, Generate, Add, Delete and Delete All buttons, dispatching on
 * their action command strings in actionPerformed.
 */
public class LinkSecuritySAConfigStep extends WizardPanel implements ActionListener
{

   public static final String StepTitle = "Step 2 of 4: Create Security Associations";
   public static final String StepDesp = "This step is optional for all switch pairs that have at least one existing SA in common of which you plan to use for the configuration of the SPI for the ISLs."
         + "  The SPI(Security Parameter Index) of the SA is the unique key to identify an SA for use in later configuration.\n"
         + "Note: Any SAs you create in this step can be used in the next step but won't be created until you click finish.";
   private JScrollPane _scrPanel;
   /**
    * Local working copy of the wizard's switch pairs; it feeds the combo box, the all-pairs add
    * loop and the SPI searches, and is handed back to the wizard only when doNext lets the user
    * advance.
    */
   private List<SASwitchPair> _switchPairs = new ArrayList<SASwitchPair>();

   JComboBox _switchPairsBox;
   /**
    * Used SPIs gathered by the last SPI search; the SPI field's verifier rejects any value in it,
    * so its contents depend on the mode and pair selected when setNextSpi last ran.
    */
   List<Integer> _allUsedSpi;
   SATable _saTable;
   SASwithPairTableModel _saTableModel;
   JTextField _spiField;
   JTextField _saltField;
   JTextField _keyField;
   JRadioButton _saAllSwitches;
   JRadioButton _saPerSwitchPair;
   JButton _viewButton;
   JButton _generate;
   JLabel[] _labels;

   public LinkSecuritySAConfigStep(LinkSecurityWizard wizard)
   {
      super(StepTitle, StepDesp, wizard, LinkSecurityWizard.WIZARD_ICON);
      _switchPairs.addAll(wizard.getSwitchPairs());
      initialize();
   }

   @Override
   public String getTitle()
   {
      return LinkSecuritySAConfigStep.StepTitle;
   }

   @Override
   public synchronized boolean refresh()
   {
      // Brings the local list in line with the wizard's current pairs without rebuilding it: pairs
      // that vanished lose their table entries and are removed, new pairs are appended, and
      // surviving pairs keep their position. List equality is order-sensitive, so a mere
      // reordering enters this block but both difference lists come out empty and nothing changes.
      List<SASwitchPair> swCurrentPairs = ((LinkSecurityWizard) getWizard()).getSwitchPairs();
      if (!_switchPairs.equals(swCurrentPairs))
      {
         List<SASwitchPair> deletedList = new ArrayList<SASwitchPair>();
         deletedList.addAll(_switchPairs);
         deletedList.removeAll(swCurrentPairs);
         for (SASwitchPair nextPair : deletedList)
         {
            _saTableModel.deleteAllEntriesFor(nextPair);
         }

         List<SASwitchPair> addedList = new ArrayList<SASwitchPair>();
         addedList.addAll(swCurrentPairs);
         addedList.removeAll(_switchPairs);
         _switchPairs.removeAll(deletedList);
         _switchPairs.addAll(addedList);
      }

      // The combo box gets a fresh model so it reflects additions and removals; with a non-empty
      // list the first pair becomes the selection.
      ComboBoxModel selectModel = new DefaultComboBoxModel(_switchPairs.toArray());
      _switchPairsBox.setModel(selectModel);

      // Recomputed on every refresh because the pairs and their table entries may have changed
      // since the page was last shown.
      setNextSpi();
      return super.refresh();
   }

   /**
    * Fills the SPI field with the lowest free SPI for the current mode: per-pair mode searches
    * around the selected pair, all-switches mode across every pair. A result of -1 means the whole
    * MIN_SPI to MAX_SPI range is taken, so the field is blanked and an error is shown.
    */
   private void setNextSpi()
   {
      Integer nextSpi = new Integer("-1");
      if (_saPerSwitchPair.isSelected())
      {
         SASwitchPair selectedSwP = (SASwitchPair) _switchPairsBox.getSelectedItem();
         nextSpi = getFirstCommonlyAvailableSpi(selectedSwP);
      }
      else
      {
         nextSpi = getFirstCommonlyAvailableSpi();
      }

      if (nextSpi != -1)
      {
         _spiField.setText(nextSpi.toString());
      }
      else
      {
         _spiField.setText("");
         Util.errorMessage(this, "There are no available free SPIs for this switch pair");
      }
   }

   /**
    * Collects the selected pair's used SPIs plus the to-be-created SPIs of every other pair that
    * shares a switch with it, so a value pending on a neighbouring pair is not offered again. For
    * pair A-B, a pair B-C counts through switch B while a pair C-D does not.
    */
   private Integer getFirstCommonlyAvailableSpi(SASwitchPair selectedSwP)
   {
      _allUsedSpi = selectedSwP.getAllUsedSpiList();
      for (SASwitchPair nextPair : _switchPairs)
      {
         if (!nextPair.equals(selectedSwP))
         {
            if (nextPair.getSw1().equals(selectedSwP.getSw1()) || nextPair.getSw1().equals(selectedSwP.getSw2()) || nextPair.getSw2().equals(selectedSwP.getSw1())
                  || nextPair.getSw2().equals(selectedSwP.getSw2()))
            {
               _allUsedSpi.addAll(nextPair.getAllUsedSpiInToCreateList());
            }
         }
      }

      // Linear scan upward from MIN_SPI to the first value not in the used list; with used values
      // MIN_SPI and MIN_SPI+1 the result is MIN_SPI+2. An empty list skips the loop and returns
      // MIN_SPI.
      Integer nextPossibleSpi = SASwitchPair.MIN_SPI;
      while (nextPossibleSpi <= SASwitchPair.MAX_SPI && _allUsedSpi.size() > 0)
      {
         if (_allUsedSpi.contains(nextPossibleSpi))
         {
            nextPossibleSpi++;
         }
         else
         {
            break;
         }
      }
      // Overshooting MAX_SPI means every value was taken; -1 is the sentinel setNextSpi checks
      // for.
      if (nextPossibleSpi > SASwitchPair.MAX_SPI)
      {
         nextPossibleSpi = new Integer("-1");
      }
      return nextPossibleSpi;
   }

   /**
    * All-switches variant: the candidate must be free on every pair, so it unions each pair's used
    * SPIs, removing values already gathered before adding so the shared list holds each SPI once.
    */
   private Integer getFirstCommonlyAvailableSpi()
   {
      _allUsedSpi = new ArrayList<Integer>();
      for (SASwitchPair nextPair : _switchPairs)
      {
         List<Integer> nextPairUsed = nextPair.getAllUsedSpiList();
         List<Integer> noDupSpi = new ArrayList<Integer>();
         noDupSpi.addAll(nextPairUsed);
         noDupSpi.removeAll(_allUsedSpi);
         _allUsedSpi.addAll(noDupSpi);
      }
      Collections.sort(_allUsedSpi);

      // Same upward scan and -1 sentinel as the per-pair search.
      Integer nextPossibleSpi = SASwitchPair.MIN_SPI;
      while (nextPossibleSpi <= SASwitchPair.MAX_SPI && _allUsedSpi.size() > 0)
      {
         if (_allUsedSpi.contains(nextPossibleSpi))
         {
            nextPossibleSpi++;
         }
         else
         {
            break;
         }
      }
      if (nextPossibleSpi > SASwitchPair.MAX_SPI)
      {
         nextPossibleSpi = new Integer("-1");
      }
      return nextPossibleSpi;
   }

   /**
    * Both values are set through setText, so they pass through the fields' document filters
    * exactly like typed text; the salt is written as its decimal string.
    */
   private void generateSaltKey()
   {
      String keyStr = LinkSecurityUtil.generateKey();
      _keyField.setText(keyStr);

      long saltGen = LinkSecurityUtil.generateSalt();
      _saltField.setText(String.valueOf(saltGen));
   }

   /**
    * Resets the form after a mode or pair change or a table edit; the SPI suggestion is recomputed
    * first because the change may have freed or consumed SPIs.
    */
   private void clearFields()
   {
      setNextSpi();
      _saltField.setText("");
      _keyField.setText("");
   }

   /**
    * Gatekeeper for leaving the step: every pair must have at least one entry in
    * getCommonSaAndNewSpiList; otherwise the offending pairs are listed in a scrollable error
    * dialog and the wizard stays on this page.
    */
   @Override
   public void doNext()
   {
      List<SASwitchPair> allPairsWNoCommonSa = new ArrayList<SASwitchPair>();
      for (SASwitchPair nextPair : _switchPairs)
      {
         List commonSa = nextPair.getCommonSaAndNewSpiList();
         if (commonSa.size() < 1)
         {
            allPairsWNoCommonSa.add(nextPair);
         }
      }

      if (allPairsWNoCommonSa.size() > 0)
      {
         Object[] msgAndList = new Object[2];
         msgAndList[0] = new String("The following SwitchPairs do not have any SA's in common \n"
               + "and as such you need to add at least on SA for each:");
         JList displayList = new JList(allPairsWNoCommonSa.toArray());
         JScrollPane scrPan = new JScrollPane(displayList);
         msgAndList[1] = scrPan;
         JOptionPane.showMessageDialog(this, msgAndList, "Error :FC-SP ESP Setup Wizard", JOptionPane.ERROR_MESSAGE);
         return;
      }
      else
      {
         ((LinkSecurityWizard) getWizard()).updateSwitchPairs(_switchPairs);
         // Reached only after every pair qualified and the edited pair list was handed back to the
         // wizard; the data-valid flag is cleared before advancing.
         setDataValid(false);
         super.doNext();
      }
   }

   /**
    * Builds the form top to bottom: a mode row of radio buttons, a row with the pair selector and
    * View/Generate buttons, rows for SPI, salt and key, then Add/Delete/Delete All buttons above
    * the SA table.
    */
   private void initialize()
   {
      JPanel mainPanel = new JPanel(new BorderLayout());
      JPanel topPanel = new JPanel();
      topPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      _labels = DialogUtil.buildLabels(new String[]
      { "Switch Pairs", "SPI", "Salt", "Key(Hex String)", "Automatically Generated" });
      Dimension labelDim = new Dimension(70, 20);

      JPanel compPanel = new JPanel();
      compPanel.setLayout(new BoxLayout(compPanel, BoxLayout.Y_AXIS));
      JPanel row0 = new JPanel(new FlowLayout(FlowLayout.CENTER));
      JPanel row1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JPanel row2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      JPanel row3 = new JPanel(new FlowLayout(FlowLayout.LEFT));

      // All-switches mode is the default, which is why the pair selector, View button and their
      // label start disabled further down.
      _saAllSwitches = new JRadioButton("Create SA Per All Switches", true);
      _saAllSwitches.setPreferredSize(new Dimension(200, 22));
      _saAllSwitches.setActionCommand("allSwitches");
      // Switching to all-switches mode disables the per-pair controls and recomputes the SPI
      // across every pair.
      _saAllSwitches.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            _switchPairsBox.setEnabled(false);
            _viewButton.setEnabled(false);
            _labels[0].setEnabled(false);
            clearFields();
         }
      });
      _saPerSwitchPair = new JRadioButton("Create SA Per Switch Pairs", false);
      _saPerSwitchPair.setPreferredSize(new Dimension(200, 22));
      // Per-pair mode enables the selector and View button; clearFields then searches SPIs around
      // the currently selected pair.
      _saPerSwitchPair.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            _switchPairsBox.setEnabled(true);
            _viewButton.setEnabled(true);
            _labels[0].setEnabled(true);
            clearFields();
         }
      });
      ButtonGroup perSaGroup = new ButtonGroup();
      perSaGroup.add(_saAllSwitches);
      perSaGroup.add(_saPerSwitchPair);
      row0.add(_saAllSwitches);
      row0.add(_saPerSwitchPair);
      compPanel.add(row0);

      _switchPairsBox = new JComboBox(_switchPairs.toArray());
      _switchPairsBox.setPreferredSize(new Dimension(200, 22));
      // Changing the selected pair resets the fields so the suggested SPI and the verifier's used
      // list follow the new pair.
      _switchPairsBox.addItemListener(new ItemListener()
      {
         @Override
         public void itemStateChanged(ItemEvent e)
         {
            clearFields();
         }
      });

      _viewButton = new JButton("View Existing SA");
      _viewButton.setActionCommand("V");
      _viewButton.addActionListener(this);
      _generate = new JButton("Generate Salt/Key");
      _generate.setActionCommand("G");
      _generate.addActionListener(this);

      _labels[0].setPreferredSize(labelDim);
      _switchPairsBox.setEnabled(false);
      _viewButton.setEnabled(false);
      _labels[0].setEnabled(false);
      row1.add(_labels[0]);
      row1.add(_switchPairsBox);
      row1.add(_viewButton);
      row1.add(_generate);
      compPanel.add(row1);

      // SPI input takes at most 5 digits, so the parsed value (up to 99999) always fits an
      // Integer; range and reuse are checked by the verifier when focus leaves.
      NumbericMaxLengthDocFilter spiDocFilter = new NumbericMaxLengthDocFilter(5);
      MaxIntegerSpiVerifier spiInputVerifier = new MaxIntegerSpiVerifier(this);
      _spiField = new JTextField();
      ((AbstractDocument) _spiField.getDocument()).setDocumentFilter(spiDocFilter);
      _spiField.setInputVerifier(spiInputVerifier);
      _spiField.setColumns(15);

      _saltField = new JTextField();
      // Salt input takes at most 10 digits, up to 9999999999, which fits a Long though it can
      // exceed the verifier's 4294967295 maximum.
      NumbericMaxLengthDocFilter docFilter = new NumbericMaxLengthDocFilter(10);
      ((AbstractDocument) _saltField.getDocument()).setDocumentFilter(docFilter);
      // Passing 0 replaces the verifier's default minimum of 256, so any salt from 0 to 4294967295
      // is accepted here.
      MaxSaltInputVerifier saltInputVerifier = new MaxSaltInputVerifier(this, new Long(0));
      _saltField.setColumns(15);
      _saltField.setInputVerifier(saltInputVerifier);
      _labels[1].setPreferredSize(labelDim);
      row2.add(_labels[1]);
      row2.add(_spiField);
      row2.add(_labels[4]);
      compPanel.add(row2);

      // Key input takes hex digits only, capped at 32 characters; the verifier rejects shorter
      // non-empty keys, so an accepted key is exactly 32 hex characters.
      _keyField = new JTextField(32);
      KeyInputVerifier keyInputVerifier = new KeyInputVerifier(this);
      HexStringMaxLengthDocFilter hexDocFilter = new HexStringMaxLengthDocFilter(32);
      ((AbstractDocument) _keyField.getDocument()).setDocumentFilter(hexDocFilter);
      _keyField.setInputVerifier(keyInputVerifier);
      _labels[2].setPreferredSize(labelDim);
      row3.add(_labels[2]);
      row3.add(_saltField);
      row3.add(_labels[3]);
      row3.add(_keyField);
      compPanel.add(row3);

      topPanel.add(compPanel);
      JPanel bottomPanel = new JPanel(new BorderLayout());
      JPanel buttonPanel = new JPanel();
      JButton[] buttons = DialogUtil.buildButtons(new String[][]
      { { "Add", "A" }, { "Delete", "D" }, { "Delete All", "DA" } }, this);
      for (JButton nextButton : buttons)
      {
         buttonPanel.add(nextButton);
      }
      bottomPanel.add(buttonPanel, BorderLayout.NORTH);

      _saTableModel = new SASwithPairTableModel(new String[]
      { "Switch Pairs", "SPI", "Salt", "Key" });
      _saTableModel.setEditable(new boolean[]
      { false, false, false });
      _saTable = new SATable(_saTableModel);
      _saTable.setColumnWidth(new int[]
      { 20, 6, 6, 30 });
      IntegerAsStringRenderer intAsStringRenderer = new IntegerAsStringRenderer();
      _saTable.setDefaultRenderer(Integer.class, intAsStringRenderer);
      LongAsStringRenderer longAsStringRenderer = new LongAsStringRenderer();
      _saTable.setDefaultRenderer(Long.class, longAsStringRenderer);
      _scrPanel = new JScrollPane(_saTable);

      bottomPanel.add(_scrPanel, BorderLayout.CENTER);
      mainPanel.add(topPanel, BorderLayout.NORTH);
      mainPanel.add(bottomPanel, BorderLayout.CENTER);
      add(mainPanel, BorderLayout.CENTER);
   }

   /**
    * Dispatches on the command strings set in initialize and passed to DialogUtil.buildButtons: A
    * add, D delete, DA delete all, V view, G generate.
    */
   public void actionPerformed(ActionEvent e)
   {
      String cmd = e.getActionCommand();
      if (cmd.equals("A"))
      {
         String spiText = _spiField.getText();
         String saltText = _saltField.getText();
         String key = _keyField.getText();
         SASwitchPair selectedPair = (SASwitchPair) _switchPairsBox.getSelectedItem();
         // A pair selection is required only in per-pair mode; in all-switches mode the combo is
         // ignored.
         if (spiText.trim().length() == 0 || saltText.trim().length() == 0 || key.trim().length() == 0
               || (_saPerSwitchPair.isSelected() && selectedPair == null))
         {
            Util.errorMessage(getWizard(), new Exception("All fields must not be empty."));
         }
         else
         {
            // Parsing relies on the document filters, which admit only text that parses as a
            // number within the length caps.
            Integer spi = new Integer(_spiField.getText());
            Long salt = new Long(_saltField.getText());
            try
            {
               if (_saPerSwitchPair.isSelected())
               {
                  _saTableModel.addEntry(selectedPair, spi, salt, key);
               }
               else
               {
                  // All-switches mode adds the same SPI, salt and key to every pair; if addEntry
                  // throws partway, entries already added for earlier pairs remain in the table.
                  for (SASwitchPair nextPair : _switchPairs)
                  {
                     _saTableModel.addEntry(nextPair, spi, salt, key);
                  }
               }
               // Reached only when every addEntry call returned normally; the fields reset and a
               // new SPI is suggested.
               clearFields();
            }
            catch (Exception ex)
            {
               Util.errorMessage(this, ex);
            }
         }
      }
      else if (cmd.equals("DA"))
      {
         _saTableModel.clearAll();
         clearFields();
      }
      else if (cmd.equals("D"))
      {
         // Rows come from the table's selection; with none selected an error is shown and the
         // table is left unchanged.
         int[] selectedRows = _saTable.getSelectedRows();
         if ((selectedRows == null) || (selectedRows.length <= 0))
         {
            Util.errorMessage(this, "There are no selected rows.");
            return;
         }
         else
         {
            _saTableModel.deleteRows(selectedRows);
            clearFields();
         }
      }
      else if (cmd.equals("V"))
      {
         // Only reachable in per-pair mode, since the View button is enabled only there.
         SASwitchPair selectedPair = (SASwitchPair) _switchPairsBox.getSelectedItem();
         SAViewDialog viewDialog = new SAViewDialog(getWizard(), selectedPair);
         viewDialog.setVisible(true);
      }
      else if (cmd.equals("G"))
      {
         generateSaltKey();
      }

   }

   /**
    * Checks the SPI field when it loses focus: blank passes (Add rejects blanks separately), while
    * values outside MIN_SPI to MAX_SPI or already in _allUsedSpi fail with a message. Returning
    * false keeps focus in the field under Swing's default InputVerifier handling.
    */
   class MaxIntegerSpiVerifier extends InputVerifier
   {
      Integer _maxValue = new Integer(SASwitchPair.MAX_SPI);
      Integer _minValue = new Integer(SASwitchPair.MIN_SPI);
      Component _parent;

      public MaxIntegerSpiVerifier(Component parent)
      {
         _parent = parent;
      }

      public MaxIntegerSpiVerifier(Component parent, Integer minValue)
      {
         _parent = parent;
         _minValue = minValue;
      }

      public boolean verify(JComponent input)
      {
         JTextField tf = (JTextField) input;
         String text = tf.getText();
         try
         {
            if (text.trim().length() == 0)
            {
               return true;
            }

            // Any parse failure falls to the catch below, which reports the maximum value.
            Integer intValue = Integer.parseInt(text);
            if (intValue <= _maxValue && intValue >= _minValue)
            {
               // The used list is whatever the latest setNextSpi call gathered, so the check
               // reflects the mode and pair at that time; the suggested SPI itself always passes,
               // because the search stops at a value not in the list.
               if (!_allUsedSpi.contains(intValue))
               {
                  return true;
               }
               else
               {
                  Util.errorMessage(_parent, "This SPI value is already used.");
               }
            }
            else if (intValue > _maxValue)
            {
               Util.errorMessage(_parent, "Max SPI value allowed is " + _maxValue);
            }
            else
            {
               Util.errorMessage(_parent, "Min SPI value allowed is " + _minValue);
            }
            return false;
         }
         catch (NumberFormatException ne)
         {
            Util.errorMessage(_parent, "Max value allowed is " + _maxValue);
         }
         return false;
      }
   }

   /**
    * Accepts a blank key or one of at least 32 characters after trimming; with the 32-character
    * filter cap that means exactly 32.
    */
   class KeyInputVerifier extends InputVerifier
   {
      Component _parent;

      public KeyInputVerifier(Component parent)
      {
         _parent = parent;
      }

      public boolean verify(JComponent input)
      {
         JTextField tf = (JTextField) input;
         String text = tf.getText();
         if (text.trim().length() == 0)
         {
            return true;
         }

         if (text.trim().length() < 32)
         {
            Util.errorMessage(_parent, "Key is required to contain 32 characters.");
            return false;
         }

         return true;
      }
   }

   /**
    * Range check for the salt field, following the SPI verifier's pattern: blank passes,
    * out-of-range or unparsable text fails with a message.
    */
   class MaxSaltInputVerifier extends InputVerifier
   {
      /**
       * Upper bound is the largest unsigned 32-bit value; the lower bound of 256 applies only when
       * the one-argument constructor is used.
       */
      Long _maxValue = new Long("4294967295");
      Long _minValue = new Long("256");
      Component _parent;

      public MaxSaltInputVerifier(Component parent)
      {
         _parent = parent;
      }

      public MaxSaltInputVerifier(Component parent, Long minValue)
      {
         _parent = parent;
         _minValue = minValue;
      }

      public boolean verify(JComponent input)
      {
         JTextField tf = (JTextField) input;
         String text = tf.getText();
         try
         {
            if (text.trim().length() == 0)
            {
               return true;
            }
            Long longValue = Long.parseLong(text);
            if (longValue <= _maxValue && longValue >= _minValue)
            {
               return true;
            }
            else if (longValue > _maxValue)
            {
               Util.errorMessage(_parent, "Max value allowed is " + _maxValue);

            }
            else
            {
               Util.errorMessage(_parent, "Min value allowed is " + _minValue);
            }
            return false;
         }
         catch (NumberFormatException ne)
         {
            Util.errorMessage(_parent, "Max value allowed is " + _maxValue);
         }
         return false;
      }

   }

   /**
    * Allows only hexadecimal digits, as judged by Character.digit with radix 16, then defers to
    * the length check in MaxLenDocumentFilter; rejected input beeps and leaves the document
    * unchanged.
    */
   class HexStringMaxLengthDocFilter extends MaxLenDocumentFilter
   {
      public HexStringMaxLengthDocFilter(int maxlength)
      {
         super(maxlength);
      }

      public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
      {
         // An empty replacement of the whole document, as setText("") performs in clearFields,
         // skips the character check so the field can be cleared; any other replacement text must
         // be all hex digits.
         if (text.trim().length() != 0 || !(offset == 0 && fb.getDocument().getLength() == length))
         {
            try
            {
               for (int i = 0; i < text.length(); ++i)
               {
                  char c = text.charAt(i);
                  if (Character.digit(c, 16) < 0)
                  {
                     Toolkit.getDefaultToolkit().beep();
                     return;
                  }
               }
            }
            catch (Exception ex)
            {
               Toolkit.getDefaultToolkit().beep();
               return;
            }
         }

         super.replace(fb, offset, length, text, attrs);
      }

      /**
       * Typed or pasted text gets the same hex check, with no clearing exemption since an
       * insertion never empties the field.
       */
      public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
      {
         try
         {
            for (int i = 0; i < text.length(); ++i)
            {
               char c = text.charAt(i);
               if (Character.digit(c, 16) < 0)
               {
                  Toolkit.getDefaultToolkit().beep();
                  return;
               }
            }
         }
         catch (Exception ex)
         {
            Toolkit.getDefaultToolkit().beep();
            return;
         }

         super.insertString(fb, offset, text, attr);
      }
   }

   /**
    * Allows only text that Long.parseLong accepts, then defers to the length cap; rejected edits
    * beep and change nothing.
    */
   class NumbericMaxLengthDocFilter extends MaxLenDocumentFilter
   {
      public NumbericMaxLengthDocFilter(int maxlength)
      {
         super(maxlength);
      }

      private boolean validateNumericOnly(String text)
      {
         try
         {
            // Each inserted or replacing fragment is parsed on its own rather than the resulting
            // document text, so typing digits one at a time passes.
            Long.parseLong(text);
         }
         catch (NumberFormatException ne)
         {
            return false;
         }
         return true;
      }

      public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
      {
         // Same whole-document clearing exemption as the hex filter: an empty string would fail
         // parsing, so without it setText("") in clearFields could not blank the SPI or salt
         // field.
         if (text.trim().length() != 0 || !(offset == 0 && fb.getDocument().getLength() == length))
         {
            if (!validateNumericOnly(text))
            {
               Toolkit.getDefaultToolkit().beep();
            }
            else
            {
               super.replace(fb, offset, length, text, attrs);
            }
         }
         else
         {
            super.replace(fb, offset, length, text, attrs);
         }
      }

      public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
      {
         if (!validateNumericOnly(text))
         {
            Toolkit.getDefaultToolkit().beep();
         }
         else
         {
            super.insertString(fb, offset, text, attr);
         }
      }
   }

   /**
    * Base filter that rejects any edit whose resulting length would exceed _maxLength; the
    * subclasses run their character checks first and then call into these methods.
    */
   class MaxLenDocumentFilter extends DocumentFilter
   {
      int _maxLength = 100;

      public MaxLenDocumentFilter(int length)
      {
         _maxLength = length;
      }

      public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
      {
         // Resulting length is the current length plus inserted text minus the replaced span: with
         // 4 characters and a cap of 5, replacing 1 character with 2 gives 5 and is allowed, while
         // replacing 0 with 2 gives 6 and beeps.
         if ((fb.getDocument().getLength() + (text.length() - length)) <= _maxLength)
         {
            super.replace(fb, offset, length, text, attrs);
         }
         else
         {
            Toolkit.getDefaultToolkit().beep();
         }
      }

      public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException
      {
         // Insertions add their whole length: with a cap of 32 and 30 characters present, a
         // 3-character paste beeps and nothing is inserted.
         if (fb.getDocument().getLength() + string.length() <= _maxLength)
         {
            super.insertString(fb, offset, string, attr);
         }
         else
         {
            Toolkit.getDefaultToolkit().beep();
         }
      }
   }

}
