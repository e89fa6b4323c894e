/*
 * Decides whether a switch runs a newer software version than this tool supports and, if so, asks
 * the user whether to fetch an update. The seven-argument method cuts the version text out of the
 * system description and compares it with a fixed tool version through the three-argument method.
 * It then shows a dialog whose form depends on the application type and chassis. A Yes answer
 * opens a browser and returns true.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.mds.FRUConstants;

import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Check if a switch image is supported by DCNM-SAN.
 * 
 **/

public class CheckUpgrade {


    /**
     * Tried in this order, and the first match wins, so "Version " comes last because it also
     * occurs inside the longer strings.
     */
    private static String[] _searchStrings = { "Device Manager Version ",
                                               "Interim version ",
                                               "Version " 
    };

    public static boolean isUpgradeNeeded(String sysDescription, String deviceName, JFrame parent, int type, int chassisType)
            throws Exception {
        // Passes null vendor links through to the full overload.
        return isUpgradeNeeded(sysDescription, deviceName, parent, type, chassisType, null);
    }

    public static boolean isUpgradeNeeded(String sysDescription, String deviceName, JFrame parent, int type, int chassisType,
            Properties vendorLinksProperties) throws Exception {

        // Highest switch version this tool manages; a switch reporting anything greater needs an
        // upgrade.
        String NMSVersion = "6.2(15)";
        int beginIdx = -1;
        // try each string, sequentially
        for (String searchString : _searchStrings) {
            beginIdx = sysDescription.indexOf(searchString);
            if (beginIdx != -1) {
                beginIdx += searchString.length();
                break;
            }
        }
        // Descriptions with none of the search strings never trigger an upgrade.
        if (beginIdx == -1)
            return false;
        // Version text runs to the next comma or to the end, e.g. "...Version 6.2(19), RELEASE"
        // yields "6.2(19)".
        int endIdx = sysDescription.indexOf(',', beginIdx);
        sysDescription = sysDescription.substring(beginIdx, endIdx == -1 ? sysDescription.length() : endIdx);

        // Returns before any dialog when the switch version is not newer.
        if (!isUpgradeNeeded(sysDescription, NMSVersion, chassisType))
            return false;

        StringBuffer sb = new StringBuffer();

        // type 1 is the Device Manager application
        if (type == 1) {
            // These chassis get only an informational message, so the result is false whatever the
            // user does.
            if (FRUConstants.isN5K(chassisType)) {
                sb.append("Supported DM version is " + sysDescription + " or greater. Please check the Cisco site for availability.\n"
                    + "When available, you may download the appropriate DCNM-SAN from Cisco \n"
                    + "or use DM from an appropriate installed FM/DCNM-SAN Server.");
                JOptionPane.showMessageDialog(parent, sb.toString(), parent != null ? parent.getTitle()
                        : "Check Upgrade", JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            sb.append(deviceName + " is running version " + sysDescription
                    + ", do you want to upgrade DM?");
            String[] options = { "Yes", "No" };
            int option = JOptionPane.showOptionDialog(parent, sb.toString(), parent != null ? parent.getTitle()
                    : "Check Upgrade", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
                    "No");
            if (option == JOptionPane.YES_OPTION) {
                // Yes opens the switch's own web address so DM can be upgraded from the device.
                ExternalTools.openURL("http://" + deviceName);
                return true;
            } else {
                return false;
            }
        } else {
            sb.append("<html>The switch is running version " + sysDescription + ".<br>"
                + "A " + "Cisco " + "DCNM-SAN" + " update is needed to manage new features.<br>"
                + "Contact your support services provider for updates.<br><br></html>");

            // The panel shows the message with vendor links and supplies the URL opened on Yes.
            VendorPanel vendorPanel = new VendorPanel(deviceName, new JLabel(sb.toString()), vendorLinksProperties);
            String[] options = { "Yes", "No" };
            int option = JOptionPane.showOptionDialog(parent, vendorPanel, parent != null ? parent.getTitle()
                    : "Check Upgrade", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, "No");
            if (option == JOptionPane.YES_OPTION) {
                ExternalTools.openURL(vendorPanel.getVendorURL());
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * True only when swVersion is strictly greater than nmsVersion; a version that fails to parse
     * with NumberFormatException counts as no upgrade needed.
     */
    public static boolean isUpgradeNeeded(String swVersion, String nmsVersion, int chassisType) {
        try {
            SwitchVersion devVer = new SwitchVersion(swVersion);
            SwitchVersion nmsVer = new SwitchVersion(nmsVersion);
            if (!devVer.lessThanEqual(nmsVer)) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
