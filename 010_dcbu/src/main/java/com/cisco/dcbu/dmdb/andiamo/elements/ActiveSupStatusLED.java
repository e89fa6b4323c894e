/*
 * Colours a supervisor card's active LED by comparing the polled active unit id with the parent
 * card's first index: _Colors[0] when they match, orange otherwise. Either way it records in the
 * parent Card_1 the active unit (or -1) and the polled standby state (or -1). On systems older
 * than 2.1(2b) it also sets the system status LED and the power management LED from the
 * cold-standby state and from the view's fan, power supply, power and card elements. The status
 * index is always {0}.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Rectangle;

public class ActiveSupStatusLED extends PhysicalElement {
  // cold standby peer unit states
  private static final int STANDBYCOLD = 5;
  private static final int STANDBYCOLD_CONFIG  = 6;
  private static final int STANDBYCOLD_FILESYS  = 7;
  private static final int STANDBYCOLD_BULK  = 8;
  /**
   * Polled together: offset holds the active unit id and offset+1 the peer unit state.
   */
  private static final int[][] STATUS_VAR = new int[][] { MibNode.get("cRFStatusUnitId").getOid(),
      MibNode.get("cRFStatusPeerUnitState").getOid()};

  public ActiveSupStatusLED() {
  }

  @Override
  public String getBitmap() {
    return DmId.isChassisGrayBackGound(Discover.getSysObjectID())?"led_XBOW.gif":"led.gif";
  }

  @Override
  public SnmpVarBind[] getStatusVar() {
    return buildStatusVar(STATUS_VAR);
  }

  @Override
  public int[] getStatusIndex(int[] index) {
    int[] statusIndex = {0};
    return statusIndex;
  }

  @Override
  public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {

    // When the ids match, the standby state is set to -1, so the cold-standby branch below can
    // only run for the card that is not active.
    int activeSup  = ((SnmpInt)varBindList.get(offset).getVar()).getValue();
    if (activeSup == getParent().getIndex()[0]){
      view.updateImage(_image, _rect.x, _rect.y, AbstractPort._Colors[0]);
      ((Card_1)getParent())._activeSup = activeSup;
      ((Card_1)getParent())._standbyStatus = -1 ;
    }else{
      view.updateImage(_image, _rect.x, _rect.y, Color.orange);
      ((Card_1)getParent())._activeSup = -1;
      ((Card_1)getParent())._standbyStatus = varBindList.intValue(offset+1);
    }

    // Newer software versions return here and leave the system and power management LEDs
    // untouched.
    if(Discover.isSysVersionGreaterThanEqual("2.1(2b)")) return;

    // System status LED is orange unless fans and power supplies are all OK

    PhysicalElement systemLed = view.find(SystemStatusLED.class, getParent().getIndex()[0]);
    PhysicalElement powerMgmtLed = view.find(PowerMgmtStatusLED.class, getParent().getIndex()[0]);

    if(((Card_1)getParent())._activeSup == -1 &&
      (((Card_1)getParent())._standbyStatus == STANDBYCOLD ||
       ((Card_1)getParent())._standbyStatus == STANDBYCOLD_CONFIG ||
       ((Card_1)getParent())._standbyStatus == STANDBYCOLD_FILESYS ||
       ((Card_1)getParent())._standbyStatus == STANDBYCOLD_BULK ||
       ((Card)getParent())._status == STANDBYCOLD)){
      Rectangle r = systemLed.getRect();
      view.updateImage(systemLed.getImage(), r.x, r.y, Color.orange);

      r = powerMgmtLed.getRect();
      view.updateImage(systemLed.getImage(), r.x, r.y, Color.orange);
    }else{
      Color systemColor = Color.green;
      // Starts green and turns orange at the first fan whose first status is not 2, supply whose
      // status is not 2, or power entry whose status is neither 2 nor -1. A power entry at -1
      // therefore leaves the LED green.
      for(int i = view.getElements().size()-1;i>=0;i--){
        PhysicalElement e = (PhysicalElement)view.getElements().elementAt(i);
        if(e instanceof Fan){
          if(((Fan)e)._status[0] != 2){ systemColor = Color.orange; break;}
        }else if(e instanceof PowerSupply){
          if(((PowerSupply)e)._status != 2){ systemColor = Color.orange;break; }
        }else if(e instanceof Power){
          if(((Power)e)._status != 2 && ((Power)e)._status != -1){ systemColor = Color.orange; break;}
        }
      }

      Rectangle r = systemLed.getRect();
      view.updateImage(systemLed.getImage(), r.x, r.y, systemColor);

      // power management LED is orange if any card has power status 4
      systemColor = Color.green;
      // Orange as soon as any card in the view reports power status 4; otherwise green.
      for(int i = view.getElements().size()-1;i>=0;i--){
        PhysicalElement e = (PhysicalElement)view.getElements().elementAt(i);
        if(e instanceof Card) {
          if((((Card)e)._powerStatus == 4)){ systemColor = Color.orange; break;}
        }
      }

      r = powerMgmtLed.getRect();
      view.updateImage(systemLed.getImage(), r.x, r.y, systemColor);

    }

  }


  /**
   * LEDs cannot be selected in the view.
   */
  public boolean isSelectable(){
    return false;
  }

}
