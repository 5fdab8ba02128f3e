/*
 * Defines the numeric token codes for the expression compiler as short constants, one distinct
 * code per keyword, function name, literal kind, operator or punctuation mark. Interface fields
 * are implicitly public, static and final, so any class that implements this interface can use the
 * names without qualifying them.
 */
package filenet.vw.base.exprcomp;

public interface VWCompilerTokens
{
	/**
	 * Codes start at 257 and rise by one per line up to 387, so all 131 codes are distinct and fit
	 * in a short. A new token should take the next free value, 388, so that no two names share a
	 * code.
	 */
	final short ABS_TOK = 257;
	final short ADDDAYS_TOK = 258;
	final short ADDHOURS_TOK = 259;
	final short ADDMINUTES_TOK = 260;
	final short ADDMONTHS_TOK = 261;
	final short ADDSECONDS_TOK = 262;
	final short ADDYEARS_TOK = 263;
	final short ALT_FIELD_DEFINED_TOK = 264;
	final short AND_TOK = 265;
	final short ASSIGN_TOK = 266;
	final short BITAND_TOK = 267;
	final short BITNOT_TOK = 268;
	final short BITOR_TOK = 269;
	final short BOOLEAN_TOK = 270;
	final short CECLASSNAME_TOK = 271;
	final short CEOBJECTTOATTACHMENT_TOK = 272;
	final short CONVERT_TOK = 273;
	final short DATETOSTRING_TOK = 274;
	final short DATE_TOK = 275;
	final short DAYS_BETWEEN_TOK = 276;
	final short DOUBLE_TOK = 277;
	final short DOUBLECONST_TOK = 278;
	final short EQ_TOK = 279;
	final short ENVFIELD_TOK = 280;
	final short ERR_ENCODE_TOK = 281;
	final short FALSE_TOK = 282;
	final short FIELD_DEFINED_TOK = 283;
	final short GE_TOK = 284;
	final short GT_TOK = 285;
	final short HEX_TOK = 286;
	final short IDENT_TOK = 287;
	final short IF_TOK = 288;
	final short IN_SET_TOK = 289;
	final short INT_TOK = 290;
	final short IS_DATE_TOK = 291;
	final short IS_NULL_TOK = 292;
	final short IS_NUMBER_TOK = 293;
	final short IS_TIME_TOK = 294;
	final short IS_VALID_TOK = 295;
	final short LEN_TOK = 296;
	final short LE_TOK = 297;
	final short LONG_TOK = 298;
	final short LOWER_TOK = 299;
	final short LT_TOK = 300;
	final short LTRIM_TOK = 301;
	final short MAX_TOK = 302;
	final short MIN_TOK = 303;
	final short MOD_TOK = 304;
	final short NE_TOK = 305;
	final short NOT_TOK = 306;
	final short NULLFUNC_TOK = 307;
	final short NUMBERCONST_TOK = 308;
	final short NUMBERTOSTRING_TOK = 309;
	final short OR_TOK = 310;
	final short OBJECTSTORENAME_TOK = 311;
	final short RANDOM_TOK = 312;
	final short REPEAT_TOK = 313;
	final short RTRIM_TOK = 314;
	final short SECONDS_BETWEEN_TOK = 315;
	final short SIZEOF_TOK = 316;
	final short STRINGCONST_TOK = 317;
	final short STRINGTODATE_TOK = 318;
	final short STRINGTOTIME_TOK = 319;
	final short STRING_TOK = 320;
	final short STRINS_TOK = 321;
	final short STRLOC_TOK = 322;
	final short SUBSTITUTE_TOK = 323;
	final short SUBSTR_TOK = 324;
	final short SYSTEMDATE_TOK = 325;
	final short SYSTEMENVFIELD_TOK = 326;
	final short SYSTEMTIME_TOK = 327;
	final short TIMETOSTRING_TOK = 328;
	final short TIME_TOK = 329;
	final short TRANSLATE_TOK = 330;
	final short TRIM_TOK = 331;
	final short TRUE_TOK = 332;
	/**
	 * UMINUS_TOK and UPLUS_TOK have codes distinct from MINUS_TOK and PLUS_TOK at 342 and 341, so
	 * the two kinds of sign never compare equal.
	 */
	final short UMINUS_TOK = 333;
	final short UNSIGNEDLONG_TOK = 334;
	final short UNSINT_TOK = 335;
	final short UPLUS_TOK = 336;
	final short UPPER_TOK = 337;
	final short USERENVFIELD_TOK = 338;
	final short USERID_TOK = 339;
	final short WEEKDAY_TOK = 340;
	/**
	 * From here to 354 the codes name arithmetic operators, whitespace, brackets and separators
	 * rather than named functions.
	 */
	final short PLUS_TOK = 341;
	final short MINUS_TOK = 342;
	final short MULT_TOK = 343;
	final short DIV_TOK = 344;
	final short WHITESPACE_TOK = 345;
	final short OPENBRACE_TOK = 346;
	final short CLOSEBRACE_TOK = 347;
	final short COMMA_TOK = 348;
	final short OPENPAREN_TOK = 349;
	final short CLOSEPAREN_TOK = 350;
	final short DOLLAR_TOK = 351;
	final short OPENCURLY_TOK = 352;
	final short CLOSECURLY_TOK = 353;
	final short PERIOD_TOK = 354;
	/**
	 * The distribution function names take the eleven consecutive codes 355 to 365.
	 */
	final short DIST_BERNOULLI_TOK = 355;
	final short DIST_BETA_TOK = 356;
	final short DIST_BINOMIAL_TOK = 357;
	final short DIST_EXPONENTIAL_TOK = 358;
	final short DIST_GAMMA_TOK = 359;
	final short DIST_GEOMETRIC_TOK = 360;
	final short DIST_LOGNORMAL_TOK = 361;
	final short DIST_NORMAL_TOK = 362;
	final short DIST_POISSON_TOK = 363;
	final short DIST_UNIFORM_TOK = 364;
	final short DIST_WEIBULL_TOK = 365;
	/**
	 * The XML function names take the codes from 366 to 381.
	 */
	final short XMLINSERTBEFORE_TOK = 366;
	final short XMLINSERTAFTER_TOK = 367;
	final short XMLINSERTCHILDFIRST_TOK = 368;
	final short XMLINSERTCHILDLAST_TOK = 369;
	final short XMLRENAME_TOK = 370;
	final short XMLREMOVE_TOK = 371;
	final short XMLBOOLEANEXPR_TOK = 372;
	final short XMLINTEGEREXPR_TOK = 373;
	final short XMLFLOATEXPR_TOK = 374;
	final short XMLSTRINGEXPR_TOK = 375;
	final short XMLSTRINGARRAYEXPR_TOK = 376;
	final short XMLTRANSFORM_TOK = 377;
	final short IS_VALIDXML_TOK = 378;
	final short IS_WELLFORMED_TOK = 379;
	final short ELEMENTCOUNT_TOK = 380;
	final short NEXTELEMENT_TOK = 381;
	/**
	 * The remaining names take the last codes, 382 to 387, so 387 is the highest code in use.
	 */
	final short ATTACH_TOK = 382;
	final short ARRAYTOSTR_TOK = 383;
	final short ENCODE_TOK = 384;
	final short DECODE_TOK = 385;
	final short XMLENCODE_TOK = 386;
	final short XMLDECODE_TOK = 387;
}
