/*
 * A text field with a menu button listing earlier entries from a static dictionary shared by all
 * instances. Non-blank text is added on Enter or focus loss. The menu is rebuilt on focus gain, on
 * requestFocus and on setEnabled, so it shows entries captured by other instances. Choosing a menu
 * item copies its text into the field.
 */
package com.cisco.dcbu.lib.ui.comps;

import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class JPredictiveTextField extends JPanel implements ActionListener,
         FocusListener
{
   /**
    * Static, so every instance offers the same entries; kept in insertion order without
    * duplicates.
    */
   private static Vector _dictionary = new Vector();
   private KTextField _tf = null;
   private FieldPanel _fp = null;
   private MenuButton _mb = null;
   private JMenu _menu = new JMenu();

   public JPredictiveTextField()
   {
      _tf = new KTextField();
      initialize();
   }

   public JPredictiveTextField(int columns)
   {
      _tf = new KTextField(columns);
      initialize();
   }

   public JPredictiveTextField(String text)
   {
      _tf = new KTextField(text);
      initialize();
   }

   public JPredictiveTextField(String text, int columns)
   {
      _tf = new KTextField(text, columns);
      initialize();
   }

   private void initialize()
   {
      setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      buildPopup();
      _mb = new MenuButton(_menu);
      _fp = new FieldPanel(_tf, _mb);
      add(_fp);
      _tf.addActionListener(this);
      _tf.addFocusListener(this);
   }

   public void setText(String text)
   {
      _tf.setText(text);
   }

   public String getText()
   {
      return _tf.getText();
   }

   /**
    * Ignores null, blank and duplicate items; stores the item as given, untrimmed.
    */
   public static void add(String item)
   {
      if (item != null && !item.trim().equals("") && notInDictionary(item))
      {
         _dictionary.add(item);
      }
   }

   /**
    * Removes only an entry that equals item exactly.
    */
   public static void remove(String item)
   {
      if (item != null && !item.trim().equals(""))
      {
         _dictionary.remove(item);
      }
   }

   /**
    * Checks the untrimmed text but adds the trimmed one: with "abc" stored, " abc " passes this
    * check and add then rejects "abc" as a duplicate.
    */
   private void capture()
   {
      String text = _tf.getText();
      if (text != null && !text.trim().equals("") && notInDictionary(text))
      {
         add(text.trim());
      }
   }

   /**
    * Clears and refills the menu from the dictionary. Each item carries its text as action command
    * so actionPerformed can copy it, and items use the panel's colors.
    */
   private synchronized void buildPopup()
   {
      _menu.removeAll();
      _menu.setAutoscrolls(true);
      for (int i = 0; i < _dictionary.size(); i++)
      {
         String text = (String) _dictionary.elementAt(i);
         JMenuItem item = new JMenuItem(text);
         item.setBackground(getBackground());
         item.setForeground(getForeground());
         item.setActionCommand(text);
         item.addActionListener(this);
         _menu.add(item);
      }
   }

   private static boolean notInDictionary(String item)
   {
      boolean result = true;
      for (int i = 0; i < _dictionary.size(); i++)
      {
         String entry = (String) _dictionary.elementAt(i);
         if (entry.equals(item))
         {
            result = false;
            break;
         }
      }
      return result;
   }

   /**
    * Menu items and the text field share this listener; the source type tells a menu choice from
    * Enter in the field.
    */
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() instanceof JMenuItem)
      {
        JMenuItem item = (JMenuItem)e.getSource();
        _tf.setText(item.getActionCommand());
      }
      else
         capture();
   }

   public void requestFocus()
   {
      _tf.requestFocus();
      buildPopup();
   }

   public void setEnabled(boolean enabled)
   {
      _tf.setEnabled(enabled);
      _mb.setEnabled(enabled);
      _fp.setEnabled(enabled);
      super.setEnabled(enabled);
      buildPopup();
   }

   public void focusGained(FocusEvent e)
   {
      buildPopup();
   }

   public void focusLost(FocusEvent e)
   {
      capture();
   }
}
