/*
 * Sends console input as UDP datagrams: each non-empty line typed at the prompt goes as one packet
 * to the given host and port, and the line quit ends the program. main takes the host and an
 * optional port, which defaults to 9999.
 */
package com.cisco.dcbu.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class DmSocket {

	public DmSocket (InetAddress addr,int port) throws Exception {
		// Bound to an ephemeral local port on the wildcard address.
		DatagramSocket sock = new DatagramSocket();
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in), 1);
        while (true) {
        	System.out.print("> ");
        	System.out.flush();
        	String line = br.readLine();
        	if ( !line.equals("") ) {
        		if (line.equals("quit")) {
        			System.exit(0);
        			return;
        		}
        		// Encoded with the platform default charset.
        		byte[] data = line.getBytes();
        	    sock.send(new DatagramPacket(data,data.length,addr,port));
        	}
        }
	}
	
    public static void main(String[] argv) {
        try {
            InetAddress addr = InetAddress.getByName(argv[0]);
            int port = 9999;
            if (argv.length == 2) {
            	port = Integer.parseInt(argv[1]);
            }
            new DmSocket(addr,port);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
	
}
