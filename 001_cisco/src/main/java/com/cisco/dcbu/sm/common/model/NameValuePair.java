/*
 * Pairs a name with either an integer value or a description, plus an optional server IP. getName
 * joins the name and the server address with "-", and compareTo orders by that combined name.
 */
package com.cisco.dcbu.sm.common.model;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class NameValuePair implements Comparable, Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int value;

    private String description;

    private String serverIP = null;

    public NameValuePair( String name, int value) {

        this.name= name;
        this.value= value;
        this.description= null;
    }


    public NameValuePair( String name, String description, String ip) {

        this.name= name;
        this.description= description;
        this.serverIP = ip;
        this.value= 0;
    }

    public NameValuePair( String name, String description) {

        this.name= name;
        this.description= description;
        this.value= 0;
    }

    public NameValuePair( String name, int value, String description) {

        this.name= name;
        this.value= value;
        this.description= description;
    }

    public String getName() {

        String serverIp = getServerIP();
        return serverIp == null  ? name : name + "-" + serverIp;
    }

    public int getValue() {

        return value;
    }

    /**
     * Returns "localhost" when the stored IP matches this host's address, or when the local
     * address lookup fails even if no IP was stored. Otherwise it returns the stored IP, which may
     * be null.
     */
    public String getServerIP() {
        String localIP = null;
        try {
            localIP = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return "localhost";
        }
        return localIP.equalsIgnoreCase(serverIP) ? "localhost" : serverIP;
    }

    public String getDescription() {

        return description;
    }

    @Override
    public int compareTo(Object obj) {
        // A null argument, or one that is not a NameValuePair, compares as equal (0).
        if (obj == null || !(obj instanceof NameValuePair))
            return 0;
        return this.getName().compareTo(((NameValuePair)obj).getName());
    }
}
