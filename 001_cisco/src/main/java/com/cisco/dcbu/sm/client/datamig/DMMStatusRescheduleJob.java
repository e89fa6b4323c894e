/*
 * Lets a user change a data-mobility job's rate and, for some job statuses, its schedule. Both
 * constructors fill the same form from the job's current values, turning stored byte codes into
 * radio indexes. itemStateChanged shows the date picker only while the third "when" choice is
 * selected. OK starts a worker thread that turns the choices back into byte codes. The worker
 * updates the job object, sends the reschedule and rate changes through the server interface, and
 * disposes the dialog only on success.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.jnm.JCalendarChooserPanel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.DMMException;
import com.cisco.dcbu.sm.server.dmm.Mediator;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DMMStatusRescheduleJob extends JDialog implements ActionListener, ItemListener {
	/**
	 * The short label list is used when the job's status hides the scheduler, so only the rate row
	 * is built.
	 */
	static String[] _LabelsAll = {"Rate", "When:", "Date:"};
	static String[] _LabelsNoSch = {"Rate"};
	
	RadioButtonPanel _rate;
	RadioButtonPanel _when;
	JCalendarChooserPanel _scheduleDate;
	JLabel _labelDate;
	
	DDMJob _job;
	DMMStatusTableModel _model; //Model
	
	/**
	 * True only for status 1, 2, 5, 6 or 8; when false, _when, _scheduleDate and _labelDate stay
	 * null and every use of them is guarded by this flag.
	 */
	boolean _showScheduler;
	
	/**
	 * Row indexes into the label and component arrays; WHEN and DATE are valid only when the
	 * scheduler rows exist.
	 */
	static final int RATE = 0;
	static final int WHEN = 1;
	static final int DATE = 2;
	
	/**
	 * The table argument is not stored, so _model stays null with this constructor.
	 */
	public DMMStatusRescheduleJob(DDMJob job, DMMStatusTable table) {
		super(BrowserFrame.getInstance(), "Modify Job - Data Mobility Manager");
		
		_job = job; //Save the job
		
		int jobStatus = job.getStatus();
		_showScheduler = (jobStatus == 1) || (jobStatus == 2) || 
										(jobStatus == 5) || (jobStatus == 6) || (jobStatus == 8);

		//Setup the main panel
		JLabel[] labels = DialogUtil.buildLabels(_showScheduler?_LabelsAll:_LabelsNoSch);
		JComponent[] comps = new JComponent[_showScheduler?_LabelsAll.length:_LabelsNoSch.length];
					
		//~~~~~ Rate ~~~~~
		comps[RATE] = _rate = new RadioButtonPanel(Mediator.DMM_JOB_Rates, Mediator.DMM_JOB_Rates.length);
		byte rateVal = job.getRate();
		// The stored rate byte maps to a radio index: -52 to 1, -69 to 2, -86 to 3, and any other
		// value to 0. The worker thread writes -35 back for index 0.
		if(rateVal == -52)
			_rate.setSelected(1);
		else if(rateVal == -69)
			_rate.setSelected(2);
		else if(rateVal == -86)
			_rate.setSelected(3);
		else
			_rate.setSelected(0);
		
		byte whenVal = 1;
		if(_showScheduler) {
			//~~~~~ When ~~~~~
			comps[WHEN] = _when = new RadioButtonPanel(DataMigJobPanel._WhenSel);
			_when.addChangeListener(this);

			//~~~~~ Date ~~~~~
			comps[DATE] = _scheduleDate = new JCalendarChooserPanel(10,"Migration Session Start Date");
			_labelDate = labels[DATE];
			// The picker starts at the current date and time, so a job without a stored start time
			// offers the present. The seconds spinner is hidden, but getSec is still read when the
			// time is built.
			_scheduleDate.setDateWithTime ("MM/dd/yyyy", new Date());
			_scheduleDate.getSecondSpinner().setVisible(false);
			_scheduleDate.getHmsLabel().setText(" hh:mm ");
			whenVal = job.getScheduleAction();
			// The schedule action maps 1 to index 0, 2 to index 1, and any other value to index 2,
			// which also loads the stored start time when there is one.
			if(whenVal == 1)
				_when.setSelected(0);
			else if(whenVal == 2)
				_when.setSelected(1);
			else { //Schedule 
				_when.setSelected(2);
				Date schDate = job.getScheduledStartingTime();
				if(schDate != null)
					_scheduleDate.setDateWithTime("MM/dd/yyyy", schDate);
			}
		}
		
		// Put it all together
		JPanel inputs = DialogUtil.buildPanel(labels, comps);
		DialogUtil.buildDialog(this,BrowserFrame.getInstance(), inputs);
		this.setResizable(true);
		
		if(_showScheduler) {
			// Hiding happens after buildDialog has laid out both rows, so itemStateChanged can
			// show them again later without rebuilding the panel.
			if(whenVal != 0) { // Date only shown for a scheduled job
				_scheduleDate.setVisible(false);
				_labelDate.setVisible(false);
			}
		}
	}
	
	/**
	 * Same form as the other constructor, except that this one keeps the table model.
	 */
	public DMMStatusRescheduleJob(DDMJob job, DMMStatusTableModel model) {
		super(BrowserFrame.getInstance(), "Modify Job - Data Mobility Manager");
		
		_job = job; //Save the job
		_model =model;
		
		int jobStatus = job.getStatus();
		_showScheduler = (jobStatus == 1) || (jobStatus == 2) || 
										(jobStatus == 5) || (jobStatus == 6) || (jobStatus == 8);

		//Setup the main panel
		JLabel[] labels = DialogUtil.buildLabels(_showScheduler?_LabelsAll:_LabelsNoSch);
		JComponent[] comps = new JComponent[_showScheduler?_LabelsAll.length:_LabelsNoSch.length];
					
		//~~~~~ Rate ~~~~~
		comps[RATE] = _rate = new RadioButtonPanel(Mediator.DMM_JOB_Rates, Mediator.DMM_JOB_Rates.length);
		byte rateVal = job.getRate();
		if(rateVal == -52)
			_rate.setSelected(1);
		else if(rateVal == -69)
			_rate.setSelected(2);
		else if(rateVal == -86)
			_rate.setSelected(3);
		else
			_rate.setSelected(0);
		
		byte whenVal = 1;
		if(_showScheduler) {
			//~~~~~ When ~~~~~
			comps[WHEN] = _when = new RadioButtonPanel(DataMigJobPanel._WhenSel);
			_when.addChangeListener(this);

			//~~~~~ Date ~~~~~
			comps[DATE] = _scheduleDate = new JCalendarChooserPanel(10,"Migration Session Start Date");
			_labelDate = labels[DATE];
			_scheduleDate.setDateWithTime ("MM/dd/yyyy", new Date());
			_scheduleDate.getSecondSpinner().setVisible(false);
			_scheduleDate.getHmsLabel().setText(" hh:mm ");
			whenVal = job.getScheduleAction();
			if(whenVal == 1)
				_when.setSelected(0);
			else if(whenVal == 2)
				_when.setSelected(1);
			else { //Schedule 
				_when.setSelected(2);
				Date schDate = job.getScheduledStartingTime();
				if(schDate != null)
					_scheduleDate.setDateWithTime("MM/dd/yyyy", schDate);
			}
		}
		
		// Put it all together
		JPanel inputs = DialogUtil.buildPanel(labels, comps);
		DialogUtil.buildDialog(this,BrowserFrame.getInstance(), inputs);
		this.setResizable(true);
		
		if(_showScheduler) {
			if(whenVal != 0) { // Date only shown for a scheduled job
				_scheduleDate.setVisible(false);
				_labelDate.setVisible(false);
			}
		}
	}

	public void itemStateChanged(ItemEvent e) {
		// Deselection events are ignored, so each switch between radio buttons acts only once, on
		// the newly selected button.
		if (e.getStateChange() != ItemEvent.SELECTED)
			return; //Toggle off
		
		boolean isschedule = _when.getSelected() == 2; //Schedule
		_labelDate.setVisible(isschedule);
		_scheduleDate.setVisible(isschedule);
	}
	
	public void actionPerformed(ActionEvent e) {
		// Only the first character of the button's action command is compared; commands starting
		// with neither 'C' nor 'O' do nothing.
		char cmd = ((JButton)e.getSource()).getActionCommand().charAt(0);
		switch(cmd) {
		
		case 'C': //Cancel
			this.dispose();
			break;
		case 'O': //OK
			// Server calls run off the event thread; the dialog stays open until the worker
			// disposes it.
			ModifyJobThread modifyThread = new ModifyJobThread(this);
			modifyThread.start();
			break;
		}
	}
	
	class ModifyJobThread extends Thread {
		Component _parent;
		
		public ModifyJobThread(Component parent){
			_parent = parent;
		}
		
		public void run(){
			try {
				boolean modified = false;
				
				DDMServerRif serverRif = ClientController.getInstance().getDDMServerRif();
				DMMStatusRescheduleJob.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				// Handle the scheduler
				if(_showScheduler) {
					int scheduleActionSel = _when.getSelected();
					// This is the reverse of the constructor's mapping: index 0 gives 1, index 1
					// gives 2, and index 2 gives 0 once its date has been checked.
					byte newSchAct = 1;
					Calendar cal = Calendar.getInstance();
																						
					switch(scheduleActionSel) {
					case 1:
						newSchAct = 2;					
						break;
					case 2:
						// Verify time/date
						_scheduleDate.getValidDate("MM/dd/yyyy"); // Throws exception if not
						Date selectedDate = _scheduleDate.getSelectedDate();
						Date currentTime = cal.getTime();
						// The current time is captured before cal is overwritten. For example,
						// 14:30 chosen on a later day yields that day at 14:30, which passes the
						// past-date check.
						cal.setTime(selectedDate);
						cal.set(Calendar.HOUR_OF_DAY, _scheduleDate.getHour());
						cal.set(Calendar.MINUTE, _scheduleDate.getMin());
						cal.set(Calendar.SECOND, _scheduleDate.getSec());			
						Date schTime = cal.getTime();
						
						if(schTime.compareTo(currentTime) < 0) //Cannot schedule a date in the past
							throw new Exception("Cannot schedule a job in the past!");

						newSchAct = 0;
						break;
					}
	
					modified = (_job.getStatus() == 8);
					if(_job.getScheduleAction() != newSchAct) {
						modified = true;
						_job.setScheduleAction(newSchAct);
					}

					// Only action 0 reaches here with cal set to the chosen time. The stored start
					// time is replaced only when it is missing or differs from that time.
					if(newSchAct == 0) {
						Date oldSchTime = _job.getScheduledStartingTime();
						Date schTime = cal.getTime();
						if((oldSchTime == null) || ((oldSchTime != null) && (schTime.compareTo(oldSchTime) != 0))) {
							modified = true;
							_job.setScheduledStartingTime(cal.getTime());
						}
					}
					
					// Whenever the scheduler is shown, this is sent even if nothing changed; the
					// calendar is passed only for action 0.
					serverRif.rescheduleJob(_job, newSchAct, (newSchAct == 0)?cal:null);
				}
									
				int rateSel = _rate.getSelected();
				byte newRate = -35;
				if(rateSel == 1)
					newRate = -52;
				else if(rateSel==  2)
					newRate = -69;
				else if(rateSel ==  3)
					newRate = -86;
				// The job object is updated before modifyJob so the server receives the new rate.
				// If this call fails, the reschedule above has already been sent.
				if(_job.getRate() != newRate) {
					modified = true;
					_job.setRate(newRate);
					serverRif.modifyJob(_job);
				}
				
				DMMStatusRescheduleJob.this.setCursor(Cursor.getDefaultCursor());
				// Disposal happens only on success; on any exception the dialog stays open so the
				// user can correct input such as a past date.
				DMMStatusRescheduleJob.this.dispose();
				
			} catch (Exception ex) {
				DMMStatusRescheduleJob.this.setCursor(Cursor.getDefaultCursor());
				// A DMMException is shown by its message alone; any other exception is passed
				// whole to the error dialog.
				if(ex instanceof DMMException) //Get the real error message
					Util.errorMessage(_parent, ((DMMException)ex).getMessage());
				else
					Util.errorMessage(_parent, ex); 
					
				if(SnmpSession.isTrace())
					DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}

}
