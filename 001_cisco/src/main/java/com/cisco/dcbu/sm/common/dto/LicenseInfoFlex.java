package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.util.StringEncrypter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This is a class that represents flexlm license information. It holds all the relevant information that 
 * is needed for the feature.
 */
public class LicenseInfoFlex implements Serializable {
    static final long serialVersionUID = 1L;
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("d-MMM-yyyy");

    private String _licenseFile;
    private String _featureName;
    private boolean _permanent = false;
    private int _deviceCount = 0;
    private Calendar _expDate = null;
    private String _signature;
    private String _licFileID;
    private String _licLineID;
    private String _pak;
    private String _pid;

    // pid and the device count string that is get in the initial creation
    private String _pidDeviceStr; 

    public LicenseInfoFlex(String licenseFile, String featureName, String pid, String pidDeviceStr, 
            boolean permanent, int deviceCount, Calendar expDate, 
            String signature, String licFileID, String licLineID, String pak) {
        _licenseFile = licenseFile;
        _featureName = featureName;
        _pid = pid;
        _pidDeviceStr = pidDeviceStr;
        _deviceCount = deviceCount;
        _permanent = permanent;
        _expDate = expDate;
        _signature = signature;
        _licFileID = licFileID;
        _licLineID = licLineID;
        _pak = pak;
    }
    
    public LicenseInfoFlex(String sign, String dbBlobStrEncrypted) throws Exception {
        // it could be encrypted, decrypt first
        String dbBlobStr = null;
        if (dbBlobStrEncrypted.startsWith("#")) {
            dbBlobStr = StringEncrypter.decryptString("DES", dbBlobStrEncrypted.substring(1));
        } else {
            dbBlobStr = dbBlobStrEncrypted;
        }

        _signature = sign;
        String startStr = null;
        String endStr = "<";
        startStr = "<s>";
        String blobSign = getValue(dbBlobStr, startStr, endStr);
        // check if the signiture are right
        if (!_signature.equals(blobSign)) {
            throw new Exception("file_lic details not valid, invalid sign");
        }
        _licenseFile = getValue(dbBlobStr, "<lf>", endStr);
        _featureName = getValue(dbBlobStr, "<fn>", endStr);
        _pid = getValue(dbBlobStr, "<pid>", endStr);
        _pidDeviceStr = getValue(dbBlobStr, "<pds>", endStr);
        _permanent = new Boolean(getValue(dbBlobStr, "<perm>", endStr));
        String deviceCStr = getValue(dbBlobStr, "<d>", endStr);
        _deviceCount = (deviceCStr == null) ? 0 : new Integer(deviceCStr);
        String dateStrInMillis = getValue(dbBlobStr, "<ed>", endStr);
        if (dateStrInMillis != null) {
            if (dateStrInMillis.equals("n")) {
                _expDate = null;
            } else {
                long timeMillis = new Long(dateStrInMillis);
                _expDate = Calendar.getInstance();
                _expDate.setTimeInMillis(timeMillis);
            }
            _licFileID = getValue(dbBlobStr, "<lfi>", endStr);
            _licLineID = getValue(dbBlobStr, "<lli>", endStr);
            _pak = getValue(dbBlobStr, "<p>", endStr);
        } else {
            throw new Exception("file_lic details not valid, invalid exp");
        }
    }
    
    // convert the string in the blob to value
    private String getValue(String blobStr, String startStr, String endStr) {
        String str = null;
        int idx = blobStr.indexOf(startStr);
        if (idx != -1) {
            idx = idx + startStr.length();
            int lastIdx = blobStr.indexOf(endStr, idx);
            if (lastIdx != -1) {
                str = blobStr.substring(idx, lastIdx).trim();
            } else {
                str = blobStr.substring(idx).trim();
            }
        }
        return str;
    }
    
    /**
     * This method returns the unique string to differentiate this object 
     * for the db table 
     */
    public String getBlobForDB() throws Exception {
        StringBuilder str = new StringBuilder("");
        str.append(" <lf>").append(_licenseFile);
        str.append(" <fn>").append(_featureName);
        str.append(" <pid>").append(_pid);
        str.append(" <pds>").append(_pidDeviceStr);
        str.append(" <perm>").append(_permanent);
        str.append(" <d>").append(_deviceCount);
        str.append(" <ed>").append((_expDate == null) ? "n" : _expDate.getTimeInMillis());
        str.append(" <s>").append(_signature);
        str.append(" <lfi>").append(_licFileID);
        str.append(" <lli>").append(_licLineID);
        str.append(" <p>").append(_pak);
        String encryptedStr = StringEncrypter.encryptString("DES", str.toString());
        return "#" + encryptedStr;
    }
    
    /**
     * valid if this object is permanent or feval and time left.
     */
    public boolean isValid() {
        return ((isPermanent() || (isEval() && (timeLeft() > 0))));
    }
    
    /**
     * is this license permanent
     */
    public boolean isPermanent() {
        return (_permanent && (_deviceCount > 0));
    }
    
    /**
     * is this a evaluation license
     */
    public boolean isEval() {
        return (!_permanent && (_deviceCount > 0));
    }
    
    /**
     * time left till end of validity for license this is a evaluation license
     * resets the date if time is not valid
     * returns:
     *  0 if invalid.
     *  1 if valid and permanent.
     *  else returns time left in seconds
     */
    public long timeLeft() {
        if (isPermanent()) {
            return 1;   
        } else if (isEval() && (_expDate != null)) {
            long left = _expDate.getTime().getTime() - System.currentTimeMillis();
            if (left > 0) {
                return (left / 1000);   
            } else {
                _expDate = null;
            }
        }
        return 0;
    }
    
    /**
     * Returns the signature of this object.
     */
    public String getSignature() {
        return _signature;
    }
    
    /**
     * Returns the file id of this license feature.
     */
    public String getLicFileID() {
        return _licFileID;
    }
    
    /**
     * Returns the line id of this license feature.
     */
    public String getLicLineID() {
        return _licLineID;
    }
    
    /**
     * Return the PAK
     */
    public String getPak() {
        return _pak;
    }
    
    /**
     * Returns the number of devices that can be supported.
     **/
    public int getDeviceCount() {
        return _deviceCount;
    }
    
    /**
     * Returns the file name which this license resides
     **/
    public String getLicenseFile() {
        return _licenseFile;
    }
    
    /**
     * Returns the Feature name for this license.
     */
    public String getFeatureName() {
        return _featureName;
    }
    
    /**
     * Returns the expiration date, null if there is none.
     */
    public Calendar getExpDate() {
        return _expDate;
    }
    
    /**
     * Returns just the PID value of license
     */
    public String getPid() {
        return _pid;
    }
    
    /**
     * Returns the complete string for PID which has the license device count
     * associated with it
     */
    public String getPidDeviceStr() {
        return _pidDeviceStr;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("Flexlm license: ");
        str.append("Filename - ").append(_licenseFile);
        str.append(", featureName - ").append(_featureName);
        str.append(", deviceCount - ").append(_deviceCount);
        str.append(", expirationDate - ").append((_expDate == null) ? "none" : _expDate);
        str.append(", signiture - ").append(_signature);
        str.append(", fileID - ").append(_licFileID);
        str.append(", lineID - ").append(_licLineID);
        str.append(", pak - ").append(_pak);
        return str.toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LicenseInfoFlex) {
            String myStr = this.getSignature();
            String otherStr = ((LicenseInfoFlex) obj).getSignature();
            return myStr.equals(otherStr);
        }
        return false;
    }   
}
