/*
 * Empty model class that supplies the BaseModel type parameter for the login view model.
 */
package com.telsavan.hanyu2pinyin.ui.loginOrRegister;

import com.telsavan.hanyu2pinyin.base.BaseModel;

public class LoginOrRegisterModel extends BaseModel {
}
