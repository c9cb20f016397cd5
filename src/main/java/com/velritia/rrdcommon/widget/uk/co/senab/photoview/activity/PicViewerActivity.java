/*
 * Full-screen image viewer built in code: a black FrameLayout holds a ViewPager with one
 * Glide-loaded ImageView per URL and a page counter near the bottom. onCreate reads the URL array
 * and start index from the intent, installs the adapter, then jumps to the start page and writes
 * the counter. Later page selections update the counter through the listener. Tapping any image
 * finishes the activity.
 */
package com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

/**
 * 全屏看大图：extra IMAGE_ARRAY为图片地址数组，POSITION为起始位置；左右滑动切换，点击图片关闭
 */
public class PicViewerActivity extends Activity {

    /**
     * Read once in onCreate; both the adapter count and the counter's total come from its length.
     */
    private String[] mUrls;
    private TextView mTxtIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which comes later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUrls = getIntent().getStringArrayExtra("IMAGE_ARRAY");
        // Without the extra the viewer opens at the first image.
        int position = getIntent().getIntExtra("POSITION", 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTxtIndex = new TextView(this);
        mTxtIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24dp above the bottom edge, converted to pixels.
        indexParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mTxtIndex, indexParams);
        setContentView(root);

        viewPager.setAdapter(new PicAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation; ViewPager clamps an index outside the adapter range.
        viewPager.setCurrentItem(position, false);
        // Reads the position back from the pager, and calls showIndex directly because selecting
        // the page the pager is already on, such as 0, does not fire onPageSelected.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Example: position 0 of 5 URLs shows 1/5.
        mTxtIndex.setText((position + 1) + "/" + mUrls.length);
    }

    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Fills the page so the whole area is a tap target for closing.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Glide.with the activity ties the load to the activity's lifecycle.
            Glide.with(PicViewerActivity.this).load(mUrls[position]).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each page view is its own key, so it is removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
