/*
 * Runs one mixing step over the int fields of a shared state object, then writes 64 of those
 * fields, four bytes each, into the first 256 bytes of the output array. The state is held by
 * reference, so every call changes it and later calls, from here or from other holders of the same
 * object, start from the updated values. Six fields, v0, interface__4, import__2, t0, j and t, are
 * both changed by the mix and written; the other written fields go out exactly as read.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapm;
import com.google.android.gms.internal.ads.zzaqf;

public final class StateSerializer implements BlockTransform {
    /**
     * Shared with whoever built this object; writeState overwrites its fields in place, so two
     * serializers on the same state advance one common sequence, and their calls must not run
     * concurrently.
     */
    public final zzaqf state;

    /**
     * A null state is not checked here; it fails with a NullPointerException on the first field
     * read in writeState.
     */
    public StateSerializer(zzaqf state, zzapm callback) {
        this.state = state;
    }

    @Override
    public final void writeState(byte[] input, byte[] output) {
        zzaqf s = this.state;
        // Mixes the state words, then writes 64 of them little-endian into output.
        int s0 = s.S0;
        int x = s.X;
        // r keeps the bits set in S0 and clear in X, and q1 = ~r & S0 reduces to S0 & X: for S0 =
        // 0b1100 and X = 0b1010, r = 0b0100 and q1 = 0b1000.
        int r = ~x & s0;
        s.r = r;
        int q1 = ~r & s0;
        s.q1 = q1;
        int a0 = s.A0;
        int m0 = s.m0;
        int c1 = s.c1 ^ r;
        s.c1 = c1;
        // Java binds & before ^ and ^ before |, so this is ((A0 | q1) & ~m0) ^ c1; the same
        // precedence governs every mixed expression below.
        s.int__3 = (a0 | q1) & ~m0 ^ c1;
        // The chained assignment stores the new x1 and keeps it in a local for the k1 update.
        int x1 = s.x1 = s.int__3 ^ s.x1;
        int k0 = s.K0;
        // I1 is built from the old Z, so it must stay before Z is replaced on the next line.
        int newI1 = s.I1 = (s.I1 ^ c1) & k0 ^ s.Z;
        // Uses the old K, which is overwritten only near the end of the mix.
        int newZ = (r ^ a0) & m0 ^ s.K;
        s.Z = newZ;
        int u = s.u;
        // The inner term parses as (newZ ^ (K0 & newZ)) | u: with newZ = 0b1100 and K0 = 0b1010,
        // K0 & newZ = 0b1000, the XOR gives 0b0100, and that is ORed with u.
        s.import__2 = newI1 ^ (newZ ^ k0 & newZ | u) ^ s.import__2;
        int a0OrR = a0 | r;
        // bTerm, xTerm and voidTerm are taken from the pre-update A0, B and V and held until B and
        // V are rewritten; computing them after those writes would change the result.
        int bTerm = ~(s0 ^ a0OrR ^ s.B) & k0 ^ s.V;
        int notA0 = ~a0;
        int xTerm = ~(x ^ r & notA0) & m0;
        int voidTerm = ~(s.void__2 ^ a0OrR) & m0;
        // The inner assignment updates goto__2 first, and mixed combines that new value with the
        // old switch__2 and O0, both overwritten just below.
        int mixed = (s.goto__2 = s.goto__2 & ~s0 ^ s.z) ^ s.switch__2 ^ s.O0;
        int c0 = s.C0;
        int d1 = s.d1;
        // switch__2 is rewritten first, and t is then XORed with the new value; t is one of the
        // written fields.
        s.switch__2 = d1 ^ (c0 | mixed);
        s.t = s.switch__2 ^ s.t;
        s.j = mixed & c0 ^ d1 ^ s.j;
        // S0 becomes S0 ^ X only after every use of the old S0; with 0b1100 and 0b1010 it becomes
        // 0b0110, and A0 then becomes A0 ^ newS0.
        int newS0 = s0 ^ x;
        s.S0 = newS0;
        s.O0 = (a0 | newS0) ^ newS0;
        // o0Term uses the O0 just computed and is held until K is rebuilt from it.
        int o0Term = (s.O0 ^ voidTerm) & k0;
        // k1 uses the new S0 and is then folded into interface__4, which goes to output.
        s.k1 = x1 ^ (u | q1 ^ (s.k1 ^ newS0) & m0 & k0);
        s.interface__4 = s.k1 ^ s.interface__4;
        int newA0 = a0 ^ newS0;
        s.A0 = newA0;
        s.const__3 ^= newA0;
        // V comes from xTerm and the freshly updated const__3, then flows through K1 into v0, so
        // v0 depends on this whole chain.
        s.V = ~(xTerm ^ (r ^ newS0 & notA0)) & k0 ^ s.const__3;
        s.K1 = s.V ^ s.K1;
        // v0 becomes the complement of K1 ^ v0; when K1 is 0 this just flips every bit of v0.
        s.v0 = ~(s.K1 ^ s.v0);
        s.v = (newS0 ^ s.v) & m0 ^ newA0;
        s.K = s.v ^ o0Term;
        // With & above ^, this is K ^ (bTerm & ~u); the new B then updates t0, the last field the
        // mix changes.
        s.B = s.K ^ bTerm & ~u;
        s.t0 = s.B ^ s.t0;

        // Each field goes out least significant byte first: T = 0x12345678 gives 0x78, 0x56, 0x34,
        // 0x12 at offsets 0 to 3.
        output[0] = (byte)(s.T & 0xFF);
        output[1] = (byte)(s.T >>> 8 & 0xFF);
        output[2] = (byte)(s.T >>> 16 & 0xFF);
        // The top byte uses a signed shift, but the cast keeps only the low eight bits, so it
        // matches an unsigned one: 0x80000001 >> 24 is 0xFFFFFF80 and yields byte 0x80.
        output[3] = (byte)(s.T >> 24);
        // The n-th field lands at offset 4n, so inserting or reordering any field shifts every
        // later one for whoever reads output.
        output[4] = (byte)(s.m1 & 0xFF);
        output[5] = (byte)(s.m1 >>> 8 & 0xFF);
        output[6] = (byte)(s.m1 >>> 16 & 0xFF);
        output[7] = (byte)(s.m1 >> 24);
        output[8] = (byte)(s.v0 & 0xFF);
        output[9] = (byte)(s.v0 >>> 8 & 0xFF);
        output[10] = (byte)(s.v0 >>> 16 & 0xFF);
        output[11] = (byte)(s.v0 >> 24);
        output[12] = (byte)(s.l0 & 0xFF);
        output[13] = (byte)(s.l0 >>> 8 & 0xFF);
        output[14] = (byte)(s.l0 >>> 16 & 0xFF);
        output[15] = (byte)(s.l0 >> 24);
        output[16] = (byte)(s.interface__4 & 0xFF);
        output[17] = (byte)(s.interface__4 >>> 8 & 0xFF);
        output[18] = (byte)(s.interface__4 >>> 16 & 0xFF);
        output[19] = (byte)(s.interface__4 >> 24);
        output[20] = (byte)(s.volatile__4 & 0xFF);
        output[21] = (byte)(s.volatile__4 >>> 8 & 0xFF);
        output[22] = (byte)(s.volatile__4 >>> 16 & 0xFF);
        output[23] = (byte)(s.volatile__4 >> 24);
        output[24] = (byte)(s.instanceof__4 & 0xFF);
        output[25] = (byte)(s.instanceof__4 >>> 8 & 0xFF);
        output[26] = (byte)(s.instanceof__4 >>> 16 & 0xFF);
        output[27] = (byte)(s.instanceof__4 >> 24);
        // K0 is only read by the mix, so it goes out unchanged; k0 at offset 68 is a separate
        // field.
        output[28] = (byte)(s.K0 & 0xFF);
        output[29] = (byte)(s.K0 >>> 8 & 0xFF);
        output[30] = (byte)(s.K0 >>> 16 & 0xFF);
        output[31] = (byte)(s.K0 >> 24);
        output[32] = (byte)(s.do23 & 0xFF);
        output[33] = (byte)(s.do23 >>> 8 & 0xFF);
        output[34] = (byte)(s.do23 >>> 16 & 0xFF);
        output[35] = (byte)(s.do23 >> 24);
        output[36] = (byte)(s.E1 & 0xFF);
        output[37] = (byte)(s.E1 >>> 8 & 0xFF);
        output[38] = (byte)(s.E1 >>> 16 & 0xFF);
        output[39] = (byte)(s.E1 >> 24);
        output[40] = (byte)(s.H0 & 0xFF);
        output[41] = (byte)(s.H0 >>> 8 & 0xFF);
        output[42] = (byte)(s.H0 >>> 16 & 0xFF);
        output[43] = (byte)(s.H0 >> 24);
        output[44] = (byte)(s.if__3 & 0xFF);
        output[45] = (byte)(s.if__3 >>> 8 & 0xFF);
        output[46] = (byte)(s.if__3 >>> 16 & 0xFF);
        output[47] = (byte)(s.if__3 >> 24);
        // O is a separate field from O0, which the mix updates but does not write.
        output[48] = (byte)(s.O & 0xFF);
        output[49] = (byte)(s.O >>> 8 & 0xFF);
        output[50] = (byte)(s.O >>> 16 & 0xFF);
        output[51] = (byte)(s.O >> 24);
        output[52] = (byte)(s.L0 & 0xFF);
        output[53] = (byte)(s.L0 >>> 8 & 0xFF);
        output[54] = (byte)(s.L0 >>> 16 & 0xFF);
        output[55] = (byte)(s.L0 >> 24);
        output[56] = (byte)(s.f0 & 0xFF);
        output[57] = (byte)(s.f0 >>> 8 & 0xFF);
        output[58] = (byte)(s.f0 >>> 16 & 0xFF);
        output[59] = (byte)(s.f0 >> 24);
        output[60] = (byte)(s.class__3 & 0xFF);
        output[61] = (byte)(s.class__3 >>> 8 & 0xFF);
        output[62] = (byte)(s.class__3 >>> 16 & 0xFF);
        output[63] = (byte)(s.class__3 >> 24);
        output[64] = (byte)(s.t0 & 0xFF);
        output[65] = (byte)(s.t0 >>> 8 & 0xFF);
        output[66] = (byte)(s.t0 >>> 16 & 0xFF);
        output[67] = (byte)(s.t0 >> 24);
        output[68] = (byte)(s.k0 & 0xFF);
        output[69] = (byte)(s.k0 >>> 8 & 0xFF);
        output[70] = (byte)(s.k0 >>> 16 & 0xFF);
        output[71] = (byte)(s.k0 >> 24);
        // Lowercase x is separate from X, which goes out unchanged at offset 180.
        output[72] = (byte)(s.x & 0xFF);
        output[73] = (byte)(s.x >>> 8 & 0xFF);
        output[74] = (byte)(s.x >>> 16 & 0xFF);
        output[75] = (byte)(s.x >> 24);
        output[76] = (byte)(s.j0 & 0xFF);
        output[77] = (byte)(s.j0 >>> 8 & 0xFF);
        output[78] = (byte)(s.j0 >>> 16 & 0xFF);
        output[79] = (byte)(s.j0 >> 24);
        output[80] = (byte)(s.while__2 & 0xFF);
        output[81] = (byte)(s.while__2 >>> 8 & 0xFF);
        output[82] = (byte)(s.while__2 >>> 16 & 0xFF);
        output[83] = (byte)(s.while__2 >> 24);
        output[84] = (byte)(s.throw__3 & 0xFF);
        output[85] = (byte)(s.throw__3 >>> 8 & 0xFF);
        output[86] = (byte)(s.throw__3 >>> 16 & 0xFF);
        output[87] = (byte)(s.throw__3 >> 24);
        // import__2 carries the value computed from the new I1 and Z.
        output[88] = (byte)(s.import__2 & 0xFF);
        output[89] = (byte)(s.import__2 >>> 8 & 0xFF);
        output[90] = (byte)(s.import__2 >>> 16 & 0xFF);
        output[91] = (byte)(s.import__2 >> 24);
        output[92] = (byte)(s.double__2 & 0xFF);
        output[93] = (byte)(s.double__2 >>> 8 & 0xFF);
        output[94] = (byte)(s.double__2 >>> 16 & 0xFF);
        output[95] = (byte)(s.double__2 >> 24);
        output[96] = (byte)(s.M0 & 0xFF);
        output[97] = (byte)(s.M0 >>> 8 & 0xFF);
        output[98] = (byte)(s.M0 >>> 16 & 0xFF);
        output[99] = (byte)(s.M0 >> 24);
        output[100] = (byte)(s.V0 & 0xFF);
        output[101] = (byte)(s.V0 >>> 8 & 0xFF);
        output[102] = (byte)(s.V0 >>> 16 & 0xFF);
        output[103] = (byte)(s.V0 >> 24);
        output[104] = (byte)(s.N & 0xFF);
        output[105] = (byte)(s.N >>> 8 & 0xFF);
        output[106] = (byte)(s.N >>> 16 & 0xFF);
        output[107] = (byte)(s.N >> 24);
        output[108] = (byte)(s.char__2 & 0xFF);
        output[109] = (byte)(s.char__2 >>> 8 & 0xFF);
        output[110] = (byte)(s.char__2 >>> 16 & 0xFF);
        output[111] = (byte)(s.char__2 >> 24);
        output[112] = (byte)(s.long__2 & 0xFF);
        output[113] = (byte)(s.long__2 >>> 8 & 0xFF);
        output[114] = (byte)(s.long__2 >>> 16 & 0xFF);
        output[115] = (byte)(s.long__2 >> 24);
        output[116] = (byte)(s.c & 0xFF);
        output[117] = (byte)(s.c >>> 8 & 0xFF);
        output[118] = (byte)(s.c >>> 16 & 0xFF);
        output[119] = (byte)(s.c >> 24);
        output[120] = (byte)(s.P0 & 0xFF);
        output[121] = (byte)(s.P0 >>> 8 & 0xFF);
        output[122] = (byte)(s.P0 >>> 16 & 0xFF);
        output[123] = (byte)(s.P0 >> 24);
        output[124] = (byte)(s.p0 & 0xFF);
        output[125] = (byte)(s.p0 >>> 8 & 0xFF);
        output[126] = (byte)(s.p0 >>> 16 & 0xFF);
        output[127] = (byte)(s.p0 >> 24);
        output[128] = (byte)(s.q0 & 0xFF);
        output[129] = (byte)(s.q0 >>> 8 & 0xFF);
        output[130] = (byte)(s.q0 >>> 16 & 0xFF);
        output[131] = (byte)(s.q0 >> 24);
        output[132] = (byte)(s.break__2 & 0xFF);
        output[133] = (byte)(s.break__2 >>> 8 & 0xFF);
        output[134] = (byte)(s.break__2 >>> 16 & 0xFF);
        output[135] = (byte)(s.break__2 >> 24);
        output[136] = (byte)(s.b0 & 0xFF);
        output[137] = (byte)(s.b0 >>> 8 & 0xFF);
        output[138] = (byte)(s.b0 >>> 16 & 0xFF);
        output[139] = (byte)(s.b0 >> 24);
        output[140] = (byte)(s.u1 & 0xFF);
        output[141] = (byte)(s.u1 >>> 8 & 0xFF);
        output[142] = (byte)(s.u1 >>> 16 & 0xFF);
        output[143] = (byte)(s.u1 >> 24);
        output[144] = (byte)(s.boolean__2 & 0xFF);
        output[145] = (byte)(s.boolean__2 >>> 8 & 0xFF);
        output[146] = (byte)(s.boolean__2 >>> 16 & 0xFF);
        output[147] = (byte)(s.boolean__2 >> 24);
        output[148] = (byte)(s.t1 & 0xFF);
        output[149] = (byte)(s.t1 >>> 8 & 0xFF);
        output[150] = (byte)(s.t1 >>> 16 & 0xFF);
        output[151] = (byte)(s.t1 >> 24);
        output[152] = (byte)(s.Z0 & 0xFF);
        output[153] = (byte)(s.Z0 >>> 8 & 0xFF);
        output[154] = (byte)(s.Z0 >>> 16 & 0xFF);
        output[155] = (byte)(s.Z0 >> 24);
        output[156] = (byte)(s.f & 0xFF);
        output[157] = (byte)(s.f >>> 8 & 0xFF);
        output[158] = (byte)(s.f >>> 16 & 0xFF);
        output[159] = (byte)(s.f >> 24);
        output[160] = (byte)(s.package__2 & 0xFF);
        output[161] = (byte)(s.package__2 >>> 8 & 0xFF);
        output[162] = (byte)(s.package__2 >>> 16 & 0xFF);
        output[163] = (byte)(s.package__2 >> 24);
        output[164] = (byte)(s.synchronized__3 & 0xFF);
        output[165] = (byte)(s.synchronized__3 >>> 8 & 0xFF);
        output[166] = (byte)(s.synchronized__3 >>> 16 & 0xFF);
        output[167] = (byte)(s.synchronized__3 >> 24);
        output[168] = (byte)(s.m & 0xFF);
        output[169] = (byte)(s.m >>> 8 & 0xFF);
        output[170] = (byte)(s.m >>> 16 & 0xFF);
        output[171] = (byte)(s.m >> 24);
        output[172] = (byte)(s.i & 0xFF);
        output[173] = (byte)(s.i >>> 8 & 0xFF);
        output[174] = (byte)(s.i >>> 16 & 0xFF);
        output[175] = (byte)(s.i >> 24);
        output[176] = (byte)(s.b & 0xFF);
        output[177] = (byte)(s.b >>> 8 & 0xFF);
        output[178] = (byte)(s.b >>> 16 & 0xFF);
        output[179] = (byte)(s.b >> 24);
        // X fed r, xTerm and the new S0 but is never rewritten, so this is the value the call
        // started with.
        output[180] = (byte)(s.X & 0xFF);
        output[181] = (byte)(s.X >>> 8 & 0xFF);
        output[182] = (byte)(s.X >>> 16 & 0xFF);
        output[183] = (byte)(s.X >> 24);
        output[184] = (byte)(s.d & 0xFF);
        output[185] = (byte)(s.d >>> 8 & 0xFF);
        output[186] = (byte)(s.d >>> 16 & 0xFF);
        output[187] = (byte)(s.d >> 24);
        output[188] = (byte)(s.A & 0xFF);
        output[189] = (byte)(s.A >>> 8 & 0xFF);
        output[190] = (byte)(s.A >>> 16 & 0xFF);
        output[191] = (byte)(s.A >> 24);
        output[192] = (byte)(s.for__3 & 0xFF);
        output[193] = (byte)(s.for__3 >>> 8 & 0xFF);
        output[194] = (byte)(s.for__3 >>> 16 & 0xFF);
        output[195] = (byte)(s.for__3 >> 24);
        output[196] = (byte)(s.R & 0xFF);
        output[197] = (byte)(s.R >>> 8 & 0xFF);
        output[198] = (byte)(s.R >>> 16 & 0xFF);
        output[199] = (byte)(s.R >> 24);
        output[200] = (byte)(s.h & 0xFF);
        output[201] = (byte)(s.h >>> 8 & 0xFF);
        output[202] = (byte)(s.h >>> 16 & 0xFF);
        output[203] = (byte)(s.h >> 24);
        output[204] = (byte)(s.L & 0xFF);
        output[205] = (byte)(s.L >>> 8 & 0xFF);
        output[206] = (byte)(s.L >>> 16 & 0xFF);
        output[207] = (byte)(s.L >> 24);
        output[208] = (byte)(s.j & 0xFF);
        output[209] = (byte)(s.j >>> 8 & 0xFF);
        output[210] = (byte)(s.j >>> 16 & 0xFF);
        output[211] = (byte)(s.j >> 24);
        // m0 masks several mix terms but keeps its value.
        output[212] = (byte)(s.m0 & 0xFF);
        output[213] = (byte)(s.m0 >>> 8 & 0xFF);
        output[214] = (byte)(s.m0 >>> 16 & 0xFF);
        output[215] = (byte)(s.m0 >> 24);
        output[216] = (byte)(s.l & 0xFF);
        output[217] = (byte)(s.l >>> 8 & 0xFF);
        output[218] = (byte)(s.l >>> 16 & 0xFF);
        output[219] = (byte)(s.l >> 24);
        output[220] = (byte)(s.a & 0xFF);
        output[221] = (byte)(s.a >>> 8 & 0xFF);
        output[222] = (byte)(s.a >>> 16 & 0xFF);
        output[223] = (byte)(s.a >> 24);
        output[224] = (byte)(s.n1 & 0xFF);
        output[225] = (byte)(s.n1 >>> 8 & 0xFF);
        output[226] = (byte)(s.n1 >>> 16 & 0xFF);
        output[227] = (byte)(s.n1 >> 24);
        output[228] = (byte)(s.N0 & 0xFF);
        output[229] = (byte)(s.N0 >>> 8 & 0xFF);
        output[230] = (byte)(s.N0 >>> 16 & 0xFF);
        output[231] = (byte)(s.N0 >> 24);
        output[232] = (byte)(s.z0 & 0xFF);
        output[233] = (byte)(s.z0 >>> 8 & 0xFF);
        output[234] = (byte)(s.z0 >>> 16 & 0xFF);
        output[235] = (byte)(s.z0 >> 24);
        output[236] = (byte)(s.A1 & 0xFF);
        output[237] = (byte)(s.A1 >>> 8 & 0xFF);
        output[238] = (byte)(s.A1 >>> 16 & 0xFF);
        output[239] = (byte)(s.A1 >> 24);
        output[240] = (byte)(s.j1 & 0xFF);
        output[241] = (byte)(s.j1 >>> 8 & 0xFF);
        output[242] = (byte)(s.j1 >>> 16 & 0xFF);
        output[243] = (byte)(s.j1 >> 24);
        output[244] = (byte)(s.M & 0xFF);
        output[245] = (byte)(s.M >>> 8 & 0xFF);
        output[246] = (byte)(s.M >>> 16 & 0xFF);
        output[247] = (byte)(s.M >> 24);
        output[248] = (byte)(s.t & 0xFF);
        output[249] = (byte)(s.t >>> 8 & 0xFF);
        output[250] = (byte)(s.t >>> 16 & 0xFF);
        output[251] = (byte)(s.t >> 24);
        // S is the 64th field and ends the region at offset 255; output beyond that is not
        // touched.
        output[252] = (byte)(s.S & 0xFF);
        output[253] = (byte)(s.S >>> 8 & 0xFF);
        output[254] = (byte)(s.S >>> 16 & 0xFF);
        output[255] = (byte)(s.S >> 24);
    }
}
