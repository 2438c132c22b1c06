/*
 * Test screen that shows one picture from the server. Its back arrow pops the fragment back stack,
 * and initAction hands ImageLoader an address built from APPRestClient.HOST.
 */
package com.fenrelia.app.android.test.fragment;

import android.view.View;
import android.widget.ImageView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.basic.utils.image.ImageLoader;

/**
 * 图片下载 (test row 0): shows one picture downloaded through ImageLoader from the host's img/.
 */
public class ImageFragment extends BaseFragment {

	@Override
	public int getContentLayout() {
		return R.layout.test_image;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initAction() {
		initTitleBar("图片下载", title_bar_ll, "back", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				act.getSupportFragmentManager().popBackStack();
			}
		});
		// The address is HOST joined directly to "img/test.png", so HOST has to end with a slash.
		ImageLoader.DownLoadPic(act, APPRestClient.HOST + "img/test.png", (ImageView) findViewById(R.id.img));
	}
}
