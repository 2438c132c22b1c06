/*
 * Edits the distributor's payout account. The fields are prefilled from the info cached in app,
 * which BasicInfoFragment stores after loading the profile. The confirm button hands the four
 * values to AccInfoPresenterCompl, which reports back through this fragment's CommonView
 * callbacks.
 */
package com.fenrelia.app.android.fragment.disdetail;

import android.view.View;
import android.widget.EditText;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.DisInfoBean;
import com.fenrelia.app.android.presenter.compl.AccInfoPresenterCompl;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.app.utils.EditTextWithClear;
import com.fenrelia.basic.dialog.DialogUtil;

/**
 * 收款信息
 */
public class AccInfoFragment  extends BaseFragment implements View.OnClickListener,CommonView {

	private EditText bank_name,bank_open,person_name;
	private EditTextWithClear bank_no;
	private AccInfoPresenterCompl compl;
	
	@Override
	public int getContentLayout() {
		return R.layout.acc_info;
	}

	@Override
	protected void initView() {
		bank_name=(EditText) findViewById(R.id.bank_name);
		bank_open=(EditText) findViewById(R.id.bank_open);
		bank_no=(EditTextWithClear) findViewById(R.id.bank_no);
		person_name=(EditText) findViewById(R.id.person_name);
		findViewById(R.id.btn_sure).setOnClickListener(this);
	}

	@Override
	protected void initAction() {
		compl=new AccInfoPresenterCompl(act,this);
		// Set up on bank_no before the cached number is filled in; any spaces in the field are
		// stripped again in onClick before sending.
		compl.bankCardNumAddSpace(bank_no);
		DisInfoBean.ReturnDataBean bean=app.getDisInfo();
		// Null when no profile has been cached yet, which leaves all four fields blank.
		if(bean!=null){
			bank_name.setText(bean.getBank_name());
			bank_open.setText(bean.getBank_open());
			bank_no.setText(bean.getBank_no());
			person_name.setText(bean.getPerson_name());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure://修改  跟新信息
			DialogUtil.showWaitPanel(act);
			// The wait panel opens before the presenter call; the values go in the order
			// person_name, bank_name, bank_open, bank_no.
			compl.sendData(person_name.getText().toString(),
					bank_name.getText().toString(),
					bank_open.getText().toString(),
					bank_no.getText().toString().replaceAll(" ", ""));
			break;
		}
		
	}

	@Override
	public void onResponse(Object result) {
		// Success is confirmed with a toast only; the fields keep what the user typed.
		toastShort("上传成功");
	}
	
	@Override
	public void onFailure(String errorMsg) {
		
	}


	

}
