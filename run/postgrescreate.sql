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
