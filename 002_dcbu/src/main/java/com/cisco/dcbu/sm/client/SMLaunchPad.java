/*
 * A Swing launcher window where the user picks or types a server URL and sees text fetched from
 * that server. On Start it checks that the server answers, then hands a launch URL to the external
 * JWS executable named by SysInfo. The constructor loads the saved server history, builds a
 * banner, a MainSection with an editable combo box and a ButtonSection, and sends both buttons and
 * the Enter key to actionPerformed. doStart normalises the address, probes two candidate URLs
 * through testConnection and createConnection, saves history, runs the command through exec, and
 * exits the JVM unless an error dialog was shown. The combo box in MainSection is the shared state
 * that doStart and saveHistory read and write.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.install.StreamReader;
import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.IntProperties;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class SMLaunchPad extends JFrame implements ActionListener {
    /**
     * No separator is inserted between the cache location and the file name here, unlike the log
     * path built in installAppender with SysInfo.FS.
     */
    static final String SERVER_HISTORY_FILENAME =  ClientCache.getLocation() + "launchhistory.properties";
    public static final String TITLE = "Cisco DCNM-SAN Launch Pad 6.3(2)";
    /**
     * Shared by every instance and the static helpers; installAppender attaches a file appender to
     * this same logger.
     */
    public static Logger logger = Logger.getLogger(SMLaunchPad.class);

    /**
     * actionPerformed swaps these cursors around doStart, because the connection test and the wait
     * for the child process block the event thread.
     */
    static final Cursor busyCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    static final Cursor origCursor = Cursor.getDefaultCursor();


    protected MainSection main = null;
    /**
     * Holds the trimmed startup server; it stays null when the constructor receives null.
     * saveHistory compares the current selection against it.
     */
    protected String server = null;

    protected SMLaunchPad(String server) {
        setLookAndFeel();
        installAppender();
        logger.info("Initializing Launch Pad");

        Properties prop0 = loadProperties(SERVER_HISTORY_FILENAME);
        IntProperties prop = new IntProperties(prop0);
        Vector<String> values =  prop.getVector();
        if (server != null) {
            this.server = server.trim();
            if (prop.size() <= 0 && !values.contains(this.server))
                values.add(this.server);
        }
        
        // The fetch runs synchronously before the window is shown. On any failure it yields null,
        // and MainSection then leaves out the text pane.
        String motd = fetchMtod(this.server);
        main = new MainSection(values, motd);

        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(new Banner(TITLE, "Please enter a server address"), BorderLayout.NORTH);
        cp.add(main, BorderLayout.CENTER);

        ButtonSection btnDisplay = new ButtonSection(this);
        cp.add(btnDisplay, BorderLayout.SOUTH);

        setTitle(TITLE);
        ImageIcon icon = loadIcon("icons/LogoIcon.gif");
        if (icon != null)
            setIconImage(icon.getImage());
        setResizable(true);
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        // Enter reaches Start in two ways: through the default button and through the registered
        // keystroke, whose events come from the root pane.
        getRootPane().setDefaultButton(btnDisplay.getStart());
        getRootPane().registerKeyboardAction(
                this, ButtonSection.START_CMD, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW
        );
    }

    /**
     * The leading slash resolves the path from the classpath root. A missing resource gives a null
     * URL, which ImageIcon rejects with an exception that ends in the catch block, so callers must
     * accept a null return.
     */
    public static ImageIcon loadIcon(String path) {
        ImageIcon icon = null;
        try {
            URL url = SMLaunchPad.class.getResource("/" + path);
            icon = new ImageIcon(url);
        } catch (Exception ex) {
            logger.error(path + " loadIcon: " + ex);
        }

        return icon;
    }

    /**
     * The log goes to logs/fm.log under the cache location. Append mode keeps earlier runs. If the
     * file cannot be opened, the stack trace is printed and the launcher continues without file
     * logging.
     */
    private void installAppender() {
        try {

            // Fields are the timestamp, the level padded to five characters, the nested diagnostic
            // context, the logger category, the message and a newline.
            String pattern = "%d{yyyy.MM.dd HH:mm:ss} %-5p %x [%c] %m%n";

            PatternLayout layout = new PatternLayout(pattern);

            String fmLog = ClientCache.getLocation() + SysInfo.FS + "logs" + SysInfo.FS + "fm.log";
            logger.addAppender(new FileAppender(layout, fmLog, true));
        } catch (IOException e) {
            e.printStackTrace();  
        }
    }

    /**
     * The Windows look and feel is applied only when SysInfo.ONWINDOWS is set; otherwise the
     * default Swing look stays. A failure is logged and ignored.
     */
    private void setLookAndFeel() {
        if (SysInfo.ONWINDOWS) {
            try {
                UIManager.setLookAndFeel(new WindowsLookAndFeel());
            } catch (Exception ex) {
                logger.error("Unable to set look and feel: " + ex.getMessage());
            }
        }
    }


    /**
     * The path is appended to the server string as given; unlike doStart, no scheme is added. Each
     * byte read becomes one char, so no charset decoding is applied. Any exception makes the
     * method return null.
     */
    public String fetchMtod(String server) {
        String loc = server + "/download/motd.txt";
        try {
            URLConnection con = createConnection(loc);
            con.getContentLength();
            InputStream in = con.getInputStream();
            StringBuilder motd = new StringBuilder();
            int data = -1;
            while ((data = in.read()) > -1)
                motd.append((char) data);
            logger.info(motd.toString());
            return motd.toString();
        }
        catch(Exception ex) {
            logger.error("Unable to get message of the day: " + ex.getMessage());
        }

        return null;
    }

    /**
     * Never returns null. A missing or unreadable file gives an empty Properties, which callers
     * treat as having no history.
     */
    private Properties loadProperties(String fileName) {
        Properties properties = new Properties();
        FileInputStream fsm = null;
        try {
            fsm = new FileInputStream(fileName);
            properties.load(fsm);
        } catch (IOException ex) {
            logger.info("Failed loading " + fileName);
        }
        finally {
            if (fsm != null)
                try {
                    fsm.close();
                } catch (IOException ex) {
                    logger.info("Failed closing " + fileName);
                }
        }
        return properties;
    }


    public void doStart() {
        boolean stayAlive = false;
        String server = main.getServer().trim();
        if ("".equals(server)) {
            logger.warn("Server URL is blank.");
            return;
        }

        if (!server.toLowerCase().startsWith("http://") && !server.toLowerCase().startsWith("https://"))
            server = "http://" + server;

        String fm = server + "/fm-nosc.jnlp";
        try {
            try {
                testConnection(fm);
            }
            catch(Exception ex) {
                fm = server + "/install?command=fm";
                testConnection(fm);
            }
            
            // The normalised server is selected before saveHistory runs, because saveHistory reads
            // the selection when the history file is empty.
            main.dropDown.getModel().setSelectedItem(server);
            saveHistory(server);
            // A missing executable is only logged. Runtime.exec then throws an IOException, which
            // the generic handler shows in a dialog.
            File ws = new File(SysInfo.JWSEXEC);
            if (!ws.exists())
                logger.error(ws.getAbsolutePath() + " not found. Try launching anyway.");

            // Runtime.exec(String) splits this string on whitespace into the executable,
            // -Xnosplash and the URL.
            exec(SysInfo.JWSEXEC + " -Xnosplash " + fm);
            boolean found = false;
            // The loop runs after the child process has exited. It selects the matching list
            // entry, or sets the typed text when no entry matches.
            for (int i=0; i < main.dropDown.getItemCount(); i++) {
                String item = (String) main.dropDown.getItemAt(i);
                if (server.equals(item)) {
                    main.dropDown.setSelectedItem(item);
                    found = true;
                    break;
                }
            }

            if (!found)
                main.dropDown.setSelectedItem(server);
        } catch (UnknownHostException uhe) {
            String err = "Host is unkown: " + uhe.getMessage();
            logger.error(err);
            JOptionPane.showConfirmDialog(this, err, TITLE, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            stayAlive = true;
        } catch (SocketTimeoutException timeout) {
            String err = "Connect timeout: " + timeout.getMessage();
            logger.error(err);
            JOptionPane.showConfirmDialog(this, err, TITLE, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            stayAlive = true;
        } catch (Exception ex) {
            String err = ex.getMessage();
            if (err == null)
                err = "Unable to connect.";
            logger.error(err);
            JOptionPane.showConfirmDialog(this, err, TITLE, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            stayAlive = true;
        }

        if (!stayAlive)
            System.exit(0);
    }

    /**
     * Only the connect timeout is set, to 30 seconds. getContent reads the response, so an HTTP
     * error status surfaces as an IOException and sends doStart to its fallback URL or its error
     * dialog.
     */
    private void testConnection(String fm) throws NoSuchAlgorithmException, KeyManagementException, MalformedURLException, IOException {
        URLConnection conn = createConnection(fm);
        conn.setConnectTimeout(30000);

        conn.connect();
        conn.getContent();
    }

    /**
     * The check is case-sensitive on "https". The socket factory it installs is static, so it
     * applies to every later HttpsURLConnection in the JVM. The protocol is only logged.
     */
    private URLConnection createConnection(String where) throws NoSuchAlgorithmException, KeyManagementException, MalformedURLException, IOException {
        if (where.startsWith("https")) {
            trustAllHost();
        }

        URL url = new URL(where);
        String protocol = url.getProtocol();
        if (logger.isDebugEnabled())
            logger.debug("protocol: " + protocol);

        return url.openConnection();
    }

    /**
     * Standard output and standard error are drained on separate threads so the child does not
     * stall on a full pipe. waitFor blocks the caller until the child exits, and the result is
     * true only for exit code 0.
     */
    public static boolean exec(String cmd) throws Exception {
        Process proc = Runtime.getRuntime().exec(cmd);
        new StreamReader(proc.getInputStream()).start();
        new StreamReader(proc.getErrorStream()).start();
        int rc = proc.waitFor();

        return rc == 0;
    }


    /**
     * With null key and trust manager arrays, SSLContext.init uses the platform defaults. Each
     * call creates a fresh context and replaces the default HTTPS socket factory.
     */
    private void trustAllHost() throws NoSuchAlgorithmException, KeyManagementException {
        KeyManager[] km = null;
        TrustManager[] tma = null;
        // Use the platform's default trust managers

        SSLContext sc = SSLContext.getInstance("ssl");
        sc.init(km, tma, new SecureRandom());
        SSLSocketFactory sf = sc.getSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(sf);
    }

    /**
     * Copies at most the first 10 entries of the model, moves the server to the front and writes
     * the list out, so the saved list can hold 11 entries. Example: model [a, b, c] with server b
     * gives [b, a, c].
     */
    @SuppressWarnings("unchecked")
    public void saveHistory(String server) {
        ComboBoxModel model = main.dropDown.getModel();
        Vector<String> vector = new Vector<String>();
        final int MAX = 10;
        for (int i=0; i < model.getSize() && i<MAX; i++) {
            String svr = (String) model.getElementAt(i);
            vector.add(svr);
        }

        if (vector.contains(server.trim()))
            vector.remove(server.trim());

        vector.insertElementAt(server.trim(), 0);
        Properties oldProps = loadProperties(SERVER_HISTORY_FILENAME);
        if (oldProps.size() <= 0) {
            String selected = main.dropDown.getSelectedItem().toString();
            if (!this.server.equals(selected.trim()))
                vector.remove(this.server);
        }   

        IntProperties props = new IntProperties();
        props.setVector(vector);
        try {
            this.saveProperties(SERVER_HISTORY_FILENAME, props);
        } catch (IOException e) {
            logger.error("Unable to save history: " + e.getMessage());
        }
    }

    /**
     * Null arguments are ignored. A failure to open the file reaches the caller, while a store
     * failure is only logged; the stream is closed in the finally block either way.
     */
    public static void saveProperties(String fileName, Properties prop) throws IOException {
        if (fileName == null || prop == null)
            return;

        FileOutputStream fsm = new FileOutputStream(fileName);
        try {
            prop.store(fsm, "(c) Cisco Systems\n#DCNM-SAN 6.3(2)\n");
        } catch (IOException ex1) {
            logger.error("Failed storing client property " + fileName, ex1);
            return;
        } finally {
            if (fsm != null)
                fsm.close();
        }
    }



    /**
     * Dispatches on the first character of the command: 'C' exits and 'S' starts. Events from the
     * root pane come from the Enter keystroke and are mapped to Start. The finally block restores
     * the cursor if doStart throws.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();
        if (e.getSource() instanceof JRootPane)
            action = ButtonSection.START_CMD;

        switch (action.charAt(0)) {
            case 'C':
                System.exit(0);
                break;
            case 'S':
                try {
                    setCursor(busyCursor);
                    doStart();
                } finally {
                    setCursor(origCursor);
                }
                break;
            default:
                break;
        }
    }

    public static void main(String... args) {
        String server = "http://localhost";
        for (int i=0; i < args.length; i++) {
            if (args[i].charAt(0) == '-') {
                switch(args[i].charAt(1)) {
                    case 's':
                        i++;
                        server = args[i];
                        break;
                 }
             }
        }

        final SMLaunchPad lp = new SMLaunchPad(server);
        lp.pack();
        lp.setVisible(true);
        lp.toFront();
    }

    /**
     * Keeps the popup's JList when the popup is created, so the Delete key handler can read the
     * highlighted row. getList returns null until createPopup has run.
     */
    private static class MyComboBoxUI extends BasicComboBoxUI {
        JList list = null;

        public JList getList() {
            return list;
        }
        public static ComponentUI createUI(JComponent c) {
            return new MyComboBoxUI();
        }    

        @Override
        protected ComboPopup createPopup() {
            ComboPopup popup = super.createPopup();
            list = popup.getList();
            return popup;
        }
    }


    private static class ButtonSection extends JPanel {
        public static final String START_CMD = "Start";
        public static final String CLOSE_CMD = "Close";

        protected JButton startBtn = new JButton("Start");
        protected JButton closeBtn = new JButton("Close");

        public ButtonSection(ActionListener listener) {
            startBtn.setActionCommand(START_CMD);
            closeBtn.setActionCommand(CLOSE_CMD);

            setLayout(new BorderLayout());
            add(new JSeparator(), BorderLayout.NORTH);
            JPanel btnPanel = new JPanel();

            btnPanel.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(10, 0, 10, 0);
            JButton[] btns = {startBtn, closeBtn};
            for (JButton b : btns) {
                b.addActionListener(listener);
                // The width is fixed at 100 pixels and the preferred height is kept, so both
                // buttons have the same width.
                Dimension bd = new Dimension(100, (int) b.getPreferredSize().getHeight());
                b.setPreferredSize(bd);
                // gridx starts at GridBagConstraints.RELATIVE (-1), so the increments give columns
                // 0 to 3: a strut, Start, a strut, Close.
                gbc.gridx++;
                btnPanel.add(Box.createHorizontalStrut(5), gbc);
                gbc.gridx++;
                btnPanel.add(b, gbc);
            }
            add(btnPanel, BorderLayout.CENTER);
        }

        public JButton getStart() {
            return startBtn;
        }

        public JButton getClose() {
            return closeBtn;
        }
    }

    @SuppressWarnings("unchecked")
    private static class MainSection extends JPanel {
        JComboBox dropDown;

        /**
         * The text pane is added only when the fetched text is non-null. Its weighty of 1.0 lets
         * it take extra vertical space, with a preferred size of 600 by 90.
         */
        public MainSection(Vector servers, String motd) {
            JPanel addressPane = createAddressArea(servers);
            JPanel motdPane = (motd == null) ? null : createMotdArea(motd);

             setLayout(new GridBagLayout());
            GridBagConstraints gbc  = new GridBagConstraints();
            gbc.fill = GridBagConstraints.BOTH;  
            gbc.weightx = 1.0;
            gbc.insets = new Insets(15, 15, 15, 15);
            add(addressPane, gbc);
            if (motdPane != null) {
                gbc.insets = new Insets(0, 15, 15, 15);
                motdPane.setPreferredSize(new Dimension(600, 90));
                gbc.anchor = GridBagConstraints.NORTH;
                gbc.gridx++;
                gbc.weighty = 1.0;    
                add(motdPane, gbc);
            }
        }

        /**
         * Builds a read-only, word-wrapping, transparent text area with no border, inside a scroll
         * pane that shows scroll bars only when needed and fills the panel.
         */
        private JPanel createMotdArea(String motd) {
            JPanel motdPane = new JPanel();
            JTextArea motdArea = new JTextArea();
            motdArea.setText(motd);
            motdArea.setEditable(false);
            motdArea.setWrapStyleWord(true);
            motdArea.setLineWrap(true);
            motdArea.setOpaque(false);
            motdArea.setFont((Font) UIManager.getDefaults().get("Table.font"));            
            motdArea.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            JScrollPane pScroll = new JScrollPane(motdArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            pScroll.setBorder(BorderFactory.createEmptyBorder());
            motdPane.setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weighty = 1;    
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.BOTH;  
            motdPane.add(pScroll, gbc);
            return motdPane;
        }

        /**
         * Null entries are skipped. The box is editable so new URLs can be typed. Delete removes
         * an entry only from the combo model; the removal reaches the file when saveHistory next
         * writes the model.
         */
        private JPanel createAddressArea(Vector servers) {
            JPanel pane = new JPanel();
            pane.setLayout(new GridBagLayout());
            dropDown = new JComboBox();
            final MyComboBoxUI boxUI = (MyComboBoxUI) MyComboBoxUI.createUI(dropDown);
            dropDown.setUI(boxUI);
            KeyListener comboKeyListener =
                    new KeyListener() {
                        @Override
                        public void keyPressed(KeyEvent e) {
                        }

                        @Override
                        public void keyReleased(KeyEvent e) {
                            // The key event is acted on only while the popup is open, and idx is
                            // -1 when no row is highlighted.
                            if (e.getKeyCode() == KeyEvent.VK_DELETE &&
                                    dropDown.isPopupVisible()) {
                                JList list = boxUI.getList();
                                int idx = list.getSelectedIndex();
                                // Drop the highlighted entry from the server list
                                if (idx >= 0)
                                    dropDown.removeItemAt(idx);
                            }
                        }

                        @Override
                        public void keyTyped(KeyEvent e) {
                        }
                    };
            dropDown.addKeyListener(comboKeyListener);
            dropDown.setMaximumRowCount(5);
            dropDown.removeAllItems();
            Iterator itr = servers.iterator();
            while (itr.hasNext()) {
                Object item = itr.next();
                if (item != null)
                    dropDown.addItem(item);
            }

            dropDown.setEditable(true);
            dropDown.setPreferredSize(new Dimension(500, (int) dropDown.getPreferredSize().getHeight()));

            // This sets the layout of MainSection itself, not of pane; the constructor sets it
            // again afterwards.
            setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weighty = 0;    
            gbc.weightx = 0;
            gbc.fill = GridBagConstraints.HORIZONTAL;  
            JLabel url = new JLabel("Server URL:");
            pane.add(url, gbc);
            gbc.ipadx = 20;
            pane.add(Box.createHorizontalStrut(10), gbc);
            pane.add(dropDown, gbc);
            return pane;
        }

        /**
         * In an editable combo box the selected item holds the typed text, which doStart trims and
         * normalises.
         */
        public String getServer() {
            return (String) dropDown.getSelectedItem();
        }

    }

    /**
     * Builds a white header with a bold title and a wrapping description on the left, the logo on
     * the right and a separator below.
     */
    private static class Banner extends JPanel {
        JLabel title;
        JTextArea describe;
        ImageIcon image;

        public Banner(String name, String brief) {
            title = new JLabel(name);
            describe = new JTextArea(brief);
            image = loadIcon("icons/logo.gif");
            buildContent();
        }

        private void buildContent() {
            JPanel left = new JPanel();
            left.setLayout(new GridBagLayout());
            left.setBackground(Color.WHITE);

            // The Table.font default is used so the banner text matches the active look and feel;
            // the title uses a bold copy at the same size.
            Font font = UIManager.getDefaults().getFont("Table.font");  
            title.setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));

            describe.setEditable(false);  
            describe.setLineWrap(true);  
            describe.setWrapStyleWord(true);
            describe.setOpaque(false);  
            describe.setFont((Font) UIManager.getDefaults().get("Table.font"));  
           JLabel icon = new JLabel(image);

            setLayout(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 0.5;
            gbc.weighty = 0.5;
            gbc.insets = new Insets(10, 10, 0, 0);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.CENTER;

             left.add(title, gbc);
            gbc.gridy = 1;
            gbc.insets = new Insets(5, 30, 10, 0);
            left.add(describe, gbc);

            // The BorderLayout replaces the GridBagLayout set above, so the constraints built here
            // apply only to the left panel.
            setLayout(new BorderLayout());
            setBackground(Color.WHITE);
            add(left, BorderLayout.WEST);
            add(icon, BorderLayout.EAST);
            add(new JSeparator(), BorderLayout.SOUTH);
        }
    }
}
