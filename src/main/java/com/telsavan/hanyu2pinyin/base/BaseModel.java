/*
 * Gives models an IModel whose onCleared does nothing, so subclasses override only when needed.
 */
package com.telsavan.hanyu2pinyin.base;

public class BaseModel implements IModel {

    @Override
    public void onCleared() {

    }

}
