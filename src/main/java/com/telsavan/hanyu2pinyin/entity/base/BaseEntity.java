package com.telsavan.hanyu2pinyin.entity.base;

import java.io.Serializable;

//继承序列化接口
public class BaseEntity implements Serializable {

}
