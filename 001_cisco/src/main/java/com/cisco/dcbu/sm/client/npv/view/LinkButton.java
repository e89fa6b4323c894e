/*
 * JButton styled as a hyperlink: the text is wrapped in HTML underline tags, shown in blue with a
 * hand cursor, without a filled background or focus painting. LinkMouseListener sets a blue
 * one-pixel bottom border on enter, release and exit.
 */
package com.cisco.dcbu.sm.client.npv.view;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;

public class LinkButton extends JButton
	{

	private static final Color	HYPERLINK_COLOR		= Color.blue;
	/**
	 * One-pixel blue bottom line shared by every instance.
	 */
	private static final Border	HYPERLINK_BORDER	= BorderFactory.createMatteBorder(0, 0, 1, 0, HYPERLINK_COLOR);

	public LinkButton()
		{
		super();
		makeLink();
		}

	public LinkButton(String text)
		{
		super(text);
		makeLink();
		}

	public void makeLink()
		{
		// Wraps the text set at this moment; text given later through setText is not underlined,
		// and a second call nests the tags.
		setText("<html><u>" + getText() + "</u></html>");
		// A two-pixel empty border replaces the button's default border.
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		setForeground(HYPERLINK_COLOR);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		setFocusPainted(false);
		setRequestFocusEnabled(false);
		setContentAreaFilled(false);
		}

	// Listener that sets the hyperlink underline border on the button.
	static class LinkMouseListener extends MouseAdapter
		{
		// when the mouse enters the button
		public void mouseEntered(MouseEvent e)
			{
			((JComponent) e.getComponent()).setBorder(HYPERLINK_BORDER);
			}

		// after the mouse is clicked
		public void mouseReleased(MouseEvent e)
			{
			((JComponent) e.getComponent()).setBorder(HYPERLINK_BORDER);
			}

		// when the mouse exits the button
		public void mouseExited(MouseEvent e)
			{
			((JComponent) e.getComponent()).setBorder(HYPERLINK_BORDER);
			}

		}
	}
