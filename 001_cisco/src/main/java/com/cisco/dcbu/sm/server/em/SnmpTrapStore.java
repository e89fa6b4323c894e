/*
 * Receives SNMP trap entries from a channel and writes each one, on this class's own thread, as a
 * text line to a log file named after the sending host's address, rotating each host's files by
 * size. consume places entries on a bounded queue, waiting up to a minute for space. run takes
 * them one at a time and hands each to drain. drain opens or reuses a writer kept in a map keyed
 * by host address, then calls rotate once the writer's byte count passes the limit. When the loop
 * ends, entries still queued are discarded and every open writer is closed.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.channel.ChannelIf;
import com.cisco.dcbu.lib.rmi.ChannelConsumerRif;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.event.SnmpTrapEntry;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;

class SnmpTrapStore extends EventThread implements ChannelConsumerRif {
	/**
	 * Both limits can be overridden through system properties; the size limit is in bytes and is
	 * compared against the writer's running count.
	 */
	static final int _MaxFileSize = Integer.getInteger("SnmpTrapStore.maxFileSize", 500000);
	static final int _MaxBackupIndex = Integer.getInteger("SnmpTrapStore.maxBackupIndex", 4);
	static final String SUFFIX = ".log";
	private HashMap<String, MeteredWriter> _files;
	private LinkedBlockingQueue<SnmpTrapEntry> _queue;
	/**
	 * Maximum number of pending entries; once it is reached, consume blocks a caller for up to
	 * DISPATCH_TIMEOUT before dropping the entry.
	 */
	private static final int _Capacity = 20000;
	private static final long DISPATCH_TIMEOUT = 60 * 1000L; // wait 60 seconds
																										// for log store

	String _error;

	protected SnmpTrapStore() {
		super("SNMP_TRAP_STORE");
		(new File(ClientCache.getTrapsDir())).mkdir();
		_files = new HashMap();
		_queue = new LinkedBlockingQueue(_Capacity);
	}

	static SnmpTrapStore getSnmpTrapStore() {
		SnmpTrapStore snmp = new SnmpTrapStore();
		snmp.start();
		return snmp;

	}

	String getError() {
		return _error;
	}

	public void consume(ChannelIf ch, Object event) throws RemoteException {

		// Entries offered after shutdown has begun, or after the thread has died, are logged and
		// dropped rather than queued.
		if (_keepRunning && isAlive()) {
			try {
				// The cast fails with ClassCastException for any event that is not an
				// SnmpTrapEntry.
				if (!_queue.offer((SnmpTrapEntry) event, DISPATCH_TIMEOUT,
						TimeUnit.MILLISECONDS)) {
					_Logger.warn("SnmpTrapStore queue is full, event cannot be stored: "
							+ event);
				}

			} catch (InterruptedException ie) {
				_Logger.warn("SnmpTrapStore event queuing interrupted.");
			}
		} else {
			_Logger
					.warn("SnmpTrapStore stopped, event cannot be stored: " + event);
		}
	}

	public void run() {
		_Logger.debug("SnmpTrapstore started");
		while (isRunning()) {
			try {
				SnmpTrapEntry e = _queue.take();
				try {
					drain(e);
				} catch (Throwable ex) {
					_Logger.warn("storing Snmp trap error: " + ex);
				}
			} catch (InterruptedException ie) {
				// An interrupt ends the loop only if shutdown has been requested; otherwise the
				// thread keeps taking entries.
				if (_keepRunning)
					continue;
				break;
			}
		}
		_queue.clear();

		for (Iterator<MeteredWriter> it = _files.values().iterator(); it.hasNext();) {
			Writer w = it.next();
			try {
				w.close();
			} catch (IOException ex) {
				_Logger.log(Level.ERROR, "Error closing files", ex);
			}
		}
		_files.clear();
		_Logger.debug("SnmpTrapStore stopped");
	}

	void drain(SnmpTrapEntry e) {
		try {
			// check and rotate
			String src = e.getAddr().getHostAddress();
			MeteredWriter w = _files.get(src);
			if (w == null) {
				w = rotate(src);
			}

			w.write(e.toString() + "\n");
			w.flush();
			// The writer that rotate returns is not used here; rotate stores it in the map, so the
			// next entry for this host is written to the new file.
			if (w.getSize() > _MaxFileSize)
				rotate(src);

		} catch (IOException ex) {
			_error = ex.getMessage();
			_Logger.log(Level.ERROR, "Error storing traps", ex);
		}
	}

	/**
	 * Files are named <host>.<n>.log, and writing always goes to index 0. Below the size limit,
	 * the existing file is reopened for append and its current length seeds the writer's count, so
	 * the limit covers the whole file. At or above the limit, the old writer is closed and older
	 * files are shifted up one index. With the default of 4 backups, the shifts are .2 to .3, then
	 * .1 to .2, then .0 to .1, and a fresh empty .0 is opened. The highest index is overwritten on
	 * each rotation.
	 */
	private MeteredWriter rotate(String key) throws IOException {
		String fname = ClientCache.getTrapsDir() + File.separator + key + ".";
		File f = new File(fname + "0" + SUFFIX);
		int len = 0;
		if (f.exists() && f.length() >= _MaxFileSize) { // need to rotate
			MeteredWriter mw = _files.get(key);
			if (mw != null) {
				mw.flush();
				mw.close();
				mw = null;
			}

			// ok. rotate
			for (int i = _MaxBackupIndex - 1 - 1; i >= 0; i--) {
				File from = new File(fname + i + SUFFIX);
				File to = new File(fname + (i + 1) + SUFFIX);
				if (from.exists()) {
					if (to.exists())
						to.delete();
					from.renameTo(to);
				}
			}
		} else
			len = (int) f.length();
		FileOutputStream fout = new FileOutputStream(f, true);
		BufferedOutputStream bout = new BufferedOutputStream(fout);
		MeteredWriter mw = new MeteredWriter(bout, len);
		_files.put(key, mw);
		return mw;
	}

}
