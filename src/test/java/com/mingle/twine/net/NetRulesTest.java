/*
 * Checks two network rules on their own, with a plain Application. The first rule is signing: an
 * ActionTokenInterceptor reads the action-token settings saved to the global database. It is then
 * chained before an interceptor that records the request and answers 204 itself, so no request
 * leaves the process. The second rule is error parsing: RetrofitHelper.parseError turns a 422
 * HttpException's JSON body into a BaseError.
 */
package com.mingle.twine.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.mingle.global.interceptor.ActionTokenInterceptor;
import com.mingle.global.interceptor.PlayIntegrityTokenExecutor;
import com.mingle.global.model.ActionTokenSetting;
import com.mingle.global.model.response.ActionTokenSettingResponse;
import com.mingle.global.room.GlobalDataBaseHelper;
import com.mingle.global.utils.ActionTokenUtil;
import com.mingle.twine.models.response.BaseError;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/**
 * The rules the network layer carries: which requests are signed with an action token, and how a
 * server error body becomes the app's error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRulesTest {
    /**
     * The interceptor gets this base; the token input below uses each request's path relative to
     * it.
     */
    private static final String BASE_URL = "http://localhost:8765/";
    private static final MediaType JSON = MediaType.get("application/json");

    @Test
    public void onlyRequestsNamedBySettingsCarryTheActionTokenOfTheirDeviceAndBody() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        ArrayList<ActionTokenSetting> settings = new ArrayList<>();
        // Only POST to the vote path is named; the {id} template must match the concrete id 7 used
        // below.
        settings.add(new ActionTokenSetting("POST", "v5/public_users/{id}/vote"));
        // The interceptor finds its rules in what is saved here.
        GlobalDataBaseHelper.saveActionTokenSetting(context, new ActionTokenSettingResponse(settings, false, "2024-01-01"), null);
        // The secret passed here is the same one the expected token is computed from below.
        ActionTokenInterceptor interceptor = new ActionTokenInterceptor(context, BASE_URL, "local-secret",
                new PlayIntegrityTokenExecutor(IntegrityManagerFactory.createStandard(context), 0L));
        AtomicReference<Request> sent = new AtomicReference<>();
        // The second interceptor sees the request as the first one left it, and returns 204 so the
        // call ends there.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(204).message("No Content").body(ResponseBody.create("", JSON)).build();
                })
                .build();

        // The body's device_id is what the expected token below is computed with.
        String body = "{\"device_id\":\"device-1\",\"vote\":\"like\"}";
        client.newCall(new Request.Builder().url(BASE_URL + "v5/public_users/7/vote")
                .post(RequestBody.create(body, JSON)).build()).execute().close();
        // The expected token is computed from the secret, method plus relative path with the real
        // id, the device id from the body, and the whole body.
        assertEquals(ActionTokenUtil.Companion.generateActionToken("local-secret", "POST v5/public_users/7/vote", "device-1", body),
                sent.get().header("Action-Token"));

        // Same method and body on a path not in the settings; sent now holds this second request,
        // which must carry no Action-Token.
        client.newCall(new Request.Builder().url(BASE_URL + "v5/public_users/7/remind")
                .post(RequestBody.create(body, JSON)).build()).execute().close();
        assertNull(sent.get().header("Action-Token"));
    }

    @Test
    public void errorBodyIsParsedIntoTheAppsError() {
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        retrofitHelper.init(RuntimeEnvironment.getApplication(), "koreacupid", "AndroidPhone", "normal", "en", 0L);
        String errorBody = "{\"error\":\"Wrong password\",\"error_type\":\"wrong_password\",\"message\":\"The password is wrong\"}";
        // A 422 error response whose JSON has error, error_type and message fields.
        HttpException exception = new HttpException(retrofit2.Response.error(422, ResponseBody.create(errorBody, JSON)));

        BaseError error = retrofitHelper.parseError(exception);

        // error_type and message from the body become the BaseError's type and message.
        assertEquals("wrong_password", error.getErrorType());
        assertEquals("The password is wrong", error.getMessage());
    }
}
