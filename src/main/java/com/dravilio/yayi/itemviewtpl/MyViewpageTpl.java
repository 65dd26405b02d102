/*
 * Shows banner images in a pager with dot indicators, moves to the next page every three seconds,
 * and opens the tapped banner's link. setBean rebuilds the images and dots from bean.banners,
 * installs a page-change listener that moves the white dot, and on its first call starts a
 * background thread that posts message 0 to handler. The handler advances the pager by one on the
 * thread that created it. Pages map to banners and dots by position modulo the banner count, and
 * prePosition carries the highlighted dot from one page change to the next.
 */
package com.dravilio.yayi.itemviewtpl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravilio.yayi.R;
import com.dravilio.yayi.multibean.InformationItem;
import com.dravilio.yayi.ui.activity.news.NewsViewPagerActivity;

import java.util.ArrayList;

import dravilio.baselib.adapter.CPagerTabAdapter;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.view.BaseTpl;

public class MyViewpageTpl extends BaseTpl<InformationItem> implements View.OnClickListener {
    private ViewPager pager;
    private ArrayList<View> list;
    /**
     * Index of the highlighted dot; reset to 0 on each bind because the dots are rebuilt.
     */
    private int prePosition = 0;
    private LinearLayout ll_points;

    InformationItem bean;

    /**
     * Loop condition for the paging thread, which keeps posting while it is true.
     */
    private boolean isLoop = true;
    /** Set once the paging thread runs; a row bound again keeps that one thread. */
    private boolean isLooping;
    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, so
     * setCurrentItem runs there and not on the sleeping thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    break;
            }
        }
    };

    public MyViewpageTpl(Context context) {
        super(context);
    }

    public MyViewpageTpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        pager = (ViewPager) findViewById(R.id.view_pager);
        list = new ArrayList<View>();
        this.ll_points = findView(R.id.ll_points);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_list;
    }

    @Override
    public void setBean(InformationItem bean, int position) {
        this.bean = bean;
        // Both lists are emptied first so a rebind does not append to the previous banners.
        list.clear();
        ll_points.removeAllViews();
        prePosition = 0;
        for (int i = 0; i < bean.banners.size(); i++) {
            ImageView img = new ImageView(_activity);
            ac.setImage(img, bean.banners.get(i).getBanner_pic());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            list.add(img);
            img.setOnClickListener(this);

            // Add points
            View view = new View(_activity);
            view.setBackgroundResource(R.drawable.dot_normal);
            // Layout parameter values are in pixels: each dot is 15 by 15 with a 5 pixel gap on
            // its left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.leftMargin = 5;
            view.setLayoutParams(params);
            ll_points.addView(view);
            // The tag holds the banner index of the dot.
            view.setTag(i);
        }

        // The first dot starts highlighted; with no banner there is no dot.
        if (ll_points.getChildCount() > 0) {
            ll_points.getChildAt(0).setBackgroundResource(R.drawable.c_dot_white);
        }

        CPagerTabAdapter pagerAdapter = new CPagerTabAdapter(list, null);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clears the old dot before highlighting the new one, so exactly one dot is white.
                ll_points.getChildAt(prePosition).setBackgroundResource(R.drawable.dot_normal);
                // With 3 banners, page 4 highlights dot 1, since 4 % 3 is 1.
                ll_points.getChildAt(position % list.size()).setBackgroundResource(R.drawable.c_dot_white);
                prePosition = position % list.size();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // While isLoop is true, this thread posts message 0 every 3000 ms. The page change itself
        // runs in handleMessage. Only the first bind starts it.
        if (isLooping) {
            return;
        }
        isLooping = true;
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (isLoop) {
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        // Uses the same modulo mapping as the dots, e.g. page 5 with 3 banners opens banner 2's
        // URL.
        String url = bean.banners.get(pager.getCurrentItem() % list.size()).getBanner_url();
        mBundle.putString("url", url);
        UIHelper.jump(_activity, NewsViewPagerActivity.class, mBundle);
    }
}
