/*
 * A wizard step for choosing one VSAN and the uplink WWN type. The VSAN comes from a sorted,
 * editable combo box, and the WWN type from a physical/virtual radio pair. refresh() reloads the
 * combo box from the wizard controller on each visit and makes Next the default button. doNext()
 * checks the choice and passes a Vsan to the controller before moving on; for a typed ID it also
 * passes the numeric ID. doPrevious() keeps the current item in selectedVsan so that setVSANList
 * can select it again after the next reload. initialize(), run by the constructor, creates the
 * widgets that every other method uses.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.npv.controller.NpvSetupWizardController;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class VsanSelectionStep extends WizardPanel {

    /**
     * Logger object.
     */
    public final static Logger _Logger = Logger.getLogger(VsanSelectionStep.class);

    public final static String StepTitle = "Select VSAN";
    public final static String StepDesp = "Specify one VSAN for all NPV associated switches and ports.";

    public final static String Vsan_Text = "Select a VSAN from the menu or enter a VSAN ID (1-4093):";
    public final static String SelectVsan_HelpText = "Selected switches and ports will be added to the specified VSAN.";
    public final static String Uplink_Text = "Configure NPV uplink ports";
    public final static String Physical_Text = "Physical WWNs";
    public final static String Virtual_Text = "Virtual WWNs.";
    public final static String Uplink_HelpText = "Virtual port WWNs are automatically generated. The advantage of virtual port "
            + "WWNs is that the physical switch can be replaced at a later time without making zone changes.";

    /**
     * Inclusive bounds for a typed ID, checked in doNext: "1" and "4093" pass, while "0" and
     * "4094" fail.
     */
    public final static int MIN_VsanId = 1;
    public final static int MAX_VsanId = 4093;

    private JPanel mp;
    private JComboBox vsanSelection;
    private JRadioButton pWwnBtn;
    private JRadioButton vWwnBtn;

    /**
     * Holds the item that was showing when the user pressed Back. It stays null until the first
     * doPrevious, so on a first visit the new model's own default selection is shown.
     */
    private Object selectedVsan;

    /**
     * instantiates a new vsan selection step for this module.
     */
    public VsanSelectionStep() {
        super(StepTitle, StepDesp, NpvSetupWizard.NPV_ICON);
        initialize();
    }

    @Override
    public boolean refresh() {

        ((NpvSetupWizard) getWizard()).updateStepTitle(false);

        // Replaces the whole combo box model on every visit, so the list always reflects what the
        // controller reports now.
        setVSANList(((NpvSetupWizard) getWizard()).getController().getAvailVsanList());

        ((NpvSetupWizard) getWizard()).getNavigator().getRootPane().setDefaultButton(
                ((NpvSetupWizard) getWizard()).getNavigator().getNextBtn());

        return super.refresh();
    }

    @Override
    public String getTitle() {
        return StepTitle;
    }

    /**
     * Copies the given list into a new one before sorting, so the caller's list is not reordered.
     * Items follow Vsan's natural ordering. An empty list gives an empty menu, but the user can
     * still type an ID.
     */
    public void setVSANList(List<Vsan> vsanList) {

        // Prepare sorted list
        List<Vsan> sortedList = new ArrayList<Vsan>();
        sortedList.addAll(vsanList);
        Collections.sort(sortedList);

        Object[] items = sortedList.toArray();
        ComboBoxModel selectModel = new DefaultComboBoxModel(items);
        vsanSelection.setModel(selectModel);
        if (selectedVsan != null) {
            // Because the combo box is editable, this restores a typed string as well as a Vsan
            // picked from the menu.
            vsanSelection.setSelectedItem(selectedVsan);
        }
        // The model was built from the toArray copy, so clearing the working list does not empty
        // the menu.
        sortedList.clear();
    }

    @Override
    public void doPrevious() {

        // Saved before leaving so that refresh can select it again when the user comes back.
        selectedVsan = vsanSelection.getSelectedItem();

        super.doPrevious();
    }

    @Override
    public void doNext() {

        // This is a Vsan object when picked from the menu, or the edited text when typed.
        Object selectedItem = vsanSelection.getSelectedItem();
        short vsanId = -1;
        try {

            if (selectedItem instanceof Vsan) {

                ((NpvSetupWizard) getWizard()).getController().setSelectedVsan((Vsan) selectedItem);
            } else {

                // Trimming lets input such as " 10 " parse. A null item becomes the text "null",
                // which fails parsing and reaches the NumberFormatException handler.
                String intStr = String.valueOf(selectedItem).trim();

                int num = Integer.parseInt(String.valueOf(intStr));
                // A number that parses but falls outside the range, such as "5000", throws here
                // and is reported by the general Exception handler.
                if (num < MIN_VsanId || num > MAX_VsanId) {

                    throw new Exception(
                            "VSAN ID is an integer of range (1-4093), entered invalid VSAN ID:" + String.valueOf(selectedItem));
                }

                // The range check above ensures the value fits in a short without loss.
                vsanId = (short) num;
                // A typed ID is turned into a Vsan through the controller. The controller receives
                // both the numeric ID and the looked-up object.
                Vsan vsan = ((NpvSetupWizard) getWizard()).getController().queryVsanById(vsanId);

                ((NpvSetupWizard) getWizard()).getController().setSelectedVsanId(vsanId);
                ((NpvSetupWizard) getWizard()).getController().setSelectedVsan(vsan);
            }

            setDataValid(false);

            super.doNext();
        } catch (NumberFormatException e) {

            // Turns Next and Back on again so the user can correct the entry after the error
            // dialog closes.
            getWizard().getNavigator().getNextBtn().setEnabled(true);
            getWizard().getNavigator().getBackBtn().setEnabled(true);

            // Handles non-numeric text such as "abc" with the same range message used for
            // out-of-range numbers.
            Util.errorMessage(
                    getWizard(),
                    new Exception("VSAN ID is an integer of range (1-4093), entered invalid VSAN ID:" + selectedItem));
        } catch (Exception e) {

            getWizard().getNavigator().getNextBtn().setEnabled(true);
            getWizard().getNavigator().getBackBtn().setEnabled(true);

            Util.errorMessage(getWizard(), e);
        }
    }

    /**
     * True unless the physical button is selected; initialize makes physical the default.
     */
    public boolean isWwnVirtual() {

        return !pWwnBtn.isSelected();
    }

    /**
     * initialize the common ui items.
     */
    private void initialize() {

        JLabel vsanLable = new JLabel(Vsan_Text, SwingConstants.LEFT);

        Object[] vsans = new Object[] {};
        vsanSelection = new JComboBox(vsans);
        // Editable, so an ID that is not in the menu can be typed in.
        vsanSelection.setEditable(true);

        pWwnBtn = new JRadioButton(Physical_Text);
        vWwnBtn = new JRadioButton(Virtual_Text);
        ButtonGroup group = new ButtonGroup();
        group.add(pWwnBtn);
        group.add(vWwnBtn);
        group.setSelected(pWwnBtn.getModel(), true);

        JTextArea uplinkExplain = new JTextArea(Uplink_HelpText);
        uplinkExplain.setFont(pWwnBtn.getFont());
        uplinkExplain.setEditable(false);
        uplinkExplain.setWrapStyleWord(true);
        uplinkExplain.setLineWrap(true);
        // The help text uses a read-only, word-wrapped text area with the button's font and
        // background, so it wraps like plain label text.
        uplinkExplain.setBackground(pWwnBtn.getBackground());

        JTextArea vsanHelpLabel = new JTextArea(SelectVsan_HelpText);
        vsanHelpLabel.setFont(pWwnBtn.getFont());
        vsanHelpLabel.setEditable(false);
        vsanHelpLabel.setWrapStyleWord(true);
        vsanHelpLabel.setLineWrap(true);
        vsanHelpLabel.setBackground(pWwnBtn.getBackground());

        mp = new JPanel(new GridBagLayout());
        mp.setBorder(DialogUtil._Margin);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1;
        gbc.weighty = 0;

        // Each component goes on its own grid row; y++ moves down one row per call.
        int y = 0;
        DialogUtil.constrain(mp, vsanLable, gbc, 0, y++, 0,
                GridBagConstraints.WEST);
        DialogUtil.constrain(
                mp,
                NpvSetupWizardController.getIndentedPanel(new JComponent[] { vsanSelection },
                        8), gbc, 0, y++,
                0, GridBagConstraints.WEST);
        DialogUtil.constrain(
                mp,
                NpvSetupWizardController.getIndentedPanel(new JComponent[] { vsanHelpLabel },
                        8), gbc, 0, y++,
                2, GridBagConstraints.WEST);

        // The content panel is placed in an outer grid anchored NORTH, so it stays at the top of
        // the step.
        JPanel p = new JPanel(new GridBagLayout());
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weighty = 0.1;

        p.add(mp, gbc);
        gbc.gridy++;

        add(p, BorderLayout.CENTER);
    }

}
