/*
 * Simulates how a set of source/destination flows would spread over n_links physical links when
 * those links are grouped into a number of paths, and picks the path count that leaves the fewest
 * links without flows. computeBestTopology tries each candidate path count in turn. For each one,
 * computeFlowDistribution splits the links into per-path bundles, hashes each flow to a path, and,
 * for bundles of more than one link, hashes it again to a member link. Two hash families exist:
 * the lxr pair shifts a 40-bit key through a bit-serial register, and the isola pair applies fixed
 * XOR networks to an 80-bit key that also takes the vsan. The arrays _bundleMembers and
 * _linkFlowCount carry state between these calls, so dataAllocAndInit must run first and flow
 * counts must be zeroed before every distribution.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import org.apache.log4j.Logger;

/**
 * Class to compute load balancing across ISLs
 */
public class LoadBalancing
{
    /**
     * Caps the links in one bundle: computeBestTopology starts at ceil(n_links / 16) paths, so no
     * bundle ever gets more than 16 links (17 links over 2 paths gives bundles of 9 and 8).
     */
    public final static int MAX_PHY_PER_PCM = 16;
    /**
     * Upper bound on the number of paths tried; computeBestTopology lowers it further to n_links
     * when there are fewer links.
     */
    public final static int MAX_FSPF_LINKS = 16;
    /**
     * A platformType equal to this value selects the lxr hashes; any other value selects the isola
     * hashes.
     */
    public final static int VEGAS_1 = 0;
    /**
     * Only this mode puts sid and did into the isola key; every other cfgMode value, including the
     * modes below, takes the default branch and hashes only oxid and vsan.
     */
    public final static int ISOLA_MODE_0 = 0;
    public final static int ISOLA_MODE_1 = 1;
    public final static int ISOLA_MODE_2 = 2;
    public final static int ISOLA_MODE_3 = 3;
    public final static int ISOLA_MODE_4 = 4;
    
    private final static Logger _Logger = Logger.getLogger( LoadBalancing.class );

    /**
     * Flow count per physical link, indexed by the cumulative offset of a path's bundle plus the
     * member number inside it; filled by computeFlowDistribution and read by
     * printBestDistribution.
     */
    private int [] _linkFlowCount;
    /**
     * Number of physical links in each path's bundle, indexed by path id; only the first
     * num_fspf_paths entries written by the latest computeBundleMembers call are read.
     */
    private int [] _bundleMembers;


    /**
     * Returns bits 16..23 of the id, so 0x0A0B0C gives 0x0A.
     */
    private int fcidDomainGet( int fcid )
    {
        return ( ( (fcid) >> 16) & 0xff );
    }


    /**
     * Returns bits 8..15 of the id.
     */
    private int fcidAreaGet( int fcid )
    {
        return ( ( (fcid) >> 8 ) & 0xff );
    }


    /**
     * Returns bits 0..7 of the id.
     */
    private  int fcidPortGet( int fcid )
    {
        return ( ( (fcid) >> 0 ) & 0xff );
    }


    /**
     * Reassembles the three byte fields, so the result equals id & 0xFFFFFF: bits above 23,
     * including the sign, are dropped.
     */
    private int fcidGetBits( int id)
    {
        return ( (fcidDomainGet(id) << 16) + (fcidAreaGet(id)<<8) + (fcidPortGet(id)) ) ;
    }


    /**
     * Returns bit n as 0 or 1; the shift is arithmetic, but the mask hides the sign fill, so bit
     * 63 of a negative key reads as 1.
     */
    private int getBit( long x, int n)
    {
        return (int)( (x >> n) & 0x1);
    }


    /**
     * int overload, chosen for int arguments such as the hash registers; Java masks int shift
     * counts to five bits, so n must stay below 32.
     */
    private int getBit( int x, int n)
    {
        return (x >> n) & 0x1;
    }


    /**
     * Sums the first n bundle sizes, giving the index of path n's first link in _linkFlowCount:
     * for [3,3,2,2] and n = 2 it returns 6, and n = 0 returns 0.
     */
    private int cumul( int[] a, int n)
    {
        int  s = 0;
        for (int i=0; i<n; i++)
        {
            s += (a[i]) & 0xFF;
        }
        return s;
    }


    /**
     * Both arrays are sized by link count; _bundleMembers fits because no path count tried exceeds
     * n_links, and each call discards earlier results.
     */
    private void dataAllocAndInit( int num_physical_links)
    {
        _linkFlowCount   = new int[ num_physical_links ];
        _bundleMembers   = new int[ num_physical_links ];

        for( int i = 0; i < num_physical_links; i++ )
        {
            _linkFlowCount[i] = 0;
            _bundleMembers[i] = 0;
        }
    }


    /**
     * Only flow counts are zeroed; bundle sizes are rewritten by each computeBundleMembers call.
     * This must run before each computeFlowDistribution, because that method only increments.
     */
    private void initLinkFlowCnt( int num_physical_links)
    {
        for( int i=0; i < num_physical_links; i++)
        {
            _linkFlowCount[i] = 0;
        }
    }


    // CRC-8 style feedback over the input bits
    //  . 40 bits in, 8 bits out
    // - doesn't implement true crc, but is good hash

    private int hashFunc0( long indata)
    {
        // The register starts with its low eight bits set, and key bits are fed in from bit 39
        // down to bit 0.
        int  result = 0xFF;
        int  next_result = 0;
        int  bit = 0;
       
        for (int i=39; i>=0; i--)
        {
            // Only register bits 1, 2, 3 and 7 are read and the result is masked at the end, so
            // bits pushed above bit 7 by the shift never reach the output.
            bit =  getBit(indata,i)
                    ^ getBit(result,1)
                    ^ getBit(result,2)
                    ^ getBit(result,3)
                    ^ getBit(result,7);

            next_result = ((result << 1) + bit );
            result = next_result;
        }
        return (result & 0xFF); // return 8 bits
    }


//    lxrHashAdj - computes id number of fspf path to try for flow "sid,did,ox_id"

    private int lxrHashAdj(
            int    sid,
            int    did,
            int    oxid,
            int    mod
        )
    {
        _Logger.debug( "lxrHashAdj:  sid=" + sid + ", did=" + did + oxid + ", mod=" + mod );
        
        // Widening to long before the shift keeps oxid's bits from falling off the top of an int.
        long ox_id  = oxid;
        // The 40-bit key holds sid XOR did in bits 0..23, so swapping sid and did gives the same
        // key, and the low 16 bits of oxid in bits 24..39; the 40-bit mask also clears sign
        // extension from a negative oxid.
        long x = ((( sid ^ did ) & 0xffffff) | ( ((ox_id << 24)) & 0xFFFFFFFFFFL )) ;

        int hash = hashFunc0( x );
        // hash is 0..255, so modHash lies in 0..mod-1; for example, hash 200 with mod 3 picks path
        // 2. A mod of zero throws ArithmeticException.
        int modHash = hash % mod;

        _Logger.debug( "lxrHashAdj:  hash=" + hash );
        _Logger.debug( "lxrlaHashAdj:  hash%mod=" +  ( modHash & 0xFF) );

        return modHash & 0xff;
    }


    // CRC-8 style feedback over the input bits, 9 bit register
    // . 40 bits in, 8 bits out
    // - doesn't implement true crc, but is good hash

    private int hashFunc1( long indata)
    {
        // Nine-bit register started with all bits set; only the low eight bits are kept before
        // each shift, so it never exceeds 0x1FF, and feedback taps bits 3 and 8.
        int  result = 0x1FF;
        int  next_result = 0;
        int  bit = 0;

        for (int i=39; i>=0; i--)
        {
            bit =  getBit(indata, i)
                    ^ getBit(result,3)
                    ^ getBit(result,8);

            next_result = ((result & 0xff) << 1) + bit;
            result = next_result;
        }

        // Bit 8 is dropped, leaving 0..255.
        return (result & 0xFF);
    }

    private int isolaHashFunc1( long indata)
    {
        
        int  next_result = 0;
        int  bit = 0;
        int result = 0xff;

        for (int i=63; i>=0; i--)
        {
            bit =   getBit( indata, i )^
                    getBit( result, 1 ) ^
                    getBit( result, 4 ) ^
                    getBit( result, 5 ) ^
                    getBit( result, 7 );

            next_result = (( result << 1 ) + bit );
            result = next_result;
        }
        return (result & 0xFF); // Assuming 8 bit hash

    }


    private int lxrHashBundle(
            int   sid,
            int   did,
            int   oxid,
            int   mod )
    {

        // Uses a different hash than the fspf path selection

        _Logger.debug( "lxrHashBundle:  sid=" + sid + ", did=" + did + oxid + ", mod=" + mod );
        // The key is built exactly as in lxrHashAdj; only the hash differs, so the member link
        // comes from a different function of the same key than the path did.
        long ox_id  = oxid;
        long x = ((( sid ^ did ) & 0xffffff) | ( ((ox_id << 24)) & 0xFFFFFFFFFFL )) ;

        int hash = hashFunc1( x );
        // Here mod is the bundle size, which is at least 2 whenever computeFlowDistribution calls
        // this method.
        int modHash = hash % mod;

        _Logger.debug( "lxrHashBundle:  hash=" + hash );
        _Logger.debug( "lxrlaHashBundle:  hash%mod=" +  ( modHash & 0xFF) );

        return modHash & 0xff;
        
        
    }


    /**
     * CRC-style path hash, 80 bit 10 byte input data, 8 bit output
    */
    public int isola_vegas1_hash_func0_80key(  // the path hash
        int   indata1,
        long  indata2)
    // indata1 supplies bits 79..64 (low 16 bits)
    // indata2 supplies bits 63..0
    {
        // Each key bit is held as a separate 0 or 1 so that the XOR network below can address bits
        // by index.
        int  [] data_in = new int[ 80 ];
        int  []  data_in_swap = new int[ 80 ];
        int  []  data = new int[ 80 ];
        int  []  CRC = new int[ 8 ];
        int  []  state = new int[ 8 ];

        _Logger.debug( "isola_vegas1_hash_func0_80key:  indata1=" + indata1
            + ", indata2=" + indata2 );




        // data_in[k] is bit k of the 80-bit key: bits 0..63 come from indata2 and bits 64..79 from
        // the low 16 bits of indata1, so higher bits of indata1 are ignored.
        for (int i = 0; i < 64; i++)
        {
            data_in[i] = getBit(indata2, i);   // data to hash
        }
        for (int i = 64; i < 80; i++)
        {
            data_in[i] = getBit(indata1, i-64);   // data to hash
        }
        // With state all zero, every state term below contributes nothing; the zero CRC seeds are
        // overwritten by the assignments.
        for (int i = 0; i < 8; i++)
        {
            state[i] = 0;    // data to preset state  (note bit numbering is state[7:0]
            CRC[i] = 0;    // seed for CRC
        }

        for (int i = 0; i < 10; i++)    // reverse the bit order within each byte
        {
            for (int j = 0; j < 8; j++)
            {
                data_in_swap[i*8+j] = data_in[(i*8)+7-j];
            }
        }


        // This loop reverses the byte order; combined with the bit swap above, data[m] equals
        // data_in[79 - m], so data[0] is bit 15 of indata1 and data[79] is bit 0 of indata2.
        for (int i = 0; i < 10; i++)
        {
            for (int j = 0; j < 8; j++)
            {
                data[8 * (9-i) + (7-j)] = data_in_swap[(8 * i) + (7-j)];
            }
        }



        // Each output bit is a fixed XOR over chosen key bits and state bits.
        CRC[0] = state[7] ^ data[0] ^ data[51] ^ state[6] ^ data[1] ^ data[62] ^ data[44] ^ data[41] ^
                 data[27] ^ data[69] ^ state[4] ^ data[3] ^ data[40] ^ data[37] ^ data[23] ^ data[19] ^ data[15] ^ data[75] ^
                 data[79] ^ state [3] ^ data[4] ^ data[55] ^ state[2] ^ data[5] ^ data[66] ^ data[54] ^ data[29] ^ data[48] ^
                 data[42] ^ state[1] ^ data[6] ^ data[12] ^ data[45] ^ data[63] ^ data[31] ^ data[73] ^ data[24] ^ state[0] ^
                 data[7] ^ data[26] ^ data[21] ^ data[13] ^ data[64] ^ data[18] ^ data[74];

        CRC[1] = data[12] ^ data[63] ^ data[17] ^ data[73] ^ data[50] ^ state[7] ^ data[0] ^ data[61] ^ data[43] ^ data[40] ^ data[26] ^
                 data[68] ^ state[5] ^ data[2] ^ data[39] ^ data[36] ^ data[22] ^ data[18] ^ data[14] ^ data[74] ^ data[78] ^
                 state[4] ^ data[3] ^ data[54] ^ state[3] ^ data[4] ^ data[65] ^ data[53] ^ data[28] ^ data[47]
                 ^ data[41] ^ state[2] ^ data[5] ^ data[11] ^ data[44] ^ data[62] ^ data[30] ^ data[72] ^ data[23] ^ state[1] ^
                 data[6] ^ data[25] ^ data[20];

        CRC[2] = state[0] ^ data[7] ^ data[26] ^ data[18] ^ data[74] ^ state[7] ^ data[0] ^ data[51] ^ data[44] ^ data[41] ^
                 data[69] ^ data[37] ^ data[23] ^ data[15] ^ data[75] ^ data[79] ^ state[5] ^ data[2] ^ data[53] ^ data[52] ^
                 data[46] ^ data[10] ^ data[43] ^ data[61] ^ data[71] ^ data[22] ^ data[11] ^ data[16] ^ data[72] ^ data[49] ^
                 data[60] ^ data[39] ^ data[25] ^ data[67] ^ data[38] ^ data[35] ^ data[17] ^ data[77] ^ data[55] ^ data[66] ^
                 data[54] ^ data[48] ^ state[1] ^ data[6] ^ data[12] ^ data[45] ^ data[63] ^ data[31];

        CRC[3] = data[26] ^ data[13] ^ data[64] ^ data[18] ^ state[7] ^ data[0] ^ data[41] ^ data[27] ^ data[69] ^ state[4] ^ data[3] ^
                 data[23] ^ data[19] ^ data[75] ^ data[79] ^ data[52] ^ data[9] ^ data[60] ^ data[70] ^ data[10] ^
                 data[71] ^ data[59] ^ data[38] ^ data[34] ^ data[16] ^ data[76] ^ data[65] ^ data[53] ^ data[47] ^ data[11] ^
                 data[30] ^ data[25] ^ data[17] ^ data[50] ^ data[43] ^ data[68] ^ data[36] ^ data[22] ^ data[14] ^ data[78] ^
                 state[3] ^ data[4] ^ data[55] ^ data[29] ^ data[12] ^ data[63] ^ data[31] ^ state[0] ^ data[7];

        CRC[4] = data[5] ^ data[66] ^ data[48] ^ data[45] ^ data[31] ^ data[73] ^ state[0] ^ data[7] ^ state[7] ^ data[0] ^ state[6] ^ data[1] ^
                 data[44] ^ data[41] ^ data[27] ^ data[23] ^ data[19] ^ data[79] ^ data[8] ^ data[59] ^ data[9] ^ data[70] ^ data[58] ^
                 data[33] ^ data[52] ^ data[46] ^ data[10] ^ data[16] ^ data[49] ^ data[67] ^ data[35] ^ data[77] ^ data[28] ^ data[11] ^
                 data[30] ^ data[25] ^ data[17] ^ data[68] ^ state[5] ^ data[2] ^ data[22] ^ data[78] ^ state[3] ^ data[4] ^ data[55] ^
                 state[2];

        CRC[5] = data[3] ^ data[54] ^ state[3] ^ data[4] ^ data[65] ^ data[47] ^ data[44] ^ data[30] ^ data[72] ^ state[1] ^
                 data[6] ^ state[7] ^ data[0] ^ data[43] ^ data[40] ^ data[26] ^ data[22] ^ data[18] ^ data[78] ^ state[0] ^ data[7] ^
                 data[58] ^ data[8] ^ data[69] ^ data[57] ^ data[32] ^ data[51] ^ data[45] ^ data[9] ^ data[15] ^ data[48] ^ data[66] ^
                 data[34] ^ data[76] ^ data[27] ^ data[10] ^ data[29] ^ data[24] ^ data[16] ^ data[67] ^ state[6] ^ data[1] ^ data[21] ^
                 data[77] ^ state[4];

        CRC[6] = data[20] ^ data[76] ^ state[5] ^ data[2] ^ data[53] ^ state[4] ^ data[3] ^ data[64] ^ data[46] ^ data[43] ^
                 data[29] ^ data[71] ^ state[2] ^ data[5] ^ data[42] ^ data[39] ^ data[25] ^ data[21] ^ data[17] ^ data[77] ^ state[1] ^
                 data[6] ^ data[57] ^ state[0] ^ data[7] ^ data[68] ^ data[56] ^ data[31] ^ data[50] ^ data[44] ^ data[8] ^ data[14] ^
                 data[47] ^ data[65] ^ data[33] ^ data[75] ^ data[26] ^ data[9] ^ data[28] ^ data[23] ^ data[15] ^ data[66] ^ state[7] ^
                 data[0];

        CRC[7] = data[65] ^ data[19] ^ data[75] ^ state[6] ^ data[1] ^ data[52] ^ state[5] ^ data[2] ^ data[63] ^ data[45] ^
                 data[42] ^ data[28] ^ data[70] ^ state[3] ^ data[4] ^ data[41] ^ data[38] ^ data[24] ^ data[20] ^ data[16] ^
                 data[76] ^ state[2] ^ data[5] ^ data[56] ^ state[1] ^ data[6] ^ data[67] ^ data[55] ^ data[30] ^ data[49] ^ data[43] ^
                 state[0] ^ data[7] ^ data[13] ^ data[46] ^ data[64] ^ data[32] ^ data[74] ^ data[25] ^ data[8] ^ data[27] ^ data[22] ^ data[14];

        int result = 0x00;
        // CRC[7] becomes the most significant bit; since each CRC entry is 0 or 1, the packed
        // value already lies in 0..255.
        result = (CRC[7] << 7) | (CRC[6] << 6) | (CRC[5] << 5) | (CRC[4] << 4) |
                 (CRC[3] << 3) | (CRC[2] << 2) | (CRC[1] << 1) | (CRC[0]);
        result = 0xFF & result;

        _Logger.debug( "isola_vegas1_hash_func0_80key: result =" + result );

        return (result);

    }


    /**
     *
     * CRC generator, 80 bit input data, 8 bit output, 8 state bits, prelatched
     */
    public int isola_hash_func1_80key(
        // the ISL hash
        int  indata1,
        long indata2)
    // indata1 supplies bits 79..64 (low 16 bits)
    // indata2 supplies bits 63..0
    {
        // Key preparation matches the path hash exactly: the same bit split, zero state, and the
        // same reversal giving data[m] = key bit 79 - m.
        int  []  data_in = new int[80];
        int  []  data_in_swap = new int[80];
        int  []  data = new int[80];
        int  []  CRC = new int[8];
        int  []  state = new int[8];


        _Logger.debug( "isola_hash_func1_80key:  indata1=" + indata1 + ", indata2=" + indata2 );

        for (int i = 0; i < 64; i++)
        {
            data_in[i] = getBit(indata2, i);   // data to hash
        }
        for (int i = 64; i < 80; i++)
        {
            data_in[i] = getBit(indata1, i-64);   // data to hash
        }
        for (int i = 0; i < 8; i++)
        {
            state[i] = 0;   // data to preset state  (note bit numbering is state[7:0]
            CRC[i] = 0;   // seed for CRC
        }


        for (int i = 0; i < 10; i++)    // reverse the bit order within each byte
        {
            for (int j = 0; j < 8; j++)
            {
                data_in_swap[i*8+j] = data_in[(i*8)+7-j];
            }
        }


        for (int i = 0; i < 10; i++)
        {
            for (int j = 0; j < 8; j++)
            {
                data[8 * (9-i) + (7-j)] = data_in_swap[(8 * i) + (7-j)];
            }
        }



        // These XOR terms differ from those of isola_vegas1_hash_func0_80key, so the member link
        // inside a bundle is chosen by a different function of the same key than the path.
        CRC[0] = data[40] ^ data[38] ^ data[36] ^ data[34] ^ data[32] ^ data[71] ^ data[73] ^ data[75] ^ data[77] ^
                 data[79] ^ state[2] ^ data[5] ^ data[25] ^ data[12] ^ data[63] ^ state[1] ^ data[6] ^ data[16] ^ data[22] ^
                 data[13] ^ data[43] ^ data[64] ^ data[51] ^ data[26] ^ state[6] ^ data[1] ^ data[17] ^ data[46] ^ data[67] ^
                 data[54] ^ data[33] ^data[29] ^ data[72] ^ data[76] ^ data[23] ^ data[10] ^ data[61] ^ state[3] ^ data[4] ^
                 data[20] ^ data[62] ^ data[49] ^ data[44] ^ data[52] ^ data[70] ^ data[59] ^ state[5] ^ data[2] ^ data[60] ^
                 data[47] ^ data[42] ^ data[68] ^ data[57] ^ data[58];

        CRC[1] = data[39] ^ data[37] ^ data[35] ^ data[33] ^ data[31] ^ data[70] ^ data[72] ^ data[74] ^ data[76] ^
                 data[78] ^ state[3] ^ data[4] ^ data[24] ^ data[11] ^ data[62] ^ state[2] ^ data[5] ^ data[15] ^ data[21] ^
                 data[12] ^ data[42] ^ data[63] ^ data[50] ^ data[25] ^ state[7] ^ data[0] ^ data[16] ^ data[45] ^ data[66] ^
                 data[53] ^ data[32] ^ data[28] ^ data[71] ^ data[75] ^ data[22] ^ data[9] ^ data[60] ^ state[4] ^ data[3] ^
                 data[19] ^ data[61] ^ data[48] ^ data[43] ^ data[51] ^ data[69] ^ data[58] ^ state[6] ^ data[1] ^ data[59] ^
                 data[46] ^ data[41] ^ data[67] ^ data[56] ^ data[57];

        CRC[2] = data[13] ^ data[43] ^ data[64] ^ data[51] ^ data[26] ^ state[6] ^ data[1] ^ data[17] ^ data[46] ^
                 data[67] ^ data[54] ^ data[33] ^ data[29] ^ data[72] ^ data[76] ^ data[79] ^ state[4] ^ data[3] ^ data[14] ^
                 data[11] ^ data[41] ^ data[24] ^ data[15] ^ data[65] ^ data[31] ^ data[27] ^ data[74] ^ data[21] ^ data[8] ^
                 data[18] ^ data[50] ^ state[7] ^ data[0] ^ data[45] ^ data[66] ^ data[55] ^ data[56] ^ data[30] ^ data[69] ^
                 state[2] ^ data[5] ^ data[25] ^ data[12] ^ data[63] ^ state[1] ^ data[6] ^ data[16] ^ data[22];

        CRC[3] = data[21] ^ data[12] ^ data[42] ^ data[63] ^ data[50] ^ data[25] ^ state[7]  ^ data[0] ^ data[16] ^
                 data[45] ^ data[66] ^ data[53] ^ data[32] ^ data[28] ^ data[71] ^ data[75] ^ data[78] ^ state[5] ^ data[2] ^
                 data[13] ^ data[10] ^ data[40] ^ data[23] ^ data[14] ^ data[64] ^ data[30] ^ data[26] ^ data[73] ^ data[20] ^
                 state[0] ^ data[7] ^ data[17] ^ data[49] ^ data[44] ^ data[65] ^ data[54] ^ data[55] ^ data[29] ^ data[68] ^
                 state[3] ^ data[4] ^ data[24] ^ data[11] ^ data[62] ^ state[2] ^ data[5] ^ data[15];

        CRC[4] = data[61] ^ state[3] ^ data[4] ^ data[14] ^ data[20] ^ data[11] ^ data[41] ^ data[62] ^ data[49] ^
                 data[24] ^ data[15] ^ data[44] ^ data[65] ^ data[52] ^ data[31] ^ data[27] ^ data[70] ^ data[74] ^ data[77] ^
                 state[6] ^ data[1] ^ data[12] ^ data[9] ^ data[39] ^ data[22] ^ data[13] ^ data[63] ^ data[29] ^ data[25] ^
                 data[72] ^ data[19] ^ state[1] ^ data[6] ^ data[16] ^ data[48] ^ data[43] ^ data[64] ^ data[53] ^ data[54] ^
                 data[28] ^ data[67] ^ state[4] ^ data[3] ^ data[23] ^ data[10];

        CRC[5] = data[4] ^ data[20] ^ data[49] ^ data[44] ^ data[70] ^ data[59] ^ data[68] ^ data[57] ^ data[58] ^
                 data[36] ^ data[34] ^ data[32] ^ data[75] ^ data[77] ^ data[79] ^ state[7] ^ data[0] ^ data[11] ^ data[8] ^
                 data[21] ^ data[28] ^ data[24] ^ data[18] ^ data[15] ^ data[53] ^ data[27] ^ data[66] ^ data[9] ^ state[4] ^
                 data[3] ^ data[19] ^ data[48] ^ data[14] ^ data[30] ^ data[69] ^ data[25] ^ state[1] ^ data[6] ^ data[16] ^
                 state[6] ^ data[1] ^ data[17] ^ data[46] ^ data[67] ^ data[54] ^ data[33] ^ data[29] ^ data[72] ^ state[3];

        CRC[6] = data[40] ^ data[38] ^ data[36] ^ data[34] ^ data[73] ^ data[75] ^ data[77] ^ data[79] ^ state[0] ^
                 data[7] ^ data[27] ^ data[14] ^ data[65] ^ data[8] ^ data[18] ^ data[24] ^ data[15] ^ state[7] ^ data[0] ^
                 data[45] ^ data[66] ^ data[53] ^ data[28] ^ state[4] ^ data[3] ^ data[19] ^ data[48] ^ data[69] ^ data[56] ^
                 data[35] ^ data[31] ^ data[74] ^ data[78] ^ data[25] ^ data[12] ^ data[63] ^ state[1] ^ data[6] ^ data[22] ^
                 data[64] ^ data[51] ^state[6] ^ data[1] ^ data[46] ^ data[54] ^ data[72] ^ data[61] ^ state[3] ^ data[4] ^
                 data[62] ^ data[49] ^ data[44] ^ data[70] ^ data[59] ^ data[60] ^ data[42];

        CRC[7] = data[41] ^ data[39] ^ data[37] ^ data[35] ^ data[33] ^ data[72] ^ data[74] ^ data[76] ^ data[78] ^
                 state[1] ^ data[6] ^ data[26] ^ data[13] ^ data[64] ^ state[0] ^ data[7] ^ data[17] ^ data[23] ^ data[14] ^
                 data[44] ^ data[65] ^ data[52] ^ data[27] ^ state[5] ^ data[2] ^ data[18] ^ data[47] ^ data[68] ^ data[55] ^
                 data[34] ^ data[30] ^ data[73] ^ data[77] ^ data[24] ^ data[11] ^ data[62] ^ state[2] ^ data[5] ^ data[21] ^
                 data[63] ^ data[50] ^ state[7] ^ data[0] ^ data[45] ^ data[53] ^ data[71] ^ data[60] ^ state[4] ^ data[3] ^
                 data[61] ^ data[48] ^data[43] ^ data[69] ^ data[58] ^data[59];

        int result = 0x00;
        result = (CRC[7] << 7) | (CRC[6] << 6) | (CRC[5] << 5) | (CRC[4] << 4) |
                 (CRC[3] << 3) | (CRC[2] << 2) | (CRC[1] << 1) | (CRC[0] );
        result = 0xFF & result;

        _Logger.debug( "isola_hash_func1_80key: result =" + result);

        return (result);

    }

    /**
     * Builds the 80-bit isola key for one flow and reduces the path hash modulo mod, returning a
     * path id in 0..mod-1.
     */
    private int isolaHashAdj(
        int cfgMode,
            int    sid,
            int    did,
            int    oxid,
            int    mod,
            int    vsan)
    {
        long    hash_in3 = 0;
        long    hash_in2 = 0;
        long    hash_in1 = 0;


        _Logger.debug( "isolaHashAdj:  sid=" + sid + ", did=" + did + oxid + ", mod=" + mod + ", vsan=" + vsan );

        switch ( cfgMode )
        {
            case ISOLA_MODE_0:
            {
                // In mode 0 the larger id, by signed compare, goes into bits 16..39 and the
                // smaller into bits 40..63, so a flow and its reverse direction pick the same
                // path; sid 0x010203 with did 0x020304 puts did into hash_in2.
                if ( sid > did )
                {
                    hash_in2 = fcidGetBits(sid);
                    hash_in3 = fcidGetBits(did);
                }
                else
                {
                    hash_in2 = fcidGetBits(did);
                    hash_in3 = fcidGetBits(sid);
                }
                break;
            }
            // Other modes leave both id fields zero, so every flow with the same oxid and vsan
            // hashes alike.
            default:
            {
                break;
            }
        }

        hash_in1 = oxid;
        // Bit layout: smaller id in bits 40..63, larger id in 16..39, oxid in 0..15. oxid is ORed
        // in unmasked, so only values 0..0xFFFF stay in their field; a negative one sign-extends
        // across all 64 bits.
        long indata2 = (hash_in3 << 40) | (hash_in2 << 16) | (hash_in1);
        // vsan fills key bits 64..79, and only its low 16 bits count.
        int indata1 = vsan ;

        int hash = isola_vegas1_hash_func0_80key( indata1, indata2 );
        int modHash = hash % mod;

        _Logger.debug( "isolaHashAdj:  hash=" + hash );
        _Logger.debug( "isolaHashAdj:  hash%mod=" + ( modHash & 0xFF ) );

        return modHash & 0xff;
    }


    /**
     * Same key as isolaHashAdj but hashed with the ISL hash; mod is the bundle size, and the
     * result is a member index in 0..mod-1.
     */
    private int isolaHashBundle(
        int cfgMode,
            int    sid,
            int    did,
            int    oxid,
            int    mod,
            int    vsan)
    {
        long    hash_in3 = 0;
        long    hash_in2 = 0;
        long    hash_in1 = 0;


        _Logger.debug( "isolaHashBundle:  sid=" + sid + ", did=" + did + oxid + ", mod=" + mod + ", vsan=" + vsan );

        switch ( cfgMode )
        {
            case ISOLA_MODE_0:
            {
                if ( sid > did )
                {
                    hash_in2 = fcidGetBits(sid);
                    hash_in3 = fcidGetBits(did);
                }
                else
                {
                    hash_in2 = fcidGetBits(did);
                    hash_in3 = fcidGetBits(sid);
                }
                break;
            }
            default:
            {
                break;
            }

        }

        hash_in1 = oxid;
        long indata2 = (hash_in3 << 40) | (hash_in2 << 16) | (hash_in1);
        int indata1 = vsan ;

        int hash = isola_hash_func1_80key( indata1, indata2 );
        int modHash = hash % mod;

        _Logger.debug( "isolaHashBundle:  hash=" + hash );
        _Logger.debug( "isolaHashBundle:  hash%mod=" + ( modHash & 0xFF ) );

        return modHash & 0xff;
    }


    /**
     * Splits the links as evenly as possible: each path gets the quotient, and the first remainder
     * paths get one more. For 10 links over 4 paths the divisor is 2 and 2 links are left over,
     * giving [3,3,2,2]. The sizes sum to num_physical_links, so offsets from cumul stay inside
     * _linkFlowCount; zero paths throws ArithmeticException.
     */
    private void computeBundleMembers( int num_physical_links, int num_fspf_paths )
    {
        int divisor = num_physical_links / num_fspf_paths;
        for( int i = 0; i < num_fspf_paths; i++)
        {
            _bundleMembers[i] = divisor;
        }
        int leftover_links = num_physical_links - ( divisor * num_fspf_paths );
        for( int i = 0; i < num_fspf_paths; i++ )
        {
            // The post-decrement compares before it decrements, so exactly leftover_links paths,
            // the lowest-numbered ones, get the extra link.
            if( leftover_links-- > 0 )
            {
                _bundleMembers[i]++;
            }
        }

    }

    /**
     * Hashes each flow to a path, then to a member link, and increments that link's count; returns
     * how many of the n_links links received no flow. Counts add to whatever _linkFlowCount
     * already holds. Each row of flow_array holds sid at index 0 and did at index 1, and every
     * flow shares the same oxId and vsan.
     */
    private int computeFlowDistribution(
        int platformType,
        int isolaConfigMode,
            int n_fspf,
            int[][] flow_array,
            int n_links,
            int oxId,
            int vsan)
    {
        int fspf_path_id;
        int link_number;
        int n_zeros = 0;

        computeBundleMembers( n_links, n_fspf );
        for( int i = 0; i < flow_array.length; i++)
        {
            if (platformType == LoadBalancing.VEGAS_1)
            {
                fspf_path_id = lxrHashAdj( flow_array[i][0], flow_array[i][1], oxId, n_fspf );
            }
            else
            {
                fspf_path_id = isolaHashAdj( isolaConfigMode, flow_array[i][0], flow_array[i][1], oxId, n_fspf, vsan );
            }
            // A single-link bundle needs no second hash, because member 0 is its only link.
            if( _bundleMembers[ fspf_path_id ] > 1 )
            {
                if (platformType == LoadBalancing.VEGAS_1)
                {
                    link_number = lxrHashBundle( flow_array[i][0], flow_array[i][1], oxId, _bundleMembers[ fspf_path_id ] );
                }
                else
                {
                    link_number = isolaHashBundle( isolaConfigMode, flow_array[i][0], flow_array[i][1], oxId, _bundleMembers[ fspf_path_id ], vsan );
                }
            }
            else
            {
                link_number = 0;
            }
            // With bundles [3,3,2,2], path 1 and member 2, the index is cumul = 3 plus 2, so link
            // 5.
            _linkFlowCount[ cumul( _bundleMembers, fspf_path_id ) + link_number ]++; // count the flow on its ISL
        }
        // Counts idle links: fewer zeros means the flows reached more of the links.
        for( int i = 0; i < n_links; i++)
        {
            if( _linkFlowCount[i] == 0 )
            {
                n_zeros++;
            }
        }

        return n_zeros;
    }

    /**
     * Appends one numbered entry per path, starting at 1: multi-link bundles list each member's
     * flow count, and single links give one count. It reads the arrays left by the latest
     * computeFlowDistribution, so that run must have used best_fspf.
     */
    private void printBestDistribution( int best_fspf, StringBuffer sb )
    {
        for( int i = 0; i < best_fspf; i++ )
        {
            sb.append( "# " + ( i + 1 ) );
            if( _bundleMembers[i] > 1 )
            {
                sb.append( ": Port Channel with " + _bundleMembers[i] + " ISL members\n" );
                for( int j = 0; j < _bundleMembers[i]; j++ )
                {
                    sb.append( "\tISL member " + ( j + 1 ) + " has " + _linkFlowCount[ cumul( _bundleMembers, i ) + j ] + " flows\n" );
                }
            }
            else
            {
                sb.append( ": ISL has " + _linkFlowCount[ cumul( _bundleMembers, i ) ] + " flows\n" );
            }
        }
    }


//    computeBestTopology - computes and prints ISL topology that spreads flows most evenly

    void computeBestTopology(
        int platformType,
        int isolaConfigMode,
            int[][] flow_array,
            int n_links,
            int oxId,
            StringBuffer sb,
            int vsan)
    {
        int nZeros;
        int fspf;
        int best_fspf = -1;
        int min_fspf;
        int max_fspf;
        // Starting at n_links means a path count wins only if at least one link carries a flow;
        // with an empty flow_array no count wins.
        int minZeros = n_links;

        dataAllocAndInit( n_links );
        // ceil(n_links / 16): 20 links give 2 paths, 5 links give 1.
        min_fspf = ( n_links + MAX_PHY_PER_PCM - 1 ) / MAX_PHY_PER_PCM;
        // 20 links cap at 16 paths, 5 links at 5. Above 256 links the minimum exceeds this cap,
        // and the loop does not run.
        max_fspf = ( n_links > MAX_FSPF_LINKS ) ? MAX_FSPF_LINKS : n_links;
        for( fspf = min_fspf; fspf <= max_fspf; fspf++ )
        {
            nZeros = computeFlowDistribution( platformType, isolaConfigMode, fspf, flow_array, n_links, oxId, vsan );
            // The strict less-than keeps the smallest path count among ties.
            if( nZeros < minZeros )
            {
                minZeros = nZeros;
                best_fspf = fspf;
            }
            // Reset between tries, since computeFlowDistribution only adds to the counts.
            initLinkFlowCnt( n_links );
        }
        // Rerunning the winner restores both arrays, which later tries overwrote, before printing.
        // If best_fspf is still -1, printBestDistribution appends nothing.
        initLinkFlowCnt( n_links );
        computeFlowDistribution( platformType, isolaConfigMode, best_fspf, flow_array, n_links, oxId, vsan );
        printBestDistribution( best_fspf, sb );
    }

}
