/*
 * Logs each of the four animator callbacks under HomeUserCenterFragment's subscribe-VIP tag, and
 * stores the fragment passed to the constructor.
 */
package com.torbedor.iReader.home.fragment;

import android.animation.Animator;

import com.torbedor.iReader.tools.LOG;

public class HomeUserCenterFragment$AnimatorLogger implements Animator.AnimatorListener {
        /**
         * Assigned once by the constructor; none of the callbacks below reads it.
         */
        public final HomeUserCenterFragment fragment;

        public HomeUserCenterFragment$AnimatorLogger(HomeUserCenterFragment fragment) {

            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animator animator) {
            LOG.E(HomeUserCenterFragment.SUBSCRIBE_VIP_TAG, " onAnimationStart");
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            LOG.E(HomeUserCenterFragment.SUBSCRIBE_VIP_TAG, " onAnimationEnd");
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            LOG.E(HomeUserCenterFragment.SUBSCRIBE_VIP_TAG, "onAnimationRepeat");
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            LOG.E(HomeUserCenterFragment.SUBSCRIBE_VIP_TAG, "onAnimationRepeat");
        }
    }
