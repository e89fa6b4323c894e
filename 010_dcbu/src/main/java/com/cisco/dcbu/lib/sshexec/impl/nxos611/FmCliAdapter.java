/*
 * Runs an interactive shell over an SSH channel opened on the JSch session of the inherited
 * transport, and gathers the shell's output in the background. A reader thread moves each byte
 * from the channel into resultQ, and a writer thread moves the queue into resultBuff. runCli
 * writes raw command bytes, and getCliResult takes and clears whatever has built up so far. The
 * two threads and the callers share the volatile stop and getResult flags and the resultBuff lock.
 * close stops both threads and releases the streams, channel and transport.
 */
package com.cisco.dcbu.lib.sshexec.impl.nxos611;

import com.cisco.dcbu.lib.sshexec.IFmCliAdapter;
import com.cisco.dcbu.lib.sshexec.impl.CliAdapter;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.Session;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

public class FmCliAdapter extends CliAdapter implements IFmCliAdapter {
	static final Logger _Logger = Logger.getLogger("fm.adapter");

	protected Channel channel = null;

	protected OutputStream outS = null;

	protected InputStream inS = null;

	protected Session session = null;

	private String hostIp = null;

	/**
	 * Set by the reader at end of stream, by the writer on a -1 in the queue, or by close. Both
	 * threads loop until it is set.
	 */
	private volatile boolean stop = false;

	/**
	 * While true, the writer stops draining the queue, so getCliResult can take a snapshot that is
	 * not growing.
	 */
	private volatile boolean getResult = false;

	/**
	 * Holds bytes in arrival order. A -1 marks end of stream or close and makes the writer stop.
	 */
	protected BlockingQueue<Integer> resultQ = new LinkedBlockingQueue<Integer>();

	/**
	 * Shared by the writer thread and getCliResult. Every append and every snapshot-and-clear
	 * locks this object.
	 */
	protected StringBuilder resultBuff = new StringBuilder();

	protected Map<String, Integer> cmdHash = null;

	public static final String ESCAPE_FOR_HELP = new String(new byte[] { 27, 91 });

	public static final String ESCAPE_FOR_AUTO_CPLT = new String(new byte[] { 27, 91, 74 });

	/**
	 * 1000 * 60 * 30 = 1,800,000 ms (30 minutes), passed to the superclass constructor.
	 */
	public static final int SESSION_TIMEOUT = 1000 * 60 * 30;

	public FmCliAdapter(String host, String userName, String password) throws Exception {
		super(host, userName, password, SESSION_TIMEOUT);
		hostIp = host;
		cmdHash = new HashMap<String, Integer>();
		init();
	}

	/**
	 * The session must come from the transport that super set up. The streams are fetched before
	 * connect, and the threads start only once the channel is open.
	 */
	private void init() throws Exception {
		session = transport.getJschSession();
		if (session == null) {
			throw new Exception("Can not get the cli session.");
		}
		channel = session.openChannel("shell");

		outS = channel.getOutputStream();
		inS = channel.getInputStream();
		channel.connect();
		if (channel.isClosed()) {
			throw new Exception("Channel is closed.");
		}
		Thread readerThread = new Thread(new CmdReader(resultQ));
		Thread writerThread = new Thread(new CmdWriter(resultQ, resultBuff));
		readerThread.setName("ReaderThread for " + hostIp);
		writerThread.setName("WriterThread for " + hostIp);
		readerThread.start();
		writerThread.start();
	}

	/**
	 * Each distinct command is stored once, and a repeat leaves its value at 1.
	 */
	public void addCmd(String cmdStr) {
		if (cmdHash.containsKey(cmdStr) == true) {
			return;
		}
		cmdHash.put(cmdStr, 1);
	}

	public boolean isEOF() {
		return channel.isEOF();
	}

	/**
	 * The bytes are written as given with nothing appended, so the caller supplies any line
	 * ending. Output is not returned here; it builds up in the background until getCliResult. A
	 * write failure closes the whole adapter.
	 */
	public void runCli(String cmd) throws Exception {
		addCmd(cmd);
		try {
			byte[] bArr = cmd.getBytes();

			outS.write(bArr, 0, bArr.length);
			outS.flush();
		} catch (Exception ex) {
			_Logger.warn(ex.getMessage(), ex);
			close();
			throw new Exception("The connection has been closed, please close the pod and reconnect.");
		}
	}

	public void close() throws Exception {
		try {
			stop = true;
			getResult = true;
			// The -1 wakes a writer blocked in take so it can see stop and exit.
			resultQ.offer(-1);
			inS.close();
			outS.close();
			if (channel != null) {
				channel.disconnect();
			}
			resultBuff.delete(0, resultBuff.length());
		} catch (Exception ex) {
			_Logger.warn(ex.getMessage(), ex);
		} finally {
			// The transport is closed even when closing the streams or channel throws.
			transport.close();
		}
	}

	public String getCliResult() throws Exception {
		if (channel.isClosed()) {
			throw new Exception("Connection to host lost.");
		}
		getResult = true;
		// The reader hit end of stream, so the adapter is torn down and a message string is
		// returned instead of an exception.
		if (stop) {
			close();
			return "Connection to host lost.";
		}
		String resultStr;
		synchronized (resultBuff) {
			resultStr = resultBuff.toString();
			resultBuff.delete(0, resultBuff.length());
		}
		System.out.println("buf size: " + resultBuff.length());
		// After this is cleared, the writer resumes appending within about a second.
		getResult = false;
		return resultStr;
	}

	public StringBuilder getStrBudr() throws Exception {
		return resultBuff;
	}

	class CmdReader implements Runnable {

		private BlockingQueue<Integer> bq = null;

		public CmdReader(BlockingQueue<Integer> que) {
			bq = que;
		}

		public void run() {
			_Logger.info("Start to accept the cli result.");
			while (!stop) {
				try {
					// Blocks until one byte arrives; -1 means the stream ended.
					int rstB = inS.read();
					bq.put(rstB);

					if (rstB == -1) {
						stop = true;
					}
				} catch (Exception ex) {
					_Logger.warn(ex.getMessage());
					break;
				}
			}
			_Logger.info("Done with result thread");
		}
	}

	class CmdWriter implements Runnable {

		private BlockingQueue<Integer> bq = null;

		private StringBuilder sBuff = null;

		public CmdWriter(BlockingQueue<Integer> que, StringBuilder sb) {
			bq = que;
			sBuff = sb;
		}

		public void run() {
			_Logger.info("Start to write the cli to string.");
			while (!stop) {
				try {
					// Drains the queue only while no snapshot is being taken. On -1, an error or a
					// pause it falls out to the one-second sleep before checking the flags again.
					while (!getResult) {
						try {
							int rstB = bq.take().intValue();
							if (rstB == -1) {
								stop = true;
								break;
							}
							// Each byte is cast to a char on its own, so multibyte characters are
							// not reassembled.
							char vlu = (char) rstB;
							// Carriage returns are dropped, so "ok\r\n" is stored as "ok\n".
							if (vlu == '\r') {
								continue;
							}
							synchronized (sBuff) {
								sBuff.append(vlu);
							}
						} catch (Exception ex) {
							_Logger.warn(ex.getMessage());
							break;
						}
					}
					Thread.sleep(1000);
				} catch (Exception ex) {
					_Logger.warn(ex.getMessage());
				}
			}
			_Logger.info("Done with write thread");
		}
	}

}
