package com.cisco.dcbu.sme.common;

/**
 * @exclude The limits the SME agent places on requests from other agents. The maximum array sizes for
 *          various requests are put into place to protect the agent from an overloaded condition. </p>
 */
public class Limits
{

   /**
    * The maximum number of clusters handled in a given request.
    */
   public static int MAX_CLUSTERS_IN_REQUEST = 8;

   /**
    * The maximum number of cluster interfaces supported in a given request.
    */
   public static int MAX_CLUSTER_INTERFACES_IN_REQUEST = 8;

   /**
    * The maximum number of cluster nodes supported in a given request.
    */
   public static int MAX_CLUSTER_NODES_IN_REQUEST = 8;

   /**
    * The maximum number of cluster hosts supported in a given request.
    */
   public static int MAX_CLUSTER_HOSTS_IN_REQUEST = 8;

   /**
    * The maximum number of backup groups handled in a given request.
    */
   public static int MAX_TAPE_BACKUPGROUPS_IN_REQUEST = 8;

   /**
    * The maximum number of tape devices handled in a given request.
    */
   public static int MAX_TAPE_DEVICES_IN_REQUEST = 8;

   /**
    * The maximum number of tape paths handled in a given request.
    */
   public static int MAX_TAPE_PATHS_IN_REQUEST = 8;

   /**
    * The maximum number of tape volume groups handled in a given request.
    */
   public static int MAX_TAPE_VOLUME_GROUPS_IN_REQUEST = 8;

   /**
    * The maximum number of tape volumes handled in a given request.
    */
   public static int MAX_TAPE_VOLUMES_IN_REQUEST = 4096;

   /**
    * The maximum number of disk groups in a given request.
    */
   public static int MAX_DISK_GROUPS_IN_REQUEST = 8;

   /**
    * The maximum number of disks in a given request.
    */
   public static int MAX_DISKS_IN_REQUEST = 8;

   /**
    * The maximum number of disks in a list request.
    */
   public static int MAX_DISKS_IN_LIST_REQUEST = 1024;

   /**
    * The maximum number of disk paths in a given request.
    */
   public static int MAX_DISK_PATHS_IN_REQUEST = 8;

   /**
    * The maximum number of initiator-target nexuses processed in a given request.
    */
   public static int MAX_I_T_NEXUSES = 8;

   /**
    * The maximum number of keys handled in a given request.
    */
   public static int MAX_KEYS_IN_REQUEST = 8;

   /**
    * The maximum number of key objects handled in an export request.
    */
   public static int NUM_EXPORT_REQ_KEY_OBJECTS = 8;

   /**
    * The maximum number of wrapping key objects handled in an export request.
    */
   public static int NUM_EXPORT_REQ_WRAP_KEY_OBJECTS = 4;

   /**
    * The maximum number of key objects handled in an import request.
    */
   public static int NUM_IMPORT_REQ_KEY_OBJECTS = 8;

}
