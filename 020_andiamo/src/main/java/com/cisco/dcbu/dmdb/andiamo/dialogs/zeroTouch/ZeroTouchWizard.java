/*
 * Two-page wizard frame: a switch page followed by a final page. The constructor records the local
 * host address in the static LocalAddr, creates both pages, registers them as named cards and
 * shows the first one. The pages share the DhcpSwitch array through setSwitches and getSwitches.
 * Closing the window first goes through doCancel, and dispose releases each page before the frame
 * itself.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.dm.ZeroTouchLaunch;

import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ZeroTouchWizard extends JWizardFrame {
   static final String SWITCH_PANEL = "switchPanel";
   static final String FINAL_PANEL = "finalPanel";

   /**
    * Positions in _panels; updateNavBtn compares them with the current card index, so the array
    * order and the order of the addPanel calls must match them.
    */
   static final int AT_SWITCH_PANEL = 0;
   static final int AT_FINAL_PANEL = 1;

   WizardPanel[] _panels;
   int _panelTotal;
   DhcpSwitch[] _sws;
   /**
    * Static, so every new wizard overwrites the value held by the previous one.
    */
   public static String LocalAddr = "";

   public ZeroTouchWizard(JFrame parent) {
      super(parent, ZeroTouchLaunch._AppName);

      try {
         LocalAddr = InetAddress.getLocalHost().getHostAddress();
      }
      catch (UnknownHostException ex) {
      }

      setTitle(ZeroTouchLaunch._AppName);
      setSize(950, 650);

      _panels = new WizardPanel[]{new SwitchPanel(parent, this), new FinalPanel(parent, this)};

      addPanel(SWITCH_PANEL, _panels[AT_SWITCH_PANEL]);
      addPanel(FINAL_PANEL, _panels[AT_FINAL_PANEL]);

      _panelTotal = _panels.length;
      first();

      setLocationRelativeTo(getParent());
   }

   void setSwitches(DhcpSwitch[] sws) {
      _sws = sws;
   }

   DhcpSwitch[] getSwitches() {
      return _sws;
   }

   String getLocalSubnet() {
       return "203.0.113.255"; 
   }
   
   @Override
   protected void processWindowEvent(WindowEvent e) {
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         if (!doCancel()) {
            // Returning without calling super swallows the close event, so the window stays open.
            return;
         }
      }
      super.processWindowEvent(e);
   }

   /**
    * Controls how the end/next buttons react when switching between pages
    */
   @Override
   public void updateNavBtn() {
      if (_currentCardIndex == AT_SWITCH_PANEL) {
         // prev and enabled button
         _nav.setButtonAttr(_currentCardIndex > 0, true);
      }
      else if (_currentCardIndex == AT_FINAL_PANEL) {
         // On the final card the previous button is enabled; the second flag is true only when
         // this is the last registered card.
         _nav.setButtonAttr(true, (_currentCardIndex == _cards.size() - 1));
      }
   }

   boolean doCancel() {
      if (!isFinished()) {
         String msg =
               "ZeroTouch setting has not completed. We recommend wait for config finished before cancelling this wizard.\n"
                     + "Do you still want to cancel?";
         boolean answer = askUser(msg, "Warning");
         return answer;
      }

      return true;
   }

   boolean isFinished() {
      return true;
   }

   boolean askUser(Object obj, String title) {
      int opt = JOptionPane.showConfirmDialog(this, obj, title, JOptionPane.YES_NO_OPTION);
      // Closing the dialog without choosing gives an option other than YES, which counts as a no.
      return opt == JOptionPane.YES_OPTION;
   }

   @Override
   public void dispose() {
      if (_panels != null) {
         for (int i = 0; i < _panels.length; i++) {
            if (_panels[i] != null) {
               _panels[i].dispose();
               // Clearing each slot means a second dispose call skips pages that are already
               // released.
               _panels[i] = null;
            }
         }
      }

      super.dispose();
   }

   public int getPanelTotal() {
      return _panelTotal;

   }
}
