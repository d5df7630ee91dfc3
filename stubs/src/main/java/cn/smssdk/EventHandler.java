// Stand-in for Mob SMSSDK's EventHandler: the callback base class; the SDK is never started, so no event comes.
package cn.smssdk;

public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}
