/*
 * MVI view model for the recharge dialog: it seeds a RechargeState from an int count, registers
 * RechargeReducer.INSTANCE with the base class, and answers a click action by posting a completion
 * effect. The state, action and effect types are nested here, and the action and effect bases each
 * have a singleton subclass.
 */
package app.alteria;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bellenor.live.newcore.base.BaseMviViewModel;

/**
 * 充值框Vm
 */
public final class RechargeViewModel extends BaseMviViewModel<RechargeViewModel.RechargeState, RechargeViewModel.RechargeAction, RechargeViewModel.RechargeEffect> {
    /**
     * 充值框 状态
     *
     * @property rechargeTimes 充值次数
     */
    public static final class RechargeState {
        public final int rechargeTimes;
        public RechargeState(int rechargeTimes) {
            this.rechargeTimes = rechargeTimes;
        }

        /**
         * Value equality on rechargeTimes, so two states with the same count compare equal;
         * hashCode returns the count itself to stay consistent with this.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof RechargeState)) {
                return false;
            }
            RechargeState that = (RechargeState) o;
            return rechargeTimes == that.rechargeTimes;
        }

        @Override
        public int hashCode() {
            return rechargeTimes;
        }

        @Override
        public String toString() {
            return "State(rechargeTimes=" + rechargeTimes + ")";
        }
    }

    /**
     * 充值框 动作
     */
    public static abstract class RechargeAction {
        /**
         * 点击充值
         */
        public static final class ClickRechargeAction extends RechargeAction {
            public static final ClickRechargeAction INSTANCE = new ClickRechargeAction();

            public ClickRechargeAction() {
                // Goes through the marker-taking base constructor, which just delegates to the
                // no-arg one.
                super(null);
            }
        }

        public RechargeAction() {

        }

        public RechargeAction(DefaultConstructorMarker constructor) {
            this();
        }
    }

    /**
     * 充值框 副作用
     */
    public static abstract class RechargeEffect {

        /**
         * 充值完成
         */
        public static final class CompletedEffect extends RechargeEffect {
            public static final CompletedEffect INSTANCE = new CompletedEffect();

            public CompletedEffect() {
                super(null);
            }
        }


        public RechargeEffect() {

        }

        public RechargeEffect(DefaultConstructorMarker constructor) {
            this();
        }
    }

    /**
     * @param initialState 初始状态
     */
    public RechargeViewModel(int initialState) {
        // The int becomes rechargeTimes of the initial state, e.g. new RechargeViewModel(3) starts
        // with State(rechargeTimes=3).
        super(new RechargeState(initialState), RechargeReducer.INSTANCE);
    }

    /**
     * Only ClickRechargeAction is handled: it posts the shared CompletedEffect singleton and
     * leaves state untouched here, and any other action is ignored.
     */
    @Override
    public void onAction(RechargeAction action) {
        if (action instanceof RechargeAction.ClickRechargeAction) {
            postEffect(RechargeEffect.CompletedEffect.INSTANCE);
        }
    }
}
