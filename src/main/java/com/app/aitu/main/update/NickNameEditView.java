/*
 * Runs the nickname edit screen. The text field starts with the current nickname, the right
 * title-bar image (held in clearButton) submits, and the left one closes the activity. On submit,
 * non-empty text is dispatched as an EVENT_RESULT_NAME event, which UpdateNameActivity listens
 * for; empty text only shows a toast. A text watcher shows the right image once characters are
 * typed.
 */
package com.app.aitu.main.update;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.customeview.TitleBar;

/**
 * 
 * @ClassName: NickNameEditView
 * @Description: 修改昵称
 */
public class NickNameEditView extends EventDispatcher implements TextWatcher,
		View.OnClickListener {

	private FragmentActivity mFragmentActivity;
	public Context context;
	private View rootView;

	private ImageView backButton, clearButton;
	private TitleBar titleBar;
	private EditText nameEditText;

	private String initialNickName; // 原始昵称

	private boolean clearVisible;// 右边按钮是否显示
	private boolean ignoreNextChange;// 是否忽略下一次文字输入监听

	private String inputName;// 输入的昵称

	public static final String EVENT_RESULT_NAME = "result_name"; // 回调的昵称

	public NickNameEditView(Context context, View root, String nickName) {
		mFragmentActivity = (FragmentActivity) context;
		this.context = context;
		this.rootView = root;
		initialNickName = nickName;

		initViews();
	}

	/**
	 * @Description: 标题栏
	 */
	private void initTitleBar() {

		titleBar = new TitleBar(rootView);
		titleBar.setTitleRes(R.string.setting_nick_name)
				.setLeftImage(R.drawable.titlebar_noscroll_left_btn)
				.setRightImage(R.drawable.titlebar_noscroll_back_right_btn)
				.setLeftClickListener(this).setRightClickListener(this)
				.build();

		backButton = (ImageView) titleBar.getLeftView(rootView);
		clearButton = (ImageView) titleBar.getRightView(rootView);
	}

	/**
	 * @Description: 初始化
	 */
	private void initViews() {
		initTitleBar();

		backButton.setOnClickListener(this);

		nameEditText = (EditText) rootView
				.findViewById(R.id.upate_name_edittext);
		// The text is set before the watcher is added, so the initial nickname does not trigger
		// onTextChanged.
		nameEditText.setText(initialNickName);
		nameEditText.addTextChangedListener(this);

		// The right image starts gone and appears only after typing, so the unchanged nickname
		// cannot be submitted until the user types.
		clearButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			mFragmentActivity.finish();
			break;
		case R.id.titlebar_iv_right:
			inputName = nameEditText.getText().toString();

			// For example, an empty field shows a toast and dispatches nothing, while "abc" is
			// sent as the event data.
			if (!DataUtils.isNullOrEmpty(inputName)) {
				BasicEvent event = new BasicEvent(EVENT_RESULT_NAME);
				event.setData((Object) inputName);
				dispatch(event);
			} else {
				ToastUtils.showToast("输入内容不能为空", context);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// count is the number of characters just inserted; zero means a deletion, which resets the
		// flags.
		if (count == 0) {
			clearVisible = false;
			setClearButtonVisible(false);
			ignoreNextChange = false;
		} else {
			if (!ignoreNextChange) {
				clearVisible = true;
				setClearButtonVisible(true);
			} else {
				ignoreNextChange = true;
			}
		}
	}

	/**
	 * 显示右边按钮
	 */
	public void setClearButtonVisible(boolean visible) {
		// Both branches act only when clearVisible is set; hiding uses INVISIBLE, which keeps the
		// image's space in the title bar, unlike the initial GONE.
		if (visible) {
			if (!clearButton.isShown() && clearVisible) {
				clearButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (clearButton.isShown() && clearVisible) {
				clearButton.setVisibility(View.INVISIBLE);
			}
		}
	}
}
