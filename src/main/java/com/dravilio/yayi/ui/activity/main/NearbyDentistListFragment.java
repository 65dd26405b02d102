/*
 * Builds a two-tab pager whose pages are a doctor fragment and a comment fragment, each with a
 * fixed title. All the wiring happens in onCreateView: it inflates the view, creates both child
 * fragments and refills the parallel fragment and title lists. It then hands a PagerTabAdapter
 * built over those lists to the ViewPager, and the tab strip follows that pager.
 */
package com.dravilio.yayi.ui.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravilio.yayi.R;
import com.dravilio.yayi.ui.activity.neardentist.fragment.DentistDetailCommentFragment;
import com.dravilio.yayi.ui.activity.neardentist.fragment.DentistDetailDoctorFragment;

import java.util.ArrayList;

import dravilio.baselib.adapter.PagerTabAdapter;
import dravilio.baselib.base.BaseFragment;
import dravilio.baselib.widget.PagerSlidingTabStrip;

public class NearbyDentistListFragment extends BaseFragment {


    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private DentistDetailDoctorFragment doctorFragment;
    private DentistDetailCommentFragment commentFragment;
    private PagerTabAdapter adapter;
    /**
     * Parallel to titles: the adapter takes page i from here and its label from titles at index i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    ArrayList<String> titles = new ArrayList<String>();



    /**
     * Adds nothing beyond the base behaviour; all setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.frament_nearby_dentistlist, null);
        pager = (ViewPager) view.findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setShowRigthIcon(true);
        doctorFragment = new DentistDetailDoctorFragment();
        commentFragment = new DentistDetailCommentFragment();
        // Keep this add order in step with the titles below; the adapter pairs entry i of both
        // lists. A view made again starts from empty lists.
        fragments.clear();
        titles.clear();
        fragments.add(doctorFragment);
        fragments.add(commentFragment);
        titles.add("医生信息");
        titles.add("用户评论");
        adapter = new PagerTabAdapter(fm, titles, fragments);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        return view;
    }
}
