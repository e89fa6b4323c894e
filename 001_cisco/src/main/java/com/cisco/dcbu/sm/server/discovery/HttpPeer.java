/*
 * Talks XML to the management service of switches whose platform type is UCS6K, and pulls
 * compute-blade, management-interface and service-profile data into the server model and database.
 * An HttpPeer logs in when it is built, either through a shared HttpClient posting over plain HTTP
 * (the result goes in cookie) or through a new HttpsURLConnection per request (the result goes in
 * httpsCookie). Callers check which cookie is non-null, call the matching query overloads, and
 * then end the session with logOut or logOutHttps. On the HTTP path, responses go to static
 * handler objects that all instances share and that the caller polls under their monitors; on the
 * HTTPS path, the method reads the body itself and cuts attribute values out of the text.
 * discoverUCSBlades and discoverUCSProfile run this whole sequence, and getUcsBlades and
 * getUcsBladeMgmtIfs turn response text into model objects.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.UcsClusterBase;
import com.cisco.dcbu.sm.common.model.UcsNetworkElementBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.UcsBladeImpl;
import com.cisco.dcbu.sm.server.model.UcsBladeMgmtIfImpl;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class HttpPeer {
    /**
     * Logger in the "fms.disc" category, shared by the static discovery methods and by every
     * instance.
     */
    static Logger _Logger = LogManager.getLogger("fms.disc");

    /**
     * Each handler below is a single static object that every HttpPeer shares, so two peers on
     * different threads that use the same handler are serialized by the synchronized blocks around
     * it, and the value a caller reads is whatever that shared handler last holds.
     */
    public final static ReceiptResponseHandler loginResponseHandler = new ReceiptResponseHandler();

    public final static ReceiptResponseHandler logoutResponseHandler = new ReceiptResponseHandler();

    public final static ProfileResponseHandler profileResponseHandler = new ProfileResponseHandler();

    public final static BladeResponseHandler bladeResponseHandler = new BladeResponseHandler();

    public final static BladesResponseHandler bladesResponseHandler = new BladesResponseHandler();

    public final static BladeMgmtIfResponseHandler bladeMgmtIfResponseHandler = new BladeMgmtIfResponseHandler();

    /**
     * Used by both getTopSystem and getNetworkElements, so those two calls also take turns on one
     * monitor and read one response slot.
     */
    public final static RawResponseHandler rawResponseHandler = new RawResponseHandler();

    /**
     * Request object for the plain-HTTP path, aimed at the host given to the four-argument
     * constructor; each query swaps in a new entity and reuses it, so two queries on one peer must
     * not overlap.
     */
    HttpPost post;

    /**
     * Client supplied by the caller and used for every plain-HTTP exchange; this class never shuts
     * it down, which is left to the code that created it.
     */
    HttpClient httpclient;

    /**
     * Holds whichever HTTPS connection was opened last; every HTTPS method overwrites it and
     * disconnects it in its finally block, so after a call returns it points to a closed
     * connection.
     */
    HttpsURLConnection urlConnection;

    /**
     * Session token from the plain-HTTP login, inserted into later requests; it is null when the
     * three-argument constructor was used.
     */
    String cookie = null;

    /**
     * Session token from the HTTPS login; it is null if the four-argument constructor was used or
     * if the HTTPS login returned no outCookie or failed.
     */
    String httpsCookie = null;

    /**
     * Set only by the three-argument constructor, and read only by logOutHttps; the other HTTPS
     * methods take the host as a parameter instead.
     */
    String hostname = null;

    /**
     * Logs in over plain HTTP at construction; a failed exchange inside the client or handler
     * comes out as an exception, which discoverUCSBlades and discoverUCSProfile use as the sign to
     * try the HTTPS constructor.
     */
    public HttpPeer(String hostname, String username, String passwd,
            HttpClient httpclient) throws Exception {
        post = new HttpPost("http://" + hostname + "/nuova");
        this.httpclient = httpclient;
        this.cookie = this.getCookie(username, passwd, post, httpclient);
    }

    /**
     * Logs in over HTTPS at construction; the HTTPS getCookie catches its own failures and returns
     * null, so a refused login usually gives an object whose httpsCookie is null rather than an
     * exception.
     */
    public HttpPeer(String hostname, String username, String passwd)
            throws Exception {
        this.hostname = hostname;
        this.httpsCookie = this.getCookie(hostname, username, passwd);
    }

    // Escapes a value for use inside a double-quoted XML attribute
    private static String escapeXmlAttr(String value) {
        // A null value stays null, and string concatenation then writes the text "null" into the
        // attribute.
        if (value == null) {
            return null;
        }
        // The ampersand is replaced first so that the entities added by the later replacements are
        // not escaped again: "a<b" becomes "a&lt;b", whereas replacing & last would turn it into
        // "a&amp;lt;b".
        return value.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String getCookie() {
        return cookie;
    }

    public String getHttpsCookie() {
        return this.httpsCookie;
    }

    /**
     * Gives access to the last HTTPS connection opened; by the time any HTTPS method has returned,
     * that connection has already been disconnected.
     */
    public HttpsURLConnection getHttpsURLConnection() {
        return this.urlConnection;
    }

    /**
     * Plain-HTTP lookup of the fcpoolAddr entry whose id equals the given WWN string; it sends the
     * query on the shared post and then blocks until profileResponseHandler exposes a non-null dn.
     */
    public String getProfile(String wwn) throws IOException,
            ClientProtocolException, InterruptedException {
        String inputStr = "<configResolveClass"
                + " classId=\"fcpoolAddr\" inHierarchical=\"true\""
                + " cookie=\"" + cookie + "\">"
                + "<inFilter>"
                + "<eq class=\"fcpoolAddr\" property=\"id\" value=\"" + wwn
                + "\"/>" + "</inFilter>" + "</configResolveClass>";
        ByteArrayInputStream stream = new ByteArrayInputStream(
                inputStr.getBytes());
        InputStreamEntity input = new InputStreamEntity(stream,
                inputStr.length());
        post.setEntity(input);
        // The handler's monitor must be held for wait to be legal, and holding it also keeps other
        // peers from starting a profile lookup at the same time.
        synchronized (profileResponseHandler) {
            httpclient.execute(post, profileResponseHandler);
            // The loop wakes at least once every 1000 ms even without a notify and checks again,
            // so it ends as soon as the handler reports a dn, whenever that happens.
            while (profileResponseHandler.getDn() == null) {
                profileResponseHandler.wait(1000);
            }
            return profileResponseHandler.getDn();
        }
    }

    /**
     * HTTPS version of the profile lookup; it sends the same fcpoolAddr query with httpsCookie and
     * reads assignedToDn straight from the response text, returning null if that attribute is
     * absent or the exchange fails.
     */
    public String getProfile(String hostname, String wwn)
            throws IOException, ClientProtocolException, InterruptedException {
        String inputStr = "<configResolveClass"
                + " classId=\"fcpoolAddr\" inHierarchical=\"true\""
                + " cookie=\"" + httpsCookie + "\">"
                + "<inFilter>"
                + "<eq class=\"fcpoolAddr\" property=\"id\" value=\"" + wwn
                + "\"/>" + "</inFilter>" + "</configResolveClass>";

        DataInputStream input = null;
        DataOutputStream output = null;
       
        try {

            // Every HTTPS method builds the same URL from the host name and the service path, and
            // makes one POST with 5000 ms connect and read timeouts.
            URL url = new URL("https://" + hostname + "/nuova");
            this.urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            // setFollowRedirects is a static setting on HttpURLConnection, so this call changes
            // redirect handling for every such connection the JVM opens later, not only this one.
            HttpsURLConnection.setFollowRedirects(true);
            urlConnection.setAllowUserInteraction(true);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            // writeBytes writes only the low byte of each char, so the query arrives as
            // single-byte text; closing the stream finishes the request body before the response
            // is read.
            output = new DataOutputStream(urlConnection.getOutputStream());
            output.writeBytes(inputStr);
            output.close();

            input = new DataInputStream(urlConnection.getInputStream());
            byte[] buf = new byte[128];
            StringBuffer strbuf = new StringBuffer();
            int length = 0;
            // Reads in 128-byte chunks until read returns -1, and decodes each chunk separately
            // with the platform default charset.
            while ((length = input.read(buf)) > 0) {
                String tmpStr = new String(buf, 0, length);
                strbuf.append(tmpStr);
            }

            // "assignedToDn=" is 13 characters long, so index + 14 also skips the opening quote;
            // for assignedToDn="a/b" the value is taken from just after that quote up to the next
            // quote, giving a/b.
            int index = strbuf.indexOf("assignedToDn=");
            String dn = null;
            if (index > -1) {
                dn = strbuf.substring(index + 14);
                dn = dn.substring(0, dn.indexOf("\""));
                if (_Logger.isDebugEnabled())
                    _Logger.debug(" Service Profile DN: " + dn);
            }

            input.close();
            return dn;

        } catch (Exception ex) {
            _Logger.warn("HttpPeer getProfile failed " + hostname, ex);
            return null;
        } finally {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (this.urlConnection != null) {
                this.urlConnection.disconnect();
            }
        }        
    }

    /**
     * Plain-HTTP request for every computeBlade entry; it blocks until bladesResponseHandler
     * exposes a non-null list and returns that same list object.
     */
    public java.util.List<UcsBladeImpl> getBlades() throws IOException,
            ClientProtocolException, InterruptedException {
        String inputStr = "<configResolveClass"
                + " classId=\"computeBlade\" inHierarchical=\"false\""
                + " cookie=\"" + cookie + "\" />";
        ByteArrayInputStream stream = new ByteArrayInputStream(
                inputStr.getBytes());
        InputStreamEntity input = new InputStreamEntity(stream,
                inputStr.length());
        post.setEntity(input);
        // Only the send and the wait are inside the monitor; the list is read again after the lock
        // is released, so another peer that uses the same handler could in between change what
        // this call returns.
        synchronized (bladesResponseHandler) {
            httpclient.execute(post, bladesResponseHandler);
            while (bladesResponseHandler.getBlades() == null) {
                bladesResponseHandler.wait(1000);
            }
        }
        return bladesResponseHandler.getBlades();
    }

    /**
     * HTTPS version of getBlades: a null return means the exchange threw, while an empty list
     * means the body was read but getUcsBlades found no computeBlade record that has a dn.
     */
    public java.util.List<UcsBladeImpl> getBlades(String hostname)
            throws IOException, ClientProtocolException, InterruptedException {
        DataInputStream input = null;
        DataOutputStream output = null;
        try {
            String inputStr = null;
            inputStr = "<configResolveClass"
                    + " classId=\"computeBlade\" inHierarchical=\"false\""
                    + " cookie=\"" + httpsCookie + "\" />";

            URL url = new URL("https://" + hostname + "/nuova");
            this.urlConnection = (HttpsURLConnection) url.openConnection();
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
            int length = 0;
            while ((length = input.read(buf)) > 0) {
                String tmpStr = new String(buf, 0, length);
                strbuf.append(tmpStr);
            }
            if (_Logger.isTraceEnabled())
                _Logger.trace(" Server Blade response: " + strbuf);

            // input is closed here and then set to null so that the finally block does not close
            // it a second time.
            input.close();
            input = null;
            return getUcsBlades(strbuf.toString());
        } catch (Exception ex) {
            _Logger.warn("HttpPeer getBlade failed " + hostname, ex);
            return null;
        } finally {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (this.urlConnection != null) {
                this.urlConnection.disconnect();
            }
        }        
    }

    public java.util.List<UcsBladeMgmtIfImpl> getBladeMgmtIfs(String dn)
            throws IOException, ClientProtocolException, InterruptedException {
        String inputStr = "<configResolveClass"
                + " classId=\"mgmtIf\" inHierarchical=\"false\""
                + " cookie=\""
                + cookie
                + "\">"
                + "<inFilter><wcard class=\"mgmtIf\" property=\"dn\" value=\""
                + dn + "/mgmt/*\" />" + "</inFilter>"
                + "</configResolveClass>";
        ByteArrayInputStream stream = new ByteArrayInputStream(
                inputStr.getBytes());
        InputStreamEntity input = new InputStreamEntity(stream,
                inputStr.length());
        post.setEntity(input);
        synchronized (bladeMgmtIfResponseHandler) {
            httpclient.execute(post, bladeMgmtIfResponseHandler);
            while (bladeMgmtIfResponseHandler.getBladeMgmtIfs() == null) {
                bladeMgmtIfResponseHandler.wait(1000);
            }
        }
        return bladeMgmtIfResponseHandler.getBladeMgmtIfs();
    }

    /**
     * HTTPS version of the management-interface query; like getBlades(String), it returns null
     * when the exchange throws and otherwise returns the list parsed by getUcsBladeMgmtIfs, which
     * may be empty.
     */
    public java.util.List<UcsBladeMgmtIfImpl> getBladeMgmtIfs(String hostname,
            String dn) throws IOException, ClientProtocolException,
            InterruptedException {
        DataInputStream input = null;
        DataOutputStream output = null;
        try {
            String inputStr = null;
            inputStr = "<configResolveClass"
                    + " classId=\"mgmtIf\" inHierarchical=\"false\""
                    + " cookie=\""
                    + httpsCookie
                    + "\">"
                    + "<inFilter><wcard class=\"mgmtIf\" property=\"dn\" value=\""
                    + dn + "/mgmt/*\" />" + "</inFilter>"
                    + "</configResolveClass>";

            URL url = new URL("https://" + hostname + "/nuova");
            this.urlConnection = (HttpsURLConnection) url.openConnection();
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
            int length = 0;
            while ((length = input.read(buf)) > 0) {
                String tmpStr = new String(buf, 0, length);
                strbuf.append(tmpStr);
            }
            if (_Logger.isTraceEnabled())
                _Logger.trace(" Server Blade response: " + strbuf);

            input.close();

            input = null;
            return getUcsBladeMgmtIfs(strbuf.toString());
        } catch (Exception ex) {
            _Logger.warn("HttpPeer getBlade failed " + hostname, ex);
            return null;
        } finally {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (this.urlConnection != null) {
                this.urlConnection.disconnect();
            }
        }        
    }

    /**
     * HTTPS lookup of the computeBlade whose assignedToDn equals the given string; despite the
     * parameter name, discoverUCSProfile passes a service-profile dn here, and the method returns
     * that blade's dn.
     */
    public String getBlade(String hostname, String wwn) throws IOException,
            ClientProtocolException, InterruptedException {
        String inputStr = "<configResolveClass"
                + " classId=\"computeBlade\" inHierarchical=\"false\""
                + " cookie=\"" + httpsCookie + "\">" + "<inFilter>"
                + "<eq class=\"computeBlade\""
                + " property=\"assignedToDn\" value=\"" + wwn + "\"/>"
                + "</inFilter>" + "</configResolveClass>";
        DataInputStream input = null;
        DataOutputStream output = null;
        try {

            URL url = new URL("https://" + hostname + "/nuova");
            this.urlConnection = (HttpsURLConnection) url.openConnection();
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
            int length = 0;
            while ((length = input.read(buf)) > 0) {
                String tmpStr = new String(buf, 0, length);
                strbuf.append(tmpStr);
            }
            if (_Logger.isTraceEnabled())
                _Logger.trace(" Server Balde response: " + strbuf);

            // Searches for " dn=" with a leading space so that attributes ending in "dn", such as
            // assignedToDn, are not matched; the pattern is 4 characters, so index + 5 skips the
            // opening quote, and the first such attribute in the response wins.
            int index = strbuf.indexOf(" dn=");
            String dn = null;
            if (index > -1) {
                dn = strbuf.substring(index + 5);
                dn = dn.substring(0, dn.indexOf("\""));
                if (_Logger.isDebugEnabled())
                    _Logger.debug(" Service Profile DN: " + dn);
            }

            input.close();
            return dn;
        } catch (Exception ex) {
            _Logger.warn("HttpPeer getBlade failed " + hostname, ex);
            return null;
        } finally {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (this.urlConnection != null) {
                this.urlConnection.disconnect();
            }
        }        
    }

    /**
     * Plain-HTTP version of the blade lookup by assignedToDn; it waits on bladeResponseHandler
     * until a dn is available and returns it.
     */
    public String getBlade(String wwn) throws IOException,
            ClientProtocolException, InterruptedException {
        String inputStr = "<configResolveClass"
                + " classId=\"computeBlade\" inHierarchical=\"false\""
                + " cookie=\"" + cookie + "\">" + "<inFilter>"
                + "<eq class=\"computeBlade\""
                + " property=\"assignedToDn\" value=\"" + wwn + "\"/>"
                + "</inFilter>" + "</configResolveClass>";
        ByteArrayInputStream stream = new ByteArrayInputStream(
                inputStr.getBytes());
        InputStreamEntity input = new InputStreamEntity(stream,
                inputStr.length());
        post.setEntity(input);
        synchronized (bladeResponseHandler) {
            httpclient.execute(post, bladeResponseHandler);
            while (bladeResponseHandler.getDn() == null) {
                bladeResponseHandler.wait(1000);
            }
        }
        return bladeResponseHandler.getDn();
    }

    /**
     * Static plain-HTTP login that uses the caller's post and client; it returns whatever cookie
     * loginResponseHandler holds once that cookie is non-null.
     */
    private static String getCookie(String username, String passwd,
            HttpPost post, HttpClient httpclient) throws IOException,
            ClientProtocolException, InterruptedException {
        // The login request carries cookie="null" as literal text, because no session exists yet;
        // user name and password are escaped so that quotes or angle brackets in them cannot break
        // the attribute.
        String inputStr = "<aaaLogin cookie=\"null\"" + " inName=\"" + escapeXmlAttr(username)
                + "\" " + "  inPassword=\"" + escapeXmlAttr(passwd) + "\" />";
        ByteArrayInputStream stream = new ByteArrayInputStream(
                inputStr.getBytes());
        InputStreamEntity input = new InputStreamEntity(stream,
                inputStr.length());
        post.setEntity(input);
        // loginResponseHandler is shared by all peers, so simultaneous logins to different hosts
        // take turns on its monitor.
        synchronized (loginResponseHandler) {
            httpclient.execute(post, loginResponseHandler);
            while (loginResponseHandler.getCookie() == null) {
                loginResponseHandler.wait(1000);
            }
        }
        return loginResponseHandler.getCookie();
    }

    /**
     * HTTPS login that returns the outCookie value, or null when the body holds no outCookie,
     * holds an errorDescr, or the exchange fails; it never passes an exception out of the try
     * block.
     */
    private String getCookie(String hostname, String username, String passwd)
            throws IOException, ClientProtocolException, InterruptedException {
        String query = "<aaaLogin cookie=\"null\"" + " inName=\"" + escapeXmlAttr(username)
                + "\" " + "  inPassword=\"" + escapeXmlAttr(passwd) + "\" />";

        DataInputStream input = null;
        DataOutputStream output = null;
        try {

            URL url = new URL("https://" + hostname + "/nuova");
            this.urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            HttpsURLConnection.setFollowRedirects(true);
            urlConnection.setAllowUserInteraction(true);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            output = new DataOutputStream(urlConnection.getOutputStream());
            output.writeBytes(query);
            output.close();

            input = new DataInputStream(urlConnection.getInputStream());
            byte[] buf = new byte[128];
            StringBuffer strbuf = new StringBuffer();
            int length = 0;
            while ((length = input.read(buf)) > 0) {
                String tmpStr = new String(buf, 0, length);
                strbuf.append(tmpStr);
            }
            if (_Logger.isDebugEnabled())

                _Logger.debug(" ReceiptResponse: " + strbuf);

            // "outCookie=" is 10 characters long, so index + 11 skips the opening quote, and the
            // cookie runs up to the next quote.
            int index = strbuf.indexOf("outCookie=");
            String cookie = null;
            if (index > -1) {
                cookie = strbuf.substring(index + 11);
                cookie = cookie.substring(0, cookie.indexOf("\""));
                if (_Logger.isDebugEnabled())
                    _Logger.debug(" Cookie is: " + cookie);
            }
            // An errorDescr in the body overrides any cookie found above: the method throws, the
            // catch logs the message, and the call returns null.
            index = strbuf.indexOf("errorDescr=");
            if (index > -1) {
                // The error text starts right after "errorDescr=" (including the opening quote)
                // and runs up to the next '>'; it is used only as the exception message for the
                // log.
                String error = strbuf.substring(index + 11);
                error = error.substring(0, error.indexOf(">"));
                throw new Exception(error);
            }

            input.close();
            return cookie;

        } catch (Exception ex) {
            _Logger.warn("HttpPeer getHttpsCookie failed " + hostname + ". "
                    + ex.getMessage());
            return null;
        } finally {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (this.urlConnection != null) {
                this.urlConnection.disconnect();
            }
        }        
    }

    /**
     * Ends the plain-HTTP session by sending the cookie both as the request cookie and as
     * inCookie; it waits until logoutResponseHandler reports a cookie, and logs any failure at
     * debug level instead of throwing it.
     */
    public void logOut() throws IOException, ClientProtocolException,
            InterruptedException {
        String inputStr = "<aaaLogout cookie=\"" + cookie + "\" " + "inCookie=\""
                + cookie + "\"/>";
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(
                    inputStr.getBytes());
            InputStreamEntity input = new InputStreamEntity(stream,
                    inputStr.length());
            post.setEntity(input);
            synchronized (logoutResponseHandler) {
                httpclient.execute(post, logoutResponseHandler);
                while (logoutResponseHandler.getCookie() == null) {
                    logoutResponseHandler.wait(1000);
                }
            }
        } catch (Exception ex) {
            _Logger.debug("HttpPeer logOut failed " + inputStr, ex);
            return;
        }

    }

    /**
     * Ends the HTTPS session on the host stored by the three-argument constructor; the response is
     * only logged, and errors are logged as warnings and not rethrown.
     */
    public void logOutHttps() throws IOException, ClientProtocolException,
            InterruptedException {
        String inputStr = "<aaaLogout cookie=\"" + httpsCookie + "\" "
                + "inCookie=\"" + httpsCookie + "\"/>";

        DataInputStream input = null;
        DataOutputStream output = null;
        try {
            URL url = new URL("https://" + hostname + "/nuova");
            this.urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            HttpsURLConnection.setFollowRedirects(true);
            urlConnection.setAllowUserInteraction(true);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            output = new DataOutputStream(urlConnection.getOutputStream());
            // Unlike the other HTTPS methods, this one does not close the output stream before
            // getInputStream; asking for the input stream sends the request anyway.
            output.writeBytes(inputStr);

            input = new DataInputStream(urlConnection.getInputStream());
            byte[] buf = new byte[128];
            StringBuffer strbuf = new StringBuffer();
            int length = 0;
            while ((length = input.read(buf)) > 0) {
                String tmpStr = new String(buf, 0, length);
                strbuf.append(tmpStr);
            }
            if (_Logger.isDebugEnabled())

                _Logger.debug(" ReceiptResponse: " + strbuf);
        } catch (Exception ex) {
            _Logger.warn("HttpPeer logOutHttps failed " + hostname, ex);
            return;
        } finally {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
            if (this.urlConnection != null) {
                this.urlConnection.disconnect();
            }
        }
    }

    /**
     * Package-private access to the client given to the four-argument constructor; it is null for
     * peers built over HTTPS.
     */
    HttpClient getHttpClient() {
        return httpclient;
    }

    /**
     * Finds the compute blades and their management interfaces behind one switch and stores them
     * in a single database transaction. It logs in with the switch's SNMPv3 user name and
     * authentication password, tries plain HTTP first and then HTTPS, and logs out of whichever
     * session was opened before shutting down the client it created.
     */
    public static void discoverUCSBlades(AbstractModelObjectImpl sw) {
        if (sw == null) {
            return;
        }

        PlatformType platformType = null;
        String ipAddr = null;
        long swId = 0;
        SnmpPeer peer = null;
        String primaryIp = null;
        // Only SwitchImpl and EthSwitchImpl supply the details needed; any other model type leaves
        // platformType null and the method returns at the next check.
        if (sw instanceof SwitchImpl) {
            platformType = ((SwitchImpl) sw).getBase().getPlatformType();
            ipAddr = ((SwitchImpl) sw).getBase().getIpAddress();
            primaryIp = ((SwitchImpl) sw).getBase().getPrimaryIp();
            swId = ((SwitchImpl) sw).getDBID();
            peer = ((SwitchImpl) sw).getPeer();
        } else if (sw instanceof EthSwitchImpl) {
            platformType = ((EthSwitchImpl) sw).getBase().getPlatformType();

            ipAddr = ((EthSwitchImpl) sw).getBase().getIpAddress();
            primaryIp = ((EthSwitchImpl) sw).getBase().getPrimaryIp();
            swId = ((EthSwitchImpl) sw).getDBID();
            peer = ((EthSwitchImpl) sw).getPeer();
        }

        // Discovery goes ahead only for switches whose platform type is UCS6K; the null test is
        // already covered by the inequality, which fails for null too.
        if (platformType == null || platformType != PlatformType.UCS6K) {
            return;
        }

        // Credentials come from the SNMP peer, so a peer that is not v3 has none to reuse; swId 0
        // means the switch has no database id to attach blades to.
        if (peer == null || !peer.isV3() || swId == 0) {
            return;
        }

        // The SNMPv3 user name and authentication password are reused as the login for the
        // management service; a blank or whitespace-only value makes the method return without
        // connecting.
        String username = peer.getUserName();
        String passwd = peer.getAuthPassword();
        if (username == null || username.trim().equals("") || passwd == null
                || passwd.trim().equals("")) {
            return;
        }

        // A switch that reports a primary IP is skipped, so discovery runs only for switches whose
        // primaryIp is null.
        if (primaryIp != null) {
            return;
        }

        List<UcsBladeImpl> blades = null;
        List<UcsBladeMgmtIfImpl> bladeMgmtIfs = new ArrayList<UcsBladeMgmtIfImpl>();
        HttpPeer hp = null;
        HttpClient httpclient = null;
        try {

            // A new client for each call, with 5000 ms connect and socket timeouts; its connection
            // manager is shut down in the outer finally on every way out after this point.
            httpclient = new DefaultHttpClient();
            int timeoutConnection = 5000; // 5 seconds
            int timeoutSocket = 5000; // 5 seconds
            HttpParams httpParams = httpclient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    timeoutConnection);
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // A thrown exception from the plain-HTTP login moves on to HTTPS; if building the
            // HTTPS peer also throws, the method returns, and the outer finally still logs out (hp
            // is null here) and shuts down the client.
            try {
                hp = new HttpPeer(ipAddr, username, passwd, httpclient);
            } catch (Exception ex) {
                _Logger.debug("HttpPeer http creation failed " + ipAddr, ex);
                try {
                    hp = new HttpPeer(ipAddr, username, passwd);
                } catch (Exception ex1) {
                    _Logger.info("HttpPeer https creation failed " + ipAddr,
                            ex1);
                    return;
                }
            }

            // The HTTPS cookie is checked first; if neither cookie is set (for example, the HTTPS
            // login returned null), blades stays null and the method returns below without
            // touching the database.
            if (hp.getHttpsCookie() != null) {
                blades = hp.getBlades(ipAddr);
            } else if (hp.getCookie() != null) {
                blades = hp.getBlades();
            }

            // Each blade is tagged with the switch's database id before it is persisted, so that
            // the rows belong to this switch.
            if (blades != null && !blades.isEmpty()) {
                for (UcsBladeImpl b : blades) {
                    b.getBase().setSwitchId(swId);
                }
            }
            // null (query failed or no session) stops here, but an empty list continues into the
            // transaction, where the delete calls below run with nothing newly persisted.
            if (blades == null) {
                return;
            }
            // Taken before anything is persisted, and passed with swId to both delete calls at the
            // end of the transaction.
            long updateTime = System.currentTimeMillis();
            Connection con = null;
            try {
                con = ConnectionManager.getConnection();
                con.setAutoCommit(false);
                // Blades are persisted before their interfaces are queried, because each interface
                // below takes b.getDBID() as its blade id and reads it after this call.
                UcsBladeImpl.persistUcsBlades(con, blades);

                List<UcsBladeMgmtIfImpl> temp = null;
                if (blades != null) {
                    for (UcsBladeImpl b : blades) {
                        // One management-interface query per blade, using the same session type as
                        // the blade query; a null result (failed HTTPS exchange) skips that
                        // blade's interfaces without stopping the loop.
                        if (hp.getHttpsCookie() != null) {
                            temp = hp.getBladeMgmtIfs(ipAddr, b.getBase()
                                    .getDn());
                        } else if (hp.getCookie() != null) {
                            temp = hp.getBladeMgmtIfs(b.getBase().getDn());
                        }
                        if (temp != null) {
                            for (UcsBladeMgmtIfImpl m : temp) {
                                m.getBase().setSwitchId(swId);
                                m.getBase().setBladeId(b.getDBID());
                            }
                            bladeMgmtIfs.addAll(temp);
                        }
                    }
                }

                // The persist call is skipped when no blade produced any interfaces; bladeMgmtIfs
                // is created non-null above, so only the emptiness test matters.
                if (bladeMgmtIfs != null && !bladeMgmtIfs.isEmpty()) {
                    UcsBladeMgmtIfImpl.persist(con, bladeMgmtIfs);
                }

                // The two deletes run after both persist steps and inside the same transaction, so
                // the commit below applies the inserts and the deletes together.
                UcsBladeImpl.deleteOldUcsBlades(con, swId, updateTime);
                UcsBladeMgmtIfImpl.deleteOldObjects(con, swId, updateTime);

                con.commit();
            } catch (SQLException e) {
                // Only SQLException triggers a rollback; a DBException is logged without one, and
                // the connection is then closed by DbUtil.close in the finally block.
                if (con != null) {
                    con.rollback();
                }
                _Logger.warn("persist UCS compute blade failed " + ipAddr, e);
            } catch (DBException e) {
                _Logger.warn("persist UCS compute blade failed " + ipAddr, e);
            } finally {
                DbUtil.close(con);
            }

        } catch (Exception e) {
            _Logger.warn("query UCS compute blade failed " + ipAddr, e);
        } finally {
            // Both logouts are tried independently, each in its own try, so a failure in one does
            // not stop the other or the client shutdown below.
            if (hp != null && hp.httpsCookie != null) {
                try {
                    hp.logOutHttps();
                } catch (Exception e) {
                    _Logger.debug("discoverUCSBlades failed to logout https session. ", e);
                }
            }
            if (hp != null && hp.cookie != null) {
                try {
                    hp.logOut();
                } catch (Exception e) {
                    _Logger.debug("discoverUCSBlades failed to logout http session. ", e);
                }
            }
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Fills in service-profile and server-blade data for the end ports of a fabric whose switch
     * platform type is UCS6K. For each such port it logs in, looks up the profile for the port
     * WWN, and, the first time a node WWN is seen, looks up the node profile, its parent dn and
     * the blade assigned to it, then logs out. It uses one shared client for all ports.
     */
    public static void discoverUCSProfile(FabricImpl fabric,
            SnmpUserOpt userOpt) {
        HttpClient httpclient = null;
        try {
            if (fabric == null) {
                return;
            }

            // Only SNMPv3 credentials are reused as the login; userOpt is dereferenced without a
            // null check, and an exception here is caught by the outer catch.
            if (!userOpt.isV3()) {
                return;
            }

            String username = userOpt.getUsername();
            String passwd = userOpt.getPassword();
            if (username == null || username.trim().equals("")
                    || passwd == null || passwd.trim().equals("")) {
                return;
            }

            // find end nodes
            FabricPK fpk = fabric.getPK();
            // End ports of the fabric, looked up through the SanManager singleton by fabric key; a
            // null array makes the loop below run zero times.
            EndPortImpl[] endPorts = SanManager.getInstance().findEndPorts(fpk);

            // Node WWNs already handled during this call; the contains check against it makes the
            // node-level lookups run once per distinct node WWN.
            ArrayList<Wwn> wwnList = new ArrayList<Wwn>();

            httpclient = new DefaultHttpClient();
            int timeoutConnection = 5000; // 5 seconds
            int timeoutSocket = 5000; // 5 seconds
            HttpParams httpParams = httpclient.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams,
                    timeoutConnection);
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // Each qualifying port gets its own login and logout, so a fabric with N ports on
            // UCS6K switches causes N separate sessions.
            for (int i = 0; endPorts != null && i < endPorts.length; i++) {
                EnclosureImpl encl = endPorts[i].getEnclosure();

                Wwn wwn = endPorts[i].getPortWwn();

                SwitchImpl sw = endPorts[i].getSwitch();
                // Ports with no switch, or whose switch platform type is not UCS6K, are skipped
                // before any network traffic.
                if (sw == null
                        || sw.getBase().getPlatformType() != PlatformType.UCS6K) {
                    continue;
                }

                String ipAddr = sw.getIpAddress();

                HttpPeer hp = null;
                String wwns = null;
                try {
                    // If both the plain-HTTP and the HTTPS constructors throw, the whole method
                    // returns, leaving the remaining ports unprocessed; the outer finally still
                    // shuts down the client.
                    hp = new HttpPeer(ipAddr, username, passwd, httpclient);
                } catch (Exception ex) {
                    _Logger.debug(
                            "HttpPeer http creation failed " + ipAddr, ex);
                    try {
                        hp = new HttpPeer(ipAddr, username, passwd);
                    } catch (Exception ex1) {
                        _Logger.info("HttpPeer https creation failed "
                                + ipAddr, ex1);
                        return;
                    }
                }
                try {
                    // The Wwn value is turned into a string by WwnDictionary.get with both flags
                    // false, and that string becomes the id filter in the fcpoolAddr query.
                    wwns = WwnDictionary.get(wwn.getValue(), false, false);
                    String pprofile = null;
                    // HTTPS takes precedence when both cookies could be set; if neither is set,
                    // pprofile stays null and that null is still stored on the end port.
                    if (hp.httpsCookie != null) {
                        pprofile = hp.getProfile(ipAddr, wwns);
                    } else if (hp.cookie != null) {
                        pprofile = hp.getProfile(wwns);
                    }
                    if (_Logger.isDebugEnabled()) {
                        _Logger.debug("service profile is " + pprofile + " for "
                                + wwns);
                    }

                    endPorts[i].setServiceProfile(pprofile);

                    Wwn nwwn = endPorts[i].getNodeWwn();
                    // A continue inside this try still runs the finally below, so the session is
                    // logged out on every path, including ports whose node WWN was already
                    // handled.
                    if (nwwn == null || wwnList.contains(nwwn)) {
                        continue;
                    }

                    wwnList.add(nwwn);

                    wwns = WwnDictionary.get(nwwn.getValue(), false, false);
                    String nprofile = null;
                    if (hp.httpsCookie != null) {
                        nprofile = hp.getProfile(ipAddr, wwns);
                    } else if (hp.cookie != null) {
                        nprofile = hp.getProfile(wwns);
                    }
 
                    if (_Logger.isDebugEnabled()) {
                        _Logger.debug("service profile is " + nprofile + " for "
                                + wwns);
                    }

                    // index <= 0 covers a null profile (-1), a dn with no slash (-1) and one whose
                    // only leading slash is at position 0; in all three cases the enclosure is
                    // left unchanged.
                    int index = (nprofile == null) ? -1 : nprofile
                            .lastIndexOf("/");
                    if (index <= 0) {
                        continue;
                    }

                    // Drops the last path element: for "a/b/c", lastIndexOf returns 3 and the
                    // parent dn is "a/b"; that parent becomes the enclosure's service profile and
                    // the key for the blade lookup.
                    String sprofile = nprofile.substring(0, index);
                    encl.setServiceProfile(sprofile);

                    // getBlade searches for the blade whose assignedToDn equals the parent dn; a
                    // null result is still stored on the enclosure.
                    String blade = null;
                    if (hp.httpsCookie != null) {
                        blade = hp.getBlade(ipAddr, sprofile);
                    } else if (hp.cookie != null) {
                        blade = hp.getBlade(sprofile);
                    }
                    if (_Logger.isDebugEnabled()) {
                        _Logger.debug("blade server is " + blade + " for "
                                + encl.getName());
                    }

                    encl.setServerBlade(blade);
                } catch (Exception e) {
                    _Logger.warn("query UCS service profile " + wwns
                            + " failed " + e.getMessage());
                } finally {
                    // Checks both cookies and logs out of each one that is set; logOutHttps relies
                    // on the hostname stored by the HTTPS constructor.
                    if (hp.httpsCookie != null) {
                        hp.logOutHttps();
                    }

                    if (hp.cookie != null) {
                        hp.logOut();
                    }
                }
            }
        } catch (Exception ex) {
            // Failures outside the per-port try, such as the end-port lookup, are logged here with
            // the fabric name and end the whole pass.
            _Logger.warn(
                    "query UCS service profile failed " + fabric.getFabricName(),
                    ex);
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * Stand-alone HTTPS login that prints the URL, status and raw response body to standard
     * output, without keeping a session or logging out; every exception is swallowed.
     */
    public static void discoverUCSProfileByHttps(String hostname,
            String username, String passwd) {

        // Now create the URL and continue
        try {
            URL url = new URL("https://" + hostname + "/nuova");
            System.out.println("url is " + url);
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // This static call changes redirect handling for every HttpURLConnection in the JVM,
            // not just this one.
            HttpsURLConnection.setFollowRedirects(true);
            DataOutputStream output = new DataOutputStream(
                    connection.getOutputStream());

            String query = "<aaaLogin cookie=\"null\"" + " inName=\""
                    + escapeXmlAttr(username) + "\" " + "  inPassword=\"" + escapeXmlAttr(passwd) + "\" />";

            output.writeBytes(query);
            // Asking for the response code sends the buffered request, so the login is sent here
            // even though the output stream is never closed.
            System.out.println("Resp Code:" + connection.getResponseCode());
            System.out
                    .println("Resp Message:" + connection.getResponseMessage());

            // Read and print the response to screen
            DataInputStream input = new DataInputStream(
                    connection.getInputStream());

            // Copies the body to standard output one byte at a time, casting each byte straight to
            // a char with no charset decoding.
            for (int c = input.read(); c != -1; c = input.read()) {
                System.out.print((char) c);
            }
            input.close();

        } catch (Exception notYourDay) {
            // Keep going
        }

    }

    /**
     * Splits the response into computeBlade records and builds one UcsBladeImpl per record.
     * Missing attributes stay null, and missing numbers stay 0. It always returns a list, never
     * null; on an unexpected exception it returns the blades collected up to that point.
     */
    public static java.util.List<UcsBladeImpl> getUcsBlades(String in) {
        java.util.List<UcsBladeImpl> results = new ArrayList<UcsBladeImpl>();
        try {
            // The record splitting and attribute extraction are done by CliUtil; each later check
            // below is a plain substring search in the record text that only decides whether
            // getXmlParamValue is called.
            java.util.List<String> computeBlades = CliUtil.getRecords(in,
                    "computeBlade");

            if (computeBlades != null && !computeBlades.isEmpty()) {
                for (String blade : computeBlades) {
                    String adminPower = null;
                    String adminState = null;
                    String assignedToDn = null;
                    String association = null;
                    String availability = null;
                    long availableMemory = 0;
                    int chassisId = 0;
                    String descr = null;
                    String dn = null;
                    String lowVoltageMem = null;
                    String managingInst = null;
                    int memorySpeed = 0;
                    String model = null;
                    String name = null;
                    int numOfAdaptors = 0;
                    int numOfCores = 0;
                    int numOfCoresEnabled = 0;
                    int numOfCpus = 0;
                    int numOfEthHostIfs = 0;
                    int numOfFcHostIfs = 0;
                    int numOfThreads = 0;
                    String operPower = null;
                    String operQualifier = null;
                    String operState = null;
                    String operability = null;
                    String originalUuid = null;
                    String presence = null;
                    int revision = 0;
                    String serial = null;
                    String serverId = null;
                    int slotId = 0;
                    long totalMemory = 0;
                    String uuid = null;
                    String vendor = null;

                    // indexOf > 0 rather than >= 0 means a name found at position 0 counts as
                    // absent; because this is a substring test, it can also be true when the name
                    // appears only inside another attribute name or value.
                    if (blade.indexOf("adminPower") > 0) {
                        adminPower = CliUtil.getXmlParamValue(blade,
                                "adminPower");
                    }
                    if (blade.indexOf("adminState") > 0) {
                        adminState = CliUtil.getXmlParamValue(blade,
                                "adminState");
                    }
                    if (blade.indexOf("assignedToDn") > 0) {
                        assignedToDn = CliUtil.getXmlParamValue(blade,
                                "assignedToDn");
                    }
                    if (blade.indexOf("association") > 0) {
                        association = CliUtil.getXmlParamValue(blade,
                                "association");
                    }
                    if (blade.indexOf("availability") > 0) {
                        availability = CliUtil.getXmlParamValue(blade,
                                "availability");
                    }
                    // Each numeric attribute follows the same rule: a blank value keeps the
                    // default 0, and a value that is not a number is logged as a warning and also
                    // keeps 0, so one bad field never drops the record.
                    if (blade.indexOf("availableMemory") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "availableMemory");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                availableMemory = Long.parseLong(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get available memory: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("chassisId") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "chassisId");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                chassisId = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get chassis ID: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("descr") > 0) {
                        descr = CliUtil.getXmlParamValue(blade, "descr");
                    }
                    if (blade.indexOf("dn") > 0) {
                        dn = CliUtil.getXmlParamValue(blade, "dn");
                    }
                    if (blade.indexOf("lowVoltageMemory") > 0) {
                        lowVoltageMem = CliUtil.getXmlParamValue(blade,
                                "lowVoltageMemory");
                    }
                    if (blade.indexOf("managingInst") > 0) {
                        managingInst = CliUtil.getXmlParamValue(blade,
                                "managingInst");
                    }
                    if (blade.indexOf("memorySpeed") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "memorySpeed");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                memorySpeed = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get memory speed: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("model") > 0) {
                        model = CliUtil.getXmlParamValue(blade, "model");
                    }
                    if (blade.indexOf("name") > 0) {
                        name = CliUtil.getXmlParamValue(blade, "name");
                    }
                    if (blade.indexOf("numOfAdaptors") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "numOfAdaptors");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                numOfAdaptors = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get number of adaptors: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("numOfCores") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "numOfCores");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                numOfCores = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get number of cores: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("numOfCoresEnabled") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "numOfCoresEnabled");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                numOfCoresEnabled = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get number of cores enabled: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("numOfCpus") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "numOfCpus");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                numOfCpus = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get number of CPUs: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("numOfEthHostIfs") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "numOfEthHostIfs");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                numOfEthHostIfs = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get number of ethernet host interfaces: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("numOfFcHostIfs") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "numOfFcHostIfs");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                numOfFcHostIfs = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get number of FC host interfaces: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("numOfThreads") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "numOfThreads");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                numOfThreads = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get number of threads: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("operPower") > 0) {
                        operPower = CliUtil.getXmlParamValue(blade, "operPower");
                    }
                    if (blade.indexOf("operQualifier") > 0) {
                        operQualifier = CliUtil.getXmlParamValue(blade,
                                "operQualifier");
                    }
                    if (blade.indexOf("operState") > 0) {
                        operState = CliUtil.getXmlParamValue(blade, "operState");
                    }
                    if (blade.indexOf("operability") > 0) {
                        operability = CliUtil.getXmlParamValue(blade,
                                "operability");
                    }
                    if (blade.indexOf("originalUuid") > 0) {
                        originalUuid = CliUtil.getXmlParamValue(blade,
                                "originalUuid");
                    }
                    if (blade.indexOf("presence") > 0) {
                        presence = CliUtil.getXmlParamValue(blade, "presence");
                    }
                    if (blade.indexOf("revision") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "revision");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                revision = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get revision: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("serial") > 0) {
                        serial = CliUtil.getXmlParamValue(blade, "serial");
                    }
                    if (blade.indexOf("serverId") > 0) {
                        serverId = CliUtil.getXmlParamValue(blade, "serverId");
                    }
                    if (blade.indexOf("slotId") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade, "slotId");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                slotId = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get slot ID: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("totalMemory") > 0) {
                        String temp = CliUtil.getXmlParamValue(blade,
                                "totalMemory");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                totalMemory = Long.parseLong(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get total memory: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (blade.indexOf("uuid") > 0) {
                        uuid = CliUtil.getXmlParamValue(blade, "uuid");
                    }
                    if (blade.indexOf("vendor") > 0) {
                        vendor = CliUtil.getXmlParamValue(blade, "vendor");
                    }

                    // A record without a usable dn is dropped, because dn is the only value
                    // checked before the object is built; every other field may be null or 0.
                    if (dn == null || dn.trim().equals("")) {
                        continue;
                    }

                    // The first argument 0 is passed as the database id, so these objects start
                    // without one; in discoverUCSBlades, getDBID is read only after
                    // persistUcsBlades has run on them.
                    UcsBladeImpl computeBlade = new UcsBladeImpl(0, adminPower,
                            adminState, assignedToDn, association, availability,
                            availableMemory, chassisId, descr, dn,
                            lowVoltageMem, managingInst, memorySpeed, model,
                            name, numOfAdaptors, numOfCores,
                            numOfCoresEnabled, numOfCpus, numOfEthHostIfs,
                            numOfFcHostIfs, numOfThreads, operPower,
                            operQualifier, operState, operability,
                            originalUuid, presence, revision, serial, serverId,
                            slotId, totalMemory, uuid, vendor);

                    results.add(computeBlade);
                }
            }

            // When nothing could be parsed and the raw response contains "errorCode" after
            // position 0, the whole response is logged so the error the server returned is
            // visible.
            if (results.isEmpty()) {
                int index = in.indexOf("errorCode");
                if (index > 0) {
                    _Logger.warn("getUcsBlades() failed: " + in);
                }
            }
        } catch (Exception e) {
            _Logger.warn("getUcsBlades() failed: " + e.getMessage());
        }
        return results;
    }

    /**
     * Same parsing scheme as getUcsBlades, applied to mgmtIf records: optional attributes stay
     * null or 0, numbers that cannot be parsed are logged and left at 0, and records without a dn
     * are dropped. It returns an empty list rather than null when nothing is found.
     */
    public static java.util.List<UcsBladeMgmtIfImpl> getUcsBladeMgmtIfs(
            String in) {
        java.util.List<UcsBladeMgmtIfImpl> results = new ArrayList<UcsBladeMgmtIfImpl>();
        try {
            // In discoverUCSBlades, each interface parsed here later receives its switch id and
            // blade id from the caller before it is persisted.
            java.util.List<String> mgmtIfs = CliUtil.getRecords(in, "mgmtIf");

            if (mgmtIfs != null && !mgmtIfs.isEmpty()) {
                for (String mgmtIf : mgmtIfs) {
                    String access = null;
                    String adminState = null;
                    String discovery = null;
                    String dn = null;
                    String epDn = null;
                    String extBroadcast = null;
                    String extGw = null;
                    String extIp = null;
                    String extMask = null;
                    int ifId = 0;
                    String ifRole = null;
                    String ifType = null;
                    String ip = null;
                    String locale = null;
                    String mac = null;
                    String mask = null;
                    String name = null;
                    String peerChassisId = null;
                    String peerDn = null;
                    int peerPortId = 0;
                    int peerSlotId = 0;
                    int portId = 0;
                    int slotId = 0;
                    String stateQual = null;
                    String subject = null;
                    String transport = null;
                    String type = null;
                    int vnet = 0;

                    if (mgmtIf.indexOf("access") > 0) {
                        access = CliUtil.getXmlParamValue(mgmtIf, "access");
                    }
                    if (mgmtIf.indexOf("adminState") > 0) {
                        adminState = CliUtil.getXmlParamValue(mgmtIf,
                                "adminState");
                    }
                    if (mgmtIf.indexOf("discovery") > 0) {
                        discovery = CliUtil.getXmlParamValue(mgmtIf, "discovery");
                    }
                    if (mgmtIf.indexOf("dn") > 0) {
                        dn = CliUtil.getXmlParamValue(mgmtIf, "dn");
                    }
                    if (mgmtIf.indexOf("epDn") > 0) {
                        epDn = CliUtil.getXmlParamValue(mgmtIf, "epDn");
                    }
                    if (mgmtIf.indexOf("extBroadcast") > 0) {
                        extBroadcast = CliUtil.getXmlParamValue(mgmtIf,
                                "extBroadcast");
                    }
                    if (mgmtIf.indexOf("extGw") > 0) {
                        extGw = CliUtil.getXmlParamValue(mgmtIf, "extGw");
                    }
                    if (mgmtIf.indexOf("extIp") > 0) {
                        extIp = CliUtil.getXmlParamValue(mgmtIf, "extIp");
                    }
                    if (mgmtIf.indexOf("extMask") > 0) {
                        extMask = CliUtil.getXmlParamValue(mgmtIf, "extMask");
                    }
                    // The substring "id" also occurs in longer attribute names, so this test can
                    // pass even without a separate id attribute; what value comes back is decided
                    // by CliUtil.getXmlParamValue.
                    if (mgmtIf.indexOf("id") > 0) {
                        String temp = CliUtil.getXmlParamValue(mgmtIf, "id");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                ifId = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get id: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (mgmtIf.indexOf("ifRole") > 0) {
                        ifRole = CliUtil.getXmlParamValue(mgmtIf, "ifRole");
                    }
                    if (mgmtIf.indexOf("ifType") > 0) {
                        ifType = CliUtil.getXmlParamValue(mgmtIf, "ifType");
                    }
                    if (mgmtIf.indexOf("ip") > 0) {
                        ip = CliUtil.getXmlParamValue(mgmtIf, "ip");
                    }

                    if (mgmtIf.indexOf("locale") > 0) {
                        locale = CliUtil.getXmlParamValue(mgmtIf, "locale");
                    }
                    if (mgmtIf.indexOf("mac") > 0) {
                        mac = CliUtil.getXmlParamValue(mgmtIf, "mac");
                    }
                    if (mgmtIf.indexOf("mask") > 0) {
                        mask = CliUtil.getXmlParamValue(mgmtIf, "mask");
                    }
                    if (mgmtIf.indexOf("peerChassisId") > 0) {
                        peerChassisId = CliUtil.getXmlParamValue(mgmtIf,
                                "peerChassisId");
                    }
                    if (mgmtIf.indexOf("peerDn") > 0) {
                        peerDn = CliUtil.getXmlParamValue(mgmtIf, "peerDn");
                    }
                    if (mgmtIf.indexOf("peerPortId") > 0) {
                        String temp = CliUtil.getXmlParamValue(mgmtIf,
                                "peerPortId");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                peerPortId = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get peer port id: " + temp
                                                + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (mgmtIf.indexOf("peerSlotId") > 0) {
                        String temp = CliUtil.getXmlParamValue(mgmtIf,
                                "peerSlotId");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                peerSlotId = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get peer slot id: "
                                                + temp + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (mgmtIf.indexOf("portId") > 0) {
                        String temp = CliUtil.getXmlParamValue(mgmtIf, "portId");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                portId = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get port id: " + temp
                                                + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (mgmtIf.indexOf("slotId") > 0) {
                        String temp = CliUtil.getXmlParamValue(mgmtIf, "slotId");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                slotId = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get slot id: " + temp
                                                + ". " + nfe.getMessage());
                            }
                        }
                    }
                    if (mgmtIf.indexOf("stateQual") > 0) {
                        stateQual = CliUtil.getXmlParamValue(mgmtIf, "stateQual");
                    }
                    if (mgmtIf.indexOf("subject") > 0) {
                        subject = CliUtil.getXmlParamValue(mgmtIf, "subject");
                    }
                    if (mgmtIf.indexOf("transport") > 0) {
                        transport = CliUtil.getXmlParamValue(mgmtIf, "transport");
                    }
                    if (mgmtIf.indexOf("type") > 0) {
                        type = CliUtil.getXmlParamValue(mgmtIf, "type");
                    }
                    if (mgmtIf.indexOf("vnet") > 0) {
                        String temp = CliUtil.getXmlParamValue(mgmtIf, "vnet");
                        if (temp != null && !temp.trim().equals("")) {
                            try {
                                vnet = Integer.parseInt(temp);
                            } catch (NumberFormatException nfe) {
                                _Logger.warn("getUcsBlades() failed to get vnet: " + temp
                                                + ". " + nfe.getMessage());
                            }
                        }
                    }

                    // dn is the only required field; a record without it is skipped, and the other
                    // records are still returned.
                    if (dn == null || dn.trim().equals("")) {
                        continue;
                    }

                    UcsBladeMgmtIfImpl obj = new UcsBladeMgmtIfImpl(access,
                            adminState, discovery, dn, epDn, extBroadcast,
                            extGw, extIp, extMask, ifId, ifRole, ifType, ip,
                            locale, mac, mask, name, peerChassisId, peerDn,
                            peerPortId, peerSlotId, portId, slotId, stateQual,
                            subject, transport, type, vnet);

                    results.add(obj);
                }
            }

            // An empty result combined with "errorCode" in the response logs the full response
            // text; otherwise an empty result is returned silently.
            if (results.isEmpty()) {
                int index = in.indexOf("errorCode");
                if (index > 0) {
                    _Logger.warn("getUcsBladeMgmtIfs() failed: " + in);
                }
            }
        } catch (Exception e) {
            _Logger.warn("getUcsBladeMgmtIfs() failed: " + e.getMessage());
        }
        return results;
    }

    /**
     * Plain-HTTP request for the topSystem object; the raw response text goes to
     * UcsUtil.getUcsCluster, and it needs a peer built with the four-argument constructor.
     */
    public UcsClusterBase getTopSystem() throws Exception, IOException,
            ClientProtocolException, InterruptedException {
        String inputStr = "<configResolveClass"
                + " classId=\"topSystem\" inHierarchical=\"false\""
                + " cookie=\"" + cookie + "\" />";
        ByteArrayInputStream stream = new ByteArrayInputStream(
                inputStr.getBytes());
        InputStreamEntity input = new InputStreamEntity(stream,
                inputStr.length());
        post.setEntity(input);
        // The wait ends as soon as rawResponseHandler holds any non-null response, and because
        // that handler is shared with getNetworkElements, the text read below is whatever it holds
        // at that moment.
        synchronized (rawResponseHandler) {
            httpclient.execute(post, rawResponseHandler);
            while (rawResponseHandler.getResponse() == null) {
                rawResponseHandler.wait(1000);
            }
        }
        String in = rawResponseHandler.getResponse();
        return UcsUtil.getUcsCluster(in);
    }

    /**
     * Plain-HTTP request for every networkElement entry; the raw response is parsed by
     * UcsUtil.getNetworkElements, in the same way getTopSystem parses topSystem.
     */
    public java.util.List<UcsNetworkElementBase> getNetworkElements()
            throws Exception, IOException, ClientProtocolException,
            InterruptedException {
        String inputStr = "<configResolveClass"
                + " classId=\"networkElement\" inHierarchical=\"false\""
                + " cookie=\"" + cookie + "\" />";
        ByteArrayInputStream stream = new ByteArrayInputStream(
                inputStr.getBytes());
        InputStreamEntity input = new InputStreamEntity(stream,
                inputStr.length());
        post.setEntity(input);
        // Same polling rule as getTopSystem: the request is sent while holding the shared
        // handler's monitor, and the loop waits in 1000 ms slices until a response is present.
        synchronized (rawResponseHandler) {
            httpclient.execute(post, rawResponseHandler);
            while (rawResponseHandler.getResponse() == null) {
                rawResponseHandler.wait(1000);
            }
        }
        String in = rawResponseHandler.getResponse();
        return UcsUtil.getNetworkElements(in);
    }

}
