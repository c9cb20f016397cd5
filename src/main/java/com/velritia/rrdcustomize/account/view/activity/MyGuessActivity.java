/*
 * Fills in BaseAccountListActivity with the guess adapter and the MyGuess item class. Paging,
 * refresh and parsing stay in the base class.
 */
package com.velritia.rrdcustomize.account.view.activity;

import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.MyGuess;
import com.velritia.rrdcustomize.account.view.adapter.MyGuessAdapter;

/**
 * 我的竞猜: the user's guesses, paged.
 */
public class MyGuessActivity extends BaseAccountListActivity {

    @Override
    protected String getPageTitle() {
        return "我的竞猜";
    }

    @Override
    protected EZRecyclerView.EZAdapter createAdapter() {
        return new MyGuessAdapter();
    }

    @Override
    protected Class<?> getItemClass() {
        return MyGuess.class;
    }

    @Override
    protected void reqList(int offset, int limit, Callback callback) {
        // A new AccountBiz is created for each request. The offset and limit are sent as strings,
        // for example "20" and "20" for the second page.
        new AccountBiz().getMyGuessList(String.valueOf(offset), String.valueOf(limit), callback);
    }
}
