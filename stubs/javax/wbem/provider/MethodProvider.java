// Stand-in for the JSR 48 WBEM API interface javax.wbem.provider.MethodProvider, which no registry here serves: only the members that the CIM server stand-in (com.wbemsolutions.wbem.jserver.CIMServer) calls.
package javax.wbem.provider;

import javax.cim.CIMArgument;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/** A provider of the extrinsic methods of its classes. */
public interface MethodProvider {

    /** Runs the method; the out arguments are put into pOutArgs. */
    Object invokeMethod(CIMObjectPath pName, String pMethodName, CIMArgument<?>[] pInArgs,
        CIMArgument<?>[] pOutArgs) throws WBEMException;
}
