/*
 * Shows a modal consent dialog and reports the user's choice and link taps through RuleListener.
 * The body text gets clickable, colored links on the markers 《用户协议》 and 《隐私政策》. The lazily created
 * singleton holds no state between calls, so each showRuleDialog builds a fresh Dialog from
 * R.layout.dialog_policy. The dialog is shown before its views are looked up and filled in. Each
 * of the two buttons dismisses the dialog before calling rule.
 */
package com.dravotor.fire.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.elvoria.plugin.R;

public class Policy {
    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static Policy instance;

    private Policy() {
    }

    public static Policy getInstance() {
        if (instance == null) {
            synchronized (Policy.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null)
                    instance = new Policy();
            }
        }
        return instance;
    }


    /**
     * Back presses and outside taps cannot close the dialog, so only the two buttons end it. color
     * is passed to getResources().getColor, so it must be an R.color resource.
     */
    public void showRuleDialog(Context context, String title, String rule, int color, final RuleListener ruleListener) {
        final Dialog dialog = new Dialog(context, R.style.PolicyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_policy);
        dialog.show();
        TextView agree_btn = dialog.findViewById(R.id.agree_btn);
        TextView dis_agree_btn = dialog.findViewById(R.id.dis_agree_btn);
        TextView title_tv = dialog.findViewById(R.id.title_tv);
        TextView ride_tp = dialog.findViewById(R.id.ride_tp);


        title_tv.setText(title);

        // indexOf finds only the first occurrence, so a marker written twice is linked only once;
        // -1 means that marker gets no link at all.
        int user_start = rule.indexOf("《用户协议》");
        int policy_start = rule.indexOf("《隐私政策》");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(rule);
        if (user_start != -1) {
            ClickableSpan okListen = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // A null listener is allowed: link taps then do nothing, and the buttons only
                    // dismiss.
                    if (ruleListener != null)
                        ruleListener.AgreementClick();
                }
            };
            // 6 is the length of each marker, both brackets plus four characters, so the span
            // covers exactly 《用户协议》. With AgreementUtil.text the user marker is absent, so only
            // 《隐私政策》 becomes a link.
            spannableStringBuilder.setSpan(okListen, user_start, user_start + 6, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            ride_tp.setText(spannableStringBuilder);

            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                    user_start, user_start + 6, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            ride_tp.setMovementMethod(LinkMovementMethod.getInstance());
            // Both markers are styled on the same builder, so the last setText shows every span
            // added so far.
            ride_tp.setText(spannableStringBuilder);

        }
        if (policy_start != -1) {
            ClickableSpan okListen = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (ruleListener != null)
                        ruleListener.PrivacyClick();
                }
            };
            spannableStringBuilder.setSpan(okListen, policy_start,
                    policy_start + 6, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            ride_tp.setText(spannableStringBuilder);

            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                    policy_start, policy_start + 6, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            ride_tp.setMovementMethod(LinkMovementMethod.getInstance());
            ride_tp.setText(spannableStringBuilder);
        }


        agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the dialog is dismissed before rule runs, a listener that finishes the
                // Activity, as AgreementUtil does on refusal, runs after the dialog is gone.
                dialog.dismiss();
                if (ruleListener != null)
                    ruleListener.rule(true);
            }
        });
        dis_agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ruleListener != null)
                    ruleListener.rule(false);
            }
        });


    }



    /**
     * rule comes from the buttons, which also close the dialog. AgreementClick and PrivacyClick
     * come from link taps and leave the dialog open, so they can fire repeatedly.
     */
    public interface RuleListener {
        /**
         * 回调内容
         *
         * @param isAgree 是否同意 true 同意, false不同意
         */
        void rule(boolean isAgree);


        /**
         * 点击用户协议回调
         */
        void AgreementClick();


        /**
         * 点击隐私协议回调
         */
        void PrivacyClick();
    }

    public interface PolicyClick {
        /**
         * 关闭回调
         */
        void policyCancelClick(int dismiss);
    }
}
