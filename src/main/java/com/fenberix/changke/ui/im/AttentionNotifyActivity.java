/*
 * Shows notifications in three swipeable tabs for comments, praise and new fans, each a
 * NotifyMessageFragment of a different type. onCreate sets the layout, disables swipe-back, binds
 * views and builds the pager, then clears the stored unread notification count. Each tab title is
 * a spannable whose leading icon uses the pressed or normal image depending on whether its
 * position equals currentTab. The pager adapter asks the activity for these titles, so both share
 * that field.
 */
package com.fenberix.changke.ui.im;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenberix.changke.R;
import com.fenberix.changke.main.App;
import com.fenberix.changke.provider.store.AttentionNotifyStore;
import com.fenberix.changke.ui.im.fragment.NotifyMessageFragment;
import com.fenberix.changke.ui.main.BaseActivity;

public class AttentionNotifyActivity extends BaseActivity {

    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    NotifyPagerAdapter pagerAdapter;

    //当前所在的tab索引
    int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_notify);
        setSwipeBackEnable(false);
        // Binding must follow setContentView and precede setupViews, which uses toolbar,
        // mViewPager and tabLayout and would otherwise find them null.
        ButterKnife.bind(this);
        setupViews();
        // Unread notifications are cleared as soon as the screen is created, before any tab has
        // been viewed.
        AttentionNotifyStore.clearUnread(App.getContext());
    }

    private void setupViews(){
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        //创建适配器
        pagerAdapter = new NotifyPagerAdapter(getSupportFragmentManager());
        //设置缓存view的个数
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        //滑屏监听
        mViewPager.setOnPageChangeListener(new PageChangeListener(this));
        // This runs after setAdapter so the tabs are built from the adapter's count and page
        // titles.
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Position 0 maps to comments, 1 to praise, and any other value falls through to new fans.
     */
    public CharSequence getTabTitle(int position) {
        Drawable image;
        String title;
        switch (position) {
            case 0:
                //配图
                if (position == currentTab) {
                    image = getContext().getResources().getDrawable(R.mipmap.notify_tab_comment_p);
                } else {
                    image = getContext().getResources().getDrawable(R.mipmap.notify_tab_comment_n);
                }
                title = getContext().getString(R.string.comment);
                break;
            case 1:
                if (position == currentTab) {
                    image = getContext().getResources().getDrawable(R.mipmap.notify_tab_praise_p);
                } else {
                    image = getContext().getResources().getDrawable(R.mipmap.notify_tab_praise_n);
                }
                title = getContext().getString(R.string.praise);
                break;
            default:
                if (position == currentTab) {
                    image = getContext().getResources().getDrawable(R.mipmap.notify_tab_fans_p);
                } else {
                    image = getContext().getResources().getDrawable(R.mipmap.notify_tab_fans_n);
                }
                title = getContext().getString(R.string.new_fans);
                break;

        }
        // An ImageSpan draws nothing useful without bounds, so the icon is sized to its intrinsic
        // width and height.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // The first of the three leading spaces is replaced by the icon, and the other two
        // separate it from the title, e.g. a comment tab renders as the icon followed by two
        // spaces and the comment label.
        SpannableString sb = new SpannableString("   " + title);
        //用图标替代第1个字符
        ImageSpan span = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        //开始替换，注意第2和第3个参数 表示从哪里开始替换到哪里替换结束（start和end）
        sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public class NotifyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Each fragment is created once on first request and cached, so repeated getItem calls for
         * a position return the same instance.
         */
        private NotifyMessageFragment commentFragment;
        private NotifyMessageFragment praiseFragment;
        private NotifyMessageFragment fansFragment;

        public NotifyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = null;
            // A position outside 0 to 2 returns null.
            switch(position){
                case 0:
                    if(commentFragment == null) {
                        commentFragment = NotifyMessageFragment.newInstance("type_comment");
                    }
                    fragment = commentFragment;
                    break;
                case 1:
                    if(praiseFragment == null) {
                        praiseFragment = NotifyMessageFragment.newInstance("type_praise");
                    }
                    fragment = praiseFragment;
                    break;
                case 2:
                    if(fansFragment == null) {
                        fansFragment = NotifyMessageFragment.newInstance("type_fans");
                    }
                    fragment = fansFragment;
                    break;
            }
            return fragment;
        }

        /**
         * The count must match the three cases handled in getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // All three positions delegate to getTabTitle, and any other position yields a null
            // title.
            CharSequence title = null;
            switch (position) {
                case 0:
                    //配图
                    title = getTabTitle(position);
                    break;
                case 1:
                    title = getTabTitle(position);
                    break;
                case 2:
                    title = getTabTitle(position);
                    break;
            }

            return title;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The fragment expects an arguments bundle, and a missing section number is read as 0.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_attention_notify, container, false);
            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            textView.setText(getString(R.string.section_format, getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }
}
