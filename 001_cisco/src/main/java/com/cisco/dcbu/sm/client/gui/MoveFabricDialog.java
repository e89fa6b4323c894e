/*
 * A modal dialog listing the given fabric and LAN keys beside a combo of server addresses and
 * moving every key to the chosen server. A null server list or a single server makes construction
 * report an error. Move disables its button and defers onMove to the event queue. onMove reports
 * keys already on the target and skips them, then unhosts each other LAN from its current server
 * and hosts it on the target, or has the source server drop each fabric and the target take it.
 * Success closes the dialog; any exception stops further moves and leaves it open.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class MoveFabricDialog extends JDialog implements ActionListener{
	private NewOpenDialogIf _openDialog;
	/**
	 * Server addresses in the combo's order; onMove reads the target from it by the combo's
	 * selected index.
	 */
	private List<String> serverIpList;
	
	private Logger _logger = Logger.getLogger(getClass());

	private JLabel _labels[];
	/**
	 * Indexed by FABRIC_LIST and SERVERS in the same order as _inputLabels, so
	 * DialogUtil.buildPanel can pair each label with its input.
	 */
	protected JComponent _inputs[];
	private static final int FABRIC_LIST = 0;
	private static final int SERVERS = 1;

	private final String _inputLabels[] = {
			"Fabrics/LANs To Move:",
			"Move To Server:",
	};
	
	private JButton _moveButton;
	private JButton _cancelButton;
	
	List<FabricPK> _fabricPksToMove;

	public MoveFabricDialog(JFrame openDialog, List<FabricPK> fabricPks) {
		super(openDialog, "Move Fabric/LAN - DCNM-SAN");
		// The owner must implement NewOpenDialogIf; this cast runs outside the try, so another
		// owner type throws from the constructor.
		_openDialog = (NewOpenDialogIf) openDialog;
		_fabricPksToMove = fabricPks;

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		try {
			// If buildGUI throws, setModal, pack and placement are skipped and the error is shown
			// against the owner.
			buildGUI();
			this.setModal(true);
			pack();
			setLocationRelativeTo(openDialog);
		} catch (Exception ex) {
			_logger.error("move dialog not opened - exception", ex);
			Util.errorMessage(openDialog, ex);
		}
	}
	public MoveFabricDialog(JDialog openDialog, List<FabricPK> fabricPks) {
		super(openDialog, "Move Fabric/LAN - DCNM-SAN");
		_openDialog = (NewOpenDialogIf) openDialog;
		_fabricPksToMove = fabricPks;

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		try {
			buildGUI();
			this.setModal(true);
			pack();
			setLocationRelativeTo(openDialog);
		} catch (Exception ex) {
			_logger.error("move dialog not opened - exception", ex);
			Util.errorMessage(openDialog, ex);
		}
	}
	private void buildGUI() throws Exception {
            _inputs = new JComponent[_inputLabels.length];
            
            //list of fabricPKs
            JList<FabricPK> fabricList = new JList<FabricPK>(_fabricPksToMove.toArray(new FabricPK[0]));
            // Disabled so the list only displays the keys; what gets moved is always the whole
            // list.
            fabricList.setEnabled(false);
            JScrollPane listScroller = new JScrollPane(fabricList);
            //empty rows to show when the list is empty
            listScroller.setPreferredSize(new Dimension(250, 80));
            listScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            _inputs[FABRIC_LIST] = listScroller;
            
            serverIpList = ClientController.getInstance().getServerNodes();
            // An empty list passes this check and leaves the combo empty; only null or exactly one
            // entry stop the build.
            if(serverIpList == null){
                throw new Exception("Unable to get the list of servers. List was null.");
            } else if(serverIpList.size() == 1){
                throw new Exception("Move is not allowed with only one server.");
            }
            JComboBox serversCombo = new JComboBox(serverIpList.toArray());
            serversCombo.setEditable(false);
            _inputs[SERVERS] = serversCombo; 
 
            JPanel main = new JPanel(new BorderLayout());
            main.setBorder(DialogUtil._Margin);//has an overall margin
            
            /*build the gui*/
            _labels = DialogUtil.buildLabels(_inputLabels);
            JPanel input = DialogUtil.buildPanel(_labels, _inputs);
            
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
            _moveButton = new JButton("Move");
            _moveButton.addActionListener(this);
            buttons.add(_moveButton);
            _cancelButton = new JButton("Close");
            _cancelButton.addActionListener(this);
            buttons.add(_cancelButton);
            
            main.add(input, BorderLayout.CENTER);
            main.add(buttons, BorderLayout.SOUTH);

            getContentPane().add(main, BorderLayout.CENTER);
            getRootPane().setDefaultButton(_moveButton);//pressing enter presses the submit

	}
	private void onClose() {
		setVisible(false);
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		try {
			String cmd = e.getActionCommand();
			// Routes on the first letter of the action command, which for these buttons is their
			// text: 'C' for Close, 'M' for Move, so renaming a button changes its route.
			char ch = cmd.charAt(0);
			if (ch == 'C') { // Close
				onClose();
			} else if (ch == 'M') {
				// Disabled before queuing so a second click cannot queue a second move; onMove
				// re-enables it only on failure.
				_moveButton.setEnabled(false);
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run() {
						onMove();
					}
				});				
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
		}
	}

	// event handling methods
	private void onMove() {
		try {
			String toServer = ((JComboBox)_inputs[SERVERS]).getSelectedItem().toString();
			// The combo was built from serverIpList's array, so its selected index addresses the
			// same entry in the list.
			toServer = serverIpList.get(((JComboBox)_inputs[SERVERS]).getSelectedIndex());
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			_moveButton.setEnabled(false);
			
			
			SessionRif sessionRif = ClientController.getInstance().getServerSession();
			FMServerRif localServer = ClientController.getInstance().assertFMSConnection();
			// Source and target connections plus the session are fetched up front; the session's
			// SSO token is passed to every remote call below.
			FMServerRif remoteToServerRif = ClientController.getInstance().getRemoteFMServer(toServer);
			
			//get the list of fabrics/lans that have their 'from' and 'to' servers the same
			ArrayList<FabricPK> skipList = new HashedArrayList<FabricPK>();
			for(FabricPK nextFab : this._fabricPksToMove){
				String existingServerIp = localServer.getServerForFabric(nextFab);
				// An unresolved current server aborts the move before any key is moved.
				if(existingServerIp == null){
					throw new Exception("Move aborted, unable to get the existing server IP address\nfor fabric:" + nextFab + ", please remove this fabric from the move list.");
				} else if(existingServerIp.equals(toServer)){
					skipList.add(nextFab);
				}
			}
			
			if(skipList.isEmpty() != true){
				Object []msgAndList = new Object[2];
				msgAndList[0] = new String("Move for the following fabrics will be skipped as their \"from\" and \"to\" servers are the same:");
				JList displayList = new JList(skipList.toArray());
				JScrollPane scrPan = new JScrollPane(displayList);
				msgAndList[1] = scrPan;
				
				JOptionPane.showMessageDialog(this, msgAndList, "Fabric Move", JOptionPane.INFORMATION_MESSAGE);
			}
			
			//move the fabrics
			int numSuccessfulMoves = 0;
			for(FabricPK nextFab : this._fabricPksToMove){
				// Skipped keys are not counted, so a list of only skipped keys closes the dialog
				// without the completion message.
				if(skipList.contains(nextFab) == false){ //skip fabrics as needed
					if(nextFab instanceof LanPK){
						// Checked before unhosting, so a target already hosting a LAN stops the
						// move with this LAN left on its old server; keys moved earlier in the
						// loop stay moved.
						if(remoteToServerRif.hasHostedLan(sessionRif.getSSOToken())){ //can only host one lan per server
							throw new Exception("Cannot move the LAN to the server already hosting another LAN");
						}
						//unhost
						FMServerRif remoteFromServerRif = null;
						try{
							remoteFromServerRif  = ClientController.getInstance().getFMServerFor(nextFab);
							if(remoteFromServerRif == null){
								_logger.warn("Cannot contact to the original server hosting LAN with LAN PK:" + nextFab + " remoteFromServerRif == null");
							}
						}catch(Exception e){
							// A failed lookup is only logged; the null result sends the unhost
							// request to the target instead.
							_logger.warn("Cannot contact to the original server hosting LAN with LAN PK:" + nextFab, e);
						}
						if(remoteFromServerRif != null){
							remoteFromServerRif.unHostLan((LanPK) nextFab, sessionRif.getSSOToken());
						} else{
							//if unable to contact the original server, try to un-host anyway
							remoteToServerRif.unHostLan((LanPK) nextFab, sessionRif.getSSOToken());
						}
						//host this lan on to a server
						remoteToServerRif.hostLan((LanPK) nextFab, sessionRif.getSSOToken());
					} else{ //fabric type is a fabric
						//notify the 'from' server to remove the fabric
						FMServerRif remoteFromServerRif = ClientController.getInstance().getFMServerFor(nextFab);
						// The source drops the fabric (true) before the target takes it (false).
						remoteFromServerRif.moveFabric(nextFab, true, sessionRif.getSSOToken());//remove the fabricPK from the 'from' server
						
						//change the fabricPK's host IP to the target server's IP
						remoteToServerRif.moveFabric(nextFab, false, sessionRif.getSSOToken());//change the fabricPK to the target server's IP host
					}
					numSuccessfulMoves++;
				}
			}
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if(numSuccessfulMoves > 0){
				JOptionPane.showMessageDialog(this, "Move Complete.", "Fabric/LAN Move", JOptionPane.PLAIN_MESSAGE);
			}
			onClose();
		} catch(Exception e) {
			_logger.error("problem during move fabric", e);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			_moveButton.setEnabled(true);
			Util.errorMessage(this, e);
		}
	}
}
