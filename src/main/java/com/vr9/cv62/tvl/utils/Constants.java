/*
 * Static values shared across the app. Two parallel arrays give each sound effect an icon and a
 * name string, and VoiceFragment pairs them by index. There is also a day limit, a records folder
 * name, and two mutable ad-related ints that start at 0.
 */
package com.vr9.cv62.tvl.utils;

import com.vr9.cv62.tvl.R;

public class Constants {
    public static int REWARD_TYPE;
    public static int mAdError;
    public static int VIP_LIMIT_DAY = 90;


    public static String DOWNLOAD_PATH = "/Records";

    // 音效类型
    public static int[] SOUND_EFFECTS_IMAGE_RES = new int[]{
            R.mipmap.icon_voice_original,
            R.mipmap.icon_voice_mengmei,
            R.mipmap.icon_voice_dashu,
            R.mipmap.icon_voice_jingsong,
            R.mipmap.icon_voice_gaoguai,
            R.mipmap.icon_voice_kongling,
    };
    /**
     * Must keep the same length and order as SOUND_EFFECTS_IMAGE_RES, because each index pairs one
     * icon with one name.
     */
    public static int[] SOUND_EFFECTS_NAME = new int[]{
            R.string.original,
            R.string.mengmei,
            R.string.dashu,
            R.string.jingsong,
            R.string.gaoguai,
            R.string.kongling,
    };
    public static String[] SOUND_RES_NAME = new String[]{
            "呆萌","萝莉","女友","少女","游戏",
    };
}
