/*
 * Static lookup tables of expression-builder functions, grouped by category, with no methods or
 * mutable fields of their own. Each row of a two-dimensional table starts with a function name,
 * and any entries after it are placeholder text for that function's parameters, in call order.
 * Rows differ in length, and a function with no parameters is a row holding only its name. Several
 * names (convert, if, max, min, sizeof) appear in more than one category table. Each name in
 * MACROS also appears as a row in another table, where its second entry is the expression text for
 * that macro rather than a parameter name.
 */
package filenet.vw.toolkit.utils.uicontrols.expressionbuilder;

/**
 * Contains static string arrays of expression functions and their parameters.
 */
class VWFunctionConstants {
    
    // Macros used in VW
    protected static final String [] MACROS = {
        "ENCODED_CURRENT_USERID",
        "NULL_INT_VALUE_TEMPLATE",
        "NULL_STRING_VALUE_TEMPLATE",
        "VWATTACHMENT_TEMPLATE",
        "VWATTACHMENT_TEMPLATE_WITH_VERSION"
    };

    /**
     * Row lengths vary, so readers must use each row's own length rather than the header's column
     * count. arraytostring carries four parameters, one more than the header comment shows.
     */
    protected static final String [][] ARRAY_FUNCTIONS = {
        //                  function_name,      parm 1,      parm 2,         parm 3
        { "arraytostring",       "array_field", "begin_expr", "end_expr", "separator_expr" },
        { "elementcount",        "array_field" },
        { "nextelement",         "array_field", "integer_expr" }
    };

    /**
     * An optional trailing argument shares one string with the argument before it, written as "{,
     * name}opt". So numbertostring has two entries even though a call may pass two arguments.
     */
    protected static final String [][] DATA_TYPE_CONVERSION_FUNCTIONS = {
        //                  function_name,       parm 1,   parm 2,          parm3
        { "ceobjecttoattachment",  "string_expr",  "type_name" },
        { "convert",               "source_expr",  "type_name" },
        { "is_valid",              "expr",         "type" },
        { "numbertostring",        "num_expr{, num_mask}opt" },
        { "stringtotime",          "string_expr{, time_mask}opt" },
        { "timetostring",          "time_expr{, time_mask}opt" }
    };

    /**
     * "{expr}0+" marks zero or more extra arguments of the same kind. Together with the leading
     * "expr", max and min therefore take one or more arguments.
     */
    protected static final String [][] GENERAL_FUNCTIONS = {
        //                  function_name,      parm 1,     parm 2,      parm 3
        { "convert",             "source_expr", "type_name" },
        { "if",                  "bool_expr",   "expr2",      "expr3" },
        { "max",                 "expr", "{expr}0+" },
        { "min",                 "expr", "{expr}0+" },
        { "sizeof",              "array_id" }
    };

    /**
     * A single function taking a single attachment parameter.
     */
    protected static final String [][] MSG_EXPANSION_FUNCTIONS = {
        //                  function_name,      parm 1,     parm 2
        { "attachment",          "attachment_field"  }
    };

    /**
     * The convert, if, max, min and sizeof rows repeat the text of GENERAL_FUNCTIONS as separate
     * array literals. A change to one copy does not reach the others, so edits must be repeated in
     * every category table that lists the function.
     */
    protected static final String [][] NUMERIC_FUNCTIONS = {
        //                  function_name,      parm 1,     parm 2,      parm 3
        { "abs",                 "num_expr" },
        { "bitor",               "expr1", "expr2" },
        { "bitand",              "expr1", "expr2" },
        { "bitnot",              "expr" },
        { "convert",             "source_expr", "type_name" },
        { "err_encode",          "mod_num", "func_num", "err_num" },
        { "if",                  "bool_expr", "expr2", "expr3" },
        { "int",                 "num_expr" },
        { "max",                 "expr", "{expr}0+" },
        { "min",                 "expr", "{expr}0+" },
        { "mod",                 "num1",  "num2" },
        { "numbertostring",      "num_expr{, num_mask}opt" },
        { "random",              "num" },
        { "sizeof",              "array_id" }
    };

    /**
     * The last two rows pair macro names from MACROS with value text. The integer one is the
     * decimal string of the literal, built by Integer.toString when the class initialises, giving
     * "-1543210987". The string one includes its surrounding double quotes as part of the text.
     */
    protected static final String [][] NULL_FUNCTIONS = {
        //                  function_name,      parm 1,         parm 2
        { "is_null",             "time_expr" },
        { "null",                "time" },
        { "NULL_INT_VALUE_TEMPLATE",  Integer.toString(-1543210987) },
        { "NULL_STRING_VALUE_TEMPLATE",  "\"<<null>>\"" }
    };

    /**
     * Each function here takes exactly one expression parameter.
     */
    protected static final String [][] STEP_RESPONSE_FUNCTIONS = {
        //                  function_name,      parm 1
        { "all",                 "expr" },
        { "any",                 "expr" },
        { "count",               "expr" },
        { "none",                "expr" }
    };

    /**
     * Both of is_time's parameter names sit in one entry, "str_expr, time_mask", with no opt
     * marker, so its row has a single parameter entry. stringtotime, by contrast, writes its time
     * mask as "{, time_mask}opt".
     */
    protected static final String [][] STRING_FUNCTIONS = { 
        //            function_name,      parm 1      parm 2          parm 3
        { "convert",         "source_expr", "type_name" },
        { "decode",          "string_expr" },
        { "encode",          "string_expr" },
        { "hex",             "hex_codes" },
        { "if",              "bool_expr", "expr2", "expr3" },
        { "in_set",          "subset_string", "superset_string" },
        { "is_number",       "expr" },
        { "is_time",         "str_expr, time_mask" },              
        { "len",             "string_expr" },
        { "lower",           "string_expr" },
        { "ltrim",           "string_expr{, trim_char}opt" },
        { "max",             "expr", "{expr}0+" },
        { "min",             "expr", "{expr}0+" },
        { "numbertostring",  "num_expr{, num_mask}opt" },
        { "repeat",          "string_expr", "repeat_num" },
        { "rtrim",           "string_expr{, trim_char}opt" },
        { "sizeof",          "array_id" },
        { "stringtotime",    "string_expr{, time_mask}opt" },
        { "strins",          "source_string", "insert_string", "start_pos" },
        { "strloc",          "source_string", "sub_string" },
        { "substitute",      "source_string", "unwanted_string", "replacement_string" },
        { "substr",          "source_string", "start_pos{, length}opt" },
        { "timetostring",    "time_expr{, time_mask}opt" },
        { "translate",       "source_string", "search_string", "replace_string" },
        { "trim",            "string_expr{, trim_char}opt" },
        { "upper",           "string_expr" }
    };

    /**
     * objectstorename, systemtime and userid are name-only rows, so they take no parameters. The
     * ENCODED_CURRENT_USERID row holds the macro's expression: "@" concatenated with
     * numbertostring(F_BoundUser).
     */
    protected static final String [][] SYSTEM_INTERROGATION_FUNCTIONS = {
        //            function_name,     parm 1      parm 2        parm 3
        { "ceclassname",           "string_expr" },
        { "objectstorename" },
        { "systemtime" },
        { "userid" },
        { "ENCODED_CURRENT_USERID", "\"@\" + numbertostring(F_BoundUser)" }
    };

    /**
     * For days_between and seconds_between the later time is the first parameter. systemtime also
     * appears here as a name-only row, matching its row in SYSTEM_INTERROGATION_FUNCTIONS.
     */
    protected static final String [][] TIME_FUNCTIONS = {
        //           function_name       parm 1         parm 2           parm  3
        { "adddays",          "time_expr", "no_of_days"    },
        { "addhours",         "time_expr", "no_of_hours"   },
        { "addminutes",       "time_expr", "no_of_minutes" },
        { "addmonths",        "time_expr", "no_of_months"  },
        { "addseconds",       "time_expr", "no_of_seconds" },
        { "addyears",         "time_expr", "no_of_years"   },
        { "convert",          "source_expr", "type_name"   },
        { "days_between",     "later_time", "earlier_time" },
        { "if",               "bool_expr", "expr2", "expr3"},
        { "max",              "expr", "{expr}0+"           },
        { "min",              "expr", "{expr}0+"           },
        { "seconds_between",  "later_time", "earlier_time" },
        { "sizeof",           "array_id"                 },
        { "stringtotime",     "string_expr{, time_mask}opt" },
        { "systemtime" },
        { "timetostring",     "time_expr{, time_mask}opt"   },
        { "weekday",          "time_expr"                   }
    };

    /**
     * Three functions, each taking one string expression.
     */
    protected static final String [][] XML_FUNCTIONS = {
        //           function_name         parm 1
        { "is_wellformed",      "string_expr" },
        { "xmldecode",          "string_expr" },
        { "xmlencode",          "string_expr" }
    };
    
    /**
     * Each value is expression text that joins angle-bracket placeholders with "|" separators.
     * ATTACHMENT-TYPE and LIBRARY-TYPE are wrapped in numbertostring(...). The adjacent literals
     * concatenate at compile time into one string per row. The plain template has six fields, and
     * the WITH_VERSION template adds a seventh, ATTACHMENT-VERSION, after one more "|".
     */
    protected static final String [][] ATTACHMENT_TEMPLATE_FUNCTIONS = {
        //           function_name         parm 1
        { "VWATTACHMENT_TEMPLATE",       "\"<ATTACHMENT-NAME>\" + \"|\" + \"<ATTACHMENT-DESCRIPTION>\" + \"|\" + " +
                "numbertostring" + "(<ATTACHMENT-TYPE>) +  \"|\" + " +
                "numbertostring" + "(<LIBRARY-TYPE>) + \"|\" + " +
                "\"<LIBRARY-NAME>\" + \"|\" + \"<ATTACHMENT-ID>\"" 
        },
        { "VWATTACHMENT_TEMPLATE_WITH_VERSION",  "\"<ATTACHMENT-NAME>\" + \"|\" + \"<ATTACHMENT-DESCRIPTION>\" + \"|\" + " +
                "numbertostring" + "(<ATTACHMENT-TYPE>) +  \"|\" + " +
                "numbertostring" + "(<LIBRARY-TYPE>) + \"|\" + " +
                "\"<LIBRARY-NAME>\" + \"|\" + \"<ATTACHMENT-ID>\"" + " + \"|\" + " + "\"<ATTACHMENT-VERSION>\""
        }
    };
    
    /**
     * Every row begins with src. All except xmltransform take context and xpath_expr next, and the
     * insert and rename functions add a fourth entry (token or new_name). xmltransform takes only
     * src and style_sheet.
     */
    protected static final String [][] XPATH_XSLT_FUNCTIONS = {
        // function_name                  parm 1  parm 2  parm 3         parm 4
        { "xmlbooleanexpr",          "src", "context",   "xpath_expr" },
        { "xmlfloatexpr",            "src", "context",   "xpath_expr" },
        { "xmlinsertafter",          "src", "context",   "xpath_expr",   "token" },
        { "xmlinsertbefore",         "src", "context",   "xpath_expr",   "token" },
        { "xmlinsertchildfirst",     "src", "context",   "xpath_expr",   "token" },
        { "xmlinsertchildlast",      "src", "context",   "xpath_expr",   "token" },
        { "xmlintegerexpr",          "src", "context",   "xpath_expr" },
        { "xmlremove",               "src", "context",   "xpath_expr" },
        { "xmlrename",               "src", "context",   "xpath_expr",   "new_name" },
        { "xmlstringarrayexpr",      "src", "context",   "xpath_expr" },
        { "xmlstringexpr",           "src", "context",   "xpath_expr" },
        { "xmltransform",            "src", "style_sheet" }
    };       
}
