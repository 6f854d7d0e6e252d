/*
 * Rewrites the words of a zzaqf state object in place through one fixed network of 32-bit AND, OR,
 * XOR and NOT steps, exposed as a BlockTransform whose process call ignores both byte buffers. The
 * constructor keeps the given state reference and drops the config, so every process call works on
 * that same object, and anyone else holding it sees the new values. Inside process, a field is
 * typically read, directly or through a local, before a later line reassigns it, so the order of
 * statements decides the result. Many words end up as a freshly mixed value XORed with their own
 * previous contents.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapr;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Holds no state of its own besides the state reference. Process uses no shifts, additions or
 * constants, so bit k of every written word depends only on bit k of the words it reads, and the
 * 32 bit positions are mixed independently of each other.
 */
public final class KeccakPermutation2 implements BlockTransform {
    /**
     * Public and final: the reference cannot be swapped, but its fields are reassigned on each
     * process call, so code that reads state between calls sees the mixed values.
     */
    public final zzaqf state;

    /**
     * The config argument is neither stored nor read, so two instances built on the same state
     * with different configs behave identically.
     */
    public KeccakPermutation2(zzaqf state2, zzapr config) {
        this.state = state2;
    }

    // Mixes the shared state words in place; the buffers are not touched.
    @Override
    public final void process(byte[] inBuffer, byte[] outBuffer) {
        // Caching fields in locals first matters: static__2, continue__3 and h0, for example, are
        // overwritten further down, and the later expressions that use static2, continue3 and h0
        // must see the values from entry.
        zzaqf state2 = this.state;
        int long2 = state2.long__2;
        int b = state2.b;
        // Java binds & tighter than ^ and ^ tighter than |, so this is ((~b) & long2) ^ b1; with b
        // = 1100, long2 = 1010 and b1 = 0001 in binary, ~b & long2 gives 0010 and the result is
        // 0011.
        int v0 = ~b & long2 ^ state2.b1;
        int j = state2.j;
        int h0 = state2.h0;
        int v1 = (j | b) ^ h0;
        int v2 = b ^ long2;
        int v3 = v2 ^ j;
        int v4 = ~j;
        int v5 = b & long2;
        int v6 = j | v5;
        int v7 = h0 ^ v6;
        int v8 = ~v5 & long2;
        int v9 = v5 & v4;
        int v10 = long2 ^ v9;
        int v11 = state2.M;
        int static2 = state2.static__2;
        int v12 = ~static2;
        int v13 = b ^ v9;
        int v14 = v11 & v12 ^ state2.d0;
        int v15 = state2.C | static2;
        int v16 = (j | v8) ^ h0;
        int v17 = v15 ^ state2.e0;
        int g = state2.g;
        // v18 carries the old instanceof__4, and the final instanceof__4 assignment XORs v18 back
        // in, so that field's update also folds in its previous value.
        int v18 = v14 ^ ~v17 & g ^ state2.instanceof__4;
        int char2 = state2.char__2;
        int continue3 = state2.continue__3;
        // L0, D and P are read here with their entry values and are reassigned only near the end
        // of the method, so this line must stay ahead of those writes.
        int v19 = state2.L0 ^ (char2 & static2 ^ continue3) ^ state2.D ^ state2.P
                ^ state2.public__2;
        // From here on, v19 (the new public__2) and its complement v20 feed most of the float3 and
        // return2 terms below.
        state2.public__2 = v19;
        int float3 = state2.float__3;
        int v20 = ~v19;
        int v21 = float3 & v20;
        int v22 = v19 | float3;
        int return2 = state2.return__2;
        int v23 = ~(float3 ^ v22) & return2;
        int do23 = state2.do23;
        int v24 = state2.k0 | v19;
        int v25 = ~do23;
        // v26 is built from the entry values of v0, h1 and K0. All three are overwritten shortly
        // after: K0 and v0 next, and h1 inside the transient__4 update. So this line has to run
        // first.
        int v26 = v12 & state2.v0 ^ state2.h1 ^ state2.K0 ^ state2.n;
        int package2 = state2.package__2;
        int v27 = v26 & package2;
        state2.K0 = v27;
        int v28 = state2.Z0 ^ v27;
        int strictfp3 = state2.strictfp__3;
        int v29 = state2.Z0 = (v28 | strictfp3) ^ v26;
        // Because & binds before ^, v27 ^ (return2 & v27) keeps the v27 bits where return2 is 0:
        // v27 = 1100 and return2 = 1010 give 1000 from the AND and 0100 after the XOR. The old g0
        // is then mixed in before g0 is reassigned a few lines below.
        int v30 = v27 ^ return2 & v27 ^ state2.g0;
        int v31 = ~v27 & package2;
        state2.v0 = v31;
        int v32 = ~v31 & return2;
        int v33 = ~v32 & strictfp3;
        int v34 = state2.M = v31 ^ return2;
        int v35 = ~v26;
        int v36 = return2 & (package2 & v35);
        state2.e0 = v36;
        int v37 = ~v36 & strictfp3;
        int v38 = state2.x0 ^ v26;
        int f = state2.f;
        int v39 = v38 ^ (v19 | (v38 | strictfp3)) | f;
        int v40 = return2 & v26;
        state2.x0 = v40;
        int v41 = ~strictfp3;
        int v42 = state2.m = v40 & v41;
        int v43 = state2.g1 ^ ~package2 & v26;
        state2.g1 = v43;
        int v44 = v26 | package2;
        state2.Q0 = v44;
        int v45 = state2.g0 = v33 ^ (state2.w ^ v44) ^ (v30 | v19);
        int v46 = v26 ^ package2;
        state2.w = v46;
        int v47 = return2 & v46;
        // Chained assignment: the inner expression is stored in L, then that same value is XORed
        // with the old j0 and stored in both j0 and v48.
        int v48 = state2.j0 = (state2.L = (f | (~(v31 ^ v47) & strictfp3 ^ v40) & v20 ^ v42) ^ v45)
                ^ state2.j0;
        int v49 = state2.V0 = state2.V0 ^ v46 ^ strictfp3;
        int v50 = state2.k0 = v34 ^ (v46 ^ v32) & v41 ^ v24;
        int v51 = state2.d0 = (v37 ^ v44) & v20 ^ (v34 ^ strictfp3 & v46);
        // The inner assignment updates h1 in the middle of the expression, while the old
        // transient__4 is read at its end, so the stored value is the new mix XORed with the
        // previous transient__4.
        int v52 = state2.transient__4 = ~f
                & ((state2.h1 = v43 ^ (v27 ^ v47 | strictfp3)) ^ (strictfp3 & v43 | v19)) ^ v50
                ^ state2.transient__4;
        state2.class__3 = (state2.E = (state2.C0 = (v36 ^ (~v46 & return2 ^ v44 | strictfp3))
                & v20 ^ v49) ^ v39) ^ state2.class__3;
        // W0 ^= v46 updates W0 in place, and its new value takes part in v53; the result is XORed
        // with the old throws__2 and then stored back into throws__2.
        int v53 = (v29 ^ (v19 | (state2.W0 ^= v46) ^ strictfp3 & v35) | f) ^ v51 ^ state2.throws__2;
        state2.throws__2 = v53;
        int protected4 = state2.protected__4;
        int v54 = protected4 | v53;
        // I0 and short__3 are only read in this method, never written; p is rewritten later to
        // v306 & v118. Through v58, these three reach b1 and several other words.
        int v55 = (state2.I0 | state2.p) ^ state2.short__3;
        int e = state2.e;
        int v56 = v5 ^ v9;
        int v57 = v2 & v4;
        int v58 = v55 ^ e;
        int v59 = state2.A & v58 ^ state2.B0;
        int v60 = ~state2.c1 & v58 ^ state2.A0;
        int v61 = state2.Q;
        int v62 = ~v61;
        int v63 = ~state2.J0;
        int v64 = state2.f1 ^ v63 & v58;
        int v65 = ~state2.X;
        int v66 = (state2.s0 ^ v65 & v58 | v61) ^ v59 ^ state2.boolean__2;
        int v67 = v66 | h0;
        int v68 = v18 & ~(state2.j1 ^ v67);
        int v69 = state2.Y0;
        int v70 = ~v69 & v66 ^ v56;
        int r = state2.r;
        int v71 = ~(v70 ^ v70 & v18) & r;
        int v72 = v18 & (v57 ^ (v66 | v6));
        int v73 = ~v66;
        int v74 = v18 & ~(state2.T ^ v7 & v73);
        int v75 = v3 ^ v66 ^ v18 & ~(v5 ^ v56 & v73) ^ (j ^ state2.k1 & v73 ^ v68) & r ^ continue3;
        state2.continue__3 = v75;
        int v76 = state2.N0;
        int v77 = v76 | v75;
        int v78 = ~v1 & v66 ^ v69;
        int v79 = ~v75;
        int v80 = v76 & v79;
        int v81 = v76 ^ v77;
        int v82 = v0 ^ v67;
        int v83 = v69 ^ (v66 | v16);
        int while2 = state2.while__2;
        int v84 = while2 & v73;
        int v85 = v13 ^ v69 & v73;
        int interface4 = state2.interface__4;
        int v86 = v66 | interface4;
        int v87 = while2 & v86;
        int v88 = long2 & ~(v86 & ~interface4 ^ v87);
        int v89 = v73 & interface4;
        int v90 = v89 ^ v87 ^ state2.f0;
        int v91 = state2.O;
        int v92 = v89 & while2 ^ interface4;
        int v93 = v66 & interface4;
        int v94 = state2.y0 ^ long2 & ~(while2 & v93);
        int z0 = state2.z0;
        int v95 = v94 ^ v90 & v91;
        int v96 = v95 | z0;
        int v97 = v83 ^ v72;
        int v98 = ~v93;
        int v99 = while2 & v98;
        int v100 = long2 & ~v99;
        int v101 = v95 & z0;
        int v102 = ~(state2.a0 ^ (v99 ^ v66)) & v91;
        int v103 = long2 & (v93 ^ v84);
        int v104 = v98 & interface4;
        int v105 = ~v104 & while2 ^ v66;
        int v106 = v102 ^ (v88 ^ v105);
        int v107 = ~(v103 ^ (v104 ^ v84)) & v91 ^ (long2 & ~(v93 ^ while2 & v66) ^ v92);
        // b1 was read on entry through v0 and is replaced here; the new value also mixes in v58,
        // which comes from e, I0, p and short__3.
        int v108 = state2.b1 = (v106 | z0) ^ v107 ^ v58;
        int v109 = ~v77;
        int v110 = v106 & z0 ^ v107 ^ static2;
        state2.static__2 = v110;
        int v111 = ~v110;
        int v112 = state2.i;
        int v113 = v100 ^ v105 ^ ~(v92 ^ v103) & v91;
        int v114 = state2.i = v113 ^ v101 ^ v112;
        int v115 = v113 ^ v96 ^ state2.s;
        state2.s = v115;
        int v116 = ~v52;
        // v52 ^ (v115 & ~v52) equals v52 | v115: for v52 = 1100 and v115 = 1010, v115 & ~v52 is
        // 0010 and the XOR gives 1110, while A0 on the next line gets the AND, 1000.
        state2.f1 = v52 ^ v115 & v116;
        state2.A0 = v115 & v52;
        int v117 = v81 & v111;
        int v118 = state2.double__2 = v85 ^ v18 & ~(v10 ^ (v66 | v2)) ^ v71 ^ state2.double__2;
        int v119 = r & ~(v8 ^ v18 & ~(v57 ^ (state2.c0 | v66)));
        int v120 = state2.volatile__4 ^ (v97 ^ v119);
        state2.volatile__4 = v120;
        int throw3 = state2.throw__3;
        // The inner assignment stores c0 = v120 & throw3, and q0 gets the throw3 bits that are not
        // in v120: with v120 = 0110 and throw3 = 0011, c0 is 0010 and q0 is 0001.
        state2.q0 = ~(state2.c0 = v120 & throw3) & throw3;
        int v121 = ~throw3;
        int v122 = state2.i0 = v120 & v121;
        int v123 = ~v53;
        state2.H = v122 & v123;
        int v124 = ~v120;
        state2.S = (state2.A = throw3 & v124) & v53;
        state2.Y0 = v120 ^ throw3;
        // ~throw3 & (throw3 | v120) reduces to v120 & ~throw3, so f0 ends with the same value as
        // i0, while H0 keeps the OR.
        state2.f0 = v121 & (state2.H0 = throw3 | v120);
        int v125 = v78 ^ v74 ^ (v82 ^ ((v66 | v5) ^ state2.r0) & v18) & r ^ state2.final__3;
        state2.final__3 = v125;
        int v126 = v61 | ~state2.l0 & v58 ^ state2.new__3;
        int v127 = state2.p0 & v58;
        int v128 = state2.o0 ^ v127 ^ v60 & v62 ^ state2.const__3;
        int extends2 = state2.extends__2;
        int v129 = v128 ^ extends2;
        int void2 = state2.void__2;
        int v130 = state2.d1 ^ v129 & void2 ^ state2.B;
        int v131 = ~r & v128;
        int v132 = ~extends2;
        int v133 = (v131 ^ v131 & v132) & void2;
        int v134 = void2 & (v131 ^ extends2);
        int v135 = v131 | extends2;
        int v136 = v128 ^ r;
        int v137 = v136 ^ state2.O0;
        int y = state2.y;
        int v138 = v128 & v132;
        int v139 = v138 ^ y;
        int import2 = state2.import__2;
        int v140 = ~import2;
        int v141 = import2 | (r | v131) & v132 ^ (v136 ^ v138) & void2;
        int v142 = v128 | r;
        int v143 = ~v142 & void2 ^ v129 ^ state2.J;
        int v144 = v142 | extends2;
        int v145 = ~v128 & r;
        int v146 = state2.m1 ^ (v136 ^ ((~v145 & r | extends2) ^ v145) & void2);
        int v147 = v18 & ~(v133 ^ (state2.G ^ v145) & v140);
        int v148 = state2.break__2 ^ (v143 ^ v147);
        state2.break__2 = v148;
        int v149 = ~v125 & v148;
        int v150 = v52 | v148;
        int v151 = v148 & v125;
        int v152 = v151 & v52;
        int v153 = ~v148;
        int v154 = ~v149;
        int v155 = v125 ^ v148;
        int v156 = v52 | v155;
        int v157 = state2.g = v146 ^ v18 & (state2.U0 ^ ((v145 | extends2) ^ v134)) ^ g;
        int v158 = v128 & r;
        int v159 = v130 ^ ((v135 ^ v158 | void2) ^ state2.G0 ^ state2.Y) & v18 ^ state2.goto__2;
        state2.goto__2 = v159;
        int v160 = v159 | protected4;
        int v161 = v53 & ~v160;
        int v162 = v159 | v53;
        int v163 = ~v159;
        int v164 = protected4 & v163;
        int v165 = v164 & v123;
        int v166 = v158 & v132;
        // k gets its mixed value XORed with the old k, and y then keeps only the k bits where v52,
        // the new transient__4, is 0.
        state2.y = (state2.k = ~v166 & void2 ^ (v144 ^ v128) ^ v141
                ^ v18 & ~(v137 ^ v166 & void2 ^ v139 & v140) ^ state2.k) & v116;
        int v167 = v58 & ~state2.t0 ^ state2.Z ^ v126 ^ state2.super__3;
        int v168 = ~v167;
        int v169 = strictfp3 & v168;
        int v170 = state2.M0;
        int v171 = v170 ^ v169;
        int for3 = state2.for__3;
        int v172 = ~for3;
        int v173 = state2.o1 | v167;
        int v174 = state2.V;
        int v175 = state2.W;
        int u0 = state2.u0;
        int v176 = u0 ^ v175 & v168;
        int v177 = v167 | v174;
        int v178 = v173 ^ v174 ^ for3;
        int v179 = strictfp3 ^ v177 ^ state2.m0;
        int switch2 = state2.switch__2;
        int v180 = v167 | switch2;
        int v181 = for3 | v174 ^ v180;
        int v182 = v170 & v168;
        int v183 = v170 ^ v182;
        int v184 = v26 | state2.E0 ^ v183;
        int v185 = v26 | v171 & v172 ^ v183;
        int else2 = state2.else__2;
        int v186 = v183 ^ state2.n1;
        int v187 = u0 & v168;
        int v188 = state2.F;
        int v189 = v125 & v153;
        int v190 = v189 | v148;
        int v191 = v125 | v148;
        int v192 = v148 & v154;
        int v193 = (v175 ^ v182 ^ v188) & v35;
        int v194 = state2.D0;
        int v195 = v187 ^ v174;
        // private__2 follows the same pattern as the other updated words: a function of the V, W,
        // u0, switch, for and else words, XORed with the old private__2.
        int v196 = state2.private__2 = v176 ^ for3 & ~v195 ^ (v26 | switch2 ^ (switch2 ^ v187) & for3)
                ^ ~((for3 | v167) ^ (v26 | v180 ^ ~(u0 ^ v167) & for3)) & else2 ^ state2.private__2;
        int v197 = v195 ^ (v169 | for3) ^ v185 ^ ~(v167 ^ (v183 ^ (v175 ^ switch2 & v168) & for3) & v35) & else2
                ^ state2.default__2;
        state2.default__2 = v197;
        int v198 = (state2.p1 | v167) ^ v194;
        int v199 = else2 & ~(v186 ^ (v198 ^ v181) & v35) ^ (v177 ^ (strictfp3 ^ v168 & v194) & for3 ^ v184)
                ^ state2.native__2;
        state2.native__2 = v199;
        // From here until a is computed, only locals are built, mostly from v75, v76, v108, v125,
        // v148, v199 and v52; they are merged later into package__2, else__2, void__2 and O.
        int v200 = v75 | v199;
        int v201 = v200 ^ v77;
        int v202 = ~(v201 ^ v108 & v109) & v148;
        int v203 = v108 | (v76 | v200);
        int v204 = v76 | v199;
        int v205 = v75 ^ v199;
        int v206 = v108 | v205;
        int v207 = ~v76;
        int v208 = v205 & v207;
        int v209 = v75 ^ v208;
        int v210 = v205 ^ v76;
        int v211 = v52 | v199 & v148;
        int v212 = v199 & v190 ^ v148;
        int v213 = v75 & ~v199;
        int v214 = ~v108;
        int v215 = v213 | v199;
        int v216 = v215 ^ v76;
        int v217 = v199 & v75;
        int v218 = (v201 ^ v213 & v214) & v148;
        // Since v207 is ~v76, XORing v217 with its bits outside v76 leaves the bits inside, so
        // this equals v217 & v76.
        int v219 = v217 ^ v217 & v207;
        int v220 = ~(v209 ^ v217 & v214) & v148;
        int v221 = v108 | v217;
        int v222 = v155 ^ v199;
        int v223 = ~(v203 ^ v213) & v148;
        int v224 = v199 & v151;
        int v225 = v224 ^ v156;
        int v226 = ~(v219 ^ v206) & v148;
        int v227 = v199 ^ v77;
        int v228 = v151 ^ ~v189 & v199;
        int v229 = ~v227 & v108;
        int v230 = ~v155 & v199 ^ v155;
        int v231 = v199 & v79;
        int v232 = ~v191;
        int v233 = ~v231 & v199;
        int v234 = v76 | v233;
        int v235 = v231 ^ v231 & v207;
        int v236 = ~v235 & v148;
        int v237 = v76 | v231;
        int v238 = ~(v231 ^ v237) & v108;
        int v239 = (v233 ^ v199 & v207 ^ (v231 | v108)) & v148;
        int v240 = (v108 | v215 ^ v237) ^ (v233 ^ v208) ^ v148;
        int v241 = v52 | v199 & v154 ^ v192;
        int v242 = v149 ^ v241;
        int v243 = v199 & v153;
        int v244 = v52 | v189 ^ v243;
        int v245 = v52 | ~v192 & v199 ^ v155;
        int v246 = v148 ^ v243;
        int v247 = v246 & v116;
        int v248 = v52 | v246;
        int v249 = v148 ^ v199 & v149;
        int v250 = v52 | v249;
        int v251 = v52 | v243;
        int v252 = v52 & (v125 ^ v224);
        int v253 = state2.R;
        int v254 = v23 & v25;
        int v255 = (v179 ^ (v26 | v198 ^ v253)) & else2 ^ (v178 ^ v193) ^ state2.a;
        state2.a = v255;
        int v256 = ~protected4;
        int v257 = ~v255 & protected4;
        int v258 = v257 & v163;
        int v259 = (v257 ^ v258) & v123;
        int v260 = v255 & v256;
        int v261 = (v260 ^ v258) & v123;
        int v262 = v255 ^ protected4;
        int v263 = v262 & v163;
        int v264 = v255 & protected4;
        // o1 was read earlier through v173 into private__2, default__2 and a, so this overwrite
        // must stay after those lines.
        state2.o1 = v264;
        int v265 = ~v264 & protected4;
        int v266 = v265 ^ v162;
        int v267 = v260 ^ (v159 | v265) ^ v53;
        int v268 = v265 ^ v160;
        int v269 = v268 & v123;
        int v270 = v264 ^ v164;
        int v271 = v270 ^ v165;
        int v272 = v264 & v163 & v123;
        int v273 = v159 | v264;
        int v274 = v255 | protected4;
        int v275 = v274 & v163;
        int v276 = v159 | v274;
        int v277 = v274 ^ v276 ^ v53;
        int v278 = v260 ^ v276 ^ v54;
        int v279 = (v264 ^ v275) & v123;
        int v280 = v274 & v256;
        // R was read as v253 in the update of a just above; the write has to stay after that read.
        state2.R = v280;
        int v281 = v280 ^ v263;
        int v282 = v281 ^ v165;
        int v283 = v53 & ~v281;
        // p0 was read for v127 near the start, and only now receives its new value.
        int v284 = state2.p0 = v264 ^ (v159 | v280);
        int v285 = v53 | v275 ^ v280;
        int v286 = v64 ^ (state2.I & v58 ^ state2.z | v61) ^ state2.implements__3;
        state2.implements__3 = v286;
        int v287 = float3 & v286;
        int t = state2.t;
        // v287 ^ (v287 & v20) keeps the v287 bits where v19 is set, so v288 equals float3 & v286 &
        // v19.
        int v288 = v287 ^ v287 & v20;
        int v289 = return2 & v288;
        int v290 = v286 ^ float3;
        int v291 = v19 | v290;
        int v292 = return2 & ~(v287 ^ v22) ^ v254 | t;
        int v293 = v290 ^ v21;
        int v294 = v290 ^ v290 & v20;
        state2.I = (do23 | v293 ^ return2 & ~(v290 ^ v291)) ^ (v294 ^ return2 & (v19 | float3 & ~v287)) | t;
        int v295 = return2 & v293;
        int v296 = ~return2;
        int v297 = return2 & ~v288;
        int v298 = ~float3;
        int v299 = v286 & v298 ^ v19;
        int v300 = v19 | v286;
        int v301 = v286 | float3;
        state2.h0 = v299 ^ return2 & v301 ^ (v286 ^ v291 ^ ~v300 & return2) & v25;
        int v302 = v293 & v296;
        int v303 = v268 ^ v261;
        int v304 = v284 ^ v269;
        int v305 = v270 ^ v285;
        int v306 = (state2.v | v286) ^ state2.b0 ^ state2.q;
        state2.q = v306;
        state2.v = v197 | v306;
        int v307 = t & (v294 ^ v289 ^ (do23 | v295 ^ v301 & v298));
        // m0 = ~v118 & v306, and F = m0 | v118 reduces to v306 | v118, so F and p1 always end
        // equal: for v118 = 1100 and v306 = 1010, m0 is 0010 and both get 1110.
        state2.F = (state2.m0 = ~v118 & v306) | v118;
        state2.p1 = v118 | v306;
        // The new strictfp__3 mixes v114, the i value already updated in this call, with the old
        // strictfp__3 cached at the start.
        int v308 = state2.strictfp__3 = v267 ^ v306 & (v265 ^ v272) ^ (v259 ^ v306 & v266 | v114) ^ strictfp3;
        int v309 = state2.t0 = ~(v262 ^ v276 ^ v279) & v306 ^ (v268 ^ v283) ^ (v114 | v280 ^ v261 ^ ~v273 & v306)
                ^ float3;
        state2.p = v306 & v118;
        // E0 = ~v306 & v118, and W = v118 & ~E0 reduces to v118 & v306, the same value just stored
        // in p.
        int v310 = ~(state2.E0 = ~v306 & v118);
        state2.B = v197 & v310;
        state2.W = v118 & v310;
        int v311 = (v114 | v277 ^ v306 & v278) ^ (~v161 & v306 ^ v304) ^ import2;
        state2.import__2 = v311;
        int v312 = (v306 & v271 ^ v305) & ~v114 ^ (v303 ^ v306 & ~v282) ^ interface4;
        state2.interface__4 = v312;
        state2.m1 = v118 ^ v306;
        // if__3 reads the old F0 and K, which are rewritten later: K a few lines down and F0 near
        // the end.
        int v313 = state2.if__3 = (state2.F0 | v286) ^ state2.K ^ state2.if__3;
        int v314 = v286 & v20;
        int v315 = float3 ^ v314 ^ v297;
        int v316 = v286 ^ v300;
        state2.K = do23 | v291 ^ return2 & ~v316;
        int v317 = v205 ^ v238;
        int v318 = v227 ^ (v205 ^ v234) & v214;
        int v319 = v189 ^ v199 & v232;
        int v320 = v209 ^ v229;
        int v321 = v210 ^ v221;
        int v322 = v204 ^ v219 & v214;
        int v323 = v216 ^ v213 & v207 & v214;
        int v324 = v299 ^ v302;
        int v325 = v222 ^ v252;
        int v326 = v230 ^ v251;
        int v327 = v222 ^ v250;
        int v328 = v249 ^ v248;
        int v329 = v199 ^ v247;
        int v330 = v199 & v189 ^ v245;
        int v331 = v228 ^ v244;
        int v332 = v319 ^ v241;
        int v333 = v235 ^ v239;
        int v334 = v317 ^ v236;
        int v335 = v318 ^ v202;
        int v336 = v321 ^ v223;
        int v337 = v323 ^ v218;
        int v338 = (state2.P0 | v286) ^ state2.e1 ^ state2.synchronized__3;
        state2.synchronized__3 = v338;
        int v339 = v115 & (v242 ^ v338 & (v212 ^ v211));
        int v340 = v322 ^ v220;
        int v341 = ~v115;
        int v342 = v320 ^ v226;
        int v343 = state2.package__2 = v331 ^ v338 & v328 ^ (v115 | v152 ^ v338 & v249) ^ package2;
        int v344 = v327 ^ ~v329 & v338;
        int v345 = v344 ^ (v330 ^ v338 & v225 | v115) ^ else2;
        state2.else__2 = v345;
        int v346 = ~v345;
        int v347 = v312 & v346;
        // v312 ^ (v312 & ~v345) equals v312 & v345, so j1 holds the AND of the new interface__4
        // and else__2, n1 holds v312 & ~v345, G holds their XOR and U0 their OR.
        state2.j1 = v312 ^ v347;
        state2.U0 = v345 | v312;
        state2.G = v312 ^ v345;
        state2.n1 = v347;
        int v348 = state2.void__2 = v344 ^ v339 ^ void2;
        int v349 = (v338 & v326 ^ v332) & v341 ^ (v325 ^ v338 & v150) ^ v91;
        state2.O = v349;
        int v350 = ~v349;
        int v351 = state2.u & ~v286 ^ state2.X0 ^ state2.o;
        state2.o = v351;
        int v352 = v196 & v351;
        int v353 = v312 | v349;
        int v354 = v110 ^ v351;
        int v355 = v196 & v354;
        int v356 = v312 & v350;
        int v357 = ~v351;
        int v358 = v110 & v357;
        int v359 = v110 | v351;
        int v360 = v351 & v111;
        int v361 = ~v360;
        int v362 = v157 & v361;
        int v363 = v324 ^ (do23 | v314 & v296) ^ v292 ^ state2.finally__2;
        state2.finally__2 = v363;
        int v364 = ~v333 & v363 ^ v334 ^ v128;
        state2.const__3 = v364;
        // S0 and L0 split v364 by v311: S0 takes the bits where v311 is 0 and L0 those where it is
        // 1, so their XOR is v364 and their AND is 0.
        state2.S0 = ~v311 & v364;
        state2.L0 = v311 & v364;
        // T is assigned first, and k1 then takes T masked by v309, the t0 value written earlier in
        // this call.
        state2.k1 = (state2.T = v335 ^ ~v337 & v363 ^ v286) & v309;
        int v365 = v240 ^ ~v342 & v363 ^ v66;
        state2.boolean__2 = v365;
        int v366 = ~v312;
        int v367 = v312 | v365;
        int v368 = v336 ^ v363 & v340 ^ v167;
        state2.super__3 = v368;
        int v369 = v351 & v361;
        state2.X = v368 & v346;
        state2.l1 = v368 | v345;
        // u0 is assigned inside the expression, and char__2 becomes u0 ^ v307 XORed with the old
        // char__2 cached on entry.
        int v370 = (state2.u0 = v315 ^ (do23 | v316 ^ return2 & v314)) ^ v307 ^ char2;
        state2.char__2 = v370;
        int v371 = v196 & (~v359 & v370);
        int v372 = v196 | v370 & v357;
        int v373 = v359 ^ v370;
        int v374 = v196 & (v370 & v110 ^ v351);
        int v375 = v361 & v370;
        int v376 = v358 ^ v375;
        int v377 = v196 & v376;
        int v378 = v370 & (v351 | v358);
        int v379 = v157 & (v110 ^ v378 ^ v352);
        int v380 = v75 | (v76 | v370);
        int v381 = v370 & v111;
        int v382 = v354 ^ v381;
        int v383 = v196 & v382;
        int v384 = ~v196;
        int v385 = ~v369 & v370 ^ v351;
        int v386 = v370 & v76;
        state2.Y = v386;
        int v387 = v81 ^ v386 & v111;
        int v388 = ~v48;
        int v389 = v386 & v79;
        int v390 = v76 ^ v370;
        state2.b0 = v390;
        int v391 = (v360 ^ v375) & v384 ^ v376 ^ v362;
        int v392 = v390 ^ v380;
        int v393 = v48 | v110 & v392;
        int v394 = v75 | v390;
        int v395 = v313 & (v370 ^ v380 ^ (v394 | v110) ^ (v48 | v386 ^ (v386 ^ v75 | v110)));
        int v396 = v394 & v111;
        int v397 = v370 & v207;
        int v398 = v110 & ~v392;
        state2.a0 = (v397 ^ v117) & v388;
        int v399 = state2.e1 = v397 ^ v75;
        int v400 = v351 ^ v381;
        int v401 = v110 & ~(v386 ^ (v75 | ~v397 & v370));
        int v402 = ~v354 & v370 ^ v354;
        int v403 = ~v402 & v196;
        // The new instanceof__4 combines v18, which already holds the old instanceof__4, with
        // terms from v196, v157, v120 and v110 computed in this call.
        int v404 = state2.instanceof__4 = (~v358 & v370 ^ v354 | v196) ^ v400 ^ v157 & (~v400 & v196 ^ v385)
                ^ (v120 | v369 ^ v377 ^ v157 & ~(v402 ^ v355)) ^ v18;
        int v405 = ~(v360 ^ v370 & v360) & v196 ^ v373 ^ v379;
        int v406 = v371 ^ v373;
        int v407 = v365 & v366;
        state2.O0 = v404 & (v348 | v364);
        int v408 = v369 ^ v381;
        int v409 = ~v408 & v196;
        int v410 = v370 & v351 ^ v354;
        int v411 = v157 & ~(v382 & v384 ^ v400) ^ (v410 ^ v372) ^ (v120 | v374 ^ v157 & (v110 ^ v196 & v410)) ^ while2;
        state2.while__2 = v411;
        int v412 = v365 & ~v411;
        int v413 = v365 & ~v412;
        // l0 was read near the start for v126 and is replaced only here, using the new while__2.
        state2.l0 = (v412 ^ v367) & v350 ^ v411;
        int v414 = v312 | v412;
        int v415 = ~v365 & v411;
        int v416 = v312 | v415;
        int v417 = v365 | v415;
        state2.P = v411 ^ v417 & v366 ^ (v349 | v417 ^ v416);
        state2.o0 = v415 & v366 ^ v412 ^ v356;
        int v418 = (v365 | v411) ^ v407;
        state2.r0 = v349 & ~v418 ^ v411;
        state2.D = v418 ^ (v349 | v365 ^ v414);
        int v419 = v411 ^ v312 | v349;
        state2.X0 = v412 & v366 ^ v419;
        state2.Z = v419 ^ (v413 ^ v416);
        state2.y0 = v411 ^ v365 ^ v414 ^ v353;
        int v420 = v391 ^ (v157 & (v378 ^ v403) ^ v406) & v124 ^ v26;
        state2.n = v420;
        // J and C both receive ~v343 & v420, and J0, c1 and G0 all receive v420 & v343, so after a
        // call these fields come in equal pairs or triples.
        state2.J = state2.C = ~v343 & v420;
        int v421 = v420 & v343;
        state2.J0 = v421;
        state2.c1 = v421;
        state2.new__3 = v420 & v308;
        state2.F0 = v308 & (v420 ^ v343);
        state2.G0 = v421;
        state2.d = (v408 ^ v409 ^ v157 & ~(v358 ^ v378 ^ v383)) & v124 ^ v405 ^ state2.d;
        int v422 = v76 & ~v370;
        state2.s0 = v422;
        int v423 = (v370 | v422) & v79;
        int v424 = v76 ^ v423;
        state2.R0 = v424;
        int v425 = v424 ^ v396 ^ v393 ^ v395 ^ v19;
        state2.M0 = v425;
        // P0 = v309 | v425 and Q = v425 & ~v309; q1 copies P0 and d1 copies Q.
        int v426 = state2.P0 = v309 | v425;
        int v427 = state2.Q = v425 & ~v309;
        state2.q1 = v426;
        state2.d1 = v427;
        state2.z = v424 ^ v398;
        state2.u = v313 & ~(v389 ^ v423 & v111);
        int v428 = v75 | v422;
        int v429 = v76 ^ v428;
        state2.T0 = (v48 | v75 ^ (v422 ^ v80 | v110)) ^ (v390 ^ v429 & v111);
        int v430 = v313 & ~(v81 ^ v110 & (v422 & v79 ^ v422) ^ v387 & v388)
                ^ (v390 ^ v401 ^ (v399 ^ v110 & v429) & v388) ^ extends2;
        state2.extends__2 = v430;
        // B0 and D0 both get ~v348 & v430, and e and w0 both get v430 & v348, so B0 and e split
        // v430 by v348: their OR is v430 and their AND is 0.
        int v431 = state2.B0 = ~v348 & v430;
        state2.V = v348 ^ v430;
        state2.D0 = v431;
        state2.e = state2.w0 = v430 & v348;
        // x uses v428, which already includes the new continue__3 (v75) and s0 (v422), so it must
        // remain the last write.
        state2.x = v390 ^ v428;
    }
}
