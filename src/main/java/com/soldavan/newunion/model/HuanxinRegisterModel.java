package com.soldavan.newunion.model;

/**
 * 环信注册返回的内容（HuanxinRegisterResult.rspMsg），没有被读取的字段
 */
public class HuanxinRegisterModel {
}
