/*
 * Shows and edits a guide's basic profile, taken from app.getGuide().getReturn_data(). initView
 * binds the widgets and creates the presenter; initAction hands the park, level, language and shop
 * option lists to the presenter, fills every field from the stored data and only then starts
 * listening to the sex buttons. Clicks on the picker fields ask the presenter to show its choices,
 * and the confirm button passes name, sex, accept flag, experience and about text to compl.upDate.
 * The presenter reports back through CommonView, and failures appear in a dialog.
 */
package com.fenrelia.app.android.fragment.guide;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.entity.DisInfoBean;
import com.fenrelia.app.android.entity.GuideBean;
import com.fenrelia.app.android.presenter.compl.GuideBasicInfoPresenterCompl;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.basic.dialog.DialogUtil;

public class BasicInfoFragment extends BaseFragment implements CommonView<DisInfoBean>,View.OnClickListener {
    private GuideBasicInfoPresenterCompl compl;
    private EditText person_name,experience,about_me;
    private CheckBox is_default_accept;
    private TextView park_id,guide_level,guide_language,shop_id,phone;
    private Button btn_sure;
    private boolean isPark = true;
    private RadioGroup rg;
    private GuideBean.ReturnDataBean bean;
    private RadioButton sex_nv,sex_nan;
    private String sex = "";
    /**
     * Set just before upload from the checkbox, always "1" or "0", so unlike sex it is always
     * sent.
     */
    private String is_accept = "";
    @Override
    public int getContentLayout() {
        return R.layout.basic_info1;
    }

    @Override
    protected void initView() {
        // initAction calls compl right away, so it depends on initView having run first.
        compl = new GuideBasicInfoPresenterCompl(act,this);
        person_name = (EditText)findViewById(R.id.person_name);
        experience = (EditText)findViewById(R.id.experience);
        sex_nv = (RadioButton)findViewById(R.id.sex_nv);
        sex_nan = (RadioButton)findViewById(R.id.sex_nan);
        park_id = (TextView)findViewById(R.id.park_id);
        guide_level = (TextView)findViewById(R.id.guide_level);
        guide_language = (TextView)findViewById(R.id.guide_language);
        is_default_accept = (CheckBox)findViewById(R.id.is_default_accept);
        phone = (TextView)findViewById(R.id.phone);

        about_me = (EditText)findViewById(R.id.about_me);
        btn_sure = (Button)findViewById(R.id.btn_sure);
        rg = (RadioGroup)findViewById(R.id.rg);
        shop_id = (TextView)findViewById(R.id.shop_id);
        park_id.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        guide_level.setOnClickListener(this);
        shop_id.setOnClickListener(this);
        guide_language.setOnClickListener(this);
    }

    @Override
    protected void initAction() {
        bean = app.getGuide().getReturn_data();
        // Each option list is handed to the presenter together with the view it belongs to, before
        // the text of those views is set below.
        compl.getParkListView(bean.getPark_list(),park_id);
        compl.getLevelList(bean.getGuide_level_list(),guide_level);
        compl.getLanguageList(bean.getGuide_language_list(),guide_language);
        compl.initCustomOptionPicker(shop_id,bean.getShop_list());
        person_name.setText(bean.getPerson_name());
        phone.setText(bean.getContact_tel());
        // Only "1" checks sex_nan, the button the listener maps to "1"; any other stored value,
        // including an empty one, checks sex_nv.
        if (bean.getSex().equals("1")){
            sex_nan.setChecked(true);
        }else {
            sex_nv.setChecked(true);
        }
        park_id.setText(bean.getPark_name());
        guide_level.setText(bean.getGuide_level_name());
        guide_language.setText(bean.getGuide_language_name());
        shop_id.setText(bean.getShop_name());
        // Only "1" ticks the box; any other value leaves the checkbox as the layout defines it.
        if (bean.getIs_default_accept().equals("1")){
            is_default_accept.setChecked(true);
        }
        experience.setText(bean.getExperience());
        about_me.setText(bean.getAbout_me());
        // The listener is set after the initial setChecked calls, so the preloaded sex never
        // reaches the sex field. It stays "" until the user changes the selection, and submitting
        // without a change leaves sex out, so the stored one stays.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The two ids map to "1" and "2"; any other id leaves sex unchanged.
                switch (checkedId){
                    case R.id.sex_nan:
                        sex = "1";
                        break;
                    case R.id.sex_nv:
                        sex = "2";
                        break;
                }
            }
        });

    }

    @Override
    public void onResponse(DisInfoBean result) {

    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.starSureDialog(act,errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.park_id:
                // The park, level and language pickers each get btn_sure; the shop picker uses
                // showOptions, set up earlier by initCustomOptionPicker.
                compl.showParkList(btn_sure);
                break;
            case R.id.guide_level:
                compl.showLevelList(btn_sure);
                break;
            case R.id.guide_language:
                compl.showLanguageList(btn_sure);
                break;
            case R.id.shop_id:
                compl.showOptions();
                break;
            case R.id.btn_sure:
                if (is_default_accept.isChecked()){
                    is_accept = "1";
                }else {
                    is_accept = "0";
                }
                // Only the typed text, the sex and the accept flag are passed here; park, level,
                // language and shop are not part of this call.
                compl.upDate(person_name.getText().toString(),sex,is_accept,experience.getText().toString(),about_me.getText().toString());
                break;
        }
    }


}
