/*
 * Lazily created singleton that sends the auth-code request and announces the outcome as events. A
 * reply parsed by InfoParser goes to a RegisterResponseListener, which dispatches ACTION_GET_JSON
 * with the InfoEntity. A failure goes to RegisterErrorListener, which dispatches
 * ACTION_GET_JSON_ERROR. Subscribers such as RegisterActivity listen for these names.
 */
package com.app.aitu.main.register;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;

import java.util.HashMap;

public class RegisterRequester extends EventDispatcher {

    public static final String ACTION_GET_JSON = "Get_JsonString";

    public static final String ACTION_GET_JSON_ERROR = "Get_JsonString_Error";

    private static RegisterRequester instance;

    private Context context;

    private Response.ErrorListener errorListener = new RegisterErrorListener(this);


    public static RegisterRequester getInstance(Context context) {
        // The first call creates the instance; later calls ignore their context argument.
        if (instance == null) {
            instance = new RegisterRequester(context);
        }
        return instance;
    }

    private RegisterRequester(Context context) {
        // Keeping the application context means the static instance does not hold the calling
        // activity.
        this.context = context.getApplicationContext();
    }

    public void requestAuthCode(String phoneNum) {
        HashMap<String, Object> hashMap = new HashMap<>();

        String url = ApiUrlBuilder.buildSendAuthCodeUrl(context, phoneNum);
        AppLog.error("打印最後的Url", url + "--------------------");

        // The parameter map is empty; the phone number travels in the URL built above.
        NetworkUtils.sendMapRequest(url, 0, hashMap,
                createResponseListener(),
                this.errorListener, false,
                new InfoParser(),
                "getInitData");
    }

    /**
     * A new listener is made for each request, and each one dispatches through this requester.
     */
    private Response.Listener<InfoEntity> createResponseListener() {
        return new RegisterResponseListener(this);
    }
}
