package com.cisco.dcbu.install.view;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Represents the main wizard window. Displays the various panels in the install wizard
 */
public class Wizard extends JPanel {

    public static final String ENTER_COMMAND = "Go";
    protected Vector cards = new Vector();
    /**
     * idx tracks the visible card but changes only in doBack and doNext; first() and show(String)
     * move the layout without updating it.
     */
    private int idx = 0;
    protected WizardNavigator nav;
    protected HashMap model = new HashMap();
    protected CardLayout layout;
    protected JPanel cardPanel;

    public Wizard() {

        nav = new WizardNavigator(this);
        layout = new CardLayout();
        cardPanel = new JPanel();
        cardPanel.setLayout(layout);
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);

        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        this.add(cardPanel, gbc);
        gbc.weighty = 0;
        gbc.gridy = 1;
        // This padding is never reset, so it also applies to the navigator row.
        gbc.ipadx = 10;
        gbc.ipady = 10;
        gbc.insets = new Insets(0, 0, 0, 0);
        this.add(separator, gbc);
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 0, 0, 0);
        this.add(nav, gbc);
    }

    /**
     * Releases the references held by this wizard.
     */
    public void dispose() {

        // After this call, methods that use nav or cards throw NullPointerException.
        nav = null;
        model = null;
        if (cards != null)
            cards.clear();
        cards = null;
    }

    /**
     * adds a card to the stack
     * 
     * @param panel to be displayed
     */
    public void addCard(WizardPanel panel) {

        // CardLayout keys cards by name, so panel names must be unique. The order in which cards
        // are added fixes the order for next, back and idx.
        cardPanel.add(panel, panel.getName());
        cards.addElement(panel);
    }

    /**
     * Navigates to the previous wizard panel.
     */
    public void doBack() {

        // Must not be called on the first card: CardLayout.previous wraps to the last card, while
        // idx would drop to -1.
        layout.previous(cardPanel);
        idx--;
        if (isFirst()) {
            nav.getBackButton().setEnabled(false);
        }
    }

    /**
     * Navigates to the next wizard panel. The next panel is refreshed first if the current panel's data is not valid.
     */
    public void doNext() {

        WizardPanel step = getCurrent();

        // The next panel is refreshed only when the current panel's data is invalid, and before
        // that panel is shown.
        if (!step.isDataValid()) {
            WizardPanel nextStep = getNext();
            if (nextStep != null)
                nextStep.refresh();
        }
        // No bound check: on the last card, CardLayout.next wraps to the first while idx would run
        // past the end.
        layout.next(cardPanel);
        idx++;
    }

    /**
     * navigates to the first panel in the wizard
     */
    public void first() {
        layout.first(cardPanel);
        nav.getBackButton().setEnabled(false);
    }

    /**
     * @return true if the first panel in the wizard is on top
     */
    public boolean isFirst() {
        return (idx == 0);
    }

    /**
     * @return true if the last panel in the wizard is on top
     */
    public boolean isLast() {
        // With no cards, this compares 0 to -1 and returns false.
        return (idx == cards.size() - 1);
    }

    /**
     * Resets next/back button listeners to default
     */
    public void resetNavigator() {

        nav.resetButtons();
    }

    /**
     * @return WizardPanel object for active panel
     */
    public WizardPanel getCurrent() {

        // Throws if there are no cards or idx is out of range.
        return (WizardPanel)cards.elementAt(idx);
    }

    public boolean isCurrent(String name) {

        String current = getCurrent().getName();
        return current != null && current.equals(name);
    }

    /**
     * @return WizardPanel object for next panel
     */
    public WizardPanel getNext() {

        // Returns null when there are no cards or the current card is the last one.
        if (cards.size() == 0)
            return null;
        int index = idx + 1;
        if (index == cards.size())
            return null;
        return (WizardPanel)cards.elementAt(index);
    }

    /**
     * @return the back button of the navigation panel
     */
    public JButton getBackButton() {
        return nav.getBackButton();
    }

    /**
     * @return the next button of the navigation panel
     */
    public JButton getNextButton() {
        return nav.getNextButton();
    }

    /**
     * @return the "Cancel" button object
     */
    public JButton getCancelButton() {

        return nav.getCancelButton();
    }

    /**
     * navigates to the named panel which is set when the panel was added
     * 
     * @param cardName name of panel to navigate to
     */
    public void show(String cardName) {
        layout.show(cardPanel, cardName);
    }

    public WizardNavigator getNavigator() {
        return nav;
    }
}
