/*
 * Result item pairing one news entry with a list of banners, on top of the fields inherited from
 * NetResult.
 */
package com.dravilio.yayi.multibean;

import com.dravilio.yayi.bean.NewsBean;

import java.util.ArrayList;

import dravilio.baselib.bean.NetResult;

public class InformationItem extends NetResult {
    public NewsBean.News news;
    public ArrayList<NewsBean.Banners> banners;
}
