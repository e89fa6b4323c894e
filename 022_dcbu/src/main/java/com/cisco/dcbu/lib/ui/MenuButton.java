package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.ui.table.HeaderListener;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * A menu button.
 */
public class MenuButton
	extends JButton
	implements ActionListener
{
	protected static final int MAX_ITEMS = 25;
	protected JMenu _menu;
	protected boolean _isSetText = true; // Do we need to set the text?

	public MenuButton(JMenu menu)
	{
		super(HeaderListener.getDownImage());
		setMargin(new Insets(4, 0, 4, 0));
		addActionListener(this);
		_menu = menu;
	}

	public MenuButton(JMenu menu, String name)
	{
		super(name, HeaderListener.getDownImage());
		setHorizontalTextPosition(LEFT);
		setMargin(new Insets(2, 12, 2, 12));
		addActionListener(this);
		_menu = menu;
	}

	/**
	 * Handle button action.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() instanceof JMenuItem)
		{
			if (getParent() instanceof FieldPanel)
				((FieldPanel) getParent()).setText(_isSetText ? ((JMenuItem) e.getSource()).getText() : "");
		}
		else if (_menu != null)
		{
			if (_menu.getItemCount() > 0)
				_menu.getPopupMenu().show(this, 0, getHeight());
			else
				// Show a warning instead of an empty popup.
				JOptionPane.showMessageDialog(this, "No match", "Warning", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Build the menu.
	 *
	 * @param items Menu items.  To get a separator, prefix the item with a '-'.
	 */
	public JMenu buildMenu(Object[] items)
	{
		_menu = new JMenu();
		if (items == null)
			return null;

		// Add the items in groups of MAX_ITEMS, chaining each overflow
		// into a "More" sub-menu.
		JMenu menu = _menu;
		int i = 0;
		while (i < items.length)
		{
			// Create our main menu items and sub-menu items.
			for (int j = i + MAX_ITEMS; i < items.length && i < j; i++)
				if (items[i].toString().startsWith("-"))
					menu.addSeparator();
				else
				{
					JMenuItem mi = buildMenuItem(items[i]);
					menu.add(mi);
				}

			// Add the More menu.
			if (i < items.length)
			{
				JMenu more = new JMenu("More");
				menu.add(more);
				menu = more;
			}
		}

		return _menu;
	}

	protected JMenuItem buildMenuItem(Object item)
	{
		JMenuItem mi = new JMenuItem(item.toString());
		mi.addActionListener(this);
		return mi;
	}

	public void setShowText(boolean isSetText) { _isSetText = isSetText; }

	public JMenu getMenu() { return _menu; }
}
