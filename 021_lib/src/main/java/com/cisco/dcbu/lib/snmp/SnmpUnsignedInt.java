package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.ui.FieldPanel;

/**
 * Class SnmpUnsignedInt is an unsigned int or SMIv2 Gauge.
 */
public class SnmpUnsignedInt extends SnmpVar {

  long _value;

  /**
   * Construct from a long.
   * @param   v       unsigned long, within the scope of 0 to Long.MAX_VALUE
   */
  public SnmpUnsignedInt(long v) throws NumberFormatException {
    _type = 66;
    if (v < 0) { throw new NumberFormatException("must be positive"); }
    _value=v;
  }

  /**
   * Construct from a a string.
   * @throws  NumberFormatException  if string not an integer 
   */
  public SnmpUnsignedInt(String value) throws NumberFormatException {
    this(FieldPanel.getLongNumber32(value));
  }
  
  /**
   * Construct just the ASN1 encoded unsigned int from a stream.
   * @param is    SNMP stream
   * @param len   length of the encoded value
   * @throws SnmpException    if encoding bad
   */
  protected SnmpUnsignedInt(SnmpInputStream is, int len) throws SnmpException {
      this(SnmpASN1.parseLong(is, len));
  }

  /**
   * Get the unsigned int value.
   */
  public final long getValue() {
    return(_value);
  }

  /**
   * Change the value.
   */
  public final void setValue(long value) {
    _value = value;
  }

  /**
   * Convert value to a string.
   * @return string view of unsigned int
   */
  @Override
  public String toString() {
    return(Long.toString(_value));
  }

  /**
   * Compare two SnmpUnsignedInt objects, so they
   * can be sorted.
   * @return 0 if equal, <0 if o1 less than o2, or >0 if o1 greater than o2.
   */
    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return(0);
        SnmpUnsignedInt i1 = (SnmpUnsignedInt) o1;
        SnmpUnsignedInt i2 = (SnmpUnsignedInt) o2;
        return Long.compare(i1._value, i2._value);
    }

  /**
   * BER encode an unsigned int.
   * @param   os          byte array
   * @exception SnmpException if encoding bad
   */
    @Override
    protected void encode(SnmpOutputStream os) throws SnmpException {
        SnmpASN1.buildLong(os, _value, _type);
    }

}
