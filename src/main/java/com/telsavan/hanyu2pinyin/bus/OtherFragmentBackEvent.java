/*
 * Event carrying a fragment Class, posted by EventBusController.otherFragmentBack.
 */
package com.telsavan.hanyu2pinyin.bus;

public class OtherFragmentBackEvent {
    public Class fragmentClass;

    public OtherFragmentBackEvent(Class fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
