/*
 * Describes one interface-to-interface connection within a topology edge. It holds source and
 * destination names and interfaces, a label and link string, speed as text beside a numeric
 * capacity, utilization with receive and transmit parts, a channel flag with ids, and a status
 * code for each end. It only stores values, through public fields plus accessors, and is bound to
 * XML by field.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DashboardTopologyIfPair")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardTopologyIfPairDO implements Serializable {
  private static final long serialVersionUID = 1L;
  public String source;
  public String srcIf;
  public long srcIfId;
  public String dest;
  public String destIf;
  public String label;
  public String link;
  /**
   * Speed is kept as text while capacity is a number; nothing here derives one from the other, so
   * a caller must set both.
   */
  public String speed; 
  public long capacity;
  public long utilization;
  public long rxUtilization;
  public long txUtilization;
  /**
   * The channel flag and channelId are set independently; nothing here ties one to the other.
   */
  public boolean channel;
  public long id;
  public long channelId;
  /**
   * Status codes for each end are plain ints with no range check here.
   */
  public int srcStat;
  public int destStat;    
  /**
   * This field has no accessor pair, so it is reached through the public field. Field access still
   * binds it to XML, as repeated elements holding the long values when set and as nothing when
   * null.
   */
  public long [] vlanList;
  
  public String getSource() {
    return source;
  }
  public void setSource(String source) {
    this.source = source;
  }
  public String getSrcIf() {
    return srcIf;
  }
  public void setSrcIf(String srcIf) {
    this.srcIf = srcIf;
  }
  public long getSrcIfId() {
	    return srcIfId;
	  }
  public void setSrcIfId(long srcIfId) {
	    this.srcIfId = srcIfId;
	  }
  public String getDest() {
    return dest;
  }
  public void setDest(String dest) {
    this.dest = dest;
  }
  public String getDestIf() {
    return destIf;
  }
  public void setDestIf(String destIf) {
    this.destIf = destIf;
  }
  public String getLabel() {
    return label;
  }
  public void setLabel(String label) {
    this.label = label;
  }
  public String getLink() {
    return link;
  }
  public void setLink(String link) {
    this.link = link;
  }
  public String getSpeed() {
    return speed;
  }
  public void setSpeed(String speed) {
    this.speed = speed;
  }
  public long getCapacity() {
    return capacity;
  }
  public void setCapacity(long capacity) {
    this.capacity = capacity;
  }
  public long getUtilization() {
    return utilization;
  }
  public void setUtilization(long utilization) {
    this.utilization = utilization;
  }
  public long getRxUtilization() {
    return rxUtilization;
  }
  public void setRxUtilization(long rxUtilization) {
    this.rxUtilization = rxUtilization;
  }
  public long getTxUtilization() {
    return txUtilization;
  }
  public void setTxUtilization(long txUtilization) {
    this.txUtilization = txUtilization;
  }
  public boolean isChannel() {
    return channel;
  }
  public void setChannel(boolean channel) {
    this.channel = channel;
  }
  public long getId() {
    return id;
  }
  public void setId(long id) {
    this.id = id;
  }
  public long getChannelId() {
    return channelId;
  }
  public void setChannelId(long channelId) {
    this.channelId = channelId;
  }
  public int getSrcStat() {
    return srcStat;
  }
  public void setSrcStat(int srcStat) {
    this.srcStat = srcStat;
  }
  public int getDestStat() {
    return destStat;
  }
  public void setDestStat(int destStat) {
    this.destStat = destStat;
  }

}
