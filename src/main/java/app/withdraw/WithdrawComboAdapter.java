/*
 * RecyclerView adapter for withdrawal amount options. setItems replaces the whole list along with
 * the selected index and rebinds everything. Each row shows its amount after a rupee sign, with a
 * selected or normal background. Tapping a row only reports its position to onItemClick; the
 * adapter never changes the selection itself, so the caller has to call setItems again for a new
 * highlight to appear.
 */
package app.withdraw;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WithdrawAmountBinding;

import com.seldarel.model.HnWithdrawIndexModel.WithdrawComboBean;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

public final class WithdrawComboAdapter extends RecyclerView.Adapter<WithdrawComboAdapter.ComboViewHolder> {

    public final Function1<Integer, Unit> onItemClick;
    public final List<WithdrawComboBean> items = new ArrayList<>();
    /**
     * Compared against each position on bind; a value outside 0..size-1, such as -1, highlights no
     * row.
     */
    public int selectedIndex;

    public WithdrawComboAdapter(Function1<? super Integer, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Stored after an unchecked cast; the callback receives plain Integer positions.
        onItemClick = (Function1<Integer, Unit>) onClick;
    }

    @NonNull
    @Override
    public ComboViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        WithdrawAmountBinding binding = WithdrawAmountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new ComboViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ComboViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(items.get(position), position == selectedIndex);
        holder.itemView.setOnClickListener(view -> {
            // Captures the position from bind time. It stays accurate because setItems rebinds all
            // rows through notifyDataSetChanged.
            onItemClick.invoke(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(@NonNull List<? extends WithdrawComboBean> list, int selected) {
        Intrinsics.checkNotNullParameter(list, "list");
        items.clear();
        items.addAll(list);
        selectedIndex = selected;
        // Every row is rebound, so both the new list and the new highlight are shown.
        notifyDataSetChanged();
    }

    public static final class ComboViewHolder extends RecyclerView.ViewHolder {

        public final WithdrawAmountBinding binding;

        public ComboViewHolder(WithdrawAmountBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public final void bind(@NonNull WithdrawComboBean item, boolean isSelected) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Uses the trimmed consume value first and falls back to the trimmed coin value when
            // consume is null or blank. For example, consume " 500 " shows "₹500". Consume "" with
            // coin "10" shows "₹10", and both null shows "₹".
            String amount = item.getConsume();
            if (amount != null) {
                amount = StringsKt.trim(amount).toString();
            } else {
                amount = null;
            }
            if (amount == null) {
                amount = "";
            }
            if (amount.length() == 0) {
                String coin = item.getCoin();
                if (coin != null) {
                    Intrinsics.checkNotNullExpressionValue(coin, "coin");
                    coin = StringsKt.trim(coin).toString();
                } else {
                    coin = null;
                }
                if (coin != null) {
                    amount = coin;
                } else {
                    amount = "";
                }
            }
            binding.tvAmount.setText("₹" + amount);
            // The tab-shape drawables mark the selected row against the normal ones.
            binding.ivBg.setImageResource(isSelected ? R.drawable.shape_home_tab_selected : R.drawable.shape_home_tab_normal);
        }
    }
}
