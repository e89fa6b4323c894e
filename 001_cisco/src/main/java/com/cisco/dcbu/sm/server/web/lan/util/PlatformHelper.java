/*
 * Answers questions about a PlatformType, either by reading the PlatformDetails annotation on the
 * matching enum constant through reflection or by testing the type against fixed sets of
 * constants. Each annotation-driven check scans the enum's declared fields and skips anything that
 * is not an enum constant. It then finds the constant equal to the argument and returns one
 * attribute of its annotation, falling back to a default when no annotated match exists.
 * getPlatformType works in reverse, mapping a descriptive string to a constant by substring
 * matching against each annotation's comma-separated validFormat list.
 */
package com.cisco.dcbu.sm.server.web.lan.util;

import com.cisco.dcbu.dcm.model.PlatformDetails;
import com.cisco.dcbu.dcm.model.enumkind.PlatformType;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class for validating platform type
 */
public class PlatformHelper {
    private static final Log log = LogFactory.getLog(PlatformHelper.class);

    public static boolean isSupported(PlatformType platformType) {
        // A null type is reported as unsupported without scanning.
        if (platformType==null)
            return false;
        
        // getDeclaredFields also returns fields of the enum that are not constants, such as its
        // synthetic values array, and the isEnumConstant test drops those.
        Field[] fields = PlatformType.class.getDeclaredFields();
        for(Field field: fields){
    		try {
                if(!field.isEnumConstant())
                    continue;
            	
    			// The constants are static fields, so get ignores the object passed in and returns
    			// the constant itself for comparison.
    			if(platformType.equals(field.get(platformType))){    			
    				PlatformDetails annotations =   field.getAnnotation(PlatformDetails.class);
                    // A matching constant without the annotation is passed over, and since no
                    // other constant can equal the argument, the loop ends and false is returned.
                    if(annotations == null)
                    	continue;
                    if(!annotations.isSupported())
                    	return false;
                    else
                    	return true;
    			}
        	} catch (IllegalArgumentException e) {
        		// Reflection errors are logged at debug level only, and the scan moves on to the
        		// next field.
        		log.debug(e.getMessage());
			} catch (IllegalAccessException e) {
				log.debug(e.getMessage());
			}
        }
        return false;
    }

    public static boolean isVirtualized(PlatformType platformType)
    {
        // This is the same scan as isSupported but without the null guard, so the argument must be
        // non-null because equals is called on it.
        Field[] fields = PlatformType.class.getDeclaredFields();
        for(Field field: fields){
    		try {
                if(!field.isEnumConstant())
                    continue;
            	
    			if(platformType.equals(field.get(platformType))){    			
    				PlatformDetails annotations =   field.getAnnotation(PlatformDetails.class);
                    if(annotations == null)
                    	continue;
                    if(!annotations.isVirtualized())
                    	return false;
                    else
                    	return true;
    			}
        	} catch (IllegalArgumentException e) {
        		log.debug(e.getMessage());
			} catch (IllegalAccessException e) {
				log.debug(e.getMessage());
			}
        }
        return false;
    }
    
    public static boolean skipLicenseCheck(PlatformType platformType)
    {
        Field[] fields = PlatformType.class.getDeclaredFields();
        for(Field field: fields){
    		try {
                if(!field.isEnumConstant())
                    continue;
            	
    			if(platformType.equals(field.get(platformType))){    			
    				PlatformDetails annotations =   field.getAnnotation(PlatformDetails.class);
                    if(annotations == null)
                    	continue;
                    if(!annotations.skipLicenseCheck())
                    	return false;
                    else
                    	return true;
    			}
        	} catch (IllegalArgumentException e) {
        		log.debug(e.getMessage());
			} catch (IllegalAccessException e) {
				log.debug(e.getMessage());
			}
        }
        return false;
    }

    public static PlatformType getPlatformType(String platformString)
    {
        // Unlike the scans above, every declared field is examined and only the annotation filters
        // them, so fields without a non-blank validFormat are skipped.
        Field[] fields = PlatformType.class.getDeclaredFields();
        for(Field field: fields){
        	PlatformDetails annotations =   field.getAnnotation(PlatformDetails.class);
            if(annotations == null || 
               annotations.validFormat()==null || annotations.validFormat().trim().length()==0)
            	continue;
            
        	// Tokens are not trimmed, and the first token found anywhere inside platformString
        	// wins, in field declaration order. For example, with a validFormat of A1,B2, the
        	// string model B2-x matches on the second token and that constant is returned.
        	String[] validStrs = annotations.validFormat().split(",");
        	for(String str: validStrs){
        		if(platformString.contains(str)){
        			try {
						PlatformType platformType = (PlatformType)field.get(null);
						if(PlatformType.C6500.equals(platformType))
							platformType = PlatformType.C6500;
						return platformType;
					} catch (IllegalArgumentException e) {
						log.debug(e.getMessage());
					} catch (IllegalAccessException e) {
						log.debug(e.getMessage());
					}
        		}
        	}
        }
        // This is returned when no token of any annotation occurs in platformString.
        return PlatformType.UNSUPPORTED;
    }

    /**
     * This method is used to find if vdc are available on platform type.
     */
    public static boolean hasVdc(PlatformType pfType) {
        // True only for the ten listed types; any other type, including null, gives false because
        // equals is called on the constants.
        if (!(PlatformType.DC3.equals(pfType) || 
                PlatformType.N5K.equals(pfType) || 
                PlatformType.N5500.equals(pfType) || 
                PlatformType.N4KI.equals(pfType) || 
                PlatformType.N4KD.equals(pfType) || 
                PlatformType.N1KV.equals(pfType) || 
                PlatformType.N1010.equals(pfType) || 
                PlatformType.UCS6100.equals(pfType) || 
                PlatformType.FWSM.equals(pfType) || 
                PlatformType.N3K.equals(pfType)))
            return false;
        else
            return true;
    }

    /**
     * This method returns true if switch has vcs
     */
    public static boolean hasVcs(PlatformType pfType) {
        if (PlatformType.ESX.equals(pfType))
            return true;

        return false;
    }
    
    public static boolean isMdsDevice(PlatformType platformType) {
        // Enum constants are singletons, so == is an exact test and null yields false.
        return (platformType == PlatformType.MDS ||
            platformType == PlatformType.MDS_9100 ||
            platformType == PlatformType.MDS_9200 ||
            platformType == PlatformType.MDS_9500);
    }

    public static boolean isFcDevice(PlatformType platformType) {
        return (platformType == PlatformType.MDS ||
            platformType == PlatformType.MDS_9100 ||
            platformType == PlatformType.MDS_9200 ||
            platformType == PlatformType.MDS_9500) ||
            platformType == PlatformType.ENDDEVICE;
    }

    public static boolean isCatDevice(PlatformType platformType) {
        return (platformType == PlatformType.C6500);
    }

    public static boolean isFirewallDevice(PlatformType platformType) {
        return (platformType == PlatformType.FWSM || platformType == PlatformType.ASA);
    }

    public static boolean isUCSDevice(PlatformType pfType) {
        return PlatformType.UCS6100.equals(pfType);
    }
    
    public static boolean isCdpProbeRequired(PlatformType pfType)
    {
        // Unlike the debug-logged scans, failures here are logged at error level with the stack
        // trace. When no annotated constant matches, the default is true rather than false.
        Field[] fields = PlatformType.class.getDeclaredFields();
        for(Field field: fields){
    		try {
                if(field == null || !field.isEnumConstant())
                    continue;
            	
    			if(pfType.equals(field.get(pfType))){    			
    				PlatformDetails annotations =   field.getAnnotation(PlatformDetails.class);
                    if(annotations == null)
                    	continue;
                    return annotations.isCdpProbeRequired();
    			}
        	} catch (IllegalArgumentException e) {
        		log.error(e.getMessage(),e);
			} catch (IllegalAccessException e) {
				log.error(e.getMessage(),e);
			}
        }
        return true;
    }
    
    public static boolean isReadOnly(PlatformType pfType)
    {
        // This is the same scan for the read-only attribute, again defaulting to true when no
        // annotated match is found.
        Field[] fields = PlatformType.class.getDeclaredFields();
        for(Field field: fields){
    		try {
                if(field == null || !field.isEnumConstant())
                    continue;
            	
    			if(pfType.equals(field.get(pfType))){    			
    				PlatformDetails annotations =   field.getAnnotation(PlatformDetails.class);
                    if(annotations == null)
                    	continue;
                    return annotations.isReadOnly();
                }
        	} catch (IllegalArgumentException e) {
        		log.error(e.getMessage(),e);
    		} catch (IllegalAccessException e) {
    			log.error(e.getMessage(),e);
    		}
        }
        return true;
    }
}
