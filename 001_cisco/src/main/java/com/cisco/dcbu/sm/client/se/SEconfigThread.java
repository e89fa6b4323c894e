package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardNavigator;
import com.cisco.dcbu.sm.common.rif.SEException;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

/**
 * Base thread class for running Secure Erase wizard configuration tasks.
 */
public class SEconfigThread extends Thread {
	JWizard _wizard ;
	
	public SEconfigThread(JWizard wizard) {
		_wizard = wizard;
	}
	
	protected boolean keepRunning(Thread targetThread) {
		// True only when called from targetThread itself. A worker passes the thread most recently
		// stored for its panel, so a run that has been replaced can drop its results.
		if (Thread.currentThread() != targetThread)
			return false;
		return true ;
	}

	protected void setupConfigStatus(boolean start, boolean handleBack, Exception ex) {		
		//This method could be called from non event dispatch thread
		SwingUtilities.invokeLater(new UpdateConfigStatus(start, handleBack, ex)) ;
	}
	
	/**
	 * Updates the wizard cursor, navigator buttons and error display.
	 */
	class UpdateConfigStatus implements Runnable{
		boolean _start ;
		boolean _handleBack ;
		Exception _ex ;
		public UpdateConfigStatus(boolean start, boolean handleBack, Exception ex) {
			_start = start;
			_handleBack = handleBack;
			_ex = ex;
		}

		public void run() {
			_wizard.setStatus("") ; // clear any current status
			_wizard.setCursor(_start ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor()) ;
			
			// Enabling/disabling the navigator buttons
			WizardNavigator nav = _wizard.getNavigator() ;
			if (nav != null) {
				nav.getNextBtn().setEnabled(!_start);
				// The Back button changes only when handleBack is set. Otherwise its state is left
				// as it is.
				if (_handleBack)
					nav.getBackBtn().setEnabled(!_start);
			}

			// Show error message, if configuration had failed
			if (_ex != null) {
				// For an SEException only its message text is shown. Any other exception is passed
				// whole to the error dialog.
				if (_ex instanceof SEException) {
					Util.errorMessage(_wizard, _ex.getMessage()) ;
				} else {
					Util.errorMessage(_wizard, _ex) ;
				}
				if(SnmpSession.isTrace()){
					DefaultLogger._ExLogger.warn(_ex.getMessage(), _ex);
				}
			}			
		}
	}	
}
