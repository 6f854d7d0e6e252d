/*
 * Advances a shared zzaqf object by one step per transform call. It reads dozens of the object's
 * int fields, combines them with XOR, AND, OR and NOT, and writes the results back to many of
 * those same fields. The constructor stores the object, and every later transform call rewrites it
 * in place, so each result depends on all earlier calls made on that object. Only bitwise
 * operators appear, with no shifts or arithmetic. So bit k of each written field depends only on
 * bit k of the fields read, and no value can overflow.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapz;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Instances built on the same zzaqf object step the same state. Calls on one state object should
 * run one at a time, because each call reads fields and later overwrites them without any locking.
 */
public final class StateTransformer implements BlockTransform {
    /**
     * The reference is final, but its fields change on every transform call, and any code holding
     * this object sees the new values at once.
     */
    public final zzaqf state;

    /**
     * Stores the state object that each later transform call reads and rewrites in place.
     */
    public StateTransformer(zzaqf state, zzapz out) {
        this.state = state;
    }

    // Mixes the shared state in place; the buffers are not read or written.
    @Override // app.ads.BlockTransform
    public final void transform(byte[] input, byte[] output) {
        // Every write below goes straight into the shared object, so a field read after it is
        // assigned in this method gets the new value, not the one from before the call.
        zzaqf state = this.state;
        // Java gives & priority over ^, and ^ priority over |, so an expression like ~i & s ^ x
        // means (~i & s) ^ x. Example: L0 = 0b1100 and s1 = 0b1010 give i = 0b0110.
        int i = state.L0 ^ state.s1;
        // Locals such as s, c0 and long__2 take a snapshot before any write. Several of these
        // fields, s among them, are overwritten later in this call, but every use of the local
        // still sees the value from before the call.
        int s = state.s;
        int c0 = state.c0;
        // Worked on four bits: with i = 0b0110 and s = 0b0011, ~i & s is 0b0001, and that is then
        // XORed with the bracketed term and with O. q1 is read here before it is reassigned just
        // below.
        int i1 = ~i & s ^ (state.a0 ^ c0 ^ state.q1 ^ state.y) ^ state.O;
        int i2 = state.c1 ^ i1;
        int long__2 = state.long__2;
        int i3 = long__2 | i2;
        int boolean__2 = state.boolean__2;
        int i4 = boolean__2 ^ i1;
        int i5 = state.d1 ^ i4;
        int i6 = ~long__2;
        int while__2 = state.while__2;
        int i7 = ~i1 & boolean__2;
        int i8 = ~while__2;
        int i9 = state.D0 ^ i7;
        int i10 = long__2 & (i1 ^ (while__2 | i7));
        int i11 = i4 ^ i7 & i8;
        int interface__4 = state.interface__4;
        int z0 = state.z0;
        // (while__2 | i4) ^ i4 | long__2 parses as ((while__2 | i4) ^ i4) | long__2. Note that (x
        // | y) ^ y equals x & ~y: for x = 0b1100 and y = 0b1010 it gives 0b1110 ^ 0b1010 = 0b0100.
        int i12 = i9 ^ ((while__2 | i4) ^ i4 | long__2) ^ ~(i5 & i6 ^ i11) & interface__4;
        int i13 = boolean__2 | i1;
        int i14 = state.U ^ i13;
        int i15 = ~boolean__2 & i1;
        int i16 = interface__4 & (i14 & i6 ^ (~i15 & i1 | while__2)) ^ (i13 ^ while__2 ^ (long__2 | i11));
        // The chained assignment stores the new q1 and also keeps it in i17, which many later
        // steps reuse.
        int i17 = state.q1 = i16 ^ z0 & i12 ^ s;
        // Like many updates below, the new m0 is a value from this call XORed with the old m0, so
        // earlier calls stay folded in rather than being replaced.
        state.m0 = (i12 | z0) ^ i16 ^ state.m0;
        int i18 = ((while__2 | i1) ^ i1 | long__2) ^ ((i7 | i1) & i8 ^ i1) ^ (i7 ^ i15 & i8 ^ i3) & interface__4;
        int b1 = state.b1;
        int i19 = i11 ^ i10 ^ ~(i2 ^ (long__2 | i13)) & interface__4;
        // b1 and static__2 follow the same accumulate-by-XOR pattern. Their new values, i20 and
        // i21, drive much of the second half of the method.
        int i20 = state.b1 = z0 & i18 ^ i19 ^ b1;
        int i21 = state.static__2 = (i18 | z0) ^ i19 ^ state.static__2;
        int synchronized__3 = state.synchronized__3;
        int i22 = c0 & ~synchronized__3 ^ state.G0;
        int transient__41 = state.transient__4;
        int break__2 = state.break__2;
        int i23 = transient__41 & break__2;
        int i24 = state.r1 ^ i23 ^ state.W0;
        int native__2 = state.native__2;
        int i25 = ~i23 & synchronized__3;
        // Q, W and package__2 are read here at their previous values. All three are replaced
        // further down, so moving this line below those writes would change the result.
        int i26 = state.n ^ i25 ^ ~(state.Q ^ i23 & synchronized__3) & native__2 ^ state.W
                ^ state.package__2;
        int i27 = state.throws__2 = ~state.f & i26 ^ state.V ^ state.throws__2;
        int i28 = state.J & i26;
        int i29 = state.j0 = state.p1 ^ i28 ^ state.j0;
        int i30 = ~state.l1;
        int i31 = state.class__3 = state.p ^ i30 & i26 ^ state.class__3;
        int i32 = ~state.G;
        // i32 is ~G taken before this assignment, so the new G depends on the old one. Example:
        // old G = 0b0101 and i26 = 0b0011 give i32 & i26 = 0b0010 on four bits.
        int i33 = state.G = state.U0 ^ i32 & i26 ^ transient__41;
        int i34 = ~(state.Z0 ^ i25) & native__2 ^ state.e1;
        int i35 = (i22 ^ i24 & native__2) & s ^ i34 ^ state.void__2;
        state.void__2 = i35;
        int extends__2 = state.extends__2;
        int i36 = extends__2 ^ i35;
        int d = state.d;
        int i37 = ~i36 & d;
        int i38 = d & i36;
        int l = state.l;
        int i39 = i36 ^ i37;
        int i40 = ~i39 & l;
        int i41 = i39 ^ l;
        int u0 = state.u0;
        int i42 = ~extends__2 & i35;
        int i43 = u0 ^ i42;
        int i44 = ~i43 & l;
        int i45 = ~(~i42 & i35) & d;
        int i46 = ~i35;
        int i47 = d & i46;
        int i48 = l | extends__2 ^ i47;
        int i49 = extends__2 & i35;
        int i50 = ~l;
        int t = state.t;
        int i51 = t | i37 ^ i49 & i50;
        int i52 = ~t;
        int i53 = i49 ^ i47;
        int z = state.z;
        int i54 = i36 ^ i38;
        int i55 = state.T;
        int i56 = d & i49;
        int i57 = (extends__2 ^ i56) & l;
        int i58 = extends__2 & i46;
        int i59 = ~i58;
        // i55 holds T, which this method never writes, so it gates the same bits on every call
        // until other code changes T.
        int i60 = state.m = ((z ^ i53 & l) & i52 ^ i44) & i55 ^ (i59 & d ^ i42 ^ i40 ^ state.o0)
                ^ state.m;
        int i61 = i35 | extends__2;
        int i62 = i45 ^ i61;
        int i63 = ~i61 & d;
        // Q is overwritten here, after its old value was consumed in i26 above, and its new value
        // lives on as i64 for the later steps.
        int i64 = state.Q = ~((i43 ^ i53 & i50) & i52 ^ (i58 & d ^ i63 & l)) & i55 ^ (i54 ^ l & i59 ^ i51)
                ^ synchronized__3;
        int i65 = ~i33;
        int i66 = state.i0 ^ i61;
        int i67 = ~(i61 ^ i47) & l;
        int i68 = state.if__3 = ~(i66 ^ i57 ^ (i42 ^ i63 ^ i67) & i52) & i55 ^ (i41 ^ (i62 ^ i48 | t))
                ^ state.if__3;
        int i69 = state.C0 = (i54 ^ l & i35 | t) ^ (i62 ^ i57)
                ^ (i37 ^ ~(i61 ^ i56) & l ^ (t | i35 ^ i45 ^ i67)) & i55 ^ state.C0;
        // r is read inside this expression and then replaced by the result i70, so the old r feeds
        // the new one.
        int i70 = (transient__41 | state.switch__2) ^ state.i ^ state.w0 ^ state.r;
        state.r = i70;
        int instanceof__4 = state.instanceof__4;
        int const__3 = state.const__3;
        int i71 = ((i70 | instanceof__4) ^ instanceof__4) & const__3;
        int u = state.u;
        int i72 = ~i70;
        int i73 = u & i72;
        int new__3 = state.new__3;
        int i74 = new__3 ^ i73;
        int i75 = long__2 & i72;
        int i76 = u ^ i75;
        int j = state.j;
        int i77 = j & i76;
        int i78 = ~i76 & j;
        int i79 = extends__2 & i72;
        int i80 = i79 & i46;
        int i81 = state.Q0;
        int i82 = state.E0;
        int i83 = i82 ^ (i70 | i81);
        int i84 = ~(~j & i73) & instanceof__4;
        int v = state.v;
        int i85 = state.P0;
        int i86 = ~(i85 ^ v & i72) & const__3;
        int i87 = (i74 ^ ~(boolean__2 ^ new__3 & i72) & j) & instanceof__4;
        int implements__3 = state.implements__3;
        int i88 = implements__3 ^ (i70 | boolean__2);
        int i89 = ~(boolean__2 ^ i73) & j;
        int i90 = state.T0;
        int i91 = i70 | i82;
        int i92 = instanceof__4 ^ i91;
        int i93 = (i90 ^ (const__3 | i92)) & i46;
        int i94 = (v ^ i79) & const__3 ^ i90;
        int i95 = ~const__3;
        // With the precedence rules, the final | i35 applies to the whole XOR chain before it.
        int i96 = i83 ^ ~(i81 & i72 ^ extends__2) & const__3 | i35;
        int i97 = state.V0 | i70;
        int i98 = u ^ i97;
        int i99 = boolean__2 ^ i70;
        int i100 = (state.e | i70) ^ instanceof__4;
        int i101 = i97 ^ new__3;
        int i102 = i35 | (i90 ^ i90 & i72) & i95;
        int i103 = ~(state.else__2 ^ i75) & j;
        int i104 = long__2 ^ i70;
        int i105 = i104 ^ state.K;
        int i106 = state.D ^ (i90 | i70) | i35;
        int import__2 = state.import__2;
        int i107 = ~(boolean__2 ^ state.k0 & i72) & j;
        int i108 = (i106 ^ i100 | import__2) ^ (i85 ^ i70 ^ i86 ^ i96) ^ state.g;
        // g is replaced by i108. i109 (its complement), i21 and i126 then feed the run of fields
        // rebuilt below.
        state.g = i108;
        int i109 = ~i108;
        int i110 = i21 & i109;
        int i111 = state.I ^ i70;
        int i112 = j & i111;
        int i113 = i108 | i21;
        int i114 = i98 ^ i112;
        int b = state.b;
        int continue__3 = state.continue__3;
        int i115 = i101 ^ i78;
        int i116 = i70 ^ i71;
        int i117 = state.continue__3 = (~i114 & instanceof__4 ^ i114) & ~b
                ^ (i99 ^ i107 ^ instanceof__4 & (i104 ^ i112)) ^ continue__3;
        int i118 = i91 & i46;
        int i119 = ~import__2;
        int i120 = long__2 ^ (i70 | u);
        int i121 = ~(i120 ^ state.X) & instanceof__4;
        int i122 = i82 ^ i91 ^ i80 | import__2;
        int i123 = (boolean__2 ^ ~(new__3 ^ ~(i70 | long__2) & j) & instanceof__4 | b) ^ (i105 ^ i87)
                ^ state.double__2;
        state.double__2 = i123;
        int i124 = ~i123;
        int i125 = state.W = i31 & i124;
        // i0 was already read into i107, so that earlier use saw the previous i0.
        state.i0 = i123 ^ i31;
        int i126 = (b | ~(i111 | j) & instanceof__4 ^ (i76 ^ j & i72)) ^ (i89 ^ i120 ^ i84) ^ state.volatile__4;
        state.volatile__4 = i126;
        int i127 = i126 & i109;
        int i128 = ~i21;
        int i129 = i126 & i128;
        int i130 = i129 & i109;
        // new__3 is overwritten here, but the local new__3 captured above keeps the old value for
        // its earlier uses in this call.
        state.new__3 = i130;
        int i131 = i108 | i126;
        // From here, many fields (switch__2, I, e1, p, D, K, U0, P0 and more) are rebuilt only
        // from i21, i108 and i126, with no XOR against their old contents. Every read of those
        // fields in this method therefore had to come before this block.
        state.switch__2 = i126 ^ i131;
        int i132 = i21 ^ i126;
        int i133 = i132 & i109;
        state.I = i132 ^ i127;
        state.e1 = (i108 | i132) ^ i21;
        state.p = i126 ^ i113;
        state.D = i129 ^ i131;
        state.K = i126 ^ i108;
        int i134 = i21 | i126;
        state.U0 = i134;
        state.P0 = i134 ^ i110;
        int i135 = i108 | i134;
        state.o0 = i129 ^ i135;
        state.w0 = i134 ^ i130;
        state.u0 = i134 ^ i127;
        int i136 = ~i126;
        state.T0 = i134 & i136 ^ i113;
        state.z = i135;
        state.W0 = i131;
        int i137 = i21 & i136;
        int i138 = i137 & i109;
        state.s1 = i21 ^ i138;
        state.J = i127 ^ i137;
        state.strictfp__3 = i134 ^ i138;
        state.else__2 = i137 ^ i133;
        int i139 = i21 & i126;
        state.k0 = i139 ^ i133;
        state.Q0 = i139 ^ i113;
        state.i = i139 ^ i130;
        state.d1 = (i108 | i139) ^ i21;
        // i119 is ~import__2, so i140 keeps only the bits of i116 ^ i118 where import__2 is 0.
        int i140 = (i116 ^ i118) & i119;
        state.r1 = ~i139 & i126;
        int i141 = i82 & i72;
        int i142 = extends__2 ^ i141;
        int i143 = import__2 | i94 ^ (state.p0 ^ i142) & i46;
        int i144 = i142 ^ i92 & i95 ^ i93 ^ i122 ^ state.A0;
        state.A0 = i144;
        int i145 = ~i144;
        int i146 = i126 & i145;
        state.p1 = i60 & i145;
        int final__3 = state.final__3;
        int i147 = i115 ^ i121 ^ (b | i88 ^ i77 ^ instanceof__4 & (u ^ implements__3 & i72 ^ i103)) ^ final__3;
        state.l1 = i147;
        int i148 = i147 & i65;
        // break__2 accumulates by XOR with its start-of-call value held in the local break__2.
        int i149 = state.break__2 = (i35 | i70 ^ i141 & i95) ^ state.h0 ^ i140 ^ break__2;
        int i150 = i100 ^ (instanceof__4 ^ i79) & i95 ^ i102 ^ i143 ^ state.k;
        state.k = i150;
        // p0 was read into i143 above, before this overwrite.
        state.p0 = i150 | i17;
        int h1 = state.h1;
        int i151 = i64 | i147;
        int i152 = ~transient__41;
        int i153 = i33 | i147;
        int i154 = s & (state.float__3 ^ h1 & i152) ^ state.w ^ state.do23;
        state.do23 = i154;
        int a1 = state.a1;
        int i155 = a1 ^ i154;
        int i156 = state.M0;
        int i157 = ~i156 & i154;
        int i158 = i55 & i157;
        int j1 = state.j1;
        int q0 = state.q0;
        int i159 = (i55 & ~i157 ^ j1) & q0;
        int t0 = state.t0;
        int i160 = t0 ^ i157;
        int i161 = q0 & (i55 | i160);
        int i162 = i154 & i156;
        int i163 = state.L;
        int i164 = i55 & (i163 ^ i162);
        int i165 = i55 & ~(t0 ^ i162);
        int i166 = j1 ^ i154;
        int i167 = j1 ^ ~state.S & i154;
        int i168 = t | i166 ^ i55 & (~t0 & i154 ^ i156) ^ (i166 & ~i55 ^ i167) & q0;
        int i169 = state.A;
        int i170 = (~(i163 ^ i157 ^ i164) & q0 ^ (~i169 & i154 ^ i158)) & t;
        int i171 = ~a1 & i154 ^ i169;
        // finally__2 uses R0 at its previous value, because R0 is reassigned only a few lines
        // below.
        int i172 = state.finally__2 = i159 ^ (i155 ^ i55 & i160) ^ t & ~(~(state.R0 ^ i171) & q0)
                ^ state.finally__2;
        int i173 = ~(i55 & (i157 ^ j1)) & q0 ^ (i160 ^ i55 & ~(i156 ^ i162));
        int i174 = state.this__2 ^ (((i171 ^ i164) & q0 ^ (i167 ^ (i156 ^ i154) & i55)) & t ^ i173);
        state.this__2 = i174;
        int i175 = i174 & i124;
        state.E0 = i175;
        state.V0 = ~i175 & i174 ^ i31;
        // The nested assignment sets V to i17 | i174 and then ORs that with i150 to form a1. The
        // old a1 was already used through the local a1 in i155 and i171.
        state.a1 = i150 | (state.V = i17 | i174);
        int i176 = ~i17;
        // R0 becomes i174 & ~i17, and w becomes i174 & ~R0, which reduces to i174 & i17. Example:
        // i174 = 0b1100 and i17 = 0b1010 give R0 = 0b0100 and w = 0b1000.
        state.w = ~(state.R0 = i174 & i176) & i174;
        int i177 = ~i174;
        int i178 = i31 & i177;
        int i179 = i174 & i123;
        state.A = i179 ^ i178;
        state.j1 = i17 ^ i174;
        int i180 = i31 & i174;
        state.v = i175 ^ i180;
        state.L0 = i179 ^ i180;
        int i181 = i123 & i177;
        state.n = (i181 | i174) ^ i31;
        state.S = i181 ^ i31 & i179;
        state.U = i181 ^ i180;
        state.float__3 = i175 ^ i178;
        // abstract__2 = i17 & ~i174, and D0 = abstract__2 | i174, which equals i17 | i174. For i17
        // = 0b1010 and i174 = 0b1100, this gives abstract__2 = 0b0010 and D0 = 0b1110.
        state.D0 = (state.abstract__2 = i17 & i177) | i174;
        int i182 = i123 ^ i174;
        state.a0 = i182;
        state.c1 = i31 & ~i182 ^ i182;
        int i183 = i31 & i182;
        state.R = i182 ^ i183;
        state.y = i182 ^ i178;
        state.Y0 = i174 ^ i183;
        state.r0 = i123 ^ i180;
        state.F0 = i17 & i174;
        int i184 = state.char__2 = i173 ^ i168 ^ state.char__2;
        int i185 = state.P & i154 ^ i156 ^ i165 ^ i161 ^ i170 ^ state.int__3;
        state.int__3 = i185;
        int i186 = ~i146;
        int i187 = i34 ^ ((synchronized__3 | final__3 & transient__41 ^ state.x) ^ state.g0) & ~s
                ^ state.g1;
        int n1 = state.n1;
        int i188 = ~n1;
        int super__3 = state.super__3;
        int i189 = i187 & i188;
        int i190 = super__3 | i189;
        int i191 = state.Y & i187 ^ state.t1;
        int i192 = state.F;
        int i193 = ~i191 & i192;
        int i194 = ~state.m1;
        int i195 = state.v1 ^ i194 & i187;
        state.v1 = (i189 ^ n1) & super__3;
        int i196 = ~(~state.e0 & i187 ^ state.s0) & i192;
        int i197 = ~i187 & state.f1;
        int i198 = ~super__3;
        state.s0 = i187 & i198;
        int i199 = i187 & n1;
        int i200 = state.H;
        int f0 = state.f0;
        int i201 = ~i200 & i187 ^ f0;
        int i202 = state.i1 & i187;
        int i203 = ~(state.X0 ^ i202) & i192;
        int i204 = ~(~state.goto__2 & i187 ^ state.C) & i192;
        int o = state.o;
        int i205 = f0 ^ (o | i187);
        int o1 = state.o1;
        int i206 = n1 ^ i199;
        int i207 = z0 & ~(state.B0 ^ i192 & (o1 ^ i187 & f0));
        // c is only ever combined by XOR here, so its bits flip wherever i195 ^ i204 ^ i207 has a
        // 1. Applying the same mask twice would restore c.
        state.c ^= i195 ^ i204 ^ i207;
        int i208 = (~state.d0 & i187 ^ o) & i192;
        int i209 = state.I0;
        int i210 = i186 & i185;
        int i211 = ~i209 & i187 ^ o1 ^ i193 ^ z0 & ~(state.k1 ^ i202) ^ state.throw__3;
        state.throw__3 = i211;
        int i212 = i211 ^ i126;
        int i213 = i212 & i145;
        int i214 = i144 | i212;
        int i215 = i212 ^ i214;
        int i216 = i126 & ~i211;
        int i217 = i211 & i136;
        // i27 is the throws__2 value computed earlier in this call, so this step depends on that
        // write having happened first.
        int i218 = i211 ^ i214 ^ ~((i211 | i126) ^ i213) & i185 ^ (i27 | i216 ^ i217 & i145 ^ ~i216 & i185);
        int i219 = ~i27;
        int i220 = (i216 & i145 ^ i185 & ~i217) & i219 ^ (i217 ^ (i144 | i216) ^ ~(i211 ^ i213) & i185);
        int for__3 = state.for__3;
        int i221 = i126 & i211 ^ (i144 | i211) ^ (i211 & i145 ^ i212) & i185 ^ (i27 | i216 ^ i215 & i185);
        // for__3 accumulates by XOR. The | binds last inside the bracket, so i69 | i220 is formed
        // before the XOR with i221.
        state.for__3 = for__3 ^ (i221 ^ (i69 | i220));
        int i222 = state.B0 = i220 & i69 ^ i221 ^ i192;
        int i223 = (i217 ^ i215 & ~i185 | i27) ^ (i126 ^ i213 ^ i210);
        // j and t are rebuilt from i218 and i223. Their locals still hold the start-of-call values
        // for all the earlier steps that used them.
        state.j = i218 & ~i69 ^ i223 ^ j;
        int i224 = i223 ^ i69 & ~i218 ^ t;
        state.t = i224;
        int i225 = i208 ^ i201 ^ z0 & ~(i187 & ~f0 ^ state.M ^ i196) ^ state.K0;
        state.K0 = i225;
        state.e0 = i225 | i125;
        // One value fills three fields. d0 = i225 & ~i144, and both M and f0 equal d0 & i60. The
        // old M and d0 were already read into i225 and i208 above.
        state.f0 = state.M = (state.d0 = i225 & i145) & i60;
        state.o1 = (i60 | i225) & i219;
        int i226 = i144 | i225;
        state.C = i60 & ~i226;
        state.i1 = i60 & i226;
        int i227 = z0 & ~(i197 ^ ~(i187 & i200 ^ state.l0) & i192) ^ (i205 ^ i203) ^ state.N0;
        state.N0 = i227;
        int i228 = ~i117;
        // i229 is ~i20, the new b1 value, so the terms below that mask with it depend on the b1
        // update having run first.
        int i229 = ~i20;
        int i230 = i227 | i184;
        int i231 = i21 & ((i117 | i230) ^ i230);
        int i232 = i230 & i228;
        int i233 = i227 ^ i232;
        int i234 = i21 & i233;
        int i235 = i233 & i128;
        int i236 = ~i184;
        int i237 = i117 | i230 & i236;
        int i238 = i237 | i21;
        int i239 = i236 & i227 & i228;
        int i240 = i184 ^ i239;
        int i241 = i227 & i228;
        state.X0 = i241;
        int i242 = i227 ^ i184;
        int i243 = i242 & i228;
        int i244 = i21 | i243;
        int i245 = i243 & i128;
        int i246 = i227 ^ i237;
        int i247 = i242 ^ i239;
        int i248 = i29 | i21 & i247;
        int i249 = i227 ^ i241;
        int i250 = i227 & i184;
        int i251 = i250 ^ i117;
        int i252 = ~i29;
        int i253 = ~i227 & i184;
        // b is updated last in its group. The trailing ^ b uses the local copy from before the
        // call, not any value written in between.
        state.b = i68 & (i253 & i228 ^ i238) ^ (i246 ^ i21 & ~i247 ^ (i246 ^ (i242 ^ i232) & i128 | i29)) ^ b;
        int i254 = i242 ^ i21 & ~((~i250 & i184 | i117) ^ i253) ^ (i251 ^ i234) & i252
                ^ i68 & ~(i249 ^ i231 ^ (i249 ^ i253 & i128) & i252) ^ extends__2;
        state.extends__2 = i254;
        state.P = i254 & i224;
        int i255 = state.Z0 = i254 & ~i224;
        int i256 = i206 & i198;
        state.synchronized__3 = i224 ^ i255;
        int i257 = state.return__2 = i68 & ~((i250 ^ i249 & i128) & i252 ^ (i251 ^ (i253 ^ i232) & i128))
                ^ ((i29 | (i230 ^ (i117 | i227) | i21) ^ i117) ^ (i242 ^ i235)) ^ state.return__2;
        // M0 accumulates by XOR with i156, its value at the start of the call, after i156 was used
        // for i157 and i162.
        state.M0 = i68 & ((i21 & ~(i253 ^ i117) ^ i117 | i29) ^ (i240 ^ i245)) ^ (i246 ^ i244 ^ i248) ^ i156;
        int i258 = s & ~(state.n0 & i152 ^ state.J0) ^ state.B ^ state.H0;
        state.H0 = i258;
        int i259 = i258 ^ i199 | super__3;
        int i260 = i187 & i258;
        int i261 = n1 & i258;
        int i262 = ~i261;
        int i263 = i258 & i262;
        int i264 = i263 ^ i187 & ~i263 | super__3;
        int i265 = i187 & i262;
        int i266 = i187 & i261 ^ i258;
        int v0 = state.v0;
        int i267 = i258 & i188;
        int i268 = i187 & i267;
        int i269 = i267 ^ i268;
        state.n0 = ~(i269 ^ super__3 & i262) & v0;
        state.G0 = i192 & ~(~(n1 ^ i268 ^ i190) & v0 ^ i269 & i198);
        int i270 = i261 ^ i268;
        state.final__3 = ~(i270 ^ super__3 & i261) & v0 ^ (i266 ^ (i261 ^ i265) & i198);
        int i271 = n1 ^ i258;
        int i272 = state.B = i187 & ~i271;
        state.J0 = i264 ^ (i271 ^ i187);
        state.Y = i267 ^ i272 ^ super__3;
        state.g0 = i192 & ~(i271 ^ i265 ^ i256 ^ v0 & (i266 ^ i190));
        int i273 = i192 & (~(i267 ^ i260 ^ i259) & v0 ^ (super__3 & ~i270 ^ i266))
                ^ ((state.transient__4 = i258 | n1) ^ i265 ^ i258 & i198 ^ v0 & (i270 ^ super__3 & ~i258))
                ^ native__2;
        state.native__2 = i273;
        int i274 = ~i64;
        int i275 = i273 & i274;
        int i276 = i33 | i273 ^ i275;
        int i277 = i273 ^ i117;
        state.m1 = i277;
        int i278 = i227 & i277;
        // s is replaced here. The local s from the top of the method kept the old value for every
        // earlier use, including i21, i35, i154 and i258.
        int i279 = state.s = i117 ^ i278;
        int i280 = i277 ^ i227;
        int i281 = ~(i117 | i273) & i227 & i229;
        int i282 = i273 & i117;
        int i283 = i282 ^ i227 & i282;
        state.l0 = i149 | i172 & ~(i283 ^ (i20 | i277));
        int i284 = i283 & i229;
        int i285 = i20 | i282;
        int i286 = i172 & ~(i279 ^ i282 & i229);
        int i287 = i227 & i273;
        int i288 = ~i147 & i273;
        state.h1 = i288;
        int i289 = (i288 ^ i64) & i65;
        int i290 = i64 | i288;
        int i291 = i147 | i288;
        int i292 = i291 ^ i64;
        state.short__3 = i292;
        int i293 = i33 | i292;
        int i294 = ~i149;
        int i295 = i64 | i273;
        int i296 = ~i273;
        int i297 = i117 & i296;
        int i298 = i227 & i297 & i229;
        state.y0 = i20 & i297;
        int i299 = ~i297 & i117;
        int i300 = state.o = i278 ^ i299;
        state.public__2 = i20 | ~i299 & i227 ^ i277;
        int i301 = (i297 ^ i281 ^ i286) & i294 ^ (i172 & ~(i227 & i296 ^ i284) ^ (i280 ^ i285)) ^ super__3;
        state.x = i301;
        int i302 = ~i222;
        int i303 = state.I0 = i301 & i302;
        int i304 = i301 & i222;
        state.k1 = i222 ^ i304;
        state.O0 = i303 ^ i222;
        int i305 = i273 ^ i147;
        int i306 = i305 ^ i275;
        int i307 = i149 | i306 & i65;
        int i308 = i296 & i147;
        int i309 = (i64 | i308) ^ i153;
        int i310 = i308 ^ i275;
        state.package__2 = i17 & ~(i309 ^ i309 & i294) ^ (i305 ^ i64 ^ i148 ^ (i149 | i310 ^ i276)) ^ i26;
        int i311 = i291 & i274;
        int i312 = i299 ^ i287;
        int i313 = i288 & i274;
        int i314 = i288 ^ i290 ^ i289;
        int i315 = i64 & i65;
        int i316 = state.S0 = (i149 | i33 & ~i310) ^ (i33 & ~(i308 ^ i64) ^ i306);
        int i317 = ~i308 & i147;
        int i318 = i316 ^ (i294 & (i311 ^ i293) ^ (i33 & (i317 ^ i151) ^ i311)) & i176 ^ i187;
        state.g1 = i318;
        int i319 = ~i318;
        state.E = i222 & i319 ^ i304;
        int i320 = i318 ^ i222;
        state.x0 = i320;
        int i321 = i301 & i320;
        state.implements__3 = i318 ^ i321;
        state.u = i222 ^ i321;
        state.goto__2 = i257 & i319;
        // u1 = i318 & i222 is stored and i322 is its complement. ~(i322 & i222) & i301 therefore
        // keeps the bits of i301 where i222 is 0 or i318 is 1.
        int i322 = ~(state.u1 = i318 & i222);
        int i323 = ~(i322 & i222) & i301;
        state.f = i257 & i318;
        int i324 = i318 | i222;
        state.X = i324;
        int i325 = i301 & i324;
        state.q = i320 ^ i325;
        state.x1 = i304 ^ i324;
        // protected__4 is ~i324 & i301, meaning the bits of i301 set where both i318 and i222 are
        // 0.
        int i326 = state.protected__4 = ~i324 & i301;
        state.y1 = i222 ^ i325;
        state.z1 = i324 ^ i301;
        state.b0 = i324 ^ i301 & i322;
        state.A1 = ~(i324 & i302) & i301;
        state.B1 = i318 ^ i326;
        int i327 = i318 & i302;
        state.c0 = i327 ^ i321;
        int i328 = state.D1 = i301 & i327;
        state.t1 = i327 ^ i323;
        state.C1 = i324 ^ i328;
        int i329 = (i317 ^ i295) & i65;
        state.N = i149 | i308 ^ i311 ^ i329;
        state.O = i17 & (i314 ^ (i149 | i64 ^ i329)) ^ (i308 ^ i313 ^ i315 ^ i307) ^ i1;
        int i330 = i273 & i228;
        state.Z = i330;
        int i331 = i227 & i330 ^ i330;
        int i332 = i227 & ~i330;
        int i333 = i117 | i330;
        // E1 is assigned inside the expression and also reused at once for h0 through the
        // surrounding parentheses.
        state.h0 = i172 & ((state.E1 = i333 ^ i227) ^ i298);
        state.w1 = i300 ^ (i333 ^ i332) & i229;
        state.H = i333 ^ i241 & i229;
        // e is set first, then f1 from e, then const__3 from f1 XORed with its old value held in
        // the local const__3.
        state.const__3 = (state.f1 = (state.e = i277 ^ (i330 ^ i332) & i20) ^ i172 & ~i331)
                ^ (i149 | i331 ^ i172 & (i312 ^ (i20 | i330))) ^ const__3;
        // L was read into i163 above, before this final overwrite, so the value written here is
        // the one the next call starts from.
        state.L = i292 ^ (i33 | i288 ^ i275);
    }
}
