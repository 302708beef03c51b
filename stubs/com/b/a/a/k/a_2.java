/* Stand-in for a listener interface of an outside text-selection library under its shrunk name com.b.a.a.k.a_2
   (served by no registry): a(position, action) is called when a menu action on the selected text is chosen. */
package com.b.a.a.k;

public interface a_2 {
    void a(int position, int action);
}
