/*
 * Runs a fixed boolean network over the 32-bit int fields of one shared zzaqf object and writes
 * results back into that object. The constructor binds the object, and each permute call advances
 * it by exactly one pass, so the outcome depends on every earlier call. Only &, |, ^ and ~ are
 * used, so each of the 32 bit positions evolves independently of the others. Inside the pass,
 * fields are copied into locals before they are overwritten, and many are rewritten as their old
 * value XORed with a new term. Any code holding the same zzaqf sees the rewritten words.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaqd;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Updates the bitsliced state words held in {@link zzaqf} in place with a fixed boolean network.
 * The byte arrays passed to {@link #permute(byte[], byte[])} are not read.
 */
public final class BitslicePermutation implements BlockTransform {

    /**
     * Mutable object shared by reference; the reference is final, so every call rewrites fields of
     * the same instance that was given to the constructor.
     */
    public final zzaqf state;

    /**
     * Binds the permutation to one state object; nothing is computed until permute runs.
     */
    public BitslicePermutation(zzaqf state, zzaqd lPermu) {
        this.state = state;
    }

    /**
     * Each call performs one full pass and returns nothing; its only effect is the changed fields
     * of state. The arrays are never dereferenced here, so null arrays do not throw, but a null
     * state throws on the first field read.
     */
    @Override
    public final void permute(byte[] input, byte[] out) {
        // A local copy of the reference only; writes through it change the shared object itself.
        zzaqf state = this.state;
        // sN: state words cached before they are overwritten; tN: intermediate wires
        int s1 = state.char__2;
        int s2 = state.w;
        int s3 = state.R0;
        int s4 = state.private__2;
        // Java precedence applies throughout: & binds tighter than ^, which binds tighter than |,
        // so this is ((s1 & s2) ^ s3) | s4. For one bit with s1=1, s2=1, s3=1, s4=0 this gives (1
        // ^ 1) | 0 = 0.
        int t1 = s1 & s2 ^ s3 | s4;
        int t2 = state.C0;
        // ~ flips every bit of the word, so a bit that is 1 in C0 becomes 0 here.
        int t3 = ~t2;
        int s5 = state.volatile__4;
        int t4 = ~s5;
        int t5 = s1 & t4;
        int s6 = state.g;
        int t6 = s6 ^ t5 ^ state.W0;
        // The ~ applies only to H1, giving (~H1 & s1) ^ K1 ^ Q0 ^ A1.
        int t7 = ~state.H1 & s1 ^ state.K1 ^ state.Q0 ^ state.A1;
        int t8 = s2 ^ t5 ^ state.e0 ^ state.a1;
        int t9 = ~s6 & s1 ^ state.a ^ state.u;
        int t10 = s3 & s1 ^ state.G1;
        int t11 = state.u1 ^ t10;
        int t12 = t10 & s4 ^ state.B;
        int t13 = s4 & ~(state.M1 ^ s1) ^ state.F0 | t2;
        int t14 = state.A0;
        int t15 = state.G0 ^ t14 ^ state.f0 ^ state.M ^ state.interface__4;
        int s7 = state.while__2;
        int t16 = s7 | t15;
        int s8 = state.boolean__2;
        int t17 = s8 | t16;
        int t18 = ~s8;
        int t19 = t15 & s7;
        int t20 = s8 | t19;
        int s9 = state.r1;
        int t21 = t16 & ~s7 ^ t20;
        int t22 = s9 ^ t21;
        int s10 = state.long__2;
        int t23 = s10 & t20;
        int t24 = t19 & t18;
        int t25 = ~(t19 ^ t24) & s10;
        int s11 = state.g1;
        int t26 = ~t15;
        int t27 = s11 & t26;
        int t28 = state.f ^ t27;
        int s12 = state.z0;
        int t29 = t28 | s12;
        int s13 = state.return__2;
        int t30 = ~t27 & s13;
        int t31 = ~s12;
        int s14 = state.goto__2;
        int t32 = t15 | t27;
        // goto__2 becomes (t15 | t27) XOR its previous value; this read-then-XOR pattern recurs
        // for many fields below.
        state.goto__2 = t32 ^ s14;
        int t33 = s13 & t32;
        int t34 = t26 & s13;
        int s15 = state.h;
        int t35 = t32 ^ s13 ^ (s12 | t34) | s15;
        int t36 = t15 ^ s7;
        int t37 = ~t36 & s10;
        int t38 = state.O;
        int t39 = t36 & t18;
        int t40 = ~(s7 ^ t39) & s10;
        int t41 = t22 ^ t38 & (t15 ^ t40);
        int t42 = ~(t19 ^ t20 ^ t40) & t38;
        int t43 = (t37 ^ t21) & t38 ^ (t15 ^ t39 ^ ~(t36 ^ t17) & s10);
        int t44 = s12 | t43;
        int t45 = t43 & s12;
        int t46 = t36 ^ t24;
        int t47 = t25 ^ t46 ^ ~(t16 & t18 ^ t15 ^ t37) & t38;
        int t48 = (s12 | t47) ^ t41 ^ state.m0;
        state.m0 = t48;
        int t49 = state.X;
        int t50 = t49 ^ t48;
        int t51 = state.q1 ^ (t47 & s12 ^ t41);
        state.q1 = t51;
        int t52 = state.package__2 = state.x0 & t51 ^ state.J0 ^ state.package__2;
        int s16 = state.default__2;
        state.x0 = t51 ^ s16;
        int t53 = state.J0 = s16 & t51;
        int t54 = ~state.protected__4;
        int t55 = state.z1 ^ t54 & t51 ^ t38;
        state.O = t55;
        int t56 = ~t51;
        state.z1 = state.protected__4 = s16 & t56;
        int t57 = ~state.o;
        int s17 = state.y1;
        int t58 = state.void__2 = t51 & t57 ^ s17 ^ state.void__2;
        state.o = t53;
        // N on the right is the old value; it is masked by ~t51 before the XORs.
        int t59 = state.N = s17 ^ state.N & t56 ^ s11;
        int s18 = state.static__2;
        int t60 = t46 ^ t23 ^ t42;
        int t61 = t60 ^ t44 ^ s18;
        state.static__2 = t61;
        int t62 = state.n1 = t8 & t61 ^ state.y ^ state.n1;
        int t63 = state.instanceof__4 = t11 ^ t13 ^ t61 & t7 ^ state.instanceof__4;
        int t64 = state.d = ~t9 & t61 ^ state.E ^ state.d;
        int t65 = t6 ^ t1 & t3 ^ ~t12 & t61 ^ s7;
        // From here on state.while__2 holds t65, so any use of the earlier value must go through
        // s7.
        state.while__2 = t65;
        int t66 = t60 ^ t45 ^ state.b1;
        state.b1 = t66;
        int t67 = state.s0 & t66;
        int s19 = state.x1;
        int t68 = t67 ^ s19;
        int t69 = t55 | t65;
        int t70 = state.q & t66;
        int s20 = state.b0;
        int t71 = t70 ^ s20;
        int s21 = state.continue__3;
        int t72 = ~s21;
        int t73 = state.L;
        int t74 = ~t73 & t66 ^ state.B1 | s21;
        int t75 = state.U0;
        int s22 = state.super__3;
        int t76 = ~t75 & t66 ^ s22 | s21;
        int t77 = (~state.Y & t66 ^ t75) & s21;
        int t78 = state.m & t66;
        int t79 = state.finally__2 ^ t78;
        int t80 = t73 ^ (t66 | s19);
        int t81 = state.g0 ^ t66;
        int t82 = state.t1 & t66 ^ s20 | s21;
        int t83 = ~t66 & s22 | s21;
        int t84 = state.Z ^ ~s20 & t66;
        int t85 = ~state.native__2;
        int t86 = state.C ^ t85 & t66;
        int t87 = ~state.O0;
        int t88 = s22 ^ t66;
        int t89 = state.k1 ^ t87 & t66 | s21;
        int t90 = t66 & state.J1 ^ state.L1;
        int t91 = s11 | t15;
        int t92 = s13 & ~t91;
        int t93 = t27 ^ t92;
        int t94 = s11 & t15;
        int t95 = ~s11 & t15;
        state.Z = t95;
        int t96 = t32 & t31;
        int t97 = t15 ^ t30 ^ t29;
        int t98 = s15 | (t27 ^ t34) & t31 ^ t95;
        int t99 = ~t95;
        int t100 = t99 & t15;
        int t101 = s12 | t100;
        int t102 = s15 | t34 ^ ~(t95 ^ s13 & t99) & s12;
        int t103 = state.V;
        int t104 = t27 ^ t33;
        state.D1 = t103 ^ t100 ^ t35;
        int t105 = t90 ^ t89;
        int t106 = t79 ^ t82;
        int t107 = t81 ^ t76;
        int t108 = t80 ^ t77;
        int t109 = t80 ^ t74;
        int t110 = t68 ^ t71 & t72;
        int t111 = t95 ^ s13 & t95;
        // w is replaced here; the old value stays available only as s2.
        state.w = s15 | t111 ^ t96;
        int t112 = ~s15;
        int t113 = s11 ^ t15;
        int t114 = state.B0;
        // The ~( … ) & t114 term and the parenthesized XOR group are combined by ^ with the old N0
        // last, so N0 again becomes its previous value XORed with a new term.
        int t115 = ~(t91 ^ t92 ^ (t113 ^ t30) & t31 ^ (t111 ^ t101) & t112) & t114
                ^ ((s15 | t100 ^ t111 & s12) ^ (t104 ^ (s12 | t111))) ^ state.N0;
        state.N0 = t115;
        int t116 = s1 & t115;
        int t117 = ~t61;
        int s23 = state.j0;
        int t118 = s23 | t116 & t117;
        int s24 = state.if__3;
        int t119 = s24 ^ t115;
        int t120 = s1 & t119;
        int t121 = t119 ^ s1;
        int t122 = ~t115;
        int t123 = s24 & t122;
        int t124 = s1 & t123;
        int t125 = s24 ^ t124;
        int t126 = s23 | s24 ^ (t125 | t61);
        int t127 = ~t124 & t61;
        int t128 = s24 ^ t127;
        int t129 = ~s23;
        int t130 = s1 ^ t124 & t61;
        int t131 = s1 & t122;
        int t132 = (t115 ^ t131) & t117;
        int t133 = s23 | s1 ^ t132;
        int t134 = ~t107 & t115 ^ t108 ^ s8;
        state.boolean__2 = t134;
        int t135 = t63 ^ t134;
        int t136 = t63 & t134;
        int t137 = s1 & ~t123;
        int t138 = ~t136;
        int t139 = ~t63;
        int t140 = state.f0 = t134 & t139;
        int t141 = state.B = t63 | t134;
        int t142 = ~t134;
        int t143 = t63 & t142;
        int t144 = ~t106 & t115 ^ t109 ^ state.T;
        state.T = t144;
        int t145 = s24 | t115;
        int t146 = state.x = t105 ^ ~t110 & t115 ^ state.x;
        int t147 = ~t131 & t61;
        int t148 = state.M0;
        int t149 = t64 & t58;
        int t150 = state.M0 = t145 ^ s1 ^ (s1 & (t115 & s24) ^ t123) & t61 ^ t126
                ^ s21 & ~(t125 ^ (t145 ^ t120 | t61) ^ ((t119 ^ t116 | t61) ^ s24) & t129) ^ t148;
        int t151 = t84 ^ t83 ^ ~(t88 ^ t86 & t72) & t115 ^ state.const__3;
        state.const__3 = t151;
        int t152 = ~s24 & t115;
        int t153 = ~t152;
        int t154 = s21 & ((s1 & ~t145 ^ t123) & t117 ^ (s23 | t152 ^ t132)) ^ (t119 ^ t127 ^ t130 & t129)
                ^ state.extends__2;
        state.extends__2 = t154;
        int t155 = t154 & t58;
        int t156 = t64 & t155;
        int t157 = s21 & ~(t128 ^ (s23 | ~(t115 & t153) & t61));
        int t158 = ~t154;
        int t159 = t64 & t158;
        int t160 = t58 ^ t159 | t144;
        int t161 = ~(t154 ^ t156) & t144;
        // O0 is assigned first, then L = ~O0 & t63, which per bit equals t63 & ~t154. For t154=1
        // and t63=1, O0=1 and L=0; for t154=0 and t63=1, O0=0 and L=1.
        state.L = ~(state.O0 = t154 & t63) & t63;
        state.x1 = t154 & t139;
        int t162 = t58 ^ t154;
        int t163 = t64 & ~t162;
        int t164 = t144 & (t58 ^ t163);
        int t165 = ~t144;
        int t166 = t64 & t162;
        state.C1 = t154 & t151;
        int t167 = t58 | t154;
        int t168 = t167 ^ t159;
        int t169 = t168 | t144;
        int t170 = t64 & ~t167 ^ t155;
        int t171 = t144 & t170;
        state.implements__3 = t63 & t158;
        int t172 = t58 & t158;
        int t173 = t172 | t144;
        int t174 = (t172 ^ t149) & t165;
        int t175 = t64 & ~t172;
        int t176 = t172 | t154;
        int t177 = t64 & t176;
        int t178 = t144 & (t176 ^ t163);
        int t179 = state.M1 = t154 | t63;
        int t180 = t58 ^ t174;
        int t181 = t141 & t142;
        int t182 = t115 ^ t137;
        int t183 = (t27 ^ t30) & t31;
        state.r0 = (state.e0 = t179 & t139) | t151;
        int t184 = ~t58 & t154;
        int t185 = (t184 ^ t149) & t165;
        int t186 = t64 ^ t185;
        int t187 = t64 & t184;
        state.h1 = t154 ^ t63;
        int t188 = t104 & t31;
        int t189 = state.m = t129 & (t147 ^ s1 & t152) ^ (t121 ^ t61 & t153) ^ t157 ^ s13;
        int t190 = t162 ^ t149;
        int t191 = t154 ^ t149;
        int t192 = t145 ^ s1 & t153;
        int t193 = s21 & ~(t61 & ~t192 ^ t182 ^ t133) ^ (t125 ^ t61 & t192 ^ t118) ^ state.b;
        state.b = t193;
        int t194 = t113 ^ t92;
        int t195 = t63 & t193;
        int t196 = s13 & ~t113;
        int t197 = state.throw__3 ^ (t113 ^ t34 ^ t183 ^ t102 ^ t114 & ~(t93 ^ (s11 ^ t196) & t112));
        state.throw__3 = t197;
        // Per bit, (s5 | t197) & ~s5 reduces to t197 & ~s5. For s5=0 and t197=1 the result is 1;
        // whenever s5=1 it is 0.
        int t198 = (s5 | t197) & t4;
        int t199 = ~t181;
        int s25 = state.throws__2;
        int t200 = s25 | t198;
        int t201 = s5 ^ t200;
        int t202 = ~s25;
        int t203 = state.S0;
        int t204 = ~(s5 & ~t197 & t202 ^ t198) & t203;
        int t205 = t197 & s5;
        int t206 = s5 & ~t205;
        int t207 = s25 | t206;
        int t208 = t197 & t4;
        int t209 = ~(t208 ^ t200) & t203;
        int t210 = t208 & t202;
        int t211 = t203 & t197;
        int t212 = t197 ^ s5;
        int t213 = t203 & t212;
        int t214 = ~t210 & t203;
        int s26 = state.int__3;
        int t215 = s25 | t212;
        int t216 = t197 ^ t215 ^ t204 ^ (t201 ^ t213) & s26;
        int t217 = t2 & ~t216;
        int t218 = t216 & t3;
        int t219 = ~(s5 ^ t215) & t203;
        int t220 = s26 & (t200 ^ t219);
        int s27 = state.t;
        int t221 = (t176 ^ t177) & t165;
        int t222 = t185 ^ t184;
        int t223 = t166 ^ t178;
        int t224 = t191 ^ t174;
        int t225 = t172 ^ t166 ^ t160;
        int t226 = t170 ^ t190 & t165;
        int t227 = t168 ^ t161;
        int t228 = t166 ^ t169;
        int t229 = (t155 ^ t163) & t165;
        int t230 = t154 ^ t164;
        int t231 = t97 ^ t98;
        int t232 = t206 ^ t210;
        int t233 = t232 ^ t209 ^ t220;
        int t234 = t217 ^ t233 ^ s27;
        state.t = t234;
        int t235 = t184 ^ t156;
        int t236 = t194 ^ t188;
        int t237 = t154 ^ t235 & t165;
        int t238 = ~t224;
        int t239 = t184 ^ t175 ^ t173;
        int t240 = ~t180;
        int t241 = ~t229;
        int t242 = ~(t235 ^ t171);
        int t243 = t234 & t186;
        // j is updated as its old value XOR t218 ^ t233.
        int t244 = state.j = t218 ^ t233 ^ state.j;
        int t245 = t232 ^ t214 ^ s26 & (t205 ^ t207 ^ t213);
        int s28 = state.for__3;
        int t246 = ~(s5 ^ t219) & s26 ^ (t212 ^ t200 ^ t211);
        int t247 = t2 & ~t245 ^ t246 ^ s28;
        state.for__3 = t247;
        int t248 = ~t52;
        int t249 = t247 & t248;
        int t250 = t52 ^ t249;
        int t251 = t247 & t52;
        int t252 = t52 ^ t251;
        int t253 = ~t150;
        int t254 = t245 & t3 ^ t246 ^ t114;
        state.b0 = t254;
        int t255 = ~t59;
        int t256 = t254 & t255;
        int t257 = t256 | t59;
        int t258 = t254 | t59;
        int t259 = t146 | t258;
        int t260 = t254 ^ t59;
        int t261 = t59 & t254;
        int t262 = ~t254;
        int t263 = t59 & t262;
        state.r1 = t263 ^ t259;
        int t264 = ~t263;
        int t265 = t59 & t264;
        // K0 becomes its old value XOR a function of the earlier branch terms; the result t266
        // drives most of the next block.
        int t266 = t231 ^ t114 & (t236 ^ (t94 ^ s13 & t113 ^ state.D0) & t112) ^ state.K0;
        state.K0 = t266;
        int s29 = state.transient__4;
        int t267 = s29 ^ t266;
        int t268 = s25 | t266;
        int s30 = state.e;
        int t269 = state.T0;
        int s31 = state.this__2;
        int t270 = ~s30 & t266 ^ t269 | s31;
        int s32 = state.i0;
        int t271 = ~t266;
        int t272 = state.N1;
        int t273 = s31 | t272 ^ s32 & t271;
        int t274 = ~state.i1 & t266 ^ state.strictfp__3;
        int s33 = state.class__3;
        int t275 = state.short__3 ^ t266 & s33 | s31;
        int t276 = t266 & s32 ^ s32;
        int t277 = ~s31;
        int t278 = ~t49 & t266;
        int t279 = t48 & t278;
        int t280 = ~t269 & t266 ^ s30 | s31;
        int t281 = ~t272;
        int t282 = t278 & s25;
        int t283 = ~state.o1 & t266 ^ state.P0 ^ state.float__3;
        int s34 = state.q0;
        int t284 = (t278 ^ t48) & s25 & t281;
        int t285 = t252 & t253;
        int t286 = t162 ^ t187;
        int t287 = t283 ^ (t276 ^ t276 & t277 | s16) ^ s34;
        state.q0 = t287;
        int t288 = t52 ^ t287;
        int t289 = t177 & t165;
        int t290 = t288 ^ t247 | t150;
        int t291 = ~t288 & t247;
        int t292 = t288 ^ t291 | t150;
        int t293 = t248 & t287;
        int t294 = t250 ^ t150 & (t293 ^ t249);
        int t295 = ~t293;
        int t296 = ~(t287 & t295) & t247 ^ t293 | t150;
        int t297 = t247 ^ t293 & t253;
        int t298 = t293 ^ t247;
        int t299 = t247 & t293 & t253;
        int t300 = t295 & t247 ^ t288;
        int t301 = t300 | t150;
        int t302 = t300 ^ t150;
        int t303 = t250 ^ (t298 | t150);
        int t304 = ~t287 & t52;
        int t305 = t287 | t304;
        int t306 = t247 & t305;
        int t307 = t150 & t305;
        int t308 = t293 ^ t306 ^ t150;
        int t309 = t287 ^ t306 | t150;
        int t310 = t247 & t304;
        int t311 = t247 & t287;
        int t312 = t52 & t287;
        int t313 = t312 ^ t247;
        int t314 = (t305 ^ t247 & ~(t52 | t287)) & t253;
        int t315 = (~state.a0 & t266 ^ state.c0) & t277;
        int t316 = t49 ^ t266;
        int t317 = t272 | t316 ^ t282;
        int t318 = t48 & t266;
        int t319 = t49 & t266;
        int t320 = s25 | t319 ^ t318;
        int t321 = ~t319;
        int t322 = t48 & t321;
        int t323 = t48 & t319;
        int t324 = (t278 ^ t323) & t202;
        int t325 = t48 & ~(t321 & t266);
        int t326 = state.v0 ^ (t316 ^ (s25 | t323) ^ (t319 ^ t322) & t281
                ^ (t203 | t266 ^ t322 ^ (t278 ^ t322) & t202 ^ t284));
        state.v0 = t326;
        int t327 = t251 ^ t285;
        int t328 = t146 | t263 ^ t326 & t257;
        int t329 = t326 & t264;
        int t330 = t263 ^ t329;
        int t331 = t146 | t330;
        // c1 is written but not read in this pass.
        state.c1 = t329;
        int t332 = t326 & t263;
        int t333 = t59 ^ t332;
        int t334 = t326 & t254;
        int t335 = t260 ^ t334;
        int t336 = t146 | t335;
        state.G0 = t326 & t260 ^ t259;
        int t337 = (t311 ^ t296) & t326;
        int t338 = t286 ^ t289;
        int t339 = t304 ^ t291 ^ t285;
        int t340 = t314 ^ (t304 ^ t306);
        int t341 = t313 ^ t301;
        int t342 = t312 ^ t311 ^ t292;
        int t343 = t293 ^ t310 ^ t309;
        int t344 = t298 ^ t307;
        int t345 = t234 & t227;
        int t346 = t234 & t222;
        int t347 = t191 ^ t221;
        state.v = t326 & t256;
        int t348 = ~t146;
        state.V0 = t333 ^ t334 & t348;
        state.f = t330 ^ (t146 | t256 ^ t326);
        state.strictfp__3 = (t263 ^ t332) & t348;
        state.q = ~t326 & t146;
        int t349 = t326 & t262;
        int t350 = t59 ^ t349;
        state.U = t335 ^ t350 & t146;
        state.E0 = t350 ^ t336;
        state.Y0 = t258 ^ t326 & t261 ^ t336;
        state.u1 = t254 ^ t326 & t255 ^ (t254 ^ t332 | t146);
        state.class__3 = t62 & (t297 ^ ~t290 & t326) ^ (~t299 & t326 ^ t302) ^ s33;
        state.float__3 = (t146 | t265 ^ ~t260 & t326) ^ (t258 ^ t349);
        state.synchronized__3 = t254 ^ t334 ^ t331;
        state.j0 = t337 ^ t341 ^ (t294 ^ ~t342 & t326) & t62 ^ s23;
        state.m1 = ~(state.a = ~t343 & t326 ^ t340 ^ t62 & ~(t326 & t339 ^ t327) ^ state.G);
        state.t1 = ~(state.A0 = t62 & ~(t344 ^ ~t303 & t326) ^ (t340 ^ (t308 | t326)) ^ s25);
        int t351 = t274 ^ t270;
        int t352 = t230 ^ t243;
        int t353 = t225 ^ t234 & t242;
        int t354 = t223 ^ t234 & t228;
        int t355 = t226 ^ t234 & t241;
        state.i = t260 ^ t326 ^ t328;
        int t356 = t239 ^ t345;
        int t357 = t237 ^ t346;
        int t358 = state.Z0;
        int t359 = t347 ^ t234 & t238;
        int t360 = t272 | t49 ^ (t266 ^ t318) & t202;
        int t361 = t48 & t271;
        int t362 = t361 & t202;
        int s35 = state.else__2;
        // h is overwritten here; t35 and other earlier terms used the old value through s15.
        int t363 = state.h = (s16 | t272 ^ t358 & t266 ^ t280) ^ (~s29 & t266 ^ s35 ^ t273)
                ^ s15;
        int t364 = ~t189;
        int t365 = (s32 ^ ~state.D & t266) & t277;
        int t366 = t351 ^ ~s16 & (~state.I0 & t266 ^ state.n ^ t315) ^ state.l;
        state.l = t366;
        // C0 is assigned, then A1 gets its complement; the old C0 (t2) is XORed into the new C0.
        state.A1 = ~(state.C0 = t353 ^ ~(t338 ^ t234 & t240) & t366 ^ t2);
        state.M = ~(state.u = t366 & t352 ^ t355 ^ t272);
        state.E1 = ~(state.Q = ~t357 & t366 ^ t354 ^ state.Q);
        // if__3 XORs its cached old value s24 into the new value.
        state.if__3 = t366 & t359 ^ t356 ^ s24;
        int t367 = state.P = t266 ^ t48 ^ t320;
        int t368 = t49 | t266;
        int t369 = t48 & ~t368;
        int t370 = t50 ^ (t49 ^ t369) & t202 ^ t317;
        int t371 = (t49 ^ (t278 ^ t369) & s25 ^ t360 | t203)
                ^ (t319 ^ t369 ^ (s25 | t48 & t368 ^ t368) ^ (t368 ^ t279) & t281) ^ t15;
        state.interface__4 = t371;
        int t372 = ~t55;
        int t373 = t371 & t364;
        state.short__3 = t373;
        int t374 = t363 & t364;
        state.s1 = t373 ^ t374;
        state.e = t373 ^ t363;
        int t375 = t371 & t372;
        int t376 = t65 ^ t375;
        int t377 = ~t65;
        int t378 = t371 ^ t65;
        int t379 = t55 | t378;
        int t380 = t363 & t371;
        state.transient__4 = t380;
        int t381 = t363 & t373;
        int t382 = t363 & ~(~t373 & t371);
        int t383 = ~t371;
        int t384 = t363 & t383;
        int t385 = state.g1 = t378 ^ (t55 | t371);
        int t386 = t65 | t371;
        int t387 = t55 | t386;
        int t388 = t386 & t377;
        int t389 = state.C = t55 | t388;
        int t390 = t189 | t371;
        state.p1 = t390 ^ t363;
        int t391 = t363 & ~t390;
        state.H1 = t189 ^ t391;
        state.J1 = t391;
        state.T0 = t254 & ~(t390 ^ t374);
        state.super__3 = t373 ^ t384;
        int t392 = t371 & t65;
        int t393 = ~t392 & t65;
        int t394 = t55 | t393;
        int t395 = state.R0 = t392 ^ t69;
        int t396 = t189 & t383;
        state.s0 = t396;
        int t397 = t363 & ~t396;
        state.o1 = t382 ^ t396;
        state.a0 = t396 ^ t380;
        state.U0 = t396 ^ t381;
        int t398 = t396 | t371;
        state.G1 = t398 ^ t381;
        state.W0 = t254 & (t398 ^ t397);
        state.D0 = t397 ^ t396;
        state.A = t363 & t396 ^ t373;
        state.Q0 = t396 ^ t384;
        state.j1 = t396 ^ t363;
        state.S = t189 ^ t380;
        int t399 = t189 ^ t371;
        state.abstract__2 = t189 ^ t363 & t399;
        state.W = t399 ^ t363;
        state.F1 = t399 ^ t384;
        int t400 = t65 & t383;
        int t401 = t55 ^ t371;
        int t402 = t368 & t271;
        state.d0 = t402;
        int t403 = ~t203;
        // t0 becomes its old value XOR the expression built from t325, t402 and t370.
        int t404 = ((t325 ^ (s25 | t402)) & t281 ^ (t266 ^ t361 ^ t324)) & t403 ^ t370 ^ state.t0;
        state.t0 = t404;
        int t405 = t144 & ~t404;
        state.throws__2 = t405;
        state.k1 = t144 ^ t404;
        int t406 = t393 ^ t379;
        int t407 = t193 & t199;
        int t408 = t134 & t138;
        int t409 = state.f1 = t404 | t144;
        state.L0 = t405;
        state.w0 = t409;
        state.n0 = t405;
        state.switch__2 = t150 & ~((t144 ^ t405) & t287);
        int t410 = t388 ^ t387;
        int t411 = t393 ^ t394;
        int t412 = t378 & t372;
        // long__2 is rebuilt with the old value s10 as the last XOR term.
        int t413 = (s35 ^ t266 & ~state.I ^ t365 | s16) ^ (t267 ^ t275) ^ s10;
        state.long__2 = t413;
        int t414 = ~t413;
        int t415 = t141 & t414;
        int t416 = t193 | t134 ^ t415;
        int t417 = t143 & t414;
        int t418 = t143 ^ t417;
        state.i1 = t418;
        int t419 = ~t193;
        int t420 = t134 & (t371 & t377 & t413 ^ t411);
        int t421 = ~(t63 ^ (t413 | t141)) & t193;
        int t422 = ~t412;
        int t423 = state.P0 = t140 & t414;
        int t424 = t134 ^ (t413 | t134);
        state.a1 = t424 ^ t418 & t419 ^ t244 & ~(t424 ^ t195);
        int t425 = ~(t413 | t63) & t193;
        // new__3 is assigned inside the expression and then reused as the left operand of the XOR
        // that sets o0.
        state.o0 = (state.new__3 = t423 ^ t425) ^ t244 & (t140 ^ t425);
        state.I = t244 & ~(t134 ^ t425) ^ ((state.y = t141 ^ (t413 | t408)) ^ t407);
        int t426 = t135 ^ t413;
        state.F0 = t426;
        int t427 = t136 & t414;
        int t428 = t143 ^ t427;
        state.c0 = t428;
        int t429 = state.D = t428 ^ t416;
        int t430 = state.p0 = t401 ^ t413 & t376;
        state.g0 = t244 & (t428 ^ t195) ^ (state.z = t193 | t413);
        state.n = t430 ^ t134 & ((t413 | t379) ^ t400);
        state.R = t422 & t413 ^ t410 ^ t134 & ~(t389 ^ t413 & t400);
        state.K1 = (state.Z0 = t385 ^ (t400 ^ t375) & t413) ^ t134 & ~(t411 ^ t406 & t414);
        state.I1 = t395 ^ ~(t393 ^ t412) & t413 ^ t420;
        state.I0 = (state.i0 = (t140 ^ t415) & t419 ^ t426) ^ t244 & ~((t135 ^ t417) & t419 ^ t418);
        state.else__2 = t244 & ~((state.B1 = t141 ^ (t413 | t135)) ^ t421) ^ (t424 & t419 ^ t426);
        state.d1 = t244 & ((t63 ^ t63 & t414) & t419 ^ t413) ^ t429;
        state.y1 = t244 & ~(t417 & t193) ^ (~t427 & t193 ^ t426);
        int t431 = t48 & (t49 & t271);
        state.Y = t431;
        state.import__2 = (state.L1 = (state.E = t367 ^ (t272 | t431 ^ t362))
                ^ (t402 ^ (t272 | t431 ^ t268)) & t403) ^ state.import__2;
        state.V = t196;
    }
}
