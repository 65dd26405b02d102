/*
 * Lists nearby dentists through the base list activity, fed by NearDentistDataSource and rendered
 * with NearDentistTpl. Each of the three filter tabs on the SelectFilterView opens the dimmed
 * overlay and requests its options: specialties, praises or doctor ages. onApiSuccess turns the
 * reply into Item rows with a leading "全部" entry and shows them in the overlay list. Picking a row
 * writes that filter into the data source, reloads the list and closes the overlay. When the
 * overlay reports closing, the remembered tab's selected state on the filter bar is cleared.
 */
package com.dravilio.yayi.ui.activity.neardentist;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dravilio.yayi.R;
import com.dravilio.yayi.bean.DoctorAgesBean;
import com.dravilio.yayi.bean.NearDoctorsBean;
import com.dravilio.yayi.bean.PraisesBean;
import com.dravilio.yayi.bean.SpecialtiesBean;
import com.dravilio.yayi.datasource.NearDentistDataSource;
import com.dravilio.yayi.itemviewtpl.ItemNearSelectViewTpl;
import com.dravilio.yayi.itemviewtpl.NearDentistTpl;
import com.dravilio.yayi.ui.customview.DimedView;
import com.dravilio.yayi.utils.AppUtil;

import java.util.ArrayList;

import dravilio.baselib.base.BaseListActivity;
import dravilio.baselib.base.BaseListAdapter;
import dravilio.baselib.bean.NetResult;
import dravilio.baselib.shizhefei.view.listviewhelper.IDataSource;
import dravilio.baselib.utils.UIHelper;
import dravilio.baselib.widget.BaseLibTopbarView;
import dravilio.baselib.widget.SelectFilterView;

/**
 * 功能：附近牙医页面
 */
public class NearDentistActivity extends BaseListActivity<NearDoctorsBean> implements SelectFilterView.onTabChangeListener, DimedView.OpenCloseListener {


    private SelectFilterView mSelectFilterView;
    private DimedView dimeView;
    private BaseLibTopbarView topbar;//标题栏

    /**
     * Holds the filter values the list loads with. Overlay item clicks and refresh write into it.
     */
    NearDentistDataSource mNearDentistDataSource;
    /**
     * Last tab index reported by onTabChange; close uses it to reset that tab on the filter bar.
     */
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so getDataSource returns it even if the base class asks
        // for it during its own setup.
        mNearDentistDataSource = new NearDentistDataSource(this);
        super.onCreate(savedInstanceState);
        initView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_dentist;
    }

    private void initView() {
        topbar = (BaseLibTopbarView) findViewById(R.id.topbar);
        topbar.setTitle("附近牙医");
        topbar.setLeftImageButton(R.drawable.icon_back, null).setLeftText("返回", UIHelper.finish(_activity)).setRightImageButton(R.drawable.icon_map_bg, this);
        mSelectFilterView = (SelectFilterView) findViewById(R.id.select);
        mSelectFilterView.setOnTabChangeListener(this);
        dimeView = findView(R.id.dimeView);
        dimeView.setOpenCloseListener(this);

    }

    @Override
    public void open() {

    }

    @Override
    public void close() {
        // The tab from the last onTabChange is marked unselected so the filter bar matches the
        // closed overlay.
        mSelectFilterView.setchangeState(index, false);
    }

    @Override
    protected IDataSource getDataSource() {
        return mNearDentistDataSource;
    }

    @Override
    protected Class getTemplateClass() {
        return NearDentistTpl.class;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only R.id.right_ib is handled here, jumping to NearMapActivity.
        switch (v.getId()) {
            case R.id.right_ib:
                UIHelper.jump(_activity, NearMapActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    public void refresh(String id) {
        // Sets the data source id, then reloads the list through listViewHelper.
        mNearDentistDataSource.setId(id);
        listViewHelper.refresh();
    }

    @Override
    public void onTabChange(int index, boolean isSelect) {
        this.index = index;
        System.out.println("index:::::::::::" + index);
        // Tabs 0, 1 and 2 request specialties, praises and doctor ages; any other index is only
        // stored. Selecting a tab opens the overlay with its list hidden until the options arrive,
        // and deselecting closes it.
        switch (index) {
            case 0:
                if (isSelect) {
                    dimeView.show();
                    dimeView.getListView().setVisibility(View.GONE);
                    try {
                        AppUtil.getYayiApiClient(ac).getSpecialties(this);
                        // Shown only if the request call did not throw; onApiSuccess or
                        // onApiFailure hides it.
                        showLoadingDlg();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dimeView.close();

                }
                break;
            case 1:
                if (isSelect) {
                    dimeView.show();
                    dimeView.getListView().setVisibility(View.GONE);
                    try {
                        AppUtil.getYayiApiClient(ac).getPraises(this);
                        showLoadingDlg();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dimeView.close();

                }
                break;
            case 2:
                if (isSelect) {
                    dimeView.show();
                    dimeView.getListView().setVisibility(View.GONE);
                    try {
                        AppUtil.getYayiApiClient(ac).getDoctorAges(this);
                        showLoadingDlg();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dimeView.close();
                }
                break;
        }
    }

    @Override
    public void onApiSuccess(NetResult res, String tag) {
        topbar.hideProgressBar();
        hideLoadingDlg();
        super.onApiSuccess(res, tag);
        // Each option reply is cast by its tag and rebuilt into overlay rows. A non-OK reply goes
        // to handleErrorCode, and the overlay list stays hidden.
        if (res.isOK()) {

            if ("getSpecialties".equals(tag)) {
                SpecialtiesBean specialties = (SpecialtiesBean) res;
                initSpecialty(specialties.getContent());
            }
            if ("getPraises".equals(tag)) {
                PraisesBean praisesBean = (PraisesBean) res;
                initPraises(praisesBean.getContent());
            }
            if ("getDoctorAges".equals(tag)) {
                DoctorAgesBean doctorAgesBean = (DoctorAgesBean) res;
                initDoctorAges(doctorAgesBean.getContent());
            }

        } else {
            ac.handleErrorCode(_activity, res.error_code);
        }
    }

    @Override
    public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
        super.onApiFailure(t, errorNo, strMsg, tag);
        topbar.hideProgressBar();
        hideLoadingDlg();
    }


    public void initSpecialty(ArrayList<SpecialtiesBean.SpecialtiesContent> list) {

        ArrayList<Item> itemList = new ArrayList<>();

        // Row 0 is "全部" with a null id, so picking it passes null into the matching data source
        // setter. Example: three specialties from the server give four rows, and position 2
        // carries the second specialty's id.
        itemList.add(new Item(null, "全部", 0));
        for (SpecialtiesBean.SpecialtiesContent item : list) {
            itemList.add(new Item(item.getSpecialty_id(), item.getSpecialty_name(), 0));
        }

        initItemShow(itemList);
    }


    private void initPraises(ArrayList<PraisesBean.PraisesContent> contentList) {
        ArrayList<Item> itemList = new ArrayList<>();

        // Each builder uses its own tab index as the row type, here 1, which tells the click
        // handler to set the praise filter.
        itemList.add(new Item(null, "全部", 1));
        for (PraisesBean.PraisesContent item : contentList) {
            itemList.add(new Item(item.getPraise_id(), item.getPraise_name(), 1));
        }

        initItemShow(itemList);
    }

    private void initDoctorAges(ArrayList<DoctorAgesBean.DoctorAgesContent> doctorContent) {
        ArrayList<Item> itemList = new ArrayList<>();

        itemList.add(new Item(null, "全部", 2));
        for (DoctorAgesBean.DoctorAgesContent item : doctorContent) {
            itemList.add(new Item(item.getDoctor_age_id(), item.getDoctor_age_name(), 2));
        }

        initItemShow(itemList);
    }

    private void initItemShow(ArrayList<Item> contentList) {
        // A new adapter and click listener replace the previous ones each time options arrive, so
        // the list shows the most recent reply.
        final BaseListAdapter<Item> adapter = new BaseListAdapter<>(dimeView.getListView(), _activity, contentList, ItemNearSelectViewTpl.class, null);
        dimeView.getListView().setVisibility(View.VISIBLE);
        dimeView.getListView().setAdapter(adapter);
        dimeView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from the adapter's data by position, and its type picks the one
                // filter to set. This handler leaves the other two filters as they were.
                Item item = adapter.getData().get(position);
                String itemId = item.getId();
                System.out.println("initItemShow:::---" + itemId);
                if (item.type == 0) {
                    mNearDentistDataSource.setSpecialty_id(itemId);
                } else if (item.type == 1) {
                    mNearDentistDataSource.setPraise_id(itemId);
                } else if (item.type == 2) {
                    mNearDentistDataSource.setDoctor_age_id(itemId);
                }
                // After the filter changes, the list reloads and then the overlay closes.
                listViewHelper.refresh();
                dimeView.close();
            }
        });
    }


    /**
     * Overlay row. id is the server option id, null for 全部, and type is the tab index 0 to 2 that
     * decides which filter the id goes to. It is an inner class, so each instance holds a
     * reference to the activity.
     */
    public class Item extends NetResult {
        private String id;
        private String name;
        int type;

        public Item(String id, String name, int type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
