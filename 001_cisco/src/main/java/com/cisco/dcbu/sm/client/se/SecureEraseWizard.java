/*
 * Wizard frame for the secure erase flow. It starts with only the job step; later steps are added
 * by earlier steps' worker threads under the card names declared here. updateNavBtn sets the
 * button states and the Next label from the current card's name. dispose disposes the current
 * panel and resets the shared SecureEraseManager, and the public keys name model values that
 * SEzonePanel reads.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class SecureEraseWizard extends JWizard
{
	static final String JOB_PANEL = "jobPanel";
	static final String SWITCH_PANEL = "switchPanel";
	static final String VI_PANEL = "VIPanel";
	static final String ZONE_PANEL = "zonePanel";
	static final String SESSION_PANEL = "sessionPanel";

	static final String TITLE = "Secure Erase Wizard";
	/**
	 * Icon passed by the step panels to their base constructor.
	 */
	static ImageIcon IMAGE = Util.loadIcon("icons/data_delete.png");

    /**
     * Model keys that SEzonePanel.refresh reads.
     */
    public static final String ZONE_NAME_FIELD_LABEL = "ZoneNameFieldLabel";
    public static final String SHOW_ZONE_STATUS_CMD = "ShowZoneStatusCmd";
    public static final String ZONE_SML = "ZoneSml";

	public static final String FABRIC_SE_SWS = "fabricsSESwitch";
	/**
	 * Status text shown by ZoneConfigThread.
	 */
	public static final String QUERY_LUNMAP_STR = "Getting Lun Map Correlation and Preparing Session input...";
	
	public SecureEraseWizard(JFrame parent) throws Exception
	{
		super(parent);
		setTitle(TITLE);
		setSize(750, 450);

		// Only the job step exists at construction; later steps are added as the user advances.
		addPanel(JOB_PANEL, new SEjobPanel(this));

		first();
		setLocationRelativeTo(getParent());

	}
	public void dispose()
    {
        WizardPanel panel = getCurrent();
        if (panel != null)
        {
            panel.dispose();
        }
        // Resets the singleton so a later wizard does not see this job.
        SecureEraseManager.getInstance().dispose();
        super.dispose();
    }

	public void updateNavBtn()
	{
		// Each card entry is an Object[] whose element 0 is the card name.
		Object[] o = (Object[]) _cards.elementAt(_currentCardIndex);
		if(o == null || o[0] == null)
			return;
		
		if ( o[0].equals(JOB_PANEL) )
		{
			_nav.setButtonAttr(false, false);
			_nav.setNextButton("Next");
		}

		else if ( o[0].equals(SWITCH_PANEL) )
		{
			_nav.setButtonAttr(true, false);
			_nav.setNextButton("Next");
		}
		
		else if ( o[0].equals(ZONE_PANEL) )
		{
			_nav.setButtonAttr(false, false);
		}

		else if ( o[0].equals(VI_PANEL))
		{
			_nav.setButtonAttr(true, false);
			// On the VI step, the Next button is labelled as the action it starts.
			_nav.setNextButton("Create & Activate Zone");
		}
		else
		{
			// Covers every other card, such as the session step; the second argument is true only
			// on the last card.
			_nav.setButtonAttr(false, _currentCardIndex == _cards.size() - 1);
		}

		return;
	}
	
	int getNextStep()
	{
		// Card index 0 gives step 1.
		return getCurrentCardIndex() + 1;

	}

	public void addPanel(String cardName, Component panel)
    	{
		super.addPanel(cardName, panel);
 	}
              

}
