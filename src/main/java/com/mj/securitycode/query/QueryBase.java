package com.mj.securitycode.query;

/**
 * 查询类的基类
 */
public class QueryBase {
}
