package com.cisco.dcbu.lib.snmp.proxy;

/*
 * SNMP Proxy protocol:
 * 
 *      all integers are in network byte order.
 * 
 * A. request from SNMP proxy client:
 * 
 *      ----------------+--------
 *      |   req_type    |   ...
 *      ----------------+--------
 * 
 *      req_type can be: REQ_OPEN, REQ_SNMP, REQ_SNMP_SRC_ADDR, REQ_CLOSE (see below)
 *      
 *      if req_type is REQ_OPEN or REQ_CLOSE, there's no more data to send.
 *      
 *      if req_type is REQ_SNMP_SRC_ADDR, the request is an int (ignored) followed by
 *      the target host name written as with DataOutput.writeUTF.
 * 
 *      if req_type is REQ_SNMP, the request is:
 *      
 *       int request id | byte addr_type | int addr length | address | int port | int PDU length | PDU
 *        
 *      a) if addr_type is ADDR_TYPE_HOSTNAME, address is the host name as bytes.
 *      b) otherwise address is the raw IPv4 (4 bytes) or IPv6 (16 bytes) address.
 *      
 * B. responses from proxy to client 
 * 
 *      RSP_OPEN, RSP_CLOSE, RSP_SNMP and RSP_SNMP_SRC_ADDR are:
 *      
 *       byte rsp_type | byte error_code | int result_len | string
 *      
 *      where string is written as with DataOutput.writeUTF and is absent when result_len is 0.
 *      
 *      for following responses, string is:
 *          RSP_OPEN, RTN_OK : SNMP source IP/port
 *          RSP_SNMP_SRC_ADDR, RTN_OK : target=snmp source IP
 *          RSP_SNMP_SRC_ADDR, RTN_ERROR : target
 *          other RTN_ERROR: error message
 *      RSP_SNMP is sent only on error.
 *      
 *      RSP_PDU forwards a received PDU:
 *      
 *       byte rsp_type | byte RTN_OK | int frame id (0) | int addr length | address | int port | int PDU length | PDU
 */

/**
 * protocol definition constants.
 *
 */
public interface Constants {
	// commands.
	final byte REQ_OPEN  = 1;		// open SNMP 
	final byte REQ_CLOSE = 2;		// close SNMP
	final byte REQ_SNMP  = 3;	 	// send SNMP PDU
	final byte REQ_SNMP_SRC_ADDR = 4; // get SNMP source address of a switch
	
	final byte RSP_OPEN 	= 65;		// open SNMP 
	final byte RSP_CLOSE 	= 66;		// close SNMP 
	final byte RSP_SNMP  	= 67;		// send SNMP PDU
	final byte RSP_PDU   	= 68;			// receiving SNMP
	final byte RSP_SNMP_SRC_ADDR 	= 69;	// receiving SNMP source address
	
	// error code
	final byte RTN_OK	= 1;		// success
	final byte RTN_ERROR = 2;		// error
	
	// address type
	final byte ADDR_TYPE_IP4 	   = 1;
	final byte ADDR_TYPE_IP6 	   = 2;
	final byte ADDR_TYPE_HOSTNAME  = 3;	
	
	final String SNMP_SRC_ADDR_DELIMITER = "=";
}
