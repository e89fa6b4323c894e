/*
 * Draws a loop node as a cloud icon 24 pixels high and reports its device type as Cloud. The
 * normal and dimmed painters are static: both are built together on the first getRenderer call and
 * then shared by every instance. The dimmed painter uses a grayscale copy of the same image.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;

import java.awt.Image;

import javax.swing.GrayFilter;

public class CloudLoopNode extends LoopNode {

	public CloudLoopNode(AbstractModelObject device) {
		super(device);
	}

	public int getDefaultIconHeight()
	{
		return 24;
	}
	
	public TopologyNodePainter getRenderer()
	{
		if(_Painter == null) 
		{
			String path = "icons/Cloud.gif";
			Image image = Util.getIconImage(path, getDefaultIconHeight());
			_Painter = new TopologyNodePainter(image);
			image = GrayFilter.createDisabledImage(image);
			_DimPainter = new TopologyNodePainter(image);
		}

		if(isDimmed())
		{
			return _DimPainter;
		}
		return _Painter;
	}

	public String getDeviceType() {
		return "Cloud";
	}

	private static TopologyNodePainter _Painter = null;
	private static TopologyNodePainter _DimPainter = null;    

}
