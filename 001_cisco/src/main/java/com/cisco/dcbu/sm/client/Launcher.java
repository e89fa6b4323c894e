/*
 * Starts the client either as a plain local application or as a launched connector. Given a reply
 * port, main finds a free port and starts an LICServer on it. It also starts a daemon that exits
 * the JVM unless login sets isOpen within about two minutes, and a multicast receiver thread. It
 * then posts that port and the token as XML to the reply port.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.lic.LICServer;
import com.cisco.dcbu.sm.client.lic.Logger;
import com.cisco.dcbu.sm.client.lic.McastReceiver;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import javax.swing.UIManager;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.LogManager;
import org.restlet.Client;
import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.resource.DomRepresentation;
import org.restlet.resource.Representation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class Launcher
{
	static String server = "169.254.1.1";
	static int DEFAULT_PORT = 8182;

	static int replyPort = -1;
	static String tmpToken = "dajfdlfjaldfj";

	protected static int port = -1;
	static boolean isOpen = false;

	private final static Launcher self = new Launcher();

	private Launcher() {
		// the Windows look and feel is installed on Windows only
		if(System.getProperty("os.name").startsWith("Windows"))
		{
			try {
				UIManager.setLookAndFeel(new WindowsLookAndFeel());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			LookAndFeelFactory.installJideExtension(3);

			((Office2003Painter) Office2003Painter.getInstance()).setColorName("Default");
		}
		
		
	}

	public static Launcher getInstance() {
		return self;
	}

	public static int getPort()
	{
			return port;
	}

	/**
	 * The found port goes into the static port field, which getPort returns and main sends back in
	 * the handshake. A failed search or listener start is rethrown as a RuntimeException.
	 */
	public void startConnector() {

		try {
			int port = findAvailPort();
			this.port = port;
		} catch (Exception ex) {
			System.err.println("Unable to find available port.");
			throw new RuntimeException(ex);
		}
		try {
			LICServer listener = new LICServer(this.port);
			listener.start();

			Thread lifeCycleDaemon = new Thread() {
				public void run()
				{
					// Counts 120 one-second sleeps; if login has not set isOpen by then, the JVM
					// exits.
					int cnt = 120;  //Wait for 2 minutes for a user to login
					while (cnt > 0 && !isOpen) {
						try {
							sleep(1000);
						}
						catch (Exception ex) { }
						cnt--;
					}

					if (!isOpen)
					System.exit(0);
				}
			};
			lifeCycleDaemon.setDaemon(true);
			lifeCycleDaemon.start();
			
			// start MulticastReceiver
			Thread t = new Thread(new Runnable() {
				public void run() {
					McastReceiver recv = McastReceiver.getInstance();
					recv.receive();
				}
			});
			t.start();
		} catch (Exception ex) {
			throw new RuntimeException("Unable to start LIC Server: " + ex.getMessage());
		}
	}

	/**
	 * Tries DEFAULT_PORT first, then steps forward by a random 0 to 999 after each miss, including
	 * when the free port equals replyPort. The do-while runs its body 21 times, for maxTry 20 down
	 * to 0, before giving up with an exception.
	 */
	public int findAvailPort() throws Exception
	{
		int port = DEFAULT_PORT;
		int maxTry = 20;
		do {
			if (testServerPort(port)) {
                if (port != replyPort)  // Make sure this is not the reply port
				return port;
            }
			port += new java.util.Random().nextInt(1000);
		} while (--maxTry >= 0);

		throw new Exception("Unable to find available port");
	}

	/**
	 * Probes a port by binding a server socket and closing it at once; any bind failure reports
	 * the port as busy.
	 */
	public static boolean testServerPort(int port)
	{
		java.net.ServerSocket ss = null;
		try {
			javax.net.ServerSocketFactory factory = javax.net.ServerSocketFactory.getDefault();
			ss = factory.createServerSocket(port);
		}
		catch (Exception ex) {
			return false;
		}
		finally {
			if (ss != null) {
				try {
					ss.close();
				} catch (java.io.IOException ioex) {
					System.err.println(ioex.getMessage());
				}
			}
		}

		return true;
	}

	/**
	 * Options are read as -s server, -r reply port and -t token, each taking the next argument;
	 * other arguments and letters are skipped. An unparseable reply port is printed and leaves
	 * replyPort at -1.
	 */
	public static void main(String ... args)
	{
		com.cisco.dcbu.sm.client.SM.loadLog4jConfiguration();
		DefaultLogger._DefLogger = LogManager.getLogger(SM.class.getName());
		try {
			int i=0;
			for (; i<args.length; i++)
			{
				if (args[i].charAt(0) != '-') continue;
				else
				{
					switch (args[i].charAt(1))
					{
					   case 's': server = args[++i]; break;
					   case 'r':
							   try {
								   String replyPortStr = args[++ i];
								   replyPort = Integer.parseInt(replyPortStr);
							   }
							   catch (NumberFormatException ne) {
								   System.err.println(ne.getMessage());
							   }
							   break;
					   case 't': tmpToken = args[i+1]; i = i + 1; break;
					}
				}
			}
                        // If there isn't a reply port, run the client as local application
			if (replyPort < 0) {
                            // Without a usable reply port no handshake is sent, so the whole
                            // argument list goes to SM.main instead.
                            SM.main(args);
                            return;
                        }

			Launcher connector = Launcher.getInstance();
			connector.startConnector();

			handshakeRespond(replyPort, tmpToken, Launcher.getPort());

		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	 /**
	  * Sends an HTTP POST to a fixed path on the local host name at replyPort, carrying the
	  * listener port and the token.
	  */
	 public static void handshakeRespond(int replyPort, String tmpToken, int myPort) throws java.net.UnknownHostException
	 {
		 Client client = new Client(Protocol.HTTP);
		 String uri = "http://"+java.net.InetAddress.getLocalHost().getHostName()+":"+replyPort;
		 System.out.println("Respondinng to DCNM @ uri: " + uri);
		 String dcnmURI = uri+"/dcnm";
		 Request regRes = new Request(Method.POST, dcnmURI);
		 regRes.setReferrerRef(uri);
		 Representation entity = createLaunchReply(Integer.toString(myPort), tmpToken);
		 regRes.setEntity(entity);
		 client.handle(regRes);
	 }

	 /**
	  * Builds a document of the form root containing port and token elements. On a parser
	  * configuration failure it returns null, which is then set as the request entity.
	  */
	 private static Representation createLaunchReply(String port, String token)
		{
			Representation rep = null;
			try {
				Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
				Element elRoot = d.createElement("root");
				d.appendChild(elRoot);

				Element elPort = d.createElement("port");
				elPort.appendChild(d.createTextNode(port));
				elRoot.appendChild(elPort);

				Element elToken = d.createElement("token");
				elToken.appendChild(d.createTextNode(token));
				elRoot.appendChild(elToken);

				d.normalizeDocument();
				rep = new DomRepresentation(MediaType.TEXT_XML, d);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			return rep;
		}

	/**
	 * Refuses to log in while server is null, blank or still carries the default value's prefix,
	 * and shows an error instead. On success it sets isOpen, which stops the shutdown daemon from
	 * exiting the JVM.
	 */
	public static void login(String username, String password) throws Exception
	{
		if (server == null ||
				server.startsWith("169.254") ||
				"".equals(server.trim()))
		{
			String msg = "You're not logged in.";
			Logger.error(msg);
			Util.errorMessage(null, msg);
			return;
		}
		

		boolean isLocal=true;
		boolean useToken=false;

		ClientController.getInstance().login(server, username, password.toCharArray(), false, false, isLocal, useToken);

		ClientController.getInstance().showBrowseFrame();
		isOpen = true;		

	}

	public static void setServer(String serverAddr)
	{
		server = serverAddr;
	}

}
