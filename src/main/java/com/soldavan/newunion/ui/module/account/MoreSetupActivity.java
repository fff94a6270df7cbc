/*
 * Settings screen that shows the app version and sends taps through onClickMoreSetup to gesture
 * lock setup, dialing the service number, an update check, or logout. Logout removes the session
 * keys that LoginOrRegActivity writes after login and forces lock to false. It then launches
 * MainActivity, posts event "3", logs out of EMChatManager and finishes.
 */
package com.soldavan.newunion.ui.module.account;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.easemob.chat.EMChatManager;
import com.ixdevia.update.UpdateHelper;
import com.soldavan.newunion.R;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.eventbus.EventBusEntity;
import com.soldavan.newunion.ui.base.BaseActivity;
import com.soldavan.newunion.ui.module.MainActivity;
import com.soldavan.newunion.ui.module.account.lock.GestureLockAty;

import de.greenrobot.event.EventBus;

/**
 * 更多设置
 * 
 */
public class MoreSetupActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.activity_moresetup_kefu_tel)
	public TextView activity_moresetup_kefu_tel;
	@InjectView(R.id.activity_moresetup_version)
	public TextView activity_moresetup_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_moresetup;
	}

	@Override
	public void initViews() {
		topbar.setTitle("更多设置");
		topbar.setmLeftButtonOnClickListener(this);
		showVersion();
	}

	/**
	 * 显示版本
	 */
	private void showVersion() {
		try {
			// If reading the package info fails, the exception is caught here and the version text
			// is left unchanged.
			activity_moresetup_version.setText("当前版本: " + getVersionName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 获取当前程序的版本名
	 */
	private String getVersionName() throws Exception {
		//获取packagemanager的实例  
		PackageManager packageManager = getPackageManager();
		//getPackageName()是当前程序的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
		String version = packInfo.versionName;
		return version;
	}


	public void onClickMoreSetup(View view) {

		switch (view.getId()) {
		// 设置手势密码
		case R.id.activity_moresetup_gesturspassword:
			Intent intent = new Intent();
			intent.setClass(MoreSetupActivity.this, GestureLockAty.class);
			// This screen passes isSetting "2", while the login flow passes "0".
			intent.putExtra("isSetting", "2");
			startActivity(intent);
			break;

		// 联系客服
		case R.id.activity_moresetup_phone:
			callServicePhone();
			break;
			
		// 版本信息
		case R.id.activity_moresetup_version:
			checkForUpdate("https://www.app-service.example/app.do?");
			break;
			
		// 退出登录
		case R.id.activity_moresetup_exit:
			logout();
			break;

		default:
			break;
		}
	}

	private void logout() {
		// Logout keeps "jizhuname" and "phone", so the login field is still prefilled later. lock
		// is set to false rather than removed.
		getPrefs().remove("islogin");
		getPrefs().putInt("login", 2);
		getPrefs().remove("token");
		getPrefs().remove("userid");
		getPrefs().remove("username");
		getPrefs().remove("nameState");
		getPrefs().remove("rating");
		getPrefs().remove("realname");
		getPrefs().putBoolean("lock", false);
		// 银行卡已设置的标记属于当前用户
		BaseApplication.getInstance().pageTitle = "";
		// 清空用户是否是新用户的状态
		getPrefs().remove("isnewuser");

		launchActivity(MainActivity.class);

		// 设置bus
		EventBus.getDefault().post(new EventBusEntity("3"));
		// 退出环信
		EMChatManager.getInstance().logout();
		finish();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	public void callServicePhone() {
		// The number is taken from the displayed service text. ACTION_DIAL opens the dialer with
		// it filled in but does not place the call.
		Uri uri = Uri.parse("tel:" + activity_moresetup_kefu_tel.getText());
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(uri);
		startActivity(intent);

	}

	/**
	 * 检查版本更新
	 * @param url 请求地址
	 */
	public void checkForUpdate(String url) {
		// The query is appended directly to url, which already ends with "?", and carries
		// BaseApplication.uid.
		url += "serverCode=s1&version=1.0&uId="
				+ BaseApplication.uid + "&msgCode=XL0000&"
				+ "reqMsg={appType=\"android\"}&reqCheck={xxxxx}&appType=android";
		
			// The assembled url is handed to UpdateHelper as its check address.
			new UpdateHelper.Builder(this).checkUrl(url)/* 版本检查地址 */
			.hintNewVersion(true)
			.build()
				.check();
	}
}
