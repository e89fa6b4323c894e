/*
 * Holds one security association as an SPI, a salt and a key, treated as equal to another whenever
 * all three match.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;

/**
 * This is a dto class that is used to store information about 1 Sa.
 */
public class SecurityAssociationDto implements Serializable {
    public static final long serialVersionUID = 1L;

    public SecurityAssociationDto(Integer spi, Long salt, String key) {
        _spi = spi;
        _salt = salt;
        _key = key;
    }

    Integer _spi;
    Long _salt;
    String _key;

    public String getKey() {
        return _key;
    }

    public Long getSalt() {
        return _salt;
    }

    public Integer getSpi() {
        return _spi;
    }

    @Override
    public boolean equals(Object obj) {
        // if spi, salt and key matches with other object 
        // then its assumed that it is same.
        if (obj instanceof SecurityAssociationDto) {
            SecurityAssociationDto saObj = (SecurityAssociationDto) obj;
            // Each field matches if both are null or both hold equal values; a mismatch on any of
            // them ends in false.
            if ((_spi != null && _spi.equals(saObj._spi)) || (_spi == null && saObj._spi == null)) {
                if ((_salt != null && _salt.equals(saObj._salt)) || (_salt == null && saObj._salt == null)) {
                    if ((_key != null && _key.equals(saObj._key)) || (_key == null && saObj._key == null)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    } 

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, so equal objects get equal hashes; e.g. spi 5
        // with null salt and key gives 31 * 17 + 5 = 532, then 16492, then 511252.
        int result = 17;
        result = 31 * result + (_spi != null ? _spi.hashCode() : 0);
        result = 31 * result + (_salt != null ? _salt.hashCode() : 0);
        result = 31 * result + (_key != null ? _key.hashCode() : 0);
        return result;
    }
    
}
