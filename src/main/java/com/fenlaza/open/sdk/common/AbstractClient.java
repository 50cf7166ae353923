/*
 * Base for API clients that sends OkHttp requests to the configured endpoint with a site header
 * and an access token, logging in first when needed. internalRequest gets a token through
 * credentialAuth when none is held, or when the token's exp is less than one minute away. It then
 * adds both headers, sends the request, maps the status with checkResponse and returns the body
 * text. The token is per-instance state shared by every request, and subclasses build their URLs
 * from httpProfile's endpoint before calling internalRequest.
 */
package com.fenlaza.open.sdk.common;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.fenlaza.open.sdk.common.code.OpenSDKExceptionCode;
import com.fenlaza.open.sdk.common.exception.TdtMiniSDKException;
import com.fenlaza.open.sdk.common.http.HttpConnection;
import com.fenlaza.open.sdk.common.profile.HttpProfile;

import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.codec.digest.DigestUtils;

public abstract class AbstractClient {
    private static final int HTTP_RSP_OK = 200;
    private static final int HTTP_RSP_ERR = 400;

    /**
     * Supplies the site, account and secret for login, and the site header sent on every request.
     */
    private Credential credential; //证书
    protected HttpProfile httpProfile; //http请求配置

    private final String authPath = "/paas/auth/login";//用户登陆
    /**
     * Used both as a request header name and as a login form field name.
     */
    private final String siteIdKey = "x-mn-site"; // 站点id
    private final String tokenKey = "x-mn-token";// 访问令牌key
    private final String accountKey = "account";// 用户名
    private final String secretKey = "secret";// 密匙

    /**
     * Holds the whole login response body, read as a JWT; it is null until the first request
     * triggers a login.
     */
    private String token;//访问令牌

    /**
     * Put in front of the secret before MD5 hashing, so the login form carries only the hex
     * digest.
     */
    private final String clientSecretSalt = "smap";

    private AbstractClient(String endpoint, Credential credential, HttpProfile httpProfile) {
        this.credential = credential;
        this.httpProfile = httpProfile;
    }

    public AbstractClient(String endpoint, Credential credential) {
        // Both timeouts are set to 10, in whatever unit HttpProfile uses; a null endpoint makes
        // every internalRequest throw.
        this(endpoint, credential, new HttpProfile(10, 10, endpoint));
    }

    protected String internalRequest(Request request) throws TdtMiniSDKException {
        if (httpProfile.getEndpoint() == null) {
            throw new TdtMiniSDKException("endpoint not setup");
        }

        //凭证、令牌认证
        if (null == token) {
            credentialAuth();
        }
        // The token is refreshed one minute early, for example an exp of 100 gives Date(100000),
        // shifted to 40000 ms, and any later time triggers a new login.
        if (DateUtil.offsetMinute(tokenExpireDate(), -1).isBefore(new Date())) {
            credentialAuth();
        }
        // newBuilder copies the caller's request, and addHeader appends, so any header of the same
        // name the caller set stays alongside these.
        request = request.newBuilder()
                .addHeader(siteIdKey, credential.getSite())
                .addHeader(tokenKey, token)
                .build();

        //请求
        Response response = new HttpConnection(httpProfile.getConnTimeout(),
                httpProfile.getReadTimeout(),
                httpProfile.getConnTimeout()).doRequest(request);
        // Status 400 becomes a business error, any other non-200 code a request error.
        checkResponse(response);

        try {
            // string() reads the whole body into memory and closes it; a null body raises
            // NullPointerException rather than TdtMiniSDKException.
            return Objects.requireNonNull(response.body()).string();
        } catch (IOException e) {
            // The wrapped error has a null errorCode, so hashError returns false for it.
            throw new TdtMiniSDKException(e.getClass().getName() + "-" + e.getMessage());
        }
    }

    private void credentialAuth() throws TdtMiniSDKException {
        // The form sends the site, the account and MD5(salt + secret) as lowercase hex.
        final RequestBody body = new FormBody.Builder()
                .add(siteIdKey, credential.getSite())
                .add(accountKey, credential.getAccount())
                .add(secretKey, DigestUtils.md5Hex(clientSecretSalt + credential.getSecret()))
                .build();
        Request request = new Request.Builder()
                .url(httpProfile.getEndpoint() + authPath)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader(siteIdKey, credential.getSite())//哪个系统的账号登陆
                .post(body).build();
        Response response = new HttpConnection(httpProfile.getConnTimeout(), httpProfile.getReadTimeout(), httpProfile.getConnTimeout()).doRequest(request);
        // Any non-200 login status becomes AUTH_ERR; the response is closed first so the
        // connection is released.
        if (response.code() != HTTP_RSP_OK) {
            response.close();
            throw new TdtMiniSDKException(OpenSDKExceptionCode.AUTH_ERR);
        }

        try {
            // No format check is made here; a body with no dot fails later in tokenExpireDate with
            // ArrayIndexOutOfBoundsException.
            token = Objects.requireNonNull(response.body()).string();
        } catch (IOException e) {
            throw new TdtMiniSDKException(OpenSDKExceptionCode.REQ_ERR, e);
        }
    }

    /**
     * Each failing branch closes the response before throwing, because the caller never gets it to
     * close.
     */
    private void checkResponse(Response response) {
        if (response.code() == HTTP_RSP_ERR) {
            response.close();
            throw new TdtMiniSDKException(OpenSDKExceptionCode.BIZ_ERR);
        }
        if (response.code() != HTTP_RSP_OK) {
            response.close();
            throw new TdtMiniSDKException(OpenSDKExceptionCode.REQ_ERR);
        }
    }

    /**
     * 从令牌(JWT)载荷中读取 exp 字段作为过期时间
     *
     * @return 令牌过期时间
     */
    private Date tokenExpireDate() {
        // Takes the payload, the second of the dot-separated JWT segments, which is then
        // Base64-decoded and parsed as JSON.
        String s = token.split("\\.")[1];
        // The exp value is in seconds since the epoch (JWT NumericDate).
        long exp = Long.parseLong(JSONObject.parseObject(Base64.decodeStr(s)).getString("exp"));
        // Multiplies by 1000 to turn seconds into the milliseconds Date expects.
        return new Date(exp * 1000);
    }
}
