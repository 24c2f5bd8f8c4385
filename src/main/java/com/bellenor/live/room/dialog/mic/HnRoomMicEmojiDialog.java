/*
 * Bottom sheet that shows seat emoji in pages of eight. onCreateDialog first renders any emoji
 * list cached in Hawk under "emoji_list_data", and always posts to "/live/room/seatEmoticon" to
 * refresh that cache; only when nothing was cached does the server reply also fill the pager.
 * setPaging splits the list into pages, and ViewPagerAdapter builds one four-column grid per page,
 * each with an HnMicEmojiAdapter bound to the room id. An HnEmojiEvent on the EventBus closes the
 * sheet and hands the event to EmojiDownloadManager, and registration lasts from onCreate to
 * onDestroy.
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.indicator.CirclePageIndicator;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.HnEmojiEvent;
import com.seldarel.model.HnRoomMicEmjioModel;
import com.teamgame.top.R;
import com.bellenor.live.room.adapter.HnMicEmojiAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.emoji.EmojiDownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName HnRoomMicEmojiDialog
 * @Description 公麦表情包
 */
public class HnRoomMicEmojiDialog extends AppCompatDialogFragment {
    private BaseActivity mActivity;
    private static HnRoomMicEmojiDialog dialog;
    private String mRoomId;
    @BindView(R.id.mIndicator)
    public CirclePageIndicator mIndicator;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    private Unbinder mUnbinder;
    
    /**
     * True when the sheet opened with no cached list, so the server reply must fill the pager.
     * False when cached pages are already shown and the reply only updates the cache.
     */
    private boolean mGetServerData = false;
    
    private void getData() {
        OkGo.<HnRoomMicEmjioModel>post(NetConstant.setHttpUrl("/live/room/seatEmoticon"))
                .execute(new JsonCallback<HnRoomMicEmjioModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        // The request can finish after the fragment is detached, so nothing is
                        // touched without a host activity. On failure the sheet closes, even when
                        // cached pages are showing.
                        if (getActivity() == null)
                            return;
                        dismissAllowingStateLoss();
                    }
    
                    @Override
                    public void onRequestSuccess(HnRoomMicEmjioModel bean, String message) {
                        if (getActivity() == null)
                            return;
                        // The cache is overwritten on every success, so the next opening shows
                        // this list at once.
                        Hawk.put("emoji_list_data",bean.getD());
                        if (mGetServerData) {
                            setViewPagetAdapter(bean.getD().getList());
                        }
                    }
                });
    }
    
    public static HnRoomMicEmojiDialog newInstance(String roomId) {
        dialog = new HnRoomMicEmojiDialog();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        dialog.setArguments(args);
        return dialog;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void disMissDiaolg(HnEmojiEvent event) {
        dismissAllowingStateLoss();
        EmojiDownloadManager.getInstance().requestDownload(event);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseActivity) getActivity();
        // The check stops a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mRoomId = getArguments().getString("roomId");
        
        View view = View.inflate(mActivity, R.layout.dialog_room_mic_emoji, null);
        mUnbinder = ButterKnife.bind(this, view);
        HnRoomMicEmjioModel.DBean bean = Hawk.get("emoji_list_data");
        // The cache counts as empty when there is no bean, no list, or a list of size zero.
        if (bean == null || bean.getList()==null ||  bean.getList()!=null && bean.getList().size()<1) {
            //本地没有数据
            mGetServerData = true;
            //1、获取数据
            getData();
        }else{
            mGetServerData = false;
            //2、设置adapter
            setViewPagetAdapter(bean.getList());
            // Refreshes the cache in the background; because mGetServerData is false, the new list
            // is stored but the pages on screen stay as cached.
            getData();
        }
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomTraDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        
        return dialog;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
    
    
    private OnClickItemListener mListener;
    private ViewPagerAdapter mPagerAdapter;
    
    
    public HnRoomMicEmojiDialog setOnClickItemListener(OnClickItemListener mListener) {
        this.mListener = mListener;
        return dialog;
    }
    
    /**
     * Holds one inner list per page; setPaging fills it and the adapter reads it by position.
     */
    private List<List<HnRoomMicEmjioModel.DBean.ListBean>> mPageLists = new ArrayList<>();
    
    /**
     * Appends to mPageLists without clearing it, so callers must clear it first, as
     * setViewPagetAdapter does. A null or empty list adds no page.
     */
    public void setPaging(List<HnRoomMicEmjioModel.DBean.ListBean> list){
        //分页
        if (list != null && list.size() > 0) {
            //分页计算，每页8个
            int pageCount = list.size() / 8;
            
            // Rounds up. For example, 19 emoji give 19 / 8 = 2 full pages plus a remainder of 3,
            // so there are 3 pages covering indices 0–7, 8–15 and 16–18.
            if (list.size() % 8 != 0) {
                //最后有小于8个的Emoji
                pageCount = pageCount + 1;
            }
            
            for (int i = 0; i < pageCount; i++) {
                //加入分页容器
                mPageLists.add(i, new ArrayList<>());
                //当前页
                List<HnRoomMicEmjioModel.DBean.ListBean> subgiftsModels = mPageLists.get(i);
                //截取数据
                int start = i * 8;
                int lenght = Math.min(start + 8, list.size());
                // subList is a view of the caller's list, and addAll copies its elements into the
                // page's own ArrayList.
                List<HnRoomMicEmjioModel.DBean.ListBean> giftsModels = list.subList(start, lenght);
                //填充数据
                subgiftsModels.addAll(giftsModels);
            }
            
            if (mPageLists.size() == 0) {
                mPageLists.add(new ArrayList<>());
            }
        }
    }
    
    public void setViewPagetAdapter(List<HnRoomMicEmjioModel.DBean.ListBean> list) {
        // Skips the update when the reply arrives after the sheet was removed or while it is
        // hidden, since the bound views may be gone.
        if (isHidden() || !isAdded())
            return;
        // Clearing first keeps a second call from stacking new pages onto the previous ones.
        mPageLists.clear();
        setPaging(list);
        mPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        // The indicator is reattached and refreshed so its dots match the new page count.
        mIndicator.setViewPager(mViewPager);
        mIndicator.notifyDataSetChanged();
    }
    
    // 表情分页作为ViewPager
    public class ViewPagerAdapter extends PagerAdapter {
        
        private WeakReference<ViewGroup> containerRef;
        
        public ViewPagerAdapter() {
        
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A page is removed when the pager drops it and rebuilt by instantiateItem when it is
            // needed again.
            container.removeView((View) object);
        }
        
        @Override
        public int getCount() {
            // Returns the number of pages, which is zero when the list was empty.
            if (mPageLists != null)
                return mPageLists.size();
            return 0;
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            containerRef = new WeakReference<>(container);
            RecyclerView view = (RecyclerView) LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_gift_list, null);
            // Four columns, so a full page of eight emoji shows as two rows.
            view.setLayoutManager(new GridLayoutManager(mActivity, 4));
            view.setHasFixedSize(true);
            HnMicEmojiAdapter mMicEmojiAdapter = new HnMicEmojiAdapter(mRoomId, mPageLists.get(position));
            view.setAdapter(mMicEmojiAdapter);
            container.addView(view);
            return view;
        }
    }
    
    public interface OnClickItemListener {
        void itemClick();
    }
    
    
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this fragment before showing it again, using the caller's
            // tag. Exceptions are printed and swallowed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
