package com.obverel.noticeevent.result;

/**
 * 各种需要返回的数据及标识
 */
public class Result {

}
