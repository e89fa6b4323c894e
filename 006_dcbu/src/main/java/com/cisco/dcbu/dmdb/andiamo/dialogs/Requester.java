package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;

import java.util.Date;

import javax.swing.SwingUtilities;

class Requester extends Thread {
	private static Requester _Instance;
	static final int IDLE = 0;
	static final int INIT = 1;
	static final int WORKING = 2;

	private int _state = IDLE;

	Summary _summary;
	
	int _numPolls;

	private Requester(Summary summary) {
		setName("Summary Requester");
		_summary = summary;
	}
	/**
	 * Only the first call creates and starts the polling thread; later calls return that same
	 * thread and ignore their summary argument.
	 */
	public static Requester getInstance(Summary summary) {
		if (_Instance == null) {
			_Instance = new Requester(summary);
			_Instance.start();
		}

		return _Instance;
	}
	/**
	 * Resetting the count to zero when going IDLE means the next WORKING cycle polls errors first,
	 * because 0 % 5 is 0.
	 */
	public synchronized void setState(int state) {
		_state = state;
		
		if (_state == IDLE) {
			_numPolls = 0;
		}
	}
	/**
	 * Main thread loop.
	 */
	public void run() {
		while (true) {
			int interval = _summary.getCurrentInterval();
			
			if (_state == INIT) {
				getFirstStats();

				synchronized (this) {
					if (_state == INIT) {
						_state = WORKING;
					}
				}
			} else if (interval > 0 && _state == WORKING) {
				// Retries are forced to zero during one poll and restored below, after the catch,
				// so a failed SnmpException poll still gets its retry count back.
				int retries = Discover.getPeer().getRetries();

				Discover.getPeer().setRetries(0);

				try {
					SnmpPDU resp;
					SnmpFetch fetcher;
					
					// Counting from zero, polls 0, 5, 10 and so on fetch errors instead of
					// traffic, so traffic is skipped on those polls.
					if (_summary._errorsVbl.size() > 0 && _numPolls%5 == 0) {	// errors every 5th poll
						fetcher = _summary._fetcher;

						resp = fetcher.get(Discover.getPeer(), _summary._errorsVbl);
						// The state is checked again because it may have changed while the fetch
						// was blocked; a late response is then dropped.
						if (_state == WORKING)
							_summary.updateGlobalsAndErrors(resp.getVariables());
					} else if (_summary._trafficVbl.size() > 0) {
						fetcher = _summary._fetcher;

						resp = fetcher.get(Discover.getPeer(), _summary._trafficVbl);
						if (_state == WORKING)
							_summary.updateTraffic(resp.getVariables(), resp.getTimeReceived());
					}
					if (_state == WORKING)
						updateTable();
				}
	/*
	 * For snmp exceptions, report either timeouts or anything else in the
	 * log panel.
	 */
				catch (SnmpException ex) {
					logException(ex);
				}
				Discover.getPeer().setRetries(retries);
				
				_numPolls++;
			}

	/*
	 * Put this thread to sleep for the polling interval.
	 */
			try {
				// The interval goes straight to sleep, so it is in milliseconds; an interval of
				// zero still waits 5 seconds before checking again.
				sleep((interval == 0) ? 5000L : interval);
			}
			catch (InterruptedException ex) {
			}
		}
	}
	/**
	 * Takes two traffic samples so the table can be filled before the first regular interval. The
	 * state becomes WORKING afterwards, even if this fails.
	 */
	void getFirstStats() {
	/*
	 * If you only have globals to poll, that's OK, it just doesn't
	 * need to run.
	 */
		if (_summary._trafficVbl.size() <= 0)
			return;

		try {
		/*
		 * Fetch the traffic counters twice, one second apart.
		 */
			SnmpFetch fetcher = _summary._fetcher;
			SnmpPDU resp;
			
			resp = fetcher.get(Discover.getPeer(), _summary._trafficVbl);
			_summary.updateTraffic(resp.getVariables(), resp.getTimeReceived());

			try {
				sleep(1000L); // 1 second
			} catch (InterruptedException ex) {
			}

			fetcher = _summary._fetcher;
			resp = fetcher.get(Discover.getPeer(), _summary._trafficVbl);
			_summary.updateTraffic(resp.getVariables(), resp.getTimeReceived());
			updateTable();
		}

		catch (SnmpException ex) {
			logException(ex);
		}
	}
	void logException(SnmpException ex) {
		if (ex.getMessage().indexOf("timeout") != -1) // timeouts show up in status panel
			DeviceManager.getInstance().setStatus(
					"timeout at " + SnmpTimeticks.getDateFormat().format(new Date()));

		else
			DefaultLogger._DefLogger.debug(getName() + " " + ex);
	}
	void updateTable() {
	/*
	 * Call the dialog's update routine from the event dispatch thread, not
	 * this thread.
	 */
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_summary.updateTable();
			}
		});
	}
}
