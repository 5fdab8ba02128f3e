/*
 * Gathers constants shared across the server package: zero or -1 values meaning "none", a bit-flag
 * set for system-wide settings with its default mask, numbered trace options plus a descriptor
 * table indexed by those numbers, object id strings, error and function codes, and role, access
 * and operation codes. Loading the class builds the trace table, truncating and padding each
 * entry's labels. A static check then requires every entry's id to equal its array index, so a
 * misordered table stops class initialization. Two helpers convert between seconds and
 * milliseconds.
 */
package filenet.vw.server;

public class APIConstants
{
	// Undefined/invalid values
	public final static int NO_MACHINE = 0;   // Null machine pointer
	/**
	 * Zero is the "none" value for machine, region, object id, workspace and view, so a real value
	 * of any of these must be nonzero to be told apart from it.
	 */
	public final static int NO_REGION = 0;
	public final static int UNDEFINED_OBJECT_ID = 0;

	public final static int NO_WORKSPACE = 0;

	public final static int NO_VIEW = 0;

	// A special Server Id value to indicate that a request is for the Root Server
	public static final short ROOT_SERVER_ID = 0;

	/**
	 * Unlike the zero values above, the no-method, no-auth-id and no-repclass values are -1, so
	 * tests against them must compare with -1 rather than 0.
	 */
	public final static short NO_METHOD = -1;

	public final static int VW_NO_TIMEOUT = Integer.MAX_VALUE;

	public final static int NO_AUTHWOID = -1; // to indicate use_WorkFlowId

	// PE should not assign WorkFlowIDs below this value
	public final static int MIN_DYN_WORKFLOW_ID = 100000000;

	public final static int NO_REPCLASS = -1;

	/*	Global system wide flags */
	public final static int INVALID_SYSTEM_WIDE_FLAG   = 0x88;			/* invalid flag value */
	/**
	 * Each named flag from here on is a distinct single bit, so flags combine with | and are
	 * tested with &; NONE is the empty mask, and the invalid value 0x88 above sets only bits 0x08
	 * and 0x80, neither of which is assigned to any named flag.
	 */
	public final static int SYSTEM_WIDE_FLAG_NONE = 0x0000;
	public final static int SYSTEM_WIDE_FLAG_LOOP_DETECT = 0x0001;  
	public final static int SYSTEM_WIDE_FLAG_SPLIT_TIMERS= 0x0002;  
	public final static int SYSTEM_WIDE_FLAG_DELETE_PARENT = 0x0004;
	public final static int SYSTEM_WIDE_FLAG_NO_STATISTICS = 0x0010;
	public final static int SYSTEM_WIDE_FLAG_NO_TERMINATE = 0x0020;
	public final static int SYSTEM_WIDE_FLAG_NO_NOTIFICATION = 0x0040;
	public final static int SYSTEM_WIDE_FLAG_NO_ANALYSIS_ENG = 0x0100;
	public final static int SYSTEM_WIDE_FLAG_CONSISTENT_RETURN = 0x0200;
	public final static int SYSTEM_WIDE_FLAG_ENABLE_RULES = 0x0400;
	public final static int SYSTEM_WIDE_FLAG_ALLOW_ASYNC_RULES = 0x0800;	
	public final static int SYSTEM_WIDE_FLAG_DISABLE_PE_DAEMONS = 0x1000;
	public final static int SYSTEM_WIDE_FLAG_UPGRADE_STATE = 0x2000;

	/**
	 * Evaluates to 0x0001 | 0x0002 | 0x0004 | 0x0100 | 0x0200 = 0x0307, so NO_STATISTICS,
	 * NO_TERMINATE, NO_NOTIFICATION, ENABLE_RULES, ALLOW_ASYNC_RULES, DISABLE_PE_DAEMONS and
	 * UPGRADE_STATE are all clear in the default.
	 */
	public final static int DEFAULT_SYSTEM_WIDE_FLAGS = ( 
			APIConstants.SYSTEM_WIDE_FLAG_LOOP_DETECT | 
			APIConstants.SYSTEM_WIDE_FLAG_SPLIT_TIMERS | 
			APIConstants.SYSTEM_WIDE_FLAG_DELETE_PARENT | 
			APIConstants.SYSTEM_WIDE_FLAG_NO_ANALYSIS_ENG | 
			APIConstants.SYSTEM_WIDE_FLAG_CONSISTENT_RETURN
	);


	// Index names used to separate queries
	public static final String RR_F_WobTagIndexStr = "F_WobTag"; 
	public static final String QR_F_SortRuleIndexStr = "F_SortRule";
	public static final String F_WobNumIndexStr = "F_WobNum";

	//
	// Predefined PE server security group ids 
	//
	public final static String SEC_SYSADMIN_GRP_NAME = "SysAdminG";
	public final static String SEC_SYSCONFIG_GRP_NAME = "SysConfigG";

	//
	// Trace options
	//
	public final static int NUM_TRACE_FLAGS = 54;

	/**
	 * Each trace id doubles as a position in TRACE_FLAGS, so the ids run from 0 through 53 with no
	 * gaps and NUM_TRACE_FLAGS, 54, is one more than the largest id; a new option needs a new id,
	 * a table entry at that same position and a larger count.
	 */
	public final static int TRACE_UNUSED0 = 0;
	public final static int TRACE_ISI = 1;
	public final static int TRACE_LOG = 2;
	public final static int TRACE_DBI_MSGS = 3;
	public final static int TRACE_DBI_OUT = 4;
	public final static int TRACE_DBI_TRAN = 5;
	public final static int TRACE_OBJSVC = 6;
	public final static int TRACE_CM = 7;
	public final static int TRACE_NOTIFY = 8;
	public final static int TRACE_EXCEPTION = 9;
	public final static int TRACE_SEC = 10;
	public final static int TRACE_WFTERM = 11;
	public final static int TRACE_TRANSFER = 12;
	public final static int TRACE_J2EE = 13;
	public final static int TRACE_STEPPROC = 14;
	public final static int TRACE_RULES = 15;
	public final static int TRACE_ENV = 16;
	public final static int TRACE_XMLPARSER = 17;
	public final static int TRACE_WEBSERVICES = 18;
	public final static int TRACE_RPC = 19;
	public final static int TRACE_RPC_IN_PARAMS = 20;
	public final static int TRACE_RPC_OUT_PARAMS = 21;
	public final static int TRACE_RPC_TIME = 22;
	public final static int TRACE_ASYNC_RPC = 23;
	public final static int TRACE_ASYNC_TOOLS = 24;
	public final static int TRACE_FARMING = 25;
	public final static int TRACE_STORED_PROC = 26;
	public final static int TRACE_EXPR = 27;
	public final static int TRACE_RDB = 28;
	public final static int TRACE_APP_SPACE = 29;
	public final static int TRACE_RDB_TIME = 30;
	public final static int TRACE_ARCHIVER = 31;
	public final static int TRACE_VWTIME = 32;
	public final static int TRACE_VWSVRTIME = 33;
	public final static int TRACE_CA_PUBLISHING = 34;
	public final static int TRACE_CA_COLLECTION = 35;
	public final static int TRACE_CA_DATABASE = 36;
	public final static int TRACE_CA_RPC = 37;
	public final static int TRACE_CA_UPGRADE = 38;
	public final static int TRACE_CA_OLAP = 39;
	public final static int TRACE_CH_PUBLISHING = 40;
	public final static int TRACE_CH_COLLECTION = 41;
	public final static int TRACE_CH_DATABASE = 42;
	public final static int TRACE_CH_RPC = 43;
	public final static int TRACE_CH_PERFORMANCE = 44;
	public final static int TRACE_CH_UPGRADE = 45;
	public final static int TRACE_EVENT_EXPORTER = 46;
	public final static int TRACE_CASE_SYNC = 47;
	public final static int TRACE_DYN_TASK = 48;
	public final static int TRACE_BUSOBJ_UPD = 49;
	public final static int TRACE_DEBUG = 50;
	public final static int TRACE_EXTERNAL = 51;
	public final static int TRACE_VWUPGRADE = 52;
	public final static int TRACE_VWUPGRADE_SP = 53;

	/**
	 * Describes one trace option: its numeric id, its constant name, a display name of at most 24
	 * characters and a category label padded to exactly 12 characters; the no-argument constructor
	 * leaves the strings null and the id 0.
	 */
	public static class TraceOptionStruct
	{
		public String categoryNameStr, friendlytraceOptionStr, traceOptionStr;
		public int traceOptionId;
		public TraceOptionStruct() {}
		public TraceOptionStruct(int id, String traceNameStr, String friendlyNameStr, String categoryStr)
		{
			// The friendly and category names must not be null because their length is read.
			// Over-long values are cut with a console message rather than rejected. The longest
			// friendly names in TRACE_FLAGS, such as "Case History Performance", are exactly 24
			// characters, so none in the table are cut.
			if (friendlyNameStr.length() > 24) {
				System.out.println("Trace friendly name '" + friendlyNameStr  + "' too long, truncated");
				friendlyNameStr = friendlyNameStr.substring(0, 24);
			}
			friendlytraceOptionStr = friendlyNameStr;
			traceOptionStr = traceNameStr;
			traceOptionId = id;
			// Ten characters is the most a category keeps, which leaves room for the two-character
			// ", " separator within the 12-character width; no category in TRACE_FLAGS is longer
			// than ten.
			if (categoryStr.length() > 10) {
				System.out.println("Trace category name '" + categoryStr + "' too long, truncated");
				categoryStr = categoryStr.substring(0, 10);
			}
			// pad the category name to a fixed width
			categoryStr += ", ";
			// Example: "ISI" becomes "ISI, " (5 characters) and gets 7 spaces to reach 12. A
			// ten-character name such as "ASYNC_TOOL" becomes exactly 12 and gets no padding. The
			// ten-space literal covers the largest possible gap, 10 spaces for an empty category.
			if (categoryStr.length() < 12)
				categoryStr += "          ".substring(0, 12 - categoryStr.length());
			categoryNameStr = categoryStr;
		}
	}

	/**
	 * An entry must sit at the index equal to its id, which the static block below enforces. That
	 * block checks ids only, not the array length, which must be kept equal to NUM_TRACE_FLAGS by
	 * hand (54 here).
	 */
	public static TraceOptionStruct TRACE_FLAGS[] =
		{
			new TraceOptionStruct( 0, "TRACE_UNUSED0",   "unused",                   "UNUSED"),  // Unused
			new TraceOptionStruct( 1, "TRACE_ISI",	    "Instr. Sheet Interpreter", "ISI"),
			new TraceOptionStruct( 2, "TRACE_LOG",	    "Log Manager",              "LOG"),
			new TraceOptionStruct( 3, "TRACE_DBI_MSGS",  "Database access",          "DBI_MSGS"),
			new TraceOptionStruct( 4, "TRACE_DBI_OUT",   "Database outputs",         "DBI_OUT"),
			new TraceOptionStruct( 5, "TRACE_DBI_TRAN",  "Database transactions",    "DBI_TRAN"),
			new TraceOptionStruct( 6, "TRACE_OBJSVC",    "Object Svc RPCs",          "OBJSVC"),
			new TraceOptionStruct( 7, "TRACE_CM",	    "Component Manager",        "CM"),
			new TraceOptionStruct( 8, "TRACE_NOTIFY",    "Email notification",       "NOTIFY"),
			new TraceOptionStruct( 9, "TRACE_EXCEPTION", "Exceptions",               "EXCEPT"),
			new TraceOptionStruct(10, "TRACE_SEC",	    "Security calls",           "SEC"),
			new TraceOptionStruct(11, "TRACE_WFTERM",    "Workflow termination",     "WFTERM"),
			new TraceOptionStruct(12, "TRACE_TRANSFER",  "Transfer",                 "TRANSFER"),
			new TraceOptionStruct(13, "TRACE_J2EE",      "J2EE",                     "J2EE"),
			new TraceOptionStruct(14, "TRACE_STEPPROC",  "Step Processor",           "STEPPROC"),
			new TraceOptionStruct(15, "TRACE_RULES",     "Rules",                    "RULES"),
			new TraceOptionStruct(16, "TRACE_ENV",	    "Envcache access",            "ENV"),
			new TraceOptionStruct(17, "TRACE_XMLPARSER", "XML Parser",               "XMLPARSER"),
			new TraceOptionStruct(18, "TRACE_WEBSERVICES", "Web Services",           "WEBSVCS"),
			new TraceOptionStruct(19, "TRACE_RPC",       "API RPC",                  "RPC"),
			new TraceOptionStruct(20, "TRACE_RPC_IN_PARAMS", "API RPC Input",        "RPCIN"),
			new TraceOptionStruct(21, "TRACE_RPC_OUT_PARAMS","API RPC Output",       "RPCOUT"),
			new TraceOptionStruct(22, "TRACE_RPC_TIME",  "API RPC Timing",           "RPCTIME"),
			new TraceOptionStruct(23, "TRACE_ASYNC_RPC", "Asynchronous RPC",         "ASYNC_RPC"),
			new TraceOptionStruct(24, "TRACE_ASYNC_TOOLS", "Asynchronous tools",     "ASYNC_TOOL"),
			new TraceOptionStruct(25, "TRACE_FARMING",   "Farming",                  "FARMING"),
			new TraceOptionStruct(26, "TRACE_STORED_PROC", "Stored Procedure Calls", "STOREDPROC"),
			new TraceOptionStruct(27, "TRACE_EXPR",      "Expression Parsing",       "EXPR"),
			new TraceOptionStruct(28, "TRACE_RDB",       "RDB Objects",              "RDB"),
			new TraceOptionStruct(29, "TRACE_APP_SPACE", "Application Space",        "APP_SPACE"),
			new TraceOptionStruct(30, "TRACE_RDB_TIME",  "RDB Time",                 "RDB_TIME"),
			new TraceOptionStruct(31, "TRACE_ARCHIVER",  "Archiver",                 "ARCHIVER"),
			new TraceOptionStruct(32, "TRACE_VWTIME",    "Vwtime",                   "VWTIME"),
			new TraceOptionStruct(33, "TRACE_VWSVRTIME", "VwSvrtime",                "VWSVRTIME"),
			new TraceOptionStruct(34, "TRACE_CA_PUBLISHING", "Case Analyzer Publishing", "CA_PUB"),
			new TraceOptionStruct(35, "TRACE_CA_COLLECTION", "Case Analyzer Collection", "CA_COLL"),
			new TraceOptionStruct(36, "TRACE_CA_DATABASE",   "Case Analyzer Database",   "CA_DATA"),
			new TraceOptionStruct(37, "TRACE_CA_RPC",        "Case Analyzer RPC",        "CA_RPC"),
			new TraceOptionStruct(38, "TRACE_CA_UPGRADE",    "Case Analyzer Upgrade",    "CA_UPGRADE"),
			new TraceOptionStruct(39, "TRACE_CA_OLAP",       "Case Analyzer OLAP",       "CA_OLAP"),
			new TraceOptionStruct(40, "TRACE_CH_PUBLISHING", "Case History Publishing",  "CH_PUB"),
			new TraceOptionStruct(41, "TRACE_CH_COLLECTION", "Case History Collect",     "CH_COLL"),
			new TraceOptionStruct(42, "TRACE_CH_DATABASE",   "Case History Database",    "CH_DATA"),
			new TraceOptionStruct(43, "TRACE_CH_RPC",        "Case History RPC",         "CH_RPC"),
			new TraceOptionStruct(44, "TRACE_CH_PERFORMANCE","Case History Performance",  "CH_PERF"),
			new TraceOptionStruct(45, "TRACE_CH_UPGRADE",    "Case History Upgrade",     "CH_UPGRADE"),
			new TraceOptionStruct(46, "TRACE_EVENT_EXPORTER", "Event Exporter", "EVT_EXPORT"),
			new TraceOptionStruct(47, "TRACE_CASE_SYNC",      "Case Synchronization", "CASE_SYNC"),
			new TraceOptionStruct(48, "TRACE_DYN_TASK",       "Dynamic Task", "DYN_TASK"),
			new TraceOptionStruct(49, "TRACE_BUSOBJ_UPD",     "Business Object Update", "BUSOBJ_UPD"),
			new TraceOptionStruct(50, "TRACE_DEBUG",          "Debug", "DEBUG"),
			new TraceOptionStruct(51, "TRACE_EXTERNAL",       "unused", "EXTERNAL"), // unused
			new TraceOptionStruct(52, "TRACE_VWUPGRADE",      "unused", "VWUPGRADE"), // unused
			new TraceOptionStruct(53, "TRACE_VWUPGRADE_SP",   "unused", "VWUPG_SP") // unused
		};

	/**
	 * These three indices run from 0 to 2, so trace_by_cnt_max is one more than the largest of
	 * them.
	 */
	public static final int trace_by_memory_idx = 0;	// first log goes to memory log
	public static final int trace_by_console_idx = 1;	// second uses java console
	public static final int trace_by_logfile_idx = 2;	// last uses normal PE log file
	public static final int trace_by_cnt_max = 3;		// max number of trace methods

	/**
	 * Static initializers run in source order, so this block must stay after the TRACE_FLAGS
	 * initializer or the array would still be null here. On a mismatch it prints the entry's
	 * friendly name and throws. Class initialization then fails, and the first use of APIConstants
	 * raises ExceptionInInitializerError.
	 */
	static
	{
		// Make sure every entry of the TRACE_FLAGS array has the id of its index.
		for (int i = 0; i < TRACE_FLAGS.length; i++)
		{
			if (TRACE_FLAGS[i].traceOptionId != i)
			{
				System.out.println("Invalid declaration of trace option flag "+TRACE_FLAGS[i].friendlytraceOptionStr);
				throw new RuntimeException("Invalid declaration of trace option flag "+TRACE_FLAGS[i].friendlytraceOptionStr);
			}
		}
	}


	// enums for usage of PESessionBinding api
	public enum QueryGetType { QueryGetInstrInv, QueryGetWobs, QueryGetQRecs };
	public enum ModifyOpType {
		OpNone, 	// used when don't know otherwise
		OpTransfer,
		OpCleanRepository,
		OpInitRegion,
		OpFullInitialize,
		OpRemoveDatabase,
		OpVerify,
		OpUpdateRDB,
		OpUser // user created operations
	};

	// GUID len
	public final static int GUID_LEN = 16;

	public static final String PE_SWG_PREFIX = "FNRPE";
	public static final int err_PE_REST_API = 45;
	public static final int err_PE_TOOLS = 46;		// FileNet P8 Process Engine related API IDs
	public static final int err_CA = 91;
	public static final int err_SEC = 92;
	public static final int err_GDB = 121;
	public static final int err_VW = 213;
	public static final int err_CH = 225;			// case history
	public static final int PE_TOOLS_FUNCTION = 1;
	public static final int CA_DIAGNOSTIC_FUNCTION = 184;
	public static final int CA_RPC_DIAGNOSTIC_FUNCTON = 185;
	public static final int CA_TOOLS_FUNCTION = 186;
	public static final int CH_SERVER_FUNCTION = 200; 

	/**
	 * The three ROLE_INCLUDE values and the two ROLE_ONLY values (0x10000 and 0x20000) are
	 * distinct single bits that can be ORed into one mask, as can the three ACCESS values.
	 * DOCUMENT_OP (11 to 14) and WORKFLOW_OP (21 to 24) are consecutive codes, not bits.
	 */
	public static final int ROLE_INCLUDE_ATTRIBUTES = 1;
	public static final int ROLE_INCLUDE_WORKBASKETS = 2;
	public static final int ROLE_INCLUDE_MEMBERS = 4;
	public static final int ROLE_ONLY_READABLE_WORKBASKETS = 65536;
	public static final int ROLE_ONLY_WRITABLE_WORKBASKETS = 131072;
	public static final int ACCESS_READ_APPLICATIONSPACE = 1;
	public static final int ACCESS_WRITE_APPLICATIONSPACE = 2;
	public static final int ACCESS_MY_ROLES_ONLY = 4;
	public static final int DOCUMENT_OP_SAVE = 11;
	public static final int DOCUMENT_OP_COMMIT = 12;
	public static final int DOCUMENT_OP_DISCARD = 13;
	public static final int DOCUMENT_OP_LOCK = 14;
	public static final int WORKFLOW_OP_ADD = 21;
	public static final int WORKFLOW_OP_REMOVE = 22;
	public static final int WORKFLOW_OP_RENAME = 23;
	public static final int WORKFLOW_OP_LOCK = 24;


	/**
	 *  block of global security constants and functions
	 */
	public final static class Security
	{
		/**
		 * Throws NullPointerException when name1 is null, while a null name2 gives false; "ADMIN"
		 * and "admin" count as the same name.
		 */
		public final static boolean SameUsrShortName (String name1, String name2)
		{
			// User short names are compared without considering case.
			return (name1.equalsIgnoreCase(name2));
		}

	}


	/**
	 *  ObjectService Constants for PE Object Types
	 */

	final static public class ObjectService
	{
		// Predefined PE (except VW Object ids)
		public static final String PEROBJ_ONLINE_CLASS_RUNTIME   = "class.runtime.";
		/**
		 * Most values end with a dot, while config, transfer.base and the two latest ids do not.
		 * Because ws.runtime.latest starts with ws.runtime., and isheet. starts both
		 * isheet.runtime. and isheet.author., a startsWith test on the shorter string also matches
		 * the longer ones.
		 */
		public static final String PEROBJ_ONLINE_CLASS_AUTHOR    = "class.author.";
		public static final String PEROBJ_ONLINE_WS_RUNTIME      = "ws.runtime.";
		public static final String PEROBJ_ONLINE_WS_AUTHOR       = "ws.author.";
		public static final String PEROBJ_ONLINE_WS_LATEST_RUNTIME = "ws.runtime.latest";	// reserved id constants...
		public static final String PEROBJ_ONLINE_WS_LATEST_AUTHOR  = "ws.author.latest";
		public static final String PEROBJ_ONLINE_ISHEET          = "isheet.";
		public static final String PEROBJ_ONLINE_ISHEET_RUNTIME   = "isheet.runtime.";
		public static final String PEROBJ_ONLINE_ISHEET_AUTHOR  = "isheet.author.";
		public static final String PEROBJ_ONLINE_CONFIG            = "config";
		public static final String PEROBJ_ONLINE_EVENTLOG          = "eventlog.";
		public static final String PEROBJ_ONLINE_ROSTERDEF          = "rosterdef.";
		public static final String PEROBJ_ROLE       = "role.";
		public static final String PEROBJ_TRANSFER_BASE        = "transfer.base";
		public static final String PEROBJ_STOREDQUERY              = "storedquery.";
		public static final String PEROBJ_ENVFIELDS = "envfields.";
		public static final String PEROBJ_COLVIEW = "view.col.";
		public static final String PEROBJ_LOGVIEW = "view.log.";
	}

	/**
	 * get duration in milli seconds from given value in seconds
	 * @param sec number of seconds
	 * @return number of milliseconds
	 */
	public static long secToMSec(long sec)  { return sec*1000L; }
	/**
	 * get seconds for a given duration in milli seconds
	 * @param msec a duration in milli seconds
	 * @return number of seconds for a given time value (truncated to full seconds)
	 */ 
	public static long msecToSec(long msec) { return msec/1000L; }

	// internal query substitution strings
	final static public class QUERY_SUB_
	{  
		public final static String SHORT_DELIM = "{{USN:"; 
	}


}
