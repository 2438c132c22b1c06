/*
 * Settings screen that opens the change-password and about pages, logs out, and offers an app
 * update. initAction starts an asynchronous fetch of the server's latest version number and
 * download address into version and url, and shows the installed version name. The update button
 * and the fetch callback compare the same two values, so the button's answer depends on whether
 * the fetch has already completed. Logout clears UserBean, opens LoginActivity and finishes the
 * host activity.
 */
package com.fenrelia.app.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.LoginActivity;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.entity.VersionBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

	private TextView tv_version;
	/**
	 * Latest version number from the server; it stays empty until getVersion's response arrives.
	 */
	private String version = "";
	/**
	 * Download address from the same response, opened with an ACTION_VIEW intent when the user
	 * accepts the update.
	 */
	private String url = "";
	/**
	 * New-version badge; getVersion makes it visible when the server version is newer than the
	 * installed one.
	 */
	private ImageView img_new;

	@Override
	public int getContentLayout() {
		return R.layout.setting;
	}

	@Override
	protected void initView() {
		findViewById(R.id.change_psd).setOnClickListener(this);
		findViewById(R.id.tuichu).setOnClickListener(this);
		findViewById(R.id.about_xm).setOnClickListener(this);
		findViewById(R.id.update).setOnClickListener(this);
		img_new = (ImageView) findViewById(R.id.img_new);
		tv_version = (TextView) findViewById(R.id.version);
	}

	@Override
	protected void initAction() {
		initTitleBar("设置", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
		getVersion();
		// Read from the package manager on every call; the update button reads it again rather
		// than caching it.
		tv_version.setText(getVersionName(act));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_psd:// 修改密码
			// Both child pages pop the back stack from their back button, which returns the user
			// to this screen.
			act.changeFragment(new ChangePSWFragment(), true);
			break;
		case R.id.about_xm:// 关于
			act.changeFragment(new IntroduceFragment(), true);
			break;
		case R.id.update:// 检查版本
			// The dotted parts compare as numbers. While version is still empty it is never greater,
			// so the button reports no update until the server answers.
			if (StringUtil.compareVersion(version, getVersionName(act)) > 0) {// 查看是否有新版本  有则获得版本地址进行升级
				DialogUtil.starSureDialog(act, "客户端有新的版本是否跟新?",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// ACTION_VIEW with the server's address lets the system choose
								// which app opens it.
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								Uri content_url = Uri.parse(url);
								intent.setData(content_url);
								act.startActivity(intent);
							}
						});
			} else {
				toastShort("暂无版本跟新");
			}
			break;
		case R.id.tuichu:// 退出登录
			// Same logout sequence as after a password change: drop the cached user, open login,
			// and finish the host activity.
			UserBean.setBean(null);
			Intent intent = new Intent(act, LoginActivity.class);
			startActivity(intent);
			act.finish();
			break;
		}
	}

	/**
	 * phone_shop_index/getDistributorVersion.do
	 */
	@SuppressWarnings("unchecked")
	public void getVersion() {
		// Failure and finish are ignored: no wait panel was opened for this call, and version and
		// url keep their previous values.
		APPRestClient.get("phone_shop_index/getDistributorVersion.do",
				new APPRequestCallBack<VersionBean>(act, VersionBean.class) {
					@Override
					public void onResponse(VersionBean result) {
						// Uses the same comparison as the update button. img_new is only
						// ever made visible here, never hidden again.
						version = result.getReturn_data().getVersion_number();
						url = result.getReturn_data().getVersion_address();
						if (StringUtil.compareVersion(version, getVersionName(act)) > 0) {
							img_new.setVisibility(View.VISIBLE);
						}
					}
					@Override
					public void onFailure(String errorCode, String errorMsg) {
					}
					@Override
					public void onFinish() {
					}
				});
	}

	/**
	 * [获取应用程序版本名称信息]
	 * 
	 * @param context
	 *            [上下文]
	 * @return [版本名称]
	 */
	public String getVersionName(Context context) {
		// Stays empty if looking up this app's own package throws NameNotFoundException.
		String versionName = "";
		try {
			String pkName = context.getPackageName();
			versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

}
