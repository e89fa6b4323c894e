/*
 * Models one filer volume: its capacity, file-count, containing-aggregate and status data,
 * identified by a NameKey built from the volume name. Change tracking is delegated to an
 * SMISBaseModelObject. Each field setter compares the new value with the current one and raises
 * the modified flag only on a real change. update applies a whole refreshed set of values and
 * marks the volume present, and clearModified resets the holder through its clear method. equals,
 * hashCode, compareTo and compare rest on the key alone, so two volumes with the same name match
 * whatever their capacities.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.db.SMISHelper;
import com.cisco.dcbu.storage.discovery.MappingUtility;
import com.cisco.dcbu.storage.discovery.StorageImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;

public class FilerVolume extends AbstractDBObjectImpl implements Comparator<Object>, Comparable<Object>, Serializable
{

	static final long serialVersionUID = 1L;

	/**
	 * Holds the modified, present and flushed flags that the methods below delegate to; set_base
	 * can swap it for another instance.
	 */
	private SMISBaseModelObject _base;
	private NameKey _pKey; // Inherent name of the filer volume 
	private long _availableCapacity;
	private long _usedCapacity;
	private long _totalCapacity;
	private long _numOfFiles;
	private long _maxNumOfFiles;
	private String _containingAggregate;
	private long[] _status;

	/**
	 * Gives each volume its own flag holder, which every delegating method relies on; the key and
	 * all values stay unset.
	 */
	public FilerVolume() 
	{
		super();
		// Explicit init
		this._base = new SMISBaseModelObject();
	}


	/**
	 * Chains to the no-argument constructor first so that _base exists, then writes the fields
	 * directly. Because that bypasses the change-detecting setters, the modified flag is raised
	 * explicitly at the end. The caller's status array is stored by reference.
	 */
	public FilerVolume(String volumeName, long availableCapacity, long usedCapacity, long totalCapacity, 
			long numOfFiles, long maxNumOfFiles, String containingAggregate, long[] status) 
	{
		this();
		this._pKey = new NameKey(volumeName);
		this._availableCapacity = availableCapacity;
		this._usedCapacity = usedCapacity;
		this._totalCapacity = totalCapacity;
		this._numOfFiles = numOfFiles;
		this._maxNumOfFiles = maxNumOfFiles;
		this._containingAggregate = containingAggregate;
		this._status = status;
		_base.setModified(true);   
	}

	/**
	 * Builds a one-line description prefixed with element i of StorageImpl.LIL, listing the name,
	 * capacities, file counts, aggregate and status. A null name prints as an empty string, and
	 * Arrays.toString renders the status array, for example as [2, 5].
	 */
	public String dump(int i)   
	{
		StringBuilder s = new StringBuilder();  
		s.append(StorageImpl.LIL[i]).append("Pool/Volume-Name=").append(_pKey._name == null ? "" : _pKey._name);
		s.append(", Avail-Capacity=").append(_availableCapacity).append(", Used-Capacity=").append(_usedCapacity).append(", Total-Capacity=").append(_totalCapacity);
		s.append(", Number-of-Files=").append(_numOfFiles).append(", Max-Number-of-Files=").append(_maxNumOfFiles).append(", Containing Aggregate=").append(_containingAggregate);
		s.append(", Status=").append(Arrays.toString(_status));
		return s.toString();
	}
	
	/*
	 * Given a long value, produce a byte[];
	 */
	public static byte[] valueOf(long value) // long to byte array
	{
		// Splits the value into eight bytes, most significant first. Each shift moves the wanted
		// byte to the low end, and the mask keeps its low eight bits. For example, 258 (0x0102)
		// gives {0, 0, 0, 0, 0, 0, 1, 2}, and -1 gives eight bytes of -1.
		return new byte[] { 
		    (byte)((value >> 56) & 0xFF),
		    (byte)((value >> 48) & 0xFF),
		    (byte)((value >> 40) & 0xFF),
		    (byte)((value >> 32) & 0xFF),
		    (byte)((value >> 24) & 0xFF),
		    (byte)((value >> 16) & 0xFF),
		    (byte)((value >> 8) & 0xFF),
		    (byte)(value & 0xFF)		    
		};
	  }	  

	@Override
	public PreparedStatement getUpdateSql(Connection con)  throws DBException, SQLException
	{
		return null;
	}

	@Override
	public String getDBTableName()
	{
		return null;
	}


	//
	// Below are replacement methods for the SMISBaseModelObject
	//

	public boolean isModified()
	{
		return this._base.isModified();
	}

	public void clearModified()
	{
		this._base.clear();
	}

	public boolean isPresent()
	{
		return this._base.isPresent();
	}

	/**
	 * Writes the present flag only when it differs from the current value, so a repeated call with
	 * the same value leaves the holder untouched.
	 */
	public void setPresent( boolean present )
	{
		if( this._base.isPresent()!=present )
		{
			this._base.setPresent(present);
		}
	}
	public void setFlushed( boolean f )
	{
		this._base.setFlushed( f );
	}
	/**
	 * Applies a full refreshed set of values through the change-detecting setters, so the modified
	 * flag rises only if at least one value really differs. It then marks the volume present
	 * unconditionally. The key is not changed here.
	 */
	public void update(long availableCapacity, long usedCapacity, long totalCapacity, 
			long numOfFiles, long maxNumOfFiles, String containingAggregate, long[] status) 
	{
		this.set_availableCapacity(availableCapacity);
		this.set_usedCapacity(usedCapacity);
		this.set_totalCapacity(totalCapacity);
		this.set_numOfFiles(numOfFiles);
		this.set_maxNumOfFiles(maxNumOfFiles);
		this.set_containingAggregate(containingAggregate);
		this.set_status(status);
		this._base.setPresent(true);
	}



	public NameKey get_pKey()
	{
		return _pKey;
	}

	public void set_pKey(NameKey pKey)
	{
		// SMISHelper.equals is checked before assigning, so setting an equal key leaves the
		// modified flag as it was.
		if( !SMISHelper.equals(this._pKey, pKey))
		{
			this._pKey = pKey;
			this._base.setModified(true);
		}
	}

	public long get_availableCapacity()
	{
		return _availableCapacity;
	}

	/**
	 * Every numeric setter follows the same pattern: assign and raise modified only when the value
	 * differs. Writing the same capacity twice therefore does not mark the volume modified a
	 * second time.
	 */
	public void set_availableCapacity(long availableCapacity)
	{
		if( this._availableCapacity!=availableCapacity)
		{
			this._availableCapacity = availableCapacity;
			this._base.setModified(true);
		}
	}

	public long get_usedCapacity()
	{
		return _usedCapacity;
	}

	public void set_usedCapacity(long usedCapacity)
	{
		if( this._usedCapacity!=usedCapacity)
		{
			this._usedCapacity = usedCapacity;
			this._base.setModified(true);
		}
	}

	public long get_totalCapacity()
	{
		return _totalCapacity;
	}

	public void set_totalCapacity(long totalCapacity)
	{
		if( this._totalCapacity!=totalCapacity)
		{
			this._totalCapacity = totalCapacity;
			this._base.setModified(true);
		}
	}

	public long get_numOfFiles()
	{
		return _numOfFiles;
	}

	public void set_numOfFiles(long numOfFiles)
	{
		if( this._numOfFiles!=numOfFiles)
		{
			this._numOfFiles = numOfFiles;
			this._base.setModified(true);
		}
	}

	public long get_maxNumOfFiles()
	{
		return _maxNumOfFiles;
	}

	public void set_maxNumOfFiles(long maxNumOfFiles)
	{
		if( this._maxNumOfFiles!=maxNumOfFiles)
		{
			this._maxNumOfFiles = maxNumOfFiles;
			this._base.setModified(true);
		}
	}

	public String get_containingAggregate()
	{
		return _containingAggregate;
	}

	public void set_containingAggregate(String containingAggregate)
	{
		if( !SMISHelper.equals(this._containingAggregate, containingAggregate))
		{
			this._containingAggregate = containingAggregate;
			this._base.setModified(true);
		}
	}

	public long[] get_status()
	{
		return _status;
	}

	public void set_status(long[] status)
	{
		// Arrays.equals compares contents, so a different array holding the same codes in the same
		// order counts as unchanged and the old reference is kept. Otherwise the caller's array
		// itself is stored, not a copy.
		if( !Arrays.equals(status,this._status))
		{
			this._status = status;
			this._base.setModified(true);
		}
	}
	/**
	 * Narrows each status code to int, maps it through MappingUtility.getStatusMapping, and joins
	 * the non-empty results with slashes. Codes whose mapping is empty are skipped without adding
	 * a separator. For codes that map to A, an empty string and B, the result is A/B; an empty
	 * array gives an empty string.
	 */
	public String getStatusAsString()
	{
		StringBuffer sb = new StringBuffer();
		boolean first = true;
		for( long sCode : this._status )
		{
			String sStatus = MappingUtility.getStatusMapping( (int) sCode, false );
			if( sStatus.length() == 0 )
				continue;
			
			// Insert the delimiter after the first entry has been added
			if( first )
				first = false;
			else
				sb.append("/");
			
			sb.append(sStatus);
		}
		return sb.toString();
	}


	public void set_base(SMISBaseModelObject base)
	{
		this._base = base;
	}




	public SMISBaseModelObject get_base()
	{
		return _base;
	}


	@Override
	public boolean equals(Object theOtherObject)
	{
		// Two volumes are equal when their keys are equal by NameKey.equals, or when both keys are
		// null; the other fields play no part.
		if( !(theOtherObject instanceof FilerVolume))
			return false;
		
		FilerVolume v = (FilerVolume)theOtherObject;
		
		if( this._pKey!=null && this._pKey.equals(v._pKey))
			return true;
		
		if( this._pKey==null && v._pKey==null )
			return true;
		
		return false;
	}


	@Override
	public int compareTo(Object object)
	{
		// Throws ClassCastException for anything that is not a FilerVolume. Otherwise it orders by
		// key through NameKey.compareTo, and two volumes with null keys compare as 0.
		if( !(object instanceof FilerVolume))
			throw new ClassCastException();
		
		FilerVolume v = (FilerVolume)object;
		int i = 0;
		
		if( this._pKey!=null )
			i = this._pKey.compareTo(v._pKey );
		else if( v._pKey!=null )
			i = v._pKey.hashCode();
		
		return i;
	}


	@Override
	public int compare(Object o1, Object o2)
	{
		// Throws ClassCastException if either argument is not a FilerVolume. It compares v2's key
		// against v1's, which is the reverse of the order compareTo gives, and two null keys
		// compare as 0.
		if( !(o1 instanceof FilerVolume))
			throw new ClassCastException();
		if( !(o2 instanceof FilerVolume))
			throw new ClassCastException();
		
		FilerVolume v1 = (FilerVolume)o1;
		FilerVolume v2 = (FilerVolume)o2;
		
		int i = 0;
		
		if( v2._pKey!=null )
			i = v2._pKey.compareTo(v1._pKey );
		else if( v1._pKey!=null )
			i = v1._pKey.hashCode();
		
		return i;
	}


	@Override
	public int hashCode()
	{
		// Uses only the key's hash, or 0 for a null key, which keeps hashCode consistent with
		// equals.
		int i = 0;
		
		if( this._pKey!=null )
			i = this._pKey.hashCode();
		
		return i;
	}


	@Override
	public String toString()
	{
		return "FilerVolume [_pKey=" + _pKey + "]";
	}
}
