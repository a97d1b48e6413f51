/*
 * Request body that registers a push token with the server, serialized by Gson under the names in
 * ServerKeys. The constructor stores the token and reads the company from PreferenceHelper. The
 * device id comes from SerialUtil when the object is created, and app and version have fixed
 * values.
 */
package com.brivimex.receptionapp.notifications;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.utils.PreferenceHelper;
import com.brivimex.receptionapp.utils.SerialUtil;
import com.brivimex.receptionapp.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TokenData {

    // the package to distinguish from enduser
    @SerializedName(ServerKeys.APP)
    public String app = "reception";

    // the version
    @SerializedName(ServerKeys.VERSION)
    public String version = "2123072506";

    // required to identify the device
    @SerializedName(ServerKeys.DEVICE_UUID)
    public String deviceUuid = SerialUtil.getUuid();

    // the actual token
    @SerializedName(ServerKeys.TOKEN)
    public String token;

    // the company
    @SerializedName(ServerKeys.COMPANY)
    public String company;

    // the user IDs
    @SerializedName(ServerKeys.USER_IDS)
    public List<Integer> userIds = new ArrayList<>();

    /**
     * The company is read once here, so a later environment change needs a new TokenData.
     */
    public TokenData(String token) {
        this.token = token;
        this.company = PreferenceHelper.environment();
    }

    /**
     * Any blank required field fails validation; userIds is not checked, so an empty list still
     * passes.
     */
    public boolean isValid() {
        return !TextUtils.isBlank(this.token)
            && !TextUtils.isBlank(this.app)
            && !TextUtils.isBlank(this.version)
            && !TextUtils.isBlank(this.company)
            && !TextUtils.isBlank(this.deviceUuid);
    }

    /**
     * These names are the JSON field names in the request body, so changing one changes what the
     * server receives.
     */
    public static final class ServerKeys {
        public static final String APP = "app";
        public static final String VERSION = "version";
        public static final String DEVICE_UUID = "device_uuid";
        public static final String TOKEN = "token";
        public static final String COMPANY = "company";
        public static final String USER_IDS = "user_ids";
    }
}
