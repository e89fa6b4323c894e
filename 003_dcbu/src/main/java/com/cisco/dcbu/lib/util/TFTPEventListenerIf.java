package com.cisco.dcbu.lib.util;

import java.net.InetAddress;

/**
 * Interface for TFTP server events (sent/recv).
 */
public interface TFTPEventListenerIf {
	/**
	 * Event for a packet send/receive event.
	 * @param isSend whether send or receive
	 * @param opcode packet opcode
	 * @param destAddr destination IP address
	 * @param destPort destination port
	 * @param data data (if any)
	 */
	public void tftpEvent(boolean isSend,byte opcode,
			InetAddress destAddr,int destPort,String data);
}
