// Stand-in for Umeng feedback's FeedbackAgent: the default conversation has an id kept for this install.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public Conversation getDefaultConversation() {
		SharedPreferences prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
		String id = prefs.getString("conversation_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("conversation_id", id).apply();
		}
		return new Conversation(id);
	}

	public static class Conversation {
		private final String id;

		Conversation(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
