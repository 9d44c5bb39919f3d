/*
 * Builds and checks HMAC-SHA256 signatures over a string map. Keys are sorted, "sign" and blank
 * values are left out, the pairs are joined as k=v&, and "key=<key>" is added at the end. The
 * result is hashed with the same key and returned as uppercase hex.
 */
package com.elrovia.mb.utils;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureUtils {

    public static final String SIGN_TYPE_HMACSHA256 = "HMACSHA256";
    public static final String FIELD_SIGN = "sign";

    /**
     * 签名生成
     *
     * @param data
     * @param key
     * @param signType
     * @return
     * @throws Exception
     */
    public static String generateSignature(Map<String, String> data, String key, String signType) throws Exception {
        Set<String> keySet = data.keySet();
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        // Sorting makes the signature independent of the map's iteration order.
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        for (String k : keyArray) {
            // The sign field is skipped, so a map that already holds its signature can be signed
            // again with the same result.
            if (k.equals(FIELD_SIGN)) {
                continue;
            }
            // Values are trimmed; blank ones are left out. Example: {b="2", a=" 1 ", c=""} with
            // key K gives "a=1&b=2&key=K".
            if (data.get(k).trim().length() > 0) // 参数值为空，则不参与签名
                sb.append(k).append("=").append(data.get(k).trim()).append("&");
        }
        sb.append("key=").append(key);
        // Only "HMACSHA256" is accepted; any other type throws a RuntimeException.
        if (SIGN_TYPE_HMACSHA256.equals(signType)){
            return HMACSHA256(sb.toString(), key);
        }else {
            throw new RuntimeException("不存在的签名类型");
        }

    }
     public static Map generateSignature(Map<String, String> data, String key) throws Exception {
         // Writes the signature into the caller's map under "sign" and returns that same map.
         data.put(FIELD_SIGN, generateSignature(data, key, SIGN_TYPE_HMACSHA256));
         return data;
     }



    /**
     * 签名验证
     *
     * @param data
     * @param key
     * @param sign
     * @param signType 签名类型
     * @return
     * @throws Exception
     */
    public static boolean verifySignature(Map<String, String> data, String key, String sign, String signType) throws Exception {
         // The generated hex is lowercased before the case-sensitive equals, so only a lowercase
         // sign can match.
         return generateSignature(data, key, signType).toLowerCase().equals(sign) ;

    }


    /**
     * HMAC-SHA256签名
     *
     * @param data
     * @param key
     * @return
     * @throws Exception
     */
    public static String HMACSHA256(String data, String key) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);

        byte[] array = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte item : array) {
            // Setting bit 0x100 always gives three hex digits, and substring(1,3) keeps the last
            // two, so byte 0x0A becomes "10a" and then "0a".
            sb.append(Integer.toHexString((item & 0xFF) | 0x100).substring(1, 3));
        }
        // The result is 64 uppercase hex characters, because HMAC-SHA256 yields 32 bytes.
        return sb.toString().toUpperCase();
    }


}
