/*
 * Lets the shop reply to one customer review, which arrives as a serialized ListBean under the
 * "AppraiseBean" extra. initAction shows the order code, the title with its quantity, the
 * nickname, the star score, the time and any review images. The confirm button opens a wait panel
 * and calls send(). send() posts the review id and the reply text to the comment-reply endpoint.
 * The panel closes either in send() on empty input or in the request callback's onFinish.
 */
package com.fenrelia.app.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseActivity;
import com.fenrelia.app.android.entity.AppraiseBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.RatingBar;
import com.fenrelia.basic.utils.StringUtil;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplayActivity extends BaseActivity {
    private TextView order_code;
    private TextView title;
    private TextView create_time;
    private TextView nickname;
    private LinearLayout ll_img;
    private RatingBar score;
    private EditText replay_content;
    private Button btn_sure;
    /**
     * Set once in initAction from the intent. send() later reads its id.
     */
    private AppraiseBean.ReturnDataBean.ListBean bean;
    @Override
    protected int getContentLayout() {
        return R.layout.replay;
    }

    @Override
    protected void initGui() {
        initTitleBar("评价回复", title_bar_ll, "back", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        order_code= (TextView) findViewById(R.id.order_code);
        title= (TextView) findViewById(R.id.title);
        nickname= (TextView) findViewById(R.id.nickname);
        ll_img= (LinearLayout) findViewById(R.id.ll_img);
        score= (RatingBar) findViewById(R.id.score);
        create_time= (TextView) findViewById(R.id.create_time);
        replay_content= (EditText) findViewById(R.id.replay_content);
        btn_sure= (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initAction() {
        bean= (AppraiseBean.ReturnDataBean.ListBean) getIntent().getSerializableExtra("AppraiseBean");
        Logs.d(bean.getNickname());
        order_code.setText("订单："+bean.getOrder_code());
        // Builds the title, two spaces, "X" and the quantity; for example, title "A" with num 3
        // shows "A  X3".
        title.setText(bean.getTitle()+"  X"+bean.getNum());
        nickname.setText(bean.getNickname());
        // The score string is parsed as a float for the star rating; for example, "4.5" gives 4.5
        // stars. Float.parseFloat throws on non-numeric text.
        score.setStar(Float.parseFloat(bean.getScore()));
        create_time.setText(bean.getCreate_time());
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is opened before send(), so every path through send() has to close it.
                DialogUtil.showWaitPanel(act);
                send();
            }
        });

        if (!StringUtil.isEmpty(bean.getPic())){
            // pic holds comma-separated image names. Each name gets its own inflated appraise_img
            // view, loaded from HOST + "img/" + name; for example, "a.jpg,b.jpg" adds two views.
            String[] img= bean.getPic().split(",");
            List<String > list=new ArrayList<>();
            Collections.addAll(list,img);
            for (int i = 0; i <list.size() ; i++) {
                View view = View.inflate(act, R.layout.appraise_img, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                ImageLoader.DownLoadPic(act, APPRestClient.HOST + "img/" + list.get(i), imageView);
                ll_img.addView(view);
            }
        }else {
            // With no images, the container is hidden rather than left empty.
            ll_img.setVisibility(View.GONE);
        }
    }


    public void send(){
        String str=replay_content.getText().toString();
        // Empty input closes the wait panel here, because no request is made and onFinish will not
        // run.
        if (StringUtil.isEmpty(str)){
            toastShort("请输入回复内容");
            DialogUtil.hideWaitPanel();
        }else {
            Map<String,Object> map=new HashMap<>();
            map.put("id",bean.getId());
            map.put("replay_content",str);
            // The response is read as Object.class, and only success or failure matters; the body
            // itself is not used.
            APPRestClient.post("phone_shop_order_comment/commnetReplay.do", map, new APPRequestCallBack<Object>(act,Object.class) {
                @Override
                public void onResponse(Object result) {
                        DialogUtil.starSure(act, "回复成功", new View.OnClickListener() {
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
                    // Closes the wait panel that was opened when the button was clicked.
                    DialogUtil.hideWaitPanel();
                }
            });

        }


    }

}
