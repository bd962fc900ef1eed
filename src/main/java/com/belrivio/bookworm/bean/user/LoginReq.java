/*
 * Request object of three public platform strings, each null until assigned.
 */
package com.belrivio.bookworm.bean.user;

/**
 * 登录 请求
 */
public class LoginReq {

    public String platform_uid;
    public String platform_token;
    public String platform_code;
}
