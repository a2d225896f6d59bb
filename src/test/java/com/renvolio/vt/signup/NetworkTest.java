/*
 * Checks how HttpClientManager.request reports its outcome: a raw RequestCallback gets the body or
 * an error code, a ResponseCallback gets the envelope's data or the server's code and message. run
 * starts a request and idles the main looper until a callback has written outcome, so each step
 * sets it back to null before the next.
 */
package com.renvolio.vt.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cn.belnotix.baselib.network.HttpClientManager;
import com.cn.belnotix.baselib.network.RequestCallback;
import com.renvolio.vt.signup.api.ApiService;
import com.renvolio.vt.signup.api.ResponseCallback;

import org.junit.Test;

import io.reactivex.Observable;

/** The network layer's outcomes: HttpClientManager's error codes and ResponseCallback's envelope. */
public class NetworkTest extends AppTestBase {
    /**
     * A one-slot array lets the anonymous callbacks store a result the test then reads.
     */
    private final String[] outcome = new String[1];

    private void run(Observable<String> call, RequestCallback callback) {
        HttpClientManager.getInstance().request(call, "test", callback);
        waitFor(() -> outcome[0] != null);
    }

    private RequestCallback raw() {
        return new RequestCallback() {
            public void onSuccess(String result) { outcome[0] = "ok:" + result; }
            public void onError(int errorCode, String errorMsg) { outcome[0] = "error:" + errorCode; }
        };
    }

    private ResponseCallback enveloped() {
        return new ResponseCallback() {
            public void onSuccessData(String data) { outcome[0] = "data:" + data; }
            public void onFailure(int errorCode, String errorMessage) { outcome[0] = errorCode + ":" + errorMessage; }
        };
    }

    private ApiService api() {
        return MyApp.getInstance().getApiService();
    }

    @Test
    public void httpStatusesReachOnErrorAndBodiesReachOnSuccess() {
        run(api().getFilter(), raw());
        assertTrue(outcome[0], outcome[0].startsWith("ok:{\"code\":\"0\""));

        // A form whose only field is left out is still sent.
        outcome[0] = null;
        run(api().getActiveOne(null), raw());
        assertEquals("error:401", outcome[0]);

        outcome[0] = null;
        // A failing server answers with HTTP 500, which reaches onError as that code.
        server.setFailing(true);
        run(api().getFilter(), raw());
        assertEquals("error:500", outcome[0]);

        outcome[0] = null;
        // Nothing is expected to listen on loopback port 1; the connection failure reaches onError
        // as 1001.
        ApiService nowhere = HttpClientManager.getInstance().getRetrofit("http://127.0.0.1:1/ws/", null).create(ApiService.class);
        run(nowhere.getFilter(), raw());
        assertEquals("error:1001", outcome[0]);
    }

    @Test
    public void envelopeGivesDataOrTheServersMessage() {
        // resetApp has logged the user out, so the envelope carries 401 and the server's message.
        run(api().getActiveOne("NO-SUCH-CODE"), enveloped());
        assertEquals("401:登录失效", outcome[0]);

        server.addUser("13800000001", "secret1", "小明");
        outcome[0] = null;
        run(api().login("13800000001", "wrong"), enveloped());
        assertEquals("1:密码错误", outcome[0]);

        outcome[0] = null;
        run(api().login("13800000001", "secret1"), enveloped());
        assertTrue(outcome[0], outcome[0].startsWith("data:{"));
    }
}
