package com.elrovia.mb.impl;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    /**
     * Animation
     *
     * @param view target
     * @return array of Animator
     */
    Animator[] getAnimators(View view);
}
