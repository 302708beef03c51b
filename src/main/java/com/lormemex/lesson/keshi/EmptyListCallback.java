/*
 * Satisfies oku4e3bu9875.Callback with both methods left empty, so state changes and loaded item
 * lists are ignored.
 */
package com.lormemex.lesson.keshi;

import java.util.List;

class EmptyListCallback implements oku4e3bu9875.Callback {
    final HomePage owner;

    EmptyListCallback(HomePage owner) {
        this.owner = owner;
    }

    public void onStateChanged(boolean open) {
    }

    public void onItemsLoaded(List<String> items) {
    }
}
