package com.cisco.dcbu.lib.jnm;

import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Tools for handling upgades
 */
public class CheckUpgrade
{
    
    /**
     * Indicates that upgrade is needed based on the sysDescr
     * 
     * @param sysDescription the current version
     * @param deviceName the HA of the device
     * @param parent the parent to attach the dialog to
     * @param type 1 to offer opening the device's web page, otherwise the vendor page
     * @param chassisType the chassis type
     * @return true if "Yes" is clicked
     * @throws Exception on Error
     */
    public static boolean isUpgradeNeeded(String sysDescription,
                                          String deviceName,
                                          JFrame parent,
                                          int type, int chassisType)
        throws Exception    
    {
        // Same as the six-argument form with no vendor links.
        return isUpgradeNeeded(sysDescription, deviceName, parent, type, chassisType, null);
    }
    
    /**
     * Indicates that upgrade is needed based on the sysDescr
     * 
     * @param sysDescription the current version
     * @param deviceName the HA of the device
     * @param parent the parent to attach the dialog to
     * @param type 1 to offer opening the device's web page, otherwise the vendor page
     * @param chassisType the chassis type
     * @param vendorLinksProperties vendor links shown in the vendor panel
     * @return true if "Yes" is clicked
     * @throws Exception on Error
     */
    public static boolean isUpgradeNeeded(String sysDescription,
                                          String deviceName,
                                          JFrame parent,
                                          int type, int chassisType, 
                                          Properties vendorLinksProperties)
        throws Exception
    {
        // An upgrade is offered only when the switch runs a version newer than this one.
        String NMSVersion = "4.2(9)";
        int beginIdx = -1;
        // The first search string found wins, so the longer prefixes are listed before the plain
        // "Version ".
        for (String searchString: _searchStrings) {
            beginIdx = sysDescription.indexOf(searchString);
            if (beginIdx != -1) {
                beginIdx += searchString.length();
                break;
            }
        }
        if (beginIdx == -1)
            return false;
        // The version runs to the next comma or to the end of the text. "Software, Version 3.0(1),
        // Release" gives "3.0(1)".
        int endIdx = sysDescription.indexOf(',',beginIdx);
        sysDescription = sysDescription.substring(beginIdx,endIdx == -1 ? sysDescription.length() : endIdx);
        if (isUpgradeNeeded(sysDescription,NMSVersion,chassisType)) {
            StringBuffer sb = new StringBuffer();
            if (type == 1) {
                sb.append("This switch is running version "+ sysDescription + ", do you want to upgrade ");
                sb.append("DM?");
                String[] options = new String[] {"Yes", "No"};
                // "No" is the default button. Closing the dialog returns neither choice, so it
                // counts as No and false is returned.
                if (JOptionPane.showOptionDialog(parent,
                            sb.toString(), 
                            parent != null ? parent.getTitle() : "Check Upgrade", 
                            JOptionPane.YES_NO_OPTION, 
                            JOptionPane.QUESTION_MESSAGE,null,
                            options,
                            "No") == JOptionPane.YES_OPTION)   {
                    ExternalTools.openURL("http://" + deviceName);
                    return true;
                } else {
                    return false;
                }
            } else {
                sb.
                    append("<html>The switch is running version " + sysDescription + ".<br>" +
                           "A Cisco FM update is needed to manage new features.<br>" +
                           "Contact your support services provider for updates.<br><br></html>");
                VendorPanel vendorPanel = new VendorPanel(deviceName, new JLabel(sb.toString()),
                    vendorLinksProperties);
                String[] options = new String[] {"Yes", "No"};
                if (JOptionPane.showOptionDialog(parent,
                            vendorPanel, 
                            parent != null ? parent.getTitle() : "Check Upgrade", 
                            JOptionPane.YES_NO_OPTION, 
                            JOptionPane.QUESTION_MESSAGE,null,
                            options,
                            "No") ==  JOptionPane.YES_OPTION) {
                    ExternalTools.openURL(vendorPanel.getVendorURL());
                    return true;
                } else {
                    return false;
                }
            }
            
        } else {
            return false;
        }
    }
    
    
    /** 
     * Indicates if the switch runs a newer version than the NMS version.
     * 
     * @param swVersion the switch version
     * @param nmsVersion the NMS version
     * @param chassisType the chassis type
     * 
     * @return true if an upgrade is recommended
     */
    public static boolean isUpgradeNeeded(String swVersion,String nmsVersion, int chassisType)
    {
        // Equal versions need no upgrade. A version that SwitchVersion rejects with
        // NumberFormatException also gives false.
        boolean ret;
        try {
            SwitchVersion devVer = new SwitchVersion(swVersion);
            SwitchVersion nmsVer = new SwitchVersion(nmsVersion);
            //upgrade only if the switch version is newer than the NMS version
            if (!devVer.lessThanEqual(nmsVer)) {
                ret = true;
            } else {
                ret = false;
            }
            
        } catch (NumberFormatException ex) {
            //unknown version format...no upgrade
            ret = false;
        }
        return ret;
    }
   
    private static String[] _searchStrings = {"Device Manager Version ", "Interim version ", "Version "};
}
