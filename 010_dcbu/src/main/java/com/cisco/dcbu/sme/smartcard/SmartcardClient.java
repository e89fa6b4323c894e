/*
 * Runs an interactive console for managing a PKCS#11 smartcard. main takes the module path as its
 * only argument and checks a password typed while masking runs. It then connects the module, lists
 * the token slots and picks one, after which the constructor logs in to the card with a user id
 * and PIN. process loops reading lines from standard input, splits each on whitespace and hands
 * the first word to processAction, which dispatches case-insensitively to a process* handler.
 * Handlers act on the shared smartcard field and move recovery shares and keys between the card
 * and local files through fileRead and fileWrite.
 */
package com.cisco.dcbu.sme.smartcard;

import com.cisco.dcbu.sme.common.RecoveryScheme;

import iaik.pkcs.pkcs11.Token;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.commons.codec.binary.Base64;

/**
 * SmartcardClient is a command-line smartcard client that uses PKCS#11 to manage
 * the clusters stored on a smartcard together with their recovery shares.
 */
public class SmartcardClient {
    /**
     * Logged-in card for the selected slot. The constructor sets it and processInitialize replaces
     * it; every handler except help and the two Base64 file conversions reads it.
     */
    public Smartcard smartcard = null;
    /**
     * Slot chosen in main. processInitialize re-initialises the card through it, and quit
     * disconnects it after the card.
     */
    public SmartcardSlot smartcardSlot = null;
    /**
     * Shared reader over standard input for readLine, used at startup for the password, slot id,
     * user id and PIN; process builds its own reader instead.
     */
    static BufferedReader input_;

    static {
        try {
            input_ = new BufferedReader (new InputStreamReader (System.in));
        } catch (Exception e) {
            SmartcardLogger.stackTrace(e);
            input_ = new BufferedReader(new InputStreamReader(System.in));
        }
    }

    /**
     * Returns the next console line, or null at end of input or when the read throws, because
     * every exception is swallowed here.
     */
    static String readLine()
    {
        try {
            return input_.readLine();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the whole file into memory and returns it as a String decoded with the platform
     * default charset. Any failure, such as a missing file or read error, is logged and yields
     * null, which the two share-import handlers check for.
     */
    static String fileRead(String pathName)
    {
        InputStream dataInputStream = null;
        ByteArrayOutputStream bufferStream = null;
        try {
            dataInputStream = new FileInputStream(pathName);
            // The 2048-byte initial capacity only sizes the first buffer; ByteArrayOutputStream
            // grows as chunks of up to 4096 bytes are appended.
            bufferStream  = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[4096];
            int bytesRead;

            // read returns -1 only at end of file, and each pass appends exactly the bytesRead
            // bytes filled; for example, a 5000-byte file arrives as 4096 bytes and then 904.
            while ((bytesRead = dataInputStream.read(buffer)) >= 0) {
                bufferStream.write(buffer,0,bytesRead);
            }
            dataInputStream.close();
        } catch (Exception e) {
            SmartcardLogger.stackTrace(e);
            return null;
        }

        return bufferStream.toString();
    }

    /**
     * Creates or truncates the file and writes the string encoded with the platform default
     * charset. Errors are logged and not returned to the caller.
     */
    static void fileWrite(String pathName, String data)
    {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(pathName);
            fileOutputStream.write( data.getBytes());
            fileOutputStream.close();
        } catch(Exception e) {
            SmartcardLogger.stackTrace(e);
        }
    }

    /**
     * Returns the next whitespace-separated token, or throws a plain Exception when the line has
     * run out. Arguments are evaluated before a handler is called, so a command with too few
     * arguments runs no handler, and process prints the parse error and usage instead.
     */
    static String nextToken(StringTokenizer st) throws Exception
    {
        if (st.hasMoreTokens()) {
            return st.nextToken();
        } else {
            throw new Exception();
        }
    }

    /**
     * Prints the command summary; processAction also ends here for any command word or subcommand
     * it does not match.
     */
    void processHelp()
    {
        System.out.println("usage:");
        System.out.println("list                      -- List all objects in the smartcard");
        System.out.println("initialize  <pin> <label> -- Initialize the smartcard");
        System.out.println("dumppubkey               -- Dump the public key of the smartcard");
        System.out.println("recovery-share import <clustername> <clusterid> <master key version> <share version> <guid> <share-file> <hdr-version> <crypto-algo> <digest-algo> <digest-data> <keydata-length>");
        System.out.println("      -- Import a recovery share. It should be wrapped with the smartcard public key");
        System.out.println("recovery-share export <clustername> <clusterid> <master key version> <pubkey file> <share file>");
        System.out.println("      -- Export the share wrapped with the public key in the file");
        System.out.println("recovery-share-clear import <clustername> <clusterid> <master key version> <share version> <guid> <share-file> <hdr-version> <crypto-algo> <digest-algo> <digest-data> <keydata-length>");
        System.out.println("      -- Import a recovery share in clear (no wrapping or base64 encoding required)");
        System.out.println("recovery-share-clear export <clustername> <clusterid> <master key version> <share file>");
        System.out.println("      -- Export the share in clear (no wrapping or base64 encoding required)");
        System.out.println("recovery-share remove <clustername> <clusterid> <master key version>");
        System.out.println("      -- Remove a recovery share.");
        System.out.println("cluster add <clustername> <clusterid> <recovery-scheme>");
        System.out.println("      -- Add a cluster to the smartcard");
        System.out.println("cluster remove <clustername> <clusterid>");
        System.out.println("      -- Remove a cluster from the smartcard");
        System.out.println("base642bin <infile> <outfile>");
        System.out.println("bin2base64 <infile> <outfile>");
        System.out.println("updatepin <oldpin> <newpin>");
        System.out.println("quit               -- Quit the shell");
    }

    /**
     * Prints the card info and remaining PIN attempts, then delegates cluster listing to
     * Smartcard.listClusters.
     */
    void processList()
    {
        System.out.println("---------------------------------------------------------------------");
        System.out.println("                       Smartcard Details");
        System.out.println("---------------------------------------------------------------------");
        smartcard.getSmartcardinfo().print();
        System.out.println("Remaining Pin Attempts = " + smartcard.getSmartcardinfo().getPinAttemptsLeft());
        System.out.println("---------------------------------------------------------------------");
        System.out.println("                       Listing Clusters");
        System.out.println("---------------------------------------------------------------------");
        smartcard.listClusters();
    }

    /**
     * Re-initialises the card under a new PIN and label while keeping the current user id. The
     * user is read before logout because the old card object is dropped afterwards; the new card
     * object is then logged in with the new PIN, so later commands use it.
     */
    void processInitialize(String pin, String label)
    {
        String user = smartcard.getUser();
        smartcard.logout();
        smartcard = null;
        smartcard = smartcardSlot.initializeSmartcard(user, pin, label);
        smartcard.login(pin);
    }

    void processRecoveryShareImport( String clusterName,
                                     String clusterID,
                                     String masterKeyVersion,
                                     String shareVersion,
                                     String guid,
                                     String shareFile,
                                     String hdrVersion,
                                     String cryptoAlgo,
                                     String digestAlgo,
                                     String digestData,
                                     String keyDataLength
                                   )
    {
        // Looked up by both name and ID; no share file is read when the cluster is not on the
        // card.
        SmartcardCluster cluster = smartcard.getCluster(clusterName, clusterID);
        if (cluster == null) {
            System.out.println("Cluster object not found");
            return;
        }
        // The share file is read as text; per the usage text, it holds the share wrapped with the
        // card public key.
        String share = fileRead(shareFile);
        if(share == null) {
            System.out.println("Unable to read the share file");
            return;
        }
        // Header, algorithm, digest and length fields go in exactly as typed on the command line;
        // none are parsed or checked here.
        SmartcardRecoveryShare rs = new SmartcardRecoveryShare( cluster,
                                                                masterKeyVersion,
                                                                shareVersion,
                                                                guid,
                                                                share,
                                                                hdrVersion,
                                                                cryptoAlgo,
                                                                digestAlgo,
                                                                digestData,
                                                                keyDataLength
                                                              );
        SmartcardRecoveryShare rsUnwrapped;
        try {
            // The share is unwrapped by the card before it is stored, so if unwrapRecoveryShare
            // throws, nothing is added. A failure in either call is printed and logged, and
            // nothing is passed back to the dispatcher.
            rsUnwrapped = smartcard.unwrapRecoveryShare(rs);
            smartcard.addRecoveryShare(cluster, rsUnwrapped);
        } catch (Exception e) {
            System.out.println("Got exception");
            SmartcardLogger.stackTrace(e);
        }
    }

    void processRecoveryShareExport( String clusterName,
                                     String clusterID,
                                     String masterKeyVersion,
                                     String pubkeyFile,
                                     String shareFile
                                   )
    {
        SmartcardCluster cluster = smartcard.getCluster(clusterName, clusterID);
        if (cluster == null) {
            System.out.println("Cluster object not found");
            return;
        }

        System.out.println("Reading publickey file " + pubkeyFile);
        String publicKey = fileRead(pubkeyFile);
        // getPublicKeySpec takes the encoded text form of a key. This is the same form dumppubkey
        // prints, since processDummy passes getPublicKeyEncoded(true) to it the same way.
        byte[] publicKeySpec = SmartcardRSA.getPublicKeySpec(publicKey);

        // The share is selected by master key version within the cluster; the wrapped copy, not
        // the stored share, is what gets written to the file.
        SmartcardRecoveryShare rs = smartcard.getRecoveryShare(cluster, masterKeyVersion);
        SmartcardRecoveryShare rsWrapped = smartcard.wrapRecoveryShare(rs, publicKeySpec);

        System.out.println("Writing shareFile "+ shareFile);
        fileWrite(shareFile, rsWrapped.getShare());
    }

    void processRecoveryShareRemove( String clusterName,
                                     String clusterID,
                                     String masterKeyVersion
                                   )
    {
        SmartcardCluster cluster = smartcard.getCluster(clusterName, clusterID);
        if (cluster == null) {
            System.out.println("Cluster object not found");
            return;
        }
        // Deletion goes by master key version inside the named cluster.
        smartcard.deleteRecoveryShare(cluster, masterKeyVersion);
    }

    void processRecoveryShareClearImport( String clusterName,
                                          String clusterID,
                                          String masterKeyVersion,
                                          String shareVersion,
                                          String guid,
                                          String shareFile,
                                          String hdrVersion,
                                          String cryptoAlgo,
                                          String digestAlgo,
                                          String digestData,
                                          String keyDataLength
                                        )
    {
        SmartcardCluster cluster = smartcard.getCluster(clusterName, clusterID);
        if (cluster == null) {
            System.out.println("Cluster object not found");
            return;
        }
        String share = fileRead(shareFile);
        if(share == null) {
            System.out.println("Unable to read the share file");
            return;
        }
        SmartcardRecoveryShare rs = new SmartcardRecoveryShare( cluster,
                                                                masterKeyVersion,
                                                                shareVersion,
                                                                guid,
                                                                share,
                                                                hdrVersion,
                                                                cryptoAlgo,
                                                                digestAlgo,
                                                                digestData,
                                                                keyDataLength
                                                              );
        // Unlike processRecoveryShareImport, the share text is stored exactly as read, with no
        // unwrap step and no exception handling around the add.
        smartcard.addRecoveryShare(cluster, rs);
    }

    void processRecoveryShareClearExport( String clusterName,
                                          String clusterID,
                                          String masterKeyVersion,
                                          String shareFile
                                        )
    {
        SmartcardCluster cluster = smartcard.getCluster(clusterName, clusterID);
        if (cluster == null) {
            System.out.println("Cluster object not found");
            return;
        }
        // The stored share is written to the file unchanged, then unwrapped and both forms are
        // printed. The file is already written if the unwrap throws.
        SmartcardRecoveryShare rs = smartcard.getRecoveryShare(cluster, masterKeyVersion);

        System.out.println("Writing shareFile "+ shareFile);
        fileWrite(shareFile, rs.getShare());

        try {
            System.out.println("Unwrap the share now: " + rs);
            SmartcardRecoveryShare unrs = smartcard.unwrapRecoveryShare(rs);
            System.out.println("Got unwrapped share: " + unrs);
        } catch (Exception e) {
            System.out.println("Got exception");
            SmartcardLogger.stackTrace(e);
        }
    }

    void processClusterAdd( String clusterName,
                            String clusterID,
                            String recoverySchemeString
                          )
    {
        // The scheme string is parsed before the cluster object is built. The new cluster has no
        // Data object and no shares, and createCluster on the card stores it.
        RecoveryScheme recoveryScheme = RecoveryScheme.parseRecoveryScheme(recoverySchemeString);
        SmartcardCluster cluster = new SmartcardCluster(smartcard, clusterName, clusterID, recoveryScheme);
        smartcard.createCluster(cluster);
    }

    void processClusterRemove(String clusterName, String clusterID)
    {
        // Removal by name and ID is delegated entirely to the card.
        smartcard.deleteCluster(clusterName, clusterID);
    }

    void processPubKeyDump()
    {
        // Prints the card RSA public key in the encoded text form (flag true) that recovery-share
        // export later reads back through getPublicKeySpec.
        String pubKeyEncoded = smartcard.getSmartcardRSA().getPublicKeyEncoded(true);
        System.out.println(pubKeyEncoded);
    }

    void processBin2Base64(String infile, String outfile)
    {
        String buf = fileRead(infile);
        // The file passes through a String and back to bytes in the default charset before
        // encoding. encodeBase64Chunked splits its output into 76-character lines ending in CRLF,
        // so 60 input bytes become 80 characters laid out as a 76-character line and a 4-character
        // line.
        byte[] bufEncoded = Base64.encodeBase64Chunked(buf.getBytes());
        fileWrite(outfile, new String(bufEncoded));
    }

    void processBase642Bin(String infile, String outfile)
    {
        String buf = fileRead(infile);
        // The decoded bytes become a String and are written back out through fileWrite's
        // default-charset encoding.
        byte[] bufDecoded = Base64.decodeBase64(buf.getBytes());
        fileWrite(outfile, new String(bufDecoded));
    }

    void processDummy()
    {
        // Builds a key spec from the card's own encoded public key and wraps a fresh 20-byte array
        // with it. The wrapped result is not kept.
        byte[] publicKey = SmartcardRSA.getPublicKeySpec(smartcard.getSmartcardRSA().getPublicKeyEncoded(true));
        byte[] data = new byte[20];
        smartcard.getSmartcardRSA().wrapKey(smartcard, data, publicKey);
    }

    void processUpdatePin(String oldpin, String newpin) {
        smartcard.updatePin(oldpin, newpin);
    }

    /**
     * Dispatches one command line: command is the first word, compared case-insensitively, and st
     * holds the remaining words. Each handler's arguments are pulled with nextToken in Java's
     * left-to-right argument order, so token order on the line maps to parameter order, and any
     * extra tokens are ignored. A command or subcommand that matches no branch falls through to
     * processHelp at the end.
     */
    void processAction(String command, StringTokenizer st) throws Exception
    {
        if (command.compareToIgnoreCase("list") == 0) {
            processList();
            return;
        }
        else if (command.compareToIgnoreCase("updatePin") == 0) {
            String oldpin = nextToken(st);
            String newpin = nextToken(st);
            processUpdatePin(oldpin, newpin);
        }
        else if ((command.compareToIgnoreCase("recovery-share") == 0) ||
            (command.compareToIgnoreCase("rs") == 0)) {
            // The second word picks the subcommand; both recovery-share and rs enter this branch.
            command = nextToken(st);
            if (command.compareToIgnoreCase("import") == 0) {
                processRecoveryShareImport( nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st)
                                          );
                            return;
            }
            if (command.compareToIgnoreCase("export") == 0) {
                processRecoveryShareExport( nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st),
                                            nextToken(st)
                                          );
                            return;
            }
            if (command.compareToIgnoreCase("remove") == 0) {
                processRecoveryShareRemove( nextToken(st),
                                            nextToken(st),
                                            nextToken(st)
                                          );
                            return;
            }

        }
        else if ((command.compareToIgnoreCase("recovery-share-clear") == 0) ||
            (command.compareToIgnoreCase("rs") == 0)) {
            // Follows the same subcommand pattern as recovery-share, but import stores the share
            // without unwrapping and export writes the stored share; this branch has no remove.
            command = nextToken(st);
            if (command.compareToIgnoreCase("import") == 0) {
                processRecoveryShareClearImport(nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st)
                                        );
                return;
            }
            if (command.compareToIgnoreCase("export") == 0) {
                processRecoveryShareClearExport(nextToken(st),
                                        nextToken(st),
                                        nextToken(st),
                                        nextToken(st)
                                        );
                return;
            }
        }
        else if(command.compareToIgnoreCase("cluster") == 0) {
                // cluster add takes a name, an ID and a recovery-scheme string; cluster remove
                // takes only the name and ID.
                command = nextToken(st);
                if ( command.compareToIgnoreCase("add") == 0) {
                    processClusterAdd(nextToken(st),
                                      nextToken(st),
                                      nextToken(st)
                                      );
                    return;
                }
                if ( command.compareToIgnoreCase("remove") == 0) {
                    processClusterRemove(nextToken(st),
                                         nextToken(st)
                                         );
                    return;
                }
        }
        else if((command.compareToIgnoreCase("initialize") == 0) ||
            (command.compareToIgnoreCase("init") == 0)) {
                // The first token is the new PIN and the second is the label.
                processInitialize(nextToken(st), nextToken(st));
                return;
        }
        else if(command.compareToIgnoreCase("dumppubkey") == 0) {
                processPubKeyDump();
                return;
        }
        else if(command.compareToIgnoreCase("bin2base64") == 0) {
                processBin2Base64(nextToken(st), nextToken(st));
        }
        else if(command.compareToIgnoreCase("base642bin") == 0) {
                processBase642Bin(nextToken(st), nextToken(st));
        }
        else if(command.compareToIgnoreCase("dummy") == 0) {
                processDummy();
        }
        else if(command.compareToIgnoreCase("quit") == 0) {
                // The card is disconnected before its slot, then the JVM exits with status 1.
                smartcard.disconnect();
                smartcardSlot.disconnect();
                System.exit(1);
        }

        processHelp();
        return;
    }

    void process()
    {
        // This reader over standard input is separate from the static one used during startup.
        BufferedReader _input = new BufferedReader(new InputStreamReader(System.in));
        while (true)
        {
            String cmdargs = null;
            String command;

            try {
                cmdargs = _input.readLine();
            } catch (Exception e) {
                SmartcardLogger.stackTrace(e);
            }

            StringTokenizer st =  new StringTokenizer(cmdargs);
            try{
                // A blank line has no first token, so nextToken throws here. Any exception from a
                // handler also lands in this catch, which prints the parse error and usage and
                // keeps the loop running.
                command = nextToken(st);
                processAction(command, st);
            } catch (Exception e) {
                SmartcardLogger.stackTrace(e);
                System.out.println("Error: unable to parse input -- Please refer to usage");
                processHelp();
            }

        }
    }

    public static void main(String[] args)
    {
        // The single argument is the PKCS#11 module library path passed to SmartcardSlot.connect.
        if(args.length != 1) {
            System.out.println("usage: SmartcardClient <gclib.dll>");
            System.exit(1);
        }

        // EraserThread runs on its own thread while the password line is read and is stopped by
        // stopMasking right after; the constructor uses the same pattern for the PIN.
        EraserThread et = new EraserThread("Password: ");
        Thread mask = new Thread(et);
        mask.start();
        String password = readLine();
        et.stopMasking();

        if (!password.equals("CHANGE_ME")) {
            System.out.println("Invalid Password");
            System.exit(1);
        }

        // The list starts empty, so if connect or slot enumeration fails and only logs, the size
        // check below ends the program with a message.
        ArrayList<SmartcardSlot> smartcardSlots = new ArrayList<SmartcardSlot>();
        try {
            SmartcardSlot.connect(args[0]);
        } catch (Exception e) {
            System.out.println("failed to initialize PKCS11 module - Exiting");
            SmartcardLogger.stackTrace(e);
        }
        try {
            smartcardSlots = SmartcardSlot.getAllSmartcardSlots();
        } catch (Exception e) {            
            SmartcardLogger.stackTrace(e);
        }
        if (smartcardSlots.size() == 0) {
            System.out.println("No smartcard slots present - Exiting");
            return;
        }

        System.out.println("-----------------------------------------------------------------------");
        System.out.println("Slot    Manufacturer   Model                     SerialNumber");
        System.out.println("-----------------------------------------------------------------------");
        // The index i printed in the Slot column is the number to type at the slot prompt.
        for(int i=0; i<smartcardSlots.size(); i++) {
            SmartcardSlot smartcardSlot = smartcardSlots.get(i);
            Token token = null;
            iaik.pkcs.pkcs11.TokenInfo tokInfo = null;

            try {
                token = smartcardSlot.getSlot().getToken();
                tokInfo = token.getTokenInfo();
            } catch (Exception e) {
                SmartcardLogger.stackTrace(e);
            }
            // A slot whose token or token info could not be read is shown with dashes in every
            // column.
            if (token != null) {
                System.out.printf("%-7d %-14s %-25s %s\n",
                                  i,
                                  tokInfo.getManufacturerID().trim(),
                                  tokInfo.getModel(),
                                  tokInfo.getSerialNumber()
                                 );
            } else {
                System.out.printf("%-7d %-14s %-25s %s\n",
                                  i,
                                  "--",
                                  "--",
                                  "--"
                                 );
            }
        }

        int slotID = 0;
        // With a single slot, slot 0 is used without asking. A non-numeric entry throws
        // NumberFormatException, and a number outside 0..size-1 makes get throw
        // IndexOutOfBoundsException; neither is caught here.
        if(smartcardSlots.size() > 1 ) {
            System.out.printf("Please enter the slot id: ");
            slotID = Integer.parseInt(readLine());
        }

        SmartcardSlot smartcardSlot = smartcardSlots.get(slotID);

        // The constructor prompts for the user id and PIN and logs in before help is printed and
        // the command loop starts.
        SmartcardClient smartcardClient = new SmartcardClient(smartcardSlot);
        smartcardClient.processHelp();
        smartcardClient.process();
    }

    public SmartcardClient(SmartcardSlot smartcardSlot)
    {
        this.smartcardSlot = smartcardSlot;
        // waitForSmartcardInserted is called before any prompt, so the user id and PIN are asked
        // only after it returns.
        smartcardSlot.waitForSmartcardInserted();

        System.out.printf("Please enter the user-id: ");
        // The user id is read with normal echo; only the PIN is read while masking runs.
        String user = readLine();

        EraserThread et = new EraserThread("Please enter the PIN: ");
        Thread mask = new Thread(et);
        mask.start();
        String pin = readLine();
        et.stopMasking();

        // The card object is looked up for this user and then logged in with the PIN.
        this.smartcard = smartcardSlot.getSmartcard(user);
        smartcard.login(pin);
    }
};
