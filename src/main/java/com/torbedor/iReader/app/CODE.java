/*
 * Defines int constants and nothing else. Each is static final with a literal value, so it is a
 * compile-time constant that the compiler copies into every class using it, and a changed value
 * reaches callers only once they are recompiled. No two constants share a value, so any one of
 * them can be matched on its own, for instance as a switch label.
 */
package com.torbedor.iReader.app;

public final class CODE
{   
    /**
     * 4099 is 0x1003, the one slot left open in the 0x1000 to 0x1006 run filled by codeConst
     * through codeThrow.
     */
    public final static int CODE_ONLINE_SHARE_RESULT = 4099;
    
    public static final int codeImplements                  		= 2;
    /**
     * The values 1 to 9 are each used once, counting codeContinue at the end; 16 to 21 form a
     * second run.
     */
    public static final int codeTransient                   		= 1;
    public static final int codeStrictfp                   		= 4;	 
	public static final int codeVolatile                      		= 5;	 
    public static final int codeInterface                   		= 6;
    public static final int codeProtected                  		= 7;
    public static final int codeInstanceof                  		= 8;
    public static final int codeSynchronized                  		= 9;
    public static final int codeDo                  				= 16;
    public static final int codeIf                  				= 17;  
    public static final int codeFor                  				= 18;  
    public static final int codeInt                  				= 19;  
    public static final int codeNew                  				= 20;  
    public static final int codeClass                  			= 21;  
    /**
     * 20480 is 0x5000 and 28672 is 0x7000, and CODE_RESP_ACTIVITY_RESULT_ORDER takes 0x6000
     * between them.
     */
    public static final int codeWhile                  			= 20480;     
    public static final int codeDouble                  			= 28672;  
    public static final int codeAbstract                  		= 12291;   
    /**
     * 8193 to 8198 are 0x2001 to 0x2006, one constant each, and 12289 to 12291 are 0x3001 to
     * 0x3003.
     */
    public static final int codeSwitch                  			= 8193;       
    public static final int codeDefault                  			= 8195;     
    public static final int codeFinally                  			= 8198;       
    public static final int codeExtends                  			= 8197;     
    public static final int codeThrows                  			= 8194;     
    public static final int codeConst                  			= 4096;       
    /**
     * 36864 to 36866 are 0x9000 to 0x9002, held by codeNative, codePublic and codeChar.
     */
    public static final int codeChar                  			= 36866;       
    public static final int codeThrow                  			= 4102;       
    public static final int codeFinal                  			= 4097;       
    public static final int codeShort                  			= 4100;     
    public static final int codeSuper                  			= 4101;     
    public static final int codeFloat                  			= 4098;     
    public static final int codePublic                  			= 36865;     
    public static final int codePrivate                  			= 12290;      
    /**
     * 65537 to 65543 are 0x10001 to 0x10007, each taken once, and codeStatic's 131073 is 0x20001.
     */
    public static final int codeGoto                  			= 65538;     
    public static final int codeThis                  			= 65540;     
    public static final int codePackage                  		= 12289;     
    public static final int codeVoid                  			= 65541;     
    public static final int codeReturn                  			= 65543;     
    public static final int codeElse                  			= 65537;     
    public static final int codeStatic                  			= 131073;     
    public static final int codeBoolean                  			= 8196;  
    public static final int codeLong                  			= 65539;  
    public static final int codeNative                  			= 36864;  
    public static final int codeImport                  			= 32768;  
    public static final int codeBreak                  			= 65542;
    public static final int codeContinue                  		= 3;  
	
	public static final int CODE_RESP_ACTIVITY_RESULT_ORDER = 0x6000;
	
	

}
