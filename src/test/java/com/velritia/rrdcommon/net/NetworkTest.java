/*
 * Exercises DiscoverBiz through the real network client against the test backend, with each reply
 * captured in a Flow.Result or callback once Flow.settle has run. One test adds a material and
 * checks the list before and after deleting it. The failure tests reach the error path twice, once
 * through a request the server refuses and once by pointing the server property at a closed local
 * port, restoring the property afterwards. A last test checks that a failed load-more on a paged
 * goods list does not show the no-more hint.
 */
package com.velritia.rrdcommon.net;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.goods.GoodsInfoTest;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.Home;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** DiscoverBiz through the real client against the backend stand-in, and a paged list's callback. */
@RunWith(AppTestRunner.class)
public class NetworkTest {

    private JSONArray myMaterials(DiscoverBiz biz) {
        Flow.Result list = new Flow.Result();
        // Lists materials in publish mode, asserts success and returns the array nested at
        // data.data.
        biz.getDiscoverList(DiscoverBiz.DISCOVER_MODE_PUBLISH, "", "50", "0", list);
        Flow.settle();
        assertEquals(0, list.json.getIntValue("errcode"));
        return list.json.getJSONObject("data").getJSONArray("data");
    }

    /**
     * Matches on the exact description text.
     */
    private boolean holds(JSONArray items, String description) {
        for (int i = 0; i < items.size(); i++) {
            if (description.equals(items.getJSONObject(i).getString("description"))) {
                return true;
            }
        }
        return false;
    }

    /** Points the app at a closed port and returns the server to restore. */
    private static String unreachable() throws Exception {
        String server = System.getProperty(BaseURLConstant.SERVER_PROPERTY);
        // Binding port 0 gets a free local port; the socket closes when the try ends, so nothing
        // listens there afterwards, and the caller must put the returned server back.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(BaseURLConstant.SERVER_PROPERTY, "http://localhost:" + socket.getLocalPort());
        }
        return server;
    }

    @Test
    public void addedMaterialIsListedUntilDeleted() {
        Flow.signIn("13800000002");
        DiscoverBiz biz = new DiscoverBiz();
        // The count before adding lets the check below expect exactly one more item.
        int before = myMaterials(biz).size();

        Flow.Result add = new Flow.Result();
        biz.submitMaterial("", "network test material", "101", Collections.singletonList("a.jpg"), add);
        Flow.settle();
        assertEquals(add.json.toJSONString(), 0, add.json.getIntValue("errcode"));
        JSONArray after = myMaterials(biz);
        assertEquals(before + 1, after.size());
        assertTrue(holds(after, "network test material"));

        String id = null;
        // If several items share the description, the last one's id is used.
        for (int i = 0; i < after.size(); i++) {
            JSONObject item = after.getJSONObject(i);
            if ("network test material".equals(item.getString("description"))) {
                id = item.getString("id");
            }
        }
        Flow.Result delete = new Flow.Result();
        biz.deleteMaterial(id, delete);
        Flow.settle();
        assertEquals(0, delete.json.getIntValue("errcode"));
        assertFalse(holds(myMaterials(biz), "network test material"));
    }

    @Test
    public void refusedAnswerAndUnreachableServerReachTheFailurePath() throws Exception {
        // A one-element array lets the anonymous callback write the code it received.
        final int[] code = {0};
        SimpleCallback refused = new SimpleCallback(null) {
            @Override
            public void onFail(int c, String msg) {
                super.onFail(c, msg);
                code[0] = c;
            }
        };
        // Toasts are turned off, so only the code is observed.
        refused.setAutoShowToast(false);
        new DiscoverBiz().deleteMaterial("no-such-material", refused);
        Flow.settle();
        // Deleting an id that does not exist must come back with a non-zero errcode.
        assertTrue("errcode " + code[0], code[0] != 0);

        String server = unreachable();
        try {
            Flow.Result unreachable = new Flow.Result();
            new DiscoverBiz().getQiNiuToken(unreachable);
            Flow.settle();
            assertNotNull(unreachable.failCode);
            // A refused connection ends in onFail with HttpClient.ERROR_NETWORK, and the stop
            // callback still runs.
            assertEquals(HttpClient.ERROR_NETWORK, (int) unreachable.failCode);
            assertTrue(unreachable.stopped);
        } finally {
            System.setProperty(BaseURLConstant.SERVER_PROPERTY, server);
        }
    }

    @Test
    public void failedLoadMoreLeavesTheListOpenForMorePages() throws Exception {
        Home.reset();
        Home.signedIn("13900000802");
        SearchGoodsActivity goods = Robolectric.buildActivity(SearchGoodsActivity.class, new Intent().putExtra("show_all", true)).setup().get();
        Flow.settle();
        ViewGroup refresh = goods.findViewById(R.id.fl_refresh);
        String server = unreachable();
        try {
            // The pull-up asks for the next page while the server is unreachable, so the load
            // fails.
            GoodsInfoTest.pullUp(refresh);
        } finally {
            System.setProperty(BaseURLConstant.SERVER_PROPERTY, server);
        }
        // The second child of the refresh layout holds the no-more hint; it stays hidden, so the
        // failure is not taken as the end of the list.
        assertEquals("no-more hint", View.GONE, refresh.getChildAt(1).getVisibility());
    }
}
