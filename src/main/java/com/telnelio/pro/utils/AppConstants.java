package com.telnelio.pro.utils;

/**
 * 所有常量统一管理的地方
 */
public class AppConstants {
    /**
     * These equal the simple names of the java.lang wrapper classes, the same text
     * Class.getSimpleName() returns for them, so any match against them is a plain case-sensitive
     * string comparison.
     */
    public static final String BOOLEAN_TYPE_NAME = "Boolean";
    public static final String INTEGER_TYPE_NAME = "Integer";
    public static final String FLOAT_TYPE_NAME = "Float";
    public static final String STRING_TYPE_NAME = "String";
    public static final String LONG_TYPE_NAME = "Long";

    /**
     * Declared as Object, not String, so these are not compile-time constants. A caller that needs
     * a String must cast or call toString(). Compare them with equals, because == on an Object
     * compares references.
     */
    public static final Object GENDER_MAN = "man";
    public static final Object GENDER_WOMAN = "woman";

	/**
	 * The only CharSequence field: it holds a String literal, but callers see only the
	 * CharSequence type, so String-only methods need a cast or toString().
	 */
	public static final CharSequence modifyNameTitle = "修改名称";
	public static final String noDataTextAlt = "暂无数据";

	public static final String noCameraAvailable = "没有相机可用";
	public static final String systemAlbumErrorMsg = "系统相册错误";
	/**
	 * messageCenterTitle and messageCenterTitleAlt hold the same text, and editing one leaves the
	 * other unchanged.
	 */
	public static final String messageCenterTitle = "消息中心";
	public static final String messageCenterTitleAlt = "消息中心";
	/**
	 * The two int code sets share values. DATABASE_ARRAY_TYPE and DATABASE_RETURN_ARRAY are both
	 * 1, and DATABASE_OBJECT_TYPE and DATABASE_RETURN_BOOLEAN are both 0, so a bare int cannot
	 * show which set it came from. DATABASE_OPTION_NONE, at -1, lies outside both sets.
	 */
	public static final int DATABASE_OPTION_NONE = -1;
	public static final int DATABASE_ARRAY_TYPE = 1;
	public static final int DATABASE_OBJECT_TYPE = 0;
	public static final int DATABASE_RETURN_ARRAY = 1;
	public static final int DATABASE_RETURN_BOOLEAN = 0;
	/**
	 * The nine in this message is literal text, so changing a numeric limit anywhere else does not
	 * update what this message says.
	 */
	public static final String maxSelectNineImagesMsg = "最多选择9张图片";
	public static final int ELEVEN = 11;
	public static final String albumListTitle = "相册列表";
	public static final String albumTitle = "相册";
	public static final String privateAlbumTitle = "私密相册";
	public static final String memorialDayTitle = "纪念日";
	public static final String addMemorialDayTitle = "添加纪念日";
	public static final String loginTitle = "登录";
	public static final String registerTitle = "注册";
	/**
	 * firstLaunchKey ("first_launch") and firstKey ("first") are different strings, so a value
	 * written under one is not found under the other.
	 */
	public static final String firstLaunchKey = "first_launch";
	public static final String firstKey = "first";
	/**
	 * Named ints for -1 and 0 to 10, each holding exactly the number its name spells. ELEVEN above
	 * is 11 in the same way.
	 */
	public static final int MATH_ZERO = 0;
	public static final int MATH_ONE = 1;
	public static final int MATH_TWO = 2;
	public static final int MATH_THREE = 3;
	public static final int MATH_FOUR = 4;
	public static final int MATH_FIVE = 5;
	public static final int MATH_SIX = 6;
	public static final int MATH_SEVEN = 7;
	public static final int MATH_EIGHT = 8;
	public static final int MATH_NINE = 9;
	public static final int MATH_TEN = 10;
	public static final int MATH_NEGATIVE = -1;
	public static final String signTokenKey = "sign_token";
	/**
	 * networkErrorText, networkErrorMsgAlt and networkErrorTextAlt all hold the same text as
	 * separate fields.
	 */
	public static final String networkErrorText = "网络异常";
	public static final String deviceKey = "device";
	public static final String imeiKey = "imei";
	public static final String versionParamKey = "v";
	public static final String signKey = "sign";
	public static final String titleText = "标题";
	public static final String appVersionKey = "appVersion";
	public static final String userIdKey = "userId";
	public static final String pageKey = "page";
	/**
	 * A lone "=" for joining a key to its value as text; for example pageKey + equalsSign + "2"
	 * gives "page=2".
	 */
	public static final String equalsSign = "=";
	public static final String mobileKey = "mobile";
	public static final String authCodeKey = "authCode";
	public static final String nickNameKey = "nickName";
	/**
	 * Keys are case-sensitive and their styles differ: loveTimeSnakeKey is "love_time" while
	 * loveTimeKey is "loveTime", and nickNameKey is "nickName" while loveNickNameKey is
	 * "love_nickName". Pairs like these are not interchangeable.
	 */
	public static final String loveNickNameKey = "love_nickName";
	public static final String passwordKey = "password";
	public static final String genderKey = "gender";
	public static final String avatarKey = "avatar";
	public static final String loveAvatarKey = "love_avatar";
	public static final String loveTimeSnakeKey = "love_time";
	public static final String bgKey = "bg";
	public static final String contentKey = "content";
	/**
	 * img1Key to img9Key are numbered from 1, so a zero-based index i maps to "img" + (i + 1);
	 * index 0 gives "img1" and index 8 gives "img9". imgKey alone is "img".
	 */
	public static final String img1Key = "img1";
	public static final String img2Key = "img2";
	public static final String img3Key = "img3";
	public static final String img4Key = "img4";
	public static final String img5Key = "img5";
	public static final String img6Key = "img6";
	public static final String img7Key = "img7";
	public static final String img8Key = "img8";
	public static final String img9Key = "img9";
	public static final String unreadKey = "unread";
	public static final String birthdayKey = "birthday";
	/**
	 * Several messages repeat under Alt names with identical text. For example, modifyFailMsg,
	 * modifyFailMsgAlt and modifyFailMsgAlt2 hold the same string, as do deleteFailMsg and
	 * deleteFailMsgAlt. Editing one field changes only that field.
	 */
	public static final String modifyFailMsg = "修改失败";
	public static final String modifySuccessMsg = "修改成功";
	public static final String timelineIdKey = "timelineId";
	public static final String unreadSecretMsg = "未读密语";
	public static final String setReadFailMsg = "设置已读失败";
	public static final String readSuccessMsg = "已读成功";
	public static final String imgKey = "img";
	public static final String isSecretKey = "isSecret";
	public static final String notifySuccessMsg = "通知成功";
	public static final String notifyFailMsg = "通知失败";
	public static final String isLikeKey = "isLike";
	public static final String isReplyKey = "isReply";
	public static final String replyCommentIdKey = "replyCommentId";
	public static final String commentEmptyMsg = "评论不能为空";
	public static final String commentIdKey = "commentId";
	public static final String noRemindText = "不再提醒";
	public static final String remindByMonthText = "按月提醒";
	public static final String remindByYearText = "按年提醒";
	public static final String needRemindKey = "needRemind";
	public static final String remindCycleKey = "remindCycle";
	public static final String publishSuccessMsg = "发布成功";
	public static final String publishFailMsg = "发布失败";
	public static final String timeKey = "time";
	public static final String anniversaryIdKey = "anniversaryId";
	public static final String memorialKey = "memorial";
	public static final String deleteFailMsg = "删除失败";
	public static final String dbOperationErrorMsg = "数据库操作错误";
	public static final String dataSaveSuccessMsg = "数据保存成功";
	public static final String alreadyLikedMsg = "你已经点过了";
	public static final String emptyInputMsg = "输入的内容不能为空";
	public static final String deleteSuccessMsg = "删除成功";
	public static final String deleteFailMsgAlt = "删除失败";
	public static final String confirmDeleteMsg = "确定刪除？";
	public static final String userInfoEntityKey = "userinfoentity";
	/**
	 * Both codes are Strings, so compare them with equals against a String; a comparison with the
	 * int 200 never matches. Their digits are those of the HTTP status codes for OK and
	 * Unauthorized.
	 */
	public static final String OK_CODE = "200";
	public static final String UNAUTHORIZED_CODE = "401";
	public static final String registerFailMsg = "注册失败";
	public static final String loginFailMsg = "登陆失败";
	public static final String loveUserIdKey = "loveUserId";
	public static final String ourInfoTitle = "我们的信息";
	public static final String addPartnerTitle = "添加另一半";
	public static final String phoneErrorMsg = "手机错误";
	public static final String networkErrorMsgAlt = "网络异常";
	public static final String bindSuccessMsg = "绑定成功";
	public static final String typeKey = "type";
	public static final String addPartnerFirstMsg = "请先添加另一半";
	public static final String checkinFailMsg = "打卡失败";
	public static final String checkinEndMsg = "打卡结束";
	public static final String claimInsuranceText = "领取保单";
	/**
	 * HALF_VALUE is a float, so using it in integer arithmetic needs an explicit cast or rounding.
	 */
	public static final float HALF_VALUE = 0.5f;
	public static final String checkinErrorMsg = "打卡错误";
	public static final String moneyKey = "money";
	public static final String inputErrorMsg = "信息输入有误";
	public static final String insuranceIdKey = "insuranceId";
	public static final String stringListKey = "string_list";
	public static final String confirmModifyMsg = "确定修改么？";
	public static final String confirmLogoutMsg = "确定退出么？";
	public static final String modifySuccessMsgAlt = "修改成功";
	public static final String modifyFailMsgAlt = "修改失败";
	public static final String loginFailMsgAlt = "登陆失败";
	public static final String userPhoneKey = "userphone";
	public static final String userPassKey = "userpass";
	public static final String loveCodeKey = "loveCode";
	public static final String registrationIdKey = "registrationId";
	public static final String jpgExtension = "jpg";
	public static final String registerFailMsgAlt = "注册失败";
	public static final String logoutFailMsg = "登出失败";
	public static final String systemMsgTitle = "系统消息";
	public static final String insurancePurchaseTitle = "保单购买";
	public static final String loveInsuranceTitle = "恋爱保单";
	/**
	 * Ends with a colon and two spaces, so any text appended directly to it is separated by that
	 * spacing.
	 */
	public static final String createdMemorialPrefix = "创建了纪念日:  ";
	public static final String secretDetailTitle = "密语详情";
	public static final String allReadText = "全部已读";
	public static final String jumpFailMsg = "跳转失败";
	public static final String checkUpdateFailMsg = "检查更新失败";
	public static final String alreadyLatestMsg = "已是最新版本";
	public static final String inputEmptyMsg = "输入内容不能为空";
	public static final String modifySuccessMsgAlt2 = "修改成功";
	public static final String modifyFailMsgAlt2 = "修改失败";
	public static final String likeSuccessMsg = "点赞成功";
	public static final String publishSuccessMsgAlt = "发布成功";
	public static final String likeFailMsg = "点赞失败";
	public static final String dataSaveFailMsg = "数据保存失败";
	public static final String insuranceSchemeUrl = "aitu://insurance";
	public static final String shortLinkUrl1 = "http://dwz.cn/1O2tbn";
	public static final String shortLinkUrl2 = "http://dwz.cn/SOI3SW2";
	public static final String regAgreementUrl = "http://api.lovenotes.example/home/index/regagreement";
	public static final String bindLoverSchemeUrl = "aitu://bind_lover";
	public static final String webBrowseTitle = "网页浏览";
	/**
	 * noDataText and noDataTextAlt hold the same text.
	 */
	public static final String noDataText = "暂无数据";
	public static final String urlKey = "url";
	public static final String startTimeKey = "start_time";
	public static final String endTimeKey = "end_time";
	public static final String isJpushKey = "is_jpush";
	public static final String claimSuccessMsg = "领取成功";
	public static final String claimFailMsg = "领取失败";

	public static final String systemSchemeUrl = "aitu://system?id";
	public static final String insuranceSchemeUrlAlt1 = "aitu://insurance";
	public static final String publicAddSchemeUrl = "aitu://public_add?id";
	public static final String publicAtSchemeUrl = "aitu://public_at?id";
	public static final String publicCommentSchemeUrl = "aitu://public_comment?id";
	public static final String publicLikeSchemeUrl = "aitu://public_like?id";
	public static final String publicReplySchemeUrl = "aitu://public_reply?id";
	public static final String privateSchemeUrl = "aitu://private";
	public static final String privateAddSchemeUrl = "aitu://private_add?id";
	public static final String privateDetailSchemeUrl = "aitu://private_detail?id";
	public static final String anniversarySchemeUrl = "aitu://anniversary?id";
	public static final String dbExceptionMsg = "数据库异常";
	public static final String billMsgKey = "bill_msg";
	public static final String billMsgRefuseKey="bill_msg_refuse";
    public static final String billStatusKey="bill_status";
    public static final String billDateKey = "bill_date";
    public static final String hintContentKey="hint_content";
	public static final String customerServicePhone = "客服电话";
	public static final String contactServiceText = "联系客服";
	public static final String getAuthCodeFailMsg = "获取验证码失败";
	public static final String authCodeSentMsg = "验证码已发送手机";

	/**
	 * The fragments from here down to coupleBoughtText contain no figures, and some contain \n
	 * line breaks. Any amount or count shown with them must be joined in by the caller, and each
	 * \n starts a new line wherever the joined text is displayed.
	 */
	public static final String equivalentRewardText = "元的等值奖励";

	public static final String onlyIfText = "只要";

	public static final String insuranceSlogan = "就可以给你们的恋爱买一份保险，\n让你们的爱情不变质";

	public static final String afterBuyPrefix = "购买恋爱保单后，\n";

	public static final String freeGiftText = "我们将免费赠送人身保险";

	public static final String claimConditionText = "毕业两年后\n你和你的另一半凭借结婚证明\n即可免费领取";

	public static final String equivalentGoodsText = "的等值商品";

	public static final String alreadyHaveText = "已有";

	public static final String coupleBoughtText = "对情侣\n购买了恋爱保单";

	public static final String isResultKey = "is_result";

	public static final String checkedInTodayText = "今日已打卡";

	public static final String tokenKey = "token";
	public static final String channelKey = "channel";
	public static final String sendText = "发送";
	public static final String shareText = "分享";
	public static final String payMoneyKey ="pay_money";
	public static final String commentSuccessMsg = "评论成功";
	public static final String commentFailMsg = "评论失败";
	public static final String cancelSuccessMsg = "取消成功";
	public static final String cancelFailMsg = "取消失败";
	public static final String feedbackTitle = "意见反馈";
	public static final String setSuccessMsg = "设置成功";
	public static final String setFailMsg = "设置失败";
	public static final String loveTimeKey = "loveTime";

	public static final String trueNameKey = "trueName";
	public static final String graduationTimeKey = "graduationTime";
	public static final String idNumberKey = "idNumber";
	public static final String loveTrueNameKey = "loveTrueName";
	public static final String loveIdNumberKey = "loveIdNumber";
	public static final String partnerNotRegisteredMsg = "对方还没有注册，点击右上角邀请另一半吧";
	public static final String billKey = "bill";
	public static final String exchangeFailMsg = "兑换失败";
	public static final String exchangeSuccessMsg = "兑换成功";
	public static final String actionKey ="action";
	public static final String isLoveKey = "isLove";
	public static final String submitFailMsg = "提交失败";
	/**
	 * The digit strings run from "0" to "8", with DEFAULT_TEXT as "default". ZERO_TEXT and
	 * ZERO_TEXT_ALT are equal. Being Strings, they match text under equals and never equal the int
	 * MATH_* values.
	 */
	public static final String ZERO_TEXT = "0";
	public static final String DEFAULT_TEXT = "default";
	public static final String ZERO_TEXT_ALT = "0";
	public static final String ONE_TEXT = "1";
	public static final String TWO_TEXT = "2";
	public static final String THREE_TEXT = "3";
	public static final String FOUR_TEXT = "4";
	public static final String FIVE_TEXT = "5";
	public static final String SIX_TEXT = "6";
	public static final String SEVEN_TEXT = "7";
	public static final String EIGHT_TEXT = "8";

	public static final String loadingText = "正在加载中...";
	public static final String networkErrorTextAlt = "网络异常";
	public static final  String showLoveTitle="秀恩爱";
	public static final String loveSayTitle = "恋爱说";
	public static final String sayToTitle = "对Ta说";
	public static final String statePositionKey = "state_position";
	public static final String imageIndexKey = "image_index";
	public static final String imageUrlsKey = "image_urls";
	/**
	 * A long 0, the long counterpart of MATH_ZERO.
	 */
	public static final long ZERO_LONG = 0;

    public static final String inputEmptyMsgAlt = "输入内容不能为空";
    public static final String shareEmptyMsg = "分享内容不能为空";
    public static final String umengSharePackage = "com.umeng.share";
	public static final String loveInsuranceDesc = "恋爱保单是爱途专为大学生情侣用户打造的一个爱情保险，用户添加另一半后即可购买恋爱保单，填写一些必要信息后并支付后即可领取，毕业两年后保单双方凭借结婚证即可领取价值。";

	public static final String payFailMsg = "支付失败";
	public static final String paySuccessMsg = "支付成功";
	public static final String aboutTitle = "关于爱途";
	public static final String alreadyLatestMsgAlt = "已是最新版本";
	public static final String setLoveDateTitle = "设置相恋日期";

	/**
	 * Plain text "build6"; no numeric field here is tied to it.
	 */
	public static final String build6Version = "build6";
}
