/*
 * Base dialog for the CFS setup wizards. The constructor stores the shared image and the context,
 * sets the title and size, calls the addPanels hook, then shows the first panel. Panels read the
 * static _Image while they are being built, so it must be set before addPanels runs. Being static,
 * the image is shared by every wizard.
 */
package com.cisco.dcbu.sm.client.cfs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class CfsConfigWizard extends JWizard
{
	// switch models
	public static final String CFS_MASTER_SWITCH = "CFS_MASTER_SWITCH";
	public static final String CFS_SWITCH_LIST = "CFS_SWITCH_LIST";

	protected Object wizContext;
	public static ImageIcon _Image;

	/**
	 * Constructs wizard dialog
	 * 
	 * @param parent
	 * @param name
	 * @param image
	 * @param ctx
	 * @throws SnmpException
	 */
	public CfsConfigWizard(JFrame parent, String name, ImageIcon image, Object ctx)
			throws SnmpException
	{
		super(parent);

		_Image = image;

		wizContext = ctx;
		setTitle(name + ClientController.getInstance().getDialogFabricTitlePostfix());

		setSize(479, 430);

		addPanels();

		first();

		setLocationRelativeTo(getParent());
	}

	protected void addPanels() throws SnmpException
	{
	}

	/**
	 * @see com.cisco.dcbu.lib.ui.wizard.JWizard#getContext()
	 */
	@Override
	public Object getContext()
	{
		return wizContext;
	}
}
