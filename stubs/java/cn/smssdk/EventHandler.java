// Stand-in for Mob SMSSDK's cn.smssdk.EventHandler (SMS verification SDK, not served here).
package cn.smssdk;

/**
 * Receives SMSSDK events; subclasses override afterEvent. result is SMSSDK.RESULT_COMPLETE or
 * SMSSDK.RESULT_ERROR; on error data is a Throwable whose message is JSON with "status" and "detail".
 */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
