/*
 * Builds and runs the main window of a single-device management client. The window is one frame
 * holding a menu bar and toolbar from Controls, a tab pane with a physical device view and a
 * summary page, a status line and a port-status legend. A CommandDispatcher built over this frame
 * is handed to the menu and toolbar builders. Several action methods take one command string,
 * split it into a method or class name plus arguments, and resolve these by reflection. Device
 * work is delegated to Discover and its root object. Frame sizing relies on cached Dimension
 * fields that tab switching, open and the show methods update and that getPreferredSize feeds to
 * pack.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.LogDialog;
import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.ColoredSquare;
import com.cisco.dcbu.lib.ui.CommandDispatcher;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.IdleTimeOut;
import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.PrintUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.PerspectiveUtil;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.DocAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Singleton frame that also listens to its own tab pane, so every tab switch reaches stateChanged.
 */
public final class DeviceManager extends JFrame implements ChangeListener {

    /**
     * Used as the frame title, as the base of the message log title, and as the first line of the
     * About box.
     */
    public static String _AppName ="Device Manager 6.3(2)";

    /**
     * Lazily created by getInstance; the constructor is private, so getInstance is the only way to
     * get a frame.
     */
    static DeviceManager _Instance = null;
    public CommandDispatcher _listener;

    public JMenuBar _menubar;
    public JPanel   _toolbar;
    private JTextField _status;

    MnemonicTabbedPane _tab;

    public JPanel _summary;
    public JPanel _legend;
    public LegendMenuButton _legendMenuButton;

    public JCheckBox _exportMode;
    /**
     * Simple-mode flag used only while the _exportMode checkbox is null; otherwise isSimpleMode
     * reads the checkbox.
     */
    boolean     _SimpleMode = false;

    PhysicalView _view;
    PrefDialogEM _prefDialog;
    LogDialog    _logDialog;

    /**
     * Preferred tab-pane size to restore when the physical view is shown again; null means compute
     * it from the view.
     */
    Dimension    _viewSize;
    /**
     * Preferred tab-pane size to restore when the summary is shown again; null means compute it
     * from the summary panel.
     */
    Dimension    _summarySize;
    /**
     * Frame size that getPreferredSize returns, so pack restores the window size last used on the
     * selected tab; null lets Swing compute it.
     */
    Dimension    _prefSize;
    /**
     * Frame size recorded when leaving the physical view ("fv") and recorded when leaving the
     * summary ("fs").
     */
    Dimension    _fvSize;
    Dimension    _fsSize;
    DialogSeparator _dialogSeparator = null;

    /**
     * Kept as a field so the anonymous Doc built in printAction can hand the open JPEG stream to
     * the print service.
     */
    InputStream printStream = null;

    /**
     * Static so perspective files are parsed at most once per JVM; it stays false if parsing
     * failed.
     */
    static boolean _viewsLoaded = false;

    /**
     * Maps a perspective name, such as "advanced" or "simple", to its parsed metadata; the load in
     * the constructor replaces this empty map.
     */
    private static Map<String, PerspectiveViewMeta> _perspectiveMap = new HashMap<String, PerspectiveViewMeta>();

    public static DeviceManager getInstance(){
        // Created on the first call; later calls return the same frame.
        if ( _Instance == null ){
            _Instance = new DeviceManager();
        }
        return _Instance;
    }

    //-------------------------------------------------------------------------
    private DeviceManager(){
        // The title comes from _AppName; the CommandDispatcher must exist before the menu bar and
        // toolbar are built, because both receive it.
        super( _AppName );

        _listener = new CommandDispatcher( this );
        _menubar = Controls.buildMenubar(_listener);
        setJMenuBar(_menubar);

        JPanel main = new JPanel( new BorderLayout() );

        ///////////////////////////////////////////////////////////////////////
        //                      Build the Toolbar
        ///////////////////////////////////////////////////////////////////////

        boolean isMac = System.getProperty("os.name").startsWith("Mac");
        // On macOS a 2-pixel horizontal gap separates the toolbar from the mode checkbox;
        // elsewhere there is no gap.
        JPanel _toolbarPanel = new JPanel(new BorderLayout(isMac?2:0, 0));
        _toolbar = Controls.buildToolbar(_listener);
        _exportMode = Controls.buildSimpleMode(_listener);
        _toolbarPanel.add("Center", _toolbar);
        _toolbarPanel.add("East", _exportMode);
        Box box = new Box(BoxLayout.Y_AXIS);
        box.add(_toolbarPanel);
        // The separator is kept in a field because each tab switch resets its width to the tab
        // pane width.
        box.add( (_dialogSeparator = new DialogSeparator() ));
        main.add("North", box);

        // The status line is a read-only text field styled like plain text: panel background, menu
        // foreground, no border.
        _status = new JTextField();
        _status.setEditable(false);

        _status.setBackground( main.getBackground() );
        _status.setForeground( _menubar.getForeground() );
        _status.setBorder(BorderFactory.createEmptyBorder() );

        // Preferences and the recently-opened list are read before the views are built; an
        // IOException from either is ignored so startup continues.
        try {
            PrefDialogEM.load();
        } catch (IOException e) {
            // not a problem here
        }
        try{
            LastOpened.getInstance().load();
        } catch (IOException e){
            // not a problem here
        }

        // Perspective loading failures are logged, not thrown; the check below then warns the user
        // once if the advanced or simple perspective cannot be found.
        if ( !_viewsLoaded ){
            String parserError = null;
            try {
                _perspectiveMap = PerspectiveUtil.loadPerspectiveViews(1);
                _viewsLoaded = true;
            } catch (Exception ex) {
                parserError = ex.getMessage();


                String msg = "ERROR: " + parserError;
                DefaultLogger._DefLogger.warn(msg);
            }
            String[] perspectives = {"advanced", "simple"};
            boolean isMissing = false;
            // Every listed perspective is checked, so a single missing entry is enough to raise
            // the warning.
            for (int i = 0; i < perspectives.length; i++) {
                PerspectiveViewMeta doc = getPerspective(perspectives[i]);
                if (doc == null){
                    isMissing = true;
                }
            }

            if (isMissing){
                String msg = "ERROR: Perspective file(s) missing or format error.";
                // The parser's own message is appended only when loading threw, so a file that
                // parsed but lacked a perspective gives just the generic text.
                if (parserError != null){
                    msg = msg +"\n"+parserError;
                }
                JOptionPane.showMessageDialog(this, msg,  getTitle(), JOptionPane.WARNING_MESSAGE );
                DefaultLogger._DefLogger.warn(msg);
            }
        }

        _tab = new MnemonicTabbedPane();
        _view = new PhysicalView();

        // Tab 0 is the physical view and tab 1 the summary; showingPhysicalView, showPhysicalView
        // and showSummaryView depend on these indexes.
        _tab.add("Device",  new JScrollPane(_view));
        _tab.setMnemonicAt(0, 'v');

        _summary = new JPanel(new BorderLayout());
        _tab.add("Summary", _summary);
        // The listener is added after both tabs exist, so adding the tabs does not fire
        // stateChanged.
        _tab.addChangeListener(this);
        _tab.setMnemonicAt(1, 'u');

        main.add("Center", _tab);

        JPanel bottom = new JPanel(new BorderLayout());
        JPanel legendPanel = new JPanel(new BorderLayout());
        _legend = new JPanel( new FlowLayout( FlowLayout.RIGHT, 2, 2));
        // _Colors and _StatusLabel are read as parallel arrays: entry i of each gives one swatch
        // and its label, so _StatusLabel needs at least as many entries as _Colors.
        for (int i = 0; i < AbstractPort._Colors.length; ++i) {
            _legend.add( new JLabel( new ColoredSquare( AbstractPort._Colors[i] )));
            _legend.add( new JLabel( AbstractPort._StatusLabel[i]));
        } //for

        legendPanel.add("Center", _legend);
        _legendMenuButton = new LegendMenuButton(null, _legend);
        _legendMenuButton.setToolTipText("Legends");
        legendPanel.add("East", _legendMenuButton);
        bottom.add("Center", _status);
        bottom.add("East", legendPanel);
        main.add("South", bottom);


        getContentPane().add( main );
        // pack runs before the close handling and the icon are set; getPreferredSize still returns
        // the layout size here because _prefSize is null.
        pack();

        // Closing the window does nothing by itself; exitAction decides and may cancel if closing
        // the device is cancelled.
        setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { exitAction(); }
        });
        setIconImage( Util.loadIcon("icons/LogoIcon.gif").getImage() );

        // Offsets the window by a random amount, 0 to 89 pixels across and 0 to 29 down, so frames
        // do not open exactly on top of each other.
        setLocation( (int) (Math.random() * 90), (int) (Math.random() * 30));

        IdleTimeOut.setParentWindow( this );
        // When the idle timeout fires, the same exitAction path runs as for a window close, so
        // preferences are saved and the device close can still be cancelled.
        IdleTimeOut.setCloseAction(new Runnable(){
            public void run(){
                exitAction();
            }
        });
    }

    /**
     * Lets pack restore the frame size last used on the tab being shown; stateChanged and the show
     * methods set or clear _prefSize.
     */
    public Dimension getPreferredSize(){
        if ( _prefSize == null ){
            return super.getPreferredSize();
        } else {
            return _prefSize;
        }
    }

    // From ChangeListener
    public void stateChanged(ChangeEvent e) {
        Dimension d;
        boolean isSummary = false;

        if  ( _tab.getSelectedComponent() == _summary ){
            // The frame size is recorded as the physical view's size before the switch changes it.
            _fvSize = getSize();

            isSummary = true;
            _prefSize = _fsSize;

            // The physical view's tab size is captured only the first time the summary is shown;
            // the extra 3 pixels of width are kept for when the view returns.
            if ( _viewSize == null ){
                _viewSize = _tab.getPreferredSize();
                _viewSize.width += 3;
            }

            // Discover._root is used without a null check here, so a device must have been opened
            // before the summary tab is selected.
            Discover._root.showSummary(_summary, true);

            if ( _summarySize == null ){
                /* no summary has been shown yet */
                d = new Dimension( _summary.getPreferredSize() );
                // On the first summary display the size comes from the summary content plus the
                // tab strip, and _prefSize is cleared so pack uses this layout size instead of a
                // stale frame size.
                offsetViewSizeByTab( d );
                _prefSize = null;
            } else {
                /* shown before; use previous size */
                d = _summarySize;
            }

            _legend.setVisible(false);
            _view.clearSelection();

            // Stop the status timer while the summary page is shown.
            PhysicalStatus.getInstance().setStatusTimer(false);

            // index 9 is the Help menu
            JMenu helpMenu = DeviceManager.getInstance()._menubar.getMenu( 9 );
            if ( helpMenu != null ){
                JMenuItem mi = DmSystem.getMenuItem(helpMenu, "Contents");
                if ( mi != null ){
                    mi.setActionCommand("helpDialog SummView");
                }
            }

        } else {

            // Turn timer back on if enabled at config
            if (PhysicalStatus._StatusPollTimerEnable) {
                PhysicalStatus.getInstance().setStatusTimer(true);
                PhysicalStatus.getInstance().resetStatusTimerInterval();
            }

            _fsSize = getSize();
            _prefSize = _fvSize;
            if ( _summarySize == null ){
                // Captured only once, so later returns to the summary reuse this size.
                _summarySize = _tab.getPreferredSize();
            }

            // this will erase summary page, if shown
            Discover._root.showSummary(_summary, false);

            // this will redo the physical view, if it was cleared
            Discover._root.showDeviceView(true);

            if ( _viewSize == null ){
                /* no physical view has been shown yet */
                d = new Dimension(_view.getPreferredSize());
                // Example: a view preferring 800x500 with a 20-pixel tab strip gives 813x532.
                offsetViewSizeByTab( d );
            } else {
                d = _viewSize;
            }

            _legend.setVisible(true);

            // index 9 is the Help menu
            JMenu helpMenu = DeviceManager.getInstance()._menubar.getMenu( 9 );
            if ( helpMenu != null ){
                JMenuItem mi = DmSystem.getMenuItem(helpMenu, "Contents");
                if ( mi != null ){
                    mi.setActionCommand("helpDialog index");
                }
            }

        }

        // Both branches leave d set, so the tab pane always gets an explicit preferred size before
        // the frame is repacked.
        _tab.setPreferredSize(d);
        _tab.validate();

        invalidate();
        validate();
        if ( isSummary ){
            _summary.validate();
        }
        _dialogSeparator.setWidth(_tab.getWidth() );
        pack();
    }

    /**
     * Adds the tab strip height plus 12 pixels and 13 pixels of width to a content size, so the
     * whole tab pane fits; d is changed in place. Example: 600x400 content with a 20-pixel tab
     * strip becomes 613x432.
     */
    void offsetViewSizeByTab( Dimension d ){
        d.height += (_tab.getBoundsAt(0)).height + 12;
        d.width += 13;
    }

    public boolean showingPhysicalView(){
        // Index 0 is the Device tab added in the constructor.
        return _tab.getSelectedIndex() == 0;
    }
    public void showPhysicalView(){
        if ( !showingPhysicalView() ){
            // Selecting the tab fires stateChanged at once, which packs with the cached sizes; the
            // fields are then cleared so the pack below sizes the frame from the current content.
            _tab.setSelectedIndex(0);
            _dialogSeparator.setWidth(_tab.getWidth() );

            _prefSize = null;
            _viewSize = null;
            _summarySize = null;
            _fsSize = null;
            _fvSize = null;

            pack();
        }
    }

    /**
     * Selects the summary and sizes the tab pane from the summary's current preferred size, not
     * from any cached size.
     */
    public void showSummaryView(){
        Dimension d;
        boolean isSummary = true;

        if ( !showingPhysicalView() ){
            // The frame size is recorded under whichever tab is showing before the switch.
            _fsSize = getSize();
        } else {
            _fvSize = getSize();
        }

        d = new Dimension(_summary.getPreferredSize());
        offsetViewSizeByTab(d);

        _prefSize = null;
        // If the physical view was showing, this fires stateChanged first; the preferred size set
        // on the next line then replaces the one stateChanged chose.
        _tab.setSelectedIndex(1);
        _tab.setPreferredSize(d);

        _tab.validate();

        invalidate();
        validate();
        if ( isSummary ){
            _summary.validate();
        }
        _dialogSeparator.setWidth(_tab.getWidth() );
        pack();
    }


    //-------------------------------------------------------------------------
    // Common Worker Routines
    //-------------------------------------------------------------------------

    public void openAction(String deviceName) {
        // OpenDialog is obtained through getInstance with the privacy-input flag, and the device
        // name is filled in before it is shown.
        OpenDialog d = OpenDialog.getInstance(this, OpenDialog.IsEnablePriavcyInput);
        d.setDeviceName(deviceName);
        d.setVisible(true);
    }

    public void openAction() {
        OpenDialog.getInstance(this, OpenDialog.IsEnablePriavcyInput).setVisible(true);
    }

    /**
     * Clears cached tab sizes so the new device is sized from its own content. The device is
     * opened through Discover first; if that throws, the credentials are not recorded in
     * LastOpened.
     */
    public void open(String deviceName, String userName, String authPassword,
            String privPassword, InetSocketAddress proxyAddr) throws SnmpException,
            UnknownHostException, Exception{

        _viewSize = null;
        _summarySize = null;
        _prefSize = null;
        _dialogSeparator.setWidth(_tab.getWidth() );
        Discover.getInstance().open(deviceName, userName, authPassword, privPassword, proxyAddr);
        LastOpened.getInstance().record(deviceName, userName, authPassword, privPassword);
    }

    public void helpDialog(String helpTopic) throws Exception{

        // Null and empty topics are rejected with a message instead of building a path to ".html".
        if (helpTopic ==null || helpTopic.equals("")){
            Util.errorMessage(this,
                    "Help on topic " + helpTopic +
                    " can't be found");
            return;
        }

        // Topics are lower-cased, so "SummView" from stateChanged opens "summview.html" under the
        // install's help/fmhelp folder.
        helpTopic=helpTopic.toLowerCase();

        String htmlFile=helpTopic+ ".html";
        if (SnmpSession.isTrace()){
            DefaultLogger._DefLogger.debug("Open: "
                    + ClientCache.getInstallLocation()+File.separator+"help" + File.separator+"fmhelp"
                    + File.separator+ htmlFile + "\"");
        }

        ExternalTools.openURL( ClientCache.getInstallLocation()+File.separator+"help"
                + File.separator+"fmhelp" + File.separator+htmlFile);

    }

    public void propsAction() {
        if (_prefDialog == null) {
            _prefDialog = new PrefDialogEM(this, _AppName );
        }
        _prefDialog.setVisible(true);
    }

    /**
     * Prints the physical view by writing it as a JPEG into the client cache directory, opening
     * that file as a stream, and sending it to the printer the user picks in the print dialog,
     * provided that printer accepts JPEG bytes.
     */
    public void printAction() {
        DocFlavor doc = DocFlavor.BYTE_ARRAY.JPEG;
        File file = null;
        try {
            String fName = ClientCache.getDir() + File.separatorChar + "DM_Print_" +
                    Discover.getInstance().getDeviceName() + ".jpg";
            file = new File(fName);
            // deleteOnExit is a fallback; the file is also deleted explicitly after the print job
            // is submitted.
            file.deleteOnExit();
            try {
                exportJPEG(file);
            } catch (Exception ex1) {
                Util.errorMessage(this, "Can't create output file to print (" + ex1.getMessage() +")" );
                if (SnmpSession.isTrace()){
                    ex1.printStackTrace();
                }
            }
            // If the file could not be created at all, FileNotFoundException is logged here and
            // printing stops.
            printStream = new FileInputStream(file);
        } catch (FileNotFoundException ex1) {
            DefaultLogger._DefLogger.warn(ex1.getMessage(), ex1);
            return;
        }

        Doc printDoc = new Doc(){
                public Reader getReaderForText() {
                    return null;
                }
                public DocAttributeSet getAttributes() {
                    return null;
                }
                public InputStream getStreamForBytes() {
                    return printStream;
                }
                public Object getPrintData(){
                    return printStream;
                }
                public DocFlavor getDocFlavor(){
                    return doc;
                }
        };
        // Only print services that accept JPEG byte data are candidates; with none, the method
        // returns without telling the user.
        PrintService[] printerSupport = PrintServiceLookup.lookupPrintServices(doc, null);
        if (printerSupport == null ||printerSupport.length == 0){
            return;
        }

        PrinterJob pJob = PrintUtil.getPrintJob();

        if (!pJob.printDialog()){
            return;
        }

        PrintService pService = pJob.getPrintService();

        PrintService printService = null;
        // The printer chosen in the dialog is matched by equals against the JPEG-capable list; if
        // it is not in that list, nothing is printed.
        for (int i = 0; i < printerSupport.length; i++){
            if (printerSupport[i].equals(pService)){
                printService = printerSupport[i];
            }
        }

        if (printService == null){
            return;
        }

        DocPrintJob printJob = printService.createPrintJob();
        try{
            // Print failures are only logged at debug level; the temporary file is still deleted
            // afterwards.
            printJob.print(printDoc, null);
        } catch (Exception ex) {
            DefaultLogger._DefLogger.debug(ex);
        }
        if (file != null){
            try { file.delete(); } catch (Exception e){}
        }

    }

    /**
     * Asks for a file name defaulting to "<device name>.jpg" and writes the view there; a null
     * name means the user cancelled.
     */
    public void exportAction() {
        DeviceManager instance = DeviceManager.getInstance();
        String fName = Util.getFileName(instance,
                Discover.getInstance().getDeviceName() + ".jpg",
                JFileChooser.SAVE_DIALOG, true);
        if (fName == null) {
            return;
        }
        try {
            exportJPEG(new File(fName));
        } catch (IOException ex1) {
            Util.errorMessage(this, ex1);
            if (SnmpSession.isTrace()){
                ex1.printStackTrace();
            }
            // After an error the dialog is reopened, so the user can pick another file or cancel.
            exportAction();
        }
    }

    /**
     * Paints the current physical view into an RGB image of the view's size and writes it as JPEG
     * to f. BufferedImage rejects a zero width or height, so the view must have been laid out. The
     * stream is closed in every case and a failing close is ignored.
     */
    private void exportJPEG(File f) throws IOException {
        BufferedOutputStream fStream = null;
        try {
            fStream = new BufferedOutputStream(new FileOutputStream(f));

            PhysicalView view = getView();
            BufferedImage img = new BufferedImage(
                view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB );
            view.paint(img.getGraphics() );

            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(fStream);
            encoder.encode(img);
        } catch (IOException ex1) {
            throw ex1;
        } finally {
            if (fStream != null) {
                try {
                    fStream.close();
                } catch (IOException ex1) {
                }
            }
        }
    }

    /**
     * Does nothing without an opened device. While a rediscovery is running the refresh is skipped
     * and only logged; otherwise the status line is cleared, status is fetched and the root is
     * refreshed.
     */
    public void refreshAction() {
        if (Discover.root() != null) {
            if (!Discover.getIsReDiscoverInProgress()) {
                setStatus(" ");
                PhysicalStatus.getInstance().getStatus();
                Discover._root.refresh();
            } else {
                DefaultLogger._DefLogger.debug("Re-discovery is in progress, ignore refresh");
            }
        }
    }

    /**
     * Rediscovery runs only when a device root exists; SnmpException from Discover is passed on to
     * the caller.
     */
    public void rediscoverAction() throws SnmpException {
        if (Discover.root() != null) {
            Discover.getInstance().rediscover();
        }
    }

    public void errorLogAction() {
        // The log dialog is created once and reused; its title is refreshed on each call so it
        // names the current device.
        if (_logDialog == null) {
            _logDialog = new LogDialog(this, DM._logWriter);
        }
        _logDialog.setTitle( _AppName+" "+
                             Discover.getDeviceName() +
                             " - Message Log");
        _logDialog.setVisible(true);
    }

    public  void summaryLogAction() {
        try {
            // The file is named after the system name, or after the device name when the system
            // name is empty, for example "<logs dir>/switchA_summarylog.txt".
            String hostName =  Discover.getSystemName().equals("") ? Discover.getDeviceName() : Discover.getSystemName();

            String fileName =
                ClientCache.getLogsDir() +
                File.separator + hostName + "_summarylog.txt";
            File logFile =
                new File(fileName);
            if(!logFile.exists()){
                // A missing file is turned into an exception so it takes the same error path as
                // any failure to open the file.
                throw new Exception();
            } else {
                DeviceManager.getInstance().urlAction(fileName);
            }
        } catch (Exception ex) {
            Util.errorMessage(this, "Failed to open summary log. (You must check Log in Summary Tab to capture traffic and errors.)");
        }
    }

    /**
     * Preferences and the recently-opened list are saved before the device is closed, so they are
     * written even if the user then cancels the close.
     */
    public void exitAction() {
        try {
            PrefDialogEM.save();
        } catch (IOException ex) {
            DefaultLogger._DefLogger.debug("prefs: "+ex);
        }
        try{
            LastOpened.getInstance().save();
        } catch (IOException e){}

        if (Discover._root != null){
            // closeDevice returns true when the close is cancelled; the application then keeps
            // running.
            boolean isCancel = Discover._root.closeDevice();
            if ( isCancel ) return;
        }

        System.exit(0);
    }

    public void VSAN() {
    }

    public void PORT_RESERVE() {
    }


    //-------------------------------------------------------------------------
    // Dispatch from view to features
    //-------------------------------------------------------------------------

    public void dialogAction(String method)
        throws NoSuchMethodException, IllegalAccessException {

        // Dispatch is handed entirely to the DialogListener singleton; its reflection exceptions
        // propagate to the caller.
        DialogListener.getInstance().dialogAction(method);
    }

    public void selectAction(String className) throws ClassNotFoundException {
        // The class name must be fully qualified for Class.forName; the view then selects every
        // item of that class.
        _view.selectAll( Class.forName(className) );
    }


    // Invokes the named method on the device root class; any further
    // space-separated tokens are passed as string arguments.
    public void deviceAction(String method)
            throws IllegalAccessException {

        // Example: "portEnable a b" calls portEnable with args ["a", "b"]; "refresh" calls refresh
        // with no string array. An empty or all-blank string has zero tokens, so the array size
        // becomes -1 and NegativeArraySizeException is thrown.
        StringTokenizer strTok = new StringTokenizer(method, " ");
        String[] methodArgs = new String[ strTok.countTokens() -1 ];
        method = strTok.nextToken();

        if ( methodArgs.length > 0 ){
            for (int i = 0; i < methodArgs.length; ++i){
                methodArgs[i] = strTok.nextToken();
            }
        }

        action( method, Discover.getInstance()._root.getClass(), methodArgs );
    }

    public void deviceAction(boolean on, String method)
            throws IllegalAccessException {
        // The boolean is not passed on; this overload behaves like deviceAction(method).
        deviceAction(method);
    }

    /**
     * Looks up a public method on c taking (JFrame, SnmpPeer) or, when arguments exist, (JFrame,
     * SnmpPeer, String[]), and calls it with this frame and the current peer. The Class object is
     * passed as the receiver, so the target method is expected to be static, and its return value
     * is ignored.
     */
    void action(String method, Class c, String[] methodArgs) throws IllegalAccessException {

         try {
            Class[] types;
            Object[] args;

            int typesLength = methodArgs.length > 0 ? 3 : 2;
            types = new Class[typesLength];
            types[0] = JFrame.class;
            types[1] = SnmpPeer.class;
            args = new Object[ typesLength ];
            args[0] = this;
            args[1] = Discover.getInstance().getPeer();

            if ( types.length == 3 ){
                types[2] = String[].class;
                args[2] = methodArgs;
            }

            Method m = c.getMethod(method, types);
            m.invoke( c, args );
        } catch (InvocationTargetException ex) {
            // The exception thrown inside the invoked method is shown instead of the reflection
            // wrapper; the cast assumes that cause is an Exception.
            Throwable realEx = ex.getCause();

            if (realEx == null) realEx = ex;
            Util.errorMessage(this, (Exception) realEx);

            if (SnmpSession.isTrace()){
                realEx.printStackTrace();
            }

        } catch (NoSuchMethodException ex) {
            Util.errorMessage(this, "No such method: " + method );
        }
    }

    /**
     * Reads the SSH and telnet service state from the device before opening a command-line
     * session. If both are off, or the response has fewer than two values, the user gets an error
     * and no session starts. The session uses SSH whenever SSH is enabled.
     */
    public void telnetAction() throws Exception{
    	if (Discover.root() != null) {

    		int FEATURE_ENABLED = 2;

    		SnmpPeer peer = Discover.getPeer();

    		VarBindList vbl = new VarBindList();

    		int[] serviceActivation =
    			MibNode.get("cssServiceActivation").getOid(); // ssh enable/disable
    		int[] sysTelnetServiceActivation =
    			MibNode.get("cseSysTelnetServiceActivation").getOid(); // telnet enable/disable
    		// Instance 0 selects the scalar value of each object, and the order matters: index 0
    		// of the response is read as SSH and index 1 as telnet.
    		vbl.add(new SnmpVarBind(new SnmpOID(serviceActivation, 0)));
    		vbl.add(new SnmpVarBind(new SnmpOID(sysTelnetServiceActivation, 0)));        

    		if (vbl.size() != 0) {
    			
    			SnmpPDU resp = SnmpFetch.get(peer, vbl);
    			VarBindList vblResp = resp.getVariables();
    			
    			if(vblResp.size() < 2) {
    				Util.errorMessage(this,"Failed to verify telnet and secure shell services on switch.");
    				return;
    			}
    			int  sshService = vblResp.intValue(0);
    			int  telnetService = vblResp.intValue(1);
    			
    	    	// If telnet and ssh servers are disabled - disable cli (1 = enabled)
    	    	if ( telnetService != 1  && sshService != 1  ) {
    	            Util.errorMessage(this, "Please enable telnet or secure shell server on switch." );
    	            return;
    	    	}
    			
    	    	ExternalTools.setUseSSH(sshService == 1);
    		}
    		// A user name is passed only for SNMPv3 peers; otherwise null.
    		ExternalTools.cli( Discover.getLoginDeviceName()
    						  ,peer.getAddress().getHostAddress()
    		                  ,peer.isV3() ? peer.getUserName() : null);
        }
    }

    //-------------------------------------------------------------------------
    // "Help" Menu

    public void aboutAction() {
        // 232 is only the initial buffer capacity; the StringBuffer grows if the text is longer.
        StringBuffer sb = new StringBuffer(232);

        sb.append( _AppName );
        sb.append("\n\nJVM: ");
        sb.append (System.getProperty("java.vendor"));
        sb.append(", ");
        sb.append(System.getProperty("java.version"));
        sb.append("\nPath: ");
        sb.append(System.getProperty("java.home"));
        sb.append("\nHome: ");
        sb.append(System.getProperty("user.home"));
        sb.append("\nOS: ");
        sb.append(System.getProperty("os.name"));
        sb.append(", ");
        sb.append(System.getProperty("os.arch"));
        sb.append(", ");
        sb.append(System.getProperty("os.version"));

        sb.append("\n\n(c) 2002-2013 Cisco Systems, Inc");

        JOptionPane.showMessageDialog(
                this, sb.toString(), "About", JOptionPane.INFORMATION_MESSAGE,
                Util.loadIcon("icons/logo.gif") );
    }

    //-------------------------------------------------------------------------
    // non-GUI helper
    //-------------------------------------------------------------------------

    public void urlAction(String url) throws Exception {
        ExternalTools.openURL(url);
    }

    //-------------------------------------------------------------------------
    // Detail Dialogs
    //-------------------------------------------------------------------------

    public void vshAction(String cmd){
        try {
            int indexOf = cmd.indexOf(" ");
            // A command with no space gives index -1, so substring throws; the catch below reports
            // it as an error dialog.
            String groupType =  cmd.substring(0, indexOf);

            int hashIndex = cmd.indexOf("#");
            int titleIndex = cmd.indexOf("!");

            String titleString = null;
            String helpTopic = null;
            String vshcmd;

            if (hashIndex == -1){
                if ( titleIndex  == -1 ){
                    vshcmd =  cmd.substring(indexOf+1);
                } else {
                    vshcmd =  cmd.substring(indexOf+1, titleIndex);
                    titleString = cmd.substring(titleIndex+1);
                }
            } else {
                vshcmd =  cmd.substring(indexOf+1, hashIndex);
                if ( titleIndex  == -1 ){
                    helpTopic = cmd.substring(hashIndex+1);
                } else {
                    // The character just before '!' is excluded from the topic, so "#topic !Title"
                    // yields "topic" without the separating space.
                    helpTopic = cmd.substring(hashIndex+1, titleIndex-1);
                    titleString = cmd.substring(titleIndex+1);
                }
            }

            Class clazz = Class.forName(groupType);

            Class[] paramTypes;

            // The constructor is picked by whether a title was given: (JFrame, String, SnmpPeer)
            // without one, or with an extra String title after the peer.
            if ( titleString == null ){

                paramTypes = new Class[] {
                        Class.forName("javax.swing.JFrame"),
                        Class.forName("java.lang.String"),
                        Class.forName("com.cisco.dcbu.lib.snmp.SnmpPeer")
                };
            } else {
                paramTypes = new Class[] {
                        Class.forName("javax.swing.JFrame"),
                        Class.forName("java.lang.String"),
                        Class.forName("com.cisco.dcbu.lib.snmp.SnmpPeer"),
                        Class.forName("java.lang.String")
                };
            }

            Constructor constr = clazz.getConstructor(paramTypes);

            VshLog log;
            if ( titleString == null ){
                log = (VshLog)constr.newInstance( this
                                                 ,vshcmd
                                                 ,Discover.getPeer()
                                                 );
            } else {
                log = (VshLog)constr.newInstance( this
                                                 ,vshcmd
                                                 ,Discover.getPeer()
                                                 ,titleString
                                                 );
            }

            log.setVersion(Discover.getSysVersionObject());
            if ( helpTopic != null ){
                log.setHelpTopic(helpTopic);
            }

            // The dialog is registered with DmSystem before it becomes visible.
            DmSystem.registerDialogHandler(log);
            log.setVisible(true);
        } catch (Exception ex){
            Util.errorMessage(this, ex);
        }
    }

    /**
     * Opens a locally stored device log. The string is "<Log> <type>[#helpTopic]"; a type starting
     * with "Recent" opens the newest file "<log>0.log" in the logs folder for the current peer,
     * and any other type lets the user pick a "<log>*.log" file there.
     */
    public void sysLogAction(String cmd) {

        int hashIndex = cmd.indexOf('#');
        String helpTopic = null;
        if (hashIndex != -1){
            helpTopic = cmd.substring(hashIndex+1);
            cmd = cmd.substring(0, hashIndex);
        }

        int indexOf = cmd.indexOf(' ');
        String log = cmd.substring(0, indexOf);
        String type = cmd.substring(indexOf + 1);

        // The per-device folder is named from the peer's string form, and the trailing separator
        // lets file names be appended directly.
        String filename = ClientCache.getLogsDir()
            + File.separator + Discover.getPeer() + File.separator;

        if (type.startsWith("Recent")) {
            filename += log.toLowerCase() + "0.log";
        } else {
            if (!new File(filename).exists()) {
                Util.errorMessage(this, "The log is empty\n(" + filename + ")");
                return;
            }
            String pattern = log.toLowerCase() + "*.log";
            FileDialog f = new FileDialog(this,
                this.getTitle(), FileDialog.LOAD);
            f.setFile(pattern);
            f.setDirectory(filename);
            f.setVisible(true);

            //Filename includes only name, not directory
            filename = f.getFile();
            // The file dialog returns null on cancel; filename then stays null and the method does
            // nothing further.
            if (filename != null) { // may be null if not chosen
                filename = f.getDirectory() + filename;
            }
        }

        if (filename != null) {
            File file = new File(filename);
            // Both a missing file and an empty file stop here with a message and no dialog is
            // opened.
            if (!file.exists()) {
                Util.errorMessage(this, log + " logs not found locally \n("
                    + filename + ").");
                return;
            }
            if (file.length() == 0) {
                Util.errorMessage(this, "The log is empty\n(" + filename + ").");
                return;
            }
            try {
                // The title is taken from the name of the folder holding the file: for
                // "<logs>/switchA/events0.log" it becomes "switchA - Events Log". Without two
                // separators in the path it stays " ".
                int start = filename.lastIndexOf(File.separatorChar);
                int end = -1;
                if (start != -1) {
                    end = filename.lastIndexOf(File.separatorChar, start - 1);
                }

                String title = " ";
                if ( (start != -1) && (end != -1) ) {
                    title = filename.substring(end + 1, start) + " - ";
                }

                String clazzname = null;
                // The dialog class is chosen by a substring match anywhere in the full path,
                // checked in this order, so a folder name containing "accounting" also selects
                // AccountingLog.
                if (filename.indexOf("accounting") != -1) {
                    title += "Accounting Log";
                    clazzname = "AccountingLog";
                } else if (filename.indexOf("hardware") != -1) {
                    title += "Hardware Log";
                    clazzname = "SysLog";
                } else if (filename.indexOf("events") != -1) {
                    title += "Events Log";
                    clazzname = "SysLog";
                } else if (filename.indexOf("rlir") != -1) {
                    title += "Link Incidents";
                    clazzname = "RlirLog";
                } else {
                    Util.errorMessage(this, "Unknown log file" + "\n" + filename);
                    return;
                }

                Class clazz = Class.forName(
                        "com.cisco.dcbu.dmdb.andiamo.dialogs.syslog." + clazzname);

                // Each log dialog class must have a public constructor (JFrame, String title,
                // String file name).
                Class[] paramTypes = new Class[] {
                        Class.forName("javax.swing.JFrame"),
                        Class.forName("java.lang.String"),
                        Class.forName("java.lang.String")
                };
                Constructor constr = clazz.getConstructor(paramTypes);

                VshLog vlog = (VshLog)constr.newInstance (this, title, filename);
                if ( helpTopic != null ){
                    vlog.setHelpTopic(helpTopic);
                }

                vlog.setVisible(true);
            } catch (Exception ex) {
                Util.errorMessage(this, ex);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.warn(ex.getMessage());
                }
            }
        }
    }

    public final void setStatus(String msg) {
        _status.setText(msg);
    }

    public final void reSetLogTitle() {
        if (_logDialog != null) {
            _logDialog.setTitle(_AppName + " " + Discover.getDeviceName() + " - Message Log");
        }
    }

    public final String getStatus() {
        return _status.getText();
    }

    public final JTextField getStatusLine() {
        return _status;
    }

    public final JPanel getLegend() {
        return _legend;
    }

    public final LegendMenuButton getLegendMenuButton() {
        return _legendMenuButton;
    }

    public final PhysicalView getView() {
        return _view;
    }

    public final MnemonicTabbedPane getViewTabs(){
        return _tab;
    }

    /**
     * Returns null when the map is null or the name is not loaded; the constructor relies on this
     * null to detect missing perspectives.
     */
    public final PerspectiveViewMeta getPerspective(String viewName) {
        if (_perspectiveMap == null)
            return null;

        return _perspectiveMap.get(viewName);
    }

    //-------------------------------------------------------------------------
    // Toolbar, Menu Bar Controls
    //-------------------------------------------------------------------------

    void removeDeviceUI(){
        // Removes every menu after the first; i stays 1 because each removal shifts the next menu
        // down to that index.
        int i = 1;
        while ( i < ( _menubar.getMenuCount()) ){
            _menubar.remove( _menubar.getMenu(i));
        }

        // Finds the position just after the view-attributes button; if the button is absent, i
        // ends at the component count and nothing is removed.
        for(i = 0; i < _toolbar.getComponentCount(); ++i ){
            if ( _toolbar.getComponent(i) == Controls._ViewAttrButton ){
                ++i;
                break;
            }
        }

        // Every toolbar component after that position is removed; the index is not advanced
        // because each removal shifts the rest left.
        while ( i < _toolbar.getComponentCount()  ){
            Component c = _toolbar.getComponent(i);
            _toolbar.remove(c);
        }
    }

    /**
     * Compares by identity and looks only at the toolbar's direct children.
     */
    public boolean findDeviceToolvar4Component( Component comp ){
        boolean found = false;
        for(int i =0; i < _toolbar.getComponentCount(); ++i ){
            Component c  = _toolbar.getComponent(i);
            if ( c == comp ){
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Removes only the first direct child identical to comp; the loop stops right after removal
     * because the remaining indexes shift.
     */
    public void removeDeviceToolbarComponentAt( Component comp ){
        for(int i =0; i < _toolbar.getComponentCount(); ++i ){
            Component c  = _toolbar.getComponent(i);
            if ( c == comp ){
                _toolbar.remove(c);
                break;
            }
        }
    }

    /**
     * A selected checkbox means advanced mode, so simple mode is set to the opposite of its state,
     * and the root display is updated with the raw checked state.
     */
    public void toggleSimpleMode( ActionEvent e ){
        setSimpleMode( !((JCheckBox)e.getSource()).isSelected() );
        Discover._root.updateSimpleModeDisplay( ((JCheckBox)e.getSource()).isSelected() );
    }

    public boolean isSimpleMode(){
        // Once the checkbox exists it is the source of truth; _SimpleMode is used only before the
        // toolbar is built.
        return ( _exportMode == null ) ? _SimpleMode : !_exportMode.isSelected();
    }

    /**
     * Keeps the field and the checkbox in step: simple mode true clears the checkbox.
     */
    public void setSimpleMode( boolean simple ){
        _SimpleMode = simple;
        if ( _exportMode != null ){
            _exportMode.setSelected( !simple );
        }
    }
}
