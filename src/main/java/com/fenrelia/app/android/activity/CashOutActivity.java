/*
 * Runs a withdrawal form whose bank_open, bank_no, bank_name, amount and SMS-code fields are
 * posted after a completeness check. On start a background thread loads a bank table from an asset
 * file into bankList, then signals loadHandler, which looks up any card number already entered. As
 * the card number changes, a TextWatcher regroups it into space-separated blocks of four. Once six
 * digits are present, select() scans bankList on another thread for a row whose BIN equals the
 * first six digits and posts matches to hander, which writes the bank name. The SMS button starts
 * a countdown and requests a code for the user's stored phone.
 */
package com.fenrelia.app.android.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.h.g;
import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.Bank;
import com.fenrelia.app.android.entity.CashOutInfoBean;
import com.fenrelia.app.android.entity.UserBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.app.utils.CountdownButton;
import com.fenrelia.app.utils.EditTextWithClear;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.StringUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 提现
 */

public class CashOutActivity extends BaseActivity implements View.OnClickListener {

    private EditText bank_open,bank_name,total_money,mssage;
    private EditTextWithClear bank_no;
    private CountdownButton btn_send;
    private CashOutInfoBean.ReturnDataBean info;
    // Read by lookups while the loading thread still adds to it, so it is copied on write.
    private List<Bank> bankList=new CopyOnWriteArrayList<>();
    private Bank bank;

    /**
     * Card number without spaces, kept current by onTextChanged and read by select().
     */
    private String allStr="";
    /**
     * Set once the card field holds any text and never reset, so from then on every edit runs
     * select(), which does nothing while allStr has five or fewer digits.
     */
    private boolean isSeleBank=false;

    @Override
    protected int getContentLayout() {
        return R.layout.cash_out;
    }

    @Override
    protected void initGui() {
        initTitleBar("提现", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bank_open = (EditText)findViewById(R.id.bank_open);
        bank_no = (EditTextWithClear)findViewById(R.id.bank_no);
        bank_name = (EditText)findViewById(R.id.bank_name);
        total_money = (EditText)findViewById(R.id.total_money);
        mssage = (EditText)findViewById(R.id.mssage);
        btn_send = (CountdownButton)findViewById(R.id.btn_send);

        bank_no.addTextChangedListener(textWatcher);

        // The asset file is read off the main thread; message 0 then tells loadHandler the table
        // is complete, so a number entered meanwhile can still be matched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addBank();
                loadHandler.sendEmptyMessage(0);
            }
        }).start();
    }


    @Override
    protected void initAction() {

        // Saved payout details arrive under the extra CashOutInfoList; without them the fields
        // stay empty.
        info = (CashOutInfoBean.ReturnDataBean)getIntent().getSerializableExtra("CashOutInfoList");
        if(info!=null){
            bank_open.setText(info.getCashout_bank_open());
            bank_no.setText(info.getCashout_bank_no());
            bank_name.setText(info.getCashout_bank_name());
        }

        findViewById(R.id.btn_sure).setOnClickListener(this);
        btn_send.setOnClickListener(this);
    }


    /**
     * Keeps the card number grouped in fours: beforeTextChanged counts the old spaces,
     * onTextChanged copies the new text into buffer and decides whether to reformat, and
     * afterTextChanged strips and reinserts spaces, rewrites the field and moves the cursor.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        int beforeTextLength = 0;
        int onTextLength = 0;
        private char[] tempChar;
        boolean isChanged = false;
        int location = 0;// 记录光标的位置
        private StringBuffer buffer = new StringBuffer();
        int konggeNumberB = 0;


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the length and space count before the edit; the space count later sets how
            // far the cursor moves.
            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            konggeNumberB = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ')
                    konggeNumberB++;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            allStr = s.toString().replaceAll(" ","");

            if(!TextUtils.isEmpty(allStr)){
                isSeleBank=true;
            }

            onTextLength = s.length();

            buffer.append(s.toString());

            // Reformats only when the length changed and is above 3, so up to three characters
            // stay as typed. When the watcher's own setText re-enters, isChanged is still true, so
            // this branch sets it false and the inner pass skips reformatting.
            if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                isChanged = true;
            } else {
                isChanged = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                location = bank_no.getSelectionEnd();
                int index = 0;
                // Removes every space; index only advances when nothing was deleted, so
                // consecutive spaces are all removed.
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                index = 0;
                int konggeNumberC = 0;   //konggeNumberC用来记录插入了多少新的" "

                //通过字符串之间插入字符方式
                while (index < buffer.length()) {
                    // Positions include the spaces already inserted, so 4, 9, 14 and 19 give
                    // blocks of four: 1234567812345678 becomes 1234 5678 1234 5678, and digits
                    // after the sixteenth stay in one last block.
                    if (index == 4 || index == 9 || index == 14 ||index==19) {
                        buffer.insert(index, ' ');  //这里设置每隔四位插入一个空格
                        konggeNumberC++;
                    }
                    index++;
                }

                //插入的空格多于原先的空格时，光标相应后移
                if (konggeNumberC > konggeNumberB) {
                    location += (konggeNumberC - konggeNumberB);
                }
                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                // Keeps the cursor inside the new text, for example when a deletion leaves fewer
                // spaces than before.
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;
                }
                // This fires the watcher again; see the isChanged check in onTextChanged.
                bank_no.setText(str);
                Editable etable = bank_no.getText();
                Selection.setSelection(etable, location);
                isChanged = false;
            }
            // A changed card number is looked up again, so the bank name follows it.
            if (isSeleBank) {
                select();
            }
        }
    };

    /**
     * Created on the main thread, so lookup threads can pass matches to it; each message carries a
     * Bank in obj, and when several rows share a BIN the last message handled wins.
     */
    private Handler hander=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            Bank info=(Bank)msg.obj;
            bank_name.setText(info.getBankNam());
        }
    };

    private Handler loadHandler=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            if(msg.what==0){
                String bin = bank_no.getText().toString().replaceAll(" ","");
                // The number is read with spaces removed; select() itself checks allStr, which the
                // watcher keeps in step with this field.
                if(!"".equals(bin)&&bin.length()>5){
                    select();
                }
            }
        }
    };



    /**
     * Each line holds three space-separated fields passed in order to the Bank constructor. An
     * IOException prints its trace and keeps the rows read so far, and the thread still signals
     * loadHandler. A line with fewer than three fields throws an uncaught
     * ArrayIndexOutOfBoundsException instead, which ends the loading thread before that signal.
     */
    public void addBank()
    {
        try (InputStream is = this.getAssets().open("bank.txt");
             InputStreamReader isr=new InputStreamReader(is);
             BufferedReader br=new BufferedReader(isr)) {
            bank=null;
            String line = null;
            while ((line = br.readLine())!= null)  {
                String data[] = line.split(" ");
                bank=new Bank(data[0], data[1], data[2]);
                bankList.add(bank);
                Logs.d("TAG", "====插入成功====");
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first six digits as the BIN and does nothing with fewer. Each call starts its own
     * thread, which walks a snapshot of the copy-on-write list, so it can run while addBank is
     * still appending.
     */
    public void select(){
        if(allStr.length()>5){
            final String bin = allStr.substring(0, 6);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Logs.d("++++++++++aa  "+g.aa);
                    for (Bank bank : bankList) {
                        if(bank.getBankBin().equals(bin)){
                            Message msg = hander.obtainMessage();
                            msg.obj=bank;
                            hander.sendMessage(msg);
                        }
                    }

                }
            }).start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:  //确定
                // The wait panel opened here is closed by send() when input is missing, or by the
                // request's onFinish.
                DialogUtil.showWaitPanel(act);
                send();
                break;
            case R.id.btn_send:
                // The countdown and toast happen before the code request is sent, whatever its
                // outcome.
                btn_send.start();
                toastShort("短信已发往"+ UserBean.getBean().getReturn_data().getPhone()+"注意查看");
                sendVerfCode();
                break;
        }
    }

    public void send(){
        String money = total_money.getText().toString();
        String name = bank_name.getText().toString();
        String no = bank_no.getText().toString().replace(" ", "");
        String open = bank_open.getText().toString();
        String code = mssage.getText().toString();

        // Every field must be non-empty; the card number is checked with its spaces removed.
        if(StringUtil.isEmpty(money)||StringUtil.isEmpty(name)||StringUtil.isEmpty(no)||StringUtil.isEmpty(open)||StringUtil.isEmpty(code)){
            toastShort("请将数据填写完整");
            DialogUtil.hideWaitPanel();
        }else{
            Map<String,Object> map = new HashMap<>();
            map.put("total_money",total_money.getText().toString());
            map.put("bank_name",bank_name.getText().toString());
            // The card number is posted without the display spaces.
            map.put("bank_no",bank_no.getText().toString().replace(" ", ""));
            map.put("bank_open",bank_open.getText().toString());
            map.put("code",mssage.getText().toString());

            APPRestClient.post("phone_cashout/cashOut.do", map, new APPRequestCallBack<Object>(act, Object.class) {
                @Override
                public void onResponse(Object result) {
                    // Success shows a confirmation whose button closes the activity.
                    DialogUtil.starSure(act, "提现申请成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    DialogUtil.starSureDialog(act,errorMsg);
                }

                @Override
                public void onFinish() {
                    DialogUtil.hideWaitPanel();
                }
            });
        }

    }

    /**
     * Requests an SMS code for the phone stored in UserBean; onFinish is empty because no wait
     * panel is opened for this request.
     */
    public void sendVerfCode(){
        Map<String,Object> map = new HashMap<>();
        map.put("phone",UserBean.getBean().getReturn_data().getPhone());
        APPRestClient.post("phone_shop_login/sendVerfCode.do", map, new APPRequestCallBack<Object>(act, Object.class) {
            @Override
            public void onResponse(Object result) {
                DialogUtil.starSureDialog(act,"验证码发送成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                DialogUtil.starSureDialog(act,errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
