/*
 * Tests UserClient end to end against a local PaasServer loaded from stubs/paas-data.json. One
 * shared server starts before all tests and stops after them, and some tests start their own
 * servers to get a restart or a short token lifetime. The tests check query results and the error
 * codes for unknown users, wrong secrets and tokens the server never issued. They also check the
 * endpoint check in AbstractClient and that one login token serves several queries until it nears
 * expiry.
 */
package com.fenlaza.open.sdk.user.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenlaza.open.sdk.common.AbstractClient;
import com.fenlaza.open.sdk.common.Credential;
import com.fenlaza.open.sdk.common.code.OpenSDKExceptionCode;
import com.fenlaza.open.sdk.common.exception.TdtMiniSDKException;
import com.fenlaza.open.sdk.user.models.exception.TdtMiniSDKUserNotFondException;

import java.util.List;

import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import paas.PaasServer;

/**
 * Runs UserClient against the stand-in back-end service in stubs/, started here on a free port.
 */
public class UserClientTest {
    private static final String DATA = "stubs/paas-data.json";
    private static final Credential DEMO = new Credential("site-a", "demo", "demo-secret");

    private static PaasServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and client() reads it back through getPort().
        server = new PaasServer(0, DATA, PaasServer.DEFAULT_TOKEN_SECONDS);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds a new UserClient aimed at the server's actual port on each call.
     */
    private static UserClient client(PaasServer paas, Credential credential) {
        return new UserClient("http://127.0.0.1:" + paas.getPort(), credential);
    }

    @Test
    public void queryUserById() {
        UserEntity user = client(server, DEMO).queryUserById(2);
        assertEquals(Integer.valueOf(2), user.getId());
        assertEquals("Lan", user.getNick());
        assertEquals(Integer.valueOf(1), user.getIdolUserId());
    }

    @Test
    public void queryWeChatById() {
        List<WeChatBindEntity> binds = client(server, DEMO).queryWeChatById(2);
        // Expects user 2's bind records in the order of the data file.
        assertEquals(2, binds.size());
        assertEquals("wx-app-1", binds.get(0).getAppid());
        assertEquals("o-lan-app2", binds.get(1).getOpenid());
        assertEquals(Integer.valueOf(2), binds.get(1).getUserId());
    }

    @Test
    public void queryNearesTeamById() {
        // user 3 follows 2, who follows 1, the team agent
        assertEquals(Integer.valueOf(1), client(server, DEMO).queryNearesTeamById(3).getId());
    }

    @Test
    public void queryUserByIdExist() {
        assertEquals(Integer.valueOf(4), client(server, DEMO).queryUserByIdExist(4).getId());
    }

    @Test
    public void unknownUserIsNotFound() {
        UserClient client = client(server, DEMO);
        try {
            client.queryUserById(99);
            fail();
        } catch (TdtMiniSDKUserNotFondException e) {
            // Both queries must report the unknown id 99 as USER_NOT_FOUNT.
            assertTrue(e.hashError(OpenSDKExceptionCode.USER_NOT_FOUNT));
        }
        try {
            client.queryWeChatById(99);
            fail();
        } catch (TdtMiniSDKUserNotFondException e) {
            assertTrue(e.hashError(OpenSDKExceptionCode.USER_NOT_FOUNT));
        }
    }

    @Test
    public void wrongSecretIsAuthError() {
        try {
            // The site and account are right but the secret is wrong, so the server refuses the
            // login with 401, and the client must report that as AUTH_ERR.
            client(server, new Credential("site-a", "demo", "wrong")).queryUserById(1);
            fail();
        } catch (TdtMiniSDKException e) {
            assertTrue(e.hashError(OpenSDKExceptionCode.AUTH_ERR));
        }
    }

    @Test
    public void tokenUnknownAfterRestartIsRequestError() throws Exception {
        PaasServer first = new PaasServer(0, DATA, PaasServer.DEFAULT_TOKEN_SECONDS);
        UserClient client = client(first, DEMO);
        // This call logs in, so the client now holds a token that only the first server knows.
        client.queryUserById(1);
        first.stop();
        // the restarted service has not issued the token the client holds, so it answers 401
        PaasServer restarted = new PaasServer(first.getPort(), DATA, PaasServer.DEFAULT_TOKEN_SECONDS);
        try {
            client.queryUserById(1);
            fail();
        } catch (TdtMiniSDKException e) {
            // A 401 on a query, unlike one on login, is expected as REQ_ERR.
            assertTrue(e.hashError(OpenSDKExceptionCode.REQ_ERR));
        } finally {
            restarted.stop();
        }
    }

    @Test
    public void noEndpoint() {
        // UserClient's queries build their URL from the endpoint before internalRequest checks it,
        // so the check is reached by a client of its own that passes a full URL.
        class RawClient extends AbstractClient {
            RawClient() {
                // The endpoint is null while the credential is valid, so only the endpoint check
                // can fail.
                super(null, DEMO);
            }

            String get(String url) {
                return internalRequest(new Request.Builder().url(url).build());
            }
        }
        try {
            new RawClient().get("http://127.0.0.1:" + server.getPort() + "/paas/user?userId=1");
            fail();
        } catch (TdtMiniSDKException e) {
            assertEquals("endpoint not setup", e.getMessage());
        }
    }

    @Test
    public void tokenIsReusedUntilItNearlyExpires() throws Exception {
        UserClient client = client(server, DEMO);
        // Logins are counted as a difference because earlier tests also logged in on the shared
        // server.
        int before = server.getLogins();
        client.queryUserById(1);
        client.queryUserById(2);
        // Two queries on one client must cost exactly one login.
        assertEquals(1, server.getLogins() - before);

        // a token that expires within a minute is renewed before the request
        PaasServer shortLived = new PaasServer(0, DATA, 30);
        try {
            client(shortLived, DEMO).queryUserById(1);
            assertEquals(2, shortLived.getLogins());
        } finally {
            // Stops the extra server even when the assertion fails, freeing its port.
            shortLived.stop();
        }
    }
}
