// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.hierarchical;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.graphlayout.IlvGraphLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A layered layout, in plain form: a node's level is the lowest level of the level range
 * constraints of its groups; a node without one sits one level below its first placed neighbour.
 * Nodes of a side-by-side group stay together within their level. Levels follow one another
 * from top to bottom (flow direction 2) or from left to right (any other).
 */
public class IlvHierarchicalLayout extends IlvGraphLayout {

    private static final double LEVEL_OFFSET = 100;
    private static final double NODE_OFFSET = 60;

    private final List<IlvHierarchicalConstraint> constraints = new ArrayList<IlvHierarchicalConstraint>();
    private int flowDirection = 2;
    private boolean incrementalMode;
    private float verticalNodeOffset = 20;

    public IlvHierarchicalLayout() {
    }

    public void setFlowDirection(int flowDirection) {
        this.flowDirection = flowDirection;
    }

    public void setIncrementalMode(boolean incrementalMode) {
        this.incrementalMode = incrementalMode;
    }

    public void setVerticalNodeOffset(float verticalNodeOffset) {
        this.verticalNodeOffset = verticalNodeOffset;
    }

    public void addConstraint(IlvHierarchicalConstraint constraint) {
        constraints.add(constraint);
    }

    public void removeAllConstraints() {
        constraints.clear();
    }

    protected void layout(IlvGrapher grapher) {
        List<IlvGraphic> nodes = grapher.getNodes();
        Map<IlvGraphic, Integer> level = new HashMap<IlvGraphic, Integer>();
        for (IlvHierarchicalConstraint c : constraints) {
            if (c instanceof IlvLevelRangeConstraint) {
                IlvLevelRangeConstraint range = (IlvLevelRangeConstraint) c;
                for (IlvGraphic node : nodes) {
                    if (range.group.contains(node)) {
                        Integer old = level.get(node);
                        level.put(node, old == null ? range.minLevel : Math.min(old, range.minLevel));
                    }
                }
            }
        }
        // Nodes left without a level go one level below a placed neighbour, else to level 0.
        boolean changed = true;
        while (changed) {
            changed = false;
            for (IlvLinkImage link : grapher.getLinks()) {
                Integer a = level.get(link.getFrom());
                Integer b = level.get(link.getTo());
                if (a != null && b == null && link.getTo() != null) {
                    level.put(link.getTo(), a + 1);
                    changed = true;
                } else if (b != null && a == null && link.getFrom() != null) {
                    level.put(link.getFrom(), b + 1);
                    changed = true;
                }
            }
        }
        TreeMap<Integer, List<IlvGraphic>> levels = new TreeMap<Integer, List<IlvGraphic>>();
        for (IlvGraphic node : nodes) {
            Integer l = level.get(node);
            int key = l == null ? 0 : l;
            List<IlvGraphic> row = levels.get(key);
            if (row == null) {
                row = new ArrayList<IlvGraphic>();
                levels.put(key, row);
            }
            row.add(node);
        }
        int index = 0;
        for (List<IlvGraphic> row : levels.values()) {
            if (isStopped()) {
                return;
            }
            List<IlvGraphic> ordered = keepGroupsTogether(row);
            for (int i = 0; i < ordered.size(); i++) {
                double across = i * (NODE_OFFSET + verticalNodeOffset);
                double along = index * LEVEL_OFFSET;
                if (flowDirection == 2) {
                    ordered.get(i).moveCenter(across, along);
                } else {
                    ordered.get(i).moveCenter(along, across);
                }
            }
            index++;
        }
    }

    /** The nodes of a level, each side-by-side group gathered where its first node was. */
    private List<IlvGraphic> keepGroupsTogether(List<IlvGraphic> row) {
        Map<Object, List<IlvGraphic>> runs = new LinkedHashMap<Object, List<IlvGraphic>>();
        for (IlvGraphic node : row) {
            Object key = node;
            for (IlvHierarchicalConstraint c : constraints) {
                if (c instanceof IlvSideBySideConstraint && ((IlvSideBySideConstraint) c).group.contains(node)) {
                    key = ((IlvSideBySideConstraint) c).group;
                    break;
                }
            }
            List<IlvGraphic> run = runs.get(key);
            if (run == null) {
                run = new ArrayList<IlvGraphic>();
                runs.put(key, run);
            }
            run.add(node);
        }
        List<IlvGraphic> ordered = new ArrayList<IlvGraphic>();
        for (List<IlvGraphic> run : runs.values()) {
            ordered.addAll(run);
        }
        return ordered;
    }
}
