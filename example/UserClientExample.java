/*
 * Reads an endpoint, credential and user id from the command line, builds one client, then runs
 * four user queries in turn, printing each result or its SDK error, so one failed query does not
 * stop the rest.
 */
import com.fenlaza.open.sdk.common.Credential;
import com.fenlaza.open.sdk.common.exception.TdtMiniSDKException;
import com.fenlaza.open.sdk.user.models.UserClient;

import java.util.function.Supplier;

/**
 * Example: runs the four user queries for one user and prints each result.
 * Arguments: endpoint, site, account, secret, user id.
 */
public class UserClientExample {

    public static void main(String[] args) {
        Credential credential = new Credential(args[1], args[2], args[3]);
        UserClient client = new UserClient(args[0], credential);
        // A non-numeric id throws NumberFormatException here, before any query runs.
        Integer userId = Integer.valueOf(args[4]);

        print("user", () -> client.queryUserById(userId));
        print("wechat binds", () -> client.queryWeChatById(userId));
        print("nearest team", () -> client.queryNearesTeamById(userId));
        print("exists", () -> client.queryUserByIdExist(userId));
    }

    private static void print(String name, Supplier<Object> query) {
        try {
            System.out.println(name + ": " + query.get());
        } catch (TdtMiniSDKException e) {
            // Only TdtMiniSDKException is caught, so any other exception ends main.
            System.out.println(name + ": error " + e.getErrorCode() + " " + e.getMessage());
        }
    }
}
