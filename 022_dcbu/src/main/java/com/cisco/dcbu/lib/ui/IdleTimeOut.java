package com.cisco.dcbu.lib.ui;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class IdleTimeOut implements AWTEventListener, ActionListener
{
	static private IdleTimeOut		instance		= new IdleTimeOut();

	// timeout interval in minutes
	static private int				timeOutInterval	= 0;

	// enable or disable the timeouts
	private boolean					enabled			= false;

	// default event mask for key Strokes and Mouse
	private long					eventMask		= AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK;

	// timer that starts the timeout event
	private Timer					logoutTimer		= null;

	private Date					walkedAwayTime	= new Date();

	// parent window
	Window							parentWindow	= null;

	// close action
	Runnable						closeAction	= null;

	/**
	 * Get this static instance.
	 *
	 *@return The instance.
	 */
	static public IdleTimeOut getInstance()
	{
		return instance;
	}

	/**
	 * Constructor.
	 */
	private IdleTimeOut()
	{
	}

	public void eventDispatched(AWTEvent event)
	{
		if (logoutTimer != null && logoutTimer.isRunning())
		{
			logoutTimer.restart();
			walkedAwayTime = new Date();
		}
	}

	/**
	 * Get timeoutinterval in minutes
	 *
	 *@return Time in minutes.
	 */
	static public int getTimeOutInterval()
	{
		return timeOutInterval;
	}

	/**
	 * Set the timeout interval in minutes. If the value is 0 or below then
	 * it'll disable the timeout value.
	 *
	 *@param timeOutInterval Time in minutes
	 */
	static public void setTimeOutInterval(int timeOutInterval)
	{
		IdleTimeOut.timeOutInterval = timeOutInterval;

		if (timeOutInterval < 0)
			timeOutInterval = 0;

		if (timeOutInterval == 0)
			IdleTimeOut.getInstance().setEnabled(false);
		else
			IdleTimeOut.getInstance().setEnabled(true);
	}

	/**
	 * Enable or disable the event listener.
	 *
	 *@param enable <code>true</code> to enable the listener, <code> false </code>
	 * to disable it.
	 */
	private void setEnabled(boolean enable)
	{		
	    // not enabled yet: create and start the timer and listen for events
		if (enable && enable != enabled)
		{
			if (logoutTimer == null)
				logoutTimer = new Timer(timeOutInterval * 60 * 1000, this);
			logoutTimer.setDelay(timeOutInterval * 60 * 1000);
			logoutTimer.start();
			Toolkit.getDefaultToolkit().addAWTEventListener(this, eventMask);
		}
		
		// already enabled so just restart with the current interval
		else if (enable && enable==enabled) {
			logoutTimer.setDelay(timeOutInterval * 60 * 1000);
			logoutTimer.restart();
		
		}
		
		else
		{
			if (logoutTimer != null && logoutTimer.isRunning())
				logoutTimer.stop();
			Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		}
		enabled = enable;
	}
	
	/**
	 * Set the parent window
	 */
	static public void setParentWindow(Window w) {
		IdleTimeOut.getInstance().parentWindow = w;
	}
	
	/**
	 * Set the close action
	 */
	static public void setCloseAction(Runnable r) {
		IdleTimeOut.getInstance().closeAction = r;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The user has been logged out...
		setEnabled(false);
		Object[] options = { "Exit" };
		JOptionPane.showOptionDialog(parentWindow, "Timed out after " + timeOutInterval + " minute(s) of inactivity.\nIdle since " + walkedAwayTime,
				"Time Out Alert", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);

		if (closeAction != null)
			closeAction.run();
	}

	class CountDownDialog
		extends JDialog
	{
	}
}
