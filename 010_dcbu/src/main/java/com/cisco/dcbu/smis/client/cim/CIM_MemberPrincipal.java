package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

/**
 * The property names match CIM_MemberOfCollection, but here Collection is the identity and Member
 * is the element that has access to it. Do not carry over role assumptions from that class.
 */
public interface CIM_MemberPrincipal extends CIMBaseInterface {

	// Generic methods
	public String getClassVersion();
	public String[] getKeyPropertyNames();

	// Properties
	/**
	 * The ManagedElement representing an identity.
	**/
	public void setCollection(CIMObjectPath in_value) throws IllegalArgumentException;
	public CIMObjectPath getCollection();

	/**
	 * The ManagedElement that has access to the identity.
	**/
	public void setMember(CIMObjectPath in_value) throws IllegalArgumentException;
	public CIMObjectPath getMember();

	/**
	 * The User object can access the identity because the object
	 * is directly a "member" of the Collection that represents
	 * the principal or because the object is associated to this
	 * principal by an IdentityContext relationship. This property
	 * describes whether the object is a member of the Collection
	 * representing the principal (value=1) or whether the object
	 * is associated through an IdentityContext relationship (value=2).
	 * Note that 'associated through IdentityContext' allows an object
	 * ACL to specify a context. For example, an object's Access Group
	 * could refer to an instance of IdentityContext which associates
	 * the identity and a context such as a network port.  Defined
	 * values are: Member and IdentityContext.
	**/
	public void setUserAccessBy(UnsignedInteger16 in_value) throws IllegalArgumentException;
	/**
	 * The value is 1 for direct membership of the collection and 2 for access through
	 * IdentityContext. The 16-bit type also accepts other values that have no meaning defined
	 * here.
	 */
	public UnsignedInteger16 getUserAccessBy();

}
