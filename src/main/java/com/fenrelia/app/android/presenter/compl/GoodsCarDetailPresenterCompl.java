/*
 * Edits one car price entry. `getData` loads it, shows it through the view, and seeds the shared
 * `type` with the server's commission type. The picker lets the user switch between "¥", sent as
 * "1", and "%", sent as "2". `dataUpdate` then posts the sale price, commission number, stock and
 * the current `type`. If neither a load nor a pick has happened, the default "1" is sent. On a
 * successful update a confirmation dialog closes the activity when tapped.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.fenrelia.app.R;
import com.fenrelia.app.android.entity.GoodsCarDetailBean;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodsCarDetailPresenterCompl {
	private OptionsPickerView pvCustomOptions;
	private ArrayList<String> cardItem = new ArrayList<>();
	
	private Activity act;
	private CommonView view;
	
	/**
	 * Commission type code, "1" for "¥" and "2" for "%". It starts as "1" so an update made before
	 * any load or pick still sends a value.
	 */
	private String type="1";
	
	public GoodsCarDetailPresenterCompl(Activity act, CommonView view) {
		this.act = act;
		this.view = view;
		
		// Index 0 maps to type "1" and index 1 to "2" through the label check in
		// `onOptionsSelect`.
		cardItem.add("¥");
		cardItem.add("%");
	}

	
	
	public void getData(String price_id) {
		Map<String, Object> map = new HashMap<>();
		map.put("price_id", price_id);

		APPRestClient.post("phone_shop_goods/lineCarPrice.do", map, new APPRequestCallBack<GoodsCarDetailBean>(
				act, GoodsCarDetailBean.class) {
			@Override
			public void onResponse(GoodsCarDetailBean result) {
				view.onResponse(result);
				
				// This runs after the view gets the result. It replaces any value the picker set
				// earlier, so the next `dataUpdate` sends the server's type unless the user picks
				// again.
				type=result.getReturn_data().getPrice_info().getComms_type();
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				view.onFailure(errorMsg);
			}

			@Override
			public void onFinish() {
				
			}
		});
	}
	
	
	public void dataUpdate(String price_id,String sale_price,String comms_num,String stock) {
		
		// Any empty field stops with a dialog and no request is sent. `type` is not checked
		// because it always holds a value.
		if (StringUtil.isEmpty(price_id) || StringUtil.isEmpty(sale_price) || StringUtil.isEmpty(comms_num) || StringUtil.isEmpty(stock)) {
			DialogUtil.starSureDialog(act, "请将数据填写完整");
			return;
		}
		
		Map<String, Object> map = new HashMap<>();
		map.put("price_id", price_id);
		map.put("sale_price", sale_price);
		map.put("comms_type", type);
		map.put("comms_num", comms_num);
		map.put("stock", stock);
		
		APPRestClient.post("phone_shop_goods/carPriceUpdate.do", map, new APPRequestCallBack<Object>(
				act, Object.class) {
			@Override
			public void onResponse(Object result) {
				// The activity finishes only when the success dialog is tapped.
				DialogUtil.starSure(act, "修改成功", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						act.finish();
					}
				});
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				// Failures are shown in a dialog here instead of going to the view, and the
				// activity stays open.
				DialogUtil.starSureDialog(act, errorMsg);
			}

			@Override
			public void onFinish() {
				
			}
		});
	}
	
	
	public void initCustomOptionPicker(final TextView tv) {// 条件选择器初始化，自定义布局
		
		pvCustomOptions = new OptionsPickerView.Builder(act, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				String tx = cardItem.get(options1).toString();
				tv.setText(tx);
				// Example: picking "%" leaves this test false and sets `type` to "2".
				if (tx.equals("¥")) {
					type = "1";
				}  else {
					type = "2";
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
						// `returnData` passes the current selection to the select listener before
						// the picker closes. Cancel closes it without changing `type`.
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
				.setTextColorCenter(act.getResources().getColor(R.color.title)).build();
		
		pvCustomOptions.setPicker(cardItem); // 添加数据
		pvCustomOptions.show();
	}
}
