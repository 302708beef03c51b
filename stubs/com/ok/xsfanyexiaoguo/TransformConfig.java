/* Stand-in for the JazzyViewPager library (com.ok.xsfanyexiaoguo copy, served by no registry): only the members this app calls. */
package com.ok.xsfanyexiaoguo;

/** JazzyViewPager's transition effect. */
public enum TransformConfig {
    Standard
}
