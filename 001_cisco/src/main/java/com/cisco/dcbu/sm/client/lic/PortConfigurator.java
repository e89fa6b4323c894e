/*
 * Finds a local port usable for a server. A port counts as free only when a TCP socket can bind to
 * it on the local host address and a server socket can also be opened on it; both are closed again
 * at once. scanPort tries up to ten candidates, each time adding a random step of 0 to 99, and
 * returns -1 if none passes.
 */
package com.cisco.dcbu.sm.client.lic;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

import javax.net.ServerSocketFactory;

public class PortConfigurator {

  protected static boolean isFree(int port) {
    return freePort(true, port) != -1 && testServerPort(port);

  }

  public static int scanPort(int port){
    // Example: if 8183 is busy and the step is 42, the next candidate is 8225; a step of 0 retries
    // the same port.
    for(int i = 0; i < 10; i++) {
      Logger.debug("Trying " + port);
     if(isFree(port))
       return port;
     else 
       port = port + new Random().nextInt(100);
    }
    return -1;
  }
  
  protected static boolean testServerPort(int port){
    ServerSocket ss = null;
    boolean success = false;
    try {
      ServerSocketFactory factory = ServerSocketFactory.getDefault();
      ss = factory.createServerSocket(port);
      success = true;
    } catch (Exception ex) {
    } finally {
      if ( ss != null ) {
        try {
          ss.close();
        } catch (IOException ioex) {
          Logger.error(ioex.getMessage());
        }
      }
    }
    return success;

  }

  protected static int freePort(boolean checkTCP, int portNo) {
    int retPort = -1;
    try {
      InetAddress addr = InetAddress.getLocalHost();
      InetSocketAddress sockAddr = new InetSocketAddress(addr, portNo);
      
      if (checkTCP) {
        Socket sock = new Socket();
        sock.bind(sockAddr);
        retPort = sock.getLocalPort();
        sock.close();
      } else {
        DatagramSocket dsock = new DatagramSocket(sockAddr);
        retPort = dsock.getLocalPort();
        dsock.close();
      }
    } catch (Exception ex) {
      retPort = -1;
    }   
    
    return retPort;
  }

}
