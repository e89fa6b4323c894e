/*
 * Serves CIM association requests for an association between two classes, each backed by a
 * ProviderHelper: _primary for the primary role and _secondary for the secondary role. Subclasses
 * supply the association class name, the two role names and their class origins. Each public
 * operation rejects a null path and runs prepareHelpers, which fetches a session token and hands
 * it to both helpers. Results are collected in an AssocPathList or AssocInstanceList, whose
 * entries are association paths keyed by the two roles. Exceptions other than SMISException are
 * logged and rethrown as CIM_ERR_FAILED.
 */
package com.cisco.dcbu.smis.provider.base;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.helper.ProviderHelper;

import java.util.ArrayList;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;

import org.wbemservices.wbem.CloseableIteratorImpl;

public abstract class CISCO_AssocProviderBase<A extends ProviderHelper, B extends ProviderHelper> extends CISCO_ProviderBase {

	/**
	 * Describes the association from the side of one given object. _this is the helper for that
	 * object's class, _other is the helper for the far side, and the two roles follow the same
	 * order. For an object of the secondary class, _this is _secondary and _primaryRole holds
	 * secondaryRole().
	 */
	private class AssociationPair {
		
		ProviderHelper _this;
		ProviderHelper _other;
		String _primaryRole;
		String _secondaryRole;
	
		AssociationPair(ProviderHelper h1, ProviderHelper h2, String prole, String srole) {
			_this = h1;
			_other = h2;
			_primaryRole = prole;
			_secondaryRole = srole;
		}	
	}

	/**
	 * makePath always puts path1 under primaryRole() and path2 under secondaryRole(), so callers
	 * must pass the primary-side path first. _prop1 and _prop2 keep only the properties built by
	 * the most recent makePath call.
	 */
	protected abstract class AssocEntityList {
		
		CIMProperty<CIMObjectPath> _prop1;
		CIMProperty<CIMObjectPath> _prop2;
		String _ns;
		
		AssocEntityList(String ns) {
			_ns = ns;
		}
		
		CIMObjectPath makePath(CIMObjectPath path1, CIMObjectPath path2) {
			// Both reference properties are built as keys that are not propagated, using the class
			// origin the subclass supplies.
			_prop1 = new CIMProperty(primaryRole(), _primary.cimRefType(), path1, true, false, primaryRoleOrigin());
			_prop2 = new CIMProperty(secondaryRole(), _secondary.cimRefType(), path2, true, false, secondaryRoleOrigin());
			return new CIMObjectPath(cimClassName(), _ns, new CIMProperty[] {_prop1, _prop2});
		}
		
		public abstract void add(CIMObjectPath path1, CIMObjectPath path2) throws SMISException;
		public abstract CloseableIterator iterator();
	}
	
	/**
	 * Holds only object paths; enumerateInstanceNames and referenceNames use it.
	 */
	protected class AssocPathList extends AssocEntityList {
		private ArrayList<CIMObjectPath> _list = new ArrayList<CIMObjectPath>();

		public AssocPathList(String ns) {
			super(ns);
		}
		
		public void add(CIMObjectPath path1, CIMObjectPath path2) throws SMISException {
			try {
				_list.add(makePath(path1, path2));
			} catch(Throwable t) {
				String s = "Error getting ObjectPath. Reason: " + t.getMessage();
				_logger.log(LogLevel.WARNING, s, t);
				throw new SMISException(SMISException.CIM_ERR_FAILED, s);
			}
		}
		
		public CloseableIterator iterator() {
			return (CloseableIterator) new CloseableIteratorImpl(_list.iterator());
		}
	}
	
	/**
	 * Builds full association instances whose only properties are the two reference keys, filtered
	 * by the local, class-origin and property-list settings given to the constructor.
	 */
	protected class AssocInstanceList extends AssocEntityList {
		private ArrayList<CIMInstance> _list;
		boolean _local, _clsOrigin;
		String[] _plist;
		
		public AssocInstanceList(String ns, boolean local, boolean clsOrigin, String[] plist) {
			super(ns);
			_local = local;
			_clsOrigin = clsOrigin;
			_plist = plist;
			_list = new ArrayList<CIMInstance>();
		}
		
		public void add(CIMObjectPath path1, CIMObjectPath path2) throws SMISException {
			try {
				CIMObjectPath path = makePath(path1, path2);
				// Uses the properties stored by the makePath call on the line above, so these two
				// steps must stay in this order.
				CIMProperty[] props = {_prop1, _prop2};
				CIMInstance ci = new CIMInstance(path, props);
				_list.add(ci.filterProperties(_local, _clsOrigin, _plist));
			} catch(Exception e) {
				String s = "Error getting ObjectPath. Reason: " + e.getMessage();
				_logger.log(LogLevel.WARNING, s, e);
				throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
			}
		}
		
		public CloseableIterator iterator() {
			return (CloseableIterator) new CloseableIteratorImpl(_list.iterator());
		}
	}
	
	/**
	 * Declared here, so within this class it hides the base class's field of the same name.
	 */
	protected static LogLevel _logger = new LogLevel();
	
	/**
	 * Set once by the constructor; every operation calls these helpers without a null check.
	 */
	protected A _primary;
	protected B _secondary;
	
	/**
	 * Subclass hooks: the association class name, the reference property name for each role, and
	 * the class origin recorded on each reference property.
	 */
	protected abstract String cimClassName();
	protected abstract String primaryRole();
	protected abstract String secondaryRole();
	
	protected abstract String primaryRoleOrigin();
	protected abstract String secondaryRoleOrigin();
	
	//setup helpers for the given provider handle
	protected void prepareHelpers() throws SMISException {
		// checkAccess stores the token in the inherited field, which is then copied to both
		// helpers; without a token it throws CIM_ERR_ACCESS_DENIED before any helper is called.
		checkAccess(mProviderHandle);
		_primary.setToken(token);
		_secondary.setToken(token);
	}

	
	//to get association pair if given classname is present in association class
	private AssociationPair getAssociationPair(String clsName) {
		// The match ignores case, and the primary class is tested first, so when both helpers
		// share a class name the pair always faces primary-first. Returns null when neither class
		// name matches.
		if(clsName.equalsIgnoreCase(_primary.cimClassName()))
			return new AssociationPair(_primary, _secondary, primaryRole(), secondaryRole());
		else if(clsName.equalsIgnoreCase(_secondary.cimClassName()))
			return new AssociationPair(_secondary, _primary, secondaryRole(), primaryRole());
		else return null;	
	}
	
	//build the association instance for the given objectpath
	private CIMInstance makeInstance(CIMObjectPath pOp, boolean local, boolean clsOrigin, String[] pList) throws SMISException {
		// Reads the two reference keys by role name, resolves each through its helper, and if both
		// objects exist, reuses the caller's key properties under cimClassName() and the caller's
		// namespace.
		CIMObjectPath fCop = (CIMObjectPath) pOp.getKey(primaryRole()).getValue();
		CIMObjectPath sCop = (CIMObjectPath) pOp.getKey(secondaryRole()).getValue();
		
		if(fCop == null || sCop == null) {
			String s = "Corrupt ObjectPath: " + pOp.toString();
			_logger.log(LogLevel.WARNING, s);
			throw new SMISException(SMISException.CIM_ERR_INVALID_PARAMETER, s);
		}
		
		try {
			Object obj1 = _primary.getDomainObject(fCop);
			Object obj2 = _secondary.getDomainObject(sCop);
			if(obj1 != null && obj2 != null) {
				CIMProperty fprop = pOp.getKey(primaryRole());
				CIMProperty vprop = pOp.getKey(secondaryRole());
				CIMProperty[] props = {fprop, vprop};
				CIMObjectPath path = new CIMObjectPath(cimClassName(), pOp.getNamespace(), props);
				CIMInstance ci = new CIMInstance(path, props);
				return ci.filterProperties(local, clsOrigin, pList);
			} else {
				String s = "instance doesnot exist : " + pOp.toString();
				throw new SMISException(SMISException.CIM_ERR_FAILED, s);
			}
					
		} catch(SMISException se) {
			String s = "instance doesnot exist : " + pOp.toString() + "::" + se.getMessage();
			throw new SMISException(SMISException.CIM_ERR_FAILED, s);
		}
		catch(Exception e) {
			String s = "instance doesnot exist : " + pOp.toString() + "::" + e.getMessage();
			_logger.log(LogLevel.WARNING, s, e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, s, e);
		}
	}
	
	/**
	 * Lists associations from the primary side only: for each primary domain object, the secondary
	 * helper returns its associated names, and each non-null name adds one entry. For example, two
	 * primaries with 3 and 0 associated names give 3 entries. A null array gives
	 * CIM_ERR_NOT_FOUND; an empty array gives an empty iterator.
	 */
	private CloseableIterator enumerate(AssocEntityList list) throws SMISException {
		try {
			Object[] objs = _primary.getAllDomainObjects();
			if(objs == null) {
				String s = "No instance found for " + _primary.cimClassName();
				_logger.log(LogLevel.WARNING, s);
				throw new SMISException(SMISException.CIM_ERR_NOT_FOUND, s);
			}
			
			for(Object obj : objs) {
				CIMObjectPath path1 = _primary.getObjectPath(obj);
				ArrayList<CIMObjectPath> paths2 = _secondary.getAssociatedNames(obj);
				if(paths2.size() == 0) {
					_logger.log(LogLevel.INFO, "No associated names found for: " + path1);
				}
				
				for(int i = 0; i < paths2.size(); i++) {
					CIMObjectPath path2 = paths2.get(i);
					if(path2 != null) {
						 list.add(path1, path2);
					}
				}
			}
			return list.iterator();	
			
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	

	/**
	 * Resolves the given object through the helper for its own class and rebuilds its path with
	 * getObjectPath. It then adds one entry for each name the other helper reports as associated
	 * with it.
	 */
	private CloseableIterator getReferences(CIMObjectPath assocPath, CIMObjectPath objPath, AssocEntityList list) throws SMISException {
		checkObjPath(objPath);
		
		String cname = objPath.getObjectName();
		_logger.log(LogLevel.INFO, "CLASSNAME: " + cname);
		AssociationPair ap = getAssociationPair(cname);
		
		if(ap == null) {
			String s = "Object of unknown type: " + objPath.toString();
			_logger.log(LogLevel.WARNING, s);	
			throw new SMISException(SMISException.CIM_ERR_FAILED, s);
		}
		
		try
		{
			checkAccess(mProviderHandle);
			
			// True when the object plays the secondary role. In that case the other side's path is
			// passed first, so the primary-side path stays under primaryRole().
			boolean isReversed = !(ap._primaryRole.equals(primaryRole()));

			Object obj = ap._this.getDomainObject(objPath);
			CIMObjectPath thisObjPath = ap._this.getObjectPath(obj);
			ArrayList<CIMObjectPath> otherPaths = ap._other.getAssociatedNames(obj);
			
			for(CIMObjectPath op : otherPaths) {
				if(isReversed)
					list.add(op, thisObjPath);
				else
					list.add(thisObjPath, op);
			}
			return list.iterator();
			
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	protected CISCO_AssocProviderBase(A primary, B secondary) {
		_primary = primary;
		_secondary = secondary;
	}
	
	/**
	 * Every returned path carries the namespace of the request path.
	 */
	public CloseableIterator enumerateInstanceNames(CIMObjectPath op) throws SMISException {
		
		checkObjPath(op);
		try {
			prepareHelpers();
			return enumerate(new AssocPathList(op.getNamespace())); 
			
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	public CloseableIterator enumerateInstances(CIMObjectPath op, boolean local, boolean clsOrigin, String[] pList) throws SMISException {
		
		checkObjPath(op);
		try {
			prepareHelpers();
			return enumerate(new AssocInstanceList(op.getNamespace(), local, clsOrigin, pList));
			
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	public CIMInstance getInstance(CIMObjectPath pOp, boolean pLocalOnly, boolean pIncludeClassOrigin, String[] pPropertyList) throws SMISException {
		checkObjPath(pOp);
		
		// An association path must carry exactly the two reference keys. Any other key count is
		// rejected with CIM_ERR_INVALID_PARAMETER before access is checked.
		if(pOp.getKeys() == null || pOp.getKeys().length != 2) {
			String s = "Error in ObjectPath: " + pOp.toString();
			_logger.log(LogLevel.WARNING, s);
			throw new SMISException(SMISException.CIM_ERR_INVALID_PARAMETER, s);
		}
		
		try {
			prepareHelpers();
			return makeInstance(pOp, pLocalOnly, pIncludeClassOrigin, pPropertyList);
			
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	public CloseableIterator associatorNames(CIMObjectPath pAssocName, CIMObjectPath cOp, String pResultClass, String pRole,
			String pResultRole) throws SMISException {
		checkObjPath(cOp);
		
		String cname = cOp.getObjectName();
		_logger.log(LogLevel.INFO, "CLASSNAME: " + cname);
		AssociationPair ap = getAssociationPair(cname);
		
		if(ap == null) {
			throw new SMISException(SMISException.CIM_ERR_FAILED, "Unknown association: " + cname);	
		}
		
		// A role filter that does not fit this association gives an empty result, not an error.
		// The access check runs only after the class and role checks.
		if(!validRole(pRole, pResultRole, ap)) {
			return (CloseableIterator) new CloseableIteratorImpl(new ArrayList<CIMObjectPath>().iterator());
		}

		try
		{
			prepareHelpers();
			Object obj = ap._this.getDomainObject(cOp);
			return (CloseableIterator) new CloseableIteratorImpl(ap._other.getAssociatedNames(obj).iterator());
			
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	public CloseableIterator associators(CIMObjectPath pAssocName, CIMObjectPath cOp, String pResultClass, 
			String pRole, String pResultRole, boolean pIncludeClassOrigin, String[] pPropertyList) throws SMISException {
		
		checkObjPath(cOp);
		
		String cname = cOp.getObjectName();
		_logger.log(LogLevel.INFO, "CLASSNAME: " + cname);
		AssociationPair ap = getAssociationPair(cname);

		if(ap == null) {
			throw new SMISException(SMISException.CIM_ERR_FAILED, "Unknown association: " + cname);	
		}

		if(!validRole(pRole, pResultRole, ap)) {
			return (CloseableIterator) new CloseableIteratorImpl(new ArrayList<CIMInstance>().iterator());
		}
		
		try
		{
			prepareHelpers();
			Object obj = ap._this.getDomainObject(cOp);
			// The instances come from the far-side helper. Each one is filtered with localOnly set
			// to false and written back into the same list by index.
			ArrayList<CIMInstance> ret = ap._other.getAssociatedObjects(obj);
			
			for(int i = 0; i < ret.size(); i++) {
				CIMInstance ci = ret.get(i);
				ci = ci.filterProperties(false, pIncludeClassOrigin, pPropertyList);
				ret.set(i, ci);
			}
			
			return (CloseableIterator) new CloseableIteratorImpl(ret.iterator());
				
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	public CloseableIterator referenceNames(CIMObjectPath pAssocName, CIMObjectPath cOp, String pRole) throws SMISException {
		checkObjPath(cOp);

		try{
			prepareHelpers();
			// Path-only entries; getReferences puts the paths in role order.
			AssocEntityList list = new AssocPathList(cOp.getNamespace());
			return getReferences(pAssocName, cOp, list);
			
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	public CloseableIterator references(CIMObjectPath pAssocName, CIMObjectPath cOp, String pRole,
			boolean clsorigin, String[] plist) throws SMISException {
		checkObjPath(cOp);
	
		try{
			prepareHelpers();
			// Reference instances are always filtered with localOnly set to false.
			AssocEntityList list = new AssocInstanceList(cOp.getNamespace(), false, clsorigin, plist);
			return getReferences(pAssocName, cOp, list);
				
		} catch(SMISException se) {
			throw se;
		}
		catch(Exception e) {
			_logger.log(LogLevel.WARNING, e.getMessage(), e);
			throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
		}
	}
	
	
	/**
	 * Only null is rejected here; the contents of the path are not checked.
	 */
	protected void checkObjPath(CIMObjectPath cOp) throws SMISException {		
		if(cOp == null) {
			String s = "CIMObjectPath is null";
			_logger.log(LogLevel.INFO, s);
			throw new SMISException(SMISException.CIM_ERR_INVALID_PARAMETER, s);
		}
	}
	
	/**
	 * A null role places no limit. When both sides share one class, the object could play either
	 * role, so each argument may match either role name. Otherwise pRole must match this side's
	 * role and pResultRole the far side's role, ignoring case. For example, with roles
	 * Antecedent/Dependent and an object of the secondary class, a role of "Antecedent" returns
	 * false.
	 */
	private boolean validRole(String primary, String secondary, AssociationPair ap) {
		
		if(ap._this.cimClassName().equals(ap._other.cimClassName())) {
			if(primary != null &&
					!primary.equalsIgnoreCase(ap._primaryRole) && !primary.equalsIgnoreCase(ap._secondaryRole))
				return false;
			if(secondary != null &&
					!secondary.equalsIgnoreCase(ap._primaryRole) && !secondary.equalsIgnoreCase(ap._secondaryRole))
				return false;
		} else {
			if((primary != null && !primary.equalsIgnoreCase(ap._primaryRole)) ||
				(secondary != null && !secondary.equalsIgnoreCase(ap._secondaryRole)))
			return false;
		}
		
		return true;
	}
	
}
