/*
 * Full-screen image viewer: the launching Intent supplies a serialized list of image entries and a
 * start position, and initView turns each entry's route into a string. A ViewPager shows one
 * zoomable PhotoView per route, each loaded with Glide, opening at the given position. Tapping any
 * image closes the screen.
 */
package com.obnenia.zhaoyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.model.response.ECDetail;

import java.util.ArrayList;
import java.util.List;

public class ImgDetailActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private Intent mIntent;
    private int mPosition;
    private List<ECDetail.BorrowDetailBean.ImgUrls> imgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_img_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setStatusTextColor(false);
    }

    @Override
    protected void initTitle() {
        // The swipe-back gesture is off on this screen, leaving horizontal drags to the ViewPager.
        mSwipeBackLayout.setEnableGesture(false);
        mIntent = getIntent();
        // Position defaults to 0 when absent; a missing "imgUrls" extra leaves the list null, and
        // the loop in initView then throws NullPointerException.
        mPosition = mIntent.getIntExtra("position", 0);
        imgUrls = (List<ECDetail.BorrowDetailBean.ImgUrls>) mIntent.getSerializableExtra("imgUrls");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        List<String > list = new ArrayList<>();
        for (int i=0; i<imgUrls.size();i++){
            String route = imgUrls.get(i).getRoute();
            list.add(route);
        }
        SamplePagerAdapter samplePagerAdapter = new SamplePagerAdapter(this,list);
        mViewPager.setAdapter(samplePagerAdapter);
        // ViewPager clamps the item to the valid range, so a position past the end shows the last
        // image.
        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this,null);
    }

    private class SamplePagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> list;

        public SamplePagerAdapter(Context context,List<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page gets a new PhotoView that destroyItem later removes; since the view itself
            // is the page key, isViewFromObject compares by identity.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(context).load(list.get(position)).into(photoView);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnClickListener(v -> finish());
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
