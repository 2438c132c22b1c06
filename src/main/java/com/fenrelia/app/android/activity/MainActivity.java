/*
 * Main screen that hosts the home fragment and a bottom bar whose actions depend on the global
 * Constans.type. For type "2" the scan button opens Generatectivity with the user's distributor
 * URL. For other types it opens ScanActivity; the scan result comes back in onActivityResult, and
 * offOrder parses it and posts it to the offOrder endpoint. Leaving from the home fragment needs
 * two back presses within two seconds. The second press sets the push alias and ends the process.
 */
package com.fenrelia.app.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragmentActivity;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.fragment.main.HomeFragment;
import com.fenrelia.app.android.fragment.main.OrderFragment;
import com.fenrelia.app.android.fragment.order.OrderCompleteStandaloneFragment;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.bscanner.Generatectivity;
import com.fenrelia.bscanner.ScanActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
	private TextView tv_zhuye, tv_dingdan;
	private ImageView scan;

	private long exitTime = 0;
	/**
	 * Created lazily on the first home-tab click and reused after that. The fragment shown at
	 * startup is a separate instance.
	 */
	private HomeFragment homeFragment = null;
	private OrderFragment orderFragment = null;
	private OrderCompleteStandaloneFragment order = null;

	@Override
	protected int getContentLayout() {
		return R.layout.main;
	}

	@Override
	protected void initGui() {
		// The startup fragment is a fresh HomeFragment, not the homeFragment field, so that field
		// stays null until the home tab is clicked.
		changeFragment(new HomeFragment(), false);
		findViewById(R.id.tv_zhuye).setOnClickListener(this);
		findViewById(R.id.home_dingdan).setOnClickListener(this);
		scan = (ImageView) findViewById(R.id.scan);
		tv_zhuye = (TextView) findViewById(R.id.tv_zhuye);
		tv_dingdan = (TextView) findViewById(R.id.tv_dingdan);
		scan.setOnClickListener(this);
	}

	@Override
	protected void initAction() {
		tv_zhuye.setSelected(true);
	}

	@Override
	public void onBackPressed() {
		if (getCurrentFragment() instanceof HomeFragment) {
			exit();
		} else if (getCurrentFragment() instanceof HomeFragment) {
			exit();
		} else {
			// Outside HomeFragment, back pops one back-stack entry and marks the home tab as
			// selected.
			getSupportFragmentManager().popBackStack();
			tv_zhuye.setSelected(true);
			tv_dingdan.setSelected(false);
		}
	}

	public void exit() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// The JPush alias is set to a fixed value, and its callback only logs the result
			// string. finish and System.exit run right away and do not wait for that callback.
			JPushInterface.setAlias(act, "XMS_", new TagAliasCallback() {
				@Override
				public void gotResult(int i, String s, Set<String> set) {
					Logs.d(s);
				}
			});
			finish();
			System.exit(0);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_zhuye:
				if (orderFragment != null) {
					orderFragment = null;
				}
				if (homeFragment == null) {
					homeFragment = new HomeFragment();
				}
				changeFragment(homeFragment, false);
				tv_zhuye.setSelected(true);
				tv_dingdan.setSelected(false);
				break;
			case R.id.scan:
				if (Constans.type.equals("2")) {
					Intent intent = new Intent(act, Generatectivity.class);
					// Reads the distributor URL from the global UserBean set at login and passes
					// it with a "twoc" extra of "1".
					intent.putExtra("twocode", UserBean.getBean().getReturn_data().getDistributor_url());
					intent.putExtra("twoc", "1");
					startActivity(intent);
				} else {
					Intent intent = new Intent(act, ScanActivity.class);
					// Request code 1 is the only code that onActivityResult acts on.
					startActivityForResult(intent, 1);
				}
				break;
			case R.id.home_dingdan:
				if (Constans.type.equals("2")) {
					// Type "2" users open DistributorDetailActivity only when the flag is "1";
					// otherwise they just see a toast. Other types always open UserDataActivity.
					if ("1".equals(UserBean.getBean().getReturn_data().getFlag())) {
						Intent intent = new Intent(act, DistributorDetailActivity.class);
						startActivity(intent);
					} else {
						toastShort("暂无内容~~");
					}
				} else {
					Intent intent = new Intent(act, UserDataActivity.class);
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan, which comes back with null data, is ignored.
		if (requestCode == 1 && data != null) {
			String scan = data.getStringExtra("scan");
			offOrder(scan);
		}
	}

	public void offOrder(String data) {
		try {
			// The scanned text must be a JSON object with order_code and cret_num fields. Anything
			// else, such as plain text, throws JSONException and shows the invalid-code dialog
			// without sending a request.
			JSONObject js = new JSONObject(data);
			Map<String, Object> map = new HashMap<>();
			map.put("order_code", js.getString("order_code"));
			map.put("cret_num", js.getString("cret_num"));
			APPRestClient.post("phone_shop_order/offOrder.do", map, new APPRequestCallBack<Object>(act, Object.class) {
				@Override
				public void onResponse(Object result) {
					// The response body is ignored; any success reply shows the same confirmation
					// dialog.
					DialogUtil.starSureDialog(act, "核销成功");
				}

				@Override
				public void onFailure(String errorCode, String errorMsg) {
					DialogUtil.starSureDialog(act, errorMsg);
				}

				@Override
				public void onFinish() {

				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			DialogUtil.starSureDialog(act, "无效的二维码");
		}
	}


}
