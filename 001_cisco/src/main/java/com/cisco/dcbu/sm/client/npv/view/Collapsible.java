package com.cisco.dcbu.sm.client.npv.view;

/** Used when collapsed/expended by CollapseTitlePanel */
public interface Collapsible
	{
	/**
	 * The title panel reads this to choose between expand and collapse.
	 */
	public boolean isCollapsed();
	public void expand();
	public void collapse();
	public void update();  // repaint
	}
