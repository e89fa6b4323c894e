package com.cisco.dcbu.sm.server.web.admin;

import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.web.client.util.LogService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The log viewer handler.
 */
public final class LogViewerHandler {

    final static int DEFAULT_LOG_TYPE = 5;

    /**
     * A unique log id.
     */
    final static int DEFAULT_LOG_ID = 15;

    /**
     * The logger for this class.
     */
    static Logger _Logger = Logger.getLogger("fms");

    /*
     * The properties to handle all logs.
     */
    private static Properties _Logs = null;

    /**
     * The display the Db file.
     */
    private static boolean _displayDB = true;

    /**
     * The application names.
     */
    private static Object[] _AllKeys = null;


    /**
     * The handle for ALL packaged zip file
     */
    private static final String ZIPPATH = "/log/fmlogs.zip";

    static {
        // _displayDB is set before the properties load, so it keeps its value even if loading
        // fails. On an IOException only the error is logged, and _Logs and _AllKeys stay null;
        // getLog and getTOC rely on both being set.
        try {
            // check if ServiceMgr is housed together with DB
            _displayDB = ConnectionManager.getDbUrl()
                    .indexOf(ConnectionManager.interDB) != -1;
            _Logs = getLogs("/properties/LogViewer.properties");
            _AllKeys = _Logs.keySet().toArray();
            // Sorting fixes the key order. That order gives each TOC entry its dtreeId and decides
            // which key is dropped when _displayDB is false (index 0).
            Arrays.sort(_AllKeys);
        } catch (IOException ex) {
            _Logger.error("Error initializing of LogViewerHandler static properties: "
                    + ex.getMessage());
        }
    }

    /**
     * The singleton instance of this handler.
     */
    private static LogViewerHandler _Instance = null;

    /**
     * Gets the singleton instance of this class.
     * 
     * @return the singleton instance of this class.
     */
    public static LogViewerHandler getInstance() {
        if (_Instance == null) {
            _Instance = new LogViewerHandler();
        }
        return _Instance;
    }

    /**
     * The hash from short names to its replacement where clauses.
     */
    private Map<String, String> _Name2SqlHash = new HashMap<String, String>();

    /**
     * The constructor.
     */
    LogViewerHandler() {
        // The only entry maps the short name "sw" to a clause that orders events newest first by
        // host time.
        _Name2SqlHash.put("sw", " ORDER BY TIMESTAMP(EVENT.HOST_TIME) DESC");
    }

    /**
     * Gets the list of servers in the cluster.
     * 
     * @return the list of servers in the cluster or <code>null</code> if an
     *         error occurs (e.g. i/o error).
     */
    private List<String> getClusterServers() {
        // Any exception, not only an I/O error, is logged as a warning and turned into null. Both
        // getTOC methods treat null as failure.
        try {
            List<String> servers = ClusterMapping.getInstance()
                    .qALlIPStrings();
            return servers;
        } catch (Exception ex) {
            _Logger.warn(ex);
            return null;
        }
    }

    /**
     * Reads all logs properties from the given LogViewer properties
     * resource.
     * 
     * @param file
     *            the LogViewer properties file.
     * @return a properties object that holds all logs properties.
     * @throws IOException
     *             if an I/O error occurs.
     */
    private static Properties getLogs(String file) throws IOException {
        Properties logs = new Properties();
        try {
            InputStream tmp = LogViewerHandler.class
                    .getResourceAsStream(file);
            // getResourceAsStream returns null for a missing resource rather than throwing, so the
            // null is turned into a FileNotFoundException here.
            if (tmp == null) {
                throw new java.io.FileNotFoundException(
                        "Missing resource file : " + file);
            }
            logs.load(tmp);
            tmp.close();
            return logs;
        } catch (IOException ex) {
            // The error is logged and then rethrown, so the static initializer can log its own
            // message as well.
            _Logger.error(ex.getMessage());
            throw ex;
        }
    }

    /**
     * Reads a log file and converts its line breaks to HTML breaks.
     * 
     * @param key
     *            the log name.
     * @param file
     *            the log file name.
     * @return the log result as stringbuffer
     */

    private StringBuffer readLog(String key, String file) {
        // The output always starts with a non-breaking space, and each '\n' becomes "<BR/>&nbsp;",
        // so every line is indented by one space in HTML. A '\r' is passed through unchanged. If
        // the file can't be opened or read, the text read so far is kept and a "Logs not
        // available" line is appended. The method never returns null.
        BufferedReader in = null;
        int ch = -1;
        StringBuffer buffer = new StringBuffer();

        buffer.append("&nbsp;");
        try {
            in = new BufferedReader(new FileReader(file));
            // Reading one char at a time goes through the BufferedReader, so it doesn't hit the
            // file per character.
            while ((ch = in.read()) != -1) {
                if (ch == '\n') {
                    buffer.append("<BR/>&nbsp;");
                } else {
                    appendHtmlChar(buffer, (char) ch);
                }
            }
        } catch (IOException ex) {
            _Logger.error(ex.getMessage());
            buffer.append("Logs not available for " + key + "\n");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                _Logger.warn("Unable to close file. " + ex.getMessage());
            }
        }

        return buffer;
    }

    /**
     * Appends a character to the buffer as HTML text.
     * 
     * @param buffer
     *            the buffer to append to.
     * @param c
     *            the character to append.
     */
    private static void appendHtmlChar(StringBuffer buffer, char c) {
        // Escapes the five characters that matter in HTML text and attribute values. Every other
        // character, including non-ASCII, is copied as is.
        switch (c) {
        case '&':
            buffer.append("&amp;");
            break;
        case '<':
            buffer.append("&lt;");
            break;
        case '>':
            buffer.append("&gt;");
            break;
        case '"':
            buffer.append("&quot;");
            break;
        case '\'':
            buffer.append("&#39;");
            break;
        default:
            buffer.append(c);
        }
    }

    /**
     * Gets a complete TOC XML representation for all log files. The
     * string returned by this method can be parsed by dTree to create a
     * file tree with all application logs for all managed servers.
     * 
     * @throws Exception
     * 
     * @return an XML representation for a complete file tree.
     */
    public String getTOC() throws Exception {
        int i = 0;
        int j = 0;

        List<String> servers = getClusterServers();

        if (servers == null) {
            throw new Exception(
                    "Unable to retrieve server names.");
        }

        // An UnknownHostException from the local host lookup is not caught and propagates to the
        // caller.
        String localIP = InetAddress.getLocalHost().getHostAddress();

        StringBuilder serverDoc = new StringBuilder();
        // The same screen value is used both as the action path and as currentScreenID. It
        // defaults to "s480" when the system property is unset.
        String screen = System.getProperty("logViewerScreen", "s480");

        // add the Logs element
        serverDoc.append("<logs name=\"Logs\">");

        for (j = 0; j < servers.size(); j++) {
            // declare a new server variable to prevent changing the
            // passed server name
            String serverName = servers.get(j);
            /* change the 0.0.0.0 to real ip address of current server */
            serverName = (serverName.contains("0.0.0.0")) ? localIP
                    : serverName;

            String displayName = serverName;
            // if the current server ip is the same as the server passed
            // get the local host name
            if (localIP.equalsIgnoreCase(serverName)) {
                displayName += " (localhost)";
                serverName = "localhost";
            }

            // add the Servers elements
            String serverNode = "<server name=\"" + displayName
                    + "\" zipPath=\"" + ZIPPATH + "\">";
            serverDoc.append(serverNode);

            // When _displayDB is false, the first key in sorted order is left out of every
            // server's list.
            int start = _displayDB ? 0 : 1;

            // process all log files for the current server
            for (i = start; i < _AllKeys.length; i++) {
                // create the node for the current TOC entry
                String name = (String) _AllKeys[i];
                // Example: the third key (i=2) on the second server (j=1) gives 2 + 2*10 = 22. Ids
                // stay distinct across servers only while _AllKeys has at most ten entries.
                int id = i + (j + 1) * 10;
                String url = "/" + screen + ".do?svr=" + serverName
                        + "&currentScreenID=" + screen + "&dtreeId="
                        + id + "&logfile=" + name + "&rawText=true";
                String fileNode = "< file name=\"" + name
                        + "\" path=\"" + url + "\" server=\""
                        + serverName + "\"/>";
                serverDoc.append(fileNode);
            }
            // add the closing server tag
            serverDoc.append("</server>");
        }

        // add the closing log element
        serverDoc.append("</logs>");
        return serverDoc.toString();
    }

    /**
     * Gets a complete TOC XML representation for all log files. The
     * string returned by this method can be parsed by dTree to create a
     * file tree with all application logs for all managed servers.
     * 
     * @param svrDisplayName
     *            the server display name.
     * @throws Exception
     * 
     * @return an XML representation for a complete file tree.
     */
    public String getTOC(String svrDisplayName) throws Exception {
        // Same tree as getTOC(), except the local server is renamed to svrDisplayName and its URLs
        // may omit the svr parameter.
        int i = 0;
        int j = 0;

        List<String> servers = getClusterServers();

        if (servers == null) {
            throw new Exception(
                    "Unable to retrieve server names.");
        }

        String localIP = InetAddress.getLocalHost().getHostAddress();

        StringBuilder serverDoc = new StringBuilder();
        String screen = System.getProperty("logViewerScreen", "s480");

        // add the Logs element
        serverDoc.append("<logs name=\"Logs\">");

        for (j = 0; j < servers.size(); j++) {
            // declare a new server variable to prevent changing the
            // passed server name
            String serverName = servers.get(j);
            /* change the 0.0.0.0 to real ip address of current server */
            serverName = (serverName.contains("0.0.0.0")) ? localIP
                    : serverName;

            // if the current server ip is the same as the server passed
            // mark the server name to be a (localhost)
            String displayName = serverName;
            if (localIP.equalsIgnoreCase(serverName)) {
                serverName = svrDisplayName;
                displayName = serverName + " (localhost)";
            }

            // add the Servers elements
            String serverNode = "<server name=\"" + displayName
                    + "\" zipPath=\"" + ZIPPATH + "\">";
            serverDoc.append(serverNode);

            int start = _displayDB ? 0 : 1;

            // process all log files for the current server
            for (i = start; i < _AllKeys.length; i++) {
                // create the node for the current TOC entry
                String name = (String) _AllKeys[i];
                int id = i + (j + 1) * 10;
                String url = "/" + screen + ".do?";
                // After the rename above, serverName for the local server is svrDisplayName. So
                // svr is dropped only when svrDisplayName itself equals localIP; remote servers
                // always get svr.
                url += (localIP.equalsIgnoreCase(serverName)) ? ""
                        : "svr=" + serverName + "&";
                url += "currentScreenID=" + screen + "&dtreeId=" + id
                        + "&logfile=" + name + "&rawText=true";
                String fileNode = "< file name=\"" + name
                        + "\" path=\"" + url + "\" server=\""
                        + serverName + "\"/>";
                serverDoc.append(fileNode);
            }
            // add the closing server tag
            serverDoc.append("</server>");
        }

        // add the closing log element
        serverDoc.append("</logs>");

        return serverDoc.toString();
    }

    /**
     * Gets the file name formatted that contains the log data.
     * 
     * @return String the formatted file name. If no file is found an empty
     *         string is returned.
     * 
     * @param log
     *            the name of the log.
     * @throws ParseException
     */
    public String getLog(String log) throws ParseException {
        // A null log gives an empty string. The order of the steps matters. ${...} properties are
        // expanded first because decodeDate takes the first '{' it finds, which would otherwise be
        // the one inside "${". '/' is converted before the date is formatted, so a '/' inside a
        // date pattern also becomes the separator.
        if (log != null) {
            String tmp = (String) _Logs.get(log);
            String tmp1 = decodePattern(tmp);
            String tmp2 = tmp1.replace('/', File.separatorChar);
            String fileToShow = decodeDate(tmp2);

            // Retrieve the logs and return them the calling method.
            StringBuffer buffer = readLog(log, fileToShow);
            if (buffer != null) {
                return buffer.toString();
            }
        }

        // Return an empty string if no log file is found.
        return "";
    }

    /**
     * Replaces the logs file name with the current date.
     * 
     * @return the new path to the logs with the current date in place.
     * @param str
     *            the path containing the date pattern for the logs.
     */
    private String decodeDate(String str) {
        // Only the first {...} is replaced. The text between the braces is a SimpleDateFormat
        // pattern applied to the current time. For example, "logs/app.{yyyy}.log" becomes
        // "logs/app." plus the four-digit current year plus ".log".
        String result = "";

        if (str == null)
            return str;

        int dollar = str.indexOf("{");
        if (dollar == -1)
            return str; // No variables defined;

        int spos = dollar + 1;
        int epos = str.indexOf("}");
        if (epos == -1)
            return str; // No variables defined;

        String start = str.substring(0, dollar);

        String end = str.substring(epos + 1);

        String token = str.substring(spos, epos);
        try {
            LogService.log(LogService._FINE, "Formatting date to : "
                    + token);

            SimpleDateFormat format = new SimpleDateFormat(token);
            Date today = new Date();
            String day = format.format(today);
            result = start + day + end;
            LogService.log(LogService._FINE, "Result is  : " + result);
        } catch (Exception ex) {
            LogService.log(LogService._SEVERE, ex);
            return str;
        }

        return result;
    }

    /**
     * Resolves a path pattern into a system dependent resource location. The
     * path is searched for the pattern '${[^}]*}' and replaced by the
     * corresponding System property (using System.getProperty).
     * 
     * @return the path to the resource with the pattern (${}) removed.
     * @param str
     *            the path to transform.
     * @throws ParseException
     */
    private String decodePattern(String str) throws ParseException {
        // Each ${name} is replaced by the system property of that name, or removed if it is unset.
        // For example, "${user.home}/logs/x.log" with user.home=/opt/app gives
        // "/opt/app/logs/x.log". The loop runs until no "${" remains, so a property value that
        // contains "${" is expanded again.
        String result = str;

        if (result == null) {
            return result;
        }

        int dollar = -1;
        while ((dollar = result.indexOf("${")) != -1) {
            int spos = dollar + 2;
            int epos = result.indexOf("}");

            if (epos == -1) {
                // This is reached only when no '}' appears anywhere in the current string. The
                // exception's offset is then -1.
                throw new ParseException("Invalid path : " + str, epos);
            }

            String start = result.substring(0, dollar);

            String end = result.substring(epos + 1);

            String token = result.substring(spos, epos);

            String rep = System.getProperty(token);
            if (rep == null) {
                rep = "";
            }
            LogService.log(LogService._FINE, "Replaced : ${" + token
                    + "} with (" + rep + ")");
            result = start + rep + end;
        }

        // Handling path variables completed.
        LogService.log(LogService._FINE, "Formatted path to : "
                + result);

        return result;
    }
}
