/*
 * Connects TweetOfVideoDialog to its inflated layout: the constructor finds each required view and
 * assigns it to the dialog's package-private fields, and wires the container and save button to
 * outside() and btn(). unbind undoes all of this and can run only once per binding. Field names
 * and view IDs here must stay in step with the @BindView and @OnClick annotations on the dialog.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;
import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TweetOfVideoDialog_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private TweetOfVideoDialog target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View viewContainerView;
    private View btnSaveView;

    public TweetOfVideoDialog_ViewBinding(TweetOfVideoDialog target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the layout or the view is of
        // another type; the description string names the field in that error.
        target.userDraweeView = Utils.findRequiredViewAsType(view, R.id.user_drawee_view, "field 'userDraweeView'", RrdAvatarDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(view, R.id.user_name_tv, "field 'tvUserName'", TextView.class);
        target.tweetDraweeView = Utils.findRequiredViewAsType(view, R.id.tweet_drawee_view, "field 'tweetDraweeView'", SimpleDraweeView.class);
        target.tvDesc = Utils.findRequiredViewAsType(view, R.id.desc_tv, "field 'tvDesc'", TextView.class);
        target.tvIntro = Utils.findRequiredViewAsType(view, R.id.intro_tv, "field 'tvIntro'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(view, R.id.qrcode_iv, "field 'ivQrcode'", ImageView.class);
        target.rlPoster = Utils.findRequiredViewAsType(view, R.id.rl_poster, "field 'rlPoster'", RelativeLayout.class);

        View clickView = Utils.findRequiredView(view, R.id.view_container, "method 'outside'");
        viewContainerView = clickView;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach the dialog.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.outside();
            }
        });

        clickView = Utils.findRequiredView(view, R.id.btn_save, "method 'btn'");
        btnSaveView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn();
            }
        });
    }

    @Override
    public void unbind() {
        TweetOfVideoDialog target = this.target;
        if (target == null) {
            // A second unbind fails here instead of clearing fields that are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.userDraweeView = null;
        target.tvUserName = null;
        target.tweetDraweeView = null;
        target.tvDesc = null;
        target.tvIntro = null;
        target.ivQrcode = null;
        target.rlPoster = null;

        // Listeners are removed so the views no longer reference the dialog after unbinding.
        viewContainerView.setOnClickListener(null);
        viewContainerView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
