/*
 * Collects diagnostic files into one zip under the install's logs directory. main first writes a
 * debug.properties that allows localhost, moving any existing copy to a .bak file. It then asks
 * the debug server on a local port to write a dump and reads back the dump file name. Finally it
 * gathers the files to zip and writes the archive, restoring debug.properties in the same method's
 * finally block. The order matters, because that restore step expects setDebugPermission to have
 * already run.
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

	/**
	 * All path constants are resolved once, when the class loads, from
	 * ClientCache.getInstallDir().
	 */
	static final String NMS_ROOT_DIR = ClientCache.getInstallDir();
	static final String NMS_LOG_DIR = ClientCache.getInstallDir() + File.separator + "logs";
	static final String NMS_JBOSS_DIR = ClientCache.getInstallDir() + File.separator + ".." + File.separator
			+ "jboss-as-7.2.0.Final";
	static final String NMS_JSERVER_DIR = ClientCache.getInstallDir() + File.separator + ".." + File.separator + "smis"
			+ File.separator + "server" + File.separator + "jserver";
	static final String NMS_JBOSS_LOG_DIR = NMS_JBOSS_DIR + File.separator + "standalone" + File.separator + "log";
	static final String NMS_JSERVER_LOG_DIR = NMS_JSERVER_DIR + File.separator + "logs";
	static final String PSTGRES_DB_DIR = ClientCache.getInstallDir() + File.separator + "db" + File.separator + "data"
			+ File.separator + "pg_log";

	static final String ZIP_FILE_NAME = ClientCache.getInstallDir() + File.separator + "logs" + File.separator
			+ "techsupport.zip";

	static final String DUMP_CMD = "show tech";
	static final String DUMP_FILE_PREFIX = "fms_dump";
	static final String DEBUG_PERM_FILE = "debug.properties";
	static final String PG_LOG_PATTERN = "postgresql.*.log";

	/**
	 * Byte value 10, the ASCII line feed, ends the command sent to the server and marks the end of
	 * the dump name in its reply.
	 */
	static final int ASCII_BS = 10;
	static final int BUF_SIZE = 1024;
	static final int LOOP_TIME = 10;
	static final long WAIT_TIME = 2000;

	/**
	 * Shared by setDebugPermission, which creates the file, and compressLogs, which restores or
	 * removes it.
	 */
	static File debugFile = new File(ClientCache.getInstallDir() + File.separator + DEBUG_PERM_FILE);
	static File debugFileBak = new File(ClientCache.getInstallDir() + File.separator + DEBUG_PERM_FILE + ".bak");

	public static final int MAG_NUM = 3; // Magic Number

	private static void compressLogs(String _dumpFName) {
		FileInputStream fin = null;
		ZipOutputStream zout = null;
		ArrayList<String> files2zip = getFiles2zip(_dumpFName);
		String f2zip = null;

		byte[] buf = new byte[BUF_SIZE];
		int result = 0;

		try {
			// FileOutputStream truncates any existing techsupport.zip, so each run replaces the
			// previous archive.
			zout = new ZipOutputStream(new FileOutputStream(ZIP_FILE_NAME));
			System.out.println("Start compressing .... ");

			for (int i = 0; i < files2zip.size(); i++) {
				f2zip = files2zip.get(i).trim();
				// Names from the list that are missing or are not regular files are skipped
				// silently.
				if (!new File(f2zip).isFile())
					continue;

				fin = new FileInputStream(f2zip);

				// The trimmed full path becomes the entry name inside the zip.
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
			if (null != fin) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (null != zout) {
				try {
					zout.flush();
					zout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// If a backup exists it is renamed back over the generated file; if that rename fails,
			// the generated file is deleted and the rename is tried again. With no backup, the
			// generated file is removed when the JVM exits, including through System.exit in main.
			if (debugFileBak.exists()) {
				if (debugFileBak.renameTo(debugFile)
						|| (debugFile.delete() && debugFileBak.renameTo(debugFile))) {
					debugFileBak.deleteOnExit();
				}
			} else {
				debugFile.deleteOnExit();
			}
		}
	} // End of compressLogs()

	// Send DUMP_CMD to the local debug server and return the dump file name it reports
	private static String dumpServerInfo() {
		Socket _socket = null;
		DataOutputStream _lout = null;
		DataInputStream _rin = null;
		String dumpFName = null;

		try {
			// Called before the debug.server property is read for the port.
			loadProperties();

			_socket = new Socket("localhost", Integer.parseInt(System.getProperty("debug.server")));
			_lout = new DataOutputStream(_socket.getOutputStream());
			_rin = new DataInputStream(_socket.getInputStream());

			// The command is sent as bytes followed by a line feed, then flushed so the server
			// sees a complete line.
			_lout.write(DUMP_CMD.getBytes());
			_lout.writeByte(ASCII_BS);
			_lout.flush();

			byte[] buf = new byte[BUF_SIZE];
			int r = 0;
			// At most MAG_NUM reads are made, and only the second is parsed. The name runs from
			// the last '.' to the line feed. For example, a reply ending "dump.txt\n" gives
			// ".txt", so the name is "fms_dump.txt".
			for (int i = 0; i < MAG_NUM; i++) {
				r = _rin.read(buf);
				// At end of stream reading stops, and dumpFName keeps whatever the second read
				// set, or null.
				if (r < 0)
					break;
				if (i == 1) {
					String ret = new String(buf, 0, r);
					// A reply that mentions "Exception" is printed, and null is returned, so no
					// dump file is zipped.
					if (ret.indexOf("Exception") < 0) {
						String ext = "";
						if (ret.indexOf(ASCII_BS) >= 0) {
							ext = ret.substring(ret.lastIndexOf('.'), ret.indexOf(ASCII_BS));
						} else {
							ext = ret.substring(ret.lastIndexOf('.'), ret.length());
						}
						dumpFName = DUMP_FILE_PREFIX + ext;
						// the prompt that follows the reply came in the same read: nothing more to read
						if (ret.endsWith(ConsoleHook.CLI_PROMPT))
							break;
					} else {
						System.out.println(ret);
						return null;
					}
				}
			}
		} catch (UnknownHostException unhx) {
			unhx.printStackTrace();
		} catch (IOException ie) {
			// After an I/O failure the method still closes the streams and returns the name found
			// so far, usually null.
			System.out.println(ie.getMessage() + " Can't not dump server information to file.");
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
		return dumpFName;
	} // End of dumpServerInfo().

	// create debug.properties file to allow loopback 'localhost'
	private static void setDebugPermission() {
		// The existing file is moved to the .bak name so that compressLogs can put it back.
		if (debugFile.exists()) {
			debugFile.renameTo(debugFileBak);
		}

		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new FileWriter(debugFile));
			bw.write("allowed=localhost");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	} // setDebugPermission()

	private static void loadProperties() throws IOException {
		GenUtil.loadServerProperties(null);
	}

	private static ArrayList<String> getFiles2zip(String _dumpFName) {
		ArrayList<String> zipList = new ArrayList<String>();
		// zip in the order of tech_support in server.properties.
		String[] zipProps = System.getProperty("tech_support").split(",");

		String[] logDirFiles = (new File(NMS_LOG_DIR)).list();
		String zipProp = null;
		for (int i = 0; i < zipProps.length; i++) {
			zipProp = zipProps[i].trim();
			if (!zipProp.endsWith(".*")) {
				zipList.add(NMS_LOG_DIR + File.separator + zipProp);
			} else {
				for (String fn : logDirFiles) {
					if (fn.matches(zipProp)) {
						zipList.add(NMS_LOG_DIR + File.separator + fn);
					}
				}
			}
		}

		System.out.println("dumpFName: '" + _dumpFName + "'");
		// The dump is written asynchronously, so this polls for it up to LOOP_TIME times with
		// WAIT_TIME between checks: 10 × 2000 ms, about 20 seconds. If it is interrupted or the
		// file never appears, the dump is not added.
		if (_dumpFName != null) {
			int i = 0;
			String dumpFileFullPath = NMS_LOG_DIR + File.separator + _dumpFName;
			while (i < LOOP_TIME) {
				File file = new File(dumpFileFullPath);
				if (file.exists()) {
					zipList.add(NMS_LOG_DIR + File.separator + _dumpFName);
					System.out.println("adding " + dumpFileFullPath);
					break;
				} else {
					try {
						Thread.sleep(WAIT_TIME);
						i++;
					} catch (InterruptedException e) {
						System.out.println(e.getMessage());
						break;
					}
				}
			}
		}

		// Zip the fm logs if present.
		String fmLogDir = System.getProperty("user.home") + File.separator + ".cisco_mds9000" + File.separator + "logs";
		File fmLogs = new File(fmLogDir);
		if (fmLogs.exists()) {
			String[] fmLogFiles = fmLogs.list();
			if (fmLogFiles != null) {
				for (String fn : fmLogFiles) {
					zipList.add(fmLogDir + File.separator + fn);
				}
			}
		}

		File jbossLogDir = new File(NMS_JBOSS_LOG_DIR);
		if (jbossLogDir.exists()) {
			String[] serverLogFiles = jbossLogDir.list();
			if (serverLogFiles != null) {
				for (String serverLog : serverLogFiles) {
					// Only names ending in ".log" are taken from the JBoss log directory.
					if (serverLog.endsWith(".log")) {
						zipList.add(NMS_JBOSS_LOG_DIR + File.separator + serverLog);
					}
				}
			}
		}

		File jserverLogDir = new File(NMS_JSERVER_LOG_DIR);
		if (jserverLogDir.exists()) {
			String[] serverLogFiles = jserverLogDir.list();
			if (serverLogFiles != null) {
				for (String serverLog : serverLogFiles) {
					// Both ".log" and ".trace" files are taken here.
					if (serverLog.endsWith(".log") || serverLog.endsWith(".trace")) {
						zipList.add(NMS_JSERVER_LOG_DIR + File.separator + serverLog);
					}
				}
			}
		}

		File pgDir = new File(PSTGRES_DB_DIR);
		if (pgDir.exists()) {
			String[] pgLogs = pgDir.list();
			if (pgLogs != null) {
				for (String pgLog : pgLogs) {
					// This is a regex, so "postgresql-Mon.log" matches.
					if (pgLog.matches(PG_LOG_PATTERN)) {
						zipList.add(PSTGRES_DB_DIR + File.separator + pgLog);
					}
				}
			}
		}

		// The list order becomes the entry order in the zip: tech_support items, then the dump, fm
		// logs, JBoss, jserver and PostgreSQL logs.
		return zipList;
	}

	public static void main(String args[]) {
		setDebugPermission();
		String dumpFName = dumpServerInfo();
		compressLogs(dumpFName);

		Scanner in = new Scanner(System.in);
		String answer;
		do {
			System.out.print("Press Enter to exit ");
			// nextLine returns a line or throws; it does not return null, so the first Enter
			// exits.
			answer = in.nextLine();
			if (answer != null) {
				System.exit(0);
			}
		} while (true);
	}
}
