/*
 * Advances a shared zzaqf state by one fixed round of bitwise mixing. The single method reads many
 * int fields into locals and derives intermediate words from them using only AND, OR, XOR and NOT.
 * It then writes results back into fields of the same object. Since there are no shifts and no
 * arithmetic, bit i of every result depends only on bit i of the inputs. Many fields are read near
 * the top and overwritten lower down, and many updates XOR a new word into the field's previous
 * value, so each call's output is the next call's input and statement order carries meaning.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaqb;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Keeps all of its working data in the shared state object rather than in itself, so two instances
 * built on the same zzaqf act on the same words and their calls interleave on them.
 */
public final class StatePermutation3 implements BlockTransform {
    /**
     * Final only fixes the reference; the object's fields are rewritten on every transformBlock
     * call and the changes stay visible to any other holder of the same zzaqf.
     */
    public final zzaqf state;

    /**
     * A null state is stored without a check, and the first field read in transformBlock then
     * throws NullPointerException.
     */
    public StatePermutation3(zzaqf state, zzaqb cipher) {
        this.state = state;
    }

    // Mixes the shared state words in place; the block buffers are not read or written here.
    @Override
    public final void transformBlock(byte[] in, byte[] out) {
        // t0 feeds only t1; t1, t, extends2 and const3 then drive the first group of words, whose
        // results reach the P, Q, N1, if__3 and C0 updates further down.
        int t0 = this.state.L ^ this.state.N;
        int q1 = this.state.q1;
        // Java binds ~ tightest, then &, then ^, then |, so this is ((~t0 & q1) ^ S0) ^ void__2.
        // With bits t0=0, q1=1, S0=1 and void__2=0, ~t0 & q1 is 1, then 1^1 gives 0, then 0^0
        // gives 0.
        int t1 = ~t0 & q1 ^ this.state.S0 ^ this.state.void__2;
        this.state.void__2 = t1;
        int const3 = this.state.const__3;
        int t2 = const3 | t1;
        // t is cached once and the field is not written anywhere in this method, so every later
        // use of t and of its complement t21 sees the same word.
        int t = this.state.t;
        int t3 = t | t1;
        int t4 = t1 & t;
        int extends2 = this.state.extends__2;
        int t5 = extends2 & t4;
        int t6 = t ^ t1;
        int t7 = ~t6 & extends2;
        // The chained assignment stores t3 ^ t7 in f1 and keeps the same value in t8, which the P
        // and Q updates use below.
        int t8 = this.state.f1 = t3 ^ t7;
        int t9 = extends2 & t6;
        this.state.m1 = t7;
        int t10 = t6 ^ extends2;
        int t11 = ~t1;
        int t12 = extends2 & t11;
        int t13 = extends2 & t1;
        int t14 = t1 & const3;
        int t15 = t & t11;
        int t16 = ~t15 & extends2;
        int t17 = t15 | t1;
        int t18 = extends2 & t17;
        // Z0 still holds the previous call's value here; it is overwritten near the end from the
        // class__3 word, so moving this read below that write would feed this call's own output
        // back in.
        int t19 = t17 ^ this.state.Z0;
        int t20 = this.state.h1 = t ^ t13;
        int t21 = ~t;
        // P is captured before its replacement from t8, t135 and t60 further down, so t26 mixes
        // the previous P, not the new one.
        int t22 = this.state.P;
        int t23 = t1 & t21;
        int t24 = ~t23;
        int t25 = t1 & t24;
        int t26 = t25 ^ t22;
        int t27 = t24 & extends2;
        int native2 = this.state.native__2;
        int t28 = t23 ^ extends2;
        int t29 = this.state.X0 ^ native2;
        this.state.X0 = t29;
        int t30 = this.state.b1 & t29;
        int t31 = this.state.s ^ t30;
        int finally2 = this.state.finally__2;
        // The inner assignment runs first. l0 becomes (~t31 & finally2) ^ w1 ^ old l0, and that
        // new l0 is the value XORed with boolean__2 to form t32.
        int t32 = (this.state.l0 = ~t31 & finally2 ^ this.state.w1 ^ this.state.l0) ^ this.state.boolean__2;
        this.state.boolean__2 = t32;
        // y0 is read while it still holds its previous value; the next statement replaces it, so
        // t33 must be computed first.
        int t33 = ~(this.state.y0 ^ t29) & finally2 ^ this.state.H;
        int break2 = this.state.break__2;
        // Evaluated left to right: public__2 ^= t29 yields the updated public__2, and XOR with old
        // h0 gives the new h0. y0 then becomes (~break2 & t33) ^ new h0, and T becomes new y0 ^
        // old T, which is kept in t34.
        int t34 = this.state.T = (this.state.y0 = ~break2 & t33
                ^ (this.state.h0 = (this.state.public__2 ^= t29) ^ this.state.h0)) ^ this.state.T;
        int transient4 = this.state.transient__4;
        int t35 = this.state.H0;
        int t36 = transient4 & ~t35;
        // The compound assignment returns the updated v1, so t37 already includes t36 when it
        // meets n0 on the next line.
        int t37 = this.state.v1 ^= t36;
        int t38 = ~(this.state.n0 ^ t37) & this.state.F ^ this.state.final__3 ^ this.state.private__2;
        int e1 = this.state.e1;
        // n0 entered t38 above with its old value; only after that is it replaced by e1 ^ t38.
        int t39 = this.state.n0 = e1 ^ t38;
        int t40 = this.state.K = ~this.state.K & t38;
        int t41 = this.state.T0 & t38;
        // d1 here is the previous value; the new d1 is assigned inside the d update below, so t42
        // and the new d1 are different words.
        int t42 = this.state.d1 ^ t41;
        int char2 = this.state.char__2;
        int t43 = ~this.state.static__2;
        // new__3 is read with its old value and replaced on the next statement by p ^ (t38 & g);
        // swapping the two lines would change t44.
        int t44 = (this.state.new__3 ^ t43 & t38) & char2;
        int g = this.state.g;
        int t45 = this.state.new__3 = this.state.p ^ t38 & g;
        int t46 = this.state.W0 & t38 & char2;
        int t47 = this.state.C0;
        int t48 = this.state.I & t38;
        int t49 = this.state.Q0;
        int t50 = ~(this.state.else__2 & t38) & char2;
        int t51 = t40 ^ t46 | t47;
        int t52 = (~(~this.state.r1 & t38 ^ e1) & char2 ^ (t48 ^ t49) | t47)
                ^ (~t42 & char2 ^ (~this.state.i & t38 ^ this.state.P0)) ^ this.state.instanceof__4;
        this.state.instanceof__4 = t52;
        int t53 = ~t32;
        int t54 = t32 | t52;
        int t55 = ~t14;
        int t56 = ~t52;
        int t57 = t32 & t56;
        int t58 = t52 & t32;
        int t59 = this.state.J & t38;
        // Left to right: J becomes k0 ^ (old J & t38); d1 becomes (t44 ^ new J) | t47; o0 becomes
        // (((~old o0 & t38) ^ u0) & char2) ^ t45; d becomes new d1 ^ new o0 ^ old d, kept in t60.
        int t60 = this.state.d = (this.state.d1 = (t44 ^ (this.state.J = this.state.k0 ^ t59) | t47)
                ^ (this.state.o0 = (~this.state.o0 & t38 ^ this.state.u0) & char2 ^ t45)) ^ this.state.d;
        int t61 = ~t26;
        int t62 = (this.state.s1 & t38 ^ this.state.switch__2) & char2;
        int t63 = ~this.state.U0 & t38 ^ this.state.w0;
        int t64 = ~this.state.D;
        int t65 = (~(this.state.z ^ t64 & t38) & char2 ^ t63) & ~t47 ^ (t39 ^ t62) ^ this.state.n1;
        this.state.n1 = t65;
        int t66 = this.state.M0;
        int t67 = this.state.while__2 = t49 ^ this.state.strictfp__3 & ~t38 ^ t50 ^ t51 ^ this.state.while__2;
        int super3 = this.state.super__3;
        int v0 = this.state.v0;
        // t68 plays the part t38 played above, masking many terms of the next block. Its inputs
        // super__3, v0, J0, G0 and default__2 are all overwritten later in this call, so the next
        // call sees a different t68.
        int t68 = ~(super3 & ~t36) & v0 ^ this.state.J0 ^ this.state.G0 ^ this.state.default__2;
        int t69 = ~this.state.w;
        int abstract2 = this.state.abstract__2;
        int t70 = t69 & t68;
        int t71 = abstract2 ^ t70;
        int t72 = t65 | t66;
        // k is cached before the field is replaced further down; that replacement ends with ^ k
        // and therefore XORs in this cached old value.
        int k = this.state.k;
        int t73 = ~k;
        int t74 = k | t71;
        int j1 = this.state.j1;
        int t75 = j1 ^ t68;
        int t76 = t75 ^ this.state.p0;
        int t77 = this.state.D0;
        int t78 = t77 ^ t68;
        int t79 = t68 & q1;
        int t80 = abstract2 ^ t79;
        int t81 = this.state.S | t68;
        int t82 = this.state.float__3 ^ t81;
        int t83 = this.state.V0 | t68;
        int t84 = this.state.i0 ^ t83;
        int t85 = this.state.K0;
        int t86 = t84 | t85;
        int n = this.state.n;
        int t87 = n ^ t68 ^ this.state.e0;
        int t88 = ~q1 & t68;
        int t89 = j1 ^ t88;
        int t90 = this.state.U | t68;
        int a0 = this.state.a0;
        // t90 used the old U, so U becomes (old U | t68) ^ a0 and is kept in t91.
        int t91 = this.state.U = t90 ^ a0;
        int y = this.state.y;
        int t92 = t85 | (y | t68);
        int t93 = t68 & abstract2;
        int this2 = this.state.this__2;
        int t94 = t68 & this2;
        int t95 = this2 ^ t94;
        int t96 = this.state.V;
        int t97 = this.state.G;
        int t98 = ~t96 & t68 ^ abstract2 ^ t71 & t73 | t97;
        int t99 = this.state.Y0 & t68;
        int t100 = this.state.E0;
        // Y0 becomes (old Y0 & t68) ^ E0; t99 holds the masked old value and t101 the new one.
        int t101 = this.state.Y0 = t99 ^ t100;
        int t102 = this.state.L0;
        int t103 = ~t68 & t102 ^ this.state.W;
        int t104 = ~t85;
        int r0 = this.state.r0;
        int m = this.state.m;
        int t105 = this.state.q0 = t87 ^ ~(t103 & t104 ^ r0) & m ^ this.state.q0;
        int t106 = t94 & t73;
        int t107 = ~this2 & t68;
        int t108 = ~t97;
        int c = this.state.c;
        int t109 = t80 ^ (t89 ^ (abstract2 ^ t107) & t73) & t108 | c;
        int t110 = m & (t68 & t100 ^ t92);
        int t111 = this.state.R0;
        int t112 = t111 ^ t88;
        int t113 = k | t112;
        int t114 = this.state.c1 | t68;
        // t114 came from the old c1, so c1's replacement depends on its own previous value through
        // an OR with t68.
        int t115 = this.state.c1 = t82 ^ (this.state.R ^ t114) & t104;
        // S is replaced inside this expression by R0 ^ (t68 & q1). The earlier t81 already used
        // the old S, so S is both an input and an output of this call.
        int t116 = ((this.state.S = t111 ^ t79) ^ t78 & t73 | t97) ^ (t95 ^ t75 & t73) | c;
        int t117 = this.state.v & t68;
        int t118 = this.state.A;
        // V0 and, two lines down, v are replaced only after their old values went into t83 and
        // t117.
        int t119 = this.state.V0 = t117 ^ t118 ^ t86;
        int t120 = ~t111 & t68 ^ j1;
        this.state.v = t120;
        int t121 = this.state.a1 ^ t120;
        this.state.h ^= t119 ^ (t91 ^ (t85 | t118 ^ (n | t68))) & m;
        int t122 = t96 ^ t94;
        int t123 = (~t122 & k ^ t120) & t108 ^ (t112 ^ t106) | c;
        int t124 = t93 ^ (t122 | k) | t97;
        int t125 = ~c;
        // The freshly derived word is XORed with do23's previous value and written back; where the
        // derived word has zero bits, those bits of do23 stay unchanged.
        int t126 = t68 & j1 ^ t111 ^ (k | t70) ^ t98 ^ t109 ^ this.state.do23;
        this.state.do23 = t126;
        int t127 = t126 ^ t66;
        int t128 = ~t126;
        int t129 = t66 & t128;
        int t130 = t129 & t;
        int t131 = t126 ^ t66 & t126;
        int t132 = t34 & ~(t131 ^ t127 & t21);
        // L0 is written only after its old value was used in t102 and t103.
        int t133 = this.state.L0 = t115 ^ ~(t101 ^ (t85 | t100 ^ ~t102 & t68)) & m;
        int t134 = t25 ^ t16;
        int t135 = t133 ^ this.state.l;
        this.state.l = t135;
        int t136 = this.state.P = t8 ^ (t135 | t16) ^ t60 & t61;
        int t137 = ~t135;
        // By precedence F1 is t7 ^ (t134 & t135); it is stored in the state and also used as a
        // term of the new Q.
        int t138 = this.state.Q = t34 & ~(t60 & ~(t8 ^ (t4 ^ t13) & t135) ^ (this.state.F1 = t7 ^ t134 & t135))
                ^ t136 ^ this.state.Q;
        int t139 = t60 & ~(this.state.synchronized__3 ^ ~t28 & t135);
        int t140 = (t23 ^ t12) & t135;
        int t141 = this.state.N1 = t10 ^ (t135 | t) ^ t60 & (t20 ^ ~t10 & t135) ^ t34 & ~(t139 ^ (t ^ ~t134 & t135))
                ^ m;
        this.state.if__3 = t34 & ~(t6 ^ t9 ^ t5 & t135 ^ t60 & (t23 ^ t27 ^ t140))
                ^ (t ^ t135 & t19 ^ t60 & ~(t15 ^ t18 ^ t23 & t135)) ^ this.state.if__3;
        // The trailing t47 is the C0 value read near the start of this call, so the new C0 is the
        // old one XORed with the mixed terms.
        int t142 = this.state.C0 = t34 & (t60 & ~(t6 ^ t18 ^ t140) ^ (t19 ^ (t1 ^ t27) & t137))
                ^ (~(t3 ^ t13) & t135 ^ t10 ^ t60 & (t19 ^ t12 & t137)) ^ t47;
        int t143 = (y ^ ~a0 & t68) & t104;
        int t144 = this.state.H0 = (t120 ^ t93 & t73) & t108 ^ (t77 ^ t88 ^ t113) ^ (t124 ^ t121) & t125 ^ t35;
        int t145 = t75 ^ (t111 ^ t107) & k ^ (t112 ^ (this2 ^ t68 & t77 | k)) & t108 ^ t123 ^ this.state.z0;
        this.state.z0 = t145;
        int t146 = t54 & t53;
        int t147 = t52 & t53;
        // V becomes return__2 | t145; the earlier t96 held the old V.
        this.state.V = this.state.return__2 | t145;
        int g1 = this.state.g1;
        this.state.D0 = ~t145 & g1;
        int t148 = t76 ^ (t97 | this.state.F0 ^ t70 ^ t74) ^ t116 ^ this.state.r;
        this.state.r = t148;
        int t149 = t148 & t56;
        int t150 = t148 & t52;
        int t151 = t32 ^ t150;
        int t152 = t148 & t58;
        int t153 = t54 ^ t150;
        int t154 = ~t148;
        int t155 = t1 & t154;
        int t156 = ~const3;
        int t157 = t148 & t57;
        int t158 = t58 ^ t157;
        int t159 = t58 ^ t149;
        int t160 = t54 ^ t148 & t53;
        int t161 = t148 | t1;
        int t162 = t161 & t11;
        int t163 = const3 | t161;
        int t164 = t148 & t1;
        int t165 = ~t164;
        int t166 = t1 & t165;
        int t167 = const3 | t166;
        int t168 = t54 ^ t148;
        int t169 = t148 ^ t1;
        int t170 = t52 ^ ~t58 & t148;
        int t171 = t32 ^ ~t146 & t148;
        int t172 = t52 ^ t157;
        int t173 = t148 & t11;
        int t174 = t58 ^ t150;
        int t175 = r0 ^ t107 ^ t143 ^ t110 ^ this.state.long__2;
        this.state.long__2 = t175;
        int t176 = t175 & t56;
        int t177 = ~t175;
        int j = this.state.j;
        int t178 = ~j;
        int b = this.state.b;
        this.state.r1 = t67 & t177;
        this.state.continue__3 = ~((t174 ^ t147 & t177) & t178 ^ (t150 ^ (t58 ^ t148 & t147) & t177)) & b
                ^ (t151 ^ t176 ^ (t159 ^ (t160 | t175) | j)) ^ this.state.continue__3;
        int t179 = t175 & t149;
        int l1 = this.state.l1;
        int t180 = t146 ^ t148;
        int t181 = ~(t171 ^ t158 & t177 ^ (t57 ^ t174 & t177) & t178) & b ^ (t170 & t177 ^ t151 ^ (t175 | t180) & t178)
                ^ l1;
        this.state.l1 = t181;
        int t182 = (t32 ^ t152 & t177) & t178 ^ (t170 ^ ~t152 & t175)
                ^ ~(t175 & ~t180 ^ t151 ^ (t153 ^ (t54 | t175)) & t178) & b ^ this.state.volatile__4;
        this.state.volatile__4 = t182;
        int t183 = (j | t158 ^ t179) ^ (t168 ^ t172 & t177) ^ ~(t176 ^ t147 ^ t179 & t178) & b ^ this.state.double__2;
        this.state.double__2 = t183;
        int t184 = this.state.I = t141 | t183;
        int t185 = this.state.else__2 = t141 ^ t183;
        int t186 = t141 & ~t183;
        int t187 = ~t141;
        int t188 = t183 & t187;
        this.state.T0 = t188;
        this.state.short__3 = ~t188 & t183;
        int t189 = v0 & ~(t36 ^ this.state.B ^ this.state.s0) ^ this.state.Y ^ this.state.g0 ^ this.state.a;
        int t190 = this.state.A0;
        int t191 = ~t190;
        int t192 = t85 | t189;
        int t193 = t192 ^ (t190 | t192) ^ this.state.M;
        int t194 = t183 & t141;
        int throws2 = this.state.throws__2;
        int t195 = t190 | t192 & t104;
        int t196 = t189 & t104 & t191;
        int t197 = t85 ^ m & ~(t192 ^ t196) ^ this.state.o1;
        int m0 = this.state.m0;
        int t198 = t197 | m0;
        int t199 = t85 & ~t189;
        int t200 = m & (this.state.d0 ^ t199);
        int t201 = ~m0;
        this.state.M = ((t193 | throws2) ^ t200) & t201;
        int t202 = t199 & t191;
        int t203 = ~m & t202 | throws2;
        this.state.f0 = t192 ^ t202 ^ this.state.f0 | throws2;
        int t204 = t189 ^ t85;
        int t205 = t192 ^ (t190 | t204);
        this.state.G0 = ~t205 & m;
        int t206 = t173 & t156;
        int t207 = t166 & t156;
        int t208 = t161 & t156;
        int t209 = t148 & t156;
        int t210 = t52 & t55;
        int t211 = t196 ^ t204 | m;
        int t212 = t189 & t85;
        int t213 = this.state.C ^ t212 | throws2;
        int t214 = t190 | t212;
        int t215 = t212 ^ t214 ^ this.state.p1 | throws2;
        int t216 = t85 & ~t212;
        int t217 = t204 ^ t214 ^ t212 & m ^ t203;
        int t218 = t190 | t216;
        int t219 = t216 ^ t195;
        int t220 = this.state.i1 ^ t219 ^ t213 ^ t198 ^ this.state.import__2;
        this.state.import__2 = t220;
        int t221 = t162 ^ t220;
        // t221 ^ (t221 & const3) equals t221 & ~const3. For example, t221=1 with const3=1 gives 0,
        // and t221=1 with const3=0 gives 1.
        int t222 = t52 & ~(t221 ^ t221 & const3);
        int t223 = t220 & t165;
        int t224 = t161 ^ t223;
        int t225 = t201 & (t192 ^ t218 ^ ~t218 & m ^ (throws2 | t192 ^ t212 & t191));
        int t226 = ~t161 & t220;
        int t227 = t220 & t148;
        int t228 = extends2 & (t227 ^ (const3 | t161 ^ t220 & t169) ^ t52 & ~(t155 ^ t226 ^ (const3 | t221)));
        int t229 = t166 ^ t220 & t161;
        this.state.S0 = t229 ^ t2 ^ t210 ^ extends2 & ~(t52 & (t1 ^ t227 ^ t207) ^ (t162 ^ t226)) ^ t190;
        int t230 = t52 & ~((t148 ^ t227) & const3) ^ (t164 ^ ~t169 & t220 ^ t208)
                ^ extends2 & ~(t52 & (t161 ^ t226 ^ t163)) ^ break2;
        // break2 was cached at the top with the old break__2; t230 is the new value and drives the
        // x0 through protected__4 group below.
        this.state.break__2 = t230;
        int t231 = ~t181;
        int t232 = t181 | t230;
        int t233 = t162 ^ t220 & t154;
        int t234 = extends2 & (t52 & ~(t224 ^ t209) ^ (t206 ^ (t155 ^ t223)))
                ^ (t233 ^ const3 ^ t52 & (t229 ^ t167)) ^ g;
        this.state.g = t234;
        // K1 is t234 & t182 and R0 their XOR. H1 is t182 without t234, G1 is t234 without t182,
        // and w is their OR. M1, t182 & ~(~t234 & t182), reduces to t234 & t182 and so equals K1.
        // With t234=1 and t182=0: K1=0, R0=1, H1=0, M1=0, G1=1, w=1.
        this.state.K1 = t234 & t182;
        int t235 = this.state.R0 = t234 ^ t182;
        int t236 = ~t234 & t182;
        this.state.H1 = t236;
        int t237 = t182 | t234;
        int t238 = ~t236;
        int t239 = t182 & t238;
        this.state.M1 = t239;
        int t240 = ~t182;
        int t241 = t234 & t240;
        this.state.G1 = t241;
        this.state.w = t182 | t241;
        // The trailing k is the value cached before any change in this call.
        this.state.k = t224 ^ (const3 | t233) ^ t222 ^ t228 ^ k;
        int t242 = t217 ^ (m0 | (m | t212) ^ t215) ^ v0;
        this.state.v0 = t242;
        int t243 = ~t66 & t242;
        this.state.p1 = t243;
        int for3 = this.state.for__3;
        int t244 = ~for3;
        int t245 = (t219 | m) ^ t205;
        int t246 = t242 ^ t243 & t244;
        this.state.d0 = t246;
        int t247 = ~throws2;
        int package2 = this.state.package__2;
        int t248 = package2 | t242 ^ (t65 | t246);
        int t249 = ~t65;
        // k1 here is last call's value; it is rewritten below as t316 & ~t230.
        int t250 = ~this.state.k1 & t242 ^ this.state.implements__3;
        int t251 = t144 & t250;
        int t252 = this.state.x | t242;
        int t253 = ~t144;
        int t254 = ~t242;
        int t255 = t66 & t254;
        int t256 = t255 & t244;
        int t257 = t65 | t256;
        int t258 = this.state.I0 | t242;
        int u = this.state.u;
        int t259 = t258 ^ u;
        int t260 = t66 | t242;
        int t261 = for3 | t260;
        int t262 = t65 | t260;
        int t263 = t260 & t244;
        int t264 = t243 & t249;
        int t265 = package2 | t66 ^ t263 ^ t264;
        int t266 = t260 & t254;
        int t267 = this.state.s1 = t243 ^ (for3 | t266);
        int t268 = t65 | t263;
        int t269 = ~(this.state.u1 & t242) & t144;
        int t270 = t66 & t242;
        int t271 = t270 & t244;
        int t272 = t242 ^ t271;
        int t273 = t65 | t272;
        int t274 = package2 | t242 ^ t272 & t65;
        int t275 = ~t270 & t242;
        // p0 is rewritten here after its old value was already used in t76.
        int t276 = this.state.p0 = t260 ^ (for3 | t275) ^ t257 ^ t248;
        int t277 = ~package2;
        int t278 = t105 & ~(t260 ^ t262 ^ (t275 ^ t263 ^ t72) & t277);
        int t279 = this.state.E1 = t270 ^ t256 & t249;
        int t280 = t186 | t183;
        int t281 = for3 | t242;
        int t282 = this.state.protected__4 & t254;
        int t283 = this.state.E;
        int t284 = (~(t260 ^ t281) & t65 ^ t242) & t277;
        int t285 = t259 ^ t251 ^ ((t242 & t283 ^ this.state.c0) & t144 ^ this.state.C1 | t65) ^ t38;
        this.state.private__2 = t285;
        int t286 = t142 | ~t239 & t285 ^ t234;
        int t287 = t66 ^ t242;
        this.state.C1 = t287;
        int t288 = t287 & t244;
        int t289 = t270 ^ t288 ^ t273 ^ t274;
        int t290 = ~t241;
        int t291 = this.state.class__3 ^ (t287 ^ t261 ^ t268 ^ t265 ^ t278);
        this.state.class__3 = t291;
        int t292 = t291 & t141;
        // D, t141 ^ (t291 & t141), reduces to t141 & ~t291. e, t141 ^ (t291 & ~t141), reduces to
        // t141 | t291. With t141=1 and t291=1, D=0 and e=1.
        this.state.D = t141 ^ t292;
        this.state.transient__4 = t184 ^ t291;
        this.state.o1 = t291 & t188;
        int t293 = t291 & t187;
        this.state.e = t141 ^ t293;
        this.state.c0 = t188 ^ t291 & t183;
        this.state.n = t280 ^ t291 & t186;
        this.state.strictfp__3 = t194 ^ t291 & t280;
        int t294 = t183 ^ t292;
        this.state.I0 = t188 ^ ~t185 & t291;
        this.state.Z0 = t183 ^ t293;
        this.state.a0 = t186 ^ t293;
        this.state.i1 = t185 ^ t291 & t185;
        this.state.P0 = t194 ^ ~t184 & t291;
        this.state.i0 = t186 ^ t292;
        this.state.j0 = (this.state.I1 = t276 ^ t105 & (t277 & (t246 ^ (t65 | t287)) ^ t279)) ^ this.state.j0;
        // i is assigned inside the expression and then used as a term; the trailing throws2 is the
        // value cached before this call changed anything.
        this.state.throws__2 = (this.state.i = t267 ^ (t287 ^ t263 | t65)) ^ t284
                ^ t105 & ~((t243 ^ t288 ^ t264) & t277) ^ throws2;
        // y1, x0, D1, z1, b0, A1, q, x1, B1, O0 and t1 read in this region still hold previous
        // values; each is overwritten further down from t138, t230, t302, t316, t339 or t349.
        int t295 = this.state.y1 & t254;
        int t296 = this.state.X;
        int t297 = t230 ^ t232;
        int t298 = t230 & t231;
        int t299 = t296 & t242 & t144;
        int t300 = t282 ^ (~this.state.x0 & t242 ^ this.state.D1) & t144 | t65;
        this.state.default__2 = (t295 ^ (this.state.z1 & t242 ^ this.state.b0) & t144 | t65)
                ^ (t250 ^ t252 & t253) ^ t68;
        int t301 = ~this.state.A1 & t242 ^ this.state.q;
        int t302 = t105 & ~(t266 ^ (t65 | t281) ^ (package2 | (t65 | t242) ^ (t255 ^ t271))) ^ t289 ^ t97;
        this.state.G = t302;
        int t303 = t181 | (t230 | t302);
        int t304 = t302 ^ t230;
        int t305 = t181 | t304;
        int t306 = t304 & t231;
        int t307 = t230 & ~t302;
        int t308 = ~t307;
        int t309 = t181 | t230 & t308;
        int t310 = t302 & t230 ^ t181;
        int t311 = t304 ^ t181;
        int t312 = ~t230;
        int t313 = t302 & t312;
        int t314 = t230 | t313;
        int t315 = t313 & t231;
        int t316 = t301 ^ t144 & ~(g1 ^ ~this.state.x1 & t242) ^ t300 ^ native2;
        this.state.native__2 = t316;
        int t317 = ~t316;
        int t318 = t297 & t316;
        this.state.x0 = t318 ^ t303 ^ t138 & ~(t232 ^ t318);
        this.state.J0 = t138 & ~(t307 & t317 ^ t307) ^ (t314 ^ t305 ^ t316 & ~t298);
        this.state.N = t138 & ~(~t232 & t316 ^ (t307 ^ t306)) ^ (t302 ^ t314 & t231 | t316);
        this.state.y1 = t311 ^ (t303 ^ t302) & t317 ^ t138 & ~(t308 & t316 ^ t302);
        this.state.z1 = (t302 ^ ~t310 & t316) & t138 ^ (t307 ^ t309 ^ t316);
        int t319 = t230 | t316;
        this.state.o = t311 ^ t316 & ~(t304 ^ (t181 | t313)) ^ t138 & ~(t298 ^ t307 ^ (t313 ^ t298) & t316);
        int t320 = this.state.k1 = t316 & t312;
        this.state.protected__4 = t138 & ~(t311 ^ (t310 | t316)) ^ (t315 & t316 ^ t230);
        this.state.X = (this.state.B1 & t242 ^ this.state.O0 ^ t299) & t249 ^ (t242 & ~u ^ this.state.t1 ^ t269)
                ^ t189;
        // A0 is assigned inside this expression; the earlier t190 and t191 held the old A0.
        int t321 = (this.state.A0 = t204 ^ t189 & t191) ^ t211 ^ t245 & t247 ^ t225 ^ this.state.t0;
        this.state.t0 = t321;
        int t322 = ~t321;
        int t323 = t126 & t322;
        int t324 = t321 & t126;
        int t325 = t | t323 ^ t66 & t324;
        int t326 = t127 ^ t66 & ~(t126 | t321) & t;
        int t327 = t321 & t128;
        int t328 = t66 & t323 ^ t327;
        int t329 = t126 | t327;
        int t330 = (t66 & t327 ^ t327) & t;
        int t331 = t34 & ~(t131 ^ t & (t329 ^ t66));
        int t332 = ~t105;
        int t333 = t321 ^ t126;
        int t334 = t66 & ~t333;
        int t335 = t | t126 ^ t334;
        int t336 = t321 ^ t334;
        int t337 = t | t334;
        int t338 = t321 ^ t129;
        // this__2 is assigned first as its mixed terms XORed with the cached old value; float__3
        // then becomes t294 & ~new this__2.
        this.state.float__3 = t294
                & ~(this.state.this__2 = (t34 & ~(t336 ^ t335) ^ (t | t328)) & t332 ^ (t338 ^ t325 ^ t132) ^ this2);
        int t339 = t34 & t338 ^ (t66 & t322 ^ t333 ^ t)
                ^ (t324 ^ t66 & t329 ^ t328 & t ^ t34 & ~(t129 ^ t321 & t21)) & t332 ^ finally2;
        this.state.finally__2 = t339;
        int t340 = t326 ^ t34 & (t333 ^ t130);
        this.state.Z = (this.state.U0 = t339 ^ t316) ^ (t230 | t339);
        int t341 = t339 & t317;
        // s0 is t339 & ~t316. Below, m is ~t339 & t316 and b0 is t339 & ~t230. m is written only
        // now, after its cached old value fed N1 and the updates above.
        this.state.s0 = t341;
        int t342 = t341 & t312;
        this.state.super__3 = t342;
        int t343 = t316 | t341;
        int t344 = t343 & t312;
        this.state.O0 = t316 ^ t344;
        this.state.q = t341 ^ t320;
        this.state.J1 = t316 ^ t342;
        this.state.C = (t339 | t316) ^ t319;
        int t345 = this.state.b0 = t339 & t312;
        int t346 = ~t339 & t316;
        this.state.m = t346;
        this.state.g0 = t342 ^ t346;
        int t347 = ~t346 & t316;
        this.state.B1 = t344 ^ t347;
        this.state.L = (t230 | t347) ^ t346;
        this.state.L1 = t343 ^ t346 & t312;
        this.state.t1 = t230 ^ t346;
        this.state.Y = t339 ^ t345;
        this.state.x1 = t339 & t316 & t312 ^ t347;
        this.state.int__3 = (t338 ^ t337 ^ t34 & (t338 ^ t335) | t105) ^ t340 ^ this.state.int__3;
        int t348 = t66 & t321 ^ t333;
        int t349 = (t105 | t330 ^ t34 & (t336 ^ t & ~t348)) ^ (t338 ^ t & t348 ^ t331) ^ char2;
        this.state.char__2 = t349;
        int t350 = t349 & t182;
        // Chained assignment: a and e0 receive the same word.
        this.state.e0 = this.state.a = t285 & ~(t182 ^ t349 & t241);
        int t351 = this.state.B = t235 ^ t349 & t235;
        this.state.W0 = t285 & ~(t239 ^ t350);
        int t352 = t236 ^ t349 & t290;
        int t353 = ~t142;
        this.state.a1 = (t285 & ~(t182 ^ t350) ^ t352) & t353;
        this.state.u1 = t285 & (t236 ^ t349 & t240);
        this.state.F0 = t236 ^ t349 & t236;
        int t354 = t349 & t238;
        this.state.u = (t285 & ~(t182 ^ t349) ^ (t234 ^ t354)) & t353;
        this.state.y = (~t237 & t349 & ~t285 | t142) ^ (t285 & ~t349 ^ t352);
        this.state.Q0 = ~(t239 ^ t349 & t234) & t285;
        this.state.A1 = (~t350 & t285 ^ t351) & t353;
        // Chained from the inside out: D1 = t182 ^ t354, then implements__3 = D1 ^ (t285 & ~t241),
        // then E = implements__3 ^ t286.
        this.state.E = (this.state.implements__3 = (this.state.D1 = t182 ^ t354) ^ t285 & t290) ^ t286;
    }
}
