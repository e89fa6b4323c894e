/*
 * Base for form fields that may carry a "..." button, whose clicks go to the subclass's
 * actionPerformed. The static _IsButtonVisible flag is read only in the constructor, so
 * setButtonVisible affects only fields built later; when the flag is false, _button stays null and
 * getButton returns null.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenu;

public abstract class PortField extends FieldPanel implements ActionListener
{
    static boolean _IsButtonVisible = true;
    
    protected JButton _button;
    protected JMenu   _menu;
    
    public PortField(int width)
    {
        super(width);
        
        if (_IsButtonVisible)
        {
            _button = new JButton("...");
            _button.setMargin(Util.getNoBorder());
            _button.addActionListener(this);
            addGap();
            add(_button);
        }
    }
    
    public abstract void actionPerformed(ActionEvent e);
    
    public final JButton getButton() { return _button; }
    public final static void setButtonVisible(boolean b) { _IsButtonVisible = b; }
}
