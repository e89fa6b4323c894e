/*
 * Wizard step that shows the outcome of zone creation by running a status CLI command and printing
 * its output. refresh reads three things from the wizard model under SecureEraseWizard keys: the
 * zone name text area, a CliCommandHandler and the status command string. It then builds the page
 * and runs the command once, and each press of the Status button runs it again. Output is handed
 * to the event thread as a ShowStatus, which writes it into a JStatusTextArea offering a
 * right-click Clear item. doNext starts a ZoneConfigThread that adds the session step and
 * advances.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class SEzonePanel extends SEconfigPanel implements ActionListener
{
	JButton _actBtn;
	JStatusTextArea _result;
	/**
	 * Taken from the model in refresh and reused by every later status query.
	 */
	CliCommandHandler _smlCmd;
	/**
	 * Command text sent on each query; ShowStatus also receives it.
	 */
	String _showStatusCmd;
	
	static final String ACT_BTN_STATUS = "Status";

	static final String ACT_BTN_CMD = "actBtn";
	static final int ACTIVATE_BTN = 0;
	static final int STATUS_BTN = 1;


	public SEzonePanel(JWizard wizard)
	{
		super("", "Each selected DPP VI is zoned with VSAN. Press Status to view the Zone Creation and Activation status. \n", wizard, SecureEraseWizard.IMAGE);
	}


	public boolean refresh()
	{
		// Clears earlier content so repeated visits rebuild the page instead of adding to it.
		this.removeAll();
		setTitle("Step " + ((SecureEraseWizard)this.getWizard()).getNextStep() + ": Zone Activation Status");

		// These model entries come from an earlier step, and the casts fail if they hold other
		// types.
		JTextArea zoneNameField = (JTextArea) getModelValue(SecureEraseWizard.ZONE_NAME_FIELD_LABEL);
		zoneNameField.setBackground(Color.LIGHT_GRAY);
		_smlCmd = (CliCommandHandler) getModelValue(SecureEraseWizard.ZONE_SML);
		_showStatusCmd = (String) getModelValue(SecureEraseWizard.SHOW_ZONE_STATUS_CMD);

		JPanel upPanel = new JPanel(new BorderLayout());
		upPanel.add(BorderLayout.NORTH, zoneNameField);

		JPanel center = new JPanel(new BorderLayout());
		_result = new JStatusTextArea();
		_result.setEditable(false);
		_result.setWrapStyleWord(true);
		_result.setLineWrap(true);
		_result.setFont(ChangedCellRenderer.getNormalFont());
		JScrollPane sp = new JScrollPane(_result);
		sp.setPreferredSize(new Dimension(200, 80));
		center.add(BorderLayout.CENTER, sp);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 4));
		_actBtn = new JButton(ACT_BTN_STATUS);
		_actBtn.setActionCommand(ACT_BTN_CMD);
		_actBtn.addActionListener(this);
		buttonPanel.add(_actBtn);

		center.add(BorderLayout.SOUTH, buttonPanel);
		upPanel.add(BorderLayout.CENTER, center);

		// The first query runs while refresh is still building the page; the text area is filled
		// later, once ShowStatus runs on the event thread.
		getStatus(_smlCmd, _showStatusCmd, _result);
		
		this.add(BorderLayout.CENTER, upPanel);

		return true;
	}

	public void actionPerformed(ActionEvent e)
	{
		AbstractButton btn = (AbstractButton) e.getSource();

		// Every action event reruns the query with the handler and command captured in refresh.
		getStatus(_smlCmd, _showStatusCmd, _result);
	}

	void getStatus(CliCommandHandler smlCmd, String showStatusCmd, JStatusTextArea result)
	{
		try
		{
			// The handler is reconnected before every query.
			smlCmd.reconnect(true);
			String status = smlCmd.executeCLICommandPromptError(showStatusCmd, (String)null, false);
			StringBuffer b = new StringBuffer(showStatusCmd);
			b.append("/n");
			b.append(status);

			// The result is posted to the event thread, so _result changes only after this method
			// returns.
			SwingUtilities.invokeLater(new ShowStatus(showStatusCmd, status, result));

		}
		catch (Exception ex)
		{
			// On failure only a message is shown and _result keeps its previous text.
			Util.errorMessage(this.getWizard(), ex.getMessage());
			if (SnmpSession.isTrace())
			{
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}
	
    /**
     * Carries one query result to the event thread and writes it into the text area.
     */
    class ShowStatus implements Runnable
    {
    	String _cmd;
    	String _status;
    	JStatusTextArea _result;
    	
    	public ShowStatus(String cmd, String status, JStatusTextArea result)
    	{
    		_cmd = cmd;
    		_status = status;
    		_result = result;
    		
    	}
    	
        public void run() 
        {
            _result.clearStatusArea();
            // clearStatusArea leaves the document empty, and JTextArea counts an empty document as
            // one line, so this branch runs right after a clear.
            if (_result.getLineCount() == 1)
            {
            	// setText replaces the whole text and the foreground applies to the whole area, so
            	// once these four calls finish the area shows _status in black.
            	_result.setForeground(Color.BLUE);
            	_result.setText(_cmd);
            	_result.setForeground(Color.BLACK);
            	_result.setText(_status);
            }
            else
            {
            	// When earlier text remains, the new output is appended after a blank line.
            	_result.append("\n\n");
            	_result.append(_status);
            }
        }
    }

	public void doNext()
    {
        // Work runs on a separate thread, and keepRunning(_cfgThread) is checked against this
        // field.
        _cfgThread = new ZoneConfigThread(this.getWizard());
        _cfgThread.start();
    }

	class ZoneConfigThread extends SEconfigThread
	{
		public ZoneConfigThread(JWizard wiz)
		{
			super(wiz);
		}

		public void run()
		{
			try
			{
				setupConfigStatus(true, false, null);
				SwingUtilities.invokeLater(new Runnable() 
				{
					public void run() 
					{
					    // Shows the shared QUERY_LUNMAP_STR status text while the step finishes.
					    getWizard().setStatus(SecureEraseWizard.QUERY_LUNMAP_STR);
					}
				});

				if (keepRunning(_cfgThread))
				{
					setupConfigStatus(false, false, null);
					System.out.println("Adding SESSION_PANEL " + getWizard().getPanelCount());
					// The session step is created only now and added just before goNext moves to
					// it.
					getWizard().addPanel(SecureEraseWizard.SESSION_PANEL, new SEsessionPanel(getWizard()));
					goNext();
				}
			}
			catch (Exception ex)
			{
				if (keepRunning(_cfgThread))
				{
					setupConfigStatus(false, false, ex);
				}
			}

		}

	}
	
	/**
	 * Read-only status area whose right-click menu offers Clear.
	 */
	class JStatusTextArea extends JTextArea implements ActionListener
	{
	    protected JPopupMenu _menu;

	    public JStatusTextArea()
	    {
	        super();
	        addMouseListener(new MouseAdapter()
	        {
	            void checkPopup(MouseEvent e)
	            {
	                if (e.isPopupTrigger())
	                {
	                    // The menu is built on the first popup trigger and reused afterwards.
	                    if (_menu == null)
	                    {
	                        _menu = buildMenu();
	                    }
	                    _menu.show(JStatusTextArea.this, e.getX(), e.getY());
	                }
	            }

	            // Both press and release are checked because which mouse event counts as the popup
	            // trigger differs by platform.
	            public void mousePressed(MouseEvent e)
	            {
	                checkPopup(e);
	            }

	            public void mouseReleased(MouseEvent e)
	            {
	                checkPopup(e);
	            }
	        });
	    }
	    
	    protected JPopupMenu buildMenu()
	    {
	        JPopupMenu menu = new JPopupMenu();

	        String[] labels = new String[] { "Clear" };
	        JMenuItem mi;

	        for (int i = 0; i < labels.length; i++)
	        {
	            mi = new JMenuItem(labels[i]);
	            menu.add(mi);
	            mi.addActionListener(this);
	        }
	        return menu;
	    }

	    public void actionPerformed(ActionEvent e)
	    {
	        // Dispatches on the item label, so "Clear" matches through its first two characters,
	        // 'C' and 'l'.
	        String cmd = ((AbstractButton) e.getSource()).getText();

	        switch (cmd.charAt(0))
	        {
	        case 'C':
	            if (cmd.charAt(1) == 'l') this.clearStatusArea();
	        }
	    }
	   
	    public void clearStatusArea()
	    {
	        this.setText(" ");
	        this.setText(null);
	        // After the text is dropped, a System.gc() request is queued on the event thread.
	        SwingUtilities.invokeLater(new Runnable()
	        {
	            public void run() 
	            {
	                System.gc();
	            }
	        });

	    }
	    	
	}


}
