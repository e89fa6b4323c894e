/*
 * Pairs an enclosure with the fabric and VSAN it is seen in, keeping both the model objects and
 * their name and id, plus a list of initiators. Equality rests only on enclosureName, fabricName
 * and vsanId. Two entries built from different enclosure, fa or vsan objects, or holding different
 * initiator lists, still match when those three values agree.
 */
package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.util.ArrayList;

public class HostEnclosure {

	public EnclosureBase getEnclosure() {
		return enclosure;
	}

	public void setEnclosure(EnclosureBase enclosure) {
		this.enclosure = enclosure;
	}
	public FabricBase getFa() {
		return fa;
	}

	public void setFa(FabricBase fa) {
		this.fa = fa;
	}

	public String getFabricName() {
		return fabricName;
	}

	public void setFabricName(String fabricName) {
		this.fabricName = fabricName;
	}

	public VsanBase getVsan() {
		return vsan;
	}

	public void setVsan(VsanBase vsan) {
		this.vsan = vsan;
	}

	public int getVsanId() {
		return vsanId;
	}

	public void setVsanId(int vsanId) {
		this.vsanId = vsanId;
	}

	@Override
	public boolean equals(Object obj)
	{
		// This object's enclosureName and fabricName must be set before equals runs, because
		// equals is called on them; a null name on the other object just yields false.
		if (!(obj instanceof HostEnclosure))
			return false;

		if (!enclosureName.equals (((HostEnclosure) obj).getEnclosureName()) ) 
			return false;

		if (!(fabricName.equals(((HostEnclosure)obj).getFabricName())))
			return false;

		if (!(vsanId == ((HostEnclosure)obj).getVsanId()))
			return false;

		return true;
	}

	public ArrayList<Initiator> getInitList()
	{
		return initList;
	}

	public void setInitList(ArrayList<Initiator> initList)
	{
		this.initList = initList;
	}

	private EnclosureBase enclosure;
	private FabricBase fa;
	private VsanBase vsan;
	private String fabricName;
	private int vsanId;

	public String getEnclosureName() {
		return enclosureName;
	}

	public void setEnclosureName(String enclosureName) {
		this.enclosureName = enclosureName;
	}

	private String enclosureName;

	/**
	 * Starts as an empty list, so getInitList returns non-null until setInitList replaces it.
	 */
	private ArrayList<Initiator> initList = new ArrayList<Initiator>();	
}
