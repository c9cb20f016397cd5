/*
 * A view that shows the detail of one MyTweet handed to it by its presenter.
 */
package com.velritia.rrdcustomize.account.view.Iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcustomize.account.model.MyTweet;

public interface IMyTweetDetailView extends IBaseView {

    void showTweetDetail(MyTweet tweet);
}
