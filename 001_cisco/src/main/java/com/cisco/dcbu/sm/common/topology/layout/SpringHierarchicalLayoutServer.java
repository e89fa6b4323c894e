/*
 * Lays out a topology graph and then fits node positions to a drawing area. layout hands the graph
 * and the stored size to Spring.compute. fitNodesToBounds then centres all nodes on the origin and
 * scales them. fitHostEnclosures and fitStorageEnclosures stack enclosures in a column left or
 * right of the switches. Those three methods read the switch bounding box from the most recent
 * findSwitchBounds call, and those fields are 0 until it has run, so findSwitchBounds must come
 * first.
 */
package com.cisco.dcbu.sm.common.topology.layout;

import com.cisco.dcbu.lib.util.HashedArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SpringHierarchicalLayoutServer implements LayoutServerIf {

    /**
     * Size passed to Spring.compute; it stays 100 x 100 until setSize is called.
     */
    private int width = 100;
    private int height = 100;

    @Override
    public void layout(ILogGraphIf topologyGraph, int divideDegree, boolean zero) throws Exception {
        // The cast needs the graph to also be a GraphModelIf, else a ClassCastException is thrown.
        // Only the graph and the stored width and height reach Spring.compute.
        Spring.compute((GraphModelIf) topologyGraph, width, height);
    }

    @Override
    public void interrupt() {}

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Scale and translate all nodes in the graph so they fit the drawing area. Hosts and storage
     * are only moved horizontally.
     */
    public void fitNodesToBounds(ILogGraphIf topologyGraph, int width, int height) {
        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY,
                        minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;

        // Keeps a 150 px horizontal and 25 px vertical margin; for example 1000 x 600 becomes 850
        // x 575. Results at or below zero are clamped to 1 so the scale factors stay positive.
        width = width - 150;
        height = height - 25;
        width = (width <= 0) ? 1 : width;
        height = (height <= 0) ? 1 : height;

        double x, y;

        // First pass finds the bounding box of every non-null node centre.
        Iterator iter = topologyGraph.nodes().iterator();
        while (iter.hasNext()) {
            ILogNodeIf node = (ILogNodeIf) iter.next();
            if (node == null) {
                continue;
            }

            x = node.getIconCenterX();
            y = node.getIconCenterY();

            // calculate mins and max
            minX = (x < minX) ? x : minX;
            maxX = (x > maxX) ? x : maxX;
            minY = (y < minY) ? y : minY;
            maxY = (y > maxY) ? y : maxY;
        }

        double xWidth = maxX - minX;
        double scaleX = 1;
        // When all nodes share one x, xWidth is 0 and the scale stays 1, which avoids dividing by
        // zero.
        if (xWidth != 0) {
            scaleX = width / xWidth;
        }
        // Vertical scale comes from the switch bounds, not from all nodes, so switches fill the
        // height. Example: switch y 100..300 with height 575 gives scaleY 2.875.
        double yHeight = switchMaxY - switchMinY;
        double scaleY = 1;
        if (yHeight != 0) {
            scaleY = height / yHeight;
        }

        // Subtracting the box midpoint puts the box centre at 0. Example: x 0..200 gives
        // translateX 100, so a node at 200 moves to 100 * scaleX.
        double translateX = minX + (xWidth / 2);
        double translateY = switchMinY + (yHeight / 2);

        iter = topologyGraph.nodes().iterator();
        while (iter.hasNext()) {
            ILogNodeIf node = (ILogNodeIf) iter.next();
            if (node == null) {
                continue;
            }

            // Hosts and storage get only the x transform; their y is left unchanged.
            if (!(node.isHost() || node.isStorage())) {
                node.setIconCenter((node.getIconCenterX() - translateX) * scaleX,
                                (node.getIconCenterY() - translateY) * scaleY);
            } else {
                node.setIconCenter((node.getIconCenterX() - translateX) * scaleX,
                                node.getIconCenterY());
            }
        }
    }

    /**
     * Stacks host enclosures in one column 50 units left of switchMinX, centred vertically on y =
     * 0. The order follows their switches' vertical order, from reorderListPosition. Returns at
     * once on a null or empty list.
     */
    public void fitHostEnclosures(ILogGraphIf topologyGraph, int width, int height,
                    HashedArrayList<ILogNode> srcSwitchList,
                    HashedArrayList<ILogNode> hostEnclosureList) {

        if (hostEnclosureList == null || hostEnclosureList.size() == 0) {
            return;
        }

        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY,
                        minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;

        width = (width <= 0) ? 1 : width;
        height = (height <= 0) ? 1 : height;

        double x, y;
        int numEnclosure = 0;

        ArrayList<ILogNode> enclosures = new ArrayList<ILogNode>();

        // Only non-null host nodes are counted, and that count sets the spacing. The placement
        // loop positions every entry reorderListPosition returns.
        Iterator iter = hostEnclosureList.iterator();
        while (iter.hasNext()) {
            ILogNode node = (ILogNode) iter.next();
            if ((node == null) || (!node.isHost())) {
                continue;
            }
            numEnclosure++;
            x = node.getIconCenterX();
            y = node.getIconCenterY();

            // calculate mins and max
            minX = (x < minX) ? x : minX;
            maxX = (x > maxX) ? x : maxX;
            minY = (y < minY) ? y : minY;
            maxY = (y > maxY) ? y : maxY;
        }

        // Also sorts srcSwitchList in place by y, so the caller's list order changes.
        enclosures = reorderListPosition(srcSwitchList, hostEnclosureList);

        double xWidth = maxX - minX;
        double idealX = minX + (xWidth / 2);
        // hosts are placed in a column left of the switches
        idealX = switchMinX - 50;

        double yHeight = maxY - minY;
        double idealY = minY + (yHeight / 2);

        // int / int division truncates, and the result is clamped to 12..48. Example: height 600
        // with 20 hosts gives 30; 100 hosts gives 6, raised to 12; 5 hosts gives 120, lowered to
        // 48.
        double yIncrement = height / Math.max(numEnclosure, 1);
        double minIncrementY = 12;
        double maxIncrementY = 48;

        if (yIncrement < minIncrementY) {
            yIncrement = minIncrementY;
        } else if (yIncrement > maxIncrementY) {
            yIncrement = maxIncrementY;
        }

        for (int i = 0; i < enclosures.size(); i++) {
            ILogNodeIf node = (ILogNodeIf) (enclosures.get(i));
            // y = (int)(inc * i) - inc * (n - 1) / 2 centres the column on 0. Example: n = 3 and
            // inc = 48 give -48, 0 and 48.
            node.setIconCenter(idealX,
                            (int) ((yIncrement * i)) - (yIncrement * (enclosures.size() - 1) / 2));
        }

        return;
    }

    /**
     * Same as fitHostEnclosures, but for storage nodes, with the column 50 units right of
     * switchMaxX and ordered by dstSwitchList.
     */
    public void fitStorageEnclosures(ILogGraphIf topologyGraph, int width, int height,
                    HashedArrayList<ILogNode> dstSwitchList,
                    HashedArrayList<ILogNode> storageEnclosureList) {

        if (storageEnclosureList == null || storageEnclosureList.size() == 0) {
            return;
        }

        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY,
                        minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;

        width = (width <= 0) ? 1 : width;
        height = (height <= 0) ? 1 : height;

        double x, y;
        int numEnclosure = 0;

        ArrayList<ILogNode> enclosures = new ArrayList<ILogNode>();

        Iterator iter = storageEnclosureList.iterator();
        while (iter.hasNext()) {
            ILogNode node = (ILogNode) iter.next();
            if ((node == null) || (!node.isStorage())) {
                continue;
            }
            numEnclosure++;
            x = node.getIconCenterX();
            y = node.getIconCenterY();

            // calculate mins and max
            minX = (x < minX) ? x : minX;
            maxX = (x > maxX) ? x : maxX;
            minY = (y < minY) ? y : minY;
            maxY = (y > maxY) ? y : maxY;
        }

        // Sorts dstSwitchList in place by y.
        enclosures = reorderListPosition(dstSwitchList, storageEnclosureList);

        double xWidth = maxX - minX;
        double idealX = minX + (xWidth / 2);
        // storage is placed in a column right of the switches
        idealX = switchMaxX + 50;

        double yHeight = maxY - minY;
        double idealY = minY + (yHeight / 2);

        // Spacing is height / count in integer division, clamped to 12..48 as for hosts.
        double yIncrement = height / Math.max(numEnclosure, 1);
        double minIncrementY = 12;
        double maxIncrementY = 48;

        if (yIncrement < minIncrementY) {
            yIncrement = minIncrementY;
        } else if (yIncrement > maxIncrementY) {
            yIncrement = maxIncrementY;
        }

        for (int i = 0; i < enclosures.size(); i++) {
            ILogNodeIf node = (ILogNodeIf) (enclosures.get(i));
            node.setIconCenter(idealX,
                            (int) ((yIncrement * i)) - (yIncrement * (enclosures.size() - 1) / 2));
        }

        return;
    }

    /**
     * Orders enclosures so that they follow their switches. Switches are sorted by y. Each
     * switch's enclosures (those whose getWwn equals the switch's) are appended sorted by label.
     * Enclosures matching no switch come last, in input order. Example: switches A (y 10) and B (y
     * 5) with enclosures x→A, y→B and z→C give y, x, z.
     */
    private ArrayList<ILogNode> reorderListPosition(List<ILogNode> switchList,
                    List<ILogNode> enclList) {

        // sort switch list first
        if (switchList.size() >= 2) {
            // Sorts the caller's list in place, ascending by getY_cord; equal values compare as 0.
            Collections.sort(switchList, new Comparator<ILogNode>() {
                @Override
                public int compare(ILogNode o1, ILogNode o2) {
                    if (o1.getY_cord() == o2.getY_cord()) {
                        return 0;
                    } else {
                        return (o1.getY_cord() > o2.getY_cord()) ? 1 : -1;
                    }
                }
            });
        }

        // sort enclosure to same group placement following the switch
        HashMap<String, HashedArrayList<ILogNode>> enclosureBySwitch =
                        new HashMap<String, HashedArrayList<ILogNode>>();
        // Groups enclosures by their getWwn value, keeping first-seen order within each group.
        for (int i = 0; i < enclList.size(); i++) {
            ILogNode enclNode = enclList.get(i);
            String swWWn = enclNode.getWwn();
            HashedArrayList<ILogNode> hashedEnclList = enclosureBySwitch.get(swWWn);
            if (hashedEnclList == null) {
                hashedEnclList = new HashedArrayList<ILogNode>();
                enclosureBySwitch.put(swWWn, hashedEnclList);
            }

            hashedEnclList.add(enclNode);
        }

        HashedArrayList<ILogNode> sortedEnclList = new HashedArrayList<ILogNode>();
        for (int i = 0; i < switchList.size(); i++) {
            HashedArrayList<ILogNode> hashedEnclList =
                            enclosureBySwitch.get(switchList.get(i).getWwn());
            if (hashedEnclList != null) {
                if (hashedEnclList.size() >= 2) {
                    Collections.sort(hashedEnclList, new Comparator<ILogNode>() {
                        @Override
                        public int compare(ILogNode o1, ILogNode o2) {
                            return (o1.getNodeLabel().compareTo(o2.getNodeLabel()));
                        }
                    });
                }

                for (int j = 0; j < hashedEnclList.size(); j++) {
                    ILogNode enclNode = hashedEnclList.get(j);
                    // The contains checks stop a node listed more than once from being added
                    // twice.
                    if (!sortedEnclList.contains(enclNode)) {
                        sortedEnclList.add(enclNode);
                    }
                }
            }
        }

        for (int i = 0; i < enclList.size(); i++) {
            ILogNode enclNode = enclList.get(i);
            if (!sortedEnclList.contains(enclNode)) {
                sortedEnclList.add(enclNode);
            }
        }

        return sortedEnclList;
    }

    /**
     * Switch bounding box, written only by findSwitchBounds. fitNodesToBounds reads the y range;
     * the enclosure methods read the x range.
     */
    double switchMinX = 0;
    double switchMaxX = 0;
    double switchMinY = 0;
    double switchMaxY = 0;

    /**
     * Measures the bounding box of non-null nodes that are neither host nor storage. If no such
     * node exists, the mins stay +infinity and the maxes stay -infinity.
     */
    public void findSwitchBounds(ILogGraphIf topologyGraph) {
        double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY,
                        minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;

        double x, y;

        Iterator iter = topologyGraph.nodes().iterator();
        while (iter.hasNext()) {
            ILogNodeIf node = (ILogNodeIf) iter.next();
            if (node == null) {
                continue;
            }

            if (node.isHost() || node.isStorage()) {
                continue;
            }

            x = node.getIconCenterX();
            y = node.getIconCenterY();

            // calculate mins and max
            minX = (x < minX) ? x : minX;
            maxX = (x > maxX) ? x : maxX;
            minY = (y < minY) ? y : minY;
            maxY = (y > maxY) ? y : maxY;
        }

        switchMinX = minX;
        switchMaxX = maxX;
        switchMinY = minY;
        switchMaxY = maxY;
    }

}
