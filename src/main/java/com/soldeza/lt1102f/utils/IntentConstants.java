/*
 * String keys shared between screens for passing values in an Intent or Bundle; the sender and the
 * receiver must use the same constant.
 */
package com.soldeza.lt1102f.utils;

public class IntentConstants {
    public static final String IS_NEW = "IS_NEW";
    public static final String FROM_FAVOR = "FROM_FAVOR";
    public static final String HOME_POSITION = "home_position";
    public static final String BEAN = "bean";
    public static final String HOME_ENTITY = "home_entity";
    public static final String FILE_NAME = "file_name";
}
