/*
 * Builds a title strip for a collapsible panel: two flat buttons with a hand cursor, the title
 * text on the left and a ">>" or "<<" marker on the right, drawn over a one-pixel shadow line. A
 * click on either button asks the Collapsible whether it is collapsed, calls expand or collapse to
 * flip it, then calls update to repaint. The strip keeps no expanded flag of its own; the owner
 * calls setExpanded to keep the marker text in step. The font and colour setters apply to both
 * buttons, so the two read as one title.
 */
package com.cisco.dcbu.sm.client.npv.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * panel contains title button and icon button, it has expend and collapse
 * status.
 */
public class CollapseTitlePanel extends JPanel implements ActionListener
	{
	/**
	 * Marker text while the content is shown; Collapsed_String is shown while it is hidden.
	 */
	private static final String	Expanded_String		= ">>";
	private static final String	Collapsed_String	= "<<";

	/**
	 * Callback target for clicks; it must be non-null before either button is pressed.
	 */
	private Collapsible		collapsible;

	private JButton			titleButton;
	private JButton			iconButton;
	/**
	 * Inner panel that holds both buttons and carries the bottom-line border.
	 */
	private JPanel			mp	= null;

	/** Creates a new instance of CollapseTitlePanel */
	public CollapseTitlePanel(Collapsible collapsible, boolean expanded,
			String text)
		{
		super();

		this.collapsible = collapsible;

		// Add title button
		titleButton = new JButton(text);
		titleButton.setToolTipText("Click to collapse/expend");
		titleButton.setText(text);
		titleButton.setHorizontalTextPosition(SwingConstants.LEFT);
		titleButton.setHorizontalAlignment(SwingConstants.LEFT);
		titleButton.setContentAreaFilled(false);
		titleButton.setRolloverEnabled(true);
		titleButton.setFocusPainted(false);
		titleButton.setDefaultCapable(false);
		// Three pixels of left padding for the text; the icon button gets three pixels on the
		// right instead.
		titleButton.setBorder(new EmptyBorder(0, 3, 0, 0));
		titleButton.setBorderPainted(false);
		titleButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		// Both buttons share this listener, so a click on the text or on the marker toggles in the
		// same way.
		titleButton.addActionListener(this);

		// Add icon button
		iconButton = new JButton();
		iconButton.setToolTipText("Click to collapse/expand");
		iconButton.setContentAreaFilled(false);
		iconButton.setRolloverEnabled(true);
		iconButton.setFocusPainted(false);
		iconButton.setDefaultCapable(false);
		iconButton.setBorder(null);
		iconButton.setBorderPainted(false);
		iconButton.setMargin(new Insets(0, 0, 0, 0));
		iconButton.setBorder(new EmptyBorder(0, 0, 0, 3));
		iconButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		iconButton.addActionListener(this);

		// Add grey line to the bottom of title panel
		mp = new JPanel(new BorderLayout());
		// An EmptyBorder with a bottom inset of 1 reserves one pixel row, and paintBorder is
		// overridden to fill exactly that row.
		mp.setBorder(new EmptyBorder(0, 0, 1, 0)
			{
				public void paintBorder(Component c, Graphics g, int x, int y,
						int w, int h)
					{
					// Moves the origin to the border's corner so the fill uses border-relative
					// coordinates; the translate back keeps later painting from being shifted.
					g.translate(x, y);
					g.setColor(UIManager.getColor("controlShadow"));
					// Row h - 1 is the reserved inset: for a 200 by 24 panel this fills the
					// rectangle from (0, 23), 200 wide and 1 high.
					g.fillRect(0, h - 1, w, 1);
					g.translate(-x, -y);
					}
			});
		mp.add(titleButton, BorderLayout.CENTER);
		mp.add(iconButton, BorderLayout.EAST);

		this.setLayout(new BorderLayout());
		this.add(BorderLayout.CENTER, mp);

		setOpaque(false);
		// Only sets the initial marker text; the panel's real state lives in the Collapsible.
		setExpanded(expanded);
		}

	/** Set title font */
	public void setTitleFont(Font f)
		{
		titleButton.setFont(f);
		iconButton.setFont(f);
		}

	/** Set title foreground */
	public void setTitleForeground(Color fg)
		{
		titleButton.setForeground(fg);
		iconButton.setForeground(fg);
		}

	/** Set title background */
	public void setTitleBackground(Color bg)
		{
		titleButton.setBackground(bg);
		iconButton.setBackground(bg);
		}

	/** Set expanded status. This method is called by the panel. */
	public void setExpanded(boolean expanded)
		{
		// Changes only the marker text and never calls back into the Collapsible.
		if (expanded)
			iconButton.setText(Expanded_String);
		else
			iconButton.setText(Collapsed_String);
		}

	/** When the title button or the icon button is pressed, perform this action */
	public void actionPerformed(ActionEvent evt)
		{
		// The state is read from the Collapsible on every click, so the title always follows what
		// the panel reports.
		if (collapsible.isCollapsed())
			collapsible.expand();
		else
			collapsible.collapse();
		// Repaints after the toggle so the changed layout shows at once.
		collapsible.update();
		}

	public void setText(String string)
		{
		// Only the title button changes; the marker keeps its text.
		titleButton.setText(string);
		}
	}
