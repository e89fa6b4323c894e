/*
 * Serializable record of one host bus adapter's identity and versions: wwn, node_wwn,
 * manufacturer, sn, model, modelDescr, hwVer, drVer, optRomVer and fmVer. Every field is a plain
 * string set by the constructor and replaceable through its setter, and no value is checked. There
 * is no equals override, so two instances compare by identity.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class HbaInfo implements Serializable
{
	/**
	 * The ten String parameters are taken by position, so swapping two arguments still compiles
	 * but stores values in the wrong fields. Several parameter names differ from their fields:
	 * hwwn goes to wwn, nwwn to node_wwn, vendor to manufacturer and romVer to optRomVer.
	 */
	public HbaInfo(String hwwn, String nwwn, String vendor, String sn, String model, String modelDescr,
			String hwVer, String drVer, String romVer, String fmVer)
	{
		wwn = hwwn;
		node_wwn = nwwn;
		manufacturer = vendor;
		this.sn = sn;
		this.model = model;
		this.modelDescr = modelDescr;
		this.hwVer = hwVer;
		this.drVer = drVer;
		this.optRomVer = romVer;
		this.fmVer = fmVer;
	}

	/*
	 * @return String
	 */
	public String getWwn()
	{
		return wwn;
	}

	/*
	 * @param wwn
	 */
	public void setWwn(String wwn)
	{
		this.wwn = wwn;
	}

	/*
	 * @return String
	 */
	public String getDrVer()
	{
		return drVer;
	}

	/*
	 * @param drVer
	 */
	public void setDrVer(String drVer)
	{
		this.drVer = drVer;
	}

	/*
	 * @return String
	 */
	public String getFmVer()
	{
		return fmVer;
	}

	/*
	 * @param fmVer
	 */
	public void setFmVer(String fmVer)
	{
		this.fmVer = fmVer;
	}

	/*
	 * @return String
	 */
	public String getHwVer()
	{
		return hwVer;
	}

	/*
	 * @param hwVer
	 */
	public void setHwVer(String hwVer)
	{
		this.hwVer = hwVer;
	}

	/*
	 * @return String
	 */
	public String getManufacturer()
	{
		return manufacturer;
	}

	/*
	 * @param manufacturer
	 */
	public void setManufacturer(String manufacturer)
	{
		this.manufacturer = manufacturer;
	}

	/*
	 * @return String
	 */
	public String getModel()
	{
		return model;
	}

	/*
	 * @param model
	 */
	public void setModel(String model)
	{
		this.model = model;
	}

	/*
	 * @return String
	 */
	public String getModelDescr()
	{
		return modelDescr;
	}

	/*
	 * @param modelDescr
	 */
	public void setModelDescr(String modelDescr)
	{
		this.modelDescr = modelDescr;
	}

	/*
	 * @return String
	 */
	public String getNode_wwn()
	{
		return node_wwn;
	}

	/*
	 * @param node_wwn
	 */
	public void setNode_wwn(String node_wwn)
	{
		this.node_wwn = node_wwn;
	}

	/*
	 * @return String
	 */
	public String getOptRomVer()
	{
		return optRomVer;
	}

	/*
	 * @param optRomVer
	 */
	public void setOptRomVer(String optRomVer)
	{
		this.optRomVer = optRomVer;
	}

	/*
	 * @return String
	 */
	public String getSn()
	{
		return sn;
	}

	/*
	 * @param sn
	 */
	public void setSn(String sn)
	{
		this.sn = sn;
	}

	/**
	 * The fixed id 1 stops Java serialization from deriving an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String wwn;
	private String node_wwn;
	private String manufacturer;
	private String sn;
	private String model;
	private String modelDescr;
	private String hwVer;
	private String drVer;
	private String optRomVer;
	private String fmVer;
}
