// Stand-in for the design library's Snackbar: shows the text as a Toast.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public final class Snackbar {
	public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
	private final View view;
	private final CharSequence text;
	private final int duration;

	private Snackbar(View view, CharSequence text, int duration) {
		this.view = view;
		this.text = text;
		this.duration = duration;
	}

	public static Snackbar make(View view, CharSequence text, int duration) {
		return new Snackbar(view, text, duration);
	}

	public void show() {
		// Shows a Toast, unlike Snackbar's bar in the view's parent.
		Toast.makeText(view.getContext(), text, duration).show();
	}
}
