package com.cisco.dcbu.lib.mds;
