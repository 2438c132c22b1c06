/*
 * Shows an order-review summary and a paged list of reviews. initGui binds the summary views and
 * sets up the recycler with its adapter. sendRequestData runs initAction, whose single request
 * fills the summary and either replaces or extends the list according to the base class's load
 * state. The wait panel opens before each request and closes in onFinish.
 */
package com.fenrelia.app.android.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseRecycleViewCustomActivity;
import com.fenrelia.app.android.adapter.AppraiseAdapter;
import com.fenrelia.app.android.entity.AppraiseBean;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.utils.RatingBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价管理
 *
 */

public class AppraiseActivity extends BaseRecycleViewCustomActivity {

  private TextView total_score,cnt;
  private RatingBar star,star2,star3,star4,star5;
  private TextView level1,level2,level3,level4,level5;
  private AppraiseAdapter adapter;
  private int page=0;

  @Override
  protected int getContentLayout() {
    return R.layout.appraise;
  }

  @Override
  protected void initGui() {
    initTitleBar("评价管理", title_bar_ll, "back", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    total_score = (TextView)findViewById(R.id.total_score);
    cnt = (TextView)findViewById(R.id.cnt);
    star = (RatingBar)findViewById(R.id.star);
    star2 = (RatingBar)findViewById(R.id.star2);
    star3 = (RatingBar)findViewById(R.id.star3);
    star4 = (RatingBar)findViewById(R.id.star4);
    star5 = (RatingBar)findViewById(R.id.star5);

    // Each bar is fixed at a star count from 1 to 5; only the level texts change with the data.
    star.setStar(Float.parseFloat("1"));
    star2.setStar(Float.parseFloat("2"));
    star3.setStar(Float.parseFloat("3"));
    star4.setStar(Float.parseFloat("4"));
    star5.setStar(Float.parseFloat("5"));

    level1 = (TextView)findViewById(R.id.level1);
    level2 = (TextView)findViewById(R.id.level2);
    level3 = (TextView)findViewById(R.id.level3);
    level4 = (TextView)findViewById(R.id.level4);
    level5 = (TextView)findViewById(R.id.level5);


    // 評價
    adapter = new AppraiseAdapter(act, (SWLBaseActivity) act);
    initRecycleView(new LinearLayoutManager(act), adapter, true, true );
  }

  @Override
  protected void sendRequestData() {
    initAction();
  }

  @Override
  protected void initAction() {
    DialogUtil.showWaitPanel(act);

    Map<String,Object> map = new HashMap<>();
    // The page number comes from the base class's mPage; five reviews are asked for per page.
    map.put("page",String.valueOf(mPage));
    map.put("limit","5");

    APPRestClient.post("phone_shop_order_comment/commnetList.do", map, new APPRequestCallBack<AppraiseBean>(act, AppraiseBean.class) {
      @Override
      public void onResponse(AppraiseBean result) {
        // The summary views are rewritten on every page response, not only the first.
        level1.setText(result.getReturn_data().getLevel1());
        level2.setText(result.getReturn_data().getLevel2());
        level3.setText(result.getReturn_data().getLevel3());
        level4.setText(result.getReturn_data().getLevel4());
        level5.setText(result.getReturn_data().getLevel5());
        total_score.setText(result.getReturn_data().getTotal_score());
        // Example: a cnt of 12 shows as 共12人评价.
        cnt.setText("共"+result.getReturn_data().getCnt()+"人评价");

        // First load and pull-to-refresh replace the list; any other state appends the new page
        // and passes it to showToast.
        if(mState==DEFAULT||mState==PULL_REFRESH){
          adapter.clear();
          adapter.setList(result.getReturn_data().getList());
        }else{
          adapter.addMoreList(result.getReturn_data().getList());
          showToast(result.getReturn_data().getList());

        }
      }

      // On failure the list stays as it was and the message is shown. The wait panel is still
      // hidden in onFinish.
      @Override
      public void onFailure(String errorCode, String errorMsg) {
        DialogUtil.starSureDialog(act, errorMsg);
      }

      @Override
      public void onFinish() {
        DialogUtil.hideWaitPanel();
      }
    });

  }

  /**
   * Reloads through onRefresh whenever the activity comes back after being stopped, so summary and
   * list are fetched again.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    onRefresh();
  }
}
