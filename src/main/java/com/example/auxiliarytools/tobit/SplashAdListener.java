/*
 * Splash ad outcome callbacks; SplashAdHelper calls onFinish and onError but not onSkip.
 */
package com.example.auxiliarytools.tobit;

public interface SplashAdListener {

    void onFinish();

    void onSkip();

    void onError();
}
