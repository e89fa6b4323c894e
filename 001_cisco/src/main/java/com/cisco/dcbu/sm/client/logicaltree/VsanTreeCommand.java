/*
 * Pairs a display label with a method key and the VSAN or fabric it applies to, and serves as the
 * user object of tree nodes, whose text is the label. The static load inserts one command node per
 * feature under a VSAN node, starting at a given child index, and adds only the entries the
 * current perspective view marks visible.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

class VsanTreeCommand
{
  /**
   * Key string naming what the node stands for, such as "logicalVsanTab" or "dmTab".
   */
  String _method;
  String _label;
  /**
   * Only one of _vsan and _fabric is set, depending on which constructor built the command.
   */
  Vsan _vsan;
  Fabric _fabric;

  public VsanTreeCommand(Vsan vsan, String label, String method)
  {
    this._vsan = vsan;
    this._method = method;
    this._label = label;
  }

  public VsanTreeCommand(Fabric fabric, String label, String method) {
    this._fabric = fabric;
    this._method = method;
    this._label = label;
  }

  /**
   * Each insert uses the current value of nDirectVsanChild, then increments it, so entries keep
   * the order written here. For example, starting at 1 with every entry visible, "VSAN Attributes"
   * lands at index 1 and "Advanced" at index 8. A null vsan adds nothing, and without a
   * perspective view only "VSAN Attributes" is added.
   */
  public static void load(VsanTreeNode top, Vsan vsan, int nDirectVsanChild)
  {
    if (vsan != null) {
      top.insert(new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
        "VSAN Attributes", "logicalVsanTab")), 
        nDirectVsanChild++);
      PerspectiveIf perspectiveView = PerspectiveManager.getInstance().getView();

      if (perspectiveView != null) {
        // "Allowed" goes under the Domain Manager node rather than the VSAN node, so it does not
        // advance the counter.
        if (perspectiveView.isVisible("tree", "Domain Manager")) {
          VsanTreeCommandNode db = new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
            "Domain Manager", "dmTab"));

          top.insert(db, nDirectVsanChild++);
          VsanTreeCommandNode allowed = new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
            "Allowed", "dmAllowedTab"));

          db.insert(allowed, 0);
        }
        if (perspectiveView.isVisible("tree", "Port Security")) {
          top.insert(new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
            "Port Security", "portSecurityManagerTab")), 
            nDirectVsanChild++);
        }

        if (perspectiveView.isVisible("tree", "Fabric Binding")) {
          top.insert(new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
            "Fabric Binding", 
            "fabricSecurityManagerTab")), 
            nDirectVsanChild++);
        }
        if (perspectiveView.isVisible("tree", "FICON"))
          top.insert(new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
            "FICON", "ficonTab")), 
            nDirectVsanChild++);

        if (perspectiveView.isVisible("tree", "FSPF")) {
          top.insert(new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
            "FSPF", "fspfTab")), 
            nDirectVsanChild++);
        }
        if (perspectiveView.isVisible("tree", "SDV")) {
          top.insert(new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
            "SDV", "sdvTab")), 
            nDirectVsanChild++);
        }

        if (perspectiveView.isVisible("tree", "Advanced")) {
          top.insert(new VsanTreeCommandNode(new VsanTreeCommand(vsan, 
            "Advanced", "fcAdvTab")), 
            nDirectVsanChild++);
        }
      }
    }
  }

  /**
   * Commands built with a null label belong to nodes that supply their own toString, as
   * ZoneSetTreeNode and ZoneTreeNode do.
   */
  public String toString() {
    return this._label;
  }
}
