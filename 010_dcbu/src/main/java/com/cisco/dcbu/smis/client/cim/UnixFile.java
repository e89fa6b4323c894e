/*
 * Wraps one CIM instance of a UNIX file and gives each of its properties a typed getter and a
 * setter that refuses null. Getters cast the value held in the inherited mCimInstance, and setters
 * pass the property name, its CIMDataType and the value to the inherited setPropertyValue. The
 * constructor decides which instance is held. For a client whose string form contains
 * "WSManClient", typeConversion first builds a copy in which text values become Boolean,
 * UnsignedInteger64, UnsignedInteger16, CIMDateTimeAbsolute and array values, with an object path
 * keyed by the six key properties. Any other client's instance is kept as given. The private
 * get...Value helpers do the parsing for each type, and every failure in them ends in null rather
 * than an exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Description:   A file name on a UNIX file system.
 * Filename:      UnixFile.java
 *
 */
public class UnixFile extends CIMBase implements CIM_UnixFile
{
    /**
     * getClassVersion returns this string unchanged; it does not depend on the instance.
     */
    private static final   String     mClassVersion   = "2.6.0";
    /**
     * The six key names, in the same order as the keyProps array that typeConversion builds for
     * the derived object path.
     */
    private static final   String[]   mKeys           = { "CSCreationClassName", "CSName", "FSCreationClassName", "FSName", "LFCreationClassName", "LFName" };

    /**
     * Each CPN_ constant holds the exact CIM property name. The getter, the setter and
     * typeConversion all use the same constant, so editing one value changes which property all
     * three reach.
     */
    private static final String CPN_CSCREATIONCLASSNAME    = "CSCreationClassName";
    private static final String CPN_CSNAME    = "CSName";
    private static final String CPN_FSCREATIONCLASSNAME    = "FSCreationClassName";
    private static final String CPN_FSNAME    = "FSName";
    private static final String CPN_LFCREATIONCLASSNAME    = "LFCreationClassName";
    private static final String CPN_LFNAME    = "LFName";
    /**
     * UserID and GroupID are string-typed here, so callers pass ids as text and nothing parses
     * them into numbers.
     */
    private static final String CPN_USERID    = "UserID";
    private static final String CPN_GROUPID    = "GroupID";
    /**
     * SaveText, SetUid and SetGid are booleans; on the WS-Man path their text goes through
     * getBooleanValue.
     */
    private static final String CPN_SAVETEXT    = "SaveText";
    /**
     * LinkCount and the Max and Posix names below are all UINT64 here; on the WS-Man path their
     * text is parsed with the UnsignedInteger64 constructor.
     */
    private static final String CPN_LINKCOUNT    = "LinkCount";
    private static final String CPN_FILEINODENUMBER    = "FileInodeNumber";
    private static final String CPN_SETUID    = "SetUid";
    private static final String CPN_SETGID    = "SetGid";
    /**
     * LastModifiedInode and InstallDate are datetimes. Converted values are CIMDateTimeAbsolute,
     * and the getters read them back through a cast to the parent type CIMDateTime.
     */
    private static final String CPN_LASTMODIFIEDINODE    = "LastModifiedInode";
    private static final String CPN_LINKMAX    = "LinkMax";
    private static final String CPN_NAMEMAX    = "NameMax";
    private static final String CPN_PATHMAX    = "PathMax";
    private static final String CPN_POSIXCHOWNRESTRICTED    = "PosixChownRestricted";
    private static final String CPN_POSIXNOTRUNC    = "PosixNoTrunc";
    private static final String CPN_POSIXASYNCIO    = "PosixAsyncIo";
    private static final String CPN_POSIXPRIOIO    = "PosixPrioIo";
    private static final String CPN_POSIXSYNCIO    = "PosixSyncIo";
    private static final String CPN_INSTALLDATE    = "InstallDate";
    private static final String CPN_NAME    = "Name";
    /**
     * OperationalStatus is the only uint16 array here; getUnsignedInteger16ArrValue parses its
     * text element by element.
     */
    private static final String CPN_OPERATIONALSTATUS    = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS    = "StatusDescriptions";
    private static final String CPN_STATUS    = "Status";
    /**
     * HealthState is a single uint16, unlike the OperationalStatus array above, and has its own
     * helper, getUnsignedInteger16Value.
     */
    private static final String CPN_HEALTHSTATE    = "HealthState";
    private static final String CPN_INSTANCEID    = "InstanceID";
    private static final String CPN_CAPTION    = "Caption";
    private static final String CPN_DESCRIPTION    = "Description";
    private static final String CPN_ELEMENTNAME    = "ElementName";

    /**
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public UnixFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base constructor runs first with the raw instance. One of the branches below then
        // passes setCIMInstance either the converted copy or the original, and the getters read
        // whichever instance that call stores.
        super(pWBEMClient, pCIMInstance);

        // WS-Man clients deliver property values as strings,
        // so they are converted to their proper CIM types first
        if (pWBEMClient.toString().contains("WSManClient")) 
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getClassVersion()
     */
    public String getClassVersion()
    {
        // Always the constant held in mClassVersion.
        return mClassVersion;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    public String[] getKeyPropertyNames()
    {
        // typeConversion reads these same six names, in this order, to key the rebuilt object
        // path.
        return mKeys;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setCSCreationClassName(java.lang.String)
     */
    public void setCSCreationClassName(String pCSCreationClassName) throws IllegalArgumentException
    {
        // Null is refused with an IllegalArgumentException that carries no message, so a null key
        // never reaches setPropertyValue. An empty string is not refused.
        if (pCSCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        // Written as STRING_T, the same type typeConversion gives this key when it rebuilds the
        // object path.
        setPropertyValue(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, pCSCreationClassName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getCSCreationClassName()
     */
    public String getCSCreationClassName()
    {
        // The cast needs a String or null in the instance; a value of any other Java type throws
        // ClassCastException here.
        return (String)mCimInstance.getPropertyValue(CPN_CSCREATIONCLASSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setCSName(java.lang.String)
     */
    public void setCSName(String pCSName) throws IllegalArgumentException
    {
        if (pCSName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CSNAME, CIMDataType.STRING_T, pCSName);

    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getCSName()
     */
    public String getCSName()
    {
        // Nothing is parsed or trimmed on read; the string comes back as it was stored.
        return (String)mCimInstance.getPropertyValue(CPN_CSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setFSCreationClassName(java.lang.String)
     */
    public void setFSCreationClassName(String pFSCreationClassName) throws IllegalArgumentException
    {
        if (pFSCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        // Any non-null text is accepted, with no check on its length or format.
        setPropertyValue(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, pFSCreationClassName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getFSCreationClassName()
     */
    public String getFSCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_FSCREATIONCLASSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setFSName(java.lang.String)
     */
    public void setFSName(String pFSName) throws IllegalArgumentException
    {
        if (pFSName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_FSNAME, CIMDataType.STRING_T, pFSName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getFSName()
     */
    public String getFSName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_FSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setLFCreationClassName(java.lang.String)
     */
    public void setLFCreationClassName(String pLFCreationClassName) throws IllegalArgumentException
    {
        // Same null rule as the other key setters: only a null reference is refused.
        if (pLFCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LFCREATIONCLASSNAME, CIMDataType.STRING_T, pLFCreationClassName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getLFCreationClassName()
     */
    public String getLFCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_LFCREATIONCLASSNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setLFName(java.lang.String)
     */
    public void setLFName(String pLFName) throws IllegalArgumentException
    {
        if (pLFName == null)
        {
            throw new IllegalArgumentException();
        }

        // The last of the six keys in mKeys; setting it changes the property value through
        // setPropertyValue like any other property.
        setPropertyValue(CPN_LFNAME, CIMDataType.STRING_T, pLFName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getLFName()
     */
    public String getLFName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_LFNAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setUserID(java.lang.String)
     */
    public void setUserID(String pUserID) throws IllegalArgumentException
    {
        // Rejecting null here means the setter can never clear UserID; an empty string is the
        // nearest a caller can write.
        if (pUserID == null)
        {
            throw new IllegalArgumentException();
        }

        // The id goes in as text with STRING_T, so a numeric user id must be passed as its decimal
        // string, for example "1000".
        setPropertyValue(CPN_USERID, CIMDataType.STRING_T, pUserID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getUserID()
     */
    public String getUserID()
    {
        // Returns the stored text without turning it into a number.
        return (String)mCimInstance.getPropertyValue(CPN_USERID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setGroupID(java.lang.String)
     */
    public void setGroupID(String pGroupID) throws IllegalArgumentException
    {
        if (pGroupID == null)
        {
            throw new IllegalArgumentException();
        }
        // GroupID takes the same text form as UserID, and no range is checked.
        setPropertyValue(CPN_GROUPID, CIMDataType.STRING_T, pGroupID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getGroupID()
     */
    public String getGroupID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_GROUPID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setSaveText(java.lang.Boolean)
     */
    public void setSaveText(Boolean pSaveText) throws IllegalArgumentException
    {
        // A boxed Boolean is taken so that null can be refused; Boolean.FALSE is a valid value and
        // is written.
        if (pSaveText == null)
        {
            throw new IllegalArgumentException();
        }

        // BOOLEAN_T matches the type that getBooleanValue produces for this name during
        // conversion.
        setPropertyValue(CPN_SAVETEXT, CIMDataType.BOOLEAN_T, pSaveText);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getSaveText()
     */
    public Boolean getSaveText()
    {
        // On the WS-Man path this holds what getBooleanValue returned, so it can be null when the
        // text was missing or not castable, even though the setter never writes null.
        return (Boolean)mCimInstance.getPropertyValue(CPN_SAVETEXT);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setLinkCount(javax.cim.UnsignedInteger64)
     */
    public void setLinkCount(UnsignedInteger64 pLinkCount) throws IllegalArgumentException
    {
        if (pLinkCount == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT64_T matches the type typeConversion uses for this name, so a value set here and a
        // converted value are read back the same way.
        setPropertyValue(CPN_LINKCOUNT, CIMDataType.UINT64_T, pLinkCount);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getLinkCount()
     */
    public UnsignedInteger64 getLinkCount()
    {
        // Returns the UnsignedInteger64 as stored; values above Long.MAX_VALUE do not fit a Java
        // long, so callers that need a primitive must allow for that.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LINKCOUNT);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setFileInodeNumber(java.lang.String)
     */
    public void setFileInodeNumber(String pFileInodeNumber) throws IllegalArgumentException
    {
        if (pFileInodeNumber == null)
        {
            throw new IllegalArgumentException();
        }

        // The inode number is written as a string, so a value such as "131074" is stored as text
        // and never parsed.
        setPropertyValue(CPN_FILEINODENUMBER, CIMDataType.STRING_T, pFileInodeNumber);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getFileInodeNumber()
     */
    public String getFileInodeNumber()
    {
        return (String)mCimInstance.getPropertyValue(CPN_FILEINODENUMBER);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setSetUid(java.lang.Boolean)
     */
    public void setSetUid(Boolean pSetUid) throws IllegalArgumentException
    {
        if (pSetUid == null)
        {
            throw new IllegalArgumentException();
        }

        // Written as BOOLEAN_T, the same type conversion gives SetUid.
        setPropertyValue(CPN_SETUID, CIMDataType.BOOLEAN_T, pSetUid);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getSetUid()
     */
    public Boolean getSetUid()
    {
        // Null means the property is absent or its text did not convert; the value alone does not
        // tell the two cases apart.
        return (Boolean)mCimInstance.getPropertyValue(CPN_SETUID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setSetGid(java.lang.Boolean)
     */
    public void setSetGid(Boolean pSetGid) throws IllegalArgumentException
    {
        if (pSetGid == null)
        {
            throw new IllegalArgumentException();
        }

        // Same null rule as setSetUid. Nothing in this class ties the two flags together.
        setPropertyValue(CPN_SETGID, CIMDataType.BOOLEAN_T, pSetGid);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getSetGid()
     */
    public Boolean getSetGid()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_SETGID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setLastModifiedInode(javax.cim.CIMDateTime)
     */
    public void setLastModifiedInode(CIMDateTime pLastModifiedInode) throws IllegalArgumentException
    {
        if (pLastModifiedInode == null)
        {
            throw new IllegalArgumentException();
        }

        // Any CIMDateTime is accepted, absolute or interval, while conversion only ever produces a
        // CIMDateTimeAbsolute or null for this name.
        setPropertyValue(CPN_LASTMODIFIEDINODE, CIMDataType.DATETIME_T, pLastModifiedInode);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getLastModifiedInode()
     */
    public CIMDateTime getLastModifiedInode()
    {
        // The cast to CIMDateTime holds both for a value set here and for a converted
        // CIMDateTimeAbsolute, since the latter extends the former.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_LASTMODIFIEDINODE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setLinkMax(javax.cim.UnsignedInteger64)
     */
    public void setLinkMax(UnsignedInteger64 pLinkMax) throws IllegalArgumentException
    {
        if (pLinkMax == null)
        {
            throw new IllegalArgumentException();
        }

        // LinkMax is written as UINT64_T with no check against LinkCount or any other property.
        setPropertyValue(CPN_LINKMAX, CIMDataType.UINT64_T, pLinkMax);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getLinkMax()
     */
    public UnsignedInteger64 getLinkMax()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_LINKMAX);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setNameMax(javax.cim.UnsignedInteger64)
     */
    public void setNameMax(UnsignedInteger64 pNameMax) throws IllegalArgumentException
    {
        if (pNameMax == null)
        {
            throw new IllegalArgumentException();
        }

        // Same UINT64_T form as LinkMax; conversion parses this name with the same helper.
        setPropertyValue(CPN_NAMEMAX, CIMDataType.UINT64_T, pNameMax);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getNameMax()
     */
    public UnsignedInteger64 getNameMax()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_NAMEMAX);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setPathMax(javax.cim.UnsignedInteger64)
     */
    public void setPathMax(UnsignedInteger64 pPathMax) throws IllegalArgumentException
    {
        if (pPathMax == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_PATHMAX, CIMDataType.UINT64_T, pPathMax);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getPathMax()
     */
    public UnsignedInteger64 getPathMax()
    {
        // Returns null on the WS-Man path when the delivered text could not be parsed as an
        // unsigned 64-bit value.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_PATHMAX);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setPosixChownRestricted(javax.cim.UnsignedInteger64)
     */
    public void setPosixChownRestricted(UnsignedInteger64 pPosixChownRestricted) throws IllegalArgumentException
    {
        if (pPosixChownRestricted == null)
        {
            throw new IllegalArgumentException();
        }

        // Stored as UINT64_T rather than BOOLEAN_T, so callers must pass an UnsignedInteger64
        // here.
        setPropertyValue(CPN_POSIXCHOWNRESTRICTED, CIMDataType.UINT64_T, pPosixChownRestricted);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getPosixChownRestricted()
     */
    public UnsignedInteger64 getPosixChownRestricted()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POSIXCHOWNRESTRICTED);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setPosixNoTrunc(javax.cim.UnsignedInteger64)
     */
    public void setPosixNoTrunc(UnsignedInteger64 pPosixNoTrunc) throws IllegalArgumentException
    {
        if (pPosixNoTrunc == null)
        {
            throw new IllegalArgumentException();
        }

        // Same UINT64_T form as the other Posix names; no relation between them is checked.
        setPropertyValue(CPN_POSIXNOTRUNC, CIMDataType.UINT64_T, pPosixNoTrunc);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getPosixNoTrunc()
     */
    public UnsignedInteger64 getPosixNoTrunc()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POSIXNOTRUNC);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setPosixAsyncIo(javax.cim.UnsignedInteger64)
     */
    public void setPosixAsyncIo(UnsignedInteger64 pPosixAsyncIo) throws IllegalArgumentException
    {
        if (pPosixAsyncIo == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POSIXASYNCIO, CIMDataType.UINT64_T, pPosixAsyncIo);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getPosixAsyncIo()
     */
    public UnsignedInteger64 getPosixAsyncIo()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POSIXASYNCIO);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setPosixPrioIo(javax.cim.UnsignedInteger64)
     */
    public void setPosixPrioIo(UnsignedInteger64 pPosixPrioIo) throws IllegalArgumentException
    {
        if (pPosixPrioIo == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_POSIXPRIOIO, CIMDataType.UINT64_T, pPosixPrioIo);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getPosixPrioIo()
     */
    public UnsignedInteger64 getPosixPrioIo()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POSIXPRIOIO);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setPosixSyncIo(javax.cim.UnsignedInteger64)
     */
    public void setPosixSyncIo(UnsignedInteger64 pPosixSyncIo) throws IllegalArgumentException
    {
        if (pPosixSyncIo == null)
        {
            throw new IllegalArgumentException();
        }

        // Written as UINT64_T, which matches its entry in typeConversion.
        setPropertyValue(CPN_POSIXSYNCIO, CIMDataType.UINT64_T, pPosixSyncIo);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getPosixSyncIo()
     */
    public UnsignedInteger64 getPosixSyncIo()
    {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_POSIXSYNCIO);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setInstallDate(javax.cim.CIMDateTime)
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }

        // InstallDate is written as DATETIME_T; getInstallDate casts it back to CIMDateTime.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getInstallDate()
     */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setName(java.lang.String)
     */
    public void setName(String pName) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }

        // Name is a plain string here and not a key, so changing it leaves the six key properties
        // as they were.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getName()
     */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setOperationalStatus(javax.cim.UnsignedInteger16[])
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }

        // The whole array is written at once. An empty array is accepted; only a null reference is
        // refused, and elements are not checked for null.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getOperationalStatus()
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // On the WS-Man path this may be a one-element array that conversion built from a single
        // text value.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS );
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setStatusDescriptions(java.lang.String[])
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }

        // STRING_ARRAY_T matches what typeConversion uses for this name, so both paths leave a
        // String[] for the getter's cast.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getStatusDescriptions()
     */
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setStatus(java.lang.String)
     */
    public void setStatus(String pStatus) throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }

        // Status is a single string kept apart from OperationalStatus and StatusDescriptions;
        // setting one does not update the others.
        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getStatus()
     */
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setHealthState(javax.cim.UnsignedInteger16)
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }

        // The value must already be an UnsignedInteger16, so any range check happens when the
        // caller builds it, not here.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getHealthState()
     */
    public UnsignedInteger16 getHealthState()
    {
        // Null on the WS-Man path when the delivered text did not parse as a value from 0 to
        // 65535.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setInstanceID(java.lang.String)
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        // InstanceID is not among mKeys, so it plays no part in the rebuilt object path.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getInstanceID()
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setCaption(java.lang.String)
     */
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        // Caption here, and Description and ElementName below, accept any non-null string with no
        // length check.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getCaption()
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setDescription(java.lang.String)
     */
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getDescription()
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#setElementName(java.lang.String)
     */
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_UnixFile#getElementName()
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * The body is empty, so a call with any handle, null included, changes nothing and throws
     * nothing.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {}

    // Create a new CIMInstance by converting all the 
    // string props to object props with correct type
    private void typeConversion(CIMInstance pInstance) {

        // Only the non-string and string-array properties are listed here. Scalar string
        // properties such as UserID, GroupID, FileInodeNumber, Name, Status and the key
        // properties keep the form they were delivered in. Each entry's Java type and
        // CIMDataType must match the ones its setter uses, so a getter's cast holds whether the
        // value came in through this conversion or through a setter.
        CIMProperty<?>[] propList =
        {
                new CIMProperty<Boolean>(CPN_SAVETEXT, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SAVETEXT)),
                new CIMProperty<UnsignedInteger64>(CPN_LINKCOUNT, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LINKCOUNT)),
                new CIMProperty<Boolean>(CPN_SETUID, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SETUID)),
                new CIMProperty<Boolean>(CPN_SETGID, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SETGID)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTMODIFIEDINODE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTMODIFIEDINODE)),
                new CIMProperty<UnsignedInteger64>(CPN_LINKMAX, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_LINKMAX)),
                new CIMProperty<UnsignedInteger64>(CPN_NAMEMAX, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NAMEMAX)),
                new CIMProperty<UnsignedInteger64>(CPN_PATHMAX, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_PATHMAX)),
                new CIMProperty<UnsignedInteger64>(CPN_POSIXCHOWNRESTRICTED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POSIXCHOWNRESTRICTED)),
                new CIMProperty<UnsignedInteger64>(CPN_POSIXNOTRUNC, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POSIXNOTRUNC)),
                new CIMProperty<UnsignedInteger64>(CPN_POSIXASYNCIO, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POSIXASYNCIO)),
                new CIMProperty<UnsignedInteger64>(CPN_POSIXPRIOIO, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POSIXPRIOIO)),
                new CIMProperty<UnsignedInteger64>(CPN_POSIXSYNCIO, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POSIXSYNCIO)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS )),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        // CIMInstance objects are immutable, so deriveInstance returns a new instance and leaves
        // pInstance as it was. The listed names carry the converted values, so a null from a
        // helper becomes a property whose value is null.
        CIMInstance tempInst = pInstance.deriveInstance(propList);


        // Create a new CIMObjectPath from the key properties
        CIMProperty<?> keyProps[] =
        {
                new CIMProperty<String>(CPN_CSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_CSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CSNAME)),
                new CIMProperty<String>(CPN_FSCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_FSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_FSNAME)),
                new CIMProperty<String>(CPN_LFCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_LFCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_LFNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_LFNAME))
        };
        // The original path supplies every part of the new path except the keys; its own key
        // values are not reused.
        CIMObjectPath op = pInstance.getObjectPath();
        // The keys come from the instance's key properties as read by getStringValue. A key that
        // is missing or not a String therefore enters the path with a null value, and construction
        // goes on.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());
        // A second derivation attaches the rebuilt path to the converted copy. The stored instance
        // thus has the converted values from tempInst and the keys from keyProps.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    private String getStringValue(CIMInstance pInstance, String pPropName) {
        // Starts as null, which is what comes back when the property is absent or its value cannot
        // be cast.
        String propertyValue = null;
        // The property is looked up by name; when it is missing, the cast is skipped entirely.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // Any non-String value throws ClassCastException here, and the catch below turns
                // it into a printed stack trace and a null result.
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                // The stack trace is only printed; the caller sees null and carries on building
                // the path.
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Returns null when the property is absent or its value is null. A value that is already a
     * Boolean is kept. Any other value is read as text.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        // Same lookup and null start as getStringValue, so an absent SaveText, SetUid or SetGid
        // converts to null.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already a Boolean skips parsing, so the helper also works on
            // instances that are only partly text.
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    // A value that is neither Boolean nor String throws ClassCastException here;
                    // it is caught below and the result stays null.
                    String strValue = (String)property.getValue();
                    // Boolean's String constructor gives true only for "true" in any letter case,
                    // so "TRUE" becomes true, while "yes" and "1" become false.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    // No exception escapes, so one bad property never stops the conversion of the
                    // others in propList.
                    th.printStackTrace();
                }
            }
        }
        // The result is one of three things: the typed Boolean, the Boolean parsed from text, or
        // null.
        return propertyValue;
    }

    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // An already typed value is returned as the same object, with no parsing.
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Parses decimal text. For example, "4096" gives 4096, while "-1" or text
                    // above 18446744073709551615 is outside the unsigned range, so the constructor
                    // throws and the result stays null.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // Only CIMDateTimeAbsolute passes through here. A typed CIMDateTimeInterval is not a
            // String either, so the cast below fails and the result is null.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // The text must be a CIM absolute datetime string that the constructor
                    // accepts; any string it rejects ends in null through the catch.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // A value that is already an UnsignedInteger16 array is returned as it is.
            if (property.getValue() instanceof UnsignedInteger16[] ) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try
                {
                    // A String[] is parsed element by element, keeping order and length; for
                    // example, {"2", "5"} becomes [2, 5].
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // An empty string array gives an empty UnsignedInteger16 array, not
                            // null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx=0; ndx<propertyValue.length; ndx++) {
                                // Each element must be decimal text from 0 to 65535. One bad
                                // element, such as "70000", throws and discards the whole array.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A single string value becomes a one-element array
                        String strValue = (String)property.getValue();
                        // This branch is also reached for any value that is neither kind of array;
                        // a value that is not a String fails the cast and ends in null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Needed because the array may already be allocated and partly filled when an
                    // element fails. Resetting it makes every failure return null rather than an
                    // array with empty slots.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // In propList, HealthState is the only property converted through this helper.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Decimal text from 0 to 65535 parses, so "5" gives 5; "65536" or "-1" makes
                    // the constructor throw, and the result stays null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // A null here becomes a HealthState property with a null value in the derived instance, so
        // getHealthState then returns null.
        return propertyValue;
    }
}
