/*
 * Contract for map menu actions: Swing listeners that also act on a stored node and link selection
 * and update their menu item against a topology graph.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;

import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JMenuItem;

public interface MapAction extends ActionListener {
    public void execute();

    public void validate(JMenuItem menuitem, TopologyGraph g);

    public void setObjects(Collection objects, Collection links);

    public Collection getNodes();

    public Collection getLinks();

}
