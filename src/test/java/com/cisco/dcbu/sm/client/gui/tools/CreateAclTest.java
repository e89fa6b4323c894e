package com.cisco.dcbu.sm.client.gui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.sm.client.SM;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.junit.Test;

/** The IP ACL wizard's first page: its rows' actions, its warning of a list without a permit, and its check of the addresses. */
public class CreateAclTest
{
    @Test
    public void aListOfPermitsGoesOnAndOneWithoutAPermitIsWarnedOf() throws Exception
    {
        MibNodeTest.loadMib();
        IpFilterWizard wizard = new IpFilterWizard(null, new Switch[0]);
        CreateAcl acl = wizard._createAcl;
        acl._name.setText("w");
        // each warning shown is noted and answered No
        final List<String> warnings = new CopyOnWriteArrayList<String>();
        Thread answer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w.isShowing() ? optionPane(w) : null;
                    if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                        warnings.add(pane.getMessage().toString());
                        pane.setValue("No");
                    }
                }
                try { Thread.sleep(100); } catch (InterruptedException ex) { return; }
            }
        });
        answer.start();
        // Add makes a row shown as permit, whose value the wizard sends as the rule's action: 2
        acl.actionPerformed(new ActionEvent(acl._buttons[0], ActionEvent.ACTION_PERFORMED, "Add"));
        Object[] row = (Object[]) acl._tableModel.getData().elementAt(0);
        assertEquals("permit", row[CreateAcl.ACTION_COL].toString());
        assertEquals(2, ((MibEnum) row[CreateAcl.ACTION_COL]).getValue());
        // a list of permits goes on to the switches unasked
        acl.doNext();
        assertEquals("[]", warnings.toString());
        assertTrue(wizard.getCurrent() instanceof SelectSwitches);
        // the same row set to deny: Next asks first, and No stays on the page
        wizard.first();
        MibEnum[] actions = MibNode.get("cippfIpFilterAction").getEnums();
        row[CreateAcl.ACTION_COL] = MibEnum.getEnum(actions, MibEnum.getValue(actions, "deny"));
        acl.doNext();
        assertEquals(1, warnings.size());
        assertTrue(warnings.get(0), warnings.get(0).startsWith("This filter has no permits."));
        assertSame(acl, wizard.getCurrent());
        // a source address cut short is refused, and Next stays on the page
        row[CreateAcl.ACTION_COL] = MibEnum.getEnum(actions, MibEnum.getValue(actions, "permit"));
        row[CreateAcl.SOURCE_COL] = "10.1.1.";
        DefaultLogger._DefLogger = LogManager.getLogger(SM.class.getName()); // as SM's start sets it
        acl.doNext();
        // that message is shown later, on the event thread
        for (int i = 0; i < 50 && warnings.size() < 2; i++)
            Thread.sleep(100);
        answer.interrupt();
        assertEquals("[Invalid Source IP/Mask in row 1.]", warnings.subList(1, warnings.size()).toString());
        assertSame(acl, wizard.getCurrent());
        wizard.dispose();
    }

    private static JOptionPane optionPane(Container c)
    {
        for (Component child : c.getComponents()) {
            JOptionPane p = child instanceof JOptionPane ? (JOptionPane) child : child instanceof Container ? optionPane((Container) child) : null;
            if (p != null)
                return p;
        }
        return null;
    }
}
