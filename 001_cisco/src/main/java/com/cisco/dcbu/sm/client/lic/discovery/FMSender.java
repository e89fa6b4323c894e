package com.cisco.dcbu.sm.client.lic.discovery;

import com.cisco.dcbu.sm.client.lic.LICClient;
import com.cisco.dcbu.sm.client.lic.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

public class FMSender {
	/**
	 * Creation time in milliseconds. It is fixed for the life of the singleton, so every message
	 * from it carries the same first field.
	 */
	private long instanceId = System.currentTimeMillis();
	private static FMSender instance = null;

	public static synchronized FMSender getInstance() {
		if (instance == null) {
			instance = new FMSender();
		}
		return instance;
	}

	private InetAddress group = null;
	private MulticastSocket sender = null;
	public static int MCASTPORT = 11010;
	public static String MCASTGROUP = "225.10.10.15";
	/**
	 * Reassigned by every constructor call from InetAddress.getLocalHost(), and stays null if that
	 * lookup fails.
	 */
	public static InetAddress MCASTADDR = null;

	public FMSender() {
		try {
			MCASTADDR = InetAddress.getLocalHost();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			sender = new MulticastSocket(MCASTPORT);
			group = InetAddress.getByName(MCASTGROUP);
			sender.setTimeToLive(0);
			sender.setLoopbackMode(false);
			// If MCASTADDR is null this throws, so the interface is not set and the group is not
			// joined.
			sender.setNetworkInterface(NetworkInterface
					.getByInetAddress(MCASTADDR));
			sender.joinGroup(group);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void send() {
		try {
			// Encode the instance id, server, reply port and temporary token in the message
			String replyPort = String
					.valueOf(LICClient.getInstance().getRestPort());
			String tmpToken = LICClient.getInstance().issueTmpToken();
			String message = instanceId+"#"+LICClient.getInstance().getServer()+"#"+replyPort+"#"+tmpToken;
			// The destination port is the literal 11010, which matches MCASTPORT's initial value
			// but does not follow later changes to that public field.
			DatagramPacket pkt = new DatagramPacket(message.getBytes(), message
					.getBytes().length, group, 11010);

			// Sending message
			if (sender != null) {
				sender.send(pkt);
			} else {
				Logger.error("Sender is not initialized");
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creating the instance opens the socket, then one discovery message is sent.
	 */
	public static void main(String... args) throws Exception {
		FMSender.getInstance().send();
	}

}
