/*
 * A Swing panel that pairs a text field with a scrollable list, filtering the list as the user
 * types. The full item array is kept in _data while the list shows either only the matching items
 * or every item with the matches selected, depending on the mode flag. updateListSelection does
 * the matching, comparing the typed text against each item's string, or the hex form of a Wwn
 * item's value, with '*' as a wildcard. The Match case box and setMatchCase control whether the
 * comparison ignores case. Each new instance stores itself in a static field that its text field's
 * document is built with, so the most recently built panel is the one referenced there.
 */
package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.Document;

public class Filter extends JPanel 
                     implements ActionListener {

  public Filter(String filterName, boolean filter) {
    _list = new JList<>();
    _filterName = filterName;
    _filterCriteria = filter;
    initUI();
  }
  public Filter() {
    this((String)null, FILTER_ELEMENTS);
  }
  public Filter(Object[] data, String filterName, boolean filter) {
    _list = new JList<>(data);
    _data = data;
    _filterName = filterName;
    _filterCriteria = filter;
    initUI();
  }
  public Filter(Object[] data) {
    this(data, null, FILTER_ELEMENTS);
 }
  @SuppressWarnings("unchecked")
  public Filter(@SuppressWarnings("rawtypes") Vector data, String filterName, boolean filter) {
    _list = new JList<>(data);
    _data = data.toArray();
    _filterName = filterName;
    _filterCriteria = filter;
    initUI();
  }
  @SuppressWarnings("rawtypes")
  public Filter(Vector data) {
    this(data, null, FILTER_ELEMENTS);
  }

  public void setListData(Vector data) {
    _data = data.toArray();
    _list.setListData(_data);
  }
  
  /**
   * Sizes the list height from the item count. A list showing fewer rows than it has items grows
   * to at most 20 rows, a list with under 5 items gets 5 rows, and otherwise it shows exactly one
   * row per item. For example, 30 items in an 8-row list give 20 rows, and 3 items in an 8-row
   * list give 5.
   */
  public void setVisibleRowCount() {
    if (_list == null || _data == null)
      return;
    if (_list.getVisibleRowCount() < _data.length) {
      _list.setVisibleRowCount((_data.length > 20) ? 20 : _data.length);
      validate();
    } else if (_data.length < 5){
      _list.setVisibleRowCount(5);
      validate();
    } else {
      _list.setVisibleRowCount(_data.length);
      validate();
    }
  }
  
  public void setListData(Object[] data) {
    _data = data;    
    _list.clearSelection();
    // A null array still leaves the list holding one empty string row rather than no model at all.
    // clearList uses the same approach.
    if (_data == null) {
      String[] s = new String[1];
      s[0] = "";
      _list.setListData((Object[])s);
      return;
    }
    _list.setListData(_data);
    setVisibleRowCount();
  }

  public void clear() {
    _data =  null;
    clearList();
  }
  
  private void clearList() {
    if (_list != null) {
      _list.clearSelection();
      _list.removeAll();
      String[] s = new String[1];
      s[0] = "";
      _list.setListData((Object[])s);
    }
  }
  /**
   * After this call, _list and _textField are null, so any method that uses them throws
   * NullPointerException. It also clears the static filter reference that every instance shares.
   */
  public void destroy() {
    clear();
    filter =  null;
    _data =  null;
    _list =  null;
    _textField =  null;
  }
  
  private static Filter filter = null;
  protected void initUI() {
    final int insets = _IsMetal ? 3 : 5;
    setLayout(new BorderLayout(insets, insets));
    
    // This must run before the JTextField below is built, because createDefaultModel runs inside
    // the JTextField constructor and reads filter.
    filter =  this;
    
    JPanel panel = new JPanel(new BorderLayout(insets, insets));
      if (_filterName != null) {
        panel.add(new JLabel(_filterName + ":"), "West");
      }
    
      _textField = new JTextField() {
        @Override
        protected Document createDefaultModel() {
          return new MyFilterTextFieldDocument(filter);
        }
      };
      panel.add(_textField, "Center");

      JPanel checkboxPanel = new JPanel(new BorderLayout(insets, insets));
      // matchCaseCheckBox already exists here because field initializers run before the
      // constructor body that calls initUI.
      checkboxPanel.add(matchCaseCheckBox, "East");
      panel.add(checkboxPanel, "South");
      
    add(panel, "North");
    
    if (_list != null) {
      JScrollPane sp = new JScrollPane(_list);
      sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      add(sp, "Center");
      setVisibleRowCount();
    }
    
    matchCaseCheckBox.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            setMatchCase(e.getStateChange() == ItemEvent.SELECTED);
          }
      });
  }
  
  public void addMouseListener(MouseListener l) {
    _list.addMouseListener(l);
  }
  public void removeMouseListener(MouseListener l) {
    _list.removeMouseListener(l);
  }
  
  public void addListSelelectionListener(ListSelectionListener l) {
    _list.addListSelectionListener(l);
  }

  public void removeListSelectionListener(ListSelectionListener l) {
    _list.removeListSelectionListener(l);
  }
  
  public void addActionListener(ActionListener l) {
    _textField.addActionListener(l);
  }
  public void removeActionListener(ActionListener l) {
    _textField.removeActionListener(l);
  }
  
  public void setText(String text) {
    _textField.setText(text);
  }
  public String getText() {
    return _textField.getText();
  }
  
  public ListCellRenderer getCellRenderer() {
    if (_list != null)
      return _list.getCellRenderer();
    return null;
  }
  public void setCellRenderer(ListCellRenderer cellRenderer) {
    if (_list != null)
      _list.setCellRenderer(cellRenderer);
  }
  
  private boolean handlePWWN = false;
  public void setHandlePWWN(boolean handlePWWN) {
    this.handlePWWN = handlePWWN;
  }
  private boolean matchCase = true;
  private JCheckBox matchCaseCheckBox = new JCheckBox("Match case", true); 
  public void setMatchCase(boolean matchCase) {
      // Setting the box fires its listener, which calls this method again with the same value. The
      // box already agrees at that point, so the recursion stops after one extra pass.
      if (matchCase != matchCaseCheckBox.isSelected())
          matchCaseCheckBox.setSelected(matchCase);
      this.matchCase = matchCase;
      updateListSelection(true, false);
  }
  /**
   * Case-insensitive matching works by upper-casing both sides of every comparison through this
   * method.
   */
  private String simplifyString(String s) {
    if (s == null || s.length() == 0)
      return s;
    if (matchCase)
      return s;
    return s.toUpperCase();
  }

  /**
   * When PWWN handling is on, this turns a bare string into colon-separated pairs by inserting ':'
   * before each even index from 2 onward. For example, "2100abcd" becomes "21:00:ab:cd" and
   * "21000" becomes "21:00:0". Text that already contains ':' or '*', or is two characters or
   * shorter, is returned unchanged.
   */
  String colonDelineatePWWN(String s) {
    if(s == null || s.length() <= 2 || !handlePWWN)
      return s;
    if (!s.contains(":") && !s.contains("*")) {
      StringBuffer buf = new StringBuffer();
      buf.append(s.charAt(0));
      buf.append(s.charAt(1));
      for (int i = 2; i < s.length(); i++) {
        if(i%2==0)
          buf.append(":");
        buf.append(s.charAt(i));
      }
      return buf.toString();
    }
    return s;
  }

  /**
   * Returns the number of matching items. The result is 0 when the data or text is empty; empty
   * text also restores the full list and its row count.
   */
  public int updateListSelection(boolean addWild, boolean isRemove) {
    _list.clearSelection();
    if (_data == null || _data.length == 0) {
      return 0;
    }
    
    int[] sel = new int[_data.length];
    int n = 0;
    String s = _textField.getText();
    
    if (s == null || s.length() == 0) {
      setListData(_data); 
      return 0;
    }
    
    int ind = 0;
    // A pattern is split at each '*' and its pieces must appear in order. Each item's pointer[i]
    // records where the next piece has to be searched from, and an item whose search fails is set
    // to null in the working copy, so _data itself is never changed.
    if ((ind = s.indexOf('*')) != -1) {
      
      // user has included a wildcard so check to make sure wildcard
      // has been included at both the beginning and end of the string
      if (!s.startsWith("*"))
        s = "*" + s;
      if (!s.endsWith("*"))
        s += "*";
      
      Object[] data = new Object[_data.length];
      System.arraycopy(_data, 0, data, 0, _data.length);
      
      String pre = null;
      ind = 0;
      boolean wildcardProcessed = false;
      int[] pointer = new int[_data.length];
      for (int i = 0; i < _data.length; i++)
        pointer[i] = 0;
      // Trace "ab*cd", which becomes "*ab*cd*". The first pass sees an empty prefix and only marks
      // the wildcard as processed. Then "ab" is searched, then "cd" is searched after the end of
      // "ab", and finally s is left empty. "xabycd" survives with pointers 3 then 6, while "cdab"
      // fails because no "cd" follows position 4.
      while((ind = s.indexOf('*')) != -1) {
        if (ind == 0)
          pre = null;
        else
          pre = s.substring(0, ind);
        s = s.substring(ind + 1);
        if (pre == null || "".equals(pre)) {
          wildcardProcessed = true;
          continue; 
        }
        for (int i = 0; i < data.length; i++) {
          if (data[i] != null) {
            try {
              String dat = data[i].toString();
              if (data[i] instanceof Wwn)
                dat = SnmpString.toHexString(((Wwn) data[i]).getValue());
              if (wildcardProcessed) {
                pointer[i] = simplifyString(dat).indexOf(simplifyString(pre), pointer[i]);
                if (pointer[i] == -1) {
                  data[i] = null;
                } else {
                  pointer[i] = pointer[i] + pre.length();
                }
              } else {
                if (!(simplifyString(dat)).startsWith(simplifyString(pre))) {
                  data[i] = null;
                } else {
                  pointer[i] = pre.length();
                }
              }
            } catch (Exception e) {
              data[i] = null;
            }
          }
        }
        wildcardProcessed = true;
      }
      for (int i = 0; i < data.length; i++) {
          if (data[i] != null) {
            String dat = data[i].toString();
            if (data[i] instanceof Wwn)
              dat = SnmpString.toHexString(((Wwn) data[i]).getValue());
            // Whatever text follows the last '*' must end the item's string. Because a trailing
            // '*' is always added, s is normally empty here and every surviving item is accepted.
            if (s == null || "".equals(s) || (simplifyString(dat)).endsWith(simplifyString(s)))
                sel[n++] = i;
          }
        }
      
    } else {
      // Without a wildcard, the test is plain substring containment after the optional colon
      // reformatting.
      s = colonDelineatePWWN(s);
      for (int i = 0; i < _data.length; i++) {
        String dat = _data[i].toString();
        if (_data[i] instanceof Wwn)
          dat = SnmpString.toHexString(((Wwn)_data[i]).getValue());  
        if (simplifyString(dat).contains(simplifyString(s))) {
          sel[n++] = i;
        }
      }
    }

    // In filter mode, no match leaves the list with one empty row. _data is kept, so editing the
    // text later can bring the items back.
    if (n <= 0) {
      if (_filterCriteria == FILTER_ELEMENTS)
        clearList();
      else
        _list.clearSelection();
      _list.validate();
      repaint();
      return 0;
    }
    // sel holds the indices into _data in ascending order, so the shown or selected items keep
    // their original order.
    if (_filterCriteria == FILTER_ELEMENTS) {
      Object[] d = new Object[n];
      for (int i = 0; i < n; i++)
        d[i] = _data[sel[i]];
      _list.setListData(d);
    } else {
      int[] list = new int[n];
      for (int i = 0; i < n; i++)
        list[i] = sel[i];
      _list.setSelectedIndices(list);
    }
    _list.validate();
    repaint();
    return n;
  }

  public Object getSelectedValue() {
    return _list.getSelectedValue();
  }
  
  public Object[] getSelectedValues() {
    return _list.getSelectedValues();
  }
  
  /**
   * Returns every item in _data that equals no selected value, compared with equals. In filter
   * mode this includes items that are hidden by the current text.
   */
  public Object[] getUnselectedValues() {
    @SuppressWarnings("rawtypes")
    Vector v = new Vector();
    Object[] selected = getSelectedValues();
    int  j = 0;
    for (int i = 0; i < _data.length; i++) {
      for (j = 0; j < selected.length && ! _data[i].equals(selected[j]); j++);
      if (j == selected.length)
        v.add(_data[i]);
    }
    return v.toArray();
  }
  
  public Object[] getAllValues() {
    return _data;
  }
  
  public void actionPerformed(ActionEvent e) {
    // prints the current selection to stdout
    Object[] txt = getSelectedValues();
    for (int i = 0; i < txt.length; i++)
      System.out.println("" + i + " = " + txt[i]);
  }
  
  /**
   * This holds the complete, unfiltered item array, while _list may show only a subset of it.
   */
  private Object[] _data = null;
  private JList _list = null;
  private JTextField _textField = null;
  private String _filterName = null;
  /**
   * true (FILTER_ELEMENTS) shows only matching items, and false (SELECT_ELEMENTS) keeps all items
   * and selects the matches.
   */
  private boolean _filterCriteria = FILTER_ELEMENTS; 
  
  /**
   * This is evaluated once when the class loads. It picks 3-pixel gaps under the Metal look and
   * feel and 5-pixel gaps otherwise.
   */
  public static final boolean _IsMetal = (UIManager.getLookAndFeel().getClass() == MetalLookAndFeel.class);
  public static final boolean SELECT_ELEMENTS = false;
  public static final boolean FILTER_ELEMENTS = true;

  /**
   * Stand-alone demo that shows a filter over ten number words inside a 300x300 panel below a
   * one-button toolbar.
   */
  public static void main(String[] args) {
    JFrame frame = new JFrame("Layout Sample");
 
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.setPreferredSize(new Dimension(300, 300));
      JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
      JButton tButton = new JButton();
      tButton.setToolTipText("test");
      toolBar.add(tButton);
      @SuppressWarnings("rawtypes")
      Vector list = new Vector();
      String[] s = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten"};
      for (int i = 0; i < 10; i++) {
        list.add(s[i]);
      }
      
    panel.add(toolBar, BorderLayout.NORTH);
    panel.add(new Filter(list), BorderLayout.CENTER);
    
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(panel, BorderLayout.CENTER);
    frame.pack();
    frame.setVisible(true);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
}
