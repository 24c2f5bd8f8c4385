/*
 * Shows a customer service chat in a RecyclerView with three row kinds: a FAQ welcome card, the
 * user's messages and a bot fallback reply. submit replaces the message list and the shared
 * content, then redraws. getItemViewType maps each message to 0, 1 or 2, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder casts the holder by the same message test and
 * fills it from the shared content, so these three methods must stay in step or the casts fail.
 */
package customerservice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CsBotWelcomeBinding;
import app.ui.binding.CsMessageBotBinding;
import app.ui.binding.CsMessageUserBinding;

import com.bumptech.glide.Glide;
import com.hn.library.config.NetConstant;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import avatar.AvatarCropTransform;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Runs when a FAQ card's contact button is tapped; every FAQ row gets this same callback.
     */
    public final Function0<Unit> onContactClick;
    public List<? extends ChatMessage2> messages;
    /**
     * Shared by every FaqList row; an empty list leaves the card's FAQ text empty.
     */
    public List<FaqItem> faqList;
    /**
     * Used for every user row, since a UserText message carries only its text.
     */
    public String userAvatarUrl;
    public String fallbackReplyText;

    public static final class UserTextViewHolder extends RecyclerView.ViewHolder {
        public final CsMessageUserBinding binding;

        public UserTextViewHolder(CsMessageUserBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * The avatar is loaded only when the URL returned by trim is not empty. An empty URL
         * skips the load entirely.
         */
        public final void bindUserText(String content, String avatarUrl) {
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter(avatarUrl, "avatarUrl");
            this.binding.tvContent.setText(content);
            String url = StringsKt.trim(avatarUrl).toString();
            if (url.length() > 0) {
                // The trimmed URL goes through NetConstant.setImageUriMid. Glide then loads the
                // result into ivUserAvatar with an AvatarCropTransform built from the row's
                // Context.
                Glide.with(this.binding.ivUserAvatar).load(NetConstant.setImageUriMid(url)).transform(new AvatarCropTransform(this.binding.getRoot().getContext())).into(this.binding.ivUserAvatar);
            }
        }
    }

    public static final class FallbackViewHolder extends RecyclerView.ViewHolder {
        public final CsMessageBotBinding binding;

        public FallbackViewHolder(CsMessageBotBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bindFallback(String content) {
            Intrinsics.checkNotNullParameter(content, "content");
            TextView tvContent = this.binding.tvContent;
            tvContent.setText(content);
        }
    }

    public static final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final CsBotWelcomeBinding binding;

        public FaqViewHolder(CsBotWelcomeBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Static bridge for the click lambda in bindFaqs; it ignores the clicked View and runs the
         * callback with no arguments.
         */
        public static final void handleContactClick(Function0 onContactClick, View v) {
            Intrinsics.checkNotNullParameter(onContactClick, "$onContactClick");
            onContactClick.invoke();
        }

        public final void bindFaqs(List<FaqItem> faqList, Function0<Unit> onContactClick) {
            Intrinsics.checkNotNullParameter(faqList, "faqList");
            Intrinsics.checkNotNullParameter(onContactClick, "onContactClick");
            TextView tvFaqList = this.binding.tvFaqList;
            // Sized to faqList's size, since a List is a Collection and collectionSizeOrDefault
            // falls back to 10 only for non-collections.
            List items = new ArrayList(CollectionsKt.collectionSizeOrDefault(faqList, 10));
            int index = 0;
            for (FaqItem item : faqList) {
                int nextIndex = index + 1;
                // index grows by one per item, so a negative value means int overflow;
                // throwIndexOverflow throws before the numbering wraps.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Numbers start at 1: titles "Refunds" and "Login" give the lines "1. Refunds" and
                // "2. Login".
                items.add(((index + 1) + ". " + item.getTitle()));
                index = nextIndex;
            }
            // Lines are joined with newlines and no prefix or postfix. Limit -1 means no
            // truncation, so the "..." marker is never added.
            tvFaqList.setText(CollectionsKt.joinToString(items, "\n", "", "", -1, "...", null));
            // Each bind replaces the listener from an earlier bind, so a recycled holder calls the
            // current callback.
            this.binding.btnContactService.setOnClickListener((view) -> handleContactClick(onContactClick, view));
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ChatAdapter(Function0<Unit> onContactClick) {
        Intrinsics.checkNotNullParameter(onContactClick, "onContactClick");
        this.onContactClick = onContactClick;
        // Empty defaults keep the count at zero and the shared content non-null until the first
        // submit.
        this.messages = CollectionsKt.emptyList();
        this.faqList = CollectionsKt.emptyList();
        this.userAvatarUrl = "";
        this.fallbackReplyText = "";
    }

    public final void submit(List<? extends ChatMessage2> messages, List<FaqItem> faqList, String userAvatarUrl, String fallbackReplyText) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        Intrinsics.checkNotNullParameter(faqList, "faqList");
        Intrinsics.checkNotNullParameter(userAvatarUrl, "userAvatarUrl");
        Intrinsics.checkNotNullParameter(fallbackReplyText, "fallbackReplyText");
        this.messages = messages;
        this.faqList = faqList;
        this.userAvatarUrl = userAvatarUrl;
        this.fallbackReplyText = fallbackReplyText;
        // The arguments are kept by reference, not copied. Rebinding every row is needed because
        // the avatar, FAQ and fallback content can change even for rows whose message stayed the
        // same.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For messages [FaqList.INSTANCE, UserText("hi"), Fallback.INSTANCE] this returns 0, 1 and
        // 2. The singletons are matched through equals, which they inherit as identity, so only
        // INSTANCE matches.
        ChatMessage2 message = (ChatMessage2) this.messages.get(position);
        if (Intrinsics.areEqual(message, ChatMessage2.FaqList.INSTANCE)) {
            return 0;
        } else if (message instanceof ChatMessage2.UserText) {
            return 1;
        } else {
            if (Intrinsics.areEqual(message, ChatMessage2.Fallback.INSTANCE)) {
                return 2;
            }
            // Any other ChatMessage2 subclass throws here. A new message kind therefore needs a
            // view type here, a case in onCreateViewHolder and a branch in onBindViewHolder.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ChatMessage2 message = (ChatMessage2) this.messages.get(position);
        // The casts rely on onCreateViewHolder having built the holder for this message kind:
        // FaqViewHolder for 0, UserTextViewHolder for 1, FallbackViewHolder otherwise.
        if (Intrinsics.areEqual(message, ChatMessage2.FaqList.INSTANCE)) {
            ((FaqViewHolder) holder).bindFaqs(this.faqList, this.onContactClick);
        } else if (message instanceof ChatMessage2.UserText) {
            ((ChatAdapter.UserTextViewHolder) holder).bindUserText(((ChatMessage2.UserText) message).getContent(), this.userAvatarUrl);
        } else if (Intrinsics.areEqual(message, ChatMessage2.Fallback.INSTANCE)) {
            ((ChatAdapter.FallbackViewHolder) holder).bindFallback(this.fallbackReplyText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 inflates the FAQ welcome card and 1 the user message; any other value, including
        // 2, inflates the bot message layout. attachToParent is false because RecyclerView
        // attaches the row itself.
        switch(viewType) {
            case 0:
                CsBotWelcomeBinding binding = CsBotWelcomeBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
                holder = new FaqViewHolder(binding);
                break;
            case 1:
                CsMessageUserBinding binding2 = CsMessageUserBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding2, "inflate(inflater, parent, false)");
                return new ChatAdapter.UserTextViewHolder(binding2);
            default:
                CsMessageBotBinding binding3 = CsMessageBotBinding.inflate(inflater, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding3, "inflate(inflater, parent, false)");
                return new ChatAdapter.FallbackViewHolder(binding3);
        }
        return holder;
    }

    static {
        new ChatAdapter.Companion(null);
    }
}
