/*
 * Background thread that moves text queued in a LogWriter's _message buffer into its _log on the
 * Swing event thread. Every three seconds, or when woken through the buffer's monitor, it
 * schedules _runner if text is waiting. _running keeps a second drain from being scheduled while
 * one is still pending.
 */
package com.cisco.dcbu.lib.jnm;

import javax.swing.SwingUtilities;

class BufferDumpThread extends Thread
{
    BufferDumpThread(LogWriter writer)
    {
        _writer = writer;

        // Set the priority to a very low level
        // so this thread will have minimum impact on
        // the throughput of other portions of the system.

        super.setPriority(Thread.MIN_PRIORITY);
    }

    LogWriter _writer;
    /**
     * True from when a drain is scheduled until _runner finishes; read and written by both this
     * thread and the event thread.
     */
    boolean _running;

    Runnable _runner = new Runnable() {
        public void run()
        {
            try {
                // Takes the text and empties the buffer under the buffer's lock, so text added
                // meanwhile waits for the next drain.
                if (_writer._message.length() > 0) {
                    String tmpStr;
                    synchronized (_writer._message) {
                        tmpStr = _writer._message.toString();
                        _writer._message.setLength(0);
                    }
                    _writer._log.append(tmpStr);
                    _writer.checkLength();
                }
            } catch (Exception ex) {
                // ignored
            }
            // Cleared even when the drain throws, so the next cycle can schedule again.
            _running = false;
        }
    };


    /**
     * Loops without end, so the thread lives as long as the program runs.
     */
    public void run() {
        while(true) {
            // log
            try {
                if (_writer._message.length() > 0) {
                    if (!_running) {
                        _running = true;
                        SwingUtilities.invokeLater(_runner);
                    } else {
                        // If a drain is still marked pending after a full wait, the flag is
                        // cleared so the following cycle schedules a new one.
                        _running=false;
                    }
                } else {
                    _running = false;
                }
            } catch (Exception ex) {
            }
            // wait
            try {
                synchronized(_writer._message) {
                    // Releases the lock while waiting, for at most 3000 milliseconds.
                    _writer._message.wait(3000); // wait 3 seconds
                }
            } catch (InterruptedException ex) {
                //ignored  
            }
        }
    }
}
