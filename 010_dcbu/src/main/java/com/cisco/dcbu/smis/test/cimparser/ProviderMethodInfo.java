/*
 * Holds one provider method's name, a namespace built up segment by segment, and its parameter
 * descriptions keyed by parameter name.
 */
package com.cisco.dcbu.smis.test.cimparser;

import java.util.HashMap;
import java.util.Map;

public class ProviderMethodInfo {
	private String methodName;

	private String namespaceName;

	private CimObjectPathInfo cimObjectPathInfo;


	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	private Map<String,ProviderMethodParamInfo> paramName2MethodParamInfo = 
		new HashMap<String, ProviderMethodParamInfo>();
	
	public ProviderMethodParamInfo getProviderMethodParamInfo(String paramName){
		return paramName2MethodParamInfo.get(paramName);
	}
	
	public Map<String,ProviderMethodParamInfo> getProviderMethodParamInfoMap(){
		return paramName2MethodParamInfo;		
	}

	/**
	 * Params that are null or have a null or empty name are dropped silently; a second param with
	 * the same name replaces the first.
	 */
	public void addProviderMethodParamInfo(ProviderMethodParamInfo providerMethodParamInfo){
		if(providerMethodParamInfo == null || providerMethodParamInfo.getMethodParamName() == null || "".equals(providerMethodParamInfo.getMethodParamName()))
        	return;
		paramName2MethodParamInfo.put(providerMethodParamInfo.getMethodParamName(), providerMethodParamInfo);
		
	}

	
	public String getNamespaceName() {
		return namespaceName;
	}

	/**
	 * Appends instead of replacing once a non-empty value is set: "root" then "cimv2" gives
	 * "root/cimv2", and a later null gives "root/cimv2/null".
	 */
	public void setNamespaceName(String namespaceName) {
		if(this.namespaceName != null && !"".equals(this.namespaceName)){
			StringBuffer ns = new StringBuffer(this.namespaceName).append("/").append(namespaceName);
			this.namespaceName = ns.toString(); 
		} else {
		  this.namespaceName = namespaceName;
		}
	}
}
