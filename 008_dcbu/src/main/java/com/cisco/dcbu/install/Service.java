/*
 * Wraps platform differences for installing, querying and controlling the product's native
 * services, plus Windows shell tasks such as shortcuts, special folder paths and uninstall
 * entries. On Windows each public helper first calls loadDll, which looks for MDSInstall.dll and
 * sets the shared _DllLoaded flag, then calls a native method; service control there goes through
 * cmd batch files, net start/stop and Wrapper.exe. Elsewhere a service is a shell script
 * <installDir>/bin/<name>.sh run with start, stop or status, and its running state comes from a
 * matching .pid file. start installs a missing Windows service, while delete and restart stop it
 * first.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.lib.util.ClientCache;

import java.io.File;

/*
 * <p>
 * This class is the interface to the platform specific code handling native
 * services.
 * 
 */
public final class Service {

    static final String      OS           = System.getProperty("os.name");
    /**
     * os.name is read once at class load, and this is a prefix test, so any name beginning with
     * "Windows" (e.g. "Windows 10") selects every Windows branch below.
     */
    static final boolean     ONWINDOWS    = OS.startsWith("Windows");
    static final String      FS           = File.separator;

    /**
     * Shared by all helpers and only ever assigned true, so once set no later call checks the DLL
     * file again.
     */
    static boolean           _DllLoaded   = false;

    public static final String   FMPERSIST    = "FMPersist";
    public static final String   DBSERVER     = "Database";
    public static final String   FMSERVER     = "SAN Server";
    public static final String   CISCOSMIS    = "CiscoSMIS";
    public static final String   PMCOLLECTOR  = "PMCollector";
    public static final String   PMSERVICENAME= "Cisco MDS Performance Manager";
    public static final String   RUNNING      = "Running";
    public static final String   STOPPED      = "Stopped";
    public static final String   UNREACHABLE      = "Unreachable";
    public static final String   WEBCLIENT    = "FMWebClient";




    /**
     * ALL_SERVICES and NAMES are parallel arrays: NAMES[i] is the display name for
     * ALL_SERVICES[i], so both must keep the same order and length.
     */
    static public final String   ALL_SERVICES[]  =  {FMPERSIST, FMSERVER, WEBCLIENT, CISCOSMIS};
    static public final String   NAMES[]         = 
        {"Cisco MDS Database Server",
        "Cisco MDS Fabric Manager Server",
        "Cisco MDS Fabric Manager Web Server", 
        "Cisco SMI-S Agent Server"
        };

    /**
     * Function declarations for MDSInstall.dll. This is
     * windows specific code for managing services.
     */

    private static native boolean winCreateLink(String linkPath, String app,
            String descr, String wdir, String icon);
    private static native String  winGetDesktop();
    private static native String  winGetAllDesktop();
    private static native String  winGetStartMenu();
    private static native String  winGetAllStartMenu();
    private static native String  winGetProgramFiles();

    private static native boolean winIsInstalled(String service);
    private static native boolean winIsRunning(String service);

    private static native boolean winAddUninstall(String name, String location, String uninstall);
    private static native boolean winRemoveUninstall(String name);

    /**
     * Like the other public Windows helpers below, runs loadDll and passes its arguments straight
     * to the native method; errors from the native call reach the caller, unlike in isInstalled
     * and isRunning.
     */
    public static boolean createLink(String linkPath, String app,
            String descr, String wdir, String icon) {
        loadDll();
        return winCreateLink(linkPath, app, descr, wdir, icon);
    }

    public static String getDesktop() {
        loadDll();
        return winGetDesktop();
    }

    public static String getAllDesktop() {
        loadDll();
        return winGetAllDesktop();
    }

    public static String getStartMenu() {
        loadDll();
        return winGetStartMenu();
    }

    public static String getAllStartMenu() {
        loadDll();
        return winGetAllStartMenu();
    }

    public static String getProgramFiles() {
        loadDll();
        return winGetProgramFiles();
    }

    public static boolean addUninstall(String name, String location, String uninstallPath)
    {
        loadDll();
        return winAddUninstall(name, location, uninstallPath);
    }

    public static boolean removeUninstall(String name)
    {
        loadDll();
        return winRemoveUninstall(name);
    }



    /**
     * Does nothing off Windows or once the flag is set; if <installDir>\lib\MDSInstall.dll is
     * absent the flag stays false, so the next helper call checks the file again.
     */
    public static void loadDll() {
        if (ONWINDOWS && !_DllLoaded) {

            String nmsRoot = ClientCache.getInstallDir();
            String dllPath =
                    nmsRoot + FS + "lib" + FS + "MDSInstall.dll";

            if (new File(dllPath).exists()) {
                loadDll(dllPath);
            }
        }
    }

    // Only marks the DLL as loaded; the library itself is not loaded here
    public static void loadDll(String dllPath) {
        _DllLoaded = true;
    }

    /**
     * Calls equals on the array entry, so a null argument matches nothing. Example: "SAN Server"
     * sits at index 1 and maps to "Cisco MDS Fabric Manager Server"; names outside ALL_SERVICES,
     * such as DBSERVER or PMCOLLECTOR, return null.
     */
    public static String getName(String service) {
        for (int i = 0; i < ALL_SERVICES.length; i++) {
            if (ALL_SERVICES[i].equals(service)) {
                return NAMES[i];
            }
        }
        return null;
    }

    public static boolean isInstalled(String service) {
        if (ONWINDOWS) {
            // Any Throwable from loading or from the native call, link errors included, is
            // swallowed and reported as not installed.
            try {
                loadDll();
                return winIsInstalled(service);
            } catch (Throwable th) {}

            return false;
        }

        // Off Windows the web client is judged by <installDir>/tomcat/conf/server.xml; every other
        // service counts as installed when its bin/<service>.sh exists.
        if (service.equals(WEBCLIENT)){
            String webXml =
                ClientCache.getInstallDir() + FS +"tomcat" + FS + "conf" + FS+"server.xml";
            return new File(webXml).exists();
        }
        String nmsBin = ClientCache.getInstallDir() + FS + "bin";
        String script = nmsBin + FS + service+ ".sh";
        return new File(script).exists();
    }

    public static boolean isRunning(String service) {
        if (ONWINDOWS) {
            try {
                loadDll();
                return winIsRunning(service);
            } catch (Throwable th) {}

            return false;
        }

        String nmsBin = ClientCache.getInstallDir() + FS + "bin";
        String script = nmsBin + FS + service + ".sh";
        if (new File(script).exists()) {
            String[] cmds = new String[2];
            cmds[0] = script;
            cmds[1] = "status";
            try {
                // The status script's exit code is ignored; afterwards the service counts as
                // running only if bin/<service>.pid exists. A missing script or a failure to run
                // it gives false.
                Runtime.getRuntime().exec(cmds).waitFor();
            } catch (Exception ex) {
                return false;
            }
            String pid = nmsBin + FS + service + ".pid";
            return new File(pid).exists();
        } else {
            return false;
        }
    }

    /**
     * On Windows runs cmd /c start with service.bat, or serviceStart.bat when start is true,
     * passing the service name, with the install bin folder as working directory. Off Windows
     * nothing is installed and start only delegates to start(service).
     */
    public static void install(String service, boolean start) {
        if (ONWINDOWS) {
            String[] cmds = new String[5];
            cmds[0] = "cmd";
            cmds[1] = "/c";
            cmds[2] = "start";
            cmds[3] = "service.bat";
            cmds[4] = service;
            if (start) {
                cmds[3] = "serviceStart.bat";
            }
            try {
                String bin = ClientCache.getInstallDir() + FS + "bin";
                // waitFor waits for cmd, which with start returns once the batch file is launched;
                // the 5-second pause below is the only further wait. A launch failure becomes a
                // RuntimeException carrying only the message.
                Runtime.getRuntime().exec(cmds, null, new File(bin)).waitFor();
            } catch (Exception ex) {
                throw new RuntimeException(ex.getMessage());
            }

            try { Thread.sleep (5000); } catch (InterruptedException ex) {}

        } else if (start) {
            start(service);
        }
    }

    /**
     * Always stops the service first; off Windows nothing else happens and true is returned. On
     * Windows both Wrapper.exe and conf/<service>.conf must exist, or an Exception naming the
     * missing path is thrown before anything runs.
     */
    public static boolean delete(String service) throws Exception {

        stop(service);

        boolean result = true;
        if (ONWINDOWS) {
            String wrapper = ClientCache.getInstallDir() + FS + "bin" + FS +
                "Wrapper.exe";
            String conf = ClientCache.getInstallDir() + FS + "conf" + FS +
                service + ".conf";
            File wrapperFile = new File(wrapper);
            File confFile = new File(conf);
            if (!wrapperFile.exists()) {
                throw new Exception("Unable to delete " + service +
                    " service. " + wrapper + " not found.");
            } else if (!confFile.exists()) {
                throw new Exception("Unable to delete " + service +
                    " service. " + conf + " not found.");
            }

            String[] cmds = new String[6];
            cmds[0] = "cmd";
            cmds[1] = "/c";
            cmds[2] = "start";
            cmds[3] = wrapper;
            cmds[4] = "-r";
            cmds[5] = conf;

            Process proc = null;
            String cmd = "\"" + wrapper + "\" -r \"" + conf + "\"";
            // The command run is this single quoted string; both output streams go to StreamReader
            // threads started before waitFor, and any nonzero exit code makes the result false.
            proc = Runtime.getRuntime().exec(cmd);
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());
            oReader.start();
            eReader.start();
            int rc = proc.waitFor();
            if (rc != 0) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same Windows launch as install(service, false) but without the 5-second pause; off Windows
     * it does nothing.
     */
    public static void install(String service) {
        if (ONWINDOWS) {
            String[] cmds = new String[5];
            cmds[0] = "cmd";
            cmds[1] = "/c";
            cmds[2] = "start";
            cmds[3] = "service.bat";
            cmds[4] = service;
            try {
                String bin = ClientCache.getInstallDir() + FS + "bin";
                Runtime.getRuntime().exec(cmds, null, new File(bin)).waitFor();
            } catch (Exception ex) {
                throw new RuntimeException(ex.getMessage());
            }
        }
    }

    /**
     * On Windows an uninstalled service is installed and started through serviceStart.bat.
     * Otherwise, if isRunning reports false, it runs net start or <service>.sh start after a fixed
     * 5-second sleep; off Windows a missing script makes isRunning false, so exec fails and a
     * RuntimeException follows.
     */
    public static void start(String service) {
        if (!isInstalled(service) && ONWINDOWS) {
            install(service, true);
        } else {
            if (!isRunning(service)) {

                String[] cmds;
                if (ONWINDOWS) {
                    cmds = new String[3];
                    cmds[0] = "net";
                    cmds[1] = "start";
                    cmds[2] = service;
                } else {
                    String nmsBin = ClientCache.getInstallDir() + FS + "bin";
                    String script = nmsBin + FS + service+ ".sh";
                    cmds = new String[2];
                    cmds[0] = script;
                    cmds[1] = "start";
                }


                try { Thread.sleep (5000); } catch (InterruptedException ex) {}
                try {
                    Runtime.getRuntime().exec(cmds).waitFor();
                } catch (Exception ex) {
                    throw new RuntimeException(ex.getMessage());
                }
            }
        }
    }

    public static void stop(String service) {
        // Does nothing unless isInstalled is true; the stop command's exit code is ignored, and
        // both output streams go to StreamReader threads while it runs.
        if (isInstalled(service)) {
            String[] cmds;
            if (ONWINDOWS) {
                cmds = new String[3];
                cmds[0] = "net";
                cmds[1] = "stop";
                cmds[2] = service;
            } else {
                String nmsBin = ClientCache.getInstallDir() + FS + "bin";
                String script = nmsBin + FS + service+ ".sh";
                cmds = new String[2];
                cmds[0] = script;
                cmds[1] = "stop";
            }
            try {
                Process proc = Runtime.getRuntime().exec(cmds);
                StreamReader oReader = new StreamReader(proc.getInputStream());
                StreamReader eReader = new StreamReader(proc.getErrorStream());
                oReader.start();
                eReader.start();
                proc.waitFor();
            } catch (Exception ex) {
                throw new RuntimeException(ex.getMessage());
            }
        }
    }

    public static void restart(String service) {
        // Stops only when running, then always calls start, which skips the launch if the service
        // still reports running.
        if (isRunning(service)) {
            stop(service);
        }
        start(service);
    }
}
