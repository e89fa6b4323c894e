/*
 * Button whose menu items are check boxes. Clicking the button opens the menu under it, or warns
 * "No match" if the menu is empty. Toggling an item inside a FieldPanel rewrites the field's text
 * as the checked item labels.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class CheckboxMenuButton extends MenuButton implements ActionListener
{
  protected boolean _isSetText;
  
  public CheckboxMenuButton(JMenu menu)
  {
    super(menu);
    _isSetText = true;
  }
  
  public CheckboxMenuButton(JMenu menu, String name)
  {
    super(menu, name);
    _isSetText = true;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() instanceof JCheckBoxMenuItem)
    {
      if (getParent() instanceof FieldPanel)
      {
        // The labels are rebuilt from every checked item on each toggle, not changed one at a
        // time.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < _menu.getMenuComponentCount(); i++)
        {
          if (_menu.getMenuComponent(i) instanceof JCheckBoxMenuItem)
          {
            JCheckBoxMenuItem mi = (JCheckBoxMenuItem)_menu.getMenuComponent(i);
            if (mi.isSelected())
            {
              // A separator goes in front of every label except the first, so checking A and C
              // gives "A, C".
              if (!sb.toString().equals(""))
                sb.append(", ");
              
              sb.append(mi.getText());
            }
          }
        }         
        ((FieldPanel)getParent()).setText(sb.toString());
      }
    }
    else if (_menu != null)
    {
      // Placing the menu at the button's height opens it just below the button.
      if (_menu.getItemCount() > 0)
        _menu.getPopupMenu().show(this, 0, getHeight());
      else
        JOptionPane.showMessageDialog(this, "No match", "Warning", JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Each item reports back to this button, so toggling it goes through the check-box branch of
   * actionPerformed.
   */
  protected JMenuItem buildMenuItem(Object item)
  {
    JMenuItem mi = new JCheckBoxMenuItem(item.toString());
    mi.addActionListener(this);
    return mi;
  }
}
