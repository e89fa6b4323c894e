/*
 * Static helpers that assemble Swing forms and dialogs. The label/value builders lay out a
 * two-column GridBagLayout form, one row per label/value pair, and pick fill, weight and column
 * span from the value's type; they call extend whenever a value should span the rest of its row.
 * buildStatusPanel and the buildDialog overloads then wrap a fields container with a right-aligned
 * button row inside a margin, make the first button the default button, and pack and position a
 * JDialog or JFrame. All of these builders share the public static _Insets and _Margin.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class DialogUtil
{
   private DialogUtil() {}

   /**
    * Public and mutable, and every builder here reads it. Reassigning it, or changing the object
    * getInsets returns, alters the cell padding of panels built afterwards.
    */
   public static Insets _Insets = new Insets(1,2,1,2);
   public static final Insets getInsets()
   {
      return _Insets;
   }

   /**
    * Overwrites gridx, gridy, fill and anchor on the caller's constraints, so they keep those
    * values for the next add.
    */
   public static void constrain(Container container, Component component, GridBagConstraints gbc,
                                      int x, int y, int fill, int anchor)
   {
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.fill = fill;
      gbc.anchor = anchor;
      container.add(component,gbc);
   }

   /**
    * coordinates[i] holds {gridx, gridy} for components[i] and needs at least as many rows as
    * there are components. All cells share one anchor and get no fill or weight.
    */
   public static JPanel buildPanel(Component[] components, int[][] coordinates, int anchor)
   {
      JPanel p = new JPanel(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = anchor;
      gbc.insets = _Insets;

      for (int i=0; i<components.length; i++)
      {
         gbc.gridx = coordinates[i][0];
         gbc.gridy = coordinates[i][1];
         p.add(components[i], gbc);
      }
      return p;
   }
   /**
    * adjusts point to the screen's size..
    */
   public static Point getPointOnScreen(Point p, Component c, Dimension windowSize)
   {
      // The conversion changes p in place, so the caller's Point becomes the returned, clamped
      // screen position.
      SwingUtilities.convertPointToScreen(p,c);

      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      // d now holds the largest top-left corner that keeps a window of windowSize fully on screen.
      d.height -= windowSize.height;
      d.width -= windowSize.width;
      // Example: on a 1920x1080 screen with a 400x300 window, a point at (1700, 900) is clamped to
      // (1520, 780), and (-10, 5) becomes (0, 5).
      if ( p.y < 0)
         p.y = 0;
      if (p.y > d.height)
         p.y = d.height;
      if ( p.x < 0)
         p.x = 0;
      if (p.x > d.width)
         p.x = d.width;
      return p;
   }

   /**
    * Null entries stay null in the result, which the panel builders skip, so a row can have a
    * value with no label.
    */
   public static JLabel[] buildLabels(String[] label)
   {
      JLabel[] labels = new JLabel[label.length];
      for(int i=0; i<labels.length; i++)
         if (label[i] != null)
            labels[i] = new JLabel(label[i],SwingConstants.RIGHT);
      return labels;
   }

   public static JPanel buildPanel(JComponent[] labels, JComponent[] value)
   {
      JPanel panel = new JPanel(new GridBagLayout());
      // The new constraints start at gridy 0, so the first pair lands on row 1.
      buildPanel(panel, labels, value);
      return panel;
   }

   public static void buildPanel(Container panel, JComponent[] labels, JComponent[] value)
   {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = _Insets;
      gbc.gridwidth = 1;
      gbc.gridy = 0;
      buildPanel(gbc, panel, labels, value);
   }

   /**
    * The same layout with the caller's constraints: row i goes at the constraints' gridy plus i+1.
    */
   public static void buildPanel(GridBagConstraints gbc, Container panel, JComponent[] labels, JComponent[] value)
   {
      // Saved first because gbc.gridy is overwritten on each row, and the caller's constraints
      // keep the last row's gridy afterwards.
      int firstRow = gbc.gridy;
      for(int i=0; i<labels.length; i++)
      {
         gbc.gridy = firstRow + i + 1;
         if (labels[i] != null)
         {
            // Labels sit right-aligned in column 0 and values left-aligned in column 1, so the
            // text of each label ends next to its value.
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridx = 0;
            panel.add(labels[i],gbc);
         }
         if (value[i] != null)
         {
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridx = 1;
            // extend receives this weight, so stretched values take any extra horizontal space.
            gbc.weightx = 1.0;

            // A text field or FieldPanel with zero columns has no width of its own, so it is
            // stretched across the rest of the row. A FieldPanel with no text field reports -1 and
            // does not take this branch.
            if (value[i] instanceof JTextField && ((JTextField)value[i]).getColumns() == 0)
               extend(gbc, panel, value[i]);
            else if (value[i] instanceof FieldPanel && ((FieldPanel)value[i]).getColumns() == 0)
               extend(gbc, panel, value[i]);
            else if (value[i] instanceof DialogSeparator || value[i] instanceof LabelDescription)
            {
               // Separators and descriptions start in column 0 and span the whole row, in place of
               // a label.
               gbc.gridx = 0;
               extend(gbc, panel, value[i]);
            }
            else if (value[i] instanceof JScrollPane)
            {
               // Here a scroll pane only stretches horizontally and gets the caller's weighty.
               // buildTablePanel also lets it grow vertically.
               extend(gbc, panel, value[i]);
            }
            else if (value[i] instanceof FieldPanel || value[i] instanceof JTextField ||
                     value[i] instanceof JComboBox || value[i] instanceof RadioButtonPanel ||
                     value[i] instanceof JCheckBox || value[i] instanceof JButton)
            {
               panel.add(value[i],gbc);
            }
            else
            {
               // Fill is reset to NONE at once so the next row's value does not inherit BOTH. Any
               // JLabel or other unlisted value reaches this branch.
               gbc.fill = GridBagConstraints.BOTH;
               panel.add(value[i],gbc);
               gbc.fill = GridBagConstraints.NONE;
            }
            // Cleared after each value so a label on the next row gets no horizontal weight.
            gbc.weightx = 0.0;

         }
      }
   }

   public static JPanel buildTablePanel(JComponent[] labels, JComponent[] value)
   {
      JPanel panel = new JPanel(new GridBagLayout());
      buildTablePanel(panel, labels, value);
      return panel;
   }

   /**
    * A version of the buildPanel method, with code added to handle
    * JScrollPane objects and to let other large components grow.
    */
   public static void buildTablePanel(Container panel, JComponent[] labels, JComponent[] value)
   {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = _Insets;
      gbc.gridwidth = 1;

      for(int i=0; i<labels.length; i++)
      {
         // Unlike the constraints overload of buildPanel, rows always start at 1 on fresh
         // constraints.
         gbc.gridy = i+1;
         if (labels[i] != null)
         {
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridx = 0;
            panel.add(labels[i],gbc);
         }
         if (value[i] != null)
         {
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridx = 1;
            gbc.weightx = 1.0;

            if (value[i] instanceof JTextField && ((JTextField)value[i]).getColumns() == 0)
            {
               extend(gbc, panel, value[i]);
            }
            else if (value[i] instanceof FieldPanel &&
                     ((FieldPanel)value[i]).getColumns() == 0)
            {
               extend(gbc, panel, value[i]);
            }
            else if (value[i] instanceof DialogSeparator ||
                     value[i] instanceof LabelDescription)
            {
               gbc.gridx = 0;
               extend(gbc, panel, value[i]);
            }
            else if (value[i] instanceof JScrollPane)
            {
               // The scroll pane fills its cell both ways and spans the row. Its weights of 15
               // horizontally and 10 vertically let it take the most of any extra space. Every
               // changed setting is restored afterwards.
               gbc.fill = GridBagConstraints.BOTH;
               gbc.weighty = 10;
               gbc.weightx = 15;
               gbc.gridwidth = GridBagConstraints.REMAINDER;
               panel.add(value[i],gbc);
               gbc.fill = GridBagConstraints.NONE;
               gbc.weighty = 0.0;
               gbc.weightx = 0.0;
               gbc.gridwidth = 1;
               gbc.fill = GridBagConstraints.NONE;
            }
            else if (value[i] instanceof FieldPanel ||
                     value[i] instanceof JTextField || value[i] instanceof JLabel ||
                     value[i] instanceof JComboBox ||
                     value[i] instanceof RadioButtonPanel ||
                     value[i] instanceof JCheckBox || value[i] instanceof JButton)
            {
               // This list also includes JLabel, so a label used as a value keeps its preferred
               // size here, while buildPanel stretches it.
               panel.add(value[i],gbc);
            }
            else
            {
               // Any other component, such as a custom panel, grows both ways with weight 10, less
               // than a scroll pane's horizontal 15.
               gbc.fill = GridBagConstraints.BOTH;
               gbc.weighty = 10;
               gbc.weightx = 10;
               panel.add(value[i],gbc);
               gbc.fill = GridBagConstraints.NONE;
               gbc.weighty = 0.0;
               gbc.weightx = 0.0;
            }
            gbc.weightx = 0.0;

         }
      }
   }

   public static JPanel buildStatusPanel(JButton[] buttons, JLabel status)
   {
      // A 6-pixel gap between buttons, the same gap buildDialog uses.
      return buildStatusPanel(buttons, status, 6);
   }

   public static JPanel buildStatusPanel(JButton[] buttons, JLabel status, int hGap)
   {
      JPanel south = new JPanel(new BorderLayout());

      // With null buttons the panel holds only the status line. status itself must not be null.
      if ( buttons != null )
      {
         JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,hGap,3));
         for(int i=0; i<buttons.length; i++)
            buttonPanel.add(buttons[i]);
         south.add("Center",buttonPanel);
      }

      // A single space gives the label a text line's height, so the panel does not grow when a
      // status message is first shown.
      status.setText(" ");
      south.add("South",status);
      south.setBorder(new EmptyBorder(new Insets(4,0,0,0)));
      return south;
   }

   /**
    * Stretches horizontally and keeps whatever weights gbc already holds.
    */
   public static void extend(GridBagConstraints gbc, Container panel, JComponent value)
   {
      extend(gbc, panel, value, GridBagConstraints.HORIZONTAL, gbc.weightx, gbc.weighty);
   }

   public static void extend(GridBagConstraints gbc, Container panel, JComponent value, int type, double weightx, double weighty)
   {
      gbc.fill = type;
      gbc.weightx = weightx;
      gbc.weighty = weighty;
      // REMAINDER makes value the last cell of its row. gridwidth and fill are set back afterwards
      // so the next add is unaffected, but the weights stay as passed.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      panel.add(value,gbc);
      gbc.gridwidth = 1;
      gbc.fill = GridBagConstraints.NONE;
   }

   /**
    * Each button's action command defaults to its label, so one listener can tell the buttons
    * apart by text.
    */
   public static JButton[] buildButtons(String[] labels, ActionListener listener)
   {
      JButton[] b = new JButton[labels.length];
      for(int i=0;i< labels.length; i++)
      {
         b[i] = new JButton(labels[i]);
         b[i].addActionListener(listener);
      }
      return b;
   }

   /**
    * Each row is {label, actionCommand}. This lets the command stay fixed when the label text
    * changes.
    */
   public static JButton[] buildButtons(String[][] attributes, ActionListener listener)
   {
      JButton[] b = new JButton[attributes.length];
      for(int i=0;i< attributes.length; i++)
      {
         b[i] = new JButton(attributes[i][0]);
         b[i].setActionCommand (attributes[i][1]);
         b[i].addActionListener(listener);
      }
      return b;
   }

   /**
    * Matches the exact button text and returns the first match, or null if none matches. Every
    * entry must be non-null.
    */
   public static JButton getButton(String label, JButton[] buttons)
   {
      for(int i=0; i<buttons.length; i++)
         if (buttons[i].getText().equals(label))
            return buttons[i];
      return null;
   }

   public static void buildDialog(JDialog dialog, Container parent, Container fields)
   {
      String[] bstr = {"OK","Close"};
      // The dialog must implement ActionListener, or the cast throws ClassCastException. "OK"
      // comes first, so it becomes the default button.
      buildDialog(dialog, parent, fields, buildButtons(bstr, (ActionListener)dialog));
   }

   public static void buildDialog(JDialog dialog, Container parent, Container fields, AbstractButton[] buttons)
   {
      buildDialog(dialog, parent, fields, buttons, true);
   }

   /**
    * buttons must be non-empty and buttons[0] must be a JButton; it becomes the root pane's
    * default button, activated by Enter. bIsDialog decides whether target is cast to JDialog or
    * JFrame.
    */
   public static void buildDialog(Container target, Container parent, Container fields, AbstractButton[] buttons, boolean bIsDialog)
   {
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,6,3));

      for(int i=0; i<buttons.length; i++)
         buttonPanel.add(buttons[i]);

      if ( bIsDialog )
         ((JDialog)target).getRootPane().setDefaultButton((JButton)buttons[0]);
      else
         ((JFrame)target).getRootPane().setDefaultButton((JButton)buttons[0]);

      buildDialog(target, parent, fields, buttonPanel, bIsDialog);
   }

   public static void buildDialog(JDialog dialog, Container parent, Container fields, JPanel buttonPanel)
   {
      buildDialog(dialog, parent, fields, buttonPanel,true);
   }

   static void buildDialog(Container target, Container parent, Container fields, JPanel buttonPanel, boolean bIsDialog)
   {
      JPanel main = new JPanel(new BorderLayout());
      // Surrounds the fields and buttons with the shared 8-pixel margin.
      main.setBorder(_Margin);
      main.add("Center",fields);
      main.add("South",buttonPanel);

      // pack runs before setLocationRelativeTo because centering over parent uses the packed size.
      // The window is then fixed at that size.
      if ( bIsDialog )
      {
         ((JDialog)target).getContentPane().add(main);
         ((JDialog)target).pack();
         ((JDialog)target).setResizable(false);
         ((JDialog)target).setLocationRelativeTo(parent);
      }
      else
      {
         ((JFrame)target).getContentPane().add(main);
         ((JFrame)target).pack();
         ((JFrame)target).setResizable(false);
         ((JFrame)target).setLocationRelativeTo(parent);
      }

   }

   public static void buildDialog(JFrame dialog, Container parent, Container fields, AbstractButton[] buttons)
   {
      buildDialog(dialog, parent, fields, buttons, false);
   }

   public static void buildDialog(JFrame dialog, Container parent, Container fields, JPanel buttonPanel)
   {
      buildDialog(dialog, parent, fields, buttonPanel, false);
   }

   /**
    * Walks nested JPanels and Boxes and attaches the listener to every other non-label component.
    * Panels and boxes themselves get no listener, and other containers such as scroll panes get it
    * only on themselves, not on their children.
    */
   public static void addKeyListener(Container container, KeyListener keyListener)
   {
      Component[] child = container.getComponents();
      for(int i=0; i<child.length; i++)
         if ( child[i] instanceof JPanel || child[i] instanceof Box)
            addKeyListener((Container) child[i], keyListener);
         else if ( ! (child[i] instanceof JLabel) )
            child[i].addKeyListener(keyListener);
   }

   public static Insets _MarginInsets = new Insets(8,8,8,8);
   /**
    * Used by buildDialog for the border around the whole window content.
    */
   public static Border _Margin = new EmptyBorder(_MarginInsets);
}
