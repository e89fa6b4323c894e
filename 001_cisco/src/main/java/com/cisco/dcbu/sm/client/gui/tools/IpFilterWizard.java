/*
 * Two-page IP ACL wizard: the constructor registers a CreateAcl page under "create" and a
 * SelectSwitches page under "select", passing this wizard to each. It keeps the given switches in
 * _switches, then shows the first page centred on the parent.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class IpFilterWizard extends JWizard {
        Switch[] _switches;
        CreateAcl _createAcl;
   static ImageIcon _Image = Util.loadIcon("icons/ipfilter.gif");

   public static final String _IpAcl_Wiz_Sig = "IPACL";

        /**
         * ACL types offered by the wizard; value 3 matches EXTENDED_IPV6 in IpFilterAction.
         */
        public static final MibEnum[] TypeEnums = {
                new MibEnum("extended", 2),
                new MibEnum("extendedIPv6 (>3.0 only)", 3)
        };

        public IpFilterWizard(JFrame parent, Switch[] sw) {
                super(parent);
                _switches = sw;

                this.setTitle("IP ACL Wizard" + ClientController.getInstance().getDialogMgmtDomainTitlePostfix());
                this.setSize(500, 400);

                addPanel("create", _createAcl = new CreateAcl(this));
                addPanel("select", new SelectSwitches(this));

                this.first();
                this.setLocationRelativeTo(getParent());

        }
}
