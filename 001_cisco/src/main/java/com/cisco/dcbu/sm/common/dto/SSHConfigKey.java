/*
 * Stores one SSH key row as a protocol type and a bit count, with null-safe value equality and
 * hashing over both fields.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;

/**
 * This class is used to store a single row of ssh key information: the protocol type
 * of the key and its number of bits.
 */
public class SSHConfigKey implements Serializable {

    Integer _protocolType;
    Long _numbits;

    public SSHConfigKey(Integer protocolType, Long numbits) {
        super();
        _protocolType = protocolType;
        _numbits = numbits;
    }

    public Long getNumbits() {
        return _numbits;
    }

    public Integer getProtocolType() {
        return _protocolType;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Example: numbits 1024 and protocolType 1 give 31 + 1024 = 1055, then 31 * 1055 + 1 =
        // 32706; a null field adds 0.
        result = PRIME * result + ((_numbits == null) ? 0 : _numbits.hashCode());
        result = PRIME * result + ((_protocolType == null) ? 0 : _protocolType.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // SSHConfigKey.
        if (getClass() != obj.getClass())
            return false;
        final SSHConfigKey other = (SSHConfigKey) obj;
        // Two null fields count as equal; one null against a value does not.
        if (_numbits == null) {
            if (other._numbits != null)
                return false;
        }
        else if (!_numbits.equals(other._numbits))
            return false;
        if (_protocolType == null) {
            if (other._protocolType != null)
                return false;
        }
        else if (!_protocolType.equals(other._protocolType))
            return false;
        return true;
    }

}
