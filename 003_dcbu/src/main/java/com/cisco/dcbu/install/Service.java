/*
 * Wraps installer-side service control and Windows shell tasks behind static methods keyed by a
 * service name. On Windows, shell queries and service state go through native methods in
 * MDSInstall.dll, which loadDll loads from the install directory's lib folder and records in
 * _DllLoaded; every public wrapper of a native method calls loadDll first. On other systems, state
 * comes from files under the install directory: a <service>.sh script in bin marks a service as
 * installed (the web client uses Tomcat's server.xml instead), and a <service>.pid file left after
 * the script's status command marks it as running. start, stop, restart and delete build on
 * isInstalled and isRunning and wait on the external commands they launch.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.lib.util.ClientCache;

import java.io.File;

public final class Service
{
    /**
     * Read once when the class loads; ONWINDOWS then chooses between the native path and the
     * script path in each branching method below.
     */
    static final String OS = System.getProperty("os.name");
    static final boolean ONWINDOWS = OS.startsWith("Windows");
    static final String FS = File.separator;
    /**
     * Set only by loadDll(String) after System.load returns, so a failed load leaves it false and
     * a later call searches again.
     */
    static boolean _DllLoaded = false;

    public static final String FMPERSIST = "FMPersist";
    public static final String DBSERVER = "Database";
    public static final String FMSERVER = "FMServer";
    public static final String PMCOLLECTOR = "PMCollector";
    public static final String PMSERVICENAME = "Cisco MDS Performance Manager";
    public static final String RUNNING = "Running";
    public static final String STOPPED = "Stopped";
    public static final String UNREACHABLE = "Unreachable";
    public static final String WEBCLIENT = "FMWebClient";

    /**
     * ALL_SERVICES and NAMES are parallel arrays: the display name for ALL_SERVICES[i] is
     * NAMES[i], which getName relies on, so both must keep the same order and length.
     */
    public static final String[] ALL_SERVICES = new String[]{ FMPERSIST, FMSERVER, WEBCLIENT };
    public static final String[] NAMES = new String[]{ "Cisco MDS Database Server", 
        "Cisco MDS Fabric Manager Server", "Cisco MDS Fabric Manager Web Server" };

    /**
     * Resolved from MDSInstall.dll; calling one before the library is loaded throws
     * UnsatisfiedLinkError, which only isInstalled and isRunning catch.
     */
    private static native boolean winCreateLink(String linkPath, String app, String descr, String iDir, String icon);
    private static native String winGetDesktop();
    private static native String winGetAllDesktop();
    private static native String winGetStartMenu();
    private static native String winGetAllStartMenu();
    private static native String winGetProgramFiles();
    private static native boolean winIsInstalled(String serviceName);
    private static native boolean winIsRunning(String serviceName);
    private static native boolean winAddUninstall(String uName,String uDisplay,String uCmd);
    private static native boolean winRemoveUninstall(String uName);

    public static boolean createLink(String linkPath, String app, String descr, String iDir, String icon)
    {
        loadDll();
        return winCreateLink(linkPath, app, descr, iDir, icon);
    }

    public static String getDesktop()
    {
        loadDll();
        return winGetDesktop();
    }

    public static String getAllDesktop()
    {
        loadDll();
        return winGetAllDesktop();
    }

    public static String getStartMenu()
    {
        loadDll();
        return winGetStartMenu();
    }

    public static String getAllStartMenu()
    {
        loadDll();
        return winGetAllStartMenu();
    }
    
    public static String getProgramFiles()
    {
        loadDll();
        return winGetProgramFiles();
    }

    /**
     * Arguments go positionally to the native uName, uDisplay and uCmd parameters.
     */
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
     * Does nothing off Windows or once loaded; if MDSInstall.dll is absent it returns quietly with
     * _DllLoaded still false, so the native call that follows fails instead.
     */
    public static void loadDll()
    {
        if(ONWINDOWS && !_DllLoaded) {
            String nmsRoot = ClientCache.getInstallDir();
            String dllPath = nmsRoot + FS + "lib" + FS + "MDSInstall.dll";

            if(new File(dllPath).exists()) loadDll(dllPath);
        }
    }

    /**
     * Callers may pass an explicit path to load the library from elsewhere; afterwards loadDll()
     * skips its own search because the flag is true.
     */
    public static void loadDll(String dllPath)
    {
        System.load(dllPath);
        _DllLoaded = true;
    }

    /**
     * Linear lookup by position; for example "FMServer" sits at index 1 and returns "Cisco MDS
     * Fabric Manager Server". Names outside ALL_SERVICES, such as DBSERVER or PMCOLLECTOR, return
     * null.
     */
    public static String getName(String service) 
    {
        for(int i=0; i<ALL_SERVICES.length; i++) {
            if(ALL_SERVICES[i].equals(service)) {
                return NAMES[i];
            }
        }

        return null;
    }

    public static boolean isInstalled(String service) 
    {
        if(ONWINDOWS) {
            try {
                loadDll();
                // Any failure, including a missing DLL, is reported as not installed rather than
                // thrown.
                return winIsInstalled(service);
            } catch(Throwable th) { return false; }
        } else {
            // The web client is judged installed by the Tomcat server.xml under the install
            // directory rather than by a script.
            if(service.equals(WEBCLIENT)) {
                String webXml = ClientCache.getInstallDir()+FS+"tomcat"+FS+"conf"+FS+"server.xml";
                return new File(webXml).exists();
            } else {
                // For linux services, we'll use the script to check if it exists
                String nmsBin = ClientCache.getInstallDir() + FS + "bin";
                String script = nmsBin+FS+service+".sh";
                return new File(script).exists();
            }
        }
    }

    public static boolean isRunning(String service) 
    {
        if(ONWINDOWS) {
            try {
                loadDll();
                return winIsRunning(service);
            } catch(Throwable th) { return false; }
        } else {
            // For linux services, use script
            String nmsBin = ClientCache.getInstallDir() + FS + "bin";
            String script = nmsBin+FS+service+".sh";
            // Without the script the service counts as stopped and nothing is run.
            if(!new File(script).exists()) return false;

            // The status command's exit code is ignored; only the .pid file present in bin
            // afterwards decides the answer.
            String[] cmds = new String[] { script, "status" };

            try {
                // Wait for the process to finish:
                Runtime.getRuntime().exec(cmds).waitFor();
            } catch(Exception ex) {
                // A failure to launch or an interrupted wait is reported as not running.
                return false;
            }

            // check if pid file exists
            String pid = nmsBin+FS+service+".pid";
            return new File(pid).exists();
        }
    }

    public static void install(String service) 
    {
        if(ONWINDOWS) {
            // Runs service.bat with bin as the working directory; off Windows this method does
            // nothing. Launch failures surface as a RuntimeException carrying only the original
            // message.
            String[] cmds = new String[] { "cmd", "/c", "start", "service.bat", service };

            try {
                String bin = ClientCache.getInstallDir() + FS + "bin";
                // Wait for the process to finish:
                Runtime.getRuntime().exec(cmds, null, new File(bin)).waitFor();
            } catch(Exception ex) {
                throw new RuntimeException(ex.getMessage());
            }
        }
    }

    // This method will delete a service on windows.
    // Returns true if it deleted successfully, else false
    public static boolean delete(String service) throws Exception 
    {
        // The service is stopped first on every platform, and stop can throw a RuntimeException
        // before any file is checked.
        stop(service);

        if(ONWINDOWS) {
            String wrapper = ClientCache.getInstallDir() + FS + "bin" + FS + "Wrapper.exe";
            String conf = ClientCache.getInstallDir() + FS + "conf" + FS + service + ".conf";
            File wrapperFile = new File(wrapper);
            File confFile = new File(conf);
            // Both Wrapper.exe and the service's conf file must exist; a missing one is reported
            // with its full path in the exception message.
            if(!wrapperFile.exists()) {
                throw new Exception("Unable to delete " + service + " service. " + wrapper + " not found.");
            } else if(!confFile.exists()) {
                throw new Exception("Unable to delete " + service + " service. " + conf + " not found.");
            }

            String[] cmds = new String[] { "cmd", "/c", "start", wrapper, "-r", conf };
            // Quote the paths so that spaces in them are kept
            String cmd = "\"" + wrapper + "\" -r \"" + conf + "\"";
            Process proc = Runtime.getRuntime().exec(cmd);

            // Both output streams are drained on their own threads so a full pipe cannot stall the
            // wrapper while waitFor blocks.
            StreamReader oReader = new StreamReader(proc.getInputStream());
            StreamReader eReader = new StreamReader(proc.getErrorStream());

            oReader.start();
            eReader.start();

            // Wait for the process to finish:
            int rc = proc.waitFor();
            // A nonzero exit from the wrapper returns false; off Windows the method returns true
            // once stop has run.
            if(rc != 0) {
                return false;
            }
        }

        return true;
    }

    // Installs the service; with start = true it is also started
    public static void install(String service, boolean start) 
    {
        if(ONWINDOWS) {
            String[] cmds = new String[] { "cmd", "/c", "start", "service.bat", service };

            // Use serviceStart.bat instead which will install the service and start it
            if(start) {
                // Index 3 holds the batch file name, so this swaps service.bat for
                // serviceStart.bat while the service argument stays at index 4.
                cmds[3] = "serviceStart.bat";
            }
    
            try {
                String bin = ClientCache.getInstallDir() + FS + "bin";
                // Wait for the process to finish:
                Runtime.getRuntime().exec(cmds, null, new File(bin)).waitFor();
            } catch(Exception ex) {
                throw new RuntimeException(ex.getMessage());
            }

            // An interrupted sleep is ignored and simply ends the wait early.
            try {
                // Give the service five seconds to go from "start_pending" to "running"
                Thread.sleep(5000);
            } catch(InterruptedException ex) {
            }
        } else {
            // This branch installs nothing, so only the start flag matters and start does the
            // work.
            if(start) {
                // Start the service
                start(service);
            }
        } 
    }

    public static void start(String service) 
    {
        String[] cmds = null;

        // On Windows an uninstalled service is installed and started in one step by
        // install(service, true). Otherwise the command runs only when isRunning is false; off
        // Windows a missing script makes isRunning false, so exec then fails on the absent file
        // and a RuntimeException is thrown.
        if(!isInstalled(service) && ONWINDOWS) {
            install(service, true);
        } else if(!isRunning(service)) {
            if(ONWINDOWS) {
                cmds = new String[] { "net", "start", service };
            } else {
                // For linux services, we'll use the script to start the service
                String nmsBin = ClientCache.getInstallDir() + FS + "bin";
                String script = nmsBin+FS+service+".sh";
                cmds = new String[] { script, "start" };
            }

            try {
                // Waits five seconds before issuing the start command; an interruption just
                // shortens the wait.
                Thread.sleep(5000);
            } catch(InterruptedException ex) {
            }

            try {
                Runtime.getRuntime().exec(cmds).waitFor();
            } catch(Exception ex) {
                throw new RuntimeException(ex.getMessage());
            }
        }
    }

    public static void stop(String service) 
    {
        String[] cmds = null;

        // An uninstalled service is left alone, so stopping it is a no-op rather than an error.
        if(isInstalled(service)) {
            if(ONWINDOWS) {
                cmds = new String[] { "net", "stop", service };
            } else {
                // For linux services, we'll use the script to stop the service
                String nmsBin = ClientCache.getInstallDir() + FS + "bin";
                String script = nmsBin+FS+service+".sh";
                cmds = new String[] { script, "stop" };
            }

            try {
                Process proc = Runtime.getRuntime().exec(cmds);

                // Output is drained as in delete so the stop command cannot block on a full pipe.
                StreamReader oReader = new StreamReader(proc.getInputStream());
                StreamReader eReader = new StreamReader(proc.getErrorStream());

                oReader.start();
                eReader.start();

                // Wait for the process to finish:
                proc.waitFor();
            } catch(Exception ex) {
                throw new RuntimeException(ex.getMessage());
            }
        }
    }

    public static void restart(String service) 
    {
        // A stopped service goes straight to start, which checks isRunning again before launching
        // anything.
        if(isRunning(service)) {
            stop(service);
        }

        start(service);
    }
}
