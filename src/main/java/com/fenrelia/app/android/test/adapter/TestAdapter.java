/*
 * Binds RecyclerView rows from a list of NamedItem entries, writing each item's name into the
 * row's tv_test text view.
 */
package com.fenrelia.app.android.test.adapter;

import android.content.Context;

import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.NamedItem;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;

public class TestAdapter extends BaseRecycleAdapter {
	public TestAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.test_item;
	}

	@Override
	public void convert(SWLViewHolder holder, int position) {
		// Casts each list element to NamedItem, so a list holding any other type throws
		// ClassCastException during binding.
		holder.setText(R.id.tv_test,((NamedItem)list.get(position)).getName());
	}
}
