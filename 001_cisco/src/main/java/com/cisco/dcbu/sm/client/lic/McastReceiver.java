/*
 * Listens on a UDP multicast group for launch announcements and answers them with a handshake
 * through Launcher. The constructor joins the group on port 11010 and starts a background thread
 * that loops forever in receive, turning each datagram into text for parseAndlaunch. That method
 * splits the text on '#' into instance id, server, reply port and temporary token. It then either
 * responds at once or first probes a login endpoint on the last recorded port.
 */
package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.Launcher;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.StringTokenizer;

import org.restlet.Client;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Response;

public class McastReceiver {
  private String instanceId = null;
  private static McastReceiver instance = null;
  /**
   * Reply port from the last accepted announcement; parseAndlaunch uses it to build the login
   * probe URL.
   */
  private String port=null;

  /**
   * Get the singleton instance, creating it on first use.
   * 
   * @return McastReceiver
   */
  public static synchronized McastReceiver getInstance() {
    if ( instance == null )
      instance = new McastReceiver();
    return instance;
  }
  
  
  private InetAddress group = null;
  private MulticastSocket receiver = null;
  
  public McastReceiver() {
    try {
      group = InetAddress.getByName( "225.10.10.15" );
    } catch ( Exception e ) {
      Logger.error( "Unable to get address by name: " + e.getMessage() );
    }

    // An IOException while creating or joining the socket is logged and leaves no listener thread
    // running.
    try {
      receiver = new MulticastSocket( 11010 );
      receiver.joinGroup( group );

      Thread t = new Thread( McastReceiver.class.getName() + "-" + System.currentTimeMillis() ) {
        public void run() {
          receive();
        }
      };
      t.start(); 
    } catch ( IOException ioex ) {
      Logger.error( "Unable to create McastReceiver: " + ioex.getMessage() );
    }
  }

  public void receive() {
    
    if ( receiver == null )
      throw new RuntimeException( "Receiver not initialized" );

    while (true) {
      try {
        // A fresh buffer is used for each datagram; only the received length is decoded, using the
        // platform default charset.
        byte[] buffer = new byte[ 65509 ];
        DatagramPacket dp = new DatagramPacket( buffer, buffer.length );
        receiver.receive( dp );

        String message = new String(dp.getData(), 0 , dp.getLength());
        if(message == null) {
          continue;
       } else
          parseAndlaunch(message);
      } catch (Exception ex) {
        Logger.error(ex.getMessage());
      }
    }
  }
  
  public void parseAndlaunch(String received){
    try{
      // Example: "A#host#9000#tok" gives instance A, server host, reply port 9000 and token tok.
      // Adjacent separators produce no empty token, and any count other than four leaves all
      // values null, so the method returns.
      StringTokenizer stb = new StringTokenizer(received, "#");
      stb.countTokens();
      String server = null;
      String replyPort = null;
      String tempToken = null;
      String instanceClassId = null;
      if(stb.countTokens() == 4){
         instanceClassId = stb.nextToken();
         server = stb.nextToken();
         replyPort = stb.nextToken();
         tempToken = stb.nextToken();
      }
     
      if(replyPort ==null || tempToken == null) return;
     
      // Responds at once when no instance id is known or the announcement names the same instance,
      // recording the reply port first.
      if(instanceId == null || instanceId.equals(instanceClassId)){
          port = replyPort;
          Launcher.handshakeRespond(Integer.parseInt(replyPort), tempToken,
                                    Launcher.getPort());
      }
      // For an announcement from another instance, it sends a GET to /login on the recorded port;
      // only a connector error makes it switch to the new reply port and token and respond.
      if(instanceClassId != null && !instanceClassId.toString().equals(instanceId)){
      String uri = "http://localhost:" + port + "/login";
      Client client = new Client(Protocol.HTTP);
      Request req = new Request(Method.GET, uri);
      RestRequestHelper helper = new RestRequestHelper(client);
      Response res = helper.handle(req);
      if(res.getStatus().isConnectorError()){
        // connection to the server is refused. Accept the new token
        port = replyPort;
        if ( !client.isStopped() )
          client.stop();
        Launcher.handshakeRespond(Integer.parseInt(replyPort), tempToken,
            Launcher.getPort());
      }
     } 
    }catch(Exception e){
      Logger.error(e.getMessage());
    }
  }
  public static void main(String ... strings) throws Exception {

    getInstance().receive();  
  }
}
