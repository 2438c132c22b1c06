/*
 * Edits the distributor's vehicle data: plate, plate region and city. Region and city are chosen
 * in one shared CityUtil dialog, and isadress records which of the two the next onCity callback
 * fills. The confirm button sends the plate text with the two stored codes, not the displayed
 * names, through DistributorCarsInfoPresenterCompl.
 */
package com.fenrelia.app.android.fragment.disdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.DisInfoBean;
import com.fenrelia.app.android.presenter.compl.DistributorCarsInfoPresenterCompl;
import com.fenrelia.app.utils.CityUtil;
import com.fenrelia.basic.logs.Logs;

/**
 * 车辆资料
 */
public class CarsInfoFragment extends BaseFragment implements
		View.OnClickListener, CityUtil.CityLister {

	private TextView plate_addr, city_code;
	private EditText plate;
	/**
	 * addrCode and cityCode start from the cached info's stored codes; a pick from the city dialog
	 * replaces them.
	 */
	private String imgUrl = "", addrCode = "", cityCode = "";
	private CityUtil city;
	/**
	 * True while the plate region is being picked and false for the city; it is set just before
	 * each city.show().
	 */
	private boolean isadress = true;
	private DistributorCarsInfoPresenterCompl compl;

	@Override
	public int getContentLayout() {
		return R.layout.cars_info;
	}

	@Override
	protected void initView() {
		plate_addr = (TextView) findViewById(R.id.plate_addr);
		city_code = (TextView) findViewById(R.id.city_code);
		plate = (EditText) findViewById(R.id.plate);
		plate_addr.setOnClickListener(this);
		city_code.setOnClickListener(this);
		findViewById(R.id.btn_sure).setOnClickListener(this);
	}

	@Override
	protected void initAction() {
		compl = new DistributorCarsInfoPresenterCompl(act);
		city = new CityUtil(act, app);
		// One dialog object is built here and reused by both pick buttons; this fragment receives
		// its picks through onCity.
		city.showCity();
		city.setCityUtil(this);
		DisInfoBean.ReturnDataBean bean = app.getDisInfo();
		if (bean != null) {
			plate.setText(bean.getPlate());
			plate_addr.setText(bean.getPlate_addr());
			// The city field shows the stored city code itself, while the region field shows the
			// stored address text.
			city_code.setText(bean.getCity_code());
			addrCode = bean.getAddr_code();
			cityCode = bean.getCity_code();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:// 跟新车辆信息
			// Codes not yet changed by a pick are the cached values, or empty if no profile was
			// cached.
			compl.sendData(plate.getText().toString(), addrCode, cityCode);
			break;
		case R.id.plate_addr:
			isadress = true;
			city.show();
			break;
		case R.id.city_code:
			isadress = false;
			city.show();
			break;
		}
	}

	@Override
	public void onCity(String address, String code) {
		// Example: tapping city_code sets isadress to false, so the picked name goes to city_code
		// and its code to cityCode, while addrCode stays unchanged.
		if (isadress) {
			plate_addr.setText(address);
			addrCode = code;
			Logs.d(addrCode);
		} else {
			city_code.setText(address);
			cityCode = code;
			Logs.d(cityCode);
		}
	}

}
