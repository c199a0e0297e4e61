// Stand-in for Mob SMSSDK's cn.smssdk.OnSendMessageHandler (SMS verification SDK, not served here).
package cn.smssdk;

public interface OnSendMessageHandler {
    /**
     * Asked before a code is sent; returning true stops the sending, and the request then ends in an
     * error event whose data is a UserInterruptException.
     */
    boolean onSendMessage(String country, String phone);
}
