// Stand-in for the JSR 48 WBEM API interface javax.wbem.provider.AssociatorProvider, which no registry here serves: only the members that the CIM server stand-in (com.wbemsolutions.wbem.jserver.CIMServer) calls.
package javax.wbem.provider;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/** A provider of an association class: the objects that its instances join to a given object. */
public interface AssociatorProvider {

    CloseableIterator<CIMObjectPath> associatorNames(CIMObjectPath pAssociationClass, CIMObjectPath pObjectName,
        String pResultClass, String pRole, String pResultRole) throws WBEMException;

    CloseableIterator<CIMInstance> associators(CIMObjectPath pAssociationClass, CIMObjectPath pObjectName,
        String pResultClass, String pRole, String pResultRole, boolean pIncludeClassOrigin,
        String[] pPropertyList) throws WBEMException;

    CloseableIterator<CIMInstance> references(CIMObjectPath pAssociationClass, CIMObjectPath pObjectName,
        String pRole, boolean pIncludeClassOrigin, String[] pPropertyList) throws WBEMException;
}
