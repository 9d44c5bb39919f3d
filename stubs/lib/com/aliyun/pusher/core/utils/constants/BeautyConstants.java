// Stand-in for the Aliyun live pusher demo's BeautyConstants: beauty settings for each level,
// 0 (off) to 5, rising with the level.
package com.aliyun.pusher.core.utils.constants;

import java.util.HashMap;
import java.util.Map;

public class BeautyConstants {
    public static final Map<Integer, Params> BEAUTY_MAP = new HashMap<>();

    static {
        for (int level = 0; level <= 5; level++) BEAUTY_MAP.put(level, new Params(level));
    }

    public static class Params {
        public final int beautyWhite, beautyBuffing, beautyCheekPink, beautyRuddy, beautySlimFace, beautyShortenFace, beautyBigEye;

        Params(int level) {
            beautyWhite = level * 14;
            beautyBuffing = level * 8;
            beautyCheekPink = level * 3;
            beautyRuddy = level * 4;
            beautySlimFace = level * 8;
            beautyShortenFace = level * 5;
            beautyBigEye = level * 6;
        }
    }
}
