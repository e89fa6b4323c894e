/*
 * Describes one report template by its name, owner, category, limiting scope and description, with
 * the category and scope taken from the string constants declared here. The constructors either
 * copy the name and owner from a ReportTemplateBase or take the name directly, and toString
 * returns the template name.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.ReportTemplateBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * ReportTemplateBaseDO is used in situations where the templates themselves
 * are involved rather than reports. 
 */
@XmlType(name = "ReportTemplateBase")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReportTemplateBaseDO implements Serializable
{
   private static final long serialVersionUID = 1L;

	public static String CATEGORY_COMMON = "Common";
	public static String CATEGORY_SAN_HEALTH = "San Health";
   public static String CATEGORY_SAN_OTHER_PREDEFINED = "Other Predefined";
	public static String CATEGORY_SAN_USER = "User Defined";

	public static String SCOPE_LIMIT_NONE = "none";
	public static String SCOPE_LIMIT_FABRIC = "fabric";
	public static String SCOPE_LIMIT_SAN = "san";      
	public static String SCOPE_LIMIT_LAN = "lan";		


	public String templateName = null;
	public String userName = null;
	/**
	 * These defaults apply only with the no-argument constructor; the other constructors overwrite
	 * category and scope with their arguments, even when those arguments are null.
	 */
	public String category = CATEGORY_SAN_HEALTH;
	public String limitingScope = SCOPE_LIMIT_NONE;
	public String description = "";

	public ReportTemplateBaseDO()
	{

	}

	public ReportTemplateBaseDO(ReportTemplateBase rtb, String scopeLimit, String cat)
	{
		this.templateName = rtb.getTemplateName();
		this.userName = rtb.getUserName();
		this.category = cat;
		this.limitingScope = scopeLimit;
		// With no explicit description, the template name is reused, so a template named X gets
		// the description X.
		this.description = templateName;
	}
	public ReportTemplateBaseDO(ReportTemplateBase rtb, String scopeLimit, String cat, String aDescription)
	{
		this.templateName = rtb.getTemplateName();
		this.userName = rtb.getUserName();
		this.category = cat;
		this.limitingScope = scopeLimit;
		this.description = aDescription; 
	}
	/**
	 * Leaves userName null, since no ReportTemplateBase is given.
	 */
	public ReportTemplateBaseDO(String aTmplName, String aDescription, String scopeLimit, String cat)
	{
		this.templateName = aTmplName;
		this.category = cat;
		this.limitingScope = scopeLimit;
		this.description = aDescription; 
	}

	

	/**
	 * Returns null when templateName was never set.
	 */
	public String toString()
	{
		return templateName;
	}
}
