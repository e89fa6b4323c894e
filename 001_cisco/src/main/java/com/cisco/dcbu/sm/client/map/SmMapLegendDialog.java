/*
 * Dialog that explains the SAN map's symbols in three tabs: links, switches and end devices, and
 * alarm and status marks. Each tab is a two-column grid built from a table whose rows hold an icon
 * file, a w or h sizing hint and an HTML description. There are two node tables and two alarm
 * tables, one of each per icon style. SmMap.isClassUseKubrickIcons picks between them when the
 * tabs are built. getInstance keeps one cached dialog and builds a new one when the style no
 * longer matches the one it was built with.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filter;
import com.cisco.dcbu.lib.ui.IconManager;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * SAN Map Legend Dialog
 * 
 */

public class SmMapLegendDialog extends JDialog implements ActionListener {
    private static SmMapLegendDialog 		_Instance = null;
    /**
     * Icon style in force when _Instance was built, recorded by the constructor so getInstance can
     * tell whether the cached dialog is out of date.
     */
    private static boolean 					instanceIsKubrick = false;
    // Button
    static final String _BUTTONS[] = { "Close" };
    
    // node cells
    static final String[][] _LEGEND_NODE_CELLS = {
        {"vegas.gif",                   "w", "Director Class MDS FC Switch"},
        {"mds9200.gif",                 "w", "Non-Director Class MDS FC Switch"},
        {"n7k.gif",                     "w", "Nexus 7000 Switch"},
        {"n5k.gif",                     "w", "Nexus FCoE/FC Switch"},
        {"dc3.gif",                     "w", "Catalyst LAN Switch"},
        {"ucs_switch.gif",              "w", "UCS Switch"},
        {"switch.gif",                  "w", "3rd Party/Unknown Device"},
        {"16x16-end_station.gif",    	"h", "FC Host or Enclosure"},
        {"16x16-end_station-iscsi.gif", "h", "iSCSI Host"},
        {"16x16-end_station-virtual.gif", "h", "Virtual Host"},
        {"FiconCUP.gif",                "w", "FICON CUP"},        
        {"MainFrame.gif",               "h", "Mainframe"},        
        {"database26.gif",              "h", "FC Target or Enclosure"},
        {"database26-virtual.gif",      "h", "Virtual FC Storage"},
        {"Cloud.gif",                   "w", "IP Cloud or FC Fabric"},
        {"box.gif",                   	"w", "A device or cloud with a box around it has<br>hidden links attached."},
    };
       
    /**
     * Node rows for the newer icon style; buildLegendPanel draws these icons at their own size, so
     * the w or h hint in the second column is not read for them.
     */
    static final String[][] _KUBRICK_LEGEND_NODE_CELLS = {
        {"Device_fibre_channel_director_3027_default_24.png",          	"w", "Director Class MDS FC Switch"},
        {"Device_fibre_channel_fabric_switch_3029_default_24.png",      "w", "Non-Director Class MDS FC Switch"},
        {"Device_nexus7000_3035_default_24.png",                       	"w", "Nexus 7000 Switch"},
        {"Device_virtual_nexus7000_3150_default_24.png",        		"w", "Nexus 7000 VDC Switch"},
        {"Device_nexus5000_3034_default_24.png",                       	"w", "Nexus FCoE/FC Switch"},    
        {"Device_nexus2000_3033_default_24.png",               	 		"w", "Nexus 2000 Switch"},  
        {"Device_nexus1000_3032_default_24.png",               	   		"w", "Nexus 1000 Switch"},  
        {"Device_route_switch_processor_3037_default_24.png",    	   	"w", "Catalyst 7000/6000/5000/4000 LAN Switch"},
        {"Device_switch_3062_default_24.png",              	      		"w", "Catalyst 3000/2000 LAN Switch"},
        {"Device_UCS_switch_3106_default_24.png",              	    	"w", "UCS Switch"},
        {"Device_generic_3048_default_24.png",                    		"w", "3rd Party/Unknown Device"},
        {"Device_pc_3045_default_24.png",    							"h", "FC Host or Enclosure"},
        {"Device_server_3156_default_24.png",              	      		"w", "FICON CUP"},        
        {"Device_ibm_mainframe_3042_default_24.png",                   	"h", "Mainframe"},           
        {"Device_fibre_channel_disk_subsystem_3028_default_24.png",    	"h", "FC Target or Enclosure"},
        {"Device_cloud_white_3041_default_24.png",                     	"w", "IP Cloud or FC Fabric"},
        {"box.gif",                   									"w", "A device or cloud with a box around it has<br>hidden links attached."},
    };
           
    // link cells
    static final String[][] _LEGEND_LINK_CELLS = {
        {"line.gif", 					"w", "FC ISL or Edge Connection"},
        {"thickLine.gif", 				"w", "FC ISL Port Channel"},
        {"lineBrown.gif", 				"w", "Ethernet ISL Connection (brown)"},
        {"dashDotDotLine.gif", 			"w", "FCoE Connnection"},
        {"dashedLine.gif", 				"w", "FCIP, ISL or iSCSI Connection"},
        {"thickDashedLine.gif", 		"w", "FCIP Port Channel"},
        {"dottedLine.gif", 				"w", "DWDM Link"},
        {"dashedDottedLine.gif", 		"w", "NP Link"},
        {"thickDashedDottedLine.gif", 	"w", "FC F/TF/TNP-port Port Channel"},
        {"loop.gif", 					"w", "FC Arbitrated Loop"},
        {"loopCollapsed.gif", 			"w", "FC Arbitrated Loop with Hidden Edge Connections"},          
    };

        
    // link status cells
    static final String[][] _LEGEND_ALARM_STATUS_CELLS = {
        {"dashedOrangeX.gif", 	 "w", "An orange X through a device or link indicates<br>that the device or ISL is not working properly."},
        {"redSlash.gif", 		 "w", "A red line through a device indicates that the<br>device is not manageable."},
        {"redX.gif",          	 "w", "A red X through a device or link indicates that<br>the device is down or that the ISL is down."},
                
    };
    
    /**
     * Alarm rows for the newer icon style, which shows device health through icon colour as well
     * as overlay marks. It therefore has separate rows for working, degraded, unmanageable and
     * down devices, plus the link marks.
     */
    static final String[][] _KUBRICK_LEGEND_ALARM_STATUS_CELLS = {
        {"Device_fibre_channel_director_3027_default_24.png", 	 "w", "A dark grey device indicates<br>that the device is working properly."},
        {"Device_fibre_channel_director_3027_minor_24.png", 	 "w", "An orange device indicates<br>that the device is not working properly."},
        
        {"dashedOrangeX.gif", 									 "w", "An orange X through a link indicates<br>that the ISL is not working properly."},
        {"Device_fibre_channel_director_3027_unmanaged_redSlash_24.png", "w", "A red line through a device indicates that the<br>device is not manageable."},
        {"Device_fibre_channel_director_3027_unreachable_redX_24.png",   "w", "A red X through a device indicates that<br>the device is down."},
        {"redX.gif",          	 								 "w", "A red X through a link indicates that<br>the ISL is down."},
                
    };
          
    private JButton _closeButton          = null;
        
    // ------------------------------------------------------------------------------------
    public SmMapLegendDialog(Object owner) {
        super(BrowserFrame.getInstance(), "DCNM-SAN - Map Legend");
        // The style is recorded before the tabs are built, and buildTabbedPane picks its tables by
        // the same check.
        instanceIsKubrick = SmMap.isClassUseKubrickIcons();
        JComponent legendPanel = buildTabbedPane();

        JButton[] buttons  = DialogUtil.buildButtons(_BUTTONS, this);
        _closeButton           = DialogUtil.getButton(_BUTTONS[0], buttons);
        _closeButton.setEnabled(true);
        DialogUtil.buildDialog(this, BrowserFrame.getInstance(), legendPanel, buttons);
        
        // pack sizes the dialog to its tabs, and with resizing off that size stays fixed.
        pack();     
        setResizable(false);
    }
    // ------------------------------------------------------------------------------------
    public static SmMapLegendDialog getInstance() {
        // A cached dialog is reused only while the icon style matches. On a mismatch it is dropped
        // and a fresh one is built with the current tables, so a style change between openings
        // shows the new icons.
        if (_Instance != null) {
        	if (SmMap.isClassUseKubrickIcons() == instanceIsKubrick) {
                return _Instance;
        	} else {
                _Instance = null;
        	}
        }
        JPanel legendPanel = new JPanel();
        int insets = Filter._IsMetal ? 3:5;
        legendPanel.setBorder(new EmptyBorder(new Insets(0,0,0,0)));
        legendPanel.setLayout(new BorderLayout(insets,insets));
        
        _Instance = new SmMapLegendDialog(null);
        return _Instance;
    }
   
    // ------------------------------------------------------------------------------------
    public JTabbedPane buildTabbedPane() {
        JTabbedPane tabbedPane = new JTabbedPane();
        // The Links tab uses the same table in both styles; only the node and alarm tabs differ.
        tabbedPane.addTab("Links", buildLegendPanel(_LEGEND_LINK_CELLS));
        if (SmMap.isClassUseKubrickIcons()) {
            tabbedPane.addTab("Switches & End Devices", buildLegendPanel(_KUBRICK_LEGEND_NODE_CELLS));
            tabbedPane.addTab("Alarms & Status", buildLegendPanel(_KUBRICK_LEGEND_ALARM_STATUS_CELLS));
        } else {
            tabbedPane.addTab("Switches & End Devices", buildLegendPanel(_LEGEND_NODE_CELLS));
            tabbedPane.addTab("Alarms & Status", buildLegendPanel(_LEGEND_ALARM_STATUS_CELLS));
        }
        return tabbedPane;
    }
    
    // ------------------------------------------------------------------------------------
    public JPanel buildLegendPanel(String[][] legend_cells) {
        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout      gbl = new GridBagLayout();
        JPanel legendPanel = new JPanel(gbl);
        if (legendPanel != null) {
            // The grid gets a white background unless the dialog's own background is black, in
            // which case it keeps its default.
            Color backgroundColor = this.getBackground();
            if (backgroundColor != null) {
                if (!backgroundColor.equals(Color.BLACK)) {
                    legendPanel.setBackground(Color.WHITE);
                }
            }
        }

        JLabel iconLabel = null;
        JLabel descriptionLabel = null;
        
        for (int i = 0; i < legend_cells.length; i++) {
        	// The branch follows the current style, not the table passed in. In the newer style
        	// the image keeps its own size. In the older one the hint sets which side is scaled to
        	// 24 pixels, and the negative value for the other side makes getScaledInstance keep
        	// the aspect ratio. A 48 by 32 image in a w row comes out 24 by 16; in an h row it
        	// comes out 36 by 24.
        	if (SmMap.isClassUseKubrickIcons()) {
                iconLabel = new JLabel(new ImageIcon(IconManager.getIcon(legend_cells[i][0]).getImage()));
        	} else {
	            if ("w".equalsIgnoreCase(legend_cells[i][1])) {
	                iconLabel = new JLabel(new ImageIcon(IconManager.getIcon(legend_cells[i][0]).getImage().getScaledInstance(24,-24,Image.SCALE_DEFAULT)));
	            } else {
	                iconLabel = new JLabel(new ImageIcon(IconManager.getIcon(legend_cells[i][0]).getImage().getScaledInstance(-24,24,Image.SCALE_DEFAULT)));
	            }
        	}
            // Prefixing <html> makes the label render the <br> tags in the descriptions as line
            // breaks.
            descriptionLabel = new JLabel("<html>" + legend_cells[i][2]);
            // Add component at specified grid x and y
            gbc.gridx 		= 0;
            gbc.gridy 		= i;
            gbc.anchor 		= GridBagConstraints.CENTER;
            gbc.insets 		= new Insets(2,10,2,10);
            legendPanel.add(iconLabel ,gbc);   
            gbc.gridx       = 1;
            gbc.gridy       = i;
            gbc.anchor   	= GridBagConstraints.CENTER;
            // gbc is reused across rows, so this fill setting also applies to every icon label
            // added after the first row.
            gbc.fill        = GridBagConstraints.BOTH;
            legendPanel.add(descriptionLabel,gbc);  
        }
        return legendPanel;
    }
 
     
    // ----------------------------------------------------------------------------------
    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        
        if (isVisible) {
            // Replaces the constructor's title each time the dialog is shown.
            setTitle("Map Legend ");
        }

    }
    // ----------------------------------------------------------------------------------
    @Override
    public void actionPerformed(ActionEvent e) {
        char ch;

        // Only Close is handled, matched by the first letter of its text; any other source is
        // ignored.
        if (e.getSource() instanceof JButton) {
            ch = ((JButton)e.getSource()).getText().charAt(0);
            if (ch == 'C') {
                setVisible(false);
                return;
            }
        }
    }
    
}
