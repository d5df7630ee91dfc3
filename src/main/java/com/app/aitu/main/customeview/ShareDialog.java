/*
 * Bottom dialog that shares a BillShareEntity through the Umeng social service. The type decides
 * which targets appear: 0 shows WeChat, WeChat Moments, QQ, Qzone and Sina, 1 shows only the two
 * WeChat targets, and 2 shows WeChat and QQ. onCreateView looks up the buttons it needs and hides
 * the other containers, then setUiBeforShow makes this dialog their click listener. onClick builds
 * the content for the chosen platform on the shared service and posts it, and ShareResultListener
 * dismisses the dialog when the post completes.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.dao.BillShareEntity;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareDialog extends BottomBaseDialog implements View.OnClickListener {

	/**
	 * One service per dialog; every share method sets its content on this service, and postShare
	 * then posts through the same service.
	 */
	private UMSocialService umSocialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private ImageButton wechatButton, wechatCircleButton, qzoneButton, sinaButton, qqButton;
	private BillShareEntity shareInfo;
	/**
	 * Picks the share targets; any value other than 0, 1 or 2 leaves every button unlooked-up and
	 * without a listener.
	 */
	private int type;

	/**
	 * Leaves shareInfo null and type 0, so all five buttons appear, but each click only shows the
	 * empty-content toast.
	 */
	public ShareDialog(Context context, View animateView) {
		super(context, animateView);
	}

	public ShareDialog(Context context, BillShareEntity info, int type) {
		super(context);
		this.shareInfo = info;
		this.type = type;
	}

	@Override
	public View onCreateView() {
		showAnim(new FlipVerticalSwingEnter());
		View inflate = View.inflate(context, R.layout.dialog_share, null);
		if (type == 0) {
			// The Sina single sign-on handler is registered only in type 0, the only mode that
			// shows the Sina button.
			umSocialService.getConfig().setSsoHandler(new SinaSsoHandler());
			wechatButton = (ImageButton) inflate.findViewById(R.id.wechat);
			wechatCircleButton = (ImageButton) inflate.findViewById(R.id.wechat_circle);
			qqButton = (ImageButton) inflate.findViewById(R.id.qq);
			qzoneButton = (ImageButton) inflate.findViewById(R.id.qzone);
			sinaButton = (ImageButton) inflate.findViewById(R.id.sina);
		} else if (1 == type) {
			wechatButton = (ImageButton) inflate.findViewById(R.id.wechat);
			wechatCircleButton = (ImageButton) inflate.findViewById(R.id.wechat_circle);
			// Hides the whole containers rather than the buttons; GONE also removes the space they
			// would take.
			inflate.findViewById(R.id.qq_con).setVisibility(View.GONE);
			inflate.findViewById(R.id.sina_con).setVisibility(View.GONE);
			inflate.findViewById(R.id.qzone_con).setVisibility(View.GONE);
		} else if (2 == type) {
			wechatButton = (ImageButton) inflate.findViewById(R.id.wechat);
			qqButton = (ImageButton) inflate.findViewById(R.id.qq);
			inflate.findViewById(R.id.wechat_circle_con).setVisibility(View.GONE);
			inflate.findViewById(R.id.sina_con).setVisibility(View.GONE);
			inflate.findViewById(R.id.qzone_con).setVisibility(View.GONE);
		}
		return inflate;
	}

	@Override
	public boolean setUiBeforShow() {
		// The buttons wired here must match those looked up in onCreateView for the same type,
		// since any other button field is still null.
		if (type == 0) {
			wechatButton.setOnClickListener(this);
			wechatCircleButton.setOnClickListener(this);
			qqButton.setOnClickListener(this);
			qzoneButton.setOnClickListener(this);
			sinaButton.setOnClickListener(this);
		} else if (1 == type) {
			wechatButton.setOnClickListener(this);
			wechatCircleButton.setOnClickListener(this);
		} else if (2 == type) {
			wechatButton.setOnClickListener(this);
			qqButton.setOnClickListener(this);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The network is checked first; without a connection nothing is shared and a network-error
		// toast is shown instead.
		if (NetUtils.isNetworkAvailable(context)) {
			// With no share data, a toast says the content cannot be empty and nothing is posted.
			if (shareInfo != null) {
				switch (id) {
				// Each case sets that platform's content first and then posts to the same
				// platform, so the post uses the content just set.
				case R.id.wechat:
					shareToWechat();
					postShare(SHARE_MEDIA.WEIXIN);
					break;
				case R.id.wechat_circle:
					shareToWechatCircle();
					postShare(SHARE_MEDIA.WEIXIN_CIRCLE);
					break;
				case R.id.qq:
					shareToQQ();
					postShare(SHARE_MEDIA.QQ);
					break;
				case R.id.qzone:
					shareToQzone();
					postShare(SHARE_MEDIA.QZONE);
					break;
				case R.id.sina:
					shareToSina();
					postShare(SHARE_MEDIA.SINA);
					break;
				}
			} else {
				ToastUtils.showToast("输入内容不能为空", context);
			}
		} else {
			ToastUtils.showToast("网络异常", context);
		}
	}

	private void shareToSina() {
		// Sina content takes its image through setShareImage, while the other platforms use
		// setShareMedia; all of them take the description, title and target URL from shareInfo.
		UMImage umImage = buildShareImage(shareInfo.getImage());
		SinaShareContent content = new SinaShareContent();
		content.setShareContent(shareInfo.getDescription());
		content.setTargetUrl(shareInfo.getUrl());
		content.setTitle(shareInfo.getTitle());
		content.setShareImage(umImage);
		umSocialService.setShareMedia(content);
	}

	private void shareToWechatCircle() {
		UMImage umImage = buildShareImage(shareInfo.getImage());
		CircleShareContent wxCircleContent = new CircleShareContent();
		wxCircleContent.setShareContent(shareInfo.getDescription());
		wxCircleContent.setTitle(shareInfo.getTitle());
		wxCircleContent.setShareMedia(umImage);
		wxCircleContent.setTargetUrl(shareInfo.getUrl());
		umSocialService.setShareMedia(wxCircleContent);
	}

	private void shareToWechat() {
		UMImage umImage = buildShareImage(shareInfo.getImage());
		WeiXinShareContent wxContent = new WeiXinShareContent();
		wxContent.setShareContent(shareInfo.getDescription());
		wxContent.setTitle(shareInfo.getTitle());
		wxContent.setTargetUrl(shareInfo.getUrl());
		wxContent.setShareMedia(umImage);
		umSocialService.setShareMedia(wxContent);
	}

	private void shareToQzone() {
		UMImage umImage = buildShareImage(shareInfo.getImage());
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareInfo.getDescription());
		qzone.setTitle(shareInfo.getTitle());
		qzone.setShareMedia(umImage);
		qzone.setTargetUrl(shareInfo.getUrl());
		umSocialService.setShareMedia(qzone);
	}

	private void shareToQQ() {
		UMImage umImage = buildShareImage(shareInfo.getImage());
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(shareInfo.getDescription());
		qqShareContent.setTitle(shareInfo.getTitle());
		qqShareContent.setShareMedia(umImage);
		qqShareContent.setTargetUrl(shareInfo.getUrl());
		umSocialService.setShareMedia(qqShareContent);
	}

	public UMImage buildShareImage(String url) {
		UMImage umImage = null;
		// Falls back to the launcher icon when DataUtils.isNullOrEmpty reports that the URL is
		// missing, so every share carries an image.
		if (!DataUtils.isNullOrEmpty(url)) {
			umImage = new UMImage(context, url);
		} else {
			umImage = new UMImage(context, R.drawable.ic_launcher);
		}
		return umImage;
	}

	private void postShare(SHARE_MEDIA media) {
		// Each post gets a new ShareResultListener, which dismisses this dialog when the post
		// completes.
		umSocialService.postShare(context, media, new ShareResultListener(this));
	}
}
