/*
 * A one-line input row built from a text field and optional neighbouring components. The numeric
 * constructors add a pair of arrow buttons and a hint label showing the range and units, and they
 * set _min and _max. getInt, getLong and getLong32 parse decimal or "0x"-prefixed hex text and
 * check it against those bounds. getText checks the range only when both bounds are set. A focus
 * listener beeps when the field is left holding text that getInt rejects.
 */
package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.JTextComponent;

 /**
 * Center Panel containing textfield with optional leading label and
 * trailing components such as an ellipse button or a range hint.
 *
 */
public class FieldPanel extends JPanel
{
   public FieldPanel(int width)
   {
      // FlowLayout with no gaps keeps the field and any added parts tight on one line.
      super(new FlowLayout(FlowLayout.LEFT,0,0));
      _field = new KTextField(width);
      add(_field);
   }

   public FieldPanel(int width, JComponent c)
   {
      // Field, then a small gap, then c; _c1 refers to the field itself.
      this(width);
      addGap();
      add(c);
      _c1 = _field;
      _c = c;
   }

   public FieldPanel(KTextField txtField, JComponent c)
   {
      super(null);
      // BoxLayout keeps the supplied field and c on one horizontal line in their given order.
      setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
      _field = txtField;
      add(_field);
      addGap();
      add(c);
      _c1 = _field;
      _c = c;
   }

   /**
    * c leads and the new field follows, without a gap.
    */
   public FieldPanel(JComponent c, int width)
   {
      super(null);
      setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
      add(c);
      _field = new KTextField(width);
      add(_field);
      _c1 = _field;
      _c = c;
   }

   public FieldPanel(JComponent c1, JComponent c2, int width)
   {
      super(null);
      setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
      add(c1);
      add(c2);
      _c1 = c1;
      _c = c2;
   }

   public FieldPanel(JComponent c1, JComponent c2, Dimension gap)
   {
      super(null);
      setLayout(new BoxLayout(this,BoxLayout.X_AXIS));
      add(c1);
      // A null gap falls back to the shared 4x4 filler.
      if ( gap != null )
         add(new Filler(gap));
      else
         addGap();
      add(c2);
      _c1 = c1;
      _c = c2;
   }

   public FieldPanel(int width, int value, int min, int max)
   {
      // The value is shown as decimal text and is not checked against the range until the text is
      // read.
      this(width, min, max, null);
      setText(Integer.toString(value));
   }

   public FieldPanel(int width, int value, int min, int max,String units)
   {
      this(width, min, max, units);
      setText(Integer.toString(value));
   }

   public FieldPanel(int width, int value, int min, int max, String units, boolean showRange)
   {
      this(width, min, max, units, showRange);
      setText(Integer.toString(value));
   }

   public FieldPanel(int width, int min, int max, String units)
   {
      this(width, min, max, units, true);
   }

   public FieldPanel(int width, int min, int max, String units, boolean showRange)
   {
      this(width, min, max, units, showRange, null);
   }

   /**
    * The arrow buttons are stacked vertically to the right of the field, followed by the hint
    * label. The handlers are static and shared by every instance, so any per-field state must come
    * from the event.
    */
   public FieldPanel(int width, int min, int max, String units, boolean showRange, String customerHint)
   {
      this(width);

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
      // The arrow box is three quarters as wide as the field is tall. For example, a field 20
      // pixels high gives a 15-pixel-wide box.
      d.width = (int) (d.height * 0.75);
      box.setPreferredSize(d);

      _min = min;
      // A max of -1 means no upper bound, so _max stays Integer.MAX_VALUE.
      if ( max != -1 )
         _max = max;

      StringBuffer label = new StringBuffer();
      if ( showRange )
      {
         // Example: min 1, max 100 and units "sec" give " 1..100 sec". With no upper bound the
         // hint reads " 1..2147483647".
         label.append(' ').append(min).append("..").append(_max);
      }

      if ( units != null )
         label.append(' ').append(units);

      if ( customerHint != null )
         label.append(' ').append(customerHint);

      JLabel l = new JLabel(label.toString());
      l.setFont(ChangedCellRenderer.getNormalFont());
      add(l);
      // The check runs on every focus loss, so leaving the field empty also beeps, because an
      // empty string does not parse.
      _field.addFocusListener(new IntegerValidation ());
   }

   public FieldPanel(int width, int min, String units)
   {
      this(width, min, -1, units);
   }

   public Dimension getMinimumSize()
   {
      // Reporting the preferred size keeps layouts from squeezing the row narrower than its parts.
      return getPreferredSize();
   }

   public String getRawText()
      throws NumberFormatException
   {
      return _field.getText();
   }

   public String getText()
      throws NumberFormatException
   {
      // Both bounds must differ from the defaults, so a field with only a minimum is never
      // range-checked here. Empty text also passes, and the text is returned unchanged.
      if ( (_min != Integer.MIN_VALUE) && (_max != Integer.MAX_VALUE) )
      {
         String strValue = _field.getText();
         if ( strValue.length() > 0 )
         {
            int n = getNumber(strValue);
            if ( n < _min || n > _max )
               throw new NumberFormatException("not in range");
         }
      }

      if ( _field != null )
         return _field.getText();
      if ( _c1 != null && _c1 instanceof JTextComponent )
         return ((JTextComponent)_c1).getText();
      return "";
   }

   public void setText(String text)
   {
      _field.setText(text);
   }

   public final JTextField getField()
   { return _field; }

   public final JComponent getComponent1()
   { return _c1; }

   public final JComponent getComponent()
   { return _c; }

   class IntegerValidation implements FocusListener
   {
      public void focusGained(FocusEvent e)
      {
      }
      public void focusLost(FocusEvent e)
      {
         try
         {
            getInt();
         }
         catch (NumberFormatException ex)
         {
            Toolkit.getDefaultToolkit().beep();
         }
      }
   }

   public int getInt()
      throws NumberFormatException
   {
      // Unlike getText, this always parses and checks the range. Without bounds, any text that
      // parses is accepted.
      int n = getNumber(_field.getText());
      if ( n < _min || n > _max )
         throw new NumberFormatException("not in range");
      return n;
   }

   public long getLong()
      throws NumberFormatException
   {
      long n = getLongNumber(_field.getText());
      if ( n < _minLong || n > _maxLong )
         throw new NumberFormatException("not in range");
      return n;
   }

   public long getLong32()
      throws NumberFormatException
   {
      // Accepts 0 to 0xffffffff, and negative values too, since the lower bound is Long.MIN_VALUE.
      long n = getLongNumber32(_field.getText());
      if ( (n < _minLong) || (n > _maxLong32) )
         throw new NumberFormatException("not in range");
      return n;
   }

   public int getColumns()
   {
      // -1 rather than 0, so DialogUtil does not treat a field-less panel as a zero-column field
      // to stretch.
      if ( _field == null )
         return -1;
      return _field.getColumns();
   }

   public void setEnabled(boolean enabled)
   {
      setEnabled(this, enabled);
   }

   void setEnabled(Container c, boolean enabled)
   {
      // Recursing into the Box reaches the arrow buttons; every other child, label included, is
      // set directly.
      for(int i=c.getComponentCount()-1; i>=0; i--)
      {
         Component child = c.getComponent(i);
         if ( child instanceof Box )
            setEnabled((Box)child, enabled);
         else
            child.setEnabled(enabled);
      }

      super.setEnabled(enabled);
   }

   public void setFont(Font font)
   {
      super.setFont(font);
      if ( _field != null )
         _field.setFont(font);
   }

   public void setRange(int min, int max)
   { _min = min; _max = max; }

   public void addGap()
   { add(new Filler(_FillerSize)); }

   public static int getNumber(String n)
      throws NumberFormatException
   {
    // Only a lowercase "0x" prefix means hex: "0x1F" gives 31, "-5" gives -5, and "0X1F" throws.
    if ( n.startsWith("0x") )
       return Integer.parseInt (n.substring(2), 16);
    else
       return Integer.parseInt(n);
   }

   public static long getLongNumber(String n)
      throws NumberFormatException
   {
    if ( n.startsWith("0x") )
       return Long.parseLong (n.substring(2), 16);
    else
       return Long.parseLong(n);
   }

   public static long getLongNumber32(String n)
      throws NumberFormatException
   {
      long val;
      if ( n.startsWith("0x") )
         val = Long.parseLong (n.substring(2), 16);
      else
         val = Long.parseLong(n);

      // Example: "0xffffffff" gives 4294967295 and is accepted, while "0x100000000" throws.
      if ( val > 0xffffffffl )
         throw new NumberFormatException("not in range");
      return val;
   }

   /**
    * One shared Dimension object is used by every default gap.
    */
   public static Dimension _FillerSize = new Dimension(4,4);

   KTextField _field;
   /**
    * These defaults mean "no bound"; getText compares against them to decide whether to check the
    * range.
    */
   int _min = Integer.MIN_VALUE;
   int _max = Integer.MAX_VALUE;

   long _minLong = Long.MIN_VALUE;
   long _maxLong = Long.MAX_VALUE;
   long _maxLong32 = 0xffffffffl;
   protected JComponent _c1;
   protected JComponent _c;

   protected static final ArrowButtonHandler _UpButtonHandler = new ArrowButtonHandler(true);

   protected static final ArrowButtonHandler _DownButtonHandler = new ArrowButtonHandler(false);

}
