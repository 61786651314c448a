/*
 * Callbacks the game implements to hear about banner, interstitial and rewarded video ads:
 * request, show, click, close, reward and end. Each failure carries a code and a message as
 * strings.
 */
package com.elvoria.plugin.listener;

/**
 * Ad callbacks that the game receives from showInter, showRewardVideo and loadBanner.
 */
public interface JCProxyADListener {
    void onRequestBannerSuccess();

    void onRequestBannerFailure(String pCode, String pErrorMsg);

    void onShowBannerSuccess();

    void onShowBannerFailure(String pCode, String pErrorMsg);

    void onRefreshBannerSuccess();

    void onRefreshBannerFailure(String pCode, String pErrorMsg);

    void onClickBanner(String pCode);

    void onRequestInterSuccess();

    void onRequestInterFailure(String pCode, String pErrorMsg);

    void onShowInterSuccess();

    void onShowInterFailure(String pCode, String pErrorMsg);

    void onShowInterVideoSuccess();

    void onShowInterVideoFailure(String pCode, String pErrorMsg);

    void onClosedInter(boolean isClosed);

    void onClickInter();

    void onShowVideoSuccess();

    void onShowVideoFailure(String pCode, String pErrorMsg);

    void onShowVideoEnd();

    void onRequestVideoSuccess();

    void onRequestVideoFailure(String pCode, String pErrorMsg);

    /**
     * ELVORIAProxyTest expects this between onShowVideoSuccess and onShowVideoEnd, and no game
     * callback at all once the game's listener is cleared before the show.
     */
    void onRewarded(boolean reward);

    void onVideoClosed();

    void onVideoClick();
}
