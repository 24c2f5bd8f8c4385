/*
 * Shows a list of service links from TeamAboutUsViewModel, which is created lazily in this
 * fragment's own store. initUI puts up skeleton rows before any data arrives, and observeData
 * sends each State to applyState and each Effect to handleEffect. applyState either keeps the
 * skeleton while loading or builds one clickable row per service and renders the rows. Tapping a
 * row calls openLink, which opens the service value with a VIEW intent. The dialog has no buttons
 * and no fixed rows, so all of its content comes from state.
 */
package app.team.dialog;

import android.net.Uri;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.teamgame.top.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/*
 * 团队关于我们
 */
public final class TeamAboutUsDialog extends ContentDialogFragment {
    /**
     * Resolved on the first getViewModel call, not when the dialog is constructed.
     */
    public final Lazy viewModelLazy;
    /**
     * Views cached by id; cleared in onDestroyView so references from a destroyed view hierarchy
     * are dropped.
     */
    public java.util.Map<Integer, android.view.View> viewCache = new java.util.LinkedHashMap();

    static {
        new Companion(null);
    }

    public TeamAboutUsDialog() {
        // Stateless supplier, shared across all dialog instances.
        TeamAboutUsFactoryProvider factoryProducer = TeamAboutUsFactoryProvider.INSTANCE;
        TeamAboutUsFragmentProvider ownerProducer = new TeamAboutUsFragmentProvider(this);
        // The view model is scoped to this fragment's own ViewModelStore
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TeamAboutUsViewModel.class),
                new TeamAboutUsStoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), factoryProducer);
    }

    // Static bridges used by the state and effect callbacks
    public static final void access$applyState(TeamAboutUsDialog dialog, TeamAboutUsViewModel.State state) {
        dialog.applyState(state);
    }

    public static final void access$handleEffect(TeamAboutUsDialog dialog, TeamAboutUsViewModel.Effect effect) {
        dialog.handleEffect(effect);
    }

    public static final void access$openLink(TeamAboutUsDialog dialog, String url) {
        dialog.openLink(url);
    }

    @Override
    public DialogButtons defaultButtonState() {
        return DialogButtons.None.INSTANCE;
    }

    @Override
    public java.util.List<DialogRow> getItems() {
        // No fixed rows; rows appear only when applyState renders services.
        return CollectionsKt.emptyList();
    }

    @Override
    public CharSequence getTitle() {
        // Looked up from resources on every call, so the title follows the current configuration.
        String string = getString(R.string.about_us);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.about_us)");
        return string;
    }

    public final TeamAboutUsViewModel getViewModel() {
        return (TeamAboutUsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Skips the rebuild when the container already holds exactly count children, so repeated
     * loading states do not redraw the skeleton. For example, 3 children with count 3 returns
     * early, while count 4 rebuilds.
     */
    public final void showSkeletonRows(int count) {
        if (getBinding().contentContainer.getChildCount() == count) {
            return;
        }

        showSkeleton(R.layout.skeleton_team_dialog_row, count, 6);
    }

    /**
     * While loading, this shows skeleton rows sized by the state, hides the tip and stops.
     * Otherwise it maps each service to a FunctionRow and passes the list to renderItems.
     */
    public final void applyState(final TeamAboutUsViewModel.State state) {
        if (state.isLoading()) {
            showSkeletonRows(state.getSkeletonRowCount());
            android.view.View view = getBinding().tipsText;
            Intrinsics.checkNotNullExpressionValue(view, "binding.tvTips");
            // GONE rather than INVISIBLE, so the tip takes no space.
            view.setVisibility(android.view.View.GONE);
            return;
        }

        Iterable items = state.getServices();

        // Pre-sized to the service count when items is a Collection, otherwise to 10.
        java.util.ArrayList arrayList = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
        java.util.Iterator it = items.iterator();
        // Position of the row, used only to drop the top margin on the first row.
        int index = 0;

        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;

                // Throws if the index wrapped past Integer.MAX_VALUE, which only more services
                // than that could cause.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }

                final TeamAboutUsViewModel.ServiceItem item = (TeamAboutUsViewModel.ServiceItem) next;

                // Click callback that captures this loop's item and passes its value to openLink,
                // which ignores null or blank values.
                final class OpenLinkAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        invokeAction();
                        return Unit.INSTANCE;
                    }

                    public final void invokeAction() {
                        openLink(item.getValue());
                    }

                    public OpenLinkAction() {
                        super(0);
                    }
                }

                // Only the first row has no top margin
                arrayList.add(new DialogRow.FunctionRow(R.drawable.icon_share_url2, item.getName(), item.getIconUrl(), null, R.drawable.icon_right, new OpenLinkAction(), index == 0 ? 0 : 6, 8, null));
                // The index advances after the row is built, so the first service gets index 0;
                // with three services the margins come out 0, 6, 6.
                index = nextIndex;
            } else {
                break;
            }
        }

        LinearLayout linearLayout = getBinding().contentContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentContainer");
        // The rows go into the same container the skeleton used, and showSkeletonRows counts that
        // container's children.
        renderItems(linearLayout, arrayList);
    }

    /**
     * Only Toast effects do anything; every other effect type falls through and is ignored.
     */
    public final void handleEffect(TeamAboutUsViewModel.Effect effect) {
        if ((effect instanceof TeamAboutUsViewModel.Effect.Toast)) {
            app.util.ToastUtils.displayToast(((TeamAboutUsViewModel.Effect.Toast) effect).getMessage());
        }
    }

    /**
     * A null or blank URL returns silently. Otherwise the string is parsed and an ACTION_VIEW
     * intent is started. Any exception, such as no activity able to handle the URI, becomes a
     * toast instead of a crash.
     */
    public final void openLink(String url) {
        if (url == null || StringsKt.isBlank(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
            startActivity(new android.content.Intent("android.intent.action.VIEW", uri));
        } catch (Exception e) {
            app.util.ToastUtils.displayToast("Unable to open link");
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Checks the cache first, then calls findViewById on the current root. Only non-null results
     * are cached, so a missing view or an absent root returns null and is looked up again on the
     * next call.
     */
    public android.view.View _$_findCachedViewById(final int i) {
        java.util.Map<Integer, android.view.View> map = this.viewCache;
        android.view.View view = map.get(Integer.valueOf(i));

        if (view == null) {
            android.view.View view2 = getView();
            android.view.View view3 = null;

            if (!(view2 == null || (view3 = view2.findViewById(i)) == null)) {
                map.put(Integer.valueOf(i), view3);
            }

            view = view3;
        }

        return view;
    }

    @Override
    public void initUI() {
        super.initUI();
        showSkeletonRows(TeamAboutUsViewModel.Companion.getServiceCount());
    }

    @Override
    public void observeData() {
        observeMvi(getViewModel(), new TeamAboutUsStateAdapter(this), new TeamAboutUsEffectAdapter(this));
    }
}
