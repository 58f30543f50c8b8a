package com.lanlevel.app.bean;

/**
 * One row of the praise list.
 */
public class PraiseModel {
    public String praiseNums;
    public String username;
    public String userIdentify;
}
