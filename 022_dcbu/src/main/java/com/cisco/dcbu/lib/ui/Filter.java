/*
 * Shows an optional label, a text field and a Match case checkbox above a scrolling list, and
 * matches the field's text against the list entries. updateListSelection is where the matching
 * happens: each entry's toString is tested either as a prefix or against a pattern split at '*'
 * characters. Depending on the mode chosen at construction, the matches either replace the list
 * contents or are selected in the full list. _data always holds the complete entry set, and the
 * JList may show only part of it. Toggling Match case changes how simplifyString compares the text
 * and reruns the match at once.
 */
package com.cisco.dcbu.lib.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.Document;

/**
 * Text field that filters or selects the entries of a list.
 */
public class Filter extends JPanel implements ActionListener
{
    /**
     * Read once, when the class loads, from the look and feel installed at that moment; initUI
     * uses it to pick 3-pixel gaps under Metal and 5-pixel gaps otherwise.
     */
    public static final boolean _IsMetal = UIManager.getLookAndFeel().getClass() == MetalLookAndFeel.class;
    /**
     * Values for the filter argument: FILTER_ELEMENTS makes updateListSelection show only the
     * matches, and SELECT_ELEMENTS keeps every entry and selects the matches.
     */
    public static final boolean SELECT_ELEMENTS = false;
    public static final boolean FILTER_ELEMENTS = true;

    public Filter(String filterName, boolean filter)
    {
	_list = new JList();
	_filterName = filterName;
	_filterCriteria = filter;
	initUI();
    }

    public Filter()
    {
	// Starts with no data and no label, so updateListSelection returns 0 until data is set.
	this(null, true);
    }

    public Filter(Object[] data, String filterName, boolean filter)
    {
	_list = new JList(data);
	_data = data;
	_filterName = filterName;
	_filterCriteria = filter;
	initUI();
    }

    public Filter(Object[] data)
    {
	this(data, null, true);
    }

    public Filter(Vector data, String filterName, boolean filter)
    {
	_list = new JList(data);
	// _data keeps an array of the vector's elements, the full set every search runs against even
	// while the list shows only matches.
	_data = data.toArray();
	_filterName = filterName;
	_filterCriteria = filter;
	initUI();
    }

    public Filter(Vector data)
    {
	this(data, null, true);
    }

    public void setListData(Vector data)
    {

	// Unlike the array overload, this neither clears the selection nor resizes the visible rows.
	_data = data.toArray();
	_list.setListData(_data);

    }

    public void setVisibleRowCount()
    {
	if (_list == null || _data == null)
	{
	    return;
	}
	// With the JList default of 8 visible rows, 10 entries give 10 rows and 30 entries give 20; 3
	// entries take the next branch and get 5; otherwise the count is set to the entry count.
	if (_list.getVisibleRowCount() < _data.length)
	{
	    _list.setVisibleRowCount(_data.length > 20 ? 20 : _data.length);
	    validate();
	}
	else if (_data.length < 5)
	{
	    _list.setVisibleRowCount(5);
	    validate();
	}
	else
	{
	    _list.setVisibleRowCount(_data.length);
	    validate();
	}
    }

    public void setListData(Object[] data)
    {
	_data = data;
	_list.clearSelection();

	// With null data the list shows one empty row, and the visible row count is left as it was.
	if (_data == null)
	{
	    String s[] = new String[1];
	    s[0] = "";
	    _list.setListData(s);
	    return;
	}
	_list.setListData(_data);

	setVisibleRowCount();
    }

    public void clear()
    {
	_data = null;
	clearList();
    }

    /**
     * Leaves a single empty-string row rather than an empty model; used by clear and when
     * filtering finds nothing.
     */
    private void clearList()
    {
	if (_list != null)
	{
	    _list.clearSelection();
	    _list.removeAll();
	    String s[] = new String[1];
	    s[0] = "";
	    _list.setListData(s);
	}
    }

    public void destroy()
    {
        clear();
        filter = null;
        _data = null;
        _list = null;
        _textField = null;
    }

    private static Filter filter = null;

    protected void initUI()
    {
	int insets = _IsMetal ? 3 : 5;
	setLayout(new BorderLayout(insets, insets));
    // JTextField's constructor calls createDefaultModel, so the static reference must be set
    // before the text field is built, where the document model picks it up.
    filter = this;
	JPanel panel = new JPanel(new BorderLayout(insets, insets));
	if (_filterName != null)
	{
	    panel.add(new JLabel(_filterName + ":"), BorderLayout.WEST);
	}

    _textField = new JTextField()
	{
        protected Document createDefaultModel()
        {
            return new MyFilterTextFieldDocument(filter);
        }
	};

	panel.add(_textField, BorderLayout.CENTER);

    JPanel checkboxPanel = new JPanel(new BorderLayout(insets, insets));
    final JCheckBox matchCaseCheckBox = new JCheckBox("Match case", true);
    checkboxPanel.add(matchCaseCheckBox, BorderLayout.EAST);
	panel.add(checkboxPanel, BorderLayout.SOUTH);

	add(panel, BorderLayout.NORTH);
	if (_list != null)
	{
	    JScrollPane sp = new JScrollPane(_list);
	    sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	    add(sp, BorderLayout.CENTER);
	    // Runs after the list sits in its scroll pane, so validate lays out the new row count.
	    setVisibleRowCount();
	}

    // Unticking Match case makes simplifyString upper-case both sides of each comparison, and the
    // match reruns at once with wildcard completion allowed.
    matchCaseCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                setMatchCase(e.getStateChange() == ItemEvent.SELECTED);
            }
        });
    }

    public void addListSelelectionListener(ListSelectionListener l)
    {
	_list.addListSelectionListener(l);
    }

    public void removeListSelectionListener(ListSelectionListener l)
    {
	_list.removeListSelectionListener(l);
    }

    public void addActionListener(ActionListener l)
    {
	_textField.addActionListener(l);
    }

    public void removeActionListener(ActionListener l)
    {
	_textField.removeActionListener(l);
    }

    public void setText(String text)
    {
	_textField.setText(text);
    }

    public String getText()
    {
	return _textField.getText();
    }

    private boolean autoAddSemiColon = false;
    public void setAutoAddSemiColon(boolean autoAddSemiColon)
    {
        this.autoAddSemiColon = autoAddSemiColon;
    }

    private boolean matchCase = true;
    public void setMatchCase(boolean matchCase)
    {
        this.matchCase = matchCase;

        updateListSelection(true, false);
    }

    /**
     * Comparison key for matching: unchanged when case must match, otherwise upper-cased; null and
     * empty strings are returned as they are.
     */
    private String simplifyString(String s)
    {
        if (s == null || s.length() == 0)
        {
            return s;
        }

        if (matchCase)
        {
            return s;
        }
        else
        {
            return s.toUpperCase();
        }
    }

    /**
     * True when the text ends in two hex digits that stand alone or follow a space or colon:
     * "0a:1f" and "1f" qualify, "abc1f" does not, because 'c' precedes the pair.
     */
    private boolean needSemiColon(String s)
    {
        if (s == null)
        {
            return false;
        }

        int len = s.length();
        if (len < 2)
        {
            return false;
        }

        char a = s.charAt(len-2);
        char b = s.charAt(len-1);

        int v1 = Character.digit(a, 16);
        int v2 = Character.digit(b, 16);

        if ((v1 >= 0) && (v2 >= 0))
        {
            if (len > 2)
            {
                // the two trailing hex digits must follow a space or a colon
                if (s.charAt(len-3) != ' ' && s.charAt(len-3) != ':')
                {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Returns the number of matching entries. addWild lets a lone '*' in second-to-last place get
     * a closing '*'; isRemove suppresses the automatic colon.
     */
    public int updateListSelection(boolean addWild, boolean isRemove)
    {
	_list.clearSelection();
	if (_data == null || _data.length == 0)
	{
	    return 0;
	}
	int sel[] = new int[_data.length];
	int n = 0;
	String s = _textField.getText();

	// Empty text restores the full data to the list and counts as no match.
	if (s == null || s.length() == 0)
	{
	    setListData(_data);
	    return 0;
	}

    // auto add semi-colon after a trailing hex byte
    if (!isRemove && autoAddSemiColon && needSemiColon(s))
    {
        _textField.setText(s+":");
    }

	int ind = 0;

	if ((ind = s.indexOf('*')) != -1)
	{
        // With "t*e" the single star sits second-to-last, so the text becomes "t*e*" and the caret
        // is placed before the added star.
        if (addWild && s.lastIndexOf('*') == ind && ind == s.length()-2)
	    {
		s = s + "*";
		_textField.setText(s);
		_textField.setCaretPosition(s.length() - 1);
	    }

	    // Entries ruled out are nulled in this copy while _data stays whole, so surviving indexes
	    // still line up with _data.
	    Object data[] = new Object[_data.length];
	    System.arraycopy(_data, 0, data, 0, _data.length);
	    String pre = null;
	    ind = 0;
        boolean wildcardProcessed = false;
        // For each entry, the position just past the last matched segment; later segments are
        // searched from there.
        int pointer[] = new int[_data.length];
        for (int i=0; i < _data.length; ++i)
        {
            pointer[i] = 0;
        }
	    // Trace of "t*e*" on one, two, three, ten: segment "t" keeps only entries starting with t,
	    // with pointer 1; segment "e" is searched from index 1, so "two" drops out, "three" gets
	    // pointer 4 and "ten" gets pointer 2. The remainder is empty, so three and ten match.
	    while ((ind = s.indexOf('*')) != -1)
	    {
		if (ind == 0)
		{
		    pre = null;
		}
		else
		{
		    pre = s.substring(0, ind);
		}
		s = s.substring(ind + 1);
		// A leading '*' gives no prefix but still sets wildcardProcessed, so the next segment may
		// appear anywhere rather than only at the start.
		if (pre != null && !"".equals(pre))
		{
		    for (int i = 0; i < data.length; i++)
		    {
			if (data[i] != null)
			{
			    try
			    {
                    String dat = data[i].toString();
                    if (wildcardProcessed){
                        pointer[i] = simplifyString(dat).indexOf(simplifyString(pre), pointer[i]);
                        if (pointer[i] == -1)
                        {
                            data[i] = null;
                        }
                        else
                        {
                            pointer[i] += pre.length();
                        }
                    }
                    else if (!simplifyString(dat).startsWith(simplifyString(pre)))
                    {
                        data[i] = null;
                    }
                    else
                    {
                        pointer[i] = pre.length();
                    }
                }
			    catch (Exception e)
			    {
				data[i] = null;
			    }
			}
		    }
		}
        wildcardProcessed = true;
	    }
	    for (int i = 0; i < data.length; i++)
	    {
		if (data[i] != null)
		{
		    String dat = data[i].toString();
		    // The text after the last '*' must end the entry; an empty remainder accepts every
		    // surviving entry.
		    if (s == null || "".equals(s) || simplifyString(dat).endsWith(simplifyString(s)))
		    {
			sel[n++] = i;
		    }
		}
	    }
	}
	else
	{
	    // Without any '*', an entry matches when it starts with the text.
	    for (int i = 0; i < _data.length; i++)
	    {
		String dat = _data[i].toString();
		if (simplifyString(dat).startsWith(simplifyString(s)))
		{
		    sel[n++] = i;
		}
	    }
	}
	if (n <= 0)
	{
	    // With no match, filter mode leaves one empty row and select mode leaves the full list
	    // unselected.
	    if (_filterCriteria)
	    {
		clearList();
	    }
	    else
	    {
		_list.clearSelection();
	    }
	    _list.validate();
	    repaint();
	    return 0;
	}
	if (_filterCriteria)
	{
	    // sel holds _data indexes in ascending order, so the matches keep their original order.
	    Object d[] = new Object[n];
	    for (int i = 0; i < n; i++)
	    {
		d[i] = _data[sel[i]];
	    }
	    _list.setListData(d);
	}
	else
	{
	    int list[] = new int[n];
	    for (int i = 0; i < n; i++)
	    {
		list[i] = sel[i];
	    }
	    _list.setSelectedIndices(list);
	}
	_list.validate();
	repaint();
	return n;
    }

    public Object getSelectedValue()
    {
	return _list.getSelectedValue();
    }

    public Object[] getSelectedValues()
    {
	return _list.getSelectedValues();
    }

    /**
     * An entry counts as selected when it equals any selected value, so every duplicate of a
     * selected value is excluded too.
     */
    public Object[] getUnselectedValues()
    {

	Vector v = new Vector();
	Object selected[] = getSelectedValues();
	int j = 0;
	for (int i = 0; i < _data.length; i++)
	{
	    for (j = 0; j < selected.length; j++)
	    {
		if (_data[i].equals(selected[j]))
		{
		    break;
		}
	    }
	    if (j == selected.length)
	    {
		v.add(_data[i]);
	    }
	}
	return v.toArray();
    }

    public Object[] getAllValues()
    {
	// Returns the internal array itself, not a copy.
	return _data;
    }

    /**
     * Prints each selected value with its position to standard output.
     */
    public void actionPerformed(ActionEvent e)
    {
	Object txt[] = getSelectedValues();
	for (int i = 0; i < txt.length; i++)
	{
	    System.out.println(i + " = " + txt[i]);
	}
    }

    private Object _data[] = null;
    private JList _list = null;
    private JTextField _textField = null;
    private String _filterName = null;
    private boolean _filterCriteria = FILTER_ELEMENTS;

    /**
     * Demo frame with a toolbar above a filter over ten number words.
     */
    public static void main(String[] args)
    {
	JFrame frame = new JFrame("Layout Sample");
	JPanel panel = new JPanel();

	panel.setLayout(new BorderLayout());
	panel.setPreferredSize(new java.awt.Dimension(300, 300));
	javax.swing.JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
	javax.swing.JButton tButton = new javax.swing.JButton();
	tButton.setToolTipText("test");
	toolBar.add(tButton);
	Vector list = new Vector();
	String s[] =
	{
	"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",};
	for (int i = 0; i < 10; i++)
	{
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
