/*
 * Lays out three mutually exclusive toggle buttons, "<", "+" and ">", side by side with no gaps.
 * ZActionEditor and ZActionRenderer reach them through getButton by index.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

class RadioGroupButtonPanel extends JPanel
{
    static final ImageIcon LEFT_ARROW = Util.loadIcon("icons/leftselect.gif");
    static final ImageIcon RIGHT_ARROW = Util.loadIcon("icons/rightselect.gif");
    static final ImageIcon PLUS_ARROW = Util.loadIcon("icons/plus.gif");
       
    private ButtonGroup _group = new ButtonGroup();
    /**
     * Index order matters: 0 is left, 1 is the action, 2 is right, and the editor and renderer
     * rely on these indices.
     */
    private String[] _choice = {"<","+",">"};
    private JToggleButton[] _buttons = new JToggleButton[_choice.length];

    public RadioGroupButtonPanel()
    {
        super();
        
        try
        {
            FlowLayout layout = new FlowLayout(FlowLayout.CENTER,0,0);
            setLayout(layout);
            for(int i = 0;i<_choice.length;i++)
            {               
                _buttons[i] = new JToggleButton();
                // The ButtonGroup keeps at most one of the three buttons selected.
                _group.add(_buttons[i]);
                add(_buttons[i]);               
            }
            normalizePanel();
        }
        catch (Exception ex)
        {
            // Any failure is only logged, so the panel may end up partly built.
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }
    
    public JToggleButton getButton(int i)
    {
        // An index outside 0 to 2 returns null instead of throwing.
        if(i<0 || i>= _buttons.length)
            return null;
        return _buttons[i];
    }
    
    public void normalizePanel()
    {
        JToggleButton left = getButton(0);
        JToggleButton action = getButton(1);
        JToggleButton right = getButton(2);
        
        left.setIcon(LEFT_ARROW);
        right.setIcon(RIGHT_ARROW);         
        action.setIcon(PLUS_ARROW);
        
        // All three buttons take the plus icon's size, and the panel is three widths plus 5 wide
        // and one height plus 5 tall. For example, a 16x16 icon gives 16x16 buttons in a 53x21
        // panel.
        Dimension d = new Dimension(PLUS_ARROW.getIconWidth(), PLUS_ARROW.getIconHeight());
        left.setPreferredSize(d);
        right.setPreferredSize(d);
        action.setPreferredSize(d);
        
        Dimension total = new Dimension();
        total.setSize(d.getWidth()*3+5, d.getHeight()+5);
        setPreferredSize(total);
    }

}
