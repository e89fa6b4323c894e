/*
 * Table model for clusters with name, status, master IP and site list columns, built by updateData
 * from Cluster objects. The Cluster itself sits in the hidden slot reported by getObjectIndex.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.Cluster;

import java.util.ArrayList;

// Cluster Table Model
public class ClusterTableModel extends IOATableModel {
	private static final long serialVersionUID = 1L;
	final static String LABELS[] = { "Name", "Status", "Master IP", "Sites" };
	final static int NAME = 0;
	final static int STATUS = 1;
	final static int MASTER = 2;
	final static int SITES = 3;
	final static int THEOBJECT = 4;

	ClusterTableModel() {
		setHeaders(LABELS);
	}

	@Override
	public int getObjectIndex() {
		return THEOBJECT;
	}

	public void updateData(ArrayList memberList) {
		/* Create the table data */
		ArrayList<Object[]> theData = new ArrayList<Object[]>();
		if (memberList != null) {
			for (Object theMember : memberList) {
				Cluster theCluster = (Cluster) theMember;
				Object[] o = new Object[getObjectArraySize()];
				o[NAME] = theCluster.getName();
				o[STATUS] = theCluster.getStatusString();
				// Dereferences the master switch directly, so a cluster whose getMasterSwitch
				// returns null throws NullPointerException here.
				o[MASTER] = theCluster.getMasterSwitch().getIpAddress();
				o[SITES] = theCluster.getSitesString();
				o[THEOBJECT] = theCluster;
				theData.add(o);
			}
		}
		setData(theData);
	}
}
