/*
 * Sorts the device's current connection into one of the int codes below and turns that code into a
 * display name. getNetworkType first asks the connectivity service for the active network. For
 * mobile data it picks a speed tier with is3GOrFasterNetwork and is4GNetwork, which both read the
 * telephony network type. It then finds the carrier from the preferred APN's user field or,
 * failing that, from the network's extra info string. getNetworkTypeName calls getNetworkType and
 * picks an entry from a string array resource at a fixed index for each code.
 */
package app.network2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class NetworkUtil {
    public static final String TAG = "continue";
    
	//网络连接类型
	public final static int NET_NONE = 0;
	/**
	 * Result codes for getNetworkType; each carrier and access-mode pair has a 2G, 3G and 4G code,
	 * and the speed checks choose among them.
	 */
	public final static int NET_CODE_1 = 1;
	public final static int NET_CODE_2 = 2;
	public final static int NET_CODE_3 = 3;
	public final static int NET_WIFI = 4;
	public final static int CT_WAP_4G = 5;  //电信圈存4G
	public final static int CT_NET_4G = 6;  //电信非圈存4G
	public final static int CT_WAP_3G = 7;  //电信圈存3G
	public final static int CT_NET_3G = 8;  //电信非圈存3G
	public final static int CT_WAP_2G = 9;  //电信圈存2G
	public final static int CT_NET_2G = 10; //电信非圈存2G
	public final static int CMWAP_4G = 11;
	public final static int CMNET_4G = 12;
	public final static int CMWAP_3G = 13;
	public final static int CMNET_3G = 14;
	public final static int CMWAP_2G = 15;
	public final static int CMNET_2G = 16;
	public final static int UNIWAP_4G = 17;
	public final static int NET_3G_4G = 18; //3G 4G
	public final static int WAP_3G_3G = 19; //3G 3G
	public final static int NET_3G_3G = 20; //3G 3G
	public final static int UNIWAP_2G = 21;
	public final static int UNINET_2G = 22; //uni 2g
	public final static int NET_UNKNOWN = 23;
	
	//uniuin netwok type
	public final static String GNET_3G_APN = "3gnet"; // 3g
	/**
	 * These are compared with equals against the lower-cased extra info, so they must stay lower
	 * case.
	 */
	public final static String WAP_3G_APN =  "3gwap"; // 3g
	public final static String UNI_NET_APN = "uninet";
	public final static String UNI_WAP_APN =  "uniwap";
	//cmmm network type
	public final static String CMWAP_APN = "cmwap"; // cmcc
	public final static String CMNET_APN = "cmnet"; // cmcc
	//ctct network type
	public final static String CT_WAP_APN = "ctwap"; // ctct
	public final static String CT_NET_APN = "ctnet"; // ctct
	
	/* 是否4G连接 */
	@SuppressLint("MissingPermission")
	public static boolean is4GNetwork(Context context)
    {
        if (context == null)
        {
            return false;
        }
        // Only LTE counts as 4G; a missing service or any exception from the telephony call leaves
        // the result false.
        boolean inner = false;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager != null
                    && (mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE)) {
                inner = true;
            }
        } catch (Exception e) {}
        return inner;
    }
	
	/**
	 * Content URI of the preferred APN row, which getNetworkType queries for its user column.
	 */
	public static Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	
	
	public static String getNetworkTypeName(Context context)
    {
        if (context == null)
        {
            return null;
        }
        // Names come from a resource array read through APP, not through the passed context, which
        // only feeds getNetworkType. The array needs at least 20 entries, since index 19 is the
        // fallback.
        String[] typeNames = APP.getResources().getStringArray(R.array.diagnose_net_type);
        int type = getNetworkType(context);
        switch (type)
        {
            case CT_NET_2G:
                return typeNames[7];
            case CT_WAP_2G:
                return typeNames[10];
            case CT_NET_3G:
                return typeNames[8];
            case CT_WAP_3G:
                return typeNames[11];
            case CT_NET_4G:
                return typeNames[9];
            case CT_WAP_4G:
                return typeNames[12];
            case CMNET_2G:
                return typeNames[1];
            case CMWAP_2G:
                return typeNames[4];
            case CMNET_3G:
                return typeNames[2];
            case CMWAP_3G:
                return typeNames[5];
            case CMNET_4G:
                return typeNames[3];
            case CMWAP_4G:
                return typeNames[6];
            case NET_WIFI:
                return typeNames[0];
            case UNINET_2G:
                return typeNames[13];
            case NET_3G_3G:
                return typeNames[14];
            case NET_3G_4G:
                return typeNames[15];
            case WAP_3G_3G:
                return typeNames[17];
            case UNIWAP_4G:
                return typeNames[18];
            case UNIWAP_2G:
                return typeNames[16];
        }
        // Reached for NET_NONE, NET_UNKNOWN, NET_CODE_1 to NET_CODE_3 and any other code with no
        // case above.
        return typeNames[19];
    }

	/* 是否3G网络连接 */
	@SuppressLint("MissingPermission")
	public static boolean is3GOrFasterNetwork(Context context)
	{
		if (context == null)
		{
			return false;
		}

		TelephonyManager mTelephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (mTelephonyManager == null)
		{
			return false;
		}

		// If getNetworkType throws, type stays 0, which matches no case and gives false.
		int type = 0;
		try {
			type = mTelephonyManager.getNetworkType();
		} catch (Exception e) {}
		
		switch (type) {
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_UMTS:
		// LTE is included here, so a true result alone does not separate 3G from 4G; callers ask
		// is4GNetwork for that.
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			return true;
		default:
			return false;
		}
	}

	
	public static int getNetworkType(Context context)
	{
		if (context == null)
		{
			return NET_UNKNOWN;
		}

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (manager == null)
		{
			return NET_UNKNOWN;
		}

		NetworkInfo info = manager.getActiveNetworkInfo();

		// When there is no active network, or the active one is not available, the result is
		// NET_NONE. NET_UNKNOWN is kept for a null context or service and for unrecognised
		// networks.
		if (info == null || !info.isAvailable()){
			return NET_NONE;
		}

		int type = info.getType();
		// WIFI codes
		if (type == ConnectivityManager.TYPE_WIFI)
		{
			return NET_WIFI;
		}
		// Mobile netwrok codes
		else if (type == ConnectivityManager.TYPE_MOBILE)
		{
			// Computed once and reused by every branch below; a false value picks the 2G code
			// without checking for LTE.
			boolean is3G = is3GOrFasterNetwork(context);
			/** 通过首选APN的user字段识别电信网络 */
			Cursor mCursor = null;
			try{
				mCursor = context.getContentResolver().query(PREFER_APN_URI, null, null, null, null);
				if (mCursor != null){
					// Any failure in this block, such as an empty result or a missing user column,
					// is logged by the catch, and detection falls through to the extra info check.
					mCursor.moveToFirst();
					String port = mCursor.getString(mCursor.getColumnIndex("user"));
					if (!TextUtils.isEmpty(port)){
						//电信圈存
						if (port.startsWith(NetworkUtil.CT_WAP_APN)){
							// The finally block still closes the cursor when this returns. A user
							// field starting with ctwap gives CT_WAP_4G on LTE, CT_WAP_3G on other
							// 3G-or-faster types, and CT_WAP_2G otherwise.
							return is3G ? (is4GNetwork(context) ?  CT_WAP_4G : CT_WAP_3G) : CT_WAP_2G;
						}else if (port.startsWith(NetworkUtil.CT_NET_APN)){
							//电信非圈存
							return is3G ? (is4GNetwork(context) ?  CT_NET_4G : CT_NET_3G) :CT_NET_2G;
						}
					}
				}
			}catch (Exception e){
				Log.e(NetworkUtil.TAG, "query CT fail", e);
			}finally{
				if (mCursor != null){
					mCursor.close();
				}
			}
			String extraInfo = info.getExtraInfo();
			if (extraInfo != null)
			{
				// Lower-cased so the APN constants match whatever case arrives; CMNET on LTE
				// becomes cmnet and returns CMNET_4G (12).
				extraInfo = extraInfo.toLowerCase();
				
				//移动C网
				if (extraInfo.equals(CMWAP_APN))
				{
					return is3G ? (is4GNetwork(context) ?  CMWAP_4G : CMWAP_3G) : CMWAP_2G;
				}
				//移动互联网
				else if (extraInfo.equals(CMNET_APN))
				{
					return is3G ? (is4GNetwork(context) ?  CMNET_4G : CMNET_3G) :CMNET_2G;
				}
				//联通G网
				else if (extraInfo.equals(GNET_3G_APN) || extraInfo.equals(UNI_NET_APN)){
					return is3G ? (is4GNetwork(context) ?  NET_3G_4G : NET_3G_3G) :UNINET_2G;
				}//联通G网wap 
				else if (extraInfo.equals(WAP_3G_APN) || extraInfo.equals(UNI_WAP_APN)){
					return is3G ? (is4GNetwork(context) ?  UNIWAP_4G : WAP_3G_3G) : UNIWAP_2G;
				}
			}
		}

		// Also reached for mobile networks whose APN matched none of the names, and for connection
		// types other than Wi-Fi and mobile.
		return NET_UNKNOWN;
	}
}
