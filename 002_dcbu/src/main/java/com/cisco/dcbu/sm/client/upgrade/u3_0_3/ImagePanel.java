/*
 * Builds the wizard step where the user picks, for each distinct switch model, the new image files
 * and where they come from: the local TFTP server or a remote server reached over SFTP, SCP or
 * FTP. The constructor lays out the transfer options and a table of models. setVisible rebuilds
 * one row per model each time the panel is shown and keeps paths already entered. The Verify
 * button, the "Find Image File" button and doNext all run checkImages in different modes. That
 * method probes each file through checkTftp, checkSftp, checkScp or checkFtp, or the local disk,
 * and adds up the sizes. After a successful Next check, save() stores the settings and the images
 * that the check recorded, and load() later puts them back.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.SshUserInfo;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.UserInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumnModel;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * Wizard panel for specifying the images to upgrade to for each Switch model.
 */
class ImagePanel extends UpgradePanel implements ActionListener, ItemListener {

    /**
     * Image table with model columns MODEL..SSI_IMAGE (0..4); its rows are Object[] built in
     * setVisible. The Asm-sfn column (model index 3) is removed from the view at the end of the
     * constructor, so view index 3 is model index 4 and code that moves between them must convert
     * indexes.
     */
    SnmpKTable    _table;
    JScrollPane   _sp;
    /**
     * "Skip Image Download": when ticked, doNext saves the settings, passes null images and goes
     * straight to the boot variable panel without any file check.
     */
    JCheckBox     _cb;
    /**
     * Index 0 is the local TFTP source and 1 is the remote server; the code everywhere tests
     * getSelected() == 0 to mean local.
     */
    RadioButtonPanel _imgLoc;
    /**
     * Selected index follows the LOCS order and the Tftp..Ftp constants, and checkImages also uses
     * it to index LOC_VALUES.
     */
    RadioButtonPanel _remoteProto;
    KTextField    _server;
    KTextField    _user;
    JPasswordField  _pass;
    /**
     * Flash space in MB, created with DEFAULT_SIZE; when it is visible and enabled, checkImages
     * uses this value for the Next check instead of the summed file sizes.
     */
    FieldPanel    _space;
    KTextField    _path;
    FieldPanel    _versionString;
    /**
     * Labels for the five remote rows; the last one (Flash Space) is enabled only together with
     * _space, and the others follow the remote choice.
     */
    JLabel[]      _remoteLabels;
    JButton       _verifyButton;
    JButton       _autoDetectButton;

    /**
     * 90-second connect timeout passed to session.connect by both checkSftp and checkScp.
     */
    private static final int SSH_CONNECT_TIMEOUT = 90 * 1000;
    /**
     * 10-second socket read timeout, set only on the SCP session so that reading the scp reply
     * cannot block for ever.
     */
    private static final int SSH_INIT_READ_TIMEOUT = 10 * 1000;
    static final int DEFAULT_SIZE = 120;
    
    /**
     * Order must match the Tftp, Sftp, Scp and Ftp constants, because the radio index is used
     * directly as the protocol.
     */
    static final String[]   LOCS = {"TFTP", "SFTP", "SCP", "FTP"};
    /**
     * Protocol code handed to ImageSpec, looked up by radio index; the extra fifth entry is picked
     * in checkImages (index LOC_VALUES.length-1) when the remote protocol buttons are disabled.
     */
    static final int[]      LOC_VALUES = {1, 6, 5, 4, -1};
    static final String[]   IMGLOCS = {"Local DCNM-SAN TFTP", "Remote"};
    /**
     * Image variable names for ImageSpec; entry j-1 belongs to table model column j, so the order
     * must follow IMG_COL_STR after "Model".
     */
    static final String[]   IMG_VARS_STR = {"system", "kickstart", "asm-sfn", "ssi"};
    /**
     * Column headers; the headers after "Model" also form the second half of saved property keys
     * such as "N5K~~~System".
     */
    static final String[]   IMG_COL_STR = {"Model", "System", "Kickstart", "Asm-sfn", "Ssi"};
    static ImageMatrix[] IMG_MATRIX = new ImageMatrix[13];
    static {
       // Each entry pairs a model name, as it appears in the table's Model column, with base file
       // names in the order system, kickstart; findImage indexes _imageNames with 0 or 1 only.
       IMG_MATRIX[0] = new ImageMatrix("DS-C9500",
           new String[] {"System", "Kickstart"}, new String[] {"m9500-sf1ek9-mz","m9500-sf1ek9-kickstart-mz"});
       IMG_MATRIX[1] = new ImageMatrix("DS-C9500-SF2",
           new String[] {"System", "Kickstart"}, new String[] {"m9500-sf2ek9-mz","m9500-sf2ek9-kickstart-mz"});
       IMG_MATRIX[2] = new ImageMatrix("DS-C9200",
           new String[] {"System", "Kickstart"}, new String[] {"m9200-ek9-mz","m9200-ek9-kickstart-mz"});
       IMG_MATRIX[3] = new ImageMatrix("DS-C9200-S2",
           new String[] {"System", "Kickstart"}, new String[] {"m9200-s2ek9-mz","m9200-s2ek9-kickstart-mz"});
       IMG_MATRIX[4] = new ImageMatrix("DS-C9100",
           new String[] {"System", "Kickstart"}, new String[] {"m9100-s1ek9-mz","m9100-s1ek9-kickstart-mz"});
       IMG_MATRIX[5] = new ImageMatrix("DS-C9100-S2",
           new String[] {"System", "Kickstart"}, new String[] {"m9100-s2ek9-mz","m9100-s2ek9-kickstart-mz"});
       IMG_MATRIX[6] = new ImageMatrix("DS-C9100-S3",
           new String[] {"System", "Kickstart"}, new String[] {"m9100-s3ek9-mz","m9100-s3ek9-kickstart-mz"});
       IMG_MATRIX[7] = new ImageMatrix("N5K",
           new String[] {"System", "Kickstart"}, new String[] {"n5000-uk9","n5000-uk9-kickstart"});
       IMG_MATRIX[8] = new ImageMatrix("DS-C9700-SF3",
           new String[] {"System", "Kickstart"}, new String[] {"m9700-sf3ek9-mz","m9700-sf3ek9-kickstart-mz"});
       IMG_MATRIX[9] = new ImageMatrix("DS-C9250-S5",
           new String[] {"System", "Kickstart"}, new String[] {"m9250-s5ek9-mz","m9250-s5ek9-kickstart-mz"});
       IMG_MATRIX[10] = new ImageMatrix("N6K",
           new String[] {"System", "Kickstart"}, new String[] {"n6000-uk9","n6000-uk9-kickstart"});
       IMG_MATRIX[11] = new ImageMatrix("N5K-C56",
           new String[] {"System", "Kickstart"}, new String[] {"n6000-uk9","n6000-uk9-kickstart"});
       IMG_MATRIX[12] = new ImageMatrix("DS-C9100-S5",
           new String[] {"System", "Kickstart"}, new String[] {"m9100-s5ek9-mz","m9100-s5ek9-kickstart-mz"});

    }
    /**
     * Thrown by checkImages outside path mode when some row has neither System plus Kickstart nor
     * Ssi, or when no image was entered at all.
     */
    static final String IMAGE_NOT_ENTERED =
      "Please specify images for every model.\n" +
      "Choose one of the following:\n" +
      "1. System and Kickstart\n" +
      "2. System, Kickstart and SSI\n" +
      "3. SSI only";

    /**
     * Name of the settings file read with loadPropertiesFromServer in load() and written with
     * storePropertiesToServer in save().
     */
    static final String PROPERTY_FILENAME = "upgrade.properties";
    /**
     * Property keys for the saved transfer settings; save() writes each of these, and load()
     * restores each one that is present and not empty.
     */
    static final String  TRANS_FROM= "TRANS_FROM"; 
    static final String  TRANS_PROTOCOL= "TRANS_PROTOCOL"; 
    static final String  SERVER_NAME= "SERVER_NAME"; 
    static final String  USER_NAME= "USER_NAME"; 
    static final String  VERSION_STRING= "VERSION_STRING"; 
    static final String  IMAGE_PATH= "IMAGE_PATH"; 

    static final String EMPTY_STRING = "";
    /**
     * Joins model name and column header into the per-image property key, e.g.
     * "DS-C9100~~~Kickstart".
     */
    static final String DELIMIT_STRING = "~~~";
    /**
     * Radio indexes of _remoteProto; itemStateChanged relies on Tftp being the lowest, since it
     * tests proto > Tftp to mean that a login is needed.
     */
    static final int Tftp = 0;
    static final int Sftp = 1;
    static final int Scp = 2;
    static final int Ftp = 3;
    /**
     * Serves both as the maximum pixel width of the Model column and as the model count that sizes
     * _imageArray: 100 models times 5 headers gives 500 key rows.
     */
    static final int MAX_MODEL_LEN = 100;

    /**
     * Model column indexes of the table rows; SYSTEM_IMAGE..SSI_IMAGE are the four image cells.
     */
    static final int MODEL = 0;
    static final int SYSTEM_IMAGE = 1;
    static final int KICKSTART_IMAGE = 2;
    static final int ASM_IMAGE = 3;
    static final int SSI_IMAGE = 4;

    /**
     * Static, so every instance shares the last loaded or saved settings; load() replaces it, and
     * save() creates it when it is still null.
     */
    private static Properties _Properties = null;
    // rows of {key, value}, sized MAX_MODEL_LEN * IMG_COL_STR.length
    // key is model~~~column name:
    // model~~~System, model~~~Kickstart, model~~~Asm-sfn, model~~~Ssi
    // value is the image path
    private String[][] _imageArray;
    /**
     * Modes for checkImages: the Verify button, the path-based Find button, and the check run by
     * doNext; they decide which columns are read, which messages are shown and whether ImageSpecs
     * are built.
     */
    private int BUTTON_IMAGE_CHECK = 1;
    private int PATH_IMAGE_CHECK = 2;
    private int DO_NEXT_IMAGE_CHECK = 3;

    /**
     * When ticked, actionPerformed calls load(); setVisible clears it on every show so that
     * ticking it again reloads.
     */
    JCheckBox useSavedCB;

    /**
     * Table font from the look and feel; _BoldFont copies its name and size with bold style.
     */
    static Font _NormalFont = (Font) UIManager.getDefaults().get("Table.font");
    static Font _BoldFont = new Font(_NormalFont.getName(), Font.BOLD, _NormalFont.getSize());


    /**
     * Builds, from top to bottom, the saved-settings checkbox, the local/remote choice, the remote
     * server fields, the version and path fields with the Find button, the Verify button, and the
     * image table with the skip checkbox under it. This panel is registered as the listener of the
     * radio panels, the buttons and the checkboxes, so itemStateChanged and actionPerformed handle
     * every user action.
     */
    public ImagePanel(JFrame parent, UpgradeWizard wiz, Upgrade upgrade) {
        super("Step 2 of 4 - Specify Software Image(s) by Model",
"For each switch model, specify the new images to use. You must specify at " + 
"least one image for each model by double-clicking on the table cell." +
" Or you can specify Version String and"+
" Image Path, then click on 'Find Image File and Update Table' button"  +
" to have wizard find the image file based on the input for you."  +
" The total space required on the bootflash to copy the image " +
"is shown in the 'Required Flash Space' column." + 
"  To use images that are " +
"already downloaded, check 'Skip Image Download'." + 
" Press 'Verify' to validate remote server settings and filenames (SSHv2 only);" +
" be patient, this can take awhile."  +
" Please manually copy ssi image to switch.",

parent, wiz, upgrade);

        Box box = new Box(BoxLayout.Y_AXIS);
        useSavedCB = new JCheckBox("Use Saved Settings    (displayed settings will be saved when mouse click \"Next\" button)");
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        p.add(useSavedCB);
        box.add(p);
        box.add(new DialogSeparator());
        useSavedCB.addActionListener(this);

        p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        p.add(new JLabel("Transfer files from: "));
        _imgLoc = new RadioButtonPanel(IMGLOCS, IMGLOCS.length, this);
        p.add(_imgLoc);
        box.add(p);

        box.add(new DialogSeparator("Remote Options"));

        _remoteLabels = DialogUtil.buildLabels(new String[]{"Copy Files Via:", "Server:",
        "UserName:", "Password:", "Flash Space:"});
        // The Flash Space label starts hidden, like _space, which itemStateChanged shows only for
        // a remote TFTP transfer.
        _remoteLabels[4].setVisible(false);
        _remoteProto = new RadioButtonPanel(LOCS, LOCS.length, this);
        _server = new KTextField(20);
        _user = new KTextField(20);
        _pass = new JPasswordField(20);
        _space = new FieldPanel(5, DEFAULT_SIZE, 1, 512, "MB");
        _verifyButton = new JButton("Verify Remote Server and Path");
        _verifyButton.addActionListener(this);

        // The remote TFTP option is hidden, and the panel starts as Remote with SFTP, so the user
        // and password fields are in use by default.
        _remoteProto.getButton(Tftp).setVisible(false);
        _remoteProto.setSelected(Sftp);
        _imgLoc.setSelected(1);
        p = DialogUtil.buildPanel(_remoteLabels, new JComponent[]{_remoteProto, _server,
        _user, _pass, _space}); 
        box.add(p);

        box.add(new DialogSeparator( "Image(s)" ));

        JPanel pathPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
        _path = new KTextField(28);
        pathPanel.add(_path);
        _versionString = 
             new FieldPanel(13,
                  new JLabel("e.g. 4.2.1 for 4.2(1), 4.2.1a for 4.2(1a)..."));
        _autoDetectButton =  new JButton("Find Image File and Update Table");
        _autoDetectButton.addActionListener(this);
        // actionPerformed tells buttons apart by the first character of the action command: "Path"
        // starts with 'P', while the Verify button keeps its label, the Swing default, as its
        // command.
        _autoDetectButton.setActionCommand("Path");
        _autoDetectButton.setToolTipText("Please fill out VersionString and Path first");
        p = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
        p.add(_autoDetectButton);
        pathPanel.add(p);
        JLabel[] _pathLabels = DialogUtil.buildLabels(new String[]{"Version String:",
        "Image Path:"});
        p = DialogUtil.buildPanel(_pathLabels, new JComponent[]{_versionString,
        pathPanel}); 
        box.add(p);

        p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 5));
        p.add(new JLabel("      "));
        box.add(p);

        p = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(1,2,1,2);
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 1;
        gbc.weightx = 1;
        p.add(_verifyButton,gbc);
        gbc.weightx = 0;
        box.add(p);

        p = new JPanel(new BorderLayout());
        p.add(BorderLayout.NORTH, box);
        boolean[] attrs = new boolean[]{false, true, true, true, true};
        _table = buildTable(IMG_COL_STR, attrs, new Array());
        setAllowedAddRemoveColumn(_table, false);
        _table.setRowSelectionAllowed(true);
        _table.setRowHeight(20);
        TableColumnModel cm = _table.getColumnModel();
        cm.setColumnSelectionAllowed(true);
        // One renderer and one editor are shared by the four image columns: the renderer shows
        // only the file name, and the editor either opens a file chooser or edits the path as
        // text.
        BaseRenderer rndr = new BaseRenderer();
        rndr.setToolTipText("Double-Click to edit");
        FileCellEditor editor = new FileCellEditor();
        cm.getColumn(0).setMaxWidth(MAX_MODEL_LEN);
        cm.getColumn(1).setCellRenderer(rndr);
        cm.getColumn(2).setCellRenderer(rndr);
        cm.getColumn(3).setCellRenderer(rndr);
        cm.getColumn(4).setCellRenderer(rndr);
        cm.getColumn(1).setCellEditor(editor);
        cm.getColumn(2).setCellEditor(editor);
        cm.getColumn(3).setCellEditor(editor);
        cm.getColumn(4).setCellEditor(editor);
        _sp = new JScrollPane(_table);
        _sp.setPreferredSize(_table.calcPreferredSize());
        p.add(BorderLayout.CENTER, _sp);
        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        _cb = new JCheckBox("Skip Image Download");
        _cb.addActionListener(this);
        p2.add(_cb);

        p.add(BorderLayout.SOUTH, p2);
        add(p);
        // Removing view column 3 (Asm-sfn, not yet shifted) hides that image from the user but
        // leaves it in the row data, where checkImages, load and save still handle it.
        _table.removeColumn(_table.getColumnModel().getColumn(3));
    }

    /**
     * Reacts only to SELECTED events, since each radio change also fires a DESELECTED one. Remote
     * fields follow the Remote choice, and the login fields also need a protocol above Tftp. For
     * SFTP or SCP it reports the first switch whose version is below 1.3(0) and stops at that one.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED)
            return;
        boolean remote = _imgLoc.getSelected() == 1;
        int proto = _remoteProto.getSelected();
        _remoteProto.setEnabled(remote);
        _server.setEnabled(remote);
        _user.setEnabled(remote);
        _pass.setEnabled(remote);
        // Flash space is asked for only with remote TFTP; for the other protocols checkImages
        // works the space out from the file sizes.
        _space.setVisible(remote && proto == Tftp);
        _verifyButton.setEnabled(remote);
        for (int i = 0;i < _remoteLabels.length;i++) {
            if (i == _remoteLabels.length -1)
              _remoteLabels[i].setEnabled(remote && proto == Tftp);
            else
              _remoteLabels[i].setEnabled(remote);
        }
        if (_remoteProto.isEnabled()) {
            _user.setEnabled(proto > Tftp);
            _pass.setEnabled(proto > Tftp);
            // Gives the password field a label background when it is disabled, so that it looks
            // inactive.
            _pass.setBackground(proto > Tftp ? UIManager.getColor("TextField.background")
              : UIManager.getColor("Label.background"));
            _remoteLabels[2].setEnabled(proto > Tftp);
            _remoteLabels[3].setEnabled(proto > Tftp);
            boolean newProto = proto == Sftp || proto == Scp;
            if (newProto) {
                Switch[] sws = getSwitches();
                if (sws != null) {
                    for (int i = 0;i < sws.length;i++) {
                        Switch sw = sws[i];
                        if (!sw.isVersionGreaterThanEqual("1.3(0)")) {
                            error(sw + " does not support this transfer\tmethod");
                            return;
                        }
                    }
                }
            }
        }
    }

    boolean skipDownload() {
        return _cb.isSelected();
    }

    /**
     * Button presses first stop any open cell edit, so that checkImages reads the text being
     * typed. The 'P' button needs both Version String and Path before a path check; any other
     * button runs the Verify check. Each failure shows the exception text and leaves the table as
     * it is. A ticked saved-settings box loads the saved settings, and every other source, such as
     * the skip checkbox, only repaints the table.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JButton) {
            if (_table.isEditing())
                _table.editingStopped(null);
            if (e.getActionCommand().charAt(0) == 'P') {
                String path = _path.getText();
                String versionString = _versionString.getText();
                if (path.equals("") || versionString.equals("")) {
                     error("Please provide both VersionString and Path.");
                     return;
                }
                try {
                     checkImages(PATH_IMAGE_CHECK, null); 
                } catch (Exception ex) {
                    error(ex.getMessage());
                    return;
                }
            } else {
                try {
                     checkImages(BUTTON_IMAGE_CHECK, null); 
                } catch (Exception ex) {
                    error(ex.getMessage());
                    return;
                }
            }
        } else if (e.getSource() == useSavedCB) {
            if (useSavedCB.isSelected()) {
                if (_table.isEditing())
                    _table.editingStopped(null);
                load();
            }
        } else {
            getModel(_table).fireTableDataChanged();
        }
    }

    /**
     * When shown, the local TFTP option is enabled only if TFTP.canStartServer() is true, and
     * local is selected only if isLocal() is also true; otherwise Remote is selected. The rows are
     * rebuilt from getSwitches(), one per distinct bare model, in switch order. For example,
     * switches of models A, A, B with an earlier row for B give rows [new A, old B]; a model no
     * longer present loses its row.
     */
    public void setVisible(boolean b) {
        if (b) {
            _imgLoc.getButton(0).setEnabled(TFTP.canStartServer());
            _imgLoc.setSelected(isLocal() ? TFTP.canStartServer() ? 0 :
              1  : 1);

            Array data = getData(_table);
            Switch[] sws = getSwitches();
            _upgrade._upgradeLogger.debug("ImagePanel::setVisible  sws = " + sws);
            // Keyed by the Model cell, so the earlier row object, paths included, is reused for a
            // model that is still present.
            HashMap model2Row = new HashMap();
            // keep rows already entered, keyed by model
            for (int i=0; i < data.size(); i++) {
                Object[] row = (Object[]) data.elementAt(i);
                model2Row.put(row[0],  row);
            }
            data.clear();

            HashSet models = new HashSet();
            for (int i=0; i < sws.length; i++) {
                Switch sw = sws[i];
                String model= getBareModel(sw);
                _upgrade._upgradeLogger.debug("ImagePanel::setVisible getModel sw/model= " + sw + " / " + model);
                if (!models.contains(model)) {
                    if (model2Row.containsKey(model)) {
                        data.addElement(model2Row.get(model));
                    } else {
                        // create a row
                        data.addElement(new Object[] {model, "", "", "", "", null, 0 });
                    }
                    models.add(model);
                }
            }
            
            getModel(_table).fireTableDataChanged();
            _table.calcPreferredSize();
            _sp.setPreferredSize(_table.calcPreferredSize());
            // The second call replaces the computed size, so the scroll pane is always asked for
            // 500 x 1050.
            _sp.setPreferredSize(new Dimension(500, 1050));
            // Unticked so that the next tick fires actionPerformed and calls load() again.
            useSavedCB.setSelected(false);
            invalidate();
        }
        super.setVisible(b);
    }

    /**
     * Stores the local/remote choice before leaving, as doNext does.
     */
    public void doPrevious() {
        setLocal(_imgLoc.getSelected() == 0);
        super.doPrevious();
    }

    /**
     * Records the local choice and honours Skip Image Download first. Otherwise it resolves the
     * address given to every ImageSpec: the trimmed Server field when the remote protocol buttons
     * are enabled, or else a local source address. Any resolution error shows "Illegal server
     * address" and stays on the panel. The long file check then runs in doNextWorker.
     */
    public void doNext() {
        setLocal(_imgLoc.getSelected() == 0);
        if (skipDownload()) {
            save();
            setImages(null);
            showBootVarPanel();
            return;
        }
        if (_table.isEditing())
            _table.editingStopped(null);
        InetAddress server;
        try {
            if (_remoteProto.isEnabled()) {
                if (_server.getText() == null || _server.getText().length() == 0) {
                    error("Server address empty");
                    return;
                }
                server = InetAddress.getByName(_server.getText().trim());
            } else {
                server = null;
                // An empty switch array makes sws[0] throw, which the inner catch handles like a
                // failed detection, so the VPN address or the local host is used instead.
                Switch[] sws = getSwitches();
                try {
                    server = NetUtil.detectSourceAddress(sws[0].getPeer().getAddress());
                } catch (Exception ex) {
                    UpgradeWizard wiz = (UpgradeWizard) getWizard();
                    String vpnAddr = wiz.getVpnAddress();
                    if (vpnAddr != null) {
                        server = InetAddress.getByName(vpnAddr);
                    } else {
                        server = InetAddress.getLocalHost();
                    }
                }
            }
        } catch (Exception ex) {
            error("Illegal server address");
            return;
        }
        getWizard().setStatus("Validate image file/size and check flash space,  please wait...");
        // invokeLater lets the status text paint before the check, which can take a long time,
        // runs on the event thread.
        SwingUtilities.invokeLater(new doNextWorker(server));
    }

    /**
     * Runs the Next check with the resolved address. On failure it clears the status, shows the
     * message and stays on the panel. On success it saves and moves to the flash file panel.
     * save() must come after checkImages, because that check fills _imageArray with the images to
     * store.
     */
    class doNextWorker implements Runnable {
        InetAddress _server = null;
        public doNextWorker (InetAddress server) {
            _server = server;
        }

        public void run() {
            try {
                checkImages(DO_NEXT_IMAGE_CHECK, _server);
            } catch (Exception ex) {
                getWizard().setStatus("");
                error(ex.getMessage());
                return;
            }
            getWizard().setStatus("");
            save();
            showFlashFilePanel();
        }
    }

    /**
     * Restores each saved setting that is present and not empty. A saved local source is refused
     * when the local TFTP option is disabled: it unticks the box and returns, so no later setting
     * or image is restored. A number that does not parse is ignored. Then, for every table row,
     * the keys model~~~System, ~~~Kickstart, ~~~Asm-sfn and ~~~Ssi overwrite the matching cells.
     */
    protected void load() {
        _Properties = ClientController.getInstance().loadPropertiesFromServer(
             ImagePanel.PROPERTY_FILENAME, false);
        if (_Properties != null && _Properties.size() > 0) {
            String prop = _Properties.getProperty(TRANS_FROM);
            if (prop != null  && prop.length() > 0) {
                try {
                    boolean logSelect = _imgLoc.getButton(0).isEnabled();
                    int val = Integer.parseInt(prop);
                    if (!logSelect && val == 0) {
                         error("Cannot set \"Transfer files from\" as \"Local DCNM-SAN TFTP\". Please make sure tftp port is available");
                         useSavedCB.setSelected(false);
                         return;
                    } else {
                        _imgLoc.setSelected(val);
                    }
                } catch (NumberFormatException ex) {
                }
            }
            prop = _Properties.getProperty(TRANS_PROTOCOL);
            if (prop != null  && prop.length() > 0) {
                try {
                    int val = Integer.parseInt(prop);
                    _remoteProto.setSelected(val);
                } catch (NumberFormatException ex) {
                }
            }
            prop = _Properties.getProperty(SERVER_NAME);
            if (prop != null  && prop.length() > 0) {
                _server.setText(prop);
            }
            prop = _Properties.getProperty(USER_NAME);
            if (prop != null  && prop.length() > 0) {
                _user.setText(prop);
            }
            prop = _Properties.getProperty(VERSION_STRING);
            if (prop != null  && prop.length() > 0) {
                _versionString.setText(prop);
            }
            prop = _Properties.getProperty(IMAGE_PATH);
            if (prop != null  && prop.length() > 0) {
                _path.setText(prop);
            }

            SnmpTableModel model = (SnmpTableModel) _table.getModel();
            int rowCount = model.getRowCount();
            for (int i=0; i < rowCount; i++) { 
                String modelName = (String) model.getValueAt(i, _table.convertColumnIndexToView(MODEL));
                // restore the saved image of each column for this model
                for (int icol=1; icol < IMG_COL_STR.length; icol++) {
                    prop = modelName + DELIMIT_STRING + IMG_COL_STR[icol];
                    String strVal;
                    // Only keys present in the file overwrite a cell; a missing key leaves the
                    // current path in place.
                    if ( prop != null && (strVal=_Properties.getProperty(prop)) != null) {
                        setValueAt(model, strVal, i, IMG_COL_STR[icol]);
                    }
                }
            }
            model.fireTableDataChanged();
        }
    }

    /**
     * Finds the model column by header name, so that hidden Asm-sfn can still be set even though
     * it has no view column.
     */
    protected void setValueAt(SnmpTableModel model, Object value, int row, String colName) {
        int col = model.findColumn(colName);
        model.setValueAt(value, row, col);
    }

    /**
     * Resets both radio panels to index 0, clears server and user, and clears image model columns
     * 1..4 of every row, including the hidden Asm-sfn.
     */
    protected void setDefault() {
        _imgLoc.setSelected(Tftp);
        _remoteProto.setSelected(Tftp);
        _server.setText(EMPTY_STRING);
        _user.setText(EMPTY_STRING);

        SnmpTableModel model = (SnmpTableModel) _table.getModel();
        int rowCount = model.getRowCount();
        // clear the image columns of every row
        for (int i=0; i < rowCount; i++) { 
            for (int j=0; j < 4; j++) {
                model.setValueAt(EMPTY_STRING, i, j+1);
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Writes the transfer settings and the per-model images from the last Next check, then uploads
     * the file only if it holds something. The password is never among the stored keys. Exceptions
     * while filling are swallowed, so keys set before the exception are still uploaded; for
     * example, when no Next check has built _imageArray, only the six settings are stored.
     */
    protected void save() {
        if (_Properties == null)
            _Properties = new Properties();
        try {
            _Properties.setProperty(TRANS_FROM, "" + _imgLoc.getSelected());
            _Properties.setProperty(TRANS_PROTOCOL, "" + _remoteProto.getSelected());
            _Properties.setProperty(SERVER_NAME, "" + _server.getText());
            _Properties.setProperty(USER_NAME, "" + _user.getText());
            _Properties.setProperty(VERSION_STRING, "" + _versionString.getText());
            _Properties.setProperty(IMAGE_PATH, "" + _path.getText());
            // images chosen in the last check, as key/value pairs
            for (int i=0; i < _imageArray.length; i++) {
                // Slots past the rows filled by checkImages keep null keys and are skipped.
                if (_imageArray[i][0] != null && _imageArray[i][0].length() > 0) {
                    _Properties.setProperty(_imageArray[i][0], _imageArray[i][1]);
                }
            }
        } catch (Exception ex) {
        }
        if (_Properties != null && _Properties.size() > 0) {
            ClientController.getInstance().storePropertiesToServer(ImagePanel.PROPERTY_FILENAME, 
                  _Properties, EMPTY_STRING, false);
        }
    }

    /**
     * Shows only the part after the last '/' or, if there is none, after the last '\\'. For
     * example, "/images/n5000-uk9.5.0.bin" shows as "n5000-uk9.5.0.bin". Null or empty values keep
     * the superclass text.
     */
    class BaseRenderer extends ChangedCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int column) {
            JComponent c = (JComponent)super.getTableCellRendererComponent(
            table, value, isSelected, hasFocus, row, column);
            if (value != null && value.toString().length() > 0) {
                int slash = value.toString().lastIndexOf("/");
                if (slash == -1)
                    slash = value.toString().lastIndexOf("\\");
                if (slash != -1) {
                    setText(value.toString().substring(slash+1));
                } else {
                    setText(value.toString());
                }
            }
            return c;
        }
    }

    /**
     * Local mode opens a *.bin file chooser instead of an editor: the chosen path goes straight
     * into the model, and null is returned so that no editor component appears. Remote mode edits
     * the path in a plain text field.
     */
    class FileCellEditor extends DefaultCellEditor {

        public FileCellEditor() {
            super(new JTextField());
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                                                     boolean isSelected, int row, int column) {
            if (_imgLoc.getSelected() == 0) {
                String fname = Util.getFileName(_parent, "*.bin",
                  JFileChooser.FILES_ONLY, true);
                if (fname != null) {
                    // Needed because Asm-sfn is hidden: view column 3 maps to model column 4
                    // (Ssi).
                    int modelcol = table.convertColumnIndexToModel(column);
                    table.getModel().setValueAt(fname, row, modelcol);
                }
                return null;
            } else {
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        }
    }

    /**
     * Downloads f from host on UDP port 69 into "tempFile" in the working directory and returns
     * its length, or -1 when the transfer throws IOException.
     */
    long getFileTftp(String h, String f) throws Exception {
        InetAddress addr = InetAddress.getByName(h);
        // check file exists or not
        TFTP tftp = TFTP.getInstance();
        try {
             tftp.get(f, "tempFile", addr, 69);
             File imageFile = new File ("tempFile");
             long len = (int)imageFile.length();
             return len;
        } catch (IOException ex) {
             return -1;
        }
    }

    /**
     * Probes a TFTP server by sending one read request to port 69 and waiting at most 5 seconds
     * for the first reply. The check passes only if that reply is a data packet for block 1; an
     * error packet, a timeout or an I/O error gives false. No acknowledgement is sent, and the
     * socket is always closed.
     */
    boolean checkTftp(String h, String f, boolean showInfo) throws Exception {
        InetAddress addr = InetAddress.getByName(h);
        byte[] inBuf = new byte[516];
        byte[] outBuf = new byte[516];
        DatagramPacket inPacket = new DatagramPacket(inBuf, inBuf.length);
        DatagramPacket outPacket = new DatagramPacket(outBuf, outBuf.length);
        DatagramSocket sock = new DatagramSocket();
        sock.setSoTimeout(5000);
        try {
            byte[] bmode = new byte[] {'o', 'c', 't', 'e', 't'};
            // read request: opcode 1, file name, mode
            outBuf[0] = 0;
            outBuf[1] = 1;
            System.arraycopy(f.getBytes(), 0, outBuf, 2, f.length());
            outBuf[f.length() + 2] = 0;
            System.arraycopy(bmode, 0, outBuf, f.length() + 3, bmode.length);
            outBuf[f.length() + bmode.length + 3] = 0;
            outPacket.setData(outBuf);
            // Length is 2 opcode bytes, the name, a zero, "octet" and a zero; for f = "a.bin" that
            // is 5 + 5 + 4 = 14 bytes.
            outPacket.setLength(f.length() + bmode.length + 4);
            outPacket.setAddress(addr);
            outPacket.setPort(69);
            sock.send(outPacket);
            try {
                sock.receive(inPacket);
            } catch (SocketTimeoutException ex) {
                _upgrade._upgradeLogger.error(ex.getMessage(), ex);
                return false;
            }
            byte[] data = inPacket.getData();
            byte opcode = data[1];
            // expect the first data block (opcode 3)
            if (opcode != 3)
                return false;
            // Block number is big-endian in bytes 2 and 3, each masked with 0xff to avoid sign
            // extension.
            int block = ((data[2] & 0xff) << 8) | (data[3] & 0xff);
            if (block != 1)
                return false;

            if (showInfo)
                info(f + " is verified.");
        } catch (IOException ex) {
            _upgrade._upgradeLogger.error("checkTftp: " + ex.getMessage(),  ex);
            return false;
        } finally {
            sock.close();
        }

        return true;
    }

    /**
     * Logs in over SSH on port 22 with the password and opens an SFTP channel. Connection errors
     * are thrown to the caller, while any error inside the try, such as stat on a missing path,
     * gives "not found" with no message. A directory gives "not found" with a message when
     * showInfo is set. A listed file is resolved through readlink relative to its directory; for
     * example, "/img/a.bin" linking to "b.bin" is sized as "/img/b.bin". A plain file makes
     * readlink throw, which is ignored.
     */
    RemoteFile checkSftp(String h, String u, String p, String f, boolean showInfo) throws Exception {
        JSch jsch = new JSch();
        Session session = jsch.getSession(u, h, 22);
        session.setPassword(p);
        session.setUserInfo(new SshUserInfo(p));
        session.setConfig("PreferredAuthentications", "publickey,password,keyboard-interactive");
        session.connect(SSH_CONNECT_TIMEOUT);
        Channel channel = session.openChannel("sftp");
        channel.connect();
        String msg = null;
        try {
            ChannelSftp sftp = (ChannelSftp)channel;

            // edge condition: input is path, no filename
            boolean isDir = sftp.stat(f).isDir();
            if (isDir) {
                msg = (showInfo) ? "Inupt " + f + " is a path." : null;
                return new RemoteFile(false, -1, msg);
            }


            Vector v = sftp.ls(f);
            if (v.size() > 0) {
                _upgrade._upgradeLogger.error("sftp:" + v.elementAt(0).toString());
    
                try {
                     String realLink = sftp.readlink(f);
                     int slash = f.lastIndexOf('/');
                     if (slash != -1) {
                         String path = f.substring(0, slash+1);
                         f = path + realLink;
                     }
                } catch (Exception ex) {
                }
                // lstat gives the size of the resolved path itself; this size is what checkImages
                // adds to the flash space.
                SftpATTRS state = sftp.lstat(f);
                long len = state.getSize();
                msg = (showInfo) ? f + " is verified. The file size is " + DefaultSnmpNumberRenderer.formatLong(len) : null;
                 return new RemoteFile(true, len, msg);
            }
        } catch (Exception ex) {
            return new RemoteFile(false, -1);
        } finally {
            channel.disconnect();
            session.disconnect();
        }

        return new RemoteFile(false, -1);
    }

    /**
     * Runs "scp -f f" on the server and reads only the header that the remote scp sends for the
     * file. A single zero byte tells it to start. A reply of 1 or 2 is followed by an error line,
     * which is logged, and the result is "not found", as is any reply other than 'C'. The file
     * data itself is never requested, and both channel and session are closed in finally.
     */
    RemoteFile checkScp(String h, String u, String p, String f, boolean showInfo) throws Exception{
        String msg = null;
        JSch jsch = new JSch();
        Session session = jsch.getSession(u, h, 22);
        session.setPassword(p);
        session.setUserInfo(new SshUserInfo(p));
        session.setTimeout(SSH_INIT_READ_TIMEOUT);
        session.setConfig("PreferredAuthentications", "publickey,password,keyboard-interactive");
        session.connect(SSH_CONNECT_TIMEOUT);
        String cmd="scp -f "+f;
        Channel channel=session.openChannel("exec");
        ((ChannelExec)channel).setCommand(cmd);
        OutputStream out=channel.getOutputStream();
        InputStream in=channel.getInputStream();
        channel.connect();
        try {
            byte[] buf=new byte[1024];
            buf[0]=0;
            out.write(buf, 0, 1);
            out.flush();

            int reply = in.read();
            if(reply==1 || reply==2) {
              StringBuffer sb=new StringBuffer();
              int ch;
              do {
                 ch = in.read();
                 sb.append((char)ch);
              } while (ch != '\n');
              _upgrade._upgradeLogger.error("ssh:" + sb.toString());
            }

            // After the 'C', the next 5 bytes are the mode and its space ("0744 "). Digits up to
            // the next space give the size, e.g. "9545" gives 9545, and the name runs up to the
            // newline.
            if(reply=='C'){
                // C0744 9545 m9500-sf1ek9-kickstart-mz.3.0.3a.bin
                // C0744 397696 block_conf.pyc
                // C0744 106735 LicenseFilesInstalled.bin
                // C0744 218663 LicenseFilesInstalled2.bin

                in.read(buf,0,5);
                int filesize=0;
                while(true){
                    in.read(buf, 0, 1);
                    if(buf[0]==' ')break;
                    filesize=filesize*10+(buf[0]-'0');
                }

                String file=null;
                for(int i=0;;i++){
                    in.read(buf, i, 1);
                    if(buf[i]==(byte)0x0a){
                        file=new String(buf, 0, i);
                        msg = (showInfo) ? f + " is verified. File size is " + DefaultSnmpNumberRenderer.formatLong(filesize) : null;
                        _upgrade._upgradeLogger.error("filesize = " + filesize + ", file = " + file);
                        return new RemoteFile(true, filesize, msg);
                    }
                }
            }
        } finally {
             channel.disconnect();
             session.disconnect();
        }
        return new RemoteFile(false, -1);
    }

    /**
     * Connects on the FTP client's default port and logs in, then lists f, which must match
     * exactly one entry. A symbolic link is replaced by its target's listing when that also has
     * exactly one entry, so the size reported is the target's. I/O errors are thrown to the
     * caller; logout and disconnect errors in finally are ignored.
     */
    public RemoteFile checkFtp(String h, String u, String p, String f, boolean showInfo) throws Exception {
        _upgrade._upgradeLogger.debug("checkFtp: h/u/f " + h + "/" + u + "/" + f);
        FTPClient ftp = new FTPClient();
        String msg = null;
        _upgrade._upgradeLogger.debug("checkFtp  connect...");
        try {
        ftp.connect(h);
        _upgrade._upgradeLogger.debug("checkFtp  login...");
        ftp.login(u, p);
        _upgrade._upgradeLogger.debug("checkFtp  listFiles for " + f);
        FTPFile[] files = ftp.listFiles(f);
        if (files.length != 1) {
            return new RemoteFile(false, -1);
        }
        if (files[0].isSymbolicLink()) {
            String link = files[0].getLink();
            FTPFile[] linkFiles = ftp.listFiles(link);
            if (linkFiles.length == 1)
                files = linkFiles;
        }
        _upgrade._upgradeLogger.debug("checkFtp  verified");
        msg = (showInfo) ? f + " is verified. File size is " + DefaultSnmpNumberRenderer.formatLong(files[0].getSize()) : null;
        return new RemoteFile(true, files[0].getSize(), msg);
        } finally {
            if (ftp.isConnected()) {
                try {
                    ftp.logout();
                } catch (IOException ex) {
                }
                try {
                    ftp.disconnect();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Shared check for the three modes. Remote mode first needs a server and, when the login
     * fields are enabled, a user and password. Each row's image cells are then checked locally or
     * on the server, with failures collected into one message shown at the end. In Next mode it
     * also builds one ImageSpec per row and the key/value pairs for save(). It ends by throwing if
     * no image was entered or, in Next mode, if any remote check failed.
     */
    void checkImages(int method, InetAddress server) throws Exception {
        boolean local = _imgLoc.getSelected() == 0;
        // With the protocol buttons disabled, the index is 4: it matches no protocol case and
        // selects the last LOC_VALUES entry.
        int remoteProto = _remoteProto.isEnabled() ? _remoteProto.getSelected() : LOC_VALUES.length-1;
        String host = _server.getText().trim();
        String user = null, pass = null;
        long space = 0;
        int userInputSpace = 0;
        String path = _path.getText();
        String versionString = _versionString.getText();

        if (!local) {
            if (_server.getText() == null || _server.getText().length() == 0) {
                String errMsg = "Enter server address";
                if (method == DO_NEXT_IMAGE_CHECK)
                    errMsg += ". Image Verification failed, not able to go to next panel.";
                throw new Exception(errMsg);
            }
            if (_user.isEnabled()) {
                user = _user.getText();
                pass = new String(_pass.getPassword());
                if (user == null || user.length() == 0  || pass == null || pass.length() == 0) {
                    String errMsg = "Username and password need to be filled";
                    if (method == DO_NEXT_IMAGE_CHECK)
                        errMsg += ". Image Verification failed, not able to go to next panel.";
                    throw new Exception(errMsg);
                }
            }
            if (_space.isEnabled() && _space.isVisible()) {
                try {
                    userInputSpace = _space.getInt();
                } catch (NumberFormatException ex) {
                   String errMsg = "Bad required\tfree space size";
                   if (method == DO_NEXT_IMAGE_CHECK)
                       errMsg += ". Image Verification failed, not able to go to next panel.";
                   throw new Exception(errMsg);
                }
            }
        }

        // _imageArray is rebuilt on every call, so save() sees only what the latest check
        // recorded, and it is filled only in Next mode.
        Array data = getData(_table);
        ImageSpec[] specs = new ImageSpec[data.size()];
        _imageArray = new String[MAX_MODEL_LEN*IMG_COL_STR.length][2];
        int count = 0;

        boolean imageEntered = false;
        boolean imageVerifyOk = true;
        try {
            String displayText = "";
            getModel(_table).fireTableDataChanged();
            for (int i=0; i < data.size(); i++) {
                Object[] row = (Object[]) data.elementAt(i);
                String[] vals = new String[IMG_VARS_STR.length];
                // Outside path mode every row needs System and Kickstart, or else Ssi. For
                // example, a row with only System set stops the loop with imageEntered false,
                // which leads to IMAGE_NOT_ENTERED below.
                if (method != PATH_IMAGE_CHECK  && ( (row[1] == null || row[1].toString().length() == 0  || row[2] == null || row[2].toString().length() == 0) && (row[4] == null || row[4].toString().length() == 0) )) {
                     imageEntered = false;
                     imageVerifyOk = false;
                     break;
                }
                int[] pathCheck_cols = {1,2};
                int[] imageCheck_cols = {1,2,4};
                int[] cols = (method == PATH_IMAGE_CHECK) ? pathCheck_cols : imageCheck_cols;
                space = 0;
                    
                // The loop runs over the range from the first to the last listed column: 1..2 in
                // path mode, and 1..4 otherwise, which includes the hidden Asm-sfn column 3.
                for (int j=cols[0]; j <= cols[cols.length-1]; j++) {
                    RemoteFile remoteFile =  new RemoteFile(false, -1);
                    String val = row[j].toString().trim();
                    // Converts j as a view index; for j = 1 or 2 the view and model indexes are
                    // the same, so findImage gets imageCol 0 or 1, matching the order of
                    // IMG_MATRIX names.
                    int modelcol = (method == PATH_IMAGE_CHECK) ?  _table.convertColumnIndexToModel(j) : -1;
                    if (method == PATH_IMAGE_CHECK) {
                        String model = row[0].toString();
                        // A model missing from IMG_MATRIX gives null, so the column is skipped and
                        // its vals entry stays null.
                        val = findImage(model, path, versionString, modelcol-1);
                        if (val == null)
                            continue;
                    } 
                    vals[j-1] = val;

                    // Only non-empty paths are probed, and per-file success messages are requested
                    // only in Verify mode (showInfo).
                    if (!local && val.length() > 0) {
                        boolean ok = true;
                        imageEntered = true;
                        switch (remoteProto) {
                          case Tftp:
                            ok = checkTftp(host, val, method == BUTTON_IMAGE_CHECK);
                            break;
                          case Sftp:
                            remoteFile = checkSftp(host, user, pass, val, method == BUTTON_IMAGE_CHECK);
                            ok = remoteFile.isExist();
                            space += remoteFile.getSize();
                            break;
                          case Scp:
                            remoteFile = checkScp(host, user, pass, val, method == BUTTON_IMAGE_CHECK);
                            ok = remoteFile.isExist();
                            space += remoteFile.getSize();
                            break;
                          case Ftp:
                            remoteFile = checkFtp(host, user, pass, val, method == BUTTON_IMAGE_CHECK);
                            ok = remoteFile.isExist();
                            space += remoteFile.getSize();
                            break;
                        }
                        // A failure clears imageVerifyOk but the loop goes on, so every failing
                        // file of every row appears in one message.
                        imageVerifyOk &= ok;
                        if (!ok) {
                            String err = "Model " + row[0] + " " + IMG_VARS_STR[j-1];
                            String msg = (method == PATH_IMAGE_CHECK) ? " not found" : " verify failed";
                            // Path mode empties the cell of an image it could not find, so that a
                            // stale path does not stay in the table.
                            if (method == PATH_IMAGE_CHECK)
                                row[modelcol] = "";
                            String remoteMsg =
                                 (remoteFile.getMessage() == null) ? "" : remoteFile.getMessage();
                            displayText += err+" "+msg+"\n"+"    " + remoteMsg + "\n";
                        } else if (ok && method == PATH_IMAGE_CHECK) {
                            _table.getModel().setValueAt(val, i, modelcol);
                            imageEntered = true;
                            if (remoteFile != null && remoteFile.getMessage() != null)
                                displayText += remoteFile.getMessage() + "\n";
                        } else if (ok && method == BUTTON_IMAGE_CHECK) {
                            if (remoteFile != null && remoteFile.getMessage() != null)
                                displayText += remoteFile.getMessage() + "\n";
                        }
                    }
                    // Local files are sized from disk in path and Next modes only. A missing local
                    // file is listed in the message but does not clear imageVerifyOk, so the Next
                    // check can still pass.
                    if ((method == PATH_IMAGE_CHECK || method == DO_NEXT_IMAGE_CHECK)  && local) { // includes method == DO_NEXT
                        if (val.length() > 0) {
                          File f = new File(val);
                          if (f.exists()) {
                              space += f.length();
                              imageEntered = true;
                              if (method == PATH_IMAGE_CHECK)
                                  _table.getModel().setValueAt(val, i, modelcol);
                              // receive DO_NEXT, so do nothing
                          } else {
                              String err = "Model " + row[0] + " " + IMG_VARS_STR[j-1] + " not found";
                              if (method == PATH_IMAGE_CHECK)
                                  row[modelcol] = "";
                              displayText += err+"\n";
                          }
                       }
                    }
                }
                // Flash space in MB is the typed value when _space is shown; otherwise it is the
                // summed bytes divided by 1048576, plus one. For example, 180,000,000 bytes gives
                // 171 + 1 = 172 MB, and exactly 1048576 bytes gives 2.
                if (method == DO_NEXT_IMAGE_CHECK) {
                    if (_space.isEnabled() && _space.isVisible())
                        space = userInputSpace;
                    else
                        space = space / 1048576 + 1;

                    specs[i] = new ImageSpec(row[MODEL].toString(), server, LOC_VALUES[remoteProto],
                          user, pass, local, IMG_VARS_STR, vals, (int)space);  // in MB
                    // remember the images of this model for save()
                    for (int icol=0; icol < IMG_VARS_STR.length; icol++) {
                        // Four keys per row, one for each image header, so count grows by 4 for
                        // each model.
                        _imageArray[count][0] = row[0].toString() + DELIMIT_STRING + IMG_COL_STR[icol+1];
                        _imageArray[count][1] = vals[icol];
                        count++;
                    }
                }
            }
            if (displayText != null && displayText.length() > 0) {
                 info(displayText, true);
            }
        } catch (Exception ex) {
            // Any exception during the loop, network errors included, is logged and thrown again
            // with a hint about the server and credentials.
            String errMsg = "Check server & credentials, it may be due to server unreachable. " + ex.getMessage();
            _upgrade._upgradeLogger.error(ex.getMessage(), ex);
            throw new Exception(errMsg);
        }
        // Path mode may find nothing without this error; the table just keeps empty cells.
        if (method != PATH_IMAGE_CHECK &&!imageEntered)
            throw new Exception(IMAGE_NOT_ENTERED);

        if (method == DO_NEXT_IMAGE_CHECK && !imageVerifyOk)
            throw new Exception("Image Verification failed, not able to go to next panel.\n Maybe due to timedout, please try again.");

        if (method == DO_NEXT_IMAGE_CHECK)
            setImages(specs);

        if (method == PATH_IMAGE_CHECK) {
            getModel(_table).fireTableDataChanged();
        }
    }

    /**
     * Builds "<path>/<base>[g].<version>.bin[.<minor>]" from IMG_MATRIX, or returns null for an
     * unknown model. For example, N5K, "/tftp", "5.0.2" and imageCol 1 give
     * "/tftp/n5000-uk9-kickstart.5.0.2.bin". The path must not be empty, because its last
     * character is read; actionPerformed makes sure of that.
     */
    String findImage(String model, String path, String versionString, int imageCol) {
          _upgrade._upgradeLogger.debug("findImage: model/path/versionString/imageCol = " + model + '/' + path + '/' + versionString + '/' + imageCol); 
          int lastDot = versionString.lastIndexOf('.');
          String minorBuild = ""; 
          if (lastDot != -1 && lastDot != 0) {
              try {
                  // A last dotted part starting with 's' or 'S' moves after ".bin": "4.2.1.s3"
                  // gives "...4.2.1.bin.s3". A version ending in '.' throws here, and the error is
                  // ignored.
                  if(Character.toLowerCase((versionString.charAt(lastDot+1))) == 's') {
                     minorBuild = versionString.substring(lastDot+1,versionString.length());
                     versionString  = versionString.substring(0, lastDot);
                  }
              } catch (Exception ex) {
              }
          }

          // look up from IMG_MATRIX using model, img_column
          // ie. 'DS-C9500-SF2' + imageCol: 0 -> m9500-sf2ek9-mz
          for (int i=0; i < IMG_MATRIX.length; i++) {
              if (IMG_MATRIX[i]._model.equals(model)) {
                   String val = IMG_MATRIX[i]._imageNames[imageCol];
                   if (val == null)
                       return null;
                   StringBuffer sb = new StringBuffer();
                   sb.append(path);
                   if(path.charAt(path.length()-1) != '/') {
                       sb.append('/');
                   }
                   sb.append(val);
                   // For a path ending in "gdb" or "gdb/", a 'g' follows the base name, e.g.
                   // "m9500-sf1ek9-mzg.4.2.1.bin".
                   if(path.endsWith("gdb") || path.endsWith("gdb/")) {
                        sb.append("g");
                   } 
                   sb.append('.');
                   sb.append(versionString);
                   sb.append(".bin");
                   if (minorBuild.length() > 0) {
                       sb.append('.');
                       sb.append(minorBuild);
                   }
                   _upgrade._upgradeLogger.debug("findImage: return " + sb.toString()); 
                   return sb.toString();
              }
          }
          _upgrade._upgradeLogger.debug("findImage: cannot find image model from IMG_MATRIX, return null !!"); 
          return null;
    }

    /**
     * JSch UserInfo that returns a fixed password, has no passphrase, answers yes to every yes/no
     * prompt and logs server messages.
     */
    class MyUserInfo implements UserInfo {
        String _p;
        MyUserInfo(String p) {
            _p = p;
        }

        public String getPassphrase() {
            return null;
        }

        public String getPassword() {
            return _p;
        }

        public boolean promptPassword(String message) {
            return true;
        }

        public boolean promptPassphrase(String message) {
            return false;
        }

        public boolean promptYesNo(String message) {
            return true;
        }

        public void showMessage(String message) {
            _upgrade._upgradeLogger.error("ssh userinfo showMessage: " + message);
        }
    }

    /**
     * Result of a remote probe: whether the file exists, its size in bytes (-1 when absent) and an
     * optional message, which the checks set only when showInfo is true.
     */
    class RemoteFile {
        boolean _isExist;
        long _size;
        String _msg = null;
        RemoteFile (boolean isExist, long size) {
             this(isExist, size, null);
        }
        RemoteFile (boolean isExist, long size, String msg) {
             _isExist = isExist;
             _size = size;
             _msg = msg;
        }
        boolean isExist() {
            return _isExist;
        }
        long getSize() {
            return _size;
        }
        String getMessage() {
            return _msg;
        }
    }
    /**
     * One model's entry: its name, the image kind labels, and the base file names in the same
     * order as the labels.
     */
    static class ImageMatrix {
        String _model;
        String[] _imageVars;
        String[] _imageNames;
        ImageMatrix (String model, String[] imageVars, String[] imageNames) {
             _model = model;
             _imageVars = imageVars;
             _imageNames = imageNames;
        }
    }
}
