/*
 * Names the three easing directions that ElasticInterpolator chooses between.
 */
package com.fenberix.changke.ui.live.view;

public class EasingType {

    public enum Type {
        IN, OUT, INOUT
    }
}
