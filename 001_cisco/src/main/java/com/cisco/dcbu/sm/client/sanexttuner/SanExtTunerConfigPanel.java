/*
 * Provides the second wizard step, which collects a transfer size, read and write I/O counts and
 * an optional pattern file taken from the initiator switch's bootflash. doNext checks that each
 * number field is non-blank and that the two I/O counts are not both zero. It also requires a
 * pattern file when the checkbox is ticked. It then stores the field components themselves in the
 * shared wizard model, hides Next and advances to the output step. The checkbox turns the
 * pattern-file field on and off through itemStateChanged, and the file menu loads the flash
 * listing lazily on first use.
 */
package com.cisco.dcbu.sm.client.sanexttuner;

import com.cisco.dcbu.lib.mds.flash.FlashUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class SanExtTunerConfigPanel extends SanExtTunerBasePanel implements ItemListener
{
	FieldPanel _transferSize;
	FieldPanel _readIO;
	FieldPanel _writeIO;
	JCheckBox _usePatternFile;
	FieldPanel _patternFile;
	/**
	 * Holds the flash listing, which is fetched only when the menu button is first pressed. If the
	 * SNMP fetch fails it stays null, so the next press tries again.
	 */
	String[] _flashPatternFiles = null;
	
	
	/**
	 * Entries line up with the index constants below and prefix each error message. The last two
	 * are null because the checkbox carries its own text.
	 */
	static String[] _Labels = new String[] { "Transfer Size:", "Read I/O:",
			"Write I/O:", null, null};

	static int TRANSFER_SIZE = 0;
	static int READ_IO = 1;
	static int WRITE_IO = 2;
	static int USE_PATTERN = 3;
	private static final int OUTSTANDING_IO = 262144;
	
	
	public SanExtTunerConfigPanel(JWizard wizard)
	{
		super("2 of 3: Specify Parameters",
				"Provide the following configuration parameters.", wizard, SanExtTunerWizard._Image);
		JComponent[] comps = new JComponent[5];

		comps[0] = _transferSize = new FieldPanel(10, 1, 16384,
				"(Multiple of 512 bytes)");
		_transferSize.setText("64");
		comps[1] = _readIO = new FieldPanel(10, 0, 1024, "(0 - No Read I/O)");
		_readIO.setText("16");
		comps[2] = _writeIO = new FieldPanel(10, 0, 1024, "(0 - No Write I/O)");
		_writeIO.setText("16");
		comps[3] = _usePatternFile = new JCheckBox("Use Pattern File:", false);
		_usePatternFile.addItemListener(this);
		// The preferred size is captured at 30 columns and then pinned, so setColumns(0) does not
		// shrink the field in the layout.
		KTextField tf = new KTextField(30);
		Dimension d = tf.getPreferredSize();
		tf.setColumns(0);
		tf.setPreferredSize(d);
		tf.setEditable(false);
		comps[4] = _patternFile = new FieldPanel(tf, new PatternFileButton(null));
		// The field starts disabled to match the unticked checkbox.
		_patternFile.setEnabled(false);
		
		JPanel p = DialogUtil.buildPanel(DialogUtil.buildLabels(_Labels), comps);
		add(p, BorderLayout.CENTER);
	}

	@Override
	public void doNext()
	{
		String sts;
		try
		{
			sts = _transferSize.getText();
			// A blank field raises a plain Exception whose message is appended to the label,
			// giving for example "Transfer Size: Can not be blank."
			if (sts.trim().length() == 0)
				throw new Exception(" Can not be blank.");
		}
		catch (NumberFormatException nfe)
		{
			Util.errorMessage(this,_Labels[TRANSFER_SIZE] + " Invalid input, " + nfe.getMessage());
			return;
		}
		catch (Exception ex)
		{
			Util.errorMessage(this, _Labels[TRANSFER_SIZE] + ex.getMessage());
			return;
		}

		int ts = FieldPanel.getNumber( sts );
		String srio;
		try
		{
			srio = _readIO.getText();
			if (srio.trim().length() == 0)
				throw new Exception(" Can not be blank.");
		}
		catch (NumberFormatException nfe)
		{
			Util.errorMessage(this,_Labels[READ_IO] + " Invalid input, " + nfe.getMessage());
			return;
		}
		catch (Exception ex)
		{
			Util.errorMessage(this, _Labels[READ_IO] + ex.getMessage());
			return;
		}

		int rio = FieldPanel.getNumber( srio );
		String swio;
		try
		{
			swio = _writeIO.getText();
			if (swio.trim().length() == 0)
				throw new Exception(" Can not be blank.");
		}
		catch (NumberFormatException nfe)
		{
			Util.errorMessage(this,_Labels[WRITE_IO] + " Invalid input, " + nfe.getMessage());
			return;
		}
		catch (Exception ex)
		{
			Util.errorMessage(this, _Labels[WRITE_IO] + ex.getMessage());
			return;
		}

		int wio = FieldPanel.getNumber( swio );
		
		// This is the only cross-field check. Read 0 with write 16 passes, but read 0 with write 0
		// stops here.
		if (rio == 0 && wio == 0)
		{
			Util.errorMessage(this, "Both Read I/O and Write I/O have 0 size.");
			return;
		}
		
		// An empty pattern path is rejected only while the checkbox is ticked.
		if ( _usePatternFile.isSelected() && _patternFile.getText().equals("") )
		{
			Util.errorMessage(this, "Please provide Pattern File.");
			return;
		}
		
		// The components are stored rather than the parsed numbers, so later steps read their text
		// and state when they need them.
		setModelValue( SanExtTunerWizard.TRANSFER_SIZE, _transferSize );
		setModelValue( SanExtTunerWizard.READ_IO, _readIO );
		setModelValue( SanExtTunerWizard.WRITE_IO, _writeIO );
		setModelValue( SanExtTunerWizard.USE_PATTERNFILE, _usePatternFile );
		setModelValue( SanExtTunerWizard.PATTERNFILE, _patternFile );

		// Next is hidden before moving on to the output step.
		getWizard().getNavigator().getNextBtn().setVisible(false);
		super.doNext();
	}
	
	 @Override
	 public void itemStateChanged( ItemEvent e ) 
	{
		if ( e.getSource() == _usePatternFile )
		 {
			 // The field is enabled on SELECTED and disabled on DESELECTED, which keeps it in step
			 // with the checkbox.
			 boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED ); 
			 _patternFile.setEnabled(isSelected);
		 }
	 }

	 class PatternFileButton extends MenuButton
	 {
		 public PatternFileButton( JMenu menu )
		 {
			 super( menu );
		 }
		 @Override
		 public void actionPerformed( ActionEvent e )
		 {
			 if (e.getSource() instanceof JMenuItem)
			 {
				 // The flash prefix is added to the chosen item, so "pat.dat" becomes
				 // "bootflash:/pat.dat". The parent is the FieldPanel the button was built into,
				 // and resetting the caret to 0 keeps the start of the path visible.
				 String source =  "bootflash:/"+ ( (JMenuItem)e.getSource()).getText() ;
				 ((FieldPanel)PatternFileButton.this.getParent()).setText(source);
				 ((FieldPanel)PatternFileButton.this.getParent()).getField().setCaretPosition(0);
			 }
			 else
			 {
				 if ( _flashPatternFiles == null )
			        {
						try
						{
							Switch initSw = (Switch) SanExtTunerConfigPanel.this.getModelValue(SanExtTunerWizard.INITIATOR_SW);
						    _flashPatternFiles = FlashUtil.getFiles(initSw.getSnmpPeer());
						}
						catch (SnmpException ex)
						{ }
						// When the fetch failed, the menu is built from null.
						buildMenu( _flashPatternFiles );
			        }	 
				 // Non-menu events, such as a press on the button itself, fall through to
				 // MenuButton's own handling after the list is ready.
				 super.actionPerformed( e );
			 }
		 }
	 }
}
