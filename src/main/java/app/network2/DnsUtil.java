/*
 * Finds a public DNS server address among the device's system DNS properties, which it reads
 * through reflection on the platform's system properties class, skipping empty values and private
 * or loopback IPv4 addresses. Addresses are compared as numbers: ipToLong turns a dotted quad into
 * a long, and inRange tests that long against bounds that include both ends.
 */
package app.network2;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DnsUtil {
    public static final String TAG = "transient";
    
    /**
     * Property keys are tried in this order, and the first usable value wins.
     */
    public static final String[] DNS_PROPERTIES = {
            "net.dns1",
            "net.dns2",
            "net.dns3",
            "net.dns4",
    };
    
    public static boolean isPrivateAddress(String provider)
    {
        long ipNum1 = DnsUtil.ipToLong(provider);
        long num10 = DnsUtil.ipToLong("10.0.0.0");
        long num11 = DnsUtil.ipToLong("10.255.255.255");
        long num12 = DnsUtil.ipToLong("172.16.0.0");
        long num13 = DnsUtil.ipToLong("172.31.255.255");
        long num14 = DnsUtil.ipToLong("192.168.0.0");
        long num15 = DnsUtil.ipToLong("192.168.255.255");
        // Loopback is matched only as this exact string, while the three private ranges include
        // both of their ends.
        return inRange(ipNum1, num10, num11) || inRange(ipNum1, num12, num13) || inRange(ipNum1, num14, num15) || provider.equals("127.0.0.1");
    }
    
    public static String getRandomDnsServer()
    {
        String dns4 = null;
        try
        {
        	//Android Frameworks SystemProperties 类 get(String key) 方法
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", String.class);
            int count = DNS_PROPERTIES.length;

            for (int i = 0; i < count; ++i) {
                String dns = DNS_PROPERTIES[i];
                dns4 = (String) getMethod.invoke(null, dns);
                if (!TextUtils.isEmpty(dns4) && !isPrivateAddress(dns4)) {
                    break;
                }
                // Reset so that an empty or private value from the last key is not returned; a
                // null result means no key gave a usable address.
                dns4 = null;
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        }

        return dns4;
    }

    public static long ipToLong(String strIp) {
        String[] ip = strIp.split("\\.");
        return 256L * 256L * 256L * (long)Integer.parseInt(ip[0]) + 256L * 256L * (long)Integer.parseInt(ip[1]) + 256L * (long)Integer.parseInt(ip[2]) + (long)Integer.parseInt(ip[3]);
    }

    public static boolean inRange(long ip, long ipStart, long ipEnd) {
        return ip >= ipStart && ip <= ipEnd;
    }
}
