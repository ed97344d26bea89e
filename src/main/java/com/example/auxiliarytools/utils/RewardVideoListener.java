package com.example.auxiliarytools.utils;

/**
 * What a reward video reports back to the screen that asked for it.
 */
public interface RewardVideoListener {
    void noAdvertising();

    void videoComplete();

    void skipMotivationalVideo();

    void onInstalled(String packageName, String updateVersion);

    void advertiseClick();
}
