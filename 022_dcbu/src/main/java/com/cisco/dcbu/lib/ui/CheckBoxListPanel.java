/*
 * Shows the choices as a vertical list of check boxes on a text-field-coloured background, all
 * checked at first. A popup menu is opened by the platform's popup trigger on either the panel or
 * any box. Its "All" and "None" items return to actionPerformed, which selects or clears every
 * box. In exclusive mode, any press on a box first clears every selection.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public class CheckBoxListPanel extends CheckBoxPanel implements ActionListener
{
  /**
   * Built lazily on the first popup trigger, then reused by the panel and every button.
   */
  JPopupMenu _menu;
  /**
   * Taken from the text-field background so the list looks like a text area; makeButton also uses
   * it.
   */
  Color _bgColor;
  boolean _exclusive;
  
  public CheckBoxListPanel(Object[] choices)
  {
    this(choices, false);
  }
  
  public CheckBoxListPanel(Object[] choices, boolean exclusive)
  {
    // The choice count is passed as grid width, but the BoxLayout set below replaces the layout
    // anyway.
    super(choices, choices.length);
    _exclusive = exclusive;
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    _bgColor = UIManager.getColor("TextField.background");
    setBackground(_bgColor);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
      | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
    addMouseListener(new MouseAdapter()
      {
        public void mousePressed(MouseEvent e)
        {
          checkMouseEvent(e);
        }
        public void mouseReleased(MouseEvent e)
        {
          checkMouseEvent(e);
        }
      }
    );
  }

  public void setChoices(Object[] choices)
  {
    super.setChoices(choices); // must be before button MouseListener
    JToggleButton[] btns = getButtons();
    if (btns != null)
    {
      // Each new button gets its own listener, because events on a box do not reach the panel's
      // listener.
      for (int i=0; i<btns.length; i++)
      {
        btns[i].addMouseListener(new MouseAdapter()
          {
            public void mousePressed(MouseEvent e)
            {
              // This happens on any mouse button, so a right press in exclusive mode also clears
              // the boxes before the menu shows.
              if (_exclusive)
                clearSelection();

              checkMouseEvent(e);
            }
            public void mouseReleased(MouseEvent e)
            {
              checkMouseEvent(e);
            }
          }
        );
      }
    }
  }

  public JToggleButton makeButton(String label)
  {
    JToggleButton b = new JCheckBox(label, true) /* selected */;
    b.setBackground(_bgColor);
    b.setMargin(Util._NoBorder);
    return b;
  }

  /**
   * Called on both press and release, because platforms report the popup trigger on different
   * events.
   */
  public void checkMouseEvent(MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      if (_menu == null)
      {
        _menu = new JPopupMenu();
        _menu.add(Util.createMenuItem("All", "a", this));
        _menu.add(Util.createMenuItem("None", "n", this));
      }

      // The menu opens at the click point inside whichever component was clicked.
      _menu.show((Component)e.getSource(), e.getX(), e.getY());
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only the first character of the command is checked: "n" means None and clears everything;
    // any other command selects all.
    boolean none = ((AbstractButton)e.getSource()).getActionCommand().charAt(0) == 'n';
    if (none)
      clearSelection();
    else
      selectAllSelection();
  }

  /**
   * One scroll step equals the first box's preferred height, so the list moves a row at a time. If
   * there is no box at index 0, nothing changes.
   */
  public void setUnitIncrement(JScrollPane sp)
  {
    JToggleButton b = getButton(0);
    if (b != null)
    {
      Dimension d = b.getPreferredSize();
      sp.getVerticalScrollBar().setUnitIncrement(d.height);
    }
  }
}
