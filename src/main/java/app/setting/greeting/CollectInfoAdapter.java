package app.setting.greeting;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Two-level adapter: CollectInfoGroup rows use type 0, CollectInfoItem rows use type 1.
 */
public final class CollectInfoAdapter extends c3.b_2 {
    public int f(@NotNull List<? extends h3.b_2> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        h3.b_2 node = data.get(position);
        if (node instanceof CollectInfoGroup) {
            return 0;
        }
        if (node instanceof CollectInfoItem) {
            return 1;
        }
        // Any other node type returns -1, which matches no registered provider.
        return -1;
    }

    public CollectInfoAdapter(@NotNull String contentUrl) {
        super((List) null, 1, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(contentUrl, "contentUrl");
        // Provider type values must match f: the root provider is 0 and the content provider is 1.
        this.k((l3.b_2) (new RootNodeProvider()));
        this.l((l3.b_2) (new ContentNodeProvider(contentUrl)));
    }
}
