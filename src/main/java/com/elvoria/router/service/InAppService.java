/*
 * Ad network contract that JCRouter looks up: each ad kind takes a listener and a show or load
 * call, and only interstitial and rewarded video have a readiness check.
 */
package com.elvoria.router.service;

import com.elvoria.plugin.listener.JCProxyADListener;

/**
 * The ad network's module, found by JCRouter.
 */
public interface InAppService {
    boolean isInterReady();

    void setInterListener(JCProxyADListener listener);

    void showInter();

    boolean isRewardVideoReady();

    void setRewardVideoListener(JCProxyADListener listener);

    void showRewardVideo();

    void setBannerListener(JCProxyADListener listener);

    void loadBanner();

    void showBanner();

    void visibleBanner();

    void goneBanner();
}
