/*
 * Splits a 256-byte block into 64 little-endian 32-bit words and copies 63 of them into int fields
 * of the zzaqf object given at construction. It then runs a fixed network of AND, OR, XOR and NOT
 * operations over the words. The results go back into that same object. Many loaded fields are
 * replaced by their own input word XORed with a value from the network, and other fields receive
 * intermediate values. The zzaqf object is the only state: permute changes it in place, and
 * callers read the results from it afterwards.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaph;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Satisfies BlockTransform by writing every result into the held zzaqf object; the class has no
 * other fields.
 */
public final class StatePermutation implements BlockTransform {
    /**
     * Shared with whoever supplied it. Every permute call overwrites its fields, so two transforms
     * built over one zzaqf see each other's writes, and concurrent calls on one object write the
     * same fields without synchronization.
     */
    public final zzaqf state;

    /**
     * Keeps a reference to the caller's state object, not a copy, so the writes made by permute
     * are visible through that caller's reference.
     */
    public StatePermutation(zzaqf state, zzaph params) {
        this.state = state;
    }

    /**
     * Reads in[0] to in[255], so in must hold at least 256 bytes. A shorter array throws
     * ArrayIndexOutOfBoundsException partway through the loads, after earlier fields have already
     * been overwritten, which leaves the state half-updated. Within this method the state fields
     * are only written, never read back, so all values pass between steps through locals.
     */
    @Override
    public final void permute(byte[] in, byte[] out) {
        // Local alias for the field; every write below goes through it to the shared object.
        zzaqf state = this.state;
        // Load 64 little-endian 32-bit words from the input block into the state.
        int w0 = state.transient__4 = (in[0] & 0xff) | ((in[1] & 0xff) << 8) | ((in[2] & 0xff) << 16) | ((in[3] & 0xff) << 24);
        int w1 = state.implements__3 = (in[4] & 0xff) | ((in[5] & 0xff) << 8) | ((in[6] & 0xff) << 16) | ((in[7] & 0xff) << 24);
        int w2 = state.continue__3 = (in[8] & 0xff) | ((in[9] & 0xff) << 8) | ((in[10] & 0xff) << 16) | ((in[11] & 0xff) << 24);
        int w3 = state.strictfp__3 = (in[12] & 0xff) | ((in[13] & 0xff) << 8) | ((in[14] & 0xff) << 16) | ((in[15] & 0xff) << 24);
        int w4 = state.volatile__4 = (in[16] & 0xff) | ((in[17] & 0xff) << 8) | ((in[18] & 0xff) << 16) | ((in[19] & 0xff) << 24);
        int w5 = state.interface__4 = (in[20] & 0xff) | ((in[21] & 0xff) << 8) | ((in[22] & 0xff) << 16) | ((in[23] & 0xff) << 24);
        int w6 = state.protected__4 = (in[24] & 0xff) | ((in[25] & 0xff) << 8) | ((in[26] & 0xff) << 16) | ((in[27] & 0xff) << 24);
        int w7 = state.instanceof__4 = (in[28] & 0xff) | ((in[29] & 0xff) << 8) | ((in[30] & 0xff) << 16) | ((in[31] & 0xff) << 24);
        int w8 = state.synchronized__3 = (in[32] & 0xff) | ((in[33] & 0xff) << 8) | ((in[34] & 0xff) << 16) | ((in[35] & 0xff) << 24);
        int w9 = state.do23 = (in[36] & 0xff) | ((in[37] & 0xff) << 8) | ((in[38] & 0xff) << 16) | ((in[39] & 0xff) << 24);
        int w10 = state.if__3 = (in[40] & 0xff) | ((in[41] & 0xff) << 8) | ((in[42] & 0xff) << 16) | ((in[43] & 0xff) << 24);
        int w11 = state.for__3 = (in[44] & 0xff) | ((in[45] & 0xff) << 8) | ((in[46] & 0xff) << 16) | ((in[47] & 0xff) << 24);
        int w12 = state.int__3 = (in[48] & 0xff) | ((in[49] & 0xff) << 8) | ((in[50] & 0xff) << 16) | ((in[51] & 0xff) << 24);
        // Word 13 is stored but never read by the network, so it gets no local. The same holds for
        // words 34, 48, 52 and 62 further down.
        state.new__3 = (in[52] & 0xff) | ((in[53] & 0xff) << 8) | ((in[54] & 0xff) << 16) | ((in[55] & 0xff) << 24);
        int w14 = state.class__3 = (in[56] & 0xff) | ((in[57] & 0xff) << 8) | ((in[58] & 0xff) << 16) | ((in[59] & 0xff) << 24);
        int w15 = state.const__3 = (in[60] & 0xff) | ((in[61] & 0xff) << 8) | ((in[62] & 0xff) << 16) | ((in[63] & 0xff) << 24);
        int w16 = state.final__3 = (in[64] & 0xff) | ((in[65] & 0xff) << 8) | ((in[66] & 0xff) << 16) | ((in[67] & 0xff) << 24);
        int w17 = state.float__3 = (in[68] & 0xff) | ((in[69] & 0xff) << 8) | ((in[70] & 0xff) << 16) | ((in[71] & 0xff) << 24);
        int w18 = state.short__3 = (in[72] & 0xff) | ((in[73] & 0xff) << 8) | ((in[74] & 0xff) << 16) | ((in[75] & 0xff) << 24);
        int w19 = state.super__3 = (in[76] & 0xff) | ((in[77] & 0xff) << 8) | ((in[78] & 0xff) << 16) | ((in[79] & 0xff) << 24);
        int w20 = state.throw__3 = (in[80] & 0xff) | ((in[81] & 0xff) << 8) | ((in[82] & 0xff) << 16) | ((in[83] & 0xff) << 24);
        int w21 = state.while__2 = (in[84] & 0xff) | ((in[85] & 0xff) << 8) | ((in[86] & 0xff) << 16) | ((in[87] & 0xff) << 24);
        int w22 = state.double__2 = (in[88] & 0xff) | ((in[89] & 0xff) << 8) | ((in[90] & 0xff) << 16) | ((in[91] & 0xff) << 24);
        int w23 = state.import__2 = (in[92] & 0xff) | ((in[93] & 0xff) << 8) | ((in[94] & 0xff) << 16) | ((in[95] & 0xff) << 24);
        int w24 = state.native__2 = (in[96] & 0xff) | ((in[97] & 0xff) << 8) | ((in[98] & 0xff) << 16) | ((in[99] & 0xff) << 24);
        int w25 = state.public__2 = (in[100] & 0xff) | ((in[101] & 0xff) << 8) | ((in[102] & 0xff) << 16) | ((in[103] & 0xff) << 24);
        int w26 = state.char__2 = (in[104] & 0xff) | ((in[105] & 0xff) << 8) | ((in[106] & 0xff) << 16) | ((in[107] & 0xff) << 24);
        int w27 = state.else__2 = (in[108] & 0xff) | ((in[109] & 0xff) << 8) | ((in[110] & 0xff) << 16) | ((in[111] & 0xff) << 24);
        int w28 = state.goto__2 = (in[112] & 0xff) | ((in[113] & 0xff) << 8) | ((in[114] & 0xff) << 16) | ((in[115] & 0xff) << 24);
        int w29 = state.long__2 = (in[116] & 0xff) | ((in[117] & 0xff) << 8) | ((in[118] & 0xff) << 16) | ((in[119] & 0xff) << 24);
        int w30 = state.this__2 = (in[120] & 0xff) | ((in[121] & 0xff) << 8) | ((in[122] & 0xff) << 16) | ((in[123] & 0xff) << 24);
        int w31 = state.void__2 = (in[124] & 0xff) | ((in[125] & 0xff) << 8) | ((in[126] & 0xff) << 16) | ((in[127] & 0xff) << 24);
        int w32 = state.break__2 = (in[128] & 0xff) | ((in[129] & 0xff) << 8) | ((in[130] & 0xff) << 16) | ((in[131] & 0xff) << 24);
        int w33 = state.return__2 = (in[132] & 0xff) | ((in[133] & 0xff) << 8) | ((in[134] & 0xff) << 16) | ((in[135] & 0xff) << 24);
        state.static__2 = (in[136] & 0xff) | ((in[137] & 0xff) << 8) | ((in[138] & 0xff) << 16) | ((in[139] & 0xff) << 24);
        int w35 = state.switch__2 = (in[140] & 0xff) | ((in[141] & 0xff) << 8) | ((in[142] & 0xff) << 16) | ((in[143] & 0xff) << 24);
        int w36 = state.throws__2 = (in[144] & 0xff) | ((in[145] & 0xff) << 8) | ((in[146] & 0xff) << 16) | ((in[147] & 0xff) << 24);
        int w37 = state.boolean__2 = (in[148] & 0xff) | ((in[149] & 0xff) << 8) | ((in[150] & 0xff) << 16) | ((in[151] & 0xff) << 24);
        int w38 = state.default__2 = (in[152] & 0xff) | ((in[153] & 0xff) << 8) | ((in[154] & 0xff) << 16) | ((in[155] & 0xff) << 24);
        int w39 = state.extends__2 = (in[156] & 0xff) | ((in[157] & 0xff) << 8) | ((in[158] & 0xff) << 16) | ((in[159] & 0xff) << 24);
        int w40 = state.finally__2 = (in[160] & 0xff) | ((in[161] & 0xff) << 8) | ((in[162] & 0xff) << 16) | ((in[163] & 0xff) << 24);
        int w41 = state.package__2 = (in[164] & 0xff) | ((in[165] & 0xff) << 8) | ((in[166] & 0xff) << 16) | ((in[167] & 0xff) << 24);
        int w42 = state.private__2 = (in[168] & 0xff) | ((in[169] & 0xff) << 8) | ((in[170] & 0xff) << 16) | ((in[171] & 0xff) << 24);
        int w43 = state.abstract__2 = (in[172] & 0xff) | ((in[173] & 0xff) << 8) | ((in[174] & 0xff) << 16) | ((in[175] & 0xff) << 24);
        int w44 = state.a = (in[176] & 0xff) | ((in[177] & 0xff) << 8) | ((in[178] & 0xff) << 16) | ((in[179] & 0xff) << 24);
        int w45 = state.b = (in[180] & 0xff) | ((in[181] & 0xff) << 8) | ((in[182] & 0xff) << 16) | ((in[183] & 0xff) << 24);
        int w46 = state.c = (in[184] & 0xff) | ((in[185] & 0xff) << 8) | ((in[186] & 0xff) << 16) | ((in[187] & 0xff) << 24);
        int w47 = state.d = (in[188] & 0xff) | ((in[189] & 0xff) << 8) | ((in[190] & 0xff) << 16) | ((in[191] & 0xff) << 24);
        state.e = (in[192] & 0xff) | ((in[193] & 0xff) << 8) | ((in[194] & 0xff) << 16) | ((in[195] & 0xff) << 24);
        int w49 = state.f = (in[196] & 0xff) | ((in[197] & 0xff) << 8) | ((in[198] & 0xff) << 16) | ((in[199] & 0xff) << 24);
        int w50 = state.g = (in[200] & 0xff) | ((in[201] & 0xff) << 8) | ((in[202] & 0xff) << 16) | ((in[203] & 0xff) << 24);
        int w51 = state.h = (in[204] & 0xff) | ((in[205] & 0xff) << 8) | ((in[206] & 0xff) << 16) | ((in[207] & 0xff) << 24);
        state.i = (in[208] & 0xff) | ((in[209] & 0xff) << 8) | ((in[210] & 0xff) << 16) | ((in[211] & 0xff) << 24);
        int w53 = state.j = (in[212] & 0xff) | ((in[213] & 0xff) << 8) | ((in[214] & 0xff) << 16) | ((in[215] & 0xff) << 24);
        int w54 = state.k = (in[216] & 0xff) | ((in[217] & 0xff) << 8) | ((in[218] & 0xff) << 16) | ((in[219] & 0xff) << 24);
        int w55 = state.l = (in[220] & 0xff) | ((in[221] & 0xff) << 8) | ((in[222] & 0xff) << 16) | ((in[223] & 0xff) << 24);
        int w56 = state.m = (in[224] & 0xff) | ((in[225] & 0xff) << 8) | ((in[226] & 0xff) << 16) | ((in[227] & 0xff) << 24);
        int w57 = state.n = (in[228] & 0xff) | ((in[229] & 0xff) << 8) | ((in[230] & 0xff) << 16) | ((in[231] & 0xff) << 24);
        int w58 = state.o = (in[232] & 0xff) | ((in[233] & 0xff) << 8) | ((in[234] & 0xff) << 16) | ((in[235] & 0xff) << 24);
        int w59 = state.p = (in[236] & 0xff) | ((in[237] & 0xff) << 8) | ((in[238] & 0xff) << 16) | ((in[239] & 0xff) << 24);
        int w60 = state.q = (in[240] & 0xff) | ((in[241] & 0xff) << 8) | ((in[242] & 0xff) << 16) | ((in[243] & 0xff) << 24);
        int w61 = state.r = (in[244] & 0xff) | ((in[245] & 0xff) << 8) | ((in[246] & 0xff) << 16) | ((in[247] & 0xff) << 24);
        state.s = (in[248] & 0xff) | ((in[249] & 0xff) << 8) | ((in[250] & 0xff) << 16) | ((in[251] & 0xff) << 24);
        // The last word is only used as an input to the network below, never stored.
        int w63 = (in[252] & 0xff) | ((in[253] & 0xff) << 8) | ((in[254] & 0xff) << 16) | ((in[255] & 0xff) << 24);

        // Bitsliced boolean network over the loaded words.
        int t218 = w47 & w39;
        // Only bitwise operators follow, with no shifts or arithmetic. Bit k of every result
        // therefore depends only on bit k of the input words, so each int carries 32 independent
        // evaluations of the same one-bit circuit. A local must be defined before any formula that
        // uses it, so statements can only be reordered where that still holds.
        int t219 = ~w39;
        int t220 = w47 & t219;
        int t221 = w41 & w33;
        int t222 = w49 & t221;
        int t223 = ~w41;
        int t224 = w33 & t223;
        // With t224 = w33 & ~w41, this reduces to w33 & w41. A lane with w33=1 and w41=1 gives 1,
        // and any lane with w41=0 gives 0.
        int t225 = ~t224 & w33;
        int t226 = w39 ^ t218;
        int t227 = w41 ^ w33;
        int t228 = ~w33;
        int t229 = w41 & t228;
        // Equals w33 | w41, because the OR only adds lanes where w41 is set and w33 is clear.
        int t230 = w33 | t229;
        int t231 = ~w31;
        int t232 = w39 & t231;
        int t233 = w47 & t232;
        int t234 = t231 & w47;
        int t235 = w39 | w31;
        int t236 = w47 & t235;
        int t237 = w39 ^ t234;
        int t238 = ~t235 & w47;
        int t239 = w39 ^ w31;
        int t240 = w47 & t239;
        int t241 = ~t239 & w47;
        int t242 = w39 & w31;
        // Since ~t242 & w31 is w31 & ~w39, this simplifies to w47 & (w39 | ~w31).
        int t243 = ~(~t242 & w31) & w47;
        int t244 = w31 ^ t243;
        int t245 = w31 & t219;
        int t246 = w47 & t245;
        int t247 = w39 ^ t246;
        int t248 = ~w29;
        int t249 = w37 & t248;
        int t250 = ~w45;
        // Java binds & tighter than ^, and ^ tighter than |, and every mixed expression here
        // depends on that. This line is w29 ^ (w29 & ~w45), which equals w29 & w45: with w29=1 and
        // w45=0 the two terms cancel to 0.
        int t251 = w29 ^ w29 & t250;
        int t252 = w29 ^ t249;
        int t253 = w37 & w29;
        int t254 = w61 & t219;
        int t255 = w31 & t254;
        int t256 = w39 ^ w61;
        int t257 = w39 | w61;
        int t258 = ~w61;
        int t259 = w39 & t258;
        int t260 = w39 & w61;
        int t261 = ~t260;
        int t262 = w61 & t261;
        int t263 = w57 & ~t225;
        int t264 = w57 & t227;
        int t265 = ~w57;
        int t266 = w35 & t265;
        int t267 = w41 ^ w57;
        // The inner XOR is w33 | w57, so t268 is set only in lanes where w49 is 1 and both w33 and
        // w57 are 0.
        int t268 = ~(w33 ^ w57 & t228) & w49;
        int t269 = w57 & w35;
        int t270 = w57 & t229;
        int t271 = t230 ^ t263 ^ w49;
        int t272 = w35 & ~t269;
        int t273 = t225 ^ w57 & t223;
        int t274 = ~w49;
        int t275 = w49 | t273;
        int t276 = w57 & t221;
        int t277 = ~t273 & w49;
        int t278 = ~t227 & w57;
        int t279 = w49 & (t224 ^ t278);
        int t280 = w33 ^ t270;
        int t281 = w49 & w57;
        int t282 = t229 ^ w57;
        int t283 = w49 & t282;
        int t284 = t224 ^ w57;
        int t285 = ~t282 & w49;
        int t286 = ~w35;
        int t287 = w57 & t286;
        int t288 = w41 & w57;
        int t289 = w57 ^ w35;
        int t290 = (t230 ^ t278) & w49 ^ w33;
        int t291 = ~(t229 ^ t288) & w49;
        int t292 = ~t229 & w57;
        int t293 = ~(t288 ^ t225) & w49;
        int t294 = t239 ^ t240;
        int t295 = w55 & t294;
        int t296 = t242 ^ t218;
        int t297 = w55 & ~t296;
        int t298 = w55 & (t232 ^ t234);
        int t299 = w55 & t233;
        int t300 = t245 ^ t234;
        int t301 = w55 & t300;
        int t302 = w57 | w35;
        int t303 = ~w55;
        int t304 = w55 & w31;
        int t305 = w47 & t303;
        int t306 = ~t247 & w55;
        int t307 = w55 & t235;
        int t308 = w55 & (t232 ^ t246);
        int t309 = t294 ^ w55;
        // Acts as a per-lane select. Where w45 is 1 the result is t249, because w53 ^ (w53 ^ t249)
        // cancels. Where w45 is 0 the result is w53.
        int t310 = w53 ^ w45 & (w53 ^ t249);
        int t311 = w53 & t250;
        int t312 = w53 ^ w37 & ~(w29 | w53);
        int t313 = w37 & w53;
        int t314 = w29 & w53;
        int t315 = t314 ^ w37;
        int t316 = w53 ^ w37 & t314;
        int t317 = w53 & t248;
        int t318 = w45 & (t317 ^ t253);
        int t319 = w37 & t317;
        int t320 = w53 & ~t317;
        int t321 = w45 | t320;
        int t322 = w29 ^ w53;
        int t323 = w37 & t322;
        int t324 = w37 & ~t322;
        int t325 = w53 ^ t324;
        int t326 = t322 ^ w37;
        int t327 = t326 ^ w45;
        int t328 = ~(t322 ^ t324) & w45;
        int t329 = ~w53 & w29;
        int t330 = w37 & ~t329;
        int t331 = w45 | w53 ^ t330;
        int t332 = w29 ^ w37 & t329;
        int t333 = w53 | t329;
        int t334 = w37 & t333;
        int t335 = w43 & w51;
        int t336 = w9 & t228;
        int t337 = w9 & w33;
        int t338 = w33 ^ t337;
        int t339 = w7 & w61;
        int t340 = t256 ^ w7;
        int t341 = w7 & ~(t320 ^ t313 ^ t316 & t250);
        int t342 = t260 ^ w7;
        int t343 = w7 & t219;
        int t344 = w7 & t260;
        int t345 = w7 & t259;
        int t346 = w7 & ~(t257 & t258);
        int t347 = w7 & t261;
        int t348 = w7 & (t252 ^ t315 & t250);
        int t349 = w61 & ~(t251 ^ w7 & (t314 ^ t319 ^ t311));
        int t350 = w39 ^ w7 & ~t257;
        int t351 = t322 ^ t323 ^ t329 & t250;
        int t352 = w61 & ~(t351 ^ w7 & t351);
        int t353 = w7 & ~t256;
        int t354 = w7 & ~t262;
        int t355 = w61 & (t333 ^ t249 ^ t252 & t250 ^ w7 & (t252 ^ t318));
        int t356 = w7 & ~(t325 ^ t331);
        int t357 = w31 & (w61 ^ w7 & t257);
        int t358 = ~(t260 ^ t344) & w31;
        int t359 = w7 & t254;
        int t360 = w39 ^ t344;
        int t361 = w61 ^ w7 & t258;
        int t362 = w7 & ~(t332 & t250);
        int t363 = w61 & ~(t312 ^ w7 & t310);
        int t364 = ~w5;
        int t365 = w43 & t364;
        int t366 = w51 ^ t365;
        int t367 = w51 ^ w5;
        int t368 = t367 ^ w43;
        int t369 = w43 & t367;
        int t370 = w5 ^ t335;
        int t371 = ~w51 & w5;
        int t372 = w43 & t371;
        int t373 = w43 & ~t367;
        // A field that was not loaded above. It takes w29 & ~w5 straight from two input words,
        // with no earlier network output involved.
        state.G0 = w29 & t364;
        int t374 = t232 ^ t243;
        int t375 = ~t305;
        int t376 = ~(t374 ^ t237 & t303);
        int t377 = ~(t226 ^ t301);
        int t378 = ~(t244 ^ t298);
        int t379 = t239 ^ t241;
        int t380 = t300 & t303 ^ t296;
        int t381 = t379 ^ t304;
        int t382 = t242 ^ t233 ^ t298;
        int t383 = ~(t240 ^ t245 & t303);
        int t385 = t374 ^ t306;
        int t386 = t240 ^ t308;
        int t387 = t379 ^ t307;
        int t388 = t232 ^ t220 ^ t306;
        int t389 = t238 ^ t299;
        int t390 = t242 ^ t236 ^ t295;
        int t391 = t273 & t274;
        int t392 = t371 ^ t365;
        int t393 = t363 ^ (t327 ^ t362);
        int t394 = t250 & t330 ^ (t322 ^ t334) ^ t341 ^ t349;
        // w63 serves as a lane mask: t376 is folded into t309 only where w63 is 1. The last input
        // word takes part only through terms like this and is never stored on its own.
        int t395 = t309 ^ t376 & w63;
        int t396 = t297 ^ t377 & w63;
        int t397 = t267 ^ t293;
        int t398 = t227 ^ t292 ^ t279;
        int t399 = t224 ^ t276 ^ t291;
        int t400 = t284 ^ t275;
        int t401 = t284 ^ t285;
        int t402 = t229 ^ t264 ^ t283;
        int t403 = t270 ^ t281;
        int t404 = t280 ^ t268;
        int t405 = t273 ^ t391;
        int t406 = t224 ^ t277;
        int t407 = t263 ^ t222;
        int t408 = w51 & w5;
        int t409 = ~t408;
        int t410 = w5 ^ w43 & t409;
        int t411 = w43 & t408;
        int t412 = w51 | w5;
        int t413 = t412 ^ t373;
        int t414 = w43 & ~(w5 & t409);
        int t415 = t412 & t364;
        int t416 = w43 & ~t415;
        int t417 = w5 ^ t416;
        int t418 = t412 ^ w43;
        int t419 = w43 & w5;
        int t420 = t367 ^ t419;
        // volatile__4 was loaded with word 4, and here it becomes word 4 XOR t394. The local t421
        // carries that value into many later formulas. Most rewritten fields below follow the same
        // pattern: the new value is the field's own input word XORed with a network value.
        int t421 = t394 ^ w4;
        int t422 = w59 & (t416 ^ t408);
        state.volatile__4 = t421;
        int t423 = ~w3;
        int t424 = t270 ^ t402 & t423;
        int t425 = ~t397 & w3;
        int t426 = w3 | t403;
        int t427 = w3 | t290;
        int t428 = w3 | t406;
        int t429 = t271 ^ t404 & t423;
        int t430 = t401 ^ w3;
        // The chained assignment both stores the output and keeps it as t431, which is used much
        // later to build field u.
        int t431 = state.continue__3 = t393 ^ w2;
        int t432 = ~w1;
        // t432 is ~w1, so the bracketed term is mixed in only in lanes where w1 is 0; where w1 is
        // 1 it drops out. Afterwards if__3 holds word 10 XORed with the combined value.
        state.if__3 = t395 ^ (t388 ^ t382 & w63) & t432 ^ w10;
        int t433 = state.q = w63 & t375 ^ t390 ^ t396 & t432 ^ w60;
        // (x | w1) forces lanes where w1 is 1 to 1 before the XOR. In those lanes the first group
        // contributes a constant 1, so the output there is the complement of the rest of the
        // expression.
        int t434 = state.o = (w63 & t378 ^ t386 | w1) ^ (t385 ^ w63 & t381) ^ w58;
        int t435 = state.synchronized__3 = (t389 ^ w63 & t380 | w1) ^ (t387 ^ w63 & t383) ^ w8;
        int t436 = ~w27;
        int t437 = t414 & t436;
        int t438 = w59 & (t368 ^ t366 & t436);
        int t439 = w59 & ~(t417 ^ t418 & t436);
        int t440 = w27 & t287;
        int t441 = t408 ^ t414;
        // t436 is ~w27, so terms masked by t436 only count in lanes where w27 is 0. The whole
        // second bracket is gated by w35 and contributes nothing where w35 is 0.
        state.m = t418 ^ t441 & t436 ^ w59 & ~(t372 & t436)
                ^ w35 & (w51 ^ t437 ^ w59 & ~(t415 ^ t419 ^ t392 & t436)) ^ w56;
        int t442 = w59 & ~(t369 ^ t437);
        state.c = w35 & ~(w51 ^ t410 & t436 ^ w59 & ~(t420 ^ (w27 | t418))) ^ (t370 ^ t412 & t436 ^ t422)
                ^ w46;
        int t443 = t405 ^ t428;
        int t444 = t399 ^ t427;
        int t445 = t400 ^ t398 & t423;
        int t446 = t407 ^ t426;
        int t447 = t400 ^ t425;
        int t448 = t353 ^ t357;
        int t449 = t324 ^ t321 ^ t348 ^ t352;
        int t450 = t256 ^ t345 ^ t255;
        int t451 = w27 | t411;
        int t452 = w35 & (t412 ^ t411 ^ t373 & t436);
        int t453 = t289 ^ w27 & t302;
        // t453 ^ (t453 & ~w3) reduces to t453 & w3, so t454 is w11 & ~(t453 & w3). A lane with
        // w11=1, t453=1 and w3=0 gives 1.
        int t454 = w11 & ~(t453 ^ t453 & t423);
        int t455 = state.protected__4 = t418 ^ ~t392 & w27 ^ t439 ^ w35 & ~(t441 ^ w27 & t413 ^ t438) ^ w6;
        int t456 = t269 & t436;
        int t457 = w27 | t289;
        int t458 = ~w25;
        int t459 = t338 & t458;
        int t460 = ~t446 & w25 ^ t447 ^ w36;
        state.throws__2 = t460;
        int t461 = ~t421;
        int t462 = t421 | t460;
        int t463 = w25 | w9;
        int t464 = t429 ^ ~t444 & w25;
        // transient__4 was the first field loaded. It now holds word 0 XORed with the network
        // value, while the local w0 still keeps the original word for the XOR.
        state.transient__4 = t445 ^ w25 & t443 ^ w0;
        int t465 = t442 ^ (t441 ^ t451);
        int t466 = w23 & ~t450;
        int t467 = w23 & ~t448;
        int t468 = t449 ^ w22;
        state.double__2 = t468;
        // The q and double__2 outputs produce a group of derived fields: their XOR here, and below
        // their AND and the two one-sided differences. t473 is (t468 | t433) & ~t468, which
        // reduces to t433 & ~t468, the same value as t474.
        int t469 = state.V = t433 ^ t468;
        int t470 = t468 | t433;
        int t471 = ~t468;
        int t472 = t430 ^ ~t424 & w25;
        int t473 = state.t0 = t470 & t471;
        int t474 = t433 & t471;
        int t475 = t433 & t468;
        state.l0 = t475;
        int t476 = state.J0 = ~t475 & t468;
        int t477 = ~t433;
        int t478 = state.f0 = t468 & t477;
        // The fields R0 through H are functions of w5, w21 and w29 alone and do not depend on any
        // earlier network output. The statements for t487 and t488 are interleaved among them but
        // are not part of that group.
        int t479 = w5 & ~w21;
        state.R0 = t479 ^ w29;
        int t480 = w5 & ~t479;
        state.O0 = t480;
        int t481 = w29 & ~t480;
        int t482 = w21 ^ w5;
        // t482 ^ (w29 & t482) equals t482 & ~w29. For example, w21=1, w5=0, w29=0 gives 1, while
        // w29=1 clears it.
        state.Q0 = t482 ^ w29 & t482;
        int t483 = w29 & ~t482;
        state.H0 = t479 ^ t483;
        state.I = w21 ^ t483;
        int t484 = w29 & w21;
        state.L0 = w5 ^ t484;
        state.S0 = t482 ^ t484;
        int t485 = w21 | w5;
        state.N = t485 ^ w29;
        state.F0 = t480 ^ w29 & ~t485;
        int t486 = w21 & t364;
        state.L = w5 | t486;
        int t487 = t460 & t461;
        int t488 = t302 & t286;
        state.W = t486 ^ t481;
        state.H = w29 & (w21 & w5);
        // throw__3 is rebuilt from word 20, and the next lines derive many masks by combining t489
        // with t460 and t421.
        int t489 = t465 ^ t452 ^ w20;
        state.throw__3 = t489;
        int t490 = ~t489;
        int t491 = ~t460 & t489;
        int t492 = t489 ^ t421;
        int t493 = t489 | t460;
        // Parsed as (t493 & ~t489) | t421, and t493 & ~t489 reduces to t460 & ~t489.
        int t494 = t493 & t490 | t421;
        int t495 = t491 & t461;
        int t496 = t460 & t489;
        int t497 = t460 & t490 & t461;
        int t498 = ~t496 & t489;
        int t499 = t498 ^ t462;
        int t500 = t421 | t496;
        int t501 = w19 & t265;
        int t502 = t496 ^ t462;
        int t503 = w11 & ~((t269 ^ w19 & t269) & t436 ^ (t501 ^ t440) & t423);
        int t504 = t460 ^ (t421 | t498);
        int t505 = t266 ^ w19;
        int t506 = w11 & (t272 ^ t501 & t436 ^ (w3 | w19 & t266 ^ t456));
        int t507 = w19 & t286;
        int t508 = w57 ^ t507;
        int t509 = t508 ^ w27;
        int t510 = w19 & t287;
        int t511 = w19 & ~t488;
        int t512 = w27 | t511;
        int t513 = (t266 ^ t510) & t436;
        int t514 = w19 & ~t302;
        int t515 = t302 ^ t514 | w27;
        // Here (w3 | ...) forces lanes where w3 is 1 to 1 before the XOR with the rest, the same
        // trick used with w1 and w63 elsewhere.
        int t516 = (w3 | w19 & ~t272 ^ (t287 ^ t510) & t436) ^ (t289 ^ w19 & t436) ^ t503 ^ w38;
        state.default__2 = t516;
        int t517 = t505 ^ (t269 ^ t514) & t436 ^ (t508 ^ w27 & ~(t269 ^ t511)) & t423 ^ t454 ^ w44;
        state.a = t517;
        int t518 = ~t455;
        // (t517 & ~t455) ^ t455 equals t517 | t455. Lanes with t517=1 and t455=0 give 1, and so
        // does any lane with t455=1.
        int t519 = state.M0 = t517 & t518 ^ t455;
        int t520 = t517 & t455;
        // C and m0 receive the same value. Other groups share values the same way: C0, i0 and b0
        // all get t630; E0 and j0 get t634; h0 and B get t635.
        state.C = t520;
        state.A = t455 ^ t517;
        state.m0 = t520;
        int t521 = t488 ^ w19 & w35;
        int t522 = state.private__2 = t521 ^ t512 ^ (w35 ^ t507) & t423 ^ t506 ^ w42;
        int t523 = t509 ^ (w3 | t515 ^ (t287 ^ t511)) ^ w11 & (t521 ^ t513 ^ (t521 ^ t457) & t423) ^ w24;
        state.native__2 = t523;
        int t524 = ~t435;
        int t525 = t523 ^ t435;
        int t526 = t523 & t435;
        int t527 = ~t526;
        int t528 = t435 & t527;
        int t529 = t435 | t523;
        state.short__3 = t464 ^ w18;
        // The product w9 & w17 & ~w33 & ~w25 is set only where all four conditions hold in a lane.
        int t530 = w9 & (w17 & t228) & t458;
        int t531 = w17 | w33;
        int t532 = t531 & t228;
        int t533 = t532 ^ t337;
        int t534 = w1 & ~(t338 ^ ~(t532 ^ t336) & w25);
        int t535 = ~t531;
        int t536 = w9 ^ (w33 & ~w17 ^ w9 & t535) & t458;
        int t537 = t531 ^ w9;
        int t538 = w25 & t531;
        int t539 = w17 & w33;
        int t540 = ~t539;
        int t541 = w33 & t540;
        int t542 = w1 & ~(t537 ^ (w25 | t533));
        int t543 = w1 & ~(t541 ^ t336 ^ t459);
        // The first bracket is cleared wherever w63 is 1. The second bracket and word 40 always
        // take part in the XOR.
        int t544 = state.finally__2 = (t531 ^ t336 ^ t530 ^ w1 & t535) & ~w63
                ^ (w9 ^ (w25 | t541) ^ w1 & (w17 ^ t337 ^ t459)) ^ w40;
        int t545 = t523 & t524;
        int t546 = w17 ^ w33;
        int t547 = t546 ^ w9 ^ t463 ^ w1 & (t537 ^ w25 & t533);
        int t548 = (t533 ^ w9 & t540 & t458 ^ t534 | w63) ^ t547 ^ w30;
        state.this__2 = t548;
        int t549 = ~t548;
        int t550 = t470 & t549;
        // Set only in lanes where t516 is 1 and at least one of t548 and t473 is 1.
        state.N0 = t516 & (t548 | t473);
        int t551 = t548 & t477;
        int t552 = w9 & ~t546;
        int t553 = t539 ^ t552;
        int t554 = (t536 ^ w1 & ~(t553 ^ t538)) & w63 ^ t547 ^ w26;
        state.char__2 = t554;
        int t555 = t554 | t421;
        int t556 = ~t434;
        int t557 = t421 ^ t554;
        int t558 = t434 | t421 ^ t555;
        // The first bracket is forced to 1 wherever w63 is 1. In those lanes int__3 becomes the
        // complement of the remaining terms XORed with word 12.
        int t559 = state.int__3 = (t552 ^ t541 ^ t553 & t458 ^ t542 | w63) ^ (t537 ^ (t546 ^ t552) & w25 ^ t543)
                ^ w12;
        int t560 = t254 ^ t347;
        int t561 = t260 ^ t354;
        int t562 = t260 ^ t347;
        int t563 = t262 ^ t344;
        int t564 = t262 ^ t343;
        int t565 = t257 ^ t339;
        int t566 = t326 ^ t328 ^ t356 ^ t355 ^ w16;
        state.final__3 = t566;
        int t567 = t529 ^ t566;
        int t568 = t529 & t524;
        int t569 = ~t529 & t566;
        // t529 ^ (~t529 & t566) equals t529 | t566, because the XOR only adds lanes where t529 is
        // 0 and t566 is 1.
        int t570 = t529 ^ t569;
        int t571 = t523 & t566;
        int t572 = t435 ^ t571;
        int t573 = t528 ^ t566 & t527;
        int t574 = t435 ^ t566 & t526;
        int t575 = t529 ^ t571;
        int t576 = ~t523 & t566;
        int t577 = t529 ^ t576;
        int t578 = t360 ^ (w15 | t564);
        int t579 = t526 ^ t569;
        int t580 = ~w15;
        int t581 = t525 ^ t524 & t566;
        int t582 = w31 & ~(t564 ^ t562 & t580);
        int t583 = w23 & (t563 ^ ~t361 & w15 ^ t358);
        // Only the first term is gated by w31. The other three terms are XORed in unconditionally,
        // including t467, which was derived from w23 earlier.
        int t584 = w31 & ~(t359 ^ t565 & t580) ^ (t560 ^ t346 & t580) ^ t467 ^ w50;
        state.g = t584;
        int t585 = t584 & t461;
        int t586 = t434 | t585;
        int t587 = t340 ^ t561 & w15;
        int t588 = t421 | t585;
        state.e0 = t588;
        int t589 = ~t554;
        int t590 = t585 ^ t588 & t589;
        int t591 = t434 | t590;
        int t592 = ~t522;
        // The parentheses matter because | binds loosest. Without them the expression would parse
        // as (t588 ^ t554) | t585.
        int t593 = state.q0 = t588 ^ (t554 | t585);
        int t594 = ~(t585 ^ t554) & t434 ^ t555;
        int t595 = t555 & t556;
        int t596 = ~t584 & t421;
        state.k0 = t596;
        int t597 = ~t596 & t421;
        state.T0 = t597;
        // t592 is ~t522, so the last term only takes part in lanes where t522 is 0.
        state.B0 = t590 ^ t597 & t434 ^ (t597 ^ t586) & t592;
        int t598 = t588 ^ t555 ^ ((t554 | t596) ^ t585) & t556 | t522;
        int t599 = t596 & t589;
        int t600 = t596 ^ t599;
        state.d0 = t600;
        int t601 = t522 | t554 ^ t600 & t556;
        int t602 = t584 & t589;
        int t603 = t584 ^ t421;
        state.V0 = t603;
        int t604 = t554 | t603;
        int t605 = state.g0 = t421 ^ t599 ^ (t599 ^ t603 | t434);
        int t606 = t584 & t421;
        int t607 = t606 & t589;
        int t608 = t596 ^ t607;
        state.D = (t595 ^ t608) & t592 ^ t605;
        int t609 = t489 ^ t500;
        int t610 = t498 ^ t487;
        int t611 = t493 ^ t494;
        int t612 = t491 ^ t497;
        // In this nested assignment X0 gets only the inner value, and a0 gets that value XORed
        // with t601.
        state.a0 = (state.X0 = t607 ^ t603 ^ t434) ^ t601;
        state.U0 = t606 ^ t554 ^ t434 ^ t598;
        // y0 is assigned inside the expression and gets only the parenthesized OR-then-XOR value.
        // D0 gets the full combination.
        state.D0 = t594 & t592 ^ ((state.y0 = (t554 | t584) ^ t421) ^ t591);
        state.x = (t421 ^ t602) & t556 ^ t600 ^ (t597 ^ t602 ^ t558) & t592;
        int t613 = t421 | t584;
        state.W0 = t588 ^ t592 & (t613 ^ t604);
        state.z0 = t593 ^ (t597 ^ (t554 | t613)) & t556 ^ (t608 ^ t557 & t556) & t592;
        int t614 = w23 & (t578 ^ w31 & ~(t563 ^ w39 & t580));
        int t615 = t342 ^ w15 ^ t582 ^ t466 ^ w28;
        state.goto__2 = t615;
        int t616 = ~t615;
        int t617 = t492 & t616;
        int t618 = ~t559;
        // Set where the goto__2 output is 1 and the protected__4 output is 0.
        state.J = t615 & t518;
        int t619 = t502 ^ ~t611 & t615 ^ (t504 ^ t615 & t492) & t618;
        int t620 = (t421 ^ ~t502 & t615) & t618 ^ (t612 ^ t615 & t499);
        state.switch__2 = t619 & t556 ^ t620 ^ w35;
        int t621 = t566 & t545;
        int t622 = t545 ^ t576;
        int t623 = ~t619 & t434 ^ t620 ^ w49;
        state.f = t623;
        int t624 = state.S = t519 & t616;
        state.x0 = t517 & t616;
        state.Y = t433 & (t520 ^ t624);
        int t625 = t609 ^ t615 & ~t495 ^ (t612 ^ t617) & t618;
        int t626 = t504 ^ t489 & t616 ^ (t559 | t499 ^ (t610 | t615));
        // t takes the last input word as its XOR partner, even though that word was never written
        // to a field of its own.
        state.t = (t434 | t625) ^ t626 ^ w63;
        state.j = t625 & t434 ^ t626 ^ w53;
        int t627 = t340 ^ (w15 | t354);
        int t628 = t587 ^ w31 & ~(w15 & t563) ^ t583 ^ w32;
        state.break__2 = t628;
        int t629 = t568 ^ t566;
        // Parsed as t566 ^ (t628 & t529), so w differs from t566 only in lanes where both t628 and
        // t529 are 1.
        state.w = t566 ^ t628 & t529;
        state.o0 = t581 ^ (t572 | t628);
        state.K = t567 ^ t628;
        // Set where the break__2 output is 1 and the finally__2 output is 0. The same value is
        // then copied into C0, i0 and b0.
        int t630 = ~t544 & t628;
        state.C0 = t630;
        int t631 = ~t628;
        state.O = t570 ^ t577 & t631;
        int t632 = t622 & t631;
        state.I0 = t529 ^ t632;
        state.z = t566 & t631;
        state.T = t526 ^ (t575 | t628);
        state.P0 = t574 ^ t621 & t628;
        state.i0 = t630;
        state.P = t579 ^ (t567 | t628);
        state.U = t544 ^ t630;
        state.b0 = t630;
        // t573 ^ (t628 & t573) equals t573 & ~t628, so u0 keeps t573 only in lanes where t628 is
        // 0.
        state.u0 = t573 ^ t628 & t573;
        // Uses t431, the continue__3 output computed much earlier, so that local has to stay in
        // scope until here.
        state.u = t431 & ~(t544 & t628);
        state.n0 = t629 ^ t567 & t631;
        state.s0 = t525 ^ t628 & t571;
        state.A0 = t574 ^ (t573 | t628);
        state.Z = t525 ^ t632;
        int t633 = t614 ^ (t627 ^ w31 & (t563 ^ t350 & t580)) ^ w54;
        state.k = t633;
        // Because t634 = t516 & ~t633, c0 = t633 ^ t634 reduces to t633 | t516.
        int t634 = t516 & ~t633;
        state.c0 = t633 ^ t634;
        state.Q = t548 & ~(t633 ^ t516);
        int t635 = state.h0 = t516 & t633;
        state.E0 = t634;
        state.j0 = t634;
        state.B = t635;
        int t636 = t472 ^ w14;
        state.class__3 = t636;
        // t470 ^ (t636 | t470) reduces to t636 & ~t470. For example, t636=1 and t470=0 gives 1; if
        // t470=1 the result is 0.
        int t637 = t470 ^ (t636 | t470);
        int t638 = ~t636;
        int t639 = t469 & t638;
        int t640 = t639 & t548;
        int t641 = t636 | t433;
        int t642 = t475 ^ t641;
        state.p0 = t642;
        state.F = t516 & ~(t642 ^ t550);
        int t643 = state.M = (t636 | t469) ^ t548 & ~t641;
        int t644 = t474 ^ t636;
        state.R = t548 & ~t644;
        int t645 = t433 & t638;
        int t646 = t474 ^ t645;
        state.X = t646 & t548;
        int t647 = state.v0 = t469 ^ t474 & t638;
        int t648 = t470 ^ t641;
        // r0 is assigned inside the expression and gets only the value after the last ^. y and
        // t649 get the XOR of that value with the masked first term.
        int t649 = state.y = t516 & ~(t476 ^ t470 & t638 ^ t640) ^ (state.r0 = t548 & ~t648 ^ t647);
        state.v = t516 & ~(t473 ^ (t548 | t648)) ^ (t644 ^ t551);
        // Because | has the lowest precedence, the whole expression is ORed with t455, so E is 1
        // in every lane where t455 is 1.
        state.E = t548 & t636 ^ t516 & (t478 ^ t548 & ~t645) | t455;
        // w0 gets only its parenthesized XOR. The result is masked by t518 (~t455) and then XORed
        // with t649 and word 55 to give l.
        state.l = (t516 & ((state.w0 = t475 ^ t639) ^ t548 & ~(t474 ^ t641)) ^ t643) & t518 ^ t649 ^ w55;
        // return__2, loaded from word 33, is the last input field to be rewritten. Its XOR partner
        // w33 also feeds the network from the start.
        int t650 = t548 & ~(t469 ^ t645) ^ t642 ^ t516 ^ (t455 | t637 ^ t516 & (t646 & t549)) ^ w33;
        state.return__2 = t650;
        // G and K0 are the last writes. When the method returns, every result is in the state
        // fields and nothing is returned.
        state.G = ~t650 & t623;
        state.K0 = t650 ^ t623;
    }
}
