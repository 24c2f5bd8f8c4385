/*
 * Hosts the gift wall screen. onCreateNew styles the page and places a gift fragment built from
 * the "userId" extra. getInitData asks HnUserBiz for the first page of the same user's gift wall,
 * and the replies come back to this activity's callbacks.
 */
package com.bellenor.live.ui.userhome.activity

import android.os.Bundle
import com.hn.library.base.BaseActivity
import com.seldarel.model.HnUserMessageDetailModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnUserBiz
import com.bellenor.live.ui.userhome.fragment.HnUserHomeGiftFragment
import kotlin.properties.Delegates
import com.hn.library.base.RequestCallback

class HnUserHomeGiftWallActivity : BaseActivity(), RequestCallback {

    /**
     * Created on first use with this activity registered as its callback, so replies land in
     * requestSuccess and requestFail.
     */
    private val biz by lazy { HnUserBiz(this).apply { setCallback(this@HnUserHomeGiftWallActivity) } }
    private val userId by lazy { intent.getStringExtra("userId") }
    private val fragment: HnUserHomeGiftFragment by lazy { HnUserHomeGiftFragment.newInstance(userId) }
    /**
     * The observer does nothing; the value is only replaced from requestSuccess.
     */
    private var mUserBean by Delegates.observable(HnUserMessageDetailModel.DBean()) { _, _, _ -> }

    override fun requesting() {
    }

    override fun requestSuccess(interfaceName: String?, url: String?, args: Any?) {
        // Only a user detail reply sets the bean; the gift wall's own reply (the page's first load)
        // carries a HnUserHomeGiftWallModel, which the fragment shows.
        if (args is HnUserMessageDetailModel) mUserBean = args.d
    }

    override fun requestFail(interfaceName: String?, code: Int, error: String?) {
    }

    override fun getContentViewId(): Int = R.layout.activity_hn_user_home_gift_wall

    override fun getInitData() {
        biz.loadGiftWall(userId, null, 1)
    }

    override fun onCreateNew(bundle: Bundle?) {
        setColorStatue(R.color.main_color, true)
        setToolbarColor(R.color.main_color)
        setContentLayoutColor(R.color.main_color)
        title = "礼物墙"
        setShowBack(true)
        setSwipeBackEnable(true)
        // replace swaps out any fragment already in the container, so running this again does not
        // stack copies.
        supportFragmentManager.beginTransaction().replace(R.id.flGiftWall, fragment).commit()
    }

    companion object
}
