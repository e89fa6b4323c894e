/*
 * No-op base for map actions: the action, execute and validate hooks do nothing, while setObjects
 * stores the two collections that getNodes and getLinks hand back as given.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.JMenuItem;

public class MapActionAdapter implements MapAction {

    public void actionPerformed(ActionEvent e) {
    }

    public void execute() {
    }

    public void validate(JMenuItem mi, TopologyGraph g) {
    }

    public void setObjects(Collection nodes, Collection links) {
        _nodes = nodes;
        _links = links;
    }

    public Collection getNodes() {
        return _nodes;
    }

    public Collection getLinks() {
        return _links;
    }

    /**
     * Both stay null until setObjects is called, so the getters return null before then.
     */
    private Collection _nodes = null;
    private Collection _links = null;
}
