/*
 * Runs a wizard-style dialog that builds a custom flow between the two sites of the active cluster
 * held in the IOA cache. The constructor reads both site names, fetches a flow candidate set
 * through the remote IOA interface and shows the first page. Each page method builds fresh combo
 * boxes and a Cancel/Next button pair, then swaps its panel into the content pane through
 * changeMainPanel. The Next button's action command names the following page, and actionPerformed
 * schedules that page on the event queue, so pages appear strictly in order: site A end device,
 * site B end device, VSAN, flow direction. On the last page the arrow button's icon decides which
 * site is stored as initiator, and callers read the outcome through isCancelled.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.common.model.ioa.EndDevice;
import com.cisco.dcbu.sm.common.model.ioa.FlowCandidateSet;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.rif.IOARif;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Acts as its own ActionListener: every page's buttons and the direction arrow report here, and
 * the action command string alone selects the branch in actionPerformed.
 */
public class AddCustomFlowDialog extends JDialog implements ActionListener {
	static final long serialVersionUID = 1L;
	/**
	 * Replaced by each page method, so it only ever holds the buttons of the page currently shown;
	 * index 0 is Cancel and index 1 is the forward button.
	 */
	private JButton _buttons[];
	private JCheckBox _compressionChkBox, _taChkBox;
	private JTextField _flowGroupName;
	private JComboBox _siteASwitchComboBox, _siteBSwitchComboBox, _siteAEndDeviceComboBox, _siteBEndDeviceComboBox;
	private JComboBox _fabricVsansComboBox;
	private JFrame _parent;
	private IOACache _ioaCache;
	/**
	 * initiator is assigned only in the OK branch and holds siteA or siteB, never any other value.
	 */
	private String siteA, siteB, initiator;
	private FlowCandidateSet fcs;
	/**
	 * Used as the two states of the direction arrow; actionPerformed compares the arrow's current
	 * icon against pointLeft with equals to decide which way it points.
	 */
	private ImageIcon pointLeft, pointRight;

	/**
	 * Created on the fourth page; the Direction and OK branches read it, so those commands only
	 * make sense after selectFlowDirection has run.
	 */
	private JButton direction;
		
	
	/**
	 * Set to true only by the Cancel command; every forward command sets it back to false.
	 */
	private boolean _isCancelled = false;

	/**
	 * Static and shared by every instance, writing to the "IOA" logger category.
	 */
	public static Logger _Logger = Logger.getLogger("IOA");
	
	
	/**
	 * Expects an IOACache whose active cluster is set, since the first lines dereference
	 * getActiveCluster without a null check.
	 */
	public AddCustomFlowDialog(JFrame parent, IOACache ioaCache) {

	    super(parent);
	    
	    // initialize fields
	    reset();
	    // These assignments must follow reset(), because reset() clears _ioaCache and _parent;
	    // swapping the order would leave the dialog without its cache.
	    _isCancelled = false;
	    _ioaCache = ioaCache;
	    _parent = parent;
	    
	    pointLeft = Util.loadIcon("icons/IOA/arrow_left.png");
	    pointRight = Util.loadIcon("icons/IOA/arrow_right.png");

	    System.out.println("Active cluster = " + _ioaCache.getActiveCluster().getName());
	    System.out.println("First site:" + _ioaCache.getActiveCluster().getFirstSiteName());
	    System.out.println("Second site:" + _ioaCache.getActiveCluster().getSecondSiteName());
	    // A custom flow needs exactly two named sites; if either name is null the user is told,
	    // the dialog is disposed, and sizing and modality below are skipped.
	    if(_ioaCache.getActiveCluster().getFirstSiteName() == null || _ioaCache.getActiveCluster().getSecondSiteName() == null) {
		JOptionPane.showMessageDialog(this, "To add a custom flow to this cluster, there must be 2 sites associated with the cluster.");
		System.out.println("Disposing...");
		this.dispose();
		System.out.println("Done Disposing...");
	    } else {
		siteA = _ioaCache.getActiveCluster().getFirstSiteName();
		siteB = _ioaCache.getActiveCluster().getSecondSiteName();

		// get flowCandidateSet
		IOARif ioa = _ioaCache.getIoa();
		try {
		    // A remote call; fcs stays null if it throws, and the catch shows a message, logs at
		    // debug level and prints the stack trace.
		    fcs = ioa.getFlowCandidateEndDeviceSet(_ioaCache.getContext(), siteA, siteB);
		    selectFirstEndDevice(parent);
		} catch(RemoteException rex) {
		    JOptionPane.showMessageDialog(this, "An error has occurred while retrieving end device sets. Please check the logs for details.");
		    _Logger.debug("Error occurred while retrieving end device sets: " + rex.getMessage());
		    rex.printStackTrace();
		}

		// Runs whether or not the fetch succeeded, so the first page is always built once both
		// site names exist.
		selectFirstEndDevice(parent);

		setLocationRelativeTo(parent);
		setResizable(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// This size persists across later pages because changeMainPanel restores the saved size
		// after each swap; only the fourth page enlarges it.
		setSize(375, 175);
		setModal(true);
	    }
	}

	/**
	 * Clears the combo boxes, site names, cache and candidate set; called from the constructor and
	 * from the Cancel branch before disposal.
	 */
	private void reset() {
	    // Initialize things
	    _compressionChkBox = null;
	    _taChkBox = null;
	    _flowGroupName = null;
	    _siteASwitchComboBox = null;
	    _siteBSwitchComboBox = null;
	    _siteAEndDeviceComboBox = null;
	    _siteBEndDeviceComboBox = null;
	    _parent = null;
	    _ioaCache = null;
	    siteA = null;
	    siteB = null;
	    fcs = null;
	}

	/* This is the first page.  Allows the user to select an Initiator */
	private void selectFirstEndDevice(JFrame parent) {
	    // Set the title of the frame
	    setTitle("Create Custom Flow");

	    /* SITE A SWITCH COMBO BOX */
	    ArrayList<Switch> siteASwitches = _ioaCache.getSite(siteA).getMemberList();
	    // With members the list gets one extra leading slot, so two switches give a three-entry
	    // array: "All Switches" followed by both names, switch i sitting at combo index i+1.
	    String[] siteASwitchArray;
	    if(siteASwitches != null) {
		siteASwitchArray = new String[siteASwitches.size() + 1];

		siteASwitchArray[0] = "All Switches";
		for(int ii = 0; ii < siteASwitches.size(); ii++) {
		    siteASwitchArray[ii + 1] = siteASwitches.get(ii).getName();
		}
	    } else {
		// A null member list yields a single placeholder entry instead of an empty combo.
		siteASwitchArray = new String[1];
		siteASwitchArray[0] = "No Available Switches Found";
	    }


	    _siteASwitchComboBox = new JComboBox(siteASwitchArray);

	    /* SITE A END DEVICE COMBO BOX */
	    // the end device list is not populated yet
	    ArrayList <EndDevice> siteAEndDevices = null;
	    
	    // siteAEndDevices is null at this point, so the else branch runs and the combo holds only
	    // the placeholder text.
	    String[] siteAEndDeviceArray;
	    if(siteAEndDevices != null) {
		siteAEndDeviceArray = new String[siteAEndDevices.size() + 1];

		for(int ii = 0; ii < siteAEndDevices.size(); ii++) {
		    siteAEndDeviceArray[ii] = siteAEndDevices.get(ii).getWwnBrief() + "("+siteAEndDevices.get(ii).getAlias()+")";
		}
	    } else {
		siteAEndDeviceArray = new String[1];
		siteAEndDeviceArray[0] = "No Available End Devices Found";
	    }
	    
	    _siteAEndDeviceComboBox = new JComboBox(siteAEndDeviceArray);


	    // used to create buttons
	    String[] btnLbl = new String[] { "Cancel", "Next"};
	    // The forward button's command "GoTo2" makes actionPerformed schedule the second page.
	    _buttons = DialogUtil.buildButtons(btnLbl, this);
	    _buttons[0].setActionCommand("Cancel");
	    _buttons[1].setActionCommand("GoTo2");

	    // Add buttons to a panel
	    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

	    for(int i = 0; i < _buttons.length; i++)
		buttonPanel.add(_buttons[i]);
	    
	    // Main Panel
	    final JPanel mainPnl = new JPanel();
	    mainPnl.setLayout(new BoxLayout(mainPnl, BoxLayout.Y_AXIS));
	    // The step label counts five steps, while the page methods shown number four.
	    mainPnl.add(new DialogSeparator("Select End Device for " + siteA + " (Step 1/5)"));

	    JPanel instructionPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	    instructionPnl.add(new JLabel("<html>Select a switch and end device to use for <b>" + siteA + "</b></html>"));
	    mainPnl.add(instructionPnl);

	    JPanel selectPnl = new JPanel();
	    selectPnl.setLayout(new BoxLayout(selectPnl, BoxLayout.Y_AXIS));

	    JPanel switchPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	    switchPnl.add(new JLabel("Switch:"));
	    switchPnl.add(_siteASwitchComboBox);

  	    JPanel endDPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	    endDPnl.add(new JLabel("End Device:"));
	    endDPnl.add(_siteAEndDeviceComboBox);

	    selectPnl.add(switchPnl);
  	    selectPnl.add(endDPnl);
	    mainPnl.add(selectPnl);
	    mainPnl.add(buttonPanel);

	    // Replaces the whole content pane, so components from any earlier page are dropped.
	    changeMainPanel(mainPnl);
	    // Makes Enter press Next on this page.
	    getRootPane().setDefaultButton(_buttons[1]);
	}


	/* This is the second page.  Used to select a target device */
	private void selectSecondEndDevice(JFrame parent) {
	    // Set the title of the frame
	    setTitle("Create Custom Flow");

	    /* SITE B SWITCH COMBO BOX */
	    ArrayList<Switch> siteBSwitches = _ioaCache.getSite(siteB).getMemberList();
	    // Same layout rule as site A: "All Switches" first, then each member switch name, or a
	    // single placeholder when the member list is null.
	    String[] siteBSwitchArray;
	    if(siteBSwitches != null) {
		siteBSwitchArray = new String[siteBSwitches.size() + 1];

		siteBSwitchArray[0] = "All Switches";
		for(int ii = 0; ii < siteBSwitches.size(); ii++) {
		    siteBSwitchArray[ii + 1] = siteBSwitches.get(ii).getName();
		}
	    } else {
		siteBSwitchArray = new String[1];
		siteBSwitchArray[0] = "No Available Switches Found";
	    }
	    _siteBSwitchComboBox = new JComboBox(siteBSwitchArray);

	    /* SITE B END DEVICE COMBO BOX */
	    // the end device list is not populated yet
	    ArrayList <EndDevice> siteBEndDevices = null;
	    
	    // siteBEndDevices is null here as well, so only the placeholder entry is offered.
	    String[] siteBEndDeviceArray;
	    if(siteBEndDevices != null) {
		siteBEndDeviceArray = new String[siteBEndDevices.size() + 1];

		for(int ii = 0; ii < siteBEndDevices.size(); ii++) {
		    siteBEndDeviceArray[ii] = siteBEndDevices.get(ii).getWwnBrief() + "("+siteBEndDevices.get(ii).getAlias()+")";
		}
	    } else {
		siteBEndDeviceArray = new String[1];
		siteBEndDeviceArray[0] = "No Available End Devices Found";
	    }
	    
	    _siteBEndDeviceComboBox = new JComboBox(siteBEndDeviceArray);


	    // used to create buttons
	    String[] btnLbl = new String[] { "Cancel", "Next"};
	    _buttons = DialogUtil.buildButtons(btnLbl, this);
	    _buttons[0].setActionCommand("Cancel");
	    // "GoTo3" routes the next click to the VSAN page.
	    _buttons[1].setActionCommand("GoTo3");

	    // Add buttons to a panel
	    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

	    for(int i = 0; i < _buttons.length; i++)
		buttonPanel.add(_buttons[i]);
	    
	    // Main Panel
	    final JPanel mainPnl = new JPanel();
	    mainPnl.setLayout(new BoxLayout(mainPnl, BoxLayout.Y_AXIS));
	    mainPnl.add(new DialogSeparator("Select End Device for " + siteB + " (Step 2/5)"));

	    JPanel instructionPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	    instructionPnl.add(new JLabel("<html>Select a switch and end device to use for <b>" + siteB + "</b></html>"));
	    mainPnl.add(instructionPnl);

	    JPanel selectPnl = new JPanel();
	    selectPnl.setLayout(new BoxLayout(selectPnl, BoxLayout.Y_AXIS));

	    JPanel switchPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	    switchPnl.add(new JLabel("Switch:"));
	    switchPnl.add(_siteBSwitchComboBox);

  	    JPanel endDPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	    endDPnl.add(new JLabel("End Device:"));
	    endDPnl.add(_siteBEndDeviceComboBox);

	    selectPnl.add(switchPnl);
  	    selectPnl.add(endDPnl);
	    mainPnl.add(selectPnl);
	    mainPnl.add(buttonPanel);

	    changeMainPanel(mainPnl);
	    getRootPane().setDefaultButton(_buttons[1]);
	}


	/* This is the third page.  Used to select a fabric vsan */
	private void selectVsan(JFrame parent) {
	    // Set the title of the frame
	    setTitle("Create Custom Flow");

	    /* VSAN COMBO BOX */
	    ArrayList<Integer> vsans = new ArrayList<Integer>();
	    // vsans is a newly created empty list, so the non-null branch runs and fabricVsans has
	    // length 0, leaving the combo empty rather than showing the placeholder.
	    String[] fabricVsans;
	    if(vsans != null) {
		fabricVsans = new String[vsans.size()];

		for(int ii = 0; ii < vsans.size(); ii++) {
		    // Each entry would read "VSAN" followed by the number, for example 10 becoming
		    // "VSAN10".
		    fabricVsans[ii] = "VSAN" + vsans.get(ii).toString();
		}
	    } else {
		fabricVsans = new String[1];
		fabricVsans[0] = "No Available VSANs Found";
	    }
	    _fabricVsansComboBox = new JComboBox(fabricVsans);


	    // used to create buttons
	    String[] btnLbl = new String[] { "Cancel", "Next"};
	    _buttons = DialogUtil.buildButtons(btnLbl, this);
	    _buttons[0].setActionCommand("Cancel");
	    // "GoTo4" routes the next click to the direction page.
	    _buttons[1].setActionCommand("GoTo4");

	    // Add buttons to a panel
	    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

	    for(int i = 0; i < _buttons.length; i++)
		buttonPanel.add(_buttons[i]);
	    
	    // Main Panel
	    final JPanel mainPnl = new JPanel();
	    mainPnl.setLayout(new BoxLayout(mainPnl, BoxLayout.Y_AXIS));
	    // Requires an active fabric in the cache, as its name is read without a null check.
	    mainPnl.add(new DialogSeparator("Provide VSAN from " + _ioaCache.getActiveFabric().getName() + " (Step 3/5)"));

	    JPanel instructionPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	    instructionPnl.add(new JLabel("<html>Select a VSAN from " + _ioaCache.getActiveFabric().getName() + " to use.</html>"));
	    mainPnl.add(instructionPnl);

	    JPanel selectPnl = new JPanel();
	    selectPnl.setLayout(new BoxLayout(selectPnl, BoxLayout.Y_AXIS));

	    JPanel vsanPnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
	    vsanPnl.add(new JLabel("VSAN:"));
	    vsanPnl.add(_fabricVsansComboBox);

	    selectPnl.add(vsanPnl);
	    mainPnl.add(selectPnl);
	    mainPnl.add(buttonPanel);

	    changeMainPanel(mainPnl);
	    getRootPane().setDefaultButton(_buttons[1]);
	}


	/* This is the fourth page.  Used to select the flow direction (which end device is the initiator/target */
	private void selectFlowDirection(JFrame parent) {
	    // Set the title of the frame
	    setTitle("Create Custom Flow");

	    /* Components for the two sites and the direction arrow */
	    JComponent[] east, west, center;
	    east = new JComponent[2];
	    west = new JComponent[2];
	    center = new JComponent[2];

	    // Reads the selections made on pages one and two; those combos exist here because this
	    // page is reachable only after both pages were built, and with the placeholder lists the
	    // labels show the placeholder text.
	    west[0] = new JLabel("<html>Site: <b>" + siteA + "</b><P>" + _siteAEndDeviceComboBox.getSelectedItem().toString()  + "</html>");
	    
	    east[0] = new JLabel("<html>Site: <b>" + siteB + "</b><P>" + _siteBEndDeviceComboBox.getSelectedItem().toString() + "</html>");

	    center[0] = new JLabel("Direction", JLabel.CENTER);
	    
	    // Starts pointing right, meaning traffic from siteA to siteB, matching the tooltip set
	    // next.
	    direction = new JButton(Util.loadIcon("icons/IOA/arrow_right.png"));
	    direction.setToolTipText("Traffic flows from " + siteA + " to " + siteB);
	    direction.addActionListener(this);
	    direction.setActionCommand("Direction");
	    direction.setBorderPainted(false);
	    direction.setContentAreaFilled(false);

	    center[1] = direction;

	    // used to create buttons
	    String[] btnLbl = new String[] { "Cancel", "Next"};
	    _buttons = DialogUtil.buildButtons(btnLbl, this);
	    _buttons[0].setActionCommand("Cancel");
	    // Labelled Next but carrying the command "OK", which records the initiator and closes the
	    // dialog.
	    _buttons[1].setActionCommand("OK");

	    // Add buttons to a panel
	    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

	    for(int i = 0; i < _buttons.length; i++)
		buttonPanel.add(_buttons[i]);
	    
	    // Main Panel
	    final JPanel mainPnl = new JPanel(new java.awt.BorderLayout());

	    // Add some instructions
	    JLabel instructions = new JLabel("<html>Both devices in this flow can act as an Initiator or Target.<P>" +
					     "Please select which direction traffic should flow by clicking on the arrow.<P><P> </html>", JLabel.CENTER);

	    mainPnl.add(instructions, java.awt.BorderLayout.NORTH);
	    JPanel middlePnl = new JPanel(new BorderLayout());
	    
	    JPanel leftPnl = new JPanel(new BorderLayout());
	    JPanel dirPnl = new JPanel(new BorderLayout());
	    JPanel rightPnl = new JPanel(new BorderLayout());

	    leftPnl.add(west[0], java.awt.BorderLayout.CENTER);
	    dirPnl.add(center[1], java.awt.BorderLayout.CENTER);
	    rightPnl.add(east[0], java.awt.BorderLayout.CENTER);
	    
	    middlePnl.add(leftPnl, java.awt.BorderLayout.WEST);
	    middlePnl.add(dirPnl, java.awt.BorderLayout.CENTER);
	    middlePnl.add(rightPnl, java.awt.BorderLayout.EAST);

	    mainPnl.add(middlePnl, java.awt.BorderLayout.CENTER);
	    mainPnl.add(buttonPanel, java.awt.BorderLayout.SOUTH);

	    changeMainPanel(mainPnl);
	    
	    // Set after changeMainPanel because that method restores the previous size; this widens
	    // the last page to fit the two site labels and the arrow.
	    this.setSize(450,225);
	    // Unlike the earlier pages, Enter on this page triggers Cancel.
	    getRootPane().setDefaultButton(_buttons[0]);
	}

	/**
	 * Page changes are posted with invokeLater so the current button event finishes before the
	 * content pane holding that button is torn down and rebuilt.
	 */
	public void actionPerformed(ActionEvent e) {
	    if(e.getActionCommand().equals("Cancel")) {
		// The flag is set before reset and dispose so a caller that resumes after the modal dialog
		// closes sees the cancellation.
		_isCancelled = true;
		reset();
		dispose();
	    } else if (e.getActionCommand().equals("GoTo2")) {
		_isCancelled = false;

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
			    selectSecondEndDevice(_parent);
			}
		    });
	    } else if (e.getActionCommand().equals("GoTo3")) {
		_isCancelled = false;

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
			    selectVsan(_parent);
			}
		    });
	    } else if (e.getActionCommand().equals("GoTo4")) {
		_isCancelled = false;

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
			    selectFlowDirection(_parent);
			}
		    });
	    } else if (e.getActionCommand().equals("Next")) {
		_isCancelled = false;
		dispose();
	    } else if (e.getActionCommand().equals("Direction")) {
		// Flips between the two arrow icons; when the current icon is not pointLeft, one click
		// switches it to pointLeft with the siteB-to-siteA tooltip.
		if(direction.getIcon().equals(pointLeft)) {
		    direction.setIcon(pointRight);
		    direction.setToolTipText("Traffic flows from " + siteA + " to " + siteB);
		} else {
		    direction.setIcon(pointLeft);
		    direction.setToolTipText("Traffic flows from " + siteB + " to " + siteA);
		}
		// Forces the arrow to redraw with its new icon straight away.
		direction.repaint();
	    } else if (e.getActionCommand().equals("OK")) {
		// the arrow direction decides which site is the initiator
		if(direction.getIcon().equals(pointLeft)) {
		    // Example: the arrow pointing left means traffic from siteB to siteA, so siteB is
		    // recorded as initiator; any other icon records siteA.
		    initiator = siteB;
		} else {
		    initiator = siteA;
		}
		_isCancelled = false;
		dispose();
	    }
	}

	public boolean getCompression() {
	    return _compressionChkBox.isSelected();
	}

	public boolean getTa() {
	    return _taChkBox.isSelected();
	}

	/**
	 * Stays false when the window is closed by its close button, since that path disposes the
	 * dialog without going through actionPerformed.
	 */
	public boolean isCancelled() {
	    return _isCancelled;
	}

	public String getFlowGroupName() {
	    // Reads the flow group text field, so that field must exist before this is called.
	    return _flowGroupName.getText();
	}


	/**
	 * Shared by every page to swap its panel into the dialog while keeping the window's current
	 * dimensions.
	 */
	private void changeMainPanel(final JPanel mainPanel) {
		// Make sure that dialog keeps its dimension

	        Dimension saveDimension = getSize();
		System.out.println("got size: " + saveDimension.width + "," + saveDimension.height);
		// Removing everything first ensures only the new page's panel remains in the content pane.
		getContentPane().removeAll();
		getContentPane().add(mainPanel);
		// pack lays out the newly added components; the saved size is then restored so the window
		// does not jump to each page's preferred size, for example staying at 375 by 175 between
		// pages one and three.
		this.pack();
		// resize to before
		setSize(saveDimension);
		System.out.println("set size: " + saveDimension.width + "," + saveDimension.height);
		repaint();
	}
	
}
