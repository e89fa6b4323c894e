/*
 * Builds the right-aligned button row of a wizard, with Back and Next buttons that carry arrow
 * icons and a Cancel button set off by vertical separators. Other code reaches the buttons through
 * the getters to attach actions or change their labels. resetButtons puts back the default labels,
 * icons, enabled state and visibility after such changes.
 */
package com.cisco.dcbu.install.view;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class WizardNavigator extends JPanel {

    static final String      BACK                 = "Back";
    static final String      CANCEL               = "Cancel";
    static final String      CLOSE                = "Close";
    static final String      FINISH               = "Finished";
    static final String      IAGREE               = "I agree";
    static final String      INSTALL              = "Install";
    static final String      NEXT                 = "Next";
    static final int         FIRST                = 0;
    static final int         LAST                 = 1;
    static final String      WESTARROWICON        = "WestArrow.gif";
    static final String      EASTARROWICON        = "EastArrow.gif";
    /**
     * Holds the last east-arrow URL that resetButtons found. Because it is static, every navigator
     * shares it, and a later reset whose lookup fails still reuses it.
     */
    private static URL       EARROW               = null;

    protected JButton        back;
    protected JButton        next;
    protected JButton        cancel;
    private Wizard           wizard;

    public WizardNavigator(Wizard wiz) {

        wizard = wiz;

        // back button
        back = new JButton(BACK);
        // Icons are first looked up on the thread's context class loader. If that fails, a bare
        // file URL is used, which resolves relative to the working directory.
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        URL westArrow = ldr.getResource(WESTARROWICON);
        if (westArrow == null)
            try {
                westArrow = new URL("file", null, WESTARROWICON);
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
        back.setIcon(new ImageIcon(westArrow));
        back.revalidate();

        // next button
        next = new JButton(NEXT);
        URL eastArrow = ldr.getResource(EASTARROWICON);
        if (eastArrow == null)
            try {
                eastArrow = new URL("file", null, EASTARROWICON);
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
        next.setIcon(new ImageIcon(eastArrow));
        // Putting the text left of the icon makes the arrow follow the word "Next" and point
        // forward.
        next.setHorizontalTextPosition(SwingConstants.LEFT);
        next.revalidate();

        // cancel button
        cancel = new JButton(CANCEL);

        // All three buttons are 100 pixels wide. They take Back's preferred height, which already
        // includes its icon, so the row stays even.
        Dimension bd = new Dimension(100, (int) back.getPreferredSize().getHeight());
        back.setPreferredSize(bd);
        next.setPreferredSize(bd);
        cancel.setPreferredSize(bd);

        setLayout(new FlowLayout(FlowLayout.RIGHT));
        add(back);
        add(next);
        add(new JSeparator(JSeparator.VERTICAL));
        add(cancel);
        add(new JSeparator(JSeparator.VERTICAL));
    }

    public JButton getNextButton() {
        return next;
    }

    public JButton getBackButton() {
        return back;
    }

    public JButton getCancelButton() {
        return cancel;
    }

    /**
     * Unlike the constructor, this only replaces an icon when the class loader finds it, and it
     * has no file fallback. If the lookup fails, Back keeps whatever icon it had.
     */
    public void resetButtons() {
        // back button
        back.setText(BACK);
        ClassLoader ldr = Thread.currentThread().getContextClassLoader();
        URL wArrow = ldr.getResource(WESTARROWICON);
        if (wArrow != null) back.setIcon(new ImageIcon(wArrow));
        back.setEnabled(true);
        back.setVisible(true);

        // next button
        next.setText(NEXT);
        URL eArrow = ldr.getResource(EASTARROWICON);
        // The found URL is cached first, so Next can use a previously found arrow even when this
        // lookup fails.
        if (eArrow != null) EARROW = eArrow;
        if (EARROW != null) next.setIcon(new ImageIcon(EARROW));
        next.setEnabled(true);
        next.setVisible(true);
        next.setHorizontalTextPosition(SwingConstants.LEFT);

        // cancel button
        cancel.setText(CANCEL);
        cancel.setEnabled(true);
        cancel.setVisible(true);
    }

}
