/*
 * Search entry screen that shows cached search history as a flow of tags and a two-column list of
 * hot items fetched from the server. It runs in one of two modes, chosen by the "isSong" intent
 * extra. onCreateNew reads that mode before building the adapters and the hint, because both
 * adapters and the history cache key depend on songSearch, and getInitData uses the same flag to
 * pick which hot list to load. Typed queries, history taps and plain hot-tag taps all go through
 * startSearch, which records the query under the mode's cache key and opens the result screen only
 * in tag mode. Hot tags that carry extra info skip the search and instead open a user, room, tag
 * or web page according to their type.
 */
package com.bellenor.live.ui.search.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.FlowLayoutManager;
import com.hn.library.view.edit.HnEditText;
import com.hn.library.view.edit.HnSkinTextView;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnMusicRecommendModel;
import com.seldarel.model.HnSearchModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

import cache.CacheUtils;

import app.tracking.PageIds;
import app.tracking.PageTracker;
import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

/**
* @Description:搜索页
 */
public class HnSearchActivity extends BaseActivity {


    @BindView(R.id.mEtSearch)
    public HnEditText mEtSearch;
    @BindView(R.id.mFlowTag)
    public RecyclerView mFlowTag;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mTvFind)
    public TextView mTvFind;
    @BindView(R.id.mRlHistory)
    public RelativeLayout mRlHistory;
    /**
     * Serves the history flow; loadHistory and the delete button call notifyDataSetChanged on it,
     * so it must exist before either runs.
     */
    public SimpleRecyclerAdapter historyAdapter;
    public SimpleRecyclerAdapter hotAdapter;
    /**
     * In-memory copy of the cached history for the current mode; it is cleared and refilled from
     * the cache on each resume.
     */
    public List<String> historyList = new ArrayList<>();
    /**
     * Hot tags from the server, used only when songSearch is false; the first two get the hot
     * icon.
     */
    public List<HnSearchModel.DBean.TagBean> hotTags = new ArrayList<>();
    /**
     * Hot songs from the server, used only when songSearch is true; this list and hotTags share
     * one adapter.
     */
    public List<HnMusicRecommendModel.DBean.ListBean> hotSongs = new ArrayList<>();
    /**
     * Last query typed or tapped, set by onSearchAction and by startSearch.
     */
    public String searchKey;
    /**
     * Mode flag set once from the intent; it selects the cache key, the hint text, the hot list
     * and whether a search opens the result screen.
     */
    public boolean songSearch = false;


    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void getInitData() {
        // Reads songSearch when called, so the loader chosen depends on the flag's value at that
        // moment.
        if (songSearch) {//热门歌曲
            loadHotSongs();
        } else {
            loadHotTags();
        }
    }


    /**
     * Builds both adapters and their click handlers; must run after views are bound and before
     * loadHistory, which dereferences historyAdapter.
     */
    public final void initAdapter() {
        historyAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return historyList.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Bounds guard: a bind for a position past the end of the list leaves the row
                // untouched instead of throwing.
                if (position >= historyList.size()) {
                    return;
                }
                holder.setText(R.id.mTvHistory, historyList.get(position));
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_search_history;
            }
        };
        mFlowTag.setAdapter(historyAdapter);
        mFlowTag.setLayoutManager(new FlowLayoutManager());
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores taps on positions past the end of the list, for example after the
                // history was just cleared.
                if (position >= historyList.size()) {
                    return;
                }
                startSearch(historyList.get(position));
            }
        });
        hotAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                // The count follows the mode, so one adapter and layout serve either hot songs or
                // hot tags.
                if (isSongSearch()) {
                    return getHotSongs().size();
                } else {
                    return hotTags.size();
                }
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                if(isSongSearch()){
                    if (position >= getHotSongs().size()) {
                        return;
                    }
                    // Songs whose recommend category is "music" show the song name; any other
                    // category, including null, shows the original singer.
                    holder.setText(R.id.mTvHot,"music".equals(getHotSongs().get(position).getMusic_recommend_category())?getHotSongs().get(position).getMusic_name():getHotSongs().get(position).getMusic_original_singer());
                    // Positions 0 and 1 get the hot icon; others explicitly clear it with 0,
                    // because recycled rows would otherwise keep an icon from an earlier binding.
                    if (position < 2) {
                        ((HnSkinTextView) holder.getView(R.id.mTvHot)).setRightDrawable(R.drawable.icon_search_hot);
                    } else {
                        ((HnSkinTextView) holder.getView(R.id.mTvHot)).setRightDrawable(0);
                    }
                }else{
                    if (position >= hotTags.size()) {
                        return;
                    }
                    holder.setText(R.id.mTvHot, hotTags.get(position).getHot_recommend_content());
                    if (position < 2) {
                        ((HnSkinTextView) holder.getView(R.id.mTvHot)).setRightDrawable(R.drawable.icon_search_hot);
                    } else {
                        ((HnSkinTextView) holder.getView(R.id.mTvHot)).setRightDrawable(0);
                    }
                }

            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_search_hot;
            }
        };
        // Two-column grid for the hot list.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In song mode a tap only passes the empty-list check; it starts neither a search
                // nor any navigation.
                if(isSongSearch()){
                    if(getHotSongs().size()<=0)return;
                }else{
                    if (position >= hotTags.size()) return;
                    //跳转链接
                    if (TextUtils.isEmpty(hotTags.get(position).getHot_recommend_info())) {
                        // A tag with no info is a plain keyword, so its content is searched like
                        // typed text.
                        startSearch(hotTags.get(position).getHot_recommend_content());
                    } else {
                        // With info present, the type decides what the info is used as: a user id,
                        // a room id, a tag id or a web address.
                        String hot_recommend_type = hotTags.get(position).getHot_recommend_type();
                        // A null type is treated as empty, since a switch on a String dereferences
                        // it.
                        switch (hot_recommend_type == null ? "" : hot_recommend_type) {
                            // "user" and "technician" take the same path and open the user home
                            // page with the info value.
                            case "user":
                                HnUserHomeActivity.launch(HnSearchActivity.this, hotTags.get(position).getHot_recommend_info());
                                break;
                            case "technician":
                                HnUserHomeActivity.launch(HnSearchActivity.this, hotTags.get(position).getHot_recommend_info());
                                break;
                            case "room"://房间
                                // Enters the room whose id is the tag's info.
                                HnRoomEnterActivity.luncher(HnSearchActivity.this, hotTags.get(position).getHot_recommend_info(), false, "0", null);
                                break;
                            case "tag"://标签
                                // Opens the tag detail page, passing the info and the tag's
                                // displayed content.
                                HnCommunityTipActivity.requestTagDetail(HnSearchActivity.this, hotTags.get(position).getHot_recommend_info(), hotTags.get(position).getHot_recommend_content());
                                break;
                            case "h5":
                                // Opens the info value as a web page, titled with the app_name
                                // string resource.
                                HnWebActivity.launch(HnSearchActivity.this, AppUtils.getStringById(io.agora.rtc.R.string.app_name), hotTags.get(position).getHot_recommend_info(), "Other");
                                break;
                            default:
                                // Unknown types, and a null type mapped to "", fall back to
                                // searching the tag's content.
                                startSearch(hotTags.get(position).getHot_recommend_content());//搜索
                                break;
                        }
                    }
                }

            }
        });
    }



    /**
     * Handles only the keyboard's search action and returns true to consume it; other actions
     * return false so the editor's default handling runs.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ScreenUtils.hideKeyboardFromView(mEtSearch);
            // Trimmed, so input "  abc " searches "abc" and a whitespace-only entry counts as
            // empty and shows the mode's hint as a toast.
            searchKey = mEtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(searchKey)) {
                ToastUtils.displayToast(AppUtils.getStringById(songSearch ? R.string.search_song_hint : R.string.search_hint));
            } else {
                //点击搜索
                startSearch(searchKey);
            }
            return true;

        }
        return false;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setToolLineVisibility(false);
        // Defaults to tag mode when the extra is absent; it must be read before initAdapter and
        // the hint below, which both depend on it.
        songSearch = getIntent().getBooleanExtra("isSong", false);
        initAdapter();
        mEtSearch.setHint(AppUtils.getStringById(songSearch ? R.string.search_song_hint : R.string.search_hint));
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }


    @OnClick({R.id.mIvDelete, R.id.mTvCancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.mIvDelete) {
            // Removes only the current mode's cache key, then clears the in-memory list and hides
            // the history panel so the screen matches the cleared cache.
            CacheUtils.remove(songSearch ? "SearchSongHistory" : "SearchHistory");
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
            mRlHistory.setVisibility(View.GONE);
        } else if (id == R.id.mTvCancel) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the leave with the same random value stored in onResume, pairing this leave with
        // its enter.
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getFirstPageSearch(), random);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows queries that startSearch saved before another screen was
        // opened.
        loadHistory();
        random = PageTracker.INSTANCE.shortTimestamp();
        PageTracker.INSTANCE.reportEnter(PageIds.accessor.getFirstPageSearch(), random);
    }


    /**
     * Clears first, so entries never pile up across resumes; the history panel is hidden whenever
     * the cached list is missing or empty.
     */
    public final void loadHistory() {
        historyList.clear();
        if (CacheUtils.get(songSearch ? "SearchSongHistory" : "SearchHistory") != null) {
            historyList.addAll(CacheUtils.get(songSearch ? "SearchSongHistory" : "SearchHistory"));
        }
        historyAdapter.notifyDataSetChanged();
        mRlHistory.setVisibility(historyList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    //加载热门搜索
    public final void loadHotTags() {
        // Fetches hot tags with a multipart POST; the callback updates the list, the adapter and
        // the visibility of the hot-section header.
        OkGo.<HnSearchModel>post(NetConstant.setHttpUrl("/app/basic/search"))
                .params("type", "5")
                .isMultipart(true)
                .execute(new JsonCallback<HnSearchModel>() {
                    @Override
                    public void onRequestSuccess(HnSearchModel baseBean, String msg) {
                        // Drops the response once the activity is finishing, so views are not
                        // touched after finish.
                        if (isFinishing()) return;
                        // The list is replaced only when the payload has a tag list; otherwise the
                        // previous tags stay shown.
                        if (baseBean.getD() != null&&baseBean.getD().getTag()!=null) {
                            hotTags.clear();
                            hotTags.addAll(baseBean.getD().getTag());
                        }
                        if (hotAdapter != null){
                            hotAdapter.notifyDataSetChanged();
                        }
                        // The hot-section header is shown only when there is at least one tag.
                        if(hotTags.size()==0){
                            mTvFind.setVisibility(View.GONE);
                        }else{
                            mTvFind.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // On failure the current list is kept; the header still reflects whether
                        // any tags are already shown.
                        if (isFinishing()) return;
                        ToastUtils.showToastText(msg);
                        if(hotTags.size()==0){
                            mTvFind.setVisibility(View.GONE);
                        }else{
                            mTvFind.setVisibility(View.VISIBLE);
                        }
                    }

                });

    }

    //加载热歌
    public final void loadHotSongs() {
        // Same flow as loadHotTags, against the music recommend endpoint, filling hotSongs for
        // song mode.
        OkGo.<HnMusicRecommendModel>post(NetConstant.setHttpUrl("/user/music/recommend"))
                .params("type", "5")
                .isMultipart(true)
                .execute(new JsonCallback<HnMusicRecommendModel>() {
                    @Override
                    public void onRequestSuccess(HnMusicRecommendModel baseBean, String msg) {
                        if (isFinishing()) return;
                        if (baseBean.getD() != null&&baseBean.getD().getList()!=null) {
                            getHotSongs().clear();
                            getHotSongs().addAll(baseBean.getD().getList());
                        }
                        if (hotAdapter != null){
                            hotAdapter.notifyDataSetChanged();
                        }
                        if(getHotSongs().size()==0){
                            mTvFind.setVisibility(View.GONE);
                        }else{
                            mTvFind.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (isFinishing()) return;
                        ToastUtils.showToastText(msg);
                        if(getHotSongs().size()==0){
                            mTvFind.setVisibility(View.GONE);
                        }else{
                            mTvFind.setVisibility(View.VISIBLE);
                        }
                    }

                });

    }

    /**
     * Records the query under the current mode's cache key; only tag mode then opens the result
     * screen, so in song mode a search just saves history.
     */
    public final void startSearch(String content) {
        searchKey = content;
        CacheUtils.put(songSearch ? "SearchSongHistory" : "SearchHistory", content);
        if(!songSearch)
        HnSearchResultActivity.luncher(this, searchKey);
    }

    /**
     * Opens the result screen with an empty keyword, skipping this screen and the history cache.
     */
    public static void openSearchResult(Activity activity) {
        HnSearchResultActivity.luncher(activity, "");
    }

    private boolean isSongSearch(){
        return songSearch;
    }

    private List<HnMusicRecommendModel.DBean.ListBean> getHotSongs() {
        return hotSongs;
    }
}
