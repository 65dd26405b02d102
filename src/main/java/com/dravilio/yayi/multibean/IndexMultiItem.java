/*
 * Result item holding a list of tooth status rows, one tooth status content and a list of index
 * banners, next to the fields inherited from NetResult; type starts at 0.
 */
package com.dravilio.yayi.multibean;

import com.dravilio.yayi.bean.IndexBannerBean;
import com.dravilio.yayi.bean.MyTeethStatusBean;

import java.util.List;

import dravilio.baselib.bean.NetResult;

public class IndexMultiItem extends NetResult {
	public int type = 0;
	public List<MyTeethStatusBean.ToothStatus> toothStatus;
	public MyTeethStatusBean.TeethStatusContent teethStatusContent;
	public List<IndexBannerBean.IndexBanner> indexBanner;
}
