// Stand-in for FlycoAnimation's Swing: a dialog entry animation that is not played.
package com.flyco.animation.Attention;

import com.flyco.animation.BaseAnimatorSet;

public class Swing extends BaseAnimatorSet {
}
