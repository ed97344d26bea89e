/*
 * Callbacks a splash ad helper uses to report a failure, a normal close or a skip.
 */
package com.example.auxiliarytools.sigmob;

public interface SplashAdListener {

    void onError();

    void onFinish();

    void onSkip();

}
