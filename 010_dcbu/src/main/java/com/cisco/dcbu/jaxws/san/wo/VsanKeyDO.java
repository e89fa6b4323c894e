/*
 * Identifies a VSAN by its ID plus a WWN for XML transfer, and converts back to a VsanPK on
 * request.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.sm.common.type.VsanPK;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/*
 * This class is a class to present VsanPK, it contains two attributes,
 * the VSAN id and the principal switch WWN.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VsanKey")
public class VsanKeyDO implements Serializable
{
	protected int     vsanID;
	protected WwnDO   pWwn;

	protected VsanKeyDO() {
	}

	/**
	 * The principal switch WWN is rebuilt as a WwnDO from the raw value of the source key.
	 */
	public VsanKeyDO(VsanPK vsanPk) {
		vsanID  = vsanPk._id;
		pWwn  =  new WwnDO(vsanPk._prinSwwn.getValue());
	}

	public VsanKeyDO(int id, WwnDO wwn) {
		vsanID   = id;
		pWwn = wwn;
	}

	public int getVsanID() {
		return vsanID;
	}

	public void setVsanID(int id) {
		vsanID = id;
	}

	public WwnDO getPSwitchWwn() {
		return pWwn;
	}

	public void setPWwn(WwnDO wwn) {
		pWwn = wwn;
	}

	/**
	 * Any exception raised while rebuilding is wrapped in a SanServiceException whose message
	 * names the ID and the WWN. A null pWwn is one such case.
	 */
	public VsanPK toVsanPK() throws SanServiceException {
		try {
			return new VsanPK(vsanID, pWwn.toWwn() );
		}
		catch(Exception e) {
			throw new SanServiceException("Cannot get VsanPK by" + vsanID + ","+ pWwn, e);
		}
	}

	@Override
	public String toString() {
		// Joins vsanID with pWwn's own toString text; for example, ID 10 gives VsanKey=10,
		// followed by the WWN object's text.
		return "VsanKey=" + vsanID + "," + pWwn;
	}
}
