package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.EndPort;

/**
 * Used for FCoE links. This class draws the link
 * dot-dot-dashed and overrides getClassName() and
 * getStrokeWidth() so that FCoE links are told apart
 * from regular edge links.
 */
public class FCoEEdgeMapLink extends EdgeMapLink
{
    public FCoEEdgeMapLink(
            EndPort e)
    {
        super(e);
        // Set at construction so every FCoE link is drawn dot-dot-dashed.
        setDotDotDashed(true);
    }
    public FCoEEdgeMapLink(MapNode userObject, MapNode node, EndPort ep)
    {
    	// This goes through the EdgeMapLink constructor that passes 0 instead of the port's hash
    	// code.
    	super(userObject, node, ep);
        setDotDotDashed(true);
    }

    public String getClassName()
    {
        return "FCoE";
    }

	public int getStrokeWidth()
	{
		return 2;
	}


}
