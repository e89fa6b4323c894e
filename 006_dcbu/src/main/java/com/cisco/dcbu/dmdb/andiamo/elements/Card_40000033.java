/*
 * Reuses Card_40000001's layout but overrides the Pcmcia child position, the tooltip and the
 * image, each choosing its vertical or horizontal form by whether the parent is a Chassis_10.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_40000033 extends Card_40000001 {

	private static final int[][] _PcmciaPos = { { 9, 203 } };
	private static final int[][] _PcmciaPos_horizontal = { { 205, 27 } };
	
	public int[][] getChildPos( Class child ) {
		// Only the Pcmcia child moves; every other child keeps the inherited position.
		if ( child == Pcmcia.class ) {
			return _parent instanceof Chassis_10 ? _PcmciaPos : _PcmciaPos_horizontal;
		} 
		else {
			return super.getChildPos(child);
		}
	}

	public String getToolTipText()
	{
		if ( _toolTipText == null )
		{
			StringBuffer sb = new StringBuffer(200);
			// Active when this card's first index equals _activeSup, otherwise Standby.
			if ( getIndex()[0] == _activeSup )
				sb.append("Active ");
			else
				sb.append("Standby ");

			sb.append(". Supervisor 2a");
			sb.append(". Status: ").append(getStatus());
			_toolTipText = sb.toString();
		}

		return _toolTipText;
	}
	
	public String getBitmap() {
		return _parent instanceof Chassis_10 ? "card-40000001-noCF.gif" : "card-40000001-noCF_horizontal.gif";
	}
}
