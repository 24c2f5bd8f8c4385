/*
 * Writes debug log lines for page enter and leave events. Each report checks both ids, takes the
 * current time in seconds and hashes "<seconds>_<secret>" with MD5 as the sign value. It then logs
 * the page id, app id, user id, random value, user creation time and action. The two report
 * methods differ only in the action word, and all three methods lock on the single INSTANCE.
 */
package app.tracking;

import kotlin.Lazy;

import com.hn.library.control.HnUserControl;
import com.hn.library.utils.EncryptUtils;

import app.util.Logger;

import kotlin.text.StringsKt;

public final class PageTracker {
    public static final PageTracker INSTANCE;

    /**
     * Evaluating it runs NoOpAction once and caches Unit.
     */
    public static final Lazy noOpLazy;

    static {
        INSTANCE = new PageTracker();
        noOpLazy = kotlin.LazyKt.lazy(NoOpAction.INSTANCE);
    }

    // Last 8 digits of the current time in milliseconds
    public synchronized String shortTimestamp() {
        // For a 13-digit value such as 1234567890123 the result is "67890123"; any current
        // millisecond time has more than eight digits, so the substring start is never negative.
        String s = String.valueOf(System.currentTimeMillis());
        int length = s.length();
        return s.substring(length - 8, length);
    }

    /**
     * Null ids throw NullPointerException; blank ids end the call with nothing
     * logged.
     */
    public synchronized void reportLeave(String pageId, String random) {
        // The random value is checked for blankness before the page id; either one being blank
        // ends the call the same way.
        if (pageId == null) {
            throw new NullPointerException();
        } else if (random == null) {
            throw new NullPointerException();
        } else if (StringsKt.isBlank(random)) {
            return;
        } else {
            if (StringsKt.isBlank(pageId)) {
                return;
            }

            // Whole seconds; for 1234567890123 ms this gives 1234567890, and the hash input is
            // "1234567890_" followed by the secret.
            long timestamp = System.currentTimeMillis() / 1000;
            CharSequence userId = HnUserControl.getInstance().getUserId();

            // Only the MD5 of the secret and timestamp appears in the output, never the secret
            // itself.
            Logger.d(PageTracker.class.getSimpleName(), (
                    (((((("page_id：" + pageId) + "，action_category：leave --->\n headers -- > public_app_id：" + PageIds.accessor.getAppId()) + "，sign_timestamp：") + timestamp) + "，sign_value：")
                            + EncryptUtils.md5Encryp(timestamp + "_" + PageIds.accessor.getAppSecret())) + "\n body   -- > page_id：" + pageId) + "，user_id："
                            + (userId == null || userId.length() == 0 ? "" : HnUserControl.getInstance().getUserId()) + "，rand：" + random + "，user_create_time："
                            + HnUserControl.getInstance().getCreateTime() + "，action_category：leave"
            );

            return;
        }
    }

    /**
     * Same checks and output as reportLeave, with "enter" as the action word.
     */
    public synchronized void reportEnter(String pageId, String random) {
        if (pageId == null) {
            throw new NullPointerException();
        } else if (random == null) {
            throw new NullPointerException();
        } else if (StringsKt.isBlank(random)) {
            return;
        } else {
            if (StringsKt.isBlank(pageId)) {
                return;
            }

            // Same seconds-based timestamp and MD5 input as in reportLeave, so the two signatures
            // match for the same second.
            long timestamp = System.currentTimeMillis() / 1000;
            CharSequence userId = HnUserControl.getInstance().getUserId();

            Logger.d(PageTracker.class.getSimpleName(), (
                    (((((("page_id：" + pageId) + "，action_category：enter --->\n headers -- > public_app_id：" + PageIds.accessor.getAppId()) + "，sign_timestamp：") + timestamp) + "，sign_value：")
                            + EncryptUtils.md5Encryp(timestamp + "_" + PageIds.accessor.getAppSecret())) + "\n body   -- > page_id：" + pageId) + "，user_id："
                            + (userId == null || userId.length() == 0 ? "" : HnUserControl.getInstance().getUserId()) + "，rand：" + random + "，user_create_time："
                            +HnUserControl.getInstance().getCreateTime() + "，action_category：enter"
            );

            return;
        }
    }
}
