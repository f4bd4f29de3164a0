/*
 * Checks X3dHttpUtil's three request helpers against throwaway servers on the loopback address.
 * start installs one handler that records the method and body in received and echoes them back. It
 * returns the URL without its scheme, so the same helper serves both plain HTTP and HTTPS. stop
 * shuts the server down after each test and clears the trust store properties that the HTTPS test
 * sets.
 */
package com.obsalio.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13-15: X3dHttpUtil against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class X3dHttpUtilTest {
    private static final String KEY_STORE = "src/test/resources/localhost.p12";
    /**
     * Port 0 lets the system pick a free port, which start reads back through getAddress.
     */
    private static final InetSocketAddress LOOPBACK = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);

    private HttpServer server;
    /** The method and body of the last request. */
    private String received;

    /** Answers /missing with 404, anything else with 200 and "echo:", a line break, the method and the body. */
    private String start(HttpServer server) throws Exception {
        this.server = server;
        server.createContext("/", exchange -> {
            // The body is decoded as UTF-8 so that non-ASCII bodies such as 用户=1 compare as sent.
            received = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("echo:\n" + received).getBytes(StandardCharsets.UTF_8);
            // The length is the byte count rather than the character count, because the UTF-8 echo
            // can hold multibyte characters.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    @Test
    public void getReturnsTheBodyOnlyOn200() throws Exception {
        String url = "http" + start(HttpServer.create(LOOPBACK, 0));
        // The echo has a line break after echo:, yet the result is "echo:GET ", so SendGetRequest
        // joins the body's lines without breaks. The trailing space stands for the empty body.
        assertEquals("echo:GET ", X3dHttpUtil.SendGetRequest(url + "texts"));
        // A 404 gives null, and so does a stopped server, where the connection itself fails.
        assertNull(X3dHttpUtil.SendGetRequest(url + "missing"));
        server.stop(0);
        assertNull(X3dHttpUtil.SendGetRequest(url + "texts"));
    }

    @Test
    public void httpRequestSendsTheMethodAndTheBody() throws Exception {
        String url = "http" + start(HttpServer.create(LOOPBACK, 0));
        // The recorded body matches exactly, so the body goes out as UTF-8.
        assertEquals("echo:POST 用户=1", X3dHttpUtil.httpRequest(url, "POST", "用户=1"));
        assertEquals("POST 用户=1", received);
        // A null body still makes a DELETE request, with an empty body.
        assertEquals("echo:DELETE ", X3dHttpUtil.httpRequest(url, "DELETE", null));
    }

    @Test
    public void httpsRequestSendsTheBodyToAServerThatTheTrustStoreTrusts() throws Exception {
        // localhost.p12 is both the server's key store and, later, the client's trust store, with
        // the same password for both.
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given; the null trust managers and random source leave the JDK
        // defaults.
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(LOOPBACK, 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        String url = "https" + start(https);

        // Before the trust store is set, the client rejects the server's certificate, and
        // httpsRequest answers null instead of throwing.
        assertNull(X3dHttpUtil.httpsRequest(url, "PUT", "x"));
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        // With the store trusted, the handshake succeeds, and the echo shows the method and body
        // arrived.
        assertEquals("echo:PUT 隐私=2", X3dHttpUtil.httpsRequest(url, "PUT", "隐私=2"));
        assertEquals("PUT 隐私=2", received);
    }
}
