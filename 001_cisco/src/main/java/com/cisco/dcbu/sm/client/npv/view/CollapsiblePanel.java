/*
 * Panel with a title strip at NORTH and optional content at CENTER, where collapsing takes the
 * content out of the component tree instead of hiding it. The title strip calls back through the
 * Collapsible methods, expand and collapse rebuild the children and revalidate, and update
 * repaints at once. A new panel starts expanded.
 */
package com.cisco.dcbu.sm.client.npv.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Implementation of collapsible panel. 
 * It contains a content and a title panel.The title panel is always visible, and the content panel
 * can be collapsed or expended by this title panel.
 */
public class CollapsiblePanel extends JPanel implements Collapsible
	{
	/**
	 * Colours are read from UIManager once, when the class loads; a key the look and feel lacks
	 * gives null.
	 */
	public static final Color	Title_FE_Color	= UIManager.getColor("Table.focusCelForeground");
	public static final Color	Title_BE_Color	= UIManager.getColor("Table.focusCellBackground");

	private CollapseTitlePanel	titlePanel;
	private JComponent			content;
	/**
	 * The only record of the state; the title strip reads it through isCollapsed.
	 */
	private boolean				collapsed		= false;

	public CollapsiblePanel(String title)
		{
		this(null, title);
		}

	public CollapsiblePanel(JComponent content, String title)
		{
		super();
		
		this.content = content;
		this.setLayout(new BorderLayout(2, 2));
		this.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		// Passes true to match the expand call at the end of the constructor.
		titlePanel = new CollapseTitlePanel(this, true, title);
		titlePanel.setTitleForeground(Title_FE_Color);
		titlePanel.setTitleBackground(Title_BE_Color);
		expand();
		}

	public void setContent(JComponent c)
		{
		content = c;
		// Reapplies the current state so new content is shown or kept out.
		if (isCollapsed())
			collapse();
		else
			expand();
		update();
		}

	public boolean isCollapsed()
		{
		return collapsed;
		}

	/** Expand panel */
	public void expand()
		{
		titlePanel.setExpanded(true);
		collapsed = false;

		// Clears every child, including any old content, so the title strip is added again each
		// time.
		removeAll();
		add(BorderLayout.NORTH, titlePanel);
		if (content != null)
			{
			add(BorderLayout.CENTER, content);
			}
			
		revalidate();
		}

	/** Collapse panel */
	public void collapse()
		{
		titlePanel.setExpanded(false);
		collapsed = true;

		removeAll();
		add(BorderLayout.NORTH, titlePanel);
		revalidate();
		}

	/** Repaint panel */
	public void update()
		{
		int width = getWidth();
		int height = getHeight();
		Rectangle rect = new Rectangle(0, 0, width, height);
		// Paints the whole bounds synchronously instead of queuing a repaint.
		paintImmediately(rect);
		}

	public CollapseTitlePanel getTitlePanel()
		{
		return titlePanel;
		}
	}
