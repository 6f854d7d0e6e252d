/*
 * Builder that collects a Context and a zzbjf, each through a setter that rejects null and returns
 * this for chaining. Both setters must be called before zzc, which checks each value with
 * zzgvw.transient__6 and then builds an EventParams from the factory, context and options.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbjf;
import com.google.android.gms.internal.ads.zzcjw;
import com.google.android.gms.internal.ads.zzdrk;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzgvw;

public final class ComponentBuilder2 implements zzdrk {

	public final SignalComponent2 componentFactory;
	public Context context;
	public zzbjf options;

	@Override
	public final zzdrk transient__5(zzbjf adOptions) {
		if (adOptions == null) {
			// throw null raises a NullPointerException, so a null argument fails here rather than
			// later in zzc.
			throw null;
		}
		this.options = adOptions;
		return this;
	}

	@Override
	public final zzdrl zzc() {
		zzgvw.transient__6(this.context, Context.class);
		zzgvw.transient__6(this.options, zzbjf.class);

		// The trailing null fills EventParams' last constructor parameter.
		return new EventParams(this.componentFactory, this.context, this.options, null);
	}

	@Override
	public final zzdrk transient__4(Context context) {
		if(context == null) {
			throw null;
		}
		this.context = context;
		return this;
	}

	public ComponentBuilder2(SignalComponent2 factory, zzcjw moduleImage) {
		this.componentFactory = factory;
	}
}
