package com.cisco.dcbu.lib.snmp.transport;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.log4j.Level;

/**
 * Tcp server socket waiting for connections from switch.
 */
final class TcpReceiver extends Thread
{
	/** Server socket. */
	private ServerSocket _serverSocket;

	/** Session provider. */
	private TcpTransportProvider _provider;

	/**
	 * Constructor creates the receiver.
	 * @param port port number to listen on
	 * @param provider client requesting this service
	 * @throws IOException I/O error when creating the socket
	 */
	public TcpReceiver(int port, TcpTransportProvider provider)
	throws IOException
	{
		_provider = provider;
		// Port 0 binds a system-assigned port.
		_serverSocket = new ServerSocket(port);
	}

	/**
	 * Stops listening for connections.
	 * @throws IOException
	 */
	public void close()
	throws IOException {
		_provider = null;
		if (_serverSocket != null) {
			if (!_serverSocket.isClosed())
				_serverSocket.close();
			_serverSocket = null;
		}
	}

	/**
	 * Waits for incoming connections.
	 */
	public void run() {
		try {
			// Loops until accept or createSession throws, which includes the socket being closed
			// by close().
			while (true) {
				// wait for a connection
				Socket socket = _serverSocket.accept();
				// Only the remote address and port are passed on; this socket is not handed to the
				// provider.
				try {
					socket.setSoTimeout(50);
					// if accepted, pass it over
					_provider.createSession(socket.getInetAddress(),
					    socket.getPort());
				}
				finally {
					socket.close();
				}
			}
		}
		catch (Exception ex) {
			_provider.getLogger().log(Level.ERROR, "TcpReceiver stopped with error", ex);
			try {
				close();
			}
			catch (IOException ioe) {
			}
		}
	}

	/**
	 * Gets the description of this server.
	 * @return description
	 */
	public String toString() {
		return "TcpReceiver on " +
		  _serverSocket.getInetAddress().getHostAddress() +
		  "/" + _serverSocket.getLocalPort();
	}

}
