package com.cisco.dcbu.sm.server.web.lan.util;

import com.cisco.dcbu.dcm.common.PropertyErrorInfo;
import com.cisco.dcbu.dcm.common.util.IntegerRange;
import com.cisco.dcbu.dcm.connector.ConnectorException;
import com.cisco.dcbu.dcm.model.AaaAuthenticationException;
import com.cisco.dcbu.dcm.model.AppException;
import com.cisco.dcbu.dcm.model.ConnectionException;
import com.cisco.dcbu.dcm.model.FeatureException;
import com.cisco.dcbu.dcm.model.FileRepositoryConnectorException;
import com.cisco.dcbu.dcm.model.InstanceException;
import com.cisco.dcbu.dcm.model.InstanceNameId;
import com.cisco.dcbu.dcm.model.InternalServerException;
import com.cisco.dcbu.dcm.model.ParameterException;
import com.cisco.dcbu.dcm.model.PropertiesException;
import com.cisco.dcbu.dcm.model.SecurityException;
import com.cisco.dcbu.dcm.model.TopObject;
import com.cisco.dcbu.dcm.model.metadata.MetadataException;
import com.cisco.dcbu.dcm.model.security.ApplicationUser;
import com.cisco.dcbu.dcm.translator.TranslationException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.StaleObjectStateException;
import org.hibernate.proxy.HibernateProxy;

/**
 * Static factories that build, but do not throw, application exceptions. Each one pairs a numeric
 * error code with a MessageFormat message, and callers decide whether to throw the result.
 */
public final class ExceptionHelper
{
    /*
     * This is necessary because we're using hibernate and deferring the initialization of some properties, which causes
     * the getClass() to not return the correct class, so instead we use Hibernate.getClass(Object) to return the
     * correct class
     */
    public static final String getElementType(TopObject element)
    {
        // A null element fails this test and then throws NullPointerException on getClass below.
        if (element instanceof HibernateProxy)
        {
            // Hibernate.getClass initializes an uninitialized proxy as a side effect. A proxy
            // whose session is already closed can therefore throw here instead of returning a
            // name.
            return Hibernate.getClass(element).getName();
        }
        else
        {
            return element.getClass().getName();
        }
    }

    /**
     * getName returns the binary name, so nested classes appear as Outer$Inner.
     */
    public static final String getElementType(Class clazz)
    {
        return clazz.getName();
    }

    /**
     * Constructs InstanceException to indicate an attempt to perform an operation on an element which does not exist in the database
     * 
     * @param elementType The type of element e.g. NexusLane.class.getName(), VirtualNetwork.class.getName()
     * @param elementIdentifier The instance identification of the element for which the exception is thrown
     * @param elementDisplayString The display string for the element
     * @return InstanceException
     */
    public static final InstanceException noSuchElement(String elementType, Object elementIdentifier, String elementDisplayString)
    {
        // MessageFormat formats Number arguments with the default locale's grouping, so an Integer
        // identifier 1234 appears as "1,234" in an English locale. {0} is used twice, giving e.g.
        // "Invalid Port. Port 42 does not exist."
        String msg = MessageFormat.format("Invalid {0}. {0} {1} does not exist.", elementDisplayString, elementIdentifier);
        InstanceException e = new InstanceException(elementType, elementIdentifier, 1, msg);

        return e;
    }
    
    /**
     * Constructs InstanceException to indicate an attempt to perform an operation on an element which does not exist in the database
     * 
     * @param elementType The type of element e.g. NexusLane.class.getName(), VirtualNetwork.class.getName()
     * @param instanceName The instance name (e.g., "Nexus-Northwest") of the <i>element</i> for which the exception is thrown
     * @param elementDisplayString The display string for the element (e.g., Device, Port). Please note that this string
     *            should <b>NOT</b> be localized unless you are 1) using this method in such a way as to retrieve
     *            the proper resource string from a resource bundle or 2) using this in back-end code that should be localized
     * @return InstanceException
     */
    public static final InstanceException noSuchElement(String elementType, String instanceName, String elementDisplayString)
    {
        // The quotes around {1} are literal double quotes. A single quote in any of these patterns
        // would be treated by MessageFormat as an escape and would need to be doubled.
        String msg = MessageFormat.format("Invalid instance name for {0}. {0} with instance name \"{1}\" does not exist.", elementDisplayString, instanceName);
        InstanceException e = new InstanceException(elementType, instanceName, 1, msg);

        return e;
    }
    
    /**
     * Constructs InstanceException to indicate an attempt to perform an operation on an element with invalid instance name
     * 
     * @param elementType The type of element e.g. NexusLane.class.getName(), VirtualNetwork.class.getName()
     * @param instanceName The instance name of the <i>element</i> for which the exception is thrown
     * @param elementDisplayString The display string for the element (e.g., Device, Port). Please note that this string
     *            should <b>NOT</b> be localized unless you are 1) using this method in such a way as to retrieve
     *            the proper resource string from a resource bundle or 2) using this in back-end code that should be localized
     * @return InstanceException
     */
    public static final InstanceException invalidInstanceName(String elementType, String instanceName, String elementDisplayString)
    {
        // The instance name is kept only on the exception (code 3) and is not shown in the
        // message.
        String msg = MessageFormat.format("Invalid instance name for {0}.", elementDisplayString);
        InstanceException e = new InstanceException(elementType, instanceName, 3, msg);

        return e;
    }
    /**
     * Constructs InstanceException to indicate an attempt to retrieve an element which does not exist in the database
     * 
     * @param instanceNameId The instance name/id pair of the <i>element</i> for which the exception is thrown
     * @param elementDisplayString The display string for the element (e.g., Device, Port). Please note that this string
     *            should <b>NOT</b> be localized unless you are 1) using this method in such a way as to retrieve
     *            the proper resource string from a resource bundle or 2) using this in back-end code that should be localized
     * @return InstanceException
     */
    public static final InstanceException noSuchElement(InstanceNameId instanceNameId, String elementDisplayString)
    {
        // instanceNameId must be non-null. It supplies the class name, and the whole pair is
        // stored as the identifier rather than just the name.
        String msg = MessageFormat.format("Invalid instance name for {0}. {0} with instance name \"{1}\" does not exist.", elementDisplayString, instanceNameId.getInstanceName());
        InstanceException e = new InstanceException(instanceNameId.getClassName(), instanceNameId, 1, msg);

        return e;
    }

    /**
     * Constructs InstanceException to indicate an attempt to create an element when an element with identical unique data fields already exists in the database
     * 
     * @param elementType The type of element e.g. NexusLane.class.getName(), VirtualNetwork.class.getName()
     * @param elementIdentifier The instance identification of the element for which the exception is thrown
     * @param elementDisplayString The display string for the element
     * @return InstanceException
     */
    public static final InstanceException nonUniqueElementCreation(String elementType, Object elementIdentifier, String elementInstanceName, String elementDisplayString)
    {
        // The identifier is converted with toString so that MessageFormat neither groups its
        // digits nor prints "null". A null identifier leaves a blank slot, while the exception
        // still receives the original, possibly null, identifier.
        String id = (elementIdentifier != null) ? elementIdentifier.toString() : "";
        String msg = MessageFormat.format("{0} {1} cannot be created. {0} {1} already exists.", elementDisplayString, id);
        InstanceException e = new InstanceException(elementType, elementInstanceName, elementIdentifier, 2, msg);

        return e;
    }

    /**
     * Constructs InstanceException to indicate an attempt to create a binding entry which already exists in the database with same MAC address
     * 
     * @param elementType The type of element e.g. NexusLane.class.getName(), VirtualNetwork.class.getName()
     * @param elementIdentifier The instance identification of the element for which the exception is thrown
     * @param elementDisplayString The display string for the element
     * @return InstanceException
     */
    public static final InstanceException nonUniqueElementCreationSameMacAdd(String elementType, Object elementIdentifier, String elementInstanceName, String elementDisplayString)
    {
        String id = (elementIdentifier != null) ? elementIdentifier.toString() : "";
        String msg = MessageFormat.format("{0} {1} cannot be created. Binding entry already exists with same MAC address", elementDisplayString, id);
        // Code 130006 marks the MAC-address clash. The IP-in-VLAN variant below uses 130005 with
        // otherwise identical arguments.
        InstanceException e = new InstanceException(elementType, elementInstanceName, elementIdentifier, 130006, msg);

        return e;
    }
    
    /**
     * Constructs InstanceException to indicate an attempt to create a binding entry which already exists in the database with same IP address in the VLAN 
     * 
     * @param elementType The type of element e.g. NexusLane.class.getName(), VirtualNetwork.class.getName()
     * @param elementIdentifier The instance identification of the element for which the exception is thrown
     * @param elementDisplayString The display string for the element
     * @return InstanceException
     */
    public static final InstanceException nonUniqueElementCreationSameIpAdd(String elementType, Object elementIdentifier, String elementInstanceName, String elementDisplayString)
    {
        String id = (elementIdentifier != null) ? elementIdentifier.toString() : "";
        String msg = MessageFormat.format("{0} {1} cannot be created. Binding entry already exists with same IP address in VLAN", elementDisplayString, id);
        InstanceException e = new InstanceException(elementType, elementInstanceName, elementIdentifier, 130005, msg);

        return e;
    }

    /**
     * Constructs InstanceException to indicate an attempt to create an element when an element with with same InstanceNameId-key already exists in the database
     * 
     * @param elementType The type of element e.g. NexusLane.class.getName(), VirtualNetwork.class.getName()
     * @param elementIdentifier The instance identification of the element for which the exception is thrown
     * @param elementDisplayString The display string for the element
     * @return InstanceException
     */
    public static final InstanceException duplicateElementCreation(String elementType, Object elementIdentifier, String elementInstanceName, String elementDisplayString)
    {
        String id = (elementIdentifier != null) ? elementIdentifier.toString() : "";
        String msg = MessageFormat.format("Cannot create multiple instances of {0} {1}.", elementDisplayString, id);
        // Code 29 separates a duplicate InstanceNameId key from the code 2 unique-field clash in
        // nonUniqueElementCreation.
        InstanceException e = new InstanceException(elementType, elementIdentifier, 29, msg);

        return e;
    }

    /**
     * Constructs ParameterException to indicate that parameter is missing
     * 
     * @param paramName Name of parameter
     * @return ParameterException
     */
    public static final ParameterException apiParameterNotSpecified(String paramName)
    {
        // This uses the same text as getValueNotSpecifiedErrorInfo, but it builds a
        // ParameterException with code 13 instead of a property error with code 9.
        String msg = MessageFormat.format("Value is not specified for {0}.", paramName);
        ParameterException e = new ParameterException(paramName, 13, msg);

        return e;
    }

    /**
     * Constructs ParameterException to indicate that parameter is invalid
     * 
     * @param paramName Name of parameter
     * @param reason Reason why parameter is invalid
     * @return ParameterException
     */
    public static final ParameterException apiParameterInvalid(String paramName, String reason)
    {
        String msg = MessageFormat.format("Invalid value for {0}.", paramName);
        // Since a period is appended, reason should be given without one. Example: "Invalid value
        // for vlanId. Must be numeric."
        if (reason != null)
        {
            msg = msg + " " + reason + ".";
        }

        ParameterException e = new ParameterException(paramName, 14, msg);

        return e;
    }

    /**
     * Constructs ParameterException to indicate that a parameter has duplicate elements
     * 
     * @param objectType Type of object that has duplicates
     * @param objectName Name of object that has duplicates
     * @param paramName Name of parameter
     * @param reason Reason why parameter is invalid
     * @return ParameterException
     */
    public static final ParameterException apiParameterDuplicateElements(String objectType, Object objectName, String paramName, String reason)
    {
        // The parameter name comes first in the message. Example: paramName "vlans", objectType
        // "VLAN", objectName 10 give "vlans has duplicate VLAN 10."
        String msg = MessageFormat.format("{0} has duplicate {1} {2}.", paramName, objectType, objectName);
        if (reason != null)
        {
            msg = msg + " " + reason + ".";
        }

        ParameterException e = new ParameterException(paramName, 15, msg);

        return e;
    }

    /**
     * Constructs InternalServerException.
     * 
     * @param cause Exception that caused InternalServerException
     * @return InternalServerException
     */
    public static final InternalServerException internalServerException(Throwable cause)
    {
        // Causes not matched by any branch keep code -1. A null message falls back to toString,
        // which includes the exception's class name. A null cause throws NullPointerException
        // here.
        int code = -1;
        String msg = cause.getMessage();
        if (msg == null)
        {
            msg = cause.toString();
        }

        // Translation and connector failures share code 20, so the order of these two tests does
        // not affect the outcome.
        if (cause instanceof TranslationException)
        {
            code = 20;
        }
        else if (cause instanceof ConnectorException)
        {
            code = 20;
        }
        else if (cause instanceof HibernateException)
        {
            code = 22;
            // StaleObjectStateException is itself a HibernateException, so it must be tested
            // inside this branch. Both Hibernate paths replace the cause's text with a fixed
            // message, which means the original Hibernate detail is not carried into the result.
            if (cause instanceof StaleObjectStateException)
            {
                msg = "Failed to update the database with configurations applied to the device due to concurrent modification of same object(s).";
            }
            else
            {
                msg = "Failed to update the database with configurations applied to the device.";
            }
        }

        InternalServerException e = new InternalServerException(code, msg);
        // This prints the trace of the newly created exception, which starts at this helper. The
        // cause's own stack is not passed to the constructor above.
        e.printStackTrace();
        return e;
    }

    /**
     * Constructs AppException from passed in MetadataException
     * 
     * @param elementType The type of element e.g. NexusLane.class.getName(), VirtualNetwork.class.getName()
     * @param elementIdentifier The instance identification of the element for which the exception is thrown
     * @param elementInstanceName The instance name of the element for which the exception is thrown
     * @param cause MetadataException that was thrown
     * @param elementDisplayString The display string for the element (e.g., Device, Port). Please note that this string
     *            should <b>NOT</b> be localized unless you are 1) using this method in such a way as to retrieve
     *            the proper resource string from a resource bundle or 2) using this in back-end code that should be localized
     * @return AppException, which is either PropertiesException or InternalServerException
     */
    public static final AppException metadataException(String elementType, Object elementIdentifier, String elementInstanceName, MetadataException cause, String elementDisplayString)
    {
        String id = (elementIdentifier != null) ? elementIdentifier.toString() : "";
        String msg = MessageFormat.format("Invalid property values for {0} {1}.", elementDisplayString, id);

        // Only a MetadataException carrying property error infos becomes a PropertiesException
        // with code 12. Otherwise the element details are dropped and only the cause's message
        // survives, under code 23.
        if (cause.getPropertyErrorInfos() != null)
        {
            PropertiesException e = new PropertiesException(elementType, elementIdentifier, elementInstanceName, 12, msg);
            // The value returned by addErrors is what the caller receives, typed as AppException.
            return e.addErrors(cause.getPropertyErrorInfos());
        }
        else
        {
            return new InternalServerException(23, cause.getMessage());
        }
    }

    /**
     * Constructs a FeatureException indicating that a feature is not supported
     * 
     * @param featureName The name of the feature (e.g., port channel, PIM)
     * @param elementType The type of element on which the feature is not supported
     * @param hostname The host name of the device on which the feature is not supported
     * @param neInstanceNameId The instance name/id of the device on which the feature is not supported
     * @return FeatureException
     */
    public static final FeatureException featureNotSupported(String featureName, String elementType, String hostname, InstanceNameId neInstanceNameId)
    {
        String msg = MessageFormat.format("{0} feature is not supported on {1}.", featureName, hostname);
        // neInstanceNameId is dereferenced, so it must be non-null for this and the other feature
        // helpers.
        return new FeatureException(elementType, featureName, neInstanceNameId.getInstanceName(), hostname, 19, msg);
    }

    /**
     * Constructs a FeatureException indicating that a feature is not licensed
     * 
     * @param featureName The name of the feature (e.g., port channel, PIM)
     * @param elementType The type of element on which the feature is not licensed
     * @param hostname The host name of the device on which the feature is not licensed
     * @param neInstanceNameId The instance name/id of the device on which the feature is not licensed
     * @return FeatureException
     */
    public static final FeatureException featureNotLicensed(String featureName, String elementType, String hostname, InstanceNameId neInstanceNameId)
    {
        String msg = MessageFormat.format("License for {0} feature is not installed on device {1}.", featureName, hostname);
        return new FeatureException(elementType, featureName, neInstanceNameId.getInstanceName(), hostname, 17, msg);
    }

    /**
     * Constructs a FeatureException indicating that license for a feature is expired
     * 
     * @param featureName The name of the feature (e.g., port channel, PIM)
     * @param elementType The type of element on which the feature is not licensed
     * @param hostname The host name of the device on which the license has expired
     * @param neInstanceNameId The instance name/id of the device on which the license has expired
     * @return FeatureException
     */
    public static final FeatureException featureLicenseExpired(String featureName, String elementType, String hostname, InstanceNameId neInstanceNameId)
    {
        String msg = MessageFormat.format("License for {0} has expired on {1}.", featureName, hostname);
        return new FeatureException(elementType, featureName, neInstanceNameId.getInstanceName(), hostname, 18, msg);
    }

    /**
     * Constructs a FeatureException indicating that a feature is disabled
     * 
     * @param featureName The name of the feature (e.g., port channel, PIM)
     * @param elementType The type of element on which the feature is disabled
     * @param hostname The host name of the device on which the feature is disabled
     * @param neInstanceNameId The instance name/id of the device on which the feature is disabled
     * @return FeatureException
     */
    public static final FeatureException featureDisabled(String featureName, String elementType, String hostname, InstanceNameId neInstanceNameId)
    {
        String msg = MessageFormat.format("{0} feature is disabled on device {1}.", featureName, hostname);
        return new FeatureException(elementType, featureName, neInstanceNameId.getInstanceName(), hostname, 16, msg);
    }

    /**
     * Constructs a PropertiesException indicating that a property validation failed
     * 
     * @param elementType The type of element on which whose properties are not valid
     * @param elementIdentifier The instance identification of the element
     * @param elementInstanceNameId The instance name/id of the element to which the properties belong
     * @param elementDisplayString The display string for the element
     * @param propertyErrorInfo The PropertyErrorInfo instance
     * @return PropertiesException
     */
    public static final PropertiesException propertyValidationFailed(String elementType, Object elementIdentifier, InstanceNameId elementInstanceNameId, String elementDisplayString, PropertyErrorInfo propertyErrorInfo)
    {
        List<PropertyErrorInfo> errors = null;
        if(propertyErrorInfo != null)
        {
            errors = new ArrayList<PropertyErrorInfo>();
            errors.add(propertyErrorInfo);
        }
        // Because errors is declared as a List, this resolves to the List overload rather than
        // calling itself again. A null propertyErrorInfo gives a null list, so the result is a
        // code 12 exception with no error entries.
        return propertyValidationFailed(elementType, elementIdentifier, elementInstanceNameId, elementDisplayString, errors);
    }
    
    /**
     * Constructs a PropertiesException indicating that a property validation failed
     * 
     * @param elementType The type of element on which whose properties are not valid
     * @param elementIdentifier The instance identification of the element
     * @param elementInstanceNameId The instance name/id of the element to which the properties belong
     * @param elementDisplayString The display string for the element
     * @param propertyErrorInfoCol Collection containing PropertyErrorInfo instances
     * @return PropertiesException
     */
    public static final PropertiesException propertyValidationFailed(String elementType, Object elementIdentifier, InstanceNameId elementInstanceNameId, String elementDisplayString, List<PropertyErrorInfo> propertyErrorInfoCol)
    {
        String id = (elementIdentifier != null) ? elementIdentifier.toString() : "";
        String msg = MessageFormat.format("Invalid property values for {0} {1}.", elementDisplayString, id);

        // A null elementInstanceNameId is tolerated here and stored as a null instance name.
        PropertiesException e = new PropertiesException(elementType, elementIdentifier, (elementInstanceNameId != null) ? elementInstanceNameId.getInstanceName() : null, 12, msg);
        if (propertyErrorInfoCol != null)
        {
            e.addErrors(propertyErrorInfoCol);
        }
        return e;
    }
    
    /**
     * Constructs a PropertiesException indicating that a property validation failed
     * 
     * @param elementType The type of element on which whose properties are not valid
     * @param elementIdentifier The instance identification of the element
     * @param elementInstanceName The instance name of the element to which the properties belong
     * @param elementDisplayString The display string for the element
     * @param propertyErrorInfo The PropertyErrorInfo instance
     * @return PropertiesException
     */
    public static final PropertiesException propertyValidationFailed(String elementType, Object elementIdentifier, String elementInstanceName, String elementDisplayString, PropertyErrorInfo propertyErrorInfo)
    {
        List<PropertyErrorInfo> errors = null;
        if(propertyErrorInfo != null)
        {
            errors = new ArrayList<PropertyErrorInfo>();
            errors.add(propertyErrorInfo);
        }
        // As above, the List declaration selects the List overload. A null propertyErrorInfo
        // yields a PropertiesException with no attached errors.
        return propertyValidationFailed(elementType, elementIdentifier, elementInstanceName, elementDisplayString, errors);
    }
    
    /**
     * Constructs a PropertiesException indicating that a property validation failed
     * 
     * @param elementType The type of element on which whose properties are not valid
     * @param elementIdentifier The instance identification of the element
     * @param elementInstanceName The instance name of the element to which the properties belong
     * @param elementDisplayString The display string for the element
     * @param propertyErrorInfoCol Collection containing PropertyErrorInfo instances
     * @return PropertiesException
     */
    public static final PropertiesException propertyValidationFailed(String elementType, Object elementIdentifier, String elementInstanceName, String elementDisplayString, List<PropertyErrorInfo> propertyErrorInfoCol)
    {
        String id = (elementIdentifier != null) ? elementIdentifier.toString() : "";
        String msg = MessageFormat.format("Invalid property values for {0} {1}.", elementDisplayString, id);

        PropertiesException e = new PropertiesException(elementType, elementIdentifier, elementInstanceName, 12, msg);
        if (propertyErrorInfoCol != null)
        {
            e.addErrors(propertyErrorInfoCol);
        }
        return e;
    }
    
    /**
     * Constructs a PropertiesException indicating that a property in some other Nested object is invalid.
     * 
     * @param elementType The type of element on which whose properties are not valid
     * @param elementInstanceName The instance name of the element to which the properties belong
     * @param elementDisplayString The name of the element which is invalid.
     * @param parentDisplayName The display name of the parent Object.
     * @param parentIdentifier The identifier of the parent Object.
     * @param propertyErrorInfoCol Collection containing PropertyErrorInfo instances
     */
    public static final PropertiesException propertyValidationFailed(String elementType, String elementInstanceName, String elementDisplayString, String parentDisplayName, Object parentIdentifier, List<PropertyErrorInfo> propertyErrorInfoCol)
    {
        // Unlike the other overloads, parentIdentifier is formatted directly. A null prints as
        // "null" and a numeric id gets locale grouping.
        String msg = MessageFormat.format("Invalid property values in {0} for {1} {2}.", elementDisplayString, parentDisplayName, parentIdentifier);
        
        // The parent's identifier, not the nested element's, is stored as the exception's
        // identifier.
        PropertiesException e = new PropertiesException(elementType, parentIdentifier, elementInstanceName, 12, msg);
        if (propertyErrorInfoCol != null)
        {
            e.addErrors(propertyErrorInfoCol);
        }
        return e;
    }

    /**
     * Constructs a PropertiesException indicating that a property validation failed
     * 
     * @param elementType The type of element on which whose properties are not valid
     * @param elementIdentifier The instance identification of the element
     * @param elementInstanceName The instance name of the element to which the properties belong
     * @param propertyErrorInfoCol Collection containing PropertyErrorInfo instances
     * @param msg The exception message
     * @return PropertiesException
     */
    public static final PropertiesException propertyValidationFailed(String elementType, Object elementIdentifier, String elementInstanceName, List<PropertyErrorInfo> propertyErrorInfoCol, String msg)
    {
        PropertiesException e = new PropertiesException(elementType, elementIdentifier, elementInstanceName, 12, msg);
        if (propertyErrorInfoCol != null)
        {
            e.addErrors(propertyErrorInfoCol);
        }
        return e;
    }

    /* *****************
     * PropertyErrorInfo helper methods
     * ****************
     */
    public static final PropertyErrorInfo getPropertyNotSupportedErrorInfo(String hostName, String propName)
    {
        String msg = MessageFormat.format("Device {0} does not support {1}.", hostName, propName);
        return new PropertyErrorInfo(propName, 7, msg);
    }

    public static final PropertyErrorInfo getValueNotSupportedErrorInfo(String hostName, String propName, String value)
    {
        String msg = MessageFormat.format("Invalid value for {0} ({1}). Device {2} does not support value {1} for {0}.", propName, value, hostName);
        return new PropertyErrorInfo(propName, 8, msg);
    }

    public static PropertyErrorInfo getValueNotInRangeErrorInfo(String propName, Integer value, IntegerRange validRange)
    {
        // The IntegerRange is rendered through its toString. The Integer value is locale-formatted
        // like any Number argument.
        String msg = MessageFormat.format("Invalid value for {0} ({1}). Value must be in the range {2}.", propName, value, validRange);
        return new PropertyErrorInfo(propName, 4, msg);
    }

    public static PropertyErrorInfo getValueNotInRangeErrorInfo(String propName, Long value, Long minValue, Long maxValue)
    {
        // The range is concatenated as plain text, so min 1 and max 4094 read "1-4094" without
        // grouping, and a null bound reads "null". The Long value in {1} is still
        // locale-formatted, so 5000 becomes "5,000".
        String msg = MessageFormat.format("Invalid value for {0} ({1}). Value must be in the range {2}.", propName, value, "" + minValue + "-" + maxValue);
        return new PropertyErrorInfo(propName, 4, msg);
    }
    public static PropertyErrorInfo getInvalidCharsErrorInfo(String propName, String value, String validChars)
    {
        String msg = MessageFormat.format("Invalid value for {0} ({1}). Valid characters are {2}.", propName, value, validChars);
        return new PropertyErrorInfo(propName, 6, msg);
    }

    public static PropertyErrorInfo getInvalidPatternErrorInfo(String propName, String value, String validPattern)
    {
        String msg = MessageFormat.format("Invalid value for {0} ({1}). Value must match regular expression pattern {2}.", propName, value, validPattern);
        return new PropertyErrorInfo(propName, 11, msg);
    }

    public static PropertyErrorInfo getInvalidLengthErrorInfo(String propName, String value, Integer validLength)
    {
        // A null value counts as 0 characters and prints as "null" in {1}. Example: "abcdefghijkl"
        // with limit 10 gives "Number of characters (12) exceeds the limit of 10."
        String msg = MessageFormat.format("Invalid value for {0} ({1}). Number of characters ({2}) exceeds the limit of {3}.", propName, value, (value != null) ? value.length() : 0, validLength);
        return new PropertyErrorInfo(propName, 5, msg);
    }

    public static PropertyErrorInfo getKeyModifiedErrorInfo(String propName, Object value, Object origValue)
    {
        String msg = MessageFormat.format("Value for {0} cannot be modified. Specified value is {1}. Value must be {2}.", propName, value, origValue);
        return new PropertyErrorInfo(propName, 10, msg);
    }

    public static PropertyErrorInfo getValueNotSpecifiedErrorInfo(String propName)
    {
        String msg = MessageFormat.format("Value is not specified for {0}.", propName);
        return new PropertyErrorInfo(propName, 9, msg);
    }

    /**
     * Creates a ConnectionException due to connection timeout
     * 
     * @return ConnectionException
     */
    public static ConnectionException connectionTimeout()
    {
        // This carries code 25 with a fixed message, with no host information.
        return new ConnectionException(25, "Connection timeout.");
    }

    /**
     * Creates a ConnectionException due to network device being unreachable
     * 
     * @param hostname the hostname of the unreachable network device
     * @return ConnectionException
     */
    public static ConnectionException neUnreachable(String hostname)
    {
        // Code 24 is for an unreachable device, and the host name is included in the message.
        return new ConnectionException(24, MessageFormat.format("Device {0} is unreachable.", hostname));
    }

    /**
     * Creates a ConnectionException due to authentication failure
     * 
     * @param hostname the hostname of the network device
     * @return ConnectionException
     */
    public static ConnectionException authFailed(String hostname)
    {
        // This shares its message with invalidCredentials, so only code 26 versus 27 tells the two
        // failures apart. The host name does not appear in the text.
        return new ConnectionException(26, "Authentication failed.");
    }

    /**
     * Creates a ConnectionException due to invalid credentials
     * 
     * @param hostname the hostname of the network device
     * @return ConnectionException
     */
    public static ConnectionException invalidCredentials(String hostname)
    {
        return new ConnectionException(27, "Authentication failed.");
    }
    /**
     * Creates a ConnectionException due to a ConnectorException
     * 
     * @param hostname the hostname of the network device
     * @param cause The ConnectorException
     * @return ConnectionException
     */
    public static AppException connectorException(String hostname, ConnectorException cause)
    {
        // The device's connector code only selects the message text. The returned exception always
        // carries code 21, and codes not listed below keep the default SSHv2 message.
        int code = cause.getErrorCode();
        String msg = "Failed to connect to device " + hostname + ". SSHv2 may not be enabled on the device.";
        // This switch falls back to the default message with no default branch, so every path
        // reaches the return with a non-null msg.
        switch(code)
        {
            case 6:
            {
                msg = "Failed to connect to device " + hostname + ". SSHv2 not enabled on the device.";
                break;
            }
            case 4:
            {
                msg = "Failed to connect to device " + hostname + " due to invalid user credentials. Specify valid user credentials.";
                break;
            }
            case 2:
            {
                msg = "Failed to connect to device " + hostname + " due to connection timeout.";
                break;
            }
            case 9:
            {
                // Code 9 is the only case that appends the connector's own message after the host
                // name.
                msg = "Failed to connect to device " + hostname + ". " + cause.getMessage();
                break;
                
            }
            case 1:
            {
                msg = "Failed to connect to device " + hostname + ". Device is not reachable.";
                break;
            }
            case 3:
            {
                msg = "Failed to connect to device " + hostname + ". Connections not available.";
                break;
            }
        }
        return new ConnectionException(21, msg);
    }
   
    /**
     * Creates authorization failure exception.
     * @param user Application user
     * @param code Exception code.
     * @return SecurityException
     */
    public static SecurityException authorizationFailed(ApplicationUser user, int code)
    {
        // Codes other than 1004 to 1006 keep the generic text, and the given code is passed
        // through unchanged. A null user throws NullPointerException on getUserId.
        String msg = "Authorization failed.";
        switch(code)
        {
            case 1004:
                msg = "Unauthorized to create a user.";
                break;
            case 1005:
                msg = "Unauthorized to delete a user.";
                break;
            case 1006:
                msg = "Unauthorized to modify a user.";
                break;
        }
        return new SecurityException(code, msg, user.getUserId());
    }
    
     /**
     * Creates a Repository Connector Exception with error code and message
     * 
     * @param code The exception code
     * @param msg Exception message 
     *
     * */
    
    public static FileRepositoryConnectorException repositoryConnectorException(int code,String msg)
    {
       
       // Code and message are passed through as given, with no formatting.
       return new FileRepositoryConnectorException(code,msg); 
        
    }
    /**
     * Creates a Repository Connector Exception for restricted concurrent access
     * 
     * @param server Server on which concurrent access was attempted
     * */
    public static FileRepositoryConnectorException repositoryConnectorConcurrentException(String server)
    {
        String msg= MessageFormat.format("Concurrent access restricted on host {0}", server);
        // Code 2512 marks concurrent access to the repository host.
        return new FileRepositoryConnectorException(2512, msg);
    }
    
    /**
     * Creates a Repository Connector Exception with error code,message and server information
     * 
     * @param server Server to which connection should be made
     * @param exceptionmsg Exception message 
     * */
    public static FileRepositoryConnectorException repositoryConnectorConnectException(String server,String exceptionmsg)
    {
    	String msg = MessageFormat.format("Could not connect to the File Server {0}. Caused by :{1}", server,exceptionmsg);
    	return new FileRepositoryConnectorException(2501,msg);
    	
    }
    /**
     * Creates a Repository Connector Exception with error code, message and server information
     * 
     * @param server Server from which disconnection should be made
     * @param exceptionmsg Exception message 
     * */
    public static FileRepositoryConnectorException repositoryConnectorDisconnectException(String server,String exceptionmsg)
    {
    	String msg = MessageFormat.format("Could not disconnect from {0}. Caused by:{1}", server,exceptionmsg);
    	return new FileRepositoryConnectorException(2502,msg);
    	
    }
    /**
     * Creates a Repository Connector Exception while deleting files or directories in repository
     * 
     * @param path Path of the file/directory
     * @param server Server to which connection should be made
     * @param exceptionmsg Exception message 
     * */
    public static FileRepositoryConnectorException repositoryConnectorFileDeleteException(String path,String server,String exceptionmsg)
    {
    	String msg = MessageFormat.format("Error while deleting the file/directory {0} in the server {1}. Caused by:{2}",path,server,exceptionmsg);
    	return new FileRepositoryConnectorException(2505,msg);
    	
    }
    
    /**
     * Creates a Repository Connector Exception while creating files/direcories in the Repository
     * @param path Path of the file/directory
     * @param server Server to which connection should be made
     * @param exceptionmsg Custom message which has to displayed
     * */
    public static FileRepositoryConnectorException repositoryConnectorFileCreateException(String path, String server,String exceptionmsg)
    {
    	String msg = MessageFormat.format("Could not create file/directory {0} in the Repository {1}. Caused by :{2}", path,server,exceptionmsg);
    	return new FileRepositoryConnectorException(2510,msg);
    	
    }
    
    /**
     * Creates a Repository Connector Exception while retrieving the file/directory from the repository 
     * @param path Path of the file/directory
     * @param server Server to which connection should be made
     * @param exceptionmsg Exception message
     * */
    public static FileRepositoryConnectorException repositoryConnectorFileRetrieveException(String path, String server, String exceptionmsg)
    {
    	String msg = MessageFormat.format("Could not retrieve file/directory {0} from the Repository {1}. Caused by :{2}", path,server,exceptionmsg);
    	return new FileRepositoryConnectorException(2511,msg);
    	
    }
    
    /**
     * Creates a Repository Connector Exception when a stream for the repository could not be closed
     * 
     * @param code The exception code
     * @param server Server to which connection should be made
     * @param exceptionmsg Exception message
     * */
    public static FileRepositoryConnectorException repositoryConnectorFileStreamClosingException(int code,String server, String exceptionmsg)
    {
    	String msg = MessageFormat.format("Could not close stream for the Repository {0}. Caused by :{1}", server,exceptionmsg);
    	// The code is supplied by the caller, so it is the only thing that distinguishes
    	// stream-closing failures from each other.
    	return new FileRepositoryConnectorException(code,msg);
    	
    }
    
    
    /**
     * Creates a Repository Connector Exception with error code, message and server information
     * 
     * @param code The exception code
     * @param server Server to which connection should be made
     * @param exceptionmsg Exception message 
     * */
    public static FileRepositoryConnectorException repositoryNoConnectionExist(int code,String server,String exceptionmsg)
    {
    	// This shares its message with repositoryConnectorConnectException, but the code comes
    	// from the caller rather than being fixed at 2501.
    	String msg = MessageFormat.format("Could not connect to the File Server {0}. Caused by :{1}", server,exceptionmsg);
    	return new FileRepositoryConnectorException(code,msg);
    	
    }

    /**
     * Creates a Repository Connector Exception with error code, message and server information
     * 
     * @param server Server to which connection should be made
     * @param exceptionmsg Exception message
     * */
    public static FileRepositoryConnectorException repositoryThreadInterruption(String server,String exceptionmsg)
    {
        String msg = MessageFormat.format("Exception thrown during file search operation on repository{0}. Caused by:{1}", server,exceptionmsg);
        return new FileRepositoryConnectorException(2513,msg);
        
    }

    public static FileRepositoryConnectorException repositoryProcessCompleted(String server)
    {
        String msg = MessageFormat.format("There is no process running in the repository connector {0}.", server);
        return new FileRepositoryConnectorException(2515,msg);
        
    }
    /**
     * Creates a AaaAuthenticationException with error code,message and server information
     * 
     * @param reason Exception message
     * @param serverName Server name for which communication happened
     * */
    public static AaaAuthenticationException unknownResponseAaaAuth(String reason,String serverName)
    {
    	String msg = MessageFormat.format("Invalid Response From Server {0}. Reason: {1}", serverName, reason);
    	// Code 4000 marks an unrecognised response from the authentication server.
    	return new AaaAuthenticationException(4000,msg);
    }

}
