package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Models a Fibre Channel line card that reuses Card_3's port layout and bitmap and shows its
 * software version on the card. getStatusVar and setStatus must agree on the order of varbinds:
 * when _isSupportPortStatusPerModuleFeature is set, inherited status variables come first and the
 * version last, and _numCardVars records how many to skip. When the flag is off, only the version
 * is polled.
 */
public final class Card_13 extends FCCard {

  private static final int[][] STATUS_VAR = {
    MibNode.get("entPhysicalSoftwareRev").getOid()  
  };
  private static final Class[] CHILDREN = {
    CardStatusLED.class, 
    Port.class
  };

  private String _version;
  /**
   * Count of inherited varbinds placed before the version; it is set only when getStatusVar runs
   * with the feature flag on.
   */
  int _numCardVars;
  
  public int[][] getChildPos(Class child) {
    if (child == Port.class) return Card_3.PORT_POS;
    return CARD_STATUS_LED_POS;
  }
  public Class[] getChildren() {
    return CHILDREN;
  }
  
  public String getToolTipText() {
	    if (_toolTipText == null) {
	      // Uses the name of card type 13 rather than looking up the type from the chassis.
	      _toolTipText = FRUConstants.getCardTypeName(
	            13) + ". Status: " + getStatus();
	    }
	    
	    return _toolTipText;
	  }
  
  public String getBitmap() {
    return "card-3.gif";
  }
  
  public SnmpVarBind[] getStatusVar() {	  
	  if(Card._isSupportPortStatusPerModuleFeature)
	  {
		//1.software version var
		SnmpVarBind[] supVar = buildStatusVar(STATUS_VAR);
		//2.Root getStatusVar()
		SnmpVarBind[] cardVars = super.getStatusVar();
	  	SnmpVarBind[] vb = new SnmpVarBind[supVar.length + cardVars.length];
	    // Inherited vars go first so super.setStatus can read them at the unchanged offset.
	    System.arraycopy(cardVars, 0, vb, 0, cardVars.length);

	    System.arraycopy(supVar, 0, vb, cardVars.length, supVar.length);
	    _numCardVars = cardVars.length;
	    return vb;
	  }
	  else
		  return buildStatusVar(STATUS_VAR);
	}
	
	public int[] getStatusVarIndex(int[] index) {
	    // Status varbinds are indexed by the module index alone.
	    int[] cardIndex = {index[0]};
	    
	    return cardIndex;
	  }
  
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) 
		throws RediscoverException {
		if(Card._isSupportPortStatusPerModuleFeature)
			  super.setStatus(varBindList, offset, view);
	    // entPhsycialSoftwareRev
		offset += _numCardVars;
		String version = varBindList.get(offset).getVar().toString();
		// Discover is offered the version first; if it accepts it, nothing is drawn.
		if(Discover.setSysVersionFrmSup(version))
			return;
		
		if (_version != null && version.equals(_version)) return;
		Graphics g = view.getOffscreenImage().getGraphics();
		g.setFont(Port._ModeFont);
		Rectangle r = getRect();
		// The previous version is redrawn in dark gray before the new one is drawn in white, 15 px
		// below the top and 50 px left of the right edge.
		if (_version != null) {
	      g.setColor(new Color(0x42, 0x42, 0x42));
	      g.drawString(_version, r.x + r.width - 50, r.y + 15);
		}
		g.setColor(Color.white);
		g.drawString(version, r.x + r.width - 50, r.y + 15);
		g.dispose();
		_version = version;
	 }


}
