/*
 * Posts a byte payload to a URL with OkHttp and returns the HTTP status code. The body is framed
 * binary: a 4-byte big-endian length, then a form-style header of params, topic and the payload's
 * MD5 hex, then a 4-byte length and the raw payload. addParam fills params, and params is cleared
 * when a post fails with an IOException. Each postReport builds a new client whose interceptor
 * shows a toast when Device.getDeviceInfoCode() returns -1.
 */
package app.upload2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReportClient {
  public static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

  public HashMap<String, String> params = new HashMap<String, String>();

  /** 服务器收集数据 MD5的参数key */
  public static final String MESSAGE_MD5_KEY = "messageMD5";

  /** 服务器收集数据topic参数key */
  public static final String TOPIC_KEY = "topic";

  public static final int DEFAULT_TIMEOUT_MILLIS = 5000;
  public static final int LONG_TIMEOUT_MILLIS = 20000;

  private OkHttpClient buildHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS);
    configureClient(builder);
    builder.addInterceptor(chain -> {
      if (Device.getDeviceInfoCode() == -1) {
        //无网络时提示
        APP.showToast(R.string.tip_net_error);
      }
      // The toast is only a hint; the request proceeds either way.
      return chain.proceed(chain.request());
    });

    return builder.build();
  }

  /**
   * An extension point that runs before the interceptor is added; here it leaves the builder
   * unchanged.
   */
  public static void configureClient(OkHttpClient.Builder builder) {

  }

  private byte[] buildRequestBody(String topic, byte[] b) throws IOException {
    StringBuilder bodyBuffer = new StringBuilder();
    // Keys come out in HashMap order, so their order in the header can vary. topic and messageMD5
    // always come last, with no trailing '&'; for example, params {a=1} gives
    // "a=1&topic=T&messageMD5=<hex>".
    for (String key : params.keySet()) {
      bodyBuffer.append(key);
      bodyBuffer.append("=");
      bodyBuffer.append(params.get(key));
      bodyBuffer.append("&");
    }
    bodyBuffer.append(TOPIC_KEY).append("=").append(topic).append("&");
    bodyBuffer.append(MESSAGE_MD5_KEY).append("=").append(md5Hex(b));
    return buildPayload(bodyBuffer.toString(), b);
  }

  /**
   * 添加参数，目前不支持多个值
   */
  public void addParam(String key, String value) throws IOException {
    // Throws before storing when '=' or '&' appears past the first character of the key or value.
    // A repeated key overwrites the earlier value.
    if (key.indexOf("=") > 0 || key.indexOf("&") > 0 || value.indexOf("=") > 0
            || value.indexOf("&") > 0)
      throw new IOException("The parameter can not has '=' or '&'");
    params.put(key, value);
  }


  /**
   * 带参数的post
   */
  public int postReport(String topic, String url, byte[] b) throws Exception {
    try {
      OkHttpClient okHttpClient = buildHttpClient();

      byte[] body = buildRequestBody(topic, b);
      RequestBody requestBody = RequestBody.create(MediaType.get(FORM_CONTENT_TYPE), body);
      //进行url信息封装
      Request request = new Request.Builder()
              .post(requestBody)
              .url(url).build();
      //进行服务请求
      Call call = okHttpClient.newCall(request);
      // try-with-resources closes the response, and any status code, not only 200, goes back to
      // the caller.
      try (Response rsp = call.execute()) {
        return rsp.code();
      }
    } catch (IOException e) {
      e.printStackTrace();
      clearParams();
      return 0;
    }
  }

  private void clearParams() {
    params.clear();
  }

  /**
   * 基于当前时间生成一个11位的字符串
   *
   * @return 生成的字符串
   **/
  public static String generateRandomCode() {

    StringBuffer randomCode = new StringBuffer();
    // Runs eleven times (i = 1 to 11). (time + i) % 3 picks the case: 0 appends the decimal digit
    // of (char) currTime % 9, 1 an uppercase letter (65 is 'A'), and 2 a lowercase letter (97 is
    // 'a').
    for (int i = 1; i < 12; i++) {
      long currTime = (System.currentTimeMillis() + i);
      long dGet = currTime % 3;
      if (dGet == 0) {

        randomCode.append((char) currTime % 9);
      } else if (dGet == 1) {

        randomCode.append((char) (currTime % 26 + 65));
      } else {

        randomCode.append((char) (currTime % 26 + 97));
      }
    }

    return randomCode.toString();
  }

  /**
   * Writes the value big-endian; for example, 300 gives the bytes 0, 0, 1, 44.
   */
  private byte[] intToBytes(int value) {
    byte[] buf = new byte[4];
    buf[0] = (byte) (value >>> 24);
    buf[1] = (byte) (value >>> 16);
    buf[2] = (byte) (value >>> 8);
    buf[3] = (byte) value;
    return buf;
  }

  private byte[] buildPayload(String header, byte[] body) throws IOException {
    // Uses the platform default charset, so the length prefix counts encoded bytes, not
    // characters.
    byte[] headerb = header.getBytes();
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    bos.write(intToBytes(headerb.length));
    bos.write(headerb);
    bos.write(intToBytes(body.length));
    bos.write(body);
    return bos.toByteArray();
  }

  private String md5Hex(byte[] b) throws IOException {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      byte[] digest = md5.digest(b);
      StringBuffer md5String = new StringBuffer();
      for (byte d : digest)
        md5String.append(hex(d, 2));
      return md5String.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IOException("Can't find algorithm of MD5!");
    }
  }

  private String hex(byte b, int count) {
    // b & 0xFF treats the byte as unsigned, so -1 gives "ff" and 10 gives "a", which is then
    // padded to "0a".
    String s = Integer.toHexString(b & 0xFF);
    if (s.length() < count) {
      for (int i = 0; i < count - s.length(); i++)
        s = "0" + s;
    }
    return s;
  }
}
