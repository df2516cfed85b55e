/*
 * Checks ApiRequest without any network. getParams is built from class and field annotations plus
 * the account in SessionStore, and parseNetworkResponse is fed hand-made NetworkResponse objects.
 * PageRequest is a minimal annotated subclass that tests both annotations alongside
 * StyleDetailRequest.
 */
package com.ralvaro.magic_hair.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.ralvaro.hair.annotation.ApiName;
import com.ralvaro.hair.annotation.DefaultParam;
import com.ralvaro.hair.annotation.SessionRequired;
import com.ralvaro.magic_hair.Account;
import com.ralvaro.magic_hair.SessionStore;
import com.ralvaro.magic_hair.api.CheckVersionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * Named page.do and marked SessionRequired; page is sent only when it differs from its default
     * of 1, as the test below expects.
     */
    @ApiName(value="page.do")
    @SessionRequired
    static class PageRequest extends ApiRequest<CheckVersionResponse> {
        @DefaultParam(name="page", defaultValue="1")
        Integer page = 1;

        PageRequest() {
            super(null, CheckVersionResponse.class, null);
        }
    }

    /**
     * Parses directly from a UTF-8 body and a single Cache-Control header, so no request is ever
     * sent.
     */
    private static Response<CheckVersionResponse> parse(String body, String cacheControl) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Cache-Control", cacheControl);
        return new PageRequest().parseNetworkResponse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8), headers));
    }

    private static void assertRefused(ApiRequest<?> request) {
        // fail() throws AssertionError, which is an Error and not an Exception, so the catch below
        // lets it through and a request that returns params fails the test.
        try {
            request.getParams();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof AuthFailureError);
        }
    }

    @Test
    public void paramsFollowTheAnnotationsAndSession() {
        // With no account stored, both a request given no token and a SessionRequired one must
        // refuse to build params.
        assertRefused(new StyleDetailRequest(7, "u1", null, null, null));
        assertRefused(new PageRequest());

        SessionStore.getInstance().setAccount(new Account("u1", "t1"));
        // Given a token, the style request builds styleId and version but no sessionKey;
        // PageRequest leaves page out at its default and takes sessionKey t1 from the stored
        // account.
        Map<String, String> params = new StyleDetailRequest(7, "u1", "t1", null, null).getParams();
        assertEquals("7", params.get("styleId"));
        assertEquals("1", params.get("version"));
        assertFalse(params.containsKey("sessionKey"));
        PageRequest request = new PageRequest();
        assertFalse(request.getParams().containsKey("page"));
        assertEquals("t1", request.getParams().get("sessionKey"));
        request = new PageRequest();
        request.page = 2;
        assertEquals("2", request.getParams().get("page"));
        assertTrue(request.getUrl().endsWith("/app/page.do"));
    }

    @Test
    public void responsesParseJsonAndCacheHeaders() {
        Response<CheckVersionResponse> response = parse("{\"versionCode\":3}", "max-age=60");
        assertEquals(3, response.result.getVersionCode());
        // max-age=60 must give a soft expiry about 60 s ahead; the 50000 ms bound leaves room for
        // time passing during the test.
        assertTrue(response.cacheEntry.softTtl > System.currentTimeMillis() + 50000);
        // no-cache leaves no cache entry, and a body that is not JSON gives a ParseError.
        assertNull(parse("{}", "no-cache").cacheEntry);
        assertTrue(parse("not json", "max-age=60").error instanceof ParseError);
    }
}
