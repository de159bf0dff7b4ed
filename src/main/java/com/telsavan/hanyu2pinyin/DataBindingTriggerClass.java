/*
 * An empty public class: it has no fields or methods, and nothing in it runs or holds state.
 */
package com.telsavan.hanyu2pinyin;

public class DataBindingTriggerClass {
}
