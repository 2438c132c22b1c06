/*
 * Backs the bank details form. bankCardNumAddSpace keeps a card field grouped while the user
 * types. sendData checks that all four fields are filled, posts them to ServiceCode.SAVEBANKINFO
 * and passes the result or error to the CommonView. The caller shows the wait panel first, and
 * sendData hides it both on the empty-field exit and when the request ends.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.ServiceCode;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.EditTextWithClear;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 收款信息: saves the bank data. ctx must be an Activity, since the callback casts it.
 */
public class AccInfoPresenterCompl {

    private Context ctx;
    private CommonView view;

    public AccInfoPresenterCompl(Context ctx, CommonView view) {
        this.ctx = ctx;
        this.view = view;
    }

    /**
     * Shows the card number in groups of four, e.g. "6222 0200 1234".
     */
    public void bankCardNumAddSpace(final EditTextWithClear et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only spaces are stripped, so each pass regroups from the bare characters,
                // whether they were typed or pasted. Any other character is kept.
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before every fourth character except the first. For 12
                    // characters, spaces go before index 4 and index 8, giving three groups of
                    // four with no trailing space.
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // setText fires this watcher again. The second pass builds the same text, so this
                // check ends the loop.
                if (!sb.toString().equals(s.toString())) {
                    et.setText(sb.toString());
                    // The cursor always moves to the end, even after an edit in the middle.
                    et.setSelection(sb.length());
                }
            }
        });
    }

    /**
     * The caller has shown the wait panel; it is hidden here when the request ends.
     */
    public void sendData(String person_name, String bank_name, String bank_open, String bank_no) {
        // Hides the panel here, because no request is sent and no onFinish will run.
        if (StringUtil.isEmpty(person_name) || StringUtil.isEmpty(bank_name) || StringUtil.isEmpty(bank_open) || StringUtil.isEmpty(bank_no)) {
            DialogUtil.hideWaitPanel();
            DialogUtil.starSureDialog(ctx, "请将数据填写完整");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("person_name", person_name);
        map.put("bank_name", bank_name);
        map.put("bank_open", bank_open);
        map.put("bank_no", bank_no);
        // Result type Object: the answer body goes to the view as it is, unread.
        APPRestClient.post(ServiceCode.SAVEBANKINFO, map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
            @Override
            public void onResponse(Object result) {
                view.onResponse(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failure both shows a dialog and tells the view.
                DialogUtil.starSureDialog(ctx, errorMsg);
                view.onFailure(errorMsg);
            }

            @Override
            public void onFinish() {
                DialogUtil.hideWaitPanel();
            }
        });
    }
}
