package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;

/** Class that converts a String or an integer to an interface index.
 * 
 * @see com.cisco.dcbu.lib.jnm.IfIndexIf
 * @see com.cisco.dcbu.lib.jnm.InterfaceIndexWithFicon
 */

public class InterfaceIndex extends SnmpInt
  {
  /** Mapping between integer interface index and its string 
    * representation.
    */
  IfIndexIf _ifIndexIf;

  /** Constructor.
    * 
    * @param  s          Interface index represented as an integer.
    * @param  ifIndexIf  Mapping between integer interface index
    *                    and its string representation.
    */
  public InterfaceIndex(SnmpInt s, IfIndexIf ifIndexIf) throws SnmpException
    {
    // The SnmpInt form never allows zero: parse(int) rejects any index of 0 or below.
    super(parse(s.getValue()));
    _ifIndexIf = ifIndexIf;
    }

  /** Constructor.
    * 
    * @param  s          Interface index represented as a string.
    * @param  ifIndexIf  Mapping between integer interface index
    *                    and its string representation.
    */
  public InterfaceIndex(String s, IfIndexIf ifIndexIf) throws SnmpException
    {
    // This form passes allowZero as false, so "" and "0" still go to the mapping instead of
    // becoming 0.
    super(parse(s, ifIndexIf, false));
    _ifIndexIf = ifIndexIf;
    }

    /** Constructor.
     *
     * @param  s          Interface index represented as a string.
     * @param  ifIndexIf  Mapping between integer interface index
     *                    and its string representation.
     * @param  allowZero  Is this allowed to be 0 (no interface)
     */
    public InterfaceIndex(String s, IfIndexIf ifIndexIf, boolean allowZero) throws SnmpException
    {
        super(parse(s, ifIndexIf, allowZero));
        _ifIndexIf = ifIndexIf;
    }

  /**
   * Returns the value unchanged when it is positive; 0 and negatives throw.
   */
  public static int parse(int s) throws SnmpException
    {
    if (s <= 0)
      throw new SnmpException("bad interface");

    return(s);
    }

  public static int parse(String s, IfIndexIf ifIndexIf)
                   throws SnmpException
    {
    return parse( s, ifIndexIf, false );
    }

  /** Parse the given string contains the interface index 
    * represented as a string into the integer interface index.
    * 
    * @param   s          Interface index represented as a string.  
    * @param   ifIndexIf  Mapping between integer interface index 
    *                     and its string representation.
    *
    * @param   allowZero  Is this allowed to be 0 (no interface)
    * @return  int        
    *            Integer interface index. 
    *          
    * @throws  SnmpException  
    *            Cannot parse. 
    */
  public static int parse(String s, IfIndexIf ifIndexIf, boolean allowZero)
                   throws SnmpException
    {
    int ret = 0;

    // The lookup is skipped only when allowZero is set and s is "" or "0", which yields 0. A null
    // s throws NullPointerException.
    if (! (s.equals("") || s.equals("0")) || (! allowZero))
      {
      try 
        {
        ret = ifIndexIf.nameToIfIndex(s);
        }
      catch (Error ex)
        {
        throw new SnmpException(ex.getMessage());
        }
      catch (IllegalArgumentException ex)
        {
        throw new SnmpException(ex.getMessage());
        }
      }

    return(ret);
    }

  /** Parse the given string contains the interface index 
    * represented as a string into the integer interface index.
    * 
    * @param   s          Interface index represented as a string.  
    * @param   allowZero  Is this allowed to be 0 (no interface)
    * @param   ifIndexIf  Mapping between integer interface index 
    *                     and its string representation.
    *          
    * @return  Integer interface index. 
    *          
    * @throws  SnmpException  
    *            Cannot parse. 
    */
  public static int parse(String s, boolean allowZero, IfIndexIf ifIndexIf)
                   throws SnmpException
    {
    // Same rules as parse(String, IfIndexIf, boolean), with the argument order swapped.
    int ret = 0;

    if (! (s.equals("") || s.equals("0")) || (! allowZero))
      {
      try 
        {
        ret = ifIndexIf.nameToIfIndex(s);
        }
      catch (Error ex)
        {
        throw new SnmpException(ex.getMessage());
        }
      catch (IllegalArgumentException ex)
        {
        throw new SnmpException(ex.getMessage());
        }
      }

    return(ret);
    }

  /** Return the string representation of this object.
    *
    * @return String 
    *           String representation of this object 
    */
  public String toString()
    {
    String ret;

    // Without a mapping the name comes from IfIndexUtil instead.
    if (_ifIndexIf == null)
      {
      ret = IfIndexUtil.ifIndexToName(getValue());
      }
    else
      {
      ret = _ifIndexIf.ifIndexToName(getValue());
      }

    return(ret);
    }

  }
