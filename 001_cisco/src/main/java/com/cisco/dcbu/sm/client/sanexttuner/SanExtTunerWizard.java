/*
 * Builds a three-step wizard (port, parameters, output) for the FCIP link passed in. The string
 * constants are keys into the shared wizard model, which the panels use to exchange switches, CLI
 * session handles and field components. A static reference to the wizard is set at construction
 * and cleared on dispose. Dispose first asks the current panel to close its CLI sessions, then
 * wakes any threads waiting on the counter, then disposes the dialog.
 */
package com.cisco.dcbu.sm.client.sanexttuner;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Isl;

import java.awt.Cursor;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class SanExtTunerWizard extends JWizard
{
	SanExtTunerPortPanel _portPanel;

    /**
     * Counts waiting threads. cleanupAndExit resets it to 0 and calls notifyAll on it, so waiters
     * must synchronize on this object.
     */
    protected final AtomicInteger _numThreadWaiting = new AtomicInteger( 0 );

	public static final String INITIATOR_SW	= "Initiator Switch";
	public static final String TARGET_SW	= "Target Switch";
	public static final String INIT_PORT	= "Initiator PORT";
	public static final String TARGET_PORT	= "Target PORT";
	public static final String INIT_SMLHANDLE	= "Initiator SmlHandler";
	public static final String TARGET_SMLHANDLE	= "Target SmlHandler";
	public static final String INIT_VSAN	= "Initiator VSAN";
	public static final String TARGET_VSAN	= "Target VSAN";
	public static final String TRANSFER_SIZE 	= "Transfer Size";
	public static final String READ_IO			= "Read I/O";
	public static final String WRITE_IO			= "Write I/O";
	public static final String USE_PATTERNFILE	= "Use Pattern File";
	public static final String PATTERNFILE		= "Pattern File";
	public static final String FCIP_LINK		= "FCIP Link";
	public static ImageIcon _Image = Util.loadIcon("icons/SAN_Ext_Tuner.gif");
	
	protected Isl _selectedFcipLink;

	/**
	 * This refers to the most recently constructed wizard and is null once that wizard is
	 * disposed.
	 */
	private static SanExtTunerWizard _Instance;

	public static SanExtTunerWizard getInstance()
	{
		return _Instance;
	}

	public SanExtTunerWizard(JFrame parent, Isl selectedFcipLink )
	{
		super(parent);
		_selectedFcipLink = selectedFcipLink;
		// setting title
		setTitle("SAN Extension Tuner Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix());
		setSize(479, 430);

		addPanel("Port", _portPanel = new SanExtTunerPortPanel(this, selectedFcipLink));
		addPanel("Config Parameters", new SanExtTunerConfigPanel(this));
		addPanel("Output", new SanExtTunerResultPanel(this));

		// The wizard moves to the first step before it is published as the instance.
		first();
		_Instance = this;
		this.setLocationRelativeTo(getParent());
	}

	void setCursor(boolean busy)
	{
		setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}
	
	public Isl getSelectedFCIP()
	{
		return _selectedFcipLink;
	}

	@Override
	public void dispose()
	{
		_Instance = null;
		// The cast requires every added panel to extend SanExtTunerBasePanel. If there is no
		// current panel, neither cleanup nor the final dispose runs.
		SanExtTunerBasePanel panel = (SanExtTunerBasePanel)getCurrent();
		if ( panel != null )
		{
			if ( panel.processDispose() )
			{
				cleanupAndExit();
			}
		}
	}

	public void cleanupAndExit()
	{
	    // The check outside the lock skips synchronization when no one waits. notifyAll must be
	    // called while holding the counter's monitor.
	    if ( _numThreadWaiting.get() > 0 )
	    {
	        // Wake up any threads still waiting on this wizard.
	        synchronized( _numThreadWaiting ) 
	        {
	            _numThreadWaiting.set( 0 );
	            _numThreadWaiting.notifyAll();
	        }
        }
	    super.dispose();
	}
	
}
