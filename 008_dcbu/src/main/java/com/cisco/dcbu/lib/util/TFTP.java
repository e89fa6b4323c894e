/*
 * Runs a TFTP client and a single TFTP server over UDP, moving files in 512-byte blocks where each
 * block waits for its ACK before the next is sent. The server's Listener thread takes requests on
 * the well-known port and checks each one against a per-IP access table. It hands each accepted
 * request to a Worker thread on its own port, which runs sendFile for a read or receiveFile for a
 * write. Client get and put call the same two transfer routines with isClient set. Workers, the
 * connection count and the port counter belong to the one instance and are changed under its
 * monitor. Transfer packets are reported to the static event listeners.
 */
package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.lib.logging.DefaultLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * One instance holds the server state. The static helpers build and parse packets: bytes 0-1 hold
 * the opcode, bytes 2-3 hold the block number or error code, and data or text starts at byte 4.
 */
public class TFTP {

	// Constants
	// TFTP defaults
	public final static int	DEFAULT_TFTP_PORT		=	69;		// Default port
	public final static int	DEFAULT_MAX_CONNS		=	10;		// Maximum allowed connections
	public final static int	DEFAULT_MAX_TIMEOUTS	=	20;		// Maximum retries before giving up
	public final static int	DEFAULT_TIMEOUT			=	500;	// Socket timeout
	// TFTP protocl
	static final int	START_PORT				=	29000;	// starting point for dynamic ports
	static final int	END_PORT				=	65000;	// end point for dynamic ports
	static final int	HEADER_SIZE				=	4;		// TFTP header size
	static final int	BLOCK_SIZE				=	512; 	// TFTP data size
	/**
	 * 4 + 512 = 516 bytes, the largest packet any buffer here has to hold.
	 */
	static final int	PKT_SIZE				=	HEADER_SIZE + BLOCK_SIZE;
	// opcodes
	public final static byte   RRQ_OPCODE		=	01;
	public final static byte   WRQ_OPCODE		=	02;
	public final static byte   DATA_OPCODE 		=	03;
	public final static byte   ACK_OPCODE  		=	04;
	public final static byte   ERROR_OPCODE		=	05;
	// Errors
	static final byte NOTDEF_ERR		   		= 0;   // 	Not defined, see error message (if any).
	static final byte FILE_NOT_FOUND_ERR  		= 1;   // 	File not found.
	static final byte ACCESS_VIOLATION_ERR		= 2;   //	Access violation.
	static final byte DISK_FULL_ERR				= 3;   //	Disk full or allocation exceeded.
	static final byte ILLEGAL_OP_ERR			= 4;   //	Illegal TFTP operation.
	static final byte UNKNOWN_TRANS_ID_ERR		= 5;   //	Unknown transfer ID.
	static final byte FILE_EXISTS_ERR	  		= 6;   //	File already exists.
	static final byte ACCESSVIOLATION_ERR  		= 7;   //	Default Access violation.
	// Access Keys
	static final String _READ					= ".read";
	static final String _WRITE					= ".write";
	static final String _OWRITE					= ".owrite";
	// attributes
	InetAddress	_lAddr;
	int		_lPort;				// local server address and port
	int 	_maxTimeouts		= DEFAULT_MAX_TIMEOUTS;
	int 	_maxConns			= DEFAULT_MAX_CONNS;
	int 	_conns				= 0;
	/**
	 * startServer creates this directory if it is missing; translate places request names under
	 * it.
	 */
	String 	_root				= ClientCache.getLocation() + "tftp";
	// main server
	static TFTP _tftp;
	//incoming packet listener
	Listener		_listener;
	// workers
	HashSet		_workers			= new HashSet();
	/**
	 * Last port handed out as a transfer ID; getTid advances it under the instance lock.
	 */
	int			_tid			 	= START_PORT;
	/**
	 * Counts startServer calls; the listener stops only when stopServer brings this back to zero.
	 */
	int			_servers;						// Number of servers started
	// Access control table
	HashMap		_acl				= new HashMap();
	//			ip/read=true/write=false/overwrite=false
	// File mapping
	HashMap		_fileMap			= new HashMap();
	//			inFile=outFile
	// trace override
	static TFTPEventListenerIf _Trace = new TFTPEventListenerIf() {
		// Prints events to standard output; startServer(boolean) adds or removes it and keeps
		// _Tracing in step.
		@SuppressWarnings("synthetic-access")
		@Override
		public void tftpEvent(boolean inComing, byte opcode, InetAddress addr, int port, String msg) {
			String dirn = inComing ? "Received " : "Sent ";
			System.out.println(dirn + getOpcodeName(opcode) + " " + addr + "/" + port + " " + msg);
		}
	};
	static boolean _Tracing;
	//TFTP event listeners
	static Array _listeners = new Array();


	//////////////////// Accessors ///////////////////////
	private TFTP() throws IOException {
		// Binds and releases port 69 as a probe, so getInstance throws IOException while another
		// process holds the port.
		DatagramSocket sock = new DatagramSocket(DEFAULT_TFTP_PORT);
		sock.close();
		_lPort = DEFAULT_TFTP_PORT;
		_lAddr = getLocalAddress();
	}

	/**
	 * Creates the instance on the first call and returns the same object afterwards; a failed port
	 * probe leaves _tftp null, so a later call probes again.
	 */
	public static TFTP getInstance() throws IOException {
		if (_tftp == null)
			_tftp = new TFTP();
		return _tftp;
	}

	public static void addListener(TFTPEventListenerIf listener) {
		_listeners.addElement(listener);
	}

	public static void removeListener(TFTPEventListenerIf listener) {
		_listeners.removeElement(listener);
	}

	/**
	 * Listeners are called in the order they were added, on the calling thread; notifyEventOut
	 * does the same with inComing false.
	 */
	static void notifyEventIn(byte type, InetAddress addr, int port, String msg) {
		for (int i = 0; i < _listeners.size(); i++)
			((TFTPEventListenerIf)_listeners.elementAt(i)).tftpEvent(true, type, addr, port, msg);
	}

	static void notifyEventOut(byte type, InetAddress addr, int port, String msg) {
		for (int i = 0; i < _listeners.size(); i++)
			((TFTPEventListenerIf)_listeners.elementAt(i)).tftpEvent(false, type, addr, port, msg);
	}

	public InetAddress getServerAddress() {
		return _lAddr;
	}

	public int getServerPort() {
		return _lPort;
	}

	public int getMaxTimeouts() {
		return _maxTimeouts;
	}

	public void setMaxTimeouts(int maxTimeouts) {
		_maxTimeouts = maxTimeouts;
	}

	public int getMaxConns() {
		return _maxConns;
	}

	public void setMaxConns(int maxConns) {
		_maxConns = maxConns;
	}

	public int getConns() {
		return _conns;
	}

	public String getRoot() {
		return _root;
	}

	public void setRoot(String root) {
		_root = root;
	}

	/**
	 * Returns the next port in START_PORT+1..END_PORT and then wraps: after 65000 the next value
	 * is 29000, and the first call ever returns 29001.
	 */
	final synchronized int getTid() {
		if (_tid == END_PORT)
			_tid = START_PORT;
		else
			_tid++;
		return _tid;
	}

	/**
	 * An existing instance counts as startable without probing; otherwise port 69 must be bindable
	 * now.
	 */
	public static boolean canStartServer()  {
		if (_tftp != null)
			return true;
		try {
			DatagramSocket sock = new DatagramSocket(DEFAULT_TFTP_PORT);
			sock.close();
			return true;
		}
		catch (IOException ex) {

		}
		return false;
	}

	public static boolean canStartServerOnAllNics() throws IOException {
		TFTP tftpSr = getInstance();
		// If Sevrer already running return true
		if (tftpSr._servers > 0) return true;
		InetAddress[] iAdd = NetUtil.getLocalAddresses();
		if (iAdd != null) {
			for (int i =0; i < iAdd.length; i++) {
				if (!isAddressAvailable(iAdd[i]))
					return false;
			}
		}
		try {
			if (!isAddressAvailable(InetAddress.getByName("0.0.0.0")))
				return false;
		} catch (UnknownHostException ex) {
			return false;
		}
		return true;
	}

	private static boolean isAddressAvailable(InetAddress iAdd) {
		try {
			DatagramSocket sock = new DatagramSocket(DEFAULT_TFTP_PORT, iAdd);
			sock.close();
			return true;
		} catch (Exception exx) {
			DefaultLogger._LibLogger.info("Failed to Bind to address:" + iAdd);
			return false;
		}
	}

	/**
	 * Uses the same probe as canStartServer, but returns null for success and the bind error text
	 * for failure.
	 */
	public static String canStartServerAsString()  {
		if (_tftp != null)
			return null;
		try {
			DatagramSocket sock = new DatagramSocket(DEFAULT_TFTP_PORT);
			sock.close();
			return null;
		}
		catch (IOException ex) {
			return ex.getMessage();
		}
	}

	/**
	 * Only the first start creates the root directory and opens the listener; later calls only
	 * raise _servers, so each call needs a matching stopServer.
	 */
	public synchronized void startServer() throws SocketException {
		if (_listener == null) {
			_conns = 0;
			File dir = new File(_root);
			if (!dir.exists()) dir.mkdir();
			_listener = new Listener(null, _lPort);
			_listener.start();
		}
		_servers++;
	}

	/**
	 * The trace listener is added when trace is true and tracing is off; in every other case it is
	 * removed and _Tracing is cleared.
	 */
	public synchronized void startServer(boolean trace) throws SocketException {
		if (trace && !_Tracing) {
			addListener(_Trace);
			_Tracing = true;
		}
		else {
			removeListener(_Trace);
			_Tracing = false;
		}
		startServer();
	}

	@SuppressWarnings("unchecked")
	public synchronized void stopServer() {
		if (_servers > 0)
			_servers--;
		if (_listener != null && _servers == 0) {
			_listener._keepAlive = false;
			Iterator iter = _workers.iterator();
			while (iter.hasNext()) {
				Worker worker = (Worker)iter.next();
				worker._keepAlive = false;
			}
			_workers.clear();
			_listener = null;
		}
	}

	/**
	 * Client read: fetches remote file src from host:port into local file dest through a socket on
	 * a fresh transfer port.
	 */
	public void get(String src, String dest, InetAddress host, int port) throws IOException {
		byte[]			ib			= new byte[BLOCK_SIZE + HEADER_SIZE];
		byte[]			ob			= new byte[BLOCK_SIZE + HEADER_SIZE];
		DatagramPacket	ip			= new DatagramPacket(ib, ib.length);
		DatagramPacket	op			= new DatagramPacket(ob, ob.length);
		DatagramSocket	sock		= new DatagramSocket(getTid());
		sock.setSoTimeout(DEFAULT_TIMEOUT);
		// This thunk never stops the transfer, so only a timeout, an error packet or an I/O
		// failure ends it early.
		Thunk t = new Thunk() { public boolean ok() {return true;}};
		File f = new File(dest);
		try {
			receiveFile(host, port, f, src, sock, ip, op, ib, ob, true, t);
		}
		catch (IOException ex) {
			throw ex;
		}
		finally {
			sock.close();
		}
	}

	/**
	 * Client write: sends local file src, and the same string is sent as the remote file name in
	 * the WRQ.
	 */
	public void put(String src, InetAddress host, int port) throws IOException {
		byte[]			ib			= new byte[BLOCK_SIZE + HEADER_SIZE];
		byte[]			ob			= new byte[BLOCK_SIZE + HEADER_SIZE];
		DatagramPacket	ip			= new DatagramPacket(ib, ib.length);
		DatagramPacket	op			= new DatagramPacket(ob, ob.length);
		DatagramSocket	sock		= new DatagramSocket(getTid());
		sock.setSoTimeout(DEFAULT_TIMEOUT);
		Thunk t = new Thunk() { public boolean ok() {return true;}};
		File f = new File(src);
		try {
			sendFile(host, port, f, src, sock, ip, op, ib, ob, true, t);
		}
		catch (IOException ex) {
			throw ex;
		}
		finally {
			sock.close();
		}
	}

	//////////////////// Inner Classes ///////////////////////

	// Listens for incoming request
	class Listener extends Thread {
		DatagramSocket _sock;
		boolean		_keepAlive	= true;

		/**
		 * A null addr binds the wildcard address, so requests on any interface reach this socket.
		 */
		Listener(InetAddress addr, int port) throws SocketException {
			setName("TFTP Incoming Listener:");
			_sock = new DatagramSocket(port, addr);
			_sock.setSoTimeout(DEFAULT_TIMEOUT);
		}

		/**
		 * Each pass uses a new buffer, because the packet is handed to a Worker that reads it
		 * later on another thread.
		 */
		public void run() {
			while (_keepAlive) {
				try {
					byte[]			ib	 = new byte[BLOCK_SIZE + HEADER_SIZE];
					DatagramPacket	ip	 = new DatagramPacket(ib, ib.length);
					_sock.receive(ip);
					// test if new process
					InetAddress addr 	= ip.getAddress();
					byte opcode 		= getOpcode(ip);
					// An RRQ needs read permission for the sender's IP and a WRQ needs write
					// permission; other opcodes and unlisted IPs are dropped without a reply.
					boolean kosher		= opcode == RRQ_OPCODE && canRead(addr) ||
								  		  opcode == WRQ_OPCODE && canWrite(addr);
					synchronized (TFTP.this) {
						// A request is taken while _conns is at most _maxConns; a refused request
						// also gets no reply, so the client simply times out.
						if (kosher && _conns <= _maxConns) {
							Worker worker = new Worker(ip, ++_conns);
							_workers.add(worker);
							worker.start();
						}
					}
				}
				catch (SocketTimeoutException ex) {
					// Timeouts are the normal idle case; they let the loop recheck _keepAlive.
					DefaultLogger._LibLogger.debug("TFTP starting warning " + ex.getMessage());
				}
				catch (IOException ex) {
					DefaultLogger._LibLogger.warn("TFTP starting warning " + ex.getMessage());
				}
			}
			_sock.close();
		}
	}

	// Processes request
	@SuppressWarnings("synthetic-access")
	class Worker extends Thread {
		DatagramPacket	_pkt;
		boolean			_keepAlive	= true;

		/**
		 * id only labels the thread name; _pkt is the request packet that the Listener received.
		 */
		Worker(DatagramPacket pkt, int id) throws SocketException {
			setName("TFTP Worker " + id + ":");
			_pkt = pkt;
		}

		 @SuppressWarnings("unused")
		public void run() {
			final InetAddress rAddr = _pkt.getAddress();
			final int rPort = _pkt.getPort();
			// The reply comes from this new port, which then serves as the server's transfer ID
			// for this client.
			final int lPort = getTid();
			final String name = getFilename(_pkt);
			byte opcode = getOpcode(_pkt);
			byte[]			ib	= new byte[BLOCK_SIZE + HEADER_SIZE];
			byte[]			ob	= new byte[BLOCK_SIZE + HEADER_SIZE];
			DatagramPacket	ip	= new DatagramPacket(ib, ib.length);
			DatagramPacket	op	= new DatagramPacket(ob, ob.length);
			DatagramSocket sock = null;

			try {
				sock = new DatagramSocket(lPort, null);
				sock.setSoTimeout(DEFAULT_TIMEOUT);
				// Reads this worker's flag, so stopServer can end a transfer between packets.
				Thunk thunk = new Thunk() {
					@SuppressWarnings("synthetic-access")
					@Override
					public boolean ok() {
						return _keepAlive;
					}
				};
				// Any name containing ".." is refused with an access violation before it is mapped
				// to a path.
				if (name.indexOf("..") != -1) {
					sendErr(sock, rAddr, rPort, ACCESS_VIOLATION_ERR, op, ob);
					sock.close();
				}
				else {
					// A mapped name resolves to its mapped path; any other name resolves under
					// _root.
					File f = new File(translate(name));
					switch (opcode) {
					case RRQ_OPCODE:
						notifyEventIn(RRQ_OPCODE, rAddr, rPort, name);
						if (!f.canRead()) {
							sendErr(sock, rAddr, rPort, FILE_NOT_FOUND_ERR, op, ob);
						}
						else
							try {
								sendFile(rAddr, rPort, f, name, sock, ip, op, ib, ob, false, thunk);
							} catch (IOException ex) {
								DefaultLogger._LibLogger.debug("TFTP sending warning" + ex.getMessage());
								throw ex;
							}
						break;
					case WRQ_OPCODE:
						notifyEventIn(WRQ_OPCODE, rAddr, rPort, name);
						// An existing file is replaced only if it is writable and the sender's IP
						// has overwrite permission; otherwise the client gets FILE_EXISTS_ERR.
						if (f.exists() && (!f.canWrite() || !canOverWrite(rAddr))) {
							sendErr(sock, rAddr, rPort, FILE_EXISTS_ERR, op, ob);
						}
						else
							try {
								receiveFile(rAddr, rPort, f, name, sock, ip, op, ib, ob, false, thunk);
								break;
							} catch (IOException ex) {
								DefaultLogger._LibLogger.debug("TFTP receiving warning" + ex.getMessage());
								throw ex;
							}
					}
	 			}
			}
			catch (IOException ex) {
 				DefaultLogger._LibLogger.debug("TFTP running warning" + ex.getMessage());
			}
			finally {
				if (sock != null)
					sock.close();
			}
			// Runs after every outcome, including errors, so the slot and the worker entry are
			// always released.
			synchronized (TFTP.this) {
				_conns--;
				_workers.remove(this);
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////
	/////////////////////// File Transfer Protocol //////////////////////////

	// Tells a transfer whether to keep going
	interface Thunk {
		/**
		 * Polled before each packet wait; returning false ends the transfer loop quietly, with no
		 * error sent.
		 */
		boolean ok();
	}

	/**
	 * Receives a file. A client starts by sending an RRQ, and a server starts by sending ACK 0 in
	 * reply to a WRQ. Each in-order DATA block is written and then ACKed, and the loop stops after
	 * a block shorter than 512 bytes.
	 */
	final void receiveFile(InetAddress host, int port, File file, String name, DatagramSocket sock, DatagramPacket ip,
							DatagramPacket op, byte[] ib, byte[] ob, boolean isClient, Thunk thunk) throws IOException {

		int 			dataLength	= BLOCK_SIZE;
		int				block		= 1;
		InetAddress 	rAddr 		= host;
		int 			rPort		= port;

		BufferedOutputStream	out		= null;
		FileOutputStream		fout	= null;

		try {
			// Send request if client
			if (isClient)
				sendReq(RRQ_OPCODE, sock, rAddr, rPort, name, op, ob);
			else	// Send initial Ack to open conn
				sendAck(sock, rAddr, rPort, 0, op, ob);
			int timeouts = 0;
			// a short data block ends the transfer
			while (dataLength == BLOCK_SIZE && thunk.ok()) {
				// Wait for data
				try {
					sock.receive(ip);
				}
				catch (SocketTimeoutException ex) {
					// With the defaults, the 21st consecutive timeout fails the transfer, roughly
					// 10.5 seconds of silence at 500 ms each.
					if (timeouts >= _maxTimeouts) {
						throw new IOException("Connection timed out");
					}
					timeouts++;
					continue;
				}
				// Any arriving packet resets the count, even one from a stray source.
				timeouts = 0;
				// First block then sync up ports if client
				if (isClient && block == 1)
					rPort = ip.getPort();
				// test if proper client
				if (!rAddr.equals(ip.getAddress()) || rPort != ip.getPort()) {
					// A packet from the wrong address or port gets an error reply and is then
					// ignored; the transfer itself goes on.
					sendErr(sock, ip.getAddress(), ip.getPort(), UNKNOWN_TRANS_ID_ERR, op, ob);
					continue;
				}
				// test opcode
				byte opcode = getOpcode(ip);
				switch (opcode) {
				case DATA_OPCODE:
					// Open streams
					if (out == null) {
						// The file is created or truncated only when the first DATA arrives, so a
						// transfer refused before any data leaves an existing file alone.
						fout	= new FileOutputStream(file);
						out		= new BufferedOutputStream(fout);
					}
					// block counts without limit, so it is masked to 16 bits before comparison:
					// block 65537 matches wire block 1.
					notifyEventIn(DATA_OPCODE, rAddr, rPort, getBlock(ip) + "/" + getDataLength(ip));
					// test if older
					if ((block & 0xFFFF) != getBlock(ip)) {
						// re-transmit last ack
						if (getBlock(ip) == ((block-1) & 0xFFFF)) {
							// A repeat of the previous block, such as block 4 arriving while 5 is
							// expected, means our ACK was lost, so the ACK still held in op is
							// sent again.
							sock.send(op);
							notifyEventOut(DATA_OPCODE, rAddr, rPort, Integer.toString(block));
						}
						// wait for the right one
						continue;
					}
					// A length below 512, such as 100, makes this the last block; a block of
					// exactly 512 keeps the loop going.
					dataLength = getDataLength(ip);
					// write to file
					try {
						// Payload starts after the 4-byte header.
						out.write(ip.getData(), 4, dataLength);
						out.flush();
					}
					catch (IOException ex) {
						// notify failure on write
						sendErr(sock, rAddr, rPort, DISK_FULL_ERR, op, ob);
						// A write failure is reported to the peer as disk full before the
						// exception is passed on.
						throw ex;
					}
					// send ack
					sendAck(sock, rAddr, rPort, block++, op, ob);
					break;
				case ERROR_OPCODE:
					notifyEventIn(ERROR_OPCODE, rAddr, rPort, getError(ip));
					// An error packet from the peer aborts the transfer, and its code and text
					// become the exception message.
					throw new IOException(getError(ip));
				default:
					throw new IOException("Received bad packet.");
				}

			}
		}
		catch (IOException ex) {
			DefaultLogger._LibLogger.debug("TFTP IO warning" + ex.getMessage());
			throw ex;
		}
		finally {
			// Both streams are closed on every exit path, including exceptions.
			if (out != null)
				out.close();
			if (fout != null)
				fout.close();
		}
	}

	/**
	 * Sends a file. A server sends DATA 1 at once, while a client first sends a WRQ and waits for
	 * ACK 0. Each block is resent only when the matching ACK fails to arrive, and the loop ends
	 * once a block shorter than 512 bytes is ACKed.
	 */
	final void sendFile(InetAddress host, int port, File file, String name, DatagramSocket sock, DatagramPacket ip,
									DatagramPacket op, byte[] ib, byte[] ob, boolean isClient, Thunk thunk) throws IOException {
		InetAddress 	rAddr 		= host;
		int 			rPort		= port;
		int 			dataLength	= BLOCK_SIZE;
		int 			block		= 1;

		BufferedInputStream	in	= null;

		try {
			// Send request if client
			if (isClient) {
				sendReq(WRQ_OPCODE, sock, rAddr, rPort, name, op, ob);
				// Block 0 makes the loop skip sending data until the server's ACK 0 arrives, which
				// then moves block on to 1.
				block = 0;	// wait for ack
			}
			// exit below loop and close stream
			while (dataLength == BLOCK_SIZE && thunk.ok()) {
				// Send data if not client or after ACK
				if (!isClient || block != 0) {
					try {
						if (in == null) {
							FileInputStream fin	= new FileInputStream(file);
							in	= new BufferedInputStream(fin);
						}
						// Reads up to 512 bytes straight into the send buffer after the header;
						// fewer bytes mark the last block.
						dataLength = in.read(ob, 4, BLOCK_SIZE);
						// At end of file read returns -1; sending a zero-length block ends the
						// transfer. A 1024-byte file is therefore sent as blocks 1 and 2 of 512
						// bytes and then block 3 of length 0.
						if (dataLength <= 0) dataLength = 0;	// for ZLP
						sendData(sock, rAddr, rPort, block, dataLength, op, ob);
					}
					catch (IOException ex) {
						DefaultLogger._ExLogger.debug(ex.getMessage(), ex);
						// Notify failure on read
						sendErr(sock, rAddr, rPort, NOTDEF_ERR, op, ob);
						throw ex;
					}
				}
				// Wait for ack
				boolean gotack = false;
				int timeouts = 0;
				// Waits for the ACK of the block just sent; the timeout rules match those in
				// receiveFile.
				while (!gotack && thunk.ok()) {
					// wait for Ack
					try {
						sock.receive(ip);	// until transfer is done
					}
					catch (SocketTimeoutException ex) {
						if (timeouts >= _maxTimeouts) {
							throw new IOException("Connection timed out");
						}
						timeouts++;
						continue;
					}
					// First Ack then sync up ports if client
					if (isClient && block == 0) {
						// The server answers from a new port, so the client adopts the port of the
						// first ACK as the peer port.
						rPort = ip.getPort();	// sync up server port
					}
					// test if proper client
					if (!rAddr.equals(ip.getAddress()) || rPort != ip.getPort()) {
						sendErr(sock, ip.getAddress(), ip.getPort(), UNKNOWN_TRANS_ID_ERR, op, ob);
						continue;
					}
					// check sate and opcode
					byte opcode = getOpcode(ip);
					switch (opcode) {
					case ACK_OPCODE:
						int inBlock = getBlock(ip);
						notifyEventIn(ACK_OPCODE, rAddr, rPort, Integer.toString(inBlock));
						// Only the expected ACK moves the transfer on. An ACK for the previous
						// block means our data was lost and is resent from op; any other ACK is
						// ignored.
						if (block != inBlock) {
							if (inBlock == block-1) {
								// re-transmit last data
								sock.send(op);
							}
							continue;
						}
						gotack = true;
						// Wraps after 65535, so block 65536 goes out on the wire as 0.
						if (++block == 65536) block = 0;
						break;
					case ERROR_OPCODE:
						notifyEventIn(ERROR_OPCODE, rAddr, rPort, getError(ip));
						throw new IOException(getError(ip));
					default:
						throw new IOException("Received bad packet");
					}
				}
			}
			// Closes the file on normal completion; the catch below closes it on failure.
			if (in != null)
				in.close();
		}
		catch (IOException ex) {
			if (in != null)
				in.close();
			throw ex;
		}
	}

	//////////////////////////////////////////////////////////////////////
	/////////////////// Helper Functions /////////////////////////////////

	public final static byte getOpcode(DatagramPacket pkt) {
			// The opcode is the low byte of the 2-byte field; the high byte is not checked.
			byte[] data = pkt.getData();
			return data[1];
	}

	public final static String getFilename(DatagramPacket pkt) {
		byte[] data = pkt.getData();
		String name = "";
		if (data.length < 10) return name;
		// The name is the bytes from offset 2 up to the first zero byte; with no zero byte the
		// result is empty.
		for (int i = 2; i < data.length; i++) {
			if (data[i] == 0) {
				name = new String(data, 2, i - 2);
				break;
			}
		}
		return name;
	}

	public final static String getError(DatagramPacket pkt) {
			byte[] data = pkt.getData();
			// The code comes from byte 3, and the text runs from byte 4, leaving out the final
			// zero: a 10-byte packet yields 5 text bytes.
			return 	data[3] +":" + new String(data, 4, Math.max(0, pkt.getLength()-5));
	}

	public final static int getBlock(DatagramPacket pkt) {
		byte[] data = pkt.getData();
		// The two bytes are unsigned, big-endian: 0x01, 0x02 gives 258.
		int block = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
		return block;
	}

	public final static int getDataLength(DatagramPacket pkt) {
		// Subtracts the 4-byte header: a full packet of 516 gives 512, and an empty last block
		// gives 0.
		return pkt.getLength()-4;
	}

	public final static String getOpcodeName(DatagramPacket pkt){
		return getOpcodeName(getOpcode(pkt));
	}

	public final static String getOpcodeName(byte opcode) {
		switch (opcode) {
		case RRQ_OPCODE		:	return "RRQ";
		case WRQ_OPCODE		:	return "WRQ";
		case ACK_OPCODE		:	return "ACK";
		case DATA_OPCODE	: 	return "DATA";
		case ERROR_OPCODE	: 	return "ERR";
		}
		return "UNKNOWN";
	}

	static final void sendReq(byte opcode, DatagramSocket sock, InetAddress addr, int port,
													 String name, DatagramPacket pkt, byte[] buff) throws IOException {
		// The layout is opcode, name, 0, "octet", 0. For the name "a.txt" that is 2 + 5 + 1 + 5 +
		// 1 = 14 bytes, the length set below.
		byte[] bmode = {'o', 'c', 't', 'e', 't'}; // octet
		buff[0] = 0;
		buff[1] = opcode;
		System.arraycopy(name.getBytes(), 0, buff, 2, name.length());
		buff[name.length()+2] = 0;
		System.arraycopy(bmode, 0, buff, name.length()+3, bmode.length);
		buff[name.length()+bmode.length+3] = 0;
		// send
		pkt.setData(buff);
		pkt.setLength(name.length()+bmode.length+4);
		pkt.setAddress(addr);
		pkt.setPort(port);
		sock.send(pkt);
		notifyEventOut(opcode, addr, port, name);
	}

	static final void sendAck(DatagramSocket sock, InetAddress addr, int port, int block, DatagramPacket pkt, byte[] buff) throws IOException {
		//If block is greater than 65535 (64K) the block will be wrapped to block modulo 65536
		buff[0] = 0;
		buff[1] = ACK_OPCODE;
		// Big-endian low 16 bits: block 65537 goes out as 0x00, 0x01.
		buff[2] = (byte)((block&0xFFFF) >> 8);
		buff[3] = (byte)(block&0xFF);
		//send
		pkt.setData(buff);
		pkt.setLength(HEADER_SIZE);
		pkt.setAddress(addr);
		pkt.setPort(port);
		sock.send(pkt);
		notifyEventOut(ACK_OPCODE, addr, port, Integer.toString(block));
	}

	static final void sendErr(DatagramSocket sock, InetAddress addr, int port, byte err, DatagramPacket pkt, byte[] buff) throws IOException {
		buff[0] = 0;
		buff[1] = ERROR_OPCODE;
		buff[2] = 0;
		buff[3] = err;
		// Error packets carry only the code followed by an empty, zero-terminated message.
		buff[4] = 0;
		//send
		pkt.setData(buff);
		pkt.setLength(HEADER_SIZE + 1);
		pkt.setAddress(addr);
		pkt.setPort(port);
		sock.send(pkt);
		notifyEventOut(ERROR_OPCODE, addr, port, Integer.toString(err));
	}

	static final void sendData(DatagramSocket sock, InetAddress addr, int port, int block, int length, DatagramPacket pkt, byte[] buff) throws IOException {
		//If block is greater than 65535 (64K) the block will be wrapped to block modulo 65536
		buff[0] = 0;
		buff[1] = DATA_OPCODE;
		buff[2] = (byte)((block&0xFFFF) >> 8);
		buff[3] = (byte)(block&0xFF);
		// send
		pkt.setData(buff);
		// The payload must already be in buff starting at offset 4; sendFile reads the file there
		// directly.
		pkt.setLength(HEADER_SIZE + length);
		pkt.setAddress(addr);
		pkt.setPort(port);
		sock.send(pkt);
		notifyEventOut(DATA_OPCODE, addr, port, block + "/" + length);
	}


	//////////////////////////////////////////////////////////////////////
	////////////////////// Access and File mappings //////////////////////

	// add an IP access to ACL
	public void addIpAccess(String addr, String rd, String wr, String owr) {
		// Entries are keyed by the address text as given; lookups use InetAddress.getHostAddress,
		// so an entry matches only if it is written in that same form.
		_acl.put(addr + _READ, rd);
		_acl.put(addr + _WRITE, wr);
		_acl.put(addr + _OWRITE, owr);
	}

	public void delIpAccess(String addr) {
		_acl.remove(addr + _READ);
		_acl.remove(addr + _WRITE);
		_acl.remove(addr + _OWRITE);
	}

	// Map a file to another
	public void addFileMapping(String inFile, String outFile) {
		_fileMap.put(inFile, outFile);
	}

	public void delFileMapping(String inFile, String outFile) {
		_fileMap.remove(inFile);
	}

	public final boolean canRead(InetAddress addr) {
		boolean val = false;
		// An IP with no entry gets false; so does any value other than "true" in any letter case.
		if (_acl.containsKey(addr.getHostAddress() + _READ)) {
			String rd = (String)_acl.get(addr.getHostAddress() + _READ);
			val = rd.equalsIgnoreCase("true");
		}
		return val;
	}

	public final boolean canWrite(InetAddress addr) {
		boolean val = false;
		if (_acl.containsKey(addr.getHostAddress() + _WRITE)) {
			String wr = (String)_acl.get(addr.getHostAddress() + _WRITE);
			val = wr.equalsIgnoreCase("true");
		}
		return val;
	}

	public final boolean canOverWrite(InetAddress addr) {
		boolean val = false;
		if (_acl.containsKey(addr.getHostAddress() + _OWRITE)) {
			String owr = (String)_acl.get(addr.getHostAddress() + _OWRITE);
			val = owr.equalsIgnoreCase("true");
		}
		return val;
	}

	public final String translate(String name) {
		// A mapped name returns its target path unchanged, not placed under _root.
		if (_fileMap.containsKey(name)) {
			return (String)_fileMap.get(name);
		}
		else {
			return _root + File.separator + name;
		}
	}

	//////////////////////  Main  //////////////////////////////

	public static void main(String[] args) {
		// Options are processed left to right; -get and -put finish the loop, and any unknown
		// option prints usage and exits with status 1.
		String USAGE = "Usage: {-server <props>| -get <host> <src> <dest> | -put <host> <src> <dest>}";
		int port = DEFAULT_TFTP_PORT;

		try {
			TFTP t = TFTP.getInstance();

			if (args.length == 0) {
				System.err.println(USAGE);
				System.exit(1);
			}

			for (int i = 0; i < args.length; i++) {
				if (args[i].equals("-trace")) {
					addListener(new TFTPEventListenerIf() {
						@Override
						public void tftpEvent(boolean inComing, byte opcode, InetAddress addr, int port, String msg) {
							String dirn = inComing ? "Received " : "Sent ";
							String opName = getOpcodeName(opcode);
							System.err.println(dirn + opName + " " + addr + "/" + port + " " + msg);
						}
					});
				}
				else if (args[i].equals("-server")) {	// get properties
					// The next argument is a properties file; the server is started only if the
					// file has at least one property, and the settings below are applied after it
					// starts.
					FileInputStream in = new FileInputStream(args[i+1]);
					Properties props = new Properties();
					props.load(in);

					if (props.size() > 0) t.startServer();
					@SuppressWarnings("unchecked")
					Enumeration<String> e = (Enumeration<String>)props.propertyNames();
					while (e.hasMoreElements()) {
						String key = e.nextElement();
						String val = props.getProperty(key);
						if (val != null) {
							// Keys are matched by prefix, so several entries such as tftp.ip1 and
							// tftp.ip2 can each add an access rule.
							if (key.startsWith("tftp.maxConns"))
								t.setMaxConns(Integer.parseInt(val));
							else if (key.startsWith("tftp.root"))
								t.setRoot(val);
							else if (key.startsWith("tftp.maxTimeouts"))
								t.setMaxTimeouts(Integer.parseInt(val));
							else if (key.startsWith("tftp.ip")) {
								StringTokenizer tok = new StringTokenizer(val, ",");
								String ip	= tok.nextToken();
								String rd	= tok.nextToken();
								String wr	= tok.nextToken();
								String owr	= tok.nextToken();
								t.addIpAccess(ip, rd, wr, owr);
							}
						}
					}

					InputStreamReader rdr = new InputStreamReader(System.in);
					BufferedReader brdr  = new BufferedReader(rdr);
					System.out.print("> ");
					String cmd;
					try {
						// Console loop: known commands print a setting, anything else just prompts
						// again, and stop shuts down and exits.
						while ((cmd = brdr.readLine()) != null) {
							if (cmd.equalsIgnoreCase("maxconns")) {
								System.out.println(t.getMaxConns());
							}
							else if (cmd.equalsIgnoreCase("maxtimeouts")) {
								System.out.println(t.getMaxTimeouts());
							}
							else if (cmd.equalsIgnoreCase("root")) {
								System.out.println(t.getRoot());
							}
							else if (cmd.equalsIgnoreCase("addr")) {
								System.out.println(t.getServerAddress());
							}
							else if (cmd.equalsIgnoreCase("conns")) {
								System.out.println(t.getConns());
							}
							else if (cmd.equalsIgnoreCase("stop")) {
								System.out.println("terminating");
								t.stopServer();
								System.exit(0);
							}
							System.out.print("> ");
						}
					}
					catch (IOException ex) {
						throw ex;
					}
				}
				else if (args[i].equals("-get")) {	// client get
					t = TFTP.getInstance();
					InetAddress addr = InetAddress.getByName(args[i+1]);
					// Client requests always go to port 69 on the named host.
					t.get(args[i+2], args[i+3], addr, port);
				break;	// done
				}
				else if (args[i].equals("-put")) {	// client put
					t = TFTP.getInstance();
					InetAddress addr = InetAddress.getByName(args[i+1]);
					t.put(args[i+2], addr, port);
				break;	// done
				}
				else {
					System.err.println(USAGE);
					System.exit(1);
				}
			}
		}
		catch (Exception ex) {
			System.err.println(ex.getMessage());
			DefaultLogger._ExLogger.debug(ex.getMessage(), ex);
			System.exit(1);
		}
		System.exit(0);
	}

	//////////////////////////////////////////////////////////////////////////
	public final static InetAddress getLocalAddress() throws SocketException, UnknownHostException {
		// Asks NetUtil for a local address, starting from the wildcard address 0.0.0.0.
		return NetUtil.getLocalAddr(InetAddress.getByName("0.0.0.0"));
	}
}
