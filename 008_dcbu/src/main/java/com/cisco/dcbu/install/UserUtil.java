/*
 * Command-line tool that either adds an application user to the database or encrypts a resource
 * secret and writes it into the server configuration. main first loads the server properties and
 * the log4j setup, then dispatches on the first argument. "add" runs a chain of checks before
 * creating the user with a DESede-encrypted password: the database password (by opening a
 * connection), the username format, that the user does not already exist, and the password format.
 * "encrypt" routes by resource name to a routine that prompts on standard input for any value not
 * given, encrypts it, and stores it as a "#"-prefixed property. Because main and scriptEncrypt
 * catch exceptions, most failures end as console messages.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_7_2XMLFileParser;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.security.ServerPropertyUtil;
import com.cisco.dcbu.sm.server.security.UserManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.xml.DOMConfigurator;
import org.jboss.security.plugins.FilePassword;

/**
 * <p>
 * Command line utility for adding users and encrypting stored passwords.
 * <p>
 */
public class UserUtil {

    // error messages
    private static String _INVALID_USER = "Username cannot be blank or contain special characters.";
    private static String _INVALID_PASSWORD = "Password cannot be empty and should not contain space characters.";
    private static String _USER_EXISTS = "User exists.";
    /**
     * Printed by validateDBPassword whenever no connection was obtained, including after an
     * exception.
     */
    private static String _MIS_MATCH = "Database password do not match.";

    public UserUtil() {

    }

    /**
     * @param username
     * @param role
     * @param password
     * @param dbPassword
     * @throws Exception
     */

    public static void scriptAdd(String username, String role, String password, String dbPassword) throws Exception {

        // The database password is checked first, so a wrong one stops the run before any user
        // lookup. The failure line here follows whatever validateDBPassword has already printed.
        if (!validateDBPassword(dbPassword)) {
            System.out.println("Add user : " + username + " failed!");
            return;
        }

        if (!validateUser(username)) {// no valid character for user name
            System.err.println(_INVALID_USER);
            return;
        }

        // A non-null lookup means the name is taken, so duplicates are rejected rather than
        // overwritten.
        if (UserManager.findUserFromDB(username) != null) {// already exist
            System.err.println(_USER_EXISTS);
            return;
        }

        if (!validatePassword(password)) {
            System.err.println(_INVALID_PASSWORD);
            return;
        }

        // Only the DESede-encrypted form of the password reaches the database; role is stored as
        // given, with no check.
        UserManager.createUserInDB(username, StringEncrypter.DESedeEncrypt(password), role);

        // A second lookup confirms the insert, so success is reported only when the user can be
        // read back.
        if (UserManager.findUserFromDB(username) != null) {
            System.out.println("Added user : " + username + " successful!");
        } else {
            System.out.println("Add user : " + username + " failed!");
        }
    }

    /**
     * Returns true only when checkDBConnection yields a non-null connection. An exception and a
     * null result both end false, and in either case the finally block prints the mismatch
     * message. A connection that did open is closed at once, since only its existence is needed.
     */
    private static boolean validateDBPassword(String dbPassword) {
        Connection conn = null;
        boolean result = true;
        try {
            conn = ConnectionManager.checkDBConnection(dbPassword);
        } catch (Exception ex) {
            System.err.println("Failed to connection to the database with provided authentication!");
            result = false;
        } finally {
            if (conn == null) {
                System.out.println(_MIS_MATCH);
                result = false;
            } else {
                System.out.println("Password validation is finished!");
                try {
                    // A close failure is logged but does not change the result, because the
                    // password has already proved valid.
                    if (!conn.isClosed()) {
                        conn.close();
                    }
                } catch (SQLException e) {
                    System.err.println("Error on closing DB connection during password validation");

                }
            }
        }
        return result;
    }

    /**
     * 
     * 
     * @param username
     *            the user user_name
     */
    public static boolean validateUser(String username) {
        // scriptAdd prints _INVALID_USER when this returns false; the accepted characters are
        // decided in GenUtil.
        return GenUtil.validateUsername(username);

    }

    /**
     * 
     * 
     * @param password
     *            the user password
     * 
     */
    public static boolean validatePassword(String password) {
        return GenUtil.validatePassword(password);
    }

    /**
     * @param source
     *            encrypted item resource
     */
    private static void scriptEncrypt(String source) {
        // The overloads pass null for absent arguments, and the chosen routine then prompts for
        // those values.
        scriptEncrypt(source, null, null);
    }

    private static void scriptEncrypt(String source, String password) {
        scriptEncrypt(source, password, null);
    }

    /**
     * Source matching ignores case, so "DB" and "db" select the same routine. value1 and value2
     * mean different things per source: the password for db and sftp, the keystore and truststore
     * passwords for ssl, and the server tier and secret key for aaa. Any failure, including an
     * unknown source, prints a stack trace and the usage text instead of propagating.
     */
    private static void scriptEncrypt(String source, String value1, String value2) {
        try {
            if (source.equalsIgnoreCase("db")) {
                dbPwdEncrypt(value1);
            } else if (source.equalsIgnoreCase("ssl")) {
                getSslPwd(value1, value2);
            } else if (source.equalsIgnoreCase("aaa")) {
                aaaKeyEncrypt(value1, value2);
            } else if (source.equalsIgnoreCase("sftp")) {
                sftpPwdEncrypt(value1);
            } else {
                throw new Exception("Wrong format of command");
            }
        } catch (Exception ex) {
            System.err.println("Password encryption failed, please try again!");
            ex.printStackTrace();
            showEncryptUsage();
        }
    }

    /**
     * Encrypts the database password (read from standard input if not given) and stores it in
     * server.properties and in the JBoss datasource configuration.
     * 
     * @param pw
     */
    /* package */static void dbPwdEncrypt(String pw) throws Exception {
        String password = pw;
        // With no password argument, one line is read from standard input.
        if (password == null) {
            System.out.println("Please input the new database password: ");

            InputStreamReader isr = null;
            BufferedReader br = null;

            try {
                isr = new InputStreamReader(System.in);
                br = new BufferedReader(isr);
                password = br.readLine();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The reader layers are closed in separate try blocks so a failure closing one
                // does not skip the other.
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (isr != null) {
                        isr.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
        // The same encrypted string goes to both stores, server.properties first and then the
        // JBoss datasource, so the two stay in step.
        String encryptedString = JBoss_4_2Encrypter.encrypt(password);
        updateServerProperty("db.password", encryptedString);
        System.out.println("Server.properties gets updated.");
        updateJBossLoginConfig(encryptedString);
        System.out.println("JBoss config gets updated.");
    }

    /**
     * This routine updates the server.properties file with the sftp password, given by user.
     * 
     * @param pw
     */
    /* package */static void sftpPwdEncrypt(String pw) throws Exception {
        String password = pw;
        if (password == null) {
            System.out.println("Please input the new SFTP password: ");
            InputStreamReader isr = null;
            BufferedReader br = null;

            try {
                isr = new InputStreamReader(System.in);
                br = new BufferedReader(isr);
                password = br.readLine();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (isr != null) {
                        isr.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
        // The SFTP password is written only to server.properties, not to the JBoss configuration.
        String encryptedString = JBoss_4_2Encrypter.encrypt(password);
        updateServerProperty("server.sftp.password", encryptedString);
        System.out.println("Server.properties is updated.");
    }

    /**
     * This method updates the server.properties file with the aaa server secret key provided by
     * the user
     * 
     * @param dpt
     * @param key
     * 
     */
    /* package */static void aaaKeyEncrypt(String dpt, String key) throws Exception {
        // A depth passed as an argument must match primary, secondary or tertiary (ignoring case),
        // otherwise usage is shown and the JVM exits. A depth typed at the prompt is not matched
        // against that list. The depth is used as given in the key, e.g. "primary" gives
        // aaa.server.primary.secret.
        BufferedReader br = null;
        String depth = dpt;
        String secretKey = key;
        boolean depthSet = false;
        String[] depthArray = { "primary", "secondary", "tertiary" };
        try {
            br = new BufferedReader(new InputStreamReader(System.in));

            if (depth != null) {
                for (String d : depthArray) {
                    if (depth.equalsIgnoreCase(d)) {
                        depthSet = true;
                        break;
                    }
                }
                if (!depthSet) {
                    showEncryptUsage();
                    System.exit(0);
                }
            } else {
                System.out
                        .println("Please input type of aaa server you try to use ( primary | secondary | tertiary): ");
                depth = br.readLine();
            }

            if (secretKey == null) {
                System.out.println("Please input the secret key: \n");
                secretKey = br.readLine();
            }

        } catch (Exception ex) {
            // Read errors print only their message, and execution continues with whatever values
            // were obtained.
            System.err.println(ex.getMessage());
        } finally {
            try {
                if (br != null)
                    br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // This secret uses StringEncrypter's DESede, the same scheme scriptAdd uses for user
        // passwords, while the db and sftp secrets use JBoss_4_2Encrypter.
        String encryptedString = StringEncrypter.DESedeEncrypt(secretKey);
        updateServerProperty("aaa.server." + depth + ".secret", encryptedString);
        System.out.println("AAA properties have been updated successfully.");
    }

    /**
     * This method reads the keystore and truststore passwords that were not given
     * 
     * @param keyStorePwd
     * @param trustStorePwd
     * @throws Exception
     */
    /* package */static void getSslPwd(String keyStorePwd, String trustStorePwd) throws Exception {
        // Prompts in a fixed order, keystore then truststore, so a script feeding standard input
        // must supply lines in that order. When both values are passed in, standard input is never
        // opened.
        BufferedReader br = null;
        String keyStrPwd = keyStorePwd;
        String trustStrPwd = trustStorePwd;

        if (keyStrPwd == null || trustStrPwd == null) {

            try {
                br = new BufferedReader(new InputStreamReader(System.in));

                if (keyStrPwd == null) {
                    System.out.println("Please input the new ssl keystore password: ");
                    keyStrPwd = br.readLine();
                }
                if (trustStrPwd == null) {
                    System.out.println("Please input the new ssl truststore password: ");
                    trustStrPwd = br.readLine();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    if (br != null)
                        br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        // The command word is trimmed and lower-cased, so " Add " selects add; any word other than
        // add or encrypt falls through to the exit with no output.
        try {
            loadProperties();

            // add new user
            if (args[0].trim().toLowerCase().equals("add")) {
                // add needs exactly five arguments: the command word, then username, role,
                // password and database password. Any other count prints usage and exits.
                if (args.length != 5) {
                    showAddUsage();
                    System.exit(0);
                }

                scriptAdd(args[1], args[2], args[3], args[4]);
            }

            // encrypt and update resource password
            else if (args[0].trim().toLowerCase().equals("encrypt")) {
                // The argument count picks the overload. For example, "encrypt aaa primary k" has
                // length 4 and calls scriptEncrypt("aaa", "primary", "k"); counts outside 2 to 4
                // only print usage.
                switch (args.length) {

                case 2: {
                    scriptEncrypt(args[1]);
                    break;
                }
                case 3: {
                    scriptEncrypt(args[1], args[2]);
                    break;
                }
                case 4: {
                    scriptEncrypt(args[1], args[2], args[3]);
                    break;
                }
                default:
                    showEncryptUsage();
                }

            }

            // This explicit exit is skipped when an exception reaches the catch below; main then
            // simply returns.
            System.exit(0);
        } catch (Exception ex) {
            // Any exception lands here, including the one thrown when no arguments are given at
            // all.
            System.err.println("The command is not recognized, please read user manual and try again.");
            System.err.println(ex);
        }
    }

    private static void showAddUsage() {
        System.out.println("Usage : ");
        System.out.println("addUser(.bat|.sh) <user> <password> <dbpassword>");
    }

    private static void showEncryptUsage() {
        System.out.println("How to run : ");
        System.out.println("Usage 1. Encrypter(.bat|.sh) (db) (password) ");
        System.out.println("Usage 2. Encrypter(.bat|.sh) (aaa) (primary|secondary|tertiary) (secret_key) ");
        System.out.println("    db   the updated database password to be encypted");
        System.out.println("    aaa  the updated aaa secret key to be encrypted");
    }

    /**
     * Loads the server.properties and log4j configuration.
     * 
     * @throws IOException
     */
    private static void loadProperties() throws IOException {
        // load fm server.properties
        GenUtil.loadServerProperties(null);

        // log.dir is set before DOMConfigurator.configure runs, so the log4j XML can refer to the
        // install's logs folder when it is parsed.
        System.setProperty("log.dir", ClientCache.getInstallLocation() + File.separator + "logs");
        // The org.apache.log4j.file system property overrides the configuration file; when it is
        // unset or empty, log4j_fms.xml in the conf directory is used.
        String logConfFile = System.getProperty("org.apache.log4j.file");
        if (logConfFile == null || logConfFile.length() == 0) {
            logConfFile = ClientCache.getConfDir() + "log4j_fms.xml";
        }
        DOMConfigurator.configure(logConfFile);
        System.out.println("Log4j loaded: " + logConfFile);
    }

    /**
     * @param key
     * @param value
     * @throws Exception
     */
    private static void updateServerProperty(String key, String value) throws Exception {
        // Callers pass the bare encrypted string and the "#" prefix is added here, e.g. abc is
        // stored as #abc.
        ServerPropertyUtil.updateServerProperty(key, "#" + value);
    }

    /**
     * @param password
     * @throws Exception
     */
    private static void updateJBossLoginConfig(String password) throws Exception {
        // Opens the JBoss 7 configuration named by the parser's jboss7_config constant and writes
        // the already encrypted datasource password into it.
        JBoss_7_2XMLFileParser xmlParser = new JBoss_7_2XMLFileParser(JBoss_7_2XMLFileParser.jboss7_config);
        xmlParser.updateDsPwd(password);
    }

    /**
     * @throws Exception
     */
    private static void updateSSLProperties(String trustStrPwd, String keyStrPwd) throws Exception {
        String dstFile = ClientCache.getJBossHome() + File.separator + "server" + File.separator + "fm" + File.separator
                + "conf" + File.separator + "props" + File.separator + "ssl.properties";
        // FileWriter replaces ssl.properties entirely with two lines, truststore first, each value
        // encrypted with JBoss_4_2Encrypter.
        BufferedWriter bw = new BufferedWriter(new FileWriter(dstFile));
        bw.write("trustStorePassword=" + JBoss_4_2Encrypter.encrypt(trustStrPwd) + "\n");
        bw.write("keyStorePassword=" + JBoss_4_2Encrypter.encrypt(keyStrPwd));
        bw.close();
        System.out.println("Done updating the property file.");

        String keyStrFile = ClientCache.getJBossHome() + File.separator + "server" + File.separator + "fm"
                + File.separator + "conf" + File.separator + "keystore.password";
        // keystore.password is produced by JBoss's FilePassword tool from the plain keystore
        // password, not from the encrypted form written above.
        FilePassword.main(new String[] { "welcometojboss", "13", keyStrPwd, keyStrFile });

        System.out.println("SSL property updated successfully.");
    }
}
