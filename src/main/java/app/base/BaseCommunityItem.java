/*
 * Declares an abstract fragment base that is a PageHelper.PageContainer and requires subclasses to
 * implement refresh().
 */
package app.base;

import app.page.PageHelper;
import com.hn.library.base.BaseFragment;

public abstract class BaseCommunityItem extends BaseFragment implements PageHelper.PageContainer {

    public abstract void refresh();
}
