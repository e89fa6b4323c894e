/*
 * Talks to a management endpoint's XML API over HTTPS. The constructor posts an aaaLogin request
 * to the /nuova path on the host and keeps the returned session cookie. getTopSystem and
 * getNetworkElements embed that cookie in configResolveClass queries, and logOut sends it back to
 * end the session. Each request opens a new HttpsURLConnection into the shared urlConnection
 * field, posts one XML document, reads the whole reply into a buffer and disconnects in finally.
 * Login happens only in the constructor, so if it fails the later requests carry the text null as
 * their cookie.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.sm.common.model.UcsClusterBase;
import com.cisco.dcbu.sm.common.model.UcsNetworkElementBase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.ClientProtocolException;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class HttpsPeer {

	/**
	 * Shared by every instance and logs under the "fms.disc" category, the same one LanHostWorker
	 * uses.
	 */
	static Logger _Logger = LogManager
			.getLogger("fms.disc");

	/**
	 * Each request method replaces this field and disconnects it in its finally block, so it only
	 * refers to the connection of the latest call.
	 */
	HttpsURLConnection urlConnection;
	/**
	 * Set once by the constructor from getCookie; it is null when login failed, and string
	 * concatenation then puts the word null into the cookie attributes.
	 */
	String httpsCookie = null;
	String hostname = null;

	/**
	 * Logs in at once; a failed login does not throw here, because getCookie logs the failure and
	 * returns null.
	 */
	public HttpsPeer(String hostname, String username, String passwd)
			throws Exception {

		this.hostname = hostname;
		this.httpsCookie = getCookie(hostname, username, passwd);
	}

	/**
	 * escapes a value for use inside an XML attribute
	 */
	private static String escapeXml(String value) {
		if (value == null)
			return null;
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again; for example a<&b becomes a&lt;&amp;b.
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	/**
	 * get https cookie
	 * 
	 * @param hostname
	 * @param username
	 * @param passwd
	 * @throws IOException
	 * @throws ClientProtocolException
	 * @throws InterruptedException
	 */
	private String getCookie(String hostname, String username, String passwd)
			throws IOException, ClientProtocolException, InterruptedException {
		// Only the user name and password go through escapeXml; the cookie attribute is the
		// literal text null because no session exists yet.
		String query = "<aaaLogin cookie=\"null\" inName=\"" + escapeXml(username) + "\" "
				+ "  inPassword=\"" + escapeXml(passwd) + "\" />";
		DataInputStream input = null;
		DataOutputStream output = null;
		try {
			URL url = new URL("https://" + hostname + "/nuova");

			urlConnection = (HttpsURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			// setFollowRedirects is static, so it sets the default for every HttpURLConnection in
			// the JVM, not only this one.
			HttpsURLConnection.setFollowRedirects(true);
			urlConnection.setAllowUserInteraction(true);
			// Connect and read are each capped at 5000 ms; a timeout surfaces as an exception that
			// the catch turns into a null cookie.
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			output = new DataOutputStream(urlConnection.getOutputStream());
			output.writeBytes(query);
			// Closing the output finishes the request body before getInputStream reads the reply.
			output.close();

			input = new DataInputStream(urlConnection.getInputStream());
			byte[] buf = new byte[128];
			StringBuffer strbuf = new StringBuffer();
			int length;
			String cookie;
			// read returns -1 at end of stream, which ends the loop; each chunk of up to 128 bytes
			// is decoded with the platform default charset.
			while ((length = input.read(buf)) > 0) {
				String tmpStr = new String(buf, 0, length);
				strbuf.append(tmpStr);
			}
			if (_Logger.isDebugEnabled())
				_Logger.debug(" ReceiptResponse length: " + strbuf.length());

			int index = strbuf.indexOf("outCookie=");
			cookie = null;
			if (index > -1) {
				// "outCookie=" is ten characters, so index + 11 also skips the opening quote, and
				// the cookie runs up to the next quote; outCookie="abc" yields abc.
				cookie = strbuf.substring(index + 11);
				cookie = cookie.substring(0, cookie.indexOf("\""));
				if (_Logger.isDebugEnabled())
					_Logger.debug(" Cookie received");
			}
			// An error description in the reply is thrown and then caught just below, so the
			// method returns null even if a cookie was found above.
			index = strbuf.indexOf("errorDescr=");
			if (index > -1) {
				String error = strbuf.substring(index + 11);
				error = error.substring(0, error.indexOf(">"));
				throw new Exception(error);
			}
			input.close();
			return cookie;

		} catch (Exception ex) {
			// Every failure ends here: connection errors, timeouts and server-reported errors
			// alike give a warning and a null result.
			_Logger.warn("HttpPeer getHttpsCookie failed " + hostname + ". "
					+ ex.getMessage());
			return null;
		} finally {
			if (output != null)
				output.close();
			if (input != null)
				input.close();
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}

	/**
	 * log out HTTPS
	 * 
	 * @throws IOException
	 * @throws ClientProtocolException
	 * @throws InterruptedException
	 */
	public void logOut() throws IOException, ClientProtocolException,
			InterruptedException {
		// The session cookie goes both in the request cookie and in inCookie, which names the
		// session to end.
		String inputStr = "<aaaLogout cookie=\"" + httpsCookie + "\" inCookie=\""
				+ httpsCookie + "\"/>";

		DataInputStream input = null;
		DataOutputStream output = null;
		try {
			URL url = new URL("https://" + hostname + "/nuova");
			urlConnection = (HttpsURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			HttpsURLConnection.setFollowRedirects(true);
			urlConnection.setAllowUserInteraction(true);
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			
			output = new DataOutputStream(urlConnection.getOutputStream());
			output.writeBytes(inputStr);
			input = new DataInputStream(urlConnection.getInputStream());
			byte[] buf = new byte[128];
			StringBuffer strbuf = new StringBuffer();
			int length;
			while ((length = input.read(buf)) > 0) {
				String tmpStr = new String(buf, 0, length);
				strbuf.append(tmpStr);
			}
			// The reply is only logged at debug level; its content does not change the outcome.
			if (_Logger.isDebugEnabled())
				_Logger.debug(" ReceiptResponse: " + strbuf);
		} catch (Exception ex) {
			// Failures are logged and swallowed, so logOut returns normally even when the session
			// was not ended.
			_Logger.warn("HttpPeer logOutHttps failed " + hostname, ex);
		} finally {
			if (output != null)
				output.close();
			if (input != null)
				input.close();
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}

	/**
	 * test if it is a UCS manager
	 * 
	 * @return topSystem model
	 * @throws IOException
	 * @throws ClientProtocolException
	 * @throws InterruptedException
	 */
	public UcsClusterBase getTopSystem() throws IOException, ClientProtocolException,
			InterruptedException {
		DataInputStream input = null;
		DataOutputStream output = null;
		UcsClusterBase result = null;
		try {
			String inputStr = null;
			// Asks for objects of class topSystem without their children, authenticated by the
			// cookie from login.
			inputStr = "<configResolveClass classId=\"topSystem\" inHierarchical=\"false\" cookie=\""
					+ httpsCookie + "\" />";

			URL url = new URL("https://" + hostname + "/nuova");
			urlConnection = (HttpsURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			HttpsURLConnection.setFollowRedirects(true);
			urlConnection.setAllowUserInteraction(true);
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			
			output = new DataOutputStream(urlConnection.getOutputStream());
			output.writeBytes(inputStr);
			output.close();

			input = new DataInputStream(urlConnection.getInputStream());
			byte[] buf = new byte[128];
			StringBuffer strbuf = new StringBuffer();
			int length;
			while ((length = input.read(buf)) > 0) {
				String tmpStr = new String(buf, 0, length);
				strbuf.append(tmpStr);
			}

			if (_Logger.isDebugEnabled())
				_Logger.debug("isClusterMode response: " + strbuf);
			input.close();
			// Setting input to null keeps the finally block from closing it a second time.
			input = null;

			// UcsUtil.getUcsCluster turns the XML reply into the result; any exception on the way
			// leaves result null.
			result = UcsUtil.getUcsCluster(strbuf.toString());

		} catch (Exception ex) {
			// Unlike getNetworkElements, errors are not rethrown here, so callers see null on any
			// failure.
			_Logger.warn("HttpsPeer isClusterMode failed " + hostname, ex);
		} finally {
			if (output != null)
				output.close();
			if (input != null)
				input.close();
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return result;
	}

	/**
	 * get network elements
	 * 
	 * @throws Exception
	 * @throws IOException
	 * @throws ClientProtocolException
	 * @throws InterruptedException
	 */
	public List<  UcsNetworkElementBase > getNetworkElements()
			throws Exception, IOException, ClientProtocolException,
			InterruptedException {
		DataInputStream input = null;
		DataOutputStream output = null;
		List<UcsNetworkElementBase> results = null;

		try {
			String inputStr = null;
			inputStr = "<configResolveClass classId=\"networkElement\" inHierarchical=\"false\" cookie=\""
					+ httpsCookie + "\" />";

			URL url = new URL("https://" + hostname + "/nuova");
			urlConnection = (HttpsURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			HttpsURLConnection.setFollowRedirects(true);
			urlConnection.setAllowUserInteraction(true);
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			
			output = new DataOutputStream(urlConnection.getOutputStream());
			output.writeBytes(inputStr);
			output.close();

			input = new DataInputStream(urlConnection.getInputStream());
			byte[] buf = new byte[128];
			StringBuffer strbuf = new StringBuffer();
			int length;
			while ((length = input.read(buf)) > 0) {
				String tmpStr = new String(buf, 0, length);
				strbuf.append(tmpStr);
			}

			if (_Logger.isDebugEnabled())
				_Logger.debug(" Server Blade response: " + strbuf);
			input.close();
			input = null;

			// An empty reply leaves results null rather than an empty list.
			if (strbuf.length() > 0) {
				results = UcsUtil.getNetworkElements(strbuf.toString());
			}
		} catch (Exception ex) {
			_Logger.warn("HttpsPeer getNetworkElements failed " + hostname, ex);
			// Rethrown after logging, so callers must handle failures themselves, unlike with
			// getTopSystem.
			throw ex;
		} finally {
			if (output != null)
				output.close();
			if (input != null)
				input.close();
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return results;
	}

}
