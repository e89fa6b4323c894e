package com.cisco.dcbu.lib.jnm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Invokes external tools like the telnet showterminal from within a browser
 * using java.
 */
public final class ExternalTools
{
    public static final boolean ONWIN = (System.getProperty("os.name").startsWith("Win"));
    public static final boolean NONWIN = !(System.getProperty("os.name").startsWith("Win"));
    public static final boolean ONMAC = (System.getProperty("os.name").startsWith("Mac OS X"));


    public static String _UnixBrowser = "firefox";

    public static String _TelnetClient = 
        (ONWIN ? "telnet.exe $host" :
         ONMAC ? "telnet://$host" :
         "telnet $host");
    
    /**
     * This flag will decide whether using SSH as default, instead of telnet
     */
    public static boolean _UseSSH = false;
    
    /**
     * This is the configuration path for SSH service
     */
    public static String _SSHPath = 
    		(ONWIN ? "C:\\Program Files\\SSH Communications Security\\SSH Secure Shell\\sshclient -h $host -u $user" :
    		ONMAC ? "ssh://$host -l $user" :
    		"ssh $host -l $user");
    
    /**
     * Get flag of whether to use SSH upon telnet
     * @return Whether to use SSH as default or not
     */
    public static boolean isUseSSH() {
    	return _UseSSH;
    }
    
    /**
     * Set the flag of whether to use SSH upon telnet
     * @param useSSH
     */
    public static void setUseSSH(boolean useSSH) {
    	_UseSSH = useSSH;
    }

    /**
     * Get the configuration of SSH path
     * @return SSH path
     */
    public static String getSSHPath() {
    	return _SSHPath;
    }
    
    /**
     * Set the configuration of SSH path
     * @param sshPath
     */
    public static void setSSHPath(String sshPath) {
    	_SSHPath = sshPath;
    }
    
    public static void cli(String deviceName)
        throws Exception
    {
        cli(deviceName, deviceName, null, _UseSSH);
    }

    public static void cli(String ipAddr, boolean useSsh)
        throws Exception
    {
        cli(ipAddr, ipAddr, null, useSsh);
    }

    public static void cli(String deviceName, String ipAddr, String user)
        throws Exception
    {
        cli(deviceName, ipAddr, user, _UseSSH);
    }
    
    
    /**
     * Invoke the command line tool. We will use different behavior to support different host OS
     * Here we also take care of the SSH service, since it may have difference config per user. 
     * 
     * @param deviceName Name of the device will be connected
     * @param host IP address of the host which the telnet or SSH service is pointed
     * @param user User name to login
     * @param useSSH Flag to default using SSH instead of telnet
     * @throws Exception
     */
    public static void cli(String deviceName, String host, String user, boolean useSSH)
        throws Exception
    {	
        String cmd;
        
        // Decide which way to go
        if (useSSH) {
        	cmd = _SSHPath;
        } else {
        	cmd = System.getProperty("mds.telnetClient", _TelnetClient);
        }
        
        if (host.startsWith("-")) {
            throw new IllegalArgumentException("Invalid host name " + host);
        }

        if (user == null) {
            cmd = cmd.replaceAll("-u \\$user","");
            cmd = cmd.replaceAll("-l \\$user","");
        }

        List<String> cmdArgs = new ArrayList<String>();
        boolean viaCmdShell = ONWIN && !useSSH;
        if (ONWIN) {
        	if (!useSSH) {
        		cmdArgs.add("cmd");
        		cmdArgs.add("/c");
        		cmdArgs.add("start");
        		cmdArgs.add("\"" + deviceName.replace("\"", "") + "\"");
        	}
        } 
        else { 
            if (!ONMAC) {
                cmdArgs.add("xterm");
                cmdArgs.add("-sb");
                cmdArgs.add("-title");
                cmdArgs.add(deviceName);
                cmdArgs.add("-e");
            }
        }

        for (String token : splitCommand(cmd)) {
            boolean hasValue = token.indexOf("$host") >= 0 || token.indexOf("$user") >= 0;
            token = token.replace("$host", host);
            if (user != null) {
                token = token.replace("$user", user);
            }
            if (viaCmdShell && hasValue) {
                token = "\"" + token.replace("\"", "") + "\"";
            }
            cmdArgs.add(token);
        }

        StringBuffer cmdLine = new StringBuffer();
        for (String arg : cmdArgs) {
            if (cmdLine.length() > 0) {
                cmdLine.append(' ');
            }
            cmdLine.append(arg);
        }
        cmd = cmdLine.toString();

        if(ONMAC) {
            macOpenUrl(cmd);
            return;
        }

        try {
            Process p = Runtime.getRuntime().exec(cmdArgs.toArray(new String[cmdArgs.size()]));

            Thread.sleep(2000);
            if (p.exitValue() !=  0) {
                BufferedReader bri = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String errMsg = null;
                try {
                    errMsg = bri.readLine();
                }catch(IOException ex) {
                    throw ex;
                } finally {
                    bri.close();
                }

                if (errMsg == null) {
                    throw new Exception((useSSH ? "SSH" : "Telnet") + " service unavailable");
                }
            }

        }catch(IllegalThreadStateException ex) {
            // the process is still running, so it was started successfully
            //
        }catch(IOException ex) {
            // Unable to find the telnet or SSH client
            //
            System.err.println("Error running cmd " + cmd);
            throw new IOException(ex +"\n" +
                                  "Please install SSH or check path in Preferences");
        }
    }

    public static void invokeApp(String path, String args)
        throws Exception
    {
        String os = System.getProperty("os.name");
        String newargs = null;
        int ind;

        if ((ind = path.indexOf(" -")) > 0) {
            newargs = path.substring(ind) + " " + args;
            path = path.substring(0, ind);
        }else{
            newargs = (args == null ? "" : args);
        }

        String cmd;
        if (os.startsWith("Win")) {
            cmd = "cmd /c start \"" + (args == null ? "" : args) + "\" \""+path+"\" "+newargs;
        } else  {
            cmd = "xterm -sb" + ((args == null || args.length() == 0) ? "" :  " -title " + args) +
                " -e " + path + " "+ newargs;
            
        }

        try {
            Process p = Runtime.getRuntime().exec(cmd);

            Thread.sleep(2000);
            if (p.exitValue() !=  0) {
                BufferedReader bri = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String errMsg = null;
                try {
                    errMsg = bri.readLine();
                }catch(IOException ex) {
                    throw ex;
                } finally {
                    bri.close();
                }
                if (errMsg == null) {
                    throw new Exception(path + ":  unavailable");
                }
            }

        }catch(IllegalThreadStateException ex) {
            // the process is still running, so it was started successfully
            //
        }catch(IOException ex) {
            // Unable to find the application
            //
            throw new IOException(ex +"\n" +
                                  "Please install "+path+" or check path");
        }
    }

    public static void openURL(String url)
        throws Exception
    {
        String[] cmds = new String[] {
            "rundll32", "url.dll,FileProtocolHandler", url
        };

        String os = System.getProperty("os.name");
        if (os.startsWith("Win")) {
            Runtime.getRuntime().exec(cmds);
        } else if (os.startsWith("Mac OS X"))  {
            macOpenUrl(url);
        } else {
            String browser = System.getProperty("mds.httpBrowser", _UnixBrowser);
            Runtime.getRuntime().exec(commandWithArgument(browser, url));
        }
    }

    public static void displayURLs(String[] urls, String[] namedWindows)
        throws Exception
    {
        if (urls == null || urls.length == 0) return;

        File shortcut = File.createTempFile("DisplayURLs", ".html");
        shortcut.deleteOnExit();
        shortcut = shortcut.getCanonicalFile();
        PrintWriter out = new PrintWriter(new FileWriter(shortcut));
        out.println("<!-- saved from url=(0014)about:internet -->");
        out.println("<html>");
        out.println("<head>");
        out.println("<title>FM</title>");
        out.println("<base target=\"" + ((namedWindows == null || namedWindows.length == 0 ||
                                          namedWindows[0] == null) ? "_blank" : namedWindows[0]) + "\">");
        out.println("<script language=\"javascript\" type=\"text/javascript\">");

        // Open all additional windows. The first URL will be displayed in the primary window.
        for (int i = 1; i < urls.length; i++) {
            out.println("window.open(\"" + urls[i] + "\", \"" + 
                        ((namedWindows != null && namedWindows.length > i && namedWindows[i] != null) ? 
                         namedWindows[i] : "_blank") + "\", " +
                        "\"toolbar=yes,location=yes,directories=yes,status=yes,menubar=yes,scrollbars=yes,resizable=yes\");");
        }
        // The primary window displays the first URL
        out.println("location.href=\"" + urls[0] + "\";");

        out.println("</script>");
        out.println("</head>");
        out.println("<body onload=\"javascript:displayURLs()\">");
        out.println("<noscript>"); // if javascript is turned off display the links on the browser
        for (int i = 0; i < urls.length; i++) {
            out.println("<a target=\"" + ((namedWindows == null || namedWindows.length == 0 ||
                                           namedWindows[0] == null) ? "_blank" : namedWindows[0]) + "\" href=\"" + urls[i] + "\">" + 
                        urls[i] + "</a><br>");
        }
        out.println("</noscript>");
        out.println("</body>");
        out.println("</html>");
        out.close();

        openURL(shortcut.toURL().toString());
    }
    
    public static void openUnknownFile(String path)
        throws Exception
    {
        String os = System.getProperty("os.name");
        if (os.startsWith("Win")) {
            Runtime.getRuntime().exec("rundll32.exe shell32.dll,OpenAs_RunDLL " + path);
        } else  if (os.startsWith("Mac OS X")) {
            macOpenUrl(path);
        } else {
            String browser = System.getProperty("mds.httpBrowser", _UnixBrowser);
            Runtime.getRuntime().exec(commandWithArgument(browser, path));
        }
    }

    private static String[] splitCommand(String command)
    {
        StringTokenizer st = new StringTokenizer(command);
        String[] tokens = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++) {
            tokens[i] = st.nextToken();
        }
        return tokens;
    }

    private static String[] commandWithArgument(String command, String argument)
    {
        String[] tokens = splitCommand(command);
        String[] result = new String[tokens.length + 1];
        System.arraycopy(tokens, 0, result, 0, tokens.length);
        result[tokens.length] = argument;
        return result;
    }

    private static void macOpenUrl(String url)
        throws Exception
    {
        try {
            Class  mrjFileUtilsClass = Class.forName("com.apple.mrj.MRJFileUtils");
            Method openURL = mrjFileUtilsClass.getDeclaredMethod("openURL",
                                                                 new Class[] {String.class});
            openURL.invoke(null, new Object[] { url });
            
        } catch (Exception ex) {
            System.err.println("Error opening url " + url);
            throw new Exception("Could not locate Mac Browser");
        }
    }
}
