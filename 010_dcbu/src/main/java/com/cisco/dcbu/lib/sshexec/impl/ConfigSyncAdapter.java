/*
 * Checks whether a switch's running configuration matches the configuration file stored for it on
 * this server, and records the outcome as a sync state and reason on the switch object.
 * LearnConfigDiff looks up the stored file name by serial number and confirms the file lies inside
 * that serial number's repository folder and is readable. It then makes sure local diff, udiff and
 * showrun files exist and sends a fixed series of CLI commands over the inherited transport. Those
 * commands make the switch fetch the stored file by TFTP from this host's eth1 address, compute
 * rollback-patch diffs in both directions and copy the results back by TFTP. The diff files in the
 * serial-number folder are then filtered with the escape list and counted to decide between InSync
 * and OutOfSync.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.IConfigSyncAdapter;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ConfigSyncAdapter extends CliAdapter implements IConfigSyncAdapter {

    /**
     * Shared by all instances; every log line in this class goes through it.
     */
    static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"), false, false, false, false);

    /**
     * Resolved once, at construction. It is null when eth1 is absent, has no usable address or
     * cannot be queried, and LearnConfigDiff then stops with Failed.
     */
    String _Eth1IpAddr;

    /**
     * Read as a single file by getLinesToRemove, one escape entry per line.
     */
    public static final String ESCAPE_FILE_REPOSITORY_DIR = "/var/lib/dcnm/escape-lines";

    /**
     * Each switch has a folder below this root named by its serial number. Paths are built by
     * plain concatenation, so the trailing slash is required.
     */
    public static final String REPOSITORY_DIR = "/var/lib/dcnm/";

    /**
     * Written as the first line of both the running-config copy and the template copy on the
     * switch, so the two compared files start identically.
     */
    public static final String CHECKPOINT_HEADER = "!Command: Checkpoint cmd vdc 1";

    /**
     * The eth1 address is looked up only here, so a later change to the interface is not seen by
     * this instance.
     */
    public ConfigSyncAdapter(EthSwitchImpl ethSw) throws Exception {
        super(ethSw, false);
        _Eth1IpAddr = getEth1IpAddress();
    }

    /**
     * Same eth1 lookup as the other constructor, done once per adapter.
     */
    public ConfigSyncAdapter(String host, String userName, String password) throws Exception {
        super(host, userName, password);
        _Eth1IpAddr = getEth1IpAddress();
    }

    // The main exported method
    @Override
    public void LearnConfigDiff() throws Exception {
        // Results are reported through the switch's sync state and reason, not a return value.
        // Failed covers a missing eth1 address, local file setup errors and exceptions. NA covers
        // a stored file outside the repository, missing or unreadable. Otherwise the state is
        // whatever evaluateDiffState returns.
        _Tracer.log(Level.INFO, ethSw.getIpAddress() + "Inside LearnConfigDiff now for IP address:"
                + ethSw.getIpAddress());

        String eth1Ip = _Eth1IpAddr;
        _Tracer.log(Level.DEBUG, "In LearnConfigDiff, eth1Ip address is:" + eth1Ip);
        // Without this address the switch has nowhere to fetch the template from or copy results
        // to, so nothing is touched locally or on the device.
        if (eth1Ip == null) {
            _Tracer.log(Level.ERROR, ethSw.getIpAddress()
                    + "Could not learn the eth1 IP address of this DCNM OVA, so can't proceed with CLIDiff");
            ethSw.setConfigSyncState("Failed");
            ethSw.setConfigSyncStateReason("Could not access Eth1 Ip address to internal network");
            return;
        }
        String serialNum = ethSw.getBase().getSerialNumber();
        _Tracer.log(Level.DEBUG, "For ethSw.getIpAddress()" + ethSw.getIpAddress() + " has serialNum:" + serialNum);

        // Never null: falls back to "device-config" when the database has no usable name.
        String localConfigfileName = findLocalConfigFile(serialNum);

        String pathname = REPOSITORY_DIR + serialNum + "/" + localConfigfileName;
        _Tracer.log(Level.DEBUG, "Checking pathname:" + pathname);
        // The serial folder must lie strictly below the root, and the file strictly below the
        // folder. Example: serial "../etc" gives /var/lib/dcnm/../etc, which normalizes to
        // /var/lib/etc, outside the root, so the state becomes NA.
        if (!isInside(REPOSITORY_DIR, REPOSITORY_DIR + serialNum)
                || !isInside(REPOSITORY_DIR + serialNum, pathname)) {
            _Tracer.log(Level.ERROR, "The File " + pathname + " is outside " + REPOSITORY_DIR + " for "
                    + ethSw.getIpAddress());
            ethSw.setConfigSyncState("NA");
            ethSw.setConfigSyncStateReason("The local device-config file is not located in the repository");
            return;
        }
        // Missing, non-regular and unreadable files each get NA, with a reason naming which check
        // failed.
        File f = new File(pathname);
        if (!f.exists()) {
            _Tracer.log(Level.ERROR, "The File " + pathname + " does not exist for " + ethSw.getIpAddress());
            ethSw.setConfigSyncState("NA");
            ethSw.setConfigSyncStateReason("The local device-config file created/used by POAP does not exist");
            return;
        } else if (!f.isFile()) {
            _Tracer.log(Level.ERROR, "The File " + pathname + " for device-config is not a file");
            ethSw.setConfigSyncState("NA");
            ethSw.setConfigSyncStateReason("The local device-config file created by POAP is not a readable file");
            return;
        } else if (!f.canRead()) {
            _Tracer.log(Level.ERROR, "The File " + pathname + " for device-config cannot be read");
            ethSw.setConfigSyncState("NA");
            ethSw.setConfigSyncStateReason("The local device-config file created by POAP is not a readable file");
            return;
        }
        _Tracer.log(Level.DEBUG, "The File " + pathname + " for device-config exists, so we will run diffs");

        try {
            // The local result files are prepared before any command is sent, and a failure here
            // stops before the switch is contacted.
            boolean success = updateLocalFiles(serialNum);

            if (!success) {
                ethSw.setConfigSyncState("Failed");
                ethSw.setConfigSyncStateReason("Unable to create local diff files to save the config differences");
                _Tracer.log(Level.ERROR, "Unable to create local diff files to save the config differences");
                return;
            }
            // Commands go out strictly in array order. Old volatile files are deleted first, each
            // header is echoed before output is appended to it, and the diffs exist before they
            // are copied. The reply of each send is not inspected.
            String[] cmdList = buildDiffCommands(eth1Ip, serialNum, localConfigfileName);
            for (int i = 0; i < cmdList.length; i++) {
                transport.send(cmdList[i]);
            }

            // Only the plain "Error" result gets a fixed reason. Every other result, including the
            // descriptive messages for empty files, is stored as both state and reason.
            String syncstate = evaluateDiffState();
            ethSw.setConfigSyncState(syncstate);
            if (syncstate.equals("Error")) {
                ethSw.setConfigSyncStateReason("Error while computing diff, check accounting logs on device");
            } else {

                ethSw.setConfigSyncStateReason(syncstate);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            _Tracer.log(Level.ERROR, ethSw.getIpAddress() + "Exception in LearnConfigDiff:" + ex);
            ethSw.setConfigSyncState("Failed");
            ethSw.setConfigSyncStateReason("Caught exception while learning config diff from device.");
        }
    }

    /**
     * Both paths are made absolute and normalized, so ".." is resolved by text alone and symbolic
     * links are not followed. Path.startsWith compares whole name elements, so /var/lib/dcnmX is
     * not inside /var/lib/dcnm. The equality test makes a target equal to the base count as
     * outside.
     */
    private static boolean isInside(String base, String target) {
        Path basePath = Paths.get(base).toAbsolutePath().normalize();
        Path targetPath = Paths.get(target).toAbsolutePath().normalize();
        return !targetPath.equals(basePath) && targetPath.startsWith(basePath);
    }

    /**
     * Takes the first matching row only. A null or empty name, no row, or an SQLException all
     * yield the "device-config" default. Result set, statement and connection are closed in
     * reverse order of opening.
     */
    public String findLocalConfigFile(String serialNum) {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();

            stat = con.prepareStatement("select UPLOADFILE_NAME from POAP_DEVICE where SERIAL_NUMBER=?");
            stat.setString(1, serialNum);
            rs = stat.executeQuery();
            if (rs.next()) {
                String filename = rs.getString(1);
                if (filename != null && !filename.isEmpty()) {
                    return filename;
                }
            }
        } catch (SQLException ex) {
            _Tracer.log(Level.WARN, "Querying filename from poap_device failed with exception:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return "device-config";
    }

    public String getEth1IpAddress() {

        try {
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (nif == null) {
                return null;
            }
            Enumeration<NetworkInterface> sifs = nif.getSubInterfaces();

            // Overwritten on each address found, so only the last sub-interface address seen is
            // excluded below.
            String sfIpAddress = "";
            for (NetworkInterface sf : Collections.list(sifs)) {
                Enumeration<InetAddress> inetAddresses = sf.getInetAddresses();
                for (InetAddress sfip : Collections.list(inetAddresses)) {
                    if (sfip.getHostAddress() != null) {
                        System.out.println("SFIP is:" + sfip.getHostAddress());
                        sfIpAddress = sfip.getHostAddress();
                    }
                }
            }

            Enumeration<InetAddress> inetAddresses = nif.getInetAddresses();
            for (InetAddress inetAddress : Collections.list(inetAddresses)) {

                // Addresses containing a colon, that is IPv6 literals, are passed over.
                if (inetAddress.getHostAddress() != null && inetAddress.getHostAddress().indexOf(':') == -1) {
                    // check if it is sub interface i.e interface eth1:xxx, such sub interface will be ignored
                    if (!inetAddress.getHostAddress().equals(sfIpAddress)) {
                        return inetAddress.getHostAddress();
                    }

                }
            }

        } catch (SocketException s) {
            _Tracer.log(Level.ERROR, ethSw.getIpAddress() + "exception in getEth1IpAddress:" + s);
        }
        return null;
    }

    /**
     * Rewrites the file in place through a sibling ".tmp" file. It writes a fresh "#Date:" line
     * with the current timestamp, then copies the input minus the filtered lines. The rename
     * result is returned, so on false the original stays as it was and the .tmp file remains.
     * setWritable(true, false) grants write access to all users.
     */
    public boolean formatFiles(String filename, ArrayList escapeList) throws Exception {
        _Tracer.log(Level.DEBUG, "Inside FormatFiles for filename:" + filename);
        File inputFile = new File(filename);
        File tempFile = new File(filename + ".tmp");

        BufferedReader reader = new BufferedReader(new FileReader(inputFile));
        BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));

        String currentLine;
        String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(new Date());
        _Tracer.log(Level.DEBUG, "Inside FormatFiles, where timestamp is:" + timestamp);
        writer.write("#Date:" + timestamp + System.getProperty("line.separator"));

        // startspace holds the indentation width of the escaped line that started escape mode.
        boolean escapemode = false; // set while skipping the lines indented under an escaped line
        int startspace = 0;
        while ((currentLine = reader.readLine()) != null) {

            if (escapemode) {
                // Indentation is the count of leading spaces and tabs, each counting one. Example:
                // escaped line at indent 2; a following line at indent 4 is skipped, while a line
                // at indent 2 ends escape mode and goes through the filters below.
                int space = currentLine.length() - currentLine.replaceAll("^[ \t]+", "").length();
                if (space == startspace) {
                    escapemode = false;
                } else if (space > startspace) {
                    continue;
                }
            }

            String trimmedLine = currentLine.trim();

            // A line listed in the escape list is left out, together with
            // the lines indented below it
            if (escapeList.contains(trimmedLine)) {
                escapemode = true;
                // The escaped line itself is always dropped; only its more deeply indented
                // children are skipped afterwards.
                startspace = currentLine.length() - currentLine.replaceAll("^[ \t]+", "").length();
                continue;

            }

            // A "no" command is left out if the command without the
            // "no" prefix is in the escape list
            if (trimmedLine.startsWith("no")) {
                // Removes the two-letter prefix and trims, so "no feature x" is dropped when
                // "feature x" is an escape entry.
                String withoutno = trimmedLine.substring(2);
                if (escapeList.contains(withoutno.trim()))
                    continue;
            }
            // Password lines are not kept
            if (trimmedLine.contains("password"))
                continue;
            // Boot lines are not kept
            if (trimmedLine.contains("boot"))
                continue;

            // Drops any earlier date line, so a file formatted twice keeps only the header written
            // at the top of this run.
            if (trimmedLine.contains("#Date:"))
                continue;

            writer.write(currentLine + System.getProperty("line.separator"));
        }
        writer.close();
        reader.close();
        // evaluateDiffState turns a false result here into an error message for the switch.
        boolean done = tempFile.renameTo(inputFile);
        inputFile.setWritable(true, false);

        return done;
    }

    /**
     * Entries are trimmed and blank lines dropped, matching formatFiles, which compares against
     * trimmed lines. A missing file means nothing is escaped.
     */
    public ArrayList<String> getLinesToRemove() throws Exception {
        ArrayList<String> lines = new ArrayList<String>();
        File f = new File(ESCAPE_FILE_REPOSITORY_DIR);
        // An empty list when the escape file is absent.
        if (!f.exists())
            return lines;
        FileReader fr = new FileReader(ESCAPE_FILE_REPOSITORY_DIR);
        BufferedReader bufread = new BufferedReader(fr);
        String line = null;
        while ((line = bufread.readLine()) != null) {
            if (line.trim().length() > 0) {
                lines.add(line.trim());
            }
        }
        bufread.close();
        return lines;
    }

    /**
     * Both diff and udiff must exist in the serial folder, otherwise the result is "Error". After
     * the early checks, both files are formatted with one escape list and their remaining lines
     * counted: zero in both gives InSync, anything else OutOfSync.
     */
    private String evaluateDiffState() throws Exception {
        String[] difflines;
        String[] udifflines;
        String serialNum = ethSw.getBase().getSerialNumber();
        File f = new File(REPOSITORY_DIR + serialNum + "/diff");
        File f2 = new File(REPOSITORY_DIR + serialNum + "/udiff");

        if (f.exists() && f2.exists()) {
            BufferedReader br;
            br = new BufferedReader(new FileReader(REPOSITORY_DIR + serialNum + "/diff"));
            // The first read tests for an empty file. The second skips line two and the third
            // tests line three for the empty-patch marker, so a marked diff yields InSync without
            // udiff being examined.
            if (br.readLine() == null) {
                return "Diff files are empty, please check accounting log on device for details.";
            } else if (br.readLine() != null) {
                if (br.readLine().indexOf("Rollback Patch is Empty") != -1) {
                    return "InSync";
                }
            }
            br.close();
            br = new BufferedReader(new FileReader(REPOSITORY_DIR + serialNum + "/udiff"));
            // Reached only when diff is non-empty and unmarked, and runs the same empty and marker
            // checks on udiff.
            if (br.readLine() == null) {
                return "Diff File is empty, please check accounting log on device for details.";
            } else if (br.readLine() != null) {
                if (br.readLine().indexOf("Rollback Patch is Empty") != -1) {
                    return "InSync";
                }
            }
            br.close();
            // Read once and applied to both files, so entries apply to both directions alike.
            ArrayList<String> escapelist = getLinesToRemove();

            boolean done = formatFiles(REPOSITORY_DIR + serialNum + "/diff", escapelist);
            if (!done) {
                return "Error while formatting the diff file";
            }
            boolean udone = formatFiles(REPOSITORY_DIR + serialNum + "/udiff", escapelist);
            if (!udone) {
                return "Error while formatting the udiff file";
            }

            // The "#Date:" header that formatFiles just added is dropped again here, along with
            // blank, password and boot lines. An empty result therefore means nothing beyond
            // filtered content differs.
            difflines = readLinesAndParse(REPOSITORY_DIR + serialNum + "/diff");
            udifflines = readLinesAndParse(REPOSITORY_DIR + serialNum + "/udiff");
            if (difflines.length <= 0 && udifflines.length <= 0) {
                return "InSync";
            }
        } else {
            return "Error";
        }
        return "OutOfSync";
    }

    /**
     * Returns the remaining lines in file order and untrimmed. Lines are dropped if blank or if
     * they contain "password", "boot" or "#Date" anywhere. Each line read is logged at DEBUG
     * level.
     */
    public String[] readLinesAndParse(String filename) throws IOException {
        FileReader fileReader = new FileReader(filename);
        BufferedReader bufferedReader = new BufferedReader(fileReader);

        ArrayList<String> lines = new ArrayList<String>();
        String line = null;
        _Tracer.log(Level.DEBUG, "The File " + filename + " is in readLinesandParse");
        while ((line = bufferedReader.readLine()) != null) {
            _Tracer.log(Level.DEBUG, "The line read in is " + line);
            if (line.indexOf("password") != -1)
                continue;
            if (line.indexOf("boot") != -1)
                continue;
            if (line.trim().isEmpty())
                continue;
            if (line.trim().indexOf("#Date") != -1) {
                continue;
            }
            lines.add(line);
        }
        bufferedReader.close();
        return lines.toArray(new String[lines.size()]);
    }

    /**
     * Creates diff, udiff and showrun in the serial folder only when missing, and sets permissions
     * only on files it creates. An IOException, such as a missing folder, yields false and the
     * Failed state in LearnConfigDiff.
     */
    private boolean updateLocalFiles(String serialNum) {
        try {
            // First, create file if necessary
            Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
            // Together the set grants owner read, write and execute, group read and write, and
            // others read and write (mode 0766).
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);
            perms.add(PosixFilePermission.OWNER_EXECUTE);
            perms.add(PosixFilePermission.GROUP_READ);
            perms.add(PosixFilePermission.GROUP_WRITE);
            perms.add(PosixFilePermission.OTHERS_READ);
            perms.add(PosixFilePermission.OTHERS_WRITE);

            File f = new File(REPOSITORY_DIR + serialNum + "/diff");
            File f2 = new File(REPOSITORY_DIR + serialNum + "/udiff");
            File f3 = new File(REPOSITORY_DIR + serialNum + "/showrun");

            if (!f.exists()) {
                f.createNewFile();
                Files.setPosixFilePermissions(Paths.get(REPOSITORY_DIR + serialNum + "/diff"), perms);
            }
            if (!f2.exists()) {
                f2.createNewFile();
                Files.setPosixFilePermissions(Paths.get(REPOSITORY_DIR + serialNum + "/udiff"), perms);
            }
            if (!f3.exists()) {
                f3.createNewFile();
                Files.setPosixFilePermissions(Paths.get(REPOSITORY_DIR + serialNum + "/showrun"), perms);
            }

            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            _Tracer.log(Level.ERROR, ethSw.getIpAddress() + "updateLocalFiles failes because of:" + ex);
            return false;
        }
    }

    private String[] buildDiffCommands(String eth1Ip, String serialNum, String configFileName) {
        String vrfname = getVrfName();
        // Fixed size, with every slot filled below; adding a command means changing this length.
        String[] commands = new String[15];
        // Delete volatile Files
        commands[0] = "delete volatile:template.file no-prompt";
        commands[1] = "delete volatile:template.temp no-prompt";
        commands[2] = "delete volatile:showrun.file no-prompt";
        commands[3] = "delete volatile:diff no-prompt";
        commands[4] = "delete volatile:udiff no-prompt";

        // Save the running config behind a checkpoint header
        commands[5] = "echo \"" + CHECKPOINT_HEADER + "\" > volatile:showrun.file";
        // Appended after the header echoed in slot 5, so the saved running config starts with
        // CHECKPOINT_HEADER just as template.file does after slots 8 and 9.
        commands[6] = "show run exclude profile >> volatile:showrun.file";
        // Copy the template from the server into volatile storage
        commands[7] = "copy tftp://" + eth1Ip + "/" + serialNum + "/" + configFileName
                + " volatile:template.temp vrf " + vrfname;
        // Copy the template behind a checkpoint header into template.file
        commands[8] = "echo \"" + CHECKPOINT_HEADER + "\" > volatile:template.file";
        commands[9] = "show file volatile:template.temp >> volatile:template.file";
        // Diff template.file and showrun.file to create diff
        // Diff showrun.file and template.file to create udiff
        commands[10] = "show diff rollback-patch file volatile:template.file file volatile:showrun.file > volatile:diff";
        // The two compares use the same files in opposite order, and their outputs land in diff
        // and udiff, which evaluateDiffState later reads.
        commands[11] = "show diff rollback-patch file volatile:showrun.file file volatile:template.file > volatile:udiff";

        // Copy diff file to eth1
        commands[12] = "copy volatile:diff tftp://" + eth1Ip + "/" + serialNum + "/diff vrf " + vrfname;
        // Copy udiff file to eth1
        commands[13] = "copy volatile:udiff tftp://" + eth1Ip + "/" + serialNum + "/udiff vrf " + vrfname;
        // Copy showrun file to eth1
        commands[14] = "copy volatile:showrun.file tftp://" + eth1Ip + "/" + serialNum + "/showrun vrf " + vrfname;

        return commands;
    }

    /**
     * Takes the first row for key "dfa.vrfName". A null or empty value, no row, or an SQLException
     * yields "management". Resources are closed in finally whatever the outcome.
     */
    private String getVrfName() {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();

            stat = con.prepareStatement("select VALUE from svr_prop where key=?");
            stat.setString(1, "dfa.vrfName");
            rs = stat.executeQuery();
            if (rs.next()) {
                String vrfname = rs.getString(1);
                if (vrfname != null && !vrfname.isEmpty()) {
                    return vrfname;
                }
            }
        } catch (SQLException ex) {
            _Tracer.log(Level.WARN, "Querying filename from poap_device failed with exception:", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return "management";
    }
}
