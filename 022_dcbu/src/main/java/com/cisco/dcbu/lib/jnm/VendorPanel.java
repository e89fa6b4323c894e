/*
 * Builds a panel that lets the user pick a download provider and keeps the download address that
 * goes with the current choice. A summary component sits at the top, the provider combo box on the
 * left and an upgrade question at the bottom. Provider names come from the keys of the supplied
 * properties, sorted, or from a built-in list when the properties are null or empty. Each
 * selection runs actionPerformed, which sets vendorURL from that provider's property value or,
 * failing that, from a built-in table, and getVendorURL returns it.
 */
package com.cisco.dcbu.lib.jnm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class VendorPanel extends JPanel implements ActionListener {
    String vendorURL         = null;
    String deviceName        = null;
    /**
     * Maps provider names (keys) to download addresses (values); null or empty means only the
     * built-in names and addresses are used.
     */
    Properties vendorLinksProperties = null;

    public VendorPanel(String hostname, Component summary, Properties properties ) {
        super(new BorderLayout());

        deviceName  = hostname;
        vendorURL   = "http://" + hostname;

        vendorLinksProperties = properties;

        add(summary, BorderLayout.NORTH);

        FlowLayout flo = new FlowLayout(FlowLayout.LEFT,0,0);
        JPanel p = new JPanel(flo);
        p.add(new JLabel("Download Provider: "));

        JComboBox combo = null;

        if (vendorLinksProperties == null || vendorLinksProperties.isEmpty() ) {
            combo = new JComboBox(new String[] { "Cisco", "EMC", "IBM", "HP", "HDS", "SUN" });
            p.add(combo);
        } else {
            combo = new JComboBox();
            // Sized to the property count so every key fits; each key is cast to String, so a
            // non-String key would throw ClassCastException.
            String[] vendorNames = new String[vendorLinksProperties.size()];
            int i = 0;
            String name = null;
            Enumeration keys = vendorLinksProperties.keys();
            while (keys.hasMoreElements()) {
                name = (String)keys.nextElement();
                vendorNames[i++] = name;
            }

            // Properties is a Hashtable with no defined key order, so sorting gives a stable
            // alphabetical list, e.g. keys "Zed","Acme" show as "Acme","Zed".
            Arrays.sort(vendorNames);

            combo = new JComboBox(vendorNames);
            p.add(combo);
        }

        // The listener is added before the selection because JComboBox fires an action event on
        // setSelectedIndex even when index 0 is already selected, so vendorURL starts as the first
        // entry's address.
        combo.addActionListener(this);
        combo.setSelectedIndex(0);

        add(p, BorderLayout.WEST);

        add(new JLabel("<html><br>Do you want to upgrade?</html>"), 
                                         BorderLayout.SOUTH);
    }

    public String getVendorURL() {
        return vendorURL;
    }

    public void actionPerformed(ActionEvent ae) {
        JComboBox cb = (JComboBox) ae.getSource();
        String vendorName = (String)cb.getSelectedItem();

        if (vendorLinksProperties != null && vendorLinksProperties.isEmpty() == false) {
            vendorURL = (String)vendorLinksProperties.get(vendorName);
            if (vendorURL != null) {
                return;
            }
        }

        // A name with no branch here, such as "HDS", leaves vendorURL at whatever value it held
        // before.
        if ("Cisco".equals(vendorName)) {
            vendorURL   = "http://downloads.vendor-one.example/public/sw-center/";
        } else if ("EMC".equals(vendorName)) {
            vendorURL = "http://portal.vendor-two.example/km/appmanager/km/secureDesktop";     
        } else if ("IBM".equals(vendorName)) {
            vendorURL = "http://downloads.vendor-one.example/public/sw-center/";
        } else if ("HP".equals(vendorName)) {
            vendorURL = "http://support.vendor-three.example/service/sum/home.do";
        } else if ("SUN".equals(vendorName)) {
            vendorURL = "http://vendor-four.example";
        }
    }
}
