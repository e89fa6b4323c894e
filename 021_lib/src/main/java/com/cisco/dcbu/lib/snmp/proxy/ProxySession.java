/*
 * Serves one downstream TCP client of the SNMP proxy protocol. serve reads a request-type byte,
 * and a handler reads the rest of that request from the same stream. REQ_OPEN creates an inner
 * SnmpSession thread that owns a UDP socket: client PDUs go out through it, and every datagram it
 * receives goes back to the client as RSP_PDU. The serve thread and the receiver thread both write
 * to the client stream, so each takes the single-permit semaphore for a whole frame. REQ_OPEN must
 * come before REQ_SNMP; without a session the send throws a NullPointerException, which reaches
 * serve and ends the session.
 */
package com.cisco.dcbu.lib.snmp.proxy;

import com.cisco.dcbu.lib.util.NetUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.Semaphore;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Proxy session
 * 
 */
final class ProxySession {
	/**
	 * Lengths are checked against these limits before arrays are allocated, so a corrupt length
	 * field cannot trigger a huge allocation.
	 */
	private static final int MAX_ADDR_LENGTH = 255;		// longest DNS host name (RFC 1035)
	private static final int MAX_PDU_LENGTH  = 65535;	// largest UDP datagram
	/**
	 * Fixed in the constructor; used in log lines and in the receiver thread's name.
	 */
	private String _sessionId;
	private Socket _client = null;			// the connection to client downstream
	private DataInputStream  _input = null;
	private DataOutputStream _output= null;
	private SnmpSession      _snmpSession = null;
	private Semaphore _writingLock = new Semaphore(1);
	/**
	 * Set by close and polled by both the serve loop and the receiver loop, stopping both.
	 */
	private boolean _close = false;

	Logger _log = LogManager.getLogger("snmp.proxy");
	
	/**
	 * Construct the session for a client connection
	 * 
	 * @param client - downstream connection
	 */
	public ProxySession(Socket client) {
		_client = client;
		// Client host address, a slash, then the client's remote port.
		_sessionId = _client.getInetAddress().getHostAddress() + "/" + _client.getPort();
	}
	
	public String getSessionId() {
		return _client.getInetAddress().getHostAddress() + "/" + _client.getPort();
	}
		
	public void serve() {
		try {
			// Both streams are buffered; every write path flushes at the end of its frame.
			_input  = new DataInputStream( new BufferedInputStream(_client.getInputStream()));
			_output = new DataOutputStream(new BufferedOutputStream(_client.getOutputStream()));
		} catch (IOException ioe) {
			_log.log(Level.FATAL, "ProxySession::serve()", ioe);
			return;
		}
		_log.info("Start proxy session with client: " + _sessionId);
		// Counts consecutive unknown request types, and any known type resets it: ten unknown
		// bytes in a row are tolerated, and the eleventh makes the count exceed 10 and ends the
		// session.
		int error_count = 0;
		try {
			while (!_close) {
				// At end of stream readByte throws EOFException, which the catch below treats as a
				// lost connection.
				int reqType = _input.readByte();
				if (reqType == Constants.REQ_OPEN) {
					error_count = 0;
					receiveOpenRequest();
				} else if (reqType == Constants.REQ_SNMP) {
					error_count = 0;
					receiveSnmpRequest();
				}  else if (reqType == Constants.REQ_CLOSE) {
					error_count = 0;
					receiveCloseRequest();
				} else if (reqType == Constants.REQ_SNMP_SRC_ADDR) {
					error_count = 0;
					receiveSnmpSourceAddressRequest();
				} else {
					error_count++;
					_log.error("unknown client request: " + reqType);
				}
				
				if (error_count > 10) {
					throw new IOException("received " + error_count + " unknow client request, terminate this session");
				}
			}
		} catch (Exception ex) {
			// Every exception, including EOF and the too-many-unknowns IOException, closes the
			// session.
			_log.debug("Lost connection to client: " + _sessionId);
			this.close();
		}
		_log.info("Proxy Session to " + _sessionId + " stopped");
	}
		
	public void close() {
		_log.info("Closing session to client: " + _sessionId);
		// The flag is set before the UDP socket is closed, so the receiver's failed receive leads
		// to a loop check that sees it and exits.
		_close = true;

		// close SNMP session
		if (_snmpSession != null) {
			_snmpSession.close();
			_snmpSession = null;
		}
		    		
		// close this socket
		try {
    		_client.close();
    	} catch (IOException ioe) {
    		_log.error("Closing session provider failed: " + ioe.getMessage());
    	}
		_client = null;
    	_log.info("ProxySession transport closed");
	}

	private void receiveOpenRequest() {
		_log.debug("Open SNMP session request");
		
		try {
			_snmpSession = new SnmpSession();
			_snmpSession.open();
			// On success the client gets the UDP source address and port joined by a slash.
			sendResponseMessage(Constants.RSP_OPEN, Constants.RTN_OK, _snmpSession.getSnmpSourceAddress() + "/" + _snmpSession.getSnmpSourcePort());
		} catch (SocketException se) {
			_log.log(Level.ERROR, "Opening SNMP socket failed", se);
			sendResponseMessage(Constants.RSP_OPEN, Constants.RTN_ERROR, se.toString());
			return;
		}
	}
	
	private void receiveSnmpSourceAddressRequest() {
		String host = null;
		try {
			// Reads the leading int, which is ignored, then a writeUTF-encoded host; if reading
			// fails, host may still be null and the error response carries no string.
			_input.readInt();
			host = _input.readUTF();
		} catch (Exception ex) {
			sendResponseMessage(Constants.RSP_SNMP_SRC_ADDR, Constants.RTN_ERROR, host);
			return;
		}
		
		try {
			// Fetches cgi-bin/ip.jnlp from the switch through NetUtil and replies "host=address".
			String addr = NetUtil.getHtml(host, "cgi-bin/ip.jnlp");
			String returnMsg = host + Constants.SNMP_SRC_ADDR_DELIMITER + addr;
			sendResponseMessage(Constants.RSP_SNMP_SRC_ADDR, Constants.RTN_OK, returnMsg);
			_log.debug("Sent Snmp Srouce Address of " + host + " to " + addr);
		} catch (IOException ioe) {
			sendResponseMessage(Constants.RSP_SNMP_SRC_ADDR, Constants.RTN_ERROR, host);
		}
	}

	private void receiveCloseRequest() {
		_log.debug("Close SNMP session request");
		close();
		sendResponseMessage(Constants.RSP_CLOSE, Constants.RTN_OK, null);
	}

	private void receiveSnmpRequest() {
		int reqId = 0;
		byte[] addr;
		InetAddress remoteAddr;
		int remotePort;
		int pduLen;
		byte[] pduData;
		
		try {
			reqId = _input.readInt();
			byte addrType = _input.readByte();
			int addrLen = _input.readInt();
			// Checked before allocation; a bad length is reported as an RSP_SNMP error.
			if (addrLen < 0 || addrLen > MAX_ADDR_LENGTH) {
				throw new IOException("invalid address length: " + addrLen);
			}
            addr = new byte[addrLen];
            _input.readFully(addr, 0, addrLen);
            try {
            	// A host name is decoded from its bytes and resolved; otherwise the raw bytes go
            	// to getByAddress, which throws UnknownHostException unless there are 4 or 16 of
            	// them.
            	if (addrType == Constants.ADDR_TYPE_HOSTNAME) {
            		String hostname = new String(addr);
            		remoteAddr = InetAddress.getByName(hostname);
            	} else {
            		remoteAddr = InetAddress.getByAddress(addr);
            	}
            } catch (UnknownHostException uhe) {
            	sendResponseMessage(Constants.RSP_SNMP, Constants.RTN_ERROR, "UnknownHostException: " + uhe.getMessage());
            	return;
            }
            remotePort = _input.readInt();
            pduLen = _input.readInt();
            if (pduLen < 0 || pduLen > MAX_PDU_LENGTH) {
            	throw new IOException("invalid PDU length: " + pduLen);
            }
            pduData = new byte[pduLen];
            // reading might be fragmented, take until all data in place
            int readLen = _input.read(pduData, 0, pduLen); // total length read
            while (readLen < pduLen) {
            	byte[] tmpBuf = new byte[pduLen];
            	int secondLen = _input.read(tmpBuf, 0, pduLen - readLen);
            	if (secondLen < 0) {
            		throw new EOFException("end of stream while reading PDU");
            	}
            	for (int j = 0; j < secondLen; j++) pduData[readLen + j] = tmpBuf[j];
            	readLen += secondLen;
            }
            
		} catch (Exception ex) {
			_log.log(Level.ERROR, "error reading data " + reqId, ex);
			sendResponseMessage(Constants.RSP_SNMP, Constants.RTN_ERROR, ex.toString());
			return;
		}

		// send SNMP
		try {
			// Fire-and-forget UDP send; any reply comes back later on the receiver thread, not
			// here.
			_snmpSession.send (pduData, pduLen, remoteAddr, remotePort);
			_log.debug("Sent PDU from " + _sessionId + " to " + remoteAddr.getHostAddress() + ", reqId=" + reqId + ", len=" + pduLen);
		} catch (IOException ioe) {
			_log.error(reqId + " : " + ioe.getMessage());
			sendResponseMessage(Constants.RSP_SNMP, Constants.RTN_ERROR, ioe.toString());
		}
	}
	
	/**
	 * Frame layout: type byte, code byte, int length, then writeUTF, which adds its own two-byte
	 * length. A null or empty message writes a length of 0 and no string. Write and interrupt
	 * failures are dropped silently, and the permit is released only if it was acquired.
	 */
	void sendResponseMessage(byte rspType, byte errCode, String msg) {
		boolean acquired = false;
		try {
			_writingLock.acquire();
			acquired = true;
	    	_output.writeByte(rspType);
	    	_output.writeByte(errCode);
	    	if (msg != null && msg.length() != 0) {
	    		_output.writeInt(msg.length());
	    		_output.writeUTF(msg);
	    	} else {
	    		_output.writeInt(0);
	    	}
	    	_output.flush();
		} catch (IOException ioe) {
			return;
		} catch (InterruptedException ie) {
			return;
		} finally {
			if (acquired)
				_writingLock.release();
		}
    }
	
	/**
	 * Runs on the receiver thread; the frame id is always 0, and the address is the raw 4- or
	 * 16-byte source address.
	 */
	void sendPDUResponse(DatagramPacket packet) {
		byte[] addr;
		InetAddress srcaddr = packet.getAddress();
		addr = srcaddr.getAddress();
		int srcport = packet.getPort();
		int pdulen = packet.getLength();
		_log.debug("Received PDU from " + srcaddr.getHostAddress() + "/" + srcport + ", len=" + pdulen);
		
		boolean acquired = false;
		try {			
			_writingLock.acquire();
			acquired = true;
			_output.writeByte (Constants.RSP_PDU);
			_output.writeByte (Constants.RTN_OK);
			_output.writeInt (0); // frame id
			_output.writeInt (addr.length);
			_output.write (addr, 0, addr.length);
			_output.writeInt (srcport);
			_output.writeInt (pdulen);
			_output.write (packet.getData(), 0, packet.getLength());
			_output.flush();
			_log.debug("Forwarded PDU from " + srcaddr.getHostAddress() + " to " + _sessionId + ':' + srcport + ", len=" + pdulen);
		} catch (Exception ex) {
			_log.error("Sending PDU error: " + ex.toString());
		} finally {
			if (acquired)
				_writingLock.release();
		}
	}

	final class SnmpSession extends Thread {
		private DatagramSocket _snmpSock = null;
		/**
		 * DatagramSocket.receive discards any part of a datagram beyond 6000 bytes.
		 */
		final byte[] _responseBuf = new byte[6000];
		
		public SnmpSession() {
			super("SnmpReceiver-" + _sessionId);	
		}
		
		public String getSnmpSourceAddress() {
			InetAddress addr = null;
			if (_snmpSock != null) {
				addr = _snmpSock.getLocalAddress();
				// A wildcard bind is reported as the local host's address; if that lookup fails,
				// the wildcard address is returned.
				if(addr.isAnyLocalAddress()) {
					try {
						addr = InetAddress.getLocalHost();
					} catch (UnknownHostException uhe) { 
						/* return 0.0.0.0 */
					}
				}
			}
			return addr != null ? addr.getHostAddress() : null;
		}
		
		public int getSnmpSourcePort() {
			return _snmpSock!= null ? _snmpSock.getLocalPort() : 0;
		}

		/**
		 * The bind address comes from the snmp.localaddress property, otherwise the wildcard. If
		 * the lookup throws, bindAddr stays null, which DatagramSocket also treats as the
		 * wildcard. Port 0 picks an ephemeral port.
		 */
		public void open() throws SocketException {			
			InetAddress bindAddr = null;
			String value = System.getProperty("snmp.localaddress");
			try {
				if (value != null && value.length() != 0) {
					bindAddr = NetUtil.getLocalAddressByName(value);
				} else {
					bindAddr =InetAddress.getByName("0.0.0.0");
				}
			} catch (IOException ioe) {
				_log.log(Level.ERROR, "ProxySession.SnmpSession()", ioe);
			}

			_snmpSock = new DatagramSocket(0, bindAddr);
			_log.info("SNMP socket opened on " + _snmpSock.getLocalAddress().getHostAddress() + '/' + _snmpSock.getLocalPort() + " for client " + _sessionId);
			// A Thread can be started only once, so a repeated open on the same object does not
			// start it again.
			if (!this.isAlive())  {
				start();
			}
		}
				
		public void close() {
			String desc = null;
			try {
				if (_snmpSock != null) {
					desc = _snmpSock.getLocalAddress().getHostAddress() + ':' + _snmpSock.getLocalPort();
					_snmpSock.close();
					_snmpSock = null;
					_log.info("SNMP socket closed on " + desc);
				}
			} catch (Exception ex) {
				_log.error("Closing SNMP socket " + desc + " failed: " + ex.getMessage());
			}
		}
		
		void send (byte[] buf, int len, InetAddress destaddr, int port) throws IOException {
			if (_snmpSock == null) {
				throw new IOException("SNMP socket not opened.");
			}
			DatagramPacket p = new DatagramPacket (buf, len, destaddr, port);
			_snmpSock.send (p);
		}
		
		@Override
		public void run() {
			DatagramPacket packet = new DatagramPacket (_responseBuf, _responseBuf.length);
			while (!_close) {
				if (_snmpSock != null) {
					// receive shrinks the packet length to the size of the last datagram, so the
					// length is reset before each reuse.
					packet.setLength(_responseBuf.length);
					try {
						_snmpSock.receive (packet);
					} catch (IOException ex) {
						_log.error("receiver: " + ex);
						// After close, the closed socket makes receive throw; continue rechecks
						// _close, and the loop then exits.
						continue;
					}
					if (_close) return;
					// Empty datagrams are not forwarded.
					if (packet.getLength() == 0) continue;
					sendPDUResponse(packet);
				} else {
					// Busy-waits, yielding, until a socket exists or the session closes.
					Thread.yield();
				}
			}			
			_log.info("ProxySession.SnmpSession stopped.");
		}

	}
}
