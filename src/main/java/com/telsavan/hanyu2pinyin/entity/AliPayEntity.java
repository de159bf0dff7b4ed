/*
 * Serializable entity that adds no fields to BaseEntity.
 */
package com.telsavan.hanyu2pinyin.entity;

import com.telsavan.hanyu2pinyin.entity.base.BaseEntity;

public class AliPayEntity extends BaseEntity {
}
