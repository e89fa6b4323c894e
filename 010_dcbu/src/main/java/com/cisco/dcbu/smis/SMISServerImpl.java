/*
 * Probes whether an SMI-S server answers at a given host over CIM-XML, trying HTTPS first and then
 * plain HTTP, both on the /interop path. Each probe opens a WBEM client, asks for the
 * CISCO_ComputerSystem class in the cimv2 namespace, and then closes the client. Any reply counts
 * as running, including an access-denied error. Other failures count as not running.
 */
package com.cisco.dcbu.smis;

import java.util.Locale;

import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.WBEMException;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;

public class SMISServerImpl {

	/**
	 * The address is not stored, because every probe method is static and takes the address
	 * itself.
	 */
	public SMISServerImpl(String ip) {

	}

	public static boolean isSmisRunning(String ip) {
		boolean isRunning = false;
		// This short-circuits, so the HTTP probe runs only when the HTTPS probe returns false.
		if (connectToSecureSMIS(ip) || connectToUnSecureSMIS(ip)) {
			isRunning = true;
		}
		return isRunning;
	}

	private static boolean connectToSecureSMIS(String ip) {
		String url = "https://" + ip + "/interop";
		boolean status = testSMISServer(url);
		return status;
	}

	private static boolean connectToUnSecureSMIS(String ip) {
		String url = "http://" + ip + "/interop";
		boolean status = testSMISServer(url);
		return status;
	}

	private static boolean testSMISServer(String url) {
		WBEMClient client = null;

		String userName = "testuser";
		String password = "testpwd";

		try {
			CIMObjectPath cns = new CIMObjectPath(url);
			UserPrincipal up = new UserPrincipal(userName);
			PasswordCredential pc = new PasswordCredential(password);
			Subject s = new Subject();
			s.getPrincipals().add(up);
			s.getPrivateCredentials().add(pc);
			client = WBEMClientFactory.getClient("CIM-XML");
			Locale[] l = { Locale.ENGLISH };
			client.initialize(cns, s, l);
			// Check whether the SMI-S Server is running
			// by fetching the CISCO_ComputerSystem class
			String className = "CISCO_ComputerSystem";
			CIMObjectPath op = new CIMObjectPath(className, "cimv2");
			client.getClass(op, false, false, false, null);

			return true;
		} catch (WBEMException e) {
			// Timed-out or refused connections mean nothing answered. Any other WBEMException,
			// except access denied, falls through to the final false.
			if (e.getID() == WBEMException.CIM_ERR_FAILED && e.getMessage().contains("Connection timed out")) {
				return false;
			} else if (e.getID() == WBEMException.CIM_ERR_FAILED && e.getMessage().contains("Connection refused")) {
				return false;
			} else if (e.getID() == WBEMException.CIM_ERR_ACCESS_DENIED) {
				// The server answered, so treat this as SMIS running
				return true;
			}
		} catch (Exception e) {
			return false;
		} finally {
			// This runs on every return path, including those inside try and catch, so each probe
			// closes its client.
			if (client != null) {
				client.close();
				client = null;
			}
		}

		return false;
	}
}
