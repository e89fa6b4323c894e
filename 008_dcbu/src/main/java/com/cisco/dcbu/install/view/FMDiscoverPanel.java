/*
 * Builds the inherited discovery form and moves the banner's description into the explain text.
 */
package com.cisco.dcbu.install.view;

public class FMDiscoverPanel extends DiscoverPanel
{

	public FMDiscoverPanel()
	{
		buildContent();
		this.banner.describe.setVisible( false);
		this.explain.setText( banner.describe.getText());
	}
}
