package com.hn.library.recycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleRecyclerAdapterTest {

    @Test
    public void rowsAreBoundFromTheirLayoutAndATapReportsThePosition() {
        final List<String> names = Arrays.asList("Home", "Party", "Me");
        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.comm_dialog;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                holder.setText(R.id.mTvHintContent, names.get(position));
                holder.setGone(R.id.mIvCancle, position != 1);
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        };
        final List<Integer> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(clicks::add);

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new HnLinearLayoutManager(RuntimeEnvironment.getApplication(), RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        assertEquals(3, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("Party", ((TextView) second.findViewById(R.id.mTvHintContent)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.mIvCancle).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.mIvCancle).getVisibility());

        list.getChildAt(2).performClick();
        assertEquals(Arrays.asList(2), clicks);
    }
}
