package com.bellenor.live.newcore.ui.startlive;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bellenor.live.newcore.ui.module.bottomcontrol.BottomControlTelegram;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CustomServiceAccountLauncher {
    public static final CustomServiceAccountLauncher INSTANCE = new CustomServiceAccountLauncher();
    /**
     * Candidate Telegram client packages, tried in this order both for the installed check and for
     * launching deep links.
     */
    private static final List<String> TELEGRAM_PACKAGES = CollectionsKt.listOf(new String[]{"org.telegram.messenger", "org.thunderdog.challegram", "org.telegram.plus", "org.telegram.messenger.web"});

    private CustomServiceAccountLauncher() {
    }

    private final Uri buildTelegramDeepLinkFromWebUrl(String url) {
        Uri parsed;
        try {
            parsed = Uri.parse(this.normalizeUrl(url));
        } catch (Throwable e) {
            parsed = null;
        }

        if (parsed == null) {
            return null;
        } else {
            String host = parsed.getHost();
            String lowerCase = host;
            if (host == null) {
                lowerCase = "";
            }

            String hostLower = lowerCase.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(hostLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            List<String> segments = parsed.getPathSegments();
            if (Intrinsics.areEqual(hostLower, "t.me") ? true : Intrinsics.areEqual(hostLower, "telegram.me")) {
                if (segments.isEmpty()) {
                    return null;
                } else {
                    Intrinsics.checkNotNullExpressionValue(segments, "segments");
                    String first = CollectionsKt.firstOrNull(segments);
                    if (first == null) {
                        first = "";
                    }

                    if (StringsKt.startsWith(first, "+", false)) {
                        String invite = StringsKt.substringAfter(first, "+", first);
                        Uri inviteUri = null;
                        if (!StringsKt.isBlank(invite)) {
                            inviteUri = Uri.parse("tg://join?invite=" + invite);
                        }

                        return inviteUri;
                    } else if (StringsKt.equals(first, "joinchat", true) && segments.size() >= 2) {
                        String invite = segments.get(1);
                        Intrinsics.checkNotNullExpressionValue(invite, "invite");
                        Uri inviteUri = null;
                        if (!StringsKt.isBlank(invite)) {
                            inviteUri = Uri.parse("tg://join?invite=" + invite);
                        }

                        return inviteUri;
                    } else if (StringsKt.isBlank(first)) {
                        return null;
                    } else {
                        return Uri.parse("tg://resolve?domain=" + first);
                    }
                }
            } else {
                return null;
            }
        }
    }

    private final String extractUsername(String account) {
        String username = null;
        if (StringsKt.startsWith(account, "@", false)) {
            account = StringsKt.trim(StringsKt.substringAfter(account, "@", account)).toString();
            boolean notBlank = !StringsKt.isBlank(account);
            if (notBlank) {
                username = account;
            }
        } else {
            if (this.hasUrlScheme(account)) {
                return null;
            }

            account = StringsKt.trim(account).toString();
            if (!StringsKt.isBlank(account)) {
                if (!StringsKt.contains(account, '/', false)) {
                    if (!StringsKt.contains(account, ':', false)) {
                        username = account;
                    }
                }
            }
        }

        return username;
    }

    private final String extractUsernameFromTelegramUri(String account) {
        Uri uri;
        try {
            uri = Uri.parse(account);
        } catch (Throwable e) {
            uri = null;
        }

        boolean hasDomain = false;
        if (uri == null) {
            return null;
        } else if (!StringsKt.equals(uri.getScheme(), "tg", true)) {
            return null;
        } else {
            String host = uri.getHost();
            String lowerCase = host;
            if (host == null) {
                lowerCase = "";
            }

            String hostLower = lowerCase.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(hostLower, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            if (!Intrinsics.areEqual(hostLower, "resolve")) {
                return null;
            } else {
                String domain = uri.getQueryParameter("domain");
                if (domain != null) {
                    String trimmed = StringsKt.trim(domain).toString();
                    if (trimmed != null && !StringsKt.isBlank(trimmed)) {
                        hasDomain = true;
                    } else {
                        hasDomain = false;
                    }

                    if (hasDomain) {
                        return trimmed;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    private final boolean hasUrlScheme(String value) {
        return StringsKt.startsWith(value, "http://", true) || StringsKt.startsWith(value, "https://", true) || StringsKt.startsWith(value, "tg://", true);
    }

    private final boolean isTelegramInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=telegram"));
        List<String> packages = TELEGRAM_PACKAGES;
        boolean isCollection = packages instanceof Collection;
        boolean installed = false;
        if (!isCollection || !packages.isEmpty()) {
            Iterator<String> iterator = packages.iterator();

            while (iterator.hasNext()) {
                intent.setPackage(iterator.next());
                boolean resolved;
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    resolved = true;
                } else {
                    resolved = false;
                }

                if (resolved) {
                    return true;
                }
            }

            return installed;
        } else {
            return installed;
        }
    }

    /**
     * Prefix test on the lower-cased text, with or without http(s); "t.me" with no trailing slash
     * does not match.
     */
    private final boolean isTelegramWebUrl(String url) {
        url = url.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(url, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        boolean matches;
        if (!StringsKt.startsWith(url, "https://t.me/", false) && !StringsKt.startsWith(url, "http://t.me/", false) && !StringsKt.startsWith(url, "t.me/", false) && !StringsKt.startsWith(url, "https://telegram.me/", false) && !StringsKt.startsWith(url, "http://telegram.me/", false) && !StringsKt.startsWith(url, "telegram.me/", false)) {
            matches = false;
        } else {
            matches = true;
        }

        return matches;
    }

    private final String normalizeUrl(String url) {
        String normalized;
        if (this.hasUrlScheme(url)) {
            normalized = url;
        } else {
            normalized = "https://" + url;
        }

        return normalized;
    }

    /**
     * Tries each listed package in order and stops at the first that starts. A missing activity or
     * a rejected intent moves on to the next package, and false means none worked. NEW_TASK allows
     * starting from a non-activity context.
     */
    private final boolean openTelegramDeepLink(Context context, Uri uri) {
        List<String> packages = TELEGRAM_PACKAGES;
        Iterator<String> iterator = packages.iterator();

        while (iterator.hasNext()) {
            String packageName = iterator.next();

            try {
                context.startActivity(new Intent("android.intent.action.VIEW", uri).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (ActivityNotFoundException e) {
            } catch (IllegalArgumentException e) {
            }
        }

        return false;
    }

    /**
     * False both when the link cannot be converted and when no package opens it, which lets the
     * caller fall back to the web.
     */
    private final boolean openTelegramWebUrl(Context context, String url) {
        Uri uri = buildTelegramDeepLinkFromWebUrl(url);
        return uri != null ? this.openTelegramDeepLink(context, uri) : false;
    }

    private final boolean openWebUrl(Context context, String url) {
        // Web fallback; its result is returned unchanged.
        return BottomControlTelegram.INSTANCE.open(context, url);
    }

    public final boolean open(Context context, String rawAccount) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rawAccount, "rawAccount");
        String account = StringsKt.trim(rawAccount).toString();
        if (StringsKt.isBlank(account)) {
            return false;
        } else {
            String username = this.extractUsername(account);
            boolean opened = false;
            if (username != null) {
                if (this.isTelegramInstalled(context)) {
                    Uri uri = Uri.parse("tg://resolve?domain=" + username);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(\"tg://resolve?domain=$username\")");
                    opened = this.openTelegramDeepLink(context, uri);
                } else {
                    opened = this.openWebUrl(context, "https://t.me/" + username);
                }

                return opened;
            }

            if (StringsKt.startsWith(account, "tg://", true)) {
                if (this.isTelegramInstalled(context)) {
                    Uri uri = Uri.parse(account);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(account)");
                    opened = this.openTelegramDeepLink(context, uri);
                } else {
                    username = this.extractUsernameFromTelegramUri(account);
                    if (username != null) {
                        opened = this.openWebUrl(context, "https://t.me/" + username);
                    }
                }

                return opened;
            } else if (this.isTelegramWebUrl(account)) {
                String url = this.normalizeUrl(account);
                if (this.isTelegramInstalled(context)) {
                    // With Telegram present, it first tries the converted deep link and, if that
                    // fails, opens the normalised web URL.
                    if (this.openTelegramWebUrl(context, url)) {
                        opened = true;
                    } else {
                        if (this.openWebUrl(context, url)) {
                            opened = true;
                        }
                    }
                } else {
                    opened = this.openWebUrl(context, url);
                }

                return opened;
            } else {
                return this.openWebUrl(context, this.normalizeUrl(account));
            }
        }
    }
}
