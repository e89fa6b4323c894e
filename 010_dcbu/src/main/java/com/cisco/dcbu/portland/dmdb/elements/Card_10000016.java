/*
 * Describes a card whose only child is the status LED, with its own image and a tooltip that shows
 * only the bold tooltip name wrapped in HTML.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

public class Card_10000016 extends Card_10000011 {
	private static final Class[] CHILDREN = { CardStatusLED.class };

	public Class[] getChildren() {
		return CHILDREN;
	}
	
	public int getCardType() {
		return 10000016;
	}

	public String getHTMLToolTipText() {
		StringBuffer sb = new StringBuffer(32);
		sb.append("<html>");
		sb.append("<b>");
		sb.append(getNameForTooltip());
		sb.append("</b>");
		sb.append("</html>");
		return sb.toString();
	}
	
	public String getBitmap() {
		return "card-oxygen-l3gem.gif";
	}
}
