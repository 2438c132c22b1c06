/*
 * Lets a logged-in user change the password for the phone number stored in UserBean. The send
 * button asks the server for a verification code for that number. The confirm button checks the
 * four fields and then posts the phone, the code and the new password. onClick opens the wait
 * panel before calling sendData, so each exit path of sendData must close it again: both
 * validation failures and the request's onFinish. On success the confirm dialog clears UserBean,
 * opens LoginActivity and finishes the host activity.
 */
package com.fenrelia.app.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.LoginActivity;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.CountdownButton;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 * 
 */
public class ChangePSWFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * start() runs before the code request is sent, so the countdown begins whether or not the
	 * request succeeds.
	 */
	private CountdownButton btn_send;
	private TextView phone;
	private EditText code, psw, re_psw;

	@Override
	public int getContentLayout() {
		return R.layout.change_psw;
	}

	@Override
	protected void initView() {
		phone = (TextView) findViewById(R.id.phone);
		code = (EditText) findViewById(R.id.code);
		psw = (EditText) findViewById(R.id.psw);
		re_psw = (EditText) findViewById(R.id.re_psw);
		findViewById(R.id.btn_sure).setOnClickListener(this);
		btn_send = (CountdownButton) findViewById(R.id.btn_send);
		btn_send.setOnClickListener(this);
	}

	@Override
	protected void initAction() {
		initTitleBar("修改密码", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
		// The number comes from the logged-in user's bean and is the phone value that both
		// requests send.
		phone.setText(UserBean.getBean().getReturn_data().getPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// The wait panel opens here, before any validation, so sendData has to close it on
			// every path.
			DialogUtil.showWaitPanel(act);
			sendData();
			break;
		case R.id.btn_send:
			btn_send.start();
			sendVerfCode();
			break;
		}

	}

	/**
	 * phone_shop_login/sendVerfCode.do
	 */
	@SuppressWarnings("unchecked")
	public void sendVerfCode() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The code is requested for the displayed number only; the user cannot type a different
		// one on this screen.
		map.put("phone", phone.getText().toString());
		APPRestClient.post("phone_shop_login/sendVerfCode.do", map,
				new APPRequestCallBack<Object>(act, Object.class) {
					@Override
					public void onResponse(Object result) {
						DialogUtil.starSureDialog(act, "验证码发送成功");
					}

					@Override
					public void onFailure(String errorCode, String errorMsg) {
						DialogUtil.starSureDialog(act, errorMsg);
					}

					// Left empty because this path never opened the wait panel.
					@Override
					public void onFinish() {
					}
				});
	}

	/**
	 * phone_shop_login/pwdChange.do
	 */
	@SuppressWarnings("unchecked")
	public void sendData() {
		// All four fields must be non-empty by StringUtil.isEmpty before the two passwords are
		// compared.
		if (!StringUtil.isEmpty(phone.getText().toString())
				&& !StringUtil.isEmpty(code.getText().toString())
				&& !StringUtil.isEmpty(psw.getText().toString())
				&& !StringUtil.isEmpty(re_psw.getText().toString())) {
			if (psw.getText().toString().equals(re_psw.getText().toString())) {// 第二次密码一致时
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("phone", phone.getText().toString());
				map.put("code", code.getText().toString());
				// Only psw is sent; re_psw serves just the equality check above.
				map.put("pwd", psw.getText().toString());
				APPRestClient.post("phone_shop_login/pwdChange.do", map,
						new APPRequestCallBack<Object>(act, Object.class) {
							@Override
							public void onResponse(Object result) {
								DialogUtil.starSure(act, "密码修改成功",
										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// Clearing the cached user before opening
												// LoginActivity means the next screen starts with no
												// logged-in user.
												UserBean.setBean(null);
												Intent intent = new Intent(
														act,
														LoginActivity.class);
												startActivity(intent);
												act.finish();
											}
										});
							}

							@Override
							public void onFailure(String errorCode,
									String errorMsg) {
								DialogUtil.starSureDialog(act, errorMsg);
							}

							@Override
							public void onFinish() {
								// This is the request path's only place that closes the wait panel
								// opened in onClick.
								DialogUtil.hideWaitPanel();
							}
						});
			} else {
				// Mismatch: the request is never sent, so the panel must be closed here.
				toastShort("两次密码输入不唯一");
				DialogUtil.hideWaitPanel();
			}
		} else {
			toastShort("请将数据填写完整");
			DialogUtil.hideWaitPanel();
		}

	}

}
