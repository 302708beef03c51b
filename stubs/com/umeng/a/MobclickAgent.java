/* Stand-in for the Umeng analytics SDK (not served by any registry): only the members this app calls; nothing is recorded or sent. */
package com.umeng.a;

/** The same agent as {@link d}, imported under this name by some screens. */
public class MobclickAgent extends d {
}
