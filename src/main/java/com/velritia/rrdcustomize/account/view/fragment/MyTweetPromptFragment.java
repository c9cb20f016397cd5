/*
 * Static info dialog built from fragment_my_tweet_prompt. Its views are @BindView fields, and its
 * only handler, bound by @OnClick to tv_get_it, closes the dialog.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcustomize.R;

/**
 * 推文说明: how pushing tweets works. "我知道了" closes it.
 */
public class MyTweetPromptFragment extends BaseDialogFragment {

    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_divider)
    ImageView ivDivider;
    @BindView(R.id.tv_get_it)
    TextView tvGetIt;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tweet_prompt;
    }

    /**
     * Package-private rather than private, since ButterKnife's generated binding calls this method
     * directly and cannot reach private members.
     */
    @OnClick(R.id.tv_get_it)
    void onViewClicked() {
        dismiss();
    }
}
