// Stand-in for Mob SMSSDK's cn.smssdk.UserInterruptException (SMS verification SDK, not served here).
package cn.smssdk;

public class UserInterruptException extends Exception {
    public UserInterruptException() {
        super("{\"status\":0,\"detail\":\"\"}");
    }
}
