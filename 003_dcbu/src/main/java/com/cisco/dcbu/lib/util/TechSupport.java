/*
 * Collects diagnostics for support into one zip archive. main first writes a debug properties file
 * that allows localhost, backing up any existing one. It then asks a local debug server over a
 * socket to dump its state to a file. Finally it zips the configured log files, that dump, client
 * logs when the server directory is missing, and database logs. The static debugFile and
 * debugFileBak are shared by the first and last steps: compressLogs restores the backup in its
 * finally block, so the three calls must run in this order.
 */
package com.cisco.dcbu.lib.util;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TechSupport { 
    final static String NMS_ROOT_DIR = ClientCache.getInstallDir();
    final static String NMS_LOG_DIR = ClientCache.getInstallDir() + File.separator + "logs";
    
    final static String NMS_JBOSS_DIR = ClientCache.getDcmDir() + File.separator + "jboss-4.2.2.GA";   
    final static String PSTGRES_DB_DIR = ClientCache.getInstallDir() + File.separator + "db"
    + File.separator + "data" + File.separator + "pg_log";
    final static String ZIP_FILE_NAME = ClientCache.getInstallDir() + File.separator + "logs"
    + File.separator + "techsupport.zip";
    final static String DUMP_CMD = "show tech";
    final static String DUMP_FILE_PREFIX = "fms_dump";
    final static String DEBUG_PERM_FILE = "debug.properties";
    final static String PG_LOG_PATTERN = "postgresql.*.log";
    /**
     * The value 10 is the ASCII line-feed byte; it is written after the command so the server
     * receives one complete line.
     */
    final static int ASCII_BS = 10;
    final static int BUF_SIZE = 1024;
    /**
     * getFiles2zip polls for the dump file up to LOOP_TIME times, WAIT_TIME apart, so it waits at
     * most about 5 × 2000 ms = 10 seconds.
     */
    final static int LOOP_TIME = 5;
    final static long WAIT_TIME = 2000; // ms
    
    static File debugFile = new File(ClientCache.getInstallDir() + File.separator + DEBUG_PERM_FILE);
    static File debugFileBak = new File(ClientCache.getInstallDir() + File.separator + DEBUG_PERM_FILE
                                    + ".bak");
    /**
     * dumpServerInfo counts each socket read as one reply and stops after this many; only the
     * second read is inspected.
     */
    public static final int MAG_NUM = 3;
    
    // Compress all of the needed logs into a .zip file.
    private static void compressLogs(String dumpFName) {
        byte[] buf = new byte[BUF_SIZE];
        int result = 0;

        String f2zip = null;
        ZipOutputStream zout = null;
        FileInputStream fin = null;
        // The file list is built before the archive is opened, so this call may block while
        // getFiles2zip waits for the dump file.
        final ArrayList<String> files2zip = getFiles2zip(dumpFName);

        try {
            zout = new ZipOutputStream(new FileOutputStream(ZIP_FILE_NAME));

            System.out.println("Start compressing .... ");
        
            for (int i = 0; i < files2zip.size(); i++) {
                f2zip = files2zip.get(i).trim();
                // Listed paths that do not exist, and directories, are skipped without a message.
                if (!new File(f2zip).isFile())
                    continue;
                fin = new FileInputStream(f2zip);
                // Each entry is named by the full path exactly as listed, not by a path relative
                // to the install directory.
                zout.putNextEntry(new ZipEntry(f2zip));
                while ((result = fin.read(buf)) > 0) {
                    zout.write(buf, 0, result);
                }
                zout.closeEntry();
                fin.close();
                System.out.println("Done with " + f2zip);
            } 
            
            System.out.println(ZIP_FILE_NAME + " is generated.");
            
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (fin != null) 
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            if (zout != null)
                try {
                    zout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            
            // Runs in finally so the debug file is put back even when zipping fails. If the backup
            // exists, it is renamed over the generated file; if that rename fails, the generated
            // file is deleted and the rename retried. With no backup, the generated file is
            // deleted when the JVM exits.
            if (debugFileBak.exists()) {
                if (debugFileBak.renameTo(debugFile)
                        || (debugFile.delete() && debugFileBak.renameTo(debugFile)))
                    debugFileBak.deleteOnExit();
            } else
                debugFile.deleteOnExit();
        }
    }

    // Dump server information.
    private static String dumpServerInfo() {
        Socket _socket = null;
        DataOutputStream _lout = null;
        DataInputStream _rin = null;
        String dumpFName = null;

        try {
            loadProperties();
            // loadProperties runs first; the "debug.server" property must then hold the port
            // number as a decimal integer.
            _socket = new Socket("localhost", Integer.parseInt(System.getProperty("debug.server")));
            _lout = new DataOutputStream(_socket.getOutputStream());
            _rin = new DataInputStream(_socket.getInputStream());

            _lout.write(DUMP_CMD.getBytes());
            _lout.writeByte(ASCII_BS);
            _lout.flush();

            int i = 0;
            byte[] buf = new byte[1024];
            // Each read takes up to 1024 bytes; a read returning -1 (stream ended) stops the loop
            // before three reads.
            while (i < MAG_NUM) {
                i++;
                int r = _rin.read(buf);
                if (r < 0)
                    break;
                if (i == 2) {
                    String ret = new String(buf, 0, r);
                    // A reply containing "Exception" is printed and null returned, so compressLogs
                    // adds no dump file; the finally block still closes the socket and streams.
                    if (ret.indexOf("Exception") >= 0) {
                        System.out.println(ret);
                        return null;
                    }

                    // the second reply carries the dump file name; keep its extension
                    dumpFName = DUMP_FILE_PREFIX + ret.substring(ret.lastIndexOf('.'), ret.length()); 
                }
            }
            
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println(e.getMessage() + " Can't not dump server information to file.");
        } finally {
            if (_lout != null) {
                try {
                    _lout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (_rin != null) {
                try {
                    _rin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (_socket != null) {
                try {
                    _socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the connection failed, the server reported an exception, or fewer than two
        // replies arrived.
        return dumpFName;
    }

    // Grant the debug permission.
    private static void setDebugPermission() {
        // The existing file is kept as the .bak copy that compressLogs restores afterwards.
        if (debugFile.exists())
            debugFile.renameTo(debugFileBak);

        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(debugFile));
            // Replaces any earlier contents with this single line.
            bw.write("allowed=localhost");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null)
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    private static void loadProperties() throws IOException {
        GenUtil.loadServerProperties(null);
    }

    // Get the files that are needed and store them into an arraylist.
    private static ArrayList<String> getFiles2zip(String dumpFName) {
        final ArrayList<String> zipList = new ArrayList<String>();
        // The "tech_support" property is read after dumpServerInfo has called loadProperties.
        // Entries ending in ".*" are regular expressions matched against names in the log
        // directory; other entries are taken as literal file names. For example "server.log,fm.*"
        // yields logs/server.log plus every log-directory entry whose name starts with "fm".
        final String[] zipProps = System.getProperty("tech_support").split(","); // "," is used for multiple extensions.
        String[] logDirFiles = new File(NMS_LOG_DIR).list();
        String zipProp = null;
        
        for (int i = 0; i < zipProps.length; i++) {
            zipProp = zipProps[i].trim();
            if (!zipProp.endsWith(".*")) 
                zipList.add(NMS_LOG_DIR + File.separator + zipProp);
            else {
                for (String fn : logDirFiles)
                    if (fn.matches(zipProp))
                        zipList.add(NMS_LOG_DIR + File.separator + fn);
            }
        }
        
        // dump file for generated information
        if (dumpFName != null ) {
            int i = 0;
            final String dumpFileFullPath = NMS_LOG_DIR + File.separator + dumpFName;
            // The dump file is written by the server, so it may appear late; it is added once if
            // found. An interrupt stops the polling without adding it.
            while (i < LOOP_TIME) {
                if (new File(dumpFileFullPath).exists()) {
                    zipList.add(NMS_LOG_DIR + File.separator + dumpFName);
                    break;
                }
                try {
                    Thread.sleep(WAIT_TIME);
                    i++;
                } catch (InterruptedException e) {
                    System.out.println(e.getMessage());
                    break;
                }
            }
        }

        // No JBoss directory: include the user's client logs
        if (!new File(NMS_JBOSS_DIR).exists()) {
            // Every entry in the user's client log directory is added, subdirectories included;
            // compressLogs skips those because they are not files.
            final String fmLogDir = System.getProperty("user.home") + File.separator + ".cisco_mds9000" + File.separator + "logs";
            final String[] fmLogFiles = new File(fmLogDir).list();
            
            if (fmLogFiles != null)
                for (String fn : fmLogFiles)
                    zipList.add(fmLogDir + File.separator + fn);
        }
        
        // postgres db logs
        final File pgDir = new File(PSTGRES_DB_DIR);
        if (pgDir.exists()) {
            final String[] pgLogs = pgDir.list();
            if (pgLogs != null)
                for (String pgLog : pgLogs)
                    if (pgLog.matches(PG_LOG_PATTERN))
                        zipList.add(PSTGRES_DB_DIR + File.separator + pgLog);
        }

        return zipList;
    }

    public static void main(String args[]) {
        // The debug permission must exist before the dump is requested, and compressLogs restores
        // it last.
        setDebugPermission();
        final String dumpFName = dumpServerInfo();
        compressLogs(dumpFName);

        final Scanner in = new Scanner(System.in);
        // nextLine returns a string on each Enter, so the first Enter ends the program. If
        // standard input is closed, nextLine throws instead.
        while (true) {
            System.out.print("Press Enter to exit ");
            String answer = in.nextLine();
            if (answer != null)
                System.exit(0);
        }       
    }
}
