/*
 * Extends InterfaceBase with a status, a status reason and a WwnKey, and renders them as HTML
 * fragments for display. The icon and colour depend only on status. The text of
 * getHtmlStatusReasonCode comes from statusReasonCode, but its colour still comes from status.
 */
package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class InterfaceInfo extends InterfaceBase implements Serializable
{

	private InterfaceStatusEnum status;
	private InterfaceStatusReasonEnum statusReasonCode;
	private WwnKey key;
	static Logger _Logger = Logger.getLogger("SME");

	public InterfaceStatusEnum getStatus()
	{
		return status;
	}

	public void setStatus(InterfaceStatusEnum status)
	{
		this.status = status;
	}

	public InterfaceStatusReasonEnum getStatusReasonCode()
	{
		return statusReasonCode;
	}

	public void setStatusReasonCode(InterfaceStatusReasonEnum statusReasonCode)
	{
		this.statusReasonCode = statusReasonCode;
	}

	public WwnKey getKey()
	{
		return key;
	}

	public void setKey(WwnKey key)
	{
		this.key = key;
	}

	/**
	 * Only Online and Initializing get their own icons. Offline, null and any other value fall
	 * through to the red icon.
	 */
	public String getStatusIcon()
	{
		String icon = "";

		if(this.status == InterfaceStatusEnum.Online)		icon = "status_green.gif";
		else if(this.status == InterfaceStatusEnum.Initializing) icon = "status_blue.gif";
		else								icon = "status_red.gif";

		// The icon path is fixed under /sme/icons/ on the serving host.
		return("<img src=\"/sme/icons/" + icon + "\" border=\"0\" class=\"smeIcon\" />");
	}

	public String getHtmlStatus()
	{
		String style = "";

		// Initializing gets no colour, so its span has an empty style attribute.
		if(this.status == InterfaceStatusEnum.Online)		style = "color: #336666";
		else if(this.status == InterfaceStatusEnum.Offline)	style = "color: #990000";

		String reasonText = "";

		// A switch on a null enum throws NullPointerException, so status must be set. Initializing
		// is shown as "Inactive Crypto Up".
		switch(this.status)
		{
		case Online:		reasonText = "Online"; break;
		case Offline:		reasonText = "Offline"; break;
		case Initializing:	reasonText = "Inactive Crypto Up"; break;
		}
		return("<span style=\"" + style + "\">" +
					reasonText +
				"</span>");
	}

	public String getHtmlStatusReasonCode()
	{
		String style = "";

		if(this.status == InterfaceStatusEnum.Online)		style = "color: #336666";
		else if(this.status == InterfaceStatusEnum.Offline)	style = "color: #990000";

		String reasonText = "";

		// statusReasonCode must be non-null. For example, status Offline with reason NoLicense
		// yields <span style="color: #990000">(No License)</span>, and None yields an empty span.
		switch(this.statusReasonCode)
		{
		case None:					reasonText = ""; break;
		case Admin:					reasonText = "(Admin)"; break;
		case NotInCluster:			reasonText = "(Not in cluster)"; break;
		case WaitCryptoInit:		reasonText = "(Wait crypto initialization)"; break;
		case InterfaceRemoved:		reasonText = "(Interface removed)"; break;
		case PortSoftwareFailure:	reasonText = "(Port software failure)"; break;
		case CryptoMismatch:		reasonText = "(Crypto mismatch)"; break;
		case SwitchOffline:			reasonText = "(Switch Offline)"; break;
		case NoLicense:				reasonText = "(No License)"; break;
		}
		return("<span style=\"" + style + "\">" +
					reasonText +
				"</span>");
	}

}
