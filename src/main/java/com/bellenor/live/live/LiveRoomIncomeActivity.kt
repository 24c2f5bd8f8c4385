/*
 * Shows a live room's income summary for one month and lets the user step back through the last
 * few months. Arrow clicks move mCurrentYear and mCurrentMonth and send a "yyyy-MM-01" string
 * through getData to HnRoomBiz. The refresh button and getInitData send an empty string instead.
 * Results come back to requestSuccess or requestFail, because this activity registers itself as
 * the listener. requestSuccess replaces the year and month with the response's year_month, so the
 * month shown always follows the server, then fills the text views and the list.
 */
package com.bellenor.live.live

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.color.LateInitDelegate
import app.color.setDebouncedClickListener
import app.util.Logger
import app.util.ToastUtils
import app.util.ZodiacUtils
import com.hn.library.base.BaseActivity
import com.hn.library.control.HnAppConfigUtil
import com.hn.library.recycler.HnLinearLayoutManager
import com.seldarel.model.HnLiveRoomIncomeModel
import com.bellenor.live.R
import com.bellenor.live.biz.HnRoomBiz
import com.bellenor.live.live.adapter.HnLiveRoomIncomeChildAdapter
import com.hn.library.base.RequestCallback
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class LiveRoomIncomeActivity : BaseActivity(), RequestCallback {
    override fun getContentViewId() = com.teamgame.top.R.layout.activity_live_room_income

    /**
     * mCheckNum counts how many more months the user may still step back. It starts at
     * mMaxCheckNum, which marks the starting month, and stays within 0..mMaxCheckNum. With the
     * value 2, three months can be viewed, which is why the limit toast passes mMaxCheckNum + 1 =
     * 3.
     */
    private val mMaxCheckNum = 2 // 可以往回退几个月
    private var mCheckNum = mMaxCheckNum

    /**
     * Created on first use with this activity as listener, so every result arrives in
     * requestSuccess or requestFail.
     */
    private val mRoomBiz : HnRoomBiz by lazy {
        val biz = HnRoomBiz(this)
        biz.setListener(this)
        biz
    }

    /**
     * A missing extra gives an empty room id, which is still sent with each request.
     */
    private val roomId : String by lazy { intent?.getStringExtra(ROOM_ID) ?: "" }

    /**
     * Month is 1..12, not Calendar's 0-based value. It is seeded in onCreateNew and overwritten by
     * every successful response.
     */
    private var mCurrentMonth by LateInitDelegate<Int>()
    private var mCurrentYear by LateInitDelegate<Int>()

    // 格式化月份和年
    private fun formatMonthYear(year: Int, month: Int): String {
        // For month 3, Calendar.MONTH becomes 2 and months[2] is "March", giving "March " followed
        // by the year.
        val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1) // 注意月份从0开始
            set(Calendar.DAY_OF_MONTH, 1)
        }

        val monthName = DateFormatSymbols.getInstance(Locale.ENGLISH).months[calendar.get(Calendar.MONTH)]
        return "$monthName $year"
    }

    /**
     * For example, 3725 seconds gives 1 h, 2 min, 5 s and uses the h:m:s string. 125 seconds gives
     * 0 hours, so the m:s string gets 2 and 5.
     */
    private fun formatStreamDuration(totalSeconds: Long): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            getString(com.teamgame.top.R.string.live_room_income_duration_hms, hours, minutes, seconds)
        } else {
            getString(com.teamgame.top.R.string.live_room_income_duration_ms, minutes, seconds)
        }
    }


    /**
     * The time is either empty (initial load or refresh) or the first day of a month; the
     * displayed month is then taken from the response.
     */
    fun getData(time : String) {
        showDoing("liveRoomIncome", null)
        Logger.d("","直播房收益请求时间："+time)
        mRoomBiz.getRoomIncome(roomId, time)
    }

    private fun initEvent() {
        // The spin started here is stopped in requestSuccess or requestFail. Resetting mCheckNum
        // makes the refreshed month count as the starting month again.
        findViewById<ImageView>(R.id.ivRefresh)?.setDebouncedClickListener{
            findViewById<ImageView>(R.id.ivRefresh)?.let {
                val mAnimation = AnimationUtils.loadAnimation(this, com.teamgame.top.R.anim.anim_rotate_from_self)
                mAnimation.interpolator = LinearInterpolator()
                it.startAnimation(mAnimation)
            }
            mCheckNum = mMaxCheckNum
            getInitData()
        }
        findViewById<ImageView>(R.id.ivToLeft)?.setDebouncedClickListener{
            try {
                // The counter is decremented first. If it drops below 0, it is put back to 0 and
                // no request is sent.
                mCheckNum--
                if(mCheckNum < 0){
                    mCheckNum = 0
                    ToastUtils.showToast(getString(com.teamgame.top.R.string.live_room_income_max_months, mMaxCheckNum + 1))
                    return@setDebouncedClickListener // 超过最大
                }
                // Stepping back from January makes the month 0, so the year is decremented and the
                // month set to 12.
                mCurrentMonth--
                if(mCurrentMonth < 0){
                    ToastUtils.showToast(getString(com.teamgame.top.R.string.live_room_income_error_retry))
                } else if(mCurrentMonth == 0){
                    mCurrentYear--
                    mCurrentMonth = 12
                }
                // Months below 10 are zero-padded, so month 3 gives the year followed by "-03-01".
                getData(mCurrentYear.toString()+ "-" + (if(mCurrentMonth < 10) "0$mCurrentMonth" else "$mCurrentMonth") + "-01")
            } catch (e: Exception) {
                ToastUtils.showToast(getString(com.teamgame.top.R.string.live_room_income_system_error))
            }
        }
        findViewById<ImageView>(R.id.ivToRight)?.setDebouncedClickListener{
            try {
                // Once back at mMaxCheckNum the user is on the starting month, so any further step
                // forward is undone and refused.
                mCheckNum++
                if(mCheckNum > mMaxCheckNum){
                    mCheckNum--
                    ToastUtils.showToast(getString(com.teamgame.top.R.string.live_room_income_future_month))
                    return@setDebouncedClickListener // 超过最大
                }
                // Stepping forward from December gives 13, which becomes month 1 of the next year.
                mCurrentMonth++
                if(mCurrentMonth <= 0){
                    ToastUtils.showToast(getString(com.teamgame.top.R.string.live_room_income_error_retry))
                } else if(mCurrentMonth > 12){
                    mCurrentYear++
                    mCurrentMonth -= 12
                }
                getData(mCurrentYear.toString()+ "-" + (if(mCurrentMonth < 10) "0$mCurrentMonth" else "$mCurrentMonth") + "-01")
            } catch (e: Exception) {
                ToastUtils.showToast(getString(com.teamgame.top.R.string.live_room_income_system_error))
            }
        }
    }

    /**
     * Built on first use, with the shared empty layout attached as the adapter's empty view.
     */
    private val mAdapter by lazy {
        val adapter = HnLiveRoomIncomeChildAdapter()
        val emptyView = layoutInflater.inflate(com.teamgame.top.R.layout.common_empty_layout,null)
        adapter.setEmptyView(emptyView)
        adapter
    }

    private fun initIncomeRv() {
        findViewById<RecyclerView>(R.id.rvIncomeInfo)!!.run {
            this.layoutManager = object : HnLinearLayoutManager(this@LiveRoomIncomeActivity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            this.adapter = mAdapter

            // Hands scrolling to the parent at the list's edges. isScrollToTop records whether the
            // last scroll had dy > 0. At the first item, nested scrolling is on only if the last
            // move was not dy > 0. At the last item, it is on only if it was. Anywhere between, it
            // is always on. Any exception here is ignored.
            addOnScrollListener(object:RecyclerView.OnScrollListener() {
                private var isScrollToTop = false

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    try {
                        // This reads the RecyclerView's own layout manager, set above as an
                        // HnLinearLayoutManager.
                        val layoutManager = layoutManager as HnLinearLayoutManager
                        if(layoutManager.findFirstCompletelyVisibleItemPosition() == 0){
                            isNestedScrollingEnabled = !isScrollToTop
                        }else if(layoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() -1){
                            isNestedScrollingEnabled = isScrollToTop
                        }else{
                            isNestedScrollingEnabled = true
                        }
                    }catch (e : Exception){
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    isScrollToTop = dy > 0
                }
            })
        }
    }

    override fun onCreateNew(view: Bundle?) {
        setMainColorTitleBar()
        setTitle(getString(com.teamgame.top.R.string.live_room_income_title))
        setShowBack(true)

        findViewById<TextView>(R.id.tvCoinName)!!.text = getString(com.teamgame.top.R.string.live_room_income_total, HnAppConfigUtil.getDefaultCoinName())

        // The list is set up and the month is seeded before the click handlers are installed,
        // since those handlers read the month fields.
        initIncomeRv()
        mCurrentMonth = ZodiacUtils.getCurrentMonth()
        mCurrentYear = ZodiacUtils.getCurrentYear()
        initEvent()
    }

    /**
     * Requests with an empty time. The refresh button also calls this.
     */
    override fun getInitData() {
        getData("")
    }

    override fun requestSuccess(
        tag: String?,
        url: String?,
        data: Any?
    ) {
        // Responses that arrive after the activity has started finishing are ignored.
        if(isFinishing)return

        findViewById<ImageView>(R.id.ivRefresh)?.clearAnimation()
        done()
        (data as HnLiveRoomIncomeModel).d.run {
            // year_month is split on '-', and its first two parts are parsed as year and month. A
            // part that is not numeric makes toInt throw.
            this.year_month.split("-").run {
                mCurrentYear = this[0].toInt()
                mCurrentMonth = this[1].toInt()
            }

            findViewById<TextView>(R.id.tvTotalCoin)!!.text = this.total_live_dot
            findViewById<TextView>(R.id.tvTodayIncome)!!.text = this.today_live_dot
            // The durations are whole seconds, converted to Long for formatStreamDuration.
            findViewById<TextView>(R.id.tvTodayTime)!!.text = formatStreamDuration(this.today_live_duration.toLong())
            findViewById<TextView>(R.id.tvYesterdayIncome)!!.text = this.yesterday_live_dot
            findViewById<TextView>(R.id.tvYesterdayTime)!!.text = formatStreamDuration(this.yesterday_live_duration.toLong())
            findViewById<TextView>(R.id.tvDateTitle)!!.text = formatMonthYear(mCurrentYear, mCurrentMonth)
            findViewById<TextView>(R.id.tvTotalIncome)!!.text = this.month_total_dot
            findViewById<TextView>(R.id.tvNowDay)!!.text = getString(com.teamgame.top.R.string.live_room_income_days_count, this.online_day_number)
            findViewById<TextView>(R.id.tvGetDays)!!.text = getString(com.teamgame.top.R.string.live_room_income_days_count, this.accomplish_day_number)

            // Replaces the list with the selected month's rows.
            mAdapter.setList(this.month_list)
        }
    }

    override fun requestFail(
        tag: String?,
        code: Int,
        message: String?
    ) {
        if(isFinishing && message == null && message == "")return

        // Stops the refresh spin and shows the server message as a toast.
        findViewById<ImageView>(R.id.ivRefresh)?.clearAnimation()
        done()
        ToastUtils.showToast(message)
    }

    override fun requesting() {}

    companion object {
        const val ROOM_ID = "roomId"

        /**
         * Opens this screen for a room. The id is read back lazily through ROOM_ID.
         */
        fun actionStart(activity: Activity, roomId: String) {
            activity.startActivity(
                Intent(activity, LiveRoomIncomeActivity::class.java).putExtra(ROOM_ID, roomId)
            )
        }
    }

}
