/*
 * Holds a default device name and three ordered arrays of drawable resource ids. Code that indexes
 * the arrays must stay below their lengths of seven, five and four.
 */
package com.soldeza.lt1102f.utils;

import com.soldeza.lt1102f.R;

public class Constans {

    public static final String DefDeviceName = "iT300AB";
    /**
     * Array order is the index that callers use, so reordering entries changes which image each
     * index shows.
     */
    public static final Integer[] FRONT_BODY_IMAGES = {R.mipmap.shoubiqian2, R.mipmap.jianbanqian1,
            R.mipmap.shoubiqian1, R.mipmap.zhoubu, R.mipmap.datui_qian1, R.mipmap.xigaiqian1, R.mipmap.fubu};
    public static final Integer[] BACK_BODY_IMAGES = {R.mipmap.shoubihou1, R.mipmap.jianbanhou1,
            R.mipmap.yaobu1, R.mipmap.tuibuhou1, R.mipmap.datui_hou1};
    public static final Integer[] FEEL = {R.mipmap.eel_4_lue, R.mipmap.eel_3_lue, R.mipmap.eel_2_lue, R.mipmap.con_owooueel_1_lue};

}
