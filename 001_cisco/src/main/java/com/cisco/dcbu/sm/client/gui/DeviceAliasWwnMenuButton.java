package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.awt.event.ActionEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class DeviceAliasWwnMenuButton extends WwnMenuButton {

    public DeviceAliasWwnMenuButton(JMenu menu) {
      super(menu);
    }

    public DeviceAliasWwnMenuButton(JMenu menu, boolean showPWwn) {
      super(menu, showPWwn);
    }

    /**
     * The item text is expected to hold three ';'-separated fields, as built by buildMenuItem; the
     * third holds the WWN.
     */
    public void actionPerformed(ActionEvent e) {
        // If the parent is not a FieldPanel, menu item clicks do nothing here.
        if (e.getSource() instanceof JMenuItem) {
            // if the component that "owns" this is of field panel,
            // use its setText method
            if (getParent() instanceof FieldPanel) {
              String value = ((JMenuItem)e.getSource()).getText();
                try {
                  // If there are fewer than three fields, NoSuchElementException is thrown and the
                  // superclass handling runs instead.
                  StringTokenizer st = new StringTokenizer(value, ";");
                  st.nextToken();
                  st.nextToken();
                  String wwn = st.nextToken();
                  // keep only the part after the first "," or " "
                  String s = wwn;
                  // A comma is checked first even when a space comes earlier: "a b,c" gives "c",
                  // "a b" gives "b", and "ab" is kept whole.
                  int index = s.indexOf(",");
                  if (index == -1) index = s.indexOf(" ");
                  if (index != -1) s = s.substring(index + 1);
                  ((FieldPanel)getParent()).setText(_isSetText? s : "");
                } catch (NoSuchElementException ex) {
                    super.actionPerformed(e);
                }
            }
        } else {
            super.actionPerformed(e);
        }
    }

    /**
     * Builds the menu item for an end port as "vsans;switch,interface;wwn".
     * Other items are built by the superclass.
     */
    protected JMenuItem buildMenuItem(Object item) {
      JMenuItem mi = null;
      if (item instanceof EndPort) {
          EndPort ep = (EndPort) item;
          String wwn = getNameForEndPort(ep);
          // append the vsanid
          StringBuffer a = new StringBuffer(ep.getVsansAsString());
          // append the pswitch and pifindex
          a.append(";" + ep.getSwitch().getName() + "," + ep.getIfIndexName());
          // append the wwn
          a.append(";" + wwn);

          // The button listens to its own items so that clicks reach actionPerformed above.
          mi = new JMenuItem(a.toString());
          mi.addActionListener(this);
      } else {
        mi = super.buildMenuItem(item);
      }

      return mi;
  }
}
