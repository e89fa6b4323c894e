/*
 * Holds one port's RNID record: a status byte, five descriptive strings (type, model,
 * manufacturer, plant and serial), a unit type byte and a port id. The constructor sets all eight
 * values together, and each has its own setter. equals checks all eight fields, comparing the
 * strings through GenUtil.equals. The hash uses only the two bytes and the port id, so records
 * that differ only in their text share a hash code.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.util.GenUtil;

import java.io.Serializable;

/**
 * Switch RNID Information
 */

public class FcPortRNIDInfo implements Serializable {
    static final long serialVersionUID = 1L;
    private byte _status;
    private String _typeNumber;
    private String _modelNumber;
    private String _manufacturer;
    private String _plantOfMfg;
    private String _serialNumber;
    private byte _unitType;
    private int _portId;

    public FcPortRNIDInfo(byte status, String typeNumber, String modelNumber, String manufacturer,
                          String plantOfMfg, String serialNumber, byte unitType, int portId) {
        _status = status;
        _typeNumber = typeNumber;
        _modelNumber = modelNumber;
        _manufacturer = manufacturer;
        _plantOfMfg = plantOfMfg;
        _serialNumber = serialNumber;
        _unitType = unitType;
        _portId = portId;
    }

    public byte getStatus() {
        return _status;
    }

    public void setStatus(byte status) {
        _status = status;
    }

    public String getTypeNumber() {
        return _typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        _typeNumber = typeNumber;
    }

    public String getModelNumber() {
        return _modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        _modelNumber = modelNumber;
    }

    public String getManufacturer() {
        return _manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        _manufacturer = manufacturer;
    }

    public String getPlantOfMfg() {
        return _plantOfMfg;
    }

    public void setPlantOfMfg(String plantOfMfg) {
        _plantOfMfg = plantOfMfg;
    }

    public String getSerialNumber() {
        return _serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        _serialNumber = serialNumber;
    }

    public byte getUnitType() {
        return _unitType;
    }

    public void setUnitType(byte unitType) {
        _unitType = unitType;
    }

    public int getPortId() {
        return _portId;
    }

    public void setPortId(int portId) {
        _portId = portId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so this test also rejects a null argument without a
        // separate check.
        if (! (o instanceof FcPortRNIDInfo)) {
            return false;
        }

        FcPortRNIDInfo info = (FcPortRNIDInfo) o;
        // Primitive fields are compared with ==, and each string pair goes through GenUtil.equals;
        // the && chain stops at the first mismatch.
        return (_status == info._status &&
                GenUtil.equals(_typeNumber, info._typeNumber) &&
                GenUtil.equals(_modelNumber, info._modelNumber) &&
                GenUtil.equals(_manufacturer, info._manufacturer) &&
                GenUtil.equals(_plantOfMfg, info._plantOfMfg) &&
                GenUtil.equals(_serialNumber, info._serialNumber) &&
                _unitType == info._unitType &&
                _portId == info._portId);
    }

    /**
     * Built from the byte and int fields only, so it stays consistent with equals whatever
     * GenUtil.equals treats as equal strings.
     */
    @Override
    public int hashCode() {
        // The bytes widen to int with their sign. For status 1, unitType 2 and portId 5 the result
        // is (1*31+2)*31+5 = 33*31+5 = 1028.
        return (_status * 31 + _unitType) * 31 + _portId;
    }

    @Override
    public String toString() {
        // Fields appear in constructor order, and string concatenation prints any null string as
        // null.
        return "status: " + _status +
                ", typeNumber: " + _typeNumber +
                ", modelNumber: " + _modelNumber +
                ", manufacturer: " + _manufacturer +
                ", platOfMfg: " + _plantOfMfg +
                ", serialNo: " + _serialNumber +
                ", unitType: " + _unitType +
                ", portId: " + _portId;
    }
}
