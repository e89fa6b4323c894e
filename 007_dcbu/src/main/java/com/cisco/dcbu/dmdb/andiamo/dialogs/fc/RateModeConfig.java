/*
 * A dialog that sets the bandwidth rate mode and admin speed for every FC port of one line card in
 * a given slot. The card type selects a row of radio options, a port group size, a port total and
 * a help page. Apply turns the chosen option into a dedicated speed and a shared speed, then sends
 * one SNMP SET covering every port. The first port of each group is dedicated unless the option is
 * all-shared. Card type and slot are static and shared with getInstance, which rebuilds the single
 * dialog when either one changes.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class RateModeConfig extends JDialog implements ActionListener
{
    /**
     * Single dialog that getInstance returns until the card type or slot differs.
     */
    private static RateModeConfig _Instance;

    /**
     * Two rows: the constructor fills the first with the title separator and the second with the
     * option radio buttons.
     */
    final static String[] LABELS = { null, null };
    /**
     * actionPerformed matches on the first characters 'A', 'H' and 'C' of the button commands, so
     * these first letters must stay distinct.
     */
    final static String[] BTNS = { "Apply", "Help", "Close" };

    RadioButtonPanel _option;
    JFrame _parent;
    JButton[] _btns;
    JLabel _status;
    
    /**
     * Static, so they always hold the values of the most recently built dialog; bandwidthConfig,
     * getInstance and the help lookup all read them.
     */
    static int _cardType, _slot;
    
    static int[] FcIfPortRateModeOid = MibNode.get("fcIfPortRateMode").getOid();
    static int[] FcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
    
    /**
     * Values written to fcIfPortRateMode for each port.
     */
    final static int DEDICATE = 1, SHARED = 2; // rate-modes
    
    // 0- DS-X9248-48, 1- DS-X9248-96, 2- DS-X9224-96K9
    public final static int ModuleType_DS_X9248_48 = 0;
    /**
     * Module type values index NumPortPerGrp, TotalPorts, HELP_FILES and the rows of
     * RateMode_options, so a card type outside 0..2 makes those lookups throw.
     */
    public final static int ModuleType_DS_X9248_96 = 1;
    public final static int ModuleType_DS_X9224_96K9 = 2;
    
    // All options of all supported cards are numbered in one sequence
    final static int DS_X9248_96_Dedicated_2G = 0;
    /**
     * Option codes are unique across all cards, so one switch in bandwidthConfig can handle every
     * option without knowing the card.
     */
    final static int DS_X9248_96_Dedicated_8G = 1;
    final static int DS_X9248_96_Shared_4GMaxAuto = 2;
    
    final static int DS_X9248_48_Dedicated_4G = 3;
    final static int DS_X9248_48_Dedicated_8G = 4;
    final static int DS_X9248_48_Shared_Auto = 5;

    final static int DS_X9224_96K9_Dedicated_8G = 6;
    final static int DS_X9224_96K9_Shared_Auto = 7;

    // Speed value (needed cause ifAdminSpeed defined the MIB needs speed value)
    final static int SPEED_AUTO = 1, SPEED_2G = 3, SPEED_4G = 4, SPEED_8G = 6, SPEED_AUTOMAC4G = 7;
    
    /**
     * Ports per group for each module type. Divided into TotalPorts this gives 48/12 = 4, 48/6 = 8
     * and 24/3 = 8 groups.
     */
    static int NumPortPerGrp[] = {12, 6, 3};
    static int TotalPorts[] = {48, 48, 24};

    /**
     * Help page for each module type, opened from the help folder under the install location.
     */
    final static String[] HELP_FILES = { "bw4848.html", "bw4896.html", "bw2496.html" };
    
    /**
     * One row per module type. Each entry's value is its option code, not its position, so
     * bandwidthConfig maps the selected position to a code through getValue.
     */
    static MibEnum RateMode_options[][] =
    {
        { // DS-X9248-48 card
          new MibEnum("Dedicated 2G on the first port of each group, remaining ports 4G shared", DS_X9248_96_Dedicated_2G),
          new MibEnum("Dedicated 8G on the first port of each group, remaining ports 4G shared", DS_X9248_96_Dedicated_8G),
          new MibEnum("Shared AutoMax4G on all ports (initial & default settings)", DS_X9248_96_Shared_4GMaxAuto)
        },
        { // DS-X9248-96 card
          new MibEnum("Dedicated 4G on the first port of each group, remaining ports 8G shared", DS_X9248_48_Dedicated_4G),
          new MibEnum("Dedicated 8G on the first port of each group, remaining ports 8G shared", DS_X9248_48_Dedicated_8G),
          new MibEnum("Shared Auto on all ports (initial & default settings)", DS_X9248_48_Shared_Auto)
        },
        { // DS-X9224-96K9 card
          new MibEnum("Dedicated 8G on the first port of each group, remaining ports 8G shared", DS_X9224_96K9_Dedicated_8G),
          new MibEnum("Shared Auto on all ports (initial & default settings)", DS_X9224_96K9_Shared_Auto)
        }
    };
    
    public RateModeConfig(JFrame parent, int slot, int cardType, String title)
    {
        super(parent);
        _parent = parent;
        // Overwrites the static card type and slot shared with getInstance, even when this dialog
        // is not kept as the instance.
        _cardType = cardType;
        _slot = slot;
        JLabel[] labels = DialogUtil.buildLabels(LABELS);
        JComponent[] values = new JComponent[labels.length];
        
        _option = new RadioButtonPanel( RateMode_options[cardType], 1 );

        // title for this option at the top & radio buttons for options
        values[0] = new DialogSeparator( "RateMode Config - " + title );
        values[1] = _option;

        // labels and values
        JPanel panel = DialogUtil.buildPanel(labels, values);
        _btns = DialogUtil.buildButtons(BTNS, this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < _btns.length; i++)
            buttonPanel.add(_btns[i]);
        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add("North", buttonPanel);
        _status = new JLabel(" ");
        southPanel.add("South", _status);
        DialogUtil.buildDialog(this, parent, panel, southPanel);
        // Closing the window disposes the dialog, while the Close button only hides it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(true);
    }
    
    public static RateModeConfig getInstance(JFrame parent, Integer slot, Integer cardType, String title) {
        // A null slot keeps the current static slot, so only the card type is compared. The title
        // is applied only when a new dialog is built.
        if (_Instance == null || cardType.intValue() != _cardType
                || (slot != null && slot.intValue() != _slot))
            _Instance = new RateModeConfig(parent, slot != null ? slot.intValue() : _slot, cardType, title);

        return _Instance;
    }
    
    public void dispose()
    {
        super.dispose();
    }
    
    public void showDialog( PhysicalElement[] selected  )
    {
        // The title is rebuilt on every showing from the current device name.
        setTitle( Discover.getDeviceName() + " - RateMode Config");
        setVisible(true);
    }
    
    private void bandwidthConfig() throws Exception
    {
        // Position of the selected radio button within the card's row.
        int selection = _option.getSelected();
        int numPortPerGrp = NumPortPerGrp[_cardType];
        int totalPorts = TotalPorts[_cardType];
        // Example for module type 1: 48 / 6 = 8 groups, covering ports 1-6, 7-12 and so on up to
        // 43-48.
        int numGroup = totalPorts/numPortPerGrp;
        // An option code that matches no case leaves both speeds at 0, so only the first port of
        // each group is set, as SHARED with speed 0.
        int sharedSpeed=0, dedicateSpeed=0;

        int option = RateMode_options[_cardType][selection].getValue();

        // a dedicateSpeed of 0 means no dedicated port in a group
        switch (option)
        {
            case DS_X9248_96_Dedicated_2G: // 2G on first port and 4G on rest of ports
                dedicateSpeed = SPEED_2G; sharedSpeed = SPEED_4G;
                break;

            case DS_X9248_96_Dedicated_8G:
                dedicateSpeed = SPEED_8G; sharedSpeed = SPEED_4G;
                break;
            case DS_X9248_96_Shared_4GMaxAuto:
                dedicateSpeed = 0; sharedSpeed = SPEED_AUTOMAC4G;
                break;

            case DS_X9248_48_Dedicated_4G: // 4G on first port and 8G on rest of ports

                dedicateSpeed = SPEED_4G; sharedSpeed = SPEED_8G;
                break;

            case DS_X9248_48_Dedicated_8G: // fall down...
            case DS_X9224_96K9_Dedicated_8G:
                dedicateSpeed = SPEED_8G; sharedSpeed = SPEED_8G;
                break;

            case DS_X9248_48_Shared_Auto: // fall down...
            case DS_X9224_96K9_Shared_Auto:
                dedicateSpeed = 0; sharedSpeed = SPEED_AUTO;
                break;
        }

        VarBindList vbl = new VarBindList();
        for (int i = 0; i < numGroup; i++)
        {
            // Ports are numbered from 1; for example, group i = 1 with 6 ports per group gives low
            // = 7 and hi = 12.
            int low = numPortPerGrp*i + 1;
            int hi = low + numPortPerGrp - 1;

            // Ports in a group are added from last to first; only the lowest-numbered port takes
            // the dedicated branch.
            for (int j = hi; j >= low; j--)
            {
                int ifIndex = IfIndexUtil.nameToIfIndex(_slot, j, 1);
                if (j == low)
                {
                    // first one in a group is dedicated unless all ports are shared
                    int mode = (dedicateSpeed == 0) ? SHARED: DEDICATE;
                    // For all-shared options the first port gets SHARED at the shared speed, the
                    // same as the rest of its group.
                    int speed = (dedicateSpeed == 0) ?sharedSpeed :dedicateSpeed;
                    
                    // Mode and speed for a port go into the same SET, so the device receives both
                    // values together.
                    vbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(mode));
                    vbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(speed));
                }
                else if (sharedSpeed != 0) {
                    // set rest in a group as shared
                    vbl.add(FcIfPortRateModeOid, ifIndex, new SnmpInt(SHARED));
                    vbl.add(FcIfAdminSpeedOid, ifIndex, new SnmpInt(sharedSpeed));
                }
            }
        }

        try {
            // One SET carries every port of the card, so a single rejected binding fails the whole
            // request.
            SnmpFetch.set(Discover.getPeer(), vbl);
        }
        catch (SnmpException ex )
        {
            // An error index of -1 means no binding was named, and the SNMP message is passed on
            // unchanged.
            int errIndex = ex.getErrorIndex();
            if ( errIndex != -1 )
            {
                // When the message ends in a dotted OID, the number after the last dot is taken as
                // an ifIndex and swapped for the interface name from ifIndexToName.
                int dotOffset = ex.getMessage().lastIndexOf('.');
                if ( dotOffset != -1 )
                {
                    String ifIndex = ex.getMessage().substring(dotOffset+1);
                    try {
                        String ifName= Discover.getRoot().ifIndexToName( Integer.parseInt(ifIndex) );
                        throw new Exception( ex.getMessage().substring(0,dotOffset+1) + ifName );
                    }
                    catch (IllegalArgumentException ex1) {
                        // Also reached when the tail is not a number, since NumberFormatException
                        // is an IllegalArgumentException; the original message is then kept.
                        throw new Exception( ex.getMessage() );
                    }

                }
                else
                {
                    throw new Exception(ex.getMessage());
                }
            }
            else
            {
                throw new Exception(ex.getMessage());
            }
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only button events are handled; other sources are ignored.
        if (!(e.getSource() instanceof AbstractButton))
            return;

        switch (((AbstractButton) e.getSource()).getActionCommand().charAt(0))
        {
            case 'A':
                String msg = "Please make sure port bandwidth reservation has been reset to default settings.\n" +
                             "Do you want to continue ?";
                String labels[] = { "Yes", "No" };
                // Configuration runs only when the user picks "Yes" (option 0); "No" is the
                // default choice.
                if (JOptionPane.showOptionDialog(getParent(),
                                msg, _parent.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                                null, labels, labels[1]) == 0)
                {
                    try {
                        bandwidthConfig();
                    }
                    catch (Exception ex)
                    {
                        if ( SnmpSession.isTrace() )
                            ex.printStackTrace();
                        // Failures from building or sending the SET are shown over the main
                        // DeviceManager window, not over this dialog.
                        Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
                    }
                }
                break;

            case 'C':
                // Close hides the dialog without disposing it, so getInstance can show the same
                // dialog again; a garbage collection is requested afterwards on the event thread.
                setVisible(false);
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        System.gc();
                    }
                });
                break;

            case 'H':
            try
            {
                // The help page is picked by the static card type of the most recently built
                // dialog.
                String htmlFile = HELP_FILES[_cardType];
                if (SnmpSession.isTrace())
                    DefaultLogger._DefLogger.debug("Open: \"" + ClientCache.getInstallLocation() +
                                    File.separator + "help" + File.separator + "fmhelp" +
                                    File.separator + htmlFile + "\"");

                ExternalTools.openURL("\"" + ClientCache.getInstallLocation() +
                                File.separator + "help" + File.separator + "fmhelp" +
                                File.separator + htmlFile + "\"");
            }
            catch (Exception ex)
            {
                // Any failure to open the help page is reported over the parent frame.
                Util.errorMessage( _parent, ex.getMessage() );
            }
            break;
        }
    }
}
