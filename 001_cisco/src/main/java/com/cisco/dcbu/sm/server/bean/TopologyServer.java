package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.visio.VisioExportAdapter2;
import com.cisco.dcbu.sm.common.visio.VisioGraphIntf;
import com.cisco.dcbu.sm.common.visio.VisioLinkIntf;
import com.cisco.dcbu.sm.common.visio.VisioNodeIntf;

import java.io.File;
import java.util.List;

import org.apache.log4j.Logger;

//TODO:are we still a 'server'???
public class TopologyServer
{
	static Logger s_log = Logger.getLogger(TopologyBean.class);
	
	private String fileName = null;
	private int vsanID = 0;
	private int groupID = 0;
	private boolean showLinkLabels = true;
	
	/**
	 * Writes the graph to the path held in the fileName field; link labels are drawn only when
	 * showLinkLabels is true.
	 */
	private void exportToFile(VisioGraphIntf visioGraph, String fileName) throws Exception
	{
		// export to visio file
		File file = new File(this.fileName);
		
		// To export the visio file, create an export adapter and
		// call exportToVisio()
		VisioExportAdapter2 visioExportAdapter = new VisioExportAdapter2(file, visioGraph, this.showLinkLabels);
		visioExportAdapter.exportToVisio();
	}

	/**
	 * Appends the node count and each node's name, then the link count and each link's toString().
	 * A null node or edge list skips only that section.
	 */
	private void printSummary(VisioGraphIntf visioGraph, StringBuffer summary)
	{
		// lets iterate through the visio nodes
		List visioNodes = visioGraph.getNodes();
		VisioNodeIntf visioNode = null;
		if (visioNodes != null)
		{	
			summary.append("\n visioNodes.size()="+ visioNodes.size());
			visioNode = null;
			// iterate over various nodes
			for (int i = 0; i < visioNodes.size(); i++)
			{
				visioNode = (VisioNodeIntf)visioNodes.get(i);
				summary.append("\n   "+ i + " visioNode.getName()="+ visioNode.getName());
			}
		}
		
		// lets iterate through visio links
		List visioLinks = visioGraph.getEdges();
		VisioLinkIntf visioLink = null;
		if (visioLinks != null)
		{
			summary.append("\n visioLinks.size()="+ visioLinks.size());
			visioLink = null;
			// iterate over various links
			for (int i = 0; i < visioLinks.size(); i++)
			{
				visioLink = (VisioLinkIntf)visioLinks.get(i);
				summary.append("\n   "+ i + " visioLink.getName()="+ visioLink.toString());
			}
		}
	}
	
	/**
	 * A vsanID of zero or below means no VSAN filter, so the default of 0 leaves filtering off.
	 */
	private boolean isVsanFilter()
	{
		if (this.vsanID > 0)
			return true;
		
		return false;
	}
	
	/**
	 * A groupID of zero or below means no group filter, so the default of 0 leaves filtering off.
	 */
	private boolean isGroupFilter()
	{
		if (this.groupID > 0)
			return true;
		
		return false;		
	}
}
