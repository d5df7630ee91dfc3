// Stand-in for Umeng feedback's FeedbackFragment: a text box and a send button; with no feedback server nothing is sent.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class FeedbackFragment extends Fragment {

	/**
	 * conversationId is ignored here, whereas Umeng's fragment uses it to show that conversation's
	 * messages.
	 */
	public static FeedbackFragment newInstance(String conversationId) {
		return new FeedbackFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.END);
		EditText input = new EditText(getActivity());
		input.setHint("请输入您的意见或建议");
		input.setMinLines(4);
		input.setGravity(Gravity.TOP);
		root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Button send = new Button(getActivity());
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "反馈服务暂不可用", Toast.LENGTH_SHORT).show();
			}
		});
		root.addView(send);
		return root;
	}

	/** Reloads the conversation; with no feedback server there are no replies to load. */
	public void refresh() {
	}
}
