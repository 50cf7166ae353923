/*
 * Client for user lookups that builds GET URLs from the endpoint and a user id and sends them
 * through internalRequest. Three queries parse the JSON body into a UserEntity through
 * getUserEntity, and the WeChat query parses a JSON array into WeChatBindEntity objects. In both
 * paths a BIZ_ERR, which comes from HTTP 400, is turned into TdtMiniSDKUserNotFondException with
 * the USER_NOT_FOUNT code, and every other failure is rethrown unchanged.
 */
package com.fenlaza.open.sdk.user.models;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenlaza.open.sdk.common.AbstractClient;
import com.fenlaza.open.sdk.common.Credential;
import com.fenlaza.open.sdk.common.code.OpenSDKExceptionCode;
import com.fenlaza.open.sdk.common.exception.TdtMiniSDKException;
import com.fenlaza.open.sdk.user.models.exception.TdtMiniSDKUserNotFondException;

import java.util.List;

import okhttp3.Request;

import org.jetbrains.annotations.Nullable;

public class UserClient extends AbstractClient {
    /**
     * Each template takes the endpoint, then the user id; for example endpoint E and id 7 give
     * "E/paas/user?userId=7", and a null id is written as "null".
     */
    private static final String queryUserByIdPath = "%s/paas/user?userId=%s";
    private static final String queryWeChatByIdPath = "%s/paas/user/weixin/key?userId=%s";
    /**
     * Unlike the other three templates, this path has no /paas prefix.
     */
    private static final String queryNearestTeamByIdPath = "%s/team/nearest?userId=%s";
    private static final String queryUserByIdExistPath = "%s/paas/user/query?userId=%s";

    public UserClient(String endpoint, Credential credential) {
        super(endpoint, credential);
    }

    /**
     * 查询后台用户
     *
     * @param userId
     * @throws TdtMiniSDKException
     */
    public UserEntity queryUserById(Integer userId) throws TdtMiniSDKException {
        String url = String.format(queryUserByIdPath, httpProfile.getEndpoint(), userId);
        return getUserEntity(url);
    }

    /**
     * 查询用户微信绑定信息
     *
     * @param userId
     * @throws TdtMiniSDKException
     */
    public List<WeChatBindEntity> queryWeChatById(Integer userId) throws TdtMiniSDKException {
        String url = String.format(queryWeChatByIdPath, httpProfile.getEndpoint(), userId);
        String s = "";
        try{
            s = this.internalRequest(new Request.Builder().url(url).build());
        }catch (TdtMiniSDKException e){
            // The business error (HTTP 400) means the user was not found, as in getUserEntity.
            if (e.hashError(OpenSDKExceptionCode.BIZ_ERR)) {
                // The original exception is kept as the cause, so its code "2" is still reachable
                // through getCause.
                throw new TdtMiniSDKUserNotFondException(OpenSDKExceptionCode.USER_NOT_FOUNT,e);
            }
            throw e;
        }
        // fastjson maps each array element onto WeChatBindEntity by property name.
        return JSONArray.parseArray(s,WeChatBindEntity.class);
    }

    /**
     * 查询用户最近团队
     *
     * @param userId
     * @throws TdtMiniSDKException
     */
    public UserEntity queryNearesTeamById(Integer userId) throws TdtMiniSDKException {
        String url = String.format(queryNearestTeamByIdPath, httpProfile.getEndpoint(), userId);
        return getUserEntity(url);
    }

    /**
     * 根据id查询用户存在性
     *
     * @param userId
     * @throws TdtMiniSDKException
     */
    public UserEntity queryUserByIdExist(Integer userId) throws TdtMiniSDKException {
        String url = String.format(queryUserByIdExistPath, httpProfile.getEndpoint(), userId);
        return getUserEntity(url);
    }

    @Nullable
    private UserEntity getUserEntity(String url) {
        String s = "";
        try{
            s = this.internalRequest(new Request.Builder().url(url).build());
        }catch (TdtMiniSDKException e){
            if (e.hashError(OpenSDKExceptionCode.BIZ_ERR)){
                throw new TdtMiniSDKUserNotFondException(OpenSDKExceptionCode.USER_NOT_FOUNT,e);
            }
            throw e;
        }
        // fastjson fills the UserEntity through its setters, matching JSON keys to property names.
        return JSONObject.parseObject(s, UserEntity.class);
    }

}
