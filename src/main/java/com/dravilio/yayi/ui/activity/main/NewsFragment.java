/*
 * Shows a banner carousel above a tabbed pager with one page per news type, all filled from two
 * server calls. onCreateView finds the views and calls loadData, which requests the news types,
 * and onApiSuccess routes each reply by its tag. The "getNewsTypes" reply runs render, which
 * builds the pages and requests news for the first type only. The "news" reply supplies the banner
 * images. Banner taps read the same banners list to open the tapped banner's link.
 */
package com.dravilio.yayi.ui.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.NewsBean;
import com.dravilio.yayi.bean.NewsTypesBean;
import com.dravilio.yayi.ui.activity.news.BrandCataloguePageFragment;
import com.dravilio.yayi.ui.activity.news.NewsViewPagerActivity;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import dravilio.baselib.adapter.PagerTabAdapter;
import dravilio.baselib.api.ApiCallback;
import dravilio.baselib.app.AppContext;
import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BannerView;
import dravilio.baselib.widget.PagerSlidingTabStrip;

public class NewsFragment extends BaseFragment implements ApiCallback,BannerView.OnItemClickListener{

    private BannerView bannerView;
    private NewsBean newsBean;
    private String id;
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    private ViewPager pager;
    private ArrayList<Fragment> fragments;
    private ArrayList<String>titles;
    private List<NewsBean.Banners> banners;
    private String key;
    private PagerTabAdapter pagerTabAdapter;
    private NewsTypesBean newsTypesBean;
    private String name;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_news2, null);
        // Views are looked up and the request is sent only when a container is given; otherwise
        // the view is returned without data.
        if (container != null) {
            //BannerView轮播图
            bannerView = (BannerView) v.findViewById(R.id.banner);
            bannerView.setOnItemClickListener(this);
            //初始化控件
            mPagerSlidingTabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.tabs);
            pager = (ViewPager) v.findViewById(R.id.pager1);
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
            //请求数据
            loadData();

        }
        return v;
    }




    private void loadData() {
        try {
            // Any exception from starting the request is only printed, and no tabs are built.
            AppUtil.getYayiApiClient(ac).getNewsTypes(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onApiSuccess(NetResult res, String tag) {
        // A reply that is not OK goes to ac.handleErrorCode with its error code, whatever its tag.
        if (res.isOK()) {
            if ("getNewsTypes".equals(tag)) {
                newsTypesBean = (NewsTypesBean) res;
                //请求成功 开始渲染
                render();
            }
           if ("news".equals(tag)){
               newsBean = (NewsBean) res;
               banners = newsBean.getContent().getBanners();
               if (banners != null) {
                   // Picture URLs are copied in list order, so position i in the banner view
                   // matches banners at index i, which onItemClick relies on.
                   ArrayList<String> picUrls = new ArrayList<>();
                   for (int i=0;i<banners.size();i++){
                       picUrls.add(banners.get(i).getBanner_pic());
                   }
                   bannerView.config(750,400,picUrls);
               }
           }
        }
        // 错误码处理
        else {
            ac.handleErrorCode(_activity, res.error_code);
        }
    }

    //数据渲染
    private void render() {
        // One page per news type, in the order the server returns them. The loop adds to fragments
        // and titles together so their indices line up.
        ArrayList<NewsTypesBean.ContentNewsTypes> list = newsTypesBean.getContent();
        for (int i=0;i<list.size();i++){
            NewsTypesBean.ContentNewsTypes item = list.get(i);
            // id is overwritten on each pass, so after the loop the field holds the last type's
            // id.
            id = item.getNews_type_id();
            if (i==0){
                // Only the first type's id is used for the news request whose reply fills the
                // banner.
                AppUtil.getYayiApiClient(ac).news("10", AppContext.PAGE_SIZE, id, this);
            }
            BrandCataloguePageFragment frag = new BrandCataloguePageFragment();//所以的页面
            // Each page gets its own Bundle that carries its type id under the key "id".
            frag.setArguments(new Bundle());
            frag.getArguments().putString("id", id);
            fragments.add(frag);//存入容器
            titles.add(item.getNews_type_name());
        }
        pagerTabAdapter = new PagerTabAdapter(fm,titles,fragments);
        pager.setAdapter(pagerTabAdapter);
        mPagerSlidingTabStrip.setViewPager(pager);

    }

    //条目点击监听
    @Override
    public void onItemClick(View v, int position) {
        Bundle mBundle = new Bundle();
        // position indexes the banners list stored by the "news" reply.
        mBundle.putString("url",banners.get(position).getBanner_url());
        UIHelper.jump(_activity, NewsViewPagerActivity.class,mBundle);
    }

}
