/*
 * Models a user-defined group in a fabric. Its members are either switches (type 1) or end ports
 * and enclosures (type 2), held in a map keyed by primary key. A group may be backed by a
 * GroupBase. Once it is, name and type can no longer change, and the PK, editability, fabric and
 * ordering come from that base. Derived views such as end ports, switches, fabrics, ISLs, NPV
 * links and SNMP peers are rebuilt from the member map on each call. End ports are gathered first,
 * and switches and fabrics are derived from them, so link queries chain through getFabrics and
 * getSwitches.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*****
 * @model-object {@inheritDoc}, Groups (Host/Target) of a Fabric
 *****/
public class UserDefinedGroup extends AbstractMgmtDomain implements Comparator,Comparable{
    /**
     * Set from the base's PK string when built from a GroupBase; for an unbacked group it changes
     * only through setName.
     */
    private String _name = null;
    /**
     * 1 marks a group of switches and 2 a group of end ports. addMember tests these exact values,
     * while getEndPortsAsList and getSwitches test bits 2 and 1.
     */
    private short  _type = 1;
    /**
     * Keyed by PK, so adding an object whose PK is already present replaces the earlier entry
     * instead of adding a second one.
     */
    private java.util.HashMap<PKIf, AbstractModelObject> _members = new java.util.HashMap<PKIf, AbstractModelObject>();
    /**
     * When non-null, setName and setType refuse changes and ISL matching uses its editability.
     */
    private GroupBase _groupBase;
    
    /**
     * A null base leaves the name null and the type at 1 (switches).
     */
    public UserDefinedGroup(GroupBase groupBase){
        if(groupBase!=null){
            _name = groupBase.getPK().toString();
            _type = groupBase.getType();
        }
        _groupBase = groupBase;
    }
    
    /**
     * Builds an unbacked group, so its name and type stay changeable.
     */
    private UserDefinedGroup(String name, short type){
        _name = name;
        _type = type;
    }
    
    public GroupBase getBaseObject(){
        return _groupBase;
    }
    
    void setGroupBase(GroupBase groupBase){
        _groupBase = groupBase;
    }
    
    @Override public PKIf getPK(){
        return _groupBase.getPK();
    }
    
    @Override public boolean isCustomDefined(){
        return true;
    }
    
    @Override public String getName(){
        return _name;
    }
    
    /**
     * Null, empty or unchanged names are ignored silently; any other change fires a "name"
     * property change with the old and new values.
     */
    void setName(String name) throws Exception{
        if(_groupBase!=null) throw new Exception("Can not change existing group name");
        
        if((name!=null)&&(name.length()!=0)&&!GenUtil.equals(name,_name)){
            String oldName = _name;
            _name = name;
            this.addPropertyChangeEvent(new PropertyChangeEvent(this, "name", oldName, _name));
        }
    }
    
    public boolean isEditable(){
        if(_groupBase!=null)
            return _groupBase.isEditable();
        return true;
    }
    
    public short getType(){
        return _type;
    }
    
    public void setType(short type) throws Exception{
        if(_groupBase!=null) throw new Exception("Can not change existing group type");
        
        // Returning early keeps a change event from firing with equal old and new values.
        if(type==_type) return;
        
        short oldType = _type;
        _type = type;
        this.addPropertyChangeEvent(new PropertyChangeEvent(this, "type", new Integer(oldType), new Integer(_type)));
    }
    
    /**
     * Tries every element even after one fails, collecting the failures. The exception message
     * lists the failing objects and carries the last failure as its cause; for objs [a, b, c] with
     * only b failing, the message is "Can't add : b".
     */
    public void addMembers(AbstractModelObject[] objs) throws Exception {
    	Exception savedEx = null;
        if((objs!=null) && (objs.length>0)){
        	StringBuffer sb = new StringBuffer();
            for(int i=0; i<objs.length; i++){
            	try {
            		addMember(objs[i]);
            	} catch(Exception ex) {
            		savedEx = ex;
            		sb.append(objs[i]).append(", ");
            	}     
            }
            // Drops the trailing ", " left by the last appended name.
            if (sb.length() > 2) sb.setLength(sb.length()-2);
            if (sb.length() > 2) throw new Exception("Can't add : " + sb.toString(), savedEx);
        }
    }
    
    /**
     * A Switch is refused in a type 2 group and any other object in a type 1 group; a null object
     * is ignored.
     */
    public void addMember(AbstractModelObject obj) throws IllegalTypeException{
        if(obj==null) return;
        
        if(obj instanceof Switch) {
        	if (_type == 2) {        		
        		throw new IllegalTypeException("Trying to add a Switch to a group of End Ports");
        	}
        } else {
        	if (_type == 1) {  
        		throw new IllegalTypeException("Trying to add an End Port to a group of Switches");
        	}
        }
        
        _members.put(obj.getPK(), obj);
    }
    
    public Object removeMember(AbstractModelObject object){
        return _members.remove(object.getPK());
    }
    
    public Object removeMember(PKIf pk){
        return _members.remove(pk);
    }
    
    public void clearMembers(){
        _members.clear();
    }
    
    public Object getMember(PKIf pk){
        return _members.get(pk);
    }
    
    public boolean isMember(PKIf pk){
        return exists(pk);
    }
    
    /**
     * Membership means the PK maps to a non-null value.
     */
    public boolean exists(PKIf pk){
        return _members.get(pk)!=null;
    }

    /**
     * A null object or a null PK gives false instead of a map lookup.
     */
    public boolean exists(AbstractModelObject obj){
        if((obj==null) || (obj.getPK()==null)) return false;
        return _members.get(obj.getPK())!=null;
    }
    
    /**
     * True if obj is itself a member. In an end-port group it is also true when any member end
     * port sits on a switch with obj's PK, so switch S counts when port P on S is in the group.
     */
    public boolean switchExists(AbstractModelObject obj){
    	if (exists(obj)) return true;
    	if (_type == 2) {
    		ArrayList eps = getEndPortsAsList();
            if((eps != null) && (eps.size()>0)){
                for(int i=0; i<eps.size(); i++){
                	EndPort ep = (EndPort)eps.get(i);
                	Switch sw = ep.getSwitch();
                	if (sw != null && sw.getPK().equals(obj.getPK())) return true;
                }            
            } 
    		return false;
    	}
    	return false;
    }
    
    public int getMemberCount(){
        return _members.size();
    }
    
    /**
     * Includes MDS switches, plus Quail switches only when needQuail is set. Each must be locally
     * manageable and have a non-null peer.
     */
    public SnmpPeer[] getSnmpPeers(boolean needQuail){
        Switch[] sws = getSwitches();
        
        ArrayList<SnmpPeer> list = new HashedArrayList<SnmpPeer>(sws.length);
        if((sws!=null)&&(sws.length>0)){
            for(int i=0; i<sws.length; i++){
                if((sws[i].isMDS() || (needQuail && sws[i].isQuail())) && sws[i].isLocallyManageable()){
                    if(sws[i].getPeer()!=null)
                        list.add(sws[i].getPeer());
                }
            }
        }
        return list.toArray(new SnmpPeer[list.size()]);
    }
    
    public SnmpPeer[] getSnmpPeers(){
        return getSnmpPeers(false);
    }
    
    /**
     * Appends to the caller's list, or to a new one when it is null. The list comes back unchanged
     * when the group spans no fabric. Switches are indexed by PK so each ISL end can be looked up
     * directly.
     */
    public ArrayList<Isl> getIsls(ArrayList<Isl> list) {
        if(list==null)list = new HashedArrayList<Isl>();
        
        Fabric[] fabrics = getFabrics();
        if((fabrics==null)||(fabrics.length==0)) return list;
        
        
        Switch[] sws = getSwitches();
        java.util.HashMap<PKIf, Switch> swMap = new java.util.HashMap<PKIf, Switch>((sws==null?0:sws.length));
        
        if((sws!=null)&&(sws.length>0)){
            for(int i=0; i<sws.length; i++){
                swMap.put(sws[i].getPK(),sws[i]);
            }
        }
        
        for(int i=0; i<fabrics.length; i++){
            Fabric fabric = fabrics[i];
            Isl[] isls = fabric.getIsls();
            if((isls!=null)&&(isls.length!=0)){
                for(int j=0; j<isls.length; j++){
                    Isl isl = isls[j];
                    
                    //this is a group of Switches
                    if(_type==1){
                        //editable group: OR rule
                        //otherwise: Both-and rule
                        if((_groupBase!=null)&&_groupBase.isEditable()){
                            if((swMap.get(isl.getSwitch1().getPK())==null)&&(swMap.get(isl.getSwitch2().getPK())==null)){
                                continue;
                            }
                        }
                        else{
                            if((swMap.get(isl.getSwitch1().getPK())==null)||(swMap.get(isl.getSwitch2().getPK())==null)){
                                continue;
                            }
                        }
                    }
                    else{
                        // End-port groups need both ends on switches derived from the member
                        // ports.
                        if((swMap.get(isl.getSwitch1().getPK())==null)||(swMap.get(isl.getSwitch2().getPK())==null)){
                            continue;
                        }
                    }
                    
                    // The contains check keeps the list free of duplicates when the caller's list
                    // already holds the ISL or the same ISL is reported by several fabrics.
                    if(!list.contains(isl)){
                        list.add(isl);
                    }
                }
            }
        }
        return list;
    }
    
    
    /**
     * Keeps an NPV link only when both its core and edge switches are in the group's derived
     * switch set. Both branches below apply the same test, so group type makes no difference.
     */
    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> list) {
        if(list==null)list = new HashedArrayList<NpvLink>();
        
        Fabric[] fabrics = getFabrics();
        if((fabrics==null)||(fabrics.length==0)) return list;
        
        
        Switch[] sws = getSwitches();
        java.util.HashMap<PKIf, Switch> swMap = new java.util.HashMap<PKIf, Switch>((sws==null?0:sws.length));
        
        if((sws!=null)&&(sws.length>0)){
            for(int i=0; i<sws.length; i++){
                swMap.put(sws[i].getPK(),sws[i]);
            }
        }
        
        for(int i=0; i<fabrics.length; i++){
            Fabric fabric = fabrics[i];
            NpvLink[] isls = fabric.getNpvLinks();
            if((isls!=null)&&(isls.length!=0)){
                for(int j=0; j<isls.length; j++){
                    NpvLink npvLink = isls[j];
                    
                    if(_type==1){
                        if((swMap.get(npvLink.getCoreSwitch().getPK())==null)||(swMap.get(npvLink.getEdgeSwitch().getPK())==null)){
                            continue;
                        }
                    }
                    else{
                        if((swMap.get(npvLink.getCoreSwitch().getPK())==null)||(swMap.get(npvLink.getEdgeSwitch().getPK())==null)){
                            continue;
                        }
                    }
                    if(!list.contains(npvLink)){
                        list.add(npvLink);
                    }
                }
            }
        }
        return list;
    }
    
    
    
    /**
     * Returns an empty string when no fabric resolves, as for an unbacked group. With fabric path
     * "F" and separator '/', the result is "F/Groups/" followed by the name.
     */
    public String getPath(char separator) {
        Fabric f = getFabric();
        if(f == null) return "";
        return f.getPath(separator) + separator +"Groups" + separator + getName();
    }

    public EndPort[] getEndPorts(boolean isTarget) {
        ArrayList<EndPort> list = getEndPorts(null, isTarget);
        return list.toArray(new EndPort[list.size()]);
    }
    
    
    /**
     * Builds a fresh list on each call; an empty member map gives an empty list.
     */
    public ArrayList<EndPort> getEndPortsAsList(){
    	ArrayList<EndPort> list = new HashedArrayList<EndPort>();
    	
        if (_members.size() == 0) return list;
        
        //group of Switches: collect the endPorts of the switches
        boolean allEndPorts = (_type & 2) == 0;
        if(allEndPorts){
            Switch[] sws = getSwitches();
            if((sws!=null)&&(sws.length>0)){
                for(int i=0; i<sws.length; i++){
                    // Each switch appends its ports to the same accumulating list. NPIV-enabled
                    // switches are skipped only in backed, read-only groups.
                    if((_groupBase == null) || _groupBase.isEditable() || !sws[i].isNpivEnabled()){
                        list = sws[i].getEndPorts(list);
                    }
                }            
            }
        } else{
            //group of EndPorts: each EndPort and each EndPort of every Enclosure 
            for (AbstractModelObject obj : _members.values()) {
                // An enclosure contributes each of its members; these are cast to EndPort.
                if (obj instanceof Enclosure) {
                    ArrayList mem = ((Enclosure) obj).getMembers(); 
                    if ((mem != null) && (mem.size() > 0)) {
                        for (int i = 0; i < mem.size(); i++) {
                            EndPort ep = (EndPort) mem.get(i);
                            if(!list.contains(ep))list.add(ep);
                        }
                    }
                } else if (obj instanceof EndPort){
                    if(!list.contains(obj))list.add((EndPort) obj);
                }
            }       
        }
        return list;
    }
    
    
    /**
     * Keeps targets when isTarget is true and non-targets otherwise, appending only ports not
     * already in the list.
     */
    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> list, boolean isTarget){
        if(list==null) list = new HashedArrayList<EndPort>();
        
        if (_members.size() == 0) return list;
        
        ArrayList<EndPort> eps = getEndPortsAsList();
        if((eps != null) && (eps.size()>0)){
            for(int i=0; i<eps.size(); i++){
                EndPort ep = eps.get(i);
                if ((isTarget) ? ep.isTarget() : !ep.isTarget()) {
                    if(!list.contains(ep)) list.add(ep);
                }
            }            
        }
        return list;
    }
    
    
    
    public EndPort[] getEndPorts() {
        ArrayList<EndPort> list = getEndPortsAsList();
        return list.toArray((new EndPort[list.size()]));

    }

    /**
     * With bit 1 set, the members themselves are returned as switches. Otherwise the switches come
     * from the member end ports, each listed once.
     */
    public Switch[] getSwitches() {
    	Collection list = null;
    	if ((_type & 1) != 0) list = _members.values();
    	else  {
    		list = new HashedArrayList<Switch>();
    		ArrayList<EndPort> eps = getEndPortsAsList();
            if((eps != null) && (eps.size()>0)){
                for(int i=0; i<eps.size(); i++){
                    EndPort ep = eps.get(i);
                    if(!list.contains(ep.getSwitch())){
                        list.add(ep.getSwitch());
                    }
                }
            }
        	
    	}
        return (Switch[])list.toArray((new Switch[list.size()]));
    }
    
    public Fabric[] getFabrics() {
    	ArrayList<Fabric> fabricList = new HashedArrayList<Fabric>();

    	// Fabrics reached through end ports are kept only if the San registry still resolves their
    	// PK.
    	List<EndPort> list = getEndPortsAsList();

        if((list!=null)&&(list.size()>0)){
        	Iterator itr = list.iterator();
            while(itr.hasNext()){
            	EndPort ep = (EndPort)itr.next();
                Fabric f = ep.getFabric();
                PKIf fabricPK = f==null? null:f.getPK();

                if(f!=null && fabricPK!=null && San.getInstance().getFabric((FabricPK)fabricPK)!=null){
                    if(!fabricList.contains(f)){
                        fabricList.add(f);
                    }
                }
            }
        }
        
        // Switch members add their own fabric directly, without the registry check applied to end
        // ports above.
        for (AbstractModelObject obj : _members.values()) {
            if(obj instanceof Switch){
                Fabric f = ((Switch)obj).getFabric();
                if((f!=null)&&!fabricList.contains(f))fabricList.add(f);
            }
        }
        
        return fabricList.toArray((new Fabric[fabricList.size()]));
    }

    /**
     * Resolves through the base's fabric PK in the San registry; an unbacked group has no fabric.
     */
    public Fabric getFabric() {
        if(_groupBase!=null) return San.getInstance().getFabric(_groupBase.getGroupPK().getFabricPK());
        return null;
    }

    @Override protected boolean inited(){
        return true;
    }

    /**
     * Identical references compare equal and a null sorts first; otherwise the comparison is
     * delegated to the first group's base.
     */
    public int compare(Object o1, Object o2) {
        if(o1==o2)return 0;
        if(o1==null) return -1;
        if(o2==null) return 1;
        return ((UserDefinedGroup)o1)._groupBase.compare(((UserDefinedGroup)o1)._groupBase, ((UserDefinedGroup)o2)._groupBase);
    }

    /**
     * A null or unbacked argument makes this group greater, and an unbacked this makes it smaller,
     * so unbacked groups sort before backed ones.
     */
    public int compareTo(Object o) {
        if(this==o) return 0;
        if((o==null)||((UserDefinedGroup)o)._groupBase==null) return 1;
        
        if(_groupBase==null) return -1;
        return this.compare(this, o);
    }
    
    /**
     * Thrown by addMember when an object's kind does not match the group type.
     */
    public static class IllegalTypeException extends Exception{
        public IllegalTypeException(String name){
            super(name);
        }
    }
}
