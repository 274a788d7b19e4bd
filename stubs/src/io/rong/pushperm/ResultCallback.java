/*
 * Stand-in for RongCloud's push-permission helper (io.rong.pushperm), which no registry serves:
 * what a check reports, named by its check key. onBeforeShowDialog returns true when the caller
 * shows its own guide instead of the helper's dialog.
 */
package io.rong.pushperm;

public interface ResultCallback {
    enum FailedType {
        NO_SUPPORT
    }

    void onAreadlyOpened(String checkKey);

    boolean onBeforeShowDialog(String checkKey);

    void onGoToSetting(String checkKey);

    void onFailed(String checkKey, FailedType failedType);
}
