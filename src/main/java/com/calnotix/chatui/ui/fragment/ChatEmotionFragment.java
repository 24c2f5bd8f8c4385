/*
 * Hosts the emoji panel: a horizontal tab strip above a ViewPager whose first page is the built-in
 * emoji grid and whose other pages show one remote category each. initView finds the views, shows
 * the loading state and wires both adapters. initData then builds tabs from the Hawk cache, or
 * from the "/live/room/getExpressionCategory" response when the cache is empty. currentTab is
 * shared by tab clicks and page changes, so the strip highlight follows the pager. Category pages
 * call sendEmotion, which passes the chosen emotion to the registered listener.
 */
package com.calnotix.chatui.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.image.FrescoLoader;

import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.EmojiCateEnity;
import com.seldarel.bean.HnTabCateBean;

import com.hn.library.base.BaseFragment;
import base.BaseLayoutFragment;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

//聊天界面的表情子fragment
public class ChatEmotionFragment extends BaseLayoutFragment {

    public RecyclerView tabRecycler;
    public ViewPager pager;

    /**
     * Receives chosen emotions; while it is null, sendEmotion drops them.
     */
    public OnSendEmotionListener sendListener;

    public HnLoadingLayout loadingLayout;

    public void setOnSendEmotionListener(OnSendEmotionListener listener) {
        sendListener = listener;
    }

    /**
     * Set to true only when initData finds no cached categories. The network callbacks build tabs
     * only in that case, so a background refresh after cached tabs are shown updates Hawk but not
     * the visible tabs.
     */
    public boolean usingNetworkData = false;
    /**
     * tabCates and tabFragments are parallel lists: entry i of each is the icon and the page for
     * the same tab, and index 0 is always the built-in emoji page.
     */
    public List<HnTabCateBean> tabCates = new ArrayList<>();
    public List<BaseFragment> tabFragments = new ArrayList<>();
    public SimpleRecyclerAdapter tabAdapter;
    /**
     * Index of the selected page. It is written by tab clicks and page changes and read when
     * binding tab highlights and when the pager adapter is first set.
     */
    public int currentTab = 0;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_all;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = rootView.findViewById(R.id.mViewPager);
        tabRecycler = rootView.findViewById(R.id.mRecyclerTab);
        loadingLayout = rootView.findViewById(R.id.mLoadingLayout);
        loadingLayout.setStatus(HnLoadingLayout.Loading, loadingLayout);
        initAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public final void initAdapter() {
        tabAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return tabCates.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_chat_emotion_tab;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                if (position >= tabCates.size()) {
                    return;
                }
                // A position other than -1 is loaded as a local resource, as for the built-in tab
                // added in initTab. A value of -1 marks a category whose icon is loaded from its
                // image address.
                if (tabCates.get(position).getPos() != -1) {
                    FrescoLoader.loadResourceImage((FrescoImageView) holder.getView(R.id.mIvTab), tabCates
                            .get(position).getPos());
                } else {
                    FrescoLoader.loadImageWithHierarchy(
                            (FrescoImageView) holder.getView(R.id.mIvTab),
                            tabCates.get(position).getName());
                }
                // The background's selected state marks the current tab; onPageSelected rebinds
                // every tab so that only one stays selected.
                holder.getView(R.id.mViewBg).setSelected(currentTab == position);
            }
        };

        tabRecycler.setLayoutManager(new HnLinearLayoutManager(getActivity(), LinearLayoutManager
                .HORIZONTAL, false));
        tabRecycler.setHasFixedSize(true);
        tabRecycler.setAdapter(tabAdapter);

        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= tabCates.size()) {
                    return;
                }
                // The click only moves the pager; the highlight is redrawn by onPageSelected,
                // which calls notifyDataSetChanged.
                currentTab = position;
                pager.setCurrentItem(currentTab);
            }
        });


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentTab = i;
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void initData() {
        // These two keys are the ones loadCategories writes after a successful response. The
        // timestamp defaults to 0 when none is stored.
        EmojiCateEnity.DBean bean = Hawk.get("Emotion_Cache_Data");
        long time = Hawk.get("Emotion_Cache_Data_Time_", 0L);
        if (bean == null || bean.getList() == null || bean.getList().size() < 1) {
            usingNetworkData = true;
            loadCategories();
        } else {
            usingNetworkData = false;
            initTab(bean.getList());
            //一个小时未刷新，进行一次刷新
            if (System.currentTimeMillis() - time > 3600 * 1000L) {
                loadCategories();
            }
        }

    }

    public final void initTab(List<EmojiCateEnity.DBean.ListBean> list) {
        // Network callbacks can arrive after the fragment is detached; without an activity nothing
        // is built.
        if (getActivity() == null) {
            return;
        }

        // The loading state is cleared before the adapter check, so repeated calls still end the
        // spinner.
        if (loadingLayout != null) {
            loadingLayout.setStatus(HnLoadingLayout.Success, loadingLayout);
        }
        // Tabs are built only once. After the pager has an adapter, later calls change nothing
        // else, so fresh network data cannot replace pages that are already shown.
        if (pager.getAdapter() != null) {
            return;
        }
        tabCates.clear();
        tabFragments.clear();
        // The built-in tab is always added, so a null or empty list (for example after a failed
        // request) still leaves one usable page.
        tabCates.add(new HnTabCateBean(R.drawable.emotion_weixiao, ""));
        tabFragments.add(ChatEmotionDefFragment.newInstance());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                tabCates.add(new HnTabCateBean(-1, list.get(i).getExpression_category_image()));
                tabFragments.add(ChatEmotionItemFragment.newInstance(list.get(i)
                        .getExpression_category_id()));
            }
        }
        // A limit equal to the page count keeps every category page alive while the user swipes
        // between them.
        pager.setOffscreenPageLimit(tabFragments.size());
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }
        });
        // On the first build currentTab is 0, so the built-in page opens.
        pager.setCurrentItem(currentTab);
        tabAdapter.notifyDataSetChanged();
    }

    public void loadCategories() {
        OkGo.post(NetConstant.setHttpUrl("/live/room/getExpressionCategory"))
                .execute(new JsonCallback<EmojiCateEnity>() {

                    @Override
                    public void onRequestFailure(int code, String error) {
                        // Only when nothing was shown from the cache: the tabs are built with the
                        // built-in page alone so the panel leaves its loading state.
                        if (ChatEmotionFragment.this.usingNetworkData) {
                            initTab(null);
                        }
                    }

                    @Override
                    public void onRequestSuccess(EmojiCateEnity enity, String error) {
                        // The response is cached only when it carries a list; the timestamp is
                        // written at the same time so the one-hour check in initData starts over.
                        if (enity.getD() != null && enity.getD().getList() != null) {
                            Hawk.put("Emotion_Cache_Data", enity.getD());
                            Hawk.put("Emotion_Cache_Data_Time_", System.currentTimeMillis());
                        }
                        if (ChatEmotionFragment.this.usingNetworkData) {
                            initTab(enity.getD() == null ? null : enity.getD().getList());
                        }
                    }
                });
    }

    /**
     * Called by ChatEmotionItemFragment through getParentFragment. It does nothing when no
     * listener is set.
     */
    public void sendEmotion(String url, String desc) {
        if (sendListener != null) {
            sendListener.onSendEmotionMsg(url, desc);
        }
    }

    public interface OnSendEmotionListener {
        void onSendEmotionMsg(String url, String desc);
    }


}
