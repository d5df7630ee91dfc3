// Stand-in for FlycoAnimation's BaseAnimatorSet: the common type of the dialog animations; animations are not played.
package com.flyco.animation;

public abstract class BaseAnimatorSet {
}
