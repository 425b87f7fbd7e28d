/*
 * Calls WebService against the test server and checks what each reply carries: the HTTP status,
 * the envelope's Status and message, the raw body, and whether it counts as an error. Every call
 * goes through await(), which checks that a ProgressDialog shows at once, that the callback fires
 * exactly once on the main looper's thread, and that the dialog is gone by then. call() turns
 * alternating keys and values into the parameter map.
 */
package com.solnera.gosolo.server;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.solnera.gosolo.AppDriver;
import com.solnera.gosolo.model.ResponseItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** WebService's rules against the stand-in server: each reply comes once, on the main thread, after its progress dialog. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    private static final String SERVER = AppDriver.SERVER;

    @Test
    public void getSendsTheQueryPostSendsTheFormAndTheEnvelopeIsRead() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Method 0 with a Hotel_Id parameter; the raw body is still JSON, with the hotel under
        // Result.
        ResponseItem gallery = call(activity, 0, Services.Service.GET_HOTEL_GALLERY, "Hotel_Id", "1");
        assertFalse(gallery.isError());
        assertEquals(200, gallery.getStatusCode());
        assertEquals("Success", gallery.getStatus());
        assertEquals("Success", gallery.getServiceMessage());
        assertEquals("Serena Gilgit", new JSONObject(gallery.getResponse()).getJSONObject("Result").getJSONObject("Hotel").getString("Name"));

        // The password holds &, =, a space, +, a non-ASCII letter and ?. The later login with it
        // is answered as unverified rather than as a wrong password, which shows that every
        // character reached the server intact.
        String email = "webservice" + System.nanoTime() + "@example.com", password = "p&ss= +wörd?";
        ResponseItem registered = call(activity, 1, Services.Service.REGISTER, "Email", email, "Password", password);
        assertEquals("Success", registered.getStatus());
        assertEquals("Registration successful. A verification code has been sent to " + email + ".", registered.getServiceMessage());

        // "p&ss" is the password cut off at its &. The reply is HTTP 200 with Status Failure and
        // isError false, so a refusal inside the envelope is not an error.
        ResponseItem wrongPassword = call(activity, 1, Services.Service.LOGIN, "Email", email, "Password", "p&ss");
        assertFalse(wrongPassword.isError());
        assertEquals(200, wrongPassword.getStatusCode());
        assertEquals("Failure", wrongPassword.getStatus());
        assertEquals("Invalid email or password", wrongPassword.getServiceMessage());

        // The right password for an unverified account comes back as HTTP 406 with isError true,
        // so isError follows the HTTP status, not the Status field.
        ResponseItem unverified = call(activity, 1, Services.Service.LOGIN, "Email", email, "Password", password);
        assertTrue(unverified.isError());
        assertEquals(406, unverified.getStatusCode());
        assertEquals("Failure", unverified.getStatus());
        assertEquals("User email is not verified.", unverified.getServiceMessage());
    }

    @Test
    public void anUnknownRouteAndAnUnreachableServerGiveAnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is the overload that takes a full URL; an unknown route gives 404 and the server's
        // message.
        ResponseItem unknown = await(response -> new WebService().callService(activity, 0, true, SERVER + "api/NO_SUCH_SERVICE", response));
        assertTrue(unknown.isError());
        assertEquals(404, unknown.getStatusCode());
        assertEquals("Unknown service: NO_SUCH_SERVICE", unknown.getServiceMessage());

        int closedPort;
        // Binds an ephemeral port and closes it again, so the port is most likely free and a
        // connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ResponseItem unreachable = await(response -> new WebService().callService(activity, 1, true, "http://127.0.0.1:" + closedPort + "/api/LOGIN", response));
        assertTrue(unreachable.isError());
        // With no HTTP reply at all, the status code is 0 and the body is null, while isError is
        // still true.
        assertEquals(0, unreachable.getStatusCode());
        assertNull(unreachable.getResponse());
    }

    /**
     * keysAndValues must have an even length, with keys at even indexes and each value right after
     * its key; a repeated key keeps its last value.
     */
    private static ResponseItem call(Activity activity, int method, Services.Service service, String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        // Uses the Services.Service overload, with progress shown (true) and null in the slot
        // after the service.
        return await(response -> new WebService().callService(activity, method, true, service, null, params, response));
    }

    private static ResponseItem await(Consumer<WebServiceResponse> call) {
        // One-element arrays let the callback lambda record its results, since captured locals
        // must be effectively final.
        ResponseItem[] reply = new ResponseItem[1];
        int[] replies = new int[1];
        Thread[] thread = new Thread[1];
        call.accept(responseItem -> {
            reply[0] = responseItem;
            replies[0]++;
            thread[0] = Thread.currentThread();
        });
        // The progress dialog must already be up when callService returns, before any reply
        // arrives.
        assertTrue(AppDriver.dialog() instanceof ProgressDialog);
        AppDriver.waitFor("the reply", () -> reply[0] != null);
        assertEquals(1, replies[0]);
        // The callback must run on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertNull(AppDriver.dialog());
        return reply[0];
    }
}
