package com.bellenor.live.newcore.ui.module.bottomcontrol;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

/**
 * Opens links with a Telegram client when possible and falls back to the browser.
 */
public final class BottomControlTelegram {

    public static final BottomControlTelegram INSTANCE = new BottomControlTelegram();

    /**
     * Client packages are tried in this order, so the first installed one wins.
     */
    private static final List<String> TELEGRAM_PACKAGES = CollectionsKt.k(new String[]{"org.telegram.messenger", "org.thunderdog.challegram", "org.telegram.plus", "org.telegram.messenger.web"});

    private BottomControlTelegram() {
    }

    /**
     * The prefix check runs on a lowercased copy, so it ignores case. Other subdomains, such as
     * web.t.me, don't match.
     */
    private final boolean isTelegramWebUrl(String raw) {
        String lower = raw.toLowerCase(Locale.ROOT);
        Intrinsics.d(lower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return StringsKt.w(lower, "https://t.me/", false, 2, null) || StringsKt.w(lower, "http://t.me/", false, 2, null) || StringsKt.w(lower, "t.me/", false, 2, null) || StringsKt.w(lower, "https://telegram.me/", false, 2, null) || StringsKt.w(lower, "http://telegram.me/", false, 2, null) || StringsKt.w(lower, "telegram.me/", false, 2, null);
    }

    private final String normalizeUrl(String raw) {
        return (StringsKt.v(raw, "http://", true) || StringsKt.v(raw, "https://", true) || StringsKt.v(raw, "tg://", true)) ? raw : "https://" + raw;
    }

    private final boolean isTelegramInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        // A resolve deep link only serves as a probe; any listed package that can handle VIEW on
        // it counts as installed.
        Intent probe = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=telegram"));
        for (String pkg : TELEGRAM_PACKAGES) {
            probe.setPackage(pkg);
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY.
            if (pm.resolveActivity(probe, 65536) != null) {
                return true;
            }
        }
        return false;
    }

    private final boolean openTelegramGroupWebUrl(Context context, String url) {
        Uri deepLink = buildGroupDeepLinkFromWebUrl(url);
        return deepLink != null && openTelegramDeepLink(context, deepLink);
    }

    private final Uri buildGroupDeepLinkFromWebUrl(String url) {
        Object obj;
        try {
            Result.Companion companion = Result.Companion;
            obj = Uri.parse(normalizeUrl(url));
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            obj = ResultKt.createFailure(th);
        }
        if (Result.f(obj)) {
            obj = null;
        }
        Uri uri = (Uri) obj;
        if (uri == null) {
            return null;
        }
        String host = uri.getHost();
        if (host == null) {
            host = "";
        }
        String loweredHost = host.toLowerCase(Locale.ROOT);
        Intrinsics.d(loweredHost, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        List<String> segments = uri.getPathSegments();
        // Only exact hosts t.me and telegram.me are accepted, after lowercasing.
        if (!Intrinsics.areEqual(loweredHost, "t.me") && !Intrinsics.areEqual(loweredHost, "telegram.me")) {
            return null;
        }
        if (segments.isEmpty()) {
            return null;
        }
        Intrinsics.d(segments, "segments");
        String first = CollectionsKt.O(segments);
        if (first == null) {
            first = "";
        }
        String raw = first;
        if (StringsKt.w(raw, "+", false, 2, null)) {
            String invite = StringsKt.c0(raw, "+");
            if (StringsKt.o(invite)) {
                return null;
            }
            return Uri.parse("tg://join?invite=" + invite);
        }
        // "t.me/joinchat/abc" also becomes a join link, using the second path segment.
        if (StringsKt.n(raw, "joinchat", true) && segments.size() >= 2) {
            String pathInvite = segments.get(1);
            Intrinsics.d(pathInvite, "invite");
            String joinInvite = pathInvite;
            if (StringsKt.o(joinInvite)) {
                return null;
            }
            return Uri.parse("tg://join?invite=" + joinInvite);
        }
        if (StringsKt.o(raw)) {
            return null;
        }
        // Any other first segment is treated as a username, so "t.me/foo/12" resolves domain foo
        // and the rest of the path is dropped.
        return Uri.parse("tg://resolve?domain=" + raw);
    }

    private final boolean openTelegramDeepLink(Context context, Uri deepLink) {
        for (String pkg : TELEGRAM_PACKAGES) {
            try {
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an activity.
                Intent intent = new Intent("android.intent.action.VIEW", deepLink).setPackage(pkg).addFlags(268435456);
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
            } catch (IllegalArgumentException e2) {
            }
        }
        return false;
    }

    private final boolean openWeb(Context context, String url) {
        boolean blank;
        Object obj;
        blank = StringsKt.o(url);
        if (blank) {
            return false;
        }
        Uri uriParse = (StringsKt.v(url, "http://", true) || StringsKt.v(url, "https://", true) || StringsKt.v(url, "tg://", true)) ? Uri.parse(url) : Uri.parse("https://" + url);
        Uri uri = uriParse;
        try {
            Result.Companion companion = Result.Companion;
            context.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(268435456));
            obj = Boolean.TRUE;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            obj = ResultKt.createFailure(th);
        }
        // Any failure to start an activity turns into false instead of an exception.
        return ((Boolean) (Result.f(obj) ? false : obj)).booleanValue();
    }

    /**
     * A null or whitespace-only url trims to empty, and openWeb then returns false.
     */
    public final boolean open(Context context, String url) {
        Intrinsics.e(context, "context");
        String str = url;
        if (str != null) {
            str = StringsKt.E0(str).toString();
        }
        if (str == null) {
            str = "";
        }
        return openWeb(context, str);
    }

    public final boolean openGroup(Context context, String url) {
        Intrinsics.e(context, "context");
        String str = url;
        if (str != null) {
            str = StringsKt.E0(str).toString();
        }
        if (str == null) {
            str = "";
        }
        String trimmed = str;
        if (StringsKt.o(trimmed)) {
            return false;
        }
        if (StringsKt.v(trimmed, "tg://", true)) {
            if (INSTANCE.isTelegramInstalled(context)) {
                Uri uri = Uri.parse(trimmed);
                Intrinsics.d(uri, "parse(link)");
                return INSTANCE.openTelegramDeepLink(context, uri);
            }
            String web = INSTANCE.buildWebUrlFromTelegramUri(trimmed);
            return web != null && INSTANCE.openWeb(context, web);
        }
        // Non-Telegram URLs go straight to the browser.
        if (!INSTANCE.isTelegramWebUrl(trimmed)) {
            return INSTANCE.openWeb(context, INSTANCE.normalizeUrl(trimmed));
        }
        String web2 = INSTANCE.normalizeUrl(trimmed);
        if (!INSTANCE.isTelegramInstalled(context)) {
            return INSTANCE.openWeb(context, web2);
        }
        // If no client package accepts the deep link, the web URL is opened as a fallback.
        return INSTANCE.openTelegramGroupWebUrl(context, web2) || INSTANCE.openWeb(context, web2);
    }

    private final String buildWebUrlFromTelegramUri(String link) {
        Object obj;
        try {
            Result.Companion companion = Result.Companion;
            obj = Uri.parse(link);
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            obj = ResultKt.createFailure(th);
        }
        if (Result.f(obj)) {
            obj = null;
        }
        Uri uri = (Uri) obj;
        if (uri == null) {
            return null;
        }
        if (!StringsKt.n(uri.getScheme(), "tg", true)) {
            return null;
        }
        String host = uri.getHost();
        if (host == null) {
            host = "";
        }
        String loweredHost = host.toLowerCase(Locale.ROOT);
        Intrinsics.d(loweredHost, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String invite = "";
        if (Intrinsics.areEqual(loweredHost, "join")) {
            String inviteParam = uri.getQueryParameter("invite");
            if (inviteParam != null) {
                invite = StringsKt.E0(inviteParam).toString();
            }
            if (!StringsKt.o(invite)) {
                return "https://t.me/+" + invite;
            }
            return null;
        }
        if (Intrinsics.areEqual(loweredHost, "resolve")) {
            String domainParam = uri.getQueryParameter("domain");
            if (domainParam != null) {
                invite = StringsKt.E0(domainParam).toString();
            }
            if (!StringsKt.o(invite)) {
                return "https://t.me/" + invite;
            }
            return null;
        }
        // Any other tg host, such as msg, has no web form here and returns null.
        return null;
    }
}
