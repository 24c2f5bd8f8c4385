/*
 * Lets the user pick up to three hashtag-style tags from a history list, a recommended list and
 * search results, or create a new tag from the search text. The tags passed to newInstance are
 * stored in the arguments and copied into selectedTags in onViewCreated, which also wires the
 * search box, builds five adapters and requests the history ("3") and recommended ("0") lists.
 * Every network call goes through biz, whose answers arrive in requestSuccess or requestFail keyed
 * by request id and type; these refill the backing lists and show or hide each section.
 * selectedTags is read by several adapters to highlight chosen tags, so each change to it is
 * followed by notifyDataSetChanged calls on the affected adapters. When the dialog is dismissed,
 * the callback receives selectedTags if the add button was pressed, and null otherwise.
 */
package com.bellenor.live.ui.community.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hn.library.base.BaseActivity;
import com.hn.library.dialog.CommDialog;
import com.hn.library.recycler.FlowLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.view.edit.HnEditText;
import com.seldarel.model.HnCommunityTipModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.BaseDialogFragment;

import com.hn.library.base.RequestCallback;

import app.spacing.SpaceItemDecoration;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import app.rx.TextViewChanges;

import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.ScreenUtils;
import app.util.ToastUtils;

/**
 * Implements RequestCallback so that biz reports every request result back to requestSuccess and
 * requestFail on this dialog.
 */
public class HnCommunityTipDialog extends BaseDialogFragment implements RequestCallback {

    private Unbinder unbinder;
    @BindView(R.id.mEtSearch)
    HnEditText mEtSearch;
    @BindView(R.id.mTvCreateTip)
    TextView mTvCreateTip;
    @BindView(R.id.mRecyclerCreate)
    HnMeaRecyclerView mRecyclerCreate;
    @BindView(R.id.mTvSelectTip)
    TextView mTvSelectTip;
    @BindView(R.id.mRecyclerSelect)
    HnMeaRecyclerView mRecyclerSelect;
    @BindView(R.id.mTvHistoryTip)
    RelativeLayout mTvHistoryTip;
    @BindView(R.id.mRecyclerHistory)
    HnMeaRecyclerView mRecyclerHistory;
    @BindView(R.id.mTvRecommTip)
    TextView mTvRecommTip;
    @BindView(R.id.mRecyclerRecomm)
    HnMeaRecyclerView mRecyclerRecomm;
    @BindView(R.id.mTvMoreTip)
    TextView mTvMoreTip;
    @BindView(R.id.mRecyclerMore)
    HnMeaRecyclerView mRecyclerMore;
    /**
     * Shared by the select, history, recommended and search adapters. The click handlers and the
     * add-tag success path only add to it while it holds fewer than three tags. The list itself is
     * handed to the callback in onDismiss.
     */
    private List<String> selectedTags = new ArrayList<>();
    private List<String> historyTags = new ArrayList<>();
    private List<String> recommTags = new ArrayList<>();
    private List<String> moreTags = new ArrayList<>();
    /**
     * Holds at most one entry: the current search keyword, added when the search results don't
     * contain that exact string.
     */
    private List<String> createTags = new ArrayList<>();
    private SimpleRecyclerAdapter selectAdapter;
    private SimpleRecyclerAdapter historyAdapter;
    private SimpleRecyclerAdapter recommAdapter;
    private SimpleRecyclerAdapter moreAdapter;
    private SimpleRecyclerAdapter createAdapter;
    /**
     * Last trimmed query sent for type "2". requestSuccess reads it to decide whether to offer it
     * as a new tag.
     */
    private String searchKeyword;
    private HnCommunityBiz biz;
    private DismissCallback callback;
    /**
     * Set only by the add button. It decides whether onDismiss reports the selection or null, so
     * closing any other way discards changes.
     */
    private boolean confirmed = false;

    public interface DismissCallback {
        void onTagsChosen(List<String> tags);
    }

    /**
     * A null list is allowed, because onViewCreated checks the "data" argument before copying it.
     */
    public static HnCommunityTipDialog newInstance(ArrayList<String> tags) {
        HnCommunityTipDialog dialog = new HnCommunityTipDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("data", tags);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Handles only the keyboard search action and returns true to consume it. An empty query shows
     * a hint toast and sends no request. The debounced text stream in onViewCreated issues the
     * same type "2" request for non-empty text.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ScreenUtils.hideKeyboardFromView(mEtSearch);
            searchKeyword = mEtSearch.getText().toString().trim();
            if (TextUtils.isEmpty(searchKeyword)) {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.search_tip_hint));
            } else {
                biz.getTagList("2", searchKeyword);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns early when the views are not bound, for example when called after onDestroyView has
     * unbound them.
     */
    private void updateSelectTipVisibility() {
        if (mTvSelectTip == null) return;
        mTvSelectTip.setVisibility(selectedTags.size() > 0 ? View.VISIBLE : View.GONE);
        mRecyclerSelect.setVisibility(selectedTags.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The section is shown only when the caller asks for it and historyTags is non-empty. For
     * example, passing true with an empty list still gives GONE.
     */
    private void updateHistoryTipVisibility(boolean visibile) {
        if (mTvHistoryTip == null) return;
        visibile = visibile && historyTags.size() != 0;
        mTvHistoryTip.setVisibility(visibile ? View.VISIBLE : View.GONE);
        mRecyclerHistory.setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    private void updateRecommTipVisibility(boolean visibile) {
        if (mTvRecommTip == null) return;
        visibile = visibile && recommTags.size() != 0;
        mTvRecommTip.setVisibility(visibile ? View.VISIBLE : View.GONE);
        mRecyclerRecomm.setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike the history and recommended helpers, this one does not check moreTags, so the caller
     * decides from the response size.
     */
    private void updateMoreTipVisibility(boolean visibile) {
        if (mTvMoreTip == null) return;
        mTvMoreTip.setVisibility(visibile ? View.VISIBLE : View.GONE);
        mRecyclerMore.setVisibility(visibile ? View.VISIBLE : View.GONE);
    }

    private void updateCreateTipVisibility() {
        if (mTvCreateTip == null) return;
        mTvCreateTip.setVisibility(createTags.size() > 0 ? View.VISIBLE : View.GONE);
        mRecyclerCreate.setVisibility(createTags.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public HnCommunityTipDialog setCallback(DismissCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Builds five adapters that share one item layout, a flow layout and 12/16 dp spacing. They
     * differ only in their backing list and in how each decides an item's selected look.
     */
    private void initAdapter() {
        // 已选择
        selectAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return selectedTags.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_community_publish_tip;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                // Guards against a bind for a position past the current list size.
                if (position >= selectedTags.size()) return;
                holder.setText(R.id.mTvSelectTip, "#" + selectedTags.get(position));
                holder.getView(R.id.mIvSelectTipClose).setVisibility(View.VISIBLE);
                holder.getView(R.id.mTvSelectTip).setSelected(true);
                // The close icon removes the tag at the bound position. It then refreshes the
                // other lists so a tag that is no longer chosen loses its highlight there.
                holder.getView(R.id.mIvSelectTipClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTags.remove(position);
                        selectAdapter.notifyDataSetChanged();
                        historyAdapter.notifyDataSetChanged();
                        moreAdapter.notifyDataSetChanged();
                        recommAdapter.notifyDataSetChanged();
                        // Hides the selected section once the last tag is removed, the same result
                        // updateSelectTipVisibility gives.
                        if (selectedTags.size() == 0) {
                            mTvSelectTip.setVisibility(View.GONE);
                            mRecyclerSelect.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        mRecyclerSelect.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 12.0F), DensityUtil.dp2px(getActivity(), 16.0F)));
        mRecyclerSelect.setLayoutManager(new FlowLayoutManager());
        mRecyclerSelect.setAdapter(selectAdapter);
        mRecyclerSelect.setHasFixedSize(true);
        // 历史
        historyAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return historyTags.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_community_publish_tip;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                if (position >= historyTags.size()) return;
                holder.setText(R.id.mTvSelectTip, "#" + historyTags.get(position));
                // A history tag is highlighted while it is among the selected tags. The same rule
                // is used for the recommended and search lists below.
                if (selectedTags.contains(historyTags.get(position))) {
                    holder.getView(R.id.mTvSelectTip).setSelected(true);
                } else {
                    holder.getView(R.id.mTvSelectTip).setSelected(false);
                }
            }
        };
        mRecyclerHistory.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 12.0F), DensityUtil.dp2px(getActivity(), 16.0F)));
        mRecyclerHistory.setLayoutManager(new FlowLayoutManager());
        mRecyclerHistory.setAdapter(historyAdapter);
        mRecyclerHistory.setHasFixedSize(true);
        // 推荐
        recommAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return recommTags.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_community_publish_tip;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                if (position >= recommTags.size()) return;
                holder.setText(R.id.mTvSelectTip, "#" + recommTags.get(position));
                if (selectedTags.contains(recommTags.get(position))) {
                    holder.getView(R.id.mTvSelectTip).setSelected(true);
                } else {
                    holder.getView(R.id.mTvSelectTip).setSelected(false);
                }

            }
        };
        mRecyclerRecomm.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 12.0F), DensityUtil.dp2px(getActivity(), 16.0F)));
        mRecyclerRecomm.setLayoutManager(new FlowLayoutManager());
        mRecyclerRecomm.setAdapter(recommAdapter);
        mRecyclerRecomm.setHasFixedSize(true);
        // 搜索到
        moreAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return moreTags.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_community_publish_tip;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                if (position >= moreTags.size()) return;
                holder.setText(R.id.mTvSelectTip, "#" + moreTags.get(position));
                if (selectedTags.contains(moreTags.get(position))) {
                    holder.getView(R.id.mTvSelectTip).setSelected(true);
                } else {
                    holder.getView(R.id.mTvSelectTip).setSelected(false);
                }
            }
        };
        mRecyclerMore.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 12.0F), DensityUtil.dp2px(getActivity(), 16.0F)));
        mRecyclerMore.setLayoutManager(new FlowLayoutManager());
        mRecyclerMore.setAdapter(moreAdapter);
        mRecyclerMore.setHasFixedSize(true);
        // 创建
        createAdapter = new SimpleRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return createTags.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_community_publish_tip;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, final int position) {
                if (position >= createTags.size()) return;
                holder.setText(R.id.mTvSelectTip, "#" + createTags.get(position));
                // The create entry is always drawn as selected. It is a single pending tag rather
                // than a choice from a list.
                holder.getView(R.id.mTvSelectTip).setSelected(true);
            }
        };
        mRecyclerCreate.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getActivity(), 12.0F), DensityUtil.dp2px(getActivity(), 16.0F)));
        mRecyclerCreate.setLayoutManager(new FlowLayoutManager());
        mRecyclerCreate.setAdapter(createAdapter);
        mRecyclerCreate.setHasFixedSize(true);
    }

    /**
     * The three list listeners follow the same order: bounds check, the cap of three with a toast,
     * skip a tag already chosen, add it, then refresh and show the selected section. With three
     * tags chosen, any click shows the toast, even on a tag already selected.
     */
    private void initListener() {
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= historyTags.size()) return;
                if (selectedTags.size() >= 3) {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.max_select_three_tip));
                    return;
                }
                if (selectedTags.contains(historyTags.get(pos))) return;
                selectedTags.add(historyTags.get(pos));
                selectAdapter.notifyDataSetChanged();
                historyAdapter.notifyDataSetChanged();
                recommAdapter.notifyDataSetChanged();
                updateSelectTipVisibility();
            }
        });
        recommAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= recommTags.size()) return;
                if (selectedTags.size() >= 3) {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.max_select_three_tip));
                    return;
                }
                if (selectedTags.contains(recommTags.get(pos))) return;
                selectedTags.add(recommTags.get(pos));
                selectAdapter.notifyDataSetChanged();
                historyAdapter.notifyDataSetChanged();
                recommAdapter.notifyDataSetChanged();
                updateSelectTipVisibility();
            }
        });
        moreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= moreTags.size()) return;
                if (selectedTags.size() >= 3) {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.max_select_three_tip));
                    return;
                }
                if (selectedTags.contains(moreTags.get(pos))) return;
                selectedTags.add(moreTags.get(pos));
                selectAdapter.notifyDataSetChanged();
                historyAdapter.notifyDataSetChanged();
                recommAdapter.notifyDataSetChanged();
                updateSelectTipVisibility();
            }
        });
        // Clicking the create entry does not select it directly. It asks biz to add the tag, and
        // selection happens in requestSuccess when the add succeeds.
        createAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= createTags.size()) return;
                biz.addTag(createTags.get(pos));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_community_tip, container, false);
        unbinder = ButterKnife.bind(this, view);
        setDialogHeight(300);
        // biz and its listener are set up here, before onViewCreated sends the first requests
        // through it.
        biz = new HnCommunityBiz((BaseActivity) getActivity());
        biz.setListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, which is why the visibility helpers
        // check for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for both the close and add paths. Only a prior add click makes confirmed true, so
        // closing any other way delivers null.
        if (callback != null)
            callback.onTagsChosen(confirmed ? selectedTags : null);
    }

    @OnClick({R.id.mIvClose, R.id.mTvAdd, R.id.mIvDeleteHistory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
                // Closes without setting confirmed, so the callback receives null.
                dismissAllowingStateLoss();
                break;
            case R.id.mTvAdd:
                confirmed = true;
                dismissAllowingStateLoss();
                break;
            case R.id.mIvDeleteHistory:
                // Asks for confirmation first. Only the right button calls deleteTag, and the left
                // button does nothing.
                CommDialog.create(getActivity()).showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void rightClick() {
                        biz.deleteTag();
                    }

                    @Override
                    public void leftClick() {

                    }
                }).setMessage(AppUtils.getStringById(R.string.community_tip_delete_history_message)).showIfNotShowing();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears before copying so that a re-created view does not duplicate the initial tags.
        selectedTags.clear();
        if (getArguments().getStringArrayList("data") != null)
            selectedTags.addAll(getArguments().getStringArrayList("data"));
        mEtSearch.setOnEditorActionListener((view1, actionId, event) -> onEditorAction(view1, actionId, event));
        // Waits for 300 ms without typing before acting. Typing "ab" quickly yields one request
        // for "ab". Clearing the box restores the history and recommended sections, hides search
        // results and empties the create entry without sending a request.
        TextViewChanges.textChanges(mEtSearch)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (TextUtils.isEmpty(charSequence)) {
                            updateHistoryTipVisibility(true);
                            updateRecommTipVisibility(true);
                            updateMoreTipVisibility(false);
                            createTags.clear();
                            createAdapter.notifyDataSetChanged();
                            updateCreateTipVisibility();
                        } else {
                            searchKeyword = charSequence.toString().trim();
                            biz.getTagList("2", searchKeyword);
                        }
                    }
                });
        // Drops the whole inserted chunk if any character in it is not a letter or digit, because
        // returning "" replaces the input and returning null keeps it. Pasting "ab c" inserts
        // nothing, while "abc" is kept.
        mEtSearch.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // Adapters must exist before initListener attaches click listeners to them. The selected
        // section's visibility is set after the initial tags are copied in.
        initAdapter();
        initListener();
        updateSelectTipVisibility();
        // Loads history and recommended tags. Their results fill historyTags and recommTags in
        // requestSuccess.
        biz.getTagList("3", null);
        biz.getTagList("0", null);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String id, String type, Object obj) {
        // Ignores responses that arrive after the dialog has lost its activity.
        if (getActivity() == null || biz == null) return;
        if (biz.Commnunity_Tip.equals(id)) {
            HnCommunityTipModel model = (HnCommunityTipModel) obj;
            switch (type) {
                // An empty history response only hides the section and leaves the previous
                // historyTags in place.
                case "3":
                    if (model.getD().getList() == null || model.getD().getList().size() == 0) {
                        updateHistoryTipVisibility(false);
                    } else {
                        historyTags.clear();
                        historyTags.addAll(model.getD().getList());
                        historyAdapter.notifyDataSetChanged();
                        updateHistoryTipVisibility(true);
                    }
                    break;
                case "0":
                    if (model.getD().getList() == null || model.getD().getList().size() == 0) {
                        updateRecommTipVisibility(false);
                    } else {
                        recommTags.clear();
                        recommTags.addAll(model.getD().getList());
                        recommAdapter.notifyDataSetChanged();
                        updateRecommTipVisibility(true);
                    }
                    break;
                // A search result hides the history and recommended sections and replaces
                // moreTags. It then decides the create entry: keyword "cat" with results ["cats"]
                // gives createTags ["cat"], while results ["cat"] leave it empty.
                case "2":
                    updateRecommTipVisibility(false);
                    updateHistoryTipVisibility(false);
                    moreTags.clear();
                    if (model.getD().getList() == null || model.getD().getList().size() == 0) {
                        updateMoreTipVisibility(false);
                    } else {
                        moreTags.addAll(model.getD().getList());
                        updateMoreTipVisibility(true);
                    }
                    moreAdapter.notifyDataSetChanged();
                    createTags.clear();
                    // The createAdapter is notified only when an entry is added. When the list was
                    // just cleared, updateCreateTipVisibility hides the section instead.
                    if (!moreTags.contains(searchKeyword)) {
                        createTags.add(searchKeyword);
                        createAdapter.notifyDataSetChanged();
                    }
                    updateCreateTipVisibility();
                    break;
            }
            return;
        }

        // Here type carries the created tag's name. It leaves the create list, joins the selection
        // only while fewer than three tags are chosen, and the success toast shows either way.
        if (biz.Commnunity_Add_Tip.equals(id)) {
            createTags.remove(type);
            createAdapter.notifyDataSetChanged();
            updateCreateTipVisibility();
            if (selectedTags.size() < 3) {
                selectedTags.add(type);
                selectAdapter.notifyDataSetChanged();
                updateSelectTipVisibility();
                historyAdapter.notifyDataSetChanged();
                recommAdapter.notifyDataSetChanged();
                moreAdapter.notifyDataSetChanged();
            }
            ToastUtils.showToastText(AppUtils.getStringById(R.string.community_tip_create_success));
            return;
        }

        // Clearing history on the server also empties the local list and hides its section.
        if (biz.Commnunity_Delete_Tip.equals(id)) {
            historyTags.clear();
            historyAdapter.notifyDataSetChanged();
            updateHistoryTipVisibility(false);
            return;
        }
    }

    @Override
    public void requestFail(String id, int code, String msg) {
        // Skips updates once the dialog is detached. Each failure path ends by showing the
        // server's message as a toast.
        if (getActivity() == null || biz == null) return;
        if (biz.Commnunity_Tip.equals(id)) {
            switch (id) {
                case "3":
                    updateHistoryTipVisibility(false);
                    break;
                case "0":
                    updateRecommTipVisibility(false);
                    break;
                case "2":
                    updateMoreTipVisibility(false);
                    break;
            }
            ToastUtils.showToastText(msg);
            return;
        }
        if (biz.Commnunity_Add_Tip.equals(id)) {
            ToastUtils.showToastText(msg);
            return;
        }
        ToastUtils.showToastText(msg);
    }

    /**
     * Queues removal of this fragment from the manager before showing it. Any exception from
     * either step is printed and swallowed, so a failed show leaves the dialog hidden without
     * crashing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
