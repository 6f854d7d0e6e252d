/*
 * Advances a large bit-sliced state held in a zzaqf object by one round on each permute call. It
 * reads dozens of the object's int fields into locals, combines them with only NOT, AND, OR and
 * XOR, and writes new words back into the same object. With no shifts or arithmetic, bit i of
 * every result depends only on bit i of the inputs, so the 32 bit positions act as 32 independent
 * lanes. Many updates fold the new value into the field's previous value. Later expressions read
 * either locals captured near the top or fields already rewritten in this call, so statement order
 * decides which round's value each term sees.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapt;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * permute is the only operation, and its whole effect is the mutation of the object in state. Two
 * calls advance that object two rounds, because each call starts from what the previous call
 * stored.
 */
public final class StatePermuter2 implements BlockTransform {
    /**
     * The reference is fixed after construction, but the object's fields are rewritten on every
     * permute call, so any other holder of the same zzaqf instance sees each round's results.
     */
    public final zzaqf state;

    public StatePermuter2(zzaqf state, zzapt permuter) {
        // Keeps the given object by reference, so permute mutates the caller's instance rather
        // than a private copy.
        this.state = state;
    }

    // Runs one bit-sliced mixing round over the shared state words; the buffers are left untouched.
    @Override
    public final void permute(byte[] src, byte[] dst) {
        // The local alias names the same object, so every write through state below changes
        // this.state.
        zzaqf state = this.state;
        int x = state.x;
        // Captures the value from before this round. state.static__2 is overwritten further down,
        // and its new value is XORed with this captured copy, not with the freshly stored field.
        int staticWord = state.static__2;
        // Java binds ~ tightest, then &, then ^, then |, so this reads (x & ~staticWord) ^ R0.
        // With x = 0b1100, staticWord = 0b1010 and R0 = 0b0001, the masked term is 0b0100 and v0
        // is 0b0101. The same precedence governs every unparenthesised expression below.
        int v0 = x & ~staticWord ^ state.R0;
        int j0 = state.j0;
        int v1 = (v0 | j0) ^ state.z ^ state.u ^ state.b;
        int continueWord = state.continue__3;
        // state.a0 is read here before it is replaced by v83 further down, so v2 mixes in the
        // previous round's a0.
        int v2 = ((state.s0 | continueWord) ^ state.Y | staticWord) ^ state.e1 ^ state.a0;
        int ifWord = state.if__3;
        // The right side is evaluated with the old abstract__2 before the assignment stores it, so
        // the field becomes (v2 & ifWord) ^ T0 ^ old, and v3 carries that new value into the later
        // terms.
        int v3 = state.abstract__2 = v2 & ifWord ^ state.T0 ^ state.abstract__2;
        int v4 = state.u0 ^ state.I ^ state.this__2;
        int transientWord = state.transient__4;
        int v5 = v4 & transientWord;
        int s = state.s;
        int v6 = ~v5;
        // v7 = s & ~v5 and v8 = s & v5 split s by the v5 mask. In a lane where v5 is 1, v7 is 0
        // and v8 equals s; where v5 is 0 the roles swap. The two never share a set bit, so v7 | v8
        // equals s.
        int v7 = s & v6;
        int v8 = s & v5;
        int k = state.k;
        int v9 = ~v8 & k;
        int v10 = k & v5;
        // v6 & transientWord reduces to transientWord & ~v4, so v11 is s except in lanes where
        // transientWord is 1 and v4 is 0, where it is forced to 0. For example, transientWord = 1,
        // v4 = 0, s = 1 gives v11 = 0.
        int v11 = ~(v6 & transientWord) & s;
        int v12 = v5 ^ v11 | k;
        int m1 = state.m1;
        int p1 = state.p1;
        int defaultWord = state.default__2;
        int v13 = p1 ^ (v4 | m1) ^ defaultWord;
        int m0 = state.m0;
        int v14 = ~v4;
        int v15 = m0 & v14;
        int v16 = p1 ^ v15 & defaultWord;
        int protectedWord = state.protected__4;
        int v17 = ~protectedWord;
        int p = state.p;
        int v18 = (p ^ m1 & v14) & defaultWord;
        int v19 = v4 | transientWord;
        int v20 = v4 ^ s & v19;
        int v21 = defaultWord | v20 ^ v10;
        int v22 = k & v20;
        int v23 = v19 | k;
        int v24 = v19 ^ v7;
        int v25 = v24 ^ k;
        // ~v19 & s and v19 never overlap, so their XOR equals v19 | s, and v26 is k in exactly the
        // lanes where both v19 and s are 0.
        int v26 = ~(~v19 & s ^ v19) & k;
        int v27 = ~k;
        int f1 = state.f1;
        int v28 = ~transientWord & v4;
        int v29 = f1 ^ (v28 ^ v11) & v27;
        int v30 = s & v28;
        int v31 = v27 & v28 ^ v24 | defaultWord;
        int v32 = ~defaultWord;
        int v33 = v4 ^ transientWord;
        int v34 = s & v33;
        int q = state.q;
        int v35 = v30 ^ v33;
        int v36 = v5 ^ ~v33 & s;
        int v37 = (~(v5 ^ v30) & k ^ (v28 ^ v8)) & v32 ^ v25;
        int v38 = q & v14;
        int classWord = state.class__3;
        int v39 = transientWord & v14;
        int v40 = ~(v4 ^ (v4 ^ (q ^ v38) & defaultWord) & v17) & classWord;
        int v41 = s & v39;
        int v42 = v33 ^ v41 ^ v9 | defaultWord;
        int c = state.c;
        int v43 = (k & ~v41 ^ (v4 ^ v11) | defaultWord) ^ (v28 ^ s ^ v22) ^ (k & (v39 ^ v41) ^ v35 ^ v31) & c
                ^ state.z0;
        // z0 is updated from its own previous value, and v43 and its complement v46 then carry
        // this round's z0 into the mixing further down.
        state.z0 = v43;
        int v44 = state.n1 | v43;
        // G is rewritten near the end of this call, so v45 and v51 use the G stored by the
        // previous round.
        int v45 = state.G;
        int v46 = ~v43;
        int j1 = state.j1;
        int v47 = v43 | j1;
        int v48 = v37 ^ ~(v36 ^ k & v41 ^ (f1 ^ k & v39) & v32) & c ^ state.do23;
        // do23 follows the same pattern: the new word is XORed with the old field, and v48 feeds
        // the M0, t0 and T terms that follow.
        state.do23 = v48;
        int v49 = state.M0;
        int v50 = v48 & v49;
        int v51 = v45 & v46;
        int t0 = state.t0;
        int v52 = ~t0;
        // P0 here is the value left by the previous call. It is reassigned later inside the
        // expression that computes v345.
        int v53 = state.P0 ^ v50;
        int v54 = ~v49;
        int v55 = v48 & v54;
        int v56 = v55 ^ t0;
        int v57 = state.T;
        int v58 = v57 & v56;
        int v59 = v55 & v57;
        int v60 = v49 ^ v48;
        int v61 = ~v56 & v57;
        // d1 and, two statements on, q1 are both read before this call assigns them near the end,
        // so these terms use last round's values.
        int v62 = v60 ^ state.d1;
        int v63 = v57 & v62;
        int v64 = ~v57;
        int v65 = v49 | v48;
        int v66 = ~v48;
        int v67 = v65 & v66;
        int v68 = v57 | v67;
        int v69 = ~v62 & v57;
        int v70 = (v67 ^ state.q1) & v57;
        int v71 = v65 ^ state.Q;
        int v72 = v49 ^ v48 & v52;
        int v73 = v66 & v49;
        int k1 = state.k1;
        int v74 = v5 ^ v34;
        int v75 = (v35 ^ v12) & v32;
        int v76 = v73 & v52;
        int v77 = t0 ^ v48 | v57;
        int v78 = k & (v39 ^ v11);
        int v79 = state.E0;
        // This groups as protectedWord | (v79 ^ ((v79 ^ v4) & v32)). Where defaultWord is 1, v32
        // is 0 and the inner term collapses to v79; where defaultWord is 0, it becomes v4.
        int v80 = protectedWord | v79 ^ (v79 ^ v4) & v32;
        int v81 = v48 ^ v76 ^ k1;
        int v82 = protectedWord | v38 ^ state.v;
        int returnWord = state.return__2;
        int v83 = v13 ^ v16 & v17 ^ classWord & (v38 ^ (protectedWord | p1 ^ v38 & defaultWord)) ^ returnWord;
        // v83 becomes the new a0, and its NOT v84 masks many of the terms built below.
        state.a0 = v83;
        int v84 = ~v83;
        int packageWord = state.package__2;
        int n = state.n;
        // v85 = v83 & ~packageWord and v96 = v83 & packageWord partition v83. v88 is their union
        // with packageWord, and v103 is packageWord ^ v83. For a lane with packageWord = 1 and v83
        // = 1, this gives v85 = 0, v96 = 1, v88 = 1 and v103 = 0.
        int v85 = ~packageWord & v83;
        int v86 = n & v85;
        int v87 = v85 ^ n ^ state.new__3;
        int v88 = packageWord | v83;
        int v89 = ~v88 & n;
        int strictfpWord = state.strictfp__3;
        int v90 = (v83 ^ v89) & strictfpWord;
        int v91 = n & v88;
        int v92 = state.G0 ^ ~v89 & strictfpWord;
        int v93 = v88 ^ n;
        int v94 = strictfpWord | v93;
        int v95 = state.J0 ^ v88;
        int v96 = v83 & packageWord;
        int v97 = strictfpWord | v96;
        int v98 = v96 ^ n ^ strictfpWord;
        int v99 = state.C;
        int v100 = ~v96 & v83;
        int v101 = (v99 ^ v100 | strictfpWord) ^ n;
        int v102 = state.c1 ^ v100;
        int v103 = packageWord ^ v83;
        int v104 = strictfpWord | v103 ^ v91;
        int v105 = n & v103;
        int v106 = ~v102 & strictfpWord;
        int v107 = ~strictfpWord;
        int v108 = ~(v88 & v84 ^ v105) & strictfpWord;
        int v109 = state.J ^ v83;
        int v110 = v88 ^ ~v103 & n | strictfpWord;
        int v111 = state.F0 ^ v109;
        int v112 = strictfpWord & v84;
        int v113 = v83 ^ n & v84;
        int v114 = strictfpWord | v113;
        int v115 = state.F & v14;
        int v116 = p ^ v115;
        int v117 = state.B ^ v116;
        int v118 = m1 ^ v15;
        int v119 = protectedWord | v116 & defaultWord ^ v118;
        int v120 = (m0 ^ v115) & defaultWord;
        int v121 = v4 ^ s;
        int v122 = v121 ^ v23 ^ v42;
        // The chained assignment reads the old for__3 on the right before storing, so v123 is the
        // updated word. It is used only later, to mask m1.
        int v123 = state.for__3 = v75 ^ (v74 ^ v78) ^ ~(v121 ^ v26 ^ v21) & c ^ state.for__3;
        int v124 = v4 | q;
        int v125 = state.W ^ v124;
        int doubleWord = state.double__2;
        int v126 = classWord & ~(v125 ^ v18 ^ (protectedWord | (doubleWord ^ v124) & v32));
        int v127 = state.long__2 ^ (v118 ^ defaultWord & (v4 | m0) ^ v80 ^ v40);
        state.long__2 = v127;
        int v128 = state.Z | v127;
        int v129 = v1 ^ v127;
        int v130 = v128 ^ state.D;
        int r0 = state.r0;
        int v131 = ~v127;
        int v132 = r0 & v131 ^ state.o0;
        // This uses the captured staticWord, so static__2 becomes (v132 ^ (v130 & v46)) ^ the
        // value it held on entry. b1 on the next statement is updated against its own old value in
        // the same way.
        int v133 = state.static__2 = v132 ^ v130 & v46 ^ staticWord;
        int v134 = state.b1 = v43 & ~v130 ^ v132 ^ state.b1;
        int v135 = state.X0 & v131 ^ state.P;
        int v136 = v1 & v131;
        int booleanWord = state.boolean__2;
        int v137 = ~booleanWord;
        int v138 = v1 & v127;
        int v139 = ~v138;
        int v140 = v127 & v139;
        int v141 = booleanWord | v140;
        int v142 = v127 | v1;
        int v143 = (state.l0 | v127) ^ state.y0;
        // state.s receives the new word, while the local s still holds the value read at the top
        // of the method.
        state.s = v143 ^ v135 & v46 ^ s;
        int v144 = state.i = v143 ^ v43 & ~v135 ^ state.i;
        int v145 = ~v1;
        int v146 = state.A0 ^ v4;
        int v147 = v122 ^ (v29 ^ v32 & (state.y ^ v146)) & c ^ state.r;
        // v147 is the new r. Its mask forms, v149 and the importWord splits, drive the block that
        // rewrites g, A0, k and break__2.
        state.r = v147;
        int voidWord = state.void__2;
        int v148 = voidWord | v147;
        int constWord = state.const__3;
        int v149 = ~v147;
        int v150 = constWord & v149;
        int v151 = constWord & v147;
        int v152 = ~v151 & voidWord;
        int v153 = state.L0 ^ v147;
        int importWord = state.import__2;
        int v154 = ~importWord & v147;
        int v155 = constWord & v154;
        int v156 = ~v154;
        int v157 = v147 & v156;
        int v158 = ~v157 & voidWord;
        int v159 = v147 & importWord;
        int v160 = v159 ^ constWord;
        int v161 = state.S0 ^ v150 & voidWord;
        int v162 = v156 & constWord;
        int instanceofWord = state.instanceof__4;
        int v163 = v159 ^ v151;
        int v164 = ~v161 & instanceofWord;
        int v165 = ~voidWord;
        int extendsWord = state.extends__2;
        int v166 = extendsWord | instanceofWord & (v163 ^ v163 & v165);
        int v167 = importWord ^ v147;
        int v168 = v167 ^ v160 & voidWord ^ state.O0;
        int v169 = v147 & v139;
        int v170 = v149 & importWord;
        int v171 = v154 ^ v150;
        int v172 = ~(v170 ^ v150) & voidWord;
        int v173 = ~extendsWord;
        // The compound ^= XORs the whole right side into the previous g and leaves the result in
        // both the field and v174.
        int v174 = state.g ^= v160 ^ v148 ^ instanceofWord & (v167 ^ v150 ^ v163 & voidWord)
                ^ (v157 ^ v172 ^ (v171 ^ ~v170 & voidWord) & instanceofWord) & v173;
        int v175 = v170 | v147;
        int gotoWord = state.goto__2;
        // A0 was read earlier into v146, before this assignment, so r was computed from the
        // previous A0.
        int v176 = state.A0 = (v158 ^ (v152 ^ (v175 ^ v151)) & instanceofWord | extendsWord) ^ v168 ^ gotoWord;
        // k is rebuilt and XORed with the local k captured at the start. Terms that used k earlier
        // in the method keep seeing the old value.
        int v177 = state.k = v173
                & (v175 ^ v155 ^ ~v167 & constWord & voidWord ^ (v153 ^ (v159 ^ v150) & voidWord) & instanceofWord)
                ^ (v154 ^ v162 ^ v172 ^ v164) ^ k;
        int v178 = state.break__2 = v171 ^ (v167 ^ v151) & v165 ^ ~(constWord & v170 ^ v170) & instanceofWord
                ^ v166 ^ state.break__2;
        int v179 = v117 ^ (protectedWord | (q ^ v15) & defaultWord) ^ v126 ^ state.l;
        state.l = v179;
        int e = state.e;
        int v180 = ~v179;
        int v181 = e & v180;
        int v182 = ~state.V;
        int v183 = v125 ^ v120 ^ v119 ^ classWord & (defaultWord & ~v124 ^ v82) ^ state.h;
        state.h = v183;
        int v184 = state.U0 ^ v183;
        int interfaceWord = state.interface__4;
        int elseWord = state.else__2;
        int v185 = elseWord | (interfaceWord | v183);
        int v186 = v43 | v185;
        int v187 = ~elseWord;
        int v188 = ~interfaceWord & v183;
        int v189 = v188 & v46;
        int v190 = v188 ^ elseWord ^ v43;
        int v191 = ~v188 & v183;
        int v192 = v43 | v191;
        int v193 = j1 ^ (v191 ^ elseWord) & v46;
        int v194 = (elseWord | v188) ^ v51;
        int v195 = interfaceWord ^ v183;
        int v196 = v195 & v187;
        int v197 = v183 & interfaceWord ^ v196 ^ v44;
        int v198 = (v191 ^ v185) & v46;
        state.P = v188 ^ v196;
        int v199 = v60 ^ v77;
        int v200 = v55 ^ v55 & v52 ^ v59;
        int v201 = v48 ^ v69;
        int v202 = v48 ^ v70;
        int v203 = v43 | v195 ^ v183 & v187;
        int v204 = ~v183 & interfaceWord;
        int v205 = elseWord | v204;
        int v206 = interfaceWord ^ v205;
        int v207 = v43 | v206;
        state.B = v206 ^ v189;
        int v208 = v204 | v183;
        int v209 = v208 & v187;
        int v210 = v209 ^ v47;
        int v211 = state.p = v209 ^ v186;
        int v212 = v188 & v187;
        state.O0 = v208 ^ v212 ^ (v43 | v195 ^ v209);
        state.R0 = v184 ^ (v43 | v195 ^ v204 & v187);
        int v213 = v212 ^ v204 ^ v43;
        // float__3, implements__3 and public__2 are all reassigned later in this call, so this
        // expression mixes the previous round's values of all three.
        int v214 = returnWord & ~(state.float__3 & ~state.implements__3 & ~state.public__2)
                ^ state.K;
        int t = state.t;
        int v215 = state.h0 ^ (v214 | t);
        // int__3 is captured before it is replaced by v265, so v218 folds in the previous int__3.
        int intWord = state.int__3;
        int v216 = v201 & v84;
        int v217 = v83 | v202;
        int v218 = v215 ^ intWord;
        int f0 = state.f0;
        int throwsWord = state.throws__2;
        int volatileWord = state.volatile__4;
        int v219 = v218 & volatileWord;
        int v220 = ~f0;
        int throwWord = state.throw__3;
        int v221 = throwWord ^ v219;
        int v222 = volatileWord ^ v218;
        int v223 = ~throwsWord;
        int q0 = state.q0;
        // (~q0 & v218) and q0 never overlap, so their XOR equals q0 | v218, and v224 is q0 | v218
        // | throwsWord. Lanes with q0 = 0 and v218 = 0 stay 0 unless throwsWord is 1.
        int v224 = ~q0 & v218 ^ q0 | throwsWord;
        int v225 = state.A ^ v219;
        int v226 = state.Y0;
        int v227 = ~v226 & v218;
        int v228 = q0 ^ v227 | throwsWord;
        int v229 = ~throwWord & v218 ^ state.c0;
        int v230 = state.i0 & v218 | throwsWord;
        int v231 = ~state.H0 & v218 ^ f0;
        int v232 = ~gotoWord;
        int v233 = q0 ^ v226 & v218;
        // The new Y0 is q0 ^ (old Y0 & v218), since v226 holds the old field.
        state.Y0 = v233;
        int v234 = state.H ^ v233 | gotoWord;
        int o = state.o;
        int v235 = v229 ^ v224 ^ v234;
        int v236 = v230 ^ (~volatileWord & v218 ^ v226) ^ (v225 ^ v228 | gotoWord);
        int v237 = v236 ^ ~v235 & o ^ t;
        // v237, the new t, is XORed with the previous t and is masked through v250, v251 and v259
        // to steer voidWord, extendsWord and d in the block that follows.
        state.t = v237;
        int v238 = v50 & v52;
        int v239 = v65 ^ v76;
        int v240 = v200 ^ v217;
        int v241 = v199 ^ v216;
        int v242 = v53 ^ v58;
        int v243 = v56 ^ v68;
        int v244 = v65 ^ v238 ^ v70;
        int v245 = v71 & v64;
        int v246 = v62 ^ v72 & v64;
        int v247 = v73 ^ v238 ^ v61;
        int v248 = v239 ^ v63;
        int v249 = v60 & v64;
        int v250 = ~v237;
        int v251 = voidWord & v250;
        int v252 = ~v251;
        int v253 = extendsWord & v252;
        int v254 = (v251 ^ extendsWord) & v180;
        int v255 = extendsWord & v251 & v180;
        int v256 = voidWord & v252;
        int v257 = ~v256 & extendsWord;
        int v258 = v179 | v257;
        int v259 = v237 ^ voidWord;
        int v260 = extendsWord & v259;
        int v261 = (v259 ^ extendsWord) & v180;
        int d = state.d;
        int v262 = ~(~v259 & extendsWord ^ v251 ^ v181) & d;
        int v263 = v179 | voidWord ^ extendsWord & (v237 & voidWord);
        int v264 = extendsWord & v250;
        // int__3 is overwritten only after v218 has already consumed its old value.
        int v265 = state.int__3 = v241 ^ ~v240 & v237 ^ v218;
        int v266 = v248 & v84;
        int v267 = v247 & v84;
        int v268 = v179 & v182;
        int v269 = v81 | v83;
        int v270 = v243 ^ (v83 | v245);
        int v271 = v250 & (v244 & v84 ^ (v239 ^ v249)) ^ v270 ^ v4;
        state.this__2 = v271;
        int v272 = v237 | voidWord;
        int v273 = state.w0 ^ v272;
        int v274 = v257 ^ v256;
        int v275 = ~(v179 & ~v273 ^ v274) & d;
        int v276 = v179 | v273;
        int v277 = v259 ^ v253;
        int v278 = extendsWord & v237;
        int v279 = (v179 & ~v272 ^ v277) & d;
        int v280 = ~(v246 ^ v266) & v237 ^ v270 ^ state.char__2;
        state.char__2 = v280;
        // Q was read earlier into v71, so the new Q (v133 ^ v280) first affects the next call.
        int v281 = state.Q = v133 ^ v280;
        int v282 = v133 & v280;
        int v283 = v174 & v280;
        int v284 = ~v280;
        int v285 = v133 & v284;
        int v286 = ~v133;
        int v287 = v237 ^ v264;
        int v288 = v287 & v180;
        int v289 = v280 | v133;
        // finally__2 is updated against its own previous value and is not read again in this call.
        state.finally__2 = v242 ^ v267 ^ v237 & v269 ^ state.finally__2;
        int v290 = state.B0 ^ v237;
        int v291 = v237 & v165;
        int v292 = state.synchronized__3 = v277 ^ v258 ^ ~(v291 ^ v278) & d
                ^ (v57 | v251 ^ v255 ^ (v251 ^ v260 ^ (state.D0 ^ v291) & v180) & d)
                ^ state.synchronized__3;
        state.C0 = (v275 ^ ((extendsWord & v291 ^ v291) & v180 ^ v272)) & v64 ^ (v291 ^ v260 ^ v254 ^ v262) ^ o;
        int v293 = voidWord | v291;
        int v294 = (v57 | v264 ^ v263 ^ ~(v287 ^ (v293 ^ extendsWord) & v180) & d) ^ (v290 ^ v268 ^ (v290 ^ v261) & d)
                ^ q;
        state.q = v294;
        int v295 = v271 | v294;
        state.u0 = v294 ^ v295;
        int v296 = ~v271;
        int v297 = v294 & v296;
        // x was read at the top of the method, so the new x = v294 & ~v271 is first seen by the
        // next call. u0, c0 and implements__3 are also derived from v294 and v271.
        state.x = v297;
        state.c0 = ~v176 & v294;
        state.implements__3 = v295;
        int v298 = v293 & extendsWord ^ v272;
        int v299 = v291 ^ v253 ^ v288 ^ v279 ^ ((v276 ^ v298) & d ^ (v274 ^ (v179 | v298))) & v64 ^ ifWord;
        state.if__3 = v299;
        int v300 = v280 & v286;
        int v301 = v127 & v145;
        int v302 = v142 & v131;
        int v303 = v136 & v137;
        int v304 = ~o;
        int v305 = v236 ^ v235 & v304 ^ state.j;
        state.j = v305;
        int v306 = (v127 ^ v305) & v137;
        int v307 = v305 & v138;
        int v308 = v307 & v137;
        int v309 = v129 ^ v305 & v129;
        int v310 = v305 & v131;
        int v311 = v310 & booleanWord;
        int v312 = v305 & v145;
        int v313 = v136 ^ v305 ^ booleanWord;
        int v314 = v127 ^ v310;
        int v315 = v129 ^ v314 & v137 ^ v147 & (v305 ^ (booleanWord | v314))
                ^ (v140 ^ v312 ^ (v129 ^ v305 & v301) & v137 ^ v147 & (v312 ^ v303) | instanceofWord) ^ continueWord;
        state.continue__3 = v315;
        int v316 = ~v134 & v315;
        state.r0 = v316;
        // r0 and i0 both receive v316, after their old values were consumed in v132 and v230. The
        // next call therefore starts with these two fields equal.
        state.i0 = v316;
        int v317 = v285 & v315;
        int v318 = ~v315;
        int v319 = v281 & v318;
        int v320 = ~v300;
        int v321 = ~v299;
        int v322 = v147 & (v138 ^ v310 ^ v303);
        int v323 = v129 ^ v307;
        int v324 = v305 & v1;
        int v325 = booleanWord | v324;
        int v326 = v147 & ~(v127 ^ v305 & v136 ^ v141);
        int v327 = v323 ^ booleanWord & ~(v302 ^ v305 & v139) ^ v169 ^ (instanceofWord | v308 ^ v147 & (v324 ^ v311))
                ^ volatileWord;
        state.volatile__4 = v327;
        state.V = v265 & v327;
        int v328 = v327 & v280;
        state.p0 = v328 ^ v283;
        int v329 = v327 & v284;
        int v330 = ~v329;
        // v327 & ~(v327 & ~v280) reduces to v327 & v280, so v331 equals v328. For v327 = 1 and
        // v280 = 0, v329 is 1 and v331 is 0.
        int v331 = v327 & v330;
        int v332 = v174 & ~v331;
        int v333 = v174 & v330;
        int v334 = v174 & v329;
        state.float__3 = v334;
        state.B0 = v280 ^ v334;
        state.Z = v329 ^ v174 & v328;
        state.V0 = v280 ^ v333;
        int v335 = ~v327;
        int v336 = v174 & v335;
        state.short__3 = v327 ^ v336;
        int v337 = v280 ^ v327;
        state.S0 = v337;
        int v338 = v309 ^ v325;
        int v339 = (v221 ^ v227 & v223) & v232;
        int v340 = v222 ^ v228;
        int v341 = v301 ^ v305;
        int v342 = v231 ^ v218 & v220 & v223;
        state.A = v333 ^ v337;
        state.y0 = v174 & ~v337 ^ v328;
        state.R = v174 & v337 ^ v331;
        int v343 = v280 | v327;
        state.k1 = v343 ^ v334;
        state.u = v343 ^ v332;
        state.T0 = v337 ^ v336;
        state.J = v343 ^ v336;
        int v344 = v280 & v335;
        state.public__2 = v344;
        state.Z0 = v174 & v344;
        state.U0 = v344 ^ v334;
        // The inner assignment stores v344 | v327 into P0 and then ANDs that value with v174. P0
        // and the result v345 both come from this round.
        int v345 = v174 & (state.P0 = v344 | v327);
        state.G0 = v337 ^ v345;
        state.J0 = v280 ^ v345;
        int v346 = ~v140 & v305;
        int v347 = ~instanceofWord;
        int v348 = (v326 ^ (v323 ^ (booleanWord | v129 ^ v346))) & v347 ^ (v338 ^ v322) ^ state.final__3;
        state.final__3 = v348;
        int v349 = ~v178 & v348;
        state.z = v178 ^ v349;
        int v350 = v178 ^ v348;
        state.h0 = v348 & v178;
        int v351 = v138 ^ v346 ^ v306;
        int v352 = (v147 & v351 ^ (v341 ^ (v1 ^ v305) & v137)) & v347 ^ (v313 ^ v147 & ~v351) ^ doubleWord;
        state.double__2 = v352;
        int v353 = v294 | v352;
        state.e = v353 ^ v297;
        int v354 = ~v294;
        state.Y = v271 | v353 & v354;
        int v355 = v352 & v294;
        state.w0 = v355;
        int v356 = v271 | v355;
        state.X0 = v353 ^ v356;
        state.K0 = (state.I = ~v355 & v294) ^ v271;
        state.y = v352 ^ v297;
        int v357 = v352 ^ v294;
        state.M = v357;
        state.L = v355 ^ (v271 | v357);
        state.g0 = v353 ^ v357 & v296;
        int v358 = v352 & v354;
        state.o0 = v358 ^ v356;
        int v359 = v358 & v296;
        state.m = v294 ^ v359;
        state.x0 = v359;
        state.H = v359 ^ v357;
        // S is read before it is replaced by v294 | v423, so v360 uses the previous S.
        int v360 = v342 ^ (gotoWord | v233 ^ state.S);
        int f = state.f;
        int v361 = v340 ^ v339;
        int v362 = v315 & v320 & v321;
        int v363 = v280 | v285;
        int v364 = v95 ^ v90;
        int v365 = o & ~v360 ^ v361 ^ f;
        state.f = v365;
        int v366 = v111 ^ (v365 | v101);
        int v367 = (v100 ^ v86 ^ v112 ^ (v113 ^ v108 | v365)) & v54;
        int v368 = ~v365;
        int v369 = v98 ^ v93 & v368 ^ (v49 | v89 ^ v110 ^ (v365 | v94)) ^ classWord;
        state.class__3 = v369;
        state.E = v369 | v271;
        state.W0 = v295 & ~v369;
        int v370 = (v365 | v102 ^ (v96 ^ v105) & v107) ^ (v109 ^ v104) ^ (v49 | v97 ^ (v365 | v106)) ^ transientWord;
        state.transient__4 = v370;
        int v371 = ~v370;
        state.Q0 = v292 & ~(v178 & v371);
        int v372 = v177 & v371;
        state.h1 = v372;
        // h1, p1, w and d0 all receive v372. p1 was consumed in v13 and v16 before this write, so
        // this round used the old p1.
        state.p1 = v372;
        // k0 is stored as v177 & v370 inside the expression, and e0 keeps v271 only in lanes where
        // that k0 bit is 0.
        state.e0 = v271 & ~(state.k0 = v177 & v370);
        state.w = v372;
        state.D = v370 & v349;
        state.g1 = v350 & v371;
        state.F0 = v372 & v271;
        int v373 = v299 | v317;
        state.d0 = v372;
        state.throws__2 = v366 ^ (v49 | v92 ^ v87 & v368) ^ throwsWord;
        int v374 = v364 ^ v114 & v368 ^ v367 ^ j0;
        state.j0 = v374;
        int v375 = v374 & v300;
        int v376 = v375 & v318;
        int v377 = v315 | v300 ^ v374;
        int v378 = v374 & v133;
        int v379 = v282 ^ v378;
        int v380 = v379 & v318;
        int v381 = v374 & v363;
        int v382 = v315 | v381;
        int v383 = ~v289 & v374;
        int v384 = v281 ^ v383;
        state.C = v384;
        int v385 = (v384 ^ v319) & v321;
        int v386 = v374 & v286;
        int v387 = v281 ^ v386;
        int v388 = v315 | v133 ^ v378;
        int v389 = v374 & v285 ^ v377 | v299;
        int v390 = v299 & (v315 | v374);
        int v391 = ((v300 ^ v378) & v318 ^ v379) & v321;
        int v392 = v133 ^ ~v281 & v374;
        int v393 = v315 | v392;
        int v394 = state.K = v392 ^ (v315 | v386);
        int v395 = v300 ^ v383;
        int v396 = v281 ^ v374 & v284;
        state.E0 = v396;
        int v397 = (v315 | v280 ^ v375) ^ v384 ^ v362;
        int v398 = v183 ^ v209 ^ v207;
        int v399 = v195 ^ v205 ^ v203;
        int v400 = v396 ^ v388;
        int v401 = v299 | v400;
        int v402 = v396 ^ v380 | v299;
        int v403 = state.W = (v133 ^ v374 & v320) & v318;
        int v404 = v300 ^ v381;
        int v405 = v360 & v304 ^ v361 ^ state.switch__2;
        // switch__2 is updated against its old value, and its complement v407 gates the v, F, b0
        // and protected__4 updates that follow.
        state.switch__2 = v405;
        int v406 = (v193 ^ (v405 | v197)) & v3;
        int v407 = ~v405;
        int v408 = v315 ^ v316;
        int v409 = state.v = v213 ^ (v183 ^ v198) & v407;
        state.F = v190 ^ (v405 | v204);
        int superWord = state.super__3;
        int v410 = superWord & v407;
        state.b0 = v410;
        int v411 = ~v410 & superWord;
        state.L0 = strictfpWord | v411;
        int v412 = elseWord | v411;
        int v413 = n & v412;
        int v414 = state.H0 = n & (v410 ^ v410 & v187);
        int v415 = v373 ^ (v404 ^ v393);
        int v416 = v403 ^ v389;
        int v417 = v395 ^ v402;
        int v418 = v394 ^ v401;
        int v419 = v400 ^ v390;
        int v420 = v376 ^ v385;
        int v421 = v387 ^ v382 ^ v391;
        int v422 = v406 ^ (v399 & v407 ^ v398) ^ protectedWord;
        state.protected__4 = v422;
        int v423 = v422 | v176;
        // n1 and j1 are given the same value. j1 was read into v47 and v193 earlier, so those
        // terms used the old j1.
        state.n1 = state.j1 = (v176 ^ v423) & v294;
        state.e1 = v144 & ~(v294 & ~v422);
        state.f1 = v423 & v354;
        state.S = v294 | v423;
        int v424 = n & (v405 ^ elseWord);
        int v425 = v405 & v187;
        state.m1 = (v414 ^ (strictfpWord | superWord ^ n & ~(superWord ^ v425))) & ~v123;
        int v426 = v409 ^ v3 & ~(v211 ^ (v405 | v210)) ^ state.N0;
        state.N0 = v426;
        int v427 = ~v426;
        state.extends__2 = v416 & v427 ^ v419 ^ extendsWord;
        state.b = v415 ^ v397 & v427 ^ v1;
        state.f0 = v315 & v427;
        state.M0 = (v426 | v420) ^ v421 ^ v49;
        state.return__2 = (v426 | v417) ^ v418 ^ v3;
        state.D0 = v408 & v427;
        state.G = (v183 ^ v192 ^ (v405 | v194)) & v3;
        // l0 is stored as v405 ^ superWord and then XORed with the old l1. l1 itself is replaced
        // two statements later by n | v428.
        int v428 = (state.l0 = v405 ^ superWord) ^ state.l1;
        state.c1 = v428 ^ n;
        state.l1 = n | v428;
        int v429 = v405 & ~superWord;
        state.q0 = v429;
        state.o1 = v429 ^ elseWord ^ n;
        // X is XORed with v429 first, and that updated X is then combined with v413 and masked by
        // ~strictfpWord to give v430.
        int v430 = ((state.X ^= v429) ^ v413) & v107;
        int v431 = (state.q1 = v429 & v187) ^ v410;
        int v432 = v429 ^ v412;
        state.m0 = v430 ^ (v431 ^ n & ~v432);
        state.o = n & v432;
        state.s0 = (v410 ^ v425 ^ v424) & v107;
        state.new__3 = n & ~v425;
        // d1 is stored as (elseWord | v405) ^ v410, and I0 receives that same value ORed with n.
        // The old d1 was already consumed in v62.
        state.I0 = (state.d1 = (elseWord | v405) ^ v410) | n;
    }
}
