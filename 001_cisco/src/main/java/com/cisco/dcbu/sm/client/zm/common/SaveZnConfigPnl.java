/*
 * Builds the Swing panel that collects where a zone configuration backup or restore goes: a local
 * or remote server, the transfer protocol (TFTP, SFTP, SCP or FTP), the server address, the
 * credentials and a file name. Changing a radio button calls itemStateChanged, which enables or
 * disables the credential fields and labels and refills the server address. The address is either
 * detected from the switch's SNMP peer or taken from the session's file server property. focusLost
 * keeps a typed remote address so it survives switching between local and remote. Callers read the
 * choices through the trimmed getters once the user is done.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

/**
 * Listens to its own radio buttons, the file chooser button and the server field, so all UI
 * reactions are handled here.
 */
public class SaveZnConfigPnl extends JPanel implements ActionListener, ItemListener, FocusListener{
    RadioButtonPanel    serverLoc, remoteProto, action;
    JLabel[]            remoteLabels;
    KTextField          server, user;
    FieldPanel          fileName;
    JPasswordField      pass;
    JButton             fileEllipsis;
    /**
     * 0 means all VSANs, -1 means IVR zones, and any other value is a single VSAN id, as the file
     * chooser title and default name show.
     */
    int                 vsanId;
    /**
     * Starts as the session's file server address and is replaced by a non-blank remote address
     * typed into the server field.
     */
    String              remoteSrvrAddress;
    private Switch      _sw;

    /**
     * Protocol constants are indices into LOCS and location constants are indices into IMGLOCS, so
     * their order must match those arrays.
     */
    public static final int USE_TFTP  =  0;
    public static final int USE_SFTP  =  1;
    public static final int USE_SCP   =  2;
    public static final int USE_FTP   =  3;
    public static final int LOCAL_SERVER =  0;
    public static final int REMOTE_SERVER =  1;

    static final String[]  LOCS = {"TFTP", "SFTP", "SCP", "FTP"};
    static final String[]  IMGLOCS = {"Local", "Remote"};
    static final String[]  ACTION = {"Backup", "Restore"};

    /**
     * restoreConfig preselects Restore in the action buttons even though that row is hidden.
     */
    public SaveZnConfigPnl(Switch sw, int vsan, boolean restoreConfig) {
        buildSaveConfigPnl(sw, vsan, restoreConfig);
    }

    private void buildSaveConfigPnl(Switch sw, int vId, boolean restoreConfig) {
        _sw = sw;
        vsanId = vId;
        // The eight labels pair by position with the eight components given to buildPanel; the
        // null entry lines up with the separator.
        remoteLabels = DialogUtil.buildLabels(new String[]{"Zone Configuration", "Server Location: ",
                                                            null, "Using:", "Server IP Address:", "UserName:", "Password:", "File Name (Root Path):"});
        // Hidden together with the action panel below, so the whole first row stays invisible.
        remoteLabels[0].setVisible(false);

        action = new RadioButtonPanel(ACTION,ACTION.length,this);
        action.setSelected(restoreConfig? 1: 0);
        action.setVisible(false);
        serverLoc = new RadioButtonPanel(IMGLOCS,IMGLOCS.length,this);
        remoteProto = new RadioButtonPanel(LOCS,LOCS.length,this);
        server = new KTextField(20);
        user = new KTextField(20);

        fileEllipsis = new JButton("...");
    	fileEllipsis.setToolTipText("Select End Device");
    	fileEllipsis.setActionCommand("EndPorts");
    	fileEllipsis.setMargin(Util.getNoBorder());
    	fileEllipsis.addActionListener(this);

    	fileName = new FieldPanel(20, fileEllipsis);
    	pass = new JPasswordField(20);

    	// Defaults are TFTP over a remote server, so the credentials start under TFTP rules until
    	// a selection event arrives.
    	remoteProto.setSelected(USE_TFTP);
    	serverLoc.setSelected(REMOTE_SERVER);
    	serverLoc.addChangeListener(this);

        server.addFocusListener(this);

		add(DialogUtil.buildPanel(remoteLabels,
                new JComponent[]{action, serverLoc, new DialogSeparator("Remote Options"), remoteProto,
                						server, user, pass, fileName}), BorderLayout.CENTER);
        // If the session lookup throws, remoteSrvrAddress stays null and the remote branch later
        // shows an empty server field.
        try {
            remoteSrvrAddress = ClientController.getInstance().assertSession().getServerProperty("server.FileServerAddress");
        } catch(Exception exx){}
    }

    public void focusGained(FocusEvent e) { }

    public void focusLost(FocusEvent e) {
        if (serverLoc.getSelected() == REMOTE_SERVER) {
            String userTypedText = server.getText();
            if (userTypedText.trim().length() > 0 && !userTypedText.trim().equals("0.0.0.0")) {
                remoteSrvrAddress = userTypedText.trim();
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == fileEllipsis) {
            // Default name example: switch "sw1", not Quail, vsanId 5 gives
            // "sw1_VSAN5_zones_cfg.txt"; vsanId 0 gives "sw1_zones_cfg.txt" and -1 gives
            // "sw1_ivr_zones_cfg.txt". The mode argument is 1 for Backup and 0 for Restore.
            String fName = Util.getFileName( Util.getFrameAncestor(this), (vsanId==0? "Backup All VSAN Zones"
            																 	: vsanId != -1? "Backup "+vsanId+" Zones"
																				: "Backup IVR Zones") ,
                                            _sw+(_sw.isQuail()? "_9020_": "_") + (vsanId == 0? "" :
											 								vsanId != -1? "VSAN"+vsanId+"_"
											 											: "ivr_")+"zones_cfg.txt",
                                             action != null && action.getSelected() == 0 ? 1 : 0,
                                             ClientCache.getLocation(), true);
            // A cancelled or blank choice leaves the current file name unchanged.
            if (fName != null && fName.trim().length() >0)
              fileName.setText(fName);
        }
    }

    /**
     * Hook for subclasses; it receives 'B' for Backup or 'R' for Restore.
     */
    protected void actionChanged(char action) { }

    public void itemStateChanged(ItemEvent e) {
    	// Deselect events are dropped so each toggle is handled once, on the newly selected
    	// button.
    	if (e.getStateChange() != ItemEvent.SELECTED)
    		return;

        if (e.getSource()==action.getComponent(0) || e.getSource()==action.getComponent(1)) {
            actionChanged(action.getSelected() == 0? ACTION[0].charAt(0) : ACTION[1].charAt(0));
        } else {
            if (e.getSource()==serverLoc.getComponent(LOCAL_SERVER)){
                fileEllipsis.setVisible(true);
                // Local mode forces TFTP, so the user and password checks below end up disabled.
                remoteProto.setSelected(0);
            } else if (e.getSource()==serverLoc.getComponent(REMOTE_SERVER)){
                fileEllipsis.setVisible(false);
            }
            boolean remote = (serverLoc.getSelected()==REMOTE_SERVER);
            remoteProto.setEnabled(remote);
            user.setEnabled(remote);
            pass.setEnabled(remote);

            // Enables labels 3 to 6 (Using, address, user, password); the file name label at the
            // last index stays enabled in both modes.
            for (int i = 3; i < remoteLabels.length-1; i++){
                if (remoteLabels[i] != null)
                    remoteLabels[i].setEnabled(remote);
            }
            int proto = remoteProto.getSelected();
            if (remote) {
                // Only protocols above TFTP (SFTP, SCP, FTP) take a user name and password.
                user.setEnabled(proto>0);
                pass.setEnabled(proto>0);
            }
            user.
                 setBackground(remote && proto>0? UIManager.getColor("TextField.background"):
                                        UIManager.getColor("Label.background"));
            if (remoteProto.isEnabled()){
                remoteLabels[5].setEnabled(proto>0);
                remoteLabels[6].setEnabled(proto>0);
            }
            if (!remote) {
                //use local server(TFTP)
                server.setText("");
                try {
                    // Uses the local address that faces the switch, for example the adapter on the
                    // route to its management IP.
                    String localTftpServerAddr = NetUtil.detectSourceAddress(_sw.getSnmpPeer().getAddress()).getHostAddress();
                    server.setText(localTftpServerAddr);
                } catch (Exception ex){}// do nothing
            } else
            {
                // use the server-provided file server address if we received it
                server.setText(remoteSrvrAddress!=null? remoteSrvrAddress : "");
            }
        }
    }

    public String getPass() {
        return new String(pass.getPassword()).trim();
    }

    public String getServer() {
        return server.getText().trim();
    }

    public int getServerLoc() {
        return serverLoc.getSelected();
    }

    public String getUser() {
        return user.getText().trim();
    }

    public int getRemoteProto() {
        return remoteProto.getSelected();
    }

    public String getFileName() {
        return fileName.getText().trim();
    }
}
