/*
 * Runs one background thread that polls the current SNMP peer for the Summary dialog's counters
 * and hands each response to it. A three-state machine drives the loop: IDLE only sleeps, INIT
 * takes two traffic samples and then moves to WORKING, and WORKING fetches errors on every fifth
 * poll and traffic on the others. Other threads steer it through setState. A response is dropped
 * if the state has left WORKING while its fetch was in progress. Table refreshes are queued on the
 * Swing event thread.
 */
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

/**
 * Periodically polls the SnmpPeer for the traffic and error counters.
 */
class Requester extends Thread
{
    private static Requester _Instance;
    Summary _summary;
    private int _state = IDLE;
    int _numPolls;

    private Requester(Summary summary)
    {
        setName("Summary Requester");
        _summary = summary;
    }

    /**
     * The first call creates and starts the thread; later calls return that same instance and
     * ignore their argument.
     */
    public static Requester getInstance(Summary summary)
    {
        if (_Instance == null)
        {
            _Instance = new Requester(summary);
            _Instance.start();
        }

        return _Instance;
    }

    final static int IDLE = 0;
    final static int INIT = 1; // make sure traffic value is zero by taking two stats requests.
    final static int WORKING = 2;

    public synchronized void setState(int state)
    {
        _state = state;
        // Resetting the count makes the next WORKING cycle begin with an errors poll.
        if (_state == IDLE)
            _numPolls = 0;
    }

    public void run()
    {
        int interval;
        while (true)
        {
            interval = _summary.getCurrentInterval();
            if (_state == INIT)
            {   
                getFirstStats();
                synchronized (this)
                {
                    // Checked again under the lock, so a setState call made during the initial
                    // samples is not overwritten.
                    if (_state == INIT)
                        _state = WORKING;
                }
            }
            else
            {
                if (interval > 0)
                {
                    if (_state == WORKING)
                    {
                        int retries = Discover.getPeer().getRetries();
                        // Retries are turned off for each poll, and the saved count is restored
                        // afterwards even when an SnmpException was caught.
                        Discover.getPeer().setRetries(0);

                        try
                        {
                            // With a non-empty errors list, polls 0, 5, 10 and so on fetch errors
                            // and all others fetch traffic; with an empty errors list, every poll
                            // fetches traffic.
                            if (_summary._errorsVbl.size() > 0 && _numPolls % 5 == 0) // every fifth poll
                            {
                                SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), _summary._errorsVbl);
                                if (_state == WORKING)
                                    _summary.updateGlobalsAndErrors(resp.getVariables());
                            }
                            else if (_summary._trafficVbl.size() > 0)
                            {
                                SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), _summary._trafficVbl);
                                if (_state == WORKING)
                                {
                                    _summary.updateTraffic(resp.getVariables(), resp.getTimeReceived());
                                }
                            }

                            if (_state == WORKING)
                                updateTable();
                        }
                        catch (SnmpException ex)
                        {
                            logException(ex); // may post timeout error.
                        }

                        Discover.getPeer().setRetries(retries);
                        // The poll is counted even when its fetch failed, so a failed errors poll
                        // is not repeated on the next pass.
                        _numPolls++;
                    }
                }
            }

            try
            {
                sleep(interval == 0 ? 5000 : interval); // with no interval set, wait five seconds
            }
            catch (InterruptedException ex)
            {
            }
        }
    }
 
    void getFirstStats() // poll twice to initialize the traffic data.
    {
        // Unlike the regular loop, these fetches keep the peer's normal retry count.
        if (_summary._trafficVbl.size() <= 0) // nothing to poll
        {
            return;
        }
        try
        {
            SnmpPDU resp = SnmpFetch.get(Discover.getPeer(), _summary._trafficVbl);
            _summary.updateTraffic(resp.getVariables(), resp.getTimeReceived());

            try
            {
                sleep(1000);
            }
            catch (InterruptedException ex1)
            {
            } // always sleep one second.
            resp = SnmpFetch.get(Discover.getPeer(), _summary._trafficVbl);
            _summary.updateTraffic(resp.getVariables(), resp.getTimeReceived());
            updateTable();
        }
        catch (SnmpException ex)
        {
            logException(ex); // may post timeout error.
        }
    }

    void logException(SnmpException ex)
    {
        // timeouts go to the status bar, everything else to the debug log
        if (ex.getMessage().indexOf("timeout") != -1)
        {
            DeviceManager.getInstance().setStatus("timeout at " + SnmpTimeticks.getDateFormat().format(new Date()));
        }
        else
        {
            DefaultLogger._DefLogger.debug(getName() + " " + ex);
        }
    }

    /**
     * Tell swing to update the info panel.
     */
    void updateTable()
    {
        // Summary.updateTable is queued on the Swing event thread rather than called from this
        // polling thread, because Swing components are updated there.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                _summary.updateTable();
            }
        });
    }
} // Requester
