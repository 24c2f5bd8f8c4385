/*
 * A rank page that loads one rank list and splits it between a header and a list: the first three
 * entries fill the header's three slots with avatar, name and score, and the rest go into the
 * adapter. onViewCreated binds the views and shows the loading state. It then attaches the lazily
 * inflated header and the adapter, and asks HnWelvoLixBiz to load the list for the current type.
 * The biz reports back through requestSuccess or requestFail, which act only on replies tagged
 * with biz.rankListName while the activity is alive. Both paths end in showTopThree and
 * showEmptyView, which share the same headerView instance.
 */
package app.welvolix

import app.base.BaseCommunityItem
import app.color.ViewExtKt.getTagTime
import app.color.ViewExtKt.setTagTime
import app.color.ViewExtKt.setVisibleOrGone
import app.image.FrescoLoader
import com.hn.library.fresco.FrescoImageView
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.model.HnWelvoLixRankModel
import com.teamgame.top.R
import com.bellenor.live.biz.HnWelvoLixBiz
import com.bellenor.live.ui.level.activity.HnWelvoLixRankActivity
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity
import com.hn.library.base.RequestCallback
import ui.superrank.WelvoLixRankAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * 超级富豪排行榜子页面：前三名显示在头部，其余显示在列表中
 */
class WelvoLixChildRankFragment : BaseCommunityItem(), RequestCallback {

    /**
     * Assigned in onViewCreated; reading it earlier, for example through getScrollableView, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvRank: RecyclerView
    lateinit var loadingLayout: HnLoadingLayout

    /**
     * Created on first use and registers this fragment as its callback, so every reply to
     * loadRankList arrives in requestSuccess or requestFail; NONE means no locking, so first
     * access must come from a single thread.
     */
    val biz: HnWelvoLixBiz by lazy(LazyThreadSafetyMode.NONE) {
        HnWelvoLixBiz().apply {
            callback = this@WelvoLixChildRankFragment
        }
    }

    /**
     * The child click handler ignores stale positions outside data and clicks while the activity
     * is null or finishing, and only a tap on mIvHead with a non-empty user_id opens that user's
     * home page.
     */
    val adapter: WelvoLixRankAdapter by lazy(LazyThreadSafetyMode.NONE) {
        WelvoLixRankAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                if (position < 0 || position >= data.size || mActivity == null || mActivity.isFinishing) {
                    return@setOnItemChildClickListener
                }
                if (view.id == R.id.mIvHead) {
                    // 头像
                    if (!data[position].user_id.isNullOrEmpty()) {
                        HnUserHomeActivity.launch(mActivity, data[position].user_id)
                    }
                }
            }
        }
    }

    /**
     * Inflated without a parent and kept for the fragment's lifetime, so the same header object is
     * reused if the view hierarchy is rebuilt; showTopThree and showEmptyView both look up their
     * children inside it.
     */
    val headerView: View by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(mActivity).inflate(R.layout.header_super_rich_rank, null)
    }

    /**
     * Read once from the "type" argument and falls back to "now" when arguments or the key are
     * missing; later argument changes are not seen.
     */
    val type: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("type", "now") ?: "now"
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_hn_super_rich_child_rank
    }

    override fun initView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?) {
    }

    fun initRv() {
        rvRank.layoutManager = HnLinearLayoutManager(mActivity)
        if (headerView.parent == null) {
            adapter.addHeaderView(headerView)
        }
        rvRank.adapter = adapter

    }

    /**
     * The request is started from onViewCreated rather than from here.
     */
    override fun fetchData() {
    }

    /**
     * Needs onViewCreated to have run, since rvRank is lateinit.
     */
    override fun getScrollableView(): View? {
        return rvRank
    }

    /**
     * Order matters: views are bound first, the adapter is attached by initRv before the request
     * goes out, so a reply can always call setList and read adapter.data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvRank = view.requireViewById(R.id.mRvRank)
        loadingLayout = view.requireViewById(R.id.mLoadingLayout)
        // Shows the loading state until a response arrives; showEmptyView later moves it to
        // Success.
        loadingLayout.setStatus(HnLoadingLayout.Loading, loadingLayout)
        // Attaching the header happens only when it has no parent yet, so a header that survived a
        // rebuilt view is not added to the adapter a second time.
        initRv()
        // The reply is not returned here; it arrives later through the RequestCallback methods.
        biz.loadRankList(type, 20)
    }

    override fun refresh() {
    }

    /**
     * Fills the three header slots from at most three entries; a slot with no entry gets the
     * default head image, the placeholder name and "-" as score. Sizes above three match no branch
     * and leave the header unchanged, which is why requestSuccess passes at most the first three.
     * Example: a two-item list fills first and second from list[0] and list[1], and third gets the
     * defaults.
     */
    fun showTopThree(list: List<HnWelvoLixRankModel.DBean.ListBean>?) {
        headerView.run {
            // Views are looked up on every call; requireViewById throws if the header layout lacks
            // any of these ids.
            val mIvHeadFirst: FrescoImageView = requireViewById(R.id.mIvHeadFirst)
            val tvNameFirst: TextView = requireViewById(R.id.tvNameFirst)
            val tvScoreFirst: TextView = requireViewById(R.id.tvScoreFirst)
            val mIvHeadSecond: FrescoImageView = requireViewById(R.id.mIvHeadSecond)
            val tvNameSecond: TextView = requireViewById(R.id.tvNameSecond)
            val tvScoreSecond: TextView = requireViewById(R.id.tvScoreSecond)
            val mIvHeadThird: FrescoImageView = requireViewById(R.id.mIvHeadThird)
            val tvNameThird: TextView = requireViewById(R.id.tvNameThird)
            val tvScoreThird: TextView = requireViewById(R.id.tvScoreThird)
            if (list == null || list.isEmpty()) {
                // 默认
                FrescoLoader.loadResourceImage(mIvHeadFirst, R.drawable.icon_def_head_max)
                FrescoLoader.loadResourceImage(mIvHeadSecond, R.drawable.icon_def_head_max)
                FrescoLoader.loadResourceImage(mIvHeadThird, R.drawable.icon_def_head_max)
                tvNameFirst.text = "虚位以待~"
                tvNameSecond.text = "虚位以待~"
                tvNameThird.text = "虚位以待~"
                tvScoreFirst.text = "-"
                tvScoreSecond.text = "-"
                tvScoreThird.text = "-"
                return
            }
            // Each filled slot loads a blurred avatar at size 120f and gets a listener built with
            // a 1000 ms click window, passing the head view both as the place the last click time
            // is stored and as the image.
            when (list.size) {
                1 -> {
                    FrescoLoader.loadBlurImageSized(mIvHeadFirst, list[0].user_avatar, 120f)
                    mIvHeadFirst.setOnClickListener(SingleTopClickListener(mIvHeadFirst, 1000, mIvHeadFirst, this@WelvoLixChildRankFragment, list))
                    tvNameFirst.text = list[0].user_nickname
                    tvScoreFirst.text = list[0].score
                    FrescoLoader.loadResourceImage(mIvHeadSecond, R.drawable.icon_def_head_max)
                    FrescoLoader.loadResourceImage(mIvHeadThird, R.drawable.icon_def_head_max)
                    tvNameSecond.text = "虚位以待~"
                    tvNameThird.text = "虚位以待~"
                    tvScoreSecond.text = "-"
                    tvScoreThird.text = "-"
                }
                2 -> {
                    FrescoLoader.loadBlurImageSized(mIvHeadFirst, list[0].user_avatar, 120f)
                    mIvHeadFirst.setOnClickListener(TwoTopFirstClickListener(mIvHeadFirst, 1000, mIvHeadFirst, this@WelvoLixChildRankFragment, list))
                    tvNameFirst.text = list[0].user_nickname
                    tvScoreFirst.text = list[0].score
                    FrescoLoader.loadBlurImageSized(mIvHeadSecond, list[1].user_avatar, 120f)
                    mIvHeadSecond.setOnClickListener(TwoTopSecondClickListener(mIvHeadSecond, 1000, mIvHeadSecond, this@WelvoLixChildRankFragment, list))
                    tvNameSecond.text = list[1].user_nickname
                    tvScoreSecond.text = list[1].score
                    FrescoLoader.loadResourceImage(mIvHeadThird, R.drawable.icon_def_head_max)
                    tvNameThird.text = "虚位以待~"
                    tvScoreThird.text = "-"
                }
                3 -> {
                    FrescoLoader.loadBlurImageSized(mIvHeadFirst, list[0].user_avatar, 120f)
                    mIvHeadFirst.setOnClickListener(ThreeTopFirstClickListener(mIvHeadFirst, 1000, mIvHeadFirst, this@WelvoLixChildRankFragment, list))
                    tvNameFirst.text = list[0].user_nickname
                    tvScoreFirst.text = list[0].score
                    FrescoLoader.loadBlurImageSized(mIvHeadSecond, list[1].user_avatar, 120f)
                    mIvHeadSecond.setOnClickListener(ThreeTopSecondClickListener(mIvHeadSecond, 1000, mIvHeadSecond, this@WelvoLixChildRankFragment, list))
                    tvNameSecond.text = list[1].user_nickname
                    tvScoreSecond.text = list[1].score
                    FrescoLoader.loadBlurImageSized(mIvHeadThird, list[2].user_avatar, 120f)
                    mIvHeadThird.setOnClickListener(ThreeTopThirdClickListener(mIvHeadThird, 1000, mIvHeadThird, this@WelvoLixChildRankFragment, list))
                    tvNameThird.text = list[2].user_nickname
                    tvScoreThird.text = list[2].score
                }
            }
        }
    }

    override fun requesting() {
    }

    /**
     * Failure is handled like an empty reply: the loading state ends, the header shows all
     * defaults, and the empty placeholder appears if the adapter has no rows.
     */
    override fun requestFail(requestTag: String?, code: Int, errorMsg: String?) {
        if (mActivity != null && !mActivity.isFinishing && biz.rankListName == requestTag) {
            showEmptyView()
            showTopThree(null)
        }
    }

    /**
     * When data is not an HnWelvoLixRankModel the safe cast gives null, nothing runs, and the
     * loading state stays as it was.
     */
    override fun requestSuccess(requestTag: String?, s: String?, data: Any?) {
        if (mActivity != null && !mActivity.isFinishing && biz.rankListName == requestTag) {
            val model = data as? HnWelvoLixRankModel
            model?.let {
                // A null or empty list takes the same path as requestFail.
                if (it.d?.list == null || it.d?.list.isNullOrEmpty()) {
                    showEmptyView()
                    showTopThree(null)
                    return@let
                }
                // Example: 10 entries send indices 0 to 2 to the header and indices 3 to 9, seven
                // rows, to the adapter. With three or fewer entries the adapter is not updated, so
                // showEmptyView decides on the rows it already holds. subList returns views backed
                // by the model's list, and the header listeners keep the three-item view.
                if (it.d.list.size > 3) {
                    showTopThree(it.d.list.subList(0, 3))
                    adapter.setList(it.d.list.subList(3, it.d.list.size))
                } else {
                    showTopThree(it.d.list)
                }
                // Runs after setList so the empty placeholder reflects the rows just set.
                showEmptyView()
                // Rank info is pushed to the host only for the "now" type and only when the host
                // is HnWelvoLixRankActivity.
                if (mActivity is HnWelvoLixRankActivity && "now" == type) {
                    (mActivity as HnWelvoLixRankActivity).bindRankInfo(it.d?.user, it.d?.rule_url)
                }
            }
        }
    }

    /**
     * Besides toggling the placeholder, this is what moves loadingLayout from Loading to Success,
     * so every completed reply must pass through here.
     */
    fun showEmptyView() {
        loadingLayout.setStatus(HnLoadingLayout.Success, loadingLayout)
        headerView.run {
            // The placeholder lives inside the header and is visible only while the adapter holds
            // no rows; its image is loaded only when it is shown.
            val llEmptyRoot: LinearLayout = requireViewById(R.id.llEmptyRoot)
            setVisibleOrGone(llEmptyRoot, adapter.data.isEmpty())
            if (adapter.data.isEmpty()) {
                val empty_img: ImageView = requireViewById(R.id.empty_img)
                FrescoLoader.loadResourceCached(empty_img, R.drawable.icon_def_empty)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the profile of list[0] with a click debounce. The last click time is read from
     * tagView; a click proceeds only when more than delayMillis has passed or tagView is
     * Checkable, and the new time is stored before navigating. Example with 1000 ms: a click at
     * 5000 is stored, one at 5600 is ignored since 600 ≤ 1000, and one at 6100 goes through.
     * Navigation also needs a live activity and a non-empty user_id.
     */
    private class SingleTopClickListener(

            private val tagView: View, private val delayMillis: Long,
            private val imageView: FrescoImageView,
            private val fragment: WelvoLixChildRankFragment,
            private val list: List<HnWelvoLixRankModel.DBean.ListBean>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            var lastClickTime = getTagTime(tagView)
            var currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > delayMillis || tagView is Checkable) {
                setTagTime(tagView, currentTime)
                if (imageView != null && fragment.mActivity != null && !fragment.mActivity.isFinishing && !list[0].user_id.isNullOrEmpty()) {
                    HnUserHomeActivity.launch(fragment.mActivity, list[0].user_id)
                }
            }
        }

    }

    /**
     * Same debounce and checks as SingleTopClickListener, opening the profile of list[0] in the
     * two-entry header.
     */
    private class TwoTopFirstClickListener(

            private val tagView: View, private val delayMillis: Long,
            private val imageView: FrescoImageView,
            private val fragment: WelvoLixChildRankFragment,
            private val list: List<HnWelvoLixRankModel.DBean.ListBean>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            var lastClickTime = getTagTime(tagView)
            var currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > delayMillis || tagView is Checkable) {
                setTagTime(tagView, currentTime)
                if (imageView != null && fragment.mActivity != null && !fragment.mActivity.isFinishing && !list[0].user_id.isNullOrEmpty()) {
                    HnUserHomeActivity.launch(fragment.mActivity, list[0].user_id)
                }
            }
        }

    }
    /**
     * Same debounce and checks, opening the profile of list[1]; needs a list of at least two
     * entries.
     */
    private class TwoTopSecondClickListener(
            private val tagView: View, private val delayMillis: Long,
            private val imageView: FrescoImageView,
            private val fragment: WelvoLixChildRankFragment,
            private val list: List<HnWelvoLixRankModel.DBean.ListBean>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            var lastClickTime = getTagTime(tagView)
            var currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > delayMillis || tagView is Checkable) {
                setTagTime(tagView, currentTime)
                if (imageView != null && fragment.mActivity != null && !fragment.mActivity.isFinishing && !list[1].user_id.isNullOrEmpty()) {
                    HnUserHomeActivity.launch(fragment.mActivity, list[1].user_id)
                }
            }
        }

    }
    /**
     * Same debounce and checks, opening the profile of list[0] in the three-entry header.
     */
    private class ThreeTopFirstClickListener(

            private val tagView: View, private val delayMillis: Long,
            private val imageView: FrescoImageView,
            private val fragment: WelvoLixChildRankFragment,
            private val list: List<HnWelvoLixRankModel.DBean.ListBean>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            var lastClickTime = getTagTime(tagView)
            var currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > delayMillis || tagView is Checkable) {
                setTagTime(tagView, currentTime)
                if (imageView != null && fragment.mActivity != null && !fragment.mActivity.isFinishing && !list[0].user_id.isNullOrEmpty()) {
                    HnUserHomeActivity.launch(fragment.mActivity, list[0].user_id)
                }
            }
        }

    }
    /**
     * Same debounce and checks, opening the profile of list[1] in the three-entry header.
     */
    private class ThreeTopSecondClickListener(
            private val tagView: View, private val delayMillis: Long,
            private val imageView: FrescoImageView,
            private val fragment: WelvoLixChildRankFragment,
            private val list: List<HnWelvoLixRankModel.DBean.ListBean>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            var lastClickTime = getTagTime(tagView)
            var currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > delayMillis || tagView is Checkable) {
                setTagTime(tagView, currentTime)
                if (imageView != null && fragment.mActivity != null && !fragment.mActivity.isFinishing && !list[1].user_id.isNullOrEmpty()) {
                    HnUserHomeActivity.launch(fragment.mActivity, list[1].user_id)
                }
            }
        }

    }
    /**
     * Same debounce and checks, opening the profile of list[2]; needs a list of three entries, as
     * passed by requestSuccess.
     */
    private class ThreeTopThirdClickListener(
            private val tagView: View, private val delayMillis: Long,
            private val imageView: FrescoImageView,
            private val fragment: WelvoLixChildRankFragment,
            private val list: List<HnWelvoLixRankModel.DBean.ListBean>
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            var lastClickTime = getTagTime(tagView)
            var currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > delayMillis || tagView is Checkable) {
                setTagTime(tagView, currentTime)
                if (imageView != null && fragment.mActivity != null && !fragment.mActivity.isFinishing && !list[2].user_id.isNullOrEmpty()) {
                    HnUserHomeActivity.launch(fragment.mActivity, list[2].user_id)
                }
            }
        }

    }
}
