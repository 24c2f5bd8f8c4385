/*
 * Presents a bottom sheet that lists point-exchange options and redeems one through HnSignBiz,
 * then reports the spent score to a Callback. onCreateDialog copies the parcelable list from the
 * arguments into exchangeConfigs and creates HnSignBiz with this fragment as its RequestCallback.
 * It then wires a RecyclerView adapter that reads that list. A row click stores the row's score in
 * selectedScore before calling pointExchange, and requestSuccess passes that stored value on, so
 * the order of those two steps matters. An explain icon opens ExchangeExplainDialog when rule text
 * is present.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.base.BaseActivity;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnTaskDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnSignBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.hn.library.base.RequestCallback;
import app.dialog.BaseDialogFragment;
import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

public class PointExchangeDialog extends BaseDialogFragment implements View.OnClickListener, RequestCallback {

    /**
     * Overwritten by each newInstance call; setCallback, unlike this field, returns the current
     * fragment.
     */
    private static PointExchangeDialog instance;
    private BaseActivity activity;
    private Callback callback;
    private RecyclerView recycler;
    private SimpleRecyclerAdapter adapter;
    private HnSignBiz signBiz;

    /**
     * Backing list for the adapter, cleared and refilled from the arguments whenever the dialog is
     * built.
     */
    private List<HnTaskDetailModel.DBean.ExchangeConfig> exchangeConfigs = new ArrayList<>();
    private String exchangeRule;
    /**
     * Score of the exchange currently requested: set on row click, reset to 0 on failure, and
     * passed to the callback on success.
     */
    private long selectedScore = 0;

    public static PointExchangeDialog newInstance(ArrayList<HnTaskDetailModel.DBean.ExchangeConfig> exchangeConfigs,
                                                  String exchangeRule) {
        instance = new PointExchangeDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", exchangeConfigs);
        args.putString("exchange_rule", exchangeRule);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View contentView = View.inflate(activity, R.layout.popwind_point_exchange, null);
        contentView.findViewById(R.id.mIvExplain).setOnClickListener(this);

        Bundle args = getArguments();
        // Arguments are read each time the dialog is built and replace the contents of
        // exchangeConfigs.
        if (args != null) {
            exchangeConfigs.clear();
            // getParcelableArrayList yields null when "data" is absent, and addAll(null) throws
            // NullPointerException, so newInstance must always receive a list.
            exchangeConfigs.addAll(args.getParcelableArrayList("data"));
            exchangeRule = args.getString("exchange_rule");
        }

        // A fresh HnSignBiz is created every time the dialog is built, and this fragment receives
        // its request start, failure and success events.
        signBiz = new HnSignBiz(activity);
        signBiz.setCallback(this);

        recycler = (RecyclerView) contentView.findViewById(R.id.mRecycler);
        initAdapter();

        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(contentView);

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);

        return dialog;
    }

    private void initAdapter() {

        adapter = new SimpleRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return exchangeConfigs.size();
            }

            @Override
            public int getLayoutID(int i) {
                return R.layout.bbs_adapter_point_exchange_pop;
            }

            @Override
            public void onBindView(BaseViewHolder2 viewHolder, int position) {

                // Skips binding once the fragment is detached from its activity.
                if (getActivity() == null) {
                    return;
                }

                if (position >= exchangeConfigs.size()) {
                    return;
                }

                HnTaskDetailModel.DBean.ExchangeConfig item = exchangeConfigs.get(position);

                ImageView mExchangeIcon = (ImageView) viewHolder.getView(R.id.mExchangeIcon);
                // Title and icon depend on row position, not on item data: positions 1, 2 and 3
                // get moon, sun and crown, and position 0 or anything past 3 gets stars, e.g. a
                // fifth row at position 4 shows stars.
                switch (position) {
                    case 1:
                        viewHolder.setText(R.id.mExchangeTitle, "月亮兑换");
                        mExchangeIcon.setImageResource(R.drawable.icon_moon);
                        break;
                    case 2:
                        viewHolder.setText(R.id.mExchangeTitle, "太阳兑换");
                        mExchangeIcon.setImageResource(R.drawable.icon_sun);
                        break;
                    case 3:
                        viewHolder.setText(R.id.mExchangeTitle, "皇冠兑换");
                        mExchangeIcon.setImageResource(R.drawable.icon_crown);
                        break;
                    default:
                        viewHolder.setText(R.id.mExchangeTitle, "星星兑换");
                        mExchangeIcon.setImageResource(R.drawable.icon_stars);
                }

                final TextView mExchangeConsume = (TextView) viewHolder.getView(R.id.mExchangeConsume);
                // Locale.CHINA fixes how %d is formatted; a score of 500 renders as 消耗500积分.
                mExchangeConsume.setText(String.format(Locale.CHINA, "消耗%d积分", item.getScore()));

                viewHolder.getView(R.id.mTvClick).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null) {
                            return;
                        }

                        // The bound position is checked against the current list size in case the
                        // list was refilled after binding; the request sends the captured item's
                        // star value while selectedScore keeps its score.
                        if (position < exchangeConfigs.size()) {
                            if (signBiz != null) {
                                selectedScore = item.getScore();
                                signBiz.pointExchange(String.valueOf(item.getStar()));
                            }
                        }
                    }
                });
            }
        };

        recycler.setLayoutManager(new HnLinearLayoutManager(requireContext(),
                RecyclerView.VERTICAL, false));
        // Rows never change the RecyclerView's own size, so it skips re-measuring when the adapter
        // contents change.
        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 8 dp of space below every row, including the last one.
                outRect.bottom = DensityUtil.dp2px(AppUtils.getAppContext(), 8);
            }
        });
        recycler.setAdapter(adapter);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Same pattern as the other dialogs: remove, then show under the fixed "pointExchange"
            // tag; any exception is only printed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "pointExchange");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mIvExplain) {
            // Nothing opens when the rule text is null or empty.
            if (TextUtils.isEmpty(exchangeRule)) {
                return;
            }
            // Opened on the child fragment manager so it belongs to this dialog;
            // ExchangeExplainDialog substitutes its own tag for the one given here.
            ExchangeExplainDialog.newInstance(exchangeRule).show(getChildFragmentManager(),
                    "exchangeExplain");
        }
    }

    public PointExchangeDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void requesting() {
        showDoing("", null);
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (getActivity() == null) {
            return;
        }

        // Results that arrive after detach or while the fragment is hidden are ignored before done
        // is reached.
        if (signBiz == null || isHidden()) {
            return;
        }

        done();
        // Only the PointExchange tag is handled: the pending score is cleared and the server
        // message is shown.
        if ("PointExchange".equals(tag)) {
            selectedScore = 0;
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        if (getActivity() == null) {
            return;
        }

        if (signBiz == null || isHidden()) {
            return;
        }

        // Also requires the activity captured in onCreate, since the success path depends on a
        // live host.
        if (activity == null) {
            return;
        }

        done();
        if ("PointExchange".equals(tag)) {
            ToastUtils.showToast("兑换成功");
            if (callback != null) {
                // Sends the score stored at click time; it is not reset here, so it holds the last
                // exchanged score until the next click or failure.
                callback.onExchangeSuccess(selectedScore);
            }
        }
    }

    public interface Callback {
        void onExchangeSuccess(long selectedScore);
    }
}
