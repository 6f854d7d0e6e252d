/*
 * Applies one round of bitwise Boolean logic to a large set of int fields held in a shared state
 * object, with each of the 32 bit positions of an int acting as an independent lane. permute reads
 * fields into locals, combines them with AND, OR, XOR and NOT, and writes results back into the
 * same object, which is the only place its output appears. Many fields are updated by XORing fresh
 * terms into their previous value, so each call's result depends on every earlier call made on
 * that object. Within a call, order matters: some fields are read early with their entry value and
 * rewritten later, and later steps use values written earlier.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapx;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Holds one reference to the shared state and mutates that object on every permute call; nothing
 * is returned or buffered here.
 */
public final class BitsliceRound implements BlockTransform {
  /**
   * The reference is fixed, but the object it points to is rewritten by each permute call, so any
   * other holder of the same object sees the updates.
   */
  public final zzaqf state;

  /**
   * Stores the given state reference as is; permute then works directly on that object.
   */
  public BitsliceRound(zzaqf state, zzapx fRound) {
    this.state = state;
  }

  // Bitsliced round that updates the state words in place; the byte arrays are not read.
  @Override
  public final void permute(byte[] out, byte[] in) {
    // Every read and write below goes to this one object, so a field rewritten partway down is
    // seen with its new value by any later read of it in this call.
    zzaqf state = this.state;
    int eBits = state.e;
    // Per bit this is the XOR of three fields; for example o1=1100b, e=1010b and this__2=0110b
    // give 0000b, which becomes the new this__2.
    int t0 = state.o1 ^ eBits ^ state.this__2;
    state.this__2 = t0;
    int cBits = state.c;
    int t1 = t0 & cBits;
    int t2 = ~cBits;
    int a0Bits = state.a0;
    int t0Bits = state.t0;
    int t3 = a0Bits & t0Bits;
    int t4 = state.M0;
    int t5 = (t3 & t4 ^ state.g0) & ~state.do23 ^ state.u0;
    int tBits = state.t;
    // char__2 is updated by XORing its old value with the new terms, so its value carries over
    // from call to call; t6 holds the result for the volatile__4 and static__2 masks below.
    int t6 = eBits ^ (t5 | tBits) ^ state.char__2;
    state.char__2 = t6;
    int volatileBits = state.volatile__4;
    int t7 = t6 & volatileBits;
    int t8 = t6 ^ volatileBits;
    int staticBits = state.static__2;
    int t9 = staticBits | t8;
    int t10 = volatileBits | t6;
    int t11 = ~volatileBits & t6;
    int t12 = volatileBits | t11;
    int t13 = ~t6 & volatileBits;
    int t14 = staticBits | t13;
    int t15 = ~t13 & volatileBits;
    int t16 = staticBits | t15;
    // Y0 and for__3 are read here with their values from entry; both are replaced further down, so
    // these terms see only the previous call's results.
    int t17 = state.Y0 ^ t3 ^ state.a1 ^ state.k0;
    int t18 = state.T;
    int t19 = state.for__3 ^ ~t18 & t3;
    // Java evaluates the whole right side, including the old int__3 at its end, before storing, so
    // int__3 becomes its old value XORed with the new terms; t20 keeps that result for the
    // short__3, F and for__3 updates.
    int t20 = state.int__3 = ~t19 & t4 ^ state.j1 ^ state.b0 ^ state.u
        ^ state.int__3;
    int t21 = t17 ^ (t19 ^ state.d1 | tBits) ^ state.finally__2;
    state.finally__2 = t21;
    int t22 = state.N0;
    int t23 = t22 & t21;
    int t24 = ~t21;
    int t25 = t22 & t24;
    int t26 = state.D ^ state.f1 ^ state.else__2;
    // protected__4 enters only through t27; it is replaced further down by a value built from f,
    // the old M0 and the new strictfp__3 result.
    int protectedBits = state.protected__4;
    int aBits = state.a;
    int t27 = (protectedBits | aBits) ^ aBits;
    int t28 = state.S ^ t27 ^ state.e1;
    int throwsBits = state.throws__2;
    int t29 = t28 & ~throwsBits ^ t26 ^ state.import__2;
    int s0Bits = state.s0;
    int voidBits = state.void__2;
    int t30 = t29 & s0Bits ^ voidBits;
    int rBits = state.r;
    int t31 = t29 & rBits;
    int instanceofBits = state.instanceof__4;
    int t32 = ~instanceofBits;
    int h0Bits = state.h0;
    int constBits = state.const__3;
    int t33 = constBits | h0Bits ^ (rBits ^ t31) & t32;
    int t34 = t29 & h0Bits;
    int q1Bits = state.q1;
    int n0Bits = state.n0;
    int t35 = n0Bits ^ t29 & n0Bits ^ instanceofBits;
    int t36 = ~h0Bits & t29;
    int t37 = state.C;
    int t38 = t37 ^ t36 ^ instanceofBits ^ state.R0;
    int t39 = ~rBits & t29 ^ q1Bits;
    int t40 = ~voidBits & t29 ^ h0Bits;
    int t41 = (~t37 & t29 ^ state.goto__2) & instanceofBits ^ s0Bits ^ state.P0;
    int extendsBits = state.extends__2;
    int t42 = q1Bits ^ t34 ^ (t37 ^ t31) & t32 ^ state.L;
    int t43 = ~extendsBits;
    // A0 accumulates like char__2; its complement t45 then drives the many masks built from m, m0
    // and short__3.
    int t44 = t42 & t43 ^ t38 ^ state.A0;
    state.A0 = t44;
    int mBits = state.m;
    int t45 = ~t44;
    int t46 = mBits & t45;
    int t47 = t41 | extendsBits;
    int m0Bits = state.m0;
    int t48 = m0Bits & t45;
    int t49 = mBits & t48;
    // short__3 is cached here and rewritten further down; every use of shortBits in this call sees
    // the value from entry.
    int shortBits = state.short__3;
    int t50 = shortBits & t45;
    int t51 = ~m0Bits;
    int y0Bits = state.y0;
    int t52 = t44 & t51;
    // y0Bits was read before this store, so y0 becomes its own old value XORed with t44 masked by
    // the complement of m0.
    int t53 = state.y0 = t52 ^ y0Bits;
    int t54 = m0Bits ^ mBits & t52;
    int throwBits = state.throw__3;
    int t55 = t44 & throwBits;
    int t56 = t44 ^ m0Bits;
    int t57 = t56 ^ mBits;
    int t58 = mBits & t56;
    int t59 = mBits & t44;
    int t60 = m0Bits | t44;
    // The chained assignment stores the same value in state.E and in t61.
    int t61 = state.E = ~(t60 & t51) & mBits ^ t56;
    int t62 = t44 & shortBits;
    int t63 = ~t56 & mBits;
    int t64 = t44 & m0Bits;
    int t65 = ~t64;
    int t66 = mBits & t65;
    int t67 = m0Bits & t65;
    int t68 = mBits & t64;
    // Per bit this clears t44 where m and m0 are both set; for example t44=1111b, m=1100b,
    // m0=1010b give 0111b.
    int t69 = state.public__2 = t44 ^ t68;
    int t70 = q1Bits ^ t29;
    int t71 = t70 | instanceofBits;
    // k accumulates: the new terms are XORed into its old value, and t72 carries the result into
    // the c and default__2 masks further down.
    int t72 = (t40 ^ (n0Bits ^ t36) & t32 ^ (~n0Bits & t29 ^ h0Bits ^ t71 | constBits)) & t43
        ^ (t30 ^ t71 ^ (t39 ^ t70 & t32 | constBits)) ^ state.k;
    state.k = t72;
    int t73 = t35 ^ t33;
    int t74 = t72 & t2;
    int t75 = state.T0 ^ (t39 ^ t36 & t32) ^ t47 ^ state.g;
    state.g = t75;
    // These terms mix the new char__2 (t6), volatile__4, static__2 and the new g (t75); none is
    // stored directly, and they feed instanceof__4, while__2, n1 and d once private__2 is known.
    int t76 = t12 ^ (t75 | t6);
    int t77 = staticBits & ~t76;
    int t78 = t72 | t0;
    int t79 = ~staticBits;
    int t80 = ~t75;
    int t81 = t11 & t80;
    int t82 = t7 ^ t81;
    int t83 = t75 | t10;
    int t84 = staticBits & (t15 ^ t83);
    int t85 = volatileBits & t80;
    int t86 = volatileBits ^ t85 ^ t9;
    int t87 = t8 ^ t85;
    int t88 = t87 ^ t16;
    int t89 = t10 ^ (t75 | t8);
    int t90 = t75 | t15;
    int t91 = t8 ^ t90;
    int t92 = t75 | t11;
    int t93 = t8 ^ t92;
    int t94 = (t6 ^ t81) & staticBits;
    int t95 = t7 ^ t12 & t80;
    int t96 = t6 ^ t90;
    int t97 = t6 ^ t92;
    int t98 = staticBits & t97;
    int t99 = staticBits | t97;
    int t100 = t11 ^ t83;
    int t101 = t81 ^ t14;
    int t102 = t13 ^ (t12 ^ t8 & t80) & t79;
    int t103 = t13 & t80;
    // break__2 accumulates; extendsBits still holds the value from entry, since extends__2 is
    // rewritten only later.
    int t104 = t73 ^ (extendsBits | state.W0 ^ t34 & t32) ^ state.break__2;
    state.break__2 = t104;
    int finalBits = state.final__3;
    // The terms from here on combine break__2 (t104), finally__2 (t21), N0, b1, final__3 and
    // synchronized__3, and are used once native__2 is known to form T, const__3, super__3 and
    // boolean__2.
    int t105 = t104 & t24;
    int t106 = t22 & t105;
    int t107 = finalBits & t104;
    int t108 = t105 ^ t23;
    int b1Bits = state.b1;
    int t109 = b1Bits & t108;
    int t110 = ~t108 & b1Bits;
    int t111 = ~t104;
    int t112 = finalBits & t111;
    int synchronizedBits = state.synchronized__3;
    int t113 = t112 & synchronizedBits;
    int t114 = t104 | t21;
    int t115 = t114 ^ t25;
    int t116 = b1Bits & t115;
    int t117 = ~t115 & b1Bits;
    int t118 = ~t114;
    int t119 = b1Bits & t118;
    int t120 = t22 & t114;
    int t121 = t114 ^ t22;
    int t122 = t114 & t24;
    int t123 = t21 ^ t22 & t118;
    int t124 = t122 ^ t22;
    int t125 = ~b1Bits;
    int t126 = ~t124 & b1Bits;
    int newBits = state.new__3;
    int t127 = t124 & b1Bits;
    int t128 = t122 ^ t106;
    int t129 = newBits ^ t128;
    int t130 = t22 & (t21 & t104);
    int t131 = ~(t104 ^ t112) & synchronizedBits;
    int t132 = t104 ^ t21;
    int t133 = t22 & ~t132;
    int t134 = t132 ^ t25 ^ b1Bits;
    int t135 = t132 ^ t23;
    int t136 = (t114 ^ t133) & b1Bits;
    int t137 = t21 & t111;
    int t138 = b1Bits & ~(t22 & t111);
    int t139 = synchronizedBits & t111;
    int qBits = state.q;
    // i, N and c0 are read here with their entry values; all three are replaced further down, c0
    // in the final statement.
    int t140 = state.i & ~(~t27 & qBits) ^ (t27 & qBits ^ state.N) ^ state.c0
        ^ state.strictfp__3;
    state.strictfp__3 = t140;
    int t141 = state.Z0;
    int t142 = ~t140;
    int t143 = t141 & t142 ^ state.switch__2;
    int g1Bits = state.g1;
    int t144 = state.U0;
    int superBits = state.super__3;
    int t145 = (superBits ^ t144 & t142) & g1Bits;
    int fBits = state.f;
    int t146 = fBits & t140;
    int t147 = ~t143 & g1Bits;
    int t148 = ~a0Bits;
    int t149 = fBits & (t4 & t140);
    // q takes a new value here, after its old value was read into qBits for strictfp__3.
    int t150 = state.q = t149 & t148;
    int t151 = state.O0 | t140;
    int t152 = state.B0 ^ t151;
    int t153 = state.float__3 | t140;
    int t154 = state.L0 ^ t153;
    int t155 = state.M & t142;
    int t156 = ~(state.y ^ t155) & g1Bits;
    int t157 = t4 & t142;
    int t158 = fBits & t157;
    int t159 = fBits & (t140 | t157);
    int t160 = ~t4 & t140;
    int packageBits = state.package__2;
    int t161 = packageBits & (t140 ^ a0Bits & (t160 ^ t158));
    int t162 = ~t160;
    int t163 = fBits & t162;
    int t164 = t162 & t140;
    int t165 = t160 ^ t163;
    int t166 = ~t164 & fBits;
    int t167 = (~t165 & a0Bits ^ t165) & packageBits;
    int vBits = state.v;
    int t168 = t67 ^ t46;
    int t169 = t56 ^ t59;
    int t170 = t56 ^ t58;
    int t171 = t56 ^ t49;
    int t172 = t64 ^ t66;
    int nBits = state.n;
    int t173 = t4 | t140;
    int t174 = ~t173 & fBits ^ t4;
    state.protected__4 = t174;
    int t175 = ~(t165 ^ t160 & t148 ^ ~(vBits ^ t160) & packageBits) & nBits;
    int t176 = t164 ^ t146;
    int t177 = ~(t4 ^ t174 & t148) & packageBits;
    int t178 = state.p & t142 ^ state.X0;
    int t179 = t4 ^ t140;
    // Java evaluates left to right, so x1, w1, u1 and N are each stored as these expressions run;
    // the values in t180 and t182 remain available afterwards.
    int t180 = state.x1 = t176 ^ a0Bits ^ ~(~t179 & fBits & a0Bits ^ t140) & packageBits;
    int t181 = ~((t174 ^ t179 & t148) & packageBits ^ t150) & nBits;
    int t182 = (state.w1 = (t176 | a0Bits) ^ (state.u1 = t179 ^ t166)) ^ t161;
    // O0 was read earlier with its old value; here it gets a new one, and throws__2 then becomes
    // that new O0 XORed with its own old value.
    int t183 = (state.O0 = t180
        ^ (~(t4 ^ t146 ^ (t173 | a0Bits)) & packageBits ^ (state.N = t179 ^ t163)) & nBits) ^ throwsBits;
    state.throws__2 = t183;
    int t184 = state.K0;
    int t185 = (t53 ^ (t183 | t54)) & t184;
    int t186 = state.Z = t171 ^ (t183 | t68);
    int t187 = ~(t69 ^ (t183 | t57)) & t184;
    int t188 = ~t183;
    int t189 = t61 ^ t169 & t188;
    int t190 = ~(t53 ^ (t183 | t60)) & t184;
    int t191 = t44 | shortBits ^ state.F0 & t188;
    int t192 = t183 | shortBits;
    int t193 = t44 & (throwBits ^ t192);
    int t194 = t184 & (t172 ^ (t183 | t168));
    int t195 = t67 | t183;
    int t196 = state.r0 & t188;
    int t197 = shortBits ^ t196;
    int t198 = t57 ^ (t183 | t170);
    // x0 combines throw__3 with its own old value ORed with the new throws__2 (t183).
    int t199 = throwBits ^ (state.x0 | t183);
    state.x0 = t199;
    int t200 = t20 & ~(t199 ^ t62);
    int t201 = state.S0;
    int h1Bits = state.h1;
    int t202 = (t157 ^ t149) & t148;
    int t203 = t60 ^ t49;
    int t204 = t60 ^ t63;
    int t205 = t48 ^ t59;
    int t206 = t44 ^ t58;
    int t207 = h1Bits ^ (t183 | t201);
    int t208 = t207 ^ t55;
    int t209 = ~(t203 ^ t183) & t184;
    int t210 = volatileBits ^ t192;
    state.b0 = t210;
    int t211 = state.C0;
    int t212 = t210 ^ t191 ^ t20 & ~(t207 ^ t50);
    int t213 = t197 ^ (t44 | t201 ^ t196) ^ t200;
    int t214 = shortBits ^ t192;
    // short__3 is overwritten here; earlier uses relied on shortBits, the value from entry.
    int t215 = (state.short__3 = t199 ^ (t214 | t44)) ^ t20 & (volatileBits ^ t210 & t45);
    // F0 and t share t212, C0 (t211) and t215: F0 uses AND, t uses OR and also XORs its old value.
    // For bits where t212=1, C0=0, t215=0, F0 gets 0 and that bit of t flips.
    int t216 = state.F0 = t212 & t211 ^ t215;
    int t217 = ~(t59 & t183) & t184;
    // j accumulates the new F0.
    int t218 = state.j = t216 ^ state.j;
    int t219 = state.t = (t212 | t211) ^ t215 ^ tBits;
    int t220 = state.F;
    int t221 = t20 & ~(t214 ^ t193) ^ t208;
    state.F = (t211 | t213) ^ t221 ^ t220;
    int t222 = state.for__3 = t213 & t211 ^ t221 ^ fBits;
    int t223 = t169 ^ t183 & t65 ^ t185;
    int t224 = ~(t204 ^ t205 & t188) & t184;
    int t225 = t179 ^ t159 ^ t202 ^ t177 ^ t181 ^ state.j0;
    state.j0 = t225;
    int t226 = state.B ^ t225;
    int continueBits = state.continue__3;
    int t227 = ~continueBits;
    int t228 = mBits ^ (t183 | t169) ^ t194;
    int ifBits = state.if__3;
    int t229 = t198 ^ ~(t206 & t188) & t184;
    int t230 = ~t225;
    int t231 = ifBits & t230;
    int t232 = t6 & (t225 ^ t231);
    int t233 = staticBits ^ t225;
    int t234 = ifBits & t225;
    int t235 = t6 & t230;
    int t236 = staticBits | t225;
    int t237 = t6 & (t226 & t227 ^ t236);
    int t238 = t236 ^ ifBits;
    int t239 = ifBits & t236;
    int t240 = continueBits | t225 ^ t239;
    int t241 = ~t236 & ifBits;
    int t242 = t230 & t236;
    int t243 = t242 ^ t231;
    int t244 = t6 & (t243 ^ state.abstract__2);
    int t245 = t225 & staticBits;
    int t246 = t245 ^ state.k1;
    int t247 = t245 ^ t239;
    state.r0 = t247;
    int t248 = t245 ^ state.A;
    int t249 = t248 & t227;
    // The nested stores set Y0 first, then R from Y0, before extends__2 becomes these terms XORed
    // with its value from entry.
    int t250 = t22 & ~(t6 & (t247 ^ t249) ^ ~(~t233 & ifBits ^ t236) & continueBits)
        ^ ((state.R = (state.Y0 = t245 ^ t234) ^ (continueBits | t243)) ^ t235) ^ extendsBits;
    state.extends__2 = t250;
    int t251 = t245 ^ ifBits;
    int t252 = t22 & ~(t245 ^ t249 ^ t6 & (t245 ^ ifBits & t245 ^ t251 & t227)) ^ (t238 ^ t240 ^ t6 & ~(t251 ^ t249))
        ^ t4;
    state.M0 = t252;
    // b accumulates the new terms into its old value.
    state.b = t22 & ~(t246 & t227 ^ t242 ^ t6 & ~(continueBits | t248)) ^ (t251 ^ t236 & t227 ^ t237)
        ^ state.b;
    int t253 = t225 & t79 & ifBits;
    // return__2 accumulates; t254 then acts as a mask for s0, l0 and the other fields derived from
    // interface__4 and h.
    int t254 = state.return__2 = t253 ^ t233 ^ (continueBits | t247) ^ t232
        ^ t22 & (t241 & t227 ^ (staticBits ^ t253) ^ t244) ^ state.return__2;
    int t255 = t179 ^ fBits ^ a0Bits ^ t167 ^ t175 ^ state.class__3;
    state.class__3 = t255;
    int l0Bits = state.l0;
    int t256 = ~t255;
    int t257 = mBits ^ l0Bits & t256;
    int t258 = state.J;
    int t259 = t154 ^ g1Bits & ~((t140 | t258) ^ state.I0);
    int t260 = state.H0;
    int t261 = ~t260;
    int t262 = t140 & ~t258;
    int t263 = t178 ^ g1Bits & ~(state.m1 & t142);
    int i1Bits = state.i1;
    int t264 = g1Bits & ~(t144 ^ t140 & ~i1Bits);
    int r1Bits = state.r1;
    int t265 = t103 ^ t76 & t79;
    int t266 = t81 ^ t95 & t79;
    int t267 = t100 ^ t98;
    int t268 = t100 ^ t89 & t79;
    int t269 = t91 ^ t99;
    int t270 = t75 ^ t96 & t79;
    int t271 = t96 ^ t77;
    int t272 = t75 ^ t82 & t79;
    int t273 = t0 & t2;
    int t274 = r1Bits & t142 ^ t147 | t260;
    int t275 = t140 | state.o0;
    int t276 = state.V;
    int t277 = t275 ^ t276 ^ state.Q0 ^ t259 & t261 ^ state.private__2;
    state.private__2 = t277;
    int t278 = ~t277;
    // instanceof__4 accumulates; t278, the complement of the new private__2, selects which of the
    // char__2 and g terms enter.
    int t279 = (t211 | t265 ^ t88 & t278) ^ (t87 ^ t84 ^ (t277 | t102)) ^ instanceofBits;
    state.instanceof__4 = t279;
    // Four disjoint masks come from instanceof__4 (t279) and extends__2 (t250); with t279=1100b
    // and t250=1010b: E0=1110b, e=D=0100b, T0=1000b, P0=v=0010b and Q0=0110b.
    int t280 = state.E0 = t279 | t250;
    int t281 = ~t250;
    state.e = t280 & t281;
    state.D = t279 & t281;
    state.P0 = ~(state.T0 = t279 & t250) & t250;
    state.v = ~t279 & t250;
    int t282 = state.Q0 = t279 ^ t250;
    // The compound XOR reads while__2, XORs in the new terms and stores it; t283 holds the updated
    // value.
    int t283 = state.while__2 ^= t271 ^ t268 & t278 ^ (t211 | t93 ^ (t277 | t93));
    // n1 is written without its own old value; the old n (nBits) is XORed in instead.
    int t284 = t267 ^ (t277 | t94) ^ (t266 ^ (t277 | t101)) & ~t211 ^ nBits;
    state.n1 = t284;
    int t285 = t284 & t222;
    int t286 = ~(t222 ^ t284) & t252;
    int t287 = t269 ^ t272 & t278 ^ (t211 | t270 ^ t86 & t278) ^ state.d;
    state.d = t287;
    state.z = (state.u0 = t287 & t281) ^ t250;
    state.i0 = t250 & t287;
    int t288 = (t140 | state.l1) ^ i1Bits ^ t145 ^ t274 ^ state.default__2;
    state.default__2 = t288;
    int t289 = ~t288;
    int t290 = t0 & t289;
    int t291 = t72 | t290;
    int t292 = t0 & t288;
    int t293 = t72 & (t288 ^ t273);
    int t294 = t288 ^ t184 ^ t255;
    int t295 = mBits ^ t288;
    int t296 = t184 & ~t295;
    int t297 = t295 ^ t184;
    int t298 = t184 & t289;
    int t299 = t255 & t288;
    int t300 = cBits | t288;
    int t301 = t0 & ~t300;
    int t302 = mBits & t289;
    int t303 = t184 & t302;
    int t304 = t255 | t303;
    int t305 = t184 & ~t302;
    int t306 = t0 | t255 & (t302 ^ t303);
    int t307 = t302 | t288;
    int t308 = t255 & (t307 ^ t184);
    int t309 = cBits ^ t288;
    int t310 = t288 ^ t0 & t309;
    int t311 = t72 & ~t310;
    int t312 = t72 | t310;
    int t313 = ~t72;
    int t314 = t0 & ~t309 & t313;
    // n0 was read earlier with its entry value; it now takes a value derived from c, default__2
    // and k.
    state.n0 = t288 ^ t0 & (cBits & t288) ^ t314;
    int t315 = t137 ^ t106;
    int t316 = t121 & t125;
    int t317 = t300 ^ t292;
    int t318 = t288 ^ t298;
    int t319 = cBits & t289;
    int t320 = t288 | t319;
    int t321 = t0 & t320;
    int t322 = t320 ^ t273;
    int t323 = t296 ^ t307;
    int t324 = t0 & ~t319;
    int t325 = t319 ^ t1;
    state.i = t309 ^ t324 ^ t325 & t313;
    int t326 = (t319 ^ t301) & t313;
    int t327 = t300 ^ t324 | t72;
    int t328 = t288 & t2;
    int t329 = t325 ^ t72;
    int t330 = ~t328 & t288;
    int t331 = t330 ^ t1;
    int t332 = t331 ^ t78;
    int t333 = t331 ^ t291;
    int t334 = t312 ^ t330;
    int t335 = t330 ^ t292;
    state.h1 = t311 ^ t335;
    state.switch__2 = t72 | t335;
    int t336 = t328 ^ t321 ^ t314;
    int t337 = t0 & t328 & t313 ^ t301;
    int t338 = t328 ^ t324;
    state.J0 = t338 ^ t293;
    state.float__3 = t322 ^ t72 & ~(t288 ^ t290);
    int t339 = mBits & t288;
    int t340 = (state.d0 ^ t339) & t256;
    int t341 = ~t0;
    int t342 = t288 | mBits;
    int t343 = t342 ^ t298 | t255;
    int doubleBits = state.double__2;
    int t344 = t288 & ~mBits;
    int t345 = t184 & ~t344;
    int t346 = t342 ^ t345;
    int t347 = (t339 ^ t305) & t341 ^ t346 | doubleBits;
    int t348 = t346 ^ t308 ^ t306;
    int t349 = (t255 & ~t345 ^ t318) & t341 ^ (t297 ^ t345 & t256) ^ ~doubleBits & (t184 & t339 ^ (t342 | t0))
        ^ state.long__2;
    state.long__2 = t349;
    int t350 = t184 & t344;
    int t351 = t350 ^ mBits;
    // q0 is a plain overwrite; it includes a0Bits, the entry value of a0, which is itself
    // rewritten in the final block.
    int t352 = state.q0 = (t257 ^ (t0 | t350) | doubleBits) ^ (t294 ^ (t255 & ~t351 ^ mBits | t0)) ^ a0Bits;
    int lBits = state.l;
    int t353 = t152 ^ t156;
    int t354 = t130 ^ t138;
    int t355 = t137 ^ t133 ^ t136;
    int t356 = t128 ^ t115 & t125;
    int t357 = t123 ^ t109;
    int t358 = t120 ^ t119;
    int t359 = t108 ^ t117;
    int t360 = state.l = ((t351 ^ t299) & t341 ^ (t318 ^ t343) | doubleBits) ^ t348 ^ lBits;
    int t361 = t315 ^ t316;
    int t362 = t186 ^ t217;
    int t363 = t315 ^ t116;
    int t364 = t132 ^ t133 ^ t126;
    // o0 was read with its old value when private__2 was formed; its new value comes from the new
    // t, d and l.
    state.o0 = t219 | t287 & ~t360;
    int t365 = t347 ^ (mBits ^ t298 ^ t304 ^ (t323 ^ t340) & t341) ^ state.h;
    state.h = t365;
    int t366 = t254 | t365;
    int t367 = t263 ^ (t260 | t140 & ~t276 ^ t264) ^ state.native__2;
    state.native__2 = t367;
    int t368 = state.T = t134 ^ t367 & (t108 ^ t110) ^ (continueBits | ~(t135 ^ t109) & t367 ^ t354) ^ t18;
    int t369 = ~t128 & t367 ^ (t315 ^ t127) ^ (~t364 & t367 ^ t364) & t227 ^ constBits;
    state.const__3 = t369;
    state.p0 = t369 & t281;
    state.h0 = t282 ^ t369;
    int t370 = t367 & t131;
    state.super__3 = (continueBits | t355 & t367 ^ t356) ^ (t359 ^ ~t363 & t367) ^ superBits;
    int t371 = t361 ^ ~t358 & t367 ^ (t367 & t129 ^ t357) & t227 ^ state.boolean__2;
    state.boolean__2 = t371;
    // From long__2 (t349) and boolean__2 (t371): with t349=1100b and t371=1010b, new__3=0110b,
    // k0=1000b, I=0010b, V0=1000b, u=0100b, else__2=1110b and implements__3=1110b. d1, U and D0
    // all receive t372.
    state.new__3 = t349 ^ t371;
    int t372 = t283 | t371;
    state.d1 = t372;
    state.c1 = ~t283 & t371;
    state.X = t218 & (state.k0 = t349 & t371);
    state.U = t372;
    state.V0 = ~(state.I = ~t349 & t371) & t371;
    state.K = t218 & t371;
    state.D0 = t372;
    state.else__2 = t349 | t371;
    state.implements__3 = (state.u = t349 & ~t371) | t371;
    int t373 = t353 ^ (t260 | t262 ^ t140 & ~state.P & g1Bits) ^ aBits;
    state.a = t373;
    int t374 = t168 ^ t195 ^ t190;
    int t375 = t362 ^ ~t224 & t373 ^ t140;
    state.v0 = t375;
    int t376 = t375 | t222;
    int t377 = t284 & ~t376;
    int t378 = ~t252;
    int t379 = (t376 ^ t284) & t252;
    int t380 = t284 ^ ~(t284 & t376) & t252;
    int t381 = ~t222;
    int t382 = t376 & t381;
    int t383 = t284 & ~t382;
    int t384 = (t375 ^ t383) & t252;
    int t385 = t284 & t375;
    int t386 = ~t375;
    int t387 = t222 & t386;
    int t388 = t284 & t386;
    int t389 = t375 & t252;
    int t390 = t375 & t222;
    int t391 = ~(t382 ^ t377) & t252;
    int t392 = ~t390 & t222;
    // Each of these outputs combines v0 (t375), for__3 (t222), n1 (t284), M0 (t252) and q0 (t352);
    // q0 masks one part of each result.
    state.G = t284 ^ (t392 ^ t377 | t252) ^ t352 & ~(t376 ^ t385 ^ ~t392 & t252);
    int t393 = t390 ^ t284;
    state.J = t352 & ~(t388 ^ t379) ^ t380;
    int t394 = t385 & t252;
    state.l1 = t352 & (t393 & t252 ^ t222) ^ t394;
    int t395 = t375 & t381;
    state.f = t352 & (~(t222 ^ t388) & t252 ^ t395) ^ (t390 ^ t383 ^ t286);
    int t396 = t284 & t395 ^ t390;
    state.p1 = t393 ^ t376 & t378 ^ t352 & ~(t252 | t396);
    int t397 = t375 ^ t222;
    state.p = t352 & ~t394 ^ (t397 ^ t285 ^ ~(t284 & t390) & t252);
    state.V = t284 & t397 ^ t390 ^ t384 ^ t352;
    state.U0 = t352 & ~(t396 ^ t389) ^ (t387 ^ t284 & ~t397 ^ t391);
    int t398 = t223 ^ t374 & t373 ^ state.interface__4;
    state.interface__4 = t398;
    int t399 = t140 ^ t159;
    int t400 = t146 & t148;
    int t401 = t317 ^ t326;
    int t402 = t203 ^ t209;
    int t403 = t189 ^ t187;
    int t404 = ~t254;
    // These fields are masks of interface__4 (t398), h (t365) and return__2 (t254); with 1100b,
    // 1010b and 0110b, s0=1110b, l0=0000b and m1=1000b.
    state.s0 = t254 | t398;
    int t405 = t398 ^ t365;
    int t406 = t254 | t405;
    state.Y = t405 ^ t406;
    state.l0 = t405 ^ t254;
    int t407 = t398 & t404;
    state.e0 = t405 ^ t407;
    int t408 = t365 & ~t398;
    state.f1 = t408 & t404 ^ t408;
    int t409 = ~t365;
    int t410 = t398 & t409;
    state.M = t410 & t404;
    int t411 = t398 & t365;
    state.m1 = t411;
    int t412 = ~t411 & t365;
    int t413 = t254 | t412;
    state.X0 = t411 ^ t413;
    state.i1 = t412 ^ t413;
    state.o = t398 ^ t413;
    state.f0 = t411 ^ t254;
    state.t1 = t411 & t404;
    int t414 = t398 | t365;
    int t415 = t414 & t404;
    state.goto__2 = t412 ^ t415;
    state.I0 = (t254 | t414) ^ t414;
    state.C = t411 ^ t415;
    state.v1 = t414 ^ t366;
    int t416 = t414 & t409 | t254;
    state.B0 = t365 ^ t416;
    state.k1 = t410 ^ t416;
    state.d0 = t414 ^ t406;
    state.H = t414 ^ t407;
    state.o1 = t408 ^ t407;
    state.import__2 = t229 ^ t373 & t402 ^ t29;
    int t417 = t373 & ~t228 ^ t403 ^ t0Bits;
    state.t0 = t417;
    // t0 accumulates; L keeps the bits of t0 outside M0, and S then keeps the bits of t0 inside
    // it.
    state.S = ~(state.L = t417 & t378) & t417;
    state.j1 = t417 & t252;
    state.P = (state.a1 = ~t417 & t252) | t417;
    state.A = t252 | t417;
    state.R0 = t368 & t417;
    int t418 = t182 ^ nBits & (packageBits & ~(t158 ^ t140 & t148) ^ (t399 ^ t400)) ^ state.transient__4;
    state.transient__4 = t418;
    // B, w and z0 depend on the new transient__4 and on masks built from c, default__2 and k; z0
    // also XORs in its old value.
    state.B = t329 ^ (t418 | t401);
    state.w = t333 ^ (t418 | t337);
    int t419 = ~t418;
    int sBits = state.s;
    state.z0 = (t332 ^ t336 & t419) & sBits ^ (t338 ^ t326 ^ (t322 ^ t327 | t418)) ^ state.z0;
    // The final block derives fields from transient__4 (t418), break__2 (t104), final__3 and
    // synchronized__3, and also uses native__2 (t367).
    int t420 = t418 & t111;
    int t421 = finalBits & (t104 | t420) ^ t418;
    state.abstract__2 = t421;
    state.g0 = t367 & (t421 ^ t113);
    int t422 = state.r1 = finalBits & t420;
    int t423 = synchronizedBits & ~t420;
    state.Z0 = t420 ^ t422;
    state.w0 = ~(t74 ^ t334 & t419) & sBits;
    int t424 = t418 | t104;
    int t425 = finalBits & ~t424;
    state.G0 = t425;
    state.W = sBits & ~(t425 ^ t139 ^ t370);
    state.W0 = synchronizedBits & ~(t424 ^ t107);
    state.q1 = synchronizedBits & ~(t424 ^ finalBits);
    int t426 = t104 & t419;
    state.Q = (state.x = t104 & ~t426) ^ t107;
    state.a0 = finalBits & t426;
    int t427 = t426 ^ finalBits;
    int t428 = ~synchronizedBits & t427;
    state.y = t367 & ~t428;
    state.e1 = t427 ^ t423;
    state.s1 = t367 & (t425 ^ t428);
    // Per bit n becomes transient__4 with final__3 cleared; for example t418=1010b and final=0110b
    // give 1000b.
    state.n = finalBits & t418 ^ t418;
    // c0 is stored inside this expression as transient__4 XOR break__2 and then used to form L0,
    // which completes the round.
    state.L0 = ((state.c0 = t418 ^ t104) ^ finalBits) & synchronizedBits ^ t421;
  }
}
