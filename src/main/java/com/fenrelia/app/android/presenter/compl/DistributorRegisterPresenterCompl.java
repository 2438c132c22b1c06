/*
 * Registers a distributor. The picker lets the user choose one of four roles. Its select listener
 * turns the chosen label into a code held in the shared `type` field, and `register` posts that
 * code with the phone and recommend code. A role must be picked before `register`, or `type` is
 * still the empty string. Results go to the `RegisterView`.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.fenrelia.app.R;
import com.fenrelia.app.android.presenter.view.RegisterView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DistributorRegisterPresenterCompl {
	private OptionsPickerView pvCustomOptions;
	private ArrayList<String> cardItem = new ArrayList<>();
	private Context ctx;
	private RegisterView view;
	/**
	 * Role code sent as "type". It is empty until a picker selection, and each later selection
	 * overwrites it.
	 */
	private String type="";
	
	public DistributorRegisterPresenterCompl(Context ctx, RegisterView view) {
		this.ctx = ctx;
		this.view = view;
		
		// The picker index `options1` reads from this list, and `onOptionsSelect` compares the
		// labels by text. Any change to a label here must also be made in that comparison.
		cardItem.add("出租车司机");
		cardItem.add("导游");
		cardItem.add("企业");
		cardItem.add("其他");
		
	}

	
	
	public void register(String phone,String recommend_code) {
		
		Map<String, Object> map = new HashMap<>();
		map.put("type", type);
		map.put("phone", phone);
		map.put("recommend_code", recommend_code);
		
		// `ctx` is cast to `Activity`, so this presenter must be built with an Activity context or
		// the cast throws.
		APPRestClient.post("phone_shop_login/regist_distributor.do", map, new APPRequestCallBack<Object>(
				(Activity) ctx, Object.class) {
			@Override
			public void onResponse(Object result) {
				view.onResponse();
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				view.onFailure(errorMsg);
			}

			@Override
			public void onFinish() {
				// The wait panel is hidden on finish, whether the request succeeds or fails.
				DialogUtil.hideWaitPanel();
			}
		});
	}
	
	
	public void initCustomOptionPicker(final TextView tv) {// 条件选择器初始化，自定义布局
		
		pvCustomOptions = new OptionsPickerView.Builder(ctx, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// Example: selecting index 2 gives "企业" and sets `type` to "4". Any label not
				// matched, here only "其他", falls to "99".
				String tx = cardItem.get(options1).toString();
				tv.setText(tx);
				if (tx.equals("出租车司机")) {
					type = "1";
				} else if (tx.equals("导游")) {
					type = "2";
				} else if (tx.equals("企业")) {
					type = "4";
				} else {
					type = "99";
				}	
			}
		}).setLayoutRes(R.layout.pickerview_custom, new CustomListener() {

			@Override
			public void customLayout(View v) {
				final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
				ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
				tvSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// `returnData` hands the current wheel position to the select listener
						// above, which updates both `tv` and `type`. Cancel only dismisses, so
						// both keep their old values.
						pvCustomOptions.returnData();
						pvCustomOptions.dismiss();
					}
				});
				ivCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pvCustomOptions.dismiss();
					}
				});
			}
		})

				.isDialog(false)
				.setTextColorCenter(ctx.getResources().getColor(R.color.title)).build();

		// Each call builds and shows a new picker and replaces the stored `pvCustomOptions`, which
		// the submit and cancel buttons refer to.
		pvCustomOptions.setPicker(cardItem); // 添加数据
		pvCustomOptions.show();
	}
}
