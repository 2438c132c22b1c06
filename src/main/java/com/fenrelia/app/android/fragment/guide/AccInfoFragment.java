/*
 * Keeps the guide's travel notes, held in the app-wide list app.getTb() as TBImage items, and
 * shows them through GuideInfoAdapter. That list is the source of truth: adding, replacing and
 * deleting change it first or together with the adapter. The add button opens TbFragment, and a
 * note handed back in this fragment's arguments is applied in onResume, either replacing the note
 * at "position" or being appended. The confirm button turns every note into JSON and upDate posts
 * it as one string field.
 */
package com.fenrelia.app.android.fragment.guide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrelia.app.R;
import com.fenrelia.app.android.activity.base.BaseFragment;
import com.fenrelia.app.android.adapter.GuideInfoAdapter;
import com.fenrelia.app.android.entity.GuideBean;
import com.fenrelia.app.android.entity.TBImage;
import com.fenrelia.app.android.presenter.compl.AccInfoPresenterCompl;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.dialog.DialogUtil;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccInfoFragment extends BaseFragment implements View.OnClickListener, CommonView, GuideInfoAdapter.OnItemDeleClickListener{
    private RecyclerView recy;
    private GuideInfoAdapter adapter;
    private GuideBean.ReturnDataBean bean;
    private AccInfoPresenterCompl compl;
    /**
     * Filled by the confirm branch of onClick and read by upDate, so upDate depends on that branch
     * having built it first.
     */
    private JSONArray jsonArray;
    private JSONObject json;
    private List<TBImage> added = new ArrayList<>();
    /**
     * The arguments hand over one note; they are applied at the first resume only.
     */
    private boolean isApplied = false;
    @Override
    public int getContentLayout() {
        return R.layout.acc_info1;
    }

    @Override
    protected void initView() {
        recy = (RecyclerView)findViewById(R.id.recy);
        recy.setLayoutManager(new LinearLayoutManager(act));
        adapter = new GuideInfoAdapter(act,act);
        recy.setAdapter(adapter);
        adapter.setOnItemDeleClickListener(this);
        findViewById(R.id.btn_add).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);
        // The list starts from app.getTb(), the same list that later edits change, so the adapter
        // and that list begin in step.
        adapter.setList(app.getTb());
    }

    @Override
    protected void initAction() {
        compl = new AccInfoPresenterCompl(act,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                startFragment(TbFragment.class,null);
                break;
            case R.id.btn_sure:

                Logs.d("+++++++++" + app.getTb().size());
                try {
                    jsonArray = new JSONArray();
                    // Each note becomes one object with its content and pics, kept in list order:
                    // two notes give an array of two such objects, the first note first.
                    for (int i = 0; i < app.getTb().size(); i++) {
                        json = new JSONObject();

                        json.put("content", app.getTb().get(i).getContent());
                        json.put("pics", app.getTb().get(i).getPics());
                        jsonArray.put(json);

                    }
                    Logs.d("++++++" + jsonArray.toString());
                    // The post only happens when every put succeeded; a JSONException skips upDate
                    // and only prints the trace.
                    upDate();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void upDate(){
        Map<String,Object> map = new HashMap<>();
        // The whole array goes to the server as one string in the field guideTravelsStr, not as
        // nested parameters.
        map.put("guideTravelsStr",jsonArray.toString());
        APPRestClient.post("phone_shop_info/saveGuideInfo_travels",map,new APPRequestCallBack<Object>(act,Object.class) {
            @Override
            public void onResponse(Object result) {
                toastShort("修改成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Errors from the server are shown with DialogUtil.showWaitPanel; onFinish does
                // nothing, in either case.
                DialogUtil.showWaitPanel(act,errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // Once isApplied is set, later resumes skip the same bundle, so a returning user never
        // gets one note appended twice.
        if (bundle!=null&&!isApplied){
            isApplied = true;
            String update = bundle.getString("update");
            if (!StringUtil.isEmpty(update)){
                int num = bundle.getInt("position");
                TBImage ti = (TBImage)bundle.getSerializable("TBImage");
                // Remove then add at the same index swaps the note in place: for position 2 in a
                // list of 4, the new note sits at index 2 and the size stays 4.
                app.getTb().remove(num);
                app.getTb().add(num,ti);
                adapter.setList(app.getTb());
            }else {
                // Without "update", the bundled TBImage is appended. added is cleared first so
                // only this one item reaches both the adapter and app.getTb().
                added.clear();
                TBImage ti = (TBImage)bundle.getSerializable("TBImage");
                added.add(ti);
                adapter.addMoreList(added);
                app.getTb().addAll(added);
            }


        }
    }

    /**
     * Callbacks from the presenter built in initAction: success shows a toast, failure is ignored.
     */
    @Override
    public void onResponse(Object result) {
        toastShort("上传成功");
    }

    @Override
    public void onFailure(String errorMsg) {

    }

    @Override
    public void onItemDeleClick(View view, int position) {
        // The position comes from the adapter, and the whole adapter is reloaded from app.getTb()
        // so later positions still match that list.
        app.getTb().remove(position);
        adapter.setList(app.getTb());
    }
}
