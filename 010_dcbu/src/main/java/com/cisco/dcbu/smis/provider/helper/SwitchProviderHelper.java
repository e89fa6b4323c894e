/*
 * Fetches fabric and switch records from a SAN object, obtained per call from ReferenceFactory
 * using the inherited _token, and decodes interface index bit fields into card, port and port
 * numbers. getAllFabrics keeps only licensed fabrics, getAllPhysicalSwitches walks those fabrics
 * through getAllPhysicalSwitchesForFabric, and the CIMItemList overload copies that result into a
 * caller's list. Lookup failures become SMISException with a CIM error code, except a missing SAN,
 * which is only logged and yields null or an empty array. The ifIndex helpers all build on
 * getType, which reads the bits above bit 23.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.jaxws.ep.Fabric;
import com.cisco.dcbu.smis.jaxws.ep.FabricKey;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceException;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;
import com.cisco.dcbu.smis.jaxws.ep._switch;
import com.cisco.dcbu.smis.provider.client.ReferenceFactory;
import com.cisco.dcbu.smis.provider.client.ReferenceIf;
import com.cisco.dcbu.smis.provider.common.CIMItemList;
import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends ProviderHelper by providing support methods for dealing with the
 * Cisco multi-chassis SAN.
 *
 */

public abstract class SwitchProviderHelper extends ProviderHelper {

    /**
     * Stays null if getSan throws SanNotFoundException, which makes the method return an empty
     * array instead of throwing.
     */
    protected Fabric[] getAllFabrics() throws SMISException {
        ArrayList<Fabric> licfabrics = null;
        try {
        	_logger.log( 20000,"Getting all Fabrics ..." );

            ReferenceIf _rif = ReferenceFactory.getInstance();
        	San san = _rif.getSan(_token);
        	licfabrics = new ArrayList<Fabric>();
            Fabric[] fabrics = san.getFabrics();
            if(fabrics!=null){
                for(int i=0;i<fabrics.length;i++){
                    // Unlicensed fabrics are dropped here, so callers never see them.
                    if(fabrics[i].isLicensed())
                        licfabrics.add(fabrics[i]);  
                }
            }
            // An empty licensed list, including a null fabric array, throws code 6 here, so
            // fabrics is non-null when the next log line reads its length.
            if( licfabrics.size()==0 ) {
                String s = "No Fabrics found";
                _logger.log( 30000, s );
                throw new SMISException( 6, s );
            }
            _logger.log( 20000,"Got: " +fabrics.length+" fabrics and "+ licfabrics.size() + " licensed fabrics" );
        } catch( SMISException se ) {
            // Rethrown unchanged so the code-6 error is not rewrapped as code 1 by the generic
            // Exception handler below.
            throw se;
        } catch(SanNotFoundException e){
        	// A missing SAN is only logged; execution falls through to the return below.
        	_logger.log( 30000, e.getMessage(), e );
        } catch (SanServiceException se) {
            throw new SMISException( 1,
            "Error retrieving fabrics. Reason: " + se.getMessage1() );
        }catch (Exception e) {
            String s = "Error retrieving fabrics. Reason: " + e.getMessage();
            _logger.log( 30000, s, e );
            throw new SMISException( 1, s, e );
        }
        if( licfabrics==null )
            return new Fabric[0];
        return licfabrics.toArray(new Fabric[0]);
    }
    
    /**
     * Gets individual Cisco SAN SwitchInstance for given wwn key.
     *
     * @param wwnKey
     * @return individual Cisco SAN Switch. Null returned if the SAN is not found
     */
    

    protected _switch getPhysicalSwitch( WwnKey wwnKey )
    throws SMISException {
        // Stays null only on the SanNotFoundException path, which returns null rather than
        // throwing.
        _switch sw = null;
        try {
            ReferenceIf _rif = ReferenceFactory.getInstance();
        	San san = _rif.getSan(_token);
            sw = san.getSwitchByKey(wwnKey);
            if ( sw == null ) {
            	String s = "Unable to find Switch " + wwnKey.getWwn().getValue();
                _logger.log( LogLevel.WARNING, s );
                // Thrown inside the try but passed out unchanged by the SMISException handler,
                // keeping CIM_ERR_NOT_FOUND.
                throw new SMISException( SMISException.CIM_ERR_NOT_FOUND, s );
                
            }

        } catch( SanNotFoundException e ) {
        	
			String s = "Unable to find Switch " + wwnKey.getWwn().getValue();
			_logger.log(LogLevel.WARNING, s);

        } catch( SMISException se ) {
            throw se;
        }catch (SanServiceException se) {
            throw new SMISException( SMISException.CIM_ERR_FAILED,
            "Error retrieving switch :" + wwnKey.getWwn().getValue() + ". Reason: " + se.getMessage1() );
        } catch (Exception e) {
            String s = "Error retrieving Switch : " + wwnKey.getWwn().getValue() +
            ". Reason: " + e.getMessage();
            _logger.log( LogLevel.WARNING, s, e );
            throw new SMISException( SMISException.CIM_ERR_FAILED, s, e );
        }
         
        return sw;
    }

    /**
     * Gets all SAN switches for a SAN in the server and populates the CIMItemList
     * @param list
     * @throws SMISException
     */
    protected void getAllPhysicalSwitches(CIMItemList<_switch> list)
            throws SMISException {
        
        // Throws before anything is added if no switch exists in any licensed fabric, so the list
        // is never half-filled by that failure.
        _switch [] switches = getAllPhysicalSwitches();
        for (_switch sw: switches) {
            list.add(sw);
        }
    }

    /**
     * Gets all Switches in all the fabrics known by the SanServer
     * @return _switch[]; throws SMISException if no switch is found
     */
    protected _switch[] getAllPhysicalSwitches()
    throws SMISException  {
        ArrayList<_switch> switches = new ArrayList<_switch>();
        Fabric[] fabrics = getAllFabrics();
        if( fabrics!=null && fabrics.length > 0 ) {
            for (Fabric f: fabrics) {
                // Each fabric is queried on its own; a failure, including the NOT_FOUND thrown for
                // an empty fabric, is logged and the remaining fabrics are still read.
                try{
                    _switch[] sws = getAllPhysicalSwitchesForFabric( f.getFabricKey() );
                    if( sws!=null && sws.length>0 )
                	switches.addAll( Arrays.asList(sws) );
                } catch(Exception e){
            	    _logger.log( LogLevel.WARNING, "Not able to get Switches in the Fabric with fabric key : " + f.getFabricKey().toString() + " due to " + e.getMessage() , e);
                }
            }
        }
        
        // The NOT_FOUND error is raised only once every fabric has been tried and none gave a
        // switch.
        if( switches.size()==0 ) {
            String s = "No Switches found";
            _logger.log( LogLevel.WARNING, s );
            throw new SMISException( SMISException.CIM_ERR_NOT_FOUND, s );
        }
        
        return switches.toArray( new _switch[0] );
    }

    /**
     * Gets all Switches in a specific fabric
     * @param fk
     * @return _switch[], null if the SAN is not found
     */
    protected _switch[] getAllPhysicalSwitchesForFabric( FabricKey fk ) throws SMISException {
        // Returned as null when the SAN is not found, which the caller above tolerates.
        _switch[] switches = null;
        try {
        	ReferenceIf _rif = ReferenceFactory.getInstance();
        	San san = _rif.getSan(_token);
            switches = san.getSwitchesByFabric(fk);
            if ( switches == null || switches.length==0 ) {
                String s = "No Switches found in fabric " + fk.getName();
                _logger.log( LogLevel.WARNING, s );
                throw new SMISException( SMISException.CIM_ERR_NOT_FOUND, s );
            }
            _logger.log( LogLevel.INFO,"Found: " +switches.length+" Switch instances in fabric " + fk.getName() );
        } catch(SanNotFoundException se){
        	String s = "Error retrieving switches in fabric " + fk.getName() +". Reason: "+ se.getMessage();
        	_logger.log( LogLevel.WARNING, s );
        } catch (SanServiceException se) {
            throw new SMISException( SMISException.CIM_ERR_FAILED,
            "Error retrieving switchs in fabric :" + fk.getName() + ". Reason: " + se.getMessage1() );
        } catch (Exception e) {
            String s = "Error retrieving switches in fabric " + fk.getName() + ". Reason: " + e.getMessage();
            _logger.log( LogLevel.WARNING, s, e );
            throw new SMISException( SMISException.CIM_ERR_FAILED, s, e );
        }
        return switches;
    }
    
    /**
     * Types 10, 4 and 5 have no card (-1); types 30 and 31 keep the card in bits 12-15; all other
     * types use bits 19-23. Example: 0x01081000 has type 1, and (0x01081000 >> 19) & 0x1F gives
     * card 1.
     */
    protected int ifIndex2Card( int ifIndex ) {
	int type = getType(ifIndex);
        if( type==10 
         || type==4
         || type==5  )
            return -1;
	    if( type==31
         || type==30) // its specials
            return (ifIndex >> 12) & 0xF;
	
	return (ifIndex >> 19) & 0x1F;
    }

    /**
     * Types 30 and 31 keep the port in bits 6-11; others use bits 12-18. Example: (0x01081000 >>
     * 12) & 0x7F gives port 1.
     */
    protected int ifIndex2Port( int ifIndex ) {
	int type = getType(ifIndex);
	if( type==31
         || type==30) // its specials
	    return (ifIndex >> 6) & 0x3F;
	
	return (ifIndex >> 12) & 0x7F;
    }
    /**
     * Arithmetic shift, so an ifIndex with its top bit set yields a negative type, which matches
     * none of the special cases above.
     */
    public int getType(int ifIndex){
    	return ifIndex >> 24 ;
    }

    /**
     * Builds the port number as (card+1)*100 + (port+1), or 0 if the
     * interface has no card.
     */
    protected int getPortnumberFromIfIndex(int ifIndex){
       // Example: 0x01081000 decodes to card 1 and port 1, giving (1+1)*100 + (1+1) = 202; types
       // 10, 4 and 5 give 0.
       if(ifIndex2Card(ifIndex) > -1){
    	   return ((ifIndex2Card(ifIndex)+1)*100) + (ifIndex2Port(ifIndex)+1);
       }else{
           return 0;
       }
    }
}
