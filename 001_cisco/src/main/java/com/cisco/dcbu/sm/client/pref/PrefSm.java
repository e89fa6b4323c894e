/*
 * Base panel for the preference pages: a GridBagLayout with a shared empty border, plus empty
 * hooks that subclasses override to load, apply and react to their widgets.
 */
package com.cisco.dcbu.sm.client.pref;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class PrefSm extends JPanel implements ActionListener {
    /**
     * Becomes true the first time the page is shown and is never cleared here.
     */
    boolean _bVisited = false;
    protected JComponent[] _values;

    static
    Insets _Insets = new Insets(6,6,2,6);

    public PrefSm() {
        super(new GridBagLayout());
        setBorder(new EmptyBorder(_Insets));
    }

    public
    void setVisible(boolean bVisible) {
        super.setVisible(bVisible);
        if (bVisible)
            _bVisited = true;
    }

    public void actionPerformed(ActionEvent e) {
    }

    protected 
    void updateValue() throws NumberFormatException {
    }

    protected void loadValues() {
    }

}
