/*
 * Final wizard page of a switch software install. It collects the install mode (serialized or
 * parallel), three option check boxes and a per-switch install order, then stores them on Finish.
 * setVisible refills the switch table each time the page is shown. The radio and check box
 * listeners keep the options consistent and lock or unlock the order column through
 * setSwitchOrderEditable, which caches typed orders in a sixth slot of each row. doFinish turns
 * the order column into an ordered switch array before moving to the final page.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

public class AttrPanel
    extends UpgradePanel
    implements ActionListener, ItemListener
{
    /**
     * Indices into _options, in the same order as _optionLabels.
     */
    static final int COPY_IMAGE_ONLY = 0;
    static final int VERSION_CHECK_ONLY = 1;
    static final int IGNORE_VERSION_CHECK = 2;

    /**
     * Index of each button in the mode radio panel, in the same order as PARALLEL_CHOICE.
     */
    static final int SERIALIZED = 0;
    static final int PARALLEL = 1;

    static final int ORDER_COLUMN       = 0;
    /**
     * Slot in each row array, past the four shown columns, that keeps the typed order while the
     * order column is locked.
     */
    static final int ORDER_COLUMN_CACHE = 5;

    /**
     * Read by the table model from buildTableModel to decide whether the order column accepts
     * edits.
     */
    boolean _isSwOrderEditable = true;
    static final String PARALLEL_CHOICE[] = { "Serialized", "Parallel" };

    static final String _optionLabels[] = {
        "Remote Image Files Copy Only",
        "Version Check Only",
        "Install without version check Prompting"
    };

    JComponent[] _options = new JComponent[_optionLabels.length];
    RadioButtonPanel _parallelOption;
    SnmpKTable _table;
    static final String _parallelLabels = "Parallel Install";
    JCheckBox _parallelCB = new JCheckBox();

    public AttrPanel(JFrame parent, UpgradeWizard wiz, Upgrade upgrade)
    {
        super("Step 4 of 4 - Start Install",
              "Press 'Finish' to start the install.\n" +
              "NOTE: Please ensure the management interface on the standby " +
              "supervisor is connected before proceeding.\n",
              parent, wiz, upgrade);

        Box box = new Box(BoxLayout.Y_AXIS);

        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        _parallelOption = new RadioButtonPanel(PARALLEL_CHOICE,
                                               PARALLEL_CHOICE.length,
                                               this);
        p.add(_parallelOption);
        box.add(p);

        box.add(new DialogSeparator());

        // Each label gets its own check box on a left-aligned line, stored at the same index as
        // the label.
        for(int i = 0; i < _optionLabels.length; i++) {
            p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
            _options[i] = new JCheckBox(_optionLabels[i], false);
            p.add(_options[i]);
            box.add(p);
        }
        
	((JCheckBox)_options[1]).addActionListener(this);
	((JCheckBox)_options[0]).addActionListener(this);
	((JCheckBox)_options[2]).addActionListener(this);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add("North", box);

        String[] cols = { "Order", "Switch", "Model",
                          "Running Software Version [Standby]" };

        boolean[] attrs = { true, false, false, false };


        _table = buildTable(cols, attrs, new Array());
        setAllowedAddRemoveColumn(_table, false);
        _table.setRowSelectionAllowed(true);

        TableColumnModel cm = _table.getColumnModel();
        cm.setColumnSelectionAllowed(true);
        // Caps the order column at 60 pixels wide.
        cm.getColumn(ORDER_COLUMN).setMaxWidth(60);

        JScrollPane sp = new JScrollPane(_table);
        sp.setPreferredSize(_table.calcPreferredSize());

        panel.add("Center", sp);
        add(panel);
    }

    protected SnmpTableModel buildTableModel() {
        return new SnmpTableModel() {
          // The order column follows _isSwOrderEditable; every other column uses the model's usual
          // rule.
          public boolean isCellEditable(int row,int col) {
              if( col==ORDER_COLUMN)
                  return _isSwOrderEditable;
              return super.isCellEditable(row,col);
          }
        };
    }

    public void setVisible(boolean b) {
        if(b) {
            ((JCheckBox)_options[COPY_IMAGE_ONLY]).setVisible(!_upgrade.skipDownload());

            // With no switches, the parallel button is selected. Both mode buttons are enabled
            // only for two or more switches.
            if(getSwitches().length < 1)
            {
                _parallelOption.getButton(1).setSelected(true);
            }

            _parallelOption.getButton(0).setEnabled(getSwitches().length > 1);
            _parallelOption.getButton(1).setEnabled(getSwitches().length > 1);

            // Orders are editable unless copy-only is checked or parallel is selected.
            boolean isSwOrderEditable =
                !((JCheckBox)_options[COPY_IMAGE_ONLY]).isSelected() &&
                 (_parallelOption.getSelected() != PARALLEL);

            Switch[] sws = getSwitches();
            Array data = getData(_table);
            data.clear();
            for(int i = 0; i < sws.length; i++) {
                Switch sw = sws[i];
                String ver = sw.getVersion();

                // For a hot-standby switch, the standby version is appended in brackets, matching
                // the column header.
                if(sw.isHotStandby()) {
                    ver += " [" + getStandbyVersion(sw) + "]";
                }

                // Each row holds order, switch, model, version, an empty slot and the list
                // position in the cache slot. With three serialized switches the orders read "1",
                // "2", "3". When locked they all read "1" while the cache still holds 1 to 3.
                Object[] row = {
                        isSwOrderEditable ? Integer.toString(i + 1):"1",
                        sw,sw.getSupModel(),ver,null,Integer.toString(i + 1)
                };
                data.addElement(row);
            }

            getModel(_table).fireTableDataChanged();

            ImageSpec[] specs = _upgrade.getImages();

            // Copy-only cannot stay selected when any image has an ssi variable. It is cleared,
            // the setting is stored and both version options are re-enabled.
            if(specs != null) {
                for(int i = 0; i < specs.length; i++) {
                    boolean hasSsi = hasSSI(specs[i]);
                    if(hasSsi && ((JCheckBox)_options[COPY_IMAGE_ONLY]).isSelected()) {
                        ((JCheckBox)_options[COPY_IMAGE_ONLY]).setSelected(false);
                        setCopyImageOnly(((JCheckBox)_options[COPY_IMAGE_ONLY]).isSelected());
                        ((JCheckBox)_options[VERSION_CHECK_ONLY]).setEnabled(true);
			((JCheckBox)_options[IGNORE_VERSION_CHECK]).setEnabled(true);
                        break;
                    }
                }
            }
        }
        super.setVisible(b);
    }

    public void doPrevious() {
        // Passing the current value changes no mode; it only stops an open edit, resets the
        // model's changes and refreshes the table.
        setSwitchOrderEditable(_isSwOrderEditable);
        // Goes back to the boot-variable page when image download is skipped, otherwise to the
        // flash file page.
        if(skipImageDownload()) {
            showBootVarPanel();
        } else {
            showFlashFilePanel();
        }
    }

    public void doFinish()
    {
        Switch[] sws = getSwitches();
        Switch[] finalSws = new Switch[sws.length];
        // Commits an edit still in progress so the loop below reads the typed value.
        if(_table.isEditing()) {
            _table.editingStopped(null);
        }

        try {
            boolean parallelInstall = _parallelOption.getSelected() == PARALLEL;
            boolean isCopyImageOnly = ((JCheckBox)_options[COPY_IMAGE_ONLY]).isSelected();

            // Each row's order is read through the view position of the order column, and order
            // minus one becomes the index into finalSws.
            for(int i = 0; i < _table.getRowCount(); i++) {
                int val = Integer.parseInt((String)_table.
                                            getValueAt(i,_table.
                                                    convertColumnIndexToView(
                                                            ORDER_COLUMN )));
                Switch sw = (Switch)_table.
                                        getValueAt(i,
                                                _table.
                                                        convertColumnIndexToView(
                                                                1));
                // A number outside 1 to the switch count, or text that is not a number, throws and
                // is reported as "Illegal sequence number." by the catch below.
                int order = val - 1;

                // A repeated order is an error for a serialized install that is not copy-only;
                // otherwise the switch takes the first free slot. Example: in parallel with three
                // rows all "1", the switches land in slots 0, 1 and 2 in table order.
                if(finalSws[order] != null) {
                    if(!parallelInstall && !isCopyImageOnly) {
                        error("Illegal order sequence.");
                        return;
                    }

                    boolean found = false;
                    for(int j = 0; j < finalSws.length; j++) {
                        if(finalSws[j] == null) {
                            finalSws[j] = sw;
                            found = true;
                            break;
                        }
                    }

                    if(!found) {
                        error("Illegal order sequence.");
                        return;
                    }

                }else {
                    finalSws[order] = sw;
                }
            }
        }catch (Exception ex) {
            error("Illegal sequence number.");
            return;
        }

        // Reached only when every row got a slot. All four options are then stored from the
        // current check box and radio states.
        setSwitches(finalSws);
        setIgnoreInstall(
                ((JCheckBox)_options[VERSION_CHECK_ONLY]).isSelected());
        setIgnoreVersion(
                ((JCheckBox)_options[IGNORE_VERSION_CHECK]).isSelected());
        setCopyImageOnly(
                ((JCheckBox)_options[COPY_IMAGE_ONLY]).isSelected());
        setParallelInstall(
                _parallelOption.getSelected() == PARALLEL);
        showFinalPanel();
    }

    public void itemStateChanged(ItemEvent e)
    {
	// Only selection events are handled, so a change of radio button is processed once, not again
	// for the deselected button.
	if(e.getStateChange() != ItemEvent.SELECTED)
	    return;

	boolean parallel = _parallelOption.getSelected() == PARALLEL;
	boolean isIgnoreVersionCheckApply = ((JCheckBox)_options[IGNORE_VERSION_CHECK]).isEnabled();
	boolean IgnoreVersionCheck =((JCheckBox)_options[IGNORE_VERSION_CHECK]).isSelected();
	// A parallel install cannot prompt for version checks: if that option is enabled but
	// unchecked, the user is warned and it is forced on.
	if(isIgnoreVersionCheckApply && !IgnoreVersionCheck && parallel)
	{
	    JOptionPane.showMessageDialog(_upgrade._parent,"<html>No Version Check Prompt support when parallel install is selected.<br>Please note the Install will go on in the disruptive case.","UpgradeWizard Warning",
	    JOptionPane.WARNING_MESSAGE);
	    ((JCheckBox)_options[IGNORE_VERSION_CHECK]).setSelected(true);
	    setIgnoreVersion(true);
	}

        setParallelInstall(parallel);
        // Parallel locks the order column and serialized unlocks it.
        setSwitchOrderEditable(!parallel);
    }

    public void actionPerformed(ActionEvent e)
    {
        if( !(e.getSource() instanceof JCheckBox) ) {
            return;
        }

        // These states are read after the click, so each flag already holds the new value.
        boolean copyImageOnly = ((JCheckBox)_options[COPY_IMAGE_ONLY]).isSelected();
        boolean versionCheckOnly = ((JCheckBox)_options[VERSION_CHECK_ONLY]).isSelected();
        boolean IgnoreVersionCheck = ((JCheckBox)_options[IGNORE_VERSION_CHECK]).isSelected();
        boolean parallelInstall = _parallelOption.getSelected() == PARALLEL;
	boolean isParalInstallApply = (getSwitches().length > 1);
        if(e.getSource() == (JCheckBox)_options[COPY_IMAGE_ONLY])
        {
	    // Copy-only is refused when any image has an ssi variable: the box is unchecked and the
	    // method returns before the cleanup at the end.
	    ImageSpec[] specs = _upgrade.getImages();
	    if(specs != null)
	    {
		for(int i = 0; i < specs.length; i++)
		{
		    boolean ssiOnly = hasSSI(specs[i]);
		    if(ssiOnly)
		    {
			JOptionPane.showMessageDialog(_upgrade._parent,"<html>Remote Image Files Copy Only is selected.<br>Remote Image Copy Files Copy is not supported for ssi images. Please provide only System/Kickstart images.", "UpgradeWizard Warning", JOptionPane.WARNING_MESSAGE);
			((JCheckBox)_options[COPY_IMAGE_ONLY]).setSelected(false);
			return;     
		    }
		}
	    }
            ((JCheckBox)_options[VERSION_CHECK_ONLY]).setEnabled(!copyImageOnly);
            ((JCheckBox)_options[IGNORE_VERSION_CHECK]).setEnabled(!copyImageOnly &&
                                                      !versionCheckOnly);
            // Serialized needs more than one switch and no copy-only, while parallel only needs
            // more than one switch.
            _parallelOption.getButton(0).setEnabled(!copyImageOnly && (getSwitches().length > 1));
	    _parallelOption.getButton(1).setEnabled(isParalInstallApply);
	    // If serialized became disabled while selected, parallel is selected instead. If both
	    // buttons are enabled and parallel is selected without version-check-only, serialized is
	    // selected again.
	    if(!_parallelOption.getButton(0).isEnabled() && _parallelOption.getButton(0).isSelected())
	    _parallelOption.getButton(1).setSelected(true);
	    if(_parallelOption.getButton(0).isEnabled() && _parallelOption.getButton(1).isEnabled()
	    && _parallelOption.getButton(1).isSelected()&& !versionCheckOnly)
	    _parallelOption.getButton(0).setSelected(true);
            setCopyImageOnly(((JCheckBox)_options[COPY_IMAGE_ONLY]).isSelected());
            setSwitchOrderEditable(!((JCheckBox)_options[COPY_IMAGE_ONLY]).isSelected());
        }
        else if(e.getSource() == (JCheckBox)_options[VERSION_CHECK_ONLY])
        {
            ((JCheckBox)_options[IGNORE_VERSION_CHECK]).setEnabled(!versionCheckOnly);
	    // In parallel with more than one switch, the ignore option is forced on, matching
	    // itemStateChanged.
	    IgnoreVersionCheck = ((JCheckBox)_options[IGNORE_VERSION_CHECK]).isSelected();
	    if(!IgnoreVersionCheck && parallelInstall && isParalInstallApply)
	    {
		((JCheckBox)_options[IGNORE_VERSION_CHECK]).setSelected(true);
                setIgnoreVersion(((JCheckBox)_options[IGNORE_VERSION_CHECK]).isSelected());
	    }
            setIgnoreInstall(((JCheckBox)_options[VERSION_CHECK_ONLY]).isSelected());
        }
        else if(e.getSource() == (JCheckBox)_options[IGNORE_VERSION_CHECK]) 
	{
	    // Unchecking ignore-version while in parallel with several switches shows a warning and
	    // switches to serialized with an editable order, rather than refusing the uncheck.
	    if(!IgnoreVersionCheck && parallelInstall && isParalInstallApply)
	    {
		JOptionPane.showMessageDialog(_upgrade._parent,"<html>No Version Check Prompt support when parallel install is selected.<br>Please note the Install will go on in the disruptive case.", "UpgradeWizard Warning", JOptionPane.WARNING_MESSAGE);
		_parallelOption.getButton(0).setSelected(true);
		setParallelInstall(false);
		setSwitchOrderEditable(true);
	    }
            setIgnoreVersion(((JCheckBox)_options[IGNORE_VERSION_CHECK]).isSelected());
	}

        // Any option the branches above left disabled is also unchecked and its setting cleared,
        // so a disabled choice never reaches doFinish.
        if(!((JCheckBox)_options[VERSION_CHECK_ONLY]).isEnabled()) {
            ((JCheckBox)_options[VERSION_CHECK_ONLY]).setSelected(false);
            setIgnoreInstall(false);
        }

        if(!((JCheckBox)_options[IGNORE_VERSION_CHECK]).isEnabled()) {
            ((JCheckBox)_options[IGNORE_VERSION_CHECK]).setSelected(false);
            setIgnoreVersion(false);
        }
    }

    void setSwitchOrderEditable(boolean isEditable) {
        // An open edit is stopped and the model's changes reset before rows are rewritten.
        if(_table.isEditing()) {
            _table.editingStopped(null);
            ((SnmpTableModel)_table.getModel()).resetChanges(false);
        }

        boolean isChanged = _isSwOrderEditable != isEditable;

        _isSwOrderEditable = isEditable;
        getModel(_table).fireTableDataChanged();

        // The cache is only touched on a real change, so locking twice does not overwrite the
        // cached orders with "1".
        if(!isChanged)
            return;

        // cache the user's order while the order column is locked, restore it when unlocked
        if(!isEditable) {
            // Example: orders "2", "1" are cached as "2", "1" and shown as "1", "1"; unlocking
            // shows "2", "1" again.
            Array data = ((SnmpTableModel)_table.getModel()).getData();
            for(int i = 0; i < ((SnmpTableModel)_table.getModel()).getData().size(); i++) {
                Object[] row = (Object[])data.elementAt(i);
                row[ORDER_COLUMN_CACHE] = row[ORDER_COLUMN];
                row[ORDER_COLUMN] = "1";
            }
        }else {
            Array data = ((SnmpTableModel)_table.getModel()).getData();
            for(int i = 0; i < ((SnmpTableModel)_table.getModel()).getData().size(); i++) {
                Object[] row = (Object[])data.elementAt(i);
                row[ORDER_COLUMN] = row[ORDER_COLUMN_CACHE];
            }
        }
    }
    /**
     * True when a variable named "ssi" has a non-empty value. The two arrays are walked in step up
     * to the shorter length.
     */
    boolean hasSSI(ImageSpec spec)
    {
	String[] vars = spec.getVars();
	String[] vals = spec.getVals();

	boolean hasSsi = false;
	for(int j = 0; j < vars.length && j < vals.length; j++) {
	    if(vars[j].equals("ssi") && vals[j] != null &&
		vals[j].length() > 0) {
		hasSsi= true;
		break;
	    }
	}
	return hasSsi;

    }
}
