// Stand-in for FlycoAnimation's FadeExit: a dialog exit animation that is not played.
package com.flyco.animation.FadeExit;

import com.flyco.animation.BaseAnimatorSet;

public class FadeExit extends BaseAnimatorSet {
}
