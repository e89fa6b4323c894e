/*
 * Top tree node for one fabric, held as its user object, that builds its subtree when loaded. When
 * the current perspective shows "All VSANs", it adds a folder of feature entries, each only if the
 * perspective shows it. It then adds one node per VSAN, placing segmented VSANs either in a shared
 * folder or grouped by VSAN id. A Groups folder listing the fabric's user-defined groups, sorted,
 * comes last, unless the VSAN list is null.
 */
package com.cisco.dcbu.sm.client.logicaltree;

import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.tree.DynamicTreeNode;
import com.cisco.dcbu.sm.client.gui.TreeCommand;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupUnion;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.util.Arrays;

import javax.swing.tree.DefaultMutableTreeNode;

public class VsanTopTreeNode extends DynamicTreeNode
{
    public VsanTopTreeNode(Fabric fabric)
    {
        super(fabric);
    }

    @Override
    public boolean loadChildren()
    {
        int childCount = 0;
        // Without a view, or when the view hides All VSANs, only the Groups folder is built.
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        
        if ((view != null) && view.isVisible("tree", "All VSANs")) {
            // All VSANs
            DefaultMutableTreeNode allVsans = new DefaultMutableTreeNode
                (new TreeCommand("All VSANs", "physicalVsanTab"));
            // childCount tracks the next insert index at this level and index the next one inside
            // the All VSANs folder, so children appear in the order they are added.
            insert(allVsans, childCount++);

            int index = 0;
            
            // IVR
            if (view.isVisible("tree", "ivrAttributeTab")) {
                IvrVsanTreeNode ivrNode = new IvrVsanTreeNode(new VsanTreeCommand(getFabric(), null, "ivrAttributeTab"));
                allVsans.insert(ivrNode, index++);
            }
            
            // DPVM
            if (view.isVisible("tree", "DPVM (Dynamic Membership)")) {
                allVsans.insert(new DefaultMutableTreeNode
                                (new TreeCommand("DPVM (Dynamic Membership)", "dpvmManagerTab")), index++);
            }

            // Domain Manager
            if (view.isVisible("tree", "Domain Manager")) {
                DefaultMutableTreeNode db = new DefaultMutableTreeNode
                    (new TreeCommand("Domain Manager", "dmTab"));
                allVsans.insert(db, index++);
                db.insert(new DefaultMutableTreeNode
                          (new TreeCommand("Allowed", "dmAllowedStatusTab")), 0);
            }

            // Port Security
            if (view.isVisible("tree", "Port Security")) {
                allVsans.insert(new DefaultMutableTreeNode
                                (new TreeCommand("Port Security", "psmStatusTab")), index++);
            }

            // Fabric Binding
            if (view.isVisible("tree", "Fabric Binding")) {
                allVsans.insert(new DefaultMutableTreeNode(new TreeCommand
                                                           ("Fabric Binding", "fabricBindStatusTab")),
                                index++);
            }

            // SDV
            if (view.isVisible("tree", "SDV")) {
                allVsans.insert(new DefaultMutableTreeNode
                                (new TreeCommand("SDV", "sdvStatusTab")), index++);
            }

            // RSCN
            if (view.isVisible("tree", "RSCN")) {
                allVsans.insert(new DefaultMutableTreeNode
                                (new TreeCommand("RSCN", "rscnStatusTab")), index++);
            }

            // V S A N S

            DefaultMutableTreeNode segmentedVsans = null;
            
            // The flag picks one of two layouts: one shared Segmented VSANs folder, or one
            // SegmentedVsanTreeNode per segmented VSAN id.
            if (VsanTree.USE_SEGMENTED_VSANS_FOLDER)
            {
                segmentedVsans = new DefaultMutableTreeNode("Segmented VSANs");
                insert(segmentedVsans, childCount++);
            }
            Vsan[] vsanlist = null;
            // A non-empty VSAN scope limits the list to VSANs in scope; otherwise every VSAN of
            // the fabric is listed.
            short[] vsanScope = getFabric().getVsanScope();
            if (vsanScope != null && vsanScope.length > 0)
            {
                vsanlist = getFabric().getVsansInScope();
            }
            else vsanlist = getFabric().getVsans();
            if (vsanlist == null)
            {
                // A null list ends loading here, before the Groups folder is added.
                return false;
            }

            // The per-id grouping below starts a new segmented node whenever the id differs from
            // the previous segmented VSAN, so it relies on this sort putting segments with the
            // same id next to each other.
            Arrays.sort(vsanlist);

            if (VsanTree.USE_SEGMENTED_VSANS_FOLDER)
            {
                // Unsegmented VSANs go first at the top level; then every segmented one goes into
                // the shared folder in sorted order.
                for (int i = 0; i < vsanlist.length; i++) {
                    if (!vsanlist[i].isSegmented()) {
                        insert(new VsanTreeNode(new VsanTreeCommand(vsanlist[i], null, "vsanMemberReport")), childCount++);
                    }
                }
                int segCount = 0;

                for (int i = 0; i < vsanlist.length; i++)
                {
                    if (vsanlist[i].isSegmented()) {
                        segmentedVsans.insert(new VsanTreeNode(new VsanTreeCommand(vsanlist[i], null, "vsanMemberReport")), segCount++);
                    }
                }
            }
            else
            {
                segmentedVsans= null;
                int segCount = 0;


                for (int i = 0; i < vsanlist.length; i++) {
                    if (!vsanlist[i].isSegmented()) {
                        insert(new VsanTreeNode(new VsanTreeCommand(vsanlist[i], null, "vsanMemberReport")), childCount++);
                    } else if (vsanlist[i].isSegmented()) {
                        // Example: sorted VSANs 5, 7 (segment), 7 (segment), 9 give a node for 5,
                        // one node for 7 holding two segments, then 9; segCount restarts at 0 for
                        // each new group.
                        if (segmentedVsans == null || ((SegmentedVsanTreeNode)segmentedVsans).getId()!=vsanlist[i].getId()) {
                            segCount = 0;
                            segmentedVsans = new SegmentedVsanTreeNode(vsanlist[i]);
                            insert(segmentedVsans, childCount++);
                        }

                        // Each insert also refreshes the SegmentedVsanTreeNode's VsanUnion through
                        // its insert override.
                        segmentedVsans.insert(new VsanTreeNode(new VsanTreeCommand(vsanlist[i], null, "vsanMemberReport")), segCount++);
                    }
                }
            }
        }

        DefaultMutableTreeNode groups = new DefaultMutableTreeNode("Groups");
        // The Groups node's user object is replaced by a union that is given the fabric and,
        // below, each group added as a child.
        UserDefinedGroupUnion groupsUnion = new UserDefinedGroupUnion("Groups");

        groupsUnion.setFabric(getFabric());
        groups.setUserObject(groupsUnion);
        insert(groups, childCount++);

        // Groups are looked up by the fabric's key; a null or empty result leaves the folder
        // empty.
        UserDefinedGroup[] ugs = UserDefinedGroupManager.getGroups((FabricPK)getFabric().getPK());

        if ((ugs != null) && (ugs.length > 0)) {
            Arrays.sort(ugs);

            for (int i = 0; i < ugs.length; i++) {
                groups.insert(new DefaultMutableTreeNode(ugs[i]), i);
                groupsUnion.addGroup(ugs[i]);
            }
        }

        return false;
    }

    public Fabric getFabric()
    {
        // The cast assumes the node was built with a Fabric, as the constructor requires.
        return (Fabric)getUserObject();
    }
}
