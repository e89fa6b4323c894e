package com.cisco.dcbu.sm.client;

import java.rmi.RemoteException;

/**
 * ReferenceFactory is get method of ReferenceIf
 * reference is interface of getting jndi referenceIf(like "jndiName=JFMServerBean, reference=JFMServerBean").  
 */
public class ReferenceFactory {
	private static ReferenceIf _Instance = null;
	private static String _server = null;
	private static int _port = 0;
	private static boolean _useSSL = false;

	public static ReferenceIf getInstance(String server, int port, boolean useSSL)
		throws RemoteException {
		// The cached reference is rebuilt when the server, the port or the SSL flag changes. The
		// comparison applies only after getInstance has stored a server.
		if ((_Instance == null) ||
			(_server != null && 
				(!_server.equals(server) 
				|| (_port != port)
				|| _useSSL != useSSL
				))
			) {
			// Boolean.getBoolean reads the fm.standalone system property. In standalone mode
			// FMReference is used and the arguments are ignored.
			_Instance = (Boolean.getBoolean("fm.standalone"))
					? FMReference.getInstance()
					: EjbReference.getInstance(server, port, useSSL);
			_server = server;
			_port = port;
			_useSSL = useSSL;
		}

		return _Instance;
	}

	public static ReferenceIf getNewInstance(String server, int port, boolean useSSL)
	throws RemoteException {
		// Always builds a new reference and stores its server, port and SSL flag, which later
		// getInstance calls compare against.
		_Instance = (Boolean.getBoolean("fm.standalone"))
	 	? FMReference.getInstance()
		: EjbReference.getNewInstance(server, port, useSSL);
		_server = server;
		_port = port;
		_useSSL = useSSL;

		return _Instance;
	}

	public static void main(String[] args) {
		try {
			ReferenceIf ref = EjbReference.getInstance("", 4447, false);
			com.cisco.dcbu.sm.common.rif.FMServerRif fm = ref.getFMServer	();
			int i = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
