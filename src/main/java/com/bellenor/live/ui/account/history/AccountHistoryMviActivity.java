/*
 * Hosts the account history screen for one channel, CASH or WITHDRAW. Callers start it through
 * Companion.start, which writes the channel's enum name into the intent extra "extra_channel".
 * channelLazy parses that extra on first use. initUI wires the back icon to finish and places an
 * AccountHistoryFragment for the channel into the content container. The view model comes from
 * AccountHistoryModelFactory through the base constructor.
 */
package com.bellenor.live.ui.account.history;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.accounthistory.AccountHistoryFragment;
import app.accounthistory.HistoryViewModel;
import app.ui.binding.AccountHistoryBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.teamgame.top.R;
import com.bellenor.live.newcore.base.BaseMviActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

@Route(group = "app", path = "/main/AccountHistoryMviActivity")
public final class AccountHistoryMviActivity
        extends BaseMviActivity<AccountHistoryBinding, HistoryViewModel> {

    public static final class Companion {


        /**
         * The name() string is passed rather than the enum itself, so the extra is plain text.
         * fromName reverses it without regard to case and falls back to WITHDRAW for a missing or
         * unknown name.
         */
        public final void start(Activity activityInstance, AccountHistoryType channelInstance) {
            Intrinsics.checkNotNullParameter(activityInstance, "activity");
            Intrinsics.checkNotNullParameter(channelInstance, "channel");
            activityInstance.startActivity(
                    new Intent(activityInstance, AccountHistoryMviActivity.class)
                            .putExtra("extra_channel", channelInstance.name())
            );
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

    }
    public static final Companion companion = new Companion(null);

    /**
     * Lazy because the intent is attached only after the activity is constructed. Reading it in a
     * field initializer would happen too early.
     */
    public final Lazy channelLazy = LazyKt.lazy(() -> {
        return AccountHistoryType.Companion.fromName(getIntent().getStringExtra("extra_channel"));
    });
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    public AccountHistoryMviActivity() {
        super(AccountHistoryModelFactory.INSTANCE);
    }

    public final AccountHistoryType getChannel() {
        return (AccountHistoryType) channelLazy.getValue();
    }

    /**
     * Static helper that receives the activity explicitly; the click listener in initUI calls it
     * to close the screen.
     */
    public static final void onBackClick(AccountHistoryMviActivity accountHistoryMviActivity, View view) {
        Intrinsics.checkNotNullParameter(accountHistoryMviActivity, "this$0");
        accountHistoryMviActivity.finish();
    }

    /**
     * Static shortcut to Companion.start, so callers can write
     * AccountHistoryMviActivity.start(activity, channel).
     */
    public static final void start(Activity activity, AccountHistoryType channel) {
        companion.start(activity, channel);
    }

    @Override
    public AccountHistoryBinding initBinding() {
        AccountHistoryBinding accountHistoryBindingInflate = AccountHistoryBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(accountHistoryBindingInflate, "inflate(layoutInflater)");
        return accountHistoryBindingInflate;
    }

    /**
     * Empty, so the activity itself reacts to nothing from its view model.
     */
    @Override
    public void observe() {
    }

    @Override
    public void initUI() {
        getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountHistoryMviActivity.onBackClick(AccountHistoryMviActivity.this, view);
            }
        });
        // Checking for an existing fragment keeps the one the fragment manager restored after
        // recreation. Without the check, every initUI call would add a fresh instance over it.
        if (getSupportFragmentManager().findFragmentById(R.id.historyContentContainer) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.historyContentContainer, AccountHistoryFragment.Companion.newInstance(getChannel())).commit();
        }
    }

    /**
     * Edge-to-edge drawing is turned on, so the status bar overlaps content unless a view takes
     * the inset.
     */
    @Override
    public boolean enableEdgeToEdge() {
        return true;
    }

    /**
     * The title bar receives the status bar inset, which keeps the back icon below the status bar.
     */
    @Override
    public View statusBarInsetTargetView() {
        return getBinding().titleLayout;
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    /**
     * Checks the map first and falls back to findViewById. A null result is not stored, so a
     * missing id is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

}
