package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;

/**
 * Abstract Factory Pattern. A map factory that provides no nodes;
 * every lookup returns null.
 *
 */
public class SanMapFactory implements MapFactoryIf
{
	public SanMapFactory() { }

	/**
	 * Every lookup returns null, so callers must handle a missing node.
	 */
	public MapNode getNode(AbstractModelObject obj)
	{
		return null;
	}

	public MapNode[] getNodes(Enclosure enc)
	{
		return null;
	}
}
