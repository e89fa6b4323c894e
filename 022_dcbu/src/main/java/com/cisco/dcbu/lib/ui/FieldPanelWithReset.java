/*
 * A numeric input row like FieldPanel's arrow-and-hint form that also accepts one extra reset
 * value outside min..max. The constructor repeats FieldPanel's layout but adds the reset value to
 * the hint label. getText lets that value through when it is out of range. getInt and the
 * inherited focus check still apply only min and max, so the reset value is accepted only through
 * getText.
 */
package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.JTextComponent;

 /**
 * Numeric field panel with up/down arrows and a range hint that also
 * accepts a dedicated reset value outside the range.
 *
 */
public class FieldPanelWithReset extends FieldPanel
{
   public FieldPanelWithReset(int width, int value, int min, int max, int reset)
   {
      this(width, min, max, reset, null);
      setText(Integer.toString(value));
   }

   public FieldPanelWithReset(int width, int value, int min, int max, int reset, String units)
   {
      this(width, min, max, reset, units);
      setText(Integer.toString(value));
   }

   public FieldPanelWithReset(int width, int value, int min, int max, int reset, String units, boolean showRange)
   {
      this(width, min, max, reset, units, showRange);
      setText(Integer.toString(value));
   }

   public FieldPanelWithReset(int width, int min, int max, int reset, String units)
   {
      this(width, min, max, reset, units, true);
   }

   public FieldPanelWithReset(int width, int min, int max, int reset, String units, boolean showRange)
   {
      this(width, min, max, reset, units, showRange, null);
   }

   public FieldPanelWithReset(int width, int min, int max, int reset, String units, boolean showRange, String customerHint)
   {
      // Only the plain field constructor of FieldPanel is used, so the arrows, bounds and hint are
      // built here.
      super(width);

      JButton up = new BasicArrowButton(BasicArrowButton.NORTH);
      up.addActionListener(_UpButtonHandler);
      up.addMouseListener(_UpButtonHandler);
      JButton down = new BasicArrowButton(BasicArrowButton.SOUTH);
      down.addActionListener(_DownButtonHandler);
      down.addMouseListener(_DownButtonHandler);

      Box box = new Box(BoxLayout.Y_AXIS);
      box.add(up);
      box.add(down);
      add(box);

      Dimension d = new Dimension(_field.getPreferredSize());
      d.width = (int) (d.height * 0.75);
      box.setPreferredSize(d);

      _min = min;
      _reset = reset;
      // A max of -1 leaves _max at Integer.MAX_VALUE, and getText then skips the range check
      // entirely, reset value included.
      if ( max != -1 )
         _max = max;

      StringBuffer label = new StringBuffer();
      if ( showRange )
      {
         // Example: min 1, max 100 and reset 0 give " 1..100 (0 for reset)".
         label.append(' ').append(min).append("..").append(_max).append(" (").append(reset).append(" for reset)");
      }

      if ( units != null )
         label.append(' ').append(units);

      if ( customerHint != null )
         label.append(' ').append(customerHint);

      JLabel l = new JLabel(label.toString());
      l.setFont(ChangedCellRenderer.getNormalFont());
      add(l);
      _field.addFocusListener(new IntegerValidation ());
   }

   public FieldPanelWithReset(int width, int min, int reset, String units)
   {
      // No upper bound, so the range is not checked by getText.
      this(width, min, -1, reset, units);
   }

   public String getText()
      throws NumberFormatException
   {
      if ( (_min != Integer.MIN_VALUE) && (_max != Integer.MAX_VALUE) )
      {
         String strValue = _field.getText();
         if ( strValue.length() > 0 )
         {
            int n = getNumber(strValue);
            // With min 1, max 100 and reset 0, "0" and "50" pass, while "101" and "-1" throw.
            if ( (n < _min || n > _max) && (n != _reset) )
               throw new NumberFormatException("not in range");
         }
      }

      if ( _field != null )
         return _field.getText();
      if ( _c1 != null && _c1 instanceof JTextComponent )
         return ((JTextComponent)_c1).getText();
      return "";
   }

   /**
    * Compared only in getText.
    */
   int _reset;
}
