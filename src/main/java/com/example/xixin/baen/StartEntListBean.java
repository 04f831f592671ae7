package com.example.xixin.baen;

/**
 * The start-up enterprise list: the same answer as QueryCompanyListBean (getUserEntList)
 */
public class StartEntListBean extends QueryCompanyListBean {
}
