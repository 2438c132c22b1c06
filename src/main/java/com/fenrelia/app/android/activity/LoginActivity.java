/*
 * Login screen. On startup it reads the device id into Constans.imei, first requesting runtime
 * permissions on Android 6.0 and above, and pre-fills the account and password fields from shared
 * preferences. initAction sets the global Constans.type from the stored type_spl preference, and
 * the other screens branch on that value. The login button hands the account, the password and
 * Constans.type to LoginPresenterCompl, which answers through onLoginSuccess or onFailure. A
 * successful login stores the account, publishes the user through UserBean.setBean and replaces
 * this screen with MainActivity. Back must be pressed twice within two seconds to end the process.
 */
package com.fenrelia.app.android.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.android.presenter.compl.LoginPresenterCompl;
import com.fenrelia.app.android.presenter.view.LoginView;
import com.fenrelia.app.consts.Constans;
import com.fenrelia.app.utils.DeleteEditText;
import com.fenrelia.app.utils.SharedPreferenceUtil;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.AndroidUtil;
import com.fenrelia.basic.utils.StringUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView, EasyPermissions.PermissionCallbacks {

	private DeleteEditText login_acc;
	private DeleteEditText login_psd;
	/**
	 * Request code passed with the permission request; onRequestPermissionsResult forwards
	 * whatever code it receives without checking it.
	 */
	private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
	private SpannableString hintText;

	@Override
	protected int getContentLayout() {
		return R.layout.login;
	}

	@Override
	protected void initGui() {
		// From API 23 these permissions are granted at runtime, so the device id is read either
		// once they are already held or after the user answers the prompt. Older versions read it
		// directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			showContacts();
		} else {
			Constans.imei = AndroidUtil.getDeviceId(this);
		}
		login_psd = (DeleteEditText) findViewById(R.id.login_psd);
		login_acc = (DeleteEditText) findViewById(R.id.login_acc);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.tv_forget).setOnClickListener(this);
		// A missing or empty saved value leaves its field untouched.
		String login = SharedPreferenceUtil.getInfoFromShared("login");
		if (!StringUtil.isEmpty(login))
			login_acc.setText(login);
		String psd = SharedPreferenceUtil.getInfoFromShared("psd");
		if (!StringUtil.isEmpty(psd)) {
			login_psd.setText(psd);
			Logs.setLogLevel(2);
		}
		if (Constans.IS_DEBUG) {
		}
	}

	private LoginPresenterCompl compl;

	@Override
	protected void initAction() {
		// Any stored value other than "1", including none, makes the type "2". Registration, login
		// and MainActivity all branch on this value.
		Constans.type = "1".equals(SharedPreferenceUtil.getInfoFromShared("type_spl")) ? "1" : "2";
		compl = new LoginPresenterCompl(act, this);
		hintText = new SpannableString("分销商账号");
		login_acc.setHint(hintText);
	}

	/**************************************************************
	 * 6.0权限控制
	 *****************************************************************/
	public void showContacts() {
		String[] perms = {
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.CALL_PHONE,
		};
		// If any listed permission is missing, the whole set is requested and the id is read later
		// in onRequestPermissionsResult. Otherwise the id is read at once.
		if (!EasyPermissions.hasPermissions(this, perms)) {
			EasyPermissions.requestPermissions(this, "小美旅行",
					REQUEST_CODE_QRCODE_PERMISSIONS, perms);
		} else {
			Constans.imei = AndroidUtil.getDeviceId(this);
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
		// The device id is read here after the result is forwarded, whichever permissions the user
		// granted.
		Constans.imei = AndroidUtil.getDeviceId(this);
	}

	/**************************************************************
	 * 6.0权限控制
	 *****************************************************************/

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_register:
				Intent intent1;
				// Type "2" opens DistributorRegisterActivity and any other type opens
				// RegisterActivity. Either way, finish removes this login screen from the back
				// stack.
				if (Constans.type.equals("2")) {
					intent1 = new Intent(this, DistributorRegisterActivity.class);
				} else {
					intent1 = new Intent(this, RegisterActivity.class);
				}
				startActivity(intent1);
				finish();
				break;
			case R.id.btn_login:
				String acc = login_acc.getText().toString();
				String pwd = login_psd.getText().toString();
				// The field text is passed as typed, together with the current global type.
				compl.login(acc, pwd, Constans.type);
				break;
			case R.id.btn_back:
				Intent intent = new Intent(act, SplashActivity.class);
				// SplashActivity is started with a "back" extra attached, and this screen is then
				// finished.
				intent.putExtra("back", "aa");
				startActivity(intent);
				finish();
				break;
			case R.id.tv_forget:
				Intent intent2 = new Intent(act, ChangePSWActivity.class);
				startActivity(intent2);
				break;
		}
	}

	/**
	 * Time of the last back press that showed the exit toast. Its starting value of 0 makes the
	 * first press always show the toast.
	 */
	private long exitTime = 0;

	@Override
	public void onLoginSuccess(UserBean bean) {
		SharedPreferenceUtil.setInfoToShared("login", login_acc.getText().toString());
		// The saved password is overwritten with an empty string, so the next visit pre-fills only
		// the account.
		SharedPreferenceUtil.setInfoToShared("psd", "");
		UserBean.setBean(bean);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onFailure(String errorMsg) {
		DialogUtil.starSureDialog(act, errorMsg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//退出
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed to exit(); the method then returns false for every key, including
			// back.
			exit();
		}
		return false;
	}

	public void exit() {
		// Example: with exitTime at 5000 ms, a press at 6500 ms is 1500 apart, not over 2000, so
		// it finishes and ends the process. A press at 8000 ms is 3000 apart, so it only shows the
		// toast again and resets exitTime.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}
}
