/*
 * Gives buttons a rollover look. Entering an enabled button that is neither pressed nor armed
 * shows its border and content area, and leaving hides them again. The source of each event is
 * cast to AbstractButton.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

class ButtonMouseListener extends MouseAdapter
{
      public void mouseEntered(MouseEvent e) 
      {
        AbstractButton b = (AbstractButton)e.getSource();
        // Pressed or armed buttons are skipped so the rollover does not change their press
        // feedback.
        if (b.isEnabled() && !b.getModel().isPressed() && !b.getModel().isArmed()) 
        {
          b.setBorderPainted(true);
          b.setContentAreaFilled(true);
        }
      }

      public void mouseExited(MouseEvent e) 
      {
        AbstractButton b = (AbstractButton)e.getSource();
        if (b.isEnabled()) 
        {
          if (!b.getModel().isPressed() && !b.getModel().isArmed()) 
          {
            b.setBorderPainted(false);
            b.setContentAreaFilled(false);
          }
          else if (b.getModel().isPressed() && !b.getModel().isArmed())
          {
            // keep a pressed button armed after the mouse leaves it
            b.getModel().setArmed(true);
          }
        }
      }
};
