/*
 * Callbacks that InterstitialHelper fires on click, on close and on load or play errors;
 * InterstitialHelper does not call onSkip.
 */
package com.example.auxiliarytools.tobit;

public interface InterstitialAdListener {

    void onFinish();

    void onSkip();

    void onError();

    void onClick();

}
