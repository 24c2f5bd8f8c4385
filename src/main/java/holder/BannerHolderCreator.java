/*
 * Gives the layout that a banner page inflates and wraps each inflated page view in a
 * BaseViewHolder2.
 */
package holder;

import android.view.View;

import com.hn.library.recycler.BaseViewHolder2;

/** Makes the page holders of a ConvenientBanner: the page layout, and a holder over each inflated page. */
public interface BannerHolderCreator {
    BaseViewHolder2 createHolder(View itemView);

    int getLayoutId();
}
