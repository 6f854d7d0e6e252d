/*
 * Runs one round of bitwise mixing over the int fields of a shared state object. permute copies
 * dozens of fields into locals, combines them using only AND, OR, XOR and NOT, and writes results
 * back into many of the same fields. There is no shift, rotation or addition, so each result bit
 * depends only on the same bit position of the inputs, and the method acts as 32 independent
 * boolean circuits. Several fields written late are read early on the next call, so repeated calls
 * form a chain whose outcome depends on how many calls run and in what order.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapk;
import com.google.android.gms.internal.ads.zzaqf;

/**
 * Meets the BlockTransform contract without touching its byte arrays; all effects land on the
 * state object held below.
 */
public final class KeccakPermutation
  implements BlockTransform
{
  /**
   * The reference is final but the object is public and mutable, so any code sharing it sees every
   * field that permute rewrites.
   */
  public final zzaqf state;
  
  /**
   * Stores the given state by reference, so permute mutates the caller's own instance rather than
   * a copy.
   */
  public KeccakPermutation(zzaqf state, zzapk source) {
    this.state = state;
  }

  // Mixes the state words in place; the byte arrays are not read.
  @Override
  public final void permute(byte[] input, byte[] output) {
    // Every read and write below goes through this one object with no locking, so concurrent calls
    // on the same state would interleave their field updates.
    zzaqf st = this.state;
    int v0 = st.Z ^ st.V;
    int z0 = st.z0;
    // Java binds & tighter than ^ and ^ tighter than |, so the inner term is ~((v0 & ~z0) ^
    // goto__2 ^ w). With bits a=0, b=1, c=1, the expression a & b ^ c gives 1, but a & (b ^ c)
    // gives 0. Adding or moving parentheses anywhere in this method changes its results. This line
    // also reads st.c, which the final statement overwrites, tying each call's v1 to the previous
    // call.
    int v1 = ~(v0 & ~z0 ^ st.goto__2 ^ st.w) & st.B0 ^ st.D1 ^ st.c;
    int q1 = st.q1;
    int v2 = ~q1;
    int defaultBits = st.default__2;
    int v3 = v1 & v2;
    int v4 = defaultBits & v3;
    int v5 = ~v1;
    int v6 = defaultBits & v5;
    int v7 = v1 & q1;
    int v8 = ~v7 & q1;
    int v9 = st.J0 ^ v7;
    int v10 = st.G;
    int v11 = defaultBits & v1 ^ v7;
    int v12 = v10 & v11;
    // Parses as (v1 ^ (defaultBits & v7)) | v10, with the OR applied last.
    int v13 = v1 ^ defaultBits & v7 | v10;
    int v14 = st.z1 ^ v7;
    int v15 = v10 & v14;
    int v16 = v14 | v10;
    int v17 = v11 | v10;
    int v18 = (st.o ^ v1) & v10;
    int thisBits = st.this__2;
    int v19 = ~thisBits;
    int v20 = v1 | q1;
    int v21 = defaultBits & v20;
    int v22 = v8 ^ v21;
    int v23 = (~v20 & defaultBits ^ q1) & v10;
    int v24 = st.x0 ^ (v10 | v22);
    int v25 = v2 & v20;
    int v26 = v25 ^ v21 | v10;
    int v27 = ~v10;
    int v28 = v5 & q1;
    int v29 = st.protected__4 ^ v28;
    int v30 = v29 & v27;
    int v31 = thisBits | v6 ^ v30;
    int v32 = thisBits | v1 ^ v30;
    int v33 = v25 ^ defaultBits & v28;
    int v34 = v1 ^ q1;
    int v35 = ~v34 & defaultBits;
    // k is captured here and reused in v36, v38, v145 and v230. st.k is replaced only near the
    // end, so these uses all see its value from before this call.
    int k = st.k;
    int v36 = ~(v9 ^ v15 ^ (v29 ^ v10 & (v3 ^ v35)) & v19) & k;
    int v37 = defaultBits & v34;
    int v38 = ((~v25 & defaultBits ^ v3) & v27 ^ v33 | thisBits) ^ (v8 ^ v35 ^ v26)
            ^ (((v3 ^ v37) & v27 ^ v7) & v19 ^ (v9 ^ v16)) & k ^ st.H0;
    int v39 = st.V0;
    int v40 = (v22 ^ v23) & v19;
    int v41 = v39 & v38 ^ st.i;
    int v42 = st.E0;
    int v43 = st.U ^ v38 & v42;
    int v44 = st.f & v38;
    int v45 = st.synchronized__3 ^ v44;
    int n1 = st.n1;
    int v46 = v45 & n1 ^ ((st.q | v38) ^ v42) ^ defaultBits;
    // v44 read st.f a few lines above, before this write. Moving the write earlier would feed v46
    // back into its own inputs and change every later result.
    st.f = v46;
    int u = st.u;
    int v47 = v46 & u;
    int v48 = ~v47;
    int v49 = u & v48;
    int v50 = ~u;
    int classBits = st.class__3;
    int v51 = classBits & v46;
    int v52 = v46 ^ u;
    int v53 = u | v46;
    int v54 = ~v46;
    int v55 = u & v54;
    // st.G0 is overwritten much later with v256, so this expression uses the value left by the
    // previous call.
    int v56 = ~(~st.G0 & v38 ^ st.strictfp__3) & n1 ^ v41 ^ st.native__2;
    int v57 = st.Q;
    int v58 = v56 | v57;
    int v59 = v57 ^ v58;
    int a = st.a;
    int v60 = ~a;
    int v61 = ~v56;
    // st.V0 was already captured in v39, so v41 still uses the old value after this write.
    st.V0 = v61;
    int v62 = a | v57 & v61;
    int v63 = v57 ^ v56;
    int v64 = v63 & a;
    int v65 = st.c1 & v38;
    int v66 = ~(st.u1 ^ v65) & n1 ^ (~st.v & v38 ^ st.float__3) ^ st.X;
    // st.X appears in v66's own expression, so this write must follow that read.
    st.X = v66;
    int v67 = st.A0;
    int v68 = ~v67;
    // Both fields receive the same value; c1 and v were read in v65 and v66 just before, so this
    // write ends their use in this call.
    st.v = st.c1 = v66 & v68;
    int v69 = st.Y0 & v38;
    int v70 = ~(st.r1 ^ v69) & n1 ^ v43 ^ st.private__2;
    int v71 = st.C0;
    int v72 = ~v70;
    int v73 = v71 & v72;
    st.i = v72;
    // v74 is the second pivot value; it drives the block that reads J1, S, D0, a0, W, e and others
    // through v76.
    int v74 = v33 ^ (v35 ^ q1 | v10) ^ v40 ^ v36 ^ z0;
    int v75 = st.J1;
    int v76 = ~v74;
    int v77 = v75 & v76 ^ st.F1;
    int v78 = st.S;
    int v79 = st.D0 ^ (v74 | v78);
    int b0 = st.b0;
    int transientBits = st.transient__4;
    int v80 = v46 & v50;
    int v81 = st.N;
    int v82 = st.a0 & v76;
    int v83 = transientBits ^ ~v79 & b0 | v81;
    int v84 = ~(st.Q0 ^ v82) & b0;
    int v85 = ~st.U0 & v74;
    int p1 = st.p1;
    int v86 = ~((st.W | v74) ^ st.G1) & b0;
    int v87 = st.e | v74;
    // v88 becomes the new K0 and feeds the run of chained writes to U0, abstract__2, W, J0, G1,
    // E0, x0 and q that follows.
    int v88 = ((st.abstract__2 ^ v87) & b0 ^ (p1 ^ v78 & v76) | v81) ^ (v86 ^ (v85 ^ p1))
            ^ st.K0;
    st.K0 = v88;
    int v89 = v88 & v54;
    int v90 = v89 ^ v46;
    int v91 = v88 & v47;
    int v92 = v52 ^ v91;
    int v93 = classBits & (v55 ^ v89);
    int v94 = v88 & v48;
    int v95 = v92 ^ v51;
    int v96 = ~classBits;
    // The form int vN = st.X = expr both stores a result in the state and keeps it in a local.
    // Later lines use the local, so rereading the field after further writes would not be
    // equivalent.
    int v97 = st.U0 = v92 ^ v94 & v96;
    int v98 = st.abstract__2 = v90 ^ (classBits | v94);
    int v99 = ~v53 & v88;
    int v100 = st.W = v53 ^ v99 | classBits;
    int v101 = v53 & v88;
    int v102 = v88 & v50;
    int v103 = u ^ v102;
    int v104 = v55 ^ v94;
    int v105 = st.J0 = v52 ^ v88 & v46 ^ (v80 ^ v88 & u) & v96;
    int v106 = st.G1 = v46 ^ v88 ^ classBits;
    int v107 = st.E0 = ~(v49 ^ v88) & classBits ^ v91;
    int v108 = st.x0 = u ^ v88 & v55 ^ (v99 | classBits);
    int v109 = st.q = classBits & (u ^ v91) ^ v91;
    int v110 = st.H1;
    int v111 = st.short__3 ^ (v74 | v110);
    int v112 = st.T0 ^ v111;
    int v113 = ~v81;
    int v114 = st.I1;
    int v115 = v34 ^ v4 ^ v13;
    int v116 = (v14 ^ v18) & v19;
    int v117 = st.K1;
    int v118 = v117 ^ v114 & v76 ^ q1;
    int v119 = st.S = ~v118;
    int v120 = v84 ^ (v78 ^ v74);
    int v121 = v112 & v113;
    int v122 = st.R;
    int n = st.n;
    // static__2 is both an input to v123 and its destination one line later.
    int v123 = n ^ v122 & v74 ^ st.static__2;
    st.static__2 = v123;
    int v124 = ~v123;
    int v125 = v71 & v124;
    int v126 = v123 & v71;
    int v127 = ~v71;
    int v128 = ~v126;
    int v129 = st.r1 = v71 & v128;
    int v130 = v123 ^ v71;
    int v131 = v130 & v70;
    st.u1 = v124;
    int v132 = v123 | v71;
    int v133 = ((st.j1 | v74) ^ st.s0) & b0;
    int v134 = ~v114 & v74 ^ v117 ^ st.m0;
    st.m0 = v134;
    st.I1 = v134 & v67;
    int v135 = st.s1 | v74;
    int o1 = st.o1;
    int v136 = ~v66;
    // throw__3 is XORed with its own previous value. XOR undoes itself: an old value 1010 with mix
    // term 0110 becomes 1100, and XORing 0110 again restores 1010. Several fields below are
    // updated in this accumulate form, some with an outer complement.
    int v137 = st.throw__3 = v121 ^ (v135 ^ o1 ^ st.W0) ^ st.throw__3;
    int v138 = (v77 ^ b0 & ~(st.super__3 & v74 ^ v110)) & v113 ^ v120 ^ st.N0;
    st.N0 = v138;
    int v139 = v138 & v56;
    int v140 = v133 ^ (o1 & v76 ^ st.A) ^ v83 ^ v1;
    // st.A was read into v140 one line earlier; the new A is the complement of that result.
    int v141 = st.A = ~v140;
    int v142 = n ^ (v74 | v122) ^ st.b1;
    int v143 = st.R = ~v142;
    int v144 = v7 ^ v6;
    int v145 = st.do23 ^ (v115 ^ v116 ^ k & ~(v144 ^ v12 ^ (thisBits | v10 & (v28 ^ v37) ^ v144)));
    int v146 = st.T;
    int v147 = v140 & a;
    int v148 = v145 | v146;
    int v149 = v140 | a;
    int t0 = st.t0;
    int q0 = st.q0;
    int v150 = v148 & q0;
    int v151 = ~v145 & v146;
    int v152 = st.L0 ^ v151;
    int v153 = ~q0;
    int k1 = st.k1;
    int v154 = v152 & v153 ^ k1;
    int w0 = st.w0;
    int v155 = v145 ^ (t0 | v148) ^ ~v148 & q0;
    int v156 = v123 & v127;
    int v157 = ~v146 & v145;
    int v158 = v132 & v127;
    int v159 = ~v157 & q0 ^ (w0 ^ v151) ^ st.switch__2;
    int v160 = ~v151 & v146 ^ ~(st.f1 ^ v157) & q0;
    int v161 = st.M0;
    int v162 = v145 ^ v146;
    int v163 = ~t0;
    int v164 = v146 | v157;
    int t = st.t;
    int v165 = v162 ^ st.n0;
    int v166 = v165 & q0;
    int v167 = v151 ^ ~v165 & q0;
    int v168 = ~(v157 ^ (t0 | v162)) & q0;
    int charBits = st.char__2;
    int v169 = ~v160 & v161 ^ (v162 ^ t0 ^ v150);
    // char__2 is read at the start of this block and then replaced by v170, which is the pivot for
    // the v171 to v206 terms.
    int v170 = (~(k1 ^ (v162 ^ v162 & v163) & q0) & v161 ^ v155 | t) ^ v169 ^ charBits;
    st.char__2 = v170;
    int v171 = v170 & v132;
    int v172 = ~v170 & v138;
    int v173 = v170 ^ v138;
    int v174 = v170 & v71;
    int v175 = v123 ^ v174;
    int v176 = v175 & v72;
    int v177 = v170 & v124;
    int v178 = (v130 ^ v170 & v123) & v70;
    int v179 = (v156 ^ v177) & v72;
    int v180 = (v125 ^ ~v158 & v170) & v72;
    int v181 = v132 ^ v170 & v128;
    int v182 = ~v129 & v170;
    int v183 = v130 ^ v182;
    int v184 = v70 | v183;
    int v185 = v70 | v71 ^ v177;
    int v186 = v170 & v138;
    int v187 = ~v186 & v138;
    int j0 = st.j0;
    int v188 = j0 & v186;
    int v189 = v170 | v138;
    // v191 is v170 with the v138 bits cleared; it is both stored in R0 and used for v192.
    int v190 = ~v138;
    int v191 = v170 & v190;
    st.R0 = v191;
    int v192 = j0 & v191;
    int v193 = v132 ^ v182;
    int v194 = st.transient__4 = v193 ^ (v70 | v170 & v125);
    int v195 = v70 | ~v132 & v170 ^ v132;
    int v196 = st.C = v183 ^ (v70 | v182);
    int v197 = v24 ^ v31;
    int v198 = ~v130 & v170;
    int v199 = v198 & v72;
    int v200 = v198 ^ v131;
    int v201 = st.return__2 = v175 ^ (v71 ^ v170 & v127) & v72;
    int v202 = v130 ^ v177;
    int v203 = v202 ^ v185;
    int v204 = st.private__2 = v158 ^ v170 & v156 ^ v202 & v72;
    int v205 = st.D1 = v180 ^ v202;
    int v206 = st.Y0 = v126 ^ v171 ^ v73;
    int v207 = v163 & v145;
    // The trailing | t is applied to the whole XOR expression before it.
    int v208 = v165 ^ v165 & v153 ^ v161 & (v207 & q0) | t;
    int v209 = (v145 & v146 ^ st.throws__2) & q0;
    int v210 = v169 ^ (v167 ^ ~(v162 ^ v207 ^ v168) & v161) & t ^ thisBits;
    st.this__2 = v210;
    int v211 = st.o = a ^ v210;
    int v212 = a & v210;
    int v213 = ~v210;
    int v214 = a & v213;
    st.n0 = v214;
    int v215 = (v210 | v214) & v141;
    int v216 = v210 & v60;
    int v217 = ~v216 & v210;
    int v218 = v217 & v141;
    int v219 = v140 | v217;
    int v220 = a | v210;
    st.p0 = v213;
    int v221 = v164 ^ (t0 | v145);
    int v222 = st.finally__2 ^ (v208 ^ (v154 ^ (v207 ^ (q0 | v221)) & v161));
    st.finally__2 = v222;
    int v223 = ~v222;
    st.synchronized__3 = v223;
    int v224 = v159 ^ ((v221 ^ v209) & v161 ^ (v221 ^ v166)) & ~t ^ st.int__3;
    st.int__3 = v224;
    int v225 = ~v224;
    int v226 = v137 & v225;
    // switch__2 was read into v159 earlier, before this write replaces it.
    st.switch__2 = v226 & v68;
    int v227 = v224 ^ v137;
    int v228 = ~v137 & v224;
    st.z = v228;
    int v229 = st.goto__2 = v228 | v137;
    st.L0 = v225;
    // v230 folds st.r into the earlier v24/v31 terms; st.r is replaced only at the very end by
    // v400.
    int v230 = v197 ^ k & (v144 ^ v17 ^ v32) ^ st.r;
    int e0 = st.e0;
    int v231 = st.O0;
    int v232 = ~e0 & v230;
    int v233 = v137 & v224;
    int v234 = st.Y = v231 ^ v232;
    int extendsBits = st.extends__2;
    int implementsBits = st.implements__3;
    int v235 = v189 & v190;
    int v236 = v59 & v60;
    int v237 = ~extendsBits & v230;
    int constBits = st.const__3;
    int v238 = ~constBits;
    int v239 = st.L;
    int v240 = v239 ^ (implementsBits ^ v237) & v238;
    int voidBits = st.void__2;
    int v241 = st.x1 & v230;
    int h1 = st.h1;
    int v242 = h1 ^ v241 ^ st.r0;
    int v243 = ~v231 & v230;
    int v244 = implementsBits ^ v243;
    int importBits = st.import__2;
    int v245 = ((v237 ^ extendsBits | voidBits) ^ v241) & importBits;
    int v246 = st.M1;
    int v247 = st.y = extendsBits ^ v230 & v231 ^ (~v246 & v230 | constBits);
    int v248 = h1 ^ v232;
    int v249 = voidBits | e0 ^ v241;
    int v250 = ~st.d1 & v230 ^ st.I0 ^ st.l1;
    // Parses as v57 ^ (v250 & v57 & v61).
    int v251 = v57 ^ v250 & v57 & v61;
    int v252 = st.protected__4 = v251 ^ v64;
    int v253 = ~v250;
    int v254 = v57 ^ v57 & v253 & v61;
    int v255 = ~v57 & v250;
    int v256 = st.G0 = v255 ^ v255 & v61 ^ v236;
    int v257 = v56 | v255;
    int v258 = v57 ^ v257;
    int v259 = v57 ^ v250 & v61;
    int v260 = a | v259;
    int v261 = v57 ^ v259 & v60;
    int v262 = st.J = v259 ^ ((v250 | v57) ^ v56) & a;
    st.k0 = v253;
    int v263 = v250 ^ v57;
    int v264 = v263 ^ v58;
    int v265 = a | v264;
    int v266 = v56 | v263;
    int v267 = a | v250 ^ v266;
    int v268 = v57 ^ v266;
    int v269 = v268 & v60;
    int v270 = v57 ^ v267;
    int v271 = st.strictfp__3 = v263 ^ v56 ^ v62;
    int v272 = st.L1 = v250 ^ v263 & v61 ^ v264 & v60;
    int v273 = v250 & v60;
    int v274 = v63 ^ v263 & a;
    int v275 = ~st.a1 & v230;
    // y1 and continue__3 are read here and rewritten later in this method, so these reads get the
    // prior values.
    int v276 = st.y1 ^ v275 ^ st.continue__3;
    int v277 = v138 & v276;
    int v278 = v172 ^ (v235 | v276);
    int v279 = v276 & v61;
    int v280 = v279 ^ v138;
    int v281 = (v279 ^ v138 & v279) & v142;
    int v282 = ~v276;
    int v283 = v189 & v282;
    int v284 = st.I0 = v191 ^ v283;
    int v285 = v276 | v187;
    int ifBits = st.if__3;
    int v286 = ~v285 & ifBits;
    int v287 = st.i0 = v173 ^ j0 & v276 ^ ~(v186 ^ v276 ^ v188) & ifBits;
    int v288 = v276 | v189;
    int v289 = v189 ^ v288;
    st.a1 = v289;
    int v290 = ifBits & (v289 ^ v192);
    int v291 = v276 | v56;
    int v292 = st.u0 = v291 ^ v281;
    int v293 = v138 & v291;
    int v294 = v142 | v291;
    int v295 = v291 & v61;
    int v296 = v172 & v282;
    int v297 = v173 ^ v296;
    st.public__2 = v297;
    int v298 = (v56 ^ v293 ^ (v142 | v138 & ~v291 ^ v291)) & v223;
    int v299 = ~v297 & j0;
    int v300 = j0 & v297;
    st.l0 = v282;
    int v301 = v189 ^ (v276 | v138);
    int v302 = ~v301 & j0;
    int v303 = v56 & v282;
    int v304 = v138 & v303;
    int v305 = v304 & v143;
    int v306 = v280 ^ (v142 | v303);
    int v307 = v278 ^ (v187 ^ v288) & j0;
    int v308 = v276 ^ v56;
    int v309 = v56 ^ v138 & ~v308;
    int v310 = v222 | v309 ^ v303 & v142;
    int v311 = (v308 ^ v304 ^ v308 & v143) & v223;
    int v312 = v173 & v282;
    st.n = v312;
    int v313 = st.H = v312 ^ v300;
    int v314 = v138 ^ v285;
    // The right side evaluates its left operand first, setting st.w and then st.F. Only after that
    // is st.b read; it still holds its prior value, since the inner writes touch other fields.
    st.b = (st.F = ~(v191 & v282) & ifBits ^ (st.w = v297 ^ (v314 | j0))
            ^ (v123 | v297 ^ j0 & (v173 ^ v283) ^ v286)) ^ st.b;
    int v315 = v138 ^ v283;
    int v316 = st.w1 = v315 ^ v302;
    int v317 = ~j0;
    int v318 = v276 & v56;
    int v319 = v138 & v318;
    int v320 = v222 | v319;
    int v321 = v139 ^ (v142 | v318) | v222;
    int v322 = ~v318;
    int v323 = v138 & v322;
    int v324 = st.super__3 = v318 ^ v293 ^ (v276 ^ v323) & v143;
    int v325 = v142 | v323;
    int v326 = v306 ^ ((st.y0 = v56 ^ v323) ^ v305) & v223;
    int v327 = st.B1 = v318 ^ v277 ^ (v276 ^ v277) & v143;
    int v328 = v138 ^ v138 & v282;
    // native__2 is assigned inside this expression. Its previous value was consumed at v56, so the
    // read must stay above this line.
    st.Z0 = (v123 | v315 & v317 ^ v301 ^ v290)
            ^ (st.native__2 = v307 ^ ifBits & ~(v289 ^ v317 & v328)) ^ extendsBits;
    // y1 was already consumed through v276, so overwriting it here does not affect earlier terms.
    st.m = ~((st.y1 = v287 ^ (ifBits & (v284 ^ j0 & v328) ^ v316) & v124) ^ st.m);
    int v329 = st.g1 = ifBits & ~((st.w0 = v170 ^ v296) ^ v192) ^ (v314 ^ v299);
    int v330 = v308 ^ v277;
    st.X0 = v330;
    int v331 = st.v1 = (st.F0 = v330 ^ v142 & ~(v295 ^ v138 & ~(v56 & v322))) ^ v298;
    int v332 = (v330 ^ v294) & v223;
    int v333 = st.b1 = v324 ^ (v309 ^ v330 & v143 | v222);
    st.M0 = v329 ^ (v123 | v313 ^ ifBits & (v312 ^ j0 & ~(v191 ^ v276))) ^ v161;
    int instanceofBits = st.instanceof__4;
    int v334 = v230 & ~instanceofBits;
    int v335 = importBits & ~((st.continue__3 = v230 ^ v334 & v238) ^ v249);
    int v336 = (extendsBits ^ v230 & implementsBits) & constBits;
    int v337 = st.extends__2 = v247 ^ (voidBits | v234 ^ (constBits | v230 & ~h1 ^ instanceofBits));
    int g = st.g;
    int v338 = v171 ^ v195;
    int v339 = v193 ^ v184;
    int v340 = v103 ^ v102 & v96;
    int v341 = v80 ^ v101;
    int v342 = importBits & ~(v244 ^ (voidBits | v230 & ~v239 ^ instanceofBits)) ^ v337 ^ g;
    int v343 = st.L = ~v342;
    int v344 = v181 ^ v199;
    int v345 = v182 ^ v185;
    // st.h1 gains v230 by XOR, and that new value is folded straight into c0; the local h1 keeps
    // the original for any earlier use.
    int v346 = st.c0 = (constBits | v334) ^ (st.h1 = h1 ^ v230);
    int v347 = v230 & ~st.o0;
    // o0 was read on the previous line to form v347, and is replaced here with I ^ v347 before
    // double__2 is updated.
    int v348 = (st.o0 = st.I ^ v347) ^ st.double__2;
    st.double__2 = v348;
    int v349 = st.N1 = v97 ^ ~(v88 & v80) & v348;
    st.l = ~((st.U = (st.e = v107 ^ v348 & (v90 ^ v93)) ^ v210 & (v100 ^ ~v95 & v348))
            ^ st.l);
    int v350 = st.D0 = v108 ^ v348 & v104;
    st.long__2 = (st.P = v349 ^ v210 & ~(v98 ^ v348 & v55)) ^ st.long__2;
    // q0 here is the local captured before any write, so st.q0 ends as its old value XOR the new
    // E.
    st.q0 = (st.E = (st.p1 = v106 ^ ~v340 & v348) ^ (v109 ^ ~v91 & v348) & v210) ^ q0;
    st.h = ~((st.Q0 = v350 ^ v210 & ~(v105 ^ v348 & v341)) ^ st.h);
    int v351 = (st.g0 = v230 & st.g0 ^ st.else__2) ^ st.volatile__4;
    st.volatile__4 = v351;
    int v352 = st.i1 = v196 ^ ~v338 & v351;
    st.instanceof__4 = ~(instanceofBits
            ^ (st.float__3 = (v204 ^ v351 & v200 | v342) ^ (st.W0 = v205 ^ ~v339 & v351)));
    st.n1 = ~((st.T0 = v352 ^ (v129 ^ v351 & v344 | v342)) ^ n1);
    st.d = (v206 ^ ~v345 & v351) & v343 ^ (v194 ^ ~v179 & v351) ^ st.d;
    st.while__2 = (v342 | v203 ^ v351 & (v174 ^ v176)) ^ (v201 ^ ~v178 & v351) ^ st.while__2;
    int v353 = e0 ^ v232;
    int v354 = st.C1 ^ v353;
    int v355 = ~voidBits;
    int v356 = importBits & ~(v240 ^ v354 & v355) ^ (v242 ^ (v336 ^ v353 | voidBits)) ^ k;
    // From here st.k holds v356 and later expressions use v356, while the local k keeps the value
    // from the start.
    st.k = v356;
    int v357 = a ^ v356;
    int v358 = v356 | v220;
    int v359 = v140 | v211 ^ v358;
    int v360 = v356 | v210;
    int v361 = st.default__2 = v211 ^ v360 ^ v218;
    int v362 = ~v356;
    int v363 = v216 & v362;
    st.r0 = v363;
    int v364 = v118 | v363 ^ v215;
    int v365 = v356 | v216;
    int v366 = st.D = v210 ^ v365;
    int v367 = a ^ v358;
    st.short__3 = v367;
    int v368 = st.s1 = v217 ^ v360;
    int v369 = st.a0 = v210 & v362 ^ (v140 | v216 ^ v363);
    int v370 = v214 & v362;
    int v371 = v214 ^ v370;
    st.e0 = v371;
    int v372 = v210 ^ a & v362;
    int v373 = st.g = (st.implements__3 = v372 ^ v359) ^ (v118 | v212 & v362 & v141);
    int v374 = ((st.C1 = v363 ^ v140 & v372) ^ (v118 | v367 ^ v149)) & v54;
    int v375 = st.d0 = v216 ^ (v356 | a) ^ (v140 | v367);
    st.j1 = ~((v118 | v367 ^ v365 & v141) ^ (v211 & v362 ^ (v210 ^ v360) & v141) ^ v374 ^ v230);
    // st.a becomes ~v356, but the local a used in v357, v367 and v375 still holds the value read
    // at the start.
    st.a = v362;
    int v376 = v212 ^ v363;
    int v377 = st.f1 = (v371 ^ (v140 | v376)) & v119 ^ v361;
    int v378 = st.s0 = (v368 ^ v376 & v141) & v119 ^ (v357 ^ (v140 | v371));
    int v379 = v327 ^ v332;
    int v380 = v319 ^ v321;
    int v381 = v292 ^ v310;
    int v382 = v254 ^ v273;
    int v383 = v257 ^ v265;
    int v384 = v211 ^ v370;
    st.H1 = v384;
    // do23 was read into v145 long before; the new do23 is o1 XOR v145.
    st.do23 = (st.o1 = v377 ^ (v46 | v369 ^ (v118 | v384 ^ v147))) ^ v145;
    st.z0 = (st.z1 = ((st.F1 = v384 & v141 ^ v366) ^ v364) & v54 ^ v378) ^ v74;
    st.H0 = ~((st.B0 = v373 ^ (v46 | ((st.G = v214 ^ v365) ^ v219) & v119 ^ v375))
            ^ v38);
    // break__2 accumulates by XOR the new__3 value, which itself includes the freshly assigned J1.
    int v385 = (st.new__3 = (st.J1 = v346 ^ (constBits | v353) & v355) ^ v335)
            ^ st.break__2;
    st.break__2 = v385;
    st.boolean__2 = v333 ^ (v385 | v311) ^ st.boolean__2;
    st.T = (st.h0 = v331 ^ (v379 | v385)) ^ v146;
    int v386 = v271 ^ ~(v268 ^ v269) & v385;
    st.Q = v386;
    st.N = ~((st.e1 = (v262 ^ v385 & (v251 ^ v260)) & v119 ^ v386) ^ v81);
    st.P0 = ~(v118 & ~(v252 ^ ~(v258 ^ v267) & v385) ^ v386 ^ voidBits);
    st.package__2 = (st.l1 = (st.p = v272 ^ v385 & v383) ^ (v118 | v385 & v382))
            ^ st.package__2;
    int v387 = ~v385;
    st.x = (st.s = v326 ^ v381 & v387) ^ st.x;
    st.O = v274 ^ v385 & ~v261 ^ (st.final__3 = v256 ^ ~v270 & v385) & v119 ^ st.O;
    st.f0 = ~(v380 & v387 ^ (v308 ^ v325 ^ v320) ^ constBits);
    int v388 = v134 & v136;
    int v389 = v246 ^ v241;
    int v390 = v248 ^ (constBits | v389) ^ (v243 ^ v389 & v238) & v355 ^ v245 ^ st.S0;
    // v390 becomes S0 and is the last pivot; most of the remaining writes are built from it and
    // its complement v391.
    st.S0 = v390;
    int v391 = ~v390;
    int v392 = v134 & v391;
    int v393 = v66 & v390;
    st.void__2 = v393;
    st.x1 = v88 & ~(v134 & (v393 & v68));
    int v394 = v137 ^ v229 & v391;
    int v395 = v67 | v390;
    st.const__3 = v395 | v134;
    int v396 = v67 & ~(v228 ^ v137 & v391);
    int v397 = v390 | v137;
    int v398 = v227 ^ v397;
    int v399 = v398 & v68;
    int v400 = (v137 ^ v233 & v391) & v67 ^ v398 ^ v351 & ~(v227 ^ (v67 | v137 ^ v224 & v391));
    st.r = v400;
    int v401 = v66 & v391;
    int v402 = v401 & v68;
    st.V = v393 ^ v402 ^ v392;
    st.B = v134 & v401;
    st.K1 = (v88 & (v388 ^ v402) ^ v395 & ~v134) & v50;
    st.Z = v401 ^ v67 ^ v134;
    int v403 = v390 | v227;
    int v404 = st.M1 = v137 ^ v403;
    st.K = v390 & v68 ^ v393;
    st.d1 = (st.throws__2 = (v67 | v226 & v391) ^ v404)
            ^ v351 & (v227 ^ v67 & ~(v137 ^ (v390 | v224)));
    int v405 = v224 ^ v403;
    int v406 = v351 & (v405 ^ (v226 ^ v397) & v68) ^ (v394 ^ v399);
    // q1 was read at the start into v2 and related terms. Its new value here is read by the next
    // call's opening block, and for__3 accumulates it by XOR.
    st.for__3 = (st.q1 = v406 & v71 ^ v400) ^ st.for__3;
    st.b0 = (v71 | v406) ^ v400 ^ b0;
    st.O0 = v351 & ~(v405 ^ v396);
    st.k1 = v395;
    // st.c, an input to v1 at the start, now holds ~v390, so the next call's v1 depends on this
    // call's final result.
    st.c = v391;
  }
}
