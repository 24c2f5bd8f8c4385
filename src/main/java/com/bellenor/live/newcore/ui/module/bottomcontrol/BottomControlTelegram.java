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

public final class BottomControlTelegram {

    public static final BottomControlTelegram INSTANCE = new BottomControlTelegram();

    /**
     * Packages are tried in this order, both when probing for an install and when launching a deep
     * link.
     */
    private static final List<String> TELEGRAM_PACKAGES = CollectionsKt.listOf(new String[]{"org.telegram.messenger", "org.thunderdog.challegram", "org.telegram.plus", "org.telegram.messenger.web"});

    private BottomControlTelegram() {
    }

    private final boolean isTelegramWebUrl(String raw) {
        String lower = raw.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return lower.startsWith("https://t.me/") || lower.startsWith("http://t.me/") || lower.startsWith("t.me/") || lower.startsWith("https://telegram.me/") || lower.startsWith("http://telegram.me/") || lower.startsWith("telegram.me/");
    }

    private final String normalizeUrl(String raw) {
        return (StringsKt.startsWith(raw, "http://", true) || StringsKt.startsWith(raw, "https://", true) || StringsKt.startsWith(raw, "tg://", true)) ? raw : "https://" + raw;
    }

    private final boolean isTelegramInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent probe = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=telegram"));
        for (String pkg : TELEGRAM_PACKAGES) {
            probe.setPackage(pkg);
            // Returns true at the first package that resolves the probe.
            if (pm.resolveActivity(probe, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return true;
            }
        }
        return false;
    }

    private final boolean openTelegramGroupWebUrl(Context context, String url) {
        Uri deepLink = buildGroupDeepLinkFromWebUrl(url);
        // False when the url yields no deep link or no package accepts it.
        return deepLink != null && openTelegramDeepLink(context, deepLink);
    }

    private final Uri buildGroupDeepLinkFromWebUrl(String url) {
        Object parsed;
        try {
            Result.Companion companion = Result.Companion;
            parsed = Uri.parse(normalizeUrl(url));
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            parsed = ResultKt.createFailure(th);
        }
        // If parsing throws, the failure is turned into null and no deep link is built.
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        Uri uri = (Uri) parsed;
        if (uri == null) {
            return null;
        }
        String host = uri.getHost();
        if (host == null) {
            host = "";
        }
        String loweredHost = host.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(loweredHost, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        List<String> segments = uri.getPathSegments();
        // Only the hosts t.me and telegram.me, in any case, are accepted.
        if (!Intrinsics.areEqual(loweredHost, "t.me") && !Intrinsics.areEqual(loweredHost, "telegram.me")) {
            return null;
        }
        if (segments.isEmpty()) {
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(segments, "segments");
        String raw = CollectionsKt.firstOrNull(segments);
        if (raw == null) {
            raw = "";
        }
        if (raw.startsWith("+")) {
            String invite = StringsKt.removePrefix(raw, "+");
            if (StringsKt.isBlank(invite)) {
                return null;
            }
            return Uri.parse("tg://join?invite=" + invite);
        }
        // A bare "joinchat" with no second segment skips this branch and is treated as a public
        // name.
        if (StringsKt.equals(raw, "joinchat", true) && segments.size() >= 2) {
            String pathInvite = segments.get(1);
            Intrinsics.checkNotNullExpressionValue(pathInvite, "invite");
            if (StringsKt.isBlank(pathInvite)) {
                return null;
            }
            return Uri.parse("tg://join?invite=" + pathInvite);
        }
        if (StringsKt.isBlank(raw)) {
            return null;
        }
        return Uri.parse("tg://resolve?domain=" + raw);
    }

    private final boolean openTelegramDeepLink(Context context, Uri deepLink) {
        // Each package is tried in turn; a missing activity or a rejected argument moves on to the
        // next one, and false means none started.
        for (String pkg : TELEGRAM_PACKAGES) {
            try {
                // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity.
                Intent intent = new Intent("android.intent.action.VIEW", deepLink).setPackage(pkg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
            } catch (IllegalArgumentException e2) {
            }
        }
        return false;
    }

    private final boolean openWeb(Context context, String url) {
        Object opened;
        if (StringsKt.isBlank(url)) {
            return false;
        }
        Uri uri = (StringsKt.startsWith(url, "http://", true) || StringsKt.startsWith(url, "https://", true) || StringsKt.startsWith(url, "tg://", true)) ? Uri.parse(url) : Uri.parse("https://" + url);
        try {
            Result.Companion companion = Result.Companion;
            context.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            opened = Boolean.TRUE;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            opened = ResultKt.createFailure(th);
        }
        // Any error from startActivity is caught and reported as false.
        return ((Boolean) (opened instanceof Result.Failure ? false : opened)).booleanValue();
    }

    public final boolean open(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null url is treated as empty and surrounding whitespace is trimmed, so a null or blank
        // url returns false from openWeb.
        String trimmed = url;
        if (trimmed != null) {
            trimmed = StringsKt.trim(trimmed).toString();
        }
        if (trimmed == null) {
            trimmed = "";
        }
        return openWeb(context, trimmed);
    }

    public final boolean openGroup(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        String trimmed = url;
        if (trimmed != null) {
            trimmed = StringsKt.trim(trimmed).toString();
        }
        if (trimmed == null) {
            trimmed = "";
        }
        if (StringsKt.isBlank(trimmed)) {
            return false;
        }
        if (StringsKt.startsWith(trimmed, "tg://", true)) {
            if (INSTANCE.isTelegramInstalled(context)) {
                Uri uri = Uri.parse(trimmed);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(link)");
                return INSTANCE.openTelegramDeepLink(context, uri);
            }
            String web = INSTANCE.buildWebUrlFromTelegramUri(trimmed);
            return web != null && INSTANCE.openWeb(context, web);
        }
        // Links that are not Telegram web urls go to the browser.
        if (!INSTANCE.isTelegramWebUrl(trimmed)) {
            return INSTANCE.openWeb(context, INSTANCE.normalizeUrl(trimmed));
        }
        String web2 = INSTANCE.normalizeUrl(trimmed);
        // Without Telegram installed, the web link goes straight to the browser.
        if (!INSTANCE.isTelegramInstalled(context)) {
            return INSTANCE.openWeb(context, web2);
        }
        // Falls back to the browser when no deep link can be built or none of the packages opens
        // it.
        return INSTANCE.openTelegramGroupWebUrl(context, web2) || INSTANCE.openWeb(context, web2);
    }

    private final String buildWebUrlFromTelegramUri(String link) {
        Object parsed;
        try {
            Result.Companion companion = Result.Companion;
            parsed = Uri.parse(link);
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            parsed = ResultKt.createFailure(th);
        }
        if (parsed instanceof Result.Failure) {
            parsed = null;
        }
        Uri uri = (Uri) parsed;
        if (uri == null) {
            return null;
        }
        // Only tg scheme links are converted; any other scheme gives null.
        if (!StringsKt.equals(uri.getScheme(), "tg", true)) {
            return null;
        }
        String host = uri.getHost();
        if (host == null) {
            host = "";
        }
        String loweredHost = host.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(loweredHost, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String invite = "";
        if (Intrinsics.areEqual(loweredHost, "join")) {
            String inviteParam = uri.getQueryParameter("invite");
            if (inviteParam != null) {
                invite = StringsKt.trim(inviteParam).toString();
            }
            if (!StringsKt.isBlank(invite)) {
                return "https://t.me/+" + invite;
            }
            return null;
        }
        if (Intrinsics.areEqual(loweredHost, "resolve")) {
            String domainParam = uri.getQueryParameter("domain");
            if (domainParam != null) {
                invite = StringsKt.trim(domainParam).toString();
            }
            if (!StringsKt.isBlank(invite)) {
                return "https://t.me/" + invite;
            }
            return null;
        }
        return null;
    }
}
