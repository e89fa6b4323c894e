/*
 * Serves as the common base for the tuner wizard's steps and handles shutdown of the two CLI
 * sessions that the wizard model keeps under the initiator and target handle keys. Cancel hands
 * off to the wizard's dispose. The wizard's dispose calls processDispose on whichever panel is
 * current. That call tears down both sessions and then disposes the panel.
 */
package com.cisco.dcbu.sm.client.sanexttuner;

import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.ImageIcon;

public class SanExtTunerBasePanel extends WizardPanel
{
	public SanExtTunerBasePanel(String name, String description, JWizard wizard, ImageIcon image)
	{
		super(name, description, wizard, image);
	}

	@Override
	public void doCancel()
	{
		// The wizard's dispose routes back into processDispose of the current panel, so cancelling
		// from any step runs the same session cleanup.
		getWizard().dispose();
	}

	public boolean processDispose()
	{
		cleanupSml(); // Close Vsh sessions.
		super.dispose(); // Dispose dialog.
		// The result is always true, which makes the wizard go on to cleanupAndExit.
		return true;
	}
	
	public void cleanupSml()
	{
		// Any exception ends the method at once, so a failure while closing the initiator session
		// means the target session is not reached.
		try
		{
			CliCommandHandler initiatorSmlCmd = (CliCommandHandler)getModelValue(SanExtTunerWizard.INIT_SMLHANDLE);
			if ( initiatorSmlCmd != null )
			{
				Switch initSw = (Switch)getModelValue(SanExtTunerWizard.INITIATOR_SW);
				// If no switch is stored, the filter-reset command is skipped but the session is
				// still closed and cleaned up.
				if (initSw != null)
				{
					// The switch version decides which of the two reset commands is sent.
					if (initSw.isVersionGreaterThanEqual("4.1(0)"))
					{
						initiatorSmlCmd.executeCLICommandPromptError("no debug cli eol filter 0xFFFFFFFF", (String)null, false);
					}
					else
					{
						initiatorSmlCmd.executeCLICommandPromptError("no debug system internal vsh eol filter 0xffffffff", (String)null, false);
					}
				}
				initiatorSmlCmd.closeVsh();
				initiatorSmlCmd.cleanup();
				// Clearing the model entry makes a second cleanupSml call skip this session.
				setModelValue(SanExtTunerWizard.INIT_SMLHANDLE, null);
			}
			CliCommandHandler targetSmlCmd = (CliCommandHandler)getModelValue(SanExtTunerWizard.TARGET_SMLHANDLE);
			if ( targetSmlCmd != null )
			{
				Switch targetSw = (Switch)getModelValue(SanExtTunerWizard.TARGET_SW);
				if (targetSw != null)
				{
					if (targetSw.isVersionGreaterThanEqual("4.1(0)"))
					{
						targetSmlCmd.executeCLICommandPromptError("no debug cli eol filter 0xFFFFFFFF", (String)null, false);
					}
					else
					{
						targetSmlCmd.executeCLICommandPromptError("no debug system internal vsh eol filter 0xffffffff", (String)null, false);
					}
				}
				targetSmlCmd.closeVsh();
				targetSmlCmd.cleanup();
				setModelValue(SanExtTunerWizard.TARGET_SMLHANDLE, null);
			}
		}
		catch (Exception ex)
		{
			// Errors during cleanup are ignored.
		}
	}

	protected String getPromptLessDelimitor( String prompt, String delimitor )
	{
		return CliCommandHandler.getPromptLessDelimitor( prompt, delimitor );
	}

}
