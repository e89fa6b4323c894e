package com.cisco.dcbu.lib.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Scanner;

/**
 * A simple hook of creating a temp debug.properties file. It is used to
 * execute a command in CLI. Parameters could be any valid CLI commands. If
 * multiple strings are passed in, strings will be converted to sentence. The
 * hook will overwrite the existing debug.properties file, so the command
 * should not have “;”, only this command will be executed.
 */

public class ConsoleHook {
    final static String DEBUG_FILE_NAME = "debug.properties";

    final static String DEBUG_BKFILE_NAME = DEBUG_FILE_NAME + ".bak";

    final static String DEBUG_TMPFILE_NAME = DEBUG_FILE_NAME + ".tmp";

    /**
     * The only content written to debug.properties while one command runs.
     */
    final static String LOCAL_PERMISSION = "allowed=localhost";

    final static String PROP_DEBUG_SERVER = "debug.server";

    final static String CLI_PROMPT = "% ";

    // 60 second timeout for socket
    final static int SOCKET_TIMEOUT = 60000;

    private static PrintStream output = System.out;

    private File debugFile = null;

    private File debugBkFile = null;

    private boolean hasBkFile = false;

    /**
     * Moves an existing debug.properties aside to the .bak name before writing the temporary file,
     * so rollbackDebug can put the original back.
     */
    private void enableLocalDebug() {
        debugFile = new File(ClientCache.getInstallLocation()
                + DEBUG_FILE_NAME);

        // rename existing file
        if (debugFile.exists()) {
            debugBkFile = new File(ClientCache.getInstallLocation()
                    + DEBUG_BKFILE_NAME);
            debugFile.renameTo(debugBkFile);
            hasBkFile = true;
        }

        // create new file
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(debugFile));
            writer.write(LOCAL_PERMISSION);

        } catch (IOException ex) {
            ex.printStackTrace(output);
        } finally {
            // flush and close file
            try {
                if (writer != null)
                    writer.close();
            } catch (IOException ex) {
            }
        }
    }

    private void rollbackDebug() {
        // The temporary file is always deleted, which also lets the rename take its name. A
        // backup that enableLocalDebug made is then put back.
        debugFile.delete();
        if (hasBkFile && debugBkFile.exists()) {
            debugBkFile.renameTo(debugFile);
        }
    }

    protected void executeCliCmd(String cmd, int socketTimeout) {
        Socket socket = null;
        BufferedReader reader = null;
        PrintStream writer = null;
        try {
            // Make sure we are loading what the server is using.
            GenUtil.loadServerProperties(null);
            // The port comes from the debug.server system property, defaulting to 9197. Server
            // properties are loaded first so this property matches the server's setting.
            int port = Integer.getInteger(PROP_DEBUG_SERVER, 9197);
            socket = new Socket("localhost", port);

            // After this many milliseconds without data, readLine throws SocketTimeoutException.
            // main passes 60000, which is 60 s.
            socket.setSoTimeout(socketTimeout);

            // construct reader and send command
            reader = new BufferedReader(new InputStreamReader(socket
                    .getInputStream()));
            writer = new PrintStream(socket.getOutputStream(), true);
            writer.println(cmd);
            writer.println("\n"); // command with no parameters

            // read from hook
            String readLine = null;
            // Reading stops on end of stream, timeout, thread interrupt, a line that is exactly "%
            // ", or any line containing "Done", "Exception" or "ERROR". Every line is echoed
            // before the check, including the last one. Thread.interrupted also clears the
            // interrupt flag.
            while (!Thread.interrupted()) {
                try {
                    readLine = reader.readLine();
                } catch (SocketTimeoutException ex) {
                    output.print("Hook socket timed out");
                    break;
                }
                if (readLine == null)
                    break;  // connection closed
                output.println(readLine);
                if (readLine.equals(CLI_PROMPT) || (readLine.indexOf("Done") >= 0)
                        || (readLine.indexOf("Exception") >= 0)
                        || (readLine.indexOf("ERROR") >= 0))
                    break;  // done

            }

        } catch (Exception ex) {
            // Every Exception ends here, so main still reaches rollbackDebug after a connection
            // failure.
            output.println("Encountered exception:" + ex.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    ex.printStackTrace(output);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception ex) {
                    ex.printStackTrace(output);
                }
            }
            // Close socket
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception ex) {
                    ex.printStackTrace(output);
                }
            }
        }
    }

    public static void main(String[] params) {
        if (params.length == 0) {
            output.println("No command entered, exit");
            System.exit(0);
        }

        // convert parameters to string
        StringBuilder sb = new StringBuilder();
        // Arguments are joined with single spaces and the trailing space is then removed. For
        // example, ["show", "vsan"] becomes "show vsan".
        for (String s : params)
            sb.append(s).append(' ');
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);

        ConsoleHook console = new ConsoleHook();

        // execute command
        output.println("Execute command:" + sb.toString());
        // Order matters: the permission file must be in place while the command runs, and it is
        // restored right afterwards.
        console.enableLocalDebug();

        console.executeCliCmd(sb.toString(), SOCKET_TIMEOUT);

        console.rollbackDebug();

        // Press Enter to quit
        @SuppressWarnings("resource")
        Scanner in = new Scanner(System.in);
        // Keeps the console open until the user presses Enter; any line, even an empty one, exits.
        // Scanner.nextLine throws rather than returning null when input is closed.
        while (true) {
            System.out.println("\nPress Enter to exit");
            String answer = in.nextLine();
            if (answer != null)
                System.exit(0);
        }
    }

}
