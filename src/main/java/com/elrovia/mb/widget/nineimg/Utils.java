/*
 * Builds a label from a number and a zero-based position by joining them with an underscore and a
 * one-based suffix.
 */
package com.elrovia.mb.widget.nineimg;

public class Utils{
    public static String getNameByPosition(int num,int pos){
        // Positions 0 to 8 map to suffixes 1 to 9, and any other position keeps suffix 0, so num
        // 12 with pos 4 gives "12_5" and pos 9 gives "12_0".
        String s=num+"_0";
        switch (pos){
            case 0:s=num+"_1";
                break;
            case 1:s=num+"_2";
                break;
            case 2:s=num+"_3";
                break;
            case 3:s=num+"_4";
                break;
            case 4:s=num+"_5";
                break;
            case 5:s=num+"_6";
                break;
            case 6:s=num+"_7";
                break;
            case 7:s=num+"_8";
                break;
            case 8:s=num+"_9";
                break;
        }
        return s;
    }
}
