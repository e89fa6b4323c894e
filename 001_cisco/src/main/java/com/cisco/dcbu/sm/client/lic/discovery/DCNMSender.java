/*
 * Broadcasts a discovery datagram over UDP multicast so another client can learn this client's
 * server, REST port and a temporary token. A lazily created shared instance opens the socket, sets
 * the packet time-to-live, picks the loopback interface and joins the group once. Each send() then
 * builds a fresh message from LICClient's current values and a newly issued token. Setup failures
 * are only logged, so send() has to cope with a socket that was never created.
 */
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

public class DCNMSender {
    private static DCNMSender instance = null;
    /**
     * Synchronized so that concurrent first callers get the same instance, and so the same socket
     * bound to port 10010.
     */
    public static synchronized DCNMSender getInstance() {
        if (instance == null) {
            instance = new DCNMSender();
        }
        return instance;
    }

    private InetAddress group = null;
    private MulticastSocket sender = null;

    public DCNMSender() {
        try {
            sender = new MulticastSocket(10010);
            group = InetAddress.getByName("225.10.10.10");
            // A time-to-live of 0 keeps multicast packets on the local host.
            int ttl = Integer.parseInt("0");

            sender.setTimeToLive(ttl);
            // The argument disables loopback, so false leaves loopback on and listeners on this
            // host still receive the packets.
            sender.setLoopbackMode(false);

            InetAddress loopback = InetAddress.getByName("127.0.0.1");

            sender.setNetworkInterface(NetworkInterface.getByInetAddress(loopback));
            sender.joinGroup(group);
        } catch (Exception e) {
            // Setup stops at the failing step; if the socket constructor threw, sender stays null
            // and send() only logs an error.
            Logger.error(e.getMessage());
        }
    }

    public void send() {
        try {
            // Encode the server address, reply port and temporary token in the message
            String replyPort = Integer.toString(LICClient.getInstance().getRestPort());
            String tempToken = LICClient.getInstance().issueTmpToken();
            String serverIp = LICClient.getInstance().getServer();
            String message = "XXXX"+"#"+serverIp+"#"+replyPort+"#"+tempToken;
            DatagramPacket pkt = new DatagramPacket(message.getBytes(), message.getBytes().length, group, 10010);

            // Sending message
            if (sender != null) {
                sender.send(pkt);
            }
            else {
                Logger.error("Sender is not initialized");
            }
        } catch (UnknownHostException e) {
            Logger.error(e.getMessage());
        } catch (SocketException e) {
            Logger.error(e.getMessage());
        } catch (IOException e) {
            Logger.error(e.getMessage());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
