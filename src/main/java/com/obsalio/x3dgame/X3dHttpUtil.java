/*
 * Static helpers that send an HTTP or HTTPS request and return the response body as one string, or
 * null on failure. Each helper reads the body line by line and joins the lines with no separator,
 * so line breaks are dropped. Exceptions are caught and printed or logged rather than thrown.
 * httpsRequest builds its socket factory from MyX509TrustManager, which hands certificate checks
 * to the platform's default trust manager.
 */
package com.obsalio.x3dgame;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class X3dHttpUtil {


    /**
     * Sends a GET with a 5-second connect timeout. The body is returned only for status 200; any
     * other status, or any exception, returns null.
     */
    public static String SendGetRequest(String url) {
        try {
            //创建一个URL对象
            URL mURL = new URL(url);
            //调用URL的openConnection()方法,获取HttpURLConnection对象
            HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
            conn.setConnectTimeout(5000);//设置超时时间
            conn.setRequestMethod("GET");//设置请求方法,get或者post
            // Calling getResponseCode opens the connection and sends the request, so connect() is
            // not needed.
            int responseCode = conn.getResponseCode();//调用此方法就不必再使用conn.connect()方法

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStreamReader inStream = new InputStreamReader(conn.getInputStream());
                BufferedReader reader = new BufferedReader(inStream);
                StringBuffer buffer = new StringBuffer();
                String line = "";
                // Line terminators are removed, so a body of "a\nb" comes back as "ab".
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                String responseString = buffer.toString();
                inStream.close();
                conn.disconnect();
                return responseString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends outputStr as a UTF-8 body when it is not null, and there is no status check. For
     * status 400 and above, HttpURLConnection.getInputStream throws, so the result is null.
     */
    public static String httpRequest(String url, String requestMethod, String outputStr) {
        StringBuffer buffer = null;
        try {
            URL mURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
            conn.setRequestMethod(requestMethod);
            // doOutput has to be set before connect(), and it is enabled only when there is a body
            // to write.
            conn.setDoOutput(null != outputStr);
            conn.connect();
            if (null != outputStr) {
                OutputStream outputStream = conn.getOutputStream();
                outputStream.write(outputStr.getBytes("utf-8"));
                outputStream.close();
            }
            //读取服务器端返回的内容
            InputStream is = conn.getInputStream();
            // Decodes with the default charset, whereas httpsRequest decodes explicitly as UTF-8.
            InputStreamReader inStream = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(inStream);
            buffer = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("protocol", String.valueOf(e.getMessage()));
        }
        // buffer stays null only when the failure happens before reading starts. If reading fails
        // partway, the lines read so far are still returned.
        if (null == buffer) {
            return null;
        } else {
            return buffer.toString();
        }
    }

    /**
     * Works like httpRequest over HTTPS, with caches disabled and a socket factory built from
     * MyX509TrustManager.
     */
    public static String httpsRequest(String requestUrl, String requestMethod, String outputStr) {

        StringBuffer buffer = null;
        try {
            //创建SSLContext对象，并使用我们指定的信任管理器初始化
            TrustManager[] tm = {new MyX509TrustManager()};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Initialised with no key managers, so no client certificate is offered, and with the
            // delegating trust manager.
            sslContext.init(null, tm, new SecureRandom());
            //从上述SSLContext对象中得到SSLSocketFactory对象
            SSLSocketFactory ssf = sslContext.getSocketFactory();
            URL url = new URL(requestUrl);
            HttpsURLConnection httpUrlConn = (HttpsURLConnection) url
                    .openConnection();
            httpUrlConn.setUseCaches(false);

            httpUrlConn.setRequestMethod(requestMethod);
            // The socket factory must be set before connect() for it to apply to this connection.
            httpUrlConn.setSSLSocketFactory(ssf);
            httpUrlConn.setDoOutput(null != outputStr);
            httpUrlConn.connect();
            if (null != outputStr) {
                OutputStream outputStream = httpUrlConn.getOutputStream();
                outputStream.write(outputStr.getBytes("utf-8"));
                outputStream.close();
            }

            //将返回的输入流转换成字符串
            InputStream inputStream = httpUrlConn.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream, "utf-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            buffer = new StringBuffer();
            String str = null;
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("https", String.valueOf(e.getMessage()));
        }

        // Follows the same rule as httpRequest: null if failing before the read, otherwise
        // whatever lines were read.
        if (null == buffer) {
            return null;
        }
        return buffer.toString();
    }

    /**
     * Forwards client checks, server checks and accepted issuers to the default X509TrustManager.
     * That manager comes from the default TrustManagerFactory initialised with a null KeyStore,
     * meaning the system trust store.
     */
    public static class MyX509TrustManager implements X509TrustManager {

        private final X509TrustManager defaultTrustManager;

        // 使用系统默认的信任管理器校验证书
        public MyX509TrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Takes the first trust manager from the factory and casts it to X509TrustManager.
            defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        }

        // 检查客户端证书
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        // 检查服务器端证书
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        // 返回受信任的X509证书数组
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager.getAcceptedIssuers();
        }
    }
}
