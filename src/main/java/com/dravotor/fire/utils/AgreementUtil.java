/*
 * Decides whether to show the consent dialog, and stores the answer in SPUtil preferences together
 * with the app version it was given for, so a new version asks again. checkPrivacy loads the
 * stored values into static fields and, when needed, calls showPrivacy, which opens Policy's
 * dialog; the dialog's answer writes both keys. The link callbacks open the privacy page or the
 * user agreement through GameHelper.
 */
package com.dravotor.fire.utils;

import android.app.Activity;
import android.content.Context;

import com.google.extra.GameHelper;
import com.elvoria.plugin.R;

public class AgreementUtil {

    private static boolean isCheckPrivacy;
    private static long versionCode;
    private static long currentVersionCode;
    private static String DMM_PRIVACY = "dmm_privacy";
    private static String DMM_VERSION_CODE = "dmm_version_code";
    //用户通知文本内容
    public static String text = "   欢迎来到到彩泥史莱姆，我们非常重视您的个人信息保护，我们将通过《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，在您进入游戏前，请您阅读我们的隐私政策保护声明；如您同意，请点击“同意”开始接受我们的服务。\n" +
            "如果您有任何问题、意见或投诉，请与我们联系。\n\n";

    private static String privacyUrl = "https://privacy.example/permission/cn_privacy.html";

    public static void checkPrivacy(final Context context) {
        currentVersionCode = AppUtils.getAppVersionCode(context);
        // A missing version defaults to 0L and a missing flag to false, so with nothing stored the
        // condition below is true and the dialog shows.
        versionCode = (long) SPUtil.get(context, DMM_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(context, DMM_PRIVACY, false);
        // Example: the user agreed on version 5, so 5 and true are stored; after updating to
        // version 6 the versions differ and the dialog shows again.
        if (!isCheckPrivacy||versionCode!=currentVersionCode) {
            showPrivacy(context);
        }
    }

    public static void OpenPrivacyPolicy() {
        GameHelper.getInstance().openDialogWebView(privacyUrl, "《隐私政策》", "");
    }

    public static void OpenUserAgreement() {
        GameHelper.getInstance().openUserAgreement();
    }

    private static void showPrivacy(final Context context) {
        GameHelper.getInstance().init(context);
        Policy.getInstance().showRuleDialog(context, "用户须知", text, R.color.policy_link, new Policy.RuleListener() {
            @Override
            public void rule(boolean agree) {
                // On refusal the context is cast to Activity, so checkPrivacy must be given an
                // Activity; false is saved, so the next check shows the dialog again.
                if (!agree) {
                    SPUtil.put(context, AgreementUtil.DMM_VERSION_CODE, currentVersionCode);
                    SPUtil.put(context, AgreementUtil.DMM_PRIVACY, false);
                    ((Activity) context).finish();
                } else {
                    SPUtil.put(context, AgreementUtil.DMM_VERSION_CODE, currentVersionCode);
                    SPUtil.put(context, AgreementUtil.DMM_PRIVACY, true);
                }
            }

            @Override
            public void AgreementClick() {
                OpenUserAgreement();
            }

            @Override
            public void PrivacyClick() {
                OpenPrivacyPolicy();
            }
        });

    }

}
