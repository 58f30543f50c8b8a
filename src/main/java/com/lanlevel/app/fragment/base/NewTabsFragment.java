/*
 * Hosts the bottom tab bar, creating each child content fragment once and swapping them inside
 * `fragment_container`. `switchFragment` adds a fragment on its first visit, then hides and shows,
 * tracking the visible one in `currentFragment`. Views are injected in `onCreateView` and cleared
 * in `onDestroyView`. The EventBus subscription is registered in `onCreateView` and removed in
 * `onDestroy`. Incoming events switch tabs, toggle between the tab bar and the edit bar, and
 * update the delete count. The edit bar's select, delete and share buttons are relayed outward as
 * events.
 */
package com.lanlevel.app.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lanlevel.app.event.AddBookEvent;
import com.lanlevel.app.event.CheckedAllEvent;
import com.lanlevel.app.event.ChooseEvent;
import com.lanlevel.app.event.ChooseIconEvent;
import com.lanlevel.app.event.DeleteEvent;
import com.lanlevel.app.event.EditEvent;
import com.lanlevel.app.event.FindEvent;
import com.lanlevel.app.event.OpenFindEvent;
import com.lanlevel.app.event.ShareEvent;
import com.lanlevel.app.event.SwitchEvent;
import com.lanlevel.app.fragment.bookshelf.BookShelfListFragment;
import com.lanlevel.app.fragment.bookstore.BookStroreFragment;
import com.lanlevel.app.fragment.category.CategoryBangFragment;
import com.lanlevel.app.fragment.category.CategoryFragment;
import com.lanlevel.app.fragment.choose.BoyChooseFragment;
import com.lanlevel.app.fragment.choose.ChooseFragment;
import com.lanlevel.app.fragment.choose.GirlChooseFragment;
import com.lanlevel.app.fragment.choose.RankFragment;
import com.lanlevel.app.fragment.find.FindFragment;
import com.lanlevel.app.fragment.user.UserFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.List;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主要功能就是tab之间的切换显示
 */
public class NewTabsFragment extends Fragment {

    // 视图由 NewTabsFragment$$ViewInjector 注入
    RelativeLayout rlBottomBar;
    RelativeLayout rlSelect;
    RelativeLayout rlDelete;
    RelativeLayout rlShare;
    RelativeLayout rlEdit;
    TextView tabHomeText;
    TextView tabCateText;

    TextView tabNewsText;
    TextView tabMyText;
    TextView tvChoosedNum;//已经选择的书籍数量
    LinearLayout llTabmy;
    LinearLayout llTabhome;//书架
    LinearLayout llTabCampaign;
    List<ImageView> mTabImages;
    List<TextView> mTabTexts;
    /**
     * Indexed in step with `mTabImages`/`mTabTexts` (0 home, 1 cate, 2 news, 3 my). Each array
     * needs at least four entries or the highlight loops throw `ArrayIndexOutOfBoundsException`.
     */
    int[] mTabImageIds = {R.drawable.icon_bookshelf_unnselected, R.drawable.icon_choose_unselected, R.drawable.icon_cate_unselected,
            R.drawable.icon_my_unselected};
    int[] mTabImageIdsSelected = {R.drawable.icon_bookshelf_selected,
            R.drawable.icon_choose_selected, R.drawable.icon_cate_selected,
            R.drawable.icon_my_selected};

    BookShelfListFragment bookShelfListFragment;
    ChooseFragment chooseFragment;
    CategoryFragment categoryFragment;
    UserFragment userFragment;
    BookStroreFragment bookStroreFragment;
    FindFragment findFragment;
    GirlChooseFragment girlChooseFragment;
    BoyChooseFragment boyChooseFragment;
    CategoryBangFragment categoryBangFragmentEnd;
    RankFragment rankFragment;


    /**
     * Null until the first `switchFragment` call. While null, a newly added fragment is added
     * without hiding anything.
     */
    Fragment currentFragment;
    /**
     * Flipped by each tap on `rl_select` and forced back to false when an `EditEvent` with "0"
     * arrives, so select-all starts unchecked whenever edit mode is left.
     */
    private boolean isCheckedAll = false;//是否全选全局变量


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tf_toolbar_new, container, false);
        ButterKnife.inject(this, view);
        // EventBus throws if the same subscriber registers twice. The guard matters because
        // `onCreateView` can run again on this retained instance while it is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /***书架**/
        if (bookShelfListFragment == null) {
            bookShelfListFragment = new BookShelfListFragment();
        }
        /***精选**/
        if (chooseFragment == null) {
            chooseFragment = new ChooseFragment();
        }
        if (categoryFragment == null) {
            categoryFragment = new CategoryFragment();
        }
        /***我的**/
        if (userFragment == null) {
            userFragment = new UserFragment();
        }
        /***书城**/
        if (bookStroreFragment == null) {
            bookStroreFragment = new BookStroreFragment();
        }
        /***发现*/
        if (findFragment == null) {
            findFragment = new FindFragment();
        }
        /***精品女生选书*/
        if (girlChooseFragment == null) {
            girlChooseFragment = new GirlChooseFragment();
        }
        /***精品男生选书*/
        if (boyChooseFragment == null) {
            boyChooseFragment = new BoyChooseFragment();
        }
        if (categoryBangFragmentEnd == null) {
            categoryBangFragmentEnd = CategoryBangFragment.newInstance("完结","","end");
        }
        if (rankFragment == null) {
            rankFragment = new RankFragment();
        }
        // Shows the bookshelf on first display. `currentFragment` is still null at this point, so
        // it is added without a hide and without the bookshelf refresh.
        selectTab(R.id.tab_home);
        // A language type of "0" sets simplified labels and "1" sets traditional ones. An empty or
        // any other value leaves the labels as the layout defines them.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLanuageType())) {
            if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0"))
                initSimple();
            else if (SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("1"))
                initTrandictonal();
        }
        return view;
    }

    /**
     * 简体中文tab文字
     */
    private void initSimple() {
        tabHomeText.setText("书架");
        tabCateText.setText("精选");
        tabNewsText.setText("书城");
        tabMyText.setText("发现");
    }

    /**
     * 繁体中文tab文字
     */
    private void initTrandictonal() {
        tabHomeText.setText("書架");
        tabCateText.setText("精選");
        tabNewsText.setText("書城");
        tabMyText.setText("發現");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected view field. Handlers that touch views must not run after this until
        // the next `onCreateView`.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, and so its child fragment fields and `currentFragment`, across
        // activity recreation.
        setRetainInstance(true);
    }

    /******下面是tab点击事件，切换tab**/
    public void onSelectTab(View view) {
        // For each label index i, the label whose direct parent has the clicked container's id
        // gets `mTabImageIdsSelected[i]` and the nav colour. Every other index gets the unselected
        // icon and colour. The fragment switch follows.
        final int tabId = view.getId();
        ButterKnife.apply(mTabTexts, new ButterKnife.Action<TextView>() {
            @Override
            public void apply(TextView view, int index) {
                if (((ViewGroup) view.getParent()).getId() == tabId) {
                    mTabImages.get(index).setImageResource(mTabImageIdsSelected[index]);
                    mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.bg_nav_color));
                } else {
                    mTabImages.get(index).setImageResource(mTabImageIds[index]);
                    mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.bg_nav_uncolor));
                }
            }


        });


        selectTab(tabId);
    }

    /**
     * Maps a tab container id to its content fragment and tag. Any other id does nothing.
     */
    void selectTab(int tabId) {

        switch (tabId) {
            case R.id.tab_campaign:   // 精选
                switchFragment(chooseFragment, "chooseFragment");
                break;
            case R.id.tab_my:  //发现
                switchFragment(findFragment, "findFragment");
                break;
            case R.id.tab_home://书架
                switchFragment(bookShelfListFragment, "bookShelfListFragment");
                break;
            case R.id.tab_news: //书城
                switchFragment(bookStroreFragment, "bookStroreFragment");
                break;
        }
    }

    /**
     * 编辑状态下显示编辑栏，否则显示底部tab栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditEvent msg) {
        // "0" leaves edit mode: it resets select-all and shows the tab bar. Any other value hides
        // the tab bar and shows the edit bar instead.
        if (msg.getMsg().equals("0")) {
            isCheckedAll = false;
            rlEdit.setVisibility(View.GONE);
            rlBottomBar.setVisibility(View.VISIBLE);
        } else {
            rlEdit.setVisibility(View.VISIBLE);
            rlBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * 添加图书后，把tab定位到精选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddBookEvent msg) {
        // Highlights index 1 and, through `tab_campaign`, shows `chooseFragment`.
        selectedTabIndex(1, R.id.tab_campaign);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(SwitchEvent msg) {
        // Highlights index 2 and, through `tab_news`, shows `bookStroreFragment`.
        selectedTabIndex(2, R.id.tab_news);
    }

    /**
     * 切换到发现tab并跳到对应的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindEvent(FindEvent msg) {
        int pos = msg.getPos();
        selectedTabIndex(3, R.id.tab_my);
        // Called after the switch to `findFragment`, so the page change targets the fragment that
        // was just shown.
        findFragment.doPage(pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFindEvent(OpenFindEvent msg) {

        // `performClick` runs the debounced listener synchronously, going through `onSelectTab` to
        // `findFragment`. The next call then switches to `chooseFragment` with index 1
        // highlighted, so that is the state left at the end.
        llTabmy.performClick();                                     //编程模拟点击事件
        selectedTabIndex(1, R.id.tab_campaign);

    }

    /**
     * 精选推荐的跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseIconEvent(ChooseIconEvent msg) {
        int pos = msg.getPos();
        // Only repaints the highlight. The fragment is picked by `pos`: 1 choose, 2 girl, 3 boy, 4
        // rank. Any other `pos` leaves the current fragment on screen.
        selectedTabIndexPic(1, R.id.tab_campaign);
        if (pos == 1) {
            switchFragment(chooseFragment, "chooseFragment");
        } else if (pos == 2) {
            switchFragment(girlChooseFragment, "girlChooseFragment");
        } else if (pos == 3) {
            switchFragment(boyChooseFragment, "boyChooseFragment");
        } else if (pos == 4)
            switchFragment(rankFragment, "rankFragment");

    }


    /**
     * 选择图书设置已选图书数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseEvent(ChooseEvent msg) {
        // Example: "3" gives "删除(3)". Null, empty or "0" shows the bare label.
        if (TextUtils.isEmpty(msg.getMsg()) || "0".equals(msg.getMsg())) {
            tvChoosedNum.setText("删除");
        } else {
            tvChoosedNum.setText("删除(" + msg.getMsg() + ")");
        }
    }


    /**
     * Unlike `onSelectTab`, this picks the tab by index and uses the `bg_Main`/`black` colours. A
     * `position` outside 0..3 leaves every tab unselected before `selectTab(resId)` runs.
     */
    private void selectedTabIndex(int position, int resId) {
        for (int index = 0; index < mTabImages.size(); index++) {
            if (position == index) {
                mTabImages.get(position).setImageResource(mTabImageIdsSelected[index]);
                mTabTexts.get(position).setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
            } else {
                mTabImages.get(index).setImageResource(mTabImageIds[index]);
                mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.black));
            }
        }

        selectTab(resId);
    }

    /**
     * Same highlight as `selectedTabIndex` but with no fragment switch, so the caller must switch
     * itself.
     */
    private void selectedTabIndexPic(int position, int resId) {
        for (int index = 0; index < mTabImages.size(); index++) {
            if (position == index) {
                mTabImages.get(position).setImageResource(mTabImageIdsSelected[index]);
                mTabTexts.get(position).setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
            } else {
                mTabImages.get(index).setImageResource(mTabImageIds[index]);
                mTabTexts.get(index).setTextColor(getActivity().getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    //全选、删除和分享按钮点击
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select:
                // Each tap alternates the posted value, "1" then "0", starting from whatever
                // `isCheckedAll` holds.
                if (!isCheckedAll) {
                    isCheckedAll = true;
                    EventBus.getDefault().post(new CheckedAllEvent("1"));
                } else {
                    isCheckedAll = false;
                    EventBus.getDefault().post(new CheckedAllEvent("0"));
                }
                break;

            case R.id.rl_delete:
                EventBus.getDefault().post(new DeleteEvent("DeleteEvent"));
                break;

            case R.id.rl_share:
                EventBus.getDefault().post(new ShareEvent("ShareEvent"));
                break;
        }
    }


    /**
     * 根据tab 切换显示fragment
     *
     * @param fragment
     */
    private void switchFragment(Fragment fragment, String tag) {
        // 如果fragment 为 null 不执行切换
        if (fragment == null)
            return;
        // `getFragmentManager` returns null when this fragment is not attached, in which case no
        // switch happens.
        if (getFragmentManager() == null)
            return;
        // Example: "bookShelfListFragment" gives the tag "contentbookShelfListFragment".
        String fragmentTag = "content".concat(tag);
        // A fragment already registered under the tag, such as one restored by the manager,
        // replaces the field's instance, so the same content is never added twice.
        Fragment tempFragment = getFragmentManager().findFragmentByTag(fragmentTag);
        if (tempFragment != null) {
            fragment = tempFragment;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // First visit: the fragment is added, and whatever is on screen is hidden in the same
        // transaction.
        if (!fragment.isAdded() && tempFragment == null) {
            //  最初还什么都没有的时候currentFragment == null
            if (currentFragment != null) {

                // `commitAllowingStateLoss` commits even after state is saved, at the cost of the
                // change possibly being lost on restore.
                ft.hide(currentFragment).add(R.id.fragment_container, fragment, fragmentTag).commitAllowingStateLoss();
                System.out.println("还没添加呢--up");
            } else {
                ft.add(R.id.fragment_container, fragment, fragmentTag).commitAllowingStateLoss();
                System.out.println("还没添加呢-down");
            }

        } else {
            //不是第一次了，点击后就隐藏当前的，显示fragment
            if (currentFragment != null) {
                // When `currentFragment` is null here, the transaction is never committed and
                // nothing changes on screen.
                ft.hide(currentFragment).show(fragment).commitAllowingStateLoss();
                System.out.println("添加了( ⊙o⊙ )哇");
            }
        }
        // Refreshes the bookshelf on each return to it, but not on its initial add from
        // `onCreateView`, where `currentFragment` is null.
        if (currentFragment != null && fragment instanceof BookShelfListFragment) {
            ((BookShelfListFragment) fragment).refresh();           //刷新书架
        }
        // Set even when no transaction was committed, so later hides target this fragment.
        currentFragment = fragment;                                 //fragement 指向当前的

    }

}
