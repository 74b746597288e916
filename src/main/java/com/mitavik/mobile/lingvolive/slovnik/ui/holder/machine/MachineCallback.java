/*
 * Callback fired when the row inflated from item_machine_translation is tapped.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.machine;

public interface MachineCallback {

    void goToMt();
}
