/*
 * Edits a tour guide's profile through four choosers and one save call. Parks and languages are
 * three-column grids read when a confirm button is pressed, levels a two-column grid chosen by a
 * single tap; each is built by a get method that inflates the list and shown by a matching show
 * method that wraps it in a bottom popup, so show needs get to have run first, and the confirm or
 * tap handler dismisses the popup that show created. The shop is chosen with a wheel picker built
 * by initCustomOptionPicker and opened by showOptions. Each choice lands in fields that upDate
 * reads when it posts.
 */
package com.fenrelia.app.android.presenter.compl;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.fenrelia.app.R;
import com.fenrelia.app.android.adapter.LanguageListAdapter;
import com.fenrelia.app.android.adapter.LevelListAdapter;
import com.fenrelia.app.android.adapter.ParkListAdapter;
import com.fenrelia.app.android.entity.GuideBean;
import com.fenrelia.app.android.presenter.view.CommonView;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.app.service.callback.APPRequestCallBack;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.dialog.CustomPopWindow;
import com.fenrelia.basic.logs.Logs;
import com.fenrelia.basic.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideBasicInfoPresenterCompl {

    private Context ctx;
    private CommonView view;
    private OptionsPickerView pvCustomOptions;
    private View parkListView,levelListView,languageListView;
    private ParkListAdapter parkList;
    private LevelListAdapter levelList;
    private LanguageListAdapter languageList;
    private CustomPopWindow Park_list,Level_List,Language_List;
    /**
     * Set by the shop picker; stays empty, and is then left out of upDate, until a shop is chosen.
     */
    private String shop_id = "";
    /**
     * title and id hold the comma-prefixed joins built by getParkListTitle, such as ",3,7" for ids
     * 3 and 7.
     */
    private String title = "",id = "";
    /**
     * level_code comes from a level tap; language_codes and language_names are rebuilt by
     * getLanguageListTitle.
     */
    private String level_code = "",language_codes = "",language_names = "";

    public GuideBasicInfoPresenterCompl(Context ctx, CommonView view){
        this.ctx = ctx;
        this.view = view;
    }

    public void getParkListView(List list, final TextView tv){
        // All three lists inflate the same layout, which holds the info_rcy grid and the btn_sure
        // button.
        parkListView = View.inflate(ctx, R.layout.basic_info_rv,null);
        RecyclerView rcy = (RecyclerView) parkListView.findViewById(R.id.info_rcy);
        parkList = new ParkListAdapter(ctx);
        parkList.setList(list);
        rcy.setLayoutManager(new GridLayoutManager(ctx,3));
        rcy.setAdapter(parkList);

        parkListView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm rebuilds title and id from the adapter's current picks, then dismisses
                // Park_list, which showParkList must have created.
                tv.setText(getParkListTitle());
                Park_list.dissmiss();
            }
        });
    }
    public void showParkList(View view){
        // Each call builds a new popup around the already inflated parkListView and replaces the
        // Park_list reference.
        Park_list = new CustomPopWindow.PopupWindowBuilder(ctx)
                .setView(parkListView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)//设置popWindow背景透明度
                .create();
        Park_list.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }
    public String getParkListTitle(){
        // Both joins restart empty, so they reflect only the adapter's current picks. For example
        // picks {title A, id 3} and {title B, id 7} give title ",A,B", returned as "A,B", and id
        // ",3,7"; no picks return an empty string.
        title = ""; id ="";
        // Each entry of the adapter's code list must carry title and id values, since both are
        // read with toString.
        List<Map<String ,Object>> list = parkList.code;
        for (int i=0;i<list.size();i++){
            title = title+","+list.get(i).get("title").toString();
            id = id+","+list.get(i).get("id").toString();
        }
        return title.length() > 0 ? title.substring(1) : title;
    }


    public void getLevelList(final List list, final TextView tv){
        levelListView = View.inflate(ctx, R.layout.basic_info_rv,null);
        // The level list hides its confirm button; a tap both records the level and closes the
        // popup.
        levelListView.findViewById(R.id.btn_sure).setVisibility(View.GONE);
        RecyclerView rcy = (RecyclerView) levelListView.findViewById(R.id.info_rcy);
        levelList = new LevelListAdapter(ctx);
        levelList.setList(list);
        rcy.setLayoutManager(new GridLayoutManager(ctx,2));
        rcy.setAdapter(levelList);


        levelList.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the list passed in, whose elements must be GuideLevelListBean.
                GuideBean.ReturnDataBean.GuideLevelListBean bean = (GuideBean.ReturnDataBean.GuideLevelListBean) list.get(position);
                tv.setText(bean.getEnum_name());
                // Kept for upDate, which sends it as guide_level.
                level_code = bean.getEnum_code();
                Level_List.dissmiss();
            }
        });
    }
    public void showLevelList(View view){
        // Like showParkList, this rebuilds the popup on each call; getLevelList must run first,
        // and its tap handler dismisses the popup created here.
        Level_List = new CustomPopWindow.PopupWindowBuilder(ctx)
                .setView(levelListView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)//设置popWindow背景透明度
                .create();
        Level_List.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }
    public void getLanguageList(List list, final TextView tv){
        languageListView = View.inflate(ctx, R.layout.basic_info_rv,null);
        RecyclerView rcy = (RecyclerView) languageListView.findViewById(R.id.info_rcy);
        languageList = new LanguageListAdapter(ctx);
        languageList.setList(list);
        rcy.setLayoutManager(new GridLayoutManager(ctx,3));
        rcy.setAdapter(languageList);

        languageListView.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm fills tv with the joined names and refreshes language_codes for upDate.
                tv.setText(getLanguageListTitle());
                Language_List.dissmiss();
            }
        });
    }
    public void showLanguageList(View view){
        Language_List = new CustomPopWindow.PopupWindowBuilder(ctx)
                .setView(languageListView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)//设置popWindow背景透明度
                .create();
        Language_List.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }
    /**
     * Same join as getParkListTitle: the names come back without the leading comma, and
     * language_codes keeps it, for example ",en,ja".
     */
    public String getLanguageListTitle(){
        // Both joins restart empty so a second confirm does not append to the first.
        language_codes = ""; language_names ="";
        List<Map<String ,Object>> list = languageList.code;
        for (int i=0;i<list.size();i++){
            language_names = language_names+","+list.get(i).get("enum_name").toString();
            language_codes = language_codes+","+list.get(i).get("enum_code").toString();
        }
        return language_names.length() > 0 ? language_names.substring(1) : language_names;
    }

    // 修改个人信息
    public void upDate(String person_name,String sex,String is_default_accept,String experience,String about_me){
        // sex, park_id, guide_level, guide_language and shop_id are sent only when set, so an
        // unchanged one keeps its stored value.
        Map<String,Object> map = new HashMap<>();
        // person_name, is_default_accept, experience and about_me are always sent, even when
        // empty.
        map.put("person_name",person_name);
        if(!StringUtil.isEmpty(sex)){
            map.put("sex",sex);
        }
        if(!StringUtil.isEmpty(id)){
            // substring(1) drops the leading comma, turning ",3,7" into "3,7"; a non-empty id
            // always starts with one, since getParkListTitle only appends comma-prefixed items.
            map.put("park_id",id.substring(1));
        }
        if(!StringUtil.isEmpty(level_code)){
            map.put("guide_level",level_code);
        }
        if(!StringUtil.isEmpty(language_codes)){
            // The same trim applies: a non-empty language_codes always begins with the comma added
            // by getLanguageListTitle.
            map.put("guide_language",language_codes.substring(1));
        }
        map.put("is_default_accept",is_default_accept);
        map.put("experience",experience);
        map.put("about_me",about_me);
        if(!StringUtil.isEmpty(shop_id)){
            map.put("shop_id",shop_id);
        }


        APPRestClient.post("phone_shop_info/saveGuideInfo_base.do", map, new APPRequestCallBack<Object>((Activity) ctx, Object.class) {
            @Override
            public void onResponse(Object result) {
                // Only success gives feedback; onFailure and onFinish do nothing, and no wait
                // panel is opened for this call.
                Toast.makeText(ctx, "修改成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void initCustomOptionPicker(final TextView tv, final List<GuideBean.ReturnDataBean.ShopListBean> list){
        // sp holds the shop names in list order, so options1 picks the same shop in both lists.
        final List<String> sp = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            sp.add(list.get(i).getShop_name());
        }
        pvCustomOptions = new OptionsPickerView.Builder(ctx, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = sp.get(options1).toString();
                tv.setText(tx);
                // The label comes from sp and the id from list, at the same index.
                shop_id = list.get(options1).getShop_id();
                Logs.d("qqqqqqqqqqqqqq"+shop_id);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData reports the wheel position to the select listener,
                                // which sets tv and shop_id; cancel dismisses without changing
                                // them.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setTextColorCenter(ctx.getResources().getColor(R.color.title))
                .build();
        // The picker is only built here; showOptions opens it and needs this method to have run
        // first.
        pvCustomOptions.setPicker(sp);
    }
    public void showOptions(){
        pvCustomOptions.show();
    }
}
