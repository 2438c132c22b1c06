/*
 * Test screen that lists three labelled rows in a RecyclerView; tapping the first row opens an
 * image fragment. initAction builds one TestItem per entry in name, passes the list to TestAdapter
 * and registers this fragment as the click listener. sendRequestData fetches nothing: it ends the
 * refresh and load-more states so the pull-to-refresh view stops, then redraws the same list.
 */
package com.fenrelia.app.android.test;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomFragment;
import com.fenrelia.app.android.entity.TestItem;
import com.fenrelia.app.android.test.adapter.TestAdapter;
import com.fenrelia.app.android.test.fragment.ImageFragment;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 测试页面
 */
public class TestListFragment extends BaseRecycleViewCustomFragment implements BaseRecycleAdapter.OnItemClickListener{

	private TestItem item;
	/**
	 * Array order sets row positions, and onItemClick acts only on position 0, so tapping the
	 * second or third row does nothing.
	 */
	private String[] name = {"图片下载","发接口","弹出层"};
	private TestAdapter adapter;
	private List<TestItem> list;
	@Override
	public int getContentLayout() {
		return R.layout.test;
	}

	@Override
	protected void initAction() {
		// The back-button listener only shows a toast and does not close the screen.
		initTitleBar("测试数据", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toastShort("啦啦啦");
			}
		});
		list = new ArrayList<TestItem>();
		// A new TestItem is created on each pass, so rows never share one object.
		for (int i = 0; i < name.length; i++) {
			item = new TestItem();
			item.setName(name[i]);
			list.add(item);
		}
		adapter = new TestAdapter(act);
		adapter.setList(list);
		adapter.setOnItemClickListener(this);
		this.initRecycleView(new LinearLayoutManager(act),adapter,false,false);
	}

	@Override
	protected void sendRequestData() {
		//虽然这是一个假数据的请求，但是你仍然要告诉下拉刷新中心 请求已经完成了
		this.refresh.refreshComplete();
		// Both states are ended because either a pull-down refresh or a load-more can trigger this
		// method.
		this.refresh.loadMoreComplete();
		//其次就是我要刷新列表
		adapter.notifyDataSetChanged();
	}

	//点击事件
	@Override
	public void onItemClick(View view, int position) {
		switch (position) {
			case 0:
				act.changeFragment(new ImageFragment(),true);
				break;
		}
	}

}
