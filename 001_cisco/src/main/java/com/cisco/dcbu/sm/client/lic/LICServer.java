/*
 * Restlet component listening over HTTP on the given port, routing /fm to LICServerApplication and
 * the empty pattern to RequestServerApplication.
 */
package com.cisco.dcbu.sm.client.lic;

import java.util.Iterator;

import org.restlet.Component;
import org.restlet.Server;
import org.restlet.data.Protocol;

public class LICServer extends Component {
  public LICServer(int port) {
    getServers().add(Protocol.HTTP, port);

    getDefaultHost().attach("/fm", new LICServerApplication());
    getDefaultHost().attach("", new RequestServerApplication());
  }

  /**
   * Logs each configured server's port and then starts the component; an exception is logged
   * rather than thrown.
   */
  public synchronized void start(boolean isHttp, int port) {
    try {
      final Iterator <Server> itr = getServers().iterator();
      while(itr.hasNext()){
        Server svr = itr.next();
        Logger.debug("DCNM-SAN LIC Server starting on port " + svr.getPort());
      }
      start();
    }
    catch(Exception e){
      Logger.error(e.getMessage());
    }
 }

  public synchronized void stop() {
    try {
      Logger.debug("Stopping DCNM-SAN LIC Server");
      super.stop();
    }catch(Exception e){
      Logger.error(e.getMessage());
    }
  }

}
