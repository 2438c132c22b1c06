/*
 * Relative endpoint paths for the app server. APPRestClient appends them to its HOST base URL,
 * which already ends in a slash, so none of these paths starts with one. APPRestClient itself uses
 * only UPLOADIMG, in postImg. Any of the paths can be passed as the url argument of post or get.
 */
package com.fenrelia.app.service;

/**
 * Each path is a module prefix plus an action. For example, phone_shop_order/acceptOrder.do is
 * appended after the xmtour/ segment of HOST to form the full request URL.
 */
public class ServiceCode {
	// 登录
	public static final String LOGIN = "phone_shop_login/doLogin.do";
	// 注册
	public static final String REGISTER = "phone_shop_login/registShop.do";
	// 发送验证码
	public static final String SENDVERFCODE = "phone_shop_login/sendVerfCode.do";
	// 修改密码
	public static final String PWDCHANGE = "phone_shop_login/pwdChange.do";
	//图片上传
	public static final String UPLOADIMG = "phone_shop_login/uploadImg.do";
	//查询服务地区
	public static final String QUERYAREA = "phone_shop_login/queryArea.do";
	//店铺首页
	public static final String HOME = "phone_shop_index/index.do";
	//我的信息
	public static final String MYINFO = "phone_shop_info/myInfo.do";
	//订单 列表
	public static final String ORDERLIST = "phone_shop_order/orderList.do";
	//接单 列表
	public static final String RECEIVELIST = "phone_shop_order/acceptOrderList.do";
	//商家保存基本信息
	public static final String INFOBASE = "phone_shop_info/saveGuideInfo_base.do";
	//商家保存证件信息
	public static final String INFOPIC = "phone_shop_info/saveGuideInfo_pic.do";
	//商家的旅行线路
	public static final String INFOTRIVER = "phone_shop_info/saveGuideInfo_travels";
	//商家的保存信息
	public static final String INFO = "phone_shop_info/saveInfo.do";
	//商家的改绑手机号
	public static final String SAVEPHONE = "phone_shop_info/savePhone.do";
	//推荐人信息
	public static final String RECOMMEND = "phone_shop_info/recommend.do";
	//接单
	public static final String ACCEPT = "phone_shop_order/acceptOrder.do";
	//拒绝接单
	public static final String REFUSE = "phone_shop_order/refuseOrder.do";
	//下架
	public static final String OFFORDER = "phone_shop_order/offOrder.do";
	//订单详情
	public static final String ORDERINFO = "phone_shop_order/orderInfo.do";
	//处理退款
	public static final String AUDITREFUND = "phone_shop_order/auditRefund.do";
	//发货到店
	public static final String SENFSHOP = "phone_shop_order/sendShop.do";
	//商品管理
	public static final String GOODS = "phone_shop_goods/goodsList.do";
	//服务状态修改
	public static final String STATECHANGE = "phone_shop_goods/goodsStateChange.do";
	//添加价格
	public static final String GOODSPRICE = "phone_shop_goods/goodsPrice.do";
	//修改价格
	public static final String GOODSUPDATE = "phone_shop_goods/goodsUpdate.do";
	//删除价格
	public static final String GOODSDELETE = "phone_shop_goods/goodsDelete.do";

	//注册分销商
	public static final String REGISTDISTRIBUTOR = "phone_shop_login/regist_distributor.do";
	//保存分销商信息
	public static final String DISTRIBUTOR = "phone_shop_info/saveInfo_distributor.do";
	//保存分销商司机信息
	public static final String SAVEUSERINFO = "phone_shop_info/saveUserInfo_distributor.do";
	//保存分销商车辆信息
	public static final String SAVECARINFO = "phone_shop_info/saveCarInfo_distributor.do";
	//保存分销商银行卡信息
	public static final String SAVEBANKINFO = "phone_shop_info/saveBankInfo_distributor";
	//分销商商品列表
	public static final String GOODSLIST = "phone_shop_goods/distributor_goodsList.do";

	//评论列表
	public static final String COMMNETLIST = "phone_shop_order_comment/commnetList.do";
	//评论回复
	public static final String REPLAY = "phone_shop_order_comment/commnetReplay.do";

	//收入详情
	public static final String INCOMEDETAIL = "phone_user_asset/assetInComeCount.do";

	//提现详情
	public static final String CASHUTINFO = "phone_cashout/cashOutInfo.do";

	//提现
	public static final String CASHOUT = "phone_cashout/cashOut.do";

	//拼车订单列表
	public static final String BUSORDER = "phone_car_order/busOrderManage.do";

	//拼车接单
	public static final String ACCEPTBUS = "phone_car_order/acceptBusOrder.do";

	//专线车订单列表
	public static final String CARORDERMANAGER = "phone_car_order/carOrderManage.do";

	//获取日收益
	public static final String COMECOUNTDAY = "phone_user_asset/assetInComeCountDay.do";

	//接专线车订单
	public static final String ACCEPTCARORDER = "phone_car_order/acceptCarOrder.do";

	//专线车修改价格
	public static final String CARPRICE = "phone_shop_goods/carPriceUpdate.do";

	//线路修改价格
	public static final String LINECAR = "phone_shop_goods/lineCarPrice.do";

	//分销商版本信息
	public static final String VERSION = "phone_shop_index/getDistributorVersion.do";

}
