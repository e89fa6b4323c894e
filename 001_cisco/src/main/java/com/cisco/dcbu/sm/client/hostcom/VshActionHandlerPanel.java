package com.cisco.dcbu.sm.client.hostcom;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 
 * This class can be used to run a background operation. It shows a wait cursor
 * on the wizard while the operation runs.
 */
public class VshActionHandlerPanel extends WizardPanel {
	
	Object[] inputData;
	protected JButton[] detailBtn;
	boolean isProcessing;
	public VshActionHandlerPanel(String name, String description, JWizard wizard,ImageIcon image)
	{
		super(name, description, wizard,image);
	}
	
	/**
	 * Runs runAction with a wait cursor on the wizard. A failure is kept in actionException and
	 * reported on the event thread; the cursor is restored either way.
	 */
	class VshAction implements Runnable
	{
		Exception actionException = null;
		protected VshActionHandlerPanel pnl = null;
		boolean showOnly;
		
		VshAction(VshActionHandlerPanel hp) {
			this(hp, false);
		}
		
		VshAction(VshActionHandlerPanel hp, boolean showOnly) {
			pnl = hp;
			this.showOnly = showOnly;
		}
		
		/**
		 * Sets the enclosing panel's inputData, so the value is shared by every action of this
		 * panel.
		 */
		VshAction(VshActionHandlerPanel hp,Object[] input) {
			this(hp, false);
			inputData = input;
		}
		
		public void run()
		{
			try
			{
				// Cleared so that running the same action again does not report an earlier
				// failure.
				actionException = null;
				
				VshActionHandlerPanel.this.getWizard().setCursor(
				    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				runAction(showOnly);
			}
			catch (final Exception ex)
			{
				actionException = ex;
				
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						// The message is shown only if the wizard still exists and is visible when
						// this runs.
						if (getWizard() != null && getWizard().isVisible())
						{
							SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									Util.errorMessage(getWizard(), actionException.getMessage());
									// Re-enabled so the user can retry after a failure.
									pnl.getWizard().getNavigator().getNextBtn().setEnabled(true);
								}
							});
						}
					}
				});
			}
			finally
			{
				// The wizard might have been closed or selected panel is changed by user
				if (getWizard() != null)
				{
					getWizard().setCursor(Cursor.getDefaultCursor());
				}
			}
		}
	}
	
	/**
	 * This method builds the panel with two buttons. one for showing details to the user
	 * and other for clearing the text from the textArea.
	 */
	protected JPanel buildShowDetailsButtonPnl(ActionListener l)
	{
		// detailBtn[0] is the details button and detailBtn[1] the clear button; both report to l.
		detailBtn = DialogUtil.buildButtons(
		    new String[] { "Show More Details",  "Clear Log" }, l);
		
		JPanel dtlBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		dtlBtnPnl.add(detailBtn[0]);
		dtlBtnPnl.add(detailBtn[1]);
	
		return dtlBtnPnl;
	}
	
	/**
	 * If runAction returns normally, a positive result is inferred else 
	 * negative result is inferred and the exception message is shown.
	 * @param showOnly whether or not to translate, show or actually import.
	 */
	public void runAction(boolean showOnly) throws SnmpException, IOException
	{}
	
	protected void runFinished()
	{}
	
	public boolean isProcessing()
	{
		return isProcessing;
	}
	
	public void setProcessing(boolean isProcessing)
	{
		this.isProcessing = isProcessing;
	}
}
