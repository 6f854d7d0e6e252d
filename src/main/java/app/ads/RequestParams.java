/*
 * Holds a name and two zzfdx values in final fields. Static getters read each field from the
 * instance passed in, so a null argument throws NullPointerException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdx;

public final class RequestParams {

    public final String name;
    public final zzfdx first;
    public final zzfdx second;

    public RequestParams(String name, zzfdx first, zzfdx second) {
        this.name = name;
        this.first = first;
        this.second = second;
    }

    public static String getName(RequestParams params) {
        return params.name;
    }

    public static zzfdx getFirst(RequestParams params) {
        return params.first;
    }

    public static zzfdx getSecond(RequestParams params) {
        return params.second;
    }
}
