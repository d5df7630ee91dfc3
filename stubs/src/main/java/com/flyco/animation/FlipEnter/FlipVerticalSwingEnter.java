// Stand-in for FlycoAnimation's FlipVerticalSwingEnter: a dialog entry animation that is not played.
package com.flyco.animation.FlipEnter;

import com.flyco.animation.BaseAnimatorSet;

public class FlipVerticalSwingEnter extends BaseAnimatorSet {
}
