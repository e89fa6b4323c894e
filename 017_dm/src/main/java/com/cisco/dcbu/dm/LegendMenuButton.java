package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.ui.MenuButton;

import java.awt.event.ActionEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/** Extends MenuButton to provide Legend Menu and display Show Visible Legend panel.
 */
public class LegendMenuButton extends MenuButton
{
	/** JPanel to show/hide the Visible Legend.
	 */
	JPanel _legendPanel;

	/**
	 * @param menu
	 * @param legendPanel panel showing the Visible Legend
	 */
	public
	LegendMenuButton(JMenu menu, JPanel legendPanel)
	{
		super(menu);
		_legendPanel = legendPanel;
	}

	/** Set the Menu to use.
	 */
	public void
	setMenu(JMenu menu)
	{
		// Passing null makes the next action rebuild the menu.
		_menu = menu;
	}

	/** Show or hide the JPanel that displays the Visible Legend.
	 */
	public void
	setLegendVisble(boolean isVisible)
	{
		// Requires a non-null legend panel.
		_legendPanel.setVisible(isVisible);
	}

	/**
	 * actionPerformed() builds the legend menu on first use and toggles
	 * the legend panel when the Show/Hide item is chosen.
	 *
	 * @param e
	 */
	public void
	actionPerformed(ActionEvent e)
	{
		// The menu is built on the first action from the discovered legends, followed by the
		// Show/Hide item.
		if (_menu == null)
		{
			_menu = new JMenu();

			buildMenu(Discover._root.getLegends());

			_menu.addSeparator();

			_menu.add(buildMenuItem("Show/Hide Visible Legend"));
		}

		// Only the Show/Hide item toggles the panel, and a null panel is ignored. Every event
		// still reaches the superclass.
		if ((e.getSource() instanceof JMenuItem)
		    && ((JMenuItem) e.getSource()).getText().startsWith("Show/Hide")
		    && _legendPanel != null)
		{
			_legendPanel.setVisible(!_legendPanel.isVisible());
		}

		super.actionPerformed(e);
	}
}
