/*
 * Shows one emoji category as a four-column grid of images with names, fetched from
 * "/live/room/getExpression" by category id and cached in Hawk per category. newInstance stores
 * the id in the arguments, initView reads it, onViewCreated finds the views and builds the
 * adapter, and fetchData shows cached items or requests them. A tap sends the item's gif address
 * to the parent ChatEmotionFragment if the user is allowed to send multimedia. A long press opens
 * a preview popup placed according to the item's column. updateLoadState switches the loading
 * layout between empty and success based on the list size.
 */
package com.calnotix.chatui.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;
import app.util.ToastUtils;

import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.poptransformerstip.TipPopupWindow;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.EmojiCateEnity;

import com.hn.library.base.BaseFragment;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.OnItemLongClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

//聊天界面的表情子fragment
public class ChatEmotionItemFragment extends BaseFragment {

    public RecyclerView recycler;
    public HnLoadingLayout loadingLayout;
    /**
     * Backing list for the adapter; its contents are cleared and replaced as a whole on each load.
     */
    public ArrayList<EmojiCateEnity.DBean.ListBean> emojis = new ArrayList<>();
    public String cateId;
    /**
     * At most one preview popup is held; showEmojiPopup dismisses the previous one first.
     */
    public TipPopupWindow popup;
    /**
     * True only when fetchData found no cached items. Network results are shown only in that case;
     * otherwise they just refresh the cache.
     */
    public boolean usingNetworkData = false;
    public SimpleRecyclerAdapter adapter;

    public static ChatEmotionItemFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        ChatEmotionItemFragment fragment = new ChatEmotionItemFragment();
        bundle.putString("cateId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_chat_emotion_item;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the fragment having been created by newInstance, which always sets this
        // argument.
        cateId = getArguments().getString("cateId");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recycler = view.findViewById(R.id.mRecycler);
        loadingLayout = view.findViewById(R.id.mLoadingLayout);
        loadingLayout.setStatus(HnLoadingLayout.Loading, loadingLayout);
        setupAdapter();
    }

    @Override
    public void fetchData() {
        EmojiCateEnity.DBean bean =
                Hawk.get("Emotion_Cache_Data_Item_" + cateId);
        long time = Hawk.get("Emotion_Cache_Data_Item_Time_", 0L);
        if (bean == null || bean.getList() == null || bean.getList().size() < 1) {
            usingNetworkData = true;
            loadEmojis();
        } else {
            usingNetworkData = false;
            emojis.clear();
            emojis.addAll(bean.getList());
            // Cached items are shown right away, before any stale-cache refresh is started.
            adapter.notifyDataSetChanged();

            if (System.currentTimeMillis() - time > 3600 * 1000L) {
                loadEmojis();
            }
            // Ends the loading state for cached data without waiting for the refresh request.
            updateLoadState();
        }
    }

    public void loadEmojis() {
        OkGo.post(NetConstant.setHttpUrl("/live/room/getExpression"))
                .params("category_id", cateId)
                .isMultipart(true)
                .execute(new JsonCallback<EmojiCateEnity>() {
                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (getActivity() == null || loadingLayout == null) {
                            return;
                        }
                        // On failure the state reflects what is already listed: Empty when nothing
                        // was loaded, Success when cached items are shown.
                        updateLoadState();
                    }

                    @Override
                    public void onRequestSuccess(EmojiCateEnity enity, String error) {
                        // The cache is written before the detach check, so a response that arrives
                        // after the view is gone still fills the cache.
                        if (enity.getD() != null && enity.getD().getList() != null) {
                            Hawk.put("Emotion_Cache_Data_Item_" + cateId, enity.getD());//cache data
                            Hawk.put("Emotion_Cache_Data_Item_Time_",
                                    System.currentTimeMillis());
                        }
                        // With usingNetworkData false, cached items are already visible and are
                        // left as they are.
                        if (getActivity() == null || loadingLayout == null
                                || !usingNetworkData) {
                            return;
                        }

                        emojis.clear();
                        // A response without a list leaves emojis empty, so updateLoadState shows
                        // the Empty state.
                        if (enity.getD() != null && enity.getD().getList() != null) {
                            emojis.addAll(enity.getD().getList());
                        }
                        adapter.notifyDataSetChanged();
                        updateLoadState();
                    }
                });
    }

    public final void setupAdapter() {
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return emojis.size();
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_chat_emotion_item;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                if (position >= emojis.size()) {
                    return;
                }
                FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvEmotion),
                        emojis.get(position).getExpression_image());
                holder.setText(R.id.mTvName, emojis.get(position).getExpression_name());
            }
        };

        // The span of 4 must match the modulo in getPopupColumn, or previews would be placed for
        // the wrong column.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >=
                        emojis.size()) {
                    return;
                }
                // Users without multimedia permission get a toast and nothing is sent.
                if (!HnUserControl.getInstance().hasMultiMedia()) {
                    ToastUtils.showToastResource(R.string.chat_send_multimedia_message);
                    return;
                }
                // The description is sent empty. If the fragment is hosted by anything other than
                // ChatEmotionFragment, the tap sends nothing.
                if (getParentFragment() instanceof ChatEmotionFragment) {
                    //gif url
                    ((ChatEmotionFragment) getParentFragment()).sendEmotion(
                            emojis.get(position).getExpression_gif_image(), "");
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View newView) {
                if (position >= emojis.size()) {
                    return;
                }
                showEmojiPopup(newView, ChatEmotionItemFragment.this.getPopupColumn(position),
                        emojis.get(position));
            }
        });
    }

    /**
     * Maps a position to its grid column: -1 for the leftmost, 1 for the rightmost, 0 for the two
     * middle columns. Example: position 7 gives 7 % 4 = 3, so 1; position 8 gives 0, so -1.
     */
    public int getPopupColumn(int position) {
        switch (position % 4) {
            case 0:
                return -1;

            case 3:
                return 1;

            default:
                return 0;
        }
    }

    public final void updateLoadState() {
        if (getActivity() == null || loadingLayout == null) {
            return;
        }
        if (emojis.size() == 0) {
            loadingLayout.setStatus(HnLoadingLayout.Empty, loadingLayout);
        } else {
            loadingLayout.setStatus(HnLoadingLayout.Success, loadingLayout);
        }
    }

    /**
     * Each column value picks its own position flags and x offset: -1 uses 65 and 16, 1 uses 257
     * and -16, and 0 uses 129 and 0. The arrow points from the preview to the pressed item.
     */
    public final synchronized void showEmojiPopup(View anchor, int xoffset,
                                                  final EmojiCateEnity.DBean.ListBean bean) {
        dismissPopup();
        popup = new TipPopupWindow(anchor, R.layout.pop_look_emotion_detail) {
            @Override
            public void initializeBinding(View tipView) {
                FrescoLoader.loadImageWithHierarchy(tipView.findViewById(R.id.mIvEmotion)
                        , bean.getExpression_gif_image());
                ((TextView) tipView.findViewById(R.id.mTvEmotionName)).setText(
                        bean.getExpression_name());
            }
        }.setCornerRadius(6)
                .setArrowHeight(6)
                .setPositionFlags(-1 ==
                        xoffset ? 65 : 1 == xoffset ? 257 : 129)
                .setOffsetX(-1 == xoffset ? 16 : 1 == xoffset ? -16 : 0)
                .setOffsetY(0);
        popup.arrowBackground.setSolidColor(Color.parseColor("#ffffffff"));
        popup.arrowBackground.setShadowColor(Color.parseColor("#22000000"));
        // Touches outside the popup are not passed through, and the popup takes focus while it is
        // shown.
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.show();
    }

    /**
     * After a dismiss the field is cleared so the next call does nothing. Any exception thrown by
     * dismiss is ignored, and in that case the field keeps its value.
     */
    public final void dismissPopup() {
        try {
            if (popup != null) {
                popup.dismiss();
                popup = null;
            }
        } catch (Exception e) {
        }
    }
}
