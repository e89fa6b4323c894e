/*
 * Maps a model object to its map node and an enclosure to its map nodes.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;

public interface MapFactoryIf {
    public MapNode getNode(AbstractModelObject object);
    public MapNode[] getNodes(Enclosure enclosure);
}
