-- Tables that the SAN server reads and writes at start, at login and when a user is created.
-- Run once on an empty database as the database user (psql -f); the installer's DB.createSchema
-- runs the same file format (statements end with ';').

-- server settings stored beside server.properties (ServerPropertyUtil, install DB)
create table svr_prop (
    key   varchar(255) primary key,
    value varchar(4000)
);

-- local users (DCNMUserImpl, UserManager, install DB.createFMUser); the password is kept
-- encrypted as the client sends it; also the pool's validation query ("select 1 from DCNMUSER")
create table dcnmuser (
    id        bigserial primary key,
    user_name varchar(255) not null unique,
    password  varchar(1024),
    role_name varchar(255)
);

-- roles and the fabrics a role may see (RoleImpl, RoleFabricImpl)
create table role (
    role_name varchar(255) primary key
);

create table role_fabric_info (
    role_name        varchar(255) not null,
    fabric_id        bigint not null,
    last_update_time timestamp
);

-- failed logins (FMUserFailedAttempts); time in milliseconds
create table failed_attempts (
    user_name           varchar(1024) not null,
    failed_attempt_time bigint not null
);

-- SNMP credentials of the users per fabric (UserFabricImpl)
create table snmpuser (
    id               bigserial primary key,
    version          integer,
    user_name        varchar(1024),
    auth_password    varchar(1024),
    priv_password    varchar(1024),
    auth_protocol    integer,
    priv_protocol    integer,
    security_name    varchar(1024),
    role_name        varchar(255),
    is_logging_in    boolean,
    last_update_time timestamp
);

create table userfabric (
    fmuser_name      varchar(1024) not null,
    fabric_id        bigint not null,
    snmpuser_id      bigint,
    last_update_time timestamp
);

-- client sessions (FMSessionManager)
create table fm_session (
    id               integer not null,
    server_id        integer not null,
    client           varchar(1024),
    is_local         boolean,
    user_name        varchar(255),
    auth_password    varchar(1024),
    role_name        varchar(255),
    login_time       timestamp,
    last_access_time timestamp
);

-- files of the users' client preferences (SessionImpl.loadUserProperties and storeUserProperties
-- through PostgresWrapper); user_name is null for the global copy
create table client_files (
    document_name    varchar(1024) not null,
    user_name        varchar(255),
    content          bytea,
    checksum         bigint,
    last_update_time timestamp,
    filesize         bigint
);

-- the generated reports of each server and whether they are writable, 2, or read-only, 1 (OracleWrapper's
-- report flags through PostgresWrapper); SELECT * reads the name second and the flag third
create table reports_properties (
    server           varchar(255) not null,
    name             varchar(4000) not null,
    writable         integer,
    last_update_time timestamp
);

-- servers of a federation and the fabrics each manages (ClusterMapping, install DB);
-- IP_ADDR holds the address bytes, LAST_SCAN_TIME milliseconds
create table physical_logicsvr (
    lsvr_id        integer primary key,
    ip_addr        bytea,
    status         integer default 0,
    location       varchar(1024),
    last_scan_time bigint
);

create table logicsvr_fabric (
    lsvr_id integer not null,
    f_id    bigint not null
);

-- id sequences (Sequence, ClusterSequence)
create table sequence (
    id    integer primary key,
    value bigint
);

create table clustersequence (
    id        integer not null,
    server_id integer not null,
    value     bigint,
    primary key (id, server_id)
);

-- Fabric and LAN inventory (FabricImpl, GlobalFabricManager, InventoryPersistentManager,
-- LanPersistentManager and the model classes they persist): discovered fabrics, switches, ports,
-- links, VSANs, zones, hosts and virtual centers; ids come from the sequence table (Sequence);
-- times named *_update(d)_time are timestamps, other *_time columns milliseconds

-- the LAN's network elements and their chassis, where a LAN switch finds its class id (EthSwitchImpl),
-- and their status, names and kinds that the web views read (see the LAN manager's tables below)
create table abstractnetworkelement (
    instanceclassid bigint primary key,
    class_type      varchar(255),
    mgmtipaddress   varchar(255),
    macaddress      varchar(255),
    chassis_id      bigint,
    abstractnetwelementstatus_id bigint,
    hostname        varchar(4000),
    platformtype    integer,
    contexttype     integer,
    licensedstate   boolean,
    protocol        integer,
    defaultvdc      boolean,
    porttype        integer,
    pathcost        integer,
    loopguardenabled       boolean,
    bpdufilterenabled      boolean,
    bpduguardenabled       boolean,
    bridgeassuranceenabled boolean,
    mstglobalsetting_id    bigint
);

create table chassis (
    hardware_id  bigint primary key,
    serialnumber varchar(255)
);

-- application port groups and their ports (AppGroupUtil; the trap handler asks a port's groups)
create table app_groups (
    id   bigint primary key,
    name varchar(4000)
);

create table app_group_member (
    id        bigint primary key,
    name      varchar(4000),
    group_id  bigint,
    switch_id bigint,
    if_id     bigint,
    type      integer
);

create table base_svc_cluster (
    id bigint primary key,
    fabric_id bigint,
    cluster_id bigint,
    name varchar(4000),
    cluster_type varchar(4000),
    state varchar(4000),
    master_addr_type varchar(4000),
    master_addr varchar(4000),
    switch_id bigint,
    is_present boolean,
    last_update_time timestamp
);

create table cdp_seed (
    id bigint primary key,
    lan_id bigint,
    inet_addr bytea,
    ip_range varchar(4000),
    subnet varchar(4000),
    mask varchar(4000),
    cred_id bigint,
    max_hops bigint,
    last_update_time timestamp,
    serial_number varchar(4000),
    platform varchar(4000),
    seed_type integer,
    disc_state integer,
    ip_list varchar(4000),
    group_id bigint,
    create_time bigint,
    enable_pwd varchar(4000),
    dcnm_user varchar(4000),
    deep_taskid bigint,
    deep_updatetime bigint,
    manageable boolean,
    fwsm boolean,
    deep_desc varchar(4000)
);

create table cdp_vlan (
    id bigint primary key,
    vlan_id integer,
    lan_id bigint,
    mtu integer,
    adminstate smallint,
    opterstate smallint,
    vlan_type smallint,
    vlan_name varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp,
    is_persistent boolean,
    is_manageable boolean
);

create table cfs_region (
    id bigint primary key,
    region_id integer,
    ivr_seed_switch_id bigint,
    alias_seed_switch_id bigint,
    ivr_enf_zoneset_name varchar(4000),
    ivr_enf_zoneset_activate_time bigint,
    fabric_id bigint,
    last_update_time timestamp
);

create table data_center (
    id bigint primary key,
    vcenter_id bigint,
    folder_path varchar(4000),
    name varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp
);

create table data_store (
    id bigint primary key,
    vcenter_id bigint,
    fabric_id bigint,
    node_wwn bytea,
    port_wwn bytea,
    lun_uuid varchar(4000),
    lun integer,
    scsi_lun varchar(4000),
    uuid varchar(4000),
    canonical_name varchar(4000),
    url varchar(4000),
    name varchar(4000),
    free_space bigint,
    max_filesize bigint,
    last_scan_time bigint,
    last_update_time timestamp
);

create table device_alias (
    id bigint primary key,
    fabric_id bigint,
    cfs_region_id integer,
    wwn bytea,
    alias varchar(4000),
    last_update_time timestamp
);

create table enc_datastore_info (
    enclosure_id bigint,
    datastore_id bigint,
    last_update_time timestamp
);

create table enclosure (
    id bigint primary key,
    name varchar(4000),
    is_virtual boolean,
    ip_address varchar(4000),
    dm_path varchar(4000),
    enc_type integer,
    last_scan_time bigint,
    last_update_time timestamp,
    os_info varchar(4000),
    vendor varchar(4000),
    model varchar(4000),
    version varchar(4000),
    is_vm_host boolean,
    vhost_id bigint,
    service_profile varchar(4000),
    server_blade varchar(4000),
    cluster_id bigint,
    fabric_id bigint,
    vcenter_id bigint
);

create table end_port (
    id bigint primary key,
    fabric_id bigint,
    enclosure_id bigint,
    switch_port_id bigint,
    wwn bytea,
    node_wwn bytea,
    fc4_features integer,
    sym_port_name varchar(4000),
    sym_node_name varchar(4000),
    port_ip_addr varchar(4000),
    alias varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp,
    if_name varchar(4000),
    is_loop boolean,
    fc4_types bytea,
    name varchar(4000),
    is_present boolean,
    oper_status_cause smallint,
    vfc_bindto varchar(4000),
    service_profile varchar(4000)
);

create table ethisl (
    id bigint primary key,
    port1_id bigint,
    port2_id bigint,
    oper_mode varchar(4000),
    is_present boolean,
    last_update_time timestamp,
    last_scan_time bigint,
    is_channel boolean,
    is_trunk boolean,
    native_vlanid varchar(4000),
    access_vlanid varchar(4000),
    channel_id bigint,
    is_fexisl boolean
);

create table ethisl_vlan (
    isl_id bigint,
    vlan_id bigint,
    last_update_time timestamp,
    id bigint
);

create table ethswitch (
    id bigint primary key,
    license_id bigint,
    ip_address bytea,
    type integer,
    is_manageable boolean,
    unmanageable_cause varchar(4000),
    num_ports integer,
    global_device_id varchar(4000),
    device_id varchar(4000),
    capability varchar(4000),
    vtp_mgmt_domain varchar(4000),
    vlan_list varchar(4000),
    sys_name varchar(4000),
    sys_contact varchar(4000),
    sys_location varchar(4000),
    sys_uptime varchar(4000),
    version varchar(4000),
    is_present boolean,
    serial_number varchar(4000),
    last_update_time timestamp,
    last_scan_time bigint,
    sys_description varchar(4000),
    vendor varchar(4000),
    model_name varchar(4000),
    is_vdc boolean,
    vdc_id bigint,
    vdc_mac varchar(4000),
    vdc_name varchar(4000),
    default_vdc_mac bytea,
    vdc_state varchar(4000),
    fcoe_capable varchar(4000),
    fcoe_enabled varchar(4000),
    cpu_usage integer,
    mem_usage integer,
    is_fex boolean,
    fex_id bigint,
    fex_enabled varchar(4000),
    disc_status varchar(4000),
    disc_descr varchar(4000),
    lanswitch_classid bigint,
    num_1g_port integer,
    num_2g_port integer,
    num_4g_port integer,
    num_8g_port integer,
    num_10g_port integer,
    num_16g_port integer,
    num_40g_port integer,
    num_100g_port integer,
    sign varchar(4000),
    lic_details varchar(4000),
    is_fwsm boolean,
    is_deep_disc boolean,
    l_report varchar(4000),
    features_string varchar(4000),
    primary_ip varchar(4000),
    secondary_ip varchar(4000),
    tier_level varchar(4000),
    tier_enabled varchar(4000),
    cable_plan_enabled varchar(4000),
    cable_plan_name varchar(4000),
    cable_plan_deploy_time varchar(4000),
    cable_plan_md5 varchar(4000),
    switch_role varchar(4000),
    is_routereflector boolean,
    fabric_id bigint,
    nve_enabled varchar(4000),
    podname varchar(4000),
    deep_desc varchar(4000),
    is_pm_collect boolean
);

create table ethswitch_fex (
    switch_id bigint,
    fex_id bigint,
    last_update_time timestamp
);

create table ethswitch_port (
    id bigint primary key,
    if_index integer,
    switch_id bigint,
    last_update_time timestamp,
    status integer,
    if_speed bigint,
    if_name varchar(4000),
    if_type integer,
    if_descr varchar(4000),
    ip_addr varchar(4000),
    mtu integer,
    is_channel boolean,
    channel_id bigint,
    is_trunk boolean,
    native_vlanid integer,
    access_vlanid integer,
    shared_mode integer,
    last_scan_time bigint,
    if_alias varchar(4000),
    is_physical boolean,
    oper_status_cause smallint,
    if_adminstatus smallint,
    port_mode varchar(4000),
    if_status_reason varchar(4000)
);

create table ethswitch_port_vlan (
    port_id bigint,
    vlan_id bigint,
    last_update_time timestamp
);

create table ethswitch_seed (
    seed_id bigint,
    switch_id bigint,
    last_update_time timestamp
);

create table ethswitch_vlan (
    ethswitch_id bigint,
    vlan_id bigint,
    last_update_time timestamp,
    id bigint
);

create table fabric (
    id bigint primary key,
    seed_switch_id bigint,
    ivr_seed_switch_id bigint,
    ivr_enf_zoneset_name varchar(4000),
    ivr_enf_zoneset_activate_time bigint,
    polling_enabled boolean,
    polling_interval integer,
    last_scan_time bigint,
    snmp_retries integer,
    snmp_timeout integer,
    name varchar(4000),
    fid integer,
    alias_seed_switch_id bigint,
    is_persistent boolean,
    on_demand_poll_freq integer,
    fmuser_id bigint,
    last_update_time timestamp,
    use_global_alias boolean,
    license_id integer,
    vsans_included varchar(4000),
    vsans_excluded varchar(4000),
    is_manageable boolean
);

create table fabric_switch_info (
    fabric_id bigint,
    switch_id bigint,
    last_update_time timestamp
);

create table fc_alias (
    id bigint primary key,
    vsan_id bigint,
    wwn bytea,
    alias varchar(4000),
    last_update_time timestamp
);

create table group_member_info (
    group_id bigint,
    member_id bigint,
    type integer,
    last_update_time timestamp
);

-- users of a group (UserGroupBase, UserGroupPK)
create table group_user_info (
    fmuser_id bigint,
    group_id bigint,
    last_update_time timestamp
);

create table groups (
    id bigint primary key,
    fabric_id bigint,
    name varchar(4000),
    type integer,
    last_update_time timestamp
);

create table hba (
    enclosure_id bigint,
    hwwn bytea,
    id bigint,
    nwwn bytea,
    manufacturer varchar(4000),
    serial_number varchar(4000),
    model varchar(4000),
    model_description varchar(4000),
    hw_version varchar(4000),
    sw_version varchar(4000),
    driver_version varchar(4000),
    opt_rom_version varchar(4000),
    last_update_time timestamp
);

create table host (
    id bigint primary key,
    name varchar(4000),
    full_name varchar(4000),
    enclosure_id bigint,
    vhost_id bigint,
    user_modified varchar(4000),
    mac varchar(4000),
    ip varchar(4000),
    pwwn varchar(4000),
    multipath varchar(4000),
    os_info varchar(4000),
    hbas varchar(4000),
    vcluster varchar(4000),
    created_time timestamp,
    last_updated_time timestamp
);

create table host_cluster (
    id bigint primary key,
    name varchar(4000),
    last_update_time timestamp
);

create table host_map (
    id bigint primary key,
    host_id bigint,
    enclosure_id bigint,
    vhost_id bigint,
    lanhost_id bigint,
    created_time timestamp,
    last_updated_time timestamp
);

create table isl (
    id bigint primary key,
    port1_id bigint,
    port2_id bigint,
    oper_mode integer,
    oper_status_cause integer,
    is_present boolean,
    auto_created boolean,
    oper_status_description varchar(4000),
    last_scan_time bigint,
    channel_config_child_count integer,
    channel_current_child_count integer,
    last_update_time timestamp,
    is_channelmember boolean,
    channel_id bigint,
    if_index_1 integer,
    if_index_2 integer,
    ficon_address_1 integer,
    ficon_address_2 integer,
    fcsp_authenticated boolean,
    esp_secured boolean,
    esp_ready boolean,
    is_fcip boolean
);

create table lan (
    id bigint primary key,
    lan_id bigint,
    lan_name varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp,
    is_persistent boolean,
    is_manageable boolean,
    lsvr_id bigint
);

create table lan_host (
    id bigint primary key,
    name varchar(4000),
    description varchar(4000),
    mac varchar(4000),
    eth_switch_id bigint,
    eth_ifname varchar(4000),
    ipaddress varchar(4000),
    ethswitch_port_id bigint,
    vlan integer,
    vhost_id bigint,
    host_id bigint,
    created_time timestamp,
    last_updated_time timestamp
);

create table lanswitch_map (
    id bigint primary key,
    lan_id bigint,
    last_update_time timestamp,
    last_scan_time bigint
);

create table license (
    feature_name varchar(4000),
    id bigint,
    switch_id bigint,
    license_flag bytea,
    max_license integer,
    missing_license integer,
    current_license integer,
    expire bigint,
    grace_period integer,
    last_update_time timestamp
);

create table nav_group_member (
    id bigint,
    mem_dbid bigint,
    mem_name varchar(4000),
    type integer,
    group_id bigint
);

-- groups of the navigation tree (NavigationUtil: "insert into nav_groups values(id, name, type)")
create table nav_groups (
    id bigint primary key,
    name varchar(4000),
    type integer
);

-- the two default groups that the tree always shows and that discovered fabrics (1) and LAN switches (2)
-- join unless the discovery names another (NavigationUtil, NavigationManager, LanImpl)
insert into nav_groups (id, name, type) values (1, 'Default_SAN', 2), (2, 'Default_LAN', 1);

create table npv_link (
    id bigint primary key,
    core_switch_id bigint,
    np_switch_id bigint,
    f_port_index integer,
    np_port_index integer,
    f_wwn bytea,
    np_wwn bytea,
    oper_status_cause integer,
    speed bigint,
    is_present boolean,
    last_update_time timestamp,
    last_scan_time bigint,
    is_channelmember boolean,
    channel_id bigint
);

create table ntop (
    id bigint primary key,
    ip_addr varchar(4000),
    port_number integer,
    last_update_time timestamp
);

create table ntop_span_info (
    id bigint primary key,
    ntop_id bigint,
    span_port_id bigint,
    eth_name varchar(4000),
    last_update_time timestamp
);

create table phynic (
    id bigint primary key,
    vcenter_id bigint,
    vhost_id bigint,
    mo_key varchar(4000),
    device varchar(4000),
    mac varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp
);

create table pm_collection (
    id bigint primary key,
    fabric_id bigint,
    vsan_list varchar(4000),
    monitor_isl boolean,
    monitor_host boolean,
    monitor_storage boolean,
    monitor_flow boolean,
    monitor_gige boolean,
    monitor_other boolean,
    traffic_threshold_enable boolean,
    event_threshold boolean,
    last_update_time timestamp
);

create table pm_dataindex (
    id bigint primary key,
    logicalfilename varchar(4000),
    filetype integer,
    dataindex integer,
    physicalfileindex integer
);

create table pm_extraoid (
    id bigint primary key,
    name varchar(4000),
    displayname varchar(4000),
    fid bigint,
    switchip varchar(4000),
    type varchar(4000),
    switchname varchar(4000),
    switchid bigint,
    seed_id bigint
);

create table pm_indexbookmark (
    type integer,
    bookmarkindex integer,
    bookmarkcount integer,
    serverid integer
);

create table pm_option (
    id integer primary key,
    auto_collect_new_device boolean,
    interpolation boolean,
    threshold_type integer,
    critical_watermark integer,
    warning_watermark integer,
    baseline_period integer,
    five_min_sample_days integer,
    thirty_min_sample_days integer,
    two_hour_sample_days integer,
    daily_sample_days integer,
    last_update_time timestamp,
    isl_interval integer,
    collect_lan_isl boolean,
    collect_lan_fex boolean,
    collect_lan_other boolean,
    collect_lan_error boolean,
    threshold_isl_only boolean
);

-- the performance manager's option row (id 1), with the defaults that PmAdvancePolicyImpl.checkExistRecord
-- writes; PmMetadata.loadFromDB reads it when the PM service starts
insert into pm_option (id, auto_collect_new_device, interpolation, threshold_type, critical_watermark,
    warning_watermark, baseline_period, five_min_sample_days, thirty_min_sample_days, two_hour_sample_days,
    daily_sample_days, last_update_time, isl_interval, collect_lan_isl, collect_lan_fex, collect_lan_other,
    collect_lan_error, threshold_isl_only)
    values (1, false, false, 0, 80, 60, 7, 600, 700, 775, 300, now(), 300, true, false, false, true, true);

create table scsi_target (
    enclosure_id bigint,
    id bigint,
    wwn bytea,
    dev_type integer,
    vendor_id varchar(4000),
    product_id varchar(4000),
    rev_level varchar(4000),
    other_info bytea,
    last_update_time timestamp
);

create table snmp_community (
    id bigint primary key,
    ip_address varchar(4000),
    read varchar(4000),
    write varchar(4000)
);

create table span_port (
    id bigint primary key,
    if_index integer,
    switch_id bigint,
    last_update_time timestamp
);

create table span_session (
    id bigint primary key,
    span_port_id bigint,
    session_id integer,
    oper_status integer,
    vsan_filter varchar(4000),
    vsan_source varchar(4000),
    last_update_time timestamp
);

create table span_source_port (
    id bigint primary key,
    if_index integer,
    direction integer,
    session_id bigint,
    last_update_time timestamp
);

create table statistics (
    avg_rx double precision,
    avg_tx double precision,
    dest_id bigint,
    last_update_time timestamp,
    max_rx double precision,
    max_tx double precision,
    rrd_file varchar(4000),
    src_id bigint,
    total_discard double precision,
    total_err double precision,
    total_rxtx double precision,
    type integer,
    xml_file double precision,
    capacity bigint,
    last_threshold_event_time timestamp,
    threshold_event_count integer,
    last_week_avg_rx double precision, last_week_avg_tx double precision, last_week_max_rx double precision, last_week_max_tx double precision,
    last_week_total_discard double precision, last_week_total_err double precision, last_week_total_rxtx double precision,
    last_month_avg_rx double precision, last_month_avg_tx double precision, last_month_max_rx double precision, last_month_max_tx double precision,
    last_month_total_discard double precision, last_month_total_err double precision, last_month_total_rxtx double precision,
    last_year_avg_rx double precision, last_year_avg_tx double precision, last_year_max_rx double precision, last_year_max_tx double precision,
    last_year_total_discard double precision, last_year_total_err double precision, last_year_total_rxtx double precision
);

create table storage_enclosure (
    id bigint primary key,
    enclosure_id bigint,
    storage_system_id bigint,
    name varchar(4000),
    ip varchar(4000),
    created_time timestamp,
    last_update_time bigint
);

create table switch (
    id bigint primary key,
    fabric_id bigint,
    wwn bytea,
    ip_address bytea,
    is_mds boolean,
    type integer,
    is_managable boolean,
    non_mds_model varchar(4000),
    sys_name varchar(4000),
    sys_contact varchar(4000),
    sys_location varchar(4000),
    sys_uptime bigint,
    active_sup_slot integer,
    conn_unit_status integer,
    standby_sup_state integer,
    features_string varchar(4000),
    is_license_violation boolean,
    version varchar(4000),
    is_present boolean,
    serial_number varchar(4000),
    unmanagable_cause varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp,
    num_ports integer,
    is_trap_registered boolean,
    is_syslog_registered boolean,
    standby_sup_slot integer,
    module_index_offset integer,
    oper_mode integer,
    cpu_usage integer,
    mem_usage integer,
    sign varchar(4000),
    lic_details varchar(4000),
    is_vdc boolean,
    vdc_id integer,
    fcoe_capable boolean,
    vdc_mac bytea,
    num_1g_port integer,
    num_2g_port integer,
    num_4g_port integer,
    num_8g_port integer,
    num_10g_port integer,
    num_16g_port integer,
    num_40g_port integer,
    num_100g_port integer,
    l_report boolean,
    primary_ip varchar(4000),
    secondary_ip varchar(4000),
    is_ech_support boolean
);

create table switch_mgmt_address (
    switch_id bigint,
    mgmt_address bytea,
    mgmt_type varchar(4000),
    last_update_time timestamp
);

create table switch_port (
    id bigint primary key,
    if_index integer,
    switch_id bigint,
    is_hub boolean,
    is_channel boolean,
    channel_id bigint,
    wwn bytea,
    port_group integer,
    slot integer,
    if_speed bigint,
    if_name varchar(4000),
    last_update_time timestamp,
    status smallint,
    if_type integer,
    parent integer,
    sme_state smallint,
    ioa_state smallint,
    cluster_id varchar(4000),
    if_conntype smallint,
    if_descr varchar(4000),
    is_vfc boolean,
    vfc_bind_type integer,
    vfc_bind_ifindex integer,
    vfc_bind_mac bytea,
    display_name varchar(4000),
    is_physical boolean,
    if_operstatus smallint,
    ficon_address integer,
    if_adminstatus smallint,
    if_alias varchar(4000)
);

create table ucs_blade (
    id bigint primary key,
    switch_id bigint,
    admin_power varchar(4000),
    admin_state varchar(4000),
    assigned_to_dn varchar(4000),
    association varchar(4000),
    availability varchar(4000),
    available_memory varchar(4000),
    chassis_id bigint,
    descr varchar(4000),
    dn varchar(4000),
    low_voltage_memory varchar(4000),
    managing_inst varchar(4000),
    memory_speed varchar(4000),
    model varchar(4000),
    name varchar(4000),
    num_of_adaptors varchar(4000),
    num_of_cores varchar(4000),
    num_of_cores_enabled varchar(4000),
    num_of_cpus varchar(4000),
    num_of_eth_host_ifs varchar(4000),
    num_of_fc_host_ifs varchar(4000),
    num_of_threads varchar(4000),
    oper_power varchar(4000),
    oper_qualifier varchar(4000),
    oper_state varchar(4000),
    operability varchar(4000),
    original_uuid varchar(4000),
    presence varchar(4000),
    revision varchar(4000),
    serial varchar(4000),
    server_id bigint,
    slot_id bigint,
    total_memory varchar(4000),
    uuid varchar(4000),
    vendor varchar(4000),
    created_time timestamp,
    last_update_time timestamp
);

create table ucs_blade_mgmt_if (
    id bigint primary key,
    switch_id bigint,
    blade_id bigint,
    access_type varchar(4000),
    admin_state varchar(4000),
    discovery varchar(4000),
    dn varchar(4000),
    epdn varchar(4000),
    ext_broadcast varchar(4000),
    ext_gw varchar(4000),
    ext_ip varchar(4000),
    ext_mask varchar(4000),
    if_id integer,
    if_role varchar(4000),
    if_type varchar(4000),
    ip varchar(4000),
    locale varchar(4000),
    mac varchar(4000),
    mask varchar(4000),
    name varchar(4000),
    peer_chassis_id varchar(4000),
    peer_dn varchar(4000),
    peer_port_id integer,
    peer_slot_id integer,
    port_id integer,
    slot_id integer,
    state_qual varchar(4000),
    subject varchar(4000),
    transport varchar(4000),
    type varchar(4000),
    vnet integer,
    created_time timestamp,
    last_update_time bigint
);

create table vcenter (
    id bigint primary key,
    vc_id integer,
    ip_address bytea,
    user_name varchar(4000),
    password varchar(4000),
    discovery boolean,
    state boolean,
    status_description varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp,
    server_id integer,
    lsvr_id bigint
);

create table vhost (
    id bigint primary key,
    vcenter_id bigint,
    name varchar(4000),
    full_name varchar(4000),
    mac_address varchar(4000),
    ip_address varchar(4000),
    os_info varchar(4000),
    vendor varchar(4000),
    model varchar(4000),
    version varchar(4000),
    cluster_id bigint,
    memory_size bigint,
    cpucount integer,
    cpu_speed_avg bigint,
    hbas varchar(4000),
    multipath varchar(4000),
    iscsi_names varchar(4000),
    aliases varchar(4000),
    conn_state integer,
    power_state integer,
    moref varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp
);

create table vlan_lan (
    lan_id bigint,
    last_update_time timestamp,
    vlan_id bigint
);

create table vm (
    id bigint primary key,
    vcenter_id bigint,
    vhost_id bigint,
    name varchar(4000),
    full_name varchar(4000),
    memory_size bigint,
    cpucount integer,
    os_type varchar(4000),
    dns_name varchar(4000),
    ip_address bytea,
    power_state integer,
    heart_beat_status varchar(4000),
    disk_read_avg double precision,
    disk_write_avg double precision,
    moref varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp,
    wwn bytea
);

create table vm_datastore_info (
    vm_id bigint,
    datastore_id bigint,
    last_update_time timestamp
);

create table vm_phynic_info (
    vm_id bigint,
    phynic_id bigint,
    last_update_time timestamp
);

create table vnic (
    id bigint primary key,
    vcenter_id bigint,
    vm_id bigint,
    port_group varchar(4000),
    mac varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp,
    wwn bytea
);

create table vnic_ip_address (
    vnic_id bigint,
    ip_address varchar(4000),
    last_update_time timestamp
);

create table vpc_info (
    id bigint primary key,
    vpc_id bigint,
    domain_id bigint,
    multichassis_vpc_sw_id bigint,
    primary_vpc_switch_id bigint,
    primary_vpc_po_id bigint,
    primary_vpc_peerlink_id bigint,
    secondary_vpc_switch_id bigint,
    secondary_vpc_po_id bigint,
    secondary_vpc_peerlink_id bigint,
    is_vpc_consistent boolean,
    is_peerlink_consistent boolean,
    last_update_time timestamp
);

create table vsan (
    id bigint primary key,
    name varchar(4000),
    is_up boolean,
    seed_switch_id bigint,
    enf_zoneset_name varchar(4000),
    enf_zoneset_activate_time bigint,
    fabric_id bigint,
    vsan_id integer,
    principal_swwn bytea,
    last_update_time timestamp,
    is_disjoint boolean,
    ficon_state integer,
    inter_oper_mode integer,
    principal_sw_id bigint,
    admin_state smallint,
    mtu integer,
    load_balancing_type smallint,
    inorder_delivery boolean,
    network_drop_latency integer
);

create table vsan_domain_info (
    vsan_id bigint,
    switch_id bigint,
    domain_id smallint,
    wwn bytea,
    last_update_time timestamp
);

create table vsan_endport_info (
    vsan_id bigint,
    endport_id bigint,
    fcid integer,
    last_update_time timestamp
);

create table vsan_isl_info (
    vsan_id bigint,
    isl_id bigint,
    last_update_time timestamp
);

create table vsan_npvl_info (
    vsan_id bigint,
    npvl_id bigint,
    last_update_time timestamp
);

create table zone (
    id bigint primary key,
    parent_id bigint,
    zone_index integer,
    name varchar(4000),
    read_only boolean,
    is_ivr boolean,
    qos boolean,
    qos_priority integer,
    broadcast boolean,
    cfs_region_id integer,
    last_update_time timestamp
);

create table zone_member (
    id bigint primary key,
    zone_id bigint,
    type integer,
    member_id bytea,
    lun_id bytea,
    ivr_vsan_id bigint,
    cfs_region_id bigint,
    last_update_time timestamp,
    afid integer,
    endport_id bigint,
    switchport_id bigint,
    name varchar(4000),
    switch_int varchar(4000)
);

-- hardware inventory of a switch (InventoryPersistent: HW_COMPONENT, HW_CARD, HW_POWER_SUPPLY)
create table hw_component (
    id bigint primary key,
    switch_id bigint,
    name varchar(4000),
    physical_index integer,
    relative_position integer,
    hw_type integer,
    vendor_type bytea,
    hw_revision varchar(4000),
    fw_revision varchar(4000),
    sw_revision varchar(4000),
    serial_number varchar(4000),
    manufacturer varchar(4000),
    model_name varchar(4000),
    asset_id varchar(4000),
    status_description varchar(4000),
    sec_serial_number varchar(4000),
    last_scan_time bigint,
    last_update_time timestamp
);

create table hw_card (
    hw_component_id bigint primary key,
    model_type integer,
    admin_status integer,
    oper_status integer,
    reset_reason varchar(4000),
    status_last_change_time bigint,
    power_admin_status integer,
    power_oper_status integer,
    power_current integer,
    dmm_state integer,
    ioa_state integer,
    se_state integer,
    santap_state integer
);

create table hw_power_supply (
    hw_component_id bigint primary key,
    redundancy_mode integer,
    total_drawn_current integer,
    total_available_current integer,
    power_units varchar(4000)
);

-- license files read into the server (FileLicensingHelper)
create table file_lic (
    sign varchar(4000) primary key,
    details text
);

-- event and syslog stores (NmsEventStore, SyslogStore)
create table events (
    eventid bigint,
    first_seen timestamp,
    last_seen timestamp,
    count bigint,
    switch_time timestamp,
    type integer,
    facility varchar(4000),
    severity integer,
    source varchar(4000),
    descr varchar(4000),
    syslogevent varchar(4000),
    vsanid bigint,
    dcid bigint,
    switchid bigint,
    srcid bigint,
    destid bigint,
    enclosure_id bigint,
    dctype integer,
    group_id bigint,
    ack integer
);

create table accounting (
    eventid bigint,
    first_seen timestamp,
    last_seen timestamp,
    count bigint,
    switch_time timestamp,
    facility varchar(4000),
    severity integer,
    source varchar(4000),
    descr varchar(4000),
    syslogevent varchar(4000),
    dcid bigint,
    switchid bigint,
    user_name varchar(4000),
    group_id bigint,
    dctype integer
);

-- event forwarding rules (AlertNotifier)
create table event_forward (
    id bigint primary key,
    type integer,
    severity integer,
    address varchar(4000),
    eventtype integer,
    subtype integer,
    last_update_time timestamp,
    fid bigint,
    vsan_scope varchar(4000),
    gid bigint,
    islan integer,
    facility varchar(4000),
    systype varchar(4000),
    desregx varchar(4000),
    pgid integer
);

-- SMI-S providers, storage systems and their ports (ProviderHelper, StorageSystemHelper,
-- StoragePortHelper; StorageEnclosureImpl joins them with the fabric's end ports)
create table smis_provider (
    id bigint primary key,
    provid integer,
    provider_ns varchar(4000),
    interop_ns varchar(4000),
    url varchar(4000),
    username varchar(4000),
    password varchar(4000),
    port integer,
    secure boolean,
    vendor varchar(4000),
    last_updated timestamp
);

create table smis_storage_system (
    id bigint primary key,
    provider_db_id bigint,
    system_name varchar(4000),
    storage_type varchar(4000),
    vendor varchar(4000),
    version varchar(4000),
    model varchar(4000),
    serial_number varchar(4000),
    part_number varchar(4000),
    last_updated timestamp
);

create table smis_storage_port (
    id bigint primary key,
    system_db_id bigint,
    processor_db_id bigint,
    port_name varchar(4000),
    port_number integer,
    port_type integer,
    network_address varchar(4000),
    perm_address varchar(4000),
    port_description varchar(4000),
    speed bigint,
    port_usage bigint,
    status varchar(4000),
    last_updated timestamp
);

-- switch configurations backed up by the server (BackUpConfiguration through the database
-- wrapper's storeFile, retrieveFile and retrieveDocNames)
create table config_file (
    document_name varchar(4000),
    user_name varchar(4000),
    content bytea,
    checksum bigint,
    last_update_time timestamp,
    filesize bigint
);

-- the web client's dashboard layout and topology node positions per user and view
-- (DashboardHandler, TopologyHandler)
create table flex_dashboard (
    user_name varchar(255),
    view_name varchar(255),
    data text
);

create table flex_dashboard_topo_nodes (
    user_name varchar(255),
    view_name varchar(255),
    data text
);

-- buffer counts of the LAN switches' ports (N3kCollector; read by the web client's buffer statistics)
create table pm_buffer_count (
    update_time timestamp,
    switch_id bigint,
    if_index integer,
    count integer
);

-- SMI-S inventory of the storage systems (the storage/db helpers: PoolHelper, LunHelper, DiskHelper,
-- HostHelper, HostPortHelper, HostLunMapHelper, StorageProcessorHelper, FilerVolumeHelper,
-- ComponentSystemHelper, DiskPoolMapHelper, DiskLunMapHelper, StatisticsHelper; read by IndexJob,
-- CapacityManager and the reports)
create table smis_system_component (
    id bigint primary key,
    system_db_id bigint,
    system_component_name varchar(4000),
    last_updated timestamp
);

create table smis_storage_processor (
    id bigint primary key,
    system_db_id bigint,
    processor_name varchar(4000),
    processor_number bigint,
    num_ports bigint,
    mem_size bigint,
    serial_number varchar(4000),
    slot_number bigint,
    read_cache bigint,
    write_cache bigint,
    status varchar(4000),
    ip_address varchar(4000),
    front_end_adapter boolean,
    back_end_adapter boolean,
    srdf_adapter boolean,
    last_updated timestamp
);

create table smis_pool (
    id bigint primary key,
    system_db_id bigint,
    pool_name varchar(4000),
    raw_capacity bigint,
    total_managed bigint,
    remaining_managed bigint,
    remaining_raw_capacity bigint,
    subscribed_capacity bigint,
    percent_subscribed integer,
    status varchar(4000),
    raid_type varchar(4000),
    disk_type varchar(4000),
    last_updated timestamp
);

create table smis_storage_lun (
    id bigint primary key,
    system_db_id bigint,
    lun_name varchar(4000),
    lun_id varchar(4000),
    wwn varchar(4000),
    pool_name varchar(4000),
    total_managed_space bigint,
    remaining_managed_space bigint,
    consumed_capacity bigint,
    status varchar(4000),
    raid_type varchar(4000),
    disk_type varchar(4000),
    current_owner varchar(4000),
    default_owner varchar(4000),
    last_updated timestamp
);

create table smis_disk (
    id bigint primary key,
    system_component_db_id bigint,
    disk_name varchar(4000),
    drive_type varchar(4000),
    raw_capacity bigint,
    user_capacity bigint,
    user_sectors bigint,
    state integer,
    raid_type varchar(4000),
    status varchar(4000),
    manufacturer varchar(4000),
    model varchar(4000),
    serial_number varchar(4000),
    part_number varchar(4000),
    firmware_rev varchar(4000),
    current_speed bigint,
    max_speed bigint,
    last_updated timestamp
);

create table smis_disk_pool_map (
    id bigint primary key,
    system_db_id bigint,
    disk_db_id bigint,
    pool_db_id bigint,
    last_updated timestamp
);

create table smis_disk_lun_map (
    id bigint primary key,
    system_db_id bigint,
    disk_db_id bigint,
    lun_db_id bigint,
    last_updated timestamp
);

create table smis_storage_filer_volume (
    id bigint primary key,
    system_db_id bigint,
    filer_volume_name varchar(4000),
    containing_aggregate varchar(4000),
    available_capacity bigint,
    total_capacity bigint,
    used_capacity bigint,
    num_of_files bigint,
    max_num_of_files bigint,
    status varchar(4000),
    last_updated timestamp
);

create table smis_host (
    id bigint primary key,
    system_db_id bigint,
    host_nwwn varchar(4000),
    host_name varchar(4000),
    last_updated timestamp
);

create table smis_host_port (
    id bigint primary key,
    system_db_id bigint,
    host_db_id bigint,
    host_pwwn varchar(4000),
    last_updated timestamp
);

create table smis_host_lun_map (
    id bigint primary key,
    system_db_id bigint,
    host_port_db_id bigint,
    lun_db_id bigint,
    host_lun_id varchar(4000),
    readable_host_name varchar(4000),
    target_pwwn varchar(4000),
    lun_id varchar(4000),
    adapter_name varchar(4000),
    lun_access integer,
    access_priv_granted boolean,
    last_updated timestamp
);

create table smis_statistics_disk (
    id bigint primary key,
    system_db_id bigint,
    disk_name varchar(4000),
    time_id bigint,
    totalios bigint,
    kbytestransferred bigint,
    readios bigint,
    kbytesread bigint,
    writeios bigint,
    kbyteswritten bigint,
    last_updated timestamp
);

-- daily capacity snapshots (CapacityManager, CapacityJob; read by SwitchHandler, the capacity
-- reports and the capacity dashboard; purged by the database wrapper's clean)
create table capacity_time (
    id bigint primary key,
    update_date timestamp,
    update_year integer,
    day_of_year integer,
    day_of_month integer,
    week_of_year integer,
    month_of_year integer,
    quarter integer
);

create table capacity_data (
    time_id bigint,
    fabric_id bigint,
    switch_id bigint,
    avail_1g integer, total_1g integer, avail_2g integer, total_2g integer,
    avail_4g integer, total_4g integer, avail_8g integer, total_8g integer,
    avail_10g integer, total_10g integer, avail_16g integer, total_16g integer,
    avail_40g integer, total_40g integer, avail_100g integer, total_100g integer,
    avail_na integer, total_na integer,
    health real,
    events bigint
);

create table capacity_data_smis (
    time_id bigint,
    system_id bigint,
    pool_id bigint,
    raw_capacity bigint,
    remaining_raw_capacity bigint,
    total_managed bigint,
    remaining_managed bigint
);

create table capacity_data_smis_lun (
    time_id bigint,
    system_id bigint,
    lun_id bigint,
    total_managed bigint,
    remaining_managed bigint
);

-- the LAN manager's inventory as the web views read it (InventorySummaryHandler, VpcHandler, PortMapperHandler,
-- HostEnclTopology: network elements and their status, interfaces, vPC end points and domains, STP settings,
-- FabricPath topologies, hosts' ports); the LAN manager, a host program that is not rebuilt, fills them
create table abstractnetworkelementstatus (
    instanceclassid bigint primary key,
    mgmtstate integer
);

create table networkinterface (
    instanceclassid bigint primary key,
    name varchar(4000),
    description varchar(4000),
    class_type varchar(255),
    instancestate integer,
    abstractnetworkelement_id bigint,
    abstractcomputersystem_id bigint,
    physicalport_id bigint,
    macaddress varchar(255),
    macaddressburntin varchar(255),
    ipaddressprefix varchar(255),
    snimode integer,
    adminstatus integer,
    allowedvlans varchar(4000),
    allowedvlansforpvlantrunk varchar(4000),
    sfpstatus_id bigint,
    networkintfstatus_id bigint,
    portstatus_id bigint,
    vpc_peer_link_status_id bigint,
    instancename varchar(4000),
    protocol integer,
    bandwidth bigint,
    delay integer,
    mtu integer,
    speedconfigured integer,
    duplexconfigured integer,
    txflowcontrolconfigured integer,
    rxflowcontrolconfigured integer,
    stplinksetting_id bigint
);

-- a port channel's member interfaces and an interface's VLANs (vlantype 1 access, 3 native)
create table switchedetherchannelprtsetting (
    switchednetworkinterface_id bigint,
    swtchedetherchanlnetwintf_id bigint
);

create table switchednetwintfbelongstovlan (
    switchednetworkinterface_id bigint,
    vlan_id bigint,
    vlantype integer
);

create table sfpstatus (
    instanceclassid bigint primary key,
    serialnumber varchar(255)
);

create table networkinterfacestatus (
    instanceclassid bigint primary key,
    speed integer,
    operationalstatus integer
);

create table portstatus (
    instanceclassid bigint primary key,
    duplex integer
);

create table abstractcomputersystem (
    instanceclassid bigint primary key
);

create table physicalport (
    hardware_id bigint primary key,
    port_link_id bigint,
    networkinterface_id bigint,
    serialnumber varchar(255)
);

create table vpcendpoint (
    instanceclassid bigint primary key,
    instancename varchar(4000),
    class_type varchar(255),
    vpcid integer,
    vpc_id bigint,
    abstractnetworkelement_id bigint,
    vpcendpointstatus_id bigint,
    vpcportchannel_id bigint,
    vpcpeerlinkendpoint_id bigint
);

create table vpcendpointstatus (
    instanceclassid bigint primary key,
    isconsistent boolean
);

create table vpcpeerlinkstatus (
    instanceclassid bigint primary key,
    isconsistent boolean
);

create table neighborendpointscol (
    networkinterface_id bigint,
    elt bigint
);

create table vpcdomain (
    abstractnetworkelement_id bigint,
    domainid integer,
    vpcrolestatus_id bigint,
    systemmacaddress varchar(255),
    systempriority integer,
    excludeinterfacevlans varchar(4000),
    udpport integer,
    vpcdomaininterval integer,
    timeout integer
);

create table vpcrolestatus (
    instanceclassid bigint primary key,
    role integer
);

create table fabricpathtopologysetting (
    topologyid integer
);

create table stpnetworkinterfacestatus (
    instanceclassid bigint primary key,
    priority integer,
    state integer,
    linktype integer,
    role integer,
    cost integer,
    boundaryport boolean,
    prestandardport boolean
);

create table stpnetworkintfsettingformst (
    networkinterface_id bigint,
    stp_network_intf_status_id bigint,
    mstsetting_id bigint
);

create table stpnetworkintfsettingforvlan (
    networkinterface_id bigint,
    stp_network_intf_status_id bigint,
    vlan_id bigint
);

create table stpsetting (
    instanceclassid bigint primary key,
    abstractnetworkelement_id bigint,
    instanceid varchar(255),
    vlansmapped varchar(4000),
    stpenabled boolean
);

create table stplinksetting (
    instanceclassid bigint primary key,
    porttype integer,
    guardenabled integer,
    simulatepvst boolean
);

create table mstglobalsetting (
    instanceclassid bigint primary key,
    name varchar(4000),
    revision integer,
    simulatepvst boolean
);

create table vlan (
    instanceclassid bigint primary key,
    abstractnetworkelement_id bigint,
    vlanid integer,
    pvstsetting_id bigint
);

-- a LAN switch's VXLAN tunnel end points (EthSwitchImpl compares them at a rediscovery)
create table ethswitch_vtep (
    ethswitch_id bigint,
    ifname varchar(4000),
    vtep_ip varchar(255)
);

-- fabric interconnects and the switch roles of the LAN topology (TopologyHandler)
create table vinci_fabric_interconnect (
    ethswitch_id1 bigint,
    intf_name1 varchar(4000),
    ethswitch_id2 bigint,
    intf_name2 varchar(4000),
    status varchar(4000),
    last_update_time timestamp
);

create table vinciswitchroleoverride (
    ethswitch_id bigint primary key,
    role varchar(255),
    override boolean
);

-- documents kept per user, such as report templates (DbUtil, DisplayUtil, ReportUtil, the database
-- wrappers' storeFile and retrieveFile), in the form of client_files
create table xmldocs (
    document_name    varchar(1024) not null,
    user_name        varchar(255),
    content          bytea,
    checksum         bigint,
    last_update_time timestamp,
    filesize         bigint
);

-- storage-media encryption (SME): the key manager's tables, persistence unit "sme" of the SME beans
-- (Cluster, ClusterAttributes, ClusterSmartcard, Disk, DiskGroup, Key, RKCRelationship, Replication*, Settings,
-- TapeGroup, TapeVolumeGroup, AccountingLogEntry); LOG_ID comes from hibernate_sequence
create table sme_accounting_log (
    log_id bigint not null,
    cluster_id varchar(4000),
    cluster_name varchar(4000),
    details varchar(4000),
    host_name varchar(4000),
    operation varchar(4000),
    status varchar(4000),
    time_stamp timestamp,
    user_name varchar(4000),
    primary key (log_id)
);

create table sme_cluster (
    cluster_name varchar(4000) not null,
    ckmc_state integer,
    cluster_id varchar(4000),
    kmc_id varchar(4000),
    master_ip_addr varchar(4000),
    status integer,
    primary key (cluster_name)
);

create table sme_cluster_attributes (
    cluster_name varchar(4000) not null,
    capability integer,
    active_lock integer,
    recovery_threshold integer,
    recovery_total integer,
    security_mode integer,
    primary key (cluster_name)
);

create table sme_cluster_smartcard (
    cluster_name varchar(4000) not null,
    master_key_guid varchar(4000) not null,
    master_key_version varchar(4000) not null,
    recovery_share_version varchar(4000) not null,
    share_index integer not null,
    smartcard_label varchar(4000),
    smartcard_serial_number varchar(4000),
    ro_username varchar(4000),
    primary key (cluster_name, master_key_guid, master_key_version, recovery_share_version, share_index)
);

create table sme_disk (
    cluster_name varchar(4000) not null,
    diskgroup_name varchar(4000) not null,
    disk_name varchar(4000) not null,
    device varchar(4000),
    product varchar(4000),
    status integer,
    vendor varchar(4000),
    primary key (cluster_name, diskgroup_name, disk_name)
);

create table sme_disk_group (
    cluster_name varchar(4000) not null,
    diskgroup_name varchar(4000) not null,
    status integer,
    primary key (cluster_name, diskgroup_name)
);

create table sme_key (
    cluster_name varchar(4000) not null,
    guid varchar(4000) not null,
    archival_time timestamp,
    cloned_from_guid varchar(4000),
    cluster_id varchar(4000),
    creation_time timestamp,
    key_data varchar(4000),
    entity_index varchar(4000),
    key_type integer,
    master_key_guid varchar(4000),
    status integer,
    version integer,
    wrap_by_guid varchar(4000),
    primary key (cluster_name, guid)
);

create table sme_replication_rel (
    replication_id integer not null,
    src_cluster_name varchar(4000) not null,
    src_tape_group_name varchar(4000) not null,
    src_volume_group_name varchar(4000) not null,
    creation_time timestamp,
    dest_cluster_name varchar(4000),
    dest_tape_group_name varchar(4000),
    dest_volume_group_name varchar(4000),
    last_update_time timestamp,
    status integer,
    status_desc varchar(4000),
    primary key (replication_id, src_cluster_name, src_tape_group_name, src_volume_group_name)
);

create table sme_repl_error_key (
    src_cluster_name varchar(4000) not null,
    dest_cluster_name varchar(4000) not null,
    dest_tape_group_name varchar(4000) not null,
    dest_volume_group_name varchar(4000) not null,
    guid varchar(4000) not null,
    replication_time timestamp,
    src_tape_group_name varchar(4000),
    src_tape_volume_group_name varchar(4000),
    status integer,
    status_desc varchar(4000),
    primary key (src_cluster_name, dest_cluster_name, dest_tape_group_name, dest_volume_group_name, guid)
);

create table sme_repl_pending_key (
    dest_cluster_name varchar(4000) not null,
    dest_tape_group_name varchar(4000) not null,
    dest_tape_volume_group_name varchar(4000) not null,
    guid varchar(4000) not null,
    src_cluster_name varchar(4000) not null,
    scheduled_replication_time timestamp,
    src_tape_group_name varchar(4000),
    src_tape_volume_group_name varchar(4000),
    primary key (dest_cluster_name, dest_tape_group_name, dest_tape_volume_group_name, guid, src_cluster_name)
);

create table sme_rkc_relationship (
    dest_cluster_name varchar(4000) not null,
    dest_product varchar(4000) not null,
    dest_vendor varchar(4000) not null,
    dest_wwn varchar(4000) not null,
    src_cluster_name varchar(4000) not null,
    src_product varchar(4000) not null,
    src_vendor varchar(4000) not null,
    src_wwn varchar(4000) not null,
    description varchar(4000),
    dest_asl_token varchar(4000),
    dest_group_name varchar(4000),
    dest_label varchar(4000),
    dest_name varchar(4000),
    relationtype integer,
    src_asl_token varchar(4000),
    src_group_name varchar(4000),
    src_label varchar(4000),
    src_name varchar(4000),
    status integer,
    primary key (dest_cluster_name, dest_product, dest_vendor, dest_wwn, src_cluster_name, src_product, src_vendor, src_wwn)
);

create table sme_settings (
    name varchar(4000) not null,
    value varchar(4000),
    primary key (name)
);

create table sme_tape_group (
    cluster_name varchar(4000) not null,
    tapegroup_name varchar(4000) not null,
    status integer,
    primary key (cluster_name, tapegroup_name)
);

create table sme_tape_volumegroup (
    cluster_name varchar(4000) not null,
    tapegroup_name varchar(4000) not null,
    volume_group_name varchar(4000) not null,
    status integer,
    primary key (cluster_name, tapegroup_name, volume_group_name)
);

create sequence hibernate_sequence;

-- the host redundancy check's results (HostRedundancyCheck; read by DashBoardWS getHealthSummary and
-- DbHealthWS): one error row per server, host and storage enclosure (-1: none), the hosts it skips
-- (type 1 by the user, 2 by the check) and the summary counts under their titles
create table host_redundancy_errors (
    lsvr_id integer not null,
    host_enclosure_id bigint not null,
    storage_enclosure_id bigint not null,
    storage_str varchar(4000),
    error_id integer,
    severity integer,
    first_seen timestamp,
    primary key (lsvr_id, host_enclosure_id, storage_enclosure_id)
);

create table host_redundancy_ignored_host (
    host_enclosure_id bigint primary key,
    type integer,
    reason varchar(4000)
);

create table host_redundancy_summary (
    title varchar(255) primary key,
    summary_type integer,
    count integer,
    filter_type integer,
    last_update_time timestamp
);

-- one row per switch of a configuration backup or copy job (BackUpConfiguration); SELECT * reads the
-- columns in this order
create table backup_job_history (
    id bigint primary key,
    job_name varchar(4000),
    bkup_user varchar(4000),
    device_group varchar(4000),
    device_ip varchar(4000),
    protocol varchar(255),
    dcnm_server varchar(4000),
    exec_time timestamp,
    status varchar(255),
    error varchar(4000),
    exec_group_id bigint
);

-- event suppressor rules (EventSummaryHandler: DbAdminWS, DbHealthWS; EventSuppressor with its scope
-- rows per group); START_TIME and END_TIME in milliseconds
create table event_suppressor (
    id bigint primary key,
    name varchar(4000),
    type integer,
    switch_address varchar(4000),
    scope_type integer,
    is_emc boolean,
    facility varchar(4000),
    systype varchar(4000),
    descr varchar(4000),
    is_snooze boolean,
    start_time bigint,
    end_time bigint
);

create table event_suppressor_scope (
    sid bigint not null,
    gid bigint,
    group_name varchar(4000),
    selected boolean,
    switch_names varchar(4000),
    switch_ids varchar(4000)
);

-- hit counts per label and source (SimpleAnalytics)
create table simple_analytics_log (
    label varchar(255) not null,
    source varchar(255) not null,
    hits integer,
    primary key (label, source)
);

-- zone set activation and deactivation jobs (ZoneJobHelper: ZoneManagerWS); JOB_TIME_BEFORE_REMOVAL in
-- minutes
create table zone_job (
    id bigint primary key,
    job_type integer,
    vsan_id bigint,
    vsan_wwn bytea,
    wwn bytea,
    zoneset_name varchar(4000),
    job_status integer,
    job_create_time timestamp,
    job_finish_time timestamp,
    job_del_on_completion boolean,
    job_time_before_removal bigint,
    job_status_desc varchar(4000),
    old_zoneset_name varchar(4000),
    old_zoneset_activation_time timestamp
);

-- the configuration file to upload per device serial number (ConfigSyncAdapter)
create table poap_device (
    serial_number varchar(255) primary key,
    uploadfile_name varchar(4000)
);

-- configuration templates and delivery tasks with their target devices (ConfigTemplateHandler,
-- ConfigDeliveryHandler through Hibernate: the mappings *.hbm.xml beside the model classes); columns
-- named as the properties, ids from hibernate_sequence, enums as their ordinals, the text fields and
-- the device address serialized
create table san_configtemplate (
    instanceclassid bigint primary key,
    instancename varchar(4000),
    name varchar(4000),
    description varchar(4000),
    filename varchar(4000),
    content bytea,
    tagscol bytea,
    parameterlist bytea,
    valid boolean,
    userdefined boolean
);

create table san_configdeliverytask (
    instanceclassid bigint primary key,
    tasktype varchar(255) not null,
    instancename varchar(4000),
    configdeliverytasksourcetype integer,
    configdeliverytaskstatus integer,
    configdeliverytaskrollbacksetting integer,
    configdeliverytaskdeliveryordersetting integer,
    createdtime timestamp,
    scheduledtime timestamp,
    starttime timestamp,
    endtime timestamp,
    description varchar(4000),
    progress integer,
    timeout integer,
    taskenabled boolean,
    iscopyruntostarttask boolean,
    username varchar(4000),
    password varchar(4000),
    enablepwd varchar(4000),
    allcommandsstr bytea,
    sourcetemplate varchar(4000),
    configtemplate_id bigint
);

create table san_confdeltaskdevdetails (
    instanceclassid bigint primary key,
    instancename varchar(4000),
    configdeliverytaskdevicestatus integer,
    failurecause bytea,
    configcommands bytea,
    failedcommands bytea,
    ipaddress bytea,
    san_cfgdeliverytask_id bigint
);
